/*
 * An interface for bracketed work: callers must call begin before the work and end after it.
 */
package ui;

/** Work that is bracketed: begin is called before it starts and end after it finishes. */
public interface DiaryViewModel {
    void begin();

    void end();
}
