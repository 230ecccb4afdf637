/*
 * Touch listener for the toolbar that claims every event, so touches on the toolbar never reach
 * the list or views beneath it.
 */
package com.garvinex.deer.topics.view;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumer implements View.OnTouchListener {


    final TopicsFragment fragment;

    TouchConsumer(TopicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
