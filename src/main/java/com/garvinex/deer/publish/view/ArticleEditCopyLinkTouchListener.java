/*
 * Turns a read-only link field into an editable URL field on the first finished touch. It also
 * switches on the presenter's clipboard check. Until that happens, the field swallows every touch.
 */
package com.garvinex.deer.publish.view;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.deer.R;
import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.publish.presenter.PublishPresenter;

class ArticleEditCopyLinkTouchListener implements View.OnTouchListener {
    final ArticleEditActivity activity;

    ArticleEditCopyLinkTouchListener(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = false;
        // TYPE_NULL marks the field as not yet editable. After the input type changes, this branch
        // is skipped and touches reach the field normally.
        if (activity.mCopyLinkTipsEdt.getInputType() == InputType.TYPE_NULL) {
            // The change happens only when the finger lifts, so a press followed by a cancel
            // changes nothing.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                AnalyticsUtils.onEvent("click_add_link_from_article_edit_page");

                activity.mCopyLinkTipsEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                activity.mCopyLinkTipsEdt.setBackgroundColor(activity.getResources().getColor(R.color.gray));
                // Clears any text so the hint below is what the user sees.
                activity.mCopyLinkTipsEdt.setText("");
                activity.mCopyLinkTipsEdt.setHint(R.string.copy_link_tips);
                // The pixel offset is scaled through AutoUtils before it is used as horizontal
                // padding.
                int padding = AutoUtils.scaleValue(activity.getResources().getDimensionPixelOffset(R.dimen.item_margin_medium_px));
                activity.mCopyLinkTipsEdt.setPadding(padding, 0, padding, 0);

                ((PublishPresenter) activity.getPresenter()).enableClipboardCheck(true);
            }
            // Every action is consumed while the field is read-only, so DOWN and MOVE never reach
            // the field's default handling.
            consumed = true;
        }
        return consumed;
    }
}
