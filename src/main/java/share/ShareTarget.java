/*
 * A namespace with no instances for the SettingsItem value type, whose title and value are fixed
 * at construction.
 */
package share;

/** Holds the item type of a settings list. */
public final class ShareTarget {
    private ShareTarget() {
    }

    /** One entry of a settings list: its title and the value it shows. */
    public static final class SettingsItem {
        public final String title;
        public final String value;

        public SettingsItem(String title, String value) {
            this.title = title;
            this.value = value;
        }
    }
}
