/*
 * An image that reports its size and pixel format and can be disposed.
 */
package ca.pelravex.framework;

public interface Pixmap {
    int getWidth();

    int getHeight();

    Graphics.PixmapFormat getFormat();

    void dispose();

}
