/*
 * Shows a web page under the toolbar. It reads the "title" and "url" extras from the launching
 * intent, sets the toolbar title, configures the WebView's settings and then loads the URL.
 */
package com.belritro.diarybook.main.ui.webview

import android.os.Bundle
import android.webkit.WebSettings
import app.observer.StateViewModel
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.WebViewBinding

class WebViewActivity : DiaryBaseActivity<WebViewBinding, StateViewModel>() {
    /**
     * Becomes null when the intent carries no "title" extra, and that null is passed straight to
     * the toolbar.
     */
    var mTitle: String? = ""
    lateinit var mWebUrl: String

    override fun getLayoutId() = R.layout.av

    override fun isToolbarVisible() = true

    override fun shouldUseStatusBarStyle() = false

    override fun getThemeResId() = R.style.sa

    override fun initViews(savedInstanceState: Bundle?) {
        mTitle = intent.getStringExtra("title")
        // The "url" extra is required: without it the `!!` throws a NullPointerException before
        // any WebView setup runs.
        mWebUrl = intent.getStringExtra("url")!!

        toolbar.title = mTitle
        // All settings are applied before loadUrl, so the first page already loads with
        // JavaScript, DOM storage and zoom configured.
        val webSettings: WebSettings = binding.webView.settings
        //设置支持JavaScript，否则Js控件无法交互
        webSettings.javaScriptEnabled = true
        //设置支持本地存储
        webSettings.domStorageEnabled = true
        //开启缓存机制
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        //设置此属性，可任意比例缩放
        webSettings.useWideViewPort = true
        //加载的页面自适应手机屏幕
        webSettings.loadWithOverviewMode = true
        //支持缩放
        webSettings.setSupportZoom(true)
        //设置显示缩放控件
        webSettings.builtInZoomControls = true
        //隐藏缩放控件
        webSettings.displayZoomControls = false
        // 设置以兼容模式加载http和https混合的页面
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        binding.webView.isHorizontalScrollBarEnabled = false
        //加载网页  网页地址 如："https://www.baidu.com/"   或者 "file:///android_asset/test.html"
        binding.webView.loadUrl(mWebUrl)
    }
}
