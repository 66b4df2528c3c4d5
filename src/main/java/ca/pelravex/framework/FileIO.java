package ca.pelravex.framework;

import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File access for the game: bundled assets, local files and preferences.
 */
public interface FileIO {
    // Reads from /assets/ folder. Note - can only read
    InputStream readAsset(String filename) throws IOException;
    // Reads from local file
    InputStream readFile(String filename) throws IOException;
    // writes to local file
    OutputStream writeFile(String filename) throws IOException;

    /**
     * Preferences store kept alongside the file access.
     */
    SharedPreferences getPreferences();
}
