/*
 * Builds a bottom-anchored sheet holding one row per ProductLink. Each row gets a listener that
 * remembers its index into the links list. openLink uses that index to start WebViewActivity with
 * the link's URL and then dismisses the sheet.
 */
package com.garvinex.deer.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;
import com.garvinex.deer.others.WebViewActivity;
import com.garvinex.deer.topiccontent.model.ProductLink;

import java.util.List;

/**
 * Bottom sheet listing an article's product links (image, title, description, price). A tap opens
 * the link in WebViewActivity, the same way a single link is opened.
 */
public class LinkChooserDialog extends Dialog {

    private final List<ProductLink> links;

    public LinkChooserDialog(Context context, List<ProductLink> links) {
        super(context, R.style.LinkChooserDialogTheme);
        this.links = links;
        setContentView(R.layout.link_chooser_dialog);

        // Full width and anchored to the bottom edge; the height stays at whatever the theme and
        // content give.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(attrs);
        setCanceledOnTouchOutside(true);

        LinearLayout linksLL = (LinearLayout) findViewById(R.id.ll_links);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < links.size(); i++) {
            ProductLink link = links.get(i);
            // Inflated against linksLL so the row gets LinearLayout params, but added explicitly
            // after it is filled in.
            View row = inflater.inflate(R.layout.link_chooser_item, linksLL, false);
            // The image is set only when a URL is present; otherwise the drawee keeps whatever its
            // layout defines.
            if (!TextUtils.isEmpty(link.getImageUrl())) {
                ((SimpleDraweeView) row.findViewById(R.id.img_link)).setImageURI(Uri.parse(link.getImageUrl()));
            }
            ((TextView) row.findViewById(R.id.txt_link_title)).setText(link.getTitle());
            ((TextView) row.findViewById(R.id.txt_link_desc)).setText(link.getDescription());
            ((TextView) row.findViewById(R.id.txt_link_price)).setText(link.getPrice());
            // The loop index is fixed per row, so each row opens the entry at its own position in
            // links.
            row.setOnClickListener(new LinkClickListener(i));
            linksLL.addView(row);
        }
    }

    /**
     * Opens the link at the given index and closes the sheet.
     */
    void openLink(int index) {
        Intent webIntent = new Intent(getContext(), WebViewActivity.class);
        // The URL travels under the extra key "URL", which the receiving activity has to read with
        // the same key.
        webIntent.putExtra("URL", links.get(index).getLinkUrl());
        // The constructor takes any Context, and starting an activity from a non-Activity context
        // needs FLAG_ACTIVITY_NEW_TASK.
        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(webIntent);
        // The sheet closes after the activity is launched.
        dismiss();
    }

    private class LinkClickListener implements View.OnClickListener {
        private final int index;

        LinkClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            openLink(index);
        }
    }
}
