/*
 * Builds a list footer by inflating a fixed layout into itself and then creating a LoadMoreHolder
 * whose footerView points back at this view, so the footer and the holder reference each other.
 * getOnScrollListener returns that holder, getState always returns the fixed value 1, and the
 * next-page listener setter discards its argument.
 */
package com.belritro.zandroid.commonwidget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belritro.diary.journal.R;

import app.scroll.LoadMoreHolder;
import paging.OnLoadNextPageListener;

public class LoadMoreFooterView extends FrameLayout {
    public LoadMoreHolder adapter;
    public LoadMoreFooterView(Context context) {
        this(context,null);
    }

    public FrameLayout container;
    public final int state=1;
    public LoadMoreHolder getOnScrollListener() {
        return adapter;
    }
    public int getState() {
        return state;
    }
    public void setOnListLoadNextPageListener(OnLoadNextPageListener onListLoadNextPageListener) {
        // the listener is not kept
    }
    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with a null root drops the layout's own root params, so addView supplies full
        // width and wrap-content height.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.h1,null);
        addView(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        ProgressBar progressBar=findViewById(R.id.yj);
        TextView tv_ft=findViewById(R.id.sa);
        container=findViewById(R.id.kz);
        // The holder is created per footer and given a back reference, so code holding the holder
        // can reach this view.
        adapter=new LoadMoreHolder();
        adapter.footerView=this;
    }
}
