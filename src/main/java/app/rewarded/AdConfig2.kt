package app.rewarded

import android.os.Handler
import android.os.Looper

class AdConfig2 {
    companion object {
        @JvmField
        var debugEnabled = false

        val instance: AdConfig2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdConfig2() }
    }

    val skipViewId = Int.MAX_VALUE
    val mainHandler = Handler(Looper.getMainLooper())

    var controllerEnabled = false
    var fullscreenEnabled = false
    var videoEnabled = false
    var skipEnabled = false
    var closeEnabled = false
    var bannerEnabled = false
    var rewardedEnabled = false
    var interstitialEnabled = false
    var adapter: AdConfig3? = null

    val lifecycleCallbacks = SkipButtonLifecycleCallbacks()
}
