package app.callback;

/**
 * The common type of the app's result callbacks (DataCallback, VoidCallback), so one field can
 * hold either kind.
 */
public interface BaseCallback {
}
