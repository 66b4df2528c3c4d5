/*
 * Wraps one MediaPlayer that is prepared once at construction. isPrepared tracks whether the
 * player can start directly. It is cleared by stop() and by playback completing, and play()
 * prepares the player again when it is cleared. isStopped reports that flag, so a paused track is
 * not stopped.
 */
package ca.pelravex.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import ca.pelravex.framework.Music;

import java.io.IOException;

/**
 * Music on a MediaPlayer; a stopped or finished track is prepared again before it plays.
 */
public class AndroidMusic implements Music, MediaPlayer.OnCompletionListener {
    final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Guarded by this object's lock, since onCompletion can arrive on a different thread from the
     * game loop's calls.
     */
    boolean isPrepared = false;

    public AndroidMusic(AssetFileDescriptor assetDescriptor) throws IOException {
        mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
                assetDescriptor.getStartOffset(), assetDescriptor.getLength());
        // prepare() is synchronous, so the constructor returns with the track ready and the
        // descriptor no longer needed.
        mediaPlayer.prepare();
        isPrepared = true;
        mediaPlayer.setOnCompletionListener(this);
    }

    @Override
    public void play() {
        // A track that is already playing keeps going instead of restarting.
        if (mediaPlayer.isPlaying())
            return;
        try {
            synchronized (this) {
                // After stop() or completion the player has to be prepared again before start; a
                // paused track skips this and resumes where it paused.
                if (!isPrepared)
                    mediaPlayer.prepare();
                isPrepared = true;
                mediaPlayer.start();
            }
        } catch (IOException e) {
            throw new RuntimeException("Couldn't prepare music", e);
        }
    }

    @Override
    public void stop() {
        // Stopped players must be prepared again, which the cleared flag tells play() to do.
        mediaPlayer.stop();
        synchronized (this) {
            isPrepared = false;
        }
    }

    @Override
    public void pause() {
        // Pausing a track that is not playing is a no-op; the prepared flag stays set, so
        // isStopped remains false.
        if (mediaPlayer.isPlaying())
            mediaPlayer.pause();
    }

    @Override
    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * True after stop() or after a track that does not loop has played to its end.
     */
    @Override
    public synchronized boolean isStopped() {
        return !isPrepared;
    }

    @Override
    public boolean isLooping() {
        return mediaPlayer.isLooping();
    }

    @Override
    public void dispose() {
        // After release the player cannot be used, so this Music must not be touched again.
        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();
        mediaPlayer.release();
    }

    /**
     * Runs when a track that does not loop reaches its end; the next play() prepares it again.
     */
    @Override
    public synchronized void onCompletion(MediaPlayer player) {
        isPrepared = false;
    }
}
