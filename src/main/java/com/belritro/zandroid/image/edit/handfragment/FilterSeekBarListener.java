/*
 * Re-renders the blur thumbnail when the user releases the SeekBar, starting a new FilterTask from
 * a fresh copy of the editor's bitmap with the current progress as blur size; changes made while
 * dragging are ignored.
 */
package com.belritro.zandroid.image.edit.handfragment;

import android.graphics.Bitmap;
import android.widget.SeekBar;

public final class FilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final FilterFragment fragment;
    public final int thumbnailIndex;

    public FilterSeekBarListener(FilterFragment fragment, int thumbnailIndex){
      this.fragment = fragment;
      this.thumbnailIndex = thumbnailIndex;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
      // Copying every time makes each render start from the unedited image rather than from the
      // previous blurred result.
      Bitmap bitmap = fragment.editor.bitmap.copy(Bitmap.Config.ARGB_8888, true);
      // Qualified creation is needed because FilterTask is an inner class of FilterFragment.
      FilterFragment.FilterTask task = fragment.new FilterTask(bitmap, seekBar.getProgress());
      task.execute(thumbnailIndex);
    }
  }
