/*
 * Base type returned by StatisticsApi.getDataStatLearnBean, exposing a fixed source name and a
 * helper that formats the current time.
 */
package com.common.statistics.beans;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static app.strings.StringDecryptor.decrypt;

public class BaseStatisticsBean {

    public BaseStatisticsBean(Context context) {
    }

    public String getSourceName() {
        return decrypt(-90420393403991L);
    }

    public static String getFormattedTime() {
        // A new SimpleDateFormat on each call, since that class is not thread-safe; Locale.ENGLISH
        // keeps names in the output independent of the device language.
        DateFormat df = new SimpleDateFormat(decrypt(-90424688371287L), Locale.ENGLISH);
        df.setTimeZone(TimeZone.getTimeZone(decrypt(-90536357520983L)));
        return df.format(new Date());
    }

}
