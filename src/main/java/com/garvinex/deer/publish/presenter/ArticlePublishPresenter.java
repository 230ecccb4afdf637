/*
 * Publishes an article with attached images: submit gets an upload token, the pending images are
 * uploaded to Qiniu storage one at a time, and then the draft is sent with the collected image
 * URLs. Control passes through callbacks: onQiniuTokenReceived calls uploadNextOrPublish,
 * UploadCompletionHandler removes the finished image and calls it again, and once pendingImages is
 * empty publishArticle sends the request. The fields imageUrls, pendingImages, progressPerImage,
 * currentImageIndex and cancelled are package-private so the three upload callback classes can
 * read or change them. onRestoreState fills the topic, title, content, link and images, and submit
 * adds the price, brand and other description.
 */
package com.garvinex.deer.publish.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.qiniu.android.storage.UploadOptions;
import com.garvinex.deer.R;
import com.garvinex.deer.base.BasePresenter;
import com.garvinex.deer.gallery.model.PhotoItem;
import com.garvinex.deer.publish.model.PublishDraft;
import com.garvinex.deer.publish.view.PublishView;
import com.garvinex.deer.restful.RestfulRequestHolder;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.util.ImageUtils;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.util.QiniuUtils;
import com.garvinex.deer.util.NetworkUtils;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ArticlePublishPresenter extends BasePresenter<PublishView> {

    /**
     * Holds the values sent by publishArticle; onRestoreState and submit fill it.
     */
    private PublishDraft articleModel = new PublishDraft();

    /**
     * Image URLs in upload order (image host plus key), added by UploadCompletionHandler; the set
     * keeps one entry if two uploads give the same URL, and submit does not clear it.
     */
    LinkedHashSet<String> imageUrls = new LinkedHashSet<>();
    /**
     * Images still to upload; the head is the one being uploaded, and it is removed only when its
     * upload succeeds.
     */
    LinkedList<PhotoItem> pendingImages = new LinkedList<>();

    /**
     * Share of the 90-point progress span given to each image, set in onQiniuTokenReceived.
     */
    int progressPerImage;
    /**
     * One-based number of the image being uploaded; uploadImage increments it before each put, and
     * UploadProgressListener reads it.
     */
    int currentImageIndex;
    boolean cancelled; // Flag when quit the submit operation.

    public ArticlePublishPresenter(Context context) {
        super(context);
    }

    /**
     * Without a network, reports an error and returns before any dialog is shown. The three
     * arguments are stored as the draft's price, brand and other description.
     */
    public void submit(String price, String brand, String customTags) {

        if (!NetworkUtils.isNetworkAvailable(getContext())) {

            if (isViewAttached()) {
                getView().onPublishError(getContext().getString(R.string.network_unavailable));
            }
            return;
        }

        if (isViewAttached()) {
            getView().showUploadDialog();
        }

        // Cleared on each submit so a cancel from an earlier attempt does not stop this one.
        cancelled = false;
        articleModel.setPrice(price);
        articleModel.setBrand(brand);
        articleModel.setOtherDesc(customTags);

        RestfulRequestHolder holder = RestfulRequestHolder.getInstance();
        // Results are observed on the main thread so the view callbacks run there; the
        // subscription is handed to the base presenter.
        addSubscription(holder.queryQiniuToken().observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<JSONObject>() {
                    @Override
                    public void call(JSONObject response) {
                        onQiniuTokenReceived(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        onQiniuTokenFailed(e);
                    }
                }));
    }

    /**
     * Only sets the flag: publishArticle and uploadImage check it before starting work, and
     * UploadCancellationSignal reports it to an upload in progress.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * Runs after the last image upload, or directly when there are no images, and sends the draft
     * with the URLs as a JSON array string.
     */
    private void publishArticle() {
        if (cancelled) {
            return;
        }

        JSONArray imageArray = new JSONArray();
        for (String imageUrl : imageUrls) {
            imageArray.put(imageUrl);
        }

        if (isViewAttached()) {
            // 99 marks that all uploads are done and only the server request remains;
            // onPublishSucceeded sets 100.
            getView().updateUploadProgress(99);
        }

        // Reads the logged-in user's id, so a user must be logged in by this point.
        long userId = LoginSettings.getLoginUser().getUserId();

        RestfulRequestHolder holder = RestfulRequestHolder.getInstance();
        addSubscription(holder.publishArticle(
                userId, articleModel.getTopicId(), articleModel.getTitle(),
                articleModel.getContent(), articleModel.getLinkUrl(),
                articleModel.getPrice(), articleModel.getBrand(),
                articleModel.getOtherDesc(), imageArray.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JSONObject>() {
                    @Override
                    public void call(JSONObject response) {
                        onPublishSucceeded(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        onPublishFailed(e);
                    }
                }));
    }

    private void onQiniuTokenFailed(Throwable error) {

        AnalyticsUtils.onEvent("request_qiniu_token_failed");

        if (isViewAttached()) {
            getView().onPublishError(getContext().getString(R.string.publish_failed));
        }
    }

    /**
     * Returns the head of pendingImages, which after some uploads is the first image not yet
     * uploaded, or null when the list is empty.
     */
    public Uri getFirstImageUri() {

        if (!pendingImages.isEmpty()) {
            return pendingImages.get(0).getUri();
        }

        return null;
    }

    private void onPublishSucceeded(JSONObject response) {
        AnalyticsUtils.onEvent("publish_success");

        if (isViewAttached()) {
            PublishView publishView = getView();
            publishView.updateUploadProgress(100);

            // The response is parsed into a TopicDetail only when a view is attached to receive
            // it.
            TopicDetail topicDetail = TopicDetail.parse(response);
            publishView.onPublishSuccess(topicDetail);
        }
    }

    private void onPublishFailed(Throwable error) {
        AnalyticsUtils.onEvent("publish_to_server_failed");

        if (isViewAttached()) {
            getView().onPublishError(getContext().getString(R.string.publish_failed));
        }
    }

    @Override
    public void onRestoreState(Bundle extras, Bundle savedState) {
        // The key "extra_link" fills the link URL.
        if (extras != null) {
            pendingImages.addAll(extras.<PhotoItem>getParcelableArrayList("extra_models"));

            articleModel.setTopicId(extras.getLong("extra_id"));
            articleModel.setTitle(extras.getString("extra_title"));
            articleModel.setContent(extras.getString("extra_content"));
            articleModel.setLinkUrl(extras.getString("extra_link"));
        }
    }

    /**
     * Package-private so UploadCompletionHandler can continue the chain; the same token is used
     * for every image.
     */
    void uploadNextOrPublish(String uploadToken) {
        if (!pendingImages.isEmpty()) {
            uploadImage(uploadToken);
        } else {
            publishArticle();
        }
    }

    private void onQiniuTokenReceived(JSONObject response) {
        // Begin the upload process...
        if (isViewAttached()) {
            // The bar starts at 5, and the image uploads fill it up to at most 95.
            getView().updateUploadProgress(5);
        }

        currentImageIndex = 0;
        // Integer division: 3 images get 30 points each, while 7 get 12 each, so uploads end at 89
        // before publishArticle jumps to 99. With no images the share is 0 and publishArticle runs
        // at once.
        progressPerImage = pendingImages.isEmpty() ? 0 : 90 / pendingImages.size();

        // Upload...
        String token = response.optString("upload_token");
        uploadNextOrPublish(token);
    }

    private void uploadImage(String token) {
        if (cancelled) {
            return;
        }

        // Incremented before the put so UploadProgressListener sees 1 for the first image.
        currentImageIndex++;

        // Reads the head without removing it; UploadCompletionHandler removes it after a
        // successful upload.
        final PhotoItem photoItem = pendingImages.getFirst();
        final File compressedFile = ImageUtils.compressToTempFile(getContext(), photoItem.getUri().getPath());
        String uploadPath;
        final File file;
        // If compression gives no file or an empty one, the original image is uploaded and file
        // stays null, so the handler does not delete the original.
        if (compressedFile == null || compressedFile.length() <= 0) {
            uploadPath = photoItem.getUri().getPath();
            file = null;
        } else {
            uploadPath = compressedFile.getPath();
            file = compressedFile;
        }
        // The storage key is built from the path actually chosen for upload.
        String key = ImageUtils.buildPicPath(uploadPath);

        File selectedFile;
        if (file != null) {
            selectedFile = file;
        } else {
            selectedFile = new File(photoItem.getUri().getPath());
        }

        // The progress listener and the cancellation signal read the presenter's fields while the
        // upload runs.
        UploadOptions options = new UploadOptions(null, null, false,
                new UploadProgressListener(this), new UploadCancellationSignal(this));

        // The token is carried into the handler for the next upload.
        QiniuUtils.newUploadManager().put(selectedFile, key, token, new UploadCompletionHandler(this, file, token), options);
    }
}
