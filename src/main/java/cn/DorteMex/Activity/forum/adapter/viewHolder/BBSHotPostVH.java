/*
 * Binds one hot post row: title, board name, a count label and up to three images, then routes a
 * tap. Read state comes from VoteUtil: setTitleColor draws viewed posts gray and stores the color
 * id in the title's tag, and the click handler reads that tag to decide whether to mark the post
 * read and notify the adapter listener. Type 9 posts open their web URL in a web view; all others
 * open the topic detail screen, each tap sending a tracking event built by trackClick.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import java.lang.StringBuilder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.impl.AdapterClickInterface;
import cn.DorteMex.Activity.Found.util.VoteUtil;
import cn.DorteMex.Activity.forum.TopicDetailsAct;
import cn.DorteMex.Activity.forum.model.TopicDetailBean;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.TuHuLog;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * @description:热门帖子
 */
public class BBSHotPostVH extends BaseViewHolder {

    private TextView titleView;
    private TextView nameView;
    private TextView viewCountView;
    private LinearLayout imagesLayout;
    /**
     * Set on every bind and read by the click handler, so it holds the post last bound to this
     * holder.
     */
    private int postId;

    public BBSHotPostVH(View itemView) {
        super(itemView);

        titleView = (TextView) findView(R.id.tv_title);
        nameView = (TextView) findView(R.id.tv_name);
        viewCountView = (TextView) findView(R.id.tv_view_count);
        imagesLayout = (LinearLayout) findView(R.id.bbs_three_images);
    }

    public void bindData(final TopicDetailBean topic, final AdapterClickInterface clickListener,final int position) {
        if (topic == null) return;
        postId = topic.getId();
        // A post already saved as read gets gray_99, which also keeps the click handler from
        // saving it again.
        if (VoteUtil.hasBbsPost("" + postId)) {
            setTitleColor(R.color.gray_99);
        } else {
            setTitleColor(R.color.gray_33);
        }
        titleView.getPaint().setFakeBoldText(true);
        titleView.setText(topic.getTitle());

        // Type 2 shows count with an answers suffix, type 9 shows view_count with a reads suffix,
        // any other type shows count with a replies suffix; e.g. type 2 with count 5 gives "5回答".
        if (topic.getType() == 2) {
            viewCountView.setText(topic.getCount() + "回答");
        } else if (topic.getType() == 9) {
            viewCountView.setText(topic.getView_count() + "阅读");
        } else {
            viewCountView.setText(topic.getCount() + "回帖");
        }
        List<String> imgUrl = topic.getImage_urls();
        // The type test is true for every type, so images show whenever the URL list is non-empty.
        if (imgUrl != null && !imgUrl.isEmpty() && (topic.getType() == 9 || topic.getType() != 9)) {
            imagesLayout.setVisibility(View.VISIBLE);
            // Clears image views left from a previous bind before adding new ones.
            imagesLayout.removeAllViews();
            int margin = DensityUtils.dp2px(getActivity(), 6);
            int imageCount = 0;
            // The count is capped at three: five URLs give 3, two give 2.
            if (imgUrl.size() >= 3) {
                imageCount = 3;
            } else {
                imageCount = imgUrl.size();
            }
            // 根据图片数量设置图片区域高度
            if (imageCount == 3) {
                setViewSize(imagesLayout, 0, 92);
            } else {
                setViewSize(imagesLayout, 0, 132);
            }

            // With one or two URLs only the first is shown, as a single view filling the row at
            // the taller height.
            if (imageCount < 3 && imageCount > 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                ImageView images = new ImageView(context);
                images.setLayoutParams(params);
                images.setScaleType(ImageView.ScaleType.CENTER_CROP);
                images.setClickable(false);
                String url = imgUrl.get(0) + "";
                // When the first URL contains this exact processing segment, it is swapped for the
                // other segment before loading.
                if (url.contains("ws/0.35|imageView2/2/w/500/h/500/q/100")) {
                    url = url.replace("ws/0.35|imageView2/2/w/500/h/500/q/100", "ws/0.30|imageView2/2/w/500/h/500/q/100/format/webp");
                }
                ImageLoaderUtil.getInstance(getActivity()).withDefaultOptions().loadImage(R.drawable.lable_zhanwei, url, images);
                imagesLayout.addView(images);
            } else {
                for (int i = 0; i < imageCount; i++) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    // Equal-weight views with a right margin on all but the last: with three
                    // images, views 0 and 1 get the 6dp gap and view 2 none.
                    if (imageCount - 1 != i) {
                        params.setMargins(0, 0, margin, 0);
                    }
                    ImageView images = new ImageView(context);
                    images.setLayoutParams(params);
                    images.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    images.setClickable(false);
                    ImageLoaderUtil.getInstance(getActivity()).withDefaultOptions().loadImage(R.drawable.lable_zhanwei, imgUrl.get(i)

                            , images);
                    imagesLayout.addView(images);
                }
            }
        } else {
            imagesLayout.setVisibility(View.GONE);
        }

        // The board name is shown when present; otherwise the view is cleared so no text from a
        // previously bound post remains.
        if (topic.getCategory() != null && topic.getCategory().getBbsPlate() != null && !TextUtils.isEmpty(topic.getCategory().getBbsPlate().getName())) {
            nameView.setText(topic.getCategory().getBbsPlate().getName());
        } else {
            nameView.setText("");
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The tag holds the color id from setTitleColor; only a title not yet gray marks
                // the post read and calls onItemClick with this position.
                if (titleView.getTag() != null) {
                    int colorId = (int) titleView.getTag();
                    if (colorId != R.color.gray_99) {
                        VoteUtil.saveBbsPost("" + postId);
                        if (clickListener != null) clickListener.onItemClick(position);
                    }
                }
                // A type 9 post without a non-empty web URL opens nothing on tap.
                if (topic.getType() == 9) {
                    if (topic.getLinks() != null && !TextUtils.isEmpty(topic.getLinks().getWeb_url())) {
                        String url = topic.getLinks().getWeb_url();
                        trackClick(9, url, position);
                        Intent intent = new Intent(getActivity(), AutomotiveProductsWebViewUI.class);
                        // A URL containing navHidden=1 also passes navHidden and navColor as 1 to
                        // the web view.
                        if (url.contains("navHidden=1")) {
                            intent.putExtra("navHidden", 1);
                            intent.putExtra("navColor", 1);
                        }
                        intent.putExtra("Url", url);
                        getActivity().startActivity(intent);
                    }
                } else {
                    trackClick(1, postId + "", position);
                    Intent i = new Intent(getActivity(), TopicDetailsAct.class);
                    Bundle b = new Bundle();
                    b.putString("topicId", "" + postId);
                    i.putExtras(b);
                    getActivity().startActivity(i);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The resource id is kept in the tag because the click handler compares against it later.
     */
    private void setTitleColor(int colorId) {
        titleView.setTextColor(getActivity().getResources().getColor(colorId));
        titleView.setTag(colorId);
    }

    /**
     * 埋点
     */
    private void trackClick(int type, String sidData, int index) {
        // Type 1 records a topic with its id; any other type records an article with its URL;
        // index is always stored as text. E.g. trackClick(1, "42", 3) sends type "topic", topicId
        // "42" and index "3".
        JSONObject entity = new JSONObject();
        try {
            if (type == 1) {
                entity.put("type", "topic");
                entity.put("topicId", "" + sidData);
            } else {
                entity.put("type", "article");
                entity.put("url", "" + sidData);
            }
            entity.put("index", "" + index);
        } catch (JSONException e) {
            new StringBuilder("find_forum_hot_list_click :").append(e.getMessage()).toString();
        }
        // The event is sent even if building the entity failed, carrying whatever entries were
        // added before the failure.
        TuHuLog.getInstance().trackEvent(context, BaseActivity.PreviousClassName, "BBSAct", "find_forum_hot_list_click", entity.toString());
    }

}
