/*
 * Shows a technician's profile header and score, then lists either that user's forum replies or
 * their store comments, depending on the initType intent extra. onCreate binds the views with
 * ButterKnife, reads the extras, sets up the reply RecyclerView and then runs initData. In reply
 * mode getReplies fetches pages through BBSDao and tracks them with PageUtil, and the RecyclerView
 * asks for further pages through onLoadMore. In comment mode a CommentListFragment is placed in
 * the frame instead. The score text is split at its decimal point across two TextViews.
 */
package cn.DorteMex.Activity.forum.PersonalPage;


import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.PageUtil;
import cn.DorteMex.Activity.forum.PersonalPage.adapter.BBSTechReplyAdapter;
import cn.DorteMex.Activity.forum.dao.BBSDao;
import cn.DorteMex.Activity.forum.model.BBSPage;
import cn.DorteMex.Activity.forum.model.BBSPersonalInfo;
import cn.DorteMex.Activity.forum.model.TopicReplyTo;
import cn.DorteMex.Activity.stores.comment.CommentListFragment;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.activityrouter.annotation.Router;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

@Router({"/\u200bbbs/\u200buser/\u200bcomment"})
public class BBSTechCommentsListAct extends BaseActivity implements LoadMoreListener {

    @BindView(R.id.back_close)
    ImageView          back_close;
    @BindView(R.id.more_view)
    LinearLayout       more_view;

    @BindView(butterknife.R.id.title)
    TextView           title;

    // 技师信息
    @BindView(R.id.rl_tech_head)
    RelativeLayout rl_tech_head;
    @BindView(R.id.v_tech_head)
    View           v_tech_head;
    @BindView(R.id.img_tech_head)
    CircularImage  imgTechHead;
    @BindView(R.id.tv_name)
    TextView       tvName;
    @BindView(R.id.img_tech_level)
    ImageView      imgTechLevel;

    @BindView(R.id.tv_all_comments)
    TextView     tvAllComments;
    @BindView(R.id.rating_bar_tech_score)
    RatingBar    ratingBarTechScore;
    @BindView(R.id.tv_tech_score1)
    TextView     tvTechScore1;
    @BindView(R.id.tv_tech_score2)
    TextView     tvTechScore2;

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    @BindView(R.id.fl_tech_comment_list)
    FrameLayout   flTechCommentList;

    // Reply list adapter; PageUtil's shouldSkipLoad and setTotalPages both take it, so paging
    // checks run against its state.
    private BBSTechReplyAdapter   techReplyAdapter;
    private BBSPersonalInfo       techInfo;// 技师详细
    // Read from the "userId" extra; it is used both for the reply request and as the technician id
    // for the comment fragment.
    private String                techId;
    // Count text from the intent, shown only in comment mode; an empty value and the literal text
    // "null" are both treated as absent.
    private String                commentsNum;
    // Score as text; initData replaces a missing value with "0.00" before splitting it for
    // display.
    private String                commentRate;
    private int                   initType;// 0: 回复列表，其他: 评论列表

    // Holds the current page for getReplies and the total page count learned from the first
    // response.
    private PageUtil pageUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbstech_comments_list);
        setStatusBar(ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.applyStatusBarStyle(this);
        // PageUtil is created and reset before initView and initData, so the first getReplies call
        // finds paging state ready.
        pageUtil = new PageUtil();
        pageUtil.reset();

        // Views must be bound before initView and initData touch them.
        ButterKnife.bind(this);
        // A missing extra defaults to 1, which selects the comment list.
        initType = getIntent().getIntExtra("initType", 1);
        commentsNum = getIntent().getStringExtra("commentsNum");
        commentRate = getIntent().getStringExtra("commentRate");
        techInfo = (BBSPersonalInfo) getIntent().getSerializableExtra("techInfo");
        techId = getIntent().getStringExtra("userId");

        initView();
        initData();
    }

    private void initData() {
        // Reply mode loads the first page directly, while comment mode hands the listing to the
        // fragment.
        if (initType == 0) {
            title.setText("");
            getReplies();
        } else {
            title.setText("");
            initFragment();
            if (!TextUtils.isEmpty(commentsNum) && !"null".equals(commentsNum)) {
                tvAllComments.setText(new StringBuilder("").append(commentsNum).append("").toString());
            } else {
                tvAllComments.setText("");
            }
        }
        // Without techInfo, the header and its companion view are hidden and only the score area
        // stays.
        if (techInfo != null) {
            v_tech_head.setVisibility(View.VISIBLE);
            rl_tech_head.setVisibility(View.VISIBLE);
            // String concatenation makes headImg non-null even when getAvatar returns null,
            // because null becomes the text "null".
            String headImg = "" + techInfo.getAvatar();
            ImageLoaderUtil.getInstance(this).loadWithPlaceholder(R.drawable.portrait, R.drawable.portrait, headImg, imgTechHead);
            tvName.setText("" + techInfo.getName());
            if (techInfo.getTechnician_level() != null && !techInfo.getTechnician_level()
                    .isEmpty()) {
                // Only the first entry of the level list is loaded as the level image.
                String levelUrl = new StringBuilder().append(techInfo.getTechnician_level()
                        .get(0)).append("").toString();
                ImageLoaderUtil.getInstance(this).loadImage(levelUrl, imgTechLevel);
            }
            // In reply mode the count comes from techInfo's reply count rather than the
            // commentsNum extra.
            if (initType == 0) {
                if (techInfo.getReply_count() != 0) {
                    tvAllComments.setText(new StringBuilder("")
                            .append(techInfo.getReply_count())
                            .append("").toString());
                } else {
                    tvAllComments.setText("");
                }
            }
        } else {
            v_tech_head.setVisibility(View.GONE);
            rl_tech_head.setVisibility(View.GONE);
        }

        // The rating bar is set only when a rate was passed; otherwise it keeps its layout value.
        if (!TextUtils.isEmpty(commentRate) && !"null".equals(commentRate)) {
            ratingBarTechScore.setRating(Float.parseFloat(commentRate));
        } else {
            commentRate = "0.00";
        }
        // Whole fives are padded so that the two TextViews show "5" and ".00".
        if ("5".equals(commentRate) || "5.0".equals(commentRate)) {
            commentRate = "5.00";
        }
        // Example: "4.5" gives index 1, so tvTechScore1 shows "4" and tvTechScore2 shows ".5"; "3"
        // has no point, so it shows "3" and ".00".
        int index = commentRate.indexOf(".");
        if (index > 0) {
            String score1 = commentRate.substring(0, index);
            String score2 = commentRate.substring(index, commentRate.length());
            tvTechScore1.setText(score1);
            tvTechScore2.setText(score2);
        } else {
            tvTechScore1.setText(commentRate);
            tvTechScore2.setText(".00");
        }

    }

    private void initFragment() {
        // The shop id comes from techInfo when present; concatenation turns the ids into strings,
        // so a null techId arrives as "null".
        CommentListFragment fragment = CommentListFragment.newInstanceFromTechnician("" + techId,
                techInfo != null ? "" + techInfo.getShop_id() : "", "");
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes any fragment the frame already holds before adding this one.
        transaction.replace(R.id.fl_tech_comment_list, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }

    private void initView() {
        more_view.setVisibility(View.GONE);

        techReplyAdapter = new BBSTechReplyAdapter(this, this);
        // recyclerView.init receives this activity as its LoadMoreListener, which routes load-more
        // requests to onLoadMore and so back into getReplies.
        recyclerView.init(techReplyAdapter, this);
    }

    // Lets the response callbacks stop once the activity is finishing, so no adapter or paging
    // updates land on a closing screen.
    private boolean weatherToFinish() {
        return this.isFinishing();
    }

    // Requests the page PageUtil currently holds and returns early whenever shouldSkipLoad reports
    // that the adapter should not load now.
    void getReplies() {
        if (pageUtil == null)
            pageUtil = new PageUtil();

        if (pageUtil.shouldSkipLoad(techReplyAdapter))
            return;

        new BBSDao(this).getUserReplies(techId, 42,
                pageUtil.getPage(), new Iresponse() {
                    @Override
                    public void getRes(Response response) {
                        // A failed response goes through the same error path as a transport error.
                        if (!response.isSuccessful()) {
                            error();
                            return;
                        }

                        if (weatherToFinish()) {
                            return;
                        }

                        // Total pages are read from the "meta" object only on the first page and
                        // stored against the adapter for later shouldSkipLoad checks.
                        if (pageUtil.getPage() == 1) {
                            BBSPage bbsPage = response.getObject("meta", new BBSPage());
                            if (bbsPage != null)
                                pageUtil.setTotalPages(bbsPage.getTotalPages(), techReplyAdapter);
                        }

                        List<TopicReplyTo.Data> list = response.getList("data", new TopicReplyTo.Data());
                        // An empty or missing data list leaves the adapter unchanged and returns
                        // before finishLoading is called.
                        if (list == null || list.isEmpty())
                            return;

                        techReplyAdapter.addData(list);
                        pageUtil.finishLoading();
                    }

                    @Override
                    public void error() {
                        if (!weatherToFinish())
                            pageUtil.decrementPage();
                    }
                });
    }

    @Override
    public void onLoadMore() {
        getReplies();
    }

    // Only back_close finishes the activity; every tap, including one on the avatar, is passed to
    // the Sensors tracking helper.
    @SensorsDataInstrumented
    @OnClick({R.id.back_close, R.id.img_tech_head})
    public void onClick(View view) {
        if (view.getId() == R.id.back_close) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
