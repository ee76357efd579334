/*
 * Shared mutable state for one transfer: a set of files and an atomic completion flag.
 */
package transfer;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Collects the files of a transfer; completed stays true only while every file handed over was
 * the last of its download.
 */
public final class FileCollector {
    public final Set<File> files = new HashSet<>();
    /**
     * It starts true, so a collector that is never given a file counts as complete.
     */
    public final AtomicBoolean completed = new AtomicBoolean(true);
}
