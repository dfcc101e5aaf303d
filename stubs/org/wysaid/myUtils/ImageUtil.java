/*
 * Small working replacement for the GPU library's image helper: face finding hands on to
 * Android's FaceDetector, which takes an RGB_565 bitmap of even width.
 */
package org.wysaid.myUtils;

import android.graphics.Bitmap;
import android.media.FaceDetector;

public class ImageUtil {

    public static class FaceRects {
        public int numOfFaces;
        public FaceDetector.Face[] faces;
    }

    public static FaceRects findFaceByBitmap(Bitmap bmp, int maxFaces) {
        int width = bmp.getWidth() & ~1;
        Bitmap even = width == bmp.getWidth() ? bmp : Bitmap.createBitmap(bmp, 0, 0, width, bmp.getHeight());
        Bitmap rgb565 = even.copy(Bitmap.Config.RGB_565, false);
        FaceRects rects = new FaceRects();
        rects.faces = new FaceDetector.Face[maxFaces];
        rects.numOfFaces = new FaceDetector(width, rgb565.getHeight(), maxFaces).findFaces(rgb565, rects.faces);
        return rects;
    }
}
