/*
 * Replaces FaceDetector's native detection for tests. The face count is the size of MIDPOINTS.
 * Each face gets confidence 0.9, its scripted midpoint and eye distance 8, written by reflection
 * into private fields of FaceDetector.Face. The list is static and shared, and reset clears it
 * between tests.
 */
package com.prireria.photo.utils;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.FaceDetector;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/** Robolectric ships no FaceDetector shadow: this test-local one lets a test script the faces. */
@Implements(FaceDetector.class)
public class FakeFaceDetectorShadow {
  public static final List<PointF> MIDPOINTS = new ArrayList<>();

  @Implementation
  protected int fft_detect(Bitmap bitmap) {
    // Ignores the bitmap, so the scripted faces are found in any picture.
    return MIDPOINTS.size();
  }

  @Implementation
  protected void fft_get_face(FaceDetector.Face face, int i) {
    ReflectionHelpers.setField(face, "mConfidence", 0.9f);
    ReflectionHelpers.setField(face, "mMidPointX", MIDPOINTS.get(i).x);
    ReflectionHelpers.setField(face, "mMidPointY", MIDPOINTS.get(i).y);
    ReflectionHelpers.setField(face, "mEyesDist", 8f);
  }

  @Resetter
  public static void reset() {
    MIDPOINTS.clear();
  }
}
