/*
 * Builds a row of crop-ratio options from a static list, each a vertical icon-and-label layout
 * tagged with its CropRatioItem, and keeps one of them selected. Tapping an option passes its
 * ratio and the image view's bitmap rect to the activity's CropImageView. Reset returns the pager
 * to page 0, hides the crop view, shows the image view again and resets the crop with ratio -1.
 * Apply shows a progress dialog and queues work on TaskExecutor. onCreateView must set rootView
 * before onActivityCreated reads the ratio container from it.
 */
package com.belritro.zandroid.image.edit.handfragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.window.layout.i_2;

import app.display.ScreenUtils2;

import com.belritro.diary.journal.R;
import com.belritro.zandroid.image.edit.PhotoEditorActivity;
import com.belritro.zandroid.image.edit.widget.CropImageView;

import executor.TaskExecutor;
import app.ui.util.ImageCache;

import java.util.ArrayList;

import crop.CropRatioItem;

/**
 * 图像裁剪功能Fragment
 * 继承自BaseEditFragment，提供图像裁剪功能的用户界面和逻辑
 * 主要功能包括：裁剪比例选择、裁剪操作执行、界面重置等
 */
public class CropFragment extends BaseEditFragment {
    // 存储可用裁剪比例选项的列表
    public static final ArrayList<CropRatioItem> ratioOptions = new ArrayList<>();
    // 裁剪比例选择监听器，处理用户点击裁剪比例选项的事件
    public final RatioClickListener ratioClickListener = new RatioClickListener();
    // 当前选中的裁剪比例视图
    public View selectedRatioView;
    // 当前视图
    public View rootView;
    // 裁剪图像视图组件，用于显示和操作裁剪区域
    public CropImageView cropImageView;
    // 裁剪比例选项容器
    public LinearLayout ratioContainer;

    /**
     * 静态初始化块，添加各种预设的裁剪比例选项
     * 包括固定比例（如1:1、16:9等）和自由比例
     */
    static {
        // The list is static and filled once when the class loads, so every instance builds its
        // options from the same entries; list order is display order and index 0 is the default
        // selection. Ratios are width over height, for example 16 / 9 = 1.7777778.
        CropFragment.ratioOptions.add(new CropRatioItem(R.drawable.ic_crop_none, "none", -1.0f)); // 无固定比例（自由裁剪）
        CropFragment.ratioOptions.add(new CropRatioItem(R.drawable.ic_crop_1_1, "1:1", 1.0f)); // 1:1 正方形
        CropFragment.ratioOptions.add(new CropRatioItem(R.drawable.ic_crop_16_9, "16:9", 1.7777778f)); // 16:9 宽屏横向
        CropFragment.ratioOptions.add(new CropRatioItem(R.drawable.ic_crop_9_16, "9:16", 0.5625f)); // 9:16 纵向窄屏
        CropFragment.ratioOptions.add(new CropRatioItem(R.drawable.ic_crop_4_3, "4:3", 1.3333334f)); // 4:3 横向标准
        CropFragment.ratioOptions.add(new CropRatioItem(R.drawable.ic_crop_3_4, "3:4", 0.75f)); // 3:4 纵向标准
        CropFragment.ratioOptions.add(new CropRatioItem(R.drawable.ic_crop_3_2, "3:2", 1.5f)); // 3:2 横向比例
        CropFragment.ratioOptions.add(new CropRatioItem(R.drawable.ic_crop_2_3, "2:3", 0.6666667f)); // 2:3 纵向比例
    }

    /**
     * 取消编辑操作，重置编辑器状态
     * 当用户点击取消按钮时调用
     */
    @Override
    public final void onCancelEdit() {
        // Cancel does only the reset, with no work queued.
        this.resetEditor();
    }

    /**
     * 应用编辑操作
     * 当用户点击应用按钮时调用，显示加载提示并提交后台任务
     */
    @Override
    public final void onApplyEdit() {
        // 显示加载提示
        ImageCache.showProgressDialogWithMessage(getActivity(), this.getResources().getString(R.string.progress_message));

        // The dialog is shown before the work is queued, so it is already visible when that work
        // starts.
        TaskExecutor.getInstance().execute(new androidx.biometric.b_2(this, 8));

    }

    /**
     * 重置编辑器状态
     * 用于取消操作或完成操作后恢复原始状态
     */
    public final void resetEditor() {
        // 切换到第一个ViewPager项
        this.editorFragment.viewPager.setCurrentItem(0);
        // 显示主图像视图
        this.editorFragment.imageView.setVisibility(View.VISIBLE);
        // 启用图像视图的缩放功能
        this.editorFragment.imageView.setScaleEnabled(true);
        // 隐藏裁剪视图
        this.cropImageView.setVisibility(View.GONE);
        // 取消当前选中的比例视图选择状态
        if (this.selectedRatioView != null) {
            // The view stays referenced after deselection; the next ratio tap deselects it again,
            // which is harmless, and replaces it.
            this.selectedRatioView.setSelected(false);
        }
        // 重置裁剪图像视图，使用图像边界和自由比例
        this.cropImageView.applyCropRatio(this.editorFragment.imageView.getBitmapRect(), -1.0f);
        // 更新工具栏状态
        if (this.getActivity() instanceof PhotoEditorActivity) {
            ((PhotoEditorActivity) this.getActivity()).updateToolbar();
        }
    }

    /**
     * Activity创建完成后的回调方法
     * 在此方法中初始化裁剪比例选择器和相关组件
     */
    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // super binds cancel and apply, so fragment_crop must contain btn_cancel and btn_apply,
        // and rootView must already be set by onCreateView.
        super.onActivityCreated(savedInstanceState);
        // 查找裁剪比例容器视图
        this.ratioContainer = (LinearLayout) rootView.findViewById(R.id.crop_ratio_container);
        // 检查Activity是否存在
        if (getActivity() != null) {
            // 移除容器内所有子视图
            this.ratioContainer.removeAllViews();
            // 计算每个比例选项的宽度（屏幕宽度减去边距后除以4）
            final int itemWidth = (ScreenUtils2.getScreenWidth() - i_2.m(this
                    .requireContext(), 100.0F)) / 4;
            // 创建布局参数，设置宽度为itemWidth
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth
                    , LinearLayout.LayoutParams.WRAP_CONTENT);
            // One LayoutParams instance is shared by every option; its width is the screen width
            // less the value i_2.m returns for 100, divided by 4 with integer division, for
            // example 1080 wide with 300 returned gives 780 / 4 = 195.
            params.gravity = Gravity.CENTER_VERTICAL;
            // 遍历所有裁剪比例选项
            for (int i = 0, size = CropFragment.ratioOptions.size(); i < size; ++i) {
                // 创建垂直布局容器
                LinearLayout layout = new LinearLayout(this.requireContext());
                // Vertical orientation stacks the children in the order they are added, so the
                // icon sits above the label.
                layout.setGravity(Gravity.CENTER_HORIZONTAL);
                layout.setOrientation(LinearLayout.VERTICAL);
                // 创建图标视图
                ImageView imageView = new ImageView(this.requireContext());
                // Icon, label and tag all come from the same get(i), so each option's picture,
                // text and applied ratio match.
                imageView.setImageResource(CropFragment.ratioOptions.get(i).iconRes);
                // 计算图标尺寸
                int iconSize = i_2.m(this.requireContext(), 20.0F);
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(iconSize
                        , iconSize);
                // 将图标添加到布局
                layout.addView(imageView, imageParams);
                // 创建文本视图
                TextView textView = new TextView(this.requireContext());
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.crop_ratio_text));
                // Size is given in scaled pixels, so the label follows the user's font scale.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                textView.setText(CropFragment.ratioOptions.get(i).label);
                // 创建文本布局参数并添加到布局
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout
                        .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textParams.topMargin = i_2.m(getActivity(), 2.0F);
                layout.addView(textView, textParams);
                // 将布局添加到比例容器
                this.ratioContainer.addView(layout, params);
                // 默认选择第一个选项（none）
                if (i == 0) {
                    this.selectedRatioView = layout;
                }
                // 为每个布局设置点击监听器和标签
                layout.setTag(CropFragment.ratioOptions.get(i));
                // The tag carries the CropRatioItem so the shared listener reads the ratio from
                // the clicked view; tapping the already selected option deselects and reselects it
                // and applies the same ratio again.
                layout.setOnClickListener(this.ratioClickListener);
            }
            // 默认选中第一个比例选项
            this.selectedRatioView.setSelected(true);
        }
        // 获取裁剪图像视图引用
        this.cropImageView = (CropImageView) requireActivity().findViewById(R.id.crop_image_view);
    }

    /**
     * Fragment创建时的回调方法
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 创建Fragment视图的回调方法
     */
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout attributes on the root of fragment_crop are not
        // applied and the view is not attached here.
        this.rootView = inflater.inflate(R.layout.fragment_crop, null);
        return this.rootView;
    }

    /**
     * 裁剪比例选择点击监听器
     * 处理用户点击不同裁剪比例选项的事件
     */
    public final class RatioClickListener implements View.OnClickListener {

        /**
         * 处理比例选项的点击事件
         * 切换选中状态并应用新的裁剪比例
         */
        @Override
        public final void onClick(View v) {
            // 取消之前选中的比例视图状态
            CropFragment.this.selectedRatioView.setSelected(false);
            // 获取点击的比例选项数据
            CropRatioItem ratioData = (CropRatioItem) v.getTag();
            // 更新当前选中的比例视图引用
            CropFragment.this.selectedRatioView = v;
            // 设置新选中的比例视图状态
            CropFragment.this.selectedRatioView.setSelected(true);
            // 应用新的裁剪比例到裁剪视图
            CropFragment.this.cropImageView.applyCropRatio(CropFragment.this
                    .editorFragment.imageView.getBitmapRect(), ratioData.ratio);
        }
    }
}
