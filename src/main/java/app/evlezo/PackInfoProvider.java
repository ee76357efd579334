package app.evlezo;

/** Creates {@link PackChunkData}, resolving two of its providers lazily. */
public final class PackInfoProvider implements bd.Provider {
    public final bd.Provider sourceProvider;
    public final bd.Provider statesProvider;
    public final bd.Provider chunkProvider;
    public final bd.Provider infoProvider;

    /**
     * The four arguments map in order to source, states, chunk and info; the parameter names do
     * not match the fields.
     */
    public PackInfoProvider(bd.Provider listenerProvider, bd.Factory filesProvider, bd.Provider outputProvider, bd.Provider optionsProvider) {
        this.sourceProvider = listenerProvider;
        this.statesProvider = filesProvider;
        this.chunkProvider = outputProvider;
        this.infoProvider = optionsProvider;
    }

    @Override
    public final Object get() {
        Object source = this.sourceProvider.get();
        // States and info are wrapped lazily so they are only resolved when PackChunkData asks;
        // source and chunk are fetched now.
        bd.Lazy statesLazy = bd.Lazies.of(this.statesProvider);
        Object extractorImpl = this.chunkProvider.get();
        bd.Lazy infoLazy = bd.Lazies.of(this.infoProvider);
        return new PackChunkData((PackStatesSource) source, statesLazy, (SliceSource) extractorImpl, infoLazy);
    }
}
