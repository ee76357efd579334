package app.state;

/**
 * Mutable holder for a position, an item index, and visible and focused flags.
 */
public final class LayoutState {
  public int position;

  public int itemIndex;

  public boolean visible;

  public boolean focused;

  public LayoutState() {}
}
