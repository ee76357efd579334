/*
 * Runs the home tab. onViewCreated wires the status bar spacer, the toolbar fade, the menu, the
 * quote buttons and the diary list, then observes the view model's list through DiaryListUpdater.
 * onResume and every return from a diary call requestDiaryList again. The header reads its state
 * from DataStoreCore: the custom flag chooses between the user's text and image and the stored
 * quote JSON. The quote field records which of the two is shown, so the copy and share actions
 * build the same text that is on screen. Image sharing draws the header into a JPEG in the cache
 * and hands it out through FileProvider.
 */
package com.belritro.diarybook.main.ui.home

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.datastore.DataStoreCore
import app.diary.listeners.DiaryAdapter
import app.font.getHomeTopImagePath
import app.font.hasHomeTopImage
import app.home.DiaryListAdapter
import app.home.DiaryListUpdater
import app.home.HomeSpacingDecoration
import app.home.HomeViewModel
import app.home.diaryListRequestTask
import app.stats.EventTracker
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.BaseMainFragmentDB
import com.belritro.diarybook.main.databinding.DiaryMainBinding
import com.belritro.diarybook.main.ui.diary.DiaryDetailActivity
import com.belritro.diarybook.main.ui.gallery.MediaListActivity
import com.belritro.diarybook.main.ui.search.SearchActivity
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import diary.model.QuotesModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ItemClickListener
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation

/**
 * The home tab: a quote header (today's quote, or the user's own image and text) above the list of
 * all diaries. The toolbar opens the media gallery and the search, and its third item reloads the
 * list from the database.
 */
class HomeFragment : BaseMainFragmentDB<DiaryMainBinding, HomeViewModel>() {

    companion object {
        /** Read by helper callbacks before touching the fragment; see MainActivity.staticMarker. */
        const val initialCount = 0

        /** Taps on the reload item closer together than this are ignored. */
        const val RELOAD_DEBOUNCE_MS = 800L

        /** Shown under shared quotes. */
        const val SHARE_LINK = "https://share.example/app"
    }

    /**
     * Base of objects that act on behalf of the home tab; it carries no state of its own.
     */
    open class HomeFragmentBase

    /**
     * A new adapter replaces this on every onViewCreated, so it always belongs to the current
     * view.
     */
    var diaryAdapter: DiaryListAdapter? = null

    /** Font name the list was last drawn with; DiaryListUpdater redraws when it changes. */
    var previousFontName: String? = null

    /** Bold setting the list was last drawn with. */
    var previousBold = false

    /** Passed to the next list load: true forces the diaries to be read again from the database. */
    @JvmField
    var needsRefresh = false

    /** Time of the last handled tap on the reload item. */
    @JvmField
    var lastPromptTime = 0L

    /**
     * Opens the editor of the header image and text; the header is redrawn when it returns.
     * Registered when the fragment is constructed, before it is started, as the result API
     * requires.
     */
    var imagePickLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result can arrive after the view has been destroyed, and bindQuoteHeader needs
            // the binding, so the header is redrawn only while a view exists.
            if (it.resultCode == Activity.RESULT_OK && view != null) {
                bindQuoteHeader()
            }
        }

    /** Opens a diary; the list is reloaded when it returns. */
    private val detailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // This runs for every result code, so the list is reloaded even when the diary came
            // back unchanged.
            requestDiaryList()
        }

    /** Quote shown in the header, null while the user's own text is shown. */
    var quote: QuotesModel? = null
        /**
         * This is written only by bindQuoteHeader, which keeps it in step with what the header
         * shows.
         */
        private set

    /** Fades the toolbar background in as the header scrolls away. */
    private val toolbarFader = AppBarLayout.OnOffsetChangedListener { appBar, offset ->
        val range = appBar.totalScrollRange
        // The offset runs from 0 when the bar is expanded to -range when it is collapsed. For
        // example, a range of 300 and an offset of -150 give an alpha of 0.5. A range of 0 would
        // divide by zero, so that case stays transparent.
        homeBinding().diaryTopToolbarBgView.alpha = if (range > 0) -offset.toFloat() / range else 0f
    }

    override fun getLayoutId(): Int = R.layout.cn

    private fun homeBinding(): DiaryMainBinding = binding as DiaryMainBinding

    /**
     * This throws if it is called before the base class has supplied the view model.
     */
    private fun homeViewModel(): HomeViewModel = viewModel!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = homeBinding()

        // The screen is drawn behind the status bar; the spacer keeps the toolbar below it.
        ViewCompat.setOnApplyWindowInsetsListener(binding.statusBarHeightView) { spacer, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // The height is set only when it changes, which avoids a new layout pass on every
            // insets dispatch.
            if (spacer.layoutParams.height != top) {
                spacer.layoutParams.height = top
                spacer.requestLayout()
            }
            // The insets are returned unconsumed, so other views still receive them.
            insets
        }
        binding.diaryTopToolbarBgView.alpha = 0f
        // The listener is removed before it is added, so recreating the view never registers it
        // twice.
        binding.appBarLayout.removeOnOffsetChangedListener(toolbarFader)
        binding.appBarLayout.addOnOffsetChangedListener(toolbarFader)

        // The content view outlives view recreation (see ContentFragment), so the menu and the
        // spacing are set up only once.
        if (binding.diaryToolbar.menu.size() == 0) {
            binding.diaryToolbar.inflateMenu(R.menu.main_home_toolbar)
        }
        // The click listener is set again every time, which is harmless because it replaces the
        // old one.
        binding.diaryToolbar.setOnMenuItemClickListener { onMenuItemClick(it) }

        binding.btnQuoteImageEdit.setOnClickListener {
            imagePickLauncher?.launch(Intent(activity, HomeTopImageEditActivity::class.java))
        }
        binding.btnQuoteShareText.setOnClickListener { copyQuoteText() }
        binding.btnQuoteShareImage.setOnClickListener {
            // The share runs in lifecycleScope, so it stops if the fragment is destroyed partway
            // through.
            lifecycleScope.launch { ShareQuoteCoroutine(this@HomeFragment, null).invoke(this) }
        }

        val adapter = DiaryListAdapter("home")
        diaryAdapter = adapter
        adapter.listener = object : ItemClickListener {
            override fun onItemClick(adapter: DiaryAdapter, view: View, position: Int) {
                openDiary(adapter, position)
            }
        }
        binding.diaryRecyclerView.adapter = adapter
        // The decoration is added only once, because a second copy would add the spacing twice.
        if (binding.diaryRecyclerView.itemDecorationCount == 0) {
            binding.diaryRecyclerView.addItemDecoration(HomeSpacingDecoration(this))
        }

        binding.loadingProgressBar.visibility = View.VISIBLE
        val listUpdater = DiaryListUpdater(this)
        // Using viewLifecycleOwner drops this observer when the view is destroyed, so an old
        // updater never touches a new view.
        homeViewModel().diaryListLiveData.observe(viewLifecycleOwner) { listUpdater(it) }
        bindQuoteHeader()
    }

    override fun onResume() {
        super.onResume()
        // Diaries may have been written, edited or deleted on other screens.
        requestDiaryList()
        bindQuoteHeader()
    }

    /**
     * Loads the diaries into the view model; DiaryListUpdater shows them.
     */
    fun requestDiaryList() {
        // This returns quietly while the view model is not set yet.
        val viewModel = viewModel ?: return
        // The flag is read now, so the load uses its value at the time of the call even if a later
        // tap flips it.
        val reload = needsRefresh
        lifecycleScope.launch { diaryListRequestTask(reload, viewModel) }
    }

    /**
     * Handles the toolbar items: the media gallery, the search, and reloading the list.
     */
    fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.bg -> navigateTo(MediaListActivity::class.java)
            R.id.bh -> navigateTo(SearchActivity::class.java)
            R.id.bi -> {
                // lastPromptTime starts at 0, so the first tap always passes. For example, with
                // the last accepted tap at 1000 ms, a tap at 1500 ms gives 500, which is below
                // 800, so it is ignored and returns false.
                if (System.currentTimeMillis() - lastPromptTime < RELOAD_DEBOUNCE_MS) {
                    return false
                }
                // Each accepted tap flips the flag, and the load receives its value at that
                // moment.
                needsRefresh = !needsRefresh
                requestDiaryList()
                // The time is stamped only on accepted taps, so ignored taps do not extend the
                // waiting window.
                lastPromptTime = System.currentTimeMillis()
            }
            else -> return false
        }
        return true
    }

    private fun openDiary(adapter: DiaryAdapter, position: Int) {
        val context = context ?: return
        // This guards against stale positions, for example when a tap arrives after the list has
        // shrunk.
        if (position < 0 || position >= adapter.data.size) {
            return
        }
        // Rows that are not Parcelable cannot go into the extra, so they open nothing.
        val item = adapter.data[position] as? Parcelable ?: return
        val intent = Intent(context, DiaryDetailActivity::class.java)
        // The detail screen reads the diary from the "data" extra.
        intent.putExtra("data", item)
        detailLauncher.launch(intent)
    }

    /**
     * Fills the header: the user's own image and text when they switched it on in
     * HomeTopImageEditActivity, otherwise the stored quote of the day. Without a stored quote the
     * layout's own text stays.
     */
    fun bindQuoteHeader() {
        val binding = homeBinding()
        val store = DataStoreCore.getInstance()
        if (store.getBoolean("isHomeTopImageCustom", false)) {
            // Clearing the quote makes quoteShareText fall back to the custom text.
            quote = null
            binding.quoteContentText.text = store.getString("HomeTopImageCustomText", "")
            binding.quoteAuthorText.visibility = View.GONE
            if (hasHomeTopImage()) {
                val path = getHomeTopImagePath()
                lifecycleScope.launch {
                    // The image file is decoded off the main thread; only setting the drawable
                    // happens back on it.
                    val drawable: Drawable? = withContext(Dispatchers.IO) { Drawable.createFromPath(path) }
                    // A file that cannot be decoded leaves whatever image is already shown.
                    if (drawable != null) {
                        homeBinding().quoteBgImage.setImageDrawable(drawable)
                    }
                }
            }
        } else {
            val json = store.getString("today_quote_content", "")
            // Empty JSON skips parsing, and a parse error is reported and treated like a missing
            // quote.
            val stored = if (json.isEmpty()) null else try {
                Gson().fromJson(json, QuotesModel::class.java)
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
                null
            }
            quote = stored
            if (stored != null) {
                binding.quoteContentText.text = stored.content
                // For example, the author "B" is shown as "-- B".
                binding.quoteAuthorText.text = "-- ${stored.author}"
                binding.quoteAuthorText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The header text as it is shared: the quote and its author, or the user's own text, followed
     * by the share line.
     */
    fun quoteShareText(): String {
        val current = quote
        val text = if (current != null) {
            // For example, the content "A" and the author "B" give "A\n-- B", and the share line
            // follows on the next line.
            current.content + "\n-- " + current.author
        } else {
            // If the user has saved no custom text, this gives an empty string, so only the share
            // line is left.
            DataStoreCore.getInstance().getString("HomeTopImageCustomText", "")
        }
        return text + "\n" + getString(R.string.ab) + " " + SHARE_LINK
    }

    private fun copyQuoteText() {
        val context = context ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("quote", quoteShareText()))
        // The event is logged only after the clip has been set.
        EventTracker.getInstance().logSimpleEvent("home_quote_copy")
    }

    /**
     * Shares the quote header as a picture: the header is drawn into a bitmap, written to the
     * cache and handed to the share sheet through the app's file provider. Nothing happens when
     * the fragment has no view or the header has no size yet.
     */
    class ShareQuoteCoroutine(
        private val fragment: HomeFragment,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            val context = fragment.context ?: return
            if (fragment.view == null) return
            val header = fragment.homeBinding().topQuoteLayout
            // Bitmap.createBitmap rejects zero or negative sizes, so a header that has not been
            // laid out yet ends the share here.
            if (header.width <= 0 || header.height <= 0) return
            val bitmap = Bitmap.createBitmap(header.width, header.height, Bitmap.Config.ARGB_8888)
            // The header is drawn as it looks right now, including the current quote or custom
            // image.
            header.draw(Canvas(bitmap))
            val file = withContext(Dispatchers.IO) {
                val dir = File(context.cacheDir, "share")
                if (!dir.exists()) dir.mkdirs()
                // The fixed file name means each share overwrites the previous one.
                val out = File(dir, "quote_share.jpg")
                try {
                    // use closes the stream even when compress throws.
                    FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                    out
                } catch (e: Exception) {
                    ExceptionReport.reportException(e)
                    null
                } finally {
                    // The bitmap is freed whether or not the write succeeded, because after this
                    // point only the file is used.
                    bitmap.recycle()
                }
            } ?: return
            // getUriForFile throws IllegalArgumentException when no provider with this authority
            // covers the share folder.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".FileProvider", file)
            val send = Intent(Intent.ACTION_SEND)
                .setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_TEXT, fragment.quoteShareText())
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The chooser is started with an empty title.
            fragment.startActivity(Intent.createChooser(send, ""))
            // The event is logged after the chooser has been started.
            EventTracker.getInstance().logSimpleEvent("home_quote_share_image")
        }
    }
}
