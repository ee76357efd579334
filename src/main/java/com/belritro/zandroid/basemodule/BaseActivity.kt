/*
 * Adds each created activity to a shared stack held by TaggedHolder and passes it to
 * TaggedHolder.finishActivity when it is destroyed.
 */
package com.belritro.zandroid.basemodule

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.core.TaggedHolder
import java.util.Vector

open class BaseActivity : AppCompatActivity() {

    fun navigateTo(clazz: Class<*>) {
        startActivity(Intent(this, clazz))
    }

    /** Same as [navigateTo]. */
    fun openActivity(clazz: Class<*>) = navigateTo(clazz)

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // An exception from super.onCreate is printed, and the activity is still added to the
            // stack.
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val holder = TaggedHolder.getInstance()
        // Locking the holder ties the null check and stack creation to the add, so only one stack
        // is ever created.
        synchronized(holder) {
            if (holder.activityStack == null) {
                holder.activityStack = Vector()
            }
            holder.activityStack!!.add(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        TaggedHolder.getInstance().finishActivity(this)

    }
}
