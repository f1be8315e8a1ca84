/*
 * A fragment that lists a product's comments and loads them from "/Comment/FetchApi.html" one page
 * at a time. The host activity triggers the first load through lazyLoad, and reaching the bottom
 * of the adapter asks for the next page. Each page arrives in onTaskFinish, which appends it to
 * mCommentsList, the list the adapter shows. The fields mCurrentPage, mNoMoreData, isLoading and
 * isShow carry paging state between these callbacks. reCommentAllInitData resets that state and
 * starts again from page 1 when the activity's product id changes.
 */
package cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.Adapter.CarProductCommentAllAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.tireinfo.CommentDetailActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Comments;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.XGGListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 展示全部评价信息
 */
public class CarProductCommentAllFragment extends Base2Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, XGGnetTask.OnTaskFinishListener {

    /**
     * 所在的Activity
     */
    private AutomotiveProductsDetialUI mAttachActivity;

    private XGGListView mListView;
    /**
     * 评论的标签（车品使用此属性）
     */
    private LinearLayout mLlCommentTag;
    /**
     * 评论的标签数量（车品使用此属性）
     */
    private TextView mTvTagsCount;

    private FlowLayout mFlowLayout;

    /**
     * Backing list handed to the adapter by reference, so appending here and calling
     * notifyDataSetChanged is enough to show a new page.
     */
    private LinkedList<Comments> mCommentsList = new LinkedList<>();

    /**
     * Cleared in onTaskFinish; the scroll listener reads it so it does not switch the footer while
     * a request is still running.
     */
    private boolean isLoading;  //如果正在加载，第二次不再加载
    private CarProductCommentAllAdapter mCommentAdapter;
    /**
     * Lets lazyLoad start the first request only once per fragment instance.
     */
    private boolean mIsFirst = true;
    /*防止和加载更多方法冲撞*/
    private boolean isShow;

    /**
     * Flag,数据为空时不再请求后续数据
     */
    private boolean mNoMoreData;

    /**
     * page页：
     */
    private int mCurrentPage = 0;
    /**
     * Total page count from the response's "MaxPageCount", or 0 when missing.
     */
    private int mAllPage;

    /**
     * 是否需要显示tag头部
     */
    private boolean mNeedHeadTag;

    private LinearLayout mLlNoComments;
    /**
     * 标签
     */
    private String mRequestTag;
    /**
     * 类型
     */
    private int keyPosition;
    /**
     * Compared with the activity's current product id in lazyLoad to detect that a reload is
     * needed.
     */
    private String productId;
    /**
     * 列表刷新的标识
     */
    private boolean mIsRefreshTag;

    /**
     * 统计
     */
    private String intoType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before iniView so that mNeedHeadTag is known when deciding whether to
        // add the tag header; keyPosition falls back to -1 when absent.
        View rootView = inflater.inflate(R.layout.fragment_car_product_comment_all, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyPosition = bundle.getInt("keyPosition", -1);
            productId = bundle.getString("productId");
            intoType = bundle.getString("intotype");
            mNeedHeadTag = bundle.getBoolean("needHeadTag");
        }
        iniView(rootView);
        initListener();
        return rootView;
    }


    /**
     * 初始化控件
     *
     * @param rootView 顶层控件
     */
    private void iniView(View rootView) {
        mLlNoComments = (LinearLayout) rootView.findViewById(R.id.ll_fragment_car_product_comment_all_no_comments);
        mListView = (XGGListView) rootView.findViewById(R.id.xlv_fragment_car_product_comment_all);
        // The adapter is built over mCommentsList, so later appends need no new adapter.
        mCommentAdapter = new CarProductCommentAllAdapter(getActivity(), mCommentsList, 2);
        mListView.setIsAddFoot(true);
        mListView.initView();
        mListView.addFooter();
        mListView.setFooterText(R.string.loading);
        mListView.setAdapter(mCommentAdapter);
        mListView.setOnItemClickListener(this);
        mCommentAdapter.notifyDataSetChanged();
        //评论标签头部
        LinearLayout mLlCommentHeadView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.tire_comment_all_head_all_comment, null);
        mLlCommentTag = (LinearLayout) mLlCommentHeadView.findViewById(R.id.ll_comments_all_comment_layout);
        mTvTagsCount = (TextView) mLlCommentHeadView.findViewById(R.id.comments_all_tags_count);
        mFlowLayout = (FlowLayout) mLlCommentHeadView.findViewById(R.id.fl_fragment_comment_all_tags);
        // The header is only added when asked for, and onItemClick shifts positions by one in
        // exactly that case.
        if (mNeedHeadTag && mListView != null) {
            mListView.addHeaderView(mLlCommentHeadView);
        }
    }

    private void initData() {
        XGGnetTask task = new XGGnetTask(getActivity());

        // The page number is raised before the request is built, so the first call after a reset
        // asks for page 1; onTaskFinish lowers it again on failure.
        mCurrentPage++;
        isLoading = true;
        // Re-arms the scroll listener so it may switch the footer once more after this request.
        isShow = true;
        task.setRequest(getParams(), "/Comment/FetchApi.html");
        task.setShowLoading(false);
        task.setOnTaskFinishListener(this);
        task.startTask();
    }

    private AjaxParams getParams() {
        AjaxParams params = new AjaxParams();
        params.put("productId", productId);
        params.put("pageNumber", String.valueOf(mCurrentPage));
        //标签
        params.put("label", mRequestTag);
        params.put("commentType", String.valueOf(keyPosition));
        // The user id is sent only when one is stored in preferences; otherwise the parameter is
        // left out.
        String userID = PreferenceUtil.getString(mActivity, "userid", null, "tuhu_table");
        if (userID != null) {
            params.put("userId", userID);
        }
        return params;
    }

    private void initListener() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row is visible, no request is in flight and at least one
                // page has been requested; isShow limits the footer change to once per request.
                if (view.getLastVisiblePosition() == totalItemCount - 1 && !isLoading && mCurrentPage != 0) {
                    if (isShow) {
                        mListView.changeFooterNoMore();
                        isShow = false;
                    }
                }
            }
        });

        mCommentAdapter.setOnCommentListBottomListener(new CarProductCommentAllAdapter.OnCommentListBottomListener() {
            @Override
            public void onBottomReached(boolean isFooter) {
                // Once an empty page has arrived, mNoMoreData stays set until reCommentAllInitData,
                // and no further pages are requested on reaching the bottom.
                if (!mNoMoreData) {
                    // Paging is driven by the adapter reporting that its bottom was reached, not
                    // by the scroll listener.
                    initData();
                }
            }
        });

        mCommentAdapter.setOnTireCommentAdapterImageClickListener(new CarProductCommentAllAdapter.OnTireCommentImageClickListener() {
            @Override
            public void onImageClick(int position, ArrayList<String> tireList) {
                Intent intent = new Intent(mActivity, PhotoViewUI.class);
                intent.putExtra("intotype", intoType);
                // Image list and start position are passed only when the adapter supplies a list;
                // "intotype" is always passed.
                if (tireList != null) {
                    intent.putExtra("image", tireList);
                    intent.putExtra("ItemPosition", position);
                }
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 点击评论条目之后的跳转
     *
     * @param parent   ListView
     * @param view     点击的条目控件
     * @param position 点击的位置
     * @param id       条目ID
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mNeedHeadTag) {
            // Drops the tag header from the count: with the header, raw position 2 becomes 1.
            position--;
        }
        //点击位置在评论列表范围内
        if (position != 0 && position <= mCommentsList.size() ) {
            // Maps a list position to a comment index: position 1 gives mCommentsList.get(0), and
            // position 0 is never opened.
            Comments comment = mCommentsList.get(position - 1);
            if (comment != null) {
                //跳转
                Intent intent = new Intent(getActivity(), CommentDetailActivity.class);
                intent.putExtra("Comment", comment);
                intent.putExtra("intotype", intoType);
                intent.putExtra("CommentType", 2);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onTaskFinish(Response taskResult) {
        // Cleared on every outcome, including failure, so the scroll listener and later loads are
        // not blocked.
        isLoading = false;
        if (taskResult != null) {
            if (taskResult.isSuccess()) {
                // Results are applied only while the host activity is attached and not finishing;
                // otherwise the page is dropped but still counted.
                if (mAttachActivity != null && !mAttachActivity.isFinishing()) {
                    mAllPage = taskResult.getInt("MaxPageCount", 0);
                    List<Comments> dataArray = taskResult.getList("Data", new Comments());
                    //如果本页已经无数据
                    if (dataArray == null || dataArray.isEmpty()) { //no data
                        // An empty page ends paging: the "no comments" view appears if nothing was
                        // ever loaded, otherwise the footer switches to "no more".
                        mNoMoreData = true;
                        if (mCommentsList.isEmpty()) {
                            mLlNoComments.setVisibility(View.VISIBLE);
                        } else {
                            mListView.changeFooterNoMore();
                        }
                    } else {// have data
                        if (mListView != null) {
                            // Makes the list visible again after reCommentAllInitData hid it.
                            mListView.setVisibility(View.VISIBLE);
                        }
                        mCommentsList.addAll(dataArray);
                        if (mCommentAdapter != null) {
                            mCommentAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                // On failure, the page is asked for again next time, and the "no comments" view is
                // shown only when the list is still empty. Comments already shown are kept.
                mCurrentPage--;
                if (mCommentsList.isEmpty()) {
                    mLlNoComments.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A null result is handled like a failed one: the page number is rolled back so the
            // same page is fetched next time.
            mCurrentPage--;
            if (mCommentsList.isEmpty()) {
                mLlNoComments.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyLoad() {
        // Nothing happens before onAttach has stored the activity.
        if (mAttachActivity != null) {
            if (mIsFirst) {
                mIsFirst = false;
                mCurrentPage = 0;
                productId = mAttachActivity.getProductId();
                initData();
            }
            // On the first call productId was just copied from the activity, so this only reloads
            // on later calls after the activity's product changes.
            if (!TextUtils.equals(mAttachActivity.getProductId(), productId)) {
                reCommentAllInitData();
            }
        }
    }


    /**
     * 重新初始化数据
     */
    public void reCommentAllInitData() {
        // Needs mAttachActivity to be set, since it is read without a null check.
        productId = mAttachActivity.getProductId();
        mCurrentPage = 0;
        mNoMoreData = false;
        if (mCommentsList != null) {
            mCommentsList.clear();
        }
        if (mLlNoComments != null) {
            mLlNoComments.setVisibility(View.GONE);
        }
        if (mListView != null) {
            // The list is hidden until the first new page arrives and onTaskFinish makes it
            // visible again.
            mListView.setVisibility(View.GONE);
        }
        initData();
    }

    @Override
    protected void laviesad() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast makes attaching to any other activity type fail with a ClassCastException.
        mAttachActivity = (AutomotiveProductsDetialUI) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so lazyLoad and onTaskFinish stop using a detached activity.
        mAttachActivity = null;
    }

    /**
     * 统计
     *
     * @param click 点击项
     */
    private void uploadLogCarTab(String click) {
        // Builds a JSON payload with the product id and the clicked item, then sends it through
        // TuHuLog under this fragment's event name.
        JSONObject json = new JSONObject();
        json.put("PID", productId);
        json.put("click", click);
        TuHuLog.getInstance().log(mActivity, AutomotiveProductsDetialUI.PreviousClassName, "CarProductsCommentsFragment",
                "goodsdetail_carproduct_comment_click", JSON.toJSONString(json));
    }

}
