package com.renvovik.commonlib.dialog.loading;

/**
 * The app's one loading dialog: every static show/dismiss is
 * com.renvovik.commonlib.view.LoadingDialog's.
 */
public class LoadingDialog extends com.renvovik.commonlib.view.LoadingDialog {
}
