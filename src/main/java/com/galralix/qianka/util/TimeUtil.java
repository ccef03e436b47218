/*
 * Millisecond-timestamp helpers: the absolute gap between two times in whole seconds, and parsing
 * a formatted date string into epoch milliseconds.
 */
package com.galralix.qianka.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TimeUtil {

    /**
     * 两个毫秒时间戳相差的秒数
     */
    public static long getDistanceTime(long time1, long time2) {
        // Integer division truncates, so a gap of 2999 ms gives 2 seconds.
        return Math.abs(time2 - time1) / 1000;
    }

    /**
     * 按 format 把时间字符串转成毫秒时间戳，解析失败返回 0
     */
    public static long getStringToDate(String time, String format) {
        try {
            // Parses in the default time zone and locale; an invalid pattern throws
            // IllegalArgumentException instead of returning 0.
            return new SimpleDateFormat(format).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
