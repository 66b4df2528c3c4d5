/*
 * Pairs a decoded Bitmap with the format it was decoded in; AndroidGraphics reads the bitmap
 * directly to draw it.
 */
package ca.pelravex.framework.impl;

import android.graphics.Bitmap;

import ca.pelravex.framework.Graphics.PixmapFormat;
import ca.pelravex.framework.Pixmap;

/**
 * Pixmap on a Bitmap.
 */
public class AndroidPixmap implements Pixmap {
    final Bitmap bitmap;
    /**
     * The decoded bitmap's real config, as worked out by newPixmap, not necessarily the format
     * that was requested.
     */
    final PixmapFormat format;

    public AndroidPixmap(Bitmap bitmap, PixmapFormat format) {
        this.bitmap = bitmap;
        this.format = format;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public PixmapFormat getFormat() {
        return format;
    }

    /**
     * After recycle the bitmap cannot be drawn, so the pixmap must not be used again.
     */
    @Override
    public void dispose() {
        bitmap.recycle();
    }
}
