/*
 * Contract for the personal page, told whenever the logged-in user changes.
 */
package com.garvinex.deer.personal.view;

import com.garvinex.deer.base.BaseView;
import com.garvinex.deer.login.model.LoginUser;

public interface PersonalView extends BaseView
{
	void onLoginChanged(LoginUser user);
}
