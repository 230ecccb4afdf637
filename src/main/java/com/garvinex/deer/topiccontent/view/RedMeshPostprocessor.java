/*
 * Fresco postprocessor that blurs each decoded bitmap in place, using a blur radius taken from the
 * activity's context.
 */
package com.garvinex.deer.topiccontent.view;

import android.graphics.Bitmap;

import com.garvinex.deer.util.FastBlur;
import com.garvinex.deer.util.FastBlurUtils;

class RedMeshPostprocessor extends com.facebook.imagepipeline.request.BasePostprocessor {
    final TopicContentActivity activity;

    RedMeshPostprocessor(TopicContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getName() {
        return "redMeshPostprocessor";
    }

    @Override
    public void process(Bitmap bitmap) {
        float blurRadius = FastBlurUtils.getBlurRadius(activity.getContext());
        FastBlur fastBlur = new FastBlur(bitmap);
        // A null or already recycled bitmap is left untouched; only a live bitmap is blurred.
        if (bitmap != null && !bitmap.isRecycled()) {
            fastBlur.blurWithReuse(blurRadius, true);
        }
    }
}
