package app.ratedialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.ui.main.MainActivity;
import com.belritro.zandroid.projectcore.util.blankj.ToastUtils;
import com.belritro.zandroid.ratemodule.RateDialog;

/**
 * A rating below five never opens the store, even with openStore set.
 */
public final class RateClickListener implements View.OnClickListener {
  public final Context context;

  public final RateDialog dialog;

  public final RatePrompt.Callback callback;

  public final boolean openStore;

  public RateClickListener(
      MainActivity.RateHelper.RateCallback callback, RateDialog dialog, boolean openStore,
      Context context) {
    this.callback = callback;
    this.dialog = dialog;
    this.openStore = openStore;
    this.context = context;
  }

  @Override
  public final void onClick(final View view) {
    // first, pass the chosen rating to the callback
    RatePrompt.Callback callback = this.callback;
    if (callback != null) {
      // Runs on every click, including a rating of 0, before the dialog decides whether to stay
      // open.
      callback.onRatingPromptResult(dialog.rating);
    }

    // next, no rating keeps the dialog open; a rating below five stars shows a short toast
    final int rating = dialog.rating;
    if (rating < 5) {
      if (rating == 0) {
        return;
      }
      ToastUtils.b(R.string.ny);
    // finally, five stars opens the app's Play Store page when enabled, falling back to any handler of the link
    } else if (openStore) {
      final String appPackage = context.getPackageName();
      final String url = "https://play.google.com/store/apps/details?id=" + appPackage;
      try {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Pinning the package sends the link to the Play Store app. If that app is absent,
        // startActivity throws and the catch retries without the pin.
        intent.setPackage("com.android.vending");
        context.startActivity(intent);

      } catch (final Exception ex) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
      }
    }

    // dismiss dialog
    dialog.dismiss();
  }
}
