/*
 * Renders a forum topic's body inside a vlayout DelegateAdapter as one vertical column, turning
 * each list element (text, title, image, video, vote, tag list, vote question, product cards or
 * whole-topic HTML) into a matching row. Callers set the mode flags and bind settings through the
 * setters, then call setData, which replaces the items, clears the tracked vote rows, resets the
 * truncation state and redraws. getItemViewType picks a numeric row type from those flags and the
 * element's class or type string, onCreateViewHolder maps the number to a holder, and
 * onBindViewHolder picks the bind call by holder class. Vote rows are collected in voteHolders so
 * getVoteBodies can later read the choices from each one.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity;
import cn.DorteMex.Activity.forum.adapter.listener.ItemActionListener;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicBodyViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicSubjectViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicTitleViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicZhongCaoViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.VoteButtopnViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.VoteGridViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.VoteVerticalViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.ProductCardHolder;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BBSVoteQuestionInfo;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.BodyOriginalLimit;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.Activity.forum.model.VoteBody;
import cn.DorteMex.Activity.forum.model.VoteList;
import cn.DorteMex.Activity.forum.model.VotePostBody;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BBSWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil2;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.util.VideoPlayerUtil;
import cn.DorteMex.view.adapter.BaseRecyclerAdapter2;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import cn.DorteMex.Activity.forum.MyVideoPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Mode flags are checked in getItemViewType before any element is inspected, and only setShowItems
 * triggers a redraw, so the other setters must run before setData for the change to show.
 */
public class TopicBodyAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Raw list because it mixes BodyOriginal, TopicDetailInfo, BBSVoteQuestionInfo and plain
     * Lists; each bind call casts the element to what its holder expects.
     */
    private List items = new ArrayList();
    private boolean zhongCaoMode = false;
    /**
     * When set, every row gets type 15, which onCreateViewHolder sends to the HTML holder, so each
     * element must then be a TopicDetailInfo.
     */
    private boolean flagged = false;
    /**
     * Passed to each VoteListAdapter and compared with a body's vote position to decide which
     * marker entries a vote list gets.
     */
    private int voteFloor = 0;
    /**
     * Passed to vote question holders as their source type and to vote button holders as their
     * vote state.
     */
    private int voteMode;
    /**
     * Vote rows whose choices getVoteBodies collects; filled both when a vote holder is created
     * and when one is bound.
     */
    private List<RecyclerView.ViewHolder> voteHolders = new ArrayList<>();
    /**
     * Handed to vote question holders through their setPosition.
     */
    private int topicId;
    /**
     * Only a value of 1 lets a first-position video start playing on its own.
     */
    private int entryType;

    public TopicBodyAdapter(Context context) {
        this.context = context;
        bodyLimit = new BodyOriginalLimit();
    }

    /**
     * Wraps each URL in a CommentPictureBeen and opens the picture viewer at the tapped index with
     * deletion turned off; reached from the WebView through ImageBridge.
     */
    private void openPicturePreview(List<String> picUrls, int index) {
        ArrayList<CommentPictureBeen> picList = new ArrayList<CommentPictureBeen>();
        for (int kk = 0; kk < picUrls.size(); kk++) {
            CommentPictureBeen mCommentPictureBeen = new CommentPictureBeen();
            mCommentPictureBeen.setPicture(picUrls.get(kk));
            picList.add(mCommentPictureBeen);
        }
        Intent it = new Intent(context, CheckAndDeletePicturesActivity.class);
        it.putExtra("pictureList", picList);//传递Url集合
        it.putExtra("position", index);//传递点击图片的位置
        it.putExtra("imageNum", picUrls.size());
        it.putExtra("intotype", "FOUND");//传递跳转过来的标志
        it.putExtra("canDeleteOrNot", false);
        it.putExtra("from", "forum");
        context.startActivity(it);
    }

    private ItemActionListener listener;
    private String topicTag;
    private int textLimit;
    private BodyOriginalLimit bodyLimit;
    private boolean showItems = true;
    private TopicDetailInfo topicInfo;


    /**
     * Clears the shown-title and shown-content flags so truncation of the new items starts over
     * with the current textLimit.
     */
    private void resetBodyLimit() {
        if (bodyLimit == null) {
            bodyLimit = new BodyOriginalLimit();
        } else {
            bodyLimit.setShowedTitle(false);
            bodyLimit.setShowedContent(false);
            bodyLimit.setStrLength(textLimit);
        }
    }

    private int dpToPx(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    public void setZhongCaoMode(boolean zhongCaoMode) {
        this.zhongCaoMode = zhongCaoMode;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setVoteMode(int voteMode) {
        this.voteMode = voteMode;
    }

    /**
     * Pushes the limit into bodyLimit at once, so it holds even before the next setData resets the
     * flags.
     */
    public void setTextLimit(int textLimit) {
        this.textLimit = textLimit;
        if (bodyLimit == null) {
            bodyLimit = new BodyOriginalLimit();
        }
        bodyLimit.setStrLength(this.textLimit);
    }

    public void setTopicTag(String topicTag) {
        this.topicTag = topicTag;
    }

    public void setVoteFloor(int voteFloor) {
        this.voteFloor = voteFloor;
    }


    /**
     * Shows or hides every row without touching the data; getItemCount reports 0 while hidden.
     */
    public void setShowItems(boolean showItems) {
        this.showItems = showItems;
        notifyDataSetChanged();
    }

    public List getData() {
        return items;
    }


    @Override
    public int getItemCount() {
        return showItems ? items.size() : 0;
    }

    /**
     * Checks run in priority order: a blocked topic makes every row 31, then zhongCao mode makes
     * every row 300, then flagged makes every row 15, and only after that is the element itself
     * inspected.
     */
    @Override
    public int getItemViewType(int position) {

        if (topicInfo != null && topicInfo.getIs_blocked()) {
            return 31;
        }

        if (zhongCaoMode) {
            return 300;
        }

        if (flagged) {
            return 15;
        }
        // Text-like rows are chosen by the body's type string; an unknown or null type falls to
        // 18, the time row.
        if (items.get(position) instanceof BodyOriginal) {
            // 判断BodyOriginal
            BodyOriginal body = (BodyOriginal) items.get(position);

            // 根据类型不同，跳转不同的holder
            if (TextUtils.equals("title", body.getType())) {
                return 17;
            } else if (TextUtils.equals("string", body.getType())) {
                return 11;
            } else if (TextUtils.equals("image", body.getType())) {
                return 12;
            } else if (TextUtils.equals("video", body.getType())) {
                return 13;
            } else if (TextUtils.equals("vote", body.getType())) {
                return 14;
            } else if (TextUtils.equals("voteButton", body.getType())) {
                return 23;
            } else {
                return 18;
            }
        } else if (items.get(position) instanceof List && !((List) items.get(position)).isEmpty() && ((List) items.get(position)).get(0) instanceof BBSQuickTab) {
            //是否是话题标签
            return 19;
        } else if (items.get(position) instanceof BBSVoteQuestionInfo) {
            // A lengthways_show of 0 gives the vertical vote layout, and any other value gives the
            // grid layout.
            if (((BBSVoteQuestionInfo) items.get(position)).getLengthways_show() == 0) {
                return 20;
            } else {
                return 21;
            }
        } else {
            return 16;
        }
    }

    /**
     * The holder's class decides the bind call, and each branch casts the element at this position
     * to the type that holder binds, so the element must match the row type chosen for it.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicZhongCaoViewHolder) {
            ((TopicZhongCaoViewHolder) holder).bind((TopicDetailInfo) items.get(position));
        } else if (holder instanceof TopicBodyViewHolder) {
            ((TopicBodyViewHolder) holder).bindContent((BodyOriginal) items.get(position), bodyLimit, selectedPosition);
        } else if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).bindImage((BodyOriginal) items.get(position));
        } else if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).bindVideo((BodyOriginal) items.get(position));
        } else if (holder instanceof TopicDetailViewHolder) {
            ((TopicDetailViewHolder) holder).bindTopicDetail((TopicDetailInfo) items.get(position));
        } else if (holder instanceof VoteViewHolder) {
            // setData clears voteHolders while the old holders stay attached, so a rebound holder
            // is added back here, and the contains check stops a double entry for a holder that
            // was already added when it was created.
            if (!voteHolders.contains(holder)) {
                voteHolders.add(holder);
            }
            ((VoteViewHolder) holder).bindVote((BodyOriginal) items.get(position));
        } else if (holder instanceof TopicTitleViewHolder) {
            ((TopicTitleViewHolder) holder).bindTitle((BodyOriginal) items.get(position), bodyLimit, selectedPosition);
        } else if (holder instanceof TopicBodyAdapter.TimeViewHolder) {
            ((TimeViewHolder) holder).bindTime((BodyOriginal) items.get(position));
        } else if (holder instanceof ProductCardHolder) {
            ((ProductCardHolder) holder).bindProducts((List) items.get(position));
        } else if (holder instanceof TopicSubjectViewHolder) {
            ((TopicSubjectViewHolder) holder).bind((List) items.get(position));
        } else if (holder instanceof VoteVerticalViewHolder) {
            // Both vote question holders get the topic id, topic tag and vote mode before
            // bindQuestion, so the question is bound with the current source info.
            VoteVerticalViewHolder holder1 = (VoteVerticalViewHolder) holder;
            holder1.setPosition(topicId);
            holder1.setSourceId(topicTag);
            holder1.setSourceType(voteMode);
            holder1.bindQuestion((BBSVoteQuestionInfo) items.get(position));
        } else if (holder instanceof VoteGridViewHolder) {
            VoteGridViewHolder holder1 = (VoteGridViewHolder) holder;
            holder1.setPosition(topicId);
            holder1.setSourceId(topicTag);
            holder1.setSourceType(voteMode);
            holder1.bindQuestion((BBSVoteQuestionInfo) items.get(position));
        } else if (holder instanceof VoteButtopnViewHolder) {
            // The vote state is set before bind, and the listener is attached after it.
            VoteButtopnViewHolder holder1 = (VoteButtopnViewHolder) holder;
            holder1.setVoteState(voteMode);
            holder1.bind((BodyOriginal) items.get(position));
            holder1.setListener(listener);
        }

    }

    /**
     * A single LinearLayoutHelper lays this adapter's rows out as one plain column within the
     * delegate layout.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        BaseViewHolder holder = null;

        if (viewType == 300) {
            holder = new TopicZhongCaoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_xhs, parent, false));
        } else if (viewType == 31) {
            holder = new BlockTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_block_text, parent, false));
        } else if (viewType == 11) {
            holder = new TopicBodyViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_textview, parent, false));
        } else if (viewType == 12) {
            holder = new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_imageview, parent, false));
        } else if (viewType == 13) {
            holder = new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_videoview, parent, false));
        } else if (viewType == 17) {
            holder = new TopicTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_titleview, parent, false));
        } else if (viewType == 18) {
            holder = new TimeViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_timeview, parent, false));
        } else if (viewType == 14) {
            holder = new VoteViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_voteoview, parent, false));
            // Recorded at creation so the vote is in voteHolders even before its first bind.
            voteHolders.add(holder);
        } else if (viewType == 16) {
            holder = new ProductCardHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_adview, parent, false));
        } else if (viewType == 19) {
            holder = new TopicSubjectViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_subject, parent, false));
        } else if (viewType == 20) {
            holder = new VoteVerticalViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_vote_verticle_view, parent, false));
        } else if (viewType == 21) {
            holder = new VoteGridViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_vote_gride_view, parent, false));
        } else if (viewType == 22) {
            holder = new TopicTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_titleview, parent, false));
        } else if (viewType == 23) {
            holder = new VoteButtopnViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_vote_button, parent, false));
        } else {
            holder = new TopicDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_top_detail_item_html, parent, false));
        }

        return holder;
    }

    /**
     * When the topic is blocked, only the first element of objects is kept, so at least one
     * element is expected there; the item list is a copy, so later changes to objects do not reach
     * the adapter.
     */
    public void setData(List objects) {
        this.items.clear();
        this.items.addAll(objects);
        if (topicInfo != null && topicInfo.getIs_blocked()) {
            this.items.clear();
            this.items.add(objects.get(0));
        }
        voteHolders.clear();
        resetBodyLimit();
        notifyDataSetChanged();
    }

    /**
     * Returns one post body per bound vote, skipping vote rows that never built an adapter because
     * their vote data was empty. If any built vote id has no digit, meaning nothing was chosen, it
     * shows a toast and returns null instead of a partial list. With no vote rows it returns an
     * empty list.
     */
    public List<VotePostBody> getVoteBodies() {
        ArrayList<VotePostBody> votes = new ArrayList<>();
        if (voteHolders != null && voteHolders.size() > 0) {
            for (int kk = 0; kk < voteHolders.size(); kk++) {
                BaseRecyclerAdapter2 voteAdapter = ((VoteViewHolder) voteHolders.get(kk)).getVoteAdapter();
                if (voteAdapter == null) {
                    continue;
                }
                VotePostBody votePostBody = ((VoteListAdapter) voteAdapter).buildVotePost();
                if (!ForumShareUtil.containsDigit(votePostBody.getVote_content_id() + "")) {
                    NotifyMsgHelper.showToastGravity(context, "您还没有选择任何选项", false, Gravity.CENTER);
                    return null;
                }
                votes.add(votePostBody);
            }
        }
        return votes;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /**
     * The topic page's settings for the body: rich-text display, paragraph count, the vote's
     * display (current votes shown, operation, status), the number of vote questions and the share
     * bar's state while scrolling.
     */
    private boolean showHtml;
    private int textCount;
    private int showCurrentVotes;
    private String voteOperation;
    private int voteStatus;
    private int voteQuestionNum;
    private int shareState;

    public void setShowHtml(boolean showHtml) {
        this.showHtml = showHtml;
    }

    public void setTextCount(int textCount) {
        this.textCount = textCount;
    }

    public void setShowCurrentVotes(int showCurrentVotes) {
        this.showCurrentVotes = showCurrentVotes;
    }

    public void setVoteOperation(String voteOperation) {
        this.voteOperation = voteOperation;
    }

    public void setVoteStatus(int voteStatus) {
        this.voteStatus = voteStatus;
    }

    public void setVoteQuestionNum(int voteQuestionNum) {
        this.voteQuestionNum = voteQuestionNum;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    /**
     * Starts at -1 and is replaced by the second constructor's type; it is handed to the title and
     * text holders along with bodyLimit.
     */
    private int selectedPosition = -1;

    /**
     * Holding the topic here lets getItemViewType and setData check its blocked flag from the
     * first bind.
     */
    public TopicBodyAdapter(Context context, int type, TopicDetailInfo topicDetailInfo) {
        this.context = context;
        this.topicInfo = topicDetailInfo;
        this.selectedPosition = type;
        bodyLimit = new BodyOriginalLimit();
    }

    /**
     * One vote in the body, listing its options in a nested RecyclerView through a VoteListAdapter
     * that getVoteBodies later reads.
     */
    public class VoteViewHolder extends BaseViewHolder {
        private RecyclerView voteList;
        VoteListAdapter voteAdapter;

        public VoteViewHolder(View itemView) {
            super(itemView);
            voteList = itemView.findViewById(com.dortemex.kefu.R.id.recycler);
        }

        public BaseRecyclerAdapter2 getVoteAdapter() {
            return voteAdapter;
        }


        /**
         * Rebuilds the adapter on every bind so a recycled holder never keeps the previous vote's
         * options.
         */
        public void bindVote(BodyOriginal body) {
            VoteBody voteBody = body.getVote_body();
            if (voteBody == null || voteBody.getVote_content() == null) {
                return;
            }
            voteList.setLayoutManager(new LinearLayoutManager(getActivity()));
            voteList.setHasFixedSize(true);
            voteAdapter = new VoteListAdapter(getActivity(), listener, voteFloor);
            voteAdapter.setFooterEnabled(false);
            voteList.setAdapter(voteAdapter);
            // Nested scrolling is off so the inner option list scrolls with the outer topic list.
            voteList.setNestedScrollingEnabled(false);
            voteList.setItemAnimator(null);
            // marker entries placed before and after the vote options
            List<VoteList> data = new ArrayList<>();
            // Example: with voteFloor 2 and a body at vote position 2 with three options, the list
            // holds five entries: the leading marker, the three options and the trailing marker.
            // With voteFloor 1 and position 1 it holds only the options and the trailing marker.
            if (voteFloor > 1) {
                data.add(new VoteList(1111111, ""));
            }
            data.addAll(voteBody.getVote_content());
            if (body.getVotePosition() == voteFloor) {
                data.add(new VoteList(8888888, ""));
            }
            voteAdapter.addData(data);
            voteAdapter.setVote(voteBody);
        }

    }

    /**
     * An inline video row that sizes its player from the screen width and may autoplay it muted.
     */
    public class VideoViewHolder extends BaseViewHolder {

        private MyVideoPlayer player;
        private int position;

        public VideoViewHolder(View itemView) {
            super(itemView);
            player = (MyVideoPlayer) itemView.findViewById(R.id.video);
        }

        public void bindVideo(BodyOriginal body) {
            // Releases any earlier playback first, since a recycled holder's player may still hold
            // the last video.
            player.release();
            int screenWidth = ScreenUtil2.getScreenWidth(context);
            LinearLayout.LayoutParams layoutParams;
            // The height is three quarters of the width left after the 16dp side margins; for
            // example, a 1080px-wide screen at density 3 loses 96px, leaving 984px, which gives a
            // 738px-tall player.
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (0.75 * (screenWidth - dpToPx(32))));

            layoutParams.setMargins(dpToPx(16), dpToPx(16), dpToPx(16), 0);
            layoutParams.gravity = Gravity.CENTER;
            player.setLayoutParams(layoutParams);
            player.setOrientation(body.getVideo_type());
            String videoUrl = CarTextUtils.emptyIfBlank(body.getContent());
            VideoPlayerUtil.bindPlayerStateListener(player);
            player.setUp(videoUrl, 1, "");
            Rect rect = new Rect();
            // Autoplay needs all four conditions: the player has some visible area, the device is
            // on Wi-Fi, the body is the first video, and entryType is 1. It then marks the body as
            // playing, starts the player and mutes it by clicking the player's own buttons.
            if (player.getLocalVisibleRect(rect)
                    && fm.jiecao.jcvideoplayer_lib.JCUtils.isWifiConnected(context)
                    && body.isFirstPosition()
                    && entryType == 1) {
                body.setPlaying(true);
                player.startButton.performClick();
                player.silence.performClick();
            }
            // The cover is loaded only when a URL is given; otherwise the thumbnail is left as it
            // is.
            if (!TextUtils.isEmpty(body.getCover_image_url())) {
                player.thumbImageView.setVisibility(View.VISIBLE);
                GlideImageLoader.withActivity(getActivity()).loadImage(CarTextUtils.emptyIfBlank(body.getCover_image_url()), player.thumbImageView);
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * An image row fitted to the content width, with an optional caption under it.
     */
    public class ImageViewHolder extends BaseViewHolder {
        private ImageView imageView;
        private TextView describeView;
        private RelativeLayout describeLayout;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            describeLayout = itemView.findViewById(R.id.layout_img_describe);
            describeView = itemView.findViewById(R.id.tv_img_describe);
        }

        /**
         * Width is the screen width minus 32dp, and height keeps the image's ratio when its size
         * is known. For example, with a width of 984px and an 800x600 image, the height is
         * 984*600/800 = 738px, truncated by integer division. When either size is 0 or less, it
         * falls back to a 4:3 height.
         */
        public void bindImage(BodyOriginal body) {
            imageWidth = ScreenUtil2.getScreenWidth(itemView.getContext()) - DensityUtil2.dpToPxSystem(32);
            int[] p = GlideImageLoader.with(itemView.getContext()).getImageSize(body.getContent());
            int w = p[0];
            int h = p[1];
            if (w > 0 && h > 0) {
                imageHeight = (imageWidth * h) / w;
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = imageWidth;
                layoutParams.height = imageHeight;
                imageView.setLayoutParams(layoutParams);
                GlideImageLoader.with(itemView.getContext()).setLowQuality(true).loadWithWebp(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, body.getContent(), imageView, imageWidth, imageHeight);
            } else {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = imageWidth;
                imageHeight = imageWidth * 3 / 4;
                layoutParams.height = imageHeight;
                imageView.setLayoutParams(layoutParams);
                GlideImageLoader.with(itemView.getContext()).setLowQuality(true).loadWithWebp(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, body.getContent(), imageView, imageWidth, imageHeight);
            }
            // The image's own index, not the adapter position, is what a tap reports, so the
            // listener can open the right picture.
            final int position = body.getImgposition();
            imageView.setOnClickListener(v -> {
                // With no route, a tap goes to the listener as action 4 with the image index; with
                // a route, it opens that route instead.
                if (TextUtils.isEmpty(body.getRoute())) {
                    if (listener != null) {
                        listener.onRangeChanged(4, position, "", -1);
                    }
                } else {
                    ForumShareUtil.jumpToUrl(getActivity(), body.getRoute());
                }
            });
            // The caption area is hidden when there is no annotation, so a recycled row does not
            // keep an old caption.
            if (TextUtils.isEmpty(body.getAnnotation())) {
                describeLayout.setVisibility(View.GONE);
            } else {
                describeLayout.setVisibility(View.VISIBLE);
                describeView.setText(body.getAnnotation());
            }
        }

        private int spacing = 0;
        int imageWidth;
        int imageHeight;

        public void setSpacing(int spacing) {
            this.spacing = spacing;
        }
    }


    /**
     * Whole-topic row: the HTML body in a WebView, the title, a pager of related cards, and the
     * time and view count.
     */
    public class TopicDetailViewHolder extends BaseViewHolder {
        private BBSWebView webView;
        private RelativeLayout titleLayout;
        private TextView askIcon;
        private TextView titleView;
        private ViewPager productPager;
        private TextView timeView;
        private TextView viewCountView;

        public TopicDetailViewHolder(View itemView) {
            super(itemView);
            webView = (BBSWebView) itemView.findViewById(R.id.webView);
            titleLayout = itemView.findViewById(R.id.layout_topic_title);
            askIcon = itemView.findViewById(R.id.icon_topic_title_ask);
            titleView = itemView.findViewById(R.id.tv_topic_title);
            titleView.getPaint().setFakeBoldText(true);
            productPager = itemView.findViewById(R.id.vp_product);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            viewCountView = itemView.findViewById(R.id.tv_view_num);
            // Exposes ImageBridge to page scripts under the name imglistner, so tapping an image
            // in the HTML can open the native preview.
            webView.addJavascriptInterface(new ImageBridge(), "imglistner");
        }

        public void bindTopicDetail(TopicDetailInfo topicDetailInfo) {
            // A null base URL loads the body as plain data with no origin for relative links.
            webView.loadDataWithBaseURL(null, topicDetailInfo.getBody(), "text/html", "UTF-8", null);
            if (TextUtils.isEmpty(topicDetailInfo.getTitle())) {
                titleLayout.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
            } else {
                titleLayout.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                // Topics of type 2 show the ask icon, and five leading spaces are added to the
                // title to leave room for it at the start of the line.
                if (topicDetailInfo.getType() == 2) {
                    askIcon.setVisibility(View.VISIBLE);
                    titleView.setText(new StringBuilder("     ").append(topicDetailInfo.getTitle()).toString());
                } else {
                    askIcon.setVisibility(View.GONE);
                    titleView.setText(topicDetailInfo.getTitle());
                }
            }

            // Cards are merged in a fixed order: products, then shops, then used cars, then
            // services; the pager is hidden when all four lists are empty.
            List<TopicProductInfo> productList = new ArrayList<>();
            if (topicDetailInfo.getProduct_info() != null && !topicDetailInfo.getProduct_info().isEmpty()) {
                productList.addAll(topicDetailInfo.getProduct_info());
            }
            if (topicDetailInfo.getShop_info() != null && !topicDetailInfo.getShop_info().isEmpty()) {
                productList.addAll(topicDetailInfo.getShop_info());
            }
            if (topicDetailInfo.getUsed_car_info() != null && !topicDetailInfo.getUsed_car_info().isEmpty()) {
                productList.addAll(topicDetailInfo.getUsed_car_info());
            }
            if (topicDetailInfo.getServices() != null && !topicDetailInfo.getServices().isEmpty()) {
                productList.addAll(topicDetailInfo.getServices());
            }
            if (productList.isEmpty()) {
                productPager.setVisibility(View.GONE);
            } else {
                productPager.setVisibility(View.VISIBLE);
                productPager.setAdapter(new TopicProductAdapter(getActivity(), productList));
                // Old listeners are cleared first so rebinding does not stack listeners that would
                // track each page more than once.
                productPager.clearOnPageChangeListeners();
                productPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(final int position) {
                        // A card with a route is tracked by its route; otherwise one with a
                        // nonzero shop id is tracked by that id; a card with neither is not
                        // tracked.
                        if (!TextUtils.isEmpty(productList.get(position).getRoute())) {
                            TrackingHelper.trackBannerShow("", "bbs_topic_card", productList.get(position).getRoute(), "", "/bbs/topic", position);
                        } else if (productList.get(position).getShop_id() != 0) {
                            TrackingHelper.trackBannerShow(productList.get(position).getShop_id() + "", "bbs_topic_card", "", "", "/bbs/topic", position);
                        }

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }

            timeView.setText(topicDetailInfo.getCreated_at_format() + "");
            // A count of "0" leaves the field empty; any other value shows as, for example, "12人
            // 阅读".
            viewCountView.setText("0".equals(topicDetailInfo.getViewCount()) ? "" : topicDetailInfo.getViewCount() + "人 阅读");
        }

    }

    /**
     * Receives image taps from the WebView's scripts; showImages runs on the WebView's JavaScript
     * thread, not the main thread.
     */
    public class ImageBridge {
        @JavascriptInterface
        public void showImages(String[] imgs, int index) {
            //将图片的url转成list
            List<String> picUrls = Arrays.asList(imgs);
            openPicturePreview(picUrls, index);
        }
    }

    /**
     * Fallback row for body elements of any unrecognised type, showing the creation time and view
     * count.
     */
    public class TimeViewHolder extends BaseViewHolder {
        private TextView timeView;
        private TextView viewCountView;

        public TimeViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            viewCountView = itemView.findViewById(R.id.tv_view_num);
        }

        public void bindTime(BodyOriginal body) {
            timeView.setText(body.getCreated_at_format() + "");
            // Same rule as the HTML row: "0" gives an empty field, any other value gets the
            // reading suffix.
            viewCountView.setText("0".equals(body.getViewCount()) ? "" : body.getViewCount() + "人 阅读");
        }
    }

    /**
     * Row shown for a blocked topic; it binds nothing, and its text comes from the item_block_text
     * layout.
     */
    public class BlockTextViewHolder extends BaseViewHolder {
        public BlockTextViewHolder(View itemView) {
            super(itemView);
        }
    }


}
