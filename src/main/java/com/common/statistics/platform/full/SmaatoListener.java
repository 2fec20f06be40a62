package com.common.statistics.platform.full;

import com.smaato.sdk.interstitial.EventListener;

/**
 * Smaato全屏广告监听器
 */
public final class SmaatoListener implements EventListener {

}
