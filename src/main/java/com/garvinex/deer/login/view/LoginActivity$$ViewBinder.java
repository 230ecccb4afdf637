/*
 * Wires the four login buttons of a LoginActivity to its click methods, each through its own
 * debounced listener class, so the @OnClick methods run on a tap.
 */
package com.garvinex.deer.login.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the string names the bound
    // method for that error message.
    view = finder.findRequiredView(source, R.id.login_weibo, "method 'clickSinaWeiboLogin'");
    view.setOnClickListener(new WeiboClickListener(this, target));
    view = finder.findRequiredView(source, R.id.login_qq, "method 'clickQQLogin'");
    view.setOnClickListener(new QqClickListener(this, target));
    view = finder.findRequiredView(source, R.id.login_weixin, "method 'clickWeixinLogin'");
    view.setOnClickListener(new WeixinClickListener(this, target));
    view = finder.findRequiredView(source, R.id.close_login, "method 'clickCloseLogin'");
    view.setOnClickListener(new CloseClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
