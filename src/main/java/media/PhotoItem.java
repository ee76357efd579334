/*
 * An immutable value handed whole to the viewer's pages. Its four fields are public and final, so
 * pages read them directly or through getDisplayPath.
 */
package media;

import java.io.Serializable;

/**
 * One picture (type 1) or video (type 2) shown in the photo viewer: the path or uri to show it
 * from and its size in pixels. Passed to the viewer's pages as a Serializable argument.
 */
public final class PhotoItem implements Serializable {
  /**
   * Fixed explicitly, so Java serialization does not derive the id from the class layout.
   */
  private static final long serialVersionUID = 1L;

  public final String path;
  public final int type;
  public final int width;
  public final int height;

  public PhotoItem(String path, int type, int width, int height) {
    this.path = path;
    this.type = type;
    this.width = width;
    this.height = height;
  }

  /** What to load the picture or video from: the path or uri given. */
  public String getDisplayPath() {
    return path;
  }
}
