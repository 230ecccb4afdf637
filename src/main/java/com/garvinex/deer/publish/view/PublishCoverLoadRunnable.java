/*
 * Loads the presenter's first image into the cover view, resized to the view's current size. It
 * runs only after layout, so width and height are already measured.
 */
package com.garvinex.deer.publish.view;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.garvinex.deer.publish.presenter.ArticlePublishPresenter;

class PublishCoverLoadRunnable implements Runnable {
    final PublishActivity activity;

    PublishCoverLoadRunnable(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Resizing to the view's measured size keeps the decoded bitmap no larger than shown.
        // Auto-rotate applies the image's stored orientation.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(((ArticlePublishPresenter) activity.getPresenter()).getFirstImageUri())
                .setResizeOptions(new ResizeOptions(activity.mCoverImg.getWidth(), activity.mCoverImg.getHeight()))
                .setAutoRotateEnabled(true)
                .build();

        // Passing the old controller lets Fresco reuse it instead of building a fresh hierarchy.
        DraweeController controller = Fresco
                .newDraweeControllerBuilder().setImageRequest(request).setOldController(activity.mCoverImg.getController()).build();

        activity.mCoverImg.setController(controller);
    }
}
