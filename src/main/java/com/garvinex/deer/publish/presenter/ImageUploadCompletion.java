/*
 * Completion callback for one image upload, and the step that moves the upload chain forward. On
 * success it removes the finished image from the head of the presenter's queue, deletes the
 * compressed temp file, records the stored image URL and calls uploadNextOrPublish with the same
 * token. On failure it reports an analytics event and shows a failure message. A cancelled upload
 * shows nothing. The queue and URL set stay as they are, so a later submit can resume.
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

class ImageUploadCompletion implements UpCompletionHandler {
    final PublishPresenter presenter;
    /**
     * Compressed temp copy that was uploaded, or null when the original file was sent; only a
     * non-null file is deleted.
     */
    final File file;
    final String token;

    ImageUploadCompletion(PublishPresenter presenter, File file, String token) {
        this.presenter = presenter;
        this.file = file;
        this.token = token;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            try {
                // Removing the head must come first so that uploadNextOrPublish sees the remaining
                // images; the queue head is the image this upload sent.
                presenter.pendingImages.removeFirst();
                if (file != null && file.exists()) {
                    file.delete();
                }
                // The public URL is the image host followed by the storage key; the ordered set
                // keeps upload order for the article's image list.
                presenter.uploadedUrls.add(RestfulRequestHolder.imageHost() + key);
                presenter.uploadNextOrPublish(token);
            } catch (Exception e) {
                e.printStackTrace();
                MobclickAgent.reportError(presenter.getContext(), e);
            }
        } else if (!info.isCancelled()) {//用户主动取消时不提示失败
            AnalyticsUtils.onEvent("upload_images_failed");
            if (presenter.isViewAttached()) {
                presenter.getView().showMessage(presenter.getContext().getString(R.string.publish_failed));
            }
        }
    }
}
