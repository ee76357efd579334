package downloads;

/** Describes one pack download whose files are handed to a FileCallback. */
public final class DownloadInfo {
}
