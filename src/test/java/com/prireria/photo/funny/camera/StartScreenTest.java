/*
 * Checks the start screen's promo slider and its three buttons. The slide shown is found from the
 * resource id the slider image was created from. Each check also requires that exactly the
 * matching indicator is lit. Swipes are made with Drive.drag on the slider, and taps on the slider
 * or the indicators are expected to move or open the store page for the shown slide.
 */
package com.prireria.photo.funny.camera;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prireria.photo.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * SLIDES and PACKAGES are parallel: tapping slide i is expected to open the store page of
     * PACKAGES[i].
     */
    private static final List<Integer> SLIDES = Arrays.asList(R.drawable.ic_promo_face, R.drawable.ic_promo_beauty,
            R.drawable.ic_selfie_promo, R.drawable.ic_promo_mirror, R.drawable.ic_promo_editor);
    private static final String[] PACKAGES = {"com.pe.photo.face.camera", "com.pe.photo.beauty",
            "com.pe.photo.instacam", "com.pe.photo.mirror", "com.pe.photo.editor"};

    private MainActivity main;

    /**
     * Compares drawables by the resource they were loaded from, through Robolectric's drawable
     * shadow.
     */
    private static int resOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The slide shown, checked against the one indicator that is lit. */
    private int shownSlide() {
        // If the image is not one of SLIDES, indexOf gives -1, and every indicator must then be
        // off.
        int slide = SLIDES.indexOf(resOf((ImageView) main.findViewById(R.id.slider_image)));
        LinearLayout indicators = (LinearLayout) main.findViewById(R.id.indicator_wrapper);
        for (int i = 0; i < indicators.getChildCount(); i++) {
            int expected = i == slide ? android.R.drawable.button_onoff_indicator_on
                    : android.R.drawable.button_onoff_indicator_off;
            assertEquals("indicator " + i, expected, resOf((ImageView) indicators.getChildAt(i)));
        }
        return slide;
    }

    private void swipe(float dx) {
        View slider = main.findViewById(R.id.slider_wrapper);
        // A swipe to the right starts at x = 20 and one to the left at x = 300, so a 250px swipe
        // ends at 270 or 50. The y coordinate drifts by only 5px.
        float from = dx > 0 ? 20 : 300;
        Drive.drag(slider, from, 40, from + dx, 45);
    }

    @Test
    public void sliderSwipesWrapsAroundJumpsAndLinksToTheStore() {
        main = Drive.startScreen();
        LinearLayout indicators = (LinearLayout) main.findViewById(R.id.indicator_wrapper);
        assertEquals(5, indicators.getChildCount());
        int start = shownSlide();

        swipe(250);
        assertEquals((start + 1) % 5, shownSlide());
        swipe(-250);
        assertEquals(start, shownSlide());

        // Tapping indicator 4 jumps straight to slide 4.
        indicators.getChildAt(4).performClick();
        assertEquals(4, shownSlide());
        swipe(250);
        assertEquals(0, shownSlide());
        swipe(-250);
        assertEquals(4, shownSlide());

        // a short upward fling is no sideways swipe
        Drive.drag(main.findViewById(R.id.slider_wrapper), 100, 110, 110, 0);
        assertEquals(4, shownSlide());

        // A tap is a drag of zero length, and it opens the store page for slide 4.
        Drive.tap(main.findViewById(R.id.slider_wrapper), 100, 50);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + PACKAGES[4], store.getDataString());
    }

    @Test
    public void eachWayInStartsItsScreenWithTheCaptureSite() {
        main = Drive.startScreen();
        Drive.click(main, R.id.camera);
        assertEquals(CameraActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Drive.click(main, R.id.gallery);
        assertEquals(PhotoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The gallery and device camera buttons both open PhotoActivity. Only Session.site tells
        // them apart.
        assertEquals(Constant.CAPTURE_SITE.GALLERY, Session.site);

        Drive.click(main, R.id.camera_device);
        assertEquals(PhotoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Constant.CAPTURE_SITE.CAMERA, Session.site);
    }
}
