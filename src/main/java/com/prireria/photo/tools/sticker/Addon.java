package com.prireria.photo.tools.sticker;

import android.graphics.Bitmap;

/**
 * A sticker: the id it was made with and, for snaps and text, its bitmap. One without a bitmap
 * shows the drawable whose resource id it holds.
 */
public class Addon {
    private final int id;
    private Bitmap bitmap;

    /**
     * Without a bitmap, EffectUtil decodes the id as a drawable resource.
     */
    public Addon(int id) {
        this.id = id;
    }

    /**
     * With a bitmap, the id plays no part in what is drawn.
     */
    public Addon(int id, Bitmap bitmap) {
        this.id = id;
        this.bitmap = bitmap;
    }

    public int getId() {
        return id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The overlay keeps the bitmap it was given when the sticker was added, so a later change here
     * does not alter a sticker already placed.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
