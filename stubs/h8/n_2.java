// Stand-in for PatternLocker's OnPatternChangeListener as R8 renamed it in the app (h8.n_2); the library is only on JitPack.
package h8;

import com.github.ihsg.patternlocker.PatternLockerView;

import java.util.List;

/** Hears a PatternLockerView: start, each new cell, the completed pattern and a clear. */
public interface n_2 {
    /** A completed pattern (cell indices 0-8 in the order drawn). */
    void a(PatternLockerView view, List<Integer> hitIndexList);

    /** A new pattern was started. */
    void b(PatternLockerView view);

    /** The pattern being drawn gained a cell. */
    void c(PatternLockerView view, List<Integer> hitIndexList);

    /** The pattern was cleared. */
    void d(PatternLockerView view);
}
