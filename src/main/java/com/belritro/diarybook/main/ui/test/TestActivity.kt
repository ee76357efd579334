/*
 * Debug screen with three buttons: open the ad image test screen, reset the GDPR status through
 * AdMobHandler, and restart the app from its launcher activity.
 */
package com.belritro.diarybook.main.ui.test

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.AdTestBinding
import com.belritro.zandroid.basemodule.BaseActivity

class TestActivity : BaseActivity() {
    companion object {
        /**
         * JvmField exposes this to Java callers as a plain static field rather than through a
         * companion getter.
         */
        @JvmField
        val defaultFlag: Int = 0
    }

    lateinit var mLayoutBinding: AdTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutBinding = DataBindingUtil.setContentView(this, R.layout.at)
        mLayoutBinding.adTestBtn.setOnClickListener {
            val ctx = it.context
            ctx.startActivity(Intent(ctx, AdImgViewActivity::class.java))
        }
        mLayoutBinding.resetGdprBtn.setOnClickListener { AdMobHandler.resetGdprStatus(this) }
        mLayoutBinding.reStartBtn.setOnClickListener {
            val ctx = it.context
            val intent = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)
            // makeRestartActivityTask builds an intent that clears the task and starts the
            // launcher component as its new root. The !! throws if the package has no launch
            // intent.
            val restartIntent = Intent.makeRestartActivityTask(
                intent!!.component
            )
            ctx.startActivity(restartIntent)
        }
    }
}
