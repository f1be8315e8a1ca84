/*
 * Feeds one vertical vlayout section of a topic detail page from a mixed list of items.
 * getItemViewType picks a numeric code for each item from its runtime class and fields,
 * onCreateViewHolder inflates a holder for that code, and onBindViewHolder binds by holder class.
 * setData replaces the list, and it collapses the list to the constructor's TopicDetailInfo when
 * that info is blocked. Vote settings and the listener sit in fields that are read only at bind
 * time, so they take effect on the next refresh.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.listener.BBSZhongCaoViewPagerListener;
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BBSVoteQuestionInfo;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicImgTag;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.ClickableLinkMovement;
import cn.DorteMex.Activity.forum.view.aligntext.SelectableTextView;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.util.AppState;
import cn.DorteMex.view.RedCirclePageIndicator;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.util.DisplayUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.forum.adapter.listener.ItemActionListener;

public class TopicDetailZhongCaoAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds TopicDetailInfo, BBSVoteQuestionInfo and BodyOriginal items, plus non-empty lists
     * whose first element decides how the whole list is shown.
     */
    private List topicData = new ArrayList();
    private boolean show = true;
    /**
     * These three values are copied into every vote holder on each bind: vote_operation as source
     * id, status as source type and button state, and show_current_votes as position.
     */
    private String vote_operation;
    private int status;
    private int show_current_votes;

    private ItemActionListener mOnItemClickListener;

    private Context context;
    /**
     * Stays -1 when the one-argument constructor is used; it is passed only to TitleViewHolder.
     */
    private int type = -1;
    /**
     * Read by setData for the blocked check and bound by TopicBlockViewHolder whatever the row
     * position.
     */
    private TopicDetailInfo topicDetailInfo;
    private String pageUrl;

    /**
     * Leaves topicDetailInfo and pageUrl null, so setData never collapses the list and
     * circle-label holders get a null pageUrl.
     */
    public TopicDetailZhongCaoAdapter(Context context) {
        this.context = context;
    }

    public TopicDetailZhongCaoAdapter(Context context, int type, TopicDetailInfo topicDetailInfo, String pageUrl) {
        this.context = context;
        this.type = type;
        this.topicDetailInfo = topicDetailInfo;
        this.pageUrl = pageUrl;
    }

    @Override
    public int getItemCount() {
        return topicData.size();
    }

    /**
     * Order matters: a TopicDetailInfo with type 101 gets 302 even when blocked, a blocked one
     * gets 31 and any other gets 25. Empty lists, lists of unlisted element types and unknown
     * objects all fall to 16. Example: a BodyOriginal typed "voteButton" gives 23, and one typed
     * "string" gives 18.
     */
    @Override
    public int getItemViewType(int position) {
        if (topicData.get(position) instanceof TopicDetailInfo && ((TopicDetailInfo) topicData.get(position)).getType() == 101) {
            return 302;

        } else if (topicData.get(position) instanceof TopicDetailInfo && ((TopicDetailInfo) topicData.get(position)).getIs_blocked()) {
            return 31;

        } else if (topicData.get(position) instanceof List && !((List) topicData.get(position)).isEmpty() && ((List) topicData.get(position)).get(0) instanceof TopicImgTag) {
            return 24;

        } else if (topicData.get(position) instanceof TopicDetailInfo) {
            return 25;

        } else if (topicData.get(position) instanceof BBSVoteQuestionInfo) {
            // A value of 0 picks the vertical vote layout (20), and any other value picks the grid
            // layout (21).
            if (((BBSVoteQuestionInfo) topicData.get(position)).getLengthways_show() == 0) {
                return 20;
            } else {
                return 21;
            }

        } else if (topicData.get(position) instanceof List && !((List) topicData.get(position)).isEmpty() && ((List) topicData.get(position)).get(0) instanceof BBSQuickTab) {
            return 19;

        } else if (topicData.get(position) instanceof List && !((List) topicData.get(position)).isEmpty() && ((List) topicData.get(position)).get(0) instanceof BBSCircleDetailData) {
            return 301;

        } else if (topicData.get(position) instanceof BodyOriginal) {
            BodyOriginal original = (BodyOriginal) topicData.get(position);
            if (TextUtils.equals("voteTitle", original.getType())) {
                return 22;
            }
            if (TextUtils.equals("voteButton", original.getType())) {
                return 23;
            }
            return 18;
        }
        return 16;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, and each branch casts the item at position without
        // checking it. This holds only because getItemViewType chose the holder from that same
        // item. The vote branches set position, source id and type before bindQuestion.
        if (holder instanceof TopicBlockViewHolder) {
            ((TopicBlockViewHolder) holder).setData(topicDetailInfo);

        } else if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).setData((List<TopicImgTag>) topicData.get(position));

        } else if (holder instanceof ContentViewHolder) {
            ((ContentViewHolder) holder).setData((TopicDetailInfo) topicData.get(position));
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
        } else if (holder instanceof ADViewHolder) {
            ((ADViewHolder) holder).setData((List) topicData.get(position));
        } else if (holder instanceof TopicSubjectViewHolder) {
            ((TopicSubjectViewHolder) holder).bind((List<BBSQuickTab>) topicData.get(position));
        } else if (holder instanceof TopicCircleLabelViewHolder) {
            ((TopicCircleLabelViewHolder) holder).setData((List<BBSCircleDetailData>) topicData.get(position));
        } else if (holder instanceof VoteButtopnViewHolder) {
            ((VoteButtopnViewHolder) holder).setVoteState(status);
            ((VoteButtopnViewHolder) holder).bind((BodyOriginal) topicData.get(position));
            ((VoteButtopnViewHolder) holder).setListener(mOnItemClickListener);
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).setData((BodyOriginal) topicData.get(position), type);
        } else if (holder instanceof TimeViewHolder) {
            ((TimeViewHolder) holder).setData((BodyOriginal) topicData.get(position));
        } else if (holder instanceof TopicLineViewHolder) {
            ((TopicLineViewHolder) holder).bindData();

        }

    }

    /**
     * A LinearLayoutHelper stacks every row in a single column.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every code getItemViewType returns has a branch below, so a new code must be added in
        // both methods or null is returned.
        RecyclerView.ViewHolder viewHolder = null;
        // The first three holders inflate through ViewInflateUtil with the parent, and the rest
        // use a LayoutInflater built from the adapter's context.
        if (viewType == 31)
            viewHolder = new TopicBlockViewHolder(ViewInflateUtil.inflate(parent, R.layout.item_block_text, parent, false));

        else if (viewType == 24)
            viewHolder = new ImageViewHolder(ViewInflateUtil.inflate(parent, R.layout.layout_zhongcao_image, parent, false));

        else if (viewType == 25)
            viewHolder = new ContentViewHolder(ViewInflateUtil.inflate(parent, R.layout.layout_zhongcao_content, parent, false));

        else if (viewType == 20)//竖式投票问题
            viewHolder = new VoteVerticalViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_vote_verticle_view, parent, false));

        else if (viewType == 21)//格子式投票问题
            viewHolder = new VoteGridViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_vote_gride_view, parent, false));

        else if (viewType == 16)
            viewHolder = new ADViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_adview, parent, false));

        else if (viewType == 19)
            viewHolder = new TopicSubjectViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_subject, parent, false));

        else if (viewType == 301)
            viewHolder = new TopicCircleLabelViewHolder(pageUrl, LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_circle_lable, parent, false));

        else if (viewType == 22)
            viewHolder = new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_titleview, parent, false));

        else if (viewType == 23)
            viewHolder = new VoteButtopnViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_vote_button, parent, false));

        else if (viewType == 18)
            viewHolder = new TimeViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_zhongcao_time, parent, false));

        else if (viewType == 302)
            viewHolder = new TopicLineViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_line, parent, false));
        return viewHolder;
    }

    /**
     * Only stores the value; rows already bound keep the old one until they are bound again.
     */
    public void setCurrentVote(int show_current_votes) {
        this.show_current_votes = show_current_votes;
    }

    /**
     * Copies the caller's list, so later changes to that list do not show here. Example: six items
     * with a blocked topicDetailInfo leave a count of 1, shown as type 31 or as 302 if its type is
     * 101.
     */
    public void setData(List list) {
        topicData.clear();
        topicData.addAll(list);
        if (this.topicDetailInfo != null && this.topicDetailInfo.getIs_blocked()) {
            topicData.clear();
            topicData.add(topicDetailInfo);
        }
        notifyDataSetChanged();
    }

    /**
     * Stored for VoteButtopnViewHolder, which gets it on each bind; no refresh is triggered.
     */
    public void setListener(ItemActionListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVoteOperation(String vote_operation) {
        this.vote_operation = vote_operation;
    }

    /**
     * Stores the flag and rebinds every row.
     */
    public void showView(boolean show) {
        this.show = show;
        notifyDataSetChanged();
    }

    /**
     * Field initializers run after the super constructor, so getView can find these views in the
     * item view.
     */
    public class ImageViewHolder extends BaseViewHolder {
        private ConstraintLayout v_xhs_img_body = (ConstraintLayout) getView(R.id.v_xhs_img_body);
        private ViewPager vp_img = (ViewPager) getView(R.id.vp_img);

        private RedCirclePageIndicator mRedCirclePageIndicator = (RedCirclePageIndicator) getView(R.id.xhs_indicator);
        private LinearLayout ll_img_num = (LinearLayout) getView(R.id.ll_img_num);
        private TextView tv_img_num = (TextView) getView(R.id.tv_img_num);

        public ImageViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(List<TopicImgTag> body_imgs_original) {
            // The width is AppState.launchCount minus 40dp, and the height keeps a 16:9 ratio.
            // Example: 1080 − 120 (40dp at density 3) gives 960 × 540. The existing params object
            // is changed in place.
            int width = (AppState.launchCount - DisplayUtil.dpToPx(itemView.getContext(), 40.0F));
            int height = (int) (width * 9.0f / 16.0f);
            ViewGroup.LayoutParams layoutParams = v_xhs_img_body.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            // The indicator stays hidden but is still set up and attached as a page listener,
            // because its selection callback drives the counter text.
            mRedCirclePageIndicator.setVisibility(View.GONE);
            // getItemViewType sends only non-empty image lists here, so the counter is hidden for
            // exactly one image.
            if (body_imgs_original.size() == 1) {
                ll_img_num.setVisibility(View.GONE);
            } else {
                ll_img_num.setVisibility(View.VISIBLE);
            }
            mRedCirclePageIndicator.initIndicator(body_imgs_original.size(), 5, 0);
            // The callback turns the 0-based page index into 1-based text: index 2 of 5 images
            // gives "3/5".
            mRedCirclePageIndicator.setOnPageSelectedListener(index -> tv_img_num.setText((index + 1) + "/" + body_imgs_original.size()));
            // The pager adapter is built only on this holder's first bind. Later binds reuse it
            // with the images it was built from, while the counter uses the new list's size.
            if (viewPagerListener == null) {
                viewPagerListener =
                        new BBSZhongCaoViewPagerListener(getActivity(), body_imgs_original);
            }
            vp_img.setAdapter(viewPagerListener);
            // Listeners are cleared before adding the indicator so a recycled holder does not pile
            // up duplicate page listeners.
            vp_img.clearOnPageChangeListeners();
            vp_img.addOnPageChangeListener(mRedCirclePageIndicator);
            // This sets the starting counter before any page-selection callback fires.
            tv_img_num.setText(new StringBuilder("1/").append(body_imgs_original.size()).toString());
        }

        public BBSZhongCaoViewPagerListener viewPagerListener;
    }


    /**
     * Shows the topic title and a body joined from the "string" segments of body_original.
     */
    public class ContentViewHolder extends BaseViewHolder {
        private RelativeLayout ll_body = (RelativeLayout) getView(R.id.ll_body);
        private THDesignTextView tv_title = (THDesignTextView) getView(cn.dortemex.kf.R.id.tv_title);
        private SelectableTextView tv_body = (SelectableTextView) getView(R.id.tv_body);

        public ContentViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(TopicDetailInfo topicDetailInfo) {
            // Top padding is 12dp when the image pager is shown above this row and 20dp otherwise.
            ll_body.setPadding(0, DisplayUtil.dpToPx(itemView.getContext(), topicDetailInfo.isHasShowZHongCaoImg() ? 12.0F : 20.0F), 0, 0);

            // String concatenation turns a null title into the text "null".
            tv_title.setText(topicDetailInfo.getTitle() + "");
            // Segments are joined in order and segments of any other type are skipped. Example:
            // string "a", an image and string "b" give "ab"; a null or empty body leaves the text
            // empty.
            String text = "";
            if (topicDetailInfo.getBody_original() != null && !topicDetailInfo.getBody_original().isEmpty()) {
                for (int i = 0; i < topicDetailInfo.getBody_original().size(); i++) {
                    if (topicDetailInfo.getBody_original() != null && !topicDetailInfo.getBody_original().isEmpty()) {
                        if ("string".equals(topicDetailInfo.getBody_original().get(i).getType())) {
                            text = new StringBuilder().append(text)
                                    .append(topicDetailInfo.getBody_original().get(i).getContent()).toString();
                            if (i != (topicDetailInfo.getBody_original().size() - 1))
                                text = text + "";
                        }
                    }
                }
            }

            // Justification is on only when this config value is exactly "1" and BBSTools finds no
            // HTML tag in the text. In every other case it is turned off explicitly, so a recycled
            // view does not keep an earlier setting.
            String bbsJustifyTextViewSwitch =
                    ApiConfigCache.getInstance().getValue(APIConfigEnum.BBSJustifyTextViewSwitch);
            // The context is the adapter's field, since this is an inner class.
            tv_body.setMovementMethod(ClickableLinkMovement.getInstance(context));
            if (TextUtils.equals("1", bbsJustifyTextViewSwitch)) {
                if (!BBSTools.containsHtmlTag(text)) {
                    tv_body.setTextJustify(true);
                } else {
                    tv_body.setTextJustify(false);
                }
            } else {
                tv_body.setTextJustify(false);
            }
            // The text is parsed as HTML whether or not justification is on.
            tv_body.setText(Html.fromHtml(text));
        }

    }

    /**
     * Shows the creation time plus the location text from getPubLocation, and a view count.
     */
    public class TimeViewHolder extends BaseTopicDetailViewHolder {
        private TextView tv_time = (TextView) getView(cn.dortemex.kf.R.id.tv_time);
        private TextView tv_view_num = (TextView) getView(R.id.tv_view_num);

        public TimeViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(BodyOriginal bodyOriginal) {
            // Location text from the base holder is appended right after the formatted time, with
            // nothing added between them.
            tv_time.setText(bodyOriginal.getCreated_at_format() + getPubLocation(bodyOriginal.getPublish_position()));
            // A count of exactly "0" is shown blank, and any other value is shown as it is. A null
            // count becomes the text "null" through concatenation.
            tv_view_num.setText("0".equals(bodyOriginal.getViewCount()) ? "" : (bodyOriginal.getViewCount() + ""));
        }
    }

}
