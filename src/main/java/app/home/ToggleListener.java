/*
 * Reacts to the custom home top image switch of HomeTopImageEditActivity. Any change marks the
 * activity as having unsaved changes. Turning it on shows the custom layout if a home top image is
 * already stored, or else opens the image picker with an ImagePickerListener. Turning it off hides
 * the layout.
 */
package app.home;

import android.view.View;
import android.widget.CompoundButton;

import com.belritro.diarybook.main.databinding.QuoteHomeBinding;
import com.belritro.diarybook.main.ui.home.HomeTopImageEditActivity;

import picture.PictureUtils;
import app.font.HomeImageStorage;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {

  public final HomeTopImageEditActivity activity;

  public ToggleListener(HomeTopImageEditActivity activity) {
    this.activity = activity;
  }

  @Override public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    int i = HomeTopImageEditActivity.INITIAL_FLAG;
    HomeTopImageEditActivity activity = this.activity;
    // Set for both on and off, before the branch.
    activity.hasUnsavedChanges = true;
      if (isChecked) {
        if (HomeImageStorage.hasHomeTopImage()) {
          activity.updateCustomLayout();
        } else {
          PictureUtils.pickImage(activity, new ImagePickerListener(activity));
        }
      } else {
        View view = ((QuoteHomeBinding) activity.getBinding()).homeTopImageCustomLayout;
        // Gone, so the custom layout is hidden and takes no space.
        view.setVisibility(View.GONE);
      }
    }

}
