package app.ui.handlers;

/**
 * Color listener that ignores every selection.
 */
public final class EmptyColorListener implements mi.a_2 {
    @Override
    public final void a(ki.b_2 colorEnvelope) {
        // 空实现
    }
}
