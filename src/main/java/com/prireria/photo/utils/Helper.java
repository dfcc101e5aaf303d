package com.prireria.photo.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Bitmap sizing for saving: each result is a new mutable bitmap of exactly the asked size, so the
 * overlay's stickers can be drawn onto it and the source can be recycled.
 */
public class Helper {

    /** The whole picture stretched to width x height. */
    public static Bitmap getResizedBitmap(Bitmap bm, int width, int height) {
        // The aspect ratio is not kept; the picture is stretched to fill.
        return drawInto(bm, width, height, new RectF(0, 0, width, height));
    }

    /** The picture scaled to cover width x height with its aspect kept, centred, the rest cut. */
    public static Bitmap scaleCropToFit(Bitmap bm, int width, int height) {
        // The larger ratio makes the picture cover both sides. A 400x300 picture into 200x200 gets
        // scale 0.667 and becomes 266.7x200, with left at -33.3, so about 33 px are cut from each
        // side.
        float scale = Math.max((float) width / bm.getWidth(), (float) height / bm.getHeight());
        float scaledWidth = bm.getWidth() * scale;
        float scaledHeight = bm.getHeight() * scale;
        float left = (width - scaledWidth) / 2f;
        float top = (height - scaledHeight) / 2f;
        return drawInto(bm, width, height, new RectF(left, top, left + scaledWidth, top + scaledHeight));
    }

    private static Bitmap drawInto(Bitmap bm, int width, int height, RectF dst) {
        // ARGB_8888 is mutable, so the result can be drawn on later.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Filtering smooths the scaling. The source is only read, never recycled here.
        new Canvas(result).drawBitmap(bm, null, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
