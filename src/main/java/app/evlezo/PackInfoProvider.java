/*
 * Produces a new PackChunkData on each get() call from four providers. The source and the slice
 * source are resolved at once. The states and info providers are passed through bd.j0_2.b instead.
 */
package app.evlezo;

/** Creates {@link PackChunkData}, resolving two of its providers lazily. */
public final class PackInfoProvider implements um.Provider {
    public final um.Provider sourceProvider;
    public final um.Provider statesProvider;
    public final um.Provider chunkProvider;
    public final um.Provider infoProvider;

    /**
     * The dg.Factory argument is stored in a um.Provider field, so it must be usable as a
     * um.Provider.
     */
    public PackInfoProvider(um.Provider listenerProvider, dg.Factory filesProvider, um.Provider outputProvider, um.Provider optionsProvider) {
        this.sourceProvider = listenerProvider;
        this.statesProvider = filesProvider;
        this.chunkProvider = outputProvider;
        this.infoProvider = optionsProvider;
    }

    @Override
    public final Object get() {
        Object source = this.sourceProvider.get();
        bd.k0_2 statesLazy = bd.j0_2.b(this.statesProvider);
        Object extractorImpl = this.chunkProvider.get();
        bd.k0_2 infoLazy = bd.j0_2.b(this.infoProvider);
        // The casts throw ClassCastException if the providers hand back other types.
        return new PackChunkData((PackStatesSource) source, statesLazy, (SliceSource) extractorImpl, infoLazy);
    }
}
