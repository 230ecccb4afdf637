/*
 * Handles the end of one image upload: on success it advances the presenter's upload chain, and on
 * failure it reports an error unless the upload was cancelled.
 */
package com.garvinex.deer.publish.presenter;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.deer.R;
import com.garvinex.deer.restful.RestfulRequestHolder;
import com.garvinex.deer.util.AnalyticsUtils;

import java.io.File;

import org.json.JSONObject;

class UploadCompletionHandler implements UpCompletionHandler {

    final ArticlePublishPresenter presenter;
    final File imageFile;
    /**
     * The same token is passed back to uploadNextOrPublish for the next image.
     */
    final String uploadToken;

    UploadCompletionHandler(ArticlePublishPresenter presenter, File imageFile, String uploadToken) {
        this.presenter = presenter;
        this.imageFile = imageFile;
        this.uploadToken = uploadToken;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            try {
                // Removes the image just uploaded, which is the head that uploadImage read.
                presenter.pendingImages.removeFirst();
                // imageFile is null when the original image was uploaded, so only a compressed
                // temporary copy is deleted.
                if (imageFile != null && imageFile.exists()) {
                    imageFile.delete();
                }
                presenter.imageUrls.add(RestfulRequestHolder.imageHost() + key);
                presenter.uploadNextOrPublish(uploadToken);
            } catch (Exception exception) {
                exception.printStackTrace();
                MobclickAgent.reportError(presenter.getContext(), exception);
            }
        } else if (!info.isCancelled()) {

            AnalyticsUtils.onEvent("upload_images_failed");

            if (presenter.isViewAttached()) {
                presenter.getView().onPublishError(presenter.getContext().getString(R.string.publish_failed));
            }
        }
    }
}
