/*
 * Receives content that a keyboard commits into an editor, and returns whether it was accepted.
 */
package app.input;

import android.os.Bundle;

/**
 * Receives content an input method commits; returns true when the content was taken.
 */
public interface CommitContentListener {
    boolean onCommitContent(ContentInfo info, int flags, Bundle opts);
}
