package com.lormelor.hszxproject.utils;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.github.library.BaseQuickAdapter;
import com.lormelor.hszxproject.MyApplication;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Screen helpers: time texts, resource colours, paged list refresh, money input and WebView
 * clean-up.
 */
public class UIUtils {

    private UIUtils() {
    }

    /** A millisecond time as "yyyy-MM-dd HH:mm". */
    public static String dateToStr(long time) {
        return dateToStr(time, "yyyy-MM-dd HH:mm");
    }

    public static String dateToStr(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * A post time relative to now: "刚刚" within a minute, "n分钟前" within an hour, "n小时前" within
     * the day, "昨天 HH:mm", "MM-dd HH:mm" in this year, else "yyyy-MM-dd".
     */
    public static String dateToStr1(long time) {
        long now = System.currentTimeMillis();
        long diff = now - time;
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        if (time >= startOfToday && diff >= 0) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        if (time >= startOfToday - 24 * 60 * 60 * 1000L && time < startOfToday) {
            return "昨天 " + dateToStr(time, "HH:mm");
        }
        Calendar year = Calendar.getInstance();
        year.setTimeInMillis(now);
        if (then.get(Calendar.YEAR) == year.get(Calendar.YEAR)) {
            return dateToStr(time, "MM-dd HH:mm");
        }
        return dateToStr(time, "yyyy-MM-dd");
    }

    /** A message time: only "HH:mm" for today, else "yyyy-MM-dd HH:mm". */
    public static String dateToStr2(long time) {
        Calendar today = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        if (today.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return dateToStr(time, "HH:mm");
        }
        return dateToStr(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * A time sent as text: milliseconds, or a "yyyy-MM-dd HH:mm:ss" date. 0 when it is neither.
     */
    public static long stringToLong(String time) {
        if (time == null || time.trim().length() == 0) {
            return 0;
        }
        try {
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time.trim()).getTime();
            } catch (ParseException e1) {
                return 0;
            }
        }
    }

    /** Time left, from milliseconds: "d天HH小时mm分", or "HH小时mm分" under a day. */
    public static String getHourStr2(long millis) {
        long minutes = Math.max(0, millis) / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        long mins = minutes % 60;
        String hm = String.format(Locale.CHINA, "%02d小时%02d分", hours, mins);
        return days > 0 ? days + "天" + hm : hm;
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(MyApplication.getInstance(), colorId);
    }

    /**
     * The wall-clock end of an item's countdown, fixed the first time the item is bound, so a
     * rebound row goes on from where it was instead of restarting from remainTime.
     */
    public static <T> long countdownEnd(Map<T, Long> ends, T item, long remainTime) {
        Long end = ends.get(item);
        if (end == null) {
            end = System.currentTimeMillis() + remainTime;
            ends.put(item, end);
        }
        return end;
    }

    /**
     * Puts one page of a paged list into the adapter's list. The first page replaces the list and
     * ends the pull refresh; later pages are appended. A page shorter than pageSize ends loading
     * more, a full one lets the next page load.
     */
    @SuppressWarnings("unchecked")
    public static void onRefreshOperation(List newData, List list, int pageIndex, int pageSize, int firstPage,
                                          BaseQuickAdapter adapter, SwipeRefreshLayout swipeLayout) {
        if (pageIndex == firstPage) {
            list.clear();
        }
        if (newData != null) {
            list.addAll(newData);
        }
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        adapter.notifyDataSetChanged();
        if (newData == null || newData.size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /** Money input: digits with at most two decimals; a leading "." becomes "0.". */
    public static void setPricePoint(EditText editText) {
        setPricePoint(editText, null);
    }

    /** As setPricePoint(EditText), and shows each accepted amount in the label ("0.00" when empty). */
    public static void setPricePoint(final EditText editText, final TextView showView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String fixed = text;
                if (fixed.startsWith(".")) {
                    fixed = "0" + fixed;
                }
                int dot = fixed.indexOf('.');
                if (dot >= 0 && fixed.length() - dot - 1 > 2) {
                    fixed = fixed.substring(0, dot + 3);
                }
                if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
                    fixed = fixed.substring(1);
                }
                if (!fixed.equals(text)) {
                    editText.setText(fixed);
                    editText.setSelection(fixed.length());
                    return;
                }
                if (showView != null) {
                    showView.setText(fixed.length() == 0 ? "0.00" : fixed);
                }
            }
        });
    }

    /**
     * Clears the static callback old WebView versions keep (BrowserFrame.sConfigCallback), which
     * otherwise holds the last WebView's activity. Newer versions have none, and nothing happens.
     */
    public static void releaseAllWebViewCallback() {
        try {
            Field field = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException | RuntimeException e) {
            // Not present on this version.
        }
    }
}
