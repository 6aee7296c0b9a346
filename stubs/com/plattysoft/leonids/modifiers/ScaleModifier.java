/*
 * Stand-in for the Leonids particle library (com.plattysoft.leonids), which no registry reachable
 * here serves. It holds only what the app calls, written for this app.
 */
package com.plattysoft.leonids.modifiers;

/** Scales a particle from initialValue to finalValue between startMillis and endMillis of its life. */
public class ScaleModifier {

    private final float initialValue, finalValue;
    private final long startMillis, endMillis;

    public ScaleModifier(float initialValue, float finalValue, long startMillis, long endMillis) {
        this.initialValue = initialValue;
        this.finalValue = finalValue;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    /** The scale at that age of the particle: the initial one before the start, the final one after the end. */
    public float valueAt(long millis) {
        if (millis <= startMillis) return initialValue;
        if (millis >= endMillis) return finalValue;
        return initialValue + (finalValue - initialValue) * (millis - startMillis) / (endMillis - startMillis);
    }
}
