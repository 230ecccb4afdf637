/*
 * Shows a small popup menu with delete, share and report items and passes the chosen item to a
 * PopupActionListener. The constructor inflates the layout, wires each item to a one-method click
 * forwarder, and sizes the window to the layout's measured size. showAtAnchor places the popup at
 * the anchor's lower right edge.
 */
package com.garvinex.deer.lab.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garvinex.deer.R;

public class LabRecommendPopup extends PopupWindow {

    private View deleteView;
    private View shareView;
    private View reportView;

    private Context context;

    private Rect anchorRect = new Rect();
    private int gravity = Gravity.NO_GRAVITY;

    private final int[] location = new int[2];
    private int verticalOffset;

    private PopupActionListener listener;
    private ViewGroup contentView;

    public LabRecommendPopup(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public LabRecommendPopup(Context context, int width, int height) {
        this.context = context;

        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(false);

        // A background drawable is set alongside focusable and touchable.
        setBackgroundDrawable(new BitmapDrawable());

        contentView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.lab_recommend_pop_menu, null);
        setContentView(contentView);


        deleteView = getContentView().findViewById(R.id.delete);
        deleteView.setOnClickListener(DeleteClickListener.create(this));

        shareView = getContentView().findViewById(R.id.share);
        shareView.setOnClickListener(ShareClickListener.create(this));

        reportView = getContentView().findViewById(R.id.report);
        reportView.setOnClickListener(ReportClickListener.create(this));


        // Measuring with zero specs (UNSPECIFIED) gives the layout's natural size, which becomes
        // the window size that showAtAnchor later uses through getWidth.
        contentView.measure(0, 0);
        setWidth(contentView.getMeasuredWidth());
        setHeight(contentView.getMeasuredHeight());

        // 10dp converted to pixels for this screen's density; the popup's top sits this far above
        // the anchor's bottom edge.
        verticalOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
    }

    /**
     * Each item handler dismisses first and then notifies the listener; with no listener set, a
     * click only closes the popup.
     */
    final void onReportClick(View v) {
        dismiss();
        if (listener != null) listener.onReport(v);
    }

    final void onShareClick(View v) {
        dismiss();
        if (listener != null) listener.onShare(v);
    }

    final void onDeleteClick(View v) {
        dismiss();
        if (listener != null) listener.onDelete(v);
    }

    public void showAtAnchor(View anchor) {
        anchor.getLocationOnScreen(location);

        anchorRect.set(
                location[0],
                location[1],
                location[0] + anchor.getWidth(),
                location[1] + anchor.getHeight()
        );

        setAnimationStyle(R.style.PopupAnimation);
        // Example: anchor right edge at x 1000 and popup width 300 give x = 716, so the popup's
        // right edge lies 16px past the anchor's; y is the anchor's bottom minus the 10dp offset.
        showAtLocation(
                anchor,
                gravity,
                anchorRect.right + 16 - getWidth(),
                anchorRect.bottom - verticalOffset
        );
    }

    public void setListener(PopupActionListener listener) {
        this.listener = listener;
    }

    /**
     * GONE changes the layout's size, so it is measured and the window resized again; call this
     * before showAtAnchor so x uses the new width.
     */
    public void setDeleteVisible(boolean visible) {
        if (deleteView != null) {
            deleteView.setVisibility(visible ? View.VISIBLE : View.GONE);

            contentView.measure(0, 0);
            setWidth(contentView.getMeasuredWidth());
            setHeight(contentView.getMeasuredHeight());
        }
    }

}
