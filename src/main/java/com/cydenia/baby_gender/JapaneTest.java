/*
 * Hosts one of four screens in frame_layout and marks the active one by doubling the size of its
 * icon. A tap on the girl, boy, character or test icon sets nomer_fr, creates a new fragment and
 * replaces the current one. Scale_Animation then shrinks the icon recorded in prev_nomer_fr back
 * to normal size and enlarges the tapped one. onCreate starts on Test_Fragment with im_test
 * enlarged, matching the initial nomer_fr and prev_nomer_fr of 1.
 */
package com.cydenia.baby_gender;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class JapaneTest extends AppCompatActivity {
    /**
     * Icon codes: 1 test, 2 girl, 3 boy, 4 character; prev_nomer_fr names the icon currently shown
     * enlarged.
     */
    int nomer_fr=1,prev_nomer_fr=1;
    ImageView girl,boy,im_character,im_test;
    Fragment selectedFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.japane);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        girl=findViewById(R.id.girl);
        boy=findViewById(R.id.boy);
        im_character=findViewById(R.id.img_charachter);
        im_test=findViewById(R.id.img_test);

        girl.setOnClickListener(testOnClickListener);
        boy.setOnClickListener(testOnClickListener);
        im_character.setOnClickListener(testOnClickListener);
        im_test.setOnClickListener(testOnClickListener);
        selectedFragment = Test_Fragment.newInstance();

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.frame_layout, selectedFragment);
        transaction.commit();

        // Scales from 1 to 2 around the center and keeps the end state, so im_test stays doubled
        // until scale_prev shrinks it.
        Animation anim=new ScaleAnimation(1f,2f,1f,2f,ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
        anim.setFillAfter(true);
        anim.setDuration(400);
        im_test.startAnimation(anim);
    }

    /**
     * Shrinks view from 2 to 1 and records nomer_fr, already set by onClick, as the new enlarged
     * icon, so it must run after nomer_fr is updated.
     */
    private void scale_prev(View view) {
        Animation anim=new ScaleAnimation(2.0f,1.0f,2.0f,1.0f,ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
        anim.setFillAfter(true);
        anim.setDuration(400);
        view.startAnimation(anim);
        prev_nomer_fr=nomer_fr;
    }

    private void Scale_Animation(View view) {

        // E.g. from the start, tapping the girl icon shrinks im_test (code 1) and grows girl.
        // Tapping the same icon twice shrinks it and then at once regrows it, so it stays doubled.
        switch (prev_nomer_fr) {
            case 1: scale_prev(im_test);break;
            case 2: scale_prev(girl);break;
            case 3: scale_prev(boy);break;
            case 4: scale_prev(im_character);break;
        }
        Animation anim=new ScaleAnimation(1.0f,2.0f,1.0f,2.0f,ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
        anim.setFillAfter(true);
        anim.setDuration(400);
        view.startAnimation(anim);
    }

    private View.OnClickListener testOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.girl:
                    nomer_fr=2;
                    selectedFragment = Planing_Girl.newInstance();
                    break;
                case R.id.boy:
                    nomer_fr=3;
                    selectedFragment = Planing_Boy.newInstance();
                    break;
                case R.id.img_charachter:
                    nomer_fr=4;
                    selectedFragment = ItemThreeFragment.newInstance();
                    break;
                case R.id.img_test:
                    nomer_fr=1;
                    selectedFragment = Test_Fragment.newInstance();
                    break;
            }
            // Each tap builds a new fragment instance and replaces whatever is in frame_layout,
            // even when the same icon is tapped again.
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.frame_layout, selectedFragment);
            transaction.commit();

            Scale_Animation(v);

        }
    };
}
