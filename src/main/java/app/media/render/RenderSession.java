/*
 * The flag is volatile, so a finish set on one thread is seen by others.
 */
package app.media.render;

/**
 * One rendering pass; finished is set when it has ended and nothing more is drawn for it.
 */
public final class RenderSession {
    public volatile boolean finished;
}
