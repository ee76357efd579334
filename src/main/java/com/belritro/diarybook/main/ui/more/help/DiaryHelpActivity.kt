/*
 * Builds the help screen as a vertical list of collapsible question and answer rows, each inflated
 * from its own item binding and appended to the layout's help container. The "from" extra decides
 * which topics appear and whether numbering is stripped from their titles. Each row toggles its
 * answer on tap and turns a matching address in the answer into a mail link.
 */
package com.belritro.diarybook.main.ui.more.help

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.ExpandableItemBinding
import com.belritro.diarybook.main.databinding.HelpContentBinding
import app.aboutus.MailLinkSpan
import app.observer.StateViewModel

class DiaryHelpActivity : DiaryBaseActivity<HelpContentBinding, StateViewModel>() {
    /**
     * Launch source read from the "from" extra in initViews; it falls back to "more" when the
     * extra is absent, and only the value "google_drive" changes what is shown.
     */
    var sourceFrom = "more"

    override fun isToolbarVisible(): Boolean {
        return true;
    }

    override fun shouldUseStatusBarStyle(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.a8
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Must be set before the topic list is chosen, because both the topic filter and the title
        // stripping below compare this value.
        sourceFrom = intent.getStringExtra("from") ?: "more"

        // Set title
        toolbar.setTitle(R.string.di)

        // Google Drive help shows only topics 4 and 5, otherwise all six topics are shown
        val isGoogleDrive = "google_drive" == sourceFrom
        // Rows are added in array order, so the "google_drive" source yields two rows, topic 4 and
        // then topic 5, while any other source yields topics 1 through 6.
        val questionIndices = if (isGoogleDrive) {
            intArrayOf(4, 5)
        } else {
            intArrayOf(
                1,
                2,
                3,
                4,
                5,
                6
            )
        }

        for (i in questionIndices) {
            // Maps a topic number to its title string; a number outside 1..6 gives 0, which makes
            // the guard below skip the row.
            val titleId = when (i) {
                1 -> {
                    // Title 1
                    R.string.d8
                }

                2 -> {
                    // Title 2
                    R.string.d_
                }

                3 -> {
                    // Title 3
                    R.string.db
                }

                4 -> {
                    // Title 4
                    R.string.dd
                }

                5 -> {
                    // Title 5
                    R.string.df
                }

                6 -> {
                    // Title 6
                    R.string.dh
                }

                else -> 0
            }
            // Same mapping for the answer body, so a title and its body must share the same topic
            // number.
            val contentId = when (i) {
                1 -> {
                    // Content 1
                    R.string.d7
                }

                2 -> {
                    // Content 2
                    R.string.d9
                }

                3 -> {
                    // Content 3
                    R.string.da
                }

                4 -> {
                    // Content 4
                    R.string.dc
                }

                5 -> {
                    // Content 5
                    R.string.de
                }

                6 -> {
                    // Content 6
                    R.string.dg
                }

                else -> 0
            }
            // A zero id from either lookup drops the row without calling getString or inflating a
            // view.
            if (titleId != 0 && contentId != 0) {
                val title = getString(titleId)
                val content = getString(contentId)

                val contentBinding = ExpandableItemBinding.inflate(
                    layoutInflater
                )
                // Each removePrefix only acts on a leading match, so a title starting with neither
                // "4." nor "5." is left unchanged.
                val titleText = if ("google_drive" == sourceFrom) {
                    // strip the numbering
                    title.removePrefix("4.").removePrefix("5.")
                } else {
                    title
                }
                contentBinding.title.text = titleText

                contentBinding.content.text = content
                // hide content
                contentBinding.content.visibility = View.GONE
                // collapsed arrow
                contentBinding.iconArrowDown.rotation = 0f

                // The arrow and the whole row run identical toggle logic, with content visibility
                // as the only state and a 180 degree arrow meaning expanded. Any change to it must
                // be made in both listeners.
                contentBinding.iconArrowDown.setOnClickListener {
                    if (contentBinding.content.visibility == View.VISIBLE) {
                        contentBinding.content.visibility = View.GONE
                        contentBinding.iconArrowDown.rotation = 0f
                    } else {
                        contentBinding.iconArrowDown.rotation = 180f
                        contentBinding.content.visibility = View.VISIBLE
                    }
                }

                contentBinding.root.setOnClickListener {
                    if (contentBinding.content.visibility == View.VISIBLE) {
                        contentBinding.content.visibility = View.GONE
                        contentBinding.iconArrowDown.rotation = 0f
                    } else {
                        contentBinding.iconArrowDown.rotation = 180f
                        contentBinding.content.visibility = View.VISIBLE
                    }
                }

                // Make email address clickable
                val spannableString = SpannableString(content)
                val feedbackEmail =
                    "support@mydiary.example"
                // indexOf returns only the first occurrence, or -1 when the address is absent, in
                // which case no span is set and the answer stays plain text.
                val emailStart = content.indexOf(feedbackEmail)
                if (emailStart >= 0) {
                    val emailClickableSpan = MailLinkSpan(this, "help@mail.example")
                    // The span covers exactly the matched characters. For example, a match at
                    // index 20 of an address 23 characters long spans 20 up to 43, exclusive.
                    // EXCLUSIVE_EXCLUSIVE keeps it from growing if text is inserted at either
                    // edge.
                    spannableString.setSpan(
                        emailClickableSpan, emailStart, emailStart + feedbackEmail.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                contentBinding.content.setTextIsSelectable(true)
                // LinkMovementMethod is what routes taps to the clickable span; without it the
                // span would not react.
                contentBinding.content.movementMethod = LinkMovementMethod.getInstance()
                contentBinding.content.text = spannableString

                // Each row is appended at full width and wrap-content height, in the same order as
                // the loop.
                binding.helpContentLayout.addView(
                    contentBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }
}
