/*
 * Client settings holding the log sink that DatabaseContext passes to every logger it creates.
 */
package app.config;

import app.log.LevelLogger;
import app.log.LogSink;

/**
 * Settings of a database client: where its log lines go.
 */
public final class Config {

    public final LogSink logSink;

    /** Logs at info level and above (LevelLogger's default). */
    public Config() {
        this(new LevelLogger());
    }

    public Config(LogSink logSink) {
        this.logSink = logSink;
    }
}
