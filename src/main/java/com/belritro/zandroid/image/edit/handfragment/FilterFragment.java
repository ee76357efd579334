/*
 * Shows a strip of filter thumbnails built from the editor's bitmap and previews the tapped filter
 * on the editor's image view. Thumbnail 0 is the unfiltered original, and thumbnails 1 to 18 take
 * their labels from filterNames and their filter chain from applyFilter. A tap copies
 * editor.bitmap and renders it off the main thread in FilterTask, which stores the result in
 * filteredBitmap and displays it. Thumbnail 18 also shows the editor panel with a SeekBar whose
 * listener re-renders using its progress. apply hands filteredBitmap to the editor, cancel drops
 * it, and both end in resetThumbnailSelection.
 */
package com.belritro.zandroid.image.edit.handfragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import density.DensityUtils;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.image.edit.PhotoEditorActivity;
import com.belritro.zandroid.image.edit.filter.gpuimage.GpuImageRenderer;

import events.ThumbnailFilterEvent;
import loading.ImageCache;
import executor.TaskExecutor;

import java.io.InputStream;
import java.util.ArrayList;

import filters.BlurFilter;
import filters.BlurUpdateTask;
import filters.ColorLookupFilter;
import filters.ColorMatrixFilter;
import filters.ContrastFilter;
import filters.CurveFilter;
import filters.ExtraEffectFilter;
import app.imagefilter.FilterGroup;
import filters.OverlayFilter;
import filters.PresetEffectFilter;
import filters.TextureBlendFilter;
import filters.VignetteFilter;

public class FilterFragment extends BaseEditFragment {
  /**
   * Used both as the original thumbnail's index and as the start of the selection loop.
   */
  public static final int ZERO = 0;
  public SeekBar seekBar;
  public LinearLayout thumbnailContainer;
  /**
   * Latest result from FilterTask, owned by this fragment: it is recycled when a newer result
   * replaces it or in onDestroy. It is null whenever nothing has been rendered since the last
   * reset.
   */
  public Bitmap filteredBitmap;
  /**
   * The bitmap now on screen; it is editor.bitmap itself while the original is shown, which is how
   * apply detects that there is nothing to commit.
   */
  public Bitmap currentBitmap;
  public View rootView;

  /**
   * Labels for thumbnails 1..n, so thumbnail i reads filterNames.get(i - 1); it is filled in
   * onCreate, before onActivityCreated builds the strip.
   */
  public final ArrayList<String> filterNames = new ArrayList<>();

  @Override
  public final void cancel() {
    resetThumbnailSelection();
  }

  @Override
  public final void apply() {
    // Nothing to commit when the original is displayed or no filter has finished rendering, so it
    // only resets.
    if (currentBitmap == editor.bitmap || filteredBitmap == null){
      resetThumbnailSelection();
      return;
    }
    // The editor takes this bitmap; resetThumbnailSelection then nulls the field, so onDestroy
    // will not recycle the bitmap the editor now holds.
    editor.setEditBitmap(filteredBitmap);
    resetThumbnailSelection();
  }

  /**
   * Returns the preview to editor.bitmap, drops the reference to filteredBitmap without recycling
   * it, pages back to 0, re-enables zoom, hides the panel and refreshes the toolbar.
   */
  public final void resetThumbnailSelection() {
    currentBitmap = editor.bitmap;
    filteredBitmap = null;
    editor.imageView.setImageBitmap(currentBitmap);
    editor.viewPager.setCurrentItem(0);
    editor.imageView.setScaleEnabled(true);
    editor.container.setVisibility(View.GONE);
    if (getActivity() instanceof PhotoEditorActivity) {
      ((PhotoEditorActivity) getActivity()).updateToolbar();
    }
  }


  @Nullable
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
          Bundle savedInstanceState) {
    // Inflated without a parent; the hosting container attaches the returned view.
    rootView = inflater.inflate(R.layout.cu, null);
    return rootView;
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // thumbnails
    LinearLayout container = rootView.findViewById(R.id.n1);
    thumbnailContainer = container;

    // SeekBar
    SeekBar seekBar = new SeekBar(getContext());
    this.seekBar = seekBar;

    // LayoutParams -> setGravity
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.gravity = Gravity.CENTER_VERTICAL;

    // Filter Thumbnails
    container.removeAllViews();

    // Thumbnail bound of 48 dp in pixels, e.g. 144 px at density 3.
    int maxSize = DensityUtils.dpToPx(requireContext(), 48);
    // One extra slot for the original; with 18 names this gives 19 thumbnails, indices 0 to 18.
    int count = filterNames.size() + 1;

    for (int index = 0; index < count; index++) {

      // inflate thumbnail
      View thumbnailLayout = getLayoutInflater().inflate(R.layout.cv, container, false);
      ImageView thumbnailImage = thumbnailLayout.findViewById(R.id.n2);
      TextView thumbnailText = thumbnailLayout.findViewById(R.id.n3);

      // create thumbnail bitmap (max 48dp)
      Bitmap preview = editor.bitmap;

      // resize thumbnail dimensions to fit into max bounds
      int w = preview.getWidth(), h = preview.getHeight();
      boolean needResize = false;
      // Fits the preview inside maxSize while keeping aspect ratio. With maxSize 144, a 1000x500
      // image becomes 144x72 (h = (int)(500 * 0.144)), and a 500x1000 image becomes 72x144. A
      // square 1000x1000 image takes the else branch and becomes 144x144.
      if (w > maxSize || h > maxSize) {
        needResize = true;

        if (w > h && w > maxSize) {
          h = (int) (h * ((float) maxSize / w));
          w = maxSize;
        } else {
          w = (int) (w * ((float) maxSize / h));
          h = maxSize;
        }
      }
      // resize preview bitmap
      if (needResize) {
        // Without scaling, preview is editor.bitmap itself, not a copy.
        preview = Bitmap.createScaledBitmap(preview, w, h, true);
      }
      thumbnailImage.setImageBitmap(preview);

      // set filter name
      String filterName = index == 0 ? getString(R.string.h7) : filterNames.get(index - 1);
      thumbnailText.setText(filterName);

      // add thumbnail
      container.addView(thumbnailLayout, layoutParams);

      // Tag ThumbnailView -> int index (position)
      thumbnailLayout.setTag(index);
      thumbnailLayout.setOnClickListener(new ThumbnailClickListener());

      // apply Filter to Thumbnail (in background)
      TaskExecutor.getInstance().execute(new ThumbnailFilterEvent(this, preview, index, thumbnailImage));
    }
    // select first thumbnail
    container.getChildAt(0).setSelected(true);
  }

  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Cleared first so that running onCreate again does not append a second set of labels "L1" to
    // "L18".
    filterNames.clear();
    // 18 labels give thumbnail indices up to 18, the index onClick treats as the adjustable one.
    for (int i = 0; i < 18; i++) {
      filterNames.add("L" + (i + 1));
    }
  }

  @Override
  public final void onDestroy() {
    // Frees a rendered preview that was never committed; after apply the field is already null.
    if (filteredBitmap != null && !filteredBitmap.isRecycled()){
      filteredBitmap.recycle();
    }
    super.onDestroy();
  }

  /**
   * Handles taps on a thumbnail: it sets the panel and SeekBar for that index, moves the selection
   * highlight, and shows the original or starts a FilterTask.
   */
  public final class ThumbnailClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
      int index = (int) v.getTag();
      // Thumbnail 18 maps to the blur case in applyFilter, so the panel is shown with a 0 to 25
      // SeekBar and a listener bound to this index.
      if (index == 18) {
        editor.container.setVisibility(View.VISIBLE);
        if (index == 18) {
          seekBar.setMax(25);
          seekBar.setProgress(1);
        } else {
          editor.container.setVisibility(View.GONE);
        }
        seekBar.setOnSeekBarChangeListener(new FilterSeekBarListener(FilterFragment.this, index));
      } else {
        editor.container.setVisibility(View.GONE);
      }

      // Highlights only the tapped child, since tags match child positions.
      for (int i = ZERO; i < thumbnailContainer.getChildCount(); i++) {
        View view = thumbnailContainer.getChildAt(i);
        if (i == index) {
          view.setSelected(true);
        } else {
          view.setSelected(false);
        }
      }
      // The original needs no rendering; it is shown directly and no task starts.
      if (index == ZERO) {
        editor.imageView.setImageBitmap(editor.bitmap);
        currentBitmap = editor.bitmap;
      } else {
        // A mutable copy keeps filtering off editor.bitmap. Progress -1 is clamped to 0 by the
        // blur case, so the first tap on thumbnail 18 renders blur size 0 until the SeekBar is
        // released.
        Bitmap currentBitmap = editor.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        FilterTask task = new FilterTask(currentBitmap, -1);
        task.execute(index);
      }
    }
  }

  /**
   * Runs inside FilterTask.doInBackground. It loads the input into a new GpuImageRenderer, sets
   * one filter or filter group chosen by index, and returns getFilteredBitmap. Index 0 returns the
   * input object unchanged, and the default case sets no filter.
   */
  public final Bitmap applyFilter(Bitmap currentBitmap, int progress, int index) {
    GpuImageRenderer gpuImage = new GpuImageRenderer(getContext());
    gpuImage.setImage(currentBitmap);

    switch (index) {
      case 0:
        // Returns the same bitmap it was given, without rendering.
        return currentBitmap;
      case 1:
        gpuImage.setFilter(loadPngLut("image/filter/l1.png"));
        break;
      case 2:
        gpuImage.setFilter(loadJpgLut("image/filter/l2.jpg"));
        break;
      case 3:
        gpuImage.setFilter(loadPngLut("image/filter/l3.png"));
        break;
      case 4:
        // Case 4 combines a tone curve and an overlay texture in one FilterGroup; cases 6 and 14
        // follow the same pattern.
        FilterGroup lineGroupFilter = new FilterGroup();
        CurveFilter l4_tc = loadCurveAsset("image/filter/l4_tc.acv");
        OverlayFilter l4_ob = loadWebpLut("image/filter/l4_ob.webp");
        lineGroupFilter.addFilter(l4_tc);
        lineGroupFilter.addFilter(l4_ob);
        gpuImage.setFilter(lineGroupFilter);
        break;
      case 5:
        gpuImage.setFilter(loadCurveAsset("image/filter/l5_tc.acv"));
        break;
      case 6:
        FilterGroup lineGroupFilter1 = new FilterGroup();
        CurveFilter l6_tc = loadCurveAsset("image/filter/l6_tc.acv");
        OverlayFilter l6_ob = loadWebpLut("image/filter/l6_ob.webp");
        lineGroupFilter1.addFilter(l6_tc);
        lineGroupFilter1.addFilter(l6_ob);
        gpuImage.setFilter(lineGroupFilter1);
        break;
      case 7:
        gpuImage.setFilter(loadJpgLut("image/filter/l7.jpg"));
        break;
      case 8:
        gpuImage.setFilter(loadJpgLut("image/filter/l8.jpg"));
        break;
      case 9:
        ContrastFilter contrastFilter = new ContrastFilter();
        // The value is stored in the field and also pushed to the shader uniform through setFloat.
        contrastFilter.contrast = 1.9f;
        contrastFilter.setFloat(1.9f, contrastFilter.contrastLocation);
        gpuImage.setFilter(contrastFilter);
        break;
      case 10:
        gpuImage.setFilter(loadPngLut("image/filter/l10.png"));
        break;
      case 11:
        // Vignette centred at (0.5, 0.5) with a black colour and a 0.25 parameter.
        gpuImage.setFilter(new VignetteFilter(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.25f));
        break;
      case 12:
        gpuImage.setFilter(loadJpgLut("image/filter/l12.png"));
        break;
      case 13:
        gpuImage.setFilter(loadJpgLut("image/filter/l13.png"));
        break;
      case 14:
        FilterGroup lineGroupFilter2 = new FilterGroup();
        ContrastFilter l14_co = new ContrastFilter();
        l14_co.contrast = 0.0f;
        l14_co.setFloat(0.0f, l14_co.contrastLocation);
        CurveFilter l14_tc = loadCurveAsset("image/filter/l14_tc.acv");
        // Reuses the overlay asset from case 4.
        OverlayFilter l14_ob = loadWebpLut("image/filter/l4_ob.webp");
        lineGroupFilter2.addFilter(l14_co);
        lineGroupFilter2.addFilter(l14_tc);
        lineGroupFilter2.addFilter(l14_ob);
        gpuImage.setFilter(lineGroupFilter2);
        break;
      case 15:
        gpuImage.setFilter(loadJpgLut("image/filter/l15.jpg"));
        break;
      case 16:
        gpuImage.setFilter(new PresetEffectFilter());
        break;
      case 17:
        // The middle row holds the standard luma weights 0.299/0.587/0.114. The red row is the
        // same weights times 1.2 (0.3588 = 0.299 * 1.2), and the blue row is times 0.8, giving a
        // warm-tinted monochrome.
        ColorMatrixFilter grayscaleFilter = new ColorMatrixFilter(new float[]{
                0.3588f, 0.7044f, 0.1368f, 0f,
                0.299f, 0.587f, 0.114f, 0f,
                0.2392f, 0.4696f, 0.0912f, 0f,
                0f, 0f, 0f, 1f
        });
        gpuImage.setFilter(grayscaleFilter);
        break;
      case 18:
        BlurFilter blur = new BlurFilter();
        // Negative progress, such as the -1 from a thumbnail tap, becomes 0.
        blur.blurSize = progress < 0 ? 0 : progress;
        blur.runOnDraw(new BlurUpdateTask(blur));
        gpuImage.setFilter(blur);
        break;
      case 19:
        gpuImage.setFilter(new ExtraEffectFilter());
        break;
      default:
        break;
    }

    return gpuImage.getFilteredBitmap();
  }

  /**
   * On any exception the stack trace is printed and a CurveFilter with no loaded curve is still
   * returned, so rendering goes on.
   */
  public final CurveFilter loadCurveAsset(String path) {
    CurveFilter curve = new CurveFilter();
    try {
      InputStream assetStream = requireContext().getAssets().open(path);
      curve.loadCurve(assetStream);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return curve;
  }

  /**
   * The three bitmap loaders share one pattern: decode an asset and pass it to setBitmap. If
   * opening fails, an unconfigured filter is returned, and a failed decode passes null to
   * setBitmap.
   */
  public final OverlayFilter loadWebpLut(String path) {
    OverlayFilter lut = new OverlayFilter();
    try {
      InputStream inputStream = requireContext().getAssets().open(path);
      Bitmap overlayBitmap = null;
      if (inputStream != null) {
        overlayBitmap = BitmapFactory.decodeStream(inputStream);
      }
      lut.setBitmap(overlayBitmap);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return lut;
  }

  /**
   * Also used for .png paths in cases 12 and 13; BitmapFactory detects the format from the data,
   * not the extension.
   */
  public final ColorLookupFilter loadJpgLut(String path) {
    ColorLookupFilter lut = new ColorLookupFilter();
    try {
      InputStream inputStream = requireContext().getAssets().open(path);
      Bitmap overlayBitmap = null;
      if (inputStream != null) {
        overlayBitmap = BitmapFactory.decodeStream(inputStream);
      }
      lut.setBitmap(overlayBitmap);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return lut;
  }

  public final TextureBlendFilter loadPngLut(String path) {
    TextureBlendFilter lut = new TextureBlendFilter();
    try {
      InputStream inputStream = requireContext().getAssets().open(path);
      Bitmap overlayBitmap = null;
      if (inputStream != null) {
        overlayBitmap = BitmapFactory.decodeStream(inputStream);
      }
      lut.setBitmap(overlayBitmap);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return lut;
  }

  /**
   * Renders one filter index on a background thread. The input bitmap and SeekBar progress are
   * fixed at construction, and the index is passed to execute.
   */
  public final class FilterTask extends AsyncTask<Integer, Void, Bitmap> {

    public final Bitmap apply;
    public final int seekProgress;

    public FilterTask(Bitmap current, int progress) {
      apply = current;
      seekProgress = progress;
    }

    @Override
    public final void onPreExecute() {
      super.onPreExecute();
      // Every finish or cancel path below calls ImageCache.dismiss, so each show is paired with a
      // dismiss.
      ImageCache.show(getActivity());
    }

    @Override
    public final Bitmap doInBackground(Integer... params) {
      int filterIndex = params[0];
      return applyFilter(apply, seekProgress, filterIndex);
    }

    // update main thread
    @Override
    public final void onPostExecute(Bitmap result) {
      super.onPostExecute(result);
      ImageCache.dismiss();
      // A null result leaves the current preview as it is. Otherwise the previous uncommitted
      // result is recycled before the new one replaces it, so only one rendered preview is held at
      // a time.
      if (result != null) {
        if (filteredBitmap != null && !filteredBitmap.isRecycled()){
          filteredBitmap.recycle();
        }
        filteredBitmap = result;
        editor.imageView.setImageBitmap(filteredBitmap);
        currentBitmap = filteredBitmap;
      }
    }

    @Override
    public final void onCancelled() {
      super.onCancelled();
      ImageCache.dismiss();
    }

    @Override
    public final void onCancelled(Bitmap s) {
      super.onCancelled(s);
      ImageCache.dismiss();
    }
  }
}
