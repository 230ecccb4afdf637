/*
 * Gives the PersonalView the user to show, then fetches that user's profile from the server and
 * shows the result. onRestoreState registers on the bus, keeps the arguments, picks the logged-in
 * user or the one passed in extra_model, shows it at once and starts loadUserInfo. onDestroy
 * unregisters. A login event on the bus, on the user's own page, swaps in the new logged-in user
 * and fetches again. The fetch runs on an io thread, is parsed on a new thread and shown on the
 * main thread, and errors are dropped.
 */
package com.garvinex.deer.personal.presenter;

import android.content.Context;
import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.garvinex.deer.base.BasePresenter;
import com.garvinex.deer.bus.BusProvider;
import com.garvinex.deer.model.EmptyModel;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.personal.view.PersonalView;
import com.garvinex.deer.restful.RestfulRequestHolder;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoPresenter extends BasePresenter<PersonalView> {

    private LoginUser user;

    /**
     * Kept from onRestoreState so later login events can decide own page versus other page; null
     * means own page.
     */
    private Bundle arguments;

    public UserInfoPresenter(Context context) {
        super(context);
    }

    private void showUser(LoginUser user) {

        if (getView() != null) {

            getView().onLoginChanged(user);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.unregister(this);
    }

    @Subscribe
    public void onLoginSuccess(EmptyModel model) {
        if (resolveSelf(arguments)) {
            if (LoginSettings.hasLoginUser()) {
                this.user = LoginSettings.getLoginUser();
                if (isViewAttached()) {
                    getView().onLoginChanged(user);
                }

                loadUserInfo();
            }
        }
    }

    @Override
    public void onRestoreState(Bundle arguments, Bundle savedState) {
        // Registered here and unregistered in onDestroy, so login events reach this presenter
        // between the two.
        BusProvider.register(this);
        this.arguments = arguments;
        if (resolveSelf(arguments)) {
            if (LoginSettings.hasLoginUser()) {
                this.user = LoginSettings.getLoginUser();
            }
        } else {
            this.user = arguments.getParcelable("extra_model");
        }

        // The current user, which may be null, is shown before the fetch.
        if (isViewAttached()) {
            getView().onLoginChanged(user);
        }
        loadUserInfo();
    }

    private boolean resolveSelf(Bundle args) {
        return args == null
                || !args.getString("from_type",
                "self_personal_center").equals("other_personal_center");
    }

    private void loadUserInfo() {
        // Skips the request when there is no user or its id is negative.
        if (user == null || user.getUserId() < 0)
            return;
        // The parsed result is only shown, not stored, so the user field keeps the object the
        // request was made with.
        addSubscription(RestfulRequestHolder.getInstance(getContext())
                .getUserInfo(user.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(json ->
                        LoginUser.fromJson(json))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> showUser(user),
                        e -> ignoreError(e)));
    }

    /**
     * Failures are dropped, leaving the view with whatever user it was given before.
     */
    private static void ignoreError(Throwable e){
        //Nothing to do.
    }
}
