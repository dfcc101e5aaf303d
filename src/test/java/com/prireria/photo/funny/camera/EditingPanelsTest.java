/*
 * Runs one editing scenario against both the camera screen and the photo editor screen. openCamera
 * or openEditor first fills the shared fields screen, filterView and buttons. The three scenario
 * methods then read those fields and must run in the order the tests use, because each one starts
 * from the panels and overlay that the one before left behind. Panels are checked by visibility,
 * filter settings by reading private fields of the filter view, and stickers by sampling pixels of
 * the overlay's sticker bitmap through Drive.
 */
package com.prireria.photo.funny.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.prireria.photo.tools.sticker.MyImageViewDrawableOverlay;
import com.prireria.photo.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditingPanelsTest {
    /**
     * Parallel to buttons: button i of either screen is expected to open PANELS[i]. Resource ids
     * are never 0, so assertOnlyOpen(0) checks that every panel is hidden.
     */
    private static final int[] PANELS = {R.id.filter_box, R.id.sticker_box, R.id.snap_box, R.id.text_box};
    private static final int[] CATEGORIES = {R.id.emojiPeople, R.id.emojiActivity, R.id.emojiCeleb, R.id.emojiFood,
            R.id.emojiEmotion, R.id.emojiNature, R.id.emojiAnimal};
    /**
     * CATEGORY_SIZES[i] is the sticker count expected in the grid after CATEGORIES[i] is clicked,
     * so both arrays must keep the same order and length.
     */
    private static final int[] CATEGORY_SIZES = {57, 36, 17, 14, 14, 14, 35};

    /**
     * Set by openCamera or openEditor. Every scenario method reads it, so one of those two must
     * run first.
     */
    private Activity screen;
    /** The screen's filter view, and its buttons for the filter, sticker, snap and text panels. */
    private View filterView;
    /**
     * The buttons are in PANELS order: filter, sticker, snap, text.
     */
    private int[] buttons;

    private void openCamera() {
        screen = Drive.open(R.id.camera, CameraActivity.class).get();
        filterView = screen.findViewById(R.id.myGLSurfaceView);
        buttons = new int[]{R.id.effectBtn, R.id.stickerBtn, R.id.snapBtn, R.id.textBtn};
    }

    private void openEditor() {
        screen = Drive.open(R.id.gallery, PhotoActivity.class).get();
        filterView = screen.findViewById(R.id.imageView);
        buttons = new int[]{R.id.fx, R.id.sticker, R.id.snap, R.id.text};
    }

    private MyImageViewDrawableOverlay overlay() {
        return (MyImageViewDrawableOverlay) screen.findViewById(R.id.drawable_overlay);
    }

    /**
     * For each panel, it must be visible exactly when its id equals open.
     */
    private void assertOnlyOpen(int open) {
        for (int panel : PANELS) {
            assertEquals(panel == open, screen.findViewById(panel).getVisibility() == View.VISIBLE);
        }
    }

    /**
     * Any alpha above 0 counts as painted. The float coordinates are cut to int, the same way the
     * other pixel checks in this class do it.
     */
    private static boolean painted(Bitmap stickers, float x, float y) {
        return Color.alpha(stickers.getPixel((int) x, (int) y)) != 0;
    }

    private void panelsToggleAndFiltersApply() {
        for (int i = 0; i < PANELS.length; i++) {
            Drive.click(screen, buttons[i]);
            assertOnlyOpen(PANELS[i]);
        }
        // buttons[3] opened the text panel in the last pass of the loop, so a second click must
        // close it and leave every panel hidden.
        Drive.click(screen, buttons[3]);
        assertOnlyOpen(0);

        Drive.click(screen, buttons[0]);
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // With the filter panel open, all 11 filter rows are real child views of the list.
        assertEquals(11, rows.getChildCount());
        rows.getChildAt(4).performClick();
        // Row 4 is clicked before row 7 to show that the selection moves. Only row 7 may stay
        // selected, and the view's filterConfig must be FILTER_STR[7].
        rows.getChildAt(7).performClick();
        assertEquals(Constant.FILTER_STR[7], ReflectionHelpers.getField(filterView, "filterConfig"));
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals(i == 7, rows.getChildAt(i).isSelected());
        }
        ((SeekBar) screen.findViewById(R.id.seekBar)).setProgress(40);
        // The seek bar's progress of 40 is expected to reach the filter view as an intensity of
        // 0.4.
        assertEquals(0.4f, (Float) ReflectionHelpers.getField(filterView, "filterIntensity"), 0.001f);

        // Both the banner ad view and the screen's interstitial must have recorded a load request
        // by this point.
        assertNotNull(ReflectionHelpers.getField(screen.findViewById(R.id.adView), "lastRequest"));
        Object interstitial = ReflectionHelpers.getField(screen, "interstitial");
        assertNotNull(ReflectionHelpers.getField(interstitial, "lastRequest"));
    }

    private void stickersMoveResizeAndDelete() {
        Drive.click(screen, buttons[1]);
        GridView grid = (GridView) screen.findViewById(R.id.sticker_box_grid);
        for (int i = 0; i < CATEGORIES.length; i++) {
            Drive.click(screen, CATEGORIES[i]);
            assertEquals(CATEGORY_SIZES[i], grid.getAdapter().getCount());
        }
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Drive.click(screen, R.id.emojiClose);
        assertOnlyOpen(0);

        MyImageViewDrawableOverlay overlay = overlay();
        // A new sticker is expected to be placed at the overlay's centre.
        float cx = overlay.getWidth() / 2f, cy = overlay.getHeight() / 2f;
        int sticker = Drive.centreColour(Constant.STICKER_EMOJI_ANIMAL_ITEMS[1]);
        assertEquals(sticker, Drive.stickersOf(overlay).getPixel((int) cx, (int) cy));

        // Moves the sticker by (+50, +20). The old spot 20px left of the centre must then be
        // empty. The point 30px right and down of the new centre must be empty too, because the
        // 48px sticker reaches only 24px from its centre.
        Drive.drag(overlay, cx, cy, cx + 50, cy + 20);
        Bitmap moved = Drive.stickersOf(overlay);
        assertFalse(painted(moved, cx - 20, cy));
        assertEquals(sticker, moved.getPixel((int) cx + 50, (int) cy + 20));
        assertFalse(painted(moved, cx + 50 + 30, cy + 20 + 30));

        // the resize knob sits on the bottom-right corner of the 48px sticker: twice as far is twice the size
        Drive.drag(overlay, cx + 74, cy + 44, cx + 98, cy + 68);
        // At twice the size the sticker reaches 48px from its centre, so the point 30px out is now
        // covered.
        assertTrue(painted(Drive.stickersOf(overlay), cx + 50 + 30, cy + 20 + 30));

        // This taps the top-left corner of the sticker, now 96px wide, which lies 48px up and left
        // of its centre. The tap is expected to delete the sticker, leaving its centre empty.
        Drive.tap(overlay, cx + 50 - 48, cy + 20 - 48);
        assertFalse(painted(Drive.stickersOf(overlay), cx + 50, cy + 20));
    }

    private void snapsAndText() {
        Drive.click(screen, buttons[2]);
        GridView snaps = (GridView) screen.findViewById(R.id.snap_box_grid);
        // The first snap is expected to appear centred on the overlay, drawn from ic_s1.
        snaps.performItemClick(snaps.getChildAt(0), 0, 0);
        MyImageViewDrawableOverlay overlay = overlay();
        float cx = overlay.getWidth() / 2f, cy = overlay.getHeight() / 2f;
        assertEquals(Drive.centreColour(R.drawable.ic_s1), Drive.stickersOf(overlay).getPixel((int) cx, (int) cy));
        // the 96px snap's resize knob, dragged a quarter turn round its centre, turns the square by 45 degrees
        float diagonal = (float) (48 * Math.sqrt(2));
        Drive.drag(overlay, cx + 48, cy + 48, cx, cy + diagonal);
        Bitmap turned = Drive.stickersOf(overlay);
        // Turned 45 degrees, the square becomes a diamond that covers the points where |x|+|y| ≤
        // 67.9. So (60, 0) is inside it, and (40, 40), at 80, is outside.
        assertTrue(painted(turned, cx + 60, cy));
        assertFalse(painted(turned, cx + 40, cy + 40));
        // The top-left corner has turned to straight above the centre, 67.9px up. Tapping there is
        // expected to delete the snap.
        Drive.tap(overlay, cx, cy - diagonal);
        assertFalse(painted(Drive.stickersOf(overlay), cx, cy));

        Drive.click(screen, buttons[3]);
        EditText text = (EditText) screen.findViewById(R.id.text_view);
        // Text made only of spaces must draw nothing when accepted, yet it still closes the panel.
        text.setText("   ");
        Drive.click(screen, R.id.accept);
        assertFalse(painted(Drive.stickersOf(overlay), cx, cy));
        assertOnlyOpen(0);

        Drive.click(screen, buttons[3]);
        Drive.click(screen, R.id.font);
        GridView fonts = (GridView) screen.findViewById(R.id.font_box_grid);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        fonts.performItemClick(fonts.getChildAt(1), 1, 0);
        // The typeface of font grid item 1 must be the very object now set on the text field.
        assertSame(fonts.getAdapter().getItem(1), text.getTypeface());
        Drive.click(screen, R.id.color);
        ((ColorPicker) screen.findViewById(R.id.text_color)).setColor(Color.RED);
        assertEquals(Color.RED, text.getCurrentTextColor());
        text.setText("Hi");
        Drive.click(screen, R.id.accept);
        // Accepting clears the field, ready for the next text.
        assertEquals("", text.getText().toString());
        Bitmap stickers = Drive.stickersOf(overlay);
        int red = 0;
        // Scans a 60px band across the centre row and counts strongly red pixels (red > 200, green
        // < 60). Glyphs cover only part of the band, so a single red pixel is enough.
        for (int x = (int) cx - 30; x < cx + 30; x++) {
            if (Color.red(stickers.getPixel(x, (int) cy)) > 200 && Color.green(stickers.getPixel(x, (int) cy)) < 60) {
                red++;
            }
        }
        assertTrue("red text pixels: " + red, red > 0);
    }

    /**
     * Each test gets a new activity, so the camera run and the editor run share no panel or
     * overlay state.
     */
    @Test
    public void cameraPanels() {
        openCamera();
        panelsToggleAndFiltersApply();
        stickersMoveResizeAndDelete();
        snapsAndText();
    }

    @Test
    public void editorPanels() {
        openEditor();
        panelsToggleAndFiltersApply();
        stickersMoveResizeAndDelete();
        snapsAndText();
    }
}
