// Stand-in for the lib_zxing library (com.uuzuche.lib_zxing), written from this project's callers.
// The camera is a device: this only opens and keeps the android.hardware.Camera that the scanner
// previews and that the screens use for the torch.
package com.uuzuche.lib_zxing.camera;

import android.hardware.Camera;

public class CameraManager {

    private static final CameraManager INSTANCE = new CameraManager();

    private Camera camera;

    public static CameraManager get() {
        return INSTANCE;
    }

    /** The open camera, or null when none is open. */
    public Camera getCamera() {
        return camera;
    }

    /** Opens the back camera if it is not open; null when the device has none or refuses it. */
    public synchronized Camera openDriver() {
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                camera = null;
            }
        }
        return camera;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // the camera is released below either way
            }
            camera.release();
            camera = null;
        }
    }
}
