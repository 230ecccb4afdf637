/*
 * When a comment's avatar is tapped on the content detail screen, opens PersonalActivity for that
 * comment's author and passes the author model under "extra_model".
 */
package com.garvinex.deer.contentdetail.view;

import android.content.Intent;
import android.view.View;

import com.garvinex.deer.R;
import com.garvinex.deer.base.ItemClickListener;
import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.personal.view.PersonalActivity;

class ContentDetailAvatarClickListener implements ItemClickListener<CommentModel> {
    final ContentDetailActivity activity;

    ContentDetailAvatarClickListener(ContentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, CommentModel model, int position) {
        switch (v.getId()) {
            case R.id.iv_user_avatar: {
                // The event is recorded before the author check, so it fires even when no page
                // opens.
                AnalyticsUtils.onEvent("click_others_personal_center");
                // A comment without an author leaves the tap with no effect beyond the logged
                // event.
                if (model.getAuthor() != null) {
                    Intent intent = new Intent(activity.getContext(), PersonalActivity.class);
                    intent.putExtra("extra_model", model.getAuthor());
                    activity.startActivity(intent);
                }
            }
            break;
        }
    }
}
