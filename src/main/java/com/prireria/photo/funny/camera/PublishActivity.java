/*
 * Takes the photo path from the starting intent and decodes that file into the screen's image
 * view. The share button offers the same file, as a JPEG, to apps picked through the system
 * chooser.
 */
package com.prireria.photo.funny.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.prireria.photo.utils.Constant;

import java.io.File;

/**
 * Shows the photo that the camera or the editor saved, named by the PATH_KEY extra, and shares it.
 */
public class PublishActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);

        // The path is final so the click listener below can read it when share is pressed.
        final String path = getIntent().getStringExtra(Constant.PATH_KEY);
        ((ImageView) findViewById(R.id.imageView)).setImageBitmap(BitmapFactory.decodeFile(path));

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType(Constant.MIME_JPG);
                // The stream extra is a file Uri built from the same path, so the receiving app
                // reads the saved file itself.
                send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                startActivity(Intent.createChooser(send, getString(R.string.share)));
            }
        });
    }
}
