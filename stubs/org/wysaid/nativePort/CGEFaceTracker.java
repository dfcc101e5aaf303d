/*
 * Plain stand-in for the GPU library's native face tracker: without the native code it finds no
 * face, so every detection answers null.
 */
package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.graphics.PointF;

public class CGEFaceTracker {

    public static class FaceResultSimple {
        public PointF leftEyePos, rightEyepos, nosePos, mouthPos, jawPos;
    }

    public static CGEFaceTracker createFaceTracker() {
        return new CGEFaceTracker();
    }

    public FaceResultSimple detectFaceWithSimpleResult(Bitmap bmp, boolean drawFeature) {
        return null;
    }
}
