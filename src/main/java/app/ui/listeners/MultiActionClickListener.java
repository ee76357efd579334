/*
 * Turns a button click into one of nine UI behaviours, chosen by the integer action fixed at
 * construction, and casts the stored target to the type that behaviour needs. Actions 0 to 7 each
 * have their own branch, and any other value opens the statistics range popup. The branches are
 * the calendar's next page, a toggle of strike-through on the selected text, an end-date picker,
 * an empty voice name, the tag add dialog, a quote copied to the clipboard and the cover image
 * picker. The class holds no state beyond its two final fields.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.activity.v_2;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerControlView;

import app.diary.listeners.DiaryAdapter;

import app.evlezo.AppContext;

import com.haibin.calendarview.CalendarView;
import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.databinding.CalendarBinding;
import com.belritro.diarybook.main.ui.calendar.CalendarFragment;
import com.belritro.diarybook.main.ui.dialog.DiaryTagAddDialog;
import com.belritro.diarybook.main.ui.dialog.SelectDateRangeDialog;
import com.belritro.diarybook.main.ui.dialog.VoiceNameDialog;
import com.belritro.diarybook.main.ui.diary.tag.DiaryTagActivity;
import com.belritro.diarybook.main.ui.home.HomeTopImageEditActivity;
import com.belritro.diarybook.main.ui.statistics.StatisticsFragment;
import com.belritro.zandroid.mvvmframe.MVVMFragment;
import com.belritro.zandroid.projectcore.util.blankj.ClipboardHelper;

import app.datastore.DataStoreCore;

import density.DensityUtils;

import app.ui.handlers.DatePickedListener;

import app.home.ImagePickerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;

import picture.PictureUtils;

import diary.model.QuotesModel;

import app.font.DiarySettings;

import richtext.spans.StrikeSpan;

import statistics.ColorAdapter;
import statistics.RangeItemClickListener;

import app.tag.DiaryTag;

import app.diary.tag.TagActivityAddListener;

import app.display.TextFormatter;

import app.stats.FeatureFlags;

public final class MultiActionClickListener implements View.OnClickListener {

  /**
   * The action picks the branch in onClick, and the target is cast there, so its runtime type must
   * match that branch or the click throws ClassCastException.
   */
  public final int action;
  public final Object target;

  public MultiActionClickListener(Object target, int action) {
    this.action = action;
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    switch (action) {
      // Passes the click to the player view's static fullscreen handler, with the target as the
      // player.
      case 0 -> PlayerControlView.onFullscreenButtonClicked((PlayerControlView) target);
      case 1 -> { //日历翻到下一页
        MVVMFragment mvvmFragment = (CalendarFragment) target;
        ViewDataBinding binding = mvvmFragment.binding;
        CalendarView calendarView = ((CalendarBinding) binding).calendarView;
        int yearPagerVisible;
        if (calendarView.mYearViewPager.getVisibility() == 0) {
          yearPagerVisible = 1;
        } else {
          yearPagerVisible = 0;
        }

        // Only one pager moves per click: the year pager when its visibility is 0, otherwise the
        // week pager when its visibility is 0, and otherwise the month pager; each move is
        // animated.
        if (yearPagerVisible != 0) {
          calendarView.mYearViewPager.setCurrentItem(calendarView.mYearViewPager.getCurrentItem() + 1, true);
        } else if (calendarView.mWeekPager.getVisibility() == 0) {
          calendarView.mWeekPager.setCurrentItem(calendarView.mWeekPager.getCurrentItem() + 1, true);
        } else {
          calendarView.mMonthPager.setCurrentItem(calendarView.mMonthPager.getCurrentItem() + 1, true);
        }

      }
      case 2 -> {  //当前页面 选择日历dialog
        SelectDateRangeDialog selectDateRangeDialog = (SelectDateRangeDialog) target;
        // requireContext below is reached only after getContext has returned non-null, so a dialog
        // with no context does nothing.
        if (selectDateRangeDialog.getContext() != null) {
          Calendar cal = Calendar.getInstance();
          // The picker opens on the dialog's current end date; the Calendar turns those millis
          // into the year, month and day the constructor takes.
          cal.setTimeInMillis(selectDateRangeDialog.getEndDate());

          DatePickerDialog dialog = new DatePickerDialog(selectDateRangeDialog.requireContext(),
                  new DatePickedListener(selectDateRangeDialog, 0),
                  cal.get(Calendar.YEAR),
                  cal.get(Calendar.MONTH),
                  cal.get(Calendar.DAY_OF_MONTH));
          // A week-start setting of 0 falls back to the locale's first day of week, and any other
          // value is passed to the picker unchanged.
          dialog.getDatePicker().setFirstDayOfWeek(DiarySettings.getWeekStart() == 0
                  ? Calendar.getInstance().getFirstDayOfWeek()
                  : DiarySettings.getWeekStart());
          dialog.show();
        }

      }
      case 3 -> {
        VoiceNameDialog voiceNameDialog = (VoiceNameDialog) target;
        // The dialog is dismissed before the listener runs; with no listener set, the click only
        // dismisses, and otherwise it always reports an empty name.
        voiceNameDialog.dismiss();
        VoiceNameDialog.OnNameConfirmListener onNameConfirmListener = voiceNameDialog.getNameListener();
        if (onNameConfirmListener != null) {
          onNameConfirmListener.onNameConfirmed("");
        }
      }
      case 4 -> {
        EditText editText = (EditText) target;
        // Sorting the two ends makes a backwards selection work too: start 10 and end 4 become the
        // range 4 to 10.
        int selectionStart = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int selectionEnd = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        // A bare cursor, with no selection, changes nothing.
        if (selectionStart != selectionEnd) {
          Spanned text = editText.getText();
          // getSpans returns every strike span that overlaps the range, but only an exact match is
          // removed; with a span over 2 to 8 and a selection of 4 to 6, the old span stays and a
          // new one is added over 4 to 6.
          StrikeSpan[] styleSpans = text.getSpans(selectionStart, selectionEnd, StrikeSpan.class);
          int length = styleSpans.length;
          int index = 0;
          StrikeSpan matchedSpan = null;
          // a span covering exactly the selection is toggled off, otherwise a new one is added
          while (index < length) {
            StrikeSpan span = styleSpans[index];
            if (editText.getText().getSpanStart(span) == selectionStart && editText.getText().getSpanEnd(span) == selectionEnd) {
              editText.getText().removeSpan(span);
              matchedSpan = span;
              break;
            }
            index++;
          }
          if (matchedSpan == null) {
            editText.getText().setSpan(new StrikeSpan(), selectionStart, selectionEnd, 33);
          }
        }
      }

      case 5 -> {  //添加标签dialog
        DiaryTagActivity diaryTagActivity = (DiaryTagActivity) target;
        DiaryTagAddDialog tagAddDialog = new DiaryTagAddDialog();
        ArrayList<DiaryTag> diaryTags = tagAddDialog.getTagList();
        // Clearing first means the dialog's list holds exactly the adapter's current items, with
        // none left from before.
        diaryTags.clear();
        DiaryAdapter diaryAdapter = diaryTagActivity.mTagAdapter;

        diaryTags.addAll((Collection) diaryAdapter.items);
        tagAddDialog.setListener(new TagActivityAddListener(diaryTagActivity));
        tagAddDialog.showDialog(diaryTagActivity.getSupportFragmentManager());
      }
      case 6 -> {
        QuotesModel qModel = (QuotesModel) target;
        DataStoreCore.Companion companion = DataStoreCore.Companion;
        // The stored flag picks the copied text: the user's custom cover text when it is set,
        // otherwise the quote.
        if (companion.getInstance().getBoolean("isHomeTopImageCustom", false)) {
          String content = companion.getInstance().getString("HomeTopImageCustomText", "");
          // Both branches end with the same line, the ab string, a space and a share link, and the
          // whole text goes through TextFormatter before it is copied.
          String text = content + "\n" + AppContext.context.getString(R.string.ab) + " https://share.example/app";
          ClipboardHelper.copy(TextFormatter.format(text));
        } else {
          // Quote text is the content, a new line, "-- " and the author.
          String content = qModel.getContent() + "\n-- " + qModel.getAuthor();
          String text = content + "\n" + AppContext.context.getString(R.string.ab) + " https://share.example/app";
          ClipboardHelper.copy(TextFormatter.format(text));
        }
      }

      case 7 -> {
        HomeTopImageEditActivity homeTopImageEditActivity = (HomeTopImageEditActivity) target;
        // The picker result goes to an ImagePickerListener that holds this activity.
        PictureUtils.launchSelectorDefault(homeTopImageEditActivity, new ImagePickerListener(homeTopImageEditActivity));
      }
      default -> {  //图表时间范围
        StatisticsFragment statisticsFragment = (StatisticsFragment) target;
        Context context = statisticsFragment.requireContext();

        ListPopupWindow popupWindow = new ListPopupWindow(context);
        // Every list entry goes through a ColorAdapter built on the fragment's context.
        ArrayAdapter<String> adapter = new ColorAdapter(context);


        String string = statisticsFragment.getString(R.string.kf);
        // The copyOf call only yields a one-element argument array, so the kf string is formatted
        // with the one number; the three entries use 7, 30 and 90, and the a5 string is the fourth
        // entry.
        String format = String.format(string, Arrays.copyOf(new Object[]{7}, 1));
        adapter.add(format);

        string = statisticsFragment.getString(R.string.kf);
        format = String.format(string, Arrays.copyOf(new Object[]{30}, 1));
        adapter.add(format);

        string = statisticsFragment.getString(R.string.kf);
        format = String.format(string, Arrays.copyOf(new Object[]{90}, 1));
        adapter.add(format);

        String string2 = statisticsFragment.getString(R.string.a5);
        adapter.add(string2);

        popupWindow.setAdapter(adapter);
        // The width is a fixed 100 dp, converted to pixels.
        popupWindow.setWidth(DensityUtils.dpToPx(100.0F));
        // -2 is WRAP_CONTENT
        popupWindow.setHeight(-2);
        // Anchoring to the clicked view places the list next to the button that opened it.
        popupWindow.setAnchorView(view);

        // The background colour follows the theme flag: x3 when it is dark, c3 otherwise.
        if (FeatureFlags.isDarkTheme()) {
          popupWindow.setBackgroundDrawable(new ColorDrawable(v_2.getAppColor(R.color.x3)));
        } else {
          popupWindow.setBackgroundDrawable(new ColorDrawable(v_2.getAppColor(R.color.c3)));
        }

        // 8388613 is Gravity.END
        popupWindow.setDropDownGravity(8388613);
        popupWindow.setModal(true);
        // The item listener gets both the fragment and the popup itself.
        popupWindow.setOnItemClickListener(new RangeItemClickListener(statisticsFragment, popupWindow));
        popupWindow.show();

      }
    }
  }
}
