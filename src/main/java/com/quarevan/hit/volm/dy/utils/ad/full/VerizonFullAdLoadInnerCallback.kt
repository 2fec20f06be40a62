/*
 * Action0 whose call raises a NullPointerException, catches it at once, prints the stack trace and
 * returns normally.
 */
package com.quarevan.hit.volm.dy.utils.ad.full

import com.common.statistics.utils.action.Action0

class VerizonFullAdLoadInnerCallback : Action0 {
    override fun call() {
        try {
            throw NullPointerException()
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }
}
