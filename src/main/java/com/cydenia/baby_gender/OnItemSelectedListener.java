package com.cydenia.baby_gender;

/**
 * Told by a LoopView which item a drag has settled on.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
