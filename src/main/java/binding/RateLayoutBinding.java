/*
 * Abstract parent holding the five star ImageViews as public final fields. Subclasses find the
 * views and pass them in, so callers reach each star directly, without findViewById.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the rating dialog layout: five star icons, star1 the lowest rating and star5 the
 * highest. The dialog gives all five one click listener and fills the stars up to the clicked one.
 */
public abstract class RateLayoutBinding extends ViewDataBinding {
  public final ImageView star1;

  public final ImageView star2;

  public final ImageView star3;

  public final ImageView star4;

  public final ImageView star5;

  /**
   * Argument order decides which view becomes which star; swapping two arguments swaps their
   * ratings.
   */
  public RateLayoutBinding(Object _bindingComponent, View _root, ImageView star1, ImageView star2,
      ImageView star3, ImageView star4, ImageView star5) {
    // No observable fields are tracked.
    super(0, _root, _bindingComponent);
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
  }
}
