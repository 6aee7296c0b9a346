/*
 * Looks up a one-letter result from a fixed table indexed by age and conception month, and
 * converts Gregorian dates to lunar values using month tables from ChineseCalendar. Both
 * conversion methods flatten rows 2 to 6 of a month table into parallel lists of Gregorian and
 * lunar tokens. These lists are instance fields, cleared at the start of each call and refilled,
 * so one instance should not serve overlapping calls. Convert_Gregorian_To_Lunar reports the lunar
 * month and day of a date. findLunarNewYearDayMonth finds the Gregorian day on which lunar month 1
 * begins.
 */
package com.cydenia.baby_gender;

import java.util.ArrayList;

public class ChinesMethod {
	
	/**
	 * The two new-year fields are overwritten by every findLunarNewYearDayMonth call, which also
	 * returns them in its array.
	 */
	int mother_lunar_age,lunar_newYear_month,lunar_newYear_day;
	
	/**
	 * Index i of this list and of lunar_month_days come from the same table token, and an entry of
	 * "CM" here marks where a lunar month starts.
	 */
	ArrayList<String> greg_month_days = new ArrayList<String>();
	ArrayList<String> lunar_month_days = new ArrayList<String>();
	/**
	 * Holds whole "greg/lunar" tokens so an exact "CM/1" can be searched; only
	 * findLunarNewYearDayMonth fills it.
	 */
	ArrayList<String> greg_lunar_days = new ArrayList<String>();
	
	/**
	 * There are 28 rows for ages 18 to 45 and 12 columns for months 1 to 12.
	 */
	String[][] chine_lunar_table = {
			
		{"D", "M", "D", "M", "M", "M", "M", "M", "M", "M", "M", "M"},//18
		{"M", "D", "M", "D", "D", "M", "M", "D", "M", "M", "D", "D"},//19
		{"D", "M", "D", "M", "M", "M", "M", "M", "M", "D", "M", "M"},//20
		{"M", "D", "D", "D", "D", "D", "D", "D", "D", "D", "D", "D"},//21
		{"D", "M", "M", "D", "M", "D", "D", "M", "D", "D", "D", "D"},//22
		{"M", "M", "M", "D", "M", "M", "D", "D", "D", "M", "M", "D"},//23
		{"M", "D", "D", "M", "M", "D", "M", "D", "M", "M", "D", "M"},//24
		{"D", "M", "D", "M", "D", "M", "D", "M", "D", "M", "M", "M"},//25
		{"M", "M", "M", "M", "M", "D", "M", "D", "D", "M", "D", "D"},//26
		{"D", "D", "M", "M", "D", "M", "D", "D", "M", "D", "M", "M"},//27 
		{"M", "M", "M", "D", "D", "M", "D", "M", "D", "D", "M", "D"},//28
		{"D", "M", "D", "D", "M", "D", "D", "M", "D", "M", "D", "D"},//29
		{"M", "M", "D", "M", "D", "M", "M", "M", "M", "M", "M", "M"},//30
		{"M", "M", "M", "M", "D", "D", "M", "D", "M", "D", "D", "D"},//31
		{"M", "D", "D", "M", "D", "M", "M", "D", "M", "M", "D", "M"},//32
		{"D", "M", "M", "D", "D", "M", "D", "M", "D", "M", "M", "D"},//33
		{"M", "M", "D", "D", "M", "D", "M", "M", "D", "M", "D", "D"},//34
		{"M", "D", "M", "D", "M", "D", "M", "D", "M", "M", "D", "M"},//35
		{"M", "D", "M", "M", "M", "D", "M", "M", "D", "D", "D", "D"},//36
		{"D", "D", "M", "D", "D", "D", "M", "D", "D", "M", "M", "M"},//37
		{"M", "M", "D", "D", "M", "D", "D", "M", "D", "D", "M", "D"},//38
		{"D", "D", "M", "D", "D", "D", "M", "D", "M", "M", "D", "M"},//39
		{"M", "M", "M", "D", "M", "D", "M", "D", "M", "D", "D", "M"},//40
		{"D", "D", "M", "D", "M", "M", "D", "D", "M", "D", "M", "D"},//41
		{"M", "D", "D", "M", "M", "M", "M", "M", "D", "M", "D", "M"},//42
		{"D", "M", "D", "D", "M", "M", "M", "D", "D", "D", "M", "M"},//43
		{"M", "D", "D", "D", "M", "D", "M", "M", "D", "M", "D", "M"},//44
		{"D", "M", "D", "M", "D", "D", "M", "D", "M", "D", "M", "D"}//45
		
		};
	
	public String getGirlOrBoy(int age,int conceiveMonth){
		
		// An age outside 18..45 or a month outside 1..12 throws ArrayIndexOutOfBoundsException;
		// for example, age 20 and month 3 read row 2, column 2, giving "D".
		return chine_lunar_table[age-18][conceiveMonth-1];
	}
	
	
	/**
	 * Returns {year, lunar month in progress, lunar day of the given date}.
	 */
	public int[] Convert_Gregorian_To_Lunar(int baby_conceive_year,int baby_conceive_month,int baby_conceive_day){
		
		ChineseCalendar cc = new ChineseCalendar();
		
		cc.setGregorian(baby_conceive_year,baby_conceive_month,baby_conceive_day);
	
		String[] tb = cc.getMonthTable();
		
		// Joining with spaces leaves empty tokens where cells are blank, and the loop skips them.
		String line = tb[2] + " " +tb[3]+" "+tb[4]+" "+tb[5]+" "+tb[6];
		
		String[] pairs = line.split(" ");
		
		// Removing a list's own contents empties it, so tokens from an earlier call cannot mix in.
		greg_month_days.removeAll(greg_month_days);
		lunar_month_days.removeAll(lunar_month_days);
		
		for (int i = 0; i < pairs.length; i++) {
			
			if(!pairs[i].isEmpty()){
			
				// Each token must contain a '/', or el[1] throws.
				String[] el = pairs[i].split("/");
			
				greg_month_days.add(el[0]);
				lunar_month_days.add(el[1]);
			}
		}
		
		
		//baby conceive month
		//----------------------------------------------------------
		
		int indexCurrentDay = greg_month_days.indexOf(String.valueOf(baby_conceive_day));
		
		// If the day is not in the table, indexOf gives -1 and get throws.
		int currentLunar = Integer.parseInt(lunar_month_days.get(indexCurrentDay));
		
		int indexFirstCM = greg_month_days.indexOf("CM");
		
		
		//previous month
		//-----------------------------------------------------------
		
		int previous_conceive_month = baby_conceive_month-1;
		int previous_conceive_year = baby_conceive_year;
		
		if(previous_conceive_month == 0){
			
			previous_conceive_month = 12;
			// A January date rolls back to December of the year before.
			previous_conceive_year--;
		}
		
		
		// A day before the month's first "CM" marker, or in a month with none, belongs to a lunar
		// month that began in the previous Gregorian month, so that month's table is loaded instead.
		if(indexCurrentDay < indexFirstCM || indexFirstCM == -1){
			
			cc.setGregorian(previous_conceive_year,previous_conceive_month,baby_conceive_day);
			
			tb = cc.getMonthTable();
			
			String prevLine = tb[2] + " " +tb[3]+" "+tb[4]+" "+tb[5]+" "+tb[6];
			
			String[] prevPairs = prevLine.split(" ");
			
			greg_month_days.removeAll(greg_month_days);
			lunar_month_days.removeAll(lunar_month_days);
			
			for (int i = 0; i < prevPairs.length; i++) {
				
				if(!prevPairs[i].isEmpty()){
				
					String[] prevEl = prevPairs[i].split("/");
				
					greg_month_days.add(prevEl[0]);
					lunar_month_days.add(prevEl[1]);
				}
			}
			
			// The whole previous month lies before the day.
			indexCurrentDay = greg_month_days.size();
		}
				
		
		// The lunar month in progress began at the last "CM" entry before the day.
		indexFirstCM = greg_month_days.subList(0, indexCurrentDay).lastIndexOf("CM");
		// The lunar part of a CM token is the month number, so firstLunar is the lunar month in
		// progress; if no CM precedes the day, the index is -1 and get throws.
		int firstLunar = Integer.parseInt(lunar_month_days.get(indexFirstCM));
		
		
		// For example, a date of 10 January that lies in lunar month 12 gives 12 > 1, so the year
		// drops by one.
		if(firstLunar > baby_conceive_month){
			baby_conceive_year--;		
		}
						
		int[] returnResult = {baby_conceive_year,firstLunar,currentLunar};		
		
		return returnResult; 	
	}
	
	
	/**
	 * The January table of current_lunar_year is searched first, and February is searched if
	 * January has no "CM/1".
	 */
	public int[] findLunarNewYearDayMonth(int current_lunar_year,int baby_conceive_month,int baby_conceive_day){
		
		
		ChineseCalendar cc = new ChineseCalendar();
		
		greg_month_days.removeAll(greg_month_days);
		lunar_month_days.removeAll(lunar_month_days);
		greg_lunar_days.removeAll(greg_lunar_days);

		
		cc.setGregorian(current_lunar_year, 1, 1);
		
		// rows 2..6 hold "gregorianDay/lunarDay" entries; "CM/1" marks the first day of a lunar month
		String[] tb = cc.getMonthTable();
		String line = tb[2] + " " +tb[3]+" "+tb[4]+" "+tb[5]+" "+tb[6];
		
		String[] pairs = line.split(" ");
		
		for (int i = 0; i < pairs.length; i++) {
			
			if(!pairs[i].isEmpty()){
			
				greg_lunar_days.add(pairs[i]);  //all gregorian/lunar
			
				String[] el = pairs[i].split("/");
				
				greg_month_days.add(el[0]);
				lunar_month_days.add(el[1]);
			}
		}
		
		
		// Only an exact "CM/1" token, the start of lunar month 1, matches.
		int lunarYearIndex = greg_lunar_days.indexOf("CM/1");
		
		if (lunarYearIndex == -1) {
			
			lunar_newYear_month = 1;
			
			greg_month_days.removeAll(greg_month_days);
			lunar_month_days.removeAll(lunar_month_days);
			greg_lunar_days.removeAll(greg_lunar_days);			
			
			cc.setGregorian(current_lunar_year, 2, 1); //check if not found in jan, lunar new year was in feb
			
			String[] tb1 = cc.getMonthTable();
			
			String lineFeb = tb1[2] + " " +tb1[3]+" "+tb1[4]+" "+tb1[5]+" "+tb1[6];
			
			String[] pairsFeb = lineFeb.split(" ");
			
			for (int i = 0; i < pairsFeb.length; i++) {
				
				if(!pairsFeb[i].isEmpty()){
				
					greg_lunar_days.add(pairsFeb[i]);  //all gregorian/lunar
				
					String[] el = pairsFeb[i].split("/");
					
					greg_month_days.add(el[0]);
					lunar_month_days.add(el[1]);
				}
			}
			
			lunarYearIndex = greg_lunar_days.indexOf("CM/1");
			
			lunar_newYear_month = 2;
			// The marker token has no Gregorian number, so the day is parsed from the entry after
			// it; a marker in the last position would make get fail.
			lunar_newYear_day = Integer.parseInt(greg_month_days.get(lunarYearIndex+1));
						
		}
		else {
			
			lunar_newYear_month = 1;
			lunar_newYear_day = Integer.parseInt(greg_month_days.get(lunarYearIndex+1));
				
		}
		
		
		// The array holds the year, then the Gregorian month and day found for the new year.
		int [] g ={current_lunar_year,lunar_newYear_month,lunar_newYear_day};
		
		return g; 	
		
		
	}
}
