/*
 * Shows a topic card with title and author and, for question or vote topics, a tag, board name and
 * answer count, bound either from a feed item or from a topic detail. bindFeed sets the base
 * class's algorithm rank id and sends taps through the feed click path. bindDetail also fills the
 * board name and first product from the detail and sends taps to intentTo. Only types 2 and 3 get
 * the extra styling; other types only get a title and author.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.TextPaint;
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
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FeedTopicViewHolder extends TopicBaseRelevantViewHolder {
    /***作者头像*/
    private ImageView avatarView;
    /***标题*/
    private TextView titleView;
    /***作者名字*/
    private TextView authorNameView;
    /***标签*/
    private TextView qaTagView;
    /***板块名称*/
    private TextView boardNameView;
    /***观看数量*/
    private TextView viewCountView;


    /***商品信息*/
    private RelativeLayout productLayout;
    /***商品图片*/
    private ImageView productImage;
    /***商品名称*/
    private TextView productNameView;

    private TextView voteTagView, voteBoardView;

    /**
     * Views are looked up once; fake bold on the title's paint thickens its strokes without
     * needing a bold typeface.
     */
    public FeedTopicViewHolder(View itemView, int type) {
        super(itemView);
        avatarView = getView(R.id.img_author_head);
        titleView = getView(cn.dortemex.thcrashreporter.R.id.tv_title);
        TextPaint paint = titleView.getPaint();
        paint.setFakeBoldText(true);
        authorNameView = getView(R.id.tv_author_name);
        qaTagView = getView(R.id.tv_qa_tag);
        boardNameView = getView(R.id.tv_qa_board_name);
        viewCountView = getView(R.id.tv_view_count);
        productLayout = getView(R.id.rl_bbs_product_view);
        productImage = getView(R.id.img_product_head);
        productNameView = getView(R.id.tv_product_name);
        voteTagView = getView(R.id.tv_vote_tag);
        voteBoardView = getView(R.id.tv_vote_board_name);


    }

    @SensorsDataInstrumented
    private void onDetailClicked(String moduleName, TopicDetailInfo topicDetail, int position, String zone, View v) {
        intentTo(moduleName, topicDetail, position, zone, "");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onFeedClicked(BBSFeedTopicItemData feedTopic, View v) {
        clickArea = "正文";
        shence(feedTopic);
        clickItem(feedTopic, "", "", -1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 绑定列表项
     */
    public void bindFeed(BBSFeedTopicItemData feed, String algId) {
        if (feed == null) {
            return;
        }
        algorithmRankId = algId;
        // A non-empty subtitle replaces the title; otherwise the title is shown as a string.
        if (!TextUtils.isEmpty(feed.getSubtitle())) {
            titleView.setText(feed.getSubtitle());
        } else {
            titleView.setText(feed.getTitle() + "");
        }
        // With no user, the avatar and author name are left as they were.
        if (null != feed.getUser()) {

            GlideImageLoader.withContext(itemView.getContext()).loadWithSize(R.drawable.portrait, R.drawable.portrait, feed.getUser().getAvatar(), avatarView, 50, 50);
            authorNameView.setText(CarTextUtils.emptyIfBlank(feed.getUser().getName()));

        }
        // Type 2 from a feed: the board name and product are always hidden and the tag gets the
        // small-radius blue background. With 3 replies the count reads "3个回答" with no background,
        // and with 0 it reads "去回答" on the answer background.
        if (feed.getType() == 2) {
            boardNameView.setVisibility(View.GONE);
            qaTagView.setBackgroundResource(R.drawable.bg_relevant_qa_deep_blue_radius2);
            productLayout.setVisibility(View.GONE);
            if (feed.getReply_count() > 0) {
                viewCountView.setText(feed.getReply_count() + "个回答");
                viewCountView.setBackground(null);
            } else {
                viewCountView.setText("去回答");
                viewCountView.setBackgroundResource(R.drawable.bg_relevant_qa_to_answer);
            }
        } else if (feed.getType() == 3) {
            // For type 3 only the vote board is hidden and the vote tag restyled; the answer count
            // and product views are not touched.
            voteBoardView.setVisibility(View.GONE);
            voteTagView.setBackgroundResource(R.drawable.bg_relevant_qa_deep_yellow_radius2);
        }

        // The tap handler captures this feed item, so each bind replaces the previous listener.
        itemView.setOnClickListener(v -> onFeedClicked(feed, v));

    }

    public void bindDetail(TopicDetailInfo info, int position, String zone, String topicName) {
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.getSubtitle())) {
            titleView.setText(info.getSubtitle());
        } else {
            titleView.setText(info.getTitle() + "");
        }
        BBSUsersInfoData userInfo = info.getUser();
        if (null != userInfo) {
            GlideImageLoader.withContext(itemView.getContext()).loadWithSize(R.drawable.portrait, R.drawable.portrait, userInfo.getAvatar(), avatarView, 50, 50);
            authorNameView.setText(CarTextUtils.emptyIfBlank(userInfo.getName()));
        }

        // Type 2 from a detail: the board name shows only when the category name is non-empty. The
        // tag background switches between the rounded variant (no board) and the plain variant
        // (board shown).
        if (info.getType() == 2) {
            if (CarTextUtils.isEmptyOrNull(info.getCategory_name())) {
                boardNameView.setVisibility(View.GONE);
                qaTagView.setBackgroundResource(R.drawable.bg_relevant_qa_deep_blue_radius2);
            } else {
                boardNameView.setVisibility(View.VISIBLE);
                boardNameView.setText(CarTextUtils.emptyIfBlank(info.getCategory_name()));
                qaTagView.setBackgroundResource(R.drawable.bg_relevant_qa_deep_blue);
            }
            List<TopicProductInfo> productInfoList = info.getProduct_info();
            // Only the first product in the list is shown, with its image loaded at 100 by 100; a
            // null or empty list hides the product block.
            if (productInfoList != null && !productInfoList.isEmpty()) {
                productLayout.setVisibility(View.VISIBLE);
                GlideImageLoader.withContext(itemView.getContext()).loadWithSize(R.drawable.portrait, R.drawable.portrait, productInfoList.get(0).getImage(), productImage, 100, 100);
                productNameView.setText(productInfoList.get(0).getDisplay_name());

            } else {
                productLayout.setVisibility(View.GONE);
            }
            // The test reads getReply_count while the text uses getReplyCount; text and background
            // follow the same two cases as in bindFeed.
            if (info.getReply_count() > 0) {
                viewCountView.setText(info.getReplyCount() + "个回答");
                viewCountView.setBackground(null);
            } else {
                viewCountView.setText("去回答");
                viewCountView.setBackgroundResource(R.drawable.bg_relevant_qa_to_answer);
            }
        } else if (info.getType() == 3) {
            // Type 3 mirrors the type 2 board logic on the vote views, with the yellow
            // backgrounds.
            if (CarTextUtils.isEmptyOrNull(info.getCategory_name())) {
                voteBoardView.setVisibility(View.GONE);
                voteTagView.setBackgroundResource(R.drawable.bg_relevant_qa_deep_yellow_radius2);
            } else {
                voteBoardView.setVisibility(View.VISIBLE);
                voteBoardView.setText(CarTextUtils.emptyIfBlank(info.getCategory_name()));
                voteTagView.setBackgroundResource(R.drawable.bg_relevant_qa_deep_yellow);
            }
        }
        // zone is passed as moduleName and topicName as the zone parameter of onDetailClicked.
        itemView.setOnClickListener(v -> onDetailClicked(zone, info, position, topicName, v));

    }
}
