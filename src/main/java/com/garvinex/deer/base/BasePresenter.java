/*
 * Base presenter that holds a context, an optional view of type V and a CompositeSubscription of
 * Rx work. Subclasses attach a view, register subscriptions through addSubscription and check
 * isViewAttached before using the view. onDestroy cancels every registered subscription. Most
 * lifecycle callbacks are empty defaults for subclasses to override.
 */
package com.garvinex.deer.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V extends BaseView> implements Presenter<V> {

    private Handler handler;

    private Context context;
    private CompositeSubscription subscriptions;
    protected V view;

    public BasePresenter(Context context){
        this.context = context;
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    protected void addSubscription(Subscription subscription){
        subscriptions.add(subscription);
    }

    @Override
    public void detachView(boolean retainView) {
        // With retainView true the reference is kept, so isViewAttached still returns true after
        // the detach.
        if (!retainView)
            view = null;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        // Ends every added subscription. Once unsubscribed, an RxJava CompositeSubscription
        // unsubscribes anything later passed to addSubscription at once.
        subscriptions.unsubscribe();
        subscriptions.clear();
    }

    public Context getContext() {
        return context;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public V getView() {
        return view;
    }

    protected Handler getHandler(){
        // Created lazily on first use and bound to the main looper, so posted work runs on the UI
        // thread whichever thread calls this.
        if(handler == null){
            synchronized (this){
                if(handler == null){
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }
}
