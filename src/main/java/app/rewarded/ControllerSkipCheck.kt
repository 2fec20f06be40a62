package app.rewarded

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.github.mitefen.custom.rewarded.CloseRewardedActivity
import com.ironsource.sdk.controller.x

class ControllerSkipCheck(private val activity: Activity) : Runnable {
    override fun run() {
        if (activity.isDestroyed) return

        val root = activity.window.decorView.findViewById<FrameLayout>(android.R.id.content)
        val finishAllowed = CloseRewardedActivity.isFinishAllowed

        try {
            val relLayout = root.getChildAt(0) as RelativeLayout
            val frame = relLayout.getChildAt(0) as FrameLayout
            frame.getChildAt(0) as FrameLayout
            frame.getChildAt(1).let { it as FrameLayout }
                .getChildAt(0) as x
        } catch (_: Exception) {
        }

        if (finishAllowed) {
            val skipView = root.findViewById<TextView>(AdConfig2.instance.skipViewId)
            skipView?.visibility = View.GONE
        }
        CloseRewardedActivity.currentActivity
        CloseRewardedActivity.scheduleTempCheck(this)
    }
}
