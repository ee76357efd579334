/*
 * Binds a drawing board: a CustomPaintView canvas, three FrameLayouts, six LinearLayout buttons
 * for brush, color, background, eraser, thickness and a bottom bar, two PaintModeView swatches and
 * a brush preview image. It stores only these thirteen view references, fixed at construction, so
 * any link between the buttons and the canvas lives in other code.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.belritro.diarybook.main.widget.paint.CustomPaintView;
import com.belritro.zandroid.image.edit.widget.PaintModeView;

public abstract class PaintBoardBinding
  extends ViewDataBinding
{
  /**
   * Same PaintModeView type as paintColorView, so the two swatches are told apart only by field
   * name.
   */
  public final PaintModeView backgroundColorView;
  public final FrameLayout bottomOperateMoreLayout;
  public final FrameLayout overlayLayout;
  public final LinearLayout painBottomOperateLayout;
  public final LinearLayout paintBackgroundBtn;
  public final LinearLayout paintBrushBtn;
  public final ImageView paintBrushView;
  public final LinearLayout paintColorBtn;
  public final PaintModeView paintColorView;
  public final LinearLayout paintEraserBtn;
  public final FrameLayout paintLayout;
  public final LinearLayout paintThicknessBtn;
  public final CustomPaintView paintView;
  
  /**
   * Thirteen positional arguments in alphabetical field order, among them six LinearLayouts, three
   * FrameLayouts and two PaintModeViews; a swap within one type compiles silently and binds the
   * wrong view.
   */
  public PaintBoardBinding(Object bindingComponent, View root, PaintModeView backgroundColorView, FrameLayout bottomOperateMoreLayout, FrameLayout overlayLayout, LinearLayout painBottomOperateLayout, LinearLayout paintBackgroundBtn, LinearLayout paintBrushBtn, ImageView paintBrushView, LinearLayout paintColorBtn, PaintModeView paintColorView, LinearLayout paintEraserBtn, FrameLayout paintLayout, LinearLayout paintThicknessBtn, CustomPaintView paintView)
  {
    super(0, root, bindingComponent);
    this.backgroundColorView = backgroundColorView;
    this.bottomOperateMoreLayout = bottomOperateMoreLayout;
    this.overlayLayout = overlayLayout;
    this.painBottomOperateLayout = painBottomOperateLayout;
    this.paintBackgroundBtn = paintBackgroundBtn;
    this.paintBrushBtn = paintBrushBtn;
    this.paintBrushView = paintBrushView;
    this.paintColorBtn = paintColorBtn;
    this.paintColorView = paintColorView;
    this.paintEraserBtn = paintEraserBtn;
    this.paintLayout = paintLayout;
    this.paintThicknessBtn = paintThicknessBtn;
    this.paintView = paintView;
  }
}
