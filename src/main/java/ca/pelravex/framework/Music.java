/*
 * Controls for one music track: play, stop, pause, looping and volume, with state checks and
 * dispose.
 */
package ca.pelravex.framework;

public interface Music {
    void play();

    void stop();

    void pause();

    void setLooping(boolean looping);

    void setVolume(float volume);

    boolean isPlaying();

    boolean isStopped();

    boolean isLooping();

    void dispose();

}
