/*
 * Static entry point for the image picker. startPicker launches ImageSelectorActivity with option
 * 0, startPickerWithOptions passes the caller's option, and getSelectedImages reads the chosen
 * paths back from the result intent.
 */
package com.cyrevio.ambulatory.gallay;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import java.util.List;

public class ImagePicker {
    /**
     * Private so the class is used only through its static methods.
     */
    private ImagePicker() {

    }


    public static List<String> getSelectedImages(Intent data) {
        return ImageSelectorActivity.getSelectedImages(data);
    }

    public static void startPicker(@NonNull Activity activity, int requestCode) {
        startPickerWithOptions(activity, requestCode, 0);
    }

    public static void startPickerWithOptions(@NonNull Activity activity, int requestCode,
                                              int option) {
        ImageSelectorActivity.start(activity, requestCode, option);
    }
}
