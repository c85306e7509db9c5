/*
 * Receives BitmapSaver's outcome: the loaded bitmap on success, and no details on error.
 */
package com.cyrevio.ambulatory.base;

import android.graphics.Bitmap;

public interface SaveCallback {
    void onSuccess(Bitmap bitmap);
    void onError();
}
