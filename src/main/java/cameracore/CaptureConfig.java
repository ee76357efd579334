/*
 * Describes one capture request as a fixed snapshot. A Builder gathers a template number, a set of
 * target surfaces with no duplicates, and option values. build copies all of them into a
 * CaptureConfig, so later builder changes never reach a config that is already built.
 */
package cameracore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** What one capture request needs: its template, target surfaces and request options. */
public final class CaptureConfig {
    public final int templateType;
    public final ImmutableOptions options;
    private final List<DeferrableSurface> surfaces;

    CaptureConfig(int templateType, List<DeferrableSurface> surfaces, ImmutableOptions options) {
        this.templateType = templateType;
        // The wrapper blocks changes made through getSurfaces, and build always passes a fresh
        // ArrayList, so the builder's set stays separate.
        this.surfaces = Collections.unmodifiableList(surfaces);
        this.options = options;
    }

    public List<DeferrableSurface> getSurfaces() {
        return surfaces;
    }

    /** Collects surfaces and options; later options override earlier values of the same option. */
    public static final class Builder {
        public int templateType = -1;
        /**
         * Adding a surface twice keeps one entry, at its first position.
         */
        public final Set<DeferrableSurface> surfaces = new LinkedHashSet<>();
        private final MutableOptions options = MutableOptions.create();

        public void addOptions(ImmutableOptions added) {
            for (ImmutableOptions.Option<?> option : added.listOptions()) {
                copy(added, option);
            }
        }

        /**
         * Binding the wildcard to T lets the result of retrieve be passed to insert with matching
         * types.
         */
        private <T> void copy(ImmutableOptions from, ImmutableOptions.Option<T> option) {
            options.insert(option, from.retrieve(option));
        }

        public CaptureConfig build() {
            return new CaptureConfig(templateType, new ArrayList<>(surfaces), ImmutableOptions.from(options));
        }
    }
}
