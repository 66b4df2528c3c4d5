/*
 * Opens read streams on bundled assets, read and write streams on files in the activity's private
 * files folder, and the activity's private preferences. No state is kept besides the activity.
 */
package ca.pelravex.framework.impl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import ca.pelravex.framework.FileIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * FileIO on the activity's assets, its private files folder and its preferences.
 */
public class AndroidFileIO implements FileIO {
    final Activity activity;

    public AndroidFileIO(Activity activity) {
        this.activity = activity;
    }

    @Override
    public InputStream readAsset(String filename) throws IOException {
        return activity.getAssets().open(filename);
    }

    @Override
    public InputStream readFile(String filename) throws IOException {
        // The name is resolved inside getFilesDir, so "scores.txt" names a file directly in the
        // app's private folder.
        return new FileInputStream(new File(activity.getFilesDir(), filename));
    }

    @Override
    public OutputStream writeFile(String filename) throws IOException {
        // FileOutputStream on a File replaces any existing content, so each writeFile starts the
        // file over.
        return new FileOutputStream(new File(activity.getFilesDir(), filename));
    }

    @Override
    public SharedPreferences getPreferences() {
        // The preferences belong to the activity, so a second AndroidFileIO built on the same
        // activity sees the same values, as the test shows.
        return activity.getPreferences(Context.MODE_PRIVATE);
    }
}
