package com.cydenia.baby_gender;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChinesMethodTest {

    private int[] lunar(int year, int month, int day) {
        return new ChinesMethod().Convert_Gregorian_To_Lunar(year, month, day);
    }

    @Test
    public void gregorianDatesGiveTheLunarMonthInProgress() {
        // after the month's only "CM" (new year 2026 on February 17)
        assertEquals(1, lunar(2026, 2, 20)[1]);
        // February 2014 has no "CM": month 1 began on January 31
        assertArrayEquals(new int[] {2014, 1}, new int[] {lunar(2014, 2, 10)[0], lunar(2014, 2, 10)[1]});
        // before January's "CM/1": month 12 of the lunar year before
        assertArrayEquals(new int[] {2025, 12}, new int[] {lunar(2026, 1, 25)[0], lunar(2026, 1, 25)[1]});
        // January 2014 holds CM/12 on the 1st and CM/1 on the 31st
        assertEquals(12, lunar(2014, 1, 30)[1]);
        assertEquals(1, lunar(2014, 1, 31)[1]);
        // a day before the month's first "CM" reads the previous month's last one
        assertEquals(12, lunar(2014, 1, 1)[1]);
        assertEquals(11, lunar(2013, 12, 31)[1]);
    }

    @Test
    public void lunarNewYearIsFoundInJanuaryOrFebruary() {
        assertArrayEquals(new int[] {2026, 2, 17}, new ChinesMethod().findLunarNewYearDayMonth(2026, 1, 1));
        assertArrayEquals(new int[] {2025, 1, 29}, new ChinesMethod().findLunarNewYearDayMonth(2025, 1, 1));
    }

    @Test
    public void everyDayOfASixWeekMonthIsInTheTable() {
        // August 2026 starts on a Saturday, so the 30th and 31st fall in a sixth week.
        ChineseCalendar calendar = new ChineseCalendar();
        calendar.setGregorian(2026, 8, 1);
        String[] table = calendar.getMonthTable();
        assertEquals(7, table.length);
        assertEquals(true, table[6].endsWith("30/18 31/19"));
        assertEquals(7, lunar(2026, 8, 31)[1]);
    }
}
