/*
 * Mutable record for one drawn shape, with all fields public and no methods. Whatever builds or
 * draws it must keep valid in step with the other fields.
 */
package drawing;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * One drawn stroke or figure, in bitmap coordinates: its tool type (1 eraser, 2 pen, 3 line,
 * 4 arrow, 5 and up figures), start and end points, the path of free strokes and the paint used.
 * valid is false until the shape has something to draw.
 */
public final class Shape {
    public int type;
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public Path path;
    public Paint paint;
    public boolean valid;
}
