/*
 * Keeps one shared list of interstitial ad slots, built from a remote-config JSON list of ad unit
 * ids, and shows the first slot that succeeds. loadAdList fills the list lazily, and isAdLoaded,
 * preloadAds and showAd all reach it before they touch any slot. showAd stores the caller's close
 * listener per activity and keeps the current activity in a weak reference. When a slot reports a
 * close, InnerOnAdCallback finds the listener through that reference, so activityRef and callbacks
 * must stay in step.
 */
package ad

import android.text.TextUtils
import androidx.activity.v_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.ads.AdInitializer
import app.stats.RemoteConfigManager2 as RemoteConfigManager
import com.belritro.zandroid.projectcore.util.blankj.ActivityUtils
import ad.AdCallback
import interstitial.AdInfo
import json.JsonUtils
import java.lang.ref.WeakReference

class AdManager {
  var activityRef: WeakReference<FragmentActivity>? = null
  /**
   * Slots are kept in config order, and showAd tries them front to back.
   */
  val adList = ArrayList<InterstitialAdSlot>()

  /**
   * Holds at most one listener per activity. showAd keeps an existing entry rather than replacing
   * it, and removes it when called with a null listener.
   */
  @JvmField val callbacks = HashMap<LifecycleOwner, CloseListener>()

  interface CloseListener {
    fun onClosed()
  }

  companion object {
    private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      AdManager()
    }

    @Synchronized
    fun getInstance(): AdManager = sInstance
  }

  fun loadAdList() {
    // Runs only while the list is empty, so remote config is read once per filled list. A JSON
    // list with no ids leaves the list empty, and the read repeats on the next call.
    if (adList.isEmpty()) {
      var value =
        RemoteConfigManager.getInstance().getString("ad_id_list_welcome_def")
      // An empty or missing config value falls back to a built-in one-element list.
      if (TextUtils.isEmpty(value)) {
        value = "[\"ca-app-pub-0000000000000000/0000000000\"]"
      }
      val ids = JsonUtils.fromJson<List<String>>(value, JsonUtils.getListType(String::class.java))
      ids.forEach {
        InterstitialAdSlot(
          it
        ).apply {
          // Each slot gets its own InnerOnAdCallback, but every one of them reads this manager's
          // activityRef and callbacks.
          ad.callback = InterstitialAdSlot.InterstitialCallbackForwarder(InnerOnAdCallback())
        }.let {
          adList.add(it)
        }
      }
    }
  }

  fun isAdLoaded(): Boolean {
    loadAdList()
    return adList.any { it.ad.loadedAd != null }
  }


  fun preloadAds() {
    loadAdList()
    // Returns early when v_2.isTestModeEnabled() is true, and it is checked again before each load.
    if (v_2.isTestModeEnabled()) return
    var hasLoadAd = false
    adList.forEach {
      // Only idle slots are loaded. A slot that already holds an ad, is loading or is showing is
      // skipped.
      if (it.ad.loadedAd == null && !it.ad.isLoading
       && !it.ad.isShowing
      ) {
        val adLoaded =  if (v_2.isTestModeEnabled())
          false
        else it.ad.load()
        if (!hasLoadAd && adLoaded) {
          hasLoadAd = true
        }
      }
    }
  }


  /**
   * 尝试展示广告
   * @param closeListener 广告关闭回调
   * @return 是否展示广告
   */
  fun showAd(activity: FragmentActivity?, closeListener: CloseListener?): Boolean {
    // A null activity is treated as a caller error and throws instead of returning false.
    activity ?: throw RuntimeException("activity must not be null")
    // Both this check and the test-mode check return false before any listener is stored.
    if (!AdInitializer.getInstance().initialized.get()) return false
    if (v_2.isTestModeEnabled()) return false
    // A null listener drops the activity's earlier listener, so a later close does not fire a
    // stale one.
    if (closeListener == null) {
      callbacks.remove(activity)
    }
    // A listener is stored only if none is registered yet. For example, calls with listener A and
    // then B for the same activity leave A in place.
    if (callbacks[activity] == null && closeListener != null) {
      activity.lifecycle.addObserver(OwnerDestroyObserver(this))
      callbacks[activity] = closeListener
    }
    // This is set before showing so that onAdClosed can reach this activity's listener.
    if (activityRef == null || activityRef?.get() == null || activity != activityRef?.get()) {
      activityRef = WeakReference(activity)
    }
    if (adList.isEmpty()) {
      loadAdList()
    }
    // The ad is shown on ActivityUtils' top activity, which need not be the activity passed in,
    // and the first slot whose show returns true ends the search. With nothing loaded, loading
    // starts and false is returned, so callers must try again later.
    if (isAdLoaded()) {
      adList.forEach {
        if (it.show(ActivityUtils.getTopActivity())) return true
      }
    } else {
      preloadAds()
    }
    return false
  }

  inner class InnerOnAdCallback : AdCallback {

    override fun onAdOpened(ad: AdInfo) {
      StringBuilder("DInnerOnAdCallback onAdOpened adId = ").append(ad.adId)
    }

    override fun onAdClicked(ad: AdInfo) {
      StringBuilder("DInnerOnAdCallback onAdClicked adId = ").append(ad.adId)
    }

    override fun onAdLoadFailed(ad: AdInfo) {
      StringBuilder("DInnerOnAdCallback onAdLoadFailed adId = ").append(ad.adId)
    }

    override fun onAdClosed(ad: AdInfo) {
      // Nothing is reported if the activity has been collected or has no registered listener.
      if (activityRef != null&&activityRef?.get()!=null){
        val activity=activityRef!!.get()!!
        callbacks[activity]?.onClosed()
      }
      StringBuilder("DInnerOnAdCallback onAdClosed adId = ").append(ad.adId)
    }

    override fun onAdLoaded(ad: AdInfo) {
      StringBuilder("DInnerOnAdCallback onAdLoaded adId = ").append(ad.adId)
    }
  }

}
