/*
 * Contract the article edit presenter uses to drive its screen. It covers the cover image,
 * messages, the upload dialog and its progress, and success and result delivery.
 */
package com.garvinex.deer.publish.view;

import android.content.Intent;
import android.net.Uri;

import com.garvinex.deer.base.ListView;
import com.garvinex.deer.topiccontent.model.TopicDetail;

public interface ArticleEditView extends ListView {

    void showCoverImage(Uri uri);

    void showMessage(String message);

    Uri getCoverUri();

    void showUploadProgress(int progress);

    void showUploadDialog();

    void dismissUploadDialog();

    void onPublishSuccess(TopicDetail model);

    void setResultIntent(Intent intent);
}
