/*
 * Robolectric tests of the live camera screen, reached through the start screen's camera button.
 * One test adds a sticker, captures twice, and checks the numbered file names, the shutter sound,
 * the photo's size and the sticker baked in at its centre. The other checks that switching camera,
 * tap-to-focus and filter choice reach the preview, and that pause and resume close and reopen the
 * camera and restore the filter.
 */
package com.prireria.photo.funny.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.prireria.photo.tools.sticker.MyImageViewDrawableOverlay;
import com.prireria.photo.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.wysaid.camera.CameraInstance;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest {
    private ActivityController<CameraActivity> controller;
    private CameraActivity camera;
    private View preview;

    @Before
    public void openCamera() {
        Hosting.knowClickSound();
        controller = Drive.open(R.id.camera, CameraActivity.class);
        camera = controller.get();
        preview = camera.findViewById(R.id.myGLSurfaceView);
    }

    private String capture() {
        Drive.click(camera, R.id.captureBtn);
        // Capture ends by starting the publish screen. Its path extra is the saved file's path.
        Intent publish = shadowOf(camera).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        return publish.getStringExtra(Constant.PATH_KEY);
    }

    @Test
    public void captureSavesNumberedPhotosWithTheStickersAndOpensThePublishScreen() {
        Drive.click(camera, R.id.stickerBtn);
        GridView grid = (GridView) camera.findViewById(R.id.sticker_box_grid);
        // Clicking the first cell of the sticker grid adds that sticker in the middle of the
        // overlay, where the photo is checked later.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        camera.doCloseEmoji(null);
        Drive.idle();
        MyImageViewDrawableOverlay overlay = (MyImageViewDrawableOverlay) camera.findViewById(R.id.drawable_overlay);

        // The listener is set before capturing so the shutter sound's player is recorded when
        // created. That first player must be playing.
        final List<ShadowMediaPlayer> clicks = new ArrayList<ShadowMediaPlayer>();
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                clicks.add(shadow);
            }
        });
        String first = capture();
        assertEquals(Constant.MAIN_DIR + "/PE1.jpeg", first);
        assertEquals(ShadowMediaPlayer.State.STARTED, clicks.get(0).getState());
        Bitmap photo = BitmapFactory.decodeFile(first);
        // The photo has the preview's size, so the overlay's centre can be read on it directly.
        assertEquals(preview.getWidth(), photo.getWidth());
        assertEquals(preview.getHeight(), photo.getHeight());
        int sticker = Drive.centreColour(Constant.STICKER_EMOJI_PEOPLE_ITEMS[0]);
        assertTrue(Drive.near(sticker, photo.getPixel(overlay.getWidth() / 2, overlay.getHeight() / 2)));
        assertFalse(Drive.near(sticker, photo.getPixel(5, 5)));

        // The second capture takes the next number, and its file exists on disk.
        assertEquals(Constant.MAIN_DIR + "/PE2.jpeg", capture());
        assertTrue(new File(Constant.MAIN_DIR + "/PE2.jpeg").isFile());
    }

    @Test
    public void switchFocusPauseAndResumeReachTheCamera() {
        assertFalse((Boolean) ReflectionHelpers.getField(preview, "cameraForward"));
        Drive.click(camera, R.id.switchCamera);
        assertTrue((Boolean) ReflectionHelpers.getField(preview, "cameraForward"));

        // the tap lands on the sticker overlay first, which passes it on where there is no sticker
        Drive.tap(camera.findViewById(R.id.wrapper), preview.getWidth() / 4f, preview.getHeight() / 2f);
        // Focus is stored as a fraction of the preview's size: a tap at a quarter of the width and
        // half the height gives 0.25 and 0.5.
        assertEquals(0.25f, (Float) ReflectionHelpers.getField(preview, "focusX"), 0.001f);
        assertEquals(0.5f, (Float) ReflectionHelpers.getField(preview, "focusY"), 0.001f);

        Drive.click(camera, R.id.effectBtn);
        RecyclerView filters = (RecyclerView) camera.findViewById(R.id.recyclerView);
        // Filter rows map to FILTER_STR by position, so clicking row 3 selects entry 3.
        filters.getChildAt(3).performClick();
        Drive.idle();
        assertEquals(Constant.FILTER_STR[3], ReflectionHelpers.getField(preview, "filterConfig"));

        controller.pause();
        assertFalse((Boolean) ReflectionHelpers.getField(CameraInstance.getInstance(), "cameraOpen"));
        // Clearing the field while paused shows that resume sets the filter again, rather than the
        // old value surviving.
        ReflectionHelpers.setField(preview, "filterConfig", null);
        controller.resume();
        assertTrue((Boolean) ReflectionHelpers.getField(CameraInstance.getInstance(), "cameraOpen"));
        assertEquals(Constant.FILTER_STR[3], ReflectionHelpers.getField(preview, "filterConfig"));
    }
}
