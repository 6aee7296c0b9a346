/*
 * Gives a one-letter result, "M" or "D", from three month numbers through two table lookups.
 * getGirlOrBoy first reads japane_table_birthday by mother and father month to get a row number
 * from 1 to 12. It then reads japane_table_gender at that row and the conception month.
 */
package com.cydenia.baby_gender;

import java.util.ArrayList;

public class JapaneMethod {


    ArrayList<String> greg_month_days=new ArrayList<>();
    ArrayList<String> lunar_month_days=new ArrayList<>();
    ArrayList<String> greg_lunar_days=new ArrayList<>();
    int lunar_newYear_month,lunar_newYear_day,mother_lunar_age;

    /**
     * Sixteen rows of twelve. Rows repeat every four (rows 1, 5, 9 and 13 are equal), and each row
     * repeats every three columns, e.g. 1, 5, 9. Every value is 1 to 12, so it is always a valid
     * gender row.
     */
    int[][] japane_table_birthday= {
            {1,5,9,1,5,9,1,5,9,1,5,9},
            {10,2,6,10,2,6,10,2,6,10,2,6},
            {7,11,3,7,11,3,7,11,3,7,11,3},
            {4,8,12,4,8,12,4,8,12,4,8,12},
            {1,5,9,1,5,9,1,5,9,1,5,9},
            {10,2,6,10,2,6,10,2,6,10,2,6},
            {7,11,3,7,11,3,7,11,3,7,11,3},
            {4,8,12,4,8,12,4,8,12,4,8,12},
            {1,5,9,1,5,9,1,5,9,1,5,9},
            {10,2,6,10,2,6,10,2,6,10,2,6},
            {7,11,3,7,11,3,7,11,3,7,11,3},
            {4,8,12,4,8,12,4,8,12,4,8,12},
            {1,5,9,1,5,9,1,5,9,1,5,9},
            {10,2,6,10,2,6,10,2,6,10,2,6},
            {7,11,3,7,11,3,7,11,3,7,11,3},
            {4,8,12,4,8,12,4,8,12,4,8,12},
    };
    /**
     * Twelve rows by twelve columns of "M" or "D", indexed by the birthday table's value minus one
     * and by the conception month minus one.
     */
    String[][] japane_table_gender= {
            {"M","D","D","D","M","D","D","M","M","D","M","M"},
            {"M","M","D","D","D","M","D","D","M","M","D","M"},
            {"D","M","M","D","D","D","M","D","D","M","M","D"},
            {"D","D","M","M","D","D","D","M","D","D","M","M"},
            {"M","D","D","M","M","D","D","D","M","D","D","M"},
            {"M","M","D","D","M","M","D","D","D","M","D","D"},
            {"D","M","D","D","M","M","D","D","D","M","D","D"},
            {"D","D","M","D","D","M","M","D","D","D","M","D"},
            {"D","D","D","M","D","D","M","M","D","D","D","M"},
            {"D","D","D","D","M","D","D","M","M","D","D","D"},
            {"D","D","D","D","D","M","D","D","M","M","D","D"},
            {"D","D","D","D","D","D","M","D","D","M","M","D"},

    };

    public JapaneMethod() {

    }

    /**
     * All arguments are 1-based: mother_month 1 to 16, father_month 1 to 12, conception_month 1 to
     * 12; anything else throws ArrayIndexOutOfBoundsException. E.g. 5, 3, 1: the birthday table
     * gives 9, and gender row 9, column 1 gives "D".
     */
    public String getGirlOrBoy(int mother_month,int father_month,int conception_month) {
        String result_boy_girl;
        int gender_row=japane_table_birthday[mother_month-1][father_month-1];
        result_boy_girl=japane_table_gender[gender_row-1][conception_month-1];

        return result_boy_girl;
    }





}
