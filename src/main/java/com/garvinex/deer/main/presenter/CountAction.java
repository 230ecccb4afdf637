package com.garvinex.deer.main.presenter;

import rx.functions.Action1;

final class CountAction implements Action1<Integer> {
    private static final CountAction INSTANCE = new CountAction();

    private CountAction() {

    }

    public static Action1<Integer> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Integer count) {
        MainPresenter.postMessageCount(count);
    }
}
