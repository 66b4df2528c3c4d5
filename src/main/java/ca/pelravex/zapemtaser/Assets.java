/*
 * Static fields shared by all screens, holding the loaded images, the ding sound and the stunsound
 * music. Each field is null until LoadingScreen.update assigns it, so no screen may draw or play
 * them before then.
 */
package ca.pelravex.zapemtaser;

import ca.pelravex.framework.Music;
import ca.pelravex.framework.Pixmap;
import ca.pelravex.framework.Sound;

public class Assets {

    public static Pixmap about;
    public static Pixmap mainpage;
    public static Pixmap options;
    public static Pixmap taserchoice;
    public static Pixmap tas1;
    public static Pixmap tas2;
    public static Pixmap tas3;
    public static Pixmap tas4;
    public static Pixmap butd;
    public static Pixmap butl;
    public static Pixmap anim1;
    public static Pixmap anim2;
    public static Pixmap anim3;
    public static Sound ding;
    public static Music stunsound;
}
