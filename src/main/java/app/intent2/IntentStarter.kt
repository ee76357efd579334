/*
 * Defines a contract for launching an Intent from a given Context, with the method left to
 * implementers.
 */
package app.intent2

import android.content.Context
import android.content.Intent

interface IntentStarter {

  fun start(context: Context, intent: Intent)

}
