/*
 * Drives the photo editor through its ways of getting a picture and through saving. Gallery picks
 * are answered by registering a generated JPEG with the shadow content resolver and feeding its
 * URI back as the activity result. A device-camera pick is answered by writing the file at
 * CAMERA_TMP_IMAGE_PATH. Each test then reads the picture the image view shows or the file the
 * save writes, and compares sizes and sampled pixel colours.
 */
package com.prireria.photo.funny.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.prireria.photo.tools.sticker.MyImageViewDrawableOverlay;
import com.prireria.photo.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {
    /**
     * An opaque fill colour for every generated picture, so saved pixels can be traced back to the
     * picture.
     */
    private static final int PICTURE = 0xff3366cc;

    private static byte[] jpeg(int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(PICTURE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG is lossy, so pixels read back from the file are compared with Drive.near rather
        // than for equality.
        picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    private static Bitmap shown(Activity editor) {
        ImageView view = (ImageView) editor.findViewById(R.id.imageView);
        // Gives null while the view shows nothing, which cancelledPickLeavesTheEditorEmpty relies
        // on.
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Checks that the editor's last started activity is an image pick with request code 1, and
     * returns it so that the answer goes to the same request.
     */
    private static ShadowActivity.IntentForResult expectPick(Activity editor) {
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(1, pick.requestCode);
        return pick;
    }

    private static void pick(Activity editor, ShadowActivity.IntentForResult request, int width, int height) {
        // The URI ends in the width, so each picture size in a test gets its own registered
        // stream.
        Uri picture = Uri.parse("content://media/external/images/media/" + width);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picture, new ByteArrayInputStream(jpeg(width, height)));
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // Delivering the result is followed by an idle, so work the editor posts while loading has
        // run before the test reads the view.
        Drive.idle();
    }

    @Test
    public void galleryPictureIsScaledShownAndSavedWithTheStickers() {
        PhotoActivity editor = Drive.open(R.id.gallery, PhotoActivity.class).get();
        pick(editor, expectPick(editor), 4096, 3072);
        // A 4096 by 3072 pick is expected to be halved on both sides, keeping its aspect ratio.
        // The 300 by 200 pick below is expected to stay as it is.
        assertEquals(2048, shown(editor).getWidth());
        assertEquals(1536, shown(editor).getHeight());

        // The up button must start a new pick, which is answered right after.
        Drive.click(editor, R.id.up);
        pick(editor, expectPick(editor), 300, 200);
        assertEquals(300, shown(editor).getWidth());
        assertEquals(200, shown(editor).getHeight());

        Drive.click(editor, R.id.snap);
        GridView snaps = (GridView) editor.findViewById(R.id.snap_box_grid);
        snaps.performItemClick(snaps.getChildAt(2), 2, 0);
        Drive.click(editor, R.id.snap);
        MyImageViewDrawableOverlay overlay = (MyImageViewDrawableOverlay) editor.findViewById(R.id.drawable_overlay);

        Drive.click(editor, R.id.save);
        Intent publish = shadowOf(editor).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        String path = publish.getStringExtra(Constant.PATH_KEY);
        // The first save in a clean run is expected to be named PE1.jpeg in MAIN_DIR.
        assertEquals(Constant.MAIN_DIR + "/PE1.jpeg", path);
        Bitmap photo = BitmapFactory.decodeFile(path);
        View view = editor.findViewById(R.id.imageView);
        // The saved file takes the image view's size, not the 300 by 200 picture's size.
        assertEquals(view.getWidth(), photo.getWidth());
        assertEquals(view.getHeight(), photo.getHeight());
        // The pixel near the corner must still be the picture's colour, while the overlay's centre
        // carries the snap.
        assertTrue(Drive.near(PICTURE, photo.getPixel(3, 3)));
        assertTrue(Drive.near(Drive.centreColour(R.drawable.ic_s3),
                photo.getPixel(overlay.getWidth() / 2, overlay.getHeight() / 2)));
    }

    @Test
    public void cancelledPickLeavesTheEditorEmpty() {
        PhotoActivity editor = Drive.open(R.id.gallery, PhotoActivity.class).get();
        // A cancelled pick arrives with null data and must leave the view with no drawable.
        shadowOf(editor).receiveResult(expectPick(editor).intent, Activity.RESULT_CANCELED, null);
        assertNull(shown(editor));
    }

    @Test
    public void deviceCameraPictureIsShown() throws IOException {
        // Registers the test's DeviceMediaStore provider for the media store authority. The editor
        // is expected to pass CAMERA_TMP_IMAGE_PATH to it before launching the capture with
        // request code 2.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        PhotoActivity editor = Drive.open(R.id.camera_device, PhotoActivity.class).get();
        ShadowActivity.IntentForResult launch = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, launch.intent.getAction());
        assertEquals(2, launch.requestCode);
        assertEquals(Constant.CAMERA_TMP_IMAGE_PATH, DeviceMediaStore.lastScanned);

        // The capture result carries no data, so the editor has to read the picture from the
        // temporary file written here.
        try (FileOutputStream out = new FileOutputStream(new File(Constant.CAMERA_TMP_IMAGE_PATH))) {
            out.write(jpeg(640, 480));
        }
        shadowOf(editor).receiveResult(launch.intent, Activity.RESULT_OK, null);
        assertEquals(640, shown(editor).getWidth());
    }

    @Test
    public void displayModeCyclesAndHomeCloses() {
        PhotoActivity editor = Drive.open(R.id.gallery, PhotoActivity.class).get();
        ImageView view = (ImageView) editor.findViewById(R.id.imageView);
        Set<ImageView.ScaleType> seen = new HashSet<ImageView.ScaleType>();
        // Three calls must give three different scale types.
        for (int tap = 0; tap < 3; tap++) {
            editor.switchDisplayMode(null);
            seen.add(view.getScaleType());
        }
        assertEquals(3, seen.size());

        Drive.click(editor, R.id.home);
        assertTrue(editor.isFinishing());
    }
}
