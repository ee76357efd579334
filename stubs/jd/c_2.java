// Stands in for Play Core's local testing split installer as R8 renamed it in the app (jd.c_2); Play Core is not on Maven Central.
package jd;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import bd.h0_2;
import kd.k_2;
import kd.n_2;
import splitinstall.LanguageInstaller;
import splitinstall.StatusListener;

/**
 * The language installer used while the app runs from a local testing folder (no Play Store
 * involved): the requested languages are recorded in the split install preferences under
 * "local_testing_languages", every status listener is told the folder's split APKs, and the task
 * completes at once.
 */
public final class c_2 implements LanguageInstaller {
    static final String PREFS = "playcore_split_install_internal";
    static final String KEY_LANGUAGES = "local_testing_languages";

    public final h0_2 context;
    public final h0_2 folder;
    public final h0_2 store;
    public final vc.o_2 splitFiles;
    private final List<StatusListener> listeners = new CopyOnWriteArrayList<>();

    public c_2(h0_2 context, h0_2 folder, h0_2 store, vc.o_2 splitFiles) {
        this.context = context;
        this.folder = folder;
        this.store = store;
        this.splitFiles = splitFiles;
    }

    public void addStatusListener(StatusListener listener) {
        listeners.add(listener);
    }

    public void removeStatusListener(StatusListener listener) {
        listeners.remove(listener);
    }

    /** The languages recorded as installed by earlier calls. */
    public Set<String> installedLanguages() {
        return new HashSet<>(prefs().getStringSet(KEY_LANGUAGES, new HashSet<String>()));
    }

    @Override
    public n_2 installLanguages(ArrayList locales) {
        k_2 source = new k_2();
        Set<String> languages = installedLanguages();
        for (Object locale : locales) {
            languages.add(((Locale) locale).getLanguage());
        }
        prefs().edit().putStringSet(KEY_LANGUAGES, languages).apply();
        List files = (List) splitFiles.zza_4();
        for (StatusListener listener : listeners) {
            listener.onStatus(files, this);
        }
        source.c(null);
        return source.a;
    }

    private SharedPreferences prefs() {
        return ((Context) context.zza_4()).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
