/*
 * Drawing tool that connects the activity's CustomPaintView to four toolbar buttons. The first
 * three (brushButton, penButton, markerButton) each toggle an option panel: showModePanel switches
 * one shared RecyclerView to mode 1, 2 or 3 and restores that mode's saved selection.
 * eraserToggleButton flips eraserEnabled, and every click pushes that flag to the paint view.
 * apply copies the painted bitmap into the editor, and both apply and cancel finish in closePanel,
 * which recycles the paint view's bitmaps and hides it.
 */
package com.belritro.zandroid.image.edit.handfragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.paint.PaintOptionAdapter;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.image.edit.PhotoEditorActivity;
import com.belritro.zandroid.image.edit.widget.CustomPaintView;
import com.belritro.zandroid.image.edit.widget.PaintModeView;

import paint.PaintModeAdapter;

public class PaintFragment extends BaseEditFragment implements View.OnClickListener, PaintModeAdapter.Listener {
  public CustomPaintView paintView;
  public PaintModeView modeView;
  public View rootView;
  public View toolbar;
  public RecyclerView modeList;
  public PaintModeAdapter modeAdapter;

  public View brushButton;
  public ImageView previewImage;
  public View penButton;
  public View markerButton;
  public View eraserToggleButton;
  /**
   * Pushed to paintView.setEraser at the end of every onClick.
   */
  public boolean eraserEnabled = false;
  /**
   * Last mode given to showModePanel: 1, 2 or 3.
   */
  public int currentMode;
  public boolean wasSelected = false;
  public boolean tracking = false;

  /**
   * Saved adapter positions for modes 1, 2 and 3, restored as selectedPosition each time
   * showModePanel opens that mode.
   */
  public int savedSizeSmall = 0;
  public int savedSizeMedium = 0;
  public int savedSizeLarge = 0;

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The paint view comes from the activity, not from rootView; setPaintFragment gives it a
    // reference back to this fragment.
    paintView = getActivity().findViewById(R.id.gz);
    paintView.setPaintFragment(this);
    brushButton = rootView.findViewById(R.id.x9);
    previewImage = rootView.findViewById(R.id.x_);
    penButton = rootView.findViewById(R.id.xa);
    markerButton = rootView.findViewById(R.id.xf);
    eraserToggleButton = rootView.findViewById(R.id.xc);

    modeView = rootView.findViewById(R.id.xb);
    // The option list (shapes, colours or widths) is shown in the editor's panel by showModePanel.
    modeList = new RecyclerView(requireContext());
    modeList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
    modeAdapter = new PaintOptionAdapter(this);
    modeList.setAdapter(modeAdapter);
    // The adapter's first colour is the starting stroke colour for both views, so colors must not
    // be empty.
    paintView.setColor(((PaintOptionAdapter) modeAdapter).colors.get(0));
    modeView.setPaintStrokeColor(((PaintOptionAdapter) modeAdapter).colors.get(0));

    brushButton.setOnClickListener(this);
    penButton.setOnClickListener(this);
    markerButton.setOnClickListener(this);
    eraserToggleButton.setOnClickListener(this);
  }

  @Override
  public final void onClick(View view) {
    // Tapping a selected button closes its panel; otherwise the button opens its mode. The
    // selectButton indices are child positions in brushButton's parent, so the layout order of the
    // four buttons must match 0 to 3.
    if (view.getId() == R.id.x9) {
      if (view.isSelected()) {
        deselectAll();
        editor.container.setVisibility(View.GONE);
      } else {
        showModePanel(1);
        selectButton(0);
      }
      // Choosing the first or second button always turns the eraser off.
      eraserEnabled = false;
    } else if (view.getId() == R.id.xa) {
      if (view.isSelected()) {
        deselectAll();
        editor.container.setVisibility(View.GONE);
      } else {
        showModePanel(2);
        selectButton(1);
      }
      eraserEnabled = false;
    } else if (view.getId() == R.id.xf) {
      // markerButton leaves eraserEnabled as it is. When its panel closes with the eraser on,
      // child 3 is re-selected so the eraser button stays highlighted.
      if (view.isSelected()) {
        deselectAll();
        editor.container.setVisibility(View.GONE);
        if (eraserEnabled){
          selectButton(3);
        }
      } else {
        showModePanel(3);
        selectButton(2);
      }
    } else if (view.getId() == R.id.xc) {
      // Toggles the eraser and hides the option panel whichever way it goes.
      if (eraserEnabled) {
        eraserEnabled = false;
        deselectAll();
      }else {
        eraserEnabled = true;
        selectButton(3);
      }
       editor.container.setVisibility(View.GONE);
    }
    paintView.setEraser(eraserEnabled);
  }

  @Override
  public final void cancel() {
    closePanel();
  }

  @Override
  public final void apply() {
    editor.container.setVisibility(View.GONE);
    try {
      // A copy is made before paintView.recycleBitmaps runs below, so the editor gets its own
      // bitmap.
      Bitmap bitmap1 = paintView.getPaintBit();
      Bitmap bitmap = bitmap1.copy(Bitmap.Config.ARGB_8888, true);
      editor.setEditBitmap(bitmap);
    } catch (Exception e) {
      e.printStackTrace();
    } catch (OutOfMemoryError e) {
      System.gc();
    }
    paintView.recycleBitmaps();
    closePanel();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
  }

  /**
   * Shared ending for apply and cancel: it hides the panel and paint view, shows the main image,
   * returns to page 0 and refreshes the toolbar.
   */
  public final void closePanel() {
    editor.container.setVisibility(View.GONE);
    editor.viewPager.setCurrentItem(0);
    editor.imageView.setVisibility(View.VISIBLE);
    paintView.recycleBitmaps();
    paintView.setVisibility(View.GONE);
    if (getActivity() instanceof PhotoEditorActivity) {
      ((PhotoEditorActivity) getActivity()).updateToolbar();
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
          Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.cx, null);
    return rootView;
  }

  public final void selectButton(int index) {
    // Highlights one child of the button row and clears the others.
    ViewGroup container = (ViewGroup) brushButton.getParent();
    for (int i = 0; i < container.getChildCount(); i++) {
      View child = container.getChildAt(i);
      if (i == index) {
        child.setSelected(true);
      }else {
        child.setSelected(false);
      }
    }
  }

  public final void deselectAll() {
    ViewGroup container = (ViewGroup) brushButton.getParent();
    for (int i = 0; i < container.getChildCount(); i++) {
      View child = container.getChildAt(i);
      child.setSelected(false);
    }
  }

  public final void showModePanel(int i) {
    // Measures the toolbar once if layout has not given it a height yet.
    if (toolbar.getMeasuredHeight() == 0) {
      toolbar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }
    currentMode = i;
    // Mode and selection are set on the adapter before notifyDataSetChanged, so rebinding uses the
    // new mode's items and position.
    modeAdapter.mode = i;
    if (1 == i) {
      modeAdapter.selectedPosition = savedSizeSmall;
    } else if (2 == i) {
      modeAdapter.selectedPosition = savedSizeMedium;
    } else if (3 == i) {
      modeAdapter.selectedPosition = savedSizeLarge;
    }
    // Moves the shared list into the toolbar only when it is elsewhere, first detaching it from
    // any other parent and clearing the toolbar.
    if (modeList.getParent() != toolbar && toolbar instanceof ViewGroup) {
      if (modeList.getParent() != null) ((ViewGroup) modeList.getParent()).removeView(modeList);
      ((ViewGroup) toolbar).removeAllViews();
      ((ViewGroup) toolbar).addView(modeList);
    }
    // Clears the list's current child views before the adapter rebinds them.
    modeList.removeAllViews();
    modeAdapter.notifyDataSetChanged();
    editor.container.setVisibility(View.VISIBLE);
  }
}
