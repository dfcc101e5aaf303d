/*
 * Plain stand-in for the process-wide camera device of the GPU camera library: there is no camera
 * here. It keeps whether the preview view has it open and the focus mode it was given.
 */
package org.wysaid.camera;

public class CameraInstance {
    private static CameraInstance instance;

    private boolean cameraOpen;
    private String focusMode;

    public static synchronized CameraInstance getInstance() {
        if (instance == null) {
            instance = new CameraInstance();
        }
        return instance;
    }

    /** Called by the stand-in preview view when it starts or resumes. */
    public void openCamera() {
        cameraOpen = true;
    }

    public void stopCamera() {
        cameraOpen = false;
    }

    public void setFocusMode(String focusMode) {
        this.focusMode = focusMode;
    }
}
