/*
 * Plain stand-in for the GPU library's filtered picture view (a GL renderer). It shows the bitmap
 * it is given, unfiltered, scaled as its display mode says, keeps the filter config and intensity,
 * and hands back the shown bitmap as the result.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageGLSurfaceView extends ImageView {

    public enum DisplayMode {
        DISPLAY_SCALE_TO_FILL(ScaleType.FIT_XY),
        DISPLAY_ASPECT_FILL(ScaleType.CENTER_CROP),
        DISPLAY_ASPECT_FIT(ScaleType.FIT_CENTER);

        private final ScaleType scaleType;

        DisplayMode(ScaleType scaleType) {
            this.scaleType = scaleType;
        }
    }

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    private Bitmap bitmap;
    private String filterConfig;
    private float filterIntensity = 1.0f;
    private DisplayMode displayMode;
    private OnSurfaceCreatedCallback surfaceCreatedCallback;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bmp) {
        bitmap = bmp;
        super.setImageBitmap(bmp);
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        setScaleType(mode.scaleType);
    }

    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        surfaceCreatedCallback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (surfaceCreatedCallback != null) {
            surfaceCreatedCallback.surfaceCreated();
        }
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
        callback.get(bitmap);
    }

    public void release() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
