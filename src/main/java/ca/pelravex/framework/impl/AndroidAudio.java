/*
 * Gives the game music and short sounds loaded from the app's assets. Each music file gets its own
 * MediaPlayer inside AndroidMusic. Every sound is loaded into the one SoundPool made here and
 * played later through its id. Load failures surface as unchecked exceptions.
 */
package ca.pelravex.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import ca.pelravex.framework.Audio;
import ca.pelravex.framework.Music;
import ca.pelravex.framework.Sound;

import java.io.IOException;

/**
 * Audio from the assets: music streams through MediaPlayer, sounds share one SoundPool.
 */
public class AndroidAudio implements Audio {
    final AssetManager assets;
    final SoundPool soundPool;

    public AndroidAudio(Activity activity) {
        // While this activity is in front, the device's volume keys adjust the music stream.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.assets = activity.getAssets();
        // Up to 20 sounds from this pool can play at once.
        this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
    }

    @Override
    public Music newMusic(String filename) {
        // try-with-resources closes the asset descriptor when the method returns, whether loading
        // succeeded or threw.
        try (AssetFileDescriptor assetDescriptor = assets.openFd(filename)) {
            return new AndroidMusic(assetDescriptor);
        } catch (IOException e) {
            // The checked IOException is wrapped so callers need no throws clause; the file name
            // is kept for diagnosis.
            throw new RuntimeException("Couldn't load music '" + filename + "'", e);
        }
    }

    @Override
    public Sound newSound(String filename) {
        try (AssetFileDescriptor assetDescriptor = assets.openFd(filename)) {
            // Loads with priority 0 and keeps the id that load returns; AndroidSound plays and
            // unloads that id in this same pool.
            return new AndroidSound(soundPool, soundPool.load(assetDescriptor, 0));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + filename + "'", e);
        }
    }
}
