package app.launch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belritro.diary.launch.LaunchAnimView;

/**
 * 启动动画界面的 DataBinding 抽象基类。
 * <p>
 * 由 DataBinding 编译器自动联编 Layout 文件，并提供对应控件的访问。
 * 说白了就是：XML布局 -> Java代码 的桥梁，让 Activity 不用写 findViewById 就能直接操作控件。
 */
public abstract class LaunchScreenBinding extends ViewDataBinding {

    // ===================
    // Layout 中的控件
    // ===================

    /** 启动动画控件 */
    public final LaunchAnimView animationView;

    /** App Logo 图标 */
    public final ImageView appLogoImage;

    /** App 名称 */
    public final TextView appNameTextView;

    /** 底部容器 */
    public final LinearLayout bottomLayout;

    /** 日期文本控件 */
    public final TextView dateTv;

    /**
     * 构造方法。
     *
     * @param component    DataBinding 内部使用的组件
     * @param contentView  Layout 根视图
     */
    public LaunchScreenBinding(
            Object component,
            View contentView,
            LaunchAnimView animationView,
            ImageView appLogoImage,
            TextView appNameTextView,
            LinearLayout bottomLayout,
            TextView dateTv) {

        // 调用父类构造
        super(0, contentView, component);

        // 绑定控件
        this.animationView = animationView;
        // The view references are final and set once, so each must be passed in from the inflated
        // layout.
        this.appLogoImage = appLogoImage;
        this.appNameTextView = appNameTextView;
        this.bottomLayout = bottomLayout;
        this.dateTv = dateTv;
    }
}
