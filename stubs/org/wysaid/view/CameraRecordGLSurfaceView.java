/*
 * Plain stand-in for the GPU camera library's recording preview: the preview stand-in of
 * CameraGLSurfaceView, which also keeps the recording size.
 */
package org.wysaid.view;

import android.content.Context;
import android.util.AttributeSet;

public class CameraRecordGLSurfaceView extends CameraGLSurfaceView {
    public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
