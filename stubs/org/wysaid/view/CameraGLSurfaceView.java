/*
 * Plain stand-in for the GPU camera library's live preview (a GL renderer on the camera device,
 * native code). It keeps what it is given: filter config, intensity, picture and recording sizes,
 * camera facing, focus point. A picture is a new solid frame of the set picture size, and focusing always
 * succeeds.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.wysaid.camera.CameraInstance;

public class CameraGLSurfaceView extends SurfaceView {

    public interface OnCreateCallback {
        void createOver(boolean success);
    }

    public interface TakePictureCallback {
        void takePictureOK(Bitmap bmp);
    }

    public interface RealtimeBitmapCallback {
        void processingBitmap(Bitmap bmp);
    }

    /** The frame colour of a picture taken by the stand-in device. */
    private static final int FRAME_COLOR = 0xff6a7f8f;

    private String filterConfig;
    private float filterIntensity = 1.0f;
    private int pictureWidth = 1000;
    private int pictureHeight = 1000;
    private int recordWidth;
    private int recordHeight;
    private boolean cameraForward;
    private boolean fitFullView;
    private float focusX, focusY;
    private OnCreateCallback onCreateCallback;

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraInstance cameraInstance() {
        return CameraInstance.getInstance();
    }

    public void presetCameraForward(boolean cameraForward) {
        this.cameraForward = cameraForward;
    }

    public void switchCamera() {
        cameraForward = !cameraForward;
    }

    public void setFitFullView(boolean fitFullView) {
        this.fitFullView = fitFullView;
    }

    public void presetRecordingSize(int width, int height) {
        recordWidth = width;
        recordHeight = height;
    }

    public void setPictureSize(int width, int height, boolean isBigger) {
        pictureWidth = width;
        pictureHeight = height;
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    public void setOnCreateCallback(OnCreateCallback callback) {
        onCreateCallback = callback;
        if (callback != null && isAttachedToWindow()) {
            callback.createOver(true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        cameraInstance().openCamera();
        if (onCreateCallback != null) {
            onCreateCallback.createOver(true);
        }
    }

    public void focusAtPoint(float x, float y, Camera.AutoFocusCallback callback) {
        focusX = x;
        focusY = y;
        if (callback != null) {
            // Called at once with a null Camera, where Android calls back later and passes the
            // Camera, so callers must not use that argument here.
            callback.onAutoFocus(true, null);
        }
    }

    public void takePicture(TakePictureCallback callback, Camera.ShutterCallback shutterCallback,
                            String config, float intensity, boolean isFrontMirror) {
        Bitmap frame = Bitmap.createBitmap(pictureWidth, pictureHeight, Bitmap.Config.ARGB_8888);
        frame.eraseColor(FRAME_COLOR);
        callback.takePictureOK(frame);
    }

    /** There are no camera frames here, so the callback is never called. */
    public void startRealtimeProcess(RealtimeBitmapCallback callback, boolean mirror) {
    }

    public void release(Runnable releaseOKCallback) {
        cameraInstance().stopCamera();
        if (releaseOKCallback != null) {
            releaseOKCallback.run();
        }
    }

    public void onPause() {
    }

    public void onResume() {
        cameraInstance().openCamera();
    }
}
