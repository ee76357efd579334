package media;

/**
 * A media loader that buffers ahead of playback and can be asked to load more. Positions are in
 * microseconds; Long.MIN_VALUE means the end of the media has been reached.
 */
public interface BufferedLoader {
  /** Whether the loader is loading now. */
  boolean isLoading();

  /** Where the next load would start, or Long.MIN_VALUE when all is loaded. */
  long getNextLoadPosition();

  /** Asks the loader to continue; returns whether it made progress. */
  boolean continueLoading(long positionUs);

  /** How far the media is buffered, or Long.MIN_VALUE when all is buffered. */
  long getBufferedPosition();

  /** Lets the loader drop buffered media past what it still needs. */
  void reevaluateBuffer(long positionUs);
}
