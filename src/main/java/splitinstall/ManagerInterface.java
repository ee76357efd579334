package splitinstall;

/** Marks the holder of the process-wide split install manager reference (see ServiceHolder). */
public interface ManagerInterface {
}
