/*
 * Dialog form of the picture preview. It shows a pager over a PhotoItem list, a page-number title,
 * a back arrow and a delete icon, all handled by the Dialog listener classes through its
 * package-visible fields. Deletions change the given list in place. On dismissal the list is
 * posted on the bus in a GalleryModel, and then the dialog unregisters.
 */
package com.garvinex.deer.gallery.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarivo.share.util.ScreenUtils;
import com.garvinex.deer.R;
import com.garvinex.deer.bus.BusProvider;
import com.garvinex.deer.model.GalleryModel;
import com.garvinex.deer.gallery.model.PhotoItem;
import com.garvinex.deer.gallery.view.adapter.PreviewPictureAdapter;

import java.util.List;

/**
 * 预览大图dialog
 */

public class PreviewPictureDialog extends Dialog {
    /**
     * These four fields are package-visible so DialogDeleteListener and DialogPageListener can
     * read and update them.
     */
    PreviewPictureAdapter pictureAdapter;
    ViewPager viewPager;
    TextView titleText;
    List<PhotoItem> pictures;
    private RelativeLayout toolBar;
    private ImageView deleteButton;
    private ImageView backArrow;

    public PreviewPictureDialog(Context context, List<PhotoItem> pictures, int position) {
        super(context, R.style.ImgPreviewDialogTheme);
        BusProvider.register(this);
        // Its own layout, whose tool bar is a RelativeLayout as cast below.
        setContentView(R.layout.preview_picture_dialog);
        //设置窗口大小
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.x = 0;
        params.y = -1000;
        params.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(params);
        // A touch outside cancels the dialog, and cancelling goes through the overridden dismiss,
        // so the list is still posted.
        setCanceledOnTouchOutside(true);
        this.pictures = pictures;
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        backArrow = (ImageView) findViewById(R.id.back_arrow);
        deleteButton = (ImageView) findViewById(R.id.del_img);
        titleText = (TextView) findViewById(R.id.title_txt);
        toolBar = (RelativeLayout) findViewById(R.id.tool_bar);
        ((RelativeLayout.LayoutParams) toolBar.getLayoutParams()).topMargin = ScreenUtils.getStatusBarHeight();

        pictureAdapter = new PreviewPictureAdapter(getContext(), this.pictures);
        viewPager.setAdapter(pictureAdapter);
        viewPager.setCurrentItem(position);
        // The title uses the same 1-based format as the listeners, e.g. position 0 of 5 pictures
        // passes 1 and 5.
        titleText.setText(context.getString(R.string.select_photos, position + 1, pictures.size()));
        backArrow.setOnClickListener(new DialogCloseListener(this));
        deleteButton.setOnClickListener(new DialogDeleteListener(this, context));
        viewPager.addOnPageChangeListener(new DialogPageListener(this, context));
        final GestureDetectorCompat gestureDetector =
                new GestureDetectorCompat(context, new DialogGestureListener(this));
        viewPager.setOnTouchListener(new DialogTouchListener(this, gestureDetector));
    }

    @Override
    public void dismiss() {
        // Posting comes before dismissing and unregistering, so subscribers get the list with any
        // deletions; it is empty if every picture was deleted.
        BusProvider.getBus().post(new GalleryModel(pictures));
        super.dismiss();
        BusProvider.unregister(this);
    }
}
