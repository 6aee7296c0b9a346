/*
 * Shows four rows of twelve month markers for a chosen conception year, one row per rule, and
 * redraws them whenever the user turns a wheel. Six LoopView wheels feed the mother's birth year,
 * month and day, the father's birth year and month, and the conception year into shared fields.
 * Each wheel listener updates its field and calls chechk_old, which runs the JapaneMethod,
 * VangaMethod, in-file remainder and ChinesMethod rules in turn. Each rule walks months 1 to 12,
 * sets the matching ImageView to girl77 or circle_border, and replays a scale animation.
 * onViewCreated must run first, because it fills the view arrays and wheel lists that every later
 * step reads.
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

public class Planing_Girl  extends Fragment {
    /**
     * Filled from the display metrics in onViewCreated; the wheel text sizes are derived from the
     * width.
     */
    private int width_screen;
    private int height_screen;
    /**
     * Each view is looked up once in onViewCreated and copied into the matching IMGS_ array; after
     * setup, the rule methods reach the views only through those arrays.
     */
    private ImageView jap1,jap2,jap3,jap4,jap5,jap6,jap7,jap8,jap9,jap10,jap11,jap12;
    private ImageView chine1,chine2,chine3,chine4,chine5,chine6,chine7,chine8,chine9,chine10,chine11,chine12;
    private ImageView europe1,europe2,europe3,europe4,europe5,europe6,europe7,europe8,europe9,europe10,europe11,europe12;
    private ImageView vanga1,vanga2,vanga3,vanga4,vanga5,vanga6,vanga7,vanga8,vanga9,vanga10,vanga11,vanga12;
    /**
     * Holds element 1 of the converted conception date for the month currently being evaluated in
     * calculate_Chine, and is overwritten on every month.
     */
    int lunar_month_mother_kroxa;
    private int ID_ON_TIMER=1;

    LoopView loopView_conc_year,loopView_mother_days,loopView_mother_month,loopView_mother_year,
            loopView_father_year,loopView_father_month;
    /**
     * Year and month lists; the father and conception lists end up as aliases of these two
     * objects, so a change to one list is seen by every wheel that uses it.
     */
    ArrayList<String> year_mama=new ArrayList<>();
    ArrayList<String> month_mama=new ArrayList<>();
    ArrayList<String> year_papa=new ArrayList<>();
    ArrayList<String> month_papa=new ArrayList<>();
    TextView curr_year_today,tek_year;
    /**
     * One list object that setMotherDaysLoop clears and refills in place before handing it to the
     * day wheel again.
     */
    ArrayList<String> days_modher_greg=new ArrayList<>();
    ArrayList<String> year_conception=new ArrayList<>();
    ArrayList<String> greg_month_days=new ArrayList<>();
    ArrayList<String> lunar_month_days=new ArrayList<>();
    ArrayList<String> greg_lunar_days=new ArrayList<>();
    /**
     * Today's date, parsed once in onViewCreated; greg_year anchors the year range and the initial
     * wheel picks.
     */
    int greg_year,greg_month,greg_day;
    /**
     * Current wheel selections, with months and days 1-based. The user never picks the conception
     * month or day; calculate_Chine sets them to month i and day 1 on each step.
     */
    int age_mother_day, age_mother_month,
            age_mother_year,age_father_month,age_father_year,age_conception_day,age_conception_month,age_conception_year;
    /**
     * Scratch values that every rule recomputes for every month, so whatever value they hold
     * between calls belongs to the last month of calculate_Chine.
     */
    private int age_mother;


    int days_month=31;
    private int old_papa;

    /**
     * Has no leap-year entry and is used only for the first day list, which setMotherDaysLoop
     * replaces during the same setup.
     */
    Integer[] day_of_months={31,28,31,30,31,30,31,31,30,31,30,31};
    int mother_lunar_age;


    /**
     * Passes no arguments, because all of the fragment's state is built from today's date and the
     * wheel picks in onViewCreated.
     */
    public static Planing_Girl newInstance(){
        Planing_Girl fragment=new Planing_Girl();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View v=inflater.inflate(R.layout.planing_girl,container,false);
        return v;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        DisplayMetrics displayMetrics=new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height_screen=displayMetrics.heightPixels;
        width_screen=displayMetrics.widthPixels;

        // The pattern yields slash-separated month, day, year and weekday, so after the split,
        // index 0 is the month, 1 is the day and 2 is the year; the weekday at index 3 is ignored.
        SimpleDateFormat dateFormat=new SimpleDateFormat("MM/dd/yyyy/EEEE");
        String currentDate=dateFormat.format(new Date());

        String[] dates=currentDate.split("/");
        greg_year=Integer.parseInt(dates[2]);
        greg_month=Integer.parseInt(dates[0]); greg_day=Integer.parseInt(dates[1]);

        // Text sizes scale with the screen width; a 1080-pixel width gives 54 for the day wheel
        // and 45 for the other wheels.
        int textsize=width_screen/20;
        int TEXT_LOOP=width_screen/24;
        jap1=v.findViewById(R.id.jap1);
        jap2=v.findViewById(R.id.jap2);
        jap3=v.findViewById(R.id.jap3);
        jap4=v.findViewById(R.id.jap4);
        jap5=v.findViewById(R.id.jap5);
        jap6=v.findViewById(R.id.jap6);
        jap7=v.findViewById(R.id.jap7);
        jap8=v.findViewById(R.id.jap8);
        jap9=v.findViewById(R.id.jap9);
        jap10=v.findViewById(R.id.jap10);
        jap11=v.findViewById(R.id.jap11);
        jap12=v.findViewById(R.id.jap12);
        // The arrays were created at construction holding twelve nulls, because their initializers
        // ran before any view existed; these assignments replace the nulls with the real views.
        IMGS_japane[0]=jap1; IMGS_japane[1]=jap2; IMGS_japane[2]=jap3; IMGS_japane[3]=jap4; IMGS_japane[4]=jap5;
        IMGS_japane[5]=jap6;IMGS_japane[6]=jap7; IMGS_japane[7]=jap8; IMGS_japane[8]=jap9; IMGS_japane[9]=jap10;
        IMGS_japane[10]=jap11; IMGS_japane[11]=jap12;

        chine1=v.findViewById(R.id.chine1);
        chine2=v.findViewById(R.id.chine2);
        chine3=v.findViewById(R.id.chine3);
        chine4=v.findViewById(R.id.chine4);
        chine5=v.findViewById(R.id.chine5);
        chine6=v.findViewById(R.id.chine6);
        chine7=v.findViewById(R.id.chine7);
        chine8=v.findViewById(R.id.chine8);
        chine9=v.findViewById(R.id.chine9);
        chine10=v.findViewById(R.id.chine10);
        chine11=v.findViewById(R.id.chine11);
        chine12=v.findViewById(R.id.chine12);
        IMGS_chine[0]=chine1; IMGS_chine[1]=chine2; IMGS_chine[2]=chine3; IMGS_chine[3]=chine4; IMGS_chine[4]=chine5;
        IMGS_chine[5]=chine6;IMGS_chine[6]=chine7; IMGS_chine[7]=chine8; IMGS_chine[8]=chine9; IMGS_chine[9]=chine10;
        IMGS_chine[10]=chine11; IMGS_chine[11]=chine12;

        europe1=v.findViewById(R.id.europe1);
        europe2=v.findViewById(R.id.europe2);
        europe3=v.findViewById(R.id.europe3);
        europe4=v.findViewById(R.id.europe4);
        europe5=v.findViewById(R.id.europe5);
        europe6=v.findViewById(R.id.europe6);
        europe7=v.findViewById(R.id.europe7);
        europe8=v.findViewById(R.id.europe8);
        europe9=v.findViewById(R.id.europe9);
        europe10=v.findViewById(R.id.europe10);
        europe11=v.findViewById(R.id.europe11);
        europe12=v.findViewById(R.id.europe12);

        IMGS_europe[0]=europe1; IMGS_europe[1]=europe2; IMGS_europe[2]=europe3; IMGS_europe[3]=europe4; IMGS_europe[4]=europe5;
        IMGS_europe[5]=europe6;IMGS_europe[6]=europe7; IMGS_europe[7]=europe8; IMGS_europe[8]=europe9; IMGS_europe[9]=europe10;
        IMGS_europe[10]=europe11; IMGS_europe[11]=europe12;

        vanga1=v.findViewById(R.id.vanga1);
        vanga2=v.findViewById(R.id.vanga2);
        vanga3=v.findViewById(R.id.vanga3);
        vanga4=v.findViewById(R.id.vanga4);
        vanga5=v.findViewById(R.id.vanga5);
        vanga6=v.findViewById(R.id.vanga6);
        vanga7=v.findViewById(R.id.vanga7);
        vanga8=v.findViewById(R.id.vanga8);
        vanga9=v.findViewById(R.id.vanga9);
        vanga10=v.findViewById(R.id.vanga10);
        vanga11=v.findViewById(R.id.vanga11);
        vanga12=v.findViewById(R.id.vanga12);

        IMGS_vanga[0]=vanga1; IMGS_vanga[1]=vanga2; IMGS_vanga[2]=vanga3; IMGS_vanga[3]=vanga4; IMGS_vanga[4]=vanga5;
        IMGS_vanga[5]=vanga6;IMGS_vanga[6]=vanga7; IMGS_vanga[7]=vanga8; IMGS_vanga[8]=vanga9; IMGS_vanga[9]=vanga10;
        IMGS_vanga[10]=vanga11; IMGS_vanga[11]=vanga12;


        curr_year_today=v.findViewById(R.id.months);

        loopView_mother_year=v.findViewById(R.id.loop_mother_year);
        loopView_mother_month=v.findViewById(R.id.loop_mother_month);
        loopView_mother_days=v.findViewById(R.id.loop_mother_days);
        loopView_conc_year=v.findViewById(R.id.loop_conc_year);
        loopView_father_year=v.findViewById(R.id.loop_father_year);
        loopView_father_month=v.findViewById(R.id.loop_father_month);

        // Every wheel gets the same centre, outer and divider colours; only the day wheel uses the
        // larger text size.
        loopView_mother_year.setCenterTextColor(getResources().getColor(R.color.color1),TEXT_LOOP);
        loopView_mother_year.setOuterTextColor(getResources().getColor(R.color.col_Green));

        loopView_mother_month.setCenterTextColor(getResources().getColor(R.color.color1),TEXT_LOOP);
        loopView_mother_month.setOuterTextColor(getResources().getColor(R.color.col_Green));

        loopView_mother_days.setCenterTextColor(getResources().getColor(R.color.color1),textsize);
        loopView_mother_days.setOuterTextColor(getResources().getColor(R.color.col_Green));

        loopView_conc_year.setCenterTextColor(getResources().getColor(R.color.color1),TEXT_LOOP);
        loopView_conc_year.setOuterTextColor(getResources().getColor(R.color.col_Green));

        loopView_father_year.setCenterTextColor(getResources().getColor(R.color.color1),TEXT_LOOP);
        loopView_father_year.setOuterTextColor(getResources().getColor(R.color.col_Green));

        loopView_father_month.setCenterTextColor(getResources().getColor(R.color.color1),TEXT_LOOP);
        loopView_father_month.setOuterTextColor(getResources().getColor(R.color.col_Green));

        loopView_mother_year.setDividerColor(getResources().getColor(R.color.col_Green));
        loopView_mother_month.setDividerColor(getResources().getColor(R.color.col_Green));
        loopView_mother_days.setDividerColor(getResources().getColor(R.color.col_Green));
        loopView_conc_year.setDividerColor(getResources().getColor(R.color.col_Green));
        loopView_father_year.setDividerColor(getResources().getColor(R.color.col_Green));
        loopView_father_month.setDividerColor(getResources().getColor(R.color.col_Green));

        // The range spans 121 years, from 70 before the current year to 50 after it, and the
        // father and conception wheels share it.
        int greg_begin_year=greg_year-70;
        int greg_end_year=greg_year+50;

        year_mama.clear(); month_mama.clear();
        for(int j=greg_begin_year;j<=greg_end_year;j++){
            year_mama.add(""+j);
        }
        loopView_mother_year.setItems(year_mama);

        // List order maps wheel index k to month k+1, which the listeners rely on when they add
        // one to the index.
        month_mama.add("Jan");month_mama.add("Feb");month_mama.add("Mar");
        month_mama.add("Apr");month_mama.add("May");month_mama.add("Jun");month_mama.add("Jul");month_mama.add("Aug");
        month_mama.add("Sep");month_mama.add("Oct");month_mama.add("Nov");month_mama.add("Dec");
        loopView_mother_month.setItems(month_mama);

        // Sizes the first day list by the current month, without regard to leap years;
        // setMotherDaysLoop rebuilds the list from the mother's month further down.
        days_month=day_of_months[Integer.parseInt(dates[0])-1];

        for(int d=1;d<=days_month;d++) {
            days_modher_greg.add(String.valueOf(d));
        }
        loopView_mother_days.setItems(days_modher_greg);

        // These assignments share the list objects rather than copying them, so all three year
        // wheels show the same 121 entries.
        year_conception=year_mama;
        loopView_conc_year.setItems(year_conception);

        year_papa=year_mama;
        loopView_father_year.setItems(year_papa);

        month_papa=month_mama;
        loopView_father_month.setItems(month_papa);



        // The mother wheels start at day 1 and January, matching age_mother_day and
        // age_mother_month as set below.
        loopView_mother_days.setInitPosition(0);
        loopView_mother_month.setInitPosition(0);
        // The current year minus 20 always lies in the range, at index 50, so indexOf never
        // returns -1 here.
        index_mother_year=year_mama.indexOf(String.valueOf(greg_year-20));
        loopView_mother_year.setInitPosition(index_mother_year);

        age_mother_day=1;   age_mother_month=1;
        age_mother_year=Integer.parseInt(year_mama.get(index_mother_year));

        index_father_year=year_papa.indexOf(String.valueOf(greg_year-20));
        loopView_father_year.setInitPosition(index_father_year);
        loopView_father_month.setInitPosition(0);

        age_father_year=Integer.parseInt(year_papa.get(index_father_year)); age_father_month=1;


        // The current year sits at index 70 in the shared list, so the conception wheel starts on
        // this year.
        index_conc_year=year_conception.indexOf(String.valueOf(greg_year));
        loopView_conc_year.setInitPosition(index_conc_year);

        age_conception_year=Integer.parseInt(year_conception.get(index_conc_year));

        // setMotherDaysLoop must run after index_mother_year and age_mother_month are set, because
        // it reads both to size the day list.
        setMotherDaysLoop();

        // Draws all four rows once with the initial picks, before the user has touched any wheel.
        chechk_old();

        curr_year_today.setText("Conception  "+ String.valueOf(age_conception_year));
        loopView_mother_days.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // A wheel index of 0 means day 1. Changing the day alters only the ChinesMethod
                // lunar-age comparison.
                age_mother_day=index+1;
               chechk_old();

            }
        });

        loopView_mother_year.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                index_mother_year=index;
                age_mother_year=Integer.parseInt(year_mama.get(index_mother_year));

                // The day list is rebuilt because February's length depends on the chosen year,
                // and the rebuild comes before the rows are redrawn.
                setMotherDaysLoop();
                chechk_old();
            }
        });

        loopView_mother_month.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The month change also resizes the day list; the selected day value is left as it
                // was.
                age_mother_month=index+1;
               setMotherDaysLoop();
                chechk_old();

            }
        });

        loopView_conc_year.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                index_conc_year=index;
                age_conception_year=Integer.parseInt(year_conception.get(index_conc_year));
                // The header label tracks the conception year each time it changes.
                curr_year_today.setText("Conception  "+ String.valueOf(age_conception_year));
                chechk_old();
            }
        });

        loopView_father_year.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                index_father_year=index;
                age_father_year=Integer.parseInt(year_papa.get(index_father_year));
                chechk_old();
            }
        });

        loopView_father_month.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                age_father_month=index+1;
                chechk_old();
            }
        });



    }



    /**
     * Runs all four rules in a fixed order; each rule overwrites age_mother and old_papa for
     * itself, so their order has no effect on the results.
     */
    private void chechk_old(){
        calculate_japane();
        calculate_Vanga();
        calculate_Reneval();
        calculate_Chine();
    }

    private void calculate_japane() {


        for (int i=1;i<=12;i++){

            // Ages count whole years at the start of month i. A mother born in June of a year 30
            // before conception is 29 for months 1–5 and 30 for months 6–12.
            age_mother=age_conception_year-age_mother_year;
            old_papa=age_conception_year-age_father_year;
            if(age_mother_month>i) age_mother=age_mother-1;
            if(age_father_month>i) old_papa=old_papa-1;

            // The JapaneMethod call depends only on the two birth months and the conception month;
            // the mother's age is checked afterwards.
            JapaneMethod method=new JapaneMethod();
            String xarac=method.getGirlOrBoy(age_mother_month,age_father_month,i);

            // Months where the mother's age falls outside 18 to 45 always show circle_border,
            // whatever the rule returned.
            if(age_mother>=18 && age_mother<=45) {
                if(xarac=="D") {
                    // Only this branch forces the view visible; the circle_border branches leave
                    // visibility as the layout or an earlier pass set it.
                    IMGS_japane[i-1].setImageDrawable(getResources().getDrawable(R.drawable.girl77));
                    IMGS_japane[i-1].setVisibility(View.VISIBLE);
                    Scale_Animation(IMGS_japane[i-1],i);
                }
                else {
                    IMGS_japane[i-1].setImageDrawable(getResources().getDrawable(R.drawable.circle_border));
                    Scale_Animation(IMGS_japane[i-1],i);
                }
            }
            else {
                IMGS_japane[i-1].setImageDrawable(getResources().getDrawable(R.drawable.circle_border));
                Scale_Animation(IMGS_japane[i-1],i);
            }


        }

    }

    /**
     * Arrays of fixed length 12, indexed by month minus one; onViewCreated fills them before any
     * rule runs.
     */
    ImageView[] IMGS_japane={jap1,jap2,jap3,jap4,jap5,jap6,jap7,jap8,jap9,jap10,jap11,jap12};
    ImageView[] IMGS_chine={chine1,chine2,chine3,chine4,chine5,chine6,chine7,chine8,chine9,chine10,chine11,chine12};
    ImageView[] IMGS_vanga={vanga1,vanga2,vanga3,vanga4,vanga5,vanga6,vanga7,vanga8,vanga9,vanga10,vanga11,vanga12};
    ImageView[]IMGS_europe={europe1,europe2,europe3,europe4,europe5,europe6,europe7,europe8,europe9,europe10,europe11,europe12};

    private void calculate_Vanga() {


        // The ages are derived the same way as in calculate_japane, but VangaMethod is consulted
        // only when the mother's age is in range.
        for (int i=1;i<=12;i++){

            age_mother=age_conception_year-age_mother_year;
            old_papa=age_conception_year-age_father_year;
            if(age_mother_month>i) age_mother=age_mother-1;
            if(age_father_month>i) old_papa=old_papa-1;

            if(age_mother>=18 && age_mother<=45){
                VangaMethod method=new VangaMethod();
                // The result depends on the mother's age at month i and on the conception month
                // itself.
                String xarak=method.getGirlOrBoy(age_mother,i);

                if(xarak=="D"){
                    IMGS_vanga[i-1].setImageDrawable(getResources().getDrawable(R.drawable.girl77));
                    IMGS_vanga[i-1].setVisibility(View.VISIBLE);
                    Scale_Animation(IMGS_vanga[i-1],i);
                }
                else {
                    IMGS_vanga[i-1].setImageDrawable(getResources().getDrawable(R.drawable.circle_border));
                    Scale_Animation(IMGS_vanga[i-1],i);
                }
            }
            else {
                IMGS_vanga[i-1].setImageDrawable(getResources().getDrawable(R.drawable.circle_border));
                Scale_Animation(IMGS_vanga[i-1],i);
            }


        }
    }

    /**
     * Compares two fractional scores built from the parents' ages and birth months; the mother's
     * score winning or tying gives girl77.
     */
    private void calculate_Reneval() {

        for(int i=1;i<=12;i++){

            age_mother=age_conception_year-age_mother_year;
            old_papa=age_conception_year-age_father_year;
            if(age_mother_month>i) age_mother=age_mother-1;
            if(age_father_month>i) old_papa=old_papa-1;

            // Java's remainder keeps the dividend's sign, so these parts range 0–2 for the mother
            // and 0–3 for the father, and go negative only if an age is negative.
            double mom=age_mother%3 ;

            // The double literal avoids integer division; month 6 adds 0.6 here, whereas 6/10 in
            // int would add nothing.
            mom+=age_mother_month/10.;

            double dad=old_papa%4;
            // Example: mother age 30 in June gives 0 + 0.6 = 0.6, and father age 33 in February
            // gives 1 + 0.2 = 1.2, so 0.6 < 1.2 and the month shows circle_border.
            dad+=(age_father_month+0.)/10;

            // Only the mother's age is range-checked; the father's score is used whatever his age.
            if(age_mother>=18 && age_mother<=45){
                if(mom>=dad){
                    IMGS_europe[i-1].setImageDrawable(getResources().getDrawable(R.drawable.girl77));
                    IMGS_europe[i-1].setVisibility(View.VISIBLE);
                    Scale_Animation(IMGS_europe[i-1],i);
                }
                else {
                    IMGS_europe[i-1].setImageDrawable(getResources().getDrawable(R.drawable.circle_border));
                    Scale_Animation(IMGS_europe[i-1],i);
                }
            }
            else {
                IMGS_europe[i-1].setImageDrawable(getResources().getDrawable(R.drawable.circle_border));
                Scale_Animation(IMGS_europe[i-1],i);
            }
        }
    }

    private void calculate_Chine() {

        for (int i=1;i<=12;i++){
            int[] mother_new_year;
            int[] conception_new_year;

            age_mother=age_conception_year-age_mother_year;
            old_papa=age_conception_year-age_father_year;
            if(age_mother_month>i) age_mother=age_mother-1;
            if(age_father_month>i) old_papa=old_papa-1;
            // Each month is evaluated as the first day of month i of the conception year.
            age_conception_month=i; age_conception_day=1;

            ChinesMethod method=new ChinesMethod();

            // Both returned arrays are read with the month at index 1 and the day at index 2 in
            // the comparisons below.
            mother_new_year=method.findLunarNewYearDayMonth(age_mother_year,age_mother_month,age_mother_day);
            conception_new_year=method.findLunarNewYearDayMonth(age_conception_year,age_conception_month,age_conception_day);

            // Lunar age starts from the plain year difference. It gains a year if the birth falls
            // before the lunar new year of the birth year, compared by month at index 1 and then
            // by day at index 2. It gains another if the conception falls on or after the new year
            // of the conception year.
            mother_lunar_age=age_conception_year-age_mother_year;
            if(age_mother_month<mother_new_year[1]) mother_lunar_age+=1;
            if(age_mother_month==mother_new_year[1])
                if(age_mother_day<mother_new_year[2]) mother_lunar_age+=1;
            if(age_conception_month>conception_new_year[1]) mother_lunar_age+=1;
            if(age_conception_month==conception_new_year[1])
                if(age_conception_day>=conception_new_year[2]) mother_lunar_age+=1;

            // The range check here uses the lunar age, which can run one or two years above
            // age_mother, so the in-range months can differ from those of the other rows.
            if(mother_lunar_age>=18 && mother_lunar_age<=45){
                // Element 1 of the converted conception date is passed, together with the lunar
                // age, to ChinesMethod.getGirlOrBoy.
                lunar_month_mother_kroxa=method.Convert_Gregorian_To_Lunar(age_conception_year,age_conception_month,age_conception_day)[1];
                String gdr=method.getGirlOrBoy(mother_lunar_age,lunar_month_mother_kroxa);

                if(gdr=="D"){
                    IMGS_chine[i-1].setImageDrawable(getResources().getDrawable(R.drawable.girl77));
                    IMGS_chine[i-1].setVisibility(View.VISIBLE);
                    Scale_Animation(IMGS_chine[i-1],i);
                }
                else {
                    IMGS_chine[i-1].setImageDrawable(getResources().getDrawable(R.drawable.circle_border));
                    Scale_Animation(IMGS_chine[i-1],i);
                }
            }
            else {
                IMGS_chine[i-1].setImageDrawable(getResources().getDrawable(R.drawable.circle_border));
                Scale_Animation(IMGS_chine[i-1],i);
            }

        }

    }

    /**
     * Grows the view from nothing to full size about a pivot at its horizontal centre and bottom
     * edge; fillAfter keeps the full-size end state once the animation finishes.
     */
    private void Scale_Animation(ImageView IMG,int TIM) {
        Animation anim = new ScaleAnimation(
                0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, 1f);
        anim.setFillAfter(true);

        // Durations rise with the month so the row fills in left to right: month 1 takes 105 ms,
        // month 6 takes 780 ms and month 12 takes 1920 ms.
        anim.setDuration((TIM*100 + (TIM*TIM*5)));

        IMG.startAnimation(anim);
    }
    /**
     * Positions in the shared year list of the current mother, father and conception picks.
     */
    private int index_conc_year,index_mother_year,index_father_year;

    /**
     * Resizes the mother's day wheel for her chosen month and year, reusing the same list object.
     */
    private void setMotherDaysLoop(){
        days_modher_greg.clear();
        // Reads the year through the index, not age_mother_year, so index_mother_year must already
        // be set.
        int actual_year=Integer.parseInt(year_mama.get(index_mother_year));
        // February follows the Gregorian leap rules: 2000 gives 28+1 = 29, 1900 gives 29−1 = 28
        // and an odd year gives 28. Any other month m gives 31 − ((m−1)%7%2), so April gives 31−1
        // = 30, August gives 31−0 = 31 and September gives 30.
        if(age_mother_month==2) {
            int days=0;
            if(actual_year%4==0) days=1;
            days+=28;
            if(actual_year%100==0 && actual_year%400!=0) days-=1;
            days_month=days;
        }
        else {
            // months alternate 31/30, the pattern restarting at August
            days_month=31-((age_mother_month-1)%7%2);
        }
        for(int d=1;d<=days_month;d++) {
            days_modher_greg.add(String.valueOf(d));
        }
        // invalidate asks the wheel to redraw its new list.
        loopView_mother_days.setItems(days_modher_greg);
        loopView_mother_days.invalidate();
    }

}
