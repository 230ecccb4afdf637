/*
 * Sets a blurred bitmap on the fragment's avatar background view; it runs from the fragment's
 * handler once the postprocessor has made the blur.
 */
package com.garvinex.deer.personal.view;

import android.graphics.Bitmap;

class PersonalAvatarUpdateTask implements Runnable
{
	final Bitmap bitmap;
	final PersonalAvatarPostprocessor postprocessor;

	PersonalAvatarUpdateTask(PersonalAvatarPostprocessor postprocessor, Bitmap blur)
	{
		this.postprocessor = postprocessor;
		this.bitmap = blur;
	}

	@Override
	public void run()
	{
		postprocessor.fragment.mUserAvatarBgIv.setImageBitmap(bitmap);
	}
}
