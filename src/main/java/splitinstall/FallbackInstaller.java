/*
 * Chooses an installer on each call and delegates the request to it. When the fallback provider
 * yields null, the primary installer is used. Otherwise the secondary one is used.
 */
package splitinstall;

import bd.h0_2;

import java.util.ArrayList;

public final class FallbackInstaller implements LanguageInstaller {
    public final h0_2 fallback;
    public final h0_2 primary;
    public final h0_2 secondary;

    public FallbackInstaller(h0_2 primary, h0_2 secondary, h0_2 fallback) {
        this.primary = primary;
        this.secondary = secondary;
        this.fallback = fallback;
    }

    @Override // splitinstall.LanguageInstaller
    public final kd.n_2 installLanguages(ArrayList arrayList) {
        // All three providers are queried on every call, so the choice can change between calls.
        LanguageInstaller languageInstaller = this.fallback.zza_4() == null ? (LanguageInstaller) this.primary.zza_4() : (LanguageInstaller) this.secondary.zza_4();
        return languageInstaller.installLanguages(arrayList);
    }
}
