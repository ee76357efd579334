/*
 * Binding that exposes one RecyclerView for the search diary list, stored once by the constructor.
 */
package com.belritro.diarybook.main.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchDiaryBinding extends androidx.databinding.ViewDataBinding {
    public final RecyclerView searchDiaryListView;

    public SearchDiaryBinding(Object obj, View view, RecyclerView recyclerView) {
        super(0, view, obj);
        this.searchDiaryListView = recyclerView;
    }
}
