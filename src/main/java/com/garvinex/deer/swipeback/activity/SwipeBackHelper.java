/*
 * Builds a left-edge SwipeBackLayout for one activity and attaches it. initSwipeBack must run
 * before attachToActivity, and findViewById returns null until it has.
 */
package com.garvinex.deer.swipeback.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.garvinex.deer.base.activity.swipeback.SwipeBackLayout;

public class SwipeBackHelper {
    
    Activity activity;
    private SwipeBackLayout swipeLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public View findViewById(int id) {
        if (swipeLayout != null)
            return swipeLayout.findViewById(id);
        return null;
    }

    public void initSwipeBack() {
        // Makes the window background transparent before the layout is created and attached.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        swipeLayout = new SwipeBackLayout(activity);
        swipeLayout.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        swipeLayout.addSwipeListener(new SwipeBackListener(this));
    }

    public void attachToActivity() {
        // Throws NullPointerException if initSwipeBack has not run, since swipeLayout is set only
        // there.
        swipeLayout.attachToActivity(activity);
    } // end of attachToActivity

} // end of SwipeBackHelper
