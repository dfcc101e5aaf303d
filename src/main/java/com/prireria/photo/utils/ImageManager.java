package com.prireria.photo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Pictures from the app's assets, from a text view and from the device camera.
 */
public class ImageManager {
    private static final String TAG = "ImageManager";

    /** The request code of the device camera's result, which PhotoActivity.onActivityResult handles. */
    public static final int REQUEST_CODE_CAMERA = 2;

    /** The decoded asset, or null when it can't be read. */
    public static Bitmap getBitmapFromAsset(Context context, String path) {
        // try-with-resources closes the stream on every path. A stream that cannot be decoded also
        // gives null.
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            return null;
        }
    }

    /** The text view drawn at its measured size into a new bitmap. */
    public static Bitmap getBitmapTextView(TextView textView) {
        // Unspecified specs let the text view take its natural size.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(unspecified, unspecified);
        // The view needs its bounds before it can draw.
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        // createBitmap throws when the measured width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(textView.getMeasuredWidth(), textView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        textView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Starts the device camera, which writes its picture to Constant.CAMERA_TMP_IMAGE_PATH. */
    public static void LaunchCamera(Activity activity) {
        File output = new File(Constant.CAMERA_TMP_IMAGE_PATH);
        // The camera can only write the file if its folder exists.
        output.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes to the file, and the result intent may carry no
        // data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }
}
