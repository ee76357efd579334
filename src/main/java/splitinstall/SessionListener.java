/*
 * A listener interface that fixes cd.a_2's type parameter to SessionState.
 */
package splitinstall;

public interface SessionListener extends cd.a_2<SessionState> {}
