/*
 * A drawing surface that loads images in a chosen pixel format and clears the screen. It draws
 * pixels, lines, rectangles and images, and reports its own width and height.
 */
package ca.pelravex.framework;

public interface Graphics {
    enum PixmapFormat{
        ARGB8888,
        ARGB4444,
        RGB565
    }

    Pixmap newPixmap(String filename, PixmapFormat format);
    void clear(int color);
    void drawPixel(int x, int y, int color);
    void drawLine(int x, int y, int x2, int y2, int color);
    void drawRect(int x, int y, int width, int height, int color);
    /**
     * Copies only the source rectangle at srcX, srcY, of size srcWidth by srcHeight, to x, y.
     */
    void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,
                    int srcWidth, int srcHeight);
    void drawPixmap(Pixmap pixmap, int x, int y);

    int getWidth();
    int getHeight();
}
