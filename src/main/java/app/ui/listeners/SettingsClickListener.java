/*
 * Runs one click action out of seventeen, picked by the kind fixed at construction, on a target
 * that each case casts to its own expected type. The actions dismiss dialogs, open time pickers
 * and a week-start picker, start a search result screen, expand or collapse a list item, and
 * relaunch the app from its launch intent. Kinds 0 to 15 each have a case. Any other value rotates
 * an image a quarter turn with a 500 ms animation.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.belritro.diarybook.main.databinding.ExpandableItemBinding;
import com.belritro.diarybook.main.databinding.SearchBinding;
import com.belritro.diarybook.main.ui.aboutus.AboutUsActivity;
import com.belritro.diarybook.main.ui.backupAndRestore.NativeBackupFileActivity;
import com.belritro.diarybook.main.ui.dialog.DiaryAudioSelectDialog;
import com.belritro.diarybook.main.ui.dialog.DiaryStickerDialog;
import com.belritro.diarybook.main.ui.dialog.RemoveAdDialog;
import com.belritro.diarybook.main.ui.dialog.SelectWeekStartDialog;
import com.belritro.diarybook.main.ui.dialog.ThemeLightDarkSelectDialog;
import com.belritro.diarybook.main.ui.diary.template.DiaryTemplateEditActivity;
import com.belritro.diarybook.main.ui.main.MainActivity;
import com.belritro.diarybook.main.ui.more.notificationsetting.NotificationSettingActivity;
import com.belritro.diarybook.main.ui.more.pin.PinSettingActivity;
import com.belritro.diarybook.main.ui.more.settings.SettingsActivity;
import com.belritro.diarybook.main.ui.search.SearchActivity;
import com.belritro.diarybook.main.ui.search.SearchResultActivity;
import com.belritro.diarybook.main.ui.test.TestActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;
import com.belritro.zandroid.image.edit.handfragment.RotateFragment;
import com.belritro.zandroid.image.edit.widget.RotateImageView;

import app.ui.handlers.DarkTimeSetListener;
import app.ui.handlers.TimePickedListener;

import app.ads.ConsentRegionChecker;

import app.core.TaggedHolder;

import notify.NotificationDismissListener;

import settings.WeekStartSelectListener;

import rotate.RotateAnimatorListener;
import rotate.RotateUpdateListener;

import java.util.List;

/**
 * Click listener that runs one of several actions on {@code target}, chosen by {@code kind}.
 */
public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Object the selected case casts and acts on; its runtime type must match what that case
     * expects, or onClick throws ClassCastException.
     */
    public final Object target;
    /**
     * Chooses the case in onClick; values outside 0 to 15 run the image rotation branch.
     */
    public final int kind;

    public SettingsClickListener(Object target, int kind) {
        this.kind=kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind){
            case 0:
                PlayerControlView pcv = ((PlayerControlView.i_2) target).this$0$;
                // Acts only when A0 is non-null and K(29) returns true; otherwise the click
                // changes nothing and popup D stays open.
                if (pcv.A0 != null && pcv.A0.K(29)) {
                    pcv.A0.x(
                            pcv.A0.T().a()
                                    .b(3)
                                    .e()
                                    .a());
                    pcv.D.dismiss();
                }
                break;
            case 1:
                ClickHandler.onViewClick((ClickHandler) target, view);
                break;
            case 2:{
                AboutUsActivity a = (AboutUsActivity) target;
                a.navigateTo(TestActivity.class);
                break;
                }
            case 3:{
                NativeBackupFileActivity a = (NativeBackupFileActivity) target;
                // Going through the dispatcher lets any registered back callbacks run before the
                // default back handling.
                a.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 4:{
                DiaryAudioSelectDialog d = (DiaryAudioSelectDialog) target;
                d.dismiss();
                break;
            }
            case 5:{
                DiaryStickerDialog d = (DiaryStickerDialog) target;
                d.dismiss();
                break;
            }
            case 6:{
                RemoveAdDialog d = (RemoveAdDialog) target;
                // The plan is selected only when the dialog is hosted by MainActivity; from any
                // other host the click does nothing.
                if (d.getActivity() instanceof MainActivity){
                    d.selectPlan(2);
                }
                break;
            }
            case 7:{
                ThemeLightDarkSelectDialog d = (ThemeLightDarkSelectDialog) target;
                String darkTimeS = d.mDataBinding.darkTime.getText().toString();
                // The field text is split on colons, so "22:30" yields ["22", "30"] and the picker
                // opens at 22 and 30; text without a colon fails at get(1), and non-digits make
                // parseInt throw NumberFormatException.
                List<String> timeSS = kotlin.text.StringsKt.split(darkTimeS, new String[]{":"}, false, 0);
                int timeH = Integer.parseInt(timeSS.get(0));
                int timeM = Integer.parseInt(timeSS.get(1));
                // The last argument false opens the picker in 12-hour mode.
                new TimePickerDialog(d.getContext(),new DarkTimeSetListener(d),timeH,timeM,false).show();
                break;
            }
            case 8:{
                CommonTitleMessageDialog d_dialog = (CommonTitleMessageDialog) target;
                d_dialog.dismiss();
                break;
            }
            case 9:{
                DiaryTemplateEditActivity a =(DiaryTemplateEditActivity) target;
                a.addContentField("");
                break;
            }
            case 10:{
                ExpandableItemBinding itemBinding = (ExpandableItemBinding) target;
                // GONE removes the content from layout so the collapsed item takes no space; the
                // arrow is turned 180 degrees while expanded and back to 0 when collapsed.
                if (itemBinding.content.getVisibility() == View.VISIBLE) {
                    itemBinding.content.setVisibility(View.GONE);
                    itemBinding.iconArrowDown.setRotation(0);
                } else {
                    itemBinding.content.setVisibility(View.VISIBLE);
                    itemBinding.iconArrowDown.setRotation(180);
                }
                break;
            }
            case 11:{
                NotificationSettingActivity a = (NotificationSettingActivity) target;
                // The picker starts at the hour and minute stored in mDiaryPushModel.
                TimePickerDialog timePickerDialog = new TimePickerDialog(a, new TimePickedListener(a, 1), a.mDiaryPushModel.getHour(), a.mDiaryPushModel.getMinute(), false);
                // The dismiss listener is attached before show so it is in place however the
                // picker closes.
                timePickerDialog.setOnDismissListener(new NotificationDismissListener(a));
                timePickerDialog.show();
                break;
            }
            case 12:{
                PinSettingActivity a = (PinSettingActivity) target;
                a.finishWithResult("");
                break;
            }
            case 13:{
                SettingsActivity a = (SettingsActivity) target;
                SelectWeekStartDialog s = new SelectWeekStartDialog();
                // The listener is set before the dialog is shown so a choice made at once is still
                // delivered.
                s.setListener(new WeekStartSelectListener(a));
                s.showDialog(a.getSupportFragmentManager());
                break;
            }
            case 14:{
                SearchActivity a = (SearchActivity)target;
                Intent intent = new Intent(a, SearchResultActivity.class);
                // The results screen receives searchType 3, searchTypeId 1 as a long, and the text
                // of the mediaImage view as its title.
                intent.putExtra("searchType", 3);
                intent.putExtra("searchTypeId", 1L);
                intent.putExtra("title", ((SearchBinding) a.getBinding()).mediaImage.getText().toString());
                a.startActivity(intent);
                break;
            }
            case 15:{
                TestActivity a = (TestActivity) target;
                // The consent form may not exist yet, so it is reset only when present.
                if (ConsentRegionChecker.consentForm != null)
                    ConsentRegionChecker.consentForm.reset();
                // Tracked activities are finished first; the launch intent with
                // FLAG_ACTIVITY_CLEAR_TOP then restarts the app from its entry screen.
                TaggedHolder.getInstance().finishAll();
                Intent intent = a.getPackageManager().getLaunchIntentForPackage(a.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                a.startActivity(intent);
                break;
            }
            default:{
                RotateFragment r = (RotateFragment) target;
                RotateImageView rotateImageView = r.rotateImageView;
                float preRotateAngle = rotateImageView.currentRotateAngle;
                float preScale = rotateImageView.choiceScale;
                RectF rect = new RectF();
                Matrix matrix = rotateImageView.matrix;
                // The view's matrix is cleared so the rotation below starts from identity instead
                // of stacking on earlier transforms.
                matrix.reset();
                // Shifting right by one halves the size, e.g. a width of 1080 gives a centre of
                // 540.
                int centerX = rotateImageView.getWidth() >> 1;
                int centerY = rotateImageView.getHeight() >> 1;
                rect.set(rotateImageView.destRect);
                matrix.postRotate(90f + rotateImageView.currentRotateAngle, centerX, centerY);
                matrix.mapRect(rect);
                float curScale = 1f;
                // The target angle's bounding box is compared with destRect. For an 800×400
                // destRect at angle 0, rotating by 90 gives a 400×800 box, and its height exceeds
                // 400, so curScale = 400 / 800 = 0.5. If neither side grows, curScale stays 1.
                if (rect.width() > rotateImageView.destRect.width()) {
                    curScale = rotateImageView.destRect.width() / rotateImageView.destRect.height();
                } else if (rect.height() > rotateImageView.destRect.height()) {
                    curScale = rotateImageView.destRect.height() / rotateImageView.destRect.width();
                }
                float preOffsetScale = rotateImageView.bitmapOffsetScale;
                // The offset scale is stored as a change from its current value; diffScale is
                // likewise the change from the current choiceScale.
                float curOffsetScale = rotateImageView.calculateFitScale(90f + rotateImageView.currentRotateAngle, curScale) - preOffsetScale;
                float diffScale = curScale - rotateImageView.choiceScale;
                // The animator runs 0 to 1 over 500 ms; both listeners receive the starting angle
                // and scale together with the deltas computed above.
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(500L);
                animator.addUpdateListener(new RotateUpdateListener(rotateImageView, preRotateAngle, preScale, diffScale, preOffsetScale, curOffsetScale));
                animator.addListener(new RotateAnimatorListener(rotateImageView, preRotateAngle, preScale, diffScale));
                animator.start();
                break;
            }
        }
    }
}
