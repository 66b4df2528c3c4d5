package ca.pelravex.zapemtaser;

import android.content.SharedPreferences;

import ca.pelravex.framework.FileIO;

/**
 * Game-wide switches that the screens read and change; the options are kept in the preferences.
 */
public class Settings {
    public static boolean soundEnabled = false;
    // True while a taser screen is vibrating.
    public static boolean vibration = false;
    public static boolean allowVibration = true;
    public static boolean buttonSound = true;

    /**
     * Reads the stored options; until they are first saved, they keep their first values.
     */
    public static void load(FileIO files) {
        SharedPreferences preferences = files.getPreferences();
        // The defaults match the fields' first values.
        soundEnabled = preferences.getBoolean("soundEnabled", false);
        allowVibration = preferences.getBoolean("allowVibration", true);
        buttonSound = preferences.getBoolean("buttonSound", true);
    }

    /**
     * vibration is not stored. apply writes in the background, so the call doesn't wait for the
     * disk.
     */
    public static void save(FileIO files) {
        files.getPreferences().edit()
                .putBoolean("soundEnabled", soundEnabled)
                .putBoolean("allowVibration", allowVibration)
                .putBoolean("buttonSound", buttonSound)
                .apply();
    }
}
