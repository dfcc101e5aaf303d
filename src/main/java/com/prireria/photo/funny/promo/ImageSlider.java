/*
 * Runs a swipeable promo carousel. initSlider picks a random starting slide, shows it in
 * slider_image, builds one on/off indicator per slide and attaches swipe and tap handling to the
 * parent. Swipes step through the slides and wrap around at each end, an indicator tap jumps to
 * its slide, and a plain tap opens a market details page for the package at the current index. All
 * handlers share the static index and imageView, so only one slider can be live at a time, and
 * sliders and pkgs must keep the same length and order.
 */
package com.prireria.photo.funny.promo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prireria.photo.funny.camera.R;

import java.util.Random;

public class ImageSlider {
    private static final String TAG = "ImageSlider";

    /**
     * Each slide here matches by index the package in pkgs below.
     */
    private static final int[] sliders = {R.drawable.ic_promo_face , R.drawable.ic_promo_beauty, R.drawable.ic_selfie_promo, R.drawable.ic_promo_mirror, R.drawable.ic_promo_editor};
    private static final String[] pkgs = {
            "com.pe.photo.face.camera"
            , "com.pe.photo.beauty"
            , "com.pe.photo.instacam"
            , "com.pe.photo.mirror"
            , "com.pe.photo.editor"
    };
    /**
     * Index of the current slide, shared by all handlers. It also picks the package and the
     * indicator child.
     */
    private static int index = 0;

    private static ImageView imageView;

    public static void initSlider(final RelativeLayout parent, final LinearLayout indicatorWrapper, final Context context){
        try {
            Random random = new Random();
            index = random.nextInt(sliders.length - 1);

            imageView = (ImageView) parent.findViewById(R.id.slider_image);
            imageView.setImageResource(sliders[index]);

            parent.setOnTouchListener(new OnSwipeTouchListener(context) {
                public void onSwipeTop() {

                }

                // A right swipe moves forward; with five slides, index 4 plus one wraps to 0 on
                // the next line.
                public void onSwipeRight() {
                    index ++;
                    index = (index > sliders.length - 1) ? 0 : index;
                    imageView.setImageResource(sliders[index]);
                    activeBgIndicator(indicatorWrapper, index);
                }

                // A left swipe moves back; index 0 minus one wraps to 4 when there are five
                // slides.
                public void onSwipeLeft() {
                    index --;
                    index = (index < 0) ? sliders.length - 1 : index;
                    imageView.setImageResource(sliders[index]);
                    activeBgIndicator(indicatorWrapper, index);
                }

                public void onSwipeBottom() {

                }

                // A tap that is not a swipe opens the market page for the slide now showing.
                public void onClick() {
                    linkApp(pkgs[index], context);
                }

            });

            // One indicator per slide; tapping it jumps to that slide
            for(int i = 0; i < sliders.length; ++i) {
                // The final copy gives each click handler its own slide number, because the loop
                // variable cannot be captured.
                final int j = i;
                ImageView ind = new ImageView(context);
                ind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        index = j;
                        imageView.setImageResource(sliders[j]);
                        activeBgIndicator(indicatorWrapper, j);
                    }
                });
                // Only the indicator for the random starting slide begins in the on state.
                if(i != index) {
                    ind.setImageResource(android.R.drawable.button_onoff_indicator_off);
                }
                else {
                    ind.setImageResource(android.R.drawable.button_onoff_indicator_on);
                }
                // Indicators are added in slide order, so child i of the wrapper matches slide i
                // only if the wrapper starts empty.
                indicatorWrapper.addView(ind);
            }


        }catch (Exception e) {
            // Any setup failure, such as a missing slider_image view, is logged, and the slider
            // may be left only partly built.
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Switches every ImageView child off, then switches the child at index on. This depends on the
     * children lining up with the slide indices.
     */
    private static void activeBgIndicator(LinearLayout parent, int index) {
        try {
            for(int i = 0; i < parent.getChildCount(); ++i) {
                if(parent.getChildAt(i) instanceof ImageView)
                    ((ImageView) parent.getChildAt(i)).setImageResource(android.R.drawable.button_onoff_indicator_off);
            }
            ((ImageView) parent.getChildAt(index)).setImageResource(android.R.drawable.button_onoff_indicator_on);
        }catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    private static void linkApp(String pkg, Context context) {
        try{
            // If no app can handle the market URI, startActivity throws ActivityNotFoundException,
            // which is only logged.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+pkg)));
        } catch (Exception e){
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

}
