/*
 * Stand-in for the Leonids particle library (com.plattysoft.leonids), which no registry reachable
 * here serves. It holds only what the app calls, written for this app: each particle is an
 * ImageView over the activity's content, moved by the framework's view animation.
 */
package com.plattysoft.leonids;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.plattysoft.leonids.modifiers.ScaleModifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleSystem {

    private final Activity activity;
    private final int maxParticles;
    private final int drawableResId;
    private final long timeToLive;
    private float speedMinX, speedMaxX, speedMinY, speedMaxY;
    private float accelerationX, accelerationY;
    private int rotationMin, rotationMax;
    private float rotationSpeed;
    private long fadeOut;
    private final List<ScaleModifier> modifiers = new ArrayList<>();
    private final Random random = new Random();

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableResId = drawableResId;
        this.timeToLive = timeToLive;
    }

    /** Speeds in pixels per millisecond. */
    public ParticleSystem setSpeedByComponentsRange(float minX, float maxX, float minY, float maxY) {
        speedMinX = minX;
        speedMaxX = maxX;
        speedMinY = minY;
        speedMaxY = maxY;
        return this;
    }

    /** Pixels per square millisecond, toward the angle in degrees (90 is down). */
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        accelerationX = (float) (acceleration * Math.cos(Math.toRadians(angle)));
        accelerationY = (float) (acceleration * Math.sin(Math.toRadians(angle)));
        return this;
    }

    public ParticleSystem setInitialRotationRange(int minAngle, int maxAngle) {
        rotationMin = minAngle;
        rotationMax = maxAngle;
        return this;
    }

    /** Degrees per second. */
    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    /** Milliseconds at the end of a particle's life over which it fades out. */
    public ParticleSystem setFadeOut(long millis) {
        fadeOut = millis;
        return this;
    }

    /**
     * Here addModifier takes only ScaleModifier, while the Leonids library's addModifier takes any
     * ParticleModifier, such as its AlphaModifier.
     */
    public ParticleSystem addModifier(ScaleModifier modifier) {
        modifiers.add(modifier);
        return this;
    }

    /** Shows numParticles particles (at most maxParticles) from the emitter's centre at once. */
    public void oneShot(View emitter, int numParticles) {
        final ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        Drawable drawable = activity.getResources().getDrawable(drawableResId);
        int[] parentAt = new int[2];
        int[] emitterAt = new int[2];
        parent.getLocationInWindow(parentAt);
        emitter.getLocationInWindow(emitterAt);
        float x = emitterAt[0] - parentAt[0] + (emitter.getWidth() - drawable.getIntrinsicWidth()) / 2f;
        float y = emitterAt[1] - parentAt[1] + (emitter.getHeight() - drawable.getIntrinsicHeight()) / 2f;

        for (int i = 0; i < Math.min(numParticles, maxParticles); i++) {
            final ImageView particle = new ImageView(activity);
            particle.setImageDrawable(drawable);
            parent.addView(particle, new FrameLayout.LayoutParams(
                    drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
            particle.setX(x);
            particle.setY(y);
            Animation flight = new Flight(drawable.getIntrinsicWidth() / 2f, drawable.getIntrinsicHeight() / 2f);
            flight.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Not during the draw pass that ended it.
                    parent.post(new Runnable() {
                        @Override
                        public void run() {
                            parent.removeView(particle);
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            particle.startAnimation(flight);
        }
    }

    private float between(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    /** One particle's path, turn, scale and fade over its life. */
    private class Flight extends Animation {

        private final float pivotX, pivotY;
        private final float speedX = between(speedMinX, speedMaxX);
        private final float speedY = between(speedMinY, speedMaxY);
        private final float rotation = between(rotationMin, rotationMax);

        Flight(float pivotX, float pivotY) {
            this.pivotX = pivotX;
            this.pivotY = pivotY;
            setDuration(timeToLive);
            setInterpolator(new LinearInterpolator());
            setFillAfter(true);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            long millis = (long) (interpolatedTime * timeToLive);
            float scale = 1;
            for (ScaleModifier modifier : modifiers) scale *= modifier.valueAt(millis);
            t.getMatrix().setScale(scale, scale, pivotX, pivotY);
            t.getMatrix().postRotate(rotation + rotationSpeed * millis / 1000f, pivotX, pivotY);
            t.getMatrix().postTranslate(speedX * millis + accelerationX * millis * millis / 2,
                    speedY * millis + accelerationY * millis * millis / 2);
            long left = timeToLive - millis;
            t.setAlpha(left < fadeOut ? (float) left / fadeOut : 1);
        }
    }
}
