/*
 * Keeps an ordered list of stickers, each with a centre, scale and rotation from which a matrix
 * places its bitmap. The last sticker in the list draws on top. EffectUtil adds stickers through
 * addSticker and puts them onto a saved photo through drawStickers. Each down picks a mode
 * (delete, resize or drag), and each move applies that mode to the selected sticker.
 */
package com.prireria.photo.tools.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prireria.photo.funny.camera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer of stickers over the picture. A touch on a sticker selects it and drags it; the
 * selected one shows a frame with a delete knob at its top-left corner and a resize knob, which
 * scales and turns it, at its bottom-right corner. A touch elsewhere is left to the views below.
 */
public class MyImageViewDrawableOverlay extends View {

    /**
     * The mode is set on a down and cleared on up or cancel. Moves change nothing while it is
     * NONE.
     */
    private static final int NONE = 0, DRAG = 1, RESIZE = 2;
    /**
     * Floor on the scale while resizing, so bringing the finger near the centre cannot shrink a
     * sticker to nothing.
     */
    private static final float MIN_SCALE = 0.1f;

    private static final class Sticker {
        final Addon addon;
        final Bitmap bitmap;
        final EffectUtil.StickerCallback callback;
        float centerX, centerY, scale = 1f, rotation;

        Sticker(Addon addon, Bitmap bitmap, EffectUtil.StickerCallback callback) {
            this.addon = addon;
            this.bitmap = bitmap;
            this.callback = callback;
        }

        /**
         * Built fresh from the fields on each call. The bitmap's centre moves to the origin, the
         * bitmap is scaled and turned about it, then moved to the sticker's centre. Example: a
         * 100x60 bitmap at scale 2, no rotation, centre (300, 200) covers 200..400 across and
         * 140..260 down.
         */
        Matrix matrix() {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
            matrix.postScale(scale, scale);
            matrix.postRotate(rotation);
            matrix.postTranslate(centerX, centerY);
            return matrix;
        }

        /** The four corners on the overlay: top-left, top-right, bottom-right, bottom-left. */
        float[] corners() {
            float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
            matrix().mapPoints(points);
            return points;
        }

        boolean contains(float x, float y) {
            // The touch is mapped back into the bitmap's own pixels, so a turned or scaled sticker
            // is hit only inside its real outline, not inside its bounding box.
            Matrix inverse = new Matrix();
            matrix().invert(inverse);
            float[] point = {x, y};
            inverse.mapPoints(point);
            return point[0] >= 0 && point[0] <= bitmap.getWidth() && point[1] >= 0 && point[1] <= bitmap.getHeight();
        }
    }

    private final List<Sticker> stickers = new ArrayList<Sticker>();
    private final Bitmap deleteKnob, resizeKnob;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Sticker selected;
    private int mode = NONE;
    private float lastX, lastY;
    private float startScale, startRotation, startDistance, startAngle;

    public MyImageViewDrawableOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteKnob = BitmapFactory.decodeResource(getResources(), R.drawable.aviary_delete_knob);
        resizeKnob = BitmapFactory.decodeResource(getResources(), R.drawable.aviary_resize_knob);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(Color.WHITE);
    }

    /** Puts the sticker in the middle of the overlay and selects it. */
    void addSticker(Addon addon, Bitmap bitmap, EffectUtil.StickerCallback callback) {
        Sticker sticker = new Sticker(addon, bitmap, callback);
        // Uses the overlay's present size. A sticker added before layout, when both sizes are
        // zero, lands at the top-left corner.
        sticker.centerX = getWidth() / 2f;
        sticker.centerY = getHeight() / 2f;
        stickers.add(sticker);
        selected = sticker;
        invalidate();
    }

    void clearStickers() {
        stickers.clear();
        selected = null;
        invalidate();
    }

    /** Every sticker where it stands, without frame or knobs. */
    void drawStickers(Canvas canvas) {
        for (Sticker sticker : stickers) {
            canvas.drawBitmap(sticker.bitmap, sticker.matrix(), bitmapPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStickers(canvas);
        if (selected != null) {
            float[] c = selected.corners();
            // Each pass joins one corner to the next. The modulo joins the bottom-left corner back
            // to the top-left, closing the frame.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
            }
            canvas.drawBitmap(deleteKnob, c[0] - deleteKnob.getWidth() / 2f, c[1] - deleteKnob.getHeight() / 2f, null);
            canvas.drawBitmap(resizeKnob, c[4] - resizeKnob.getWidth() / 2f, c[5] - resizeKnob.getHeight() / 2f, null);
        }
    }

    private static boolean onKnob(Bitmap knob, float knobX, float knobY, float x, float y) {
        // The hit area is a circle around the knob's centre, with a diameter equal to the knob's
        // larger side.
        float radius = Math.max(knob.getWidth(), knob.getHeight()) / 2f;
        return Math.hypot(x - knobX, y - knobY) <= radius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(x, y);
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    selected.centerX += x - lastX;
                    selected.centerY += y - lastY;
                } else if (mode == RESIZE) {
                    // Resizing measures the finger against the sticker's centre. The scale follows
                    // the ratio of distances and the rotation follows the change of angle since
                    // the down. Example: a down 50 px from the centre at scale 1, moved to 100 px
                    // and a quarter turn clockwise on screen, gives scale 2 and rotation +90.
                    float distance = (float) Math.hypot(x - selected.centerX, y - selected.centerY);
                    float angle = (float) Math.atan2(y - selected.centerY, x - selected.centerX);
                    selected.scale = Math.max(MIN_SCALE, startScale * distance / startDistance);
                    selected.rotation = startRotation + (float) Math.toDegrees(angle - startAngle);
                }
                lastX = x;
                lastY = y;
                invalidate();
                // Moves are claimed only while a gesture started here. lastX and lastY stay
                // current for the next drag step.
                return mode != NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The mode is read before it is reset, so the up is claimed only when this overlay
                // claimed the down.
                boolean handled = mode != NONE;
                mode = NONE;
                return handled;
            default:
                return mode != NONE;
        }
    }

    private boolean onDown(float x, float y) {
        lastX = x;
        lastY = y;
        // Knobs are checked first and only on the selected sticker. A knob lying over another
        // sticker's body therefore still wins.
        if (selected != null) {
            float[] c = selected.corners();
            if (onKnob(deleteKnob, c[0], c[1], x, y)) {
                Sticker removed = selected;
                stickers.remove(removed);
                selected = null;
                invalidate();
                // The callback runs after the sticker is removed and the view invalidated, so it
                // sees the overlay without that sticker.
                if (removed.callback != null) {
                    removed.callback.onRemoveSticker(removed.addon);
                }
                return true;
            }
            if (onKnob(resizeKnob, c[4], c[5], x, y)) {
                mode = RESIZE;
                startScale = selected.scale;
                startRotation = selected.rotation;
                startDistance = (float) Math.hypot(x - selected.centerX, y - selected.centerY);
                startAngle = (float) Math.atan2(y - selected.centerY, x - selected.centerX);
                return true;
            }
        }
        // Searching from the end finds the top-drawn sticker first where stickers overlap.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (sticker.contains(x, y)) {
                // the touched sticker comes to the front
                stickers.remove(i);
                stickers.add(sticker);
                selected = sticker;
                mode = DRAG;
                invalidate();
                return true;
            }
        }
        // A down on empty space clears the selection and returns false, so the rest of the gesture
        // goes to the views beneath.
        selected = null;
        mode = NONE;
        invalidate();
        return false;
    }
}
