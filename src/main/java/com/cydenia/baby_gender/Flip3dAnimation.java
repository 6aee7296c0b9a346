package com.cydenia.baby_gender;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Flip3dAnimation extends Animation {
    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mCenterY;
    private  Camera mCamera;
    
    public Flip3dAnimation(float fromDegrees, float toDegrees,
            float centerX, float centerY) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Created here, so applyTransformation relies on initialize having run first.
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = mFromDegrees;
        // Linear interpolation: going from 0 to 90 degrees at time 0.5 gives 45.
        float degrees = fromDegrees + ((mToDegrees - mFromDegrees) * interpolatedTime);

        final float centerX = mCenterX;
        final float centerY = mCenterY;
        final Camera camera =  mCamera;

        // The matrix belongs to t, so writing into it applies the flip for this frame.
        final Matrix matrix = t.getMatrix();

        // The same Camera is reused for every frame, and save/restore keeps each frame's rotation
        // from adding to the last one.
        camera.save();
        camera.rotateY(degrees); // mCamera rotates along Y
        camera.getMatrix(matrix);  // mCam. transformation is stored in matrix
        camera.restore();

        // pre-translate to move the center of rotation to the (0f,0f) (before rotating)
        matrix.preTranslate(-centerX, -centerY);

        //post-translate to move (0f,0f) back to the new center of rotation (after rotating)
        matrix.postTranslate(centerX, centerY);
    }
}
