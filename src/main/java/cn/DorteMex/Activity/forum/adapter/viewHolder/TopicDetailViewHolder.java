/*
 * Builds the body of a forum topic row in a RecyclerView. bindTopicDetail either redraws only the
 * like button from a payload or rebuilds the whole row. A full rebuild sets the product pager and
 * the like and share buttons, then fills flowView. For HTML bodies flowView gets one BBSWebView;
 * otherwise it gets one generated view per body segment (text, image, video cover or vote list).
 * Clicks go to the adapter's OnItemClickListener as an integer code plus a position and text.
 * Image taps inside the web view reach showPictures through the JavascriptInterface inner class,
 * and showPictures opens a picture viewer activity.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import cn.DorteMex.util.StringUtils;
import app.shared.util.helper.ApiHelper;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity;
import cn.DorteMex.Activity.forum.adapter.TopicDetailAdapter;
import cn.DorteMex.Activity.forum.adapter.VoteListAdapter;
import cn.DorteMex.Activity.forum.adapter.TopicDetailDelegateAdapter;
import cn.DorteMex.Activity.forum.adapter.TopicProductAdapter;
import cn.DorteMex.Activity.forum.model.TopicDetailBean;
import cn.DorteMex.Activity.forum.model.VoteBody;
import cn.DorteMex.Activity.forum.model.VoteList;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BBSWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TopicDetailViewHolder extends BaseViewHolder {
    LinearLayout flowView;
    ViewPager productPager;
    TextView zanView, weixinView, pengyouquanView;//赞，微信，朋友圈
    /**
     * Created anew on every HTML bind and added to flowView. The previous instance is dropped when
     * flowView is cleared on the next bind.
     */
    BBSWebView webView;//帖子详情
    /**
     * Holds only the adapter of the vote list built most recently, because each vote segment in a
     * bind replaces it.
     */
    VoteListAdapter voteAdapter;//投票布局adapter

    public TopicDetailViewHolder(View itemView) {
        super(itemView);
        flowView = (LinearLayout) findView(R.id.flow_view);
        productPager = (ViewPager) findView(R.id.vp_product);
        zanView = (TextView) findView(R.id.tv_zan);
        weixinView = (TextView) findView(R.id.tv_weixin);
        pengyouquanView = (TextView) findView(R.id.tv_pengyouquan);
    }

    /**
     * Converts dp to pixels with the display density and truncates toward zero. For example, 5 dp
     * at density 2.75 gives 13.75, which is returned as 13.
     */
    private int dipToPx(int num) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, num, context.getResources().getDisplayMetrics());
    }

    public LinearLayout getFlowView() {
        return flowView;
    }

    public void bindTopicDetail(final TopicDetailBean bean, final TopicDetailDelegateAdapter.OnItemClickListener listener, List payloads) {
        if (bean == null) {
            return;
        }
        // A payload other than "voteTopic" is a partial update whose first element is the new like
        // count as a String. Only the like button is redrawn, and the rest of the row stays as it
        // was last bound. A "voteTopic" payload falls through to a full rebind, as an empty
        // payload list does.
        if (!payloads.isEmpty() && !"voteTopic".equals(payloads.get(0))) {
            // Type 2 posts show an answer button instead of likes, so only types 1 and 3 react to
            // the count payload.
            if (bean.getType() == 1 || bean.getType() == 3){
                String vote_count = (String) payloads.get(0);
                // A count of "0" or an unvoted bean shows the plain icon with no text. For
                // example, payload "12" with voted 1 shows the liked icon and passes "12" to
                // ApiHelper.setConcatText.
                if ("0".equals(vote_count)||bean.getVoted()==0){
                    //未点赞
                    Drawable img = getContext().getResources().getDrawable(
                            R.drawable.zan);
                    // 这一步必须要做,否则不会显示.
                    img.setBounds(0, 0, img.getMinimumWidth(),
                            img.getMinimumHeight());
                    zanView.setCompoundDrawables(null, img, null, null);
                    zanView.setText("");
                }else {
                    //已点赞
                    Drawable img = getContext().getResources().getDrawable(
                            R.drawable.zan11);
                    // 这一步必须要做,否则不会显示.
                    img.setBounds(0, 0, img.getMinimumWidth(),
                            img.getMinimumHeight());
                    zanView.setCompoundDrawables(null, img, null, null);
                    ApiHelper.setConcatText(vote_count, "", zanView);
                }
            }
            return;
        }
        // Each full bind sets a new TopicProductAdapter, and requestLayout asks the pager to
        // measure again for the new pages.
        if (bean.getProduct_info() != null && !bean.getProduct_info().isEmpty()) {//判断是否展示顶部产品信息
            productPager.setVisibility(View.VISIBLE);
            productPager.setAdapter(new TopicProductAdapter(getActivity(), bean.getProduct_info()));
            productPager.requestLayout();
        } else {
            productPager.setVisibility(View.GONE);
        }
        if (bean.getType() == 2) {//判断帖子类型
            Drawable img = getContext().getResources().getDrawable(
                    R.drawable.btn_answer);
            // 这一步必须要做,否则不会显示.
            img.setBounds(0, 0, img.getMinimumWidth(),
                    img.getMinimumHeight());
            zanView.setCompoundDrawables(null, img, null, null);
            zanView.setText("");
        } else {
            // For non-answer posts, this step redraws the like button only when the forumuserid
            // preference is empty. Otherwise the button keeps the icon and text it already shows.
            String userId = PreferenceUtil.getString(context, "forumuserid", null, "");
            if (TextUtils.isEmpty(userId)) {
                if (bean.getVoted() == 0) {
                    Drawable img = getContext().getResources().getDrawable(
                            R.drawable.zan);
                    // 这一步必须要做,否则不会显示.
                    img.setBounds(0, 0, img.getMinimumWidth(),
                            img.getMinimumHeight());
                    zanView.setCompoundDrawables(null, img, null, null);
                    zanView.setText("");
                } else {
                    Drawable img = getContext().getResources().getDrawable(
                            R.drawable.zan11);
                    // 这一步必须要做,否则不会显示.
                    img.setBounds(0, 0, img.getMinimumWidth(),
                            img.getMinimumHeight());
                    zanView.setCompoundDrawables(null, img, null, null);
                    zanView.setText(bean.getVote_count() + "");
                }
            }
        }
        // Listeners are set again on each full bind so that they capture the current bean and
        // listener. The like button sends code 7 for answer posts (type 2) and code 3 for every
        // other type.
        zanView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    if (bean.getType() == 2) {//判断 帖子类型 为2时候为回答
                        listener.onItemClick(7, 0, "", 0);
                    } else {
                        listener.onItemClick(3, 0, "", 0);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The two share buttons send codes 1 and 2, each with position 0 and empty text.
        weixinView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                if (listener != null) {
                    listener.onItemClick(1, 0, "", 0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        pengyouquanView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                if (listener != null) {
                    listener.onItemClick(2, 0, "", 0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Clearing first keeps a recycled holder from stacking the previous topic's segments under
        // the new ones.
        if (flowView != null) {
            flowView.removeAllViews();
        }
        // A null segment list ends the bind with flowView empty. This holds even for HTML posts,
        // because the HTML check comes after this one.
        if (bean.getBody_original() == null) {
            return;
        }
        // HTML posts render getBody in a single web view instead of per-segment views, and the
        // method returns before the segment loop. Image taps in the page reach showPictures
        // through the object registered as "imglistner".
        if (bean.isShow_is_html()) {
            webView = new BBSWebView(getContext());
            webView.loadDataWithBaseURL(null, bean.getBody(), "text/html", "UTF-8", null);
            webView.addJavascriptInterface(new JavascriptInterface(), "imglistner");
            flowView.addView(webView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            return;
        }
        int bodynum = bean.getBody_original().size();
        if (bodynum == 0) {
            return;
        }
        // The video cover and its play overlay share one RelativeLayout params object. Every text,
        // image and vote view shares one paragraph params object with a 5 dp top and bottom
        // margin. Editing either instance changes all the views that use it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams layoutParams_paragraph = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_paragraph.setMargins(0, dipToPx(5), 0, dipToPx(5));
        // Each counter gives an image, video or vote a 1-based ordinal among segments of its own
        // kind, separate from its index in the segment list.
        int imagenum = 0;
        int voteNum = 0;
        int videoNum = 0;
        // Segments whose type is null or not one of the four handled strings add no view.
        for (int i = 0; i < bodynum; i++) {
            if (bean.getBody_original().get(i).getType() != null && "string".equals(bean.getBody_original().get(i).getType())) {
                TextView t = new TextView(context);
                t.setText("" + bean.getBody_original().get(i).getContent());
                t.setTextColor(Color.parseColor("" + ""));
                t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                t.setLayoutParams(layoutParams_paragraph);
                t.setLineSpacing(2, 1.3f);
                flowView.addView(t);
            } else if (bean.getBody_original().get(i).getType() != null && "image".equals(bean.getBody_original().get(i).getType())) {
                imagenum++;
                final ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(layoutParams_paragraph);
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                imageView.setAdjustViewBounds(true);
                imageView.setClickable(true);
                // Num is copied so that the click handler reports this image's ordinal. For
                // example, segments text, image, text, image make the second image send code 4
                // with position 2.
                int Num = imagenum;
                ImageLoaderUtil.with(getContext()).loader().loadImage(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, bean.getBody_original().get(i).getContent(), imageView, 500);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(4, Num, "", 0);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                flowView.addView(imageView);
                // When the description is not blank after trimming, it is shown as a caption right
                // below the image.
                if (bean.getBody_original().get(i).getDescription() != null && !TextUtils.isEmpty(bean.getBody_original().get(i).getDescription().trim())) {
                    TextView t = new TextView(context);
                    t.setText("" + bean.getBody_original().get(i).getDescription());
                    t.setTextColor(Color.parseColor("" + ""));
                    t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    t.setPadding(dipToPx(10), 0, dipToPx(10), dipToPx(10));
                    t.setLayoutParams(layoutParams_paragraph);
                    t.setLineSpacing(2, 1.2f);
                    flowView.addView(t);
                }
            } else if (bean.getBody_original().get(i).getType() != null && "video".equals(bean.getBody_original().get(i).getType())) {
                // For video segments, the description field is used as the cover image URL, and an
                // empty description falls back to the placeholder drawable. The content field is
                // what the click later passes to the listener as text.
                videoNum++;
                RelativeLayout relativeLayout = new RelativeLayout(context);
                final ImageView videoFirstImageView = new ImageView(context);
                videoFirstImageView.setLayoutParams(layoutParams);
                videoFirstImageView.setScaleType(ImageView.ScaleType.FIT_START);
                videoFirstImageView.setAdjustViewBounds(true);
                videoFirstImageView.setClickable(true);
                int position = videoNum;
                if (TextUtils.isEmpty(bean.getBody_original().get(i).getDescription())) {
                    videoFirstImageView.setImageResource(R.drawable.lable_zhanwei);
                } else {
                    ImageLoaderUtil.with(context).loader().loadImageWithPlaceholders(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, bean.getBody_original().get(i).getDescription(), videoFirstImageView);
                }
                // j keeps the segment index so that a later tap reads this segment's content. The
                // callback is code 6 with the video's ordinal.
                final int j = i;
                videoFirstImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(6, position, bean.getBody_original().get(j).getContent(), 0);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // This icon is centred over the cover because both sit in the same RelativeLayout,
                // which draws the last child added on top.
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageResource(R.drawable.broadcast);
                relativeLayout.addView(videoFirstImageView);
                relativeLayout.addView(imageView);
                flowView.addView(relativeLayout);
            } else if (bean.getBody_original().get(i).getType() != null && "vote".equals(bean.getBody_original().get(i).getType())) {
                VoteBody vote_body = bean.getBody_original().get(i).getVote_body();
                // A vote segment without content adds no view and does not advance voteNum.
                if (vote_body != null && vote_body.getVote_content() != null) {
                    voteNum++;
                    XRecyclerView xRecyclerView = new XRecyclerView(context);
                    xRecyclerView.setPullRefreshEnabled(false);
                    // The vote adapter's callbacks are passed through unchanged to the row
                    // listener.
                    voteAdapter = new VoteListAdapter(getActivity(), (start, count, text, flag) -> {
                        if (listener != null) listener.onItemClick(start, count, text, flag);
                    }, bean.getVote_question_num());
                    voteAdapter.setFooterEnabled(false);
                    xRecyclerView.setAdapter(voteAdapter);
                    xRecyclerView.setNestedScrollingEnabled(false);
                    xRecyclerView.setItemAnimator((RecyclerView.ItemAnimator) null);
                    xRecyclerView.setLayoutParams(layoutParams_paragraph);
                    List<VoteList> vote_content = new ArrayList<>();
                    // An entry with id 1111111 goes before the options only when the post has more
                    // than one question. The id 8888888 entry follows only the vote whose ordinal
                    // equals vote_question_num. For example, with 2 questions the first list is
                    // [1111111, options] and the second is [1111111, options, 8888888].
                    if (bean.getVote_question_num() > 1) {
                        VoteList vote1 = new VoteList(1111111, "");
                        vote_content.add(vote1);
                    }
                    vote_content.addAll(vote_body.getVote_content());
                    if (voteNum == bean.getVote_question_num()) {//最后一个投票问题后面添加特殊标记
                        vote_content.add(new VoteList(8888888, ""));
                    }
                    voteAdapter.setData(vote_content);
                    voteAdapter.setVote(vote_body);
                    flowView.addView(xRecyclerView);
                }
            }
        }
    }

    public class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void onImageClick(String[] imgs, int clickId) {//网页中点击图片时调用，clickId为被点击图片的位置
            showPictures(Arrays.asList(imgs), clickId);
        }
    }

    /**
     * Wraps each URL in a CommentPictureBeen and opens CheckAndDeletePicturesActivity at clickId
     * with deletion disabled. The list is sent as a Serializable extra, so it must stay a
     * serializable type such as this ArrayList.
     */
    private void showPictures(List<String> showImgs, int clickId) {
        List<CommentPictureBeen> list = new ArrayList<>();
        for (int i = 0; i < showImgs.size(); i++) {
            CommentPictureBeen pictureBean = new CommentPictureBeen();
            pictureBean.setPicture(showImgs.get(i));
            list.add(pictureBean);
        }
        Intent i = new Intent(getContext(), CheckAndDeletePicturesActivity.class);
        i.putExtra("pictureList", (java.io.Serializable) list);
        i.putExtra("position", clickId);
        i.putExtra("imageNum", showImgs.size());
        i.putExtra("intotype", "FOUND");
        i.putExtra("canDeleteOrNot", false);
        i.putExtra("from", "forum");
        getContext().startActivity(i);
        // This runs right after startActivity so that the slide transition applies to this launch.
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
