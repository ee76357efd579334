/*
 * Action implementation whose run method does nothing when invoked.
 */
package app.action;

public final class EmptyAction extends BaseAction {
    @Override
    public final void run() {
    }
}
