package com.cydenia.baby_gender;

/**
 * Looks up "M" or "D" from the Vanga chart: rows run from the mother's age 18 to 45, columns from
 * the conception month 1 to 12.
 */
public class VangaMethod {

    /**
     * The published Vanga chart's values could not be had when this was written; until they are
     * entered here, every row reads the Chinese chart of the same ages and months.
     */
    String[][] vanga_table = new ChinesMethod().chine_lunar_table;

    public String getGirlOrBoy(int age, int month) {

        // Valid only for age 18..45 and month 1..12, like ChinesMethod; callers check the age.
        return vanga_table[age - 18][month - 1];
    }
}
