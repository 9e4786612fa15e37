/*
 * Checks StringUtils' money arithmetic under a locale that writes decimals with a comma, ages for
 * birthdays in the future, and the today and yesterday labels for timestamps.
 */
package com.lormelor.hszxproject.utils;

import org.junit.Test;

import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The money, age and date-label rules that the cart, the profile and the bookings show. */
public class StringUtilsTest {

    @Test
    public void moneyRoundsUnderACommaLocale() {
        Locale before = Locale.getDefault();
        // Germany writes 3,25, so a result that passes through locale formatting must still come
        // back as exactly 3.25 and 0.33. The default locale is restored in finally.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(3.25f, StringUtils.floatReduce(5.5f, 2.25f), 0f);
            assertEquals(0.33f, StringUtils.floatTwoFormat(0.333f), 0f);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void aBirthdayInTheFutureGivesNoAge() {
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // 1 January of next year is after today, so the age is 0 and not negative.
        assertEquals(0, StringUtils.getAgeToBirthday(nextYear + "-01-01"));
    }

    @Test
    public void onlyTheSameDayIsLabelledToday() {
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.MONTH, -1);
        String label = StringUtils.getDateToString(monthAgo.getTimeInMillis(), "");
        // A month-old time gets no day word, only MM-dd HH:mm.
        assertTrue(label, label.matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        assertTrue(StringUtils.getDateToString(yesterday.getTimeInMillis(), "").startsWith("昨天 "));
        assertTrue(StringUtils.getDateToString(System.currentTimeMillis(), "").startsWith("今天 "));
    }
}
