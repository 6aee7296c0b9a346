/*
 * Tests the character screen by dragging its year, month and day wheels and reading what the
 * screen then holds and shows. Each test opens a fresh app on that screen through Wheels.open, so
 * the wheels start on the screen's own starting date. The helpers move each wheel by the
 * difference between the wanted value and the value the screen holds now, and the day moves last,
 * after the year and month.
 */
package com.cydenia.baby_gender;

import static com.cydenia.baby_gender.Wheels.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ItemThreeFragmentTest {

    private ItemThreeFragment screen;

    @Before
    public void openTheCharacterScreen() {
        screen = (ItemThreeFragment) Wheels.open(R.id.img_charachter);
    }

    /**
     * Treats one row as one unit of each value, so that going from 2020 to 2024 takes four rows on
     * the year wheel.
     */
    private void pick(int year, int month, int day) {
        drag(screen.loopView1, year - screen.greg_year);
        drag(screen.loopView2, month - screen.greg_month);
        drag(screen.loopView3, day - screen.greg_day);
    }

    private String text() {
        return screen.output.getText().toString();
    }

    @Test
    public void theDateShowsItsNumbersTextInBothLanguages() {
        // 2+0+2+4+3+1+5 = 17, then 8
        pick(2024, 3, 15);
        assertTrue(text(), text().startsWith("Eight"));
        // The date stays the same, so the tap on sw alone has to change the same reading into
        // Russian.
        screen.getView().findViewById(R.id.sw).performClick();
        assertTrue(text(), text().startsWith("Восьмёрка"));
    }

    @Test
    public void theDayWheelOffersTheMonthsDays() {
        // one row back from the 1st wraps round to the last day
        drag(screen.loopView3, -screen.greg_day);
        // The screen starts on today's date, so the expected value is the current month's length.
        // From day d, d rows back goes one row past the 1st and wraps to the last item.
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), screen.greg_day);

        pick(2024, 2, 1);
        drag(screen.loopView3, -1);
        // From 1 February 2024, one row back wraps to the 29th because 2024 is a leap year. The
        // same drag in 2023 stops on the 28th.
        assertEquals(29, screen.greg_day);
        pick(2023, 2, 1);
        drag(screen.loopView3, -1);
        assertEquals(28, screen.greg_day);
        // the 31st of a 31-day month falls back to the 30th in a 30-day month
        pick(2023, 3, 31);
        // One row forward takes March to April, so the day wheel's 31st no longer exists.
        drag(screen.loopView2, 1);
        assertEquals(30, screen.greg_day);
    }

    @Test
    public void aRecreatedViewKeepsTwelveMonths() {
        // Detaching and reattaching builds the wheels again while the fragment keeps its fields.
        Wheels.recreateView(screen);
        // From month m, m rows back wraps to the last item, and that item is 12 only if the
        // rebuilt wheel still has twelve months.
        drag(screen.loopView2, -screen.greg_month);
        assertEquals(12, screen.greg_month);
    }

    @Test
    public void aDragSettlesOnTheNearestItem() {
        int year = screen.greg_year;
        // The drag of 2.4 rows crosses one row while moving, and the release leaves 1.4 rows,
        // which Math.round makes 1, so the year goes up 2. The drag of -3.6 rows then crosses two
        // rows and leaves 1.6, which rounds to 2, so the year goes down 4 and ends at year - 2.
        drag(screen.loopView1, 2.4f);
        assertEquals(year + 2, screen.greg_year);
        drag(screen.loopView1, -3.6f);
        assertEquals(year - 2, screen.greg_year);
    }

    @Test
    public void readTextFromFileJoinsTheLinesOfAnAsset() {
        pick(2024, 3, 15);
        // For the date that reads as 8, the text shown without its line breaks must equal file8 as
        // read by ReadTextFromFile.
        assertEquals(text().replace("\n", ""), screen.ReadTextFromFile("engl_file/file8"));
        // This asset is expected to read as the empty string, with no exception.
        assertEquals("", screen.ReadTextFromFile("engl_file/file10"));
    }
}
