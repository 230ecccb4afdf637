/*
 * Loader callbacks for the photo picker. They query external images with the given projection,
 * most recently modified first, then pass each cursor to the presenter to rebuild its albums.
 * Last, they ask the view to refresh if one is attached.
 */
package com.garvinex.deer.gallery.presenter;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

class ImageLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    final PhotoSelectPresenter presenter;
    final String[] projection;

    ImageLoaderCallbacks(PhotoSelectPresenter presenter, String[] projection) {
        this.presenter = presenter;
        this.projection = projection;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The descending DATE_MODIFIED order is the order handleImageData keeps inside each album.
        return new CursorLoader(presenter.getContext(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "", null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC ");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        handleCursor(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    public void handleCursor(Loader<Cursor> loader, Cursor data) {
        presenter.handleImageData(data);
        if (presenter.getView() != null) {
            presenter.getView().refresh();
        }
    }
}
