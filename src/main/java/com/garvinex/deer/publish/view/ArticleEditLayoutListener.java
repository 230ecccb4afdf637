/*
 * Hides the soft keyboard on scroll changes, but only while isPublishing is true.
 * ArticleEditTouchListener sets that flag between finger down and finger up or cancel.
 */
package com.garvinex.deer.publish.view;

import com.garvinex.deer.util.KeyboardUtils;
import com.drarivo.ui.view.OnScrollChangedListener;

class ArticleEditLayoutListener implements OnScrollChangedListener {
    final ArticleEditActivity activity;

    ArticleEditLayoutListener(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (activity.isPublishing) {
            KeyboardUtils.hideKeyboard(activity.getContext());
        }
    }
}
