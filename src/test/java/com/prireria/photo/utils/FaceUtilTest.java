/*
 * Runs FaceUtil.findFaces against FakeFaceDetectorShadow, whose scripted faces all have an eye
 * distance of 8. Every expected point and box below follows from that distance. For the midpoint
 * (100, 120), the eyes sit ±4 on x, the mouth +8 and the chin +12 on y, and the box runs from x−8
 * to x+8 and from y−8 to y+16, giving (92, 112, 108, 136). For (4, 290) that box would be (−4,
 * 282, 12, 306). It keeps its 16px width when moved to start at 0, and its bottom is cut to the
 * photo height of 300.
 */
package com.prireria.photo.utils;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeFaceDetectorShadow.class)
public class FaceUtilTest {

    @Before
    public void noScriptedFaces() {
        // The scripted midpoints are static, so a test would otherwise see faces left over from
        // another.
        FakeFaceDetectorShadow.reset();
    }

    private static void assertPoint(float x, float y, PointF point) {
        assertEquals(x, point.x, 0.001f);
        assertEquals(y, point.y, 0.001f);
    }

    @Test
    public void eachDetectedFaceGetsItsFeaturesAndAClampedBox() {
        // an odd width: the detector is handed an even copy
        Bitmap photo = Bitmap.createBitmap(201, 300, Bitmap.Config.ARGB_8888);
        FakeFaceDetectorShadow.MIDPOINTS.add(new PointF(100, 120));
        FakeFaceDetectorShadow.MIDPOINTS.add(new PointF(4, 290));

        List<FaceTO> faces = FaceUtil.findFaces(photo, 320, 470);

        assertEquals(2, faces.size());
        FaceTO face = faces.get(0);
        assertPoint(100, 120, face.pos);
        assertPoint(96, 120, face.leftEyePos);
        assertPoint(104, 120, face.rightEyePos);
        assertPoint(100, 128, face.mouthPos);
        assertPoint(100, 132, face.chinPos);
        assertEquals(0f, face.rotation, 0.001f);
        assertEquals(new Rect(92, 112, 108, 136), face.rect);
        // near the corner the box is pushed inside on the left and cut at the bottom
        assertEquals(new Rect(0, 282, 16, 300), faces.get(1).rect);
    }

    @Test
    public void noFaceGivesAnEmptyList() {
        assertTrue(FaceUtil.findFaces(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), 64, 64).isEmpty());
    }
}
