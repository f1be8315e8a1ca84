/*
 * Fills a topic card from a TopicDetailInfo and makes the whole card clickable. bindData picks one
 * of two layouts by whether the topic has a cover image URL, then fills the author row and the
 * read count, and finally sets a click listener whose target depends on the type argument. Each
 * click goes through reportClick, which sends the topic id and list position to EventTracker under
 * the event name the branch chooses, before the SensorsData click hook runs.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.TopicDetailsAct;
import cn.DorteMex.Activity.forum.model.BBSUsersInfoData;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ImageLoaderUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicRelevantViewHolder extends BaseViewHolder{
    private ImageView coverImage;//封面图
    private ImageView coverMengImage;
    private TextView coverTitle;
    private ImageView authorHead;//作者头像
    private TextView title;//标题
    private TextView authorName;//作者名字
    private TextView viewCount;//阅读数
    /**
     * All views are looked up once here so that every later bindData call reuses them; the title
     * gets its bold look from fake bold on its paint.
     */
    public TopicRelevantViewHolder(View itemView) {
        super(itemView);

        coverImage = (ImageView) getView(R.id.img_cover);
        coverMengImage = (ImageView) getView(R.id.img_cover_meng);
        coverTitle = (TextView) getView(R.id.tv_cover_title);
        authorHead = (ImageView) getView(R.id.img_author_head);
        title = (TextView) getView(R.id.tv_title);
        title.getPaint().setFakeBoldText(true);
        authorName = (TextView) getView(R.id.tv_author_name);
        viewCount = (TextView) getView(R.id.tv_view_count);
    }

    /**
     * A null topic returns before any view is touched, so the holder keeps whatever it showed and
     * the click listener from its previous bind.
     */
    public void bindData(final TopicDetailInfo topicDetailInfo, int index, int type) {
        if (topicDetailInfo == null) {
            return;
        }
        // With no cover URL, the title is drawn over the cover area in coverTitle instead of below
        // it, and the cover starts as the gray default; an empty title leaves coverTitle with its
        // earlier text.
        if (TextUtils.isEmpty(topicDetailInfo.getCover_image_url())){
            title.setVisibility(View.GONE);
            coverTitle.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(topicDetailInfo.getTitle())) {
                coverTitle.setText(topicDetailInfo.getTitle());
            }
            coverImage.setImageResource(R.drawable.tuhu_default_gray);
            // The two-layer cover, a background image with an overlay image on top, is loaded only
            // when cover_images exists and both of its URLs are non-empty; otherwise the overlay
            // is hidden, the gray default stays and coverTitle loses its background.
            if (topicDetailInfo.getCover_images() == null || TextUtils.isEmpty(topicDetailInfo.getCover_images().getBg_image())
                    || TextUtils.isEmpty(topicDetailInfo.getCover_images().getMeng_image())   ){
                coverMengImage.setVisibility(View.GONE);
                coverTitle.setBackground(null);
            }else {
                coverMengImage.setVisibility(View.VISIBLE);
                ImageLoaderUtil.getInstance(getContext())
                        .loadImage(topicDetailInfo.getCover_images().getBg_image(), coverImage);
                ImageLoaderUtil.getInstance(getContext())
                        .loadImage(topicDetailInfo.getCover_images().getMeng_image(), coverMengImage);
            }
        }else {
            if (!TextUtils.isEmpty(topicDetailInfo.getTitle())) {
                title.setText(topicDetailInfo.getTitle());
            } else {
                title.setText("");
            }
            title.setVisibility(View.VISIBLE);
            coverTitle.setVisibility(View.GONE);
            // Before layout the ImageView's width is 0, so 500 is passed as the width in that
            // case.
            ImageLoaderUtil.getInstance(itemView.getContext()).loadImageWithWidth(
                    R.drawable.lable_zhanwei,
                    R.drawable.lable_zhanwei,
                    topicDetailInfo.getCover_image_url(),
                    coverImage,
                    coverImage.getWidth() == 0 ? 500 : coverImage.getWidth());
            coverMengImage.setVisibility(View.GONE);
        }

        // The avatar is requested at 20 by 20 with the portrait drawable as placeholder and error
        // image; with no user, or an empty name, the avatar and name views keep their earlier
        // content.
        BBSUsersInfoData userData = topicDetailInfo.getUser();
        if (userData != null) {
            BBSUsersInfoData bbsUser = userData;
            if (bbsUser != null) {
                ImageLoaderUtil.getInstance(itemView.getContext()).loadUrlSizedWithHolder(
                        R.drawable.portrait,
                        R.drawable.portrait,
                        bbsUser.getAvatar(),
                        authorHead,
                        20,
                        20);

                if (!TextUtils.isEmpty(bbsUser.getName())) {
                    authorName.setText(bbsUser.getName());
                }
            }
        }

        // The check reads getView_count while the text shows getViewCount; with a zero count the
        // label is cleared.
        if (topicDetailInfo.getView_count() > 0) { //阅读数
            viewCount.setText("阅读数 " + topicDetailInfo.getViewCount());
        } else {
            viewCount.setText("");
        }

        // The listener is replaced on every bind, so it always uses this bind's topic, index and
        // type.
        itemView.setOnClickListener(view->{
            // Type 1 reports clickBBSRelatedTopic and opens the web URL only when links and
            // web_url are both present; the item's context is cast to Activity for this.
            if (type == 1){
                reportClick(topicDetailInfo, "clickBBSRelatedTopic", index);
                TopicDetailInfo.Links links = topicDetailInfo.getLinks();
                if (links != null && !TextUtils.isEmpty(links.getWeb_url())){
                    BBSTools.openUrl((Activity) itemView.getContext(), links.getWeb_url());
                }
            }
            else {
                // Any type other than 1 reports clickBBSTopic and opens TopicDetailsAct with the
                // id passed as a string extra named topicId.
                reportClick(topicDetailInfo, "clickBBSTopic", index);
                Intent intent = new Intent(itemView.getContext(), TopicDetailsAct.class);
                Bundle bundle = new Bundle();
                bundle.putString("topicId", topicDetailInfo.getId() + "");
                intent.putExtras(bundle);
                itemView.getContext().startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * For id 42 at index 3 the payload is {"topicId":"42","itemIndex":3}. If a put throws
     * JSONException, trackEvent is skipped and no event is sent.
     */
    public void reportClick(TopicDetailInfo topicDetailInfo, String eventName, int index) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("topicId", topicDetailInfo.getId() + "");
            jsonObject.put("itemIndex", index);
            EventTracker.getInstance().trackEvent(eventName, jsonObject);
        } catch (JSONException ignore) {
            new StringBuilder().append(eventName).append(" :").append(ignore.getMessage()).toString();
        }
    }
}
