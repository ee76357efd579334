/*
 * Dispatches one click to one of six actions picked by kind, casting target and payload to the
 * types that branch expects. The actions are: forwarding an adapter item view click, opening the
 * backup screen, signing out of the backup account, closing a diary or home image screen, or
 * toggling list bullets on the focused diary paragraphs. The bullet branch first finds the
 * paragraphs the selection touches. If there are as many bullets there as paragraphs, it strips
 * them all; otherwise it gives each paragraph without a bullet one, anchored on a leading
 * zero-width space.
 */
package app.diary.listeners;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.Layout;
import android.text.style.ParagraphStyle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.firebase.auth.FirebaseAuth;
import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.databinding.BackupSettingsBinding;
import com.belritro.diarybook.main.databinding.DiaryEditBinding;
import com.belritro.diarybook.main.ui.backupAndRestore.GoogleDriverBackupActivity;
import com.belritro.diarybook.main.ui.diary.DiaryActivity;
import com.belritro.diarybook.main.ui.home.HomeTopImageEditActivity;
import com.belritro.diarybook.main.widget.diary.DiaryContentLayout;
import com.belritro.diarybook.main.widget.diary.DiaryEditText;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;

import login.GoogleLoginManager;
import listener.ItemViewClickListener;
import richtext.spans.BulletSpan;

public final class DialogClickListener implements View.OnClickListener {
    
    /**
     * Each branch casts these to the holder, dialog, activity or string it needs, so a pairing
     * that does not match kind fails with ClassCastException when clicked.
     */
    public final Object target;
    public final Object payload;
    public final int kind;
    
    
    
    /**
     * kind selects the branch in onClick: 0 to 4 are explicit cases and any other value runs the
     * default branch.
     */
    public DialogClickListener (int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
    
    
    @Override
    public void onClick(View view) {
        switch (kind) {
            
            case 0:
                BaseViewHolder viewHolder0 = (BaseViewHolder) target;
                DiaryAdapter adapter0 = (DiaryAdapter) payload;
                int position0 = viewHolder0.getBindingAdapterPosition();
                if (position0 != RecyclerView.NO_POSITION) {
                    // The position is shifted down by one when a header is shown, so the listener
                    // gets a data index, e.g. adapter position 3 becomes 2; a holder at
                    // NO_POSITION sends nothing.
                    position0 -= adapter0.hasHeaderLayout() ? 1 : 0;
                    ItemViewClickListener listener0 = adapter0.itemViewClickListener;
                    if (listener0 != null) {
                        listener0.onItemViewClick(adapter0, view, position0);
                    }
                }
                break;
            
            case 1:
                CommonTitleMessageDialog dialog1 = (CommonTitleMessageDialog) target;
                Activity activity = (Activity) payload;
                dialog1.dismiss();
                activity.startActivity(new Intent(activity, GoogleDriverBackupActivity.class));
                break;
                
            case 2:
                CommonTitleMessageDialog dialog2 = (CommonTitleMessageDialog) target;
                GoogleDriverBackupActivity adapter2 = (GoogleDriverBackupActivity) payload;
                dialog2.dismiss();
                GoogleLoginManager googleLoginManager = adapter2.mGoogleLoginManager;
                // The manager's auth field is set to the shared FirebaseAuth instance before f()
                // is called on it. The Google sign-in client is then signed out, and the binding's
                // name, email, logout button and cover are reset to their signed-out forms.
                googleLoginManager.firebaseAuth = FirebaseAuth.getInstance();
                googleLoginManager.firebaseAuth.f();
                googleLoginManager.signInClient.signOut();
                ((BackupSettingsBinding) adapter2.getBinding()).backupAccountName.setText(adapter2.getString(R.string.signed_out_account_name));
                ((BackupSettingsBinding) adapter2.getBinding()).backupAccountEmail.setText(adapter2.getString(R.string.signed_out_account_email));
                ((BackupSettingsBinding) adapter2.getBinding()).logoutBtn.setVisibility(View.INVISIBLE);
                ((BackupSettingsBinding) adapter2.getBinding()).loginCover.setImageResource(R.drawable.signed_out_login_cover);
                break;
                
            case 3:
                CommonTitleMessageDialog dialog3 = (CommonTitleMessageDialog) target;
                DiaryActivity activity3 = (DiaryActivity) payload;
                // The dialog is dismissed and then the diary screen is finished; the default
                // branch does the same for the home top image editor.
                dialog3.dismiss();
                activity3.finish();
                break;
                
            case 4:
                DiaryActivity activity4 = (DiaryActivity) target;
                String item4 = (String) payload;
                DiaryContentLayout diaryEditContentLayout = ((DiaryEditBinding) activity4.getBinding()).diaryEditContentLayout;
                TextView editText4 = diaryEditContentLayout.getEditFocusedView();
                if (editText4 instanceof DiaryEditText) {
                    DiaryEditText editText = (DiaryEditText) editText4;
                    Editable editable = editText.getEditableText();
                    int start = editText.getSelectionStart();
                    int end = editText.getSelectionEnd();
                    // start and end are the selection offsets; startLine is the layout line
                    // holding start.
                    int startLine = editText.lineOfOffset(start);
                    
                    Layout layout = editText.getLayout();
                    Editable et = editText.getText();
                    String str = et == null ? "" : editText.getText().toString();
                    // 向前查找选区起点所在段落的第一行
                    int lineStart = 0;
                    for (int i4 = startLine; i4 != 0; i4--) {
                        int candidate = layout.getLineStart(i4);
                        char lastChar = str.charAt(candidate - 1);
                        if (lastChar == '\n') {
                            lineStart = candidate;
                            break;
                        }
                    }
                    // lastLineEnd is lineEndOf the selection end; it bounds both the bullet lookup
                    // here and the adding loop below.
                    int lastLineEnd = editText.lineEndOf(end);
                    BulletSpan[] bulletSpans = editable.getSpans(lineStart, lastLineEnd, BulletSpan.class);
                    
                    // 如果编辑区中存在列表项，则检查是否需要删除；
                    if (lineStart != lastLineEnd && bulletSpans != null) {
                        BulletSpan[] currentBulletSpans = bulletSpans;
                        int currentItem = bulletSpans.length;
                        Layout selectionLayout = editText.getLayout();
                        Editable editableText = editText.getText();
                        String currentText = editableText == null ? "" : editText.getText().toString();
                        // The count starts at one for the first paragraph and adds one for each
                        // later layout line, up to the end's line, that starts right after a
                        // newline; a selection over three paragraphs gives 3.
                        int currentLine = editText.lineOfOffset(start) + 1;
                        int currentItemNum = 1;
                        int currentLineEnd = editText.lineOfOffset(end);
        
                        while (currentLine <= currentLineEnd) {
                            int currentLineStart = selectionLayout.getLineStart(currentLine);
                            char currentChar = currentText.charAt(currentLineStart - 1);
                            if (currentChar == '\n') {
                                currentItemNum++;
                            }
                            currentLine++;
                        }
                        // 如果包含列表项与选中区域段落数相同，则全部删除列表符号；
                        if (currentItem == currentItemNum) {

                            // As many bullets as paragraphs counts as a fully bulleted selection,
                            // so the list is toggled off. Each span whose first character is a
                            // zero-width space loses that character and the span.
                            for (BulletSpan span : currentBulletSpans) {
                                int spanStart = editable.getSpanStart(span);
                                char firstChar = editable.charAt(spanStart);
                                if (firstChar == '\u200B') {
                                    editable.delete(spanStart, spanStart + 1);
                                    editable.removeSpan(span);
                                }
                            }
                            // This break leaves the switch, so after a removal neither the adding
                            // loop nor the onSelectionChanged call runs.
                            break;
                        }
                    }
                    
                    // 否则为选中区域中尚不是列表项的段落增加列表项。
                    while (lineStart <= lastLineEnd) {
                        // Each pass handles the paragraph from lineStart to its lineEndOf end and
                        // then moves lineStart to that end.
                        int lineEnd = editText.lineEndOf(lineStart);
                        BulletSpan[] lineSpans = editable.getSpans(lineStart, lineEnd, BulletSpan.class);
                        
                        // 如果当前段落已经是列表项，则到下一段；
                        if (lineStart != lineEnd && lineSpans != null && lineSpans.length != 0) {
                            // A non-empty paragraph that already holds a bullet is left as it is.
                            lineStart = lineEnd;
                        } else {
                            
                            // 拆分与当前段落重叠的段落样式，使其不再覆盖当前段落；
                            ParagraphStyle[] spans = editable.getSpans(lineStart, lineEnd, ParagraphStyle.class);
                            // Each overlapping paragraph style is removed and set again only on
                            // its parts before lineStart and after lineEnd, so none covers the
                            // paragraph getting the bullet; a style lying wholly inside that
                            // paragraph is dropped.
                            for (ParagraphStyle span : spans) {
                                int spanStart = editable.getSpanStart(span);
                                int spanEnd = editable.getSpanEnd(span);
                                int spanFlags = editable.getSpanFlags(span);
                                editable.removeSpan(span);
                                if (spanStart < lineStart) {
                                    editable.setSpan(span, spanStart, lineStart, spanFlags);
                                }
                                if (spanEnd > lineEnd) {
                                    // With a part kept before the paragraph, a bullet's part after
                                    // it takes a span of its own; setting the same one again would
                                    // move it off the part before, as it still does for a style of
                                    // another kind, which this code cannot copy.
                                    Object rest = spanStart < lineStart && span instanceof BulletSpan
                                            ? new BulletSpan(((BulletSpan) span).bulletType) : span;
                                    editable.setSpan(rest, lineEnd, spanEnd, spanFlags);
                                }
                            }
                            // 段首没有零宽空格占位符时插入一个，供列表跨度挂载；
                            if (lineStart == editable.length() || editable.charAt(lineStart) != '\u200B') {
                                editable.insert(lineStart, "\u200B");
                                // Inserting the placeholder shifts all later text by one, so
                                // lastLineEnd moves with it and lineEnd is read again for the
                                // longer paragraph.
                                lastLineEnd++;
                                lineEnd = editText.lineEndOf(lineStart);
                            }
                            // Flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE: text typed at the
                            // paragraph end extends the bullet, while text inserted before its
                            // start does not. item4 supplies the bullet type.
                            editable.setSpan(new BulletSpan(item4), lineStart, lineEnd, 33);
                            lineStart = lineEnd;
                        }
                        // The walk stops once lineStart reaches the last paragraph's end; because
                        // the loop test is inclusive, it would otherwise run once more at that
                        // offset.
                        if (lineStart == lastLineEnd) {
                            break;
                        }
                    }
                    // After the span edits, the view's own selection hook is called with the
                    // unchanged selection.
                    editText.onSelectionChanged(editText.getSelectionStart(), editText.getSelectionEnd());
            
                }
                break;
            
            default:
                // Any kind other than 0 to 4 lands here, expecting a dialog as target and the home
                // top image editor as payload.
                CommonTitleMessageDialog dialogDefault = (CommonTitleMessageDialog) target;
                HomeTopImageEditActivity activityDefault = (HomeTopImageEditActivity) payload;
                dialogDefault.dismiss();
                activityDefault.finish();
                break;
            
        }
        
    }
}
