/*
 * Opens the detail screen for a clicked liked article, counting the click in analytics before
 * starting it.
 */
package com.garvinex.deer.personal.view;

import android.content.Intent;
import android.view.View;

import com.garvinex.deer.R;
import com.garvinex.deer.base.ItemClickListener;
import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.contentdetail.view.ContentDetailActivity;
import com.garvinex.deer.topiccontent.model.TopicDetail;

class LikedItemClickListener implements ItemClickListener<TopicDetail>
{
	final LikedFragment fragment;

	LikedItemClickListener(LikedFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view, TopicDetail article, int position)
	{
		// Only clicks whose view id is the card view act; clicks from any other view fall through
		// the switch and do nothing.
		switch (view.getId())
		{
			case R.id.card_view:
				// Articles that are not visible are ignored, so neither the event nor the screen
				// fires for them.
				if (article.isVisible())
				{
					AnalyticsUtils.onEvent("click_explore_item");
					Intent intent = new Intent(fragment.getActivity(), ContentDetailActivity.class);
					intent.putExtra("extra_model", article);
					intent.putExtra("extra_position", position);
					// The result comes back to this fragment under request code 30, and the
					// position extra travels with the article.
					fragment.startActivityForResult(intent, 30);
				}
				break;
		}
	}
}
