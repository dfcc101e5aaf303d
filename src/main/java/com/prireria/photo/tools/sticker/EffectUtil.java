package com.prireria.photo.tools.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts stickers on an overlay and draws them onto a saved photo.
 */
public class EffectUtil {

    public interface StickerCallback {
        /**
         * Called after the delete knob removes a sticker, with that sticker's addon.
         */
        void onRemoveSticker(Addon addon);
    }

    /** The overlays that hold stickers, until clear(). */
    private static final List<MyImageViewDrawableOverlay> overlays = new ArrayList<MyImageViewDrawableOverlay>();

    /** Adds the addon's picture, its bitmap or else its drawable, in the middle of the overlay. */
    public static void addStickerImage(MyImageViewDrawableOverlay overlay, Context context, Addon addon,
                                       StickerCallback callback) {
        // A bitmap takes precedence over the id. A resource is decoded again on every add.
        Bitmap bitmap = addon.getBitmap() != null ? addon.getBitmap()
                : BitmapFactory.decodeResource(context.getResources(), addon.getId());
        overlay.addSticker(addon, bitmap, callback);
        // Each overlay is kept only once, so clear() empties it only once.
        if (!overlays.contains(overlay)) {
            overlays.add(overlay);
        }
    }

    /** Draws every sticker of the overlay onto the canvas where it stands, without its frame. */
    public static void applyOnSave(Canvas canvas, MyImageViewDrawableOverlay overlay) {
        // Stickers are drawn in overlay pixels. The canvas must match the overlay's size for them
        // to land where they were shown.
        overlay.drawStickers(canvas);
    }

    /** Forgets every sticker. */
    public static void clear() {
        // Empties every overlay used since the last clear, then forgets them.
        for (MyImageViewDrawableOverlay overlay : overlays) {
            overlay.clearStickers();
        }
        overlays.clear();
    }
}
