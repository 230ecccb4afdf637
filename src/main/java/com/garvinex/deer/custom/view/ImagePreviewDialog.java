/*
 * Shows the images in a full-screen ViewPager whose adapter builds one drawee view per page from
 * the shared images list. A page-change listener and the constructor both call showPageNum, so the
 * label stays in step with the pager. Each page registers the adapter itself as its click
 * listener, and that listener dismisses the dialog.
 */
package com.garvinex.deer.custom.view;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;
import com.garvinex.deer.image.ImageInfo;

import java.util.List;

/**
 * Full-screen pager over an article's images, opened at the tapped image. The label shows the
 * page as "n/N"; a tap on an image closes the dialog.
 */
public class ImagePreviewDialog extends Dialog {

    final List<ImageInfo> images;
    final TextView pageNumTxt;

    public ImagePreviewDialog(Activity activity, List<ImageInfo> images, int position) {
        super(activity, R.style.ImagePreviewDialogTheme);
        this.images = images;
        setContentView(R.layout.image_preview_dialog);

        // The window's own attributes are changed in place to MATCH_PARENT and then passed on, so
        // the dialog fills the screen instead of wrapping its content.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(attrs);

        pageNumTxt = (TextView) findViewById(R.id.txt_preview_page_num);
        ViewPager viewPager = (ViewPager) findViewById(R.id.preview_view_pager);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                showPageNum(page);
            }
        });
        // setCurrentItem does not fire onPageSelected when the page does not change, for example
        // when opening at position 0, so the label is also set directly here.
        viewPager.setCurrentItem(position);
        showPageNum(position);
    }

    void showPageNum(int page) {
        // Pages count from 0, so page 0 of 5 images is passed as 1 and 5.
        pageNumTxt.setText(getContext().getString(R.string.page_num, page + 1, images.size()));
    }

    private class ImagePagerAdapter extends PagerAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh view for each page that is instantiated; destroyItem removes it again when
            // the pager drops that page.
            SimpleDraweeView imageView = (SimpleDraweeView) getLayoutInflater()
                    .inflate(R.layout.image_preview_item, container, false);
            imageView.setImageURI(images.get(position).getUri());
            imageView.setOnClickListener(this);
            // PagerAdapter requires instantiateItem to add the view to the container itself.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key returned by instantiateItem is the view itself, so identity is the match.
            return view == object;
        }

        @Override
        public void onClick(View v) {
            dismiss();
        }
    }
}
