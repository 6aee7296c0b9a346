/*
 * Marks, for each of the twelve months of a chosen conception year, whether each of four rules
 * gives "M", drawing the boy77 drawable or an empty circle in four rows of twelve cells. Wheel
 * pickers supply the mother's birth year, month and day, the father's birth year and month, and
 * the conception year. Each listener stores its value in a shared field and calls chechk_old,
 * which redraws all four rows. Three rows delegate to JapaneMethod, VangaMethod and ChinesMethod,
 * while the europe row computes a score here. Every row shows the circle when the mother's age
 * (lunar age in the chine row) is outside 18 to 45.
 */
package com.cydenia.baby_gender;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Planing_Boy extends Fragment {

    /**
     * The six wheel pickers: mother's birth year, month and day, father's birth year and month,
     * and conception year. Their listeners write the selected values into the age fields below and
     * then recompute every row.
     */
    LoopView loopView_mother_days,loopView_mother_month,loopView_mother_year
    ,loopView_father_month,loopView_father_year,loopView_conc_year;

    /**
     * Four rows of twelve cells, one cell per conception month, found by id in onViewCreated.
     */
    private ImageView  jap1 , jap2 , jap3 , jap4 , jap5 ,jap6  , jap7 , jap8 , jap9 , jap10, jap11 , jap12 ;
    private ImageView  chine1 , chine2 , chine3 , chine4 , chine5 ,chine6  , chine7 , chine8 , chine9 , chine10, chine11 , chine12 ;
    private ImageView  vanga1 , vanga2 , vanga3 , vanga4 , vanga5 ,vanga6  , vanga7 , vanga8 , vanga9 , vanga10, vanga11 , vanga12 ;
    private ImageView  europe1 , europe2 , europe3 , europe4 , europe5 ,europe6  , europe7 , europe8 , europe9 , europe10, europe11 , europe12 ;

    /**
     * Item lists for the wheels. In onViewCreated the father-year and conception-year lists become
     * the same object as year_mama, and month_papa the same object as month_mama.
     */
    ArrayList<String> year_mama = new ArrayList<>();
    ArrayList<String> month_mama = new ArrayList<>();
    ArrayList<String> year_papa = new ArrayList<>();
    ArrayList<String> month_papa = new ArrayList<>();
    /**
     * Day items for the mother's day wheel, rebuilt by setMotherDaysLoop whenever the mother's
     * year or month changes.
     */
    ArrayList<String> days_modher_greg = new ArrayList<>();
    ArrayList<String> year_conception = new ArrayList<>();

    /**
     * Scratch lists shared by findLunarNewYearDayMonth and Convert_Gregorian_To_Lunar. Each call
     * empties and refills them, so their content reflects only the latest call.
     */
    ArrayList<String> greg_month_days = new ArrayList<>();
    ArrayList<String> lunar_month_days = new ArrayList<>();
    ArrayList<String> greg_lunar_days = new ArrayList<>();

    int days_month = 31;

    private int height_screen;
    private int width_screen;
    private int ID_ON_TIMER = 1;

    /**
     * Days per month for a non-leap year, indexed by month minus one. Used only to size the first
     * fill of the day wheel.
     */
    Integer[] day_of_months = new Integer[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    TextView curr_year_today , tek_year ;
    /**
     * Today's date, parsed once in onViewCreated. The year anchors the wheel range and the default
     * selections.
     */
    int greg_day , greg_month ,greg_year ;
    private int index_mother_year,index_father_year ,index_conc_year;
    private int old_papa ;
    private int age_mother;

    int lunar_month_mother_kroxa;

    /**
     * Selected values, with months and days one-based (wheel index plus one). Years are the parsed
     * year strings.
     */
    int age_mother_year,age_mother_month,age_mother_day;
    int age_father_year,age_father_month;
    int age_conception_year,age_conception_month,age_conception_day;

    /**
     * Set by findLunarNewYearDayMonth and also returned in its array.
     */
    int lunar_newYear_month,lunar_newYear_day;
    int mother_lunar_age;

    /**
     * Per-row arrays indexed by conception month minus one. The calculate methods reach cells only
     * through these arrays.
     */
    ImageView[] IMGS_japane = {jap1,jap2,jap3,jap4,jap5,jap6,jap7,jap8,jap9,jap10,jap11,jap12};
    ImageView[] IMGS_chine = {chine1 , chine2 , chine3 , chine4 , chine5 ,chine6  , chine7 , chine8 , chine9 , chine10, chine11 , chine12 };
    ImageView[] IMGS_vanga = {vanga1 , vanga2 , vanga3 , vanga4 , vanga5 ,vanga6  , vanga7 , vanga8 , vanga9 , vanga10, vanga11 , vanga12 };
    ImageView[] IMGS_europe = {europe1 , europe2 , europe3 , europe4 , europe5 ,europe6  , europe7 , europe8 , europe9 , europe10, europe11 , europe12 };


    int index_i;



    public static Planing_Boy newInstance() {
        Planing_Boy fragment = new Planing_Boy();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.planing_boy , container , false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height_screen = displayMetrics.heightPixels;
        width_screen = displayMetrics.widthPixels;

        // Splitting the formatted date on slashes gives month, day, year and weekday, in that
        // order. The weekday part is not read.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy/EEEE");
        Date date = new Date();
        String sccurrent_date =  sdf.format(date);

        String[] _getMonth = sccurrent_date.split("/");
        String curr_month_str =_getMonth[0];
        String day = _getMonth[1];

        greg_year = Integer.parseInt(_getMonth[2]);
        greg_month = Integer.parseInt(curr_month_str);
        greg_day = Integer.parseInt(day);

        // Text sizes scale with screen width: a 1080-pixel-wide screen gives 54 for the day wheel
        // and 45 for the others.
        int days_size = width_screen/20;
        int month_size = width_screen/24;

        jap1 = view.findViewById(R.id.jap1);
        jap2 = view.findViewById(R.id.jap2);
        jap3 = view.findViewById(R.id.jap3);
        jap4 = view.findViewById(R.id.jap4);
        jap5 = view.findViewById(R.id.jap5);
        jap6 = view.findViewById(R.id.jap6);
        jap7 = view.findViewById(R.id.jap7);
        jap8 = view.findViewById(R.id.jap8);
        jap9 = view.findViewById(R.id.jap9);
        jap10 = view.findViewById(R.id.jap10);
        jap11 = view.findViewById(R.id.jap11);
        jap12 = view.findViewById(R.id.jap12);

        // The arrays were built while these fields were still null, so each slot is set here
        // explicitly. Reassigning jap1 and the others alone would leave the arrays holding null.
        IMGS_japane[0] = jap1; IMGS_japane[1] = jap2; IMGS_japane[2] = jap3; IMGS_japane[3] = jap4; IMGS_japane[4] = jap5;
        IMGS_japane[5] = jap6; IMGS_japane[6] = jap7; IMGS_japane[7] = jap8; IMGS_japane[8] = jap9; IMGS_japane[9] = jap10;
        IMGS_japane[10] = jap11; IMGS_japane[11] = jap12;

        chine1 = view.findViewById(R.id.chine1);
        chine2 = view.findViewById(R.id.chine2);
        chine3 = view.findViewById(R.id.chine3);
        chine4 = view.findViewById(R.id.chine4);
        chine5 = view.findViewById(R.id.chine5);
        chine6 = view.findViewById(R.id.chine6);
        chine7 = view.findViewById(R.id.chine7);
        chine8 = view.findViewById(R.id.chine8);
        chine9 = view.findViewById(R.id.chine9);
        chine10 = view.findViewById(R.id.chine10);
        chine11 = view.findViewById(R.id.chine11);
        chine12 = view.findViewById(R.id.chine12);

        IMGS_chine[0] = chine1; IMGS_chine[1] = chine2; IMGS_chine[2] = chine3; IMGS_chine[3] = chine4; IMGS_chine[4] = chine5; IMGS_chine[5] = chine6;
        IMGS_chine[6] = chine7; IMGS_chine[7] = chine8; IMGS_chine[8] = chine9; IMGS_chine[9] = chine10; IMGS_chine[10] = chine11; IMGS_chine[11] = chine12;

        europe1 = view.findViewById(R.id.europe1);
        europe2 = view.findViewById(R.id.europe2);
        europe3 = view.findViewById(R.id.europe3);
        europe4 = view.findViewById(R.id.europe4);
        europe5 = view.findViewById(R.id.europe5);
        europe6 = view.findViewById(R.id.europe6);
        europe7 = view.findViewById(R.id.europe7);
        europe8 = view.findViewById(R.id.europe8);
        europe9 = view.findViewById(R.id.europe9);
        europe10 = view.findViewById(R.id.europe10);
        europe11 = view.findViewById(R.id.europe11);
        europe12 = view.findViewById(R.id.europe12);

        IMGS_europe[0] = europe1; IMGS_europe[1] = europe2; IMGS_europe[2] = europe3; IMGS_europe[3] = europe4; IMGS_europe[4] = europe5; IMGS_europe[5] = europe6;
        IMGS_europe[6] = europe7; IMGS_europe[7] = europe8; IMGS_europe[8] = europe9; IMGS_europe[9] = europe10; IMGS_europe[10] = europe11; IMGS_europe[11] = europe12;

        vanga1 = view.findViewById(R.id.vanga1);
        vanga2 = view.findViewById(R.id.vanga2);
        vanga3 = view.findViewById(R.id.vanga3);
        vanga4 = view.findViewById(R.id.vanga4);
        vanga5 = view.findViewById(R.id.vanga5);
        vanga6 = view.findViewById(R.id.vanga6);
        vanga7 = view.findViewById(R.id.vanga7);
        vanga8 = view.findViewById(R.id.vanga8);
        vanga9 = view.findViewById(R.id.vanga9);
        vanga10 = view.findViewById(R.id.vanga10);
        vanga11 = view.findViewById(R.id.vanga11);
        vanga12 = view.findViewById(R.id.vanga12);

        IMGS_vanga[0] = vanga1; IMGS_vanga[1] = vanga2; IMGS_vanga[2] = vanga3; IMGS_vanga[3] = vanga4; IMGS_vanga[4] = vanga5; IMGS_vanga[5] = vanga6;
        IMGS_vanga[6] = vanga7; IMGS_vanga[7] = vanga8; IMGS_vanga[8] = vanga9; IMGS_vanga[9] = vanga10; IMGS_vanga[10] = vanga11; IMGS_vanga[11] = vanga12;

        curr_year_today = view.findViewById(R.id.months);


        loopView_mother_year = view.findViewById(R.id.loop_mother_year);
        loopView_mother_month = view.findViewById(R.id.loop_mother_month);
        loopView_mother_days = view.findViewById(R.id.loop_mother_days);

        loopView_conc_year = view.findViewById(R.id.loop_conc_year);
        loopView_father_year = view.findViewById(R.id.loop_father_year);
        loopView_father_month = view.findViewById(R.id.loop_father_month);


        loopView_mother_year.setCenterTextColor(getResources().getColor(R.color.color1),month_size);
        loopView_mother_year.setOuterTextColor(getResources().getColor(R.color.col_Green));
        loopView_mother_month.setCenterTextColor(getResources().getColor(R.color.color1),month_size);
        loopView_mother_month.setOuterTextColor(getResources().getColor(R.color.col_Green));
        loopView_mother_days.setCenterTextColor(getResources().getColor(R.color.color1),days_size);
        loopView_mother_days.setOuterTextColor(getResources().getColor(R.color.col_Green));

        loopView_conc_year.setCenterTextColor(getResources().getColor(R.color.color1),month_size);
        loopView_conc_year.setOuterTextColor(getResources().getColor(R.color.col_Green));
        loopView_father_year.setCenterTextColor(getResources().getColor(R.color.color1),month_size);
        loopView_father_year.setOuterTextColor(getResources().getColor(R.color.col_Green));
        loopView_father_month.setCenterTextColor(getResources().getColor(R.color.color1),month_size);
        loopView_father_month.setOuterTextColor(getResources().getColor(R.color.col_Green));

        loopView_mother_year.setDividerColor(getResources().getColor(R.color.col_Green));
        loopView_mother_month.setDividerColor(getResources().getColor(R.color.col_Green));
        loopView_mother_days.setDividerColor(getResources().getColor(R.color.col_Green));
        loopView_conc_year.setDividerColor(getResources().getColor(R.color.col_Green));
        loopView_father_year.setDividerColor(getResources().getColor(R.color.col_Green));
        loopView_father_month.setDividerColor(getResources().getColor(R.color.col_Green));

        year_mama.clear(); month_mama.clear();
        // Builds 121 years, from 70 years before to 50 after the current year. In 2024 the list
        // runs 1954 to 2074.
        for (int i = greg_year-70; i <= greg_year+50; i++){
            year_mama.add(i + "");
        }
        loopView_mother_year.setItems(year_mama);

        month_mama.add("Jan");month_mama.add("Feb");month_mama.add("Mar");
        month_mama.add("Apr");month_mama.add("May");month_mama.add("Jun");
        month_mama.add("Jul");month_mama.add("Aug");month_mama.add("Sep");
        month_mama.add("Oct");month_mama.add("Nov");month_mama.add("Dec");
        loopView_mother_month.setItems(month_mama);
        // Initially sized from the current month. setMotherDaysLoop later replaces this with the
        // length of the mother's selected month.
        days_month = day_of_months[Integer.parseInt(curr_month_str) - 1];

        for (int i=1; i<=days_month; i++){
            days_modher_greg.add(String.valueOf(i));
        }
        loopView_mother_days.setItems(days_modher_greg);

        // These are assignments, not copies. The conception and father wheels show the same list
        // object, so changing year_mama changes all three wheels.
        year_conception = year_mama;
        loopView_conc_year.setItems(year_conception);
        year_papa = year_mama;
        loopView_father_year.setItems(year_papa);
        month_papa = month_mama;
        loopView_father_month.setItems(month_papa);


loopView_mother_days.setInitPosition(0);
        loopView_mother_month.setInitPosition(0);
        // Index 50 of the year list is the year twenty years before today, e.g. 2004 in 2024. The
        // day and month wheels start at index 0, matching the value 1 set on the next line.
        index_mother_year = year_mama.indexOf(String.valueOf(greg_year-20));    loopView_mother_year.setInitPosition(index_mother_year);
        age_mother_month = age_mother_day = 1; age_mother_year = Integer.parseInt(year_mama.get(index_mother_year));

        index_father_year = year_papa.indexOf(String.valueOf(greg_year-20));     loopView_father_year.setInitPosition(index_father_year);
loopView_father_month.setInitPosition(0);
        age_father_year = Integer.parseInt(year_papa.get(index_father_year));
        age_father_month = 1;

        // Index 70 is the current year.
        index_conc_year = year_conception.indexOf(String.valueOf(greg_year));   loopView_conc_year.setInitPosition(index_conc_year);
        age_conception_year = Integer.parseInt(year_conception.get(index_conc_year));

        // Must run after age_mother_month and index_mother_year are set, because it reads both.
        // chechk_old then draws all four rows for the defaults.
        setMotherDaysLoop();
        chechk_old();

        curr_year_today.setText("Conception  " + String.valueOf(age_conception_year));

        loopView_mother_days.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Wheel indexes are zero-based, so index 0 is day 1. Unlike the year and month
                // listeners, this one does not rebuild the day list.
                age_mother_day = index+1;
                chechk_old();
            }
        });
        loopView_mother_year.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // A year or month change can change the month length (February, leap years), so
                // the day list is rebuilt before recomputing.
                index_mother_year = index;
                age_mother_year = Integer.parseInt(year_mama.get(index_mother_year));
                setMotherDaysLoop();
                chechk_old();
            }
        });
        loopView_mother_month.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                age_mother_month = index+1;
                setMotherDaysLoop();
                chechk_old();
            }
        });

        loopView_conc_year.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The label is updated together with the age field, so it always shows the
                // selected conception year.
                index_conc_year = index;
                age_conception_year = Integer.parseInt(year_conception.get(index_conc_year));
                curr_year_today.setText("Conception  " + String.valueOf(age_conception_year));
                chechk_old();
            }
        });

        loopView_father_year.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                index_father_year = index;
                age_father_year = Integer.parseInt(year_papa.get(index_father_year));
                chechk_old();
            }
        });

        loopView_father_month.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                age_father_month = index+1;
                chechk_old();
            }
        });
    }

    /**
     * Recomputes all four rows from the current age fields. Every listener calls this after
     * updating its field, and each row rebuilds all twelve cells.
     */
    private void chechk_old() {

        calculate_japane();
        calculate_Vanga();
        calculate_Reneval();
        calculate_Chine();
    }

    /**
     * For each conception month i from 1 to 12, the mother's age is the year difference, lowered
     * by one when her birth month is after i. Example: a June 1995 birth with conception in 2020
     * gives 24 for March and 25 for June. Inside 18 to 45, JapaneMethod decides from both birth
     * months and i.
     */
    private void calculate_japane(){

        for (int i = 1 ;i <=12; i++){

            age_mother = age_conception_year - age_mother_year;
            old_papa = age_conception_year - age_father_year;

            if(age_mother_month > i){age_mother--;}
            if(age_father_month > i){old_papa--;}

            JapaneMethod japaneMethod = new JapaneMethod();
            String gender = japaneMethod.getGirlOrBoy(age_mother_month,age_father_month ,i);

            if(age_mother >= 18 && age_mother <= 45 ){
                // Only an "M" result shows the boy drawable and makes the cell visible. Any other
                // result shows the circle without changing visibility. Every cell is animated
                // either way.
                if (gender == "M"){
                    IMGS_japane[i-1].setImageDrawable(getResources().getDrawable(R.drawable.boy77));
                    IMGS_japane[i-1].setVisibility(View.VISIBLE);
                    Scale_Animation(IMGS_japane[i-1] , i);
                }else {
                    IMGS_japane[i-1].setImageDrawable(getResources().getDrawable(R.drawable.circle_border));
                    Scale_Animation(IMGS_japane[i-1] , i);
                }
            }else {
                IMGS_japane[i-1].setImageDrawable(getResources().getDrawable(R.drawable.circle_border));
                Scale_Animation(IMGS_japane[i-1] , i);
            }
        }
    }

    /**
     * Uses the same age gate as calculate_japane. VangaMethod receives the mother's adjusted age
     * and the month i, and is called only inside the 18 to 45 range.
     */
    private void calculate_Vanga(){
        for (int i = 1 ;i <=12; i++){

            age_mother = age_conception_year - age_mother_year;
            old_papa = age_conception_year - age_father_year;

            if(age_mother_month > i){age_mother--;}
            if(age_father_month > i){old_papa--;}

            if(age_mother >= 18 && age_mother <= 45 ){
                VangaMethod vangaMethod = new VangaMethod();
                String gender = vangaMethod.getGirlOrBoy(age_mother , i);

                if (gender == "M"){
                    IMGS_vanga[i-1].setImageDrawable(getResources().getDrawable(R.drawable.boy77));
                    IMGS_vanga[i-1].setVisibility(View.VISIBLE);
                    Scale_Animation(IMGS_vanga[i-1] , i);
                }else {
                    IMGS_vanga[i-1].setImageDrawable(getResources().getDrawable(R.drawable.circle_border));
                    Scale_Animation(IMGS_vanga[i-1] , i);
                }
            }else {
                IMGS_vanga[i-1].setImageDrawable(getResources().getDrawable(R.drawable.circle_border));
                Scale_Animation(IMGS_vanga[i-1] , i);
            }
        }
    }

    /**
     * Compares two scores instead of calling a helper. The mother's score is her age mod 3 plus
     * her birth month in tenths; the father's is his age mod 4 plus his birth month in tenths. A
     * father score at least as large shows the boy drawable.
     */
    private void calculate_Reneval(){
        for (int i = 1 ;i <=12; i++){

            age_mother = age_conception_year - age_mother_year;
            old_papa = age_conception_year - age_father_year;

            if(age_mother_month > i){age_mother--;}
            if(age_father_month > i){old_papa--;}

            // Example: a mother aged 25 born in June gives 25 % 3 + 0.6 = 1.6. A father aged 30
            // born in March gives 30 % 4 + 0.3 = 2.3. Since 2.3 >= 1.6, the boy drawable is shown.
            double import_mother = age_mother % 3 + age_mother_month/10.00;
            double import_father = old_papa % 4 + age_father_month/10.00;

            // Only the mother's age gates this row. The father's age enters only through his
            // score.
            if(age_mother >= 18 && age_mother <= 45 ) {
                if (import_father >= import_mother) {
                    IMGS_europe[i - 1].setImageDrawable(getResources().getDrawable(R.drawable.boy77));
                    IMGS_europe[i - 1].setVisibility(View.VISIBLE);
                    Scale_Animation(IMGS_europe[i - 1], i);
                } else {
                    IMGS_europe[i - 1].setImageDrawable(getResources().getDrawable(R.drawable.circle_border));
                    Scale_Animation(IMGS_europe[i - 1], i);
                }
            }else {
                IMGS_europe[i-1].setImageDrawable(getResources().getDrawable(R.drawable.circle_border));
                Scale_Animation(IMGS_europe[i-1] , i);
            }
        }
    }

    /**
     * This row uses a lunar age. It starts from the year difference, adds one when the mother was
     * born before the lunar new year of her birth year, and adds one more when the first day of
     * conception month i is on or after the lunar new year of the conception year.
     */
    private void calculate_Chine(){

        for (int i = 1 ;i <=12; i++){

            age_mother = age_conception_year - age_mother_year;
            old_papa = age_conception_year - age_father_year;

            if(age_mother_month > i){age_mother--;}
            if(age_father_month > i){old_papa--;}


            // Each cell uses the first day of month i as the conception date. These fields hold
            // month 12 and day 1 after the loop ends.
            age_conception_month= i; age_conception_day = 1;

            ChinesMethod chinesMethod = new ChinesMethod();
            // Only indices 1 and 2 of the returned arrays are read below, as month and day.
            int[] first_day_newYearChine = chinesMethod.findLunarNewYearDayMonth( age_mother_year,age_mother_month ,age_mother_day);
            int[] kroxa_Chine = chinesMethod.findLunarNewYearDayMonth( age_conception_year, age_conception_month, age_conception_day);

            mother_lunar_age = age_conception_year - age_mother_year;
            if(age_mother_month < first_day_newYearChine[1]) { mother_lunar_age = mother_lunar_age + 1;}
            if(age_mother_month == first_day_newYearChine[1] && age_mother_day < first_day_newYearChine[2]){ mother_lunar_age = mother_lunar_age + 1; }
            // && binds tighter than ||, so this reads as a later month, or the same month with the
            // day on or after. Example: with the new year on month 2 day 5, conception months 1
            // and 2 (day 1) add nothing and months 3 to 12 add one.
            if(age_conception_month > kroxa_Chine[1] || age_conception_month == kroxa_Chine[1] && age_conception_day >= kroxa_Chine[2]){mother_lunar_age ++ ;}

            if(mother_lunar_age >= 18 && mother_lunar_age <= 45 ){
                // Element 1 of the conversion result is passed to getGirlOrBoy as the month,
                // together with the lunar age.
                lunar_month_mother_kroxa = chinesMethod.Convert_Gregorian_To_Lunar( age_conception_year,age_conception_month ,age_conception_day)[1];

                String gender = chinesMethod.getGirlOrBoy(mother_lunar_age , lunar_month_mother_kroxa);

                if(gender == "M") {
                    IMGS_chine[i - 1].setImageDrawable(getResources().getDrawable(R.drawable.boy77));
                    IMGS_chine[i - 1].setVisibility(View.VISIBLE);
                    Scale_Animation(IMGS_chine[i - 1], i);
                }else {
                    IMGS_chine[i - 1].setImageDrawable(getResources().getDrawable(R.drawable.circle_border));
                    Scale_Animation(IMGS_chine[i - 1], i);
                }
            }else {
                IMGS_chine[i-1].setImageDrawable(getResources().getDrawable(R.drawable.circle_border));
                Scale_Animation(IMGS_chine[i-1] , i);
            }
        }
    }

    /**
     * Grows the view from zero to full size, pivoting at its horizontal center and bottom edge, so
     * the cell rises from its base.
     */
    private void Scale_Animation(ImageView imageView , int i){
        Animation anim = new ScaleAnimation(
                0.0f, 1.0f, // Start and end values for the X axis scaling
                0.0f, 1.0f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 1.00f); // Pivot point of Y scaling
        anim.setFillAfter(true); // Needed to keep the result of the animation
        // Later months animate longer, giving a staggered reveal. i = 1 gives 105 ms, i = 6 gives
        // 780 ms and i = 12 gives 1920 ms.
        int time = i*100 + i*i*5;
        anim.setDuration(time);
        imageView.startAnimation(anim);
    }

    /**
     * Rebuilds the day wheel for the mother's selected month and year. It reads the year through
     * index_mother_year, so that index must be current before the call.
     */
    private void setMotherDaysLoop(){
        days_modher_greg.clear();
        int mother_year = Integer.parseInt(year_mama.get(index_mother_year));

        // February is 28 days, plus one when the year divides by 4, minus one for century years
        // not divisible by 400. Example: 1900 gives 28; 2000 and 2024 give 29.
        if(age_mother_month == 2 ){
            days_month = 28;
            int addDay = (mother_year % 4 ==0)?1:0;
            days_month += addDay;
            //leap year
            addDay = (mother_year % 100 == 0 && mother_year % 400!=0)?-1:0;
            days_month +=addDay;

        }else {
            // (m-1) % 7 makes August restart the January pattern, and an odd remainder means 30
            // days. Example: April gives 3 % 2 = 1, so 30. August gives 7 % 7 = 0, so 31.
            // September gives 30.
            days_month = 31 - ((age_mother_month-1) % 7)%2;
        }

        for (int i=1; i<=days_month; i++){
            days_modher_greg.add(String.valueOf(i));
        }
        loopView_mother_days.setItems(days_modher_greg);
        // invalidate requests a redraw with the new items.
        loopView_mother_days.invalidate();
    }

    /**
     * Loads the January month table from ChineseCalendar for the given year and looks for a "CM/1"
     * entry. If none is found, it loads the February table instead. It returns the year, the month
     * searched (1 or 2), and the Gregorian part of the entry after the match as the day.
     */
    private int[] findLunarNewYearDayMonth(int year, int month , int day){
        ChineseCalendar chineseCalendar = new ChineseCalendar();

        // removeAll with the list itself empties it. These lists are fields, so they are cleared
        // before each fill.
        greg_month_days.removeAll(greg_month_days);
        lunar_month_days.removeAll(lunar_month_days);
        greg_lunar_days.removeAll(greg_lunar_days);

        chineseCalendar.setGregorian(year,1,1);
        String[] _dateComponents = chineseCalendar.getMonthTable();
        // Elements 2 to 6 of the month table are joined with spaces and split into entries of the
        // form greg/lunar. Empty pieces are skipped, so the three lists stay aligned by index.
        String dateAll = _dateComponents[2]+ " " + _dateComponents[3]+  " " + _dateComponents[4]
                + " " + _dateComponents[5]+  " " + _dateComponents[6];
        String[] _dates = dateAll.split(" ");

        for (int i =0; i<_dates.length; i++){
            if(!_dates[i].isEmpty()){
                greg_lunar_days.add(_dates[i]);
                String[] _greg_lunar = _dates[i].split("/");
                greg_month_days.add(_greg_lunar[0]);
                lunar_month_days.add(_greg_lunar[1]);
            }
        }

        // Because the lists share indexes, index_new_year_day + 1 in greg_month_days is the
        // Gregorian part of the entry following "CM/1".
        int index_new_year_day =greg_lunar_days.indexOf("CM/1");
        lunar_newYear_month = 1;
        if(index_new_year_day != -1){
            lunar_newYear_day = Integer.parseInt(greg_month_days.get(index_new_year_day + 1));
        }else {
            greg_month_days.removeAll(greg_month_days);
            lunar_month_days.removeAll(lunar_month_days);
            greg_lunar_days.removeAll(greg_lunar_days);
            // Loads a fresh table for February 1 of the same year. lunar_newYear_month becomes 2,
            // with the day found the same way.
            chineseCalendar.setGregorian(year,2,1);
            _dateComponents = chineseCalendar.getMonthTable();
            dateAll = _dateComponents[2]+ " " + _dateComponents[3]+  " " + _dateComponents[4]
                    + " " + _dateComponents[5]+  " " + _dateComponents[6];
            _dates = dateAll.split(" ");
            for (int i =0; i<_dates.length; i++){
                if(!_dates[i].isEmpty()){
                    greg_lunar_days.add(_dates[i]);
                    String[] _greg_lunar = _dates[i].split("/");
                    greg_month_days.add(_greg_lunar[0]);
                    lunar_month_days.add(_greg_lunar[1]);
                }
            }
            index_new_year_day =greg_lunar_days.indexOf("CM/1");
            lunar_newYear_month = 2;
            lunar_newYear_day = Integer.parseInt(greg_month_days.get(index_new_year_day + 1));
        }

        return new int[] {year, lunar_newYear_month , lunar_newYear_day};
    }

    /**
     * Returns {year, month, day} for a Gregorian date by reading ChineseCalendar's month table.
     * The day is the lunar part paired with the Gregorian day, and the month is the lunar part of
     * the first "CM" entry.
     */
    private int[] Convert_Gregorian_To_Lunar(int year , int month , int day){
        ChineseCalendar chineseCalendar = new ChineseCalendar();
        chineseCalendar.setGregorian(year,month,day);
        String[] _dateComponents = chineseCalendar.getMonthTable();
        String dateAll = _dateComponents[2]+ " " + _dateComponents[3]+  " " + _dateComponents[4]
                + " " + _dateComponents[5]+  " " + _dateComponents[6];
        String[] _dates = dateAll.split(" ");
        greg_month_days.removeAll(greg_month_days);
        lunar_month_days.removeAll(lunar_month_days);

        for (int i =0; i<_dates.length; i++){
            if(!_dates[i].isEmpty()){
                String[] _greg_lunar = _dates[i].split("/");
                greg_month_days.add(_greg_lunar[0]);
                lunar_month_days.add(_greg_lunar[1]);
            }
        }

        // Finds, in the first table, the positions of the day's Gregorian number and of the "CM"
        // entry.
        int index_day_kroxaLunar = greg_month_days.indexOf(String.valueOf(day));
        int current_day_lunar = Integer.parseInt(lunar_month_days.get(index_day_kroxaLunar));
        int index_first_day_lunar_month_Kroxa = greg_month_days.indexOf("CM");

        int PAST_MONTH = month - 1;
        int PAST_YEAR = year;

        // The month before January wraps to December of the prior year.
        if(PAST_MONTH == 0){
            PAST_MONTH = 12;
            PAST_YEAR = year - 1;
        }
        // When the day's entry comes before the "CM" entry, the table for the previous Gregorian
        // month is loaded, and all lookups below use that table.
        if(index_day_kroxaLunar < index_first_day_lunar_month_Kroxa) {

            chineseCalendar.setGregorian(PAST_YEAR, PAST_MONTH, day);
            _dateComponents = chineseCalendar.getMonthTable();
            dateAll = _dateComponents[2] + " " + _dateComponents[3] + " " + _dateComponents[4]
                    + " " + _dateComponents[5] + " " + _dateComponents[6];
            _dates = dateAll.split(" ");

            greg_month_days.removeAll(greg_month_days);
            lunar_month_days.removeAll(lunar_month_days);

            for (int i = 0; i < _dates.length; i++) {
                if (!_dates[i].isEmpty()) {
                    String[] _greg_lunar = _dates[i].split("/");
                    greg_month_days.add(_greg_lunar[0]);
                    lunar_month_days.add(_greg_lunar[1]);
                }
            }
        }
        int index_day_kroxa = greg_month_days.indexOf(String.valueOf(day));
        int current_day = Integer.parseInt(lunar_month_days.get(index_day_kroxa));

        int index_first_day_lunar_month = greg_month_days.indexOf("CM");
        // The month is the lunar part of the first "CM" entry in whichever table is loaded.
        int current_month_lunar = Integer.parseInt(lunar_month_days.get(index_first_day_lunar_month));

        // A month value above the Gregorian month puts the date in the previous year. Example:
        // Gregorian month 1 with a month value of 12 returns year - 1.
        int current_year = (current_month_lunar > month)? year-1 : year;

        return new int[] {current_year , current_month_lunar , current_day};
    }
}
