/*
 * Action0 whose call always throws a NullPointerException and never returns normally.
 */
package com.quarevan.hit.volm.dy.utils.ad

import com.common.statistics.utils.action.Action0

class FullRandomUtilsFailToTryCall : Action0 {
    override fun call() {
        throw NullPointerException()
    }
}
