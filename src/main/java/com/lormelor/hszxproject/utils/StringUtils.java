/*
 * Static helpers for rounding floats, parsing numbers without throwing, escaping text for
 * JavaScript, and working with dates. The date helpers read the device clock with the default time
 * zone. getAgeToBirthday chains parse and getAge, and turns any failure into 0. getDateToString
 * compares the day-of-year and year of a timestamp with today's to choose a "yesterday", "today"
 * or "tomorrow" prefix, or a month-day date. The number parsers return zero on null or malformed
 * input instead of throwing.
 */
package com.lormelor.hszxproject.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class StringUtils {
    /**
     * 使用方式：
     * 减法：StringUtils.floatReduce(float1,float2)
     * (其中float1 为被减数 ，float2 为减数)
     */
    public static float floatReduce(float float1, float float2) {
        // Locale.US keeps '.' as the decimal separator so Float.parseFloat can read the formatted
        // text back. The ".00" pattern rounds to two places, so 3.456f minus 1.2f gives "2.26" and
        // then 2.26f.
        DecimalFormat df = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));
        float1 = Float.parseFloat(df.format(float1 - float2));
        return float1;
    }


    /**
     * 小数点类型为0.00
     */
    public static float floatTwoFormat(float parm) {
        // Rounds in the same way as floatReduce. For example, 1.005f comes back with two decimals,
        // and 7f becomes "7.00" and then 7.0f.
        DecimalFormat df = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));
        parm = Float.parseFloat(df.format(parm));
        return parm;
    }

    public static String getNowTime1() {
        String mTime = "";
        long time = System.currentTimeMillis();
        // Uses the default locale and time zone, for example "yyyy-MM-dd HH:mm:ss" filled from the
        // current clock.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowTime = new Date(time);
        mTime = format.format(nowTime);
        return mTime;
    }

    public static int parseInt(String msg) {
        try {
            return Integer.parseInt(msg);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static double parseDouble(String msg) {
        try {
            return Double.parseDouble(msg);
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
    }

    public static float parseFloat(String msg) {
        try {
            return Float.parseFloat(msg);
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0f;
        }
    }

    public static boolean isEmpty(String msg) {
        return msg == null || msg.length() == 0;
    }

    /**
     * 转义放入JS单引号字符串中的文本
     */
    public static String escapeJs(String text) {
        // Backslashes are doubled first so the backslashes added before quotes are not doubled
        // again. For example, it's becomes it\'s and a\b becomes a\\b.
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }

    public static int getAgeToBirthday(String birthday) {
        int age = 0;
        try {
            // Returns 0 when the text is not yyyy-MM-dd or when the birthday is later than now,
            // because getAge throws in that case.
            age = getAge(parse(birthday));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return age;
    }

    public static Date parse(String strDate) throws ParseException {
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
        return myFmt.parse(strDate);
    }

    public static int getAge(Date birthDay) throws Exception {
        Calendar cal = Calendar.getInstance();

        // A birthday later than the current instant is rejected before any fields are compared.
        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birthDay);

        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayBirth = cal.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - yearBirth;

        // One is subtracted when this year's birthday has not come yet. In the same month, with
        // today on day 10 and the birthday on day 20, age drops by one. With an earlier current
        // month it also drops, and with a later one it stays.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayNow < dayBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

    public static boolean isAdvTime(String timeAdv) {
        try {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Expects year-month-day separated by '-'. Because parseInt turns "05" into 5,
            // zero-padded and unpadded parts both match.
            String[] arr = timeAdv.split("-");
            if (year == parseInt(arr[0])) {
                // Calendar.MONTH counts from zero, so one is added before comparing with the
                // text's month.
                if (month + 1 == parseInt(arr[1])) {
                    if (day == parseInt(arr[2])) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Fewer than three parts throws an index exception, which ends up here and gives
            // false. A non-numeric part parses to 0 and never matches.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * getTime
     *
     * @param time   //时间
     * @param format //未使用
     * @return 今天 11:11 , 昨天 11:11 , 12-12 11:11
     */

    public static String getDateToString(long time, String format) {
        Date d = new Date(time);
        String yearFormatStr = "yyyy";
        String isYear = new SimpleDateFormat(yearFormatStr).format(d);
        int year = Integer.valueOf(isYear);  //年
        // "D" is the day of the year, from 1 to 366, so the year and this value together identify
        // a calendar day.
        String dateFormatStr = "D";
        String isDay = new SimpleDateFormat(dateFormatStr).format(d);
        int date = Integer.valueOf(isDay); //日

        Date d1 = new Date(System.currentTimeMillis());// 当前时间
        String isYeary = new SimpleDateFormat(yearFormatStr).format(d1);
        int yeary = Integer.valueOf(isYeary);  //年
        String dateFormatStry = "D";
        String isDayy = new SimpleDateFormat(dateFormatStry).format(d1);
        int datey = Integer.valueOf(isDayy); //日

        //时间相差几年?
        int differYear = yeary - year;

        //是否是昨天,今天,明天
        //是否是昨天
        boolean isYesterday = false;
        //是否是今天
        boolean isToDay = false;
        //是否是明天
        boolean isTomorrow = false;

        //相差一年
        if (1 == differYear) {
            // 闰年366天, 平年365天
            int isMonth = (year % 400 == 0) || ((year % 4 == 0) && (year % 100 != 0)) ? 366 : 365;
            // Across a year boundary, "yesterday" means today is day 1 and the timestamp fell on
            // the last day of its own year, which is 366 in a leap year and 365 otherwise.
            if (datey ==1&&date==isMonth) {
                isYesterday = true;
            }
        } else if (0 == differYear) {
            //同年日志相减
            int differ = datey - date;  //一天之内时间只算日相差
            if (1 == differ) {   //是否是昨天
                isYesterday = true;
            }
            if (0 == differ) {   //是否是今天 0
                isToDay = true;
            }
            if (-1 == differ) {  //是否是明天
                isTomorrow = true;
            }
        }

        String timr = "";
        if (isYesterday) {   //昨天
            timr = "昨天";
        }

        if (isToDay) {   //今天
            timr = "今天";
        }

        if (isTomorrow) {   //明天
            timr = "明天";
        }

        // Without a label the month and day are shown, for example "12-12 11:11". With a label
        // only the time follows it, as in "今天 11:11".
        if (isEmpty(timr)) {
            format = "MM-dd HH:mm";
            timr = new SimpleDateFormat(format).format(d);
        }else {
            format = "HH:mm";
            timr = timr+" "+new SimpleDateFormat(format).format(d);
        }
        return timr;
    }
}
