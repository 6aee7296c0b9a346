package com.cydenia.baby_gender;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The app's start, with Robolectric as its host: JapaneTest goes through its lifecycle as Android
 * would, each of the four icons is tapped in turn, and a PNG of the window is saved for each
 * screen under target/screens. Run with: mvn -B -Pstart test
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws IOException {
        JapaneTest activity = Robolectric.buildActivity(JapaneTest.class).setup().get();
        View window = activity.getWindow().getDecorView();
        int[] icons = {R.id.img_test, R.id.girl, R.id.boy, R.id.img_charachter};
        String[] names = {"1_test", "2_girl", "3_boy", "4_character"};
        File folder = new File("target/screens");
        folder.mkdirs();
        for (int i = 0; i < icons.length; i++) {
            activity.findViewById(icons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            // The first draw starts the views' animations; the second shows them finished. With no
            // real surface, the window's drawing time that animations read is set here.
            Object attachInfo = ReflectionHelpers.getField(window, "mAttachInfo");
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            window.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            window.draw(new Canvas(bitmap));
            File file = new File(folder, names[i] + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + file.getAbsolutePath());
        }
    }
}
