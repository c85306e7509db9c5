package com.cyrevio.ambulatory.cameraview;

import android.hardware.Camera;

import com.veltevik.net.util.Logger;

/**
 * 打开照相机：the camera with the given id, or null when it cannot be opened (no such camera, in
 * use, no permission). Callers skip a null camera.
 */
public class CameraFactory {

    public static Camera createCamera(int cameraId) {
        try {
            return Camera.open(cameraId);
        } catch (RuntimeException e) {
            Logger.logValueTagged("CameraFactory", "open camera " + cameraId + " failed: " + e.getMessage());
            return null;
        }
    }
}
