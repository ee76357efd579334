/*
 * Drives a seven-option image adjustment panel: tapping an option maps it to a filter in a
 * FilterEditor, wires one SeekBar whose moves re-render the filter chain into a preview on the
 * editor's image view, and remembers each option's bar position. Apply renders the chain once onto
 * the editor's current bitmap and passes the result to setEditBitmap, unless every remembered
 * position is still 50, the starting value; cancel only resets. resetEditor puts the editor's
 * bitmap back, hides the container, returns the pager to page 0 and recycles the working bitmaps.
 * onCreateView must run before onActivityCreated, which sizes the option views it found.
 */
package com.belritro.zandroid.image.edit.handfragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.window.layout.i_2;

import app.display.ScreenUtils2;
import app.imageedit.FilterEditor;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.image.edit.ImageEditMainFragment;
import com.belritro.zandroid.image.edit.PhotoEditorActivity;
import com.belritro.zandroid.image.edit.filter.gpuimage.GpuImageRenderer;

public class AdjustFragment extends BaseEditFragment implements View.OnClickListener {

    /**
     * The seven option views map to indices 0 to 6 in onClick and showAdjustment; selectOption
     * indexes the children of firstOptionView's parent, so these views must sit in that parent in
     * this same order.
     */
    public View firstOptionView;
    public View secondOptionView;
    public View thirdOptionView;
    public View fourthOptionView;
    public View fifthOptionView;
    public View sixthOptionView;
    public View seventhOptionView;
    /**
     * Made in code by onCreateView; showAdjustment replaces its listener and sets its progress on
     * every option tap.
     */
    public SeekBar progressSeekBar;
    public FilterEditor adjustEditor;
    public View rootView;
    /**
     * Bar positions per option, written only when a drag ends; 50 is the starting value, and
     * onApplyEdit treats all seven at 50 as no change.
     */
    public int firstProgress = 50;
    public int secondProgress = 50;
    public int thirdProgress = 50;
    public int fourthProgress = 50;
    public int fifthProgress = 50;
    public int sixthProgress = 50;
    public int seventhProgress = 50;
    /**
     * Last bitmap rendered by the seek bar listener; resetEditor recycles it and sets it to null.
     */
    public Bitmap previewBitmap;

    @Override
    public final void onCancelEdit() {
        resetEditor();
    }

    @Override
    public final void onApplyEdit() {
        // With every position still 50 nothing is rendered and only the reset runs; if, say, only
        // thirdProgress is 70, the else branch renders the chain.
        if (firstProgress == 50 && secondProgress == 50 && thirdProgress == 50 && fourthProgress == 50
                && fifthProgress == 50 && sixthProgress == 50 && seventhProgress == 50) {
            resetEditor();
        } else {
            FilterEditor filterEditor = this.adjustEditor;
            Bitmap currentBitmap = this.editorFragment.bitmap;
            // Creates the renderer on first use so the calls below never see a null gpuImage.
            if (filterEditor.gpuImage == null) {
                filterEditor.gpuImage = new GpuImageRenderer(filterEditor.context);
            }
            // Renders the chain onto editorFragment.bitmap rather than reusing previewBitmap, so
            // the result is built from the editor's current image.
            filterEditor.gpuImage.setImage(currentBitmap);
            filterEditor.gpuImage.setFilter(filterEditor.filterChain);
            currentBitmap = filterEditor.gpuImage.getFilteredBitmap();
            this.editorFragment.setEditBitmap(currentBitmap);
            // Reset runs after setEditBitmap, so the container closes and the preview is recycled
            // only once the result has been handed over.
            this.resetEditor();
        }
    }

    /**
     * 重置编辑器并释放资源
     */
    public final void resetEditor() {
        ImageEditMainFragment fragment = this.editorFragment;
        // Puts editorFragment.bitmap back on the image view before the preview is recycled below,
        // so the view is not left showing a recycled bitmap.
        fragment.imageView.setImageBitmap(fragment.bitmap);
        this.editorFragment.viewPager.setCurrentItem(0);
        this.editorFragment.imageView.setScaleEnabled(true);
        this.editorFragment.container.setVisibility(View.GONE);

        // Only a PhotoEditorActivity host gets its toolbar refreshed; other hosts are skipped.
        if (this.getActivity() instanceof PhotoEditorActivity) {
            ((PhotoEditorActivity) this.getActivity()).updateToolbar();
        }
        // Both checks skip null and already recycled bitmaps, so two resets in a row do not
        // recycle the same bitmap twice.
        Bitmap originalBitmap = this.adjustEditor.originalBitmap;
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            originalBitmap.recycle();
        }
        if (this.previewBitmap != null && !this.previewBitmap.isRecycled()) {
            this.previewBitmap.recycle();
            this.previewBitmap = null;
        }
        // Requests a collection after releasing the bitmaps; the runtime may ignore it.
        System.gc();
    }

    /**
     * 选中指定位置的选项
     */
    public final void selectOption(int position) {
        // Marks the child at position as selected and every other child of the options' shared
        // parent as unselected; a position of -1 or past the end leaves all unselected.
        ViewGroup container = (ViewGroup) firstOptionView.getParent();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            child.setSelected(i == position);
        }
    }

    /**
     * 清除所有选项的选中状态
     */
    public final void clearSelection() {
        // Same walk as selectOption, but every child of that parent ends unselected.
        ViewGroup container = (ViewGroup) firstOptionView.getParent();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            child.setSelected(false);
        }
    }

    /**
     * 显示调整界面并设置进度监听器
     */
    public final void showAdjustment(final int adjustType) {
        // Shows the container first; the switch then maps panel index to filter index: 0 selects
        // filter 1, 1 selects 2, 2 selects 0, and 3 to 6 select the same number, while any other
        // value selects nothing.
        editorFragment.container.setVisibility(View.VISIBLE);
        switch (adjustType) {
            case 0:
                adjustEditor.selectFilter(1);
                break;
            case 1:
                adjustEditor.selectFilter(2);
                break;
            case 2:
                adjustEditor.selectFilter(0);
                break;
            case 3:
                adjustEditor.selectFilter(3);
                break;
            case 4:
                adjustEditor.selectFilter(4);
                break;
            case 5:
                adjustEditor.selectFilter(5);
                break;
            case 6:
                adjustEditor.selectFilter(6);
                break;
        }
        // Each call installs a fresh listener, so the previous option's listener, and the
        // adjustType it captured, stop receiving events.
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Bitmap adjustedBitmap;
                FilterEditor editor = adjustEditor;
                // Re-applies the filter chain before adjusting the selected filter's parameter,
                // then renders; each progress step yields a new bitmap that becomes both the
                // displayed image and previewBitmap.
                editor.gpuImage.setFilter(editor.filterChain);
                app.filtertools.FilterTools.FilterAdjuster.AdjustParamSetter adjustParamSetter = editor.selectedFilter.paramSetter;
                // A selected filter with no param setter still renders, just unchanged by the bar.
                if (adjustParamSetter != null) {
                    adjustParamSetter.adjust(progress);
                }
                adjustedBitmap = editor.gpuImage.getFilteredBitmap();
                editorFragment.imageView.setImageBitmap(adjustedBitmap);
                previewBitmap = adjustedBitmap;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Positions are stored only when a drag ends, under the adjustType captured when
                // this listener was made; the setProgress calls below store nothing.
                switch (adjustType) {
                    case 0:
                        firstProgress = seekBar.getProgress();
                        break;
                    case 1:
                        secondProgress = seekBar.getProgress();
                        break;
                    case 2:
                        thirdProgress = seekBar.getProgress();
                        break;
                    case 3:
                        fourthProgress = seekBar.getProgress();
                        break;
                    case 4:
                        fifthProgress = seekBar.getProgress();
                        break;
                    case 5:
                        sixthProgress = seekBar.getProgress();
                        break;
                    case 6:
                        seventhProgress = seekBar.getProgress();
                        break;
                }
            }
        });

        // 根据调整类型设置对应的进度值
        switch (adjustType) {
            // Set after the listener is installed, so when the stored value differs from the bar's
            // current one SeekBar calls onProgressChanged and this option's preview renders at
            // once; an equal value triggers nothing.
            case 0:
                progressSeekBar.setProgress(firstProgress);
                break;
            case 1:
                progressSeekBar.setProgress(secondProgress);
                break;
            case 2:
                progressSeekBar.setProgress(thirdProgress);
                break;
            case 3:
                progressSeekBar.setProgress(fourthProgress);
                break;
            case 4:
                progressSeekBar.setProgress(fifthProgress);
                break;
            case 5:
                progressSeekBar.setProgress(sixthProgress);
                break;
            case 6:
                progressSeekBar.setProgress(seventhProgress);
                break;
        }
    }

    /**
     * Activity 创建时的初始化方法
     */
    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Calling super first binds the cancel and apply buttons, so fragment_adjust must contain
        // btn_cancel and btn_apply.
        super.onActivityCreated(savedInstanceState);

        // 设置每个选项的宽度
        ViewGroup.LayoutParams firstLayoutParams = firstOptionView.getLayoutParams();
        ViewGroup.LayoutParams secondLayoutParams = secondOptionView.getLayoutParams();
        ViewGroup.LayoutParams thirdLayoutParams = thirdOptionView.getLayoutParams();
        ViewGroup.LayoutParams fourthLayoutParams = fourthOptionView.getLayoutParams();
        ViewGroup.LayoutParams fifthLayoutParams = fifthOptionView.getLayoutParams();
        ViewGroup.LayoutParams sixthLayoutParams = sixthOptionView.getLayoutParams();
        ViewGroup.LayoutParams seventhLayoutParams = seventhOptionView.getLayoutParams();
        // Width per option is the screen width less the value i_2.m returns for 100, divided by
        // 4.5, so about four and a half options span it; for example 1080 wide with 300 returned
        // gives 780 / 4.5 = 173.3, truncated to 173.
        final float itemWidth = (ScreenUtils2.getScreenWidth() - i_2.m(this.requireContext(), 100.0F))
                / 4.5f;
        firstLayoutParams.width = seventhLayoutParams.width =
                sixthLayoutParams.width = fifthLayoutParams.width = fourthLayoutParams.width =
                        thirdLayoutParams.width = secondLayoutParams.width = (int) itemWidth;
        // Asks for a new layout pass so the changed widths take effect.
        this.rootView.requestLayout();
    }

    /**
     * 视图点击事件的处理方法
     */
    @Override
    public final void onClick(View view) {
        // Each option toggles: tapping the selected one deselects all and hides the container
        // while keeping its stored position; tapping any other shows its adjustment and selects
        // it, with the seven ids mapped to indices 0 to 6 in order.
        if (view.getId() == R.id.adjust_first) {
            if (view.isSelected()) {
                this.clearSelection();
                editorFragment.container.setVisibility(View.GONE);
            } else {
                this.showAdjustment(0);
                this.selectOption(0);
            }
        } else if (view.getId() == R.id.adjust_second) {
            if (view.isSelected()) {
                this.clearSelection();
                editorFragment.container.setVisibility(View.GONE);
            } else {
                this.showAdjustment(1);
                this.selectOption(1);
            }
        } else if (view.getId() == R.id.adjust_third) {
            if (view.isSelected()) {
                this.clearSelection();
                editorFragment.container.setVisibility(View.GONE);
            } else {
                this.showAdjustment(2);
                this.selectOption(2);
            }
        } else if (view.getId() == R.id.adjust_fourth) {
            if (view.isSelected()) {
                this.clearSelection();
                editorFragment.container.setVisibility(View.GONE);
            } else {
                this.showAdjustment(3);
                this.selectOption(3);
            }
        } else if (view.getId() == R.id.adjust_fifth) {
            if (view.isSelected()) {
                this.clearSelection();
                editorFragment.container.setVisibility(View.GONE);
            } else {
                this.showAdjustment(4);
                this.selectOption(4);
            }
        } else if (view.getId() == R.id.adjust_sixth) {
            if (view.isSelected()) {
                this.clearSelection();
                editorFragment.container.setVisibility(View.GONE);
            } else {
                this.showAdjustment(5);
                this.selectOption(5);
            }
        } else if (view.getId() == R.id.adjust_seventh) {
            if (view.isSelected()) {
                this.clearSelection();
                editorFragment.container.setVisibility(View.GONE);
            } else {
                this.showAdjustment(6);
                this.selectOption(6);
            }
        }

    }

    /**
     * 创建视图的方法
     */
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the seven ids must exist in fragment_adjust, since each
        // found view gets this as click listener and onActivityCreated reads their layout params.
        rootView = inflater.inflate(R.layout.fragment_adjust, container, false);
        firstOptionView = rootView.findViewById(R.id.adjust_first);
        secondOptionView = rootView.findViewById(R.id.adjust_second);
        thirdOptionView = rootView.findViewById(R.id.adjust_third);
        fourthOptionView = rootView.findViewById(R.id.adjust_fourth);
        fifthOptionView = rootView.findViewById(R.id.adjust_fifth);
        sixthOptionView = rootView.findViewById(R.id.adjust_sixth);
        seventhOptionView = rootView.findViewById(R.id.adjust_seventh);
        progressSeekBar = new SeekBar(this.getContext());
        firstOptionView.setOnClickListener(this);
        secondOptionView.setOnClickListener(this);
        thirdOptionView.setOnClickListener(this);
        fourthOptionView.setOnClickListener(this);
        fifthOptionView.setOnClickListener(this);
        sixthOptionView.setOnClickListener(this);
        seventhOptionView.setOnClickListener(this);
        return rootView;
    }

}
