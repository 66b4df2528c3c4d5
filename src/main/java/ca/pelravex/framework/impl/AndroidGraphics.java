/*
 * Draws into the 480x800 frame buffer through one Canvas bound to it; the render view later scales
 * that bitmap to the surface. It also decodes asset images into AndroidPixmap, which drawPixmap
 * reads back through its bitmap field. One Paint and two Rects are reused on every call instead of
 * being allocated per draw.
 */
package ca.pelravex.framework.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import ca.pelravex.framework.Graphics;
import ca.pelravex.framework.Pixmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Graphics that draws with a Canvas into the frame buffer.
 */
public class AndroidGraphics implements Graphics {
    final AssetManager assets;
    final Bitmap frameBuffer;
    /**
     * Every draw call below writes into the frameBuffer bitmap.
     */
    final Canvas canvas;
    /**
     * Shared by the pixel, line and rectangle calls; each of them sets its colour first.
     */
    final Paint paint = new Paint();
    final Rect srcRect = new Rect();
    final Rect dstRect = new Rect();

    public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        this.frameBuffer = frameBuffer;
        this.canvas = new Canvas(frameBuffer);
        // Pixels, lines and rectangles land on whole pixels of the frame buffer.
        paint.setAntiAlias(false);
    }

    @Override
    public Pixmap newPixmap(String filename, PixmapFormat format) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB565 and ARGB4444 request their own configs; any other format, null included, requests
        // ARGB_8888.
        if (format == PixmapFormat.RGB565)
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        else if (format == PixmapFormat.ARGB4444)
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        else
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        Bitmap bitmap;
        // The stream is closed once decoding finishes or fails.
        try (InputStream in = assets.open(filename)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load bitmap from asset '" + filename + "'", e);
        }
        // decodeStream returns null rather than throwing when the data cannot be decoded.
        if (bitmap == null)
            throw new RuntimeException("Couldn't decode bitmap from asset '" + filename + "'");

        // The decoder may choose another config than the one asked for; the pixmap tells which.
        if (bitmap.getConfig() == Bitmap.Config.RGB_565)
            format = PixmapFormat.RGB565;
        else if (bitmap.getConfig() == Bitmap.Config.ARGB_4444)
            format = PixmapFormat.ARGB4444;
        else
            format = PixmapFormat.ARGB8888;
        // The pixmap reports the format the bitmap actually has; the test shows a PNG with
        // transparency asked for as RGB565 coming back as ARGB8888.
        return new AndroidPixmap(bitmap, format);
    }

    @Override
    public void clear(int color) {
        // Only the colour's red, green and blue parts are used; drawRGB fills the whole frame
        // buffer opaquely.
        canvas.drawRGB(Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    public void drawPixel(int x, int y, int color) {
        paint.setColor(color);
        canvas.drawPoint(x, y, paint);
    }

    @Override
    public void drawLine(int x, int y, int x2, int y2, int color) {
        paint.setColor(color);
        canvas.drawLine(x, y, x2, y2, paint);
    }

    @Override
    public void drawRect(int x, int y, int width, int height, int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // The right and bottom edges are exclusive: x=200 with width=10 fills columns 200 to 209,
        // and column 210 stays untouched.
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    @Override
    public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth,
                           int srcHeight) {
        // Source and destination are the same size, so the region is copied without scaling. For
        // example, source (10,700) of size 10x10 drawn at (300,300) copies rows and columns 700 to
        // 709 and 10 to 19 onto 300 to 309.
        srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
        dstRect.set(x, y, x + srcWidth, y + srcHeight);
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, srcRect, dstRect, null);
    }

    @Override
    public void drawPixmap(Pixmap pixmap, int x, int y) {
        // Draws the whole pixmap at its own size, with its top-left corner at (x, y).
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, null);
    }

    @Override
    public int getWidth() {
        return frameBuffer.getWidth();
    }

    @Override
    public int getHeight() {
        return frameBuffer.getHeight();
    }
}
