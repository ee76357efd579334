/*
 * Supplies an inflated layout as a menu item's action view and keeps it in saveView so callers can
 * reach it afterwards.
 */
package com.belritro.diarybook.main.widget.diary

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider
import com.belritro.diary.journal.R

/**
 * 保存Menu View
 */
class MenuSaveActionProvider(context: Context) : ActionProvider(context) {

    var saveView: View? = null;

    override fun onCreateActionView(): View {
        // Inflated without a parent. Each call replaces saveView with a new view.
        this.saveView = LayoutInflater.from(context).inflate(R.layout.ib, null, false)
        return saveView!!;
    }

    /**
     * Delegates so that both overloads set the same saveView.
     */
    override fun onCreateActionView(forItem: MenuItem): View {
        return onCreateActionView()
    }
}
