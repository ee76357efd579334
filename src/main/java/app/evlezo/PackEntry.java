/*
 * Immutable pair of a named pack and an int version, one per session; both fields are final and
 * are set only in the constructor.
 */
package app.evlezo;

/** One asset pack download session: which pack it is for and the pack version it brings. */
public final class PackEntry {
    public final Pack pack;
    public final int version;

    public PackEntry(Pack pack, int version) {
        this.pack = pack;
        this.version = version;
    }

    /** An asset pack, known by name. */
    public static final class Pack {
        public final String name;

        public Pack(String name) {
            this.name = name;
        }
    }
}
