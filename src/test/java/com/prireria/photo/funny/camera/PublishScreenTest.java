/*
 * Checks the way from a camera capture to sharing it. The capture's started intent is used to
 * build PublishActivity, so the saved path extra carries over. The shown bitmap must match the
 * preview's size. Share must open a chooser around an ACTION_SEND of JPEG type whose stream is the
 * saved file's URI.
 */
package com.prireria.photo.funny.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.prireria.photo.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishScreenTest {

    @Test
    public void showsTheSavedPhotoAndSharesIt() {
        // The capture plays the click sound, so the sound has to be registered before the click.
        Hosting.knowClickSound();
        CameraActivity camera = Drive.open(R.id.camera, CameraActivity.class).get();
        Drive.click(camera, R.id.captureBtn);
        Intent saved = shadowOf(camera).getNextStartedActivity();
        String path = saved.getStringExtra(Constant.PATH_KEY);

        // Building PublishActivity from the intent the camera started is what hands it the path of
        // the saved photo.
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, saved).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) publish.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        View preview = camera.findViewById(R.id.myGLSurfaceView);
        assertEquals(preview.getWidth(), shown.getWidth());
        assertEquals(preview.getHeight(), shown.getHeight());

        Drive.click(publish, R.id.share);
        Intent chooser = shadowOf(publish).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Constant.MIME_JPG, send.getType());
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
