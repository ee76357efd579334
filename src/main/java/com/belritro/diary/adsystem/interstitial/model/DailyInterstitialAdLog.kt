package com.belritro.diary.adsystem.interstitial.model

import androidx.annotation.Keep

@Keep
data class DailyInterstitialAdLog(
    // 日期
    var date: String,
    // 展示次数
    var showCount: Int,
    // 点击次数
    var clickCount: Int,
    // 最后展示广告时间
    var lastShowAdTime: Long,
    // 最后展示 ID
    var lastShowAdId: String?
)
