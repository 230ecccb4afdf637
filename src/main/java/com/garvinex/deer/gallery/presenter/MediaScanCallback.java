/*
 * Runs one media scan of the presenter's camera photo path. Once connected, it scans that file
 * through the shared scanner; on completion it disconnects and clears presenter.scanner, so the
 * next photo opens a fresh connection.
 */
package com.garvinex.deer.gallery.presenter;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanCallback implements MediaScannerConnection.MediaScannerConnectionClient {
    final PhotoSelectPresenter presenter;

    MediaScanCallback(PhotoSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMediaScannerConnected() {
        if (presenter.scanner != null) {
            presenter.scanner.scanFile(presenter.currentPhotoPath, null);
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (presenter.scanner != null) {
            presenter.scanner.disconnect();
            presenter.scanner = null;
        }
    }
}
