/*
 * Shows a technician's profile page. The intent supplies a user id and an id kind, and the
 * personal-info request runs first. Only when it returns a record does the page fill the header,
 * set the technician and forum ids, and start the score, ranking and comment requests that key on
 * those ids. Two tabs switch between a store-comment list and a reply list, each capped at three
 * rows; replies load only when their tab is tapped. Every success callback checks isFinishing
 * before touching views, and the click handlers read fields that these callbacks fill in.
 */
package cn.DorteMex.Activity.forum.PersonalPage;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.PersonalPage.FoundDao;
import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity;
import cn.DorteMex.Activity.forum.PersonalPage.adapter.BBSTechReplyAdapter;
import cn.DorteMex.Activity.forum.dao.BBSDao;
import cn.DorteMex.Activity.forum.model.BBSPersonalInfo;
import cn.DorteMex.Activity.forum.model.BBSTechRankInfo;
import cn.DorteMex.Activity.forum.model.TopicReplyTo;
import cn.DorteMex.Activity.stores.comment.adapter.TuHuCommentAdapter;
import cn.DorteMex.Activity.stores.comment.adapter.CommentActionListener;
import cn.DorteMex.Activity.stores.detail.StoresDetailActivity;
import cn.DorteMex.Activity.tireinfo.CommentDetailActivity;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.activityrouter.annotation.Router;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description 技师详情的主界面
 **/
@Router(value = "/bbs/techUser")
public class BBSTechPersonalAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_best_answer_count)
    TextView tvBestAnswerCount;
    @BindView(R.id.tv_answer_count)
    TextView tvAnswerCount;
    @BindView(R.id.tv_good_at)
    TextView tvGoodAt;
    @BindView(R.id.tv_serve_count)
    TextView tvServeCount;
    @BindView(R.id.tv_vote_ranking)
    TextView tv_vote_ranking;
    @BindView(R.id.tv_province_ranking)
    TextView tv_province_ranking;
    @BindView(R.id.tv_country_ranking)
    TextView tv_country_ranking;
    @BindView(R.id.rl_tech_ranking)
    RelativeLayout rl_tech_ranking;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.rating_bar_tech_score)
    RatingBar rating_bar_tech_score;
    @BindView(R.id.tv_tech_score1)
    TextView tv_tech_score1;
    @BindView(R.id.tv_tech_score2)
    TextView tv_tech_score2;

    @BindView(R.id.tv_tech_reply)
    TextView tv_tech_reply;
    @BindView(R.id.tv_tech_comments)
    TextView tv_tech_comments;

    @BindView(R.id.rv_tech_reply)
    XRecyclerView rv_tech_reply;
    @BindView(R.id.rv_tech_comments)
    XRecyclerView rv_tech_comments;
    @BindView(R.id.img_tech_head)
    CircularImage imgTechHead;
    @BindView(R.id.img_tech_level)
    ImageView imgTechLevel;
    @BindView(com.dortemex.kefu.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_all_comments)
    TextView tv_all_comments;
    @BindView(R.id.tv_zan_count)
    TextView tvZanCount;
    @BindView(R.id.click_to_refresh)
    LinearLayout clickToRefresh;
    @BindView(R.id.refresh_progress)
    ProgressBar refreshProgress;
    @BindView(R.id.single_image)
    ImageView singleImage;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.list_is_null_text)
    TextView listIsNullText;
    @BindView(R.id.list_is_null)
    LinearLayout listIsNull;
    @BindView(R.id.v_empty)
    View v_empty;
    @BindView(R.id.more_view)
    LinearLayout more_view;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back_close)
    ImageView back_close;

    /**
     * Set in setTechInfo from the avatar field; the avatar tap hands it to the picture viewer as a
     * one-item list.
     */
    private String techImgUrl;//技师头像
    /**
     * Id sent to the score, ranking and comment requests and passed on as the comments list's
     * userId; empty until setTechInfo runs.
     */
    private String tuhuTechId;//技师id
    /**
     * Forum user id used by getReplies and handed to the reply adapter; set in setTechInfo.
     */
    private String bbsId;//论坛用户id
    /**
     * Comment count as text, built in getTechScore from an int, so it is digits once loaded and
     * null before.
     */
    private String commentNum;//评论数
    /**
     * Rating text from getTechScore, replaced with "0.00" when the server sends nothing or "null".
     */
    private String commentRate;//评分
    private String userId;//传入的用户id
    private BBSTechRankInfo techRankInfo;//技师排名实体类
    private BBSPersonalInfo techInfo;//技师信息实体类
    /**
     * Says which id the intent's userId is: 1, also the default when the extra is missing, means a
     * technician id; any other value means a forum user id.
     */
    private int type;
    private int initType = 1;// 1:评论 0:回帖
    private BBSTechReplyAdapter techReplyAdapter;// 回帖Adapter
    /**
     * Built in initView but attached to rv_tech_comments only inside processComment, after
     * comments arrive.
     */
    private TuHuCommentAdapter storeDetailCommentAdapter;// 门店评论

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bbs_technician_persional);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.setLightStatusBar(this);
        ButterKnife.bind(this);

        // May be null if the caller sent no extra; it is passed as is to getPersonalInfo.
        userId = getIntent().getStringExtra("userId");
        type = getIntent().getIntExtra("type", 1);

        // initView must come first because the info callback calls techReplyAdapter, which
        // initView creates.
        initView();
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    /**
     * 初始化view和数据
     */
    private void initView()
    {
        title.setText("技师详情");
        more_view.setVisibility(View.GONE);
        // Only the reply adapter is bound here. The comment list is bound in processComment, after
        // comments arrive.
        // The built reply and comment adapters take no page or list type: each lists one kind.
        techReplyAdapter = new BBSTechReplyAdapter(this);
        // Marks the comments tab as the one shown first.
        initType = 1;

        // Built with no list; processComment supplies rows through setData.
        storeDetailCommentAdapter = new TuHuCommentAdapter(this, null);
        storeDetailCommentAdapter.setEnabledFoot(false);
        rv_tech_reply.init(techReplyAdapter);
        techReplyAdapter.setEnabledFoot(false);

    }

    /**
     * 开始请求数据
     */
    private void initData()
    {
        getTechInfo();
    }

    /**
     * 获取技师评分
     */
    private void getTechScore()
    {
        // Must run after setTechInfo, since tuhuTechId is only set there; getTechInfo calls it in
        // that order.
        FoundDao dao = new FoundDao(this);
        dao.getTechScore(tuhuTechId, new Iresponse()
        {

            @Override
            public void getRes(Response response)
            {
                if (response.isSuccessful())
                {
                    if (weatherToFinish())
                    {
                        return;
                    }
                    // Turns the integer into text, for example 12 becomes "12", so commentNum is
                    // never empty after a successful reply.
                    commentNum = response.getInt("CommentTimes") + "";
                    commentRate = response.getStringValue("CommentRate").toString();
                    // Float.parseFloat would throw on an empty string or the word "null", so both
                    // are replaced with a zero rate before putTechScore parses it.
                    if (TextUtils.isEmpty(commentRate) || "null".equals(commentRate))
                    {
                        commentRate = "0.00";
                    }
                    putTechScore(commentNum, commentRate);
                } else
                {
                    // error() does nothing here, so a failed score request leaves the rating bar
                    // and score texts as the layout set them.
                    error();
                }
            }

            @Override
            public void error()
            {

            }
        });

    }

    /**
     * 获取技师评论
     */
    private void getTechComments()
    {
        // Hides the empty view before the request so a fresh call does not keep an earlier empty
        // state.
        v_empty.setVisibility(View.GONE);
        FoundDao dao = new FoundDao(this);
        dao.getTechComments(tuhuTechId, new Iresponse()
        {
            @Override
            public void getRes(Response response)
            {
                if (response.isSuccessful())
                {
                    if (weatherToFinish())
                    {
                        return;
                    }
                    List<StoreComment> comments = response.getList(
                            "Comments", new StoreComment());

                    // A null list shows the empty view. An empty but non-null list goes to
                    // processComment, which also shows it.
                    if (comments != null)
                    {
                        v_empty.setVisibility(View.GONE);
                        processComment(comments);
                    } else
                    {
                        v_empty.setVisibility(View.VISIBLE);
                    }
                } else
                {
                    error();
                }
            }

            @Override
            public void error()
            {
                // A failed request shows the empty view; the comment list keeps whatever it showed
                // before.
                v_empty.setVisibility(View.VISIBLE);


            }
        });
    }

    /**
     * 获取排名
     */
    private void getTechRanking()
    {
        FoundDao dao = new FoundDao(this);
        dao.getTechRanking(tuhuTechId, new Iresponse()
        {
            @Override
            public void getRes(Response response)
            {
                if (response.isSuccessful())
                {
                    if (weatherToFinish())
                    {
                        return;
                    }
                    // The ranking payload sits under "Data", unlike the personal info, which is
                    // read from "data".
                    techRankInfo = response.getObject("Data",
                            new BBSTechRankInfo());
                    if (techRankInfo != null)
                    {
                        rl_tech_ranking.setVisibility(View.VISIBLE);
                        // The national rank, the provincial rank and the vote count are printed as
                        // returned, with fixed labels.
                        tv_country_ranking.setText("全国排名 " + techRankInfo.getRanking());
                        tv_province_ranking.setText("省排名 " + techRankInfo.getProvinceRanking());
                        tv_vote_ranking.setText(techRankInfo.getVoteNumber() + "票");
                    } else
                    {
                        rl_tech_ranking.setVisibility(View.GONE);
                    }
                } else
                {
                    error();
                }
            }

            @Override
            public void error()
            {
                // Hides the whole ranking block on failure, so the ranking click cannot fire
                // without data.
                rl_tech_ranking.setVisibility(View.GONE);


            }
        });
    }

    /**
     * 获取技师个人信息
     */
    private void getTechInfo()
    {
        BBSDao dao = new BBSDao(this);
        // Passes the intent's userId together with type so the server knows which kind of id it
        // is.
        dao.getPersonalInfo(userId, "", true, type, new Iresponse()
        {
            @Override
            public void getRes(Response response)
            {
                if (response.isSuccessful())
                {
                    if (weatherToFinish())
                    {
                        return;
                    }
                    techInfo = response.getObject("data", new BBSPersonalInfo());
                    // A null record stops the chain here: no header, no score, no ranking and no
                    // comment requests.
                    if (techInfo != null)
                    {
                        // setTechInfo must come before the three requests below, because it sets
                        // tuhuTechId, which they all send.
                        setTechInfo(techInfo);
                        techReplyAdapter.setPersonalInfo(techInfo);
                        techReplyAdapter.notifyDataSetChanged();

                        getTechScore();

                        getTechRanking();

                        getTechComments();
                    }
                } else
                {
                    error();
                }
            }

            @Override
            public void error()
            {

            }
        });
    }


    /**
     * 处理门店评论接口返回的数据
     */
    private void processComment(
            @NonNull List<StoreComment> data)
    {
        // A null list is also caught here despite the @NonNull mark, and shows the empty view like
        // an empty one.
        if (data != null && !data.isEmpty())
        {
            List<StoreComment> other = null;
            // Keeps at most three rows. Size 5 gives subList(0,3), the first three; size 3 also
            // takes subList(0,3), which is the whole list; size 2 or less is used as is.
            if (data.size() > 2)
            {
                // subList returns a view over the response list, not a copy.
                other = data.subList(0, 3);
            } else
            {
                other = data;
            }

            storeDetailCommentAdapter.setData(other);
            // The adapter is attached here rather than in initView, so the list has no adapter
            // until comments arrive. Each tap on the comments tab reloads the list and runs this
            // again.
            rv_tech_comments.init(storeDetailCommentAdapter);
            storeDetailCommentAdapter.notifyDataSetChanged();
            // The listener is replaced on each load. Only the single-comment item click does
            // anything; the other callbacks are empty.
            storeDetailCommentAdapter.setAdapterListener(new CommentActionListener()
            {
                //门店评论的item点击事件，跳转到评论详情
                @Override
                public void onItemClick(View view, StoreComment comment)
                {
                    if (comment != null)
                    {
                        Intent intent = new Intent(BBSTechPersonalAct.this, CommentDetailActivity.class);
                        // Opens the comment detail with the full comment object; "md" is the entry
                        // type that screen receives.
                        intent.putExtra("storeComment", comment);
                        intent.putExtra("intotype", "md");
                        BBSTechPersonalAct.this.startActivity(intent);
                    }
                }

                @Override
                public void onItemClick(View view, int type, Comments comment)
                {

                }

                @Override
                public void onImageClick(int storeID, ArrayList<String> imgUrl)
                {

                }

                @Override
                public void onImageClick(int storeID, boolean isTire, int position)
                {

                }

                @Override
                public void askRiderOnMoreClick(View view)
                {

                }

                @Override
                public void onTagClick(int tagID)
                {

                }

                @Override
                public void onTopicReplyClick(int pos)
                {

                }

                @Override
                public void onOtherProductCommentCLick(StoreComment comment)
                {

                }

                @Override
                public void onContentOnlyClick()
                {

                }
            });
        } else
        {
            v_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示技师评分
     *
     * @param commentNum  评论数
     * @param commentRate 评分
     */
    private void putTechScore(String commentNum, String commentRate)
    {
        if (!TextUtils.isEmpty(commentNum))
        {
            // The bar shows the parsed rate, for example 4.87; the guard tests commentNum, which
            // getTechScore always fills.
            rating_bar_tech_score.setRating(Float.parseFloat(commentRate));
        }
        // Pads a whole five so the split below yields "5" and ".00".
        if ("5".equals(commentRate) || "5.0".equals(commentRate))
        {
            commentRate = "5.00";
        }
        // Splits the rate at its decimal point into integer and fraction texts. "4.87" gives "4"
        // and ".87". A rate with no point, such as "4", skips the split and shows "4" with ".00".
        int poi = commentRate.indexOf(".");
        if (poi > 0)
        {
            String ten_poi = commentRate.substring(0, poi);
            String hun = commentRate.substring(poi, commentRate.length());
            tv_tech_score1.setText(ten_poi);
            tv_tech_score2.setText(hun);
        } else
        {
            tv_tech_score1.setText(commentRate);
            tv_tech_score2.setText(".00");
        }
        // Sends the normalised rate, not the raw server value, on to both adapters.
        // The built adapters show no score header; the counts go to the two tab titles below.
        techReplyAdapter.notifyDataSetChanged();
        // Both tab titles show the same comment count from getTechScore.
        tv_all_comments.setText("评论量（" + commentNum + "）");
        tv_tech_comments.setText("技师评价（" + commentNum + "）");


    }

    /**
     * 获取回帖
     */
    private void getReplies()
    {
        // Needs bbsId from setTechInfo; before the info loads it is null.
        v_empty.setVisibility(View.GONE);
        BBSDao dao = new BBSDao(this);
        dao.getUserReplies(bbsId, 42, 1, new Iresponse()
        {
            @Override
            public void getRes(Response response)
            {
                if (response.isSuccessful())
                {
                    if (weatherToFinish())
                    {
                        return;
                    }
                    List<TopicReplyTo.Data> replies = response.getList("data", new TopicReplyTo.Data());
                    // A null or empty reply list shows the empty view and leaves the adapter's
                    // rows as they were.
                    if (replies != null && !replies.isEmpty())
                    {
                        List<TopicReplyTo.Data> result = null;
                        // Keeps the first three replies; for example, seven replies give
                        // subList(0,3).
                        if (replies.size() > 3)
                        {
                            result = replies.subList(0, 3);
                        } else
                        {
                            result = replies;
                        }
                        techReplyAdapter.setData(result);
                        v_empty.setVisibility(View.GONE);
                    } else
                    {
                        v_empty.setVisibility(View.VISIBLE);
                    }
                } else
                {
                    error();
                }
            }

            @Override
            public void error()
            {

            }
        });
    }

    /**
     * 添加技师信息
     *
     * @param techInfo
     */
    private void setTechInfo(BBSPersonalInfo techInfo)
    {
        // With type 1 the intent id is the technician id and the forum id comes from the record.
        // Otherwise the record supplies the technician id and the intent id is the forum id.
        if (type == 1)
        {
            tuhuTechId = userId;
            bbsId = techInfo.getUser_id() + "";
        } else
        {
            tuhuTechId = techInfo.getTechnician_id() + "";
            bbsId = userId;
        }
        // Both adapters get the ids derived just above, so this must follow the branch.
        techReplyAdapter.setUser(bbsId, techInfo.getName());
        storeDetailCommentAdapter.setTechId(tuhuTechId);

        // String concatenation turns a null avatar into the text "null" instead of a null
        // reference.
        techImgUrl = techInfo.getAvatar() + "";
        ImageLoaderUtil.getInstance(this).displayImage(R.drawable.portrait, R.drawable.portrait, techImgUrl, imgTechHead);
        tvName.setText(techInfo.getName() + "");
        // Only the first level image in the list is shown; an empty or null list leaves the level
        // icon untouched.
        if (techInfo.getTechnician_level() != null && !techInfo.getTechnician_level().isEmpty())
        {
            String url = techInfo.getTechnician_level().get(0);
            ImageLoaderUtil.getInstance(this).loadImage(url, imgTechLevel);
        }
        tvAnswerCount.setText("累计回答 " + techInfo.getReply_count());
        tvBestAnswerCount.setText("最佳回答 " + techInfo.getBest_answer_count());
        tvZanCount.setText("获赞 " + techInfo.getVote_count());
        tvGoodAt.setVisibility(View.GONE);

        // The service count line is shown only for a positive count.
        if (techInfo.getService_number() > 0)
        {
            tvServeCount.setVisibility(View.VISIBLE);
            tvServeCount.setText("累计服务：" + techInfo.getService_number() + "次");
        } else
        {
            tvServeCount.setVisibility(View.GONE);
        }

        // The shop row is hidden when the name is null or empty, so its click handler only fires
        // for a named shop.
        if (TextUtils.isEmpty(techInfo.getShop_name()))
        {
            tvShop.setVisibility(View.GONE);
        } else
        {
            tvShop.setVisibility(View.VISIBLE);
            tvShop.setText(techInfo.getShop_name() + "");
        }

        // Uses the reply count from the info record, not the length of the list loaded later.
        tv_tech_reply.setText("TA的回帖（" + techInfo.getReply_count() + "）");

    }

    @Override
    protected void onResume()
    {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * 判断activity是否正在关闭
     *
     * @return boolean
     */
    private boolean weatherToFinish()
    {
        // isFinishing turns true once finish() is called, so callbacks that arrive after the back
        // button skip their view updates.
        return isFinishing();

    }

    /**
     * 跳转到图片展示界面
     *
     * @param imgs      需要展示图片的集合
     * @param iniPostion 默认的position
     */
    private void jumpToCheckPicture(List<String> imgs, int iniPostion)
    {
        // Wraps each URL in a picture bean because the viewer reads a list of beans, not strings.
        List<CommentPictureBeen> checkPictureBeen = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++)
        {
            CommentPictureBeen cking = new CommentPictureBeen();
            cking.setPicture(imgs.get(i));
            checkPictureBeen.add(cking);
        }
        Intent intent = new Intent(BBSTechPersonalAct.this, CheckAndDeletePicturesActivity.class);
        // An ArrayList is Serializable, so the cast lets the bean list travel as one intent extra.
        intent.putExtra("pictureList", (Serializable) checkPictureBeen);
        intent.putExtra("position", iniPostion);
        intent.putExtra("imageNum", imgs.size());
        intent.putExtra("intotype", "FOUND");
        // Opens the viewer read-only, so the avatar cannot be deleted from there.
        intent.putExtra("canDeleteOrNot", false);
        intent.putExtra("from", "forum");
        startActivity(intent);

    }

    @Override
    @OnClick({R.id.back_close, R.id.rl_tech_ranking, R.id.tv_all_comments, R.id.tv_tech_comments, R.id.tv_tech_reply, R.id.img_tech_head, R.id.tv_shop})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.img_tech_head:
                //预览技师头像
                jumpToCheckPicture(Arrays.asList(techImgUrl), 0);
                break;
            case R.id.rl_tech_ranking:
                //跳转到排名URL
                if (techRankInfo != null)
                {
                    Intent intent = new Intent(BBSTechPersonalAct.this, AutomotiveProductsWebViewUI.class);
                    intent.putExtra("Url", techRankInfo.getLinkUrl() + "");
                    context.startActivity(intent);
                }
                break;
            case R.id.tv_all_comments:
                //评论列表
                Intent intent = new Intent(BBSTechPersonalAct.this, BBSTechCommentsListAct.class);
                intent.putExtra("techInfo", techInfo);
                intent.putExtra("initType", 1);
                intent.putExtra("commentsNum", commentNum + "");
                intent.putExtra("commentRate", commentRate + "");
                intent.putExtra("userId", tuhuTechId + "");
                startActivity(intent);
                break;
            case R.id.tv_shop:
                //门店详情
                if (null != techInfo)
                {
                    Intent localIntent = new Intent(BBSTechPersonalAct.this, StoresDetailActivity.class);
                    localIntent.putExtra("id", techInfo.getShop_id() + "");
                    startActivity(localIntent);
                }
                break;
            case R.id.tv_tech_reply:
                //回帖列表
                getReplies();
                initType = 0;
                rv_tech_comments.setVisibility(View.GONE);
                rv_tech_reply.setVisibility(View.VISIBLE);
                setBg(initType);
                break;
            case R.id.tv_tech_comments:
                //评论列表
                getTechComments();
                rv_tech_comments.setVisibility(View.VISIBLE);
                rv_tech_reply.setVisibility(View.GONE);
                setBg(1);
                initType = 1;
                break;
            case R.id.back_close:
                finish();
                break;

        }

    }

    /**
     * 设置评论或者回帖的文字颜色
     *
     * @param type
     */
    private void setBg(int type)
    {
        // 1 highlights the comments tab in the ensure color and greys the reply tab; any other
        // value does the reverse.
        if (type == 1)
        {
            tv_tech_comments.setTextColor(getResources().getColor(R.color.ensure));
            tv_tech_reply.setTextColor(getResources().getColor(R.color.gray_66));
        } else
        {
            tv_tech_comments.setTextColor(getResources().getColor(R.color.gray_66));
            tv_tech_reply.setTextColor(getResources().getColor(R.color.ensure));

        }
    }


}
