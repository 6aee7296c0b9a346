/*
 * Reads cells at both ends of the chart, age 18 with months 1 and 2 and age 45 with month 12, to
 * check the age-18 and month-1 bases of the index.
 */
package com.cydenia.baby_gender;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class VangaMethodTest {

    @Test
    public void cellsAreReadByAgeFrom18AndMonthFrom1() {
        // the callers compare with == against the literals
        assertSame("D", new VangaMethod().getGirlOrBoy(18, 1));
        assertSame("M", new VangaMethod().getGirlOrBoy(18, 2));
        assertSame("D", new VangaMethod().getGirlOrBoy(45, 12));
    }
}
