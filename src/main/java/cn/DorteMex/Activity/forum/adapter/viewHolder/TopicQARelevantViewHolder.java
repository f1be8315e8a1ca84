/*
 * Fills one related-topic list row for a question-and-answer topic (type 2) or a vote topic (type
 * 3), using one of two data models. The constructor looks up every child view once. Each bindData
 * overload then sets the title, the author avatar and name, and the type-specific tag, board name,
 * product and reply views, and finally installs a click listener that captures the bound item. The
 * TopicDetailInfo overload shows category and product data when present, while the
 * BBSFeedTopicItemData overload always hides the board name and the product block.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.BBSUsersInfoData;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class TopicQARelevantViewHolder extends TopicBaseRelevantViewHolder {

    private ImageView imgAuthorHead;
    private TextView tvAuthorName;
    private TextView tv_qa_tag;
    private TextView tv_qa_board_name;
    private TextView tv_view_count;
    private TextView tvTitle;
    private RelativeLayout rl_bbs_product_view;
    private ImageView img_product_head;
    private TextView tv_product_title;
    private TextView tv_vote_tag;
    private TextView tv_vote_board_name;

    public TopicQARelevantViewHolder(View itemView, int showMode) {
        super(itemView);
        imgAuthorHead = getView(R.id.img_author_head);
        // The title and product-title ids come from the cn.dortemex.kf R class, while the other
        // ids come from cn.DorteMex.android.R, so both layouts' ids must resolve in the inflated
        // row.
        tvTitle = getView(cn.dortemex.kf.R.id.tv_title);
        // Fake bold is applied to the TextView's paint once here, so it lasts across every later
        // bind of this recycled row.
        tvTitle.getPaint().setFakeBoldText(true);
        tvAuthorName = getView(R.id.tv_author_name);
        tv_qa_tag = getView(R.id.tv_qa_tag);
        tv_qa_board_name = getView(R.id.tv_qa_board_name);
        tv_view_count = getView(R.id.tv_view_count);
        rl_bbs_product_view = getView(R.id.rl_bbs_product_view);
        img_product_head = getView(R.id.img_product_head);
        tv_product_title = getView(cn.dortemex.kf.R.id.tv_product_title);
        tv_vote_tag = getView(R.id.tv_vote_tag);
        tv_vote_board_name = getView(R.id.tv_vote_board_name); //投票板块名
    }

    /**
     * Returns without touching any view when the item is null, so a recycled row keeps its
     * previous content and click listener.
     */
    public void bindData(TopicDetailInfo currentTopicsBean, int position, String pageName, String algorithmRankId) {

        if (currentTopicsBean == null) {
            return;
        }

        // Prefers the subtitle, and falls back to the title only when the subtitle is null or
        // empty.
        if (!TextUtils.isEmpty(currentTopicsBean.getSubtitle())) {
            tvTitle.setText(currentTopicsBean.getSubtitle());
        } else {
            tvTitle.setText(currentTopicsBean.getTitle() + "");
        }
        BBSUsersInfoData author = currentTopicsBean.getUser();
        if (author != null) {
            int image_width = 50;
            int image_height = 50;
            // Loads the avatar at 50 by 50 and passes the portrait drawable for both leading
            // resource arguments of the loader.
            GlideImageLoader.withContext(itemView.getContext()).loadWithSizeAndError(R.drawable.portrait,
                    R.drawable.portrait,
                    author.getAvatar(),
                    imgAuthorHead,
                    image_width,
                    image_height);

            tvAuthorName.setText(TextUtil.nullToEmpty(author.getName()));
        }

        // type 2: question and answer, type 3: vote
        if (currentTopicsBean.getType() == 2) {

            // Each branch sets both the board-name visibility and the tag background, because a
            // recycled row may still hold the other state from an earlier item. The radius2 tag
            // background pairs with a hidden board name, and the plain one pairs with a visible
            // board name.
            if (TextUtil.isBlankText(currentTopicsBean.getCategory_name())) {
                tv_qa_board_name.setVisibility(View.GONE);
                tv_qa_tag.setBackgroundResource(R.drawable.bg_relevant_qa_deep_blue_radius2);
            } else {
                tv_qa_board_name.setVisibility(View.VISIBLE);
                tv_qa_board_name.setText(TextUtil.nullToEmpty(currentTopicsBean.getCategory_name()));
                tv_qa_tag.setBackgroundResource(R.drawable.bg_relevant_qa_deep_blue);
            }

            // Only the first product is shown, as a 100 by 100 image with its display name; a null
            // or empty list hides the whole product block.
            List<TopicProductInfo> product_info = currentTopicsBean.getProduct_info();
            if (product_info != null && !product_info.isEmpty()) {
                rl_bbs_product_view.setVisibility(View.VISIBLE);
                GlideImageLoader.withContext(itemView.getContext()).loadWithSizeAndError(R.drawable.portrait,
                        R.drawable.portrait,
                        product_info.get(0).getImage(), img_product_head, 100, 100);
                tv_product_title.setText(product_info.get(0).getDisplay_name());
            } else {
                rl_bbs_product_view.setVisibility(View.GONE);
            }

            // The branch is chosen on getReply_count but the label text is built from
            // getReplyCount; a count of 0 or less shows the answer prompt and its background
            // instead of a count.
            if (currentTopicsBean.getReply_count() > 0) {
                tv_view_count.setText(currentTopicsBean.getReplyCount() + "个回答");
                // The background is cleared so a prompt background left by an earlier bind does
                // not stay behind the count text.
                tv_view_count.setBackground(null);
            } else {
                tv_view_count.setText("去回答");
                tv_view_count.setBackgroundResource(R.drawable.bg_relevant_qa_to_answer);
            }

        } else if (currentTopicsBean.getType() == 3) {

            if (TextUtil.isBlankText(currentTopicsBean.getCategory_name())) {
                tv_vote_board_name.setVisibility(View.GONE);
                tv_vote_tag.setBackgroundResource(R.drawable.bg_relevant_qa_deep_yellow_radius2);
            } else {
                tv_vote_board_name.setVisibility(View.VISIBLE);
                tv_vote_board_name.setText(TextUtil.nullToEmpty(currentTopicsBean.getCategory_name()));
                tv_vote_tag.setBackgroundResource(R.drawable.bg_relevant_qa_deep_yellow);
            }

        }

        // The listener captures this call's position, page name and rank id, so a recycled row
        // must be bound again before its next click.
        itemView.setOnClickListener(v -> {
            intentTo(pageName, currentTopicsBean, position, algorithmRankId, "");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void bindData(BBSFeedTopicItemData currentTopicsBean, String algorithmRankId) {

        if (currentTopicsBean == null) {
            return;
        }

        // The rank id is stored on the inherited field rather than passed into the click call, as
        // the other overload does.
        this.algorithmRankId = algorithmRankId;

        if (!TextUtils.isEmpty(currentTopicsBean.getSubtitle())) {
            tvTitle.setText(currentTopicsBean.getSubtitle());
        } else {
            tvTitle.setText(currentTopicsBean.getTitle() + "");
        }

        BBSUsersInfoData author = currentTopicsBean.getUser();
        if (author != null) {
            int image_width = 50;
            int image_height = 50;
            GlideImageLoader.withContext(itemView.getContext()).loadWithSizeAndError(R.drawable.portrait,
                    R.drawable.portrait,
                    author.getAvatar(),
                    imgAuthorHead,
                    image_width,
                    image_height);

            tvAuthorName.setText(TextUtil.nullToEmpty(author.getName()));
        }

        // type 2: question and answer, type 3: vote
        if (currentTopicsBean.getType() == 2) {

            // This model supplies no category, so the board name is always hidden and the tag
            // always uses the radius2 background.
            tv_qa_board_name.setVisibility(View.GONE);
            tv_qa_tag.setBackgroundResource(R.drawable.bg_relevant_qa_deep_blue_radius2);

            // The product block is always hidden for this model, even if a previous item had shown
            // it.
            rl_bbs_product_view.setVisibility(View.GONE);

            if (currentTopicsBean.getReply_count() > 0) {
                tv_view_count.setText(currentTopicsBean.getReply_count() + "个回答");
                tv_view_count.setBackground(null);
            } else {
                tv_view_count.setText("去回答");
                tv_view_count.setBackgroundResource(R.drawable.bg_relevant_qa_to_answer);
            }

        } else if (currentTopicsBean.getType() == 3) {

            tv_vote_board_name.setVisibility(View.GONE);
            tv_vote_tag.setBackgroundResource(R.drawable.bg_relevant_qa_deep_yellow_radius2);

        }

        itemView.setOnClickListener(v -> {
            // The click area is set before shence and clickItem run, so that both inherited calls
            // see it for this click.
            clickArea = "正文";
            shence(currentTopicsBean);
            clickItem(currentTopicsBean, "", "", -1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
