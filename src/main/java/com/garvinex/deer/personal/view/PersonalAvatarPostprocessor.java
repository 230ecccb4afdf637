/*
 * Blurs the decoded avatar bitmap and posts the blurred copy through the fragment's handler, where
 * a PersonalAvatarUpdateTask sets it as the header background.
 */
package com.garvinex.deer.personal.view;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;
import com.garvinex.deer.util.FastBlurUtils;

class PersonalAvatarPostprocessor extends BasePostprocessor
{
	final PersonalFragment fragment;

	PersonalAvatarPostprocessor(PersonalFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public String getName()
	{
		return "redMeshPostprocessor";
	}

	@Override
	public void process(Bitmap bitmap)
	{
		// A null or recycled bitmap is skipped, as is a null blur result, so in those cases the
		// background stays as it was.
		if (bitmap == null || bitmap.isRecycled())
		{
			return;
		}

		Bitmap blur = FastBlurUtils.blur(fragment.getActivity(), bitmap);
		if (blur != null)
		{
			fragment.getHandler().post(new PersonalAvatarUpdateTask(this, blur));
		}
	}
}
