/*
 * Loads notification pages for the logged-in user through an RxJava chain and keeps the shown
 * list, the current page, the has-next flag and a loading flag. loadPage starts a request only
 * when a user is set and nothing is in flight; the small action classes feed the response back
 * into updateHasMore, onPageLoaded, onLoadError and resetLoading. Page 1 replaces the list and
 * clears the unread count, while later pages append. onRestoreState must run before loading, since
 * it sets the user that loadPage requires.
 */
package com.garvinex.deer.notification.presenter;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.deer.base.BasePresenter;
import com.garvinex.deer.base.ChangeType;
import com.garvinex.deer.bus.BusProvider;
import com.garvinex.deer.bus.event.MessageCountEvent;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.notification.model.NotificationMessage;
import com.garvinex.deer.notification.view.NotificationView;
import com.garvinex.deer.restful.RestfulRequestHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class NotificationPresenter extends BasePresenter<NotificationView> {

  /**
   * Last page successfully applied. It starts at 0, so loadNextPage before any load requests page
   * 1, and a failed load leaves it unchanged, so the same page is asked for again.
   */
  private int page;
  private LoginUser currentUser;
  /**
   * The adapter holds this same list through getMessages, so it is changed in place and never
   * reassigned.
   */
  private List<NotificationMessage> messages = new ArrayList<>();
  private boolean hasMorePages = false;
  /**
   * Set when a request starts and cleared by onLoadError or by completion, which blocks
   * overlapping requests.
   */
  private boolean loading = false;

  public NotificationPresenter(Context context) {
    super(context);
  }

  void onLoadError(int page, Throwable throwable) {
    loading = false;
    if (isViewAttached()) {
      getView().onError(throwable, page == 1);
      getView().showEmptyView(messages.size() == 0);
    }
  }

  /**
   * Example: with 30 items shown, a 30-item page 2 is appended and reported as an insert at
   * position 30 for 30 items. Page 1 instead replaces everything and, while a view is attached,
   * resets the stored unread count to 0 and posts it on the bus.
   */
  private void applyPage(int requestedPage, List<NotificationMessage> messages) {
    page = requestedPage;

    if (requestedPage == 1) {
      this.messages.clear();
      this.messages.addAll(messages);

      if (isViewAttached()) {
        LoginSettings.setMessageCount(0);
        BusProvider.getBus().post(new MessageCountEvent(0));
        getView().onItemsChanged(ChangeType.DataSetChanged, 0, 0);
        getView().showEmptyView(this.messages.size() == 0);
      }
    } else {
      int preSize = this.messages.size();
      this.messages.addAll(messages);

      if (isViewAttached()) {
        getView().onItemsChanged(ChangeType.ItemRangeInsert, preSize, messages.size());
        getView().showEmptyView(this.messages.size() == 0);
      }
    }
  }

  static List<NotificationMessage> parseMessages(JSONObject jsonObject) {
    return NotificationMessage.listFromJson(jsonObject.optJSONArray("messages"));
  }

  final void onPageLoaded(int requestedPage, List<NotificationMessage> messages) {
    applyPage(requestedPage, messages);
  }

  final void updateHasMore(JSONObject jsonObject) {
    hasMorePages = jsonObject.optInt("has_next") != 0;
  }

  final void resetLoading() {
    loading = false;
  }

  public void loadPage(final int requestedPage) {
    // Skips when no user is set, the user id is negative or a request is in flight; for page 1 the
    // pull-to-refresh spinner is stopped so it does not keep spinning.
    if (currentUser == null || currentUser.getUserId() < 0 || loading) {
      if (requestedPage == 1 && isViewAttached()) {
        getView().hideRefresh(true);
      }
      return;
    }

    loading = true;

    if (requestedPage == 1 && isViewAttached()) {
      getView().showLoading(true);
    }

    // Requests 30 items per page. has_next is recorded from the raw response before parsing;
    // recording and parsing run before observeOn, while the three subscriber callbacks run on the
    // main thread.
    addSubscription(RestfulRequestHolder.getInstance(getContext())
      .getMessages(currentUser.getUserId(), requestedPage, 30)
      .doOnNext(HasMoreAction.create(this))
      .map(ParseMessagesFunc.getInstance())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(LoadSuccessAction.create(this, requestedPage),
        LoadErrorAction.create(this, requestedPage),
        RefreshDoneAction.create(this)));
  }

  @Override
  public void onRestoreState(Bundle extras, Bundle savedState) {
    BusProvider.register(this);

    if (LoginSettings.hasLoginUser()) {
      currentUser = LoginSettings.getLoginUser();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    BusProvider.unregister(this);
  }

  public List<NotificationMessage> getMessages() {
    return messages;
  }

  public boolean isLoading() {
    return loading;
  }

  public boolean hasNext() {
    return hasMorePages;
  }

  public void refresh() {
    loadPage(1);
  }

  public void loadNextPage() {
    loadPage(page + 1);
  }
}
