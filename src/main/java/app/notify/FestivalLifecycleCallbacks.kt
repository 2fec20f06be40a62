package app.notify

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView
import com.quarevan.hit.volm.dy.App
import com.quarevan.hit.volm.dy.utils.PreferenceStore
import com.bumptech.glide.Glide
import com.github.middleware.beans.ResponseFestival
import com.github.middleware.utils.FestivalAnimationClickListener
import com.github.middleware.utils.FestivalConfig
import com.github.middleware.utils.FestivalIconClickListener
import com.github.middleware.utils.FestivalUtils
import com.github.middleware.utils.SharedPrefsManager
import com.google.gson.Gson

import app.analytics.AnalyticsEventLogger
import app.callback.ViewClickListener
import app.log.DebugLog
import app.strings.StringLookup
import ads.tasks.AdCallbackRunnable

class FestivalLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    val handler: Handler = Handler(Looper.getMainLooper())
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (App.isPremiumActive()) {
            return
        }
        if (activity.javaClass.name.contains(
                StringLookup.decode(-5559807713454L),
                false
            )
            || (activity.javaClass == null)
        ) {
            val festival: ResponseFestival? = FestivalUtils.getCurrentFestival()
            if (festival != null) {
                FestivalReceiver.Companion.checkFestivals()
            }
            val dialogFestival: ResponseFestival? = FestivalUtils.getDialogFestival()
            if (dialogFestival != null) {
                handler.postDelayed(
                    FestivalDialogLauncher(activity, dialogFestival),
                    1000
                )
            }

            // Open the festival entry while its show count is below the festival's limit
            StringLookup.decode(-5615642288302L)
            DebugLog.log()
            val festivalCurrent: ResponseFestival? = FestivalUtils.getCurrentFestival()

            val allowFestival: Boolean = if (festivalCurrent == null) {
                StringLookup.decode(-15554196611246L)
                DebugLog.log()
                false
            } else if (App.isPremiumActive()) {
                StringLookup.decode(-15562786545838L)
                DebugLog.log()
                false
            } else if (festivalCurrent.festivalMainToSubSwitch == 0) {
                StringLookup.decode(-15571376480430L)
                DebugLog.log()
                false
            } else if (!FestivalUtils.isUserTypeMatch(festivalCurrent)) {
                StringLookup.decode(-15627211055278L)
                DebugLog.log()
                false
            } else {
                val shownCount: Int? = FestivalUtils.getIconCounts().get(festivalCurrent.festivalId)
                StringLookup.decode(-15674455695534L)
                DebugLog.log()
                if ((shownCount ?: 0) < festivalCurrent.festivalMainToSubLimit) {
                    true
                } else {
                    StringLookup.decode(-15713110401198L)
                    DebugLog.log()
                    false
                }
            }

            if (allowFestival && !PreferenceStore.getInstance().getBoolean("KEY_IS_GUIDE_ENTER", false)) {
                val counts: MutableMap<Int, Int> = FestivalUtils.getIconCounts()
                val count: Int = (counts.get(festival!!.festivalId) ?: 0) + 1
                counts.put(
                    festival.festivalId,
                    count
                )

                val gson = Gson()
                try {
                    SharedPrefsManager.getInstance()
                        .putString(StringLookup.decode(-16872751571118L), gson.toJson(counts))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                handler.postDelayed(
                    AdCallbackRunnable(
                        1,
                        activity,
                        festival
                    ), 1200
                )
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        if (FestivalConfig.instance.enabled) {
            if (!activity.javaClass.name.contains(
                    StringLookup.decode(-5980714508462L),
                    false
                )
                && (activity.javaClass != null)
            ) {
                App.isPremiumActive()
                return
            }
            if (App.isPremiumActive()) {
                // Hide an already added festival icon
                try {
                    val iconRoot: View? = activity.window.decorView.findViewById(2131362633)
                    if (iconRoot != null) {
                        iconRoot.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val festival: ResponseFestival? = FestivalUtils.getIconFestival()
                if (festival != null && activity.window.decorView.findViewById<View>(2131362633) == null
                    && festival.festivalIconSwitch != 0
                ) {
                    FestivalManager.getInstance().onShowFestivalIcon()
                    AnalyticsEventLogger.logEvent(StringLookup.decode(-6036549083310L))
                    val content = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                    val floatView = LayoutInflater.from(activity).inflate(2131558532, content, false)
                    content.addView(floatView)
                    floatView.findViewById<View>(2131362057).setOnClickListener(ViewClickListener(floatView, 1))
                    val iconContainer = floatView.findViewById<View>(2131362632) as ViewGroup
                    val iconFestival: ResponseFestival? = FestivalUtils.getIconFestival()
                    if (iconFestival != null) {
                        iconContainer.removeAllViews()
                        val iconView = LayoutInflater.from(activity).inflate(2131558533, iconContainer, true)
                        val imageView = iconView.findViewById<ImageView>(2131362370)
                        val lottieView = iconView.findViewById<LottieAnimationView>(2131362386)
                        iconContainer.visibility = View.VISIBLE
                        iconContainer.setOnClickListener(null)
                        imageView.setOnClickListener(FestivalIconClickListener(activity, iconFestival))
                        lottieView.setOnClickListener(FestivalAnimationClickListener(activity, iconFestival))
                        if (!iconFestival.festivalIconPic.endsWith(StringLookup.decode(-15764650008750L))
                            && !iconFestival.festivalIconPic.endsWith(StringLookup.decode(-15786124845230L))
                        ) {
                            imageView.visibility = View.VISIBLE
                            lottieView.visibility = View.GONE
                            if (iconFestival.festivalIconPic.endsWith(StringLookup.decode(-15811894649006L))) {
                                Glide.with(activity).asGif().load(iconFestival.festivalIconPic).into(imageView)
                            } else {
                                Glide.with(activity).load(iconFestival.festivalIconPic).into(imageView)
                            }
                        } else {
                            imageView.visibility = View.GONE
                            lottieView.visibility = View.VISIBLE
                            FestivalUtils.loadLottieAnimation(activity, lottieView, iconFestival.festivalIconPic)
                        }
                    }
                }
            }
        }
        App.isPremiumActive()
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
