package com.belritro.diary.adsystem.interstitial.model

import androidx.annotation.Keep

/**
 * @Description: 插屏广告 ecpm 记录
 */
@Keep
data class InterstitialAdECPMLog(
    var mUnitId: String, // 单位 id
    var mLastShowTime: Long, // 最后展示时间
    var totalValue: Double, // 总收益
    var totalShowCount: Int, // 总展示次数
    var averageValue: Double, // 平均收益
    var averageECPM: Double, // 平均 ecpm
    var lastValue: Double // 最后展示时 ecpm
)
