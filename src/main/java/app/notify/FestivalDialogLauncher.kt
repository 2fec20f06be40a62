package app.notify

import android.app.Activity
import android.content.Intent

import com.github.middleware.activity.FestivalDialogActivity
import com.github.middleware.beans.ResponseFestival

import app.strings.StringLookup

class FestivalDialogLauncher(
    val activity: Activity,
    val festival: ResponseFestival
) : Runnable {
    override fun run() {
        val intent: Intent = Intent(
            activity,
            FestivalDialogActivity::class.java
        )
        intent.putExtra(
            StringLookup.decode(-2536150737070L), festival
        )
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)
    }
}
