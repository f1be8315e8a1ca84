package cn.DorteMex.Activity.Hub.fragmemt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.Hub.Adapter.HubCommentAllAndReportAdapter;
import cn.DorteMex.Activity.Hub.HubDetailsActivity;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity;
import cn.DorteMex.Activity.tireinfo.CommentDetailActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.view.XGGListView;
import cn.dortemex.baseutility.bean.Response;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * One comment list of the hub comments page (all comments, or the report-tagged ones), paged from
 * the same request the car product comment list uses; written for HubCommentsFragment, which
 * builds it with keyPosition, productId, variantId, intotype and needHeadTag.
 */
public class HubCommentAllAndReportFragment extends Base2Fragment implements AdapterView.OnItemClickListener, XGGnetTask.OnTaskFinishListener {

    private HubDetailsActivity mAttachActivity;
    private XGGListView mListView;
    private LinearLayout mLlNoComments;
    private HubCommentAllAndReportAdapter mCommentAdapter;
    private LinkedList<Comments> mCommentsList = new LinkedList<>();

    private int keyPosition;
    private String productId;
    private String variantId;
    private String intoType;
    private boolean mIsFirst = true;
    private boolean isLoading;
    private boolean mNoMoreData;
    private int mCurrentPage = 0;
    private int defaultGoodCount;
    private CommentDetailParamsEntity commentDetailParams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hub_comment_all_and_report, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyPosition = bundle.getInt("keyPosition", -1);
            productId = bundle.getString("productId");
            variantId = bundle.getString("variantId");
            intoType = bundle.getString("intotype");
        }
        mLlNoComments = (LinearLayout) rootView.findViewById(R.id.ll_fragment_hub_comment_all_and_report_no_comments);
        mListView = (XGGListView) rootView.findViewById(R.id.xlv_fragment_hub_comment_all_and_report);
        mCommentAdapter = new HubCommentAllAndReportAdapter(getActivity(), mCommentsList, 2, intoType == null ? "hub" : intoType);
        mListView.setIsAddFoot(true);
        mListView.initView();
        mListView.addFooter();
        mListView.setFooterText(R.string.loading);
        mListView.setAdapter(mCommentAdapter);
        mListView.setOnItemClickListener(this);
        mCommentAdapter.setOnCommentListBottomListener(new HubCommentAllAndReportAdapter.BottomListener() {
            @Override
            public void onReachBottom(boolean isOther) {
                if (!mNoMoreData && !isLoading) {
                    initData();
                }
            }
        });
        mCommentAdapter.setOnTireCommentAdapterImageClickListener(new HubCommentAllAndReportAdapter.ImageClickListener() {
            @Override
            public void onImageClick(int key, ArrayList<String> images) {
                Intent intent = new Intent(mActivity, PhotoViewUI.class);
                intent.putExtra("intotype", intoType);
                if (images != null) {
                    intent.putExtra("image", images);
                    intent.putExtra("ItemPosition", key);
                }
                mActivity.startActivity(intent);
            }
        });
        return rootView;
    }

    /** Requests the next page; a reset to page 0 makes it ask for page 1. */
    private void initData() {
        mCurrentPage++;
        isLoading = true;
        AjaxParams params = new AjaxParams();
        params.put("productId", productId);
        params.put("pageNumber", String.valueOf(mCurrentPage));
        params.put("commentType", String.valueOf(keyPosition));
        String userID = PreferenceUtil.getString(mActivity, "userid", null, "tuhu_table");
        if (userID != null) {
            params.put("userId", userID);
        }
        XGGnetTask task = new XGGnetTask(getActivity());
        task.setRequest(params, "/Comment/FetchApi.html");
        task.setShowLoading(false);
        task.setOnTaskFinishListener(this);
        task.startTask();
    }

    @Override
    public void onTaskFinish(Response taskResult) {
        isLoading = false;
        if (mAttachActivity == null || mAttachActivity.isFinishing()) {
            return;
        }
        if (taskResult != null && taskResult.isSuccess()) {
            List<Comments> dataArray = taskResult.getList("Data", new Comments());
            if (dataArray == null || dataArray.isEmpty()) {
                mNoMoreData = true;
                if (mCommentsList.isEmpty()) {
                    mLlNoComments.setVisibility(View.VISIBLE);
                } else {
                    mListView.changeFooterNoMore();
                }
                mListView.setDefaultGoodCount(defaultGoodCount);
            } else {
                mListView.setVisibility(View.VISIBLE);
                mCommentsList.addAll(dataArray);
                mCommentAdapter.notifyDataSetChanged();
            }
        } else {
            mCurrentPage--;
            if (mCommentsList.isEmpty()) {
                mLlNoComments.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position != 0 && position <= mCommentsList.size()) {
            Comments comment = mCommentsList.get(position - 1);
            if (comment != null) {
                Intent intent = new Intent(getActivity(), CommentDetailActivity.class);
                intent.putExtra("Comment", comment);
                intent.putExtra("intotype", intoType);
                intent.putExtra("CommentType", 2);
                intent.putExtra("params", commentDetailParams);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void lazyLoad() {
        if (mAttachActivity != null && mIsFirst) {
            mIsFirst = false;
            mCurrentPage = 0;
            initData();
        }
    }

    @Override
    protected void laviesad() {
    }

    /** Reloads from page 1 for the host's current product. */
    public void reCommentAllInitData() {
        if (mAttachActivity == null) {
            return;
        }
        productId = mAttachActivity.getProductId();
        mCurrentPage = 0;
        mNoMoreData = false;
        mCommentsList.clear();
        if (mLlNoComments != null) {
            mLlNoComments.setVisibility(View.GONE);
        }
        if (mListView != null) {
            mListView.setNoDefaultGoodCount();
            mListView.setVisibility(View.GONE);
        }
        initData();
    }

    /** The count of default good comments, shown under the list once its last page is in. */
    public void setDefaultGoodCount(int defaultGoodCount) {
        this.defaultGoodCount = defaultGoodCount;
        if (mNoMoreData && mListView != null) {
            mListView.setDefaultGoodCount(defaultGoodCount);
        }
    }

    /** The product the comments are about, handed to the comment detail screen. */
    public void setProductInfo(String productId, String productName, String productUrl, String price) {
        commentDetailParams = new CommentDetailParamsEntity();
        commentDetailParams.setProductId(productId);
        commentDetailParams.setVariantId(variantId);
        commentDetailParams.setProductName(productName);
        commentDetailParams.setProductImg(productUrl);
        commentDetailParams.setPrice(price);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mAttachActivity = (HubDetailsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mAttachActivity = null;
    }
}
