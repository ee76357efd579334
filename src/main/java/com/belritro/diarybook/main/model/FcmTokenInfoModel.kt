/*
 * Record of update time, country, zone offset and language, kept through code shrinking.
 */
package com.belritro.diarybook.main.model

import androidx.annotation.Keep

@Keep
data class FcmTokenInfoModel(
    val updateTime: Long = 0L,
    val country: String?,
    val zoneOffset: Int = 0,
    val language: String?
)
