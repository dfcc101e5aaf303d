/*
 * Test helpers that reach each screen as a user would. open builds the start screen, clicks one of
 * its buttons and builds the activity from the intent that click started, draining the main looper
 * after each step. The touch helpers send MotionEvents through dispatchTouchEvent, so the view
 * tree routes them as on a device.
 */
package com.prireria.photo.funny.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.prireria.photo.tools.sticker.EffectUtil;
import com.prireria.photo.tools.sticker.MyImageViewDrawableOverlay;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a person would: from the start screen, by taps and drags. */
final class Drive {
    private Drive() {
    }

    static void idle() {
        // Runs the tasks queued on the main looper, so work posted by the last action has run
        // before results are checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity startScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Taps a button of the start screen and starts the screen it asks for. */
    static <T extends Activity> ActivityController<T> open(int buttonId, Class<T> type) {
        MainActivity main = startScreen();
        main.findViewById(buttonId).performClick();
        idle();
        // The click only records the intent. Building the named activity from that intent, extras
        // included, opens it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, next).setup();
        idle();
        return screen;
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    static void touch(View view, int action, float x, float y, long downTime) {
        // Every event of one gesture shares the down time, as a real gesture's events do.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY, down);
        // Four evenly spaced moves, 5 ms apart, give the drag a nonzero duration. Example: from 0
        // to 100 the moves land at 25, 50, 75 and 100.
        for (int step = 1; step <= 4; step++) {
            SystemClock.sleep(5);
            touch(view, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 4, fromY + (toY - fromY) * step / 4, down);
        }
        touch(view, MotionEvent.ACTION_UP, toX, toY, down);
        idle();
    }

    static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, x, y, down);
        touch(view, MotionEvent.ACTION_UP, x, y, down);
        idle();
    }

    /** What the overlay puts onto a saved photo, at the overlay's size. */
    static Bitmap stickersOf(MyImageViewDrawableOverlay overlay) {
        // Draws onto a blank bitmap, so pixels outside every sticker stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        EffectUtil.applyOnSave(new Canvas(bitmap), overlay);
        return bitmap;
    }

    static int centreColour(int drawableId) {
        Bitmap art = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawableId);
        return art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
    }

    static boolean near(int expected, int actual) {
        // Red, green and blue must each differ by at most 15; alpha is ignored. Example:
        // 0xFF808080 and 0xFF8A7F80 differ by 10, 1 and 0, so they are near.
        return Math.abs(((expected >> 16) & 0xff) - ((actual >> 16) & 0xff)) < 16
                && Math.abs(((expected >> 8) & 0xff) - ((actual >> 8) & 0xff)) < 16
                && Math.abs((expected & 0xff) - (actual & 0xff)) < 16;
    }
}
