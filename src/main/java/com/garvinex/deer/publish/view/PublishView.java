/*
 * Callbacks the publish presenter uses for upload dialog display, progress, and the error or
 * success outcome.
 */
package com.garvinex.deer.publish.view;

import com.garvinex.deer.base.BaseView;
import com.garvinex.deer.topiccontent.model.TopicDetail;

public interface PublishView extends BaseView {
    void showUploadDialog();

    void updateUploadProgress(int progress);

    void onPublishError(String error);

    void onPublishSuccess(TopicDetail model);
}
