/*
 * Shows a scrollable text chosen from today's date or from a date the user picks on three wheels
 * for year, month and day. onViewCreated fills the wheels. Each wheel's listener updates
 * greg_year, greg_month or greg_day, rebuilds the day list when the year or month changes, then
 * calls get_number_character followed by selcet_character. get_number_character reduces the date's
 * digits to number_char in 1 to 9. selcet_character loads the matching asset file, prefixed by
 * str_lang, into output with a scale animation and scrolls back to the top. The switch changes
 * only str_lang and reloads the text for the same number.
 */
package com.cydenia.baby_gender;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ItemThreeFragment extends Fragment {

    /**
     * Created in the constructor with the no-argument Handler, so it is bound to the looper of the
     * thread that builds the fragment; MyTimerTask posts ID_ON_TIMER to it from the timer thread.
     */
    private final Handler handler;
    private int ID_ON_TIMER=1;
    private Timer myTimer;
    private Timer myTimerTask;
    LoopView loopView1;
    LoopView loopView2;
    LoopView loopView3;
    private Timer myTimer1;
    private int nomer_kroxa;
    private int old_mama,old_papa;
    ArrayList<String> year_greg=new ArrayList<>();
    ArrayList<String> month_greg=new ArrayList<>();
    ArrayList<String> days_greg=new ArrayList<>();

    ArrayList<String> year_mama=new ArrayList<>();
    ArrayList<String> month_mama=new ArrayList<>();
    ArrayList<String> month_kroxa=new ArrayList<>();

    ArrayList<String> year_papa=new ArrayList<>();
    ArrayList<String> month_papa=new ArrayList<>();

    private int pos_month_mama,pos_month_papa,width_screen,height_screen;
    ImageView kids;
    private int[] imageArray = {R.raw.kinder_egg_1,R.raw.kinder_egg_2,
            R.raw.kinder_egg_3, R.raw.kinder_egg_4,R.raw.kinder_egg_5};

    /**
     * Days per month indexed by greg_month minus one; February is stored as 28 and raised to 29
     * wherever full_year is true.
     */
    Integer[] day_of_months={31,28,31,30,31,30,31,31,30,31,30,31};
    private TextView textView;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday, which Calendar reports as 1, sits at
     * index 0; each name is left-padded to nine characters so the day labels line up in the wheel.
     */
    private String[] day_of_week_greg={"   Sunday","   Monday","  Tuesday","Wednesday", " Thursday", "   Friday", " Saturday"};
    /**
     * Selected date with greg_month 1-based; days_month is the length of that month as used to
     * build days_greg.
     */
    int greg_year,greg_month,greg_day,greg_week,days_month=31;
    /**
     * Leap-year flag; the month listener reads it without recomputing it, so onViewCreated or the
     * year listener must have set it first.
     */
    boolean full_year=false;
    /**
     * number_char holds the reduced digit sum, 1 to 9, that selcet_character turns into file1 to
     * file9; it starts at 1.
     */
    int pers_year,pers_month,pers_day,pers_week,number_char=1;
    int[][] vanga_table_bd=new int[28][12];
    int[][] japane_table_bd=new int[12][12];
    int[][] japane_table_sekret=new int[12][12];
    ScrollView mScrollView;
    String content_text=null;
    TextView output;
    Boolean switchState=false;
    /**
     * Asset path prefix: "engl_file/" while the switch is off, empty while it is on, so the files
     * are then read from the assets root.
     */
    String str_lang="engl_file/";
    private StringBuilder text=new StringBuilder();

    /**
     * The handler is built here because it is final and MyTimerTask needs it.
     */
    public ItemThreeFragment() {

        // Обязательно нужен как минимум один пустой публичный конструктор!!!!!
        handler = new Handler() {
            public void handleMessage(Message msg) {
                // Only ID_ON_TIMER messages act: the timer is cancelled, purged of cancelled tasks
                // and dropped.
                if (msg.what == ID_ON_TIMER) {
                    myTimerTask.cancel();
                    myTimerTask.purge();
                    myTimerTask = null;
                }
            }
        };
    }
    /**
     * Returns a fragment with no arguments bundle; all its state is built later in onViewCreated.
     */
    public static ItemThreeFragment newInstance() {
        ItemThreeFragment pageFragment = new ItemThreeFragment();
        return pageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view to
     * container itself.
     */
    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  @Nullable Bundle savedInstanceState) {
        // Раздуйте макет фрагмента

        return inflater.inflate(R.layout.fragment_item_three, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Screen size in pixels; only the width is used below, to scale the wheel text.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height_screen = metrics.heightPixels;
        width_screen = metrics.widthPixels;

        // Wheel text size follows the screen width, e.g. a 1080 px wide screen gives 45.
        int size_text=width_screen/24;

        output = view.findViewById(R.id.text_character);
        mScrollView=view.findViewById(R.id.Scroll_View);
        loopView1 = view.findViewById(R.id.loopView1);
        loopView2 = view.findViewById(R.id.loopView2);
        loopView3 = view.findViewById(R.id.loopView3);
        loopView1.setCenterTextColor(getResources().getColor(R.color.color1),size_text);
        loopView1.setOuterTextColor(getResources().getColor(R.color.col_Green));
        loopView2.setCenterTextColor(getResources().getColor(R.color.color1),size_text);
        loopView2.setOuterTextColor(getResources().getColor(R.color.col_Green));
        loopView3.setCenterTextColor(getResources().getColor(R.color.color1),size_text);
        loopView3.setOuterTextColor(getResources().getColor(R.color.col_Green));

        loopView1.setDividerColor(getResources().getColor(R.color.col_Green));
        loopView2.setDividerColor(getResources().getColor(R.color.col_Green));
        loopView3.setDividerColor(getResources().getColor(R.color.col_Green));

        // Declared final so the anonymous listener can read its checked state.
        final Switch simpleSwitch = view.findViewById(R.id.sw);

        simpleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checked picks the texts in the assets root and unchecked picks the engl_file
                // ones.
                switchState = simpleSwitch.isChecked();
                change_language(switchState);
            }
        });

        // Formats today as month/day/year/weekday and splits on the slashes, so indexes 0, 1 and 2
        // hold month, day and year; parseInt turns zero-padded parts such as "03" into 3.
        SimpleDateFormat date=new SimpleDateFormat("MM/dd/yyyy/EEEE");
        String srt_data_time=date.format(new Date());
        String[] arr_str=srt_data_time.split("/");

        String str_month=arr_str[0];
        String str_day=arr_str[1];
        String str_year=arr_str[2];
        greg_year=Integer.parseInt(str_year);
        greg_month=Integer.parseInt(str_month);
        greg_day=Integer.parseInt(str_day);
        getFirstDateOfCurrentMonth();
        /**
         ********** Год для календаря ****
         */
        year_greg.clear(); month_greg.clear();
        // The year wheel spans 1900 to 2100 inclusive, 201 entries, so a year's index is the year
        // minus 1900.
        for (int i=1900;i<2101;i++) {
            year_greg.add(""+i);
        }
        /**
         ********** Месяц для календаря ****
         */
        month_greg.add("January");
        month_greg.add("February");
        month_greg.add("March");
        month_greg.add("April");
        month_greg.add("May");
        month_greg.add("June");
        month_greg.add("July");
        month_greg.add("August");
        month_greg.add("September");
        month_greg.add("October");
        month_greg.add("November");
        month_greg.add("December");
        // Go through each day of the current month and store the formatted string in the list
        /**
         ********** Дни для календаря ****
         */
        days_greg.clear();

        // Gregorian leap rule: 2024 and 2000 are leap years, 1900 is not.
        full_year=(greg_year%4==0 && greg_year%100!=0) || greg_year%400==0;
        days_month=day_of_months[greg_month-1];
        if (greg_month==2 && full_year ) days_month=29;
        Calendar c = Calendar.getInstance();
        // Builds one label per day with its weekday. Single-digit days get two spaces and others
        // one, so every label is 12 characters, e.g. "5" plus two spaces plus "   Sunday".
        for (int day = 1; day <= days_month; day++) {
            // The one calendar is reused; each set overwrites the year, the 0-based month and the
            // day.
            c.set(greg_year, greg_month-1, day);// Параметры (год,месяц, день)
            int dow = c.get(Calendar.DAY_OF_WEEK);
            if (day<10)
                days_greg.add(day + "  " + day_of_week_greg[dow-1]);  // добавляем имя дня недели
            else
                days_greg.add(day + " " + day_of_week_greg[dow-1]);
        }
        loopView1.setItems(year_greg);
        // Finds the current year in year_greg by matching the formatted year string.
        int pos=year_greg.indexOf(str_year);
        loopView1.setInitPosition(pos);

        loopView2.setItems(month_greg);
        // The month and day wheels are 0-based while the parsed values are 1-based, hence the
        // minus one.
        loopView2.setInitPosition(Integer.parseInt(str_month)-1);

        loopView3.setItems(days_greg);
        loopView3.setInitPosition(Integer.parseInt(str_day)-1);

        // Must run before selcet_character, which reads number_char.
        get_number_character();  // Узнаем номер персонажа
        selcet_character();  // Выбираем Рег. номер персонажа
        /**
         ****************************************************************************
         *                     Прослушивание колесa   greg_year                               *
         ****************************************************************************
         */
        loopView1.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The wheel index maps straight into year_greg, so index 0 is 1900.
                greg_year=Integer.parseInt(year_greg.get(index)); // получаем позицию года
                full_year=(greg_year%4==0 && greg_year%100!=0) || greg_year%400==0;
                // Recomputed because February's length depends on the leap flag just updated; e.g.
                // moving from 2024 to 2023 with February selected shrinks the list from 29 to 28
                // entries.
                days_month=day_of_months[greg_month-1];

                if (greg_month==2 && full_year ) days_month=29;

                days_greg.clear();
                Calendar c = Calendar.getInstance();
                for (int day = 1; day <= days_month; day++) {
                    c.set(greg_year, greg_month-1, day);// Параметры (год,месяц, день)
                    int dow = c.get(Calendar.DAY_OF_WEEK);
                    if (day<10)
                        days_greg.add(day + "  " + day_of_week_greg[dow-1]);  // добавляем имя дня недели
                    else
                        days_greg.add(day + " " + day_of_week_greg[dow-1]);
                }

                // invalidate redraws the wheel with the new list.
                loopView3.setItems(days_greg); // заменяем список дней
                loopView3.invalidate(); // перезагружем поле дней
                get_number_character();  // Узнаем номер персонажа
                selcet_character();  // Выбираем Рег. номер персонажа
                scroolToTop(0,0);
            }
        });

        /**
         ****************************************************************************
         *                     Прослушивание колесa    greg_month                                    *
         ****************************************************************************
         */
        loopView2.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                // month_greg starts at January, so index 0 becomes month 1.
                greg_month=index+1;
                days_month=day_of_months[greg_month-1];


                // Uses full_year from the last year change or from onViewCreated, since the year
                // does not change here.
                if (greg_month==2 && full_year ) days_month=29;

                days_greg.clear();

                Calendar c = Calendar.getInstance();
                for (int day = 1; day <= days_month; day++) {
                    c.set(greg_year, greg_month-1, day);// Параметры (год,месяц, день)
                    int dow = c.get(Calendar.DAY_OF_WEEK);
                    if (day<10)
                        days_greg.add(day + "  " + day_of_week_greg[dow-1]);  // добавляем имя дня недели
                    else
                        days_greg.add(day + " " + day_of_week_greg[dow-1]);
                }


                get_number_character();  // Узнаем номер персонажа
                selcet_character();  // Выбираем Рег. номер персонажа

                loopView3.setItems(days_greg); // заменяем список дней
                loopView2.invalidate(); // перезагружем поле месяцев
                loopView3.invalidate(); // перезагружем поле дней
            }
        });

        /**
         ****************************************************************************
         *                     Прослушивание colesa   greg_day                                    *
         ****************************************************************************
         */
        loopView3.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The day wheel index is 0-based; only the day changes, so the day list is not
                // rebuilt.
                greg_day=index+1;
                get_number_character();  // Узнаем номер персонажа
                selcet_character();  // Выбираем Рег. номер персонажа
            }
        });


    }

    /**
     * Swaps the asset prefix and reloads the text for the current number_char; the date and the
     * number are not recomputed.
     */
    private void change_language( boolean go_native) {
        if (go_native) {
            str_lang="";
        } else {
            str_lang="engl_file/";
        }
        selcet_character();
    }

    /**
     ****************************************************************************
     *           Узнаем номер персонажа: сумма цифр даты до одной цифры          *
     ****************************************************************************/

    private void get_number_character() {
        // Concatenates the date without padding, e.g. 2024, 3 and 15 give "2024315".
        String str=String.valueOf(greg_year);
        str=str+String.valueOf(greg_month);
        str=str+String.valueOf(greg_day);

        // Sums the digits and repeats on each sum until one digit is left: 2+0+2+4+3+1+5 is 17,
        // then 1+7 is 8, so number_char ends as 8. A positive year makes the sum positive, so the
        // result lies in 1 to 9.
        do {
            int count=0,progression=0;
            for (int i=1;i<=str.length();i++) {
                String str1=str.substring(i-1,i);
                count=Integer.parseInt(str1);
                progression=progression+count;
            }
            number_char=progression;
            str=String.valueOf(progression);
        } while (Integer.parseInt(str)>9);

    }
    /**
     ****************************************************************************
     *           Метод выбора персонажа и вывод текстового файла в TextViewer    *
     *                                                                           *
     *           Assets                                                          *
     *   Русский текст рассположен в assets/file*
     *   Англ. текст рассположен в assets/engl_file/file*
     ****************************************************************************/

    private void selcet_character() {
        String patch_file="";
        // Each value 1 to 9 from get_number_character matches a case; any other value leaves
        // patch_file empty.
        switch (number_char) {
            case 1: patch_file="file1"; break;
            case 2: patch_file="file2"; break;
            case 3: patch_file="file3"; break;
            case 4: patch_file="file4"; break;
            case 5: patch_file="file5"; break;
            case 6: patch_file="file6"; break;
            case 7: patch_file="file7"; break;
            case 8: patch_file="file8"; break;
            case 9: patch_file="file9"; break;
        }

        try {
            // Opens str_lang plus the file name, e.g. "engl_file/file8" or "file8".
            InputStream is=getActivity().getApplicationContext().getResources().getAssets().open(str_lang + patch_file);
            // The buffer is sized from available() and filled by one read, then decoded as UTF-8.
            int size=is.available();
            byte[] buffer=new byte[size];
            is.read(buffer);
            is.close();
            content_text=new String(buffer,"UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("error","error");
        }

        output.setText(content_text);
        // Scrolls back to the top so a new text starts at its first line.
        scroolToTop(0,0);

        Random random = new Random();
        float x,y;
        // ii is 1 to 8, so every numbered case can occur and the default branch is never taken.
        int ii=1+random.nextInt(8);
        switch (ii) {
            case 1: x=0;y=0; break;
            case 2: x=0.5f;y=0.5f; break;
            case 3: x=1.0f;y=1.0f; break;
            case 4: x=0.5f;y=1.0f; break;
            case 5: x=1.0f;y=0.5f; break;
            case 6: x=1.0f;y=0;break;
            case 7: x=0;y=1.0f;break;
            case 8: x=0.5f;y=0.0f;break;
            default: x=0;y=0;break;
        }
        // Grows the text from zero to full size around a pivot given as fractions of its own width
        // and height; e.g. case 3 uses 1.0 and 1.0, so it grows out of the bottom-right corner.
        // Fill-after keeps the full size when the 1000 ms animation ends.
        ScaleAnimation anim=new ScaleAnimation(0.0f,1.0f,0.0f,1.0f,ScaleAnimation.RELATIVE_TO_SELF,x,ScaleAnimation.RELATIVE_TO_SELF,y);
        anim.setFillAfter(true);
        anim.setDuration(1000);
        output.startAnimation(anim);
    }
    /*
    **************************************************************************
    *        Чтение текстового файла из assets в UTF-8                       *
    **************************************************************************
     */
    public String ReadTextFromFile(String file) {
        // Reads the asset line by line and appends the lines without separators, so line breaks
        // are lost; returns an empty string if opening or reading fails.
        String ret="";
        AssetManager assetManager=getActivity().getResources().getAssets();
        try {
            InputStream inputStream=assetManager.open(file);
            StringBuilder sb=new StringBuilder();
            BufferedReader reader=new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
            String line=null;
            while ((line=reader.readLine())!=null)
                sb.append(line);
            reader.close();
            ret=sb.toString();
        } catch (IOException e) {
            e.printStackTrace();

        }
        return ret;
    }


    /**
     * Moves a calendar for now to the first day of its month via getActualMinimum, keeping the
     * current time of day.
     */
    private Date getFirstDateOfCurrentMonth() {
        final Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }

    /**
     * Animates the scroll view's scrollX and scrollY together to dX and dY over 1000 ms rather
     * than jumping; the listener callbacks do nothing.
     */
    public void scroolToTop(int dX, int dY) {

        ObjectAnimator xTranslate = ObjectAnimator.ofInt(mScrollView, "scrollX", dX);
        ObjectAnimator yTranslate = ObjectAnimator.ofInt(mScrollView, "scrollY", dY);

        AnimatorSet animators = new AnimatorSet();
        animators.setDuration(1000);
        animators.playTogether(xTranslate, yTranslate);
        animators.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animators.start();


    }

    /**
     * Runs on the Timer's thread, so it only posts ID_ON_TIMER to handler, which handles it on the
     * handler's looper thread.
     */
    public class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            Message message = handler.obtainMessage(ID_ON_TIMER);
            handler.sendMessage(message);
        }
    }
}
