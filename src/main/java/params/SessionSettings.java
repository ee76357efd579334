/*
 * An immutable pair of ints for session-opening code. No range check is made here, so callers must
 * pass valid values.
 */
package params;

/**
 * How a capture session is opened: its type (0 regular, 1 high speed, as in
 * SessionConfiguration) and the capture template of its initial request.
 */
public final class SessionSettings {
    public final int sessionType;
    public final int templateType;

    public SessionSettings(int sessionType, int templateType) {
        this.sessionType = sessionType;
        this.templateType = templateType;
    }
}
