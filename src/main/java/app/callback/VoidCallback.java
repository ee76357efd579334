/*
 * Callback contract signalled through complete, carrying no result data.
 */
package app.callback;

public interface VoidCallback extends BaseCallback {

    void complete();
}
