/*
 * A focusable popup holding one delete view, placed beside an anchor view. The delete view's click
 * listener comes from ViewClickForwarder.create(this), and onDeleteClicked closes the popup and
 * passes the view to the listener set by setDeleteListener. Before showing, showAnchored and
 * showAtOffset both measure the anchor on screen into reused fields.
 */
package com.garvinex.deer.personal.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garvinex.deer.R;

/**
 * Popup with a single delete action, placed next to an anchor view. gravity stays
 * Gravity.NO_GRAVITY.
 */
public class RecommendPopupMenu extends PopupWindow {
  private Context context;
  private View deleteView;
  private ViewClickCallback deleteListener;
  private Rect anchorRect;
  private int gravity;
  /**
   * Reused by every show call instead of allocating a new array.
   */
  private final int[] anchorLocation;
  {
    anchorRect = new Rect();
    gravity = Gravity.NO_GRAVITY;
    anchorLocation = new int[2];
  }

  public RecommendPopupMenu(Context context) {
    this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  public RecommendPopupMenu(Context context, int width, int height) {
    this.context = context;
    this.setFocusable(true);
    this.setTouchable(true);
    this.setOutsideTouchable(false);
    this.setBackgroundDrawable(new BitmapDrawable());
    this.setContentView(LayoutInflater.from(this.context).inflate(R.layout.recommend_pop_menu, null));
    this.deleteView = getContentView().findViewById(R.id.delete);
    this.deleteView.setOnClickListener(ViewClickForwarder.create(this));
    this.setWidth(context.getResources().getDimensionPixelOffset(R.dimen.like_and_recommend_menu_width));
    this.setHeight(context.getResources().getDimensionPixelOffset(R.dimen.like_and_recommend_menu_height));
  }

  final void onDeleteClicked(View view) {
    // The popup is dismissed before the listener runs; with no listener set, a click only
    // dismisses it.
    this.dismiss();
    if(this.deleteListener != null) {
      this.deleteListener.onViewClick(view);
    }

  }

  public void showAnchored(View anchor) {
    anchor.getLocationOnScreen(this.anchorLocation);
    this.anchorRect.set(this.anchorLocation[0], this.anchorLocation[1], this.anchorLocation[0] + anchor.getWidth(), this.anchorLocation[1] + anchor.getHeight());
    this.setAnimationStyle(R.style.PopupAnimation);
    // The popup's right edge sits 16 px past the anchor's right edge, and its vertical center
    // meets the anchor's. For example, an anchor with right 640, top 500 and height 40 and a 200
    // by 80 popup give x 456 and y 480.
    this.showAtLocation(anchor, this.gravity, anchorRect.right + 16 - this.getWidth(), anchorRect.top - this.getHeight() / 2 + anchor.getHeight() / 2);
  }

  public void showAtOffset(View anchor, int[] offset) {
    anchor.getLocationOnScreen(this.anchorLocation);
    this.anchorRect.set(this.anchorLocation[0], this.anchorLocation[1], this.anchorLocation[0] + anchor.getWidth(), this.anchorLocation[1] + anchor.getHeight());
    this.setAnimationStyle(R.style.PopupAnimation);
    // The x offset is added in full but the y offset is halved; an anchor at left 100, top 300
    // with offset {20, 60} shows the popup at 120, 330.
    this.showAtLocation(anchor, this.gravity, anchorRect.left + offset[0], anchorRect.top + offset[1] / 2);
  }

  public void setDeleteListener(ViewClickCallback listener) {
    this.deleteListener = listener;
  }
}
