package com.prireria.photo.funny.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * The face guide over the live preview: two eyes, a mouth and a chin where FaceUtil's geometry
 * puts them for a face centred in the view.
 */
public class FaceDemoView extends View {
    private Bitmap eye, mouth, chin;

    public FaceDemoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadResources(Bitmap eye, Bitmap mouth, Bitmap chin) {
        this.eye = eye;
        this.mouth = mouth;
        this.chin = chin;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until loadResources has supplied all three bitmaps.
        if (eye == null || mouth == null || chin == null) {
            return;
        }
        // FaceUtil's face box spans one eye distance either side of the eyes' midpoint, and from
        // one above it to two below; centring that box gives the midpoint below.
        float eyeDis = Math.min(getWidth() / 2f, getHeight() / 3f) / 2f;
        float midX = getWidth() / 2f;
        // For a 1080x1920 view, eyeDis is min(540, 640) / 2 = 270, so midY is 960 - 135 = 825. The
        // box then runs from 555 to 1365, which is centred on 960.
        float midY = getHeight() / 2f - eyeDis / 2f;
        // The eyes sit half an eye distance either side of the midpoint, one eye distance apart.
        // In the example they are at x 405 and 675.
        drawCentred(canvas, eye, midX - eyeDis / 2, midY);
        drawCentred(canvas, eye, midX + eyeDis / 2, midY);
        // The mouth is one eye distance below the eyes and the chin one and a half. In the example
        // they are at y 1095 and 1230.
        drawCentred(canvas, mouth, midX, midY + eyeDis);
        drawCentred(canvas, chin, midX, midY + eyeDis * 1.5f);
    }

    /**
     * Draws the bitmap with its centre at (x, y), at its own pixel size and unscaled.
     */
    private static void drawCentred(Canvas canvas, Bitmap bitmap, float x, float y) {
        canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, null);
    }
}
