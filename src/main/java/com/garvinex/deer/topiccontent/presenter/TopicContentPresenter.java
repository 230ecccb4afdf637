/*
 * Presenter for a topic's article list. It holds the topic and the loaded articles, fetches pages
 * and topic details through RestfulRequestHolder, and applies likes, follows, reports and deletes.
 * Each request is an RxJava chain whose callbacks are the small Action and Func classes in this
 * package, and each of those forwards to a package-private method here. Like, unlike and follow
 * change local state first and roll it back on error. onRestoreState registers on the bus, opens
 * Realm and sets the topic, so it comes before the other calls; onDestroy undoes the bus and Realm
 * setup. An action that needs login is stored in a Bundle and replayed through onActivityResult.
 */
package com.garvinex.deer.topiccontent.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvinex.deer.base.BasePresenter;
import com.garvinex.deer.base.ChangeType;
import com.garvinex.deer.bus.BusProvider;
import com.garvinex.deer.model.EmptyModel;
import com.garvinex.deer.model.TopicModel;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.contentdetail.presenter.ActionType;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.restful.RestfulRequestHolder;
import com.garvinex.deer.topiccontent.model.ReadRecord;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.topiccontent.view.TopicContentView;
import com.garvinex.deer.topics.model.Topic;
import com.squareup.otto.Subscribe;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import io.realm.Realm;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicContentPresenter extends BasePresenter<TopicContentView> {
	/**
	 * Extra key for two kinds of value: a TopicAction to replay after login, or an ActionType
	 * describing what a detail screen did.
	 */
	final static String EXTRA_ACTION = "extra_action";
	protected Topic topic;
	/**
	 * Last page loaded successfully; loadNextPage requests page + 1.
	 */
	protected int page;
	/**
	 * Set from has_next on each page response; handleLoadError sets it to true.
	 */
	protected boolean hasNext;
	/**
	 * Blocks overlapping loadPage requests. It is cleared on completion or on error.
	 */
	protected boolean loading;
	private boolean fromPush;
	/**
	 * Row index received from the opener and sent back in the extras.
	 */
	private int position;
	protected List<TopicDetail> articles;
	/**
	 * Result bundle built by fillExtras. It stays null until topic details load or a follow change
	 * succeeds.
	 */
	private Bundle extras;
	Realm realm;
	/**
	 * Cached result of isTopicStored's lookup; when it is true, saveTopicState skips writing.
	 */
	private boolean topicStored;

	public TopicContentPresenter(Context context) {
		super(context);
		articles = new ArrayList<>();
	}

	@Override
	public void onRestoreState(Bundle savedState, Bundle persistentState) {
		// Paired with the unregister call in onDestroy; onUserLogin receives events only while the
		// presenter is registered.
		BusProvider.register(this);
		// Used by isTopicStored and saveTopicState and closed in onDestroy.
		realm = Realm.getDefaultInstance();

		// savedState is the intent's extras (the opener's topic and row). loadPage, loadTopic and
		// toggleFollow read topic, so they must not run before it is set.
		if (savedState != null) {
			fromPush = savedState.getBoolean("extra_from_push");
			position = savedState.getInt("extra_position");
			topic = savedState.getParcelable("extra_model");

			if (topic != null) {
				getView().showTopic(topic);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled or failed result changes nothing.
		if (resultCode != Activity.RESULT_OK) return;

		switch (requestCode) {
			// Request 10 returns an article, which is inserted at the top of the list.
			case 10:
				if (data != null) {
					TopicDetail topicDetail = data.getParcelableExtra("extra_model");
					if (topicDetail != null) {
						articles.add(0, topicDetail);
						getView().onItemsChanged(ChangeType.ItemInsert, 0, 0);
					}
				}
				break;
			// Request 20 carries a TopicAction to replay; see handleActivityAction.
			case 20:
				if (data != null) {
					handleActivityAction(data);
				}
				break;
			// Request 30 reports what a detail screen did to the article at extra_position: a
			// DELETE or an UPDATE.
			case 30:
				if (data != null) {
					TopicDetail topicDetail = data.getParcelableExtra("extra_model");
					int position = data.getIntExtra("extra_position", 0);
					ActionType type = (ActionType) data.getSerializableExtra(EXTRA_ACTION);

					if (type == ActionType.DELETE) {
						// The id check makes sure the position still points at the same article
						// before that row is removed.
						if (position < articles.size() && articles.get(position).getId() ==
								topicDetail.getId()) {
							articles.remove(position);
							if (isViewAttached()) {
								getView().onItemsChanged(ChangeType.ItemRemoved, position, 0);
							}
						}
					} else if (type == ActionType.UPDATE) {
						if (position < articles.size()) {
							TopicDetail article = articles.get(position);
							if (article.getId() == topicDetail.getId()) {
								article.setUped(topicDetail.isUped());
								article.setUpUserNum(topicDetail.getUpUserNum());
								article.setCommentNum(topicDetail.getCommentNum());
								// Comments are copied only when the detail screen sent a non-empty
								// list, so a result without comments keeps the article's existing
								// ones.
								if (topicDetail.getComments() != null && !topicDetail.getComments().isEmpty()) {
									article.setComments(topicDetail.getComments());
								}

								if (isViewAttached()) {
									getView().onItemsChanged(ChangeType.ItemChanged, position, 0);
								}

								// Other subscribers to TopicModel on the bus receive the updated
								// article.
								BusProvider.getBus().post(new TopicModel(article));
							}
						}
					}
				}

				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BusProvider.unregister(this);
		realm.close();
	}

	/**
	 * A login result without an action (a plain login) has nothing to replay.
	 */
	private void handleActivityAction(Intent data) {
		TopicAction action = (TopicAction) data.getSerializableExtra(EXTRA_ACTION);
		if (action == null) return;

		switch (action) {
			// LIKE and REPORT carry the article in extra_model; likeArticle and reportArticle
			// stored it before the login.
			case LIKE:
				TopicDetail like = data.getParcelableExtra("extra_model");
				likeArticle(like);
				break;
			case FOLLOW:
				// FOLLOW replays as toggleFollow(true), which only ever follows, so a replay
				// cannot unfollow an already followed topic.
				toggleFollow(true);
				break;
			case PUBLISH:
				if (getView() != null) {
					getView().openArticleEditor();
				}
				break;
			case REPORT:
				TopicDetail report = data.getParcelableExtra("extra_model");
				reportArticle(report);
				break;
			default:
				break;
		}
	}

	protected void loadPage(int pageToLoad) {
		// A call made while a request is in flight is dropped, so the same page is not fetched
		// twice.
		if (loading) {
			return;
		}

		this.loading = true;
		// Only a first-page load shows the full loading indicator.
		if (pageToLoad == 1 && isViewAttached()) {
			getView().showLoading(true);
		}

		LoginUser loginUser = LoginSettings.getLoginUser();
		int userId = loginUser.getUserId();

		// The chain requests 30 articles for the page, reads has_next from the raw JSON, parses
		// the articles, then hands the result to the main thread. Example: after page 2 has
		// loaded, loadNextPage asks for page 3, and page becomes 3 only on success.
		Subscription sub = RestfulRequestHolder.getInstance(getContext()).queryTopicContents(
				topic.getId(), userId, pageToLoad, 30).doOnNext(HasNextAction.create(this)).map
				(ArticlesParseFunc.getInstance()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(PageLoadedAction.create(this, pageToLoad), PageErrorAction.create
						(this, pageToLoad), LoadCompleteAction.create(this));

		addSubscription(sub);
	}

	protected void showArticles(int pageLoad, List<TopicDetail> articles) {
		// Page 1 replaces the whole list; later pages are appended, and the view is told only
		// about the inserted range.
		if (pageLoad == 1) {
			this.articles.clear();
			this.articles.addAll(articles);
			if (isViewAttached()) {
				getView().onItemsChanged(ChangeType.DataSetChanged, 0, 0);
			}
		} else {
			// Start of the new range: with 30 rows already listed, page 2's 30 articles fill
			// positions 30 to 59.
			int position = this.articles.size();
			this.articles.addAll(articles);
			if (isViewAttached()) {
				getView().onItemsChanged(ChangeType.ItemRangeInsert, position,
						articles.size());
			}
		}
	}

	/**
	 * Optimistic like: the count and flag change locally before the request, and LikeErrorAction
	 * undoes them on failure. A logged-out user's like goes to the view to replay after login. An
	 * already-liked article is unliked instead.
	 */
	public void likeArticle(TopicDetail detail) {
		if (detail != null) {
			LoginUser loginUser = LoginSettings.getLoginUser();

			// The article travels in the login args so handleActivityAction can call likeArticle
			// again after login.
			if (!loginUser.isLoggedIn()) {
				Bundle args = new Bundle();
				args.putSerializable(EXTRA_ACTION, TopicAction.LIKE);
				args.putParcelable("extra_model", detail);
				getView().startLogin(args);
				return;
			}

			if (detail.isUped()) {
				unlikeArticle(detail);
				return;
			}

			// Example: upUserNum goes from 4 to 5 before the server answers, and rollbackLike
			// brings it back to 4 on error.
			detail.setUpUserNum(detail.getUpUserNum() + 1);
			detail.setUped(true);
			// If the object is not in the list, indexOf gives -1: updateArticleAt does nothing,
			// but the request is still sent.
			int position = articles.indexOf(detail);

			updateArticleAt(detail, position);

			Subscription subscription = RestfulRequestHolder.getInstance(getContext()).like(detail
					.getId(), loginUser.getUserId()).observeOn(AndroidSchedulers.mainThread())
					.subscribe(LikeSuccessAction.getInstance(), LikeErrorAction.create(this,
							detail));

			addSubscription(subscription);
		}
	}

	/**
	 * Mirrors likeArticle: the count drops first, and UnlikeErrorAction restores it. A logged-out
	 * user gets no login prompt here.
	 */
	public void unlikeArticle(TopicDetail detail) {
		if (detail != null) {
			if (!detail.isUped()) return;

			LoginUser loginUser = LoginSettings.getLoginUser();

			if (!loginUser.isLoggedIn()) {
				return;
			}

			// Example: 5 becomes 4 here, and rollbackUnlike adds the 1 back on error.
			detail.setUpUserNum(detail.getUpUserNum() - 1);
			detail.setUped(false);
			int position = articles.indexOf(detail);

			updateArticleAt(detail, position);

			Subscription subscription = RestfulRequestHolder.getInstance(getContext()).unLike
					(detail.getId(), loginUser.getUserId()).observeOn(AndroidSchedulers.mainThread())
					.subscribe(EmptyJsonAction.getInstance(), UnlikeErrorAction.create(this, detail));

			addSubscription(subscription);
		}
	}

	// 保存Topic至数据库
	public void saveTopicState(boolean read) {
		// Skips saving when the last isTopicStored lookup found a read record, or when no topic is
		// set.
		if (!topicStored && topic != null) {
			realm.executeTransaction(new TopicSaveTransaction(this, read), null);
		}
	}

	public void deleteArticle(TopicDetail detail) {
		// Returns without a login prompt when no user is stored.
		if (!LoginSettings.hasLoginUser()) return;

		LoginUser loginUser = LoginSettings.getLoginUser();
		// The article leaves the list only after the server confirms, through DeleteSuccessAction.
		Subscription subscription = RestfulRequestHolder.getInstance(getContext())
				.deleteArticle(detail.getId(), loginUser.getUserId())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(DeleteSuccessAction.create(this, detail), EmptyErrorAction.getInstance());

		addSubscription(subscription);
	}

	public void toggleFollow(boolean follow) {
		LoginUser loginUser = LoginSettings.getLoginUser();

		// A logged-out user is sent to log in, with FOLLOW stored so the follow is replayed
		// afterwards.
		if (!loginUser.isLoggedIn()) {
			if (isViewAttached()) {
				Bundle args = new Bundle();
				args.putSerializable(EXTRA_ACTION, TopicAction.FOLLOW);
				getView().startLogin(args);
			}
			return;
		}

		// follow=true only sets the flag and leaves the count alone. follow=false flips the flag
		// and moves the count by one: for example, 10 followers while unfollowed becomes followed
		// with 11.
		if (follow) {
			if (topic.isFollowed()) {
				return;
			} else {
				topic.setFollowed(true);
			}
		} else {
			topic.setFollowed(!topic.isFollowed());
			if (topic.isFollowed()) {
				topic.setFollowUserNum(topic.getFollowUserNum() + 1);
			} else {
				topic.setFollowUserNum(topic.getFollowUserNum() - 1);
			}
		}

		if (isViewAttached()) {
			getView().showCounts(topic.getFollowUserNum(), topic.getArticleNum());
			getView().setFollowState(topic.isFollowed());
		}

		// The request matches the new state, follow if followed and unfollow otherwise;
		// FollowErrorAction reverts the flag on failure.
		Subscription subscription = (topic.isFollowed() ? RestfulRequestHolder.getInstance
				(getContext()).follow(topic.getId(), loginUser.getUserId()) :
				RestfulRequestHolder.getInstance(getContext()).unfollow(topic.getId(), loginUser
						.getUserId())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
				.mainThread()).subscribe(FollowSuccessAction.create(this), FollowErrorAction
				.create(this));

		addSubscription(subscription);
	}

	/**
	 * A successful report goes to onReported, and errors are ignored.
	 */
	public void reportArticle(TopicDetail article) {
		LoginUser loginUser = LoginSettings.getLoginUser();

		// The article travels in the login args so REPORT can be replayed after login.
		if (!loginUser.isLoggedIn()) {
			Bundle args = new Bundle();
			args.putSerializable(EXTRA_ACTION, TopicAction.REPORT);
			args.putParcelable("extra_model", article);
			getView().startLogin(args);
			return;
		}

		Subscription subscription = RestfulRequestHolder.getInstance(getContext()).report
				(article.getId(), loginUser.getUserId()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(ReportSuccessAction.create(this), IgnoreErrorAction.getInstance());

		addSubscription(subscription);
	}

	public List<TopicDetail> getArticles() {
		return articles;
	}

	public boolean isTopicStored() {
		if (topic != null) {
			// A matching record whose read flag is false counts as not stored.
			ReadRecord record = realm.where(ReadRecord.class).equalTo("topicId", topic.getId()).findFirst();
			topicStored = record != null && record.isRead();
		}

		return topicStored;
	}

	public void loadTopic() {
		LoginUser loginUser = LoginSettings.getLoginUser();
		// onUserLogin calls this too, so after a login the request carries the new user's id;
		// bindTopic then replaces the topic with the parsed object.
		addSubscription(RestfulRequestHolder.getInstance(getContext()).queryTopic
				(topic.getId(), loginUser.getUserId()).map(TopicParseFunc.getInstance())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(TopicLoadedAction.create(this), NoopErrorAction.getInstance()));
	}

	public void refresh() {
		loadPage(1);
	}

	public void loadNextPage() {
		// Requests the page after the last loaded one; loadPage ignores the call while a load is
		// running.
		loadPage(page + 1);
	}

	public void publish() {
		// Checks hasLoginUser rather than isLoggedIn; with no user, PUBLISH is stored for replay
		// after login.
		if (!LoginSettings.hasLoginUser()) {
			Bundle args = new Bundle();
			args.putSerializable(EXTRA_ACTION, TopicAction.PUBLISH);
			getView().startLogin(args);
		} else {
			getView().openArticleEditor();
		}
	}

	public boolean hasNextPage() {
		return hasNext;
	}

	public boolean isLoading() {
		return loading;
	}

	public boolean isFromPush() {
		return fromPush;
	}

	public Topic getTopic() {
		return topic;
	}

	/**
	 * Null until fillExtras has run.
	 */
	public Bundle getExtras() {
		return extras;
	}

	void syncPush(JSONObject response) {
		fillExtras();
		// The channel name is "TOPIC:" followed by the topic id; the flag read here is the one
		// toggleFollow already set.
		if (topic.isFollowed()) {
			MiPushClient.subscribe(getContext(), "TOPIC:" + topic.getId(), null);
		} else {
			MiPushClient.unsubscribe(getContext(), "TOPIC:" + topic.getId(), null);
		}
	}

	void revertFollow(Throwable e) {
		// The flag always flips back, but the count and the view are updated only when a view is
		// attached. For example, a failed unfollow that took 11 to 10 is restored to followed with
		// 11.
		topic.setFollowed(!topic.isFollowed());
		if (isViewAttached()) {
			if (topic.isFollowed()) {
				topic.setFollowUserNum(topic.getFollowUserNum() + 1);
			} else {
				topic.setFollowUserNum(topic.getFollowUserNum() - 1);
			}

			getView().showCounts(topic.getFollowUserNum(), topic.getArticleNum());
			getView().setFollowState(topic.isFollowed());
		}
	}

	void removeArticle(TopicDetail article, JSONObject result) {
		if (isViewAttached()) {
			// The position is read before removal so the view can be told which row went away.
			int position = articles.indexOf(article);
			articles.remove(article);
			getView().onItemsChanged(ChangeType.ItemRemoved, position, -1);
		}
	}

	void onArticlesLoaded(int pageLoaded, List<TopicDetail> articles) {
		// page moves forward only on success, so a failed page is requested again by the next
		// loadNextPage.
		this.page = pageLoaded;
		showArticles(pageLoaded, articles);
	}

	void handleLoadError(int pageToLoad, Throwable e) {
		// After an error the RxJava chain does not call onCompleted, so loading is cleared here as
		// well as in resetLoading.
		this.loading = false;
		this.hasNext = true;
		// The second argument tells the view whether the failed load was the first page.
		getView().onError(e, pageToLoad == 1);
	}

	void resetLoading() {
		this.loading = false;
	}

	void readHasNext(JSONObject result) {
		// optInt reads a missing has_next as 0, meaning no more pages; has_next of 1 gives true.
		this.hasNext = result.optInt("has_next") != 0;
	}

	void rollbackUnlike(TopicDetail article, Throwable e) {
		// Undoes unlikeArticle's optimistic change: the count rises back by one and the flag
		// returns to liked.
		article.setUpUserNum(article.getUpUserNum() + 1);
		article.setUped(true);

		int position = articles.indexOf(article);
		updateArticleAt(article, position);
	}

	void rollbackLike(TopicDetail detail, Throwable e) {
		// Undoes likeArticle's optimistic change: the count drops by one and the flag returns to
		// unliked.
		detail.setUpUserNum(detail.getUpUserNum() - 1);
		detail.setUped(false);
		int position = articles.indexOf(detail);

		updateArticleAt(detail, position);
	}

	void bindTopic(Topic topic) {
		this.topic = topic;
		if (isViewAttached()) {
			getView().setFollowState(topic.isFollowed());
			getView().showCounts(topic.getFollowUserNum(), topic.getArticleNum());
			getView().showTags(topic.getTags());

			getView().onTopicLoaded();
		}

		// The extras are rebuilt around the new topic object, then a read record is saved unless
		// one is already cached as stored.
		fillExtras();
		saveTopicState(true);
	}

	void onReported(JSONObject result) {
		if (isViewAttached()) {
			getView().showReportSuccess();
		}
	}

	/**
	 * Copies the like flag and count into the list entry at position, refreshes that row and posts
	 * a TopicModel. A negative position, meaning the article is not in the list, does nothing.
	 */
	private void updateArticleAt(TopicDetail detail, int position) {
		if (position >= 0) {
			TopicDetail article = articles.get(position);

			article.setUped(detail.isUped());
			article.setUpUserNum(detail.getUpUserNum());

			if (isViewAttached()) {
				getView().onItemsChanged(ChangeType.ItemChanged, position, 0);
			}

			BusProvider.getBus().post(new TopicModel(article));
		}
	}

	/**
	 * Bus event after a login: the topic is reloaded for the new user and the view shows that
	 * user.
	 */
	@Subscribe
	public void onUserLogin(EmptyModel model) {
		loadTopic();
		if (getView() != null) {
			getView().showLoginUser();
		}
	}

	/**
	 * Result extras for the opener: the current topic and its original row position.
	 */
	private void fillExtras() {
		extras = new Bundle();
		extras.putParcelable("extra_model", topic);
		extras.putInt("extra_position", position);
	}

	static List<TopicDetail> parseArticles(JSONObject response) {
		// Reads the response's "articles" array with optJSONArray, which gives null when the key
		// is absent.
		return TopicDetail.parseList(response.optJSONArray("articles"));
	}

	static void onIgnoredError(Throwable e) {
		// ignored
	}

	static void onNoopResult(JSONObject result) {
		// ignored
	}

	static void onNoopSuccess(JSONObject result) {
		// ignored
	}

	static void onNoopError(Throwable e) {
		// ignored
	}

	static void onEmptyError(Throwable e) {
		// ignored
	}
}
