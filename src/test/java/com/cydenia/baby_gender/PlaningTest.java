/*
 * Tests the girl and boy planning screens by setting the parents' and conception dates on the
 * wheels and then reading the twelve month cells of each method as a string. Each test opens a
 * fresh app. The birth month and day wheels are dragged by fixed counts, because those wheels
 * start on January and the 1st, as the wrap test at its end shows. The year wheels are dragged by
 * the difference from the value the screen holds.
 */
package com.cydenia.baby_gender;

import static com.cydenia.baby_gender.Wheels.drag;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Mother born 2002-06-15 (18 from June 2020), father 1998-03, conception in 2020. Chinese lunar
 * age 18 in January, 19 after; the lunar months of the 1st of each month are 12, 1, 2, 3, 4, 4,
 * 5, 6, 7, 8, 9, 10.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaningTest {

    /** G girl77, B boy77, . circle_border for each month. */
    private static String row(ImageView[] cells) {
        StringBuilder marks = new StringBuilder();
        for (ImageView cell : cells) {
            // The shadow drawable gives the resource it was made from. Any resource other than the
            // three marks gives '?', so an unexpected image fails the comparison.
            int id = shadowOf(cell.getDrawable()).getCreatedFromResId();
            marks.append(id == R.drawable.girl77 ? 'G' : id == R.drawable.boy77 ? 'B' : id == R.drawable.circle_border ? '.' : '?');
        }
        return marks.toString();
    }

    @Test
    public void girlMonthsAreMarkedForEachMethod() {
        Planing_Girl screen = (Planing_Girl) Wheels.open(R.id.girl);
        drag(screen.loopView_mother_year, 2002 - screen.age_mother_year);
        // Five rows from January give June, and fourteen rows from the 1st give the 15th, which
        // matches the mother born 2002-06-15.
        drag(screen.loopView_mother_month, 5);
        drag(screen.loopView_mother_days, 14);
        drag(screen.loopView_father_year, 1998 - screen.age_father_year);
        // Two rows from January give March, the father's month.
        drag(screen.loopView_father_month, 2);
        drag(screen.loopView_conc_year, 2020 - screen.age_conception_year);

        // The string has one character per month, January first, so only July to September,
        // November and December are girl months here.
        assertEquals("......GGG.GG", row(screen.IMGS_japane));
        assertEquals("..G.GGG..G..", row(screen.IMGS_chine));
        // blood renewal: mother 0 + 0.6 against father 2 + 0.3
        assertEquals("............", row(screen.IMGS_europe));
        assertEquals("............", row(screen.IMGS_vanga));
    }

    @Test
    public void boyMonthsAreMarkedForEachMethod() {
        Planing_Boy screen = (Planing_Boy) Wheels.open(R.id.boy);
        drag(screen.loopView_mother_year, 2002 - screen.age_mother_year);
        drag(screen.loopView_mother_month, 5);
        drag(screen.loopView_mother_days, 14);
        drag(screen.loopView_father_year, 1998 - screen.age_father_year);
        drag(screen.loopView_father_month, 2);
        drag(screen.loopView_conc_year, 2020 - screen.age_conception_year);

        assertEquals(".....B...B..", row(screen.IMGS_japane));
        assertEquals("BB.B...BB.BB", row(screen.IMGS_chine));
        // The first five cells stay circles. Before June the mother is 17, below the ages that the
        // screens accept, as the out-of-range test further down also shows.
        assertEquals(".....BBBBBBB", row(screen.IMGS_europe));
        assertEquals(".....BBBBBBB", row(screen.IMGS_vanga));
    }

    @Test
    public void aConceptionOnTheNewYearsDayCountsTheNewLunarYear() {
        // The lunar new year 2022 fell on 1 February. Born in June 1998 she is 25 in lunar years
        // then (girl), and born in June 1997 she is 26 (boy).
        Planing_Girl girl = (Planing_Girl) Wheels.open(R.id.girl);
        drag(girl.loopView_mother_year, 1998 - girl.age_mother_year);
        drag(girl.loopView_mother_month, 5);
        // Only the years move here. The mother keeps the wheel's starting day, and the conception
        // keeps its own wheels.
        drag(girl.loopView_conc_year, 2022 - girl.age_conception_year);
        // Index 1 is February. The cells are read on the 1st of each month, and 1 February 2022 is
        // the new year's day itself, so the Chinese cell has to count the lunar year that starts
        // that day.
        assertEquals('G', row(girl.IMGS_chine).charAt(1));

        Planing_Boy boy = (Planing_Boy) Wheels.open(R.id.boy);
        drag(boy.loopView_mother_year, 1997 - boy.age_mother_year);
        drag(boy.loopView_mother_month, 5);
        drag(boy.loopView_conc_year, 2022 - boy.age_conception_year);
        assertEquals('B', row(boy.IMGS_chine).charAt(1));
    }

    @Test
    public void aRecreatedViewKeepsTwelveMonthsOnEachScreen() {
        Planing_Girl girl = (Planing_Girl) Wheels.open(R.id.girl);
        Wheels.recreateView(girl);
        // one row back from January wraps round to the last month
        drag(girl.loopView_mother_month, -1);
        // One row back from January gives 12 only if the rebuilt month wheel still holds twelve
        // items.
        assertEquals(12, girl.age_mother_month);

        Planing_Boy boy = (Planing_Boy) Wheels.open(R.id.boy);
        Wheels.recreateView(boy);
        drag(boy.loopView_mother_month, -1);
        assertEquals(12, boy.age_mother_month);
    }

    @Test
    public void aMotherOutOfRangeLeavesEveryCellACircle() {
        Planing_Girl screen = (Planing_Girl) Wheels.open(R.id.girl);
        // The test expects forty years on the conception wheel to take the mother outside the
        // accepted ages, with her own wheels left at their start.
        int year = screen.age_conception_year + 40;
        drag(screen.loopView_conc_year, 40);

        // The label is compared in full, including the two spaces before the year.
        assertEquals("Conception  " + year, screen.curr_year_today.getText().toString());
        for (ImageView[] cells : new ImageView[][] {screen.IMGS_japane, screen.IMGS_chine, screen.IMGS_europe, screen.IMGS_vanga}) {
            // An out-of-range mother must blank every method, the blood-renewal and Vanga rows
            // included.
            assertEquals("............", row(cells));
        }
    }
}
