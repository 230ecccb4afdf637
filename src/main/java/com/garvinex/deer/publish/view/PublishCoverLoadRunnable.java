package com.garvinex.deer.publish.view;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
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
        // Loads the presenter's first image into the cover, decoded at the cover's current size.
        // That size is nonzero only after layout, hence runAfterLayout in initViews.
        ImageRequest request = ImageRequestBuilder
                .a(((ArticlePublishPresenter) activity.getPresenter()).getFirstImageUri())
                .setResizeOptions(new ResizeOptions(activity.mCoverImg.getWidth(), activity.mCoverImg.getHeight()))
                .a(true)
                .l();

        // The current controller is passed as the old one, so Fresco can reuse it instead of
        // building a fresh one.
        com.facebook.drawee.c.a_2 controller = ((PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder) Fresco
                .a().b(request)).a(activity.mCoverImg.getController())).h();

        activity.mCoverImg.setController(controller);
    }
}
