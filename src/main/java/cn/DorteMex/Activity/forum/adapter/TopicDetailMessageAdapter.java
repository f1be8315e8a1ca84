/*
 * Renders the body of a forum topic as one section of a vlayout DelegateAdapter, turning a mixed
 * list of items into typed rows. setData fills topicData, or replaces it with the lone topic when
 * that topic is blocked. getItemViewType maps each item's class and type string to a numeric view
 * type, onCreateViewHolder turns that number into a holder and layout, and onBindViewHolder
 * dispatches again on the holder's class to cast the item and bind it. Setters such as
 * setVote_question_num, setStatus, setCurrentVote and setVoteOperation store state that is read
 * during binding, so they only take effect on the next bind. Vote holders are gathered in
 * viewHolder so getAdapterList can collect every answer, and the HTML row registers a JavaScript
 * bridge that opens tapped images in a picture viewer.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity;
import cn.DorteMex.Activity.forum.adapter.TopicProductAdapter;
import cn.DorteMex.Activity.forum.adapter.viewHolder.ADViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.VoteGridViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.VoteVerticalViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BaseTopicDetailViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TextViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TitleViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicBannerOneViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicBannerTwoViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicBlockViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicCircleLabelViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicLineViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicSubjectViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.VoteButtopnViewHolder;
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BBSVoteQuestionInfo;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.BodyOriginalLimit;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.Activity.forum.model.VoteBody;
import cn.DorteMex.Activity.forum.model.VoteList;
import cn.DorteMex.Activity.forum.model.VotePostBody;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.ForumTrackingUtil;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BBSWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.util.DisplayUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listener.ItemClickListener;

public class TopicDetailMessageAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Raw, mixed-type list of rows: BodyOriginal blocks, TopicDetailInfo, BBSVoteQuestionInfo and
     * plain Lists. Each row's class decides its view type, so an item's class and the cast in
     * onBindViewHolder must agree.
     */
    private List topicData = new ArrayList();
    private TopicDetailInfo topicDetailInfo;
    /**
     * When true, every row that is not a type-101 or blocked TopicDetailInfo gets view type 15,
     * which onCreateViewHolder turns into the whole-topic WebViewHolder.
     */
    private boolean isShowHtml = false;
    private BodyOriginalLimit bodyOriginalLimit;
    private int orientation;
    private int show_current_votes;
    private String vote_operation;
    private int status;
    /**
     * Number of vote questions in the topic, read when a VoteViewHolder binds to decide whether
     * the leading and trailing marker items are added.
     */
    private int vote_question_num = 0;
    /**
     * Every VoteViewHolder this adapter has created or bound, in that order; getAdapterList walks
     * it to build the vote submission, so it must hold only VoteViewHolder instances.
     */
    private List<RecyclerView.ViewHolder> viewHolder = new ArrayList<>();
    private ItemClickListener mOnItemClickListener;
    /**
     * When false, getItemCount reports zero and the section disappears while topicData is kept.
     */
    private boolean show = true;
    /**
     * Passed to TextViewHolder and TitleViewHolder on bind; stays -1 when the one-argument
     * constructor is used.
     */
    private int type = -1;
    private int strLength;
    private String pageUrl;

    /**
     * Hides or restores all rows without touching the data and redraws at once.
     */
    public void showView(boolean isShow) {
        this.show = isShow;
        notifyDataSetChanged();
    }

    /**
     * Leaves topicDetailInfo and pageUrl null and type at -1, so setData never takes the blocked
     * path and circle label rows get a null page URL.
     */
    public TopicDetailMessageAdapter(Context context) {
        this.context = context;
    }

    public TopicDetailMessageAdapter(Context context, int type, TopicDetailInfo topicDetailInfo, String pageUrl) {
        this.context = context;
        this.topicDetailInfo = topicDetailInfo;
        this.type = type;
        this.pageUrl = pageUrl;
    }

    public void setVote_question_num(int vote_question_num) {

        this.vote_question_num = vote_question_num;
    }

    /**
     * Checks run in a fixed order: type-101 and blocked TopicDetailInfo rows win even in HTML
     * mode; then the HTML flag; then the BodyOriginal type string, where an unknown type falls to
     * 18 (time row); then non-empty Lists by the class of their first element. A
     * BBSVoteQuestionInfo with lengthways_show 0 gives 20 (vertical), any other value 21 (grid),
     * and everything left, empty Lists included, gives 16, which binds as an ad row.
     */
    @Override
    public int getItemViewType(int position) {
        if (topicData.get(position) instanceof TopicDetailInfo && ((TopicDetailInfo) topicData.get(position)).getType() == 101) {
            return 302;
        }
        if (topicData.get(position) instanceof TopicDetailInfo && ((TopicDetailInfo) topicData.get(position)).getIs_blocked()) {
            return 31;
        }
        if (isShowHtml) {
            return 15;
        }
        if (topicData.get(position) instanceof BodyOriginal) {
            BodyOriginal bodyInfo = (BodyOriginal) topicData.get(position);
            if (TextUtils.equals("title", bodyInfo.getType())) {
                return 17;
            }
            if (TextUtils.equals("string", bodyInfo.getType())) {
                return 11;
            }
            if (TextUtils.equals("image", bodyInfo.getType())) {
                return 12;
            }
            if (TextUtils.equals("video", bodyInfo.getType())) {
                return 13;
            }
            if (TextUtils.equals("vote", bodyInfo.getType())) {
                return 14;
            }
            if (TextUtils.equals("voteButton", bodyInfo.getType())) {
                return 23;
            }
            if (TextUtils.equals("banner_one", bodyInfo.getType())) {
                return 32;
            }
            if (TextUtils.equals("banner_two", bodyInfo.getType())) {
                return 33;
            }
            return 18;
        } else if (topicData.get(position) instanceof List && !((List) topicData.get(position)).isEmpty() && ((List) topicData.get(position)).get(0) instanceof BBSQuickTab) {
            return 19;
        } else if (topicData.get(position) instanceof List && !((List) topicData.get(position)).isEmpty() && ((List) topicData.get(position)).get(0) instanceof BBSCircleDetailData) {
            return 301;
        } else if (topicData.get(position) instanceof BBSVoteQuestionInfo) {
            if (((BBSVoteQuestionInfo) topicData.get(position)).getLengthways_show() == 0) {
                return 20;
            } else {
                return 21;
            }
        }
        return 16;
    }

    public class TimeViewHolder extends BaseTopicDetailViewHolder {
        private TextView tv_time;
        private TextView tv_view_num;

        public TimeViewHolder(View itemView) {
            super(itemView);
            // The time view id comes from a different R class than the view-count id, so the two
            // ids resolve against different resource packages.
            tv_time = itemView.findViewById(cn.dortemex.kf.R.id.tv_time);
            tv_view_num = itemView.findViewById(R.id.tv_view_num);
        }

        public void setData(BodyOriginal reason) {
            // The formatted creation time is followed directly by whatever getPubLocation returns
            // for the publish position, with no separator added here.
            tv_time.setText(reason.getCreated_at_format() + getPubLocation(reason.getPublish_position()));
            // A count of exactly "0" blanks the text; any other value, null included, is shown
            // with the read-count suffix appended.
            tv_view_num.setText("0".equals(reason.getViewCount()) ? "" : (reason.getViewCount() + "人 阅读"));
        }
    }

    public class VideoViewHolder extends BaseViewHolder {

        private ImageView mVideoCover;

        public VideoViewHolder(View itemView) {
            super(itemView);
            mVideoCover = itemView.findViewById(R.id.video_cover);
        }

        /**
         * Sizes the cover to the screen width minus 40dp and derives the height from the image's
         * own ratio, clamped to 100dp..466dp. With a 1000px width and a 1600x900 cover the ratio
         * is about 1.78, so the height is about 562px; a missing URL or an unparsed size keeps the
         * 100dp minimum.
         */
        public void setData(BodyOriginal bean) {
            int maxWidth = ScreenUtil.getScreenWidth(itemView.getContext()) - DisplayUtil.dpToPxStatic(40.0F);
            int minHeight = DisplayUtil.dpToPx(itemView.getContext(), 100.0F);
            int maxHeigth = DisplayUtil.dpToPx(itemView.getContext(), 466.0F);
            float width = maxWidth;

            float height = minHeight;
            if (!TextUtils.isEmpty(bean.getCover_image_url())){
                int[] bitSize = GlideImageLoader.withContext(itemView.getContext()).parseImageSize(bean.getCover_image_url());
                int imageWidth = bitSize[0];
                int imageHeight = bitSize[1];
                if (imageWidth > 0 && imageHeight > 0){
                    float imageRatio = (imageWidth * 1.0f / imageHeight);
                    // The max with minHeight stops very wide images from collapsing and the min
                    // with maxHeigth stops tall ones from filling the screen.
                    height = Math.min(Math.max(width / imageRatio,minHeight),maxHeigth);
                }
            }

            ViewGroup.LayoutParams llp = mVideoCover.getLayoutParams();
            llp.width = (int) width;
            llp.height = (int) height;
            mVideoCover.setLayoutParams(llp);

            GlideImageLoader.withActivity(getActivity())
                    .loadPlaceholderResource(cn.dortemex.kf.R.drawable.lable_zhanwei, bean.getCover_image_url(), mVideoCover);
            final int imgposition = bean.getImgposition();
            // A tap on the cover only forwards code 4 with the item's image position; playback is
            // left to the listener.
            mVideoCover.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.itemOnClick(4, imgposition, "", -1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    public class ImageViewHolder extends BaseViewHolder {
        private ImageView img;
        private RelativeLayout ll_img;
        private int position = 0;
        private TextView tv_img_describe;
        private RelativeLayout layout_img_describe;
        public int imgWidth;
        public int imgHeight;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ll_img = itemView.findViewById(cn.dortemex.kf.R.id.ll_img);
            img = itemView.findViewById(cn.dortemex.kf.R.id.img);
            layout_img_describe = itemView.findViewById(R.id.layout_img_describe);
            tv_img_describe = itemView.findViewById(R.id.tv_img_describe);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Sets the row's top padding from the item's marginTop, or 12dp when it is zero or less,
         * then sizes the image to the screen width minus 40dp before loading it with rounded
         * 8-unit corners.
         */
        public void setData(BodyOriginal originaList) {
            float padding = originaList.getMarginTop() > 0 ? originaList.getMarginTop() : 12;
            ll_img.setPadding(0, DisplayUtil.dpToPx(context, padding), 0, 0);
            imgWidth = ScreenUtil.getScreenWidth(itemView.getContext()) - DisplayUtil.dpToPxStatic(40.0F);
            int[] bitSize = GlideImageLoader.withContext(itemView.getContext()).parseImageSize(originaList.getContent());
            int bitWidth = bitSize[0];
            int bitHeight = bitSize[1];
            if (bitWidth > 0 && bitHeight > 0){
                // Integer math keeps the image's aspect ratio: a 1000px width with an 800x600
                // image gives 1000 * 600 / 800 = 750px. imgWidth and imgHeight are public, so they
                // stay readable after the bind.
                imgHeight = imgWidth * bitHeight / bitWidth;
                ViewGroup.LayoutParams l = img.getLayoutParams();
                l.width = imgWidth;
                l.height = imgHeight;
                img.setLayoutParams(l);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideImageLoader.createForContext(itemView.getContext())
                        .setLowQualityMode(true)
                        .loadRoundedWithCorner(cn.dortemex.kf.R.drawable.lable_zhanwei, cn.dortemex.kf.R.drawable.lable_zhanwei,
                                originaList.getContent(), img, imgWidth, imgHeight, 8.0F, GlideRoundTransform.CornerType.ALL);
            }else {
                // With an unknown size the view uses 4:3, so a 1000px width gives 750px. imgHeight
                // is set to that height for the load below.
                int height = imgHeight = imgWidth * 3 / 4;
                ViewGroup.LayoutParams l = img.getLayoutParams();
                l.width = imgWidth;
                l.height = height;
                img.setLayoutParams(l);
                // A blank URL shows the placeholder centre-cropped and starts no load.
                if (TextUtil.isBlankText(originaList.getContent())) {
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    img.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei);
                } else {
                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                    GlideImageLoader.createForContext(itemView.getContext())
                            .setLowQualityMode(true)
                            .loadRoundedWithCorner(cn.dortemex.kf.R.drawable.lable_zhanwei, cn.dortemex.kf.R.drawable.lable_zhanwei,
                                    originaList.getContent(), img, imgWidth, imgHeight, 8.0F, GlideRoundTransform.CornerType.ALL);
                }
            }
            final int imgposition = originaList.getImgposition();
            // jumpUrl is preferred and the route is the fallback; the result decides both the
            // impression tracking below and what a tap does.
            final String JumpUrl = TextUtils.isEmpty(originaList.getJumpUrl()) ? originaList.getRoute() : originaList.getJumpUrl();
            if (!TextUtils.isEmpty(JumpUrl)) {
                // The impression is reported on every bind, so scrolling the row out and back in
                // reports it again.
                ForumTrackingUtil.trackImageShow(String.valueOf(originaList.getId()), JumpUrl);
            }
            img.setOnClickListener(v -> {
                // Images without a link forward code 4 with the image position to the listener;
                // linked images open the link and report a click instead.
                if (TextUtils.isEmpty(JumpUrl)) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.itemOnClick(4, imgposition, "", -1);
                    }
                } else {
                    BBSTools.openUrl(getActivity(), JumpUrl);
                    ForumTrackingUtil.trackImageClick(String.valueOf(originaList.getId()), JumpUrl);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // The caption block is hidden when the annotation is empty and shown with the
            // annotation text otherwise.
            if (TextUtils.isEmpty(originaList.getAnnotation())){
                layout_img_describe.setVisibility(View.GONE);
            }else {
                layout_img_describe.setVisibility(View.VISIBLE);
                tv_img_describe.setText(originaList.getAnnotation());
            }
        }
    }

    public class WebViewHolder extends BaseTopicDetailViewHolder {
        private BBSWebView webView;
        private TextView icon_topic_title_ask;
        private THDesignTextView tv_topic_title;
        private RelativeLayout layout_topic_title;
        private ViewPager vp_product;
        private TextView tv_time;
        private TextView tv_view_num;

        public WebViewHolder(View itemView) {
            super(itemView);
            webView = itemView.findViewById(R.id.webView);
            layout_topic_title = itemView.findViewById(R.id.layout_topic_title);
            icon_topic_title_ask = itemView.findViewById(R.id.icon_topic_title_ask);
            tv_topic_title = itemView.findViewById(R.id.tv_topic_title);
            tv_topic_title.getPaint().setFakeBoldText(true);
            tv_topic_title.setLineHeightDp(24);
            vp_product = itemView.findViewById(R.id.vp_product);
            tv_time = itemView.findViewById(cn.dortemex.kf.R.id.tv_time);
            tv_view_num = itemView.findViewById(R.id.tv_view_num);

            // The bridge is registered once per holder under the name "imglistner"; page scripts
            // call showImages on it, which leads to jumpToCheckPicture.
            webView.addJavascriptInterface(new ImageListener(), "imglistner");

        }


        /**
         * Loads the topic's HTML body with no base URL, then fills the title, the product pager
         * and the time and read-count line from the same TopicDetailInfo.
         */
        public void setData(TopicDetailInfo originaList) {

            WebView webView = this.webView;
            String data = originaList.getBody();
            JSHookAop.loadDataWithBaseURL(webView, null, data, "text/html", "UTF-8", null);
            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

            if (TextUtils.isEmpty(originaList.getTitle())) {
                layout_topic_title.setVisibility(View.GONE);
                tv_topic_title.setVisibility(View.GONE);
            } else {
                layout_topic_title.setVisibility(View.VISIBLE);
                tv_topic_title.setVisibility(View.VISIBLE);
                // Type 2 shows the ask icon and prefixes the title with five spaces; every other
                // type hides the icon and shows the title as is.
                if (2 == originaList.getType()) {
                    icon_topic_title_ask.setVisibility(View.VISIBLE);

                    StringBuilder titleBuilder = new StringBuilder("     ").append(originaList.getTitle());
                    tv_topic_title.setText(titleBuilder.toString());
                } else {
                    icon_topic_title_ask.setVisibility(View.GONE);
                    tv_topic_title.setText(originaList.getTitle());
                }

            }

            // Products, shops, used cars and services are merged in that order into one list that
            // backs the pager's pages and the page-change tracking below.
            final List<TopicProductInfo> productAndServicesInfoList = new ArrayList<>();
            if (originaList.getProduct_info() != null && !originaList.getProduct_info().isEmpty()) {
                productAndServicesInfoList.addAll(originaList.getProduct_info());
            }
            if (originaList.getShop_info() != null && !originaList.getShop_info().isEmpty()) {
                productAndServicesInfoList.addAll(originaList.getShop_info());
            }
            if (originaList.getUsed_car_info() != null && !originaList.getUsed_car_info().isEmpty()) {
                productAndServicesInfoList.addAll(originaList.getUsed_car_info());
            }
            if (originaList.getServices() != null && !originaList.getServices().isEmpty()) {
                productAndServicesInfoList.addAll(originaList.getServices());
            }
            if (productAndServicesInfoList.isEmpty()) {
                vp_product.setVisibility(View.GONE);
            } else {
                vp_product.setVisibility(View.VISIBLE);
                vp_product.setAdapter(new TopicProductAdapter(getActivity(), productAndServicesInfoList));
                // Old listeners are cleared first because the pager is reused across binds;
                // without this each rebind would add another listener and report every page change
                // once per bind.
                vp_product.clearOnPageChangeListeners();
                vp_product.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // A page with a route is reported by route; otherwise a non-zero shop id
                        // is reported instead, and a page with neither is not reported.
                        if (!TextUtils.isEmpty(productAndServicesInfoList.get(position).getRoute())) {//滑动埋点
                            TrackUtil.reportBannerShow("", "bbs_topic_card", productAndServicesInfoList.get(position).getRoute(), "", "/bbs/topic", position);
                        } else if (productAndServicesInfoList.get(position).getShop_id() != 0) {
                            TrackUtil.reportBannerShow(productAndServicesInfoList.get(position).getShop_id() + "", "bbs_topic_card", "", "", "/bbs/topic", position);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
            tv_time.setText(originaList.getCreated_at_format() + getPubLocation(originaList.getPublish_position()));
            tv_view_num.setText("0".equals(originaList.getViewCount()) ? "" : (originaList.getViewCount() + "人 阅读"));
        }
    }

    /**
     * Holds one vote question as a nested list. A new VoteListAdapter is built on every bind, so
     * selections live only in the current adapter.
     */
    public class VoteViewHolder extends BaseViewHolder {
        private RecyclerView recycler;
        /**
         * Public and rebuilt on every bind; stays null if the first bind returned early for a
         * missing vote body, and getAdapterList skips such holders.
         */
        public VoteListAdapter voteAdapter;

        public VoteViewHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(cn.dortemex.kf.R.id.recycler);
        }

        public void setData(BodyOriginal originaList) {
            VoteBody voteBody = originaList.getVote_body();
            // Items without a vote body or vote content leave the row as it was and build no new
            // adapter.
            if (voteBody == null || voteBody.getVote_content() == null) {
                return;
            }
            recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            recycler.setHasFixedSize(true);
            // vote_question_num is read here at bind time, so setVote_question_num must be called
            // before the data is set or refreshed.
            voteAdapter = new VoteListAdapter(getActivity(), mOnItemClickListener, vote_question_num);
            voteAdapter.setFooterEnabled(false);
            recycler.setAdapter(voteAdapter);
            recycler.setNestedScrollingEnabled(false);
            recycler.setItemAnimator(null);
            List<VoteList> voteLists = new ArrayList<>();
            // marker item placed before the options when there are several questions
            if (vote_question_num > 1)
                voteLists.add(new VoteList(1111111, ""));
            voteLists.addAll(voteBody.getVote_content());
            // marker item placed after the options of the last question
            if (originaList.getVotePosition() == vote_question_num)
                voteLists.add(new VoteList(8888888, ""));
            voteAdapter.addData((List) voteLists);
            voteAdapter.setVote(voteBody);
        }

        public VoteListAdapter getAdapter() {
            return voteAdapter;
        }
    }

    @Override
    public int getItemCount() {
        // topicData stays intact while hidden, so showView(true) brings back the same rows.
        if (show) {
            return topicData.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder's class rather than on the view type, so each branch's cast
        // relies on getItemViewType having given this position the matching type.
        if (holder instanceof TopicBlockViewHolder) {
            ((TopicBlockViewHolder) holder).setData(((TopicDetailInfo) topicData.get(position)));
        } else if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).setData((BodyOriginal) topicData.get(position), bodyOriginalLimit, type);
        } else if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).setData((BodyOriginal) topicData.get(position));
        } else if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).setData((BodyOriginal) topicData.get(position));
        } else if (holder instanceof WebViewHolder) {
            ((WebViewHolder) holder).setData((TopicDetailInfo) topicData.get(position));
        } else if (holder instanceof VoteViewHolder) {
            ((VoteViewHolder) holder).setData((BodyOriginal) topicData.get(position));
            // The holder is recorded again here because setData clears viewHolder while reused
            // holders survive; the contains check keeps one entry per holder.
            if (!viewHolder.contains(holder)) {
                viewHolder.add(holder);
            }
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).setData((BodyOriginal) topicData.get(position), type);
        } else if (holder instanceof TopicBannerOneViewHolder) {
            ((TopicBannerOneViewHolder) holder).setData((BodyOriginal) topicData.get(position), topicDetailInfo == null ? null : Integer.valueOf(topicDetailInfo.getId()), position);
        } else if (holder instanceof TopicBannerTwoViewHolder) {
            ((TopicBannerTwoViewHolder) holder).setData((BodyOriginal) topicData.get(position), topicDetailInfo);
        } else if (holder instanceof TimeViewHolder) {
            ((TimeViewHolder) holder).setData((BodyOriginal) topicData.get(position));
        } else if (holder instanceof ADViewHolder) {
            ((ADViewHolder) holder).setData((List) topicData.get(position));
        } else if (holder instanceof TopicSubjectViewHolder) {
            ((TopicSubjectViewHolder) holder).bind((List) topicData.get(position));
        } else if (holder instanceof TopicCircleLabelViewHolder) {
            ((TopicCircleLabelViewHolder) holder).setData((List) topicData.get(position));
        } else if (holder instanceof VoteVerticalViewHolder) {
            ((VoteVerticalViewHolder) holder).setPosition(show_current_votes);
            ((VoteVerticalViewHolder) holder).setSourceId(vote_operation);
            ((VoteVerticalViewHolder) holder).setSourceType(status);
            ((VoteVerticalViewHolder) holder).bindQuestion((BBSVoteQuestionInfo) topicData.get(position));
        } else if (holder instanceof VoteGridViewHolder) {
            ((VoteGridViewHolder) holder).setPosition(show_current_votes);
            ((VoteGridViewHolder) holder).setSourceId(vote_operation);
            ((VoteGridViewHolder) holder).setSourceType(status);
            ((VoteGridViewHolder) holder).bindQuestion((BBSVoteQuestionInfo) topicData.get(position));
        } else if (holder instanceof VoteButtopnViewHolder) {
            ((VoteButtopnViewHolder) holder).setVoteState(status);
            ((VoteButtopnViewHolder) holder).bind((BodyOriginal) topicData.get(position));
            ((VoteButtopnViewHolder) holder).setListener(mOnItemClickListener);
        } else if (holder instanceof TopicLineViewHolder) {
            ((TopicLineViewHolder) holder).bindData();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Rows are stacked in one vertical column inside the vlayout section.
        return new LinearLayoutHelper();
    }

    /**
     * Only stores the flag; rows change view type after the next refresh, for example the one
     * setData triggers.
     */
    public void isShowHtml(boolean is) {
        this.isShowHtml = is;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHodler;
        if (viewType == 31) {
            viewHodler = new TopicBlockViewHolder(ViewInflateUtil.inflate(parent, R.layout.item_block_text, parent, false));
        } else if (viewType == 11) {
            viewHodler = new TextViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_textview, parent, false));
        } else if (viewType == 12) {
            viewHodler = new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_imageview, parent, false));
        } else if (viewType == 13) {
            viewHodler = new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_videoview, parent, false));
        } else if (viewType == 17) {
            viewHodler = new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_titleview, parent, false));
        } else if (viewType == 32) {
            viewHodler = new TopicBannerOneViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_banner_one_view, parent, false));
        } else if (viewType == 33) {
            viewHodler = new TopicBannerTwoViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_banner_two_view, parent, false));
        } else if (viewType == 18) {
            viewHodler = new TimeViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_timeview, parent, false));
        } else if (viewType == 14) {
            viewHodler = new VoteViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_voteoview, parent, false));
            // Vote holders are recorded as soon as they are created so getAdapterList can reach
            // them even before they are bound.
            viewHolder.add(viewHodler);
        } else if (viewType == 16) {
            viewHodler = new ADViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_adview, parent, false));
        } else if (viewType == 19) {
            viewHodler = new TopicSubjectViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_subject, parent, false));
        } else if (viewType == 301) {
            viewHodler = new TopicCircleLabelViewHolder(pageUrl, LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_circle_lable, parent, false));
        } else if (viewType == 20) {
            viewHodler = new VoteVerticalViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_vote_verticle_view, parent, false));
        } else if (viewType == 21) {
            viewHodler = new VoteGridViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_vote_gride_view, parent, false));
        } else if (viewType == 22) {
            viewHodler = new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_titleview, parent, false));
        } else if (viewType == 23) {
            viewHodler = new VoteButtopnViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_vote_button, parent, false));
        } else if (viewType == 302) {
            viewHodler = new TopicLineViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_line, parent, false));
        } else {
            viewHodler = new WebViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_html, parent, false));
        }
        return viewHodler;
    }

    /**
     * Builds one VotePostBody per vote holder that has an adapter, in viewHolder order. If any
     * holder's vote content id is not numeric, a centered prompt is shown and null is returned, so
     * callers must handle null as well as an empty list when there are no vote rows.
     */
    public List<VotePostBody> getAdapterList() {
        List<VotePostBody> voteRequests = new ArrayList<>();
        if (viewHolder != null && viewHolder.size() > 0)
            for (int i = 0; i < viewHolder.size(); i++) {
                VoteListAdapter adapter = ((VoteViewHolder) viewHolder.get(i)).getAdapter();
                if (adapter == null) {
                    continue;
                }
                VotePostBody info = adapter.buildVotePost();
                if (!BBSTools.isNumeric("" + info.getVote_content_id())) {
                    NotifyMsgHelper.showMessage(context, "您还没有选择任何选项", false, Gravity.CENTER);
                    return null;
                }
                voteRequests.add(info);
            }
        return voteRequests;
    }

    public void setBodyOriginalLimit(BodyOriginalLimit bodyOriginalLimit) {
        this.bodyOriginalLimit = bodyOriginalLimit;
    }

    public void setCurrentVote(int show_current_votes) {
        this.show_current_votes = show_current_votes;
    }

    /**
     * Returns the backing list itself, so changes made through it show up only after a notify
     * call.
     */
    public List getData() {
        return topicData;
    }

    /**
     * With null or empty input the list is emptied and the view is refreshed.
     */
    public void setData(List data) {
        topicData.clear();
        if (data != null && !data.isEmpty()) {
            topicData.addAll(data);
            if (topicDetailInfo != null && topicDetailInfo.getIs_blocked()) {
                topicData.clear();
                topicData.add(topicDetailInfo);
            }
        }
        // Vote holders are dropped before the refresh. They are recorded again as they are bound
        // to the new data.
        viewHolder.clear();
        notifyDataSetChanged();
    }

    public void setFirstVideoPosition(int orientation) {
        // The value is only stored in orientation and is not read anywhere in the code here.
        this.orientation = orientation;
    }

    public void setListener(ItemClickListener l) {
        mOnItemClickListener = l;
    }

    /**
     * Accepts the three-argument listener and stores it through setListener, so it replaces any
     * listener set before.
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        setListener(l);
    }

    /**
     * The topic screen's click handler (type, position, id); the rows' four-argument calls reach
     * it with their code, index and text value.
     */
    public interface OnItemClickListener extends ItemClickListener {

        void onItemClick(int type, int position, String id);

        @Override
        default void itemOnClick(int code, int index, String type, int position) {
            onItemClick(code, index, type);
        }

        @Override
        default void itemOnLongClick(int type, int sourceId, String replyId, int parentPosition) {
            // Long clicks reach the same onItemClick, with sourceId as the position and replyId as
            // the id.
            onItemClick(type, sourceId, replyId);
        }
    }

    /**
     * status is given to vote question holders as their source type and to the vote button as its
     * vote state on their next bind.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Given to vote question holders as their source id on their next bind.
     */
    public void setVoteOperation(String vote_operation) {
        this.vote_operation = vote_operation;
    }

    public class ImageListener {
        /***
         * html为图片标记
         * @param imgUrlArray 图片链接数组
         * @param index 图片索引
         */
        @JavascriptInterface
        public void showImages(String[] imgUrlArray, int index) {
            // Called by the page's script through the "imglistner" bridge; the array becomes a
            // fixed-size list and the index picks the starting image.
            jumpToCheckPicture(Arrays.asList(imgUrlArray), index);
        }
    }

    private int dp2px(int dp) {
        return (int) DimensionUtil.applyDimension(context, 1, dp);
    }

    /**
     * 跳转上传页面  查看图片页
     *
     * @param picList     图片数据
     * @param position    点击位置
     */
    private void jumpToCheckPicture(List<String> picList, int position) {
        // An empty list or an index outside 0..size-1 opens nothing, so a bad index from the page
        // is dropped without error.
        if (picList == null || picList.isEmpty()) {
            return;
        }
        if (position < 0 || position >= picList.size()) {
            return;
        }
        List<CommentPictureBeen> commentPictureBeens = new ArrayList<>();
        // Each URL is wrapped in a CommentPictureBeen in the same order, so the index still points
        // at the tapped image.
        for (int i = 0; i < picList.size(); i++) {
            CommentPictureBeen commentPictureBeen = new CommentPictureBeen();
            commentPictureBeen.setPicture(picList.get(i));
            commentPictureBeens.add(commentPictureBeen);
        }

        Intent intent = new Intent(context, CheckAndDeletePicturesActivity.class);
        intent.putExtra("pictureList", (Serializable) commentPictureBeens);
        intent.putExtra("position", position);
        intent.putExtra("imageNum", picList.size());
        intent.putExtra("intotype", "FOUND");
        // The viewer opens in read-only mode tagged as coming from the forum, with the image count
        // and start position it needs to page through.
        intent.putExtra("canDeleteOrNot", false);
        intent.putExtra("from", "forum");
        context.startActivity(intent);
    }

}
