package com.garvinex.deer.main.presenter;

import rx.functions.Action1;

final class CountAction implements Action1 {
    private static final CountAction INSTANCE = new CountAction();

    private CountAction() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        MainPresenter.postMessageCount((Integer) o);
    }
}
