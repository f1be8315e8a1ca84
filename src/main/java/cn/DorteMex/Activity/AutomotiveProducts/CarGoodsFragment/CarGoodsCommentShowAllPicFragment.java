/*
 * Shows one product's comments as a paged list inside the product detail activity. Each page is
 * loaded with an XGGnetTask request and appended to mCommentsList, which backs
 * CommentAllAndReportAdapter. The first load runs from lazyLoad, and further pages load when the
 * adapter reports its bottom, until an empty page arrives. In KEY_ALL mode a header checkbox
 * toggles hiding empty comments and reloads from page one, and page one also supplies essence
 * comments. After each non-empty page, forum topics are fetched and attached to one comment, and
 * the vote and detail screens update single rows in place.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.Hub.Adapter.CommentAllAndReportAdapter;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.GradeUtils;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.forum.BBSListActivity;
import cn.DorteMex.Activity.forum.dao.BBSDao;
import cn.DorteMex.Activity.forum.model.TopicDetailBean;
import cn.DorteMex.Activity.tireinfo.CommentDetailActivity;
import cn.DorteMex.Activity.tireinfo.CommentVoteRequest;
import cn.DorteMex.android.R;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.Comments;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.logger.AppLogger;
import cn.DorteMex.view.XGGListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class CarGoodsCommentShowAllPicFragment extends Base2Fragment
        implements View.OnClickListener, AdapterView.OnItemClickListener, XGGnetTask.OnTaskFinishListener {
    /**
     * Request code for the login screen opened from a vote. A result code of 1000 from that screen
     * reloads the list.
     */
    private static final int LOGIN_REQUEST_CODE = 1009;
    /**
     * Keeps lazyLoad from starting the initial load more than once per fragment instance.
     */
    private boolean mIsFirst = true;
    private CommentAllAndReportAdapter mCommentAdapter;
    private XGGListView mListView;
    private boolean isLoading;
    private LinkedList<Comments> mCommentsList = new LinkedList<Comments>();
    /**
     * Last requested page number. It is raised before each request and lowered again on failure,
     * so 0 means nothing has been requested since the last reset.
     */
    private int mCurrentPage = 0;
    private boolean mNoMoreData;
    private LinearLayout mLlNoComments;
    /**
     * Comment type sent to the server. KEY_ALL enables the header, the checkbox filter, essence
     * comments and the position offset in onItemClick. It is -1 when the argument is missing.
     */
    private int keyPosition;
    public static final int KEY_ALL = 0;
    public static final int KEY_SHOW_ORDER = 2;
    private String pid;
    private String pName;
    private String pUrl;
    private AutomotiveProductsDetialUI mAttachActivity;
    private FrameLayout headViewLayout;
    private LinearLayout headView;
    private CheckBox headerCheckBox;
    private LinearLayout mEmptyCheckLayout;
    private CheckBox mEmptyCheckBox;
    private String productId;
    private boolean mNeedHeadTag;
    private String mVariantID;
    private String intoType;
    /**
     * Lets the scroll listener switch the footer once per load. initData sets it and the listener
     * clears it.
     */
    private boolean isShow;
    /**
     * Header checkbox state. In KEY_ALL mode it is sent as hideEmptyComment, "1" when checked.
     */
    private boolean mChecked = true;
    /**
     * Adjusted list position of the comment opened in the detail screen, kept together with its
     * row view for onActivityResult. It is -1 until a comment is clicked.
     */
    private int clickedPosition = -1;
    private View commentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mMainView = inflater.inflate(R.layout.fragment_car_product_comment_all, container, false);
        Bundle mBundle = this.getArguments();
        // Arguments are read before iniView because the header setup depends on keyPosition and
        // mNeedHeadTag.
        if (mBundle != null) {
            keyPosition = mBundle.getInt("keyPosition", -1);
            productId = mBundle.getString("productId");
            mVariantID = mBundle.getString("variantId");
            intoType = mBundle.getString("intotype");
            mNeedHeadTag = mBundle.getBoolean("needHeadTag");
        }
        iniView(mMainView);
        initListener();
        return mMainView;
    }

    private void iniView(View mMainView) {
        mLlNoComments = (LinearLayout) mMainView.findViewById(R.id.ll_fragment_car_product_comment_all_no_comments);
        mEmptyCheckLayout = (LinearLayout) mMainView.findViewById(R.id.layout_check);
        mEmptyCheckBox = (CheckBox) mMainView.findViewById(R.id.img_check);
        mEmptyCheckLayout.setVisibility(View.GONE);
        mListView = (XGGListView) mMainView.findViewById(R.id.xlv_fragment_car_product_comment_all);
        mListView.setIsAddFoot(true);
        mListView.initView();
        mListView.addFooter();
        mListView.setFooterText(R.string.loading);
        if (keyPosition == KEY_ALL) { /** 全部评论头 */
            // In KEY_ALL mode the FrameLayout header is always added, so the list's header count
            // stays fixed. addHead and removeHead only swap what the header holds.
            headViewLayout = new FrameLayout(mAttachActivity);
            mListView.addHeaderView(headViewLayout);
            headView = (LinearLayout) LayoutInflater.from(getActivity())
                    .inflate(R.layout.layout_header_goods_comment_list, null);
            headerCheckBox = (CheckBox) headView.findViewById(R.id.img_check);
            headerCheckBox.setChecked(mChecked);
            RelativeLayout headCheckLayout = (RelativeLayout) headView.findViewById(R.id.layout_check_box);
            headCheckLayout.setOnClickListener(this);

            // The empty-state layout has its own copy of the checkbox, kept in step with the
            // header one, so the filter can be changed even when no comments are shown.
            mEmptyCheckLayout.setVisibility(View.VISIBLE);
            mEmptyCheckBox.setChecked(mChecked);
            RelativeLayout emptyCheckLayout = (RelativeLayout) mMainView.findViewById(R.id.layout_check_box);
            emptyCheckLayout.setOnClickListener(this);
            if (mNeedHeadTag) {
                addHead();
            }
        }
        // mCommentsList is handed to the adapter, and this class calls notifyDataSetChanged after
        // each change to the list.
        mCommentAdapter = new CommentAllAndReportAdapter(getActivity(), mCommentsList, 2);
        mListView.setAdapter(mCommentAdapter);
        mListView.setOnItemClickListener(this);
        mCommentAdapter.notifyDataSetChanged();
    }

    private void addHead() {
        // Does nothing outside KEY_ALL mode, where the header views are never created.
        if (headViewLayout != null && headView != null) {
            headViewLayout.removeAllViews();
            headViewLayout.addView(headView);
            mEmptyCheckLayout.setVisibility(View.VISIBLE);
        }
    }

    private void removeHead() {
        if (headViewLayout != null) {
            headViewLayout.removeAllViews();
            mEmptyCheckLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only in KEY_ALL mode and only when the value changes, so repeated calls with the same
     * value do not rebuild the header.
     */
    public void setNeedHeader(boolean isNeed) {
        if (keyPosition == KEY_ALL) {
            if (isNeed != mNeedHeadTag) {
                mNeedHeadTag = isNeed;
                if (isNeed) {
                    addHead();
                } else {
                    removeHead();
                }
            }
        }
    }

    private void initData() {
        XGGnetTask httpTask = new XGGnetTask(getActivity());
        // The page number is raised before the request is built, so the first call after a reset
        // asks for page 1.
        mCurrentPage++;
        isLoading = true;
        isShow = true;
        httpTask.setRequest(getParams(), "/Comment/GetProductComments");
        httpTask.setShowDialog(true);
        httpTask.setOnTaskFinishListener(this);
        httpTask.execute();
    }

    //社区相关
    public void getAskRiderData() {
        BBSDao mbbsDao = new BBSDao(mAttachActivity);
        // Topics are looked up by the id string from getPIdString. The other arguments are passed
        // as given.
        mbbsDao.loadTopics(3, "", getPIdString(productId, mVariantID), 1, 2, new Iresponse() {

            @Override
            public void getRes(Response result) {
                // The callback can arrive after the fragment has left its activity, and its
                // results are dropped then.
                if (mAttachActivity == null || mAttachActivity.isFinishing()) {
                    return;
                }
                List<TopicDetailBean> list = result.getList("data", new TopicDetailBean());
                if (mCommentsList != null && list != null && list.size() > 0) {
                    // With nine or more comments, the topics go on the ninth comment (index 8).
                    // With fewer they go on the last one, so with 4 comments they go on index 3.
                    // This runs after every page, so later pages set topics on that same ninth
                    // comment again.
                    if (mCommentsList.size() >= 9) {
                        Comments d = mCommentsList.get(8);
                        if (d != null) {
                            d.setBbsPost(list);
                            if (mCommentAdapter != null) {
                                mCommentAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        if (mCommentsList.size() > 0) {
                            Comments d = mCommentsList.get(mCommentsList.size() - 1);
                            if (d != null) {
                                d.setBbsPost(list);
                                if (mCommentAdapter != null) {
                                    mCommentAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void error() {
            }
        });

    }

    /**
     * Joins product and variant ids with a bar: "123" and "A" give "123|A", and an empty variant
     * gives "123|".
     */
    private String getPIdString(String pid, String variantID) {
        if (!TextUtils.isEmpty(variantID))
            return pid + "|" + variantID;
        else
            return pid + "|";
    }

    private AjaxParams getParams() {
        AjaxParams params = new AjaxParams();
        params.put("productId", productId);
        params.put("pageNumber", "" + mCurrentPage);
        // commentType is keyPosition as text, for example "0" for KEY_ALL.
        params.put("commentType", keyPosition + "");
        if (keyPosition == KEY_ALL) {
            params.put("hideEmptyComment", mChecked ? "1" : "0");
        }
        // userId is sent only when a user id is stored in preferences.
        String id = PreferenceUtil.getString(mActivity, "userid", null, "tuhu_table");
        if (id != null) {
            params.put("userId", id);
        }
        return params;
    }

    @Override
    public void onTaskFinish(Response result) {
        // isLoading is cleared before the attach check, so a result that arrives after detach does
        // not leave it set.
        isLoading = false;
        if (mAttachActivity == null || mAttachActivity.isFinishing()) {
            return;
        }
        if (result == null || !result.isSuccess()) {
            // The page counter is rolled back so the next bottom-reached call retries the same
            // page. The no-comments view appears only if the adapter shows nothing.
            mCurrentPage--;
            mLlNoComments.setVisibility(mCommentAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        } else {
            // Essence comments come only with page 1 in KEY_ALL mode. They are handed to the
            // adapter even when the list is null or empty.
            if (keyPosition == KEY_ALL && mCurrentPage == 1) {/** 精华评论 */
                List<Comments> list = result.getList("EssenceComment", new Comments());
                if (list != null && !list.isEmpty()) {
                    mLlNoComments.setVisibility(View.GONE);
                }
                mCommentAdapter.setEssenceCommentList(list);
            }
            List<Comments> mList = result.getList("Data", new Comments());
            // An empty page ends paging because mNoMoreData blocks further bottom-reached loads.
            // The footer switches to no-more unless the list is entirely empty.
            if (mList == null || mList.isEmpty()) {
                mNoMoreData = true;
                if (mCommentAdapter.getCount() <= 0) {
                    mLlNoComments.setVisibility(View.VISIBLE);
                } else {
                    mListView.changeFooterNoMore();
                }
            } else {
                mLlNoComments.setVisibility(View.GONE);
                mCommentsList.addAll(mList);
                if (mCommentAdapter != null) {
                    mCommentAdapter.notifyDataSetChanged();
                }

                getAskRiderData();
            }
        }
    }

    private void initListener() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // When the last row is visible and a page has finished loading, the footer
                // switches to its no-more state. isShow stops this from repeating until initData
                // runs again.
                if (view.getLastVisiblePosition() == totalItemCount - 1) {
                    if (!isLoading && mCurrentPage != 0 && isShow) {
                        mListView.changeFooterNoMore();
                        isShow = false;
                    }
                }
            }
        });
        mCommentAdapter.setOnCommentListBottomListener(new CommentAllAndReportAdapter.OnBottomReachedListener() {

            @Override
            public void onBottomReached(boolean isBottom) {
                // New pages are requested from the adapter's bottom callback, not from the scroll
                // listener. Once an empty page has arrived, nothing more is requested.
                if (!mNoMoreData) {
                    initData();
                }
            }
        });
        mCommentAdapter.setOnTireCommentAdapterImageClickListener(new CommentAllAndReportAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int position, ArrayList<String> pictureList) {
                // The picture list and start index are added only when the list is non-null, but
                // the viewer opens either way.
                Intent intent = new Intent(mActivity, PhotoViewUI.class);
                if (pictureList != null) {
                    intent.putExtra("image", pictureList);
                    intent.putExtra("ItemPosition", position);
                }
                mActivity.startActivity(intent);
            }
        });
        mCommentAdapter.setMoreClickListerner(new CommentAllAndReportAdapter.OnMoreClickListener() {

            @Override
            public void onMoreClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_ask_rider:

                        Intent mintent = new Intent(mAttachActivity, BBSListActivity.class);
                        Bundle mBandle = new Bundle();
                        // pid, pName and pUrl come from setProductInfo, and they are null if it
                        // was never called.
                        mBandle.putString("pid", pid);
                        mBandle.putString("pName", pName);
                        mBandle.putString("pUrl", pUrl);
                        mintent.putExtras(mBandle);
                        mAttachActivity.startActivity(mintent);

                        break;
                    default:
                        break;
                }

            }

        });

        mCommentAdapter.setVoteClickListerner(new CommentAllAndReportAdapter.OnVoteClickListener() {

            @Override
            public void onVoteClick(final View v, final int position, int commentId, int voteType) {
                // A logged-out user is sent to login with LOGIN_REQUEST_CODE instead of voting.
                if (GradeUtils.isNotLoggedIn(mAttachActivity)) {
                    Intent intent = new Intent(mAttachActivity, LoginActivity.class);
                    startActivityForResult(intent, LOGIN_REQUEST_CODE);
                    mAttachActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    if (mCommentAdapter == null) {
                        return;
                    }
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // The row is first updated with false, before the request is sent, and then
                    // with true once the server confirms the vote.
                    mCommentAdapter.updateItem(v, position, false);
                    if (mCommentsList != null && mCommentsList.size() > 0) {
                        final Comments comment = mCommentsList.get(position);
                        // An already-voted comment sends no request. Here position indexes
                        // mCommentsList directly, without the header offset used in onItemClick.
                        if (comment == null || comment.isVoted()) {
                            return;
                        } else {
                            CommentVoteRequest request = new CommentVoteRequest(mAttachActivity);
                            request.vote(commentId, voteType, new Iresponse() {
                                @Override
                                public void getRes(Response result) {
                                    // isVoted is checked again in the callback so a vote is
                                    // counted once. The count rises by one, for example from 5 to
                                    // 6.
                                    if (result != null && result.isSuccess() && !comment.isVoted()) {
                                        comment.setVoted(true);
                                        comment.setVoteCount(comment.getVoteCount() + 1);
                                        mCommentAdapter.updateItem(v, position, true);
                                    }
                                }

                                @Override
                                public void error() {
                                }
                            });
                        }
                    }
                }
            }
        });

    }

    public void setProductInfo(String pid, String pName, String pUrl) {
        this.pid = pid;
        this.pName = pName;
        this.pUrl = pUrl;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppLogger.debug("onItemClick  position: " + position);
        // In KEY_ALL mode the FrameLayout header shifts positions by one. After that shift,
        // position 0 is ignored and the comment sits at position - 1. For example, a click at
        // position 3 in KEY_ALL mode becomes 2 and opens index 1.
        if (keyPosition == KEY_ALL) {/** 全部评论减去头*/
            position -= 1;
        }
        if (position == 0 || position > mCommentsList.size()) {
            return;
        }
        Comments comment = mCommentsList.get(position - 1);
        if (comment != null) {
            // clickedPosition keeps the adjusted position, so onActivityResult subtracts one to
            // reach the same comment.
            clickedPosition = position;
            commentView = view;
            Intent intent = new Intent(getActivity(), CommentDetailActivity.class);
            intent.putExtra("Comment", comment);
            intent.putExtra("intotype", intoType);
            intent.putExtra("CommentType", 2);
            startActivityForResult(intent, 1008);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 1008) {
            Comments comment = (Comments) data.getSerializableExtra("Comment");
            // The returned comment replaces the list entry only when it comes back voted.
            if (comment != null && comment.isVoted() && clickedPosition != -1 && mCommentsList != null && mCommentsList.size() > 0) {
                mCommentsList.set(clickedPosition - 1, comment);
                if (mCommentAdapter != null) {
                    mCommentAdapter.updateItem(commentView, clickedPosition - 1, true);
                }
            }
        } else if (LOGIN_REQUEST_CODE == requestCode && resultCode == 1000) {
            reCommentAllInitData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyLoad() {
        // The initial load needs the attached activity, because reCommentAllInitData reads the
        // product id from it.
        if (mAttachActivity != null) {
            if (mIsFirst) {
                mIsFirst = false;
                this.reCommentAllInitData();
            }

        }

    }


    public void reCommentAllInitData() {
        if (mAttachActivity != null) {
            // While the fragment is attached, the activity's product id overrides the productId
            // argument.
            productId = mAttachActivity.getProductId();
        }
        // Paging is reset and the list emptied before initData raises the page to 1.
        mCurrentPage = 0;
        if (mCommentsList != null) {
            mCommentsList.clear();
            if (mCommentAdapter != null) {
                mCommentAdapter.notifyDataSetChanged();
            }
        }
        mNoMoreData = false;
        mListView.changeFooter(true);
        initData();
    }

    @Override
    protected void laviesad() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_check_box: /** 点击头checkbox */
                // Flips the hide-empty filter, reloads from page 1 with the new value, then
                // updates both checkboxes to match.
                mChecked = !mChecked;
                reCommentAllInitData();
                headerCheckBox.setChecked(mChecked);
                mEmptyCheckBox.setChecked(mChecked);
                break;

            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be AutomotiveProductsDetialUI, because any other activity makes this cast
        // throw ClassCastException.
        mAttachActivity = (AutomotiveProductsDetialUI) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so pending callbacks can tell that the fragment has left its activity.
        mAttachActivity = null;
    }

    private void uploadLogCarTab(String click){
        // Puts the product id and click label into a fastjson object and logs it as a
        // comment-click event under the detail activity's previous class name.
        JSONObject maps = new JSONObject();
        maps.put("PID", productId);
        maps.put("click", click);
        TuHuLog.getInstance().logEvent(mActivity,AutomotiveProductsDetialUI.PreviousClassName ,"CarGoodsCommentFragment","goodsdetail_carproduct_comment_click", JSON.toJSONString(maps));
    }
}
