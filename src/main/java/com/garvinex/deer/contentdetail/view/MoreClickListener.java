/*
 * Shows the activity's shared popup anchored at the more button. When the popup's delete item is
 * tapped, it logs an event and asks the presenter to delete the current topic.
 */
package com.garvinex.deer.contentdetail.view;

import android.view.View;

import com.garvinex.deer.R;
import com.garvinex.deer.util.AnalyticsUtils;

class MoreClickListener implements View.OnClickListener {
    final ContentDetailActivity activity;

    MoreClickListener(ContentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The delete listener is set again on every tap, because the same popup also serves
        // comment deletion through showCommentDialog.
        activity.popupHelper.setDeleteListener(MenuActionWrapper.wrap(this));
        activity.popupHelper.showAnchored(v);
    }

    final void onDeleteClick(View view){
        switch (view.getId()) {
            case R.id.delete:
                AnalyticsUtils.onEvent("click_article_delete_from_detail");
                activity.getPresenter().deleteTopic(activity.getPresenter().getTopic());
                break;
        }

    }
}
