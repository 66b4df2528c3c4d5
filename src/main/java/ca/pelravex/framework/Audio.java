/*
 * Creates playable music and sound objects from a file name.
 */
package ca.pelravex.framework;

public interface Audio {
    Music newMusic(String filename);

    Sound newSound(String filename);
}
