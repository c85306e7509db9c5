/*
 * Contract for a view that shows toasts and errors and hides loading.
 */
package com.renvovik.commonlib.base.contract;

public interface MessageView {
    void showToast(String message);
    void showError(String errorMsg);
    void hideLoading();
}
