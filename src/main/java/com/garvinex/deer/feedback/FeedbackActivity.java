/*
 * Extends the shared conversation screen by wiring two text views from its layout. One copies a
 * fixed number through CopyQqNumberListener and shows a toast; the other opens the contact screen.
 */
package com.garvinex.deer.feedback;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.TextView;

import com.garvinex.common.feedback.ConversationActivity;
import com.garvinex.deer.R;

public class FeedbackActivity extends ConversationActivity {

    private TextView copyNumText;
    private TextView contactText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        copyNumText = (TextView)findViewById(R.id.copy_num_txt);
        contactText = (TextView)findViewById(R.id.umeng_fb_contact_text);

        // SRC_IN tints the background drawable green while keeping its shape; the view must have a
        // background here.
        copyNumText.getBackground().setColorFilter(getResources().getColor(R.color.btn_green), PorterDuff.Mode.SRC_IN);
        copyNumText.setOnClickListener(new CopyQqNumberListener(this));
        contactText.setOnClickListener(new ContactClickListener(this));
    }
}
