/*
 * Stores typed app settings in one Preferences DataStore, with each typed put or get wrapper
 * building a key from its name and passing it to putData or getData. A write goes into the
 * in-memory cache at once and is saved later by a main-scope coroutine, which then drops the cache
 * entry. A read returns the cached value if there is one, and otherwise blocks on the store's
 * current snapshot. One instance is shared through getInstance.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.evlezo.AppContext
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Suppress("UNCHECKED_CAST", "MemberVisibilityCanBePrivate")
class DataStoreCore {
  /**
   * This is an extension property, so the store is always reached through the application context
   * held by AppContext.
   */
  private val Context.settings: DataStore<Preferences> by
    preferencesDataStore(name = "common_settings")

  // Values written but not yet persisted; served before reading the store.
  private val cache = ConcurrentHashMap<String, Any>()

  fun putBoolean(
    key: String,
    value: Boolean,
  ) {
    putData(booleanPreferencesKey(key), value)
  }

  fun putInt(value: Int, key: String) {
    putData(intPreferencesKey(key), value)
  }

  fun putLong(key: String, value: Long) {
    putData(longPreferencesKey(key), value)
  }

  fun putString(key: String, value: String) {
    putData(stringPreferencesKey(key), value)
  }

  fun getBoolean(key: String, defaultValue: Boolean): Boolean {
    return getData(booleanPreferencesKey(key), defaultValue)
  }

  fun getInt(defaultValue: Int, key: String) : Int {
    return  getData(intPreferencesKey(key), defaultValue)
  }

  fun getLong(key: String, defaultValue: Long): Long {
    return getData(longPreferencesKey(key), defaultValue)
  }

  fun getString(key: String, defaultValue: String): String {
    return getData(stringPreferencesKey(key), defaultValue)
  }

  /** The stored text for key, or "" when there is none. */
  fun getString(key: String): String = getString(key, "")

  fun <T : Any> putData(key: Preferences.Key<T>, value: T) {
    // The value is cached before the launch so that a getData right after the put sees it while
    // the edit is still pending.
    cache[key.name] = value
    MainScope().launch {
      AppContext.mAppInstance.settings.edit { it[key] = value }
      cache.remove(key.name)
    }
  }

  /**
   * A missing key gives defaultValue through the elvis in the mapping, and any exception while
   * reading is printed and also gives defaultValue.
   */
  fun <T : Any> getData(key: Preferences.Key<T>, defaultValue: T): T {
    return try {
      if (cache.containsKey(key.name)) {
        cache[key.name] as T
      }
      else {
        val flow = AppContext.mAppInstance.settings.data.map { it[key] ?: defaultValue }
        // This blocks the calling thread, including the main thread, until the store emits its
        // first snapshot.
        val val1 = runBlocking { flow.first() }
        return val1
      }
    } catch (e: Exception) {
      e.printStackTrace()
      defaultValue
    }
  }

  /** Gives the single DataStoreCore; Java callers reach it through the static field companion. */
  interface SingletonHolder {
    fun getInstance(): DataStoreCore
  }

  companion object : SingletonHolder {
    @JvmField val companion: Companion = this

    private var instance: DataStoreCore? = null

    @JvmStatic
    @Synchronized
    override fun getInstance(): DataStoreCore {
      // The synchronized check means concurrent first calls create only one instance.
      if (instance == null) {
        instance = DataStoreCore()
      }
      return instance!!
    }
  }
}
