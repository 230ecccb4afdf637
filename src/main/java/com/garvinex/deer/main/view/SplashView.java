package com.garvinex.deer.main.view;

import com.garvinex.deer.base.BaseView;

public interface SplashView extends BaseView {
}
