/*
 * Activity base that turns on swipe-to-go-back: onCreate builds a SwipeBackHelper and its layout,
 * onPostCreate attaches that layout, and findViewById also searches it.
 */
package com.garvinex.deer.swipeback.activity;

import android.os.Bundle;
import android.view.View;

import com.garvinex.deer.base.activity.PlainActivity;

public class SwipeBackActivity extends PlainActivity {

    private SwipeBackHelper swipeHelper;

    @Override
    public View findViewById(int id) {
        View view = super.findViewById(id);
        // Falls back to the swipe layout when the normal lookup misses; until onCreate sets the
        // helper, only the normal lookup runs.
        if (view == null && swipeHelper != null)
            return swipeHelper.findViewById(id);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeHelper = new SwipeBackHelper(this);
        swipeHelper.initSwipeBack();
    } // end of onCreate

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeHelper.attachToActivity();
    } // end of onPostCreate

} // end of SwipeBackActivity
