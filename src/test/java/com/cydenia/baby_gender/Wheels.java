package com.cydenia.baby_gender;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.robolectric.Robolectric;

/** What the tests do as a user: start the app, tap an icon, drag a wheel. */
final class Wheels {

    /** Starts JapaneTest, taps the icon and gives the fragment that it shows. */
    static Fragment open(int icon) {
        JapaneTest activity = Robolectric.setupActivity(JapaneTest.class);
        activity.findViewById(icon).performClick();
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** The view goes and comes back while the fragment stays, as on paging away and back. */
    static void recreateView(Fragment fragment) {
        FragmentManager manager = fragment.getFragmentManager();
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drags the wheel up by that many rows, so later items come to the middle. */
    static void drag(LoopView wheel, float rows) {
        float row = (float) wheel.getHeight() / LoopView.ITEMS_VISIBLE;
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - rows * row * 0.6f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - rows * row, 0));
        idle();
    }

    static void assertShows(int drawable, ImageView view) {
        assertEquals(drawable, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
