/*
 * Click handler that dismisses the dialog, then has the edit activity save its custom settings,
 * report RESULT_OK and finish.
 */
package app.home;

import android.app.Activity;
import android.view.View;

import com.belritro.diarybook.main.ui.home.HomeTopImageEditActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;

public final class DismissClickListener implements View.OnClickListener {

  public final CommonTitleMessageDialog dialog;
  public final HomeTopImageEditActivity activity;

  public DismissClickListener(
      CommonTitleMessageDialog dialog, HomeTopImageEditActivity activity
  ) {
    this.dialog=dialog; this.activity = activity;
  }

  @Override public final void onClick(View v) {
    int i = HomeTopImageEditActivity.INITIAL_FLAG;
    CommonTitleMessageDialog dialog = this.dialog;
    HomeTopImageEditActivity activity = this.activity;
      dialog.dismiss();

      // Saving comes before setResult and finish, so it runs while the activity is still alive.
      activity.saveCustomSettings();
      activity.setResult(Activity.RESULT_OK);
      activity.finish();
  }
}
