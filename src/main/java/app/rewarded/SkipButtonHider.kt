package app.rewarded

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.github.mitefen.custom.rewarded.CloseRewardedActivity

class SkipButtonHider(private val activity: Activity) : Runnable {
    override fun run() {
        if (activity.isDestroyed) return

        val root = activity.window.decorView.findViewById<FrameLayout>(android.R.id.content)

        val condition = try {
            val frameLayout = root.getChildAt(0) as FrameLayout
            frameLayout.getChildAt(1).let { it as FrameLayout }
                .getChildAt(0).visibility == View.VISIBLE
        } catch (e: Exception) {
            false
        }

        if (condition) {
            try {
                CloseRewardedActivity.isFinishAllowed = true
            } catch (_: Exception) {
            }

            root.findViewById<TextView>(AdConfig2.instance.skipViewId)?.visibility = View.GONE
        }
        CloseRewardedActivity.currentActivity
        CloseRewardedActivity.scheduleTempCheck(this)
    }
}
