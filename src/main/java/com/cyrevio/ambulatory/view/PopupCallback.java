/*
 * Callback invoked when a popup is dismissed.
 */
package com.cyrevio.ambulatory.view;

public interface PopupCallback {
    public void onDismiss();
}
