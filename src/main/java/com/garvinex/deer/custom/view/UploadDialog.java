/*
 * Progress dialog inflated from upload_dialog, with its own title TextView and ProgressBar. At
 * most one ObjectAnimator drives the bar at a time, and both setProgress and animateProgress
 * cancel the running one before they change the value.
 */
package com.garvinex.deer.custom.view;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvinex.deer.R;

/**
 * Upload progress dialog: a title over a 0..100 progress bar.
 */
public class UploadDialog extends Dialog {

    private TextView titleTxt;
    private ProgressBar progressBar;
    private ObjectAnimator progressAnimator;

    public UploadDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.upload_dialog);
        titleTxt = (TextView) findViewById(R.id.txt_upload_title);
        progressBar = (ProgressBar) findViewById(R.id.progress_upload);
    }

    /**
     * Writes into the layout's own title view, because the window title feature is turned off.
     */
    @Override
    public void setTitle(int titleId) {
        titleTxt.setText(titleId);
    }

    public void setProgress(int progress) {
        // A running animation would overwrite the set value on its next frame, so it is cancelled
        // first.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressBar.setProgress(progress);
    }

    /**
     * Moves the bar from its current value to progress over duration ms.
     */
    public void animateProgress(int progress, long duration) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Animates the ProgressBar's "progress" property through setProgress, starting from the
        // current value. A cancelled animation therefore continues from wherever it stopped.
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progress);
        progressAnimator.setDuration(duration);
        progressAnimator.start();
    }
}
