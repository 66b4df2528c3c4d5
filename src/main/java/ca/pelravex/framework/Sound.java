/*
 * A short sound that plays at a given volume and is freed by dispose.
 */
package ca.pelravex.framework;

public interface Sound {
    void play(float volume);

    void dispose();
}
