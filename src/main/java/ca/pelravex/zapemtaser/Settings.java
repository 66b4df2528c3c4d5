package ca.pelravex.zapemtaser;

/**
 * Game-wide switches that the screens read and change.
 */
public class Settings {
    public static boolean soundEnabled = false;
    // True while a taser screen is vibrating.
    public static boolean vibration = false;
    public static boolean allowVibration = true;
    public static boolean buttonSound = true;
}
