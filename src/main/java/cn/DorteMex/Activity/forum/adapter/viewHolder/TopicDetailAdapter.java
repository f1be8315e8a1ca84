/*
 * Feeds a vlayout DelegateAdapter section that lays out a topic's detail page as a single linear
 * column of mixed rows. The items list holds objects of different types. getItemViewType maps each
 * item to a code by its class (and, for votes and body parts, by a field); onCreateViewHolder
 * turns the code into an inner holder; onBindViewHolder casts the item back and binds it. setData
 * replaces the whole list and resets the shared title and content limit state before a full
 * refresh. Page type, page key, view mode, the click listener and the highlight index are adapter
 * settings handed to holders at bind time.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.listener.ItemActionListener;
import cn.DorteMex.Activity.forum.adapter.listener.TopicImagePagerAdapter;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BBSVoteQuestionInfo;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.BodyOriginalLimit;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicImgTag;
import cn.DorteMex.Activity.forum.tools.ConstraintTransitioner;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.Activity.forum.tools.SafeLinkMovementMethod;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.view.RedCirclePageIndicator;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情适配器
 */
public class TopicDetailAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list of row objects of mixed types; each entry's class decides its row, as mapped in
     * getItemViewType.
     */
    private List items = new ArrayList();
    private ItemActionListener clickListener;
    private Context context;
    private String pageKey;
    private int pageType;
    private boolean visible = true;
    private int viewMode;
    /**
     * Stays -1 unless given to the second constructor, and is passed to every title row bind.
     */
    private int highlightIndex = -1;
    /**
     * Shared by every title row. setData clears its shown-title and shown-content flags, so a new
     * list starts with both false.
     */
    private BodyOriginalLimit limitState;

    public TopicDetailAdapter(Context context) {
        this.context = context;
        limitState = new BodyOriginalLimit();
    }

    public TopicDetailAdapter(Context context, int highlightIndex) {
        this.context = context;
        this.highlightIndex = highlightIndex;
        limitState = new BodyOriginalLimit();
    }

    public void setPageType(int type) {
        pageType = type;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list appear
     * only after another setData.
     */
    public void setData(List data) {
        items.clear();
        items.addAll(data);
        resetLimitState();
        notifyDataSetChanged();
    }

    private void resetLimitState() {
        if (limitState == null) {
            limitState = new BodyOriginalLimit();
        } else {
            limitState.setShowedTitle(false);
            limitState.setShowedContent(false);
        }
    }

    public void setClickListener(ItemActionListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checked in this order. A non-empty list starting with TopicImgTag is an image row, and a
        // TopicDetailInfo is the body. A vote question picks its layout by lengthways_show, where
        // 0 gives 0x14. A non-empty list starting with BBSQuickTab is the subject row, and a
        // BodyOriginal picks title, button or time by its type string. Everything else, including
        // empty lists, gets 0x10.
        if (items.get(position) instanceof List && !((List<?>) items.get(position)).isEmpty() && ((List<?>) items.get(position)).get(0) instanceof TopicImgTag)
            return 0x18;//图片
        if (items.get(position) instanceof TopicDetailInfo) {
            return 0x19;//详情信息
        } else if (items.get(position) instanceof BBSVoteQuestionInfo) {
            if (((BBSVoteQuestionInfo) items.get(position)).getLengthways_show() == 0) {
                return 0x14;//投票竖版网格
            } else {
                return 0x15;//投票横版列表
            }
        } else if (items.get(position) instanceof List && !((List<?>) items.get(position)).isEmpty() && ((List<?>) items.get(position)).get(0) instanceof BBSQuickTab) {
            return 0x13;//话题
        } else if (items.get(position) instanceof BodyOriginal) {
            BodyOriginal bodyOriginal = ((BodyOriginal) items.get(position));
            if (TextUtils.equals("voteTitle", bodyOriginal.getType())) {
                return 0x16;//投票标题 正文标题
            }else if(TextUtils.equals("voteButton", bodyOriginal.getType())) {
                return 0x17;//投票按钮
            }else {
                // Any BodyOriginal type other than voteTitle and voteButton, including null, is
                // shown as a time row.
                return 0x12;//时间
            }
        } else {
            // The ad holder is bound by casting the item to List, so anything routed here must be
            // a List.
            return 0x10;//默认广告
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each of the nine codes getItemViewType can return has a branch here, so the final null
        // is reached only for a code that method never produces.
        if (viewType == 0x18) {//图片
            return new ImageViewHolder(StringUtils.inflate(parent, R.layout.layout_zhongcao_image, parent, false));
        } else if (viewType == 0x19) {//正文内容
            return new TopicBodyViewHolder(StringUtils.inflate(parent, R.layout.layout_zhongcao_content, parent, false));
        } else if (viewType == 0x14) {//投票竖版网格
            return new VoteVerticalViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_vote_verticle_view, parent, false));
        } else if (viewType == 0x15) {//投票横版列表
            return new VoteGridViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_vote_gride_view, parent, false));
        } else if (viewType == 0x10) {//默认广告
            return new ADViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_adview, parent, false));
        } else if (viewType == 0x13) { //话题
            return new TopicSubjectViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_subject, parent, false));
        } else if (viewType == 0x16) {//投票标题
            return new TopicTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_titleview, parent, false));
        } else if (viewType == 0x17) {//投票按钮
            return new VoteButtopnViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_vote_button, parent, false));
        } else if (viewType == 0x12) {//时间
            return new TimeViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_zhongcao_time, parent, false));
        }
        return null;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Lays this section's rows out one per line.
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are matched by class rather than by view type, and each branch casts the item at
        // this position to the type getItemViewType checked for it.
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            imageViewHolder.bindImages((List<TopicImgTag>) items.get(position));
        } else if (holder instanceof TopicBodyViewHolder) {
            TopicBodyViewHolder bodyViewHolder = (TopicBodyViewHolder) holder;
            bodyViewHolder.bindTopic((TopicDetailInfo) items.get(position));
        } else if (holder instanceof VoteVerticalViewHolder) {//投票竖版网格
            VoteVerticalViewHolder bodyViewHolder = (VoteVerticalViewHolder) holder;
            // The vote holder gets the adapter's current page type, page key and view mode on
            // every bind, ahead of bindQuestion, so a recycled holder reflects any setter calls
            // made since.
            bodyViewHolder.setPosition(pageType);
            bodyViewHolder.setSourceId(pageKey);
            bodyViewHolder.setSourceType(viewMode);
            bodyViewHolder.bindQuestion((BBSVoteQuestionInfo) items.get(position));
        } else if (holder instanceof VoteGridViewHolder) {//投票横版列表
            VoteGridViewHolder bodyViewHolder = (VoteGridViewHolder) holder;
            bodyViewHolder.setPosition(pageType);
            bodyViewHolder.setSourceId(pageKey);
            bodyViewHolder.setSourceType(viewMode);
            bodyViewHolder.bindQuestion((BBSVoteQuestionInfo) items.get(position));
        } else if (holder instanceof ADViewHolder) {//广告
            ADViewHolder bodyViewHolder = (ADViewHolder) holder;
            bodyViewHolder.setData((List) items.get(position));
        } else if (holder instanceof TopicSubjectViewHolder) {//话题
            TopicSubjectViewHolder subjectViewHolder = (TopicSubjectViewHolder) holder;
            subjectViewHolder.bind((List) items.get(position));
        } else if (holder instanceof VoteButtopnViewHolder) { //投票按钮
            VoteButtopnViewHolder bodyViewHolder = (VoteButtopnViewHolder) holder;
            // The vote state comes from viewMode, and the adapter's click listener is handed over
            // after the item is bound.
            bodyViewHolder.setVoteState(viewMode);
            bodyViewHolder.bind((BodyOriginal) items.get(position));
            bodyViewHolder.setListener(clickListener);
        } else if (holder instanceof TopicTitleViewHolder) { //投票标题
            TopicTitleViewHolder bodyViewHolder = (TopicTitleViewHolder) holder;
            // The shared limitState and highlightIndex go with every title bind, so all title rows
            // use one set of flags until setData resets them.
            bodyViewHolder.bindTitle((BodyOriginal) items.get(position),limitState,highlightIndex);
        } else if (holder instanceof TimeViewHolder) { //时间
            TimeViewHolder bodyViewHolder = (TimeViewHolder) holder;
            bodyViewHolder.bindTime((BodyOriginal) items.get(position));
        }

    }

    /** The vote's display: current votes shown, operation and status. */
    private int showCurrentVotes;
    private String voteOperation;
    private int voteStatus;

    public void setShowCurrentVotes(int showCurrentVotes) {
        this.showCurrentVotes = showCurrentVotes;
    }

    public void setVoteOperation(String voteOperation) {
        this.voteOperation = voteOperation;
    }

    public void setVoteStatus(int voteStatus) {
        this.voteStatus = voteStatus;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public class ImageViewHolder extends BaseViewHolder {
        private ConstraintLayout imageContainer;
        private ViewPager imagePager;
        private RedCirclePageIndicator pageIndicator;
        TopicImagePagerAdapter imagePagerAdapter;
        private LinearLayout imageNumLayout;
        private TextView imageNumText;

        public ImageViewHolder(View v) {
            super(v);
            imageContainer = (ConstraintLayout) getView(R.id.v_xhs_img_body);
            imagePager = (ViewPager) getView(R.id.vp_img);
            pageIndicator = (RedCirclePageIndicator) getView(R.id.xhs_indicator);
            imageNumLayout = (LinearLayout) getView(R.id.ll_img_num);
            imageNumText = (TextView) getView(R.id.tv_img_num);
        }

        private void updateImageNumber(List<TopicImgTag> list, int position) {
            // Turns a zero-based page into a one-based counter: page 2 of 5 images shows 3/5.
            imageNumText.setText((position + 1) + "/" + list.size());
        }

        public void bindImages(List<TopicImgTag> list) {
            // The computed width and height set the pager's aspect ratio before its pages are
            // added.
            Pair<Integer, Integer> pair = ForumShareUtil.computeImageSize(getActivity(), list);
            applyImageRatio(pair.first, pair.second);

            if (list.size() == 1) {
                pageIndicator.setVisibility(View.GONE);
                imageNumLayout.setVisibility(View.GONE);
            } else {
                pageIndicator.setVisibility(View.VISIBLE);
                imageNumLayout.setVisibility(View.VISIBLE);
            }
            pageIndicator.initIndicator(list.size(), 5, 0);
            // Page changes flow from the pager to the indicator, which is registered below, and
            // the indicator then updates the counter through this callback.
            pageIndicator.setOnPageSelectedListener(index -> updateImageNumber(list, index));
            // The pager adapter is created on every bind, so a recycled holder shows the current
            // list's images.
            imagePagerAdapter = new TopicImagePagerAdapter(getActivity(), list);
            imagePager.setAdapter(imagePagerAdapter);
            // Old listeners are dropped first, so rebinding a recycled holder does not stack
            // indicators on the pager.
            imagePager.clearOnPageChangeListeners();
            imagePager.addOnPageChangeListener(pageIndicator);

            // The counter starts from the first page on each bind.
            imageNumText.setText(StringUtils.newBuilder("1/").append(list.size()).toString());
        }

        public void applyImageRatio(int tW, int tH) {
            ConstraintTransitioner.ConstraintBuilder builder = new ConstraintTransitioner(imageContainer).startTransition();
            // The ratio is written as w,tH:tW; for example, tW 300 and tH 400 give w,400:300. In
            // ConstraintLayout the leading w marks the width as the side derived from the ratio.
            builder.setDimensionRatio(R.id.vp_img, StringUtils.concat("w,", tH, ":", tW));
            builder.applyTo();
        }
    }

    public class TopicBodyViewHolder extends BaseViewHolder {
        private TextView titleView;
        private TextView bodyView;

        public TopicBodyViewHolder(View v) {
            super(v);
            titleView = (TextView) getView(cn.dortemex.thcrashreporter.R.id.tv_title);
            bodyView = (TextView) getView(R.id.tv_body);
            // Links in the body are handled by SafeLinkMovementMethod, built from the adapter's
            // context, and lines get an extra 10dp of spacing converted to pixels.
            bodyView.setMovementMethod(SafeLinkMovementMethod.getInstance(TopicDetailAdapter.this.context));
            bodyView.setLineSpacing(DensityUtil2.dp2px(10.0F), 1f);
        }

        public void bindTopic(TopicDetailInfo topicDetailInfo) {
            titleView.setText("" + topicDetailInfo.getTitle());
            titleView.getPaint().setFakeBoldText(true);
            String content = "";
            // Concatenates only the "string" body parts, each in its own paragraph. Every
            // paragraph except the last gets a 48px bottom margin. A null body list gives empty
            // content.
            for (int i = 0; topicDetailInfo.getBody_original() != null && i < topicDetailInfo.getBody_original().size(); i++) {
                // For parts string A, string B, image, both strings get the margin, because the
                // last index holds the image; a part of any other type adds nothing.
                if (topicDetailInfo.getBody_original() != null
                        && !topicDetailInfo.getBody_original().isEmpty()
                        && "string".equals(topicDetailInfo.getBody_original().get(i).getType()))
                    if (i == topicDetailInfo.getBody_original().size() - 1) {
                        content = StringUtils.joinBuilder(content, "<p>")
                                .append(topicDetailInfo.getBody_original().get(i).getContent())
                                .append(" </p > ").toString();
                    } else {
                        content = StringUtils.joinBuilder(content, "<p style = \"margin-bottom:48px\">")
                                .append(topicDetailInfo.getBody_original().get(i).getContent())
                                .append(" </p > ").toString();
                    }
            }
            bodyView.setText(Html.fromHtml(content));
        }
    }

    public class TimeViewHolder extends BaseViewHolder {
        private TextView timeView;
        private TextView viewCountView;

        public TimeViewHolder(View v) {
            super(v);
            timeView = (TextView) getView(R.id.tv_time);
            viewCountView = (TextView) getView(R.id.tv_view_num);
        }

        public void bindTime(BodyOriginal data) {
            timeView.setText("" + data.getCreated_at_format());
            // A view count of "0" or null leaves the text empty. Any other value is shown
            // followed by the read suffix.
            viewCountView.setText(data.getViewCount() != null && !"0".equals(data.getViewCount())?(data.getViewCount() + "人 阅读"):"");
        }
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    /**
     * Stores the flag and rebinds every row.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyDataSetChanged();
    }
}
