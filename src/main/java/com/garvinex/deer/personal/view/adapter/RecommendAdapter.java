/*
 * Fills RecyclerView rows of the like_and_recommend_item layout from a list of ImgPreviewModel
 * items, sharing its row layout with a near-identical liked-items adapter. The logged-in user is
 * captured once at construction and compared with each item's author to show or hide the more
 * button. Each bind resets the recycled row's text, images and visibilities, then routes clicks on
 * only four views to the optional ItemClickListener.
 */
package com.garvinex.deer.personal.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;
import com.garvinex.deer.common.ItemClickListener;
import com.garvinex.deer.data.manager.AccountManager;
import com.garvinex.deer.login.model.User;
import com.garvinex.deer.topiccontent.model.ImgPreviewModel;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter
{
	private Context context;
	/**
	 * Stored as given; after the caller edits this list the adapter must be notified, since size
	 * and items are read from it on demand.
	 */
	private List<ImgPreviewModel> topics;
	/**
	 * Stays null if no one is logged in when the adapter is built, which keeps the more button
	 * hidden for every row.
	 */
	private User user;

	private ItemClickListener<ImgPreviewModel> clickListener;

	public RecommendAdapter(Context context, List<ImgPreviewModel> topics)
	{
		this.context = context;
		this.topics = topics;

		if (AccountManager.isLoggedIn())
		{
			user = AccountManager.getCurrentUser();
		}
	}

	public void setClickListener(ItemClickListener<ImgPreviewModel> clickListener)
	{
		this.clickListener = clickListener;
	}

	/**
	 * Does nothing while no listener is set, so binding works before setClickListener is called.
	 */
	private void dispatchItemClick(ImgPreviewModel item, int position, View view)
	{
		if (clickListener != null)
		{
			clickListener.onItemClick(view, item, position);
		}
	}

	@Override
	public int getItemCount()
	{
		return topics.size();
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(context).inflate(R.layout.like_and_recommend_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position)
	{
		final ImgPreviewModel item = topics.get(position);

		ViewHolder holder = (ViewHolder) viewHolder;
		// Recycled holders keep old content, so the null branch sets empty text instead of
		// skipping.
		if (item.getTopic() != null)
		{
			holder.topicName.setText(item.getTopic().getName());
		}
		else
		{
			holder.topicName.setText("");
		}

		holder.likeNumTxt.setText(String.valueOf(item.getLikeCount()));
		holder.likeNumTxt.setSelected(item.isLiked());

		// the more button is only shown on the current user's own items
		if(user != null && item.getAuthor() != null && user.getId() == item.getAuthor().getId())
		{
			holder.moreBtn.setVisibility(View.VISIBLE);
		}
		else
		{
			// INVISIBLE keeps the button's space in the row, unlike GONE.
			holder.moreBtn.setVisibility(View.INVISIBLE);
		}

		// Zero pictures hide cover and count; exactly one shows the cover only; two or more also
		// show the count, e.g. 2 pictures formats article_pic_count with 2. The first picture is
		// always the cover.
		if (item.getPictures() == null || item.getPictures().isEmpty())
		{
			if (holder.articleCoverImg.getVisibility() != View.GONE)
			{
				holder.articleCoverImg.setVisibility(View.GONE);
			}
			if (holder.pictureCountTxt.getVisibility() != View.GONE)
			{
				holder.pictureCountTxt.setVisibility(View.GONE);
			}
		}
		else
		{
			if (holder.articleCoverImg.getVisibility() != View.VISIBLE)
			{
				holder.articleCoverImg.setVisibility(View.VISIBLE);
			}

			if (item.getPictures().size() > 1)
			{
				if (holder.pictureCountTxt.getVisibility() != View.VISIBLE)
				{
					holder.pictureCountTxt.setVisibility(View.VISIBLE);
				}
				holder.pictureCountTxt.setText(context.getString(R.string.article_pic_count, item.getPictures().size()));
			}
			else
			{
				if (holder.pictureCountTxt.getVisibility() != View.GONE)
				{
					holder.pictureCountTxt.setVisibility(View.GONE);
				}
			}
			holder.articleCoverImg.setImageURI(item.getPictures().get(0).getUri());
		}

		holder.titleTxt.setText(item.getTitle());
		holder.descriptionTxt.setText(item.getDescription());

		// Both views are cleared when there is no author so a recycled row does not show a
		// previous author.
		if (item.getAuthor() != null)
		{
			holder.avatarImg.setImageURI(Uri.parse(item.getAuthor().getAvatarUrl()));
			holder.authorTxt.setText(item.getAuthor().getName());
		}
		else
		{
			holder.avatarImg.setImageURI(null);
			holder.authorTxt.setText("");
		}

		// Captures the item and position of this bind; a rebind of the holder installs a new
		// lambda.
		View.OnClickListener listener = v -> dispatchItemClick(item, position, v);

		// Only topic name, more button, like count and cover get the listener here; title,
		// description, user info and avatar have none set.
		holder.topicName.setOnClickListener(listener);
		holder.moreBtn.setOnClickListener(listener);
		holder.likeNumTxt.setOnClickListener(listener);
		holder.articleCoverImg.setOnClickListener(listener);
	}

	static class ViewHolder extends RecyclerView.ViewHolder
	{
		@Bind(R.id.tv_topic_name)
		TextView topicName;

		@Bind(R.id.btn_more)
		View moreBtn;

		@Bind(R.id.txt_like_num)
		TextView likeNumTxt;

		@Bind(R.id.img_article_cover)
		SimpleDraweeView articleCoverImg;

		@Bind(R.id.txt_picture_count)
		TextView pictureCountTxt;

		@Bind(R.id.txt_title)
		TextView titleTxt;

		@Bind(R.id.description_txt)
		TextView descriptionTxt;

		@Bind(R.id.rl_user_info)
		View userInfoLL;

		@Bind(R.id.img_avatar)
		SimpleDraweeView avatarImg;

		@Bind(R.id.txt_author)
		TextView authorTxt;

		public ViewHolder(View view)
		{
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
