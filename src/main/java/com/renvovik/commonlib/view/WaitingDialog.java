package com.renvovik.commonlib.view;

/**
 * The app's one loading dialog (see LoadingDialog) under the name the Bluetooth screens use.
 */
public class WaitingDialog extends LoadingDialog {
}
