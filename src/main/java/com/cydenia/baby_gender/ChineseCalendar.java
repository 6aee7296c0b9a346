package com.cydenia.baby_gender;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Month table of a Gregorian month with the Chinese lunar day of each day, taken from
 * android.icu.util.ChineseCalendar.
 */
public class ChineseCalendar {

    private int gregorianYear, gregorianMonth;

    /** Month is 1 to 12; the table is the same for every day of the month. */
    public void setGregorian(int year, int month, int day) {
        gregorianYear = year;
        gregorianMonth = month;
    }

    /**
     * [0] title, [1] weekday header, [2] to [6] the weeks, Sunday first. A week is its cells joined
     * by single spaces: "" for a blank, "gregorianDay/lunarDay" for a day, and "CM/n" right before
     * the day on which lunar month n begins. Days of a sixth week go at the end of [6].
     */
    public String[] getMonthTable() {
        GregorianCalendar day = new GregorianCalendar(gregorianYear, gregorianMonth - 1, 1, 12, 0);
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar();
        List<List<String>> weeks = new ArrayList<>();
        for (int i = 0; i < 5; i++) weeks.add(new ArrayList<String>());

        int cell = day.get(Calendar.DAY_OF_WEEK) - 1;
        for (int i = 0; i < cell; i++) weeks.get(0).add("");
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++, cell++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            lunar.setTime(day.getTime());
            List<String> week = weeks.get(Math.min(cell / 7, 4));
            int lunarDay = lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
            if (lunarDay == 1) week.add("CM/" + (lunar.get(android.icu.util.ChineseCalendar.MONTH) + 1));
            week.add(d + "/" + lunarDay);
        }

        String[] table = new String[7];
        table[0] = gregorianYear + "-" + gregorianMonth;
        table[1] = "Su Mo Tu We Th Fr Sa";
        for (int i = 0; i < 5; i++) table[i + 2] = String.join(" ", weeks.get(i));
        return table;
    }
}
