/*
 * Final step after publishing: it closes the upload dialog and returns the model to the caller.
 * The model goes back as an OK result, and then the screen finishes.
 */
package com.garvinex.deer.publish.view;

import android.app.Activity;
import android.content.Intent;

import com.garvinex.deer.topiccontent.model.TopicDetail;

class PublishSuccessRunnable implements Runnable {
    final PublishActivity activity;
    final TopicDetail model;

    PublishSuccessRunnable(PublishActivity activity, TopicDetail model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void run() {
        activity.dismissUploadDialog();
        Intent resultIntent = new Intent();
        // The caller reads the published model under the key "extra_model".
        resultIntent.putExtra("extra_model", model);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
