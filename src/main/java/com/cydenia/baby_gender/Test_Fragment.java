/*
 * Runs a boy-or-girl prediction screen: eight wheel pickers set the mother's birth date, the
 * father's birth year and month, and the conception date, and four tappable images each reveal one
 * method's answer. Today's date anchors the shared year list, and every wheel listener stores its
 * value in the age_ fields, refills a day wheel when a month or year changes, and then resets all
 * four images through setImageResource. Each image's click counter steps it through the imageArray
 * frames; the fifth tap calls its calculate method, which adds a weighted vote to girl_boy and
 * counts it in number_opened_eggs. When anim_scale sees the fourth counted vote it shows the
 * combined result on kids_main, and tapping kids_main shrinks that result away and clears the
 * tally.
 */
package com.cydenia.baby_gender;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.ScaleModifier;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Test_Fragment extends Fragment {

    /**
     * Days per month with February fixed at 28, indexed by month minus 1; only the startup fill
     * reads it, and later fills compute lengths with the leap-year rule instead.
     */
    Integer[] day_of_months={31,28,31,30,31,30,31,31,30,31,30,31};

    boolean full_year=false;

    /**
     * Scratch value shared by the startup fill and both day-refill methods; each writes it just
     * before its loop, so no value carries over between wheels.
     */
    int days_month=31;
    /**
     * Dates picked on the wheels: years hold the real year taken from the year list, and months
     * and days are 1-based, being the wheel index plus 1.
     */
    int age_mother_year ;
    int age_mother_month;
    int age_mother_day ;
    int age_father_year;
    int age_father_month;
    int age_conception_day;
    int age_conception_month;
    int age_conception_year;


    /**
     * Today's date, parsed once in onViewCreated; greg_year is the anchor of the year list and of
     * the default selections.
     */
    int greg_year;
    int greg_month;
    int greg_day;
    /**
     * Running vote tally: a girl result adds and a boy result subtracts, by 1 for methods 1, 2 and
     * 4 and by 0.9 for method 3. It is zeroed by setImageResource, by the end of the kids_main
     * shrink and after the combined result is shown.
     */
    private float girl_boy;
    /**
     * Number of votes added since the last reset; the combined result appears when it reaches 4.
     */
    private int number_opened_eggs;
    /**
     * Both are filled from the display metrics in onViewCreated; the width sets the wheel text
     * sizes.
     */
    private int height_screen;
    private int width_screen;

    /**
     * Each wheel shows a list of strings and reports the selected position to its listener as a
     * 0-based index.
     */
    LoopView loopView_mother_year ;
    LoopView loopView_mother_month ;
    LoopView loopView_mother_days ;
    LoopView loopView_conc_month ;
    LoopView loopView_conc_year ;
    LoopView loopView_conc_days ;
    LoopView loopView_father_year ;
    LoopView loopView_father_month ;

    /**
     * Positions in the year list, which starts at greg_year-70; the year wheels' listeners and the
     * day-refill methods turn them back into years with get.
     */
    private int index_mother_year;
    private int index_conc_year;
    private int index_father_year;



    /**
     * kids_main shows the combined result; kids1 to kids4 each reveal the answer of one calculate
     * method.
     */
    ImageView kids_main;
    ImageView kids1;
    ImageView kids2;
    ImageView kids3;
    ImageView kids4;


    /**
     * Sixteen rows of twelve values in 1 to 12, the rows repeating every four.
     */
    int[][] japane_table_birthday={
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
     * Twelve rows of twelve "M" or "D" entries.
     */
    String[][] japane_table_gender={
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
            {"D","D","D","D","D","D","M","D","D","D","M","D"},

    };

    /**
     * year_conception and year_papa are later pointed at year_mama, and month_kroxa and month_papa
     * at month_mama, so the lists created here for them are replaced.
     */
    ArrayList<String> year_mama=new ArrayList<>();
    ArrayList<String> month_mama=new ArrayList<>();
    ArrayList<String> month_kroxa=new ArrayList<>();
    ArrayList<String> year_papa=new ArrayList<>();
    ArrayList<String> year_conception=new ArrayList<>();
    ArrayList<String> days_modher_greg=new ArrayList<>();
    ArrayList<String> days_conc_greg=new ArrayList<>();


    ArrayList<String> month_papa=new ArrayList<>();



    /**
     * Tap counters: values 1 to 4 are the next imageArray frame to show, 5 means the next tap
     * reveals the answer, and 6 means the answer is shown and taps are ignored until
     * setImageResource resets them to 1.
     */
    private  int click_kids1=0;
    private int click_kids2=0;
    private int click_kids3=0;
    private int click_kids4=0;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public Test_Fragment() {
    }


    public static Test_Fragment newInstance() {


        return new Test_Fragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_item_test, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
         height_screen = displaymetrics.heightPixels;
         width_screen = displaymetrics.widthPixels;


        Date date = new Date();
        // Splitting this pattern on "/" gives month, day, year and weekday; the weekday part is
        // never read.
        SimpleDateFormat simpdate = new SimpleDateFormat("MM/dd/yyyy/EEEE");
        String strdate = simpdate.format(date);
        String [] dateAr = strdate.split("/");
        String mon = dateAr[0];
        String day = dateAr[1];
        String year = dateAr[2];

        greg_year=Integer.parseInt(year);
        greg_month=Integer.parseInt(mon);
        greg_day=Integer.parseInt(day);

        girl_boy=0f;
        number_opened_eggs=0;

         // Wheel text sizes as fractions of the screen width: a 1080 px wide screen gives 54 for
         // day wheels and 45 for the others.
         int days_size=width_screen/20;

       int month_size=width_screen/24;

        kids1= view.findViewById(R.id.kids1);
         kids2= view.findViewById(R.id.kids2);
         kids3= view.findViewById(R.id.kids3);
         kids4= view.findViewById(R.id.kids4);


         kids_main=view. findViewById(R.id.kids_main);



        // Each tap listener reads the shared date fields when it fires, so the listeners can be
        // attached before the wheels are set up.
        kids1.setOnClickListener(kids1OnClickListener);
        kids2.setOnClickListener(kids2OnClickListener);
        kids3.setOnClickListener(kids3OnClickListener);
        kids4.setOnClickListener(kids4OnClickListener);
        kids_main.setOnClickListener(kids_mainOnClickListener);

        // Counters start at 1 because frame 0 is the closed image already shown, so the first tap
        // shows frame 1.
        click_kids1=1;
        click_kids2=1;
        click_kids3=1;
        click_kids4=1;



         loopView_mother_year  = view. findViewById(R.id.loop_mother_year);
         loopView_mother_month = view.findViewById(R.id.loop_mother_month);
         loopView_mother_days = view.findViewById(R.id.loop_mother_days);
         loopView_conc_month = view.findViewById(R.id.loop_conc_month);
         loopView_conc_year = view. findViewById(R.id.loop_conc_year);
         loopView_conc_days = view. findViewById(R.id.loop_conc_days);
         loopView_father_year = view.findViewById(R.id.loop_father_year);
         loopView_father_month  = view. findViewById(R.id.loop_father_month);

        // Each wheel gets its selected-text color and size, then the color for the other rows.
        loopView_mother_year.setCenterTextColor(getResources().getColor(R.color.color1),month_size);
        loopView_mother_year.setOuterTextColor(getResources().getColor(R.color.col_Green));

        loopView_mother_month.setCenterTextColor(getResources().getColor(R.color.color1),month_size);
        loopView_mother_month.setOuterTextColor(getResources().getColor(R.color.col_Green));

        loopView_mother_days.setCenterTextColor(getResources().getColor(R.color.color1),days_size);
        loopView_mother_days.setOuterTextColor(getResources().getColor(R.color.col_Green));

        loopView_conc_month.setCenterTextColor(getResources().getColor(R.color.color1),month_size);
        loopView_conc_month.setOuterTextColor(getResources().getColor(R.color.col_Green));

        loopView_conc_year.setCenterTextColor(getResources().getColor(R.color.color1),month_size);
        loopView_conc_year.setOuterTextColor(getResources().getColor(R.color.col_Green));

        loopView_conc_days.setCenterTextColor(getResources().getColor(R.color.color1),days_size);
        loopView_conc_days.setOuterTextColor(getResources().getColor(R.color.col_Green));

        loopView_father_year.setCenterTextColor(getResources().getColor(R.color.color1),month_size);
        loopView_father_year.setOuterTextColor(getResources().getColor(R.color.col_Green));

        loopView_father_month.setCenterTextColor(getResources().getColor(R.color.color1),month_size);
        loopView_father_month.setOuterTextColor(getResources().getColor(R.color.col_Green));



        loopView_mother_year .setDividerColor(getResources().getColor(R.color.col_Green));
        loopView_mother_month .setDividerColor(getResources().getColor(R.color.col_Green));
        loopView_mother_days .setDividerColor(getResources().getColor(R.color.col_Green));

        loopView_conc_month  .setDividerColor(getResources().getColor(R.color.col_Green));
        loopView_conc_year .setDividerColor(getResources().getColor(R.color.col_Green));
        loopView_conc_days .setDividerColor(getResources().getColor(R.color.col_Green));

        loopView_father_year .setDividerColor(getResources().getColor(R.color.col_Green));
        loopView_father_month .setDividerColor(getResources().getColor(R.color.col_Green));


        // Fills greg_year-70 through greg_year+50 inclusive, 121 entries, so greg_year-20 sits at
        // index 50 and greg_year at index 70.
        year_mama.clear(); month_mama.clear();
        int x=greg_year-70;
        for( ;x<=greg_year+50;++x){
            year_mama.add(x+"");
        }

        //List mother birthday year
        loopView_mother_year.setItems(year_mama);

        //List mother birthday month
        month_mama.add("Jan");
        month_mama.add("Feb");
        month_mama.add("Mar");
        month_mama.add("Apr");
        month_mama.add("May");
        month_mama.add("Jun");
        month_mama.add("Jul");
        month_mama.add("Aug");
        month_mama.add("Sep");
        month_mama.add("Oct");
        month_mama.add("Nov");
        month_mama.add("Dec");
        loopView_mother_month.setItems(month_mama);

        // List mother birthday days ***********************
        // the formatted month is 1-based, the table is 0-based
        days_month=day_of_months[Integer.parseInt(mon)-1];
        // This first fill follows the current month, but setMotherDaysLoop runs at the end of
        // setup and refills it for the selected month.
        for(int  i=1;i<=days_month;i++){
            days_modher_greg.add(String.valueOf(i));
        }

        loopView_mother_days.setItems(days_modher_greg);



        // The conception wheel gets its own copy, so each day-refill method changes only its own
        // wheel's days.
        days_conc_greg.addAll(days_modher_greg);
        loopView_conc_days.setItems(days_conc_greg);

        // List father and kroxa day_ ***************
        year_conception=year_mama;
        // From here the conception and father wheels share the very same list objects as the
        // mother wheels, so any change to year_mama or month_mama shows on all three; only the two
        // day lists are separate.
        loopView_conc_year.setItems(year_conception);
        month_kroxa=month_mama;
        loopView_conc_month.setItems(month_kroxa);

        year_papa =year_mama;
        loopView_father_year.setItems(year_papa);
        month_papa =month_mama;
        loopView_father_month.setItems(month_papa);

        // The date fields are set to match each wheel's initial position, because listeners fire
        // only when the user changes a wheel; without this the fields would stay 0 until then.
        age_mother_day=1;
        age_mother_month=1;

        loopView_mother_days.setInitPosition(0);
        loopView_mother_month.setInitPosition(0);

        // Always index 50, since the list starts 70 years before greg_year; get would throw if
        // indexOf ever returned -1.
        index_mother_year=year_mama.indexOf(String.valueOf(greg_year-20));

        loopView_mother_year.setInitPosition( index_mother_year);

        age_mother_year=Integer.parseInt(year_mama.get(index_mother_year));




          index_father_year=  year_papa.indexOf(String.valueOf(greg_year-20));

        loopView_father_year.setInitPosition(index_father_year);
        loopView_father_month.setInitPosition(0);


        age_father_year=Integer.parseInt( year_papa.get(index_father_year));

        age_father_month=1;


        loopView_conc_days .setInitPosition(0);
        loopView_conc_month .setInitPosition(0);

        // Index 70, so conception defaults to January 1 of the current year.
        index_conc_year=  year_conception.indexOf(String.valueOf(greg_year));

        loopView_conc_year .setInitPosition(index_conc_year);
        age_conception_day=1;
        age_conception_month=1;
        age_conception_year=Integer.parseInt( year_conception.get(index_conc_year));
        // The index fields must be set before these two calls, as both refill methods read the
        // year through them; January gives 31 days for both.
        setMotherDaysLoop();
        setConcDaysLoop();


        // Shows the closed frame on all four images and grows them in.
        setImageResource();


// Set listeners for the date pickers
        loopView_mother_days.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                age_mother_day=index+1;

              setImageResource();


            }



        });

        // The day list is refilled for the new month, but age_mother_day keeps its old value.
        loopView_mother_month.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                age_mother_month=index+1;

               setMotherDaysLoop();
                setImageResource();


            }



        });

        // A year change also refills the days, since February's length depends on the year.
        loopView_mother_year.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                index_mother_year=index;

                age_mother_year=Integer.parseInt( year_mama.get(index_mother_year));

                setMotherDaysLoop();
                setImageResource();

            }



        });


        // The father has no day wheel, so his listeners only store the value and reset the images.
        loopView_father_year .setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                index_father_year=index;

                age_father_year=Integer.parseInt( year_papa.get(index_father_year));

                setImageResource();

            }



        });

        loopView_father_month.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                age_father_month=index+1;
                setImageResource();


            }



        });

        loopView_conc_days.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                age_conception_day=index+1;

                setImageResource();


            }



        });

        // Same as the mother's month wheel but refilling the conception day list.
        loopView_conc_month.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                age_conception_month=index+1;

                setConcDaysLoop();
                setImageResource();


            }



        });

        // Stores the index first because setConcDaysLoop reads the year through index_conc_year.
        loopView_conc_year.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                index_conc_year=index;

                age_conception_year=Integer.parseInt( year_conception.get(index_conc_year));

                setConcDaysLoop();
                setImageResource();


            }



        });

    }

    /**
     * Rebuilds the mother's day list for the selected month and year, then hands the same list
     * back to the wheel and redraws it.
     */
    private void setMotherDaysLoop(){
        days_modher_greg.clear();

        int year=Integer.parseInt(year_mama.get(index_mother_year));

        if(age_mother_month==2){
            // Leap rule: multiples of 4 give 29, minus 1 for multiples of 100 that are not
            // multiples of 400, so a year divisible by 400 keeps 29 and any other multiple of 100
            // gets 28.
            days_month = ((year % 4 == 0 ? 29 : 28) - (year % 100 == 0 && (year % 400 != 0) ? 1 : 0));
        }
        else{
            // 31 minus one for every other month, the pattern restarting after July: April gives
            // (3%7)%2=1 so 30, August gives 7%7=0 so 31, September gives (8%7)%2=1 so 30, December
            // gives (11%7)%2=0 so 31.
            days_month= 31-((age_mother_month-1) % 7%2);
        }




        for(int  i=1;i<=days_month;i++){
            days_modher_greg.add(String.valueOf(i));
        }

        // The same list object is passed again after refilling, and invalidate asks the wheel to
        // redraw.
        loopView_mother_days.setItems(days_modher_greg);
        loopView_mother_days.invalidate();

    }



    /**
     * Mirrors setMotherDaysLoop for the conception wheels, reading index_conc_year and
     * age_conception_month.
     */
    private void setConcDaysLoop(){

        int year=Integer.parseInt(year_conception.get(index_conc_year));

        if(age_conception_month==2){
            days_month = ((year % 4 == 0 ? 29 : 28) - (year % 100 == 0 && (year % 400 != 0) ? 1 : 0));
        }
        else{
            days_month= 31-((age_conception_month-1) % 7%2);
        }


        days_conc_greg.clear();

        for(int  i=1;i<=days_month;i++){
            days_conc_greg.add(String.valueOf(i));
        }




        loopView_conc_days.setItems(days_conc_greg);
        loopView_conc_days.invalidate();
    }


    /**
     * Counts full years at conception as the year difference, minus 1 when the birth month is
     * later than the conception month; days are ignored. For example, a mother born in May of year
     * Y-18 and a conception in March of year Y gives 18-1=17, so the check fails.
     */
    private boolean chechk_old(){

        int father_old=0;
        int mother_old=0;
        mother_old=age_conception_year-age_mother_year;
        father_old=age_conception_year-age_father_year;

        if(age_mother_month>age_conception_month){
            mother_old=mother_old-1;
        }

        if(age_father_month>age_conception_month){
            father_old=father_old-1;
        }


        // The mother must be 18 to 45 inclusive; the father has only the lower limit.
        if((mother_old>=18 )&&(mother_old<=45)&&(father_old>=18)){
            return true;
        }
        else{
            Toast  toast= Toast.makeText(getContext(), "Sorry,the mother's  age at conception can't less than 18 years old and more than 45 yeas old.",
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0,0);
            toast.show();
            // On failure the first three images switch to the circle_border drawable while their
            // counters stay as they were; kids4 is left alone.
            kids1.setImageDrawable(getResources().getDrawable(R.drawable.circle_border));

            kids2.setImageDrawable(getResources().getDrawable(R.drawable.circle_border));
            kids3.setImageDrawable(getResources().getDrawable(R.drawable.circle_border));

            return false;
        }

    }


    /**
     * Image frames: index 0 is the closed image shown on reset, indices 1 to 4 are shown by taps 1
     * to 4.
     */
    private int[] imageArray ={R.raw.kinder_egg_1, R.raw.kinder_egg_2,
            R.raw.kinder_egg_3, R.raw.kinder_egg_4,R.raw.kinder_egg_5};

    /**
     * Taps one to four show frames 1 to 4 and advance the counter; the fifth tap moves the counter
     * to 6 and computes the answer.
     */
    private  View.OnClickListener kids1OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {


            // The age check runs first on every tap, so out-of-range dates show the toast on each
            // tap and the counter never advances.
            if((chechk_old())&&(click_kids1<6)){
                if(click_kids1==5 ) {

                    click_kids1++;

                    calculate_kids1();

                }
                else{
                    kids1.setImageResource(imageArray[click_kids1]);
                    click_kids1++;

                }

            }

        }
    };

    private  View.OnClickListener kids2OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {


            if((chechk_old())&&(click_kids2<6)){
                if(click_kids2==5 ) {

                    click_kids2++;

                    calculate_kids2();

                }
                else{
                    kids2.setImageResource(imageArray[click_kids2]);
                    click_kids2++;

                }

            }




        }
    };



    private  View.OnClickListener kids3OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if((chechk_old())&&(click_kids3<6)){
                if(click_kids3==5 ) {

                    click_kids3++;

                    calculate_kids3();

                }
                else{
                    kids3.setImageResource(imageArray[click_kids3]);
                    click_kids3++;

                }

            }




        }
    };

    /**
     * Unlike the other three, this egg skips chechk_old; calculate_kids4 checks the mother's lunar
     * age itself.
     */
    private  View.OnClickListener kids4OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {


            if(click_kids4<6){
                if(click_kids4==5 ) {

                    click_kids4++;

                    calculate_kids4();

                }
                else{
                    kids4.setImageResource(imageArray[click_kids4]);
                    click_kids4++;

                }

            }






        }
    };




    /**
     * Tapping the result image shrinks it away and clears the tally.
     */
    private  View.OnClickListener kids_mainOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            scale( kids_main);
        }
    };



    /**
     * Collapses the view to zero size toward its bottom-center point over one second; setFillAfter
     * keeps it collapsed until anim_scale grows kids_main back.
     */
    private void scale(final ImageView view) {
        // Set the animation
        Animation animation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setFillAfter(true);
        animation.setDuration(1000);

        // Set animation listener
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Clears the result and the tally once the shrink finishes, so any answers already
                // shown are no longer counted toward a new combined result.
                kids_main.setImageDrawable(null);
                girl_boy=0;
                number_opened_eggs=0;


            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });



        view.startAnimation(animation);
    }


    /**
     * Fires one burst of 10 heart particles from the view through the Leonids ParticleSystem: they
     * drift slowly, fall under a small downward acceleration, spin, scale up over the first 1500
     * ms and fade out at the end of their life.
     */
    private void salyut(ImageView view){

        new ParticleSystem(getActivity(), 10, R.drawable.heart16, 14000)
                .setSpeedByComponentsRange(-0.1f, 0.1f, -0.1f, 0.02f)
                .setAcceleration(0.000003f, 90)
                .setInitialRotationRange(0, 360)
                .setRotationSpeed(120)
                .setFadeOut(3000)
                .addModifier(new ScaleModifier(0f, 1.5f, 0, 1500))
                .oneShot(view, 10);
    }


    /**
     * Full reset called at startup and on every wheel change: clears the result, zeroes the tally,
     * sets all counters back to 1 and shows the closed frame on all four images.
     */
    private void setImageResource(){
        kids_main.setImageDrawable(null);
        girl_boy=0;
        number_opened_eggs=0;

        click_kids1=1;
        click_kids2=1;
        click_kids3=1;
        click_kids4=1;


        kids1.setImageResource(imageArray[0]);
        kids2.setImageResource(imageArray[0]);
        kids3.setImageResource(imageArray[0]);
        kids4.setImageResource(imageArray[0]);

        // One animation object is started on all four images, growing them from the center over
        // one second.
        Animation animation = new
                ScaleAnimation(0.0f, 1.0f,0.0f,1.0f, Animation.RELATIVE_TO_SELF,
                .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setFillAfter(true);
        animation. setDuration(1000);

        kids1.startAnimation(animation);
        kids2.startAnimation(animation);
        kids3.startAnimation(animation);
        kids4.startAnimation(animation);

    }
    /**
     * Grows the just-opened image in, then checks whether this was the fourth counted vote.
     */
    private void anim_scale(final ImageView view){
        Animation animation = new
                ScaleAnimation(0.0f, 1.0f,0.0f,1.0f, Animation.RELATIVE_TO_SELF,
                .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setFillAfter(true);
        animation. setDuration(1000);

        view.startAnimation(animation);

        // With all four methods counted, three ±1 votes sum to an odd number and method 3 adds
        // ±0.9, so the total is never zero. In a 2-2 split method 3 loses: two girls and one boy
        // from the others give +1, and a boy from method 3 gives +1-0.9=0.1, so girl.
        if(number_opened_eggs==4 ){

            if(girl_boy>=0) {

                kids_main.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.girl_11));

            }else {
                kids_main.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.boy_11));
            }


            Toast toast_one = Toast. makeText(getContext()," Probability  ", Toast. LENGTH_LONG);
            toast_one.setGravity(Gravity. BOTTOM, 0,50);
            toast_one.show();


            // Grows from the bottom edge, the reverse of the shrink in scale.
            Animation animation_final = new
                    ScaleAnimation(0.0f, 1.0f,0.0f,1.0f, Animation.RELATIVE_TO_SELF,
                    .5f, Animation.RELATIVE_TO_SELF, 1f);
            animation_final.setFillAfter(true);
            animation_final. setDuration(1000);
            kids_main.startAnimation(animation_final);
            // Zeroed so further answers start a new tally.
            girl_boy=0;
            number_opened_eggs=0;

        }


    }

    /**
     * Compares two scores: for the mother, the year difference to conception mod 3 plus her birth
     * month over 10; for the father, the difference mod 4 plus his birth month over 10. For
     * example, 25 years and month 6 give 1+0.6=1.6, and 30 years and month 3 give 2+0.3=2.3, so
     * girl.
     */
    private void calculate_kids1(){

             double  mama=(age_conception_year -age_mother_year) % 3;
             double  mama_poslednya_cifra_v_mesycah=age_mother_month;
             mama_poslednya_cifra_v_mesycah=mama_poslednya_cifra_v_mesycah/10;

            double  papa=(age_conception_year -age_father_year) % 4;
            double  papa_poslednya_cifra_v_mesycah=age_father_month;
            papa_poslednya_cifra_v_mesycah=papa_poslednya_cifra_v_mesycah/10;

            // A higher mother score means boy; a tie goes to girl.
            if((mama+mama_poslednya_cifra_v_mesycah)> (papa+papa_poslednya_cifra_v_mesycah)){

                kids1.setImageDrawable(getResources().getDrawable(R.drawable.boy_11));
                girl_boy--;
            }
            else{
                kids1.setImageDrawable(getResources().getDrawable(R.drawable.girl_11));
                girl_boy++;
            }

            number_opened_eggs++;
            salyut(kids1);
            anim_scale(kids1);


    }

    /**
     * Asks JapaneMethod for an answer from the three months alone, then adds a vote of 1.
     */
    private void calculate_kids2(){
        String boy_girl="D";

        JapaneMethod japaneMethod = new JapaneMethod();

        boy_girl=japaneMethod.getGirlOrBoy(age_mother_month,age_father_month,age_conception_month);

        // The == test compares references with the "M" literal, so the boy branch runs only when
        // that same string instance comes back; any other result shows girl.
        if(boy_girl=="M"){
            kids2.setImageDrawable(getResources().getDrawable(R.drawable.boy_11));
            girl_boy--;

        }
        else{
            kids2.setImageDrawable(getResources().getDrawable(R.drawable.girl_11));
            girl_boy++;
        }

        number_opened_eggs++;
        salyut(kids2);
        anim_scale(kids2);

    }

    /**
     * Asks VangaMethod for an answer from the mother's age and the conception month, and adds a
     * vote weighted 0.9.
     */
    private void calculate_kids3(){
        String boy_girl="D";
        VangaMethod vangaMethod = new VangaMethod();

        // The mother's age at conception, counted as chechk_old counts it.
        boy_girl=vangaMethod.getGirlOrBoy(age_conception_year -age_mother_year -(age_mother_month>age_conception_month ? 1 : 0),age_conception_month);

        if(boy_girl=="M"){
            kids3.setImageDrawable(getResources().getDrawable(R.drawable.boy_11));
           girl_boy=girl_boy-0.9f;
        }
        else{
            kids3.setImageDrawable(getResources().getDrawable(R.drawable.girl_11));
            girl_boy=girl_boy+0.9f;
        }
        number_opened_eggs++;
        salyut(kids3);
        anim_scale(kids3);

    }

    /**
     * Set by calculate_kids4 and kept as fields between taps.
     */
    int lunar_month_mother_kroxa;
 int   mother_lunar_age=0;


    /**
     * Works out the mother's lunar age at conception and the lunar conception month, then asks
     * ChinesMethod for the answer when the age is in range.
     */
    private void calculate_kids4(){

        String pol="D";
        ChinesMethod chinesMethod = new ChinesMethod();
        // latinskaya data (den,mesyac) kitaiskogo Novogo goda
        int [] mother_new_year=chinesMethod.findLunarNewYearDayMonth( age_mother_year, age_mother_month, age_mother_day);
        // Element 1 of each result is compared with a month and element 2 with a day.
        int [] conception_new_year=chinesMethod.findLunarNewYearDayMonth( age_conception_year,age_conception_month,age_conception_day);

         // Starts from the plain year difference. At most one of the two birth-date corrections
         // below applies, since one needs the birth month before mother_new_year[1] and the other
         // needs it equal. So the lunar age is the difference plus 0 to 2.
         mother_lunar_age=age_conception_year -age_mother_year ;

        // A birth before the lunar new year of the birth year adds a year.
        if (age_mother_month< mother_new_year[1]){
            mother_lunar_age++;

        }
        if ((age_mother_month== mother_new_year[1])&&(age_mother_day< mother_new_year[2])){
            mother_lunar_age++;

        }
        // A conception on or after the lunar new year of the conception year adds a year. For
        // example, a 25-year difference, a birth before that year's new year and a conception
        // after it give 27.
        if ((age_conception_month> conception_new_year[1])||((age_conception_month== conception_new_year[1])&&(age_conception_day>= conception_new_year[2]))){
            mother_lunar_age++;

        }


        // Element 1 of the converted conception date is used as the lunar month.
        lunar_month_mother_kroxa=(chinesMethod.Convert_Gregorian_To_Lunar(age_conception_year,age_conception_month,age_conception_day))[1];


        // Outside 18 to 45 only the toast shows: no vote is counted, so number_opened_eggs cannot
        // reach 4, and this image keeps its last frame with its counter at 6 until the next reset.
        if ((mother_lunar_age>=18)&&(mother_lunar_age<=45)){
            pol=chinesMethod.getGirlOrBoy(mother_lunar_age,lunar_month_mother_kroxa);


            if(pol=="M"){
                kids4.setImageDrawable(getResources().getDrawable(R.drawable.boy_11));
                girl_boy--;
            }
            else {
                kids4.setImageDrawable(getResources().getDrawable(R.drawable.girl_11));
                girl_boy++;
            }

            number_opened_eggs++;
            salyut(kids4);
            anim_scale(kids4);

        }
        else {
            Toast  toast= Toast.makeText(getContext(), "Sorry,the mother's lunar age at conception can't less than 18 years old and more than 45 yeas old.",
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0,0);
            toast.show();


        }

    }


}
