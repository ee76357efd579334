/*
 * Context shared by the parts of a database client; it creates tagged loggers over the config's
 * log sink.
 */
package app.database;

import app.config.Config;
import app.log.TaggedLogger;

/**
 * What the parts of a database client share: its config, and loggers tagged by component name.
 */
public final class DatabaseContext {

    public Config config;

    public DatabaseContext(Config config) {
        this.config = config;
    }

    /** A logger writing to the config's log sink under [component]. */
    public TaggedLogger getLogger(String component) {
        // The config is read on every call, so after it is replaced only loggers created later use
        // the new sink; each call returns a new logger.
        return new TaggedLogger(config.logSink, component, null);
    }
}
