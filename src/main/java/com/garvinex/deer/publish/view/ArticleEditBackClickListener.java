/*
 * Sends a click on the article editor's back control through the activity's own back handling, so
 * both exits behave the same.
 */
package com.garvinex.deer.publish.view;

import android.view.View;

class ArticleEditBackClickListener implements View.OnClickListener {
    final ArticleEditActivity activity;

    ArticleEditBackClickListener(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
