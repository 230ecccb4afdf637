/*
 * Holds the photos and the starting index for a preview screen, both read from the launching
 * extras. If there is nothing to show, it tells the view to close.
 */
package com.garvinex.deer.gallery.presenter;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.deer.base.BasePresenter;
import com.garvinex.deer.gallery.model.PhotoItem;
import com.garvinex.deer.gallery.view.PreviewView;

import java.util.ArrayList;

public class PhotoPreviewPresenter extends BasePresenter<PreviewView> {

    private ArrayList<PhotoItem> items;
    /**
     * Stays 0 unless setPosition or the extras supply an index.
     */
    private int position = 0;

    public PhotoPreviewPresenter(Context context) {
        super(context);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Restored values replace any earlier setPosition call. If there are no items, or no extras,
     * the view is closed.
     */
    @Override
    public void onRestoreState(Bundle extras, Bundle savedState) {
        if (extras != null) {
            items = extras.getParcelableArrayList("extra_models");
            position = extras.getInt("extra_position",0);
        }
        // close is called on getView() without a null check, so a view must be attached before
        // state is restored.
        if (items == null || items.isEmpty()) {
            getView().close();
        }
    }

    public ArrayList<PhotoItem> getItems() {
        return items;
    }

    public int getPosition() {
        return position;
    }
}
