/*
 * Rotation tool whose angle and scale state live in the activity's RotateImageView. The two
 * buttons get listeners built with codes 16 and 14. apply shows a message and runs IndexedTask
 * with code 12 on TaskExecutor. rotateBitmap renders a bitmap into the rectangle the view reports,
 * using the view's current and offset angles. resetRotation zeroes that state, hides the view and
 * returns to page 0.
 */
package com.belritro.zandroid.image.edit.handfragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.IndexedTask;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.image.edit.PhotoEditorActivity;
import com.belritro.zandroid.image.edit.widget.RotateImageView;

import app.ui.handlers.ItemClickListener;
import app.ui.listeners.SettingsClickListener;

import loading.ImageCache;
import executor.TaskExecutor;

public class RotateFragment extends BaseEditFragment {

  /**
   * Used as the source x and y offsets when creating the rotated bitmap.
   */
  public static final int ZERO = 0;
  public View rootView;
  public ImageView confirmButton;
  public ImageView rotateButton;
  public RotateImageView rotateImageView;

  @Nullable
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
          Bundle savedInstanceState) {
    // Inflated against the container without attaching, so the container's layout params apply.
    rootView = inflater.inflate(R.layout.cy, container, false);
    return rootView;
  }

  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    rotateButton = rootView.findViewById(R.id.a0o);
    confirmButton = rootView.findViewById(R.id.u3);
    // Looked up in the activity, not in rootView.
    rotateImageView = requireActivity().findViewById(R.id.a0p);

    // The codes passed to these listeners select what each one does when clicked.
    rotateButton.setOnClickListener(new SettingsClickListener(this, 16));
    confirmButton.setOnClickListener(new ItemClickListener(this, 14));
  }

  @Override
  public final void cancel() {
    resetRotation();
  }

  @Override
  public final void apply() {
    // The message is shown before the background job is queued on TaskExecutor.
    ImageCache.showMessage(getActivity(), getResources().getString(R.string.hc));
    TaskExecutor.getInstance().execute(new IndexedTask(this, 12));
  }

  public final void resetRotation() {
    editor.viewPager.setCurrentItem(0);
    editor.imageView.setVisibility(View.VISIBLE);
    // Rotation state is reset field by field, then invalidate redraws the view before it is
    // hidden.
    rotateImageView.currentRotateAngle = 0.0F;
    rotateImageView.rotateOffsetAngle = 0.0F;
    rotateImageView.choiceScale = 1.0F;
    rotateImageView.bitmapOffsetScale = 0.0F;
    rotateImageView.invalidate();
    rotateImageView.setVisibility(View.GONE);
    if (getActivity() instanceof PhotoEditorActivity) {
      ((PhotoEditorActivity) getActivity()).updateToolbar();
    }
  }

  /**
   * Output size comes from getImageNewRect. The source is rotated by getCurrentRotateAngle into a
   * temporary bitmap, which is then drawn stretched into the output under a canvas scale and a
   * rotation by getRotateOffsetAngle about the centre.
   */
  public final Bitmap rotateBitmap(Bitmap currentBitmap) {
    RectF offsetBitmapRectF = rotateImageView.getImageNewRect();

    Bitmap resultBitmap = Bitmap.createBitmap((int) offsetBitmapRectF.width(),
            (int) offsetBitmapRectF.height(), Bitmap.Config.ARGB_8888);
    //初始化画布
    Canvas canvas = new Canvas(resultBitmap);
    //定义由其左，上，右和下边定义其坐标的矩形 RectF
    RectF resultRect = new RectF(0, 0, offsetBitmapRectF.width(),
            offsetBitmapRectF.height());
    //创建存储旋转图像矩阵信息的对象
    Matrix matrix = new Matrix();
    RectF oldRect = new RectF();
    //将它的值复制到oldRect
    oldRect.set(offsetBitmapRectF);

    // Measures the bounding box of the rect after the offset rotation. For a 400x300 rect, 90°
    // gives bounds of 300x400 and a scale of 300/300 = 1. At 45° both sides are about 495, so the
    // scale is about 495/300 ≈ 1.65.
    matrix.postRotate(rotateImageView.getRotateOffsetAngle());
    matrix.mapRect(oldRect);
    // scale between the rotated bounds and the unrotated image rect
    float scale = (Math.min(oldRect.width(), oldRect.height()
            )) / (Math.min(offsetBitmapRectF.width(), offsetBitmapRectF.height()));

    // The matrix is cleared so that the bitmap rotation below uses only the current angle.
    matrix.reset();
    matrix.postRotate(rotateImageView.getCurrentRotateAngle());
    Bitmap rotateBitmap = Bitmap.createBitmap(currentBitmap, ZERO, ZERO,
            currentBitmap.getWidth(), currentBitmap.getHeight(), matrix, true);
    Rect drawRect = new Rect(0, 0, rotateBitmap.getWidth(),
            rotateBitmap.getHeight());

    canvas.save();
    //固定角度的缩放
    canvas.scale(scale, scale, offsetBitmapRectF.width() / 2, offsetBitmapRectF.height() / 2);
    //绘制旋转角度
    canvas.rotate(rotateImageView.getRotateOffsetAngle(), offsetBitmapRectF.width() / 2, offsetBitmapRectF.height() / 2);
    // The temporary rotated bitmap fills the whole output rect, stretched if its size differs.
    canvas.drawBitmap(rotateBitmap, drawRect, resultRect, null);
    //释放空间
    if (!rotateBitmap.isRecycled()) {
      // The temporary rotated bitmap has already been drawn into resultBitmap, so it is freed
      // immediately.
      rotateBitmap.recycle();
      System.gc();
    }
    return resultBitmap;
  }
}
