package com.garvinex.deer.base.activity;

import com.garvinex.deer.base.Presenter;

/**
 * The presenter activity under its other name; see BasePresenterActivity.
 */
public abstract class PresenterActivity<P extends Presenter> extends BasePresenterActivity<P> {
}
