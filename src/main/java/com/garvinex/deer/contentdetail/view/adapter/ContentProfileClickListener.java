/*
 * Opens PersonalActivity for the user given at construction, passed under "extra_model". The user
 * is fixed when the listener is made and is not read from the adapter's topic detail when tapped.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.content.Intent;
import android.view.View;

import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.personal.view.PersonalActivity;

class ContentProfileClickListener implements View.OnClickListener {
    final ContentCommentAdapter adapter;
    final LoginUser user;

    ContentProfileClickListener(ContentCommentAdapter adapter, LoginUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent profileIntent = new Intent(adapter.context, PersonalActivity.class);
        profileIntent.putExtra("extra_model", user);
        adapter.context.startActivity(profileIntent);
    }
}
