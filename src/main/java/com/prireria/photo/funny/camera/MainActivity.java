package com.prireria.photo.funny.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prireria.photo.funny.promo.ImageSlider;
import com.prireria.photo.utils.Constant;

/**
 * The start screen: the promo slider and the three ways in, the live camera, the editor on a
 * gallery picture and the editor on a picture from the device camera.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // Both wrappers come from main_activity, so the slider can only start after
        // setContentView.
        ImageSlider.initSlider((RelativeLayout) findViewById(R.id.slider_wrapper),
                (LinearLayout) findViewById(R.id.indicator_wrapper), this);

        findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The live camera opens directly and does not use Session.site.
                startActivity(new Intent(MainActivity.this, CameraActivity.class));
            }
        });
        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditor(Constant.CAPTURE_SITE.GALLERY);
            }
        });
        findViewById(R.id.camera_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditor(Constant.CAPTURE_SITE.CAMERA);
            }
        });
    }

    /** PhotoActivity reads Session.site to ask the gallery or the device camera for a picture. */
    private void openEditor(Constant.CAPTURE_SITE site) {
        // Set before startActivity because PhotoActivity reads it when it is created. It is
        // static, so the last button pressed decides.
        Session.site = site;
        startActivity(new Intent(this, PhotoActivity.class));
    }
}
