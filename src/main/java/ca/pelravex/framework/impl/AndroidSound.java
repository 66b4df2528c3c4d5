/*
 * Holds a sound id in the SoundPool shared by all sounds from AndroidAudio, and plays or unloads
 * it there.
 */
package ca.pelravex.framework.impl;

import android.media.SoundPool;

import ca.pelravex.framework.Sound;

/**
 * Sound loaded into the shared SoundPool.
 */
public class AndroidSound implements Sound {
    final SoundPool soundPool;
    final int soundId;

    public AndroidSound(SoundPool soundPool, int soundId) {
        this.soundPool = soundPool;
        this.soundId = soundId;
    }

    @Override
    public void play(float volume) {
        // Plays with the same volume on the left and right channels, priority 0, no loop and
        // normal rate 1.
        soundPool.play(soundId, volume, volume, 0, 0, 1);
    }

    @Override
    public void dispose() {
        // Frees the id in the shared pool; play after this has no sound to play.
        soundPool.unload(soundId);
    }
}
