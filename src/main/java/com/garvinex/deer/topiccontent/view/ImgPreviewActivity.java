/*
 * Shows a topic's images in a swipeable pager with a dot indicator over a translucent black
 * window. initData reads the parcelable model from the intent extras. Only when the model has at
 * least one image does it build the adapter and link the indicator to the pager. restoreAdapter
 * reattaches that same adapter instance. Touches on the pager are routed through a gesture
 * detector.
 */
package com.garvinex.deer.topiccontent.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.view.Window;

import butterknife.Bind;

import com.garvinex.deer.R;
import com.garvinex.deer.base.activity.BaseActivity;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.drarivo.ui.view.indicator.CirclePageIndicator;

public class ImgPreviewActivity extends BaseActivity{
    private TopicDetail model;
    @Bind(R.id.circle_page_indicator)
    CirclePageIndicator mCirclePageIndicator;
    @Bind(R.id.img_view_pager)
    ViewPager mImgViewPager;
    /**
     * Stays null if initData finds no images, and restoreAdapter then hands that null to the
     * pager.
     */
    private ImgPreviewAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.img_viewer_activity;
    }

    @Override
    protected void initData() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            model = extras.getParcelable("extra_model");
            // A missing model, a null image list and an empty image list all skip the setup, so
            // the pager is left without an adapter.
            if (model != null && model.getImages() != null && !model.getImages().isEmpty()) {
                adapter = new ImgPreviewAdapter(this, model.getImages(), this);
                mImgViewPager.setAdapter(adapter);
                // The indicator is linked only after the adapter is set, so it can read the page
                // count.
                mCirclePageIndicator.setViewPager(mImgViewPager);
            }
        }
    }

    @Override
    protected void restoreAdapter() {
        mImgViewPager.setAdapter(adapter);
    }

    @Override
    protected void initTouchListener() {
        // The detector and the activity go to TouchListener, which is then set as the pager's
        // touch listener.
        GestureDetectorCompat gestureDetector = new GestureDetectorCompat(this, new GestureListener(this));
        TouchListener touchListener = new TouchListener(this, gestureDetector);
        mImgViewPager.setOnTouchListener(touchListener);
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after the activity finishes, so closing the screen fades instead of using the
        // default transition.
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // Set after super.onCreate so the window gets its background from the black_70_alpha
        // color.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black_70_alpha)));
    }

}
