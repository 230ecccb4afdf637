/*
 * Final step after an article is published: it closes the upload dialog and returns the published
 * model to the caller. The model goes back as an OK result, and then the editor finishes.
 */
package com.garvinex.deer.publish.view;

import android.app.Activity;
import android.content.Intent;

import com.garvinex.deer.topiccontent.model.TopicDetail;

class ArticleEditSuccessRunnable implements Runnable {

    final ArticleEditActivity activity;
    final TopicDetail model;

    ArticleEditSuccessRunnable(ArticleEditActivity activity, TopicDetail model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void run() {
        activity.dismissUploadDialog();
        Intent resultIntent = new Intent();
        // The caller reads the model back under the key "extra_model".
        resultIntent.putExtra("extra_model", model);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
