/*
 * Tests the egg screen: the helpers set the mother's, father's and conception dates by dragging
 * each wheel by the difference from the value the screen holds, and fiveTaps opens an egg. Eggs
 * kids1 to kids4 each show one method's answer as boy_11 or girl_11, and kids_main shows the
 * weighted verdict of the four. When an age is out of range, an egg stays closed or stops on its
 * animation, and a toast gives the reason. Each test starts from a fresh app opened on this
 * screen.
 */
package com.cydenia.baby_gender;

import static com.cydenia.baby_gender.Wheels.assertShows;
import static com.cydenia.baby_gender.Wheels.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Test_FragmentTest {

    private Test_Fragment screen;

    @Before
    public void openTheEggScreen() {
        screen = (Test_Fragment) Wheels.open(R.id.img_test);
    }

    /**
     * The year goes first, then the month, then the day, so the day is dragged once the month has
     * set how many days there are.
     */
    private void mother(int year, int month, int day) {
        drag(screen.loopView_mother_year, year - screen.age_mother_year);
        drag(screen.loopView_mother_month, month - screen.age_mother_month);
        drag(screen.loopView_mother_days, day - screen.age_mother_day);
    }

    private void father(int year, int month) {
        drag(screen.loopView_father_year, year - screen.age_father_year);
        drag(screen.loopView_father_month, month - screen.age_father_month);
    }

    private void conception(int year, int month, int day) {
        drag(screen.loopView_conc_year, year - screen.age_conception_year);
        drag(screen.loopView_conc_month, month - screen.age_conception_month);
        drag(screen.loopView_conc_days, day - screen.age_conception_day);
    }

    /**
     * Five taps open an egg fully. After one tap, the egg shows the kinder_egg_2 frame.
     */
    private static void fiveTaps(ImageView egg) {
        for (int i = 0; i < 5; i++) egg.performClick();
    }

    @Test
    public void fourEggsGiveEachMethodsAnswerAndTheWeightedVerdict() {
        mother(1990, 2, 15);
        father(1988, 1);
        conception(2020, 1, 10);

        screen.kids1.performClick();
        assertShows(R.raw.kinder_egg_2, screen.kids1);
        fiveTaps(screen.kids1);
        fiveTaps(screen.kids2);
        fiveTaps(screen.kids3);
        fiveTaps(screen.kids4);

        // blood renewal: mother 30 % 3 + 0.2 against father 32 % 4 + 0.1
        assertShows(R.drawable.boy_11, screen.kids1);
        assertShows(R.drawable.girl_11, screen.kids2);
        assertShows(R.drawable.girl_11, screen.kids3);
        // lunar age 30, lunar month 12
        assertShows(R.drawable.boy_11, screen.kids4);
        // two against two, and egg 3 counts 0.9: the boys win
        assertShows(R.drawable.boy_11, screen.kids_main);

        // A tap on the main egg followed by two seconds of idle time must leave it with no image
        // at all.
        screen.kids_main.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(screen.kids_main.getDrawable());
    }

    @Test
    public void conceptionDaysFollowTheConceptionMonthOnly() {
        drag(screen.loopView_mother_year, 1990 - screen.age_mother_year);
        conception(2021, 2, 1);
        // The mother's month changes after the conception was set. The conception day wheel must
        // still hold February 2021's 28 days.
        drag(screen.loopView_mother_month, 2);
        // one row back from the 1st wraps to the month's last day
        drag(screen.loopView_conc_days, -1);
        // One row back from the 1st wraps to the 28th only if February 2021 is still the month in
        // use.
        assertEquals(28, screen.age_conception_day);

        // lunar age 31, lunar month 1
        fiveTaps(screen.kids4);
        assertShows(R.drawable.boy_11, screen.kids4);
    }

    @Test
    public void eggThreeTakesTheMothersAgeAtConception() {
        // 46 years apart, but her birthday in June is still to come in May: she is 45
        mother(1974, 6, 1);
        father(1974, 1);
        conception(2020, 5, 1);
        fiveTaps(screen.kids3);
        // The expected image comes from the chart itself at age 45 and month 5, so the test holds
        // whatever that cell contains.
        String vanga = new VangaMethod().getGirlOrBoy(45, 5);
        // The == comparison works because getGirlOrBoy returns the chart's own literals, as
        // VangaMethodTest checks with assertSame.
        assertShows(vanga == "M" ? R.drawable.boy_11 : R.drawable.girl_11, screen.kids3);
    }

    @Test
    public void eggFourCountsANewYearEarlierInTheConceptionMonth() {
        // the lunar new year 2020 fell on 25 January, so she is 26 in lunar years, not 25
        mother(1995, 6, 15);
        // The 30th is after the new year of 25 January 2020, so egg four must count the new lunar
        // year.
        conception(2020, 1, 30);
        fiveTaps(screen.kids4);
        assertShows(R.drawable.boy_11, screen.kids4);
    }

    @Test
    public void aRecreatedViewKeepsTwelveMonths() {
        Wheels.recreateView(screen);
        drag(screen.loopView_mother_month, -1);
        assertEquals(12, screen.age_mother_month);
    }

    @Test
    public void parentsOutOfRangeKeepTheEggsClosed() {
        // the mother is 17 at conception
        drag(screen.loopView_conc_year, -3);
        fiveTaps(screen.kids1);
        // The egg stays on circle_border after all five taps, and the toast text is compared
        // character for character.
        assertShows(R.drawable.circle_border, screen.kids1);
        assertEquals("Sorry,the mother's  age at conception can't less than 18 years old and more than 45 yeas old.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLunarAgeOutOfRangeStopsEggFour() {
        // 16 years apart: her lunar age is 17
        drag(screen.loopView_conc_year, -4);
        fiveTaps(screen.kids4);
        // Egg four stops on the kinder_egg_5 frame instead of showing an answer.
        assertShows(R.raw.kinder_egg_5, screen.kids4);
        assertEquals("Sorry,the mother's lunar age at conception can't less than 18 years old and more than 45 yeas old.",
                ShadowToast.getTextOfLatestToast());
    }
}
