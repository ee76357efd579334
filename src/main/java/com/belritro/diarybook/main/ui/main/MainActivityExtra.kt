/*
 * Carries five options through an Intent: a fragment tag, plus flags for going to lock setup,
 * going to backup, changing language and changing theme. The put helpers serialize a whole
 * instance to JSON and store it as one string extra. parseFromIntent reads that string back and
 * falls back to an all-default instance on any problem. Parcelable is also implemented by hand,
 * writing the five fields as ints in a fixed order.
 */
package com.belritro.diarybook.main.ui.main

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import json.JsonUtils

@Keep
data class MainActivityExtra(
    @Keep
    var fragmentTag : Int = 0,
    @Keep
    var isGotoSetLock :Boolean = false,
    @Keep
    var isGotoBackup :Boolean = false,
    @Keep
    var isChangeLanguage : Boolean = false,
    @Keep
    var isChangeTheme : Boolean = false
) : Parcelable{

    override fun describeContents(): Int = 0

    /**
     * Field order here must match the read order in createFromParcel; booleans are written as 1 or
     * 0 because they travel as ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(fragmentTag)
        dest.writeInt(if (isGotoSetLock) 1 else 0)
        dest.writeInt(if (isGotoBackup) 1 else 0)
        dest.writeInt(if (isChangeLanguage) 1 else 0)
        dest.writeInt(if (isChangeTheme) 1 else 0)
    }

    fun toJson():String {
        return JsonUtils.toJson(this)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainActivityExtra> = object : Parcelable.Creator<MainActivityExtra> {
            override fun createFromParcel(source: Parcel): MainActivityExtra {
                // Reads in the same order as writeToParcel; any nonzero int counts as true.
                return MainActivityExtra(
                    source.readInt(),
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<MainActivityExtra?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun getMainActivityExtra(intent: Intent?) : MainActivityExtra{
            return parseFromIntent(intent)
        }


        @JvmStatic
        fun putMainActivityExtra(intent : Intent,fragmentTag : Int,isGotoSetLock:Boolean,isGotoBackup:Boolean,changeLanguage: Boolean,changeTheme: Boolean) : Intent{
            // Every putter replaces the whole extra under the same key, so only the last put on an
            // intent survives. Example: putMainActivityExtraFragmentTag(intent, 2) followed by
            // putMainActivityExtraGotoBackup(intent, true) leaves fragmentTag at 0.
            intent.putExtra(EXTRA_MAIN_ACTIVITY_BUNDLE,MainActivityExtra(fragmentTag,isGotoSetLock, isGotoBackup, changeLanguage, changeTheme).toJson())
            return intent
        }

        @JvmStatic
        fun putMainActivityExtraChangeLanguage(intent : Intent,changeLanguage: Boolean) : Intent{
            // Delegates to putChangeLanguage, which also resets every other field to its default.
            MainActivityExtra.putChangeLanguage(intent,changeLanguage)
            return intent
        }

        @JvmStatic
        fun putMainActivityExtraChangeTheme(intent : Intent ,changeTheme : Boolean) : Intent {
            MainActivityExtra.putChangeTheme(intent,changeTheme)
            return intent
        }

        @JvmStatic
        fun putMainActivityExtraFragmentTag(intent : Intent ,fragmentTag : Int):Intent{
            intent.putExtra(EXTRA_MAIN_ACTIVITY_BUNDLE,MainActivityExtra(fragmentTag = fragmentTag).toJson())
            return intent
        }

        @JvmStatic
        fun putMainActivityExtraGotoBackup(intent : Intent,gotoBackup : Boolean) : Intent{
            intent.putExtra(EXTRA_MAIN_ACTIVITY_BUNDLE,MainActivityExtra(isGotoBackup = gotoBackup).toJson())
            return intent
        }

        @JvmStatic
        fun putMainActivityExtraGotoSetLock(intent : Intent,gotoSetLock:Boolean):Intent{
            intent.putExtra(EXTRA_MAIN_ACTIVITY_BUNDLE,MainActivityExtra(isGotoSetLock = gotoSetLock).toJson())
            return intent
        }

        fun parseFromIntent(intent: Intent?):MainActivityExtra{
            return try {
                // A null intent or a missing key becomes an empty string, which returns defaults
                // without parsing.
                val extraJson = intent?.getStringExtra(EXTRA_MAIN_ACTIVITY_BUNDLE) ?: ""
                if(extraJson.isEmpty()){
                    return MainActivityExtra()
                }
                // A null parse result also yields defaults.
                JsonUtils.fromJson(MainActivityExtra::class.java,extraJson)?: MainActivityExtra()
            }catch (e : Exception){
                // Parse errors are reported and swallowed, so callers always get an instance back.
                ExceptionReport.reportException(e)
                MainActivityExtra()
            }
        }

        fun putChangeLanguage(intent : Intent,changeLanguage: Boolean){
            intent.putExtra(EXTRA_MAIN_ACTIVITY_BUNDLE,MainActivityExtra(isChangeLanguage = changeLanguage).toJson())
        }

        fun putChangeTheme(intent : Intent,changeTheme: Boolean){
            intent.putExtra(EXTRA_MAIN_ACTIVITY_BUNDLE,MainActivityExtra(isChangeTheme = changeTheme).toJson())
        }
        /**
         * Key shared by every putter and by parseFromIntent.
         */
        private const val EXTRA_MAIN_ACTIVITY_BUNDLE = "main_activity_bundle"
    }
}
