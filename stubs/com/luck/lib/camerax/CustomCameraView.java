// Stand-in for PictureSelector camerax's com.luck.lib.camerax.CustomCameraView (camerax module is not on Maven Central).
package com.luck.lib.camerax;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The capture screen. a is the flash mode, cycling 33 (auto), 34 (on), 35 (off); o() shows it on
 * the flash button.
 */
public class CustomCameraView extends FrameLayout {
    public static final int FLASH_AUTO = 33;
    public static final int FLASH_ON = 34;
    public static final int FLASH_OFF = 35;

    public int a = FLASH_OFF;
    private final ImageView flashButton;

    public CustomCameraView(Context context) {
        // This stub opens no camera and takes no pictures; it only holds a flash button. The
        // library's view binds a CameraX preview and capture.
        this(context, null);
    }

    public CustomCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        flashButton = new ImageView(context);
        addView(flashButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        o();
    }

    /** Shows the flash mode on the button (setFlashRes). */
    public void o() {
        // Only the button's image level and description change here. The library's setFlashRes
        // sets a drawable for each mode and also applies the mode to the image capture.
        int level;
        switch (a) {
            case FLASH_AUTO:
                level = 0;
                break;
            case FLASH_ON:
                level = 1;
                break;
            default:
                level = 2;
                break;
        }
        flashButton.setImageLevel(level);
        flashButton.setContentDescription(level == 0 ? "flash auto" : level == 1 ? "flash on" : "flash off");
    }

    public ImageView getFlashButton() {
        return flashButton;
    }
}
