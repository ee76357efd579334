/*
 * A class with only a private constructor, used for its Class object.
 */
package install;

/** Its class object is the lock that serialises changes to a class loader's library paths. */
public final class InstallLock {
    /**
     * No instance can be made outside this class.
     */
    private InstallLock() {
    }
}
