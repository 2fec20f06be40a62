/*
 * Abstract base for rewarded ad pages. It extends AdsPage with a timeout flag, a last-fill
 * timestamp and a load-finished flag, and runs OooOOOO_2 with the loader and request once at
 * construction. Subclasses supply show.
 */
package com.github.mitefen.rewarded

import app.ads.AdLoader2
import app.ads.AdsPage
import android.app.Activity
import com.applovin.exoplayer2.b.OooOOOO_2
import com.common.statistics.repository.beans.AdsStatus
import com.github.mitefen.PlatformRequest
import rewarded.AdConfig

abstract class BaseRewardedAdUtils(
    activity: Activity,
    page: String,
    adid: String,
    adsStatus: AdsStatus,
    loader: AdLoader2,
    request: PlatformRequest
) : AdsPage(
    activity,
    page,
    adid,
    adsStatus,
    loader,
    request
) {

    //判断是否超时
    var isTimeout: Boolean = false
    var loadTime: Long = 0

    //是否加载完成，只有成功加载完一条才算
    var isFinishLoad: Boolean = false

    init {
        OooOOOO_2(this, loader, 1, request)
    }


    abstract fun show()
    /**
     * Clears both flags so the page can be loaded again. loadTime is left unchanged.
     */
    fun resetState() {
        //状态复位
        isTimeout = false
        isFinishLoad = false

        //读取配置中的适配器
        AdConfig.ConfigInstance.instance.adapter
    }
    fun loadAdConfig() {

        //读取配置中的适配器
        AdConfig.ConfigInstance.instance.adapter
    }

}
