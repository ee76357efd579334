/*
 * A full-screen dialog showing the StickerRepository's items in a four-column grid. Tapping a
 * sticker reports its name and closes the dialog, and tapping the background closes it. The add
 * button reports through the listener but leaves the dialog open. The repository is asked to load
 * from assets on every view creation, before its list is read.
 */
package com.belritro.diarybook.main.ui.dialog

import listener.ItemClickListener as StickerClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.StickerListBinding
import com.belritro.zandroid.dialog.base.BaseDialog
import app.font.StickerRepository
import app.ui.handlers.StickerAdapter

class DiaryStickerDialog : BaseDialog() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: StickerListBinding
    var listener: StickerDialogListener? = null

    interface StickerDialogListener {
        fun onStickerSelected(stickerName: String)
        fun onAddSticker()
    }

    /**
     * Only delegates, so showing works exactly as in BaseDialog.
     */
    override fun showDialog(manager: FragmentManager) {
        super.showDialog(manager)
    }

    override fun getTheme() = R.style.a4m

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no dialog window, the default size and animation stay.
        val window = dialog?.window
        if (window != null) {
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
            window.setWindowAnimations(R.style.a4l)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater,R.layout.bz,null,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        // Any tap on the root view that no child handles closes the dialog.
        binding.root.setOnClickListener {
            dismiss()
        }
        val adapter = StickerAdapter()
        // Four spans per row, so ten stickers fill rows of 4, 4 and 2.
        binding.stickerRecyclerView.layoutManager = androidx.recyclerview.widget.GridLayoutManager(context, 4)
        binding.stickerRecyclerView.setAdapter(adapter)
        val repository = StickerRepository.getInstance()
        repository.load(requireContext().assets)
        // stickers are only available once the repository has loaded them
        val stickers: ArrayList<String> = if (!repository.loaded) ArrayList() else repository.items!!
        adapter.setList(stickers)
        // The clicked adapter's item at the position is cast to String and passed on as the
        // sticker name. The dialog then closes.
        adapter.itemClickListener = StickerClickListener { clicked, _, position ->
            listener?.onStickerSelected(clicked.getItem(position) as String)
            dismiss()
        }
        // Does not dismiss, so the caller decides whether the sticker list stays open.
        binding.addStickerBtn.setOnClickListener {
            listener?.onAddSticker()
        }
    }
}
