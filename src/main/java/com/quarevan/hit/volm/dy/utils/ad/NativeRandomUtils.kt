/*
 * Picks and loads one of four native ad sources into a container view. Construction clears the
 * container and inflates a layout chosen by adType. loadWeightedRandom then draws one source by
 * weight and starts its loader. The other sources, ordered by priority, go to a chained fin
 * callback, so each finished load can start the next one. weights and priorities are parallel
 * per-index arrays that the method reads and that their setters overwrite in place.
 */
package com.quarevan.hit.volm.dy.utils.ad

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.quarevan.hit.volm.dy.App
import com.quarevan.hit.volm.dy.R
import com.common.statistics.utils.action.Action0

import java.util.Random

import adlib.sdk.core.ads.base.callback.NativeAdCallback
import adlib.sdk.core.ads.base.nativead.loader.impl.FourthNativeAdLoader
import adlib.sdk.core.ads.base.nativead.loader.impl.FirstNativeAdLoader
import adlib.sdk.core.ads.base.nativead.loader.impl.NativeAdLoader
import adlib.sdk.core.ads.base.nativead.loader.impl.SecondNativeAdLoader
import adlib.sdk.core.ads.base.nativead.loader.impl.ThirdNativeAdLoader

class NativeRandomUtils(val activity: Activity, val container: RelativeLayout, val adType: Int, val placementId: String) {

    /**
     * Each loadX call replaces its slot with a new loader, so only the latest loader per source is
     * kept.
     */
    var firstAdLoader: NativeAdLoader? = null
    var secondAdLoader: NativeAdLoader? = null
    var thirdAdLoader: NativeAdLoader? = null
    var fourthAdLoader: NativeAdLoader? = null

    val layoutInflater: LayoutInflater = LayoutInflater.from(activity)

    init {
        container.removeAllViews()
        var nativeAdsView: View? = null
        // adType 0, 1 and 2 each select a layout; any other value leaves the container empty.
        if (adType == 0) {
            nativeAdsView = layoutInflater.inflate(R.layout.cm, container, false)
        } else if (adType == 1) {
            nativeAdsView = layoutInflater.inflate(R.layout.cn, container, false)
        } else if (adType == 2) {
            nativeAdsView = layoutInflater.inflate(R.layout.cl, container, false)
        }
        nativeAdsView?.let { container.addView(it) }
    }

    /**
     * loadFirst through loadFourth each build a new loader from this helper's activity, container,
     * adType and placementId, then pass fail, fin, callback, inter and max straight to its load.
     */
    fun loadFirst(
        fail: Action0?,
        fin: Action0?,
        callback: NativeAdCallback?,
        inter: String,
        max: Int
    ) {
        firstAdLoader = FirstNativeAdLoader(0, activity, container, adType, placementId)
        firstAdLoader?.load(fail, fin, callback, inter, max)
    }

    fun loadSecond(
        fail: Action0?,
        fin: Action0?,
        callback: NativeAdCallback?,
        inter: String,
        max: Int
    ) {
        secondAdLoader = SecondNativeAdLoader(8, activity, container, adType, placementId)
        secondAdLoader?.load(fail, fin, callback, inter, max)
    }

    fun loadThird(
        fail: Action0?,
        fin: Action0?,
        callback: NativeAdCallback?,
        inter: String,
        max: Int
    ) {
        thirdAdLoader = ThirdNativeAdLoader(7, activity, container, adType, placementId)
        thirdAdLoader?.load(fail, fin, callback, inter, max)
    }

    fun loadFourth(
        fail: Action0?,
        fin: Action0?,
        callback: NativeAdCallback?,
        inter: String,
        max: Int
    ) {
        fourthAdLoader = FourthNativeAdLoader(0, activity, container, adType, placementId)
        fourthAdLoader?.load(fail, fin, callback, inter, max)
    }

    /**
     * Index-aligned with weights; a higher value puts that source earlier in the fallback chain,
     * so the defaults try index 0 first.
     */
    val priorities = intArrayOf(4, 3, 2, 1)
    fun setPriorities(priorities: IntArray) {
        // Copies at most this.priorities.size entries: a shorter input overwrites only the leading
        // slots and keeps the rest, and a longer one has its extra values ignored.
        System.arraycopy(priorities, 0, this.priorities, 0, this.priorities.size.coerceAtMost(priorities.size))
    }

    /**
     * Relative chance of each index being drawn; a zero weight drops that source from both the
     * draw and the fallback list.
     */
    val weights = intArrayOf(40, 20, 20, 20)
    fun setWeights(weights: IntArray) {
        // Same partial in-place copy as setPriorities.
        System.arraycopy(weights, 0, this.weights, 0, this.weights.size.coerceAtMost(weights.size))
    }

    /**
     * Index 0 maps to loadSecond and index 1 to loadFirst, matching the argument order; indices 2
     * and 3 map to loadThird and loadFourth.
     */
    fun loadWeightedRandom(
        fail: Action0?,
        fin: Action0?,
        callback: NativeAdCallback,
        secondInter: String,
        secondMax: Int,
        firstInter: String,
        firstMax: Int,
        thirdInter: String,
        thirdMax: Int,
        fourthInter: String,
        fourthMax: Int
    ) {
        // In ad-free mode it returns without loading anything or calling fail or fin.
        if (App.Companion.isAdFree()) {
            return
        }
        val list: MutableList<Pair<Int, Int>> = ArrayList()
        var n = 0
        for (i in weights.indices) {
            n += weights[i]
            if (weights[i] > 0) {
                // Holds (index, priority) for every source with a positive weight.
                list.add(Pair(i, priorities[i]))
            }
        }
        // All weights zero means nothing is loaded and no callback runs.
        if (n == 0) return
        // Highest priority first; sortWith is stable, so equal priorities keep index order.
        list.sortWith(PairSecondDescComparator)

        // 按优先级加载剩余的下一个广告源
        val wrapClose = object : Action0 {
            // Runs as a loader's fin. Each call pops the next highest-priority source and passes
            // itself on as fin while more remain, so sources are tried one after another until the
            // list is empty. Example: with default priorities and index 0 drawn, the chain then
            // tries indices 1, 2 and 3.
            override fun call() {
                if (list.isEmpty()) {
                    return
                }
                val i = list.removeAt(0).first
                when (i) {
                    0 -> {
                        // removeAt has already shrunk the list, so the last source gets null as
                        // fin and the chain ends there.
                        loadSecond(fail, if (list.isEmpty()) null else this, callback, secondInter, secondMax)
                        return
                    }
                    1 -> {
                        loadFirst(fail, if (list.isEmpty()) null else this, callback, firstInter, firstMax)
                        return
                    }
                    2 -> {
                        loadThird(fail, if (list.isEmpty()) null else this, callback, thirdInter, thirdMax)
                        return
                    }
                    3 -> {
                        loadFourth(fail, if (list.isEmpty()) null else this, callback, fourthInter, fourthMax)
                        return
                    }
                }
            }
        }

        // Each nonzero source gets exactly its weight in values. With 40,20,20,20 and n=100,
        // values 0..39 pick index 0 (40 of 100), 40..59 pick index 1, 60..79 pick index 2, and
        // 80..99 pick index 3 (20 of 100).
        var random = Random().nextInt(n)
        for (i in weights.indices) {
            if (weights[i] != 0) {
                random -= weights[i]
                if (random < 0) {
                    // Removes the drawn source from the fallback list so the chain never retries
                    // it.
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val pair = iterator.next()
                        if (pair.first == i) {
                            iterator.remove()
                        }
                    }
                    // If the drawn source was the only one with weight, the list is now empty, fin
                    // is null and no fallback follows.
                    if (i == 0) {
                        loadSecond(fail, if (list.isEmpty()) null else wrapClose, callback, secondInter, secondMax)
                        return
                    }
                    if (i == 1) {
                        loadFirst(fail, if (list.isEmpty()) null else wrapClose, callback, firstInter, firstMax)
                        return
                    }
                    if (i == 2) {
                        loadThird(fail, if (list.isEmpty()) null else wrapClose, callback, thirdInter, thirdMax)
                        return
                    }
                    if (i == 3) {
                        loadFourth(fail, if (list.isEmpty()) null else wrapClose, callback, fourthInter, fourthMax)
                        return
                    }
                }
            }
        }
    }

    /**
     * Orders pairs by second (priority) descending, by comparing o2 against o1.
     */
    object PairSecondDescComparator : Comparator<Pair<Int, Int>> {
        override fun compare(o1: Pair<Int, Int>, o2: Pair<Int, Int>): Int {
            return o2.second.compareTo(o1.second)
        }
    }
}
