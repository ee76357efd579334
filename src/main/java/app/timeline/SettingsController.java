/*
 * Plain mutable holder; its fields are read and written directly, with no checks.
 */
package app.timeline;

/**
 * Playback settings holder: the current player state and the settings in effect.
 */
public final class SettingsController {
    public int state;
    public Object settings;
}
