/*
 * Turns a button click into one of nine UI behaviours, chosen by the integer action fixed at
 * construction, and casts the stored target to the type that branch needs. Several branches are
 * the opposite of the same action in MultiActionClickListener: the previous calendar page, a
 * start-date picker, a voice name taken from the input field, and an underline toggle. Others
 * share the quote, send a delete key, close an activity, or dismiss the rate dialog for any action
 * above 7.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerControlView;

import com.haibin.calendarview.CalendarView;
import com.belritro.diarybook.main.databinding.CalendarBinding;
import com.belritro.diarybook.main.databinding.WordCountBinding;
import com.belritro.diarybook.main.ui.calendar.CalendarFragment;
import com.belritro.diarybook.main.ui.dialog.SelectDateRangeDialog;
import com.belritro.diarybook.main.ui.dialog.VoiceNameDialog;
import com.belritro.diarybook.main.ui.home.HomeFragment;
import com.belritro.diarybook.main.ui.more.widget.NumberKeyboardView;
import com.belritro.zandroid.mvvmframe.MVVMFragment;
import com.belritro.zandroid.mvvmframe.content.ContentActivity;
import com.belritro.zandroid.ratemodule.RateDialog;

import coroutines.CoroutineLauncher;

import app.ui.handlers.CustomFromDateSetListener;

import java.util.Calendar;

import app.scopes.ScopeProvider;

import app.font.DiarySettings;

import richtext.spans.UnderlineTextSpan;

public final class SwitchClickListener implements View.OnClickListener {

  /**
   * The action picks the branch and the target is cast there, so a target whose type doesn't match
   * the action throws ClassCastException on click.
   */
  public final int action;
  public final Object target;

  public SwitchClickListener(Object target, int action) {
    this.action = action;
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    switch (action) {
      case 0 -> PlayerControlView.onFullscreenButtonClicked((PlayerControlView) target);
      case 1 -> { //日历翻到上一页
        MVVMFragment mvvmFragment = (CalendarFragment) target;
        ViewDataBinding binding = mvvmFragment.binding;
        CalendarView calendarView = ((CalendarBinding) binding).calendarView;
        // Year paging comes first, then week paging, then month paging; each return stops after
        // one pager has moved back one page.
        int yearPagerVisible = calendarView.mYearViewPager.getVisibility() == 0 ? 1 : 0;
        if (yearPagerVisible != 0) {
          calendarView.mYearViewPager.setCurrentItem(calendarView.mYearViewPager.getCurrentItem() - 1, true);
          return;
        }
        if (calendarView.mWeekPager.getVisibility() == 0) {
          calendarView.mWeekPager.setCurrentItem(calendarView.mWeekPager.getCurrentItem() - 1, true);
          return;
        }
        calendarView.mMonthPager.setCurrentItem(calendarView.mMonthPager.getCurrentItem() - 1, true);

      }
      case 2 -> {  //当前页面 选择日历dialog
        SelectDateRangeDialog selectDateRangeDialog = (SelectDateRangeDialog) target;
        // The null check keeps requireContext from running when the dialog has no context.
        if (selectDateRangeDialog.getContext() != null) {
          Calendar cal = Calendar.getInstance();
          // The picker opens on the current start date, not the end date.
          cal.setTimeInMillis(selectDateRangeDialog.getStartDate());

          // The chosen date goes to a CustomFromDateSetListener that holds this dialog.
          DatePickerDialog dialog = new DatePickerDialog(selectDateRangeDialog.requireContext(),
                  new CustomFromDateSetListener(selectDateRangeDialog),
                  cal.get(Calendar.YEAR),
                  cal.get(Calendar.MONTH),
                  cal.get(Calendar.DAY_OF_MONTH));
          dialog.getDatePicker().setFirstDayOfWeek(DiarySettings.getWeekStart() == 0
                  ? Calendar.getInstance().getFirstDayOfWeek()
                  : DiarySettings.getWeekStart());
          dialog.show();
        }

      }
      case 3 -> {
        VoiceNameDialog voiceNameDialog = (VoiceNameDialog) target;
        WordCountBinding wordCountBinding = voiceNameDialog.mDataBinding;
        // The text is read before dismiss, so the listener gets what the field held at the time of
        // the click.
        String s = wordCountBinding.editText.getText().toString();
        voiceNameDialog.dismiss();
        VoiceNameDialog.OnNameConfirmListener onNameConfirmListener = voiceNameDialog.getNameListener();
        if (onNameConfirmListener != null) {
          onNameConfirmListener.onNameConfirmed(s);
        }
      }
      case 4 -> {
        EditText editText = (EditText) target;
        // Sorting the two ends handles a backwards selection; an empty selection leaves the text
        // as it is.
        int selectionStart = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int selectionEnd = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (selectionStart != selectionEnd) {
          Spanned text = editText.getText();
          // Any underline span that overlaps the selection is found, but only one that starts and
          // ends exactly at the selection is removed; a partial overlap gets a new span on top.
          UnderlineTextSpan[] styleSpans = text.getSpans(selectionStart, selectionEnd, UnderlineTextSpan.class);
          int length = styleSpans.length;
          int index = 0;
          UnderlineTextSpan matchedSpan = null;
          // a span covering exactly the selection is toggled off, otherwise a new one is added
          while (index < length) {
            UnderlineTextSpan span = styleSpans[index];
            if (editText.getText().getSpanStart(span) == selectionStart && editText.getText().getSpanEnd(span) == selectionEnd) {
              editText.getText().removeSpan(span);
              matchedSpan = span;
              break;
            }
            index++;
          }
          if (matchedSpan == null) {
            editText.getText().setSpan(new UnderlineTextSpan(), selectionStart, selectionEnd, 33);
          }
        }
      }
      case 5 -> {
        HomeFragment homeFragment = (HomeFragment) target;
        // The share runs as a HomeFragment.ShareQuoteCoroutine on a scope that ScopeProvider
        // creates for each click.
        CoroutineLauncher.launch(ScopeProvider.create(), null, 0, new HomeFragment.ShareQuoteCoroutine(homeFragment, null), 3);
      }
      case 6 -> {
        NumberKeyboardView numberKeyboardView = (NumberKeyboardView) target;
        NumberKeyboardView.KeyboardListener keyboardListener = numberKeyboardView.listener;
        // With no keyboard listener set, the delete key does nothing.
        if (keyboardListener != null) keyboardListener.onDeleteClick();
      }
      case 7 -> {
        ContentActivity contentActivity = (ContentActivity) target;
        // Closes the activity that owns this button.
        contentActivity.finish();
      }
      default -> {
        RateDialog rateDialog = (RateDialog) target;
        // Any action above 7 dismisses the rate dialog.
        rateDialog.dismiss();
      }
    }

  }
}
