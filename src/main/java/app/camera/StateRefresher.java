/*
 * Base for showing a state as text on a target; subclasses supply the target, build the text,
 * apply it and refresh.
 */
package app.camera;

/**
 * Shows a state as text on a target; a refresh is scheduled as pendingTask and runs at most once.
 */
public abstract class StateRefresher {
    public Runnable pendingTask;
    public int currentState;

    public abstract Object getTarget();

    public abstract String buildText();

    public abstract void apply(int state, String text);

    public abstract void refresh();
}
