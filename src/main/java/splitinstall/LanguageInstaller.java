/*
 * Contract for starting an install of the given languages and returning its task.
 */
package splitinstall;

import java.util.ArrayList;

public interface LanguageInstaller {
    kd.n_2 installLanguages(ArrayList values);
}
