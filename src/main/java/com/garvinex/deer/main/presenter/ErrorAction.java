package com.garvinex.deer.main.presenter;

import rx.functions.Action1;

final class ErrorAction implements Action1<Throwable> {
    private static final ErrorAction INSTANCE = new ErrorAction();

    private ErrorAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        MainPresenter.onLoadError(throwable);
    }
}
