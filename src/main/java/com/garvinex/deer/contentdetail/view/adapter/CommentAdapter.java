/*
 * Shows a list of CommentModel items as comments_item rows. Each bind fills in the author, an
 * optional reply-to line, the content and the time. It then sends avatar clicks to commentListener
 * through CommentAvatarClickListener, and sends raw touches through a GestureDetectorCompat to
 * CommentTapListener, which calls tapListener. Both callbacks are set through setters at any time.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;
import com.garvinex.deer.base.ItemClickListener;
import com.garvinex.deer.contentdetail.model.CommentModel;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is kept by reference, not copied, and getItemCount reads its size on each call. It
     * must not be null, and callers that change it must notify the adapter.
     */
    protected List<CommentModel> comments;
    protected Context context;
    /**
     * Either listener may be null. The helper listeners read these fields when an event happens,
     * so a setter call also reaches rows that are already bound.
     */
    CommentTapCallback tapListener;
    ItemClickListener<CommentModel> commentListener;

    public CommentAdapter(Context context, List<CommentModel> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        View commentView = LayoutInflater.from(context)
                .inflate(R.layout.comments_item, parent, false);
        return new ViewHolder(commentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
        final CommentModel comment = comments.get(position);
        final ViewHolder viewHolder = (ViewHolder) itemHolder;

        // Avatar and name come from the author; a comment without one clears them, so a recycled
        // row does not keep the previous author.
        if (comment.getAuthor() != null) {
            viewHolder.userAvatarIv.setImageURI(Uri.parse(comment.getAuthor().getAvatarUrl()));
            viewHolder.userNameTxt.setText(comment.getAuthor().getUsername());
        } else {
            viewHolder.userAvatarIv.setImageURI((Uri) null);
            viewHolder.userNameTxt.setText("");
        }

        // The reply line is the resource prefix, then the parent author's name if there is one,
        // then ": " and the parent's content. For example, prefix "P", author "amy" and content
        // "ok" give "Pamy: ok".
        if (comment.getParentComment() != null) {
            viewHolder.replyToTxt.setVisibility(View.VISIBLE);
            String replyToText = context.getResources().getString(R.string.comment_reply_to);
            if (comment.getParentComment().getAuthor() != null) {
                replyToText += comment.getParentComment().getAuthor().getUsername();
            }
            replyToText += ": " + comment.getParentComment().getContent();
            viewHolder.replyToTxt.setText(replyToText);
        } else {
            // GONE also frees the space the line took in a recycled row.
            viewHolder.replyToTxt.setVisibility(View.GONE);
        }

        viewHolder.commentContentTxt.setText(comment.getContent());
        viewHolder.commentTimeTxt.setText(comment.getCreatedAt());

        // A new listener is made on each bind, holding this comment and the position it was bound
        // at.
        viewHolder.userAvatarIv.setOnClickListener(new CommentAvatarClickListener(this, comment,
                position));

        // Removes any click listener on the row view; taps are detected through the touch listener
        // set below instead.
        viewHolder.commentItemView.setOnClickListener(null);
        // A fresh detector is made per bind, so its CommentTapListener always holds the row's
        // current comment and position.
        final GestureDetectorCompat touchDetector = new GestureDetectorCompat(context,
                new CommentTapListener(this, viewHolder, comment, position));
        viewHolder.commentItemView.setOnTouchListener(new CommentTouchListener(this, touchDetector));
    }

    public void setTapListener(CommentTapCallback listener) {
        tapListener = listener;
    }

    public void setCommentListener(ItemClickListener<CommentModel> commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.v_comment_item) View commentItemView;
        @Bind(R.id.iv_user_avatar) SimpleDraweeView userAvatarIv;
        @Bind(R.id.txt_user_name) TextView userNameTxt;
        @Bind(R.id.txt_reply_to) TextView replyToTxt;
        @Bind(R.id.txt_comment_content) TextView commentContentTxt;
        @Bind(R.id.txt_comment_time) TextView commentTimeTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
