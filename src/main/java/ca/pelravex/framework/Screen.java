/*
 * Base for every screen: it keeps the Game passed in, and subclasses fill in the per-frame update
 * and present calls and the lifecycle hooks.
 */
package ca.pelravex.framework;

public abstract class Screen {
    protected final Game game;

    public Screen(Game game) {
        this.game = game;
    }

    public abstract void update(float deltaTime);
    public abstract void present(float deltaTime);
    public abstract void pause();
    public abstract void resume();
    public abstract void dispose();

}
