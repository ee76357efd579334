/*
 * Sets up a filter-editing session for one image. The input is copied into a mutable ARGB_8888
 * bitmap, and seven filters are made from FilterTools.createFilter codes and combined into a
 * FilterGroup. The copy is then loaded into a GpuImageRenderer. selectFilter later wraps one of
 * those filters in a FilterAdjuster.
 */
package app.imageedit;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

import com.belritro.zandroid.image.edit.filter.gpuimage.GpuImageRenderer;

import app.filtertools.FilterTools;
import app.imagefilter.FilterGroup;
import app.imagefilter.ImageFilter;

public final class FilterEditor {

  public final ArrayList<ImageFilter> filters = new ArrayList<>();
  public final FilterGroup filterChain;
  public final Bitmap originalBitmap;
  public final Context context;

  public GpuImageRenderer gpuImage;
  public FilterTools.FilterAdjuster selectedFilter;


  public FilterEditor(Context context, Bitmap image) {
    // Copying leaves the caller's bitmap as it was.
    this.originalBitmap = image.copy(Bitmap.Config.ARGB_8888, true);
    this.context = context;
    this.filters.add(FilterTools.createFilter(15));
    this.filters.add(FilterTools.createFilter(11));
    this.filters.add(FilterTools.createFilter(1));
    this.filters.add(FilterTools.createFilter(13));
    this.filters.add(FilterTools.createFilter(21));
    this.filters.add(FilterTools.createFilter(3));
    this.filters.add(FilterTools.createFilter(16));
    this.filterChain = new FilterGroup(filters);

    if (this.gpuImage == null) {
      this.gpuImage = new GpuImageRenderer(context);
    }
    this.gpuImage.setImage(originalBitmap);
  }

  public void selectFilter(int index) {
    // index must be 0 to 6, the positions filled in the constructor, or ArrayList.get throws; each
    // call replaces the previous adjuster.
    selectedFilter = new FilterTools.FilterAdjuster(filters.get(index));
  }
}
