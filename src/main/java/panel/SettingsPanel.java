/*
 * Holds the Navigator given at construction. SettingsListener keeps a reference back to its panel,
 * so code holding the listener can reach that navigator.
 */
package panel;

import share.ShareTarget;

/** A panel of settings entries; choosing an entry opens its page through the navigator. */
public final class SettingsPanel {
    public final Navigator navigator;

    public SettingsPanel(Navigator navigator) {
        this.navigator = navigator;
    }

    /** Opens the page for the chosen entry, given its position in the list. */
    public interface Navigator {
        void navigateTo(int position, ShareTarget.SettingsItem item);
    }

    /** Listens on the panel's entries. */
    public static final class SettingsListener {
        public final SettingsPanel settingsPanel;

        public SettingsListener(SettingsPanel settingsPanel) {
            this.settingsPanel = settingsPanel;
        }
    }
}
