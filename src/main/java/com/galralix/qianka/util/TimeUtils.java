/*
 * Date helpers: the same clock time one calendar day later, and parsing a formatted string into
 * epoch seconds.
 */
package com.galralix.qianka.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * date 的后一天（时分秒不变）
     */
    public static Date getTomorrowDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding to DAY_OF_MONTH rolls over into the next month or year as needed, e.g. 31 January
        // becomes 1 February.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * 按 format 把时间字符串转成秒级时间戳，解析失败返回 0
     */
    public static long date2TimeStamp(String date, String format) {
        try {
            // Dividing by 1000 drops the milliseconds, so unlike TimeUtil.getStringToDate the
            // result is in seconds.
            return new SimpleDateFormat(format).parse(date).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
