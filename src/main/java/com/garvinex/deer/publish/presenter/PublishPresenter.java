/*
 * Drives the article publishing screen. It keeps the picked images with a trailing add-slot
 * placeholder, uploads them one by one to Qiniu storage, and then sends the article with the
 * uploaded image URLs. submitArticle fetches an upload token, and the token callback starts
 * uploadNextOrPublish. Each successful upload callback removes the queue head and calls
 * uploadNextOrPublish again, and an empty queue calls publishArticle. The package-private fields
 * are shared with the upload callback classes. The presenter also offers a URL from the clipboard
 * as the cover link.
 */
package com.garvinex.deer.publish.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.qiniu.android.storage.UploadOptions;
import com.squareup.otto.Subscribe;
import com.garvinex.deer.util.NetworkUtils;
import com.garvinex.deer.R;
import com.garvinex.deer.base.BasePresenter;
import com.garvinex.deer.base.ChangeType;
import com.garvinex.deer.bus.BusProvider;
import com.garvinex.deer.model.GalleryModel;
import com.garvinex.deer.gallery.model.PhotoItem;
import com.garvinex.deer.gallery.view.SelectImageActivity;
import com.garvinex.deer.publish.model.PublishDraft;
import com.garvinex.deer.publish.view.ArticleEditView;
import com.garvinex.deer.restful.RestfulRequestHolder;
import com.garvinex.deer.topics.model.Topic;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.util.ImageUtils;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.util.QiniuUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PublishPresenter extends BasePresenter<ArticleEditView> {
    /**
     * Selected images plus, at the end, a PhotoItem with no URI that acts as the add slot; the
     * slot is left out only when 9 real images are chosen.
     */
    private ArrayList<PhotoItem> selectedImages = new ArrayList<>(9);
    private PublishDraft publishData = new PublishDraft();
    private Topic topic;
    /**
     * URLs of images already uploaded in this round, in upload order and without duplicates; it
     * becomes the article's image list.
     */
    LinkedHashSet<String> uploadedUrls = new LinkedHashSet<>();
    /**
     * Images still to upload; the completion callback removes the head after each success. Left
     * non-empty after a failure or a cancel, so the next submit resumes from it.
     */
    LinkedList<PhotoItem> pendingImages = new LinkedList<>();
    /**
     * 1-based number of the image being uploaded, read by the progress callback.
     */
    int uploadIndex;
    int progressStep;
    /**
     * Set by cancelUpload, checked before each upload and before the article request, and read by
     * the upload cancel signal.
     */
    boolean cancelled;
    private ClipboardManager clipboard;
    private boolean clipboardCheckEnabled;

    public PublishPresenter(Context context) {
        super(context);
    }

    //初始化；进入页面默认增加一个空的占位对象
    @Override
    public void onRestoreState(Bundle extras, Bundle savedState) {
        // Registers for bus events such as preview deletions; onDestroy unregisters.
        BusProvider.register(this);
        if (extras != null) {
            topic = extras.getParcelable("extra_model");
        }
        // Starts the list with only the add slot, so a list of size 1 means no images are chosen
        // yet.
        PhotoItem placeholder = new PhotoItem();
        selectedImages.add(placeholder);
    }

    public void submitArticle(String title, String content, String linkUrl) {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            if (this.isViewAttached()) {
                this.getView().showMessage(getContext().getString(R.string.network_unavailable));
            }
            return;
        }

        if (this.isViewAttached()) {
            this.getView().showUploadDialog();
        }

        // A non-empty queue means an earlier attempt stopped midway, so its remaining images and
        // already uploaded URLs are kept and the upload resumes; otherwise the queue is rebuilt
        // from the selection.
        if (pendingImages.isEmpty()) {
            uploadedUrls.clear();
            pendingImages.addAll(getImagesToUpload());
        }
        // Reset before the token request, or a cancel from the last attempt would stop this one at
        // its first upload.
        cancelled = false;

        if (topic != null) {
            publishData.setTopicId(topic.getId());
        }

        publishData.setTitle(title);
        publishData.setContent(content);
        publishData.setLinkUrl(linkUrl);

        // The token result is handled on the main thread by handleTokenSuccess or
        // handleTokenError; the subscription is tracked by the base presenter.
        Subscription subscription = RestfulRequestHolder
                .getInstance()
                .queryQiniuToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(QiniuTokenSuccessAction.create(this),
                        QiniuTokenErrorAction.create(this));
        this.addSubscription(subscription);
    }

    // 还有待上传的图片则继续上传，否则提交文章
    void uploadNextOrPublish(String token) {
        // Each call starts at most one upload; the completion callback calls back here, so images
        // go one after another and never in parallel.
        if (!pendingImages.isEmpty()) {
            uploadImage(token);
        } else {
            publishArticle();
        }
    }

    void handleTokenError(Throwable e) {
        AnalyticsUtils.onEvent("request_qiniu_token_failed");
        if (this.isViewAttached()) {
            this.getView().showMessage(getContext().getString(R.string.publish_failed));
        }
    }

    void handlePublishError(Throwable e) {
        AnalyticsUtils.onEvent("publish_to_server_failed");
        if (this.isViewAttached()) {
            this.getView().showMessage(getContext().getString(R.string.publish_failed));
        }
    }

    void handleTokenSuccess(JSONObject json) {
        if (this.isViewAttached()) {
            this.getView().showUploadProgress(5);
        }

        // Resetting the index makes progress count from the images still queued, which after a
        // resume are fewer than were selected.
        this.uploadIndex = 0;
        // Integer division, e.g. 3 images give 30 each and 4 give 22; none goes straight to the
        // article request.
        this.progressStep = pendingImages.isEmpty() ? 0 : 90 / pendingImages.size();
        // An empty queue skips straight to publishArticle here, and a missing token field gives an
        // empty token string.
        uploadNextOrPublish(json.optString("upload_token"));
    }

    void handlePublishSuccess(JSONObject json) {
        AnalyticsUtils.onEvent("publish_success");

        if (this.isViewAttached()) {
            this.getView().showUploadProgress(100);
            TopicDetail topicDetail = TopicDetail.parse(json);
            this.getView().onPublishSuccess(topicDetail);
        }
    }

    private void uploadImage(final String token) {
        if (cancelled) return;
        uploadIndex++;
        // The head is peeked, not removed; the completion callback removes it only after success,
        // so a failed image stays at the front.
        PhotoItem image = pendingImages.getFirst();
        File compressedImage = ImageUtils.compressToTempFile(getContext(), image.getUri().getPath());
        String fileName;
        // If compression gave no file or an empty one, the original is uploaded and null is passed
        // on as the file, so the callback never deletes the user's original.
        if (compressedImage == null || compressedImage.length() <= 0) {
            compressedImage = null;
            fileName = image.getUri().getPath();
        } else {
            fileName = compressedImage.getPath();
        }

        // The storage key comes from the uploaded file's path, so it differs for compressed and
        // original uploads.
        final String key = ImageUtils.buildPicPath(fileName);
        final File finalImage = compressedImage;
        UploadOptions options = new UploadOptions(null, null, false, new ImageUploadProgress
                (this), new ImageUploadCancelSignal(this));
        QiniuUtils.newUploadManager().put(finalImage == null ? new File(image.getUri()
                .getPath()) : finalImage, key, token, new ImageUploadCompletion(this,
                finalImage, token), options);
    }

    private void publishArticle() {
        if (cancelled) return;

        JSONArray imageArray = new JSONArray();
        for (String uploadedUrl : uploadedUrls) {
            imageArray.put(uploadedUrl);
        }

        if (this.isViewAttached()) {
            // Uploads end at up to 95, so 99 marks the step where the article request is sent, and
            // success sets 100.
            this.getView().showUploadProgress(99);
        }

        long userId = LoginSettings.getLoginUser().getUserId();
        Subscription subscription = RestfulRequestHolder.getInstance().publishArticle(userId, publishData
                .getTopicId(), publishData.getTitle(), publishData.getContent(), publishData.getLinkUrl(),
                publishData.getPrice(), publishData
                        .getBrand(), publishData.getOtherDesc(), imageArray.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PublishSuccessAction.create(this),
                        PublishErrorAction.create(this));

        this.addSubscription(subscription);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs only after enableClipboardCheck(true). If nothing can be offered now, it retries
        // once after 2000 ms and does not check that attempt's result.
        if (clipboardCheckEnabled && !offerClipboardLink()) {
            getHandler().postDelayed(new ClipboardCheckTask(this), 2000);
        }
    }

    /**
     * 处理从SelectImageActivity选取的图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 10 is the image picker result, whose picked items come in the
            // "extra_models" extra.
            if (data != null && requestCode == 10) {
                final ArrayList<PhotoItem> pickedImages = data.getParcelableArrayListExtra("extra_models");
                if (!pickedImages.isEmpty())
                    addSelectedImages(pickedImages);
            }
            if (requestCode == 30 && this.isViewAttached()) {
                this.getView().setResultIntent(data);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Cancelling the picker with no real image chosen (only the add slot) hands a null
            // result to the view.
            if (requestCode == 10 && selectedImages.size() <= 1) {
                if (this.isViewAttached()) {
                    this.getView().setResultIntent(null);
                }
            }
        }
    }

    private void addSelectedImages(List<PhotoItem> photoItemList) {
        // Takes off the trailing add slot, adds the picks, and puts the slot back only while under
        // 9, e.g. slot plus 3 picks gives 3 images and the slot, 4 items.
        PhotoItem placeholder = selectedImages.remove(selectedImages.size() - 1);
        selectedImages.addAll(photoItemList);
        if (selectedImages.size() < 9) {
            selectedImages.add(placeholder);
        }

        // During an interrupted upload, new picks join the queue so the resumed upload sends them
        // too; with an empty queue, submit rebuilds it from the whole selection.
        if (!pendingImages.isEmpty()) {
            pendingImages.addAll(photoItemList);
        }
        if (this.isViewAttached()) {
            this.getView().onItemsChanged(ChangeType.DataSetChanged, 0, 0);
        }
    }

    public ArrayList<PhotoItem> getSelectedImages() {
        return selectedImages;
    }

    //获取用户选择的图片
    public ArrayList<PhotoItem> getImagesToUpload() {
        // Returns an empty list when only the add slot exists; otherwise it copies the selection
        // and drops the trailing slot when its URI is null.
        ArrayList<PhotoItem> imagesToUpload = new ArrayList<>(9);

        int size = selectedImages.size();
        if (size > 1) {
            imagesToUpload.addAll(selectedImages);
            if (imagesToUpload.get(imagesToUpload.size() - 1).getUri() == null) {
                imagesToUpload.remove(size - 1);
            }
        }

        return imagesToUpload;
    }

    public Intent createSelectImageIntent() {
        Intent i = new Intent(getContext(), SelectImageActivity.class);
        //不计入没有Uri的占位图片
        i.putExtra("extra_have_selected_picture_num",
                selectedImages.size() - 1);
        return i;
    }

    /**
     * Copy of the selection without the add slot, so changes to the returned list leave the
     * presenter's list as it is.
     */
    public List<PhotoItem> getSelectedImagesCopy(){
        ArrayList<PhotoItem> imagesToUpload = new ArrayList<>();
        imagesToUpload.addAll(getSelectedImages());
        PhotoItem placeholder = imagesToUpload.get(imagesToUpload.size() - 1);
        if (placeholder.getUri() == null) {
            imagesToUpload.remove(placeholder);
        }
        return imagesToUpload;
    }

    // 删除一张已选图片，补回添加占位，下次提交时重新上传
    public void removeSelectedImage(PhotoItem item) {
        selectedImages.remove(item);
        // With 9 chosen there was no placeholder, so the add slot comes back.
        if (selectedImages.get(selectedImages.size() - 1).getUri() != null) {
            selectedImages.add(new PhotoItem());
        }
        // Emptying both makes the next submitArticle rebuild the queue from the current selection,
        // so the removed image is not uploaded.
        uploadedUrls.clear();
        pendingImages.clear();
        if (this.isViewAttached()) {
            this.getView().onItemsChanged(ChangeType.DataSetChanged, 0, 0);
        }
    }

    /**
     * Only sets the flag. The queue and uploaded URLs are kept, so the next submit continues from
     * the image that was stopped.
     */
    public void cancelUpload() {
        cancelled = true;
    }

    // 预览中删除图片后，用剩余图片重建选择列表
    @Subscribe
    public void onPreviewPictureDialogDelEvent(GalleryModel data) {
        selectedImages.clear();
        List<PhotoItem> galleryImages = data.galleryImages;
        if (!galleryImages.isEmpty()) {
            selectedImages.addAll(galleryImages);
        }
        // Same slot rule as addSelectedImages: the add slot is appended only while fewer than 9
        // images remain.
        if (selectedImages.size() < 9) {
            selectedImages.add(new PhotoItem());
        }
        if (this.isViewAttached()) {
            this.getView().onItemsChanged(ChangeType.DataSetChanged, 0, 0);
        }
        // Clears upload state so the next submit uploads only the images that are left.
        uploadedUrls.clear();
        pendingImages.clear();
    }

    public void enableClipboardCheck(boolean enabled) {
        this.clipboardCheckEnabled = enabled;
        // The clipboard manager is fetched once. offerClipboardLink is reached only when checking
        // was enabled here, so the manager is set before it is read.
        if (clipboard == null) {
            clipboard = (ClipboardManager) this.getContext().getSystemService(Context
                    .CLIPBOARD_SERVICE);
        }
    }

    /**
     * Returns true when a new link was offered, either shown at once or put to the user in a
     * prompt, and false when there is none or the view is detached.
     */
    final boolean offerClipboardLink() {
        Uri clipboardUri = getClipboardUri();
        if (clipboardUri == null || !this.isViewAttached()) return false;

        // An existing cover link is replaced only after the user confirms; with no cover, the
        // clipboard link is used directly.
        if (this.getView().getCoverUri() != null) {
            new AlertDialog.Builder(this.getContext())
                    .setMessage(R.string.use_new_link)
                    .setPositiveButton(R.string.confirm, new LinkConfirmListener(this, clipboardUri))
                    .setNegativeButton(R.string.cancel, new DismissDialogListener(this))
                    .show();
        } else {
            if (this.isViewAttached()) {
                this.getView().showCoverImage(clipboardUri);
            }
        }
        return true;
    }

    private Uri getClipboardUri() {
        Uri clipboardUri = readClipboardUri();
        Uri coverUri = this.isViewAttached() ? this.getView().getCoverUri() : null;
        // Null when the clipboard holds no URL or the same URL as the current cover, so the same
        // link is not offered twice.
        return clipboardUri == null || clipboardUri.equals(coverUri) ? null : clipboardUri;
    }

    private Uri readClipboardUri() {
        ClipData data = clipboard.getPrimaryClip();
        // Only the first clip item is read, and its text must pass URLUtil.isValidUrl before it is
        // parsed.
        if (data != null && data.getItemCount() > 0) {
            CharSequence text = data.getItemAt(0).getText();
            return TextUtils.isEmpty(text) || !URLUtil.isValidUrl(text.toString()) ? null : Uri
                    .parse(text.toString());
        } else {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.unregister(this);
    }
}
