/*
 * Uses the shared contact screen unchanged; onCreate only calls the parent implementation.
 */
package com.garvinex.deer.feedback;

import android.os.Bundle;

import com.garvinex.common.feedback.ContactActivity;

public class FeedbackContactActivity extends ContactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
