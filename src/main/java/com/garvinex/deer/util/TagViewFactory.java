/*
 * Inflates the tag text view and scales its layout and text for the screen with AutoUtils.
 */
package com.garvinex.deer.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.deer.R;

public class TagViewFactory {

    public static TextView createTagTextView(Context context) {
        TextView tv = (TextView)LayoutInflater.from(context).inflate(
            R.layout.tag_text_view, null);
        AutoUtils.auto(tv);
        // The inflated size is already in pixels. It is scaled and set back as px, so Android
        // applies no further conversion.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            AutoUtils.scaleValue((int)tv.getTextSize()));
        return tv;

    }
}
