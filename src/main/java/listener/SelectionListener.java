package listener;

/**
 * Receives album choices from the album list. The list's click handling reaches it through its
 * implementation (selector.PictureSelectorCallback), so this type declares no method of its own.
 */
public interface SelectionListener {
}
