/*
 * Feeds a RecyclerView with one header row showing the topic description, one row per article, and
 * a spacer footer row. getItemViewType maps an adapter position to a view type, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder fills it, shifting positions by
 * one to skip the header. Each article bind creates one ArticleClickHandler for the like count,
 * the author area and the whole row. That handler reports back through the articleClickListener
 * field set by setArticleClickListener.
 */
package com.garvinex.deer.topiccontent.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;
import com.garvinex.deer.base.ItemClickListener;
import com.garvinex.deer.image.ImageInfo;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.topics.model.Topic;

import java.util.List;

public class TopicContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as passed, not copied, so item counts and binds read the caller's current list
     * contents.
     */
    private List<TopicDetail> articles;
    private Context context;
    private boolean topicStored;
    private Topic topic;
    /**
     * Package-private so ArticleClickHandler can read it at click time; while it is null, article
     * clicks do nothing.
     */
    ItemClickListener<TopicDetail> articleClickListener;

    public TopicContentAdapter(Context context, List<TopicDetail> articles, boolean topicStored, Topic topic) {
        this.context = context;
        this.articles = articles;
        this.topicStored = topicStored;
        this.topic = topic;
    }

    /**
     * An empty list still gives two rows, with the header at 0 and the footer at 1.
     */
    @Override
    public int getItemCount() {
        // one header row and one footer row around the articles
        return articles.size() + 2;
    }

    /**
     * With three articles, position 0 is the header, 1 to 3 are articles, and 4 (size + 1) is the
     * footer.
     */
    @Override
    public int getItemViewType(int position) {
        // 0: header, 1: article, 2: footer
        if (position == 0) {
            return 0;
        } else {
            if (position == articles.size() + 1) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View headerView = LayoutInflater.from(context).inflate(R.layout.topic_content_header_item, parent, false);
                viewHolder = new HeaderViewHolder(headerView);
                break;
            case 1:
                View itemView = LayoutInflater.from(context).inflate(R.layout.topic_content_adapter_item, parent, false);
                viewHolder = new ArticleViewHolder(itemView);
                break;
            case 2:
                // The footer is a LinearLayout built in code with no children, full width and
                // footer_height tall.
                View footerView = new LinearLayout(context);
                footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.footer_height)));
                viewHolder = new FooterViewHolder(footerView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Holders are dispatched by class rather than by view type; each class comes from exactly
        // one type in onCreateViewHolder.
        if (holder instanceof ArticleViewHolder) {
            // Subtract one for the header, so adapter position 1 is articles index 0.
            final int realPosition = position - 1;
            ArticleViewHolder viewHolder = (ArticleViewHolder) holder;
            final TopicDetail article = articles.get(realPosition);

            viewHolder.likeNumTxt.setText(String.valueOf(article.getUpUserNum()));
            viewHolder.titleTxt.setText(article.getTitle());
            // getContent() must not return null here. Newlines become spaces so the
            // description reads as one line.
            viewHolder.descriptionTxt.setText(article.getContent().replace("\n", " "));
            // Both author views are reset when the author is null, so a recycled row does not keep
            // a previous article's author.
            if (article.getAuthor() != null) {
                viewHolder.authorTxt.setText(article.getAuthor().getUsername());
                viewHolder.avatarImg.setImageURI(Uri.parse(article.getAuthor().getAvatarUrl()));
            } else {
                viewHolder.authorTxt.setText("");
                viewHolder.avatarImg.setImageURI(null);
            }
            // The selected state mirrors isUped(), so selector drawables or colours on the like
            // count can reflect it.
            viewHolder.likeNumTxt.setSelected(article.isUped());

            // Every branch below sets visibility explicitly because a recycled holder keeps
            // whatever a previous article left. The getVisibility checks only skip calls that
            // would change nothing.
            if (article.getImages() == null || article.getImages().isEmpty()) {
                if (viewHolder.articleCoverImg.getVisibility() != View.GONE) {
                    viewHolder.articleCoverImg.setVisibility(View.GONE);
                }
                if (viewHolder.pictureCountTxt.getVisibility() != View.GONE) {
                    viewHolder.pictureCountTxt.setVisibility(View.GONE);
                }
            } else {
                if (viewHolder.articleCoverImg.getVisibility() != View.VISIBLE) {
                    viewHolder.articleCoverImg.setVisibility(View.VISIBLE);
                }
                // The count label appears only for two or more images. For example, three images
                // format article_pic_count with 3, while a single image hides the label.
                if (article.getImages().size() > 1) {
                    if (viewHolder.pictureCountTxt.getVisibility() != View.VISIBLE) {
                        viewHolder.pictureCountTxt.setVisibility(View.VISIBLE);
                    }
                    viewHolder.pictureCountTxt.setText(context.getString(R.string.article_pic_count, article.getImages().size()));
                } else {
                    if (viewHolder.pictureCountTxt.getVisibility() != View.GONE) {
                        viewHolder.pictureCountTxt.setVisibility(View.GONE);
                    }
                }
                ImageInfo coverImg = article.getImages().get(0);
                float aspectRatio = (float) coverImg.getWidth() / (float) coverImg.getHeight();

                // Landscape covers keep their own ratio, so 800 by 400 gives 2.0. Square and
                // portrait covers are forced to 1.0, so the cover is never taller than it is wide.
                if (coverImg.getWidth() > coverImg.getHeight()) {
                    viewHolder.articleCoverImg.setAspectRatio(aspectRatio);
                } else {
                    viewHolder.articleCoverImg.setAspectRatio(1.0f);
                }
                viewHolder.articleCoverImg.setImageURI(coverImg.getUri());
            }

            // One handler serves three views, and the listener receives the clicked View along
            // with the article and its list index.
            ArticleClickHandler clickHandler = new ArticleClickHandler(this, article, realPosition);
            // TextUtils.isEmpty treats null and empty alike. The tag row is hidden only when
            // price, brand and other description are all empty; otherwise each tag is shown or
            // hidden on its own.
            if (TextUtils.isEmpty(article.getPrice()) && TextUtils.isEmpty(article.getBrand()) && TextUtils.isEmpty(article.getOtherDesc())) {
                viewHolder.tagLL.setVisibility(View.GONE);
            } else {
                viewHolder.tagLL.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(article.getPrice())) {
                    viewHolder.priceTxt.setVisibility(View.GONE);
                } else {
                    viewHolder.priceTxt.setVisibility(View.VISIBLE);
                    // The price is shown after a fixed prefix character.
                    viewHolder.priceTxt.setText("\uffe5" + article.getPrice());
                }
                if (TextUtils.isEmpty(article.getBrand())) {
                    viewHolder.brandTxt.setVisibility(View.GONE);
                } else {
                    viewHolder.brandTxt.setVisibility(View.VISIBLE);
                    viewHolder.brandTxt.setText(article.getBrand());
                }
                if (TextUtils.isEmpty(article.getOtherDesc())) {
                    viewHolder.otherDescTxt.setVisibility(View.GONE);
                } else {
                    viewHolder.otherDescTxt.setVisibility(View.VISIBLE);
                    viewHolder.otherDescTxt.setText(article.getOtherDesc());
                }
            }
            // Listeners are reattached on each bind so a recycled row reports its current article
            // and index, not the ones from an earlier bind.
            viewHolder.likeNumTxt.setOnClickListener(clickHandler);
            viewHolder.userInfoLL.setOnClickListener(clickHandler);
            viewHolder.itemView.setOnClickListener(clickHandler);
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            // A null topic clears the text, so the header can bind before a topic is supplied.
            if (topic != null) {
                viewHolder.topicDescTxt.setText(topic.getDescription());
            } else {
                viewHolder.topicDescTxt.setText("");
            }
        } else if (holder instanceof FooterViewHolder) {
        }
    }

    public void setArticleClickListener(ItemClickListener<TopicDetail> articleClickListener) {
        this.articleClickListener = articleClickListener;
    }

    /**
     * Only stores the topic; the header shows it the next time position 0 is bound.
     */
    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor through
     * TopicContentAdapter$ArticleViewHolder$$ViewBinder, so they are set before onBindViewHolder
     * uses them.
     */
    static class ArticleViewHolder extends RecyclerView.ViewHolder {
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
        @Bind(R.id.ll_tag)
        View tagLL;
        @Bind(R.id.txt_price)
        TextView priceTxt;
        @Bind(R.id.txt_brand)
        TextView brandTxt;
        @Bind(R.id.txt_other_desc)
        TextView otherDescTxt;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txt_topic_desc)
        TextView topicDescTxt;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
