/*
 * Checks the activity's first screen and its icon bar. After setup, frame_layout holds
 * Test_Fragment, and each tap on girl, boy and img_charachter in turn must put its own fragment
 * there.
 */
package com.cydenia.baby_gender;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JapaneTestTest {

    @Test
    public void startsOnTheEggTestAndTheIconsSwapTheScreen() {
        JapaneTest activity = Robolectric.setupActivity(JapaneTest.class);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof Test_Fragment);

        activity.findViewById(R.id.girl).performClick();
        // Idling the main looper runs any work that the tap posted, so the check sees the fragment
        // that the tap chose and not the one before it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof Planing_Girl);

        activity.findViewById(R.id.boy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof Planing_Boy);

        activity.findViewById(R.id.img_charachter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof ItemThreeFragment);
    }
}
