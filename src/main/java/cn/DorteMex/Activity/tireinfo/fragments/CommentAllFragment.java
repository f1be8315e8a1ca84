/*
 * Shows a product's comments as a paged list, loaded page by page from /Comment/FetchApi.html by
 * product id, comment type and an optional tag label. initData raises the page number and starts
 * the request, and onTaskFinish appends rows to or replaces rows in the list that the adapter
 * shares. A scroll listener asks for the next page when the last row is visible and fewer pages
 * have been loaded than the server reports. For comment type 0, a header of tag chips built from a
 * JSON map lets the user filter. Choosing a tag, refreshTag, setTagFromTireInfoFragment and a
 * product change in lazyLoad all reset paging and set mIsRefreshTag, so the next result replaces
 * the list.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.tireinfo.CommentDetailActivity;
import cn.DorteMex.Activity.tireinfo.adapter.TireInfoCommentAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Comments;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.XGGListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.http.AjaxParams;

/**
 * 显示商品的全部评论
 */
public class CommentAllFragment extends Base2Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, XGGnetTask.OnTaskFinishListener {
    private XGGListView mListView;
    private TireInfoCommentAdapter mCommentAdapter;
    private LinearLayout mLlNoComments;
    /**
     * The adapter is given this list in iniView, and onTaskFinish changes it in place before
     * notifying the adapter.
     */
    private LinkedList<Comments> mCommentsList = new LinkedList<>();

    /**
     * Last page number requested, where 0 means none yet; initData increments it before building
     * the request, so after a reset to 0 the next request asks for page 1.
     */
    private int mCurrentPage = 0;
    private TextView mTvTagsCount;
    private LinearLayout mLlCommentTag;
    private FlowLayout mFlowLayout;
    /**
     * Total page count from the MaxPageCount field of the last successful response, 0 until then;
     * the scroll listener fetches more only while it exceeds mCurrentPage.
     */
    private int mAllPage;
    private boolean mNeedHeadTag;

    /**
     * Tag label sent as the label parameter: null at first, empty after refreshTag or a product
     * change, otherwise the chip text before its "(" count.
     */
    private String mRequestTag;

    /**
     * Set by every initData and cleared once the no-more footer is shown, so that footer change
     * runs at most once per request.
     */
    private boolean isShow;
    /**
     * True from the start of a request until the end of onTaskFinish; it keeps the scroll listener
     * from starting a second request for the same page.
     */
    private boolean isLoading;
    /**
     * Comment type sent as commentType; 0 is the all-comments view and the only one that builds or
     * changes the tag header, and -1 is used when the argument is missing.
     */
    private int keyPosition;
    private String productId;
    private String intoType;
    /**
     * 标记用户点击了某一标签，需要用新数据替换当前的评论列表
     */
    private boolean mIsRefreshTag;
    /**
     * Attached activity, or null after onDetach; setCommentTags and onTaskFinish return early when
     * it is null or finishing.
     */
    private Activity mAttachActivity;

    /**
     * Stores the four values under the keys that onCreateView reads back; note that the into-type
     * key is the lowercase "intotype".
     */
    public static CommentAllFragment newInstance(int keyPosition, String pid, final String intoType, final boolean needHeadTag) {

        final Bundle args = new Bundle();

        CommentAllFragment fragment = new CommentAllFragment();
        args.putInt("keyPosition", keyPosition);
        args.putString("productId", pid);
        args.putString("intotype", intoType);
        args.putBoolean("needHeadTag", needHeadTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tire_comment_all, container, false);

        // Arguments are read before iniView because the adapter takes intoType and the header is
        // added only when mNeedHeadTag is set; initData then sends productId and keyPosition.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            keyPosition = bundle.getInt("keyPosition", -1);
            productId = bundle.getString("productId");
            intoType = bundle.getString("intotype");
            mNeedHeadTag = bundle.getBoolean("needHeadTag");
        }

        iniView(view);
        initData();
        initListener();

        return view;
    }

    private void iniView(View view) {
        mLlNoComments = (LinearLayout) view.findViewById(R.id.ll_fragment_tire_comment_all_no_comments);
        mListView = (XGGListView) view.findViewById(R.id.xlv_fragment_tire_comment_all);
        // The adapter receives mCommentsList itself, which is the list that onTaskFinish fills.
        mCommentAdapter = new TireInfoCommentAdapter(getActivity(), mCommentsList, intoType, 2);

        mListView.setIsAddFoot(true);
        mListView.initView();
        mListView.addFooter();
        mListView.setFooterText(R.string.loading);
        mListView.setAdapter(mCommentAdapter);
        mListView.setOnItemClickListener(this);
        mCommentAdapter.notifyDataSetChanged();

        // The header is inflated and its views are found even when it is not added, so
        // setTagsNumber and setCommentTags can still write to them.
        LinearLayout mViewCommentHead = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.tire_comment_all_head_all_comment, null);
        mLlCommentTag = (LinearLayout) mViewCommentHead.findViewById(R.id.ll_comments_all_comment_layout);
        mTvTagsCount = (TextView) mViewCommentHead.findViewById(R.id.comments_all_tags_count);
        mFlowLayout = (FlowLayout) mViewCommentHead.findViewById(R.id.fl_fragment_comment_all_tags);

        if (mNeedHeadTag && mListView != null) {
            mListView.addHeaderView(mViewCommentHead);
        }

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Starts one page request without the loading dialog, and the result arrives in onTaskFinish;
     * setting isLoading first stops the scroll listener from requesting the same page again, and
     * isShow re-arms the no-more footer.
     */
    private void initData() {
        XGGnetTask task = new XGGnetTask(getActivity());
        mCurrentPage = mCurrentPage + 1;
        isLoading = true;
        isShow = true;
        task.setRequest(getParams(), "/Comment/FetchApi.html");
        task.setShowLoading(false);
        task.setOnTaskFinishListener(this);
        task.execute();
    }

    private AjaxParams getParams() {
        AjaxParams params = new AjaxParams();
        params.put("productId", productId);
        params.put("pageNumber", mCurrentPage + "");
        params.put("label", mRequestTag);
        params.put("commentType", keyPosition + "");
        return params;
    }

    private void initListener() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Example: with MaxPageCount 3 and page 1 loaded, reaching the last row while idle
                // shows the loading-more footer and requests page 2; once page 3 is loaded, this
                // branch no longer applies.
                if (mAllPage > mCurrentPage) {
                    if (view.getLastVisiblePosition() == totalItemCount - 1) {
                        if (!isLoading) {
                            mListView.setFooterText(R.string.loadingmore);
                            mListView.addFooter();
                            initData();
                        }
                    }
                }

                // Because the branch above sets isLoading, this runs only when no further page was
                // just requested; with every reported page loaded, it swaps the footer to the
                // no-more text once, guarded by isShow.
                if (view.getLastVisiblePosition() == totalItemCount - 1) {
                    if (!isLoading && mCurrentPage != 0) {
                        if (isShow) {
                            mListView.changeFooterNoMore();
                            mListView.addFooter();
                            isShow = false;
                        }
                    }
                }

            }
        });

        mCommentAdapter.setOnTireCommentAdapterImageClickListener(new TireInfoCommentAdapter.TireCommentImageClickListener() {
            @Override
            public void onImageClick(int position, ArrayList<String> imgUrl) {
                // Opens the photo viewer on the clicked image, passing the whole URL list and the
                // start index when a list is given.
                Intent intent = new Intent(mActivity, PhotoViewUI.class);

                intent.putExtra("intotype", intoType);
                if (null != imgUrl) {
                    intent.putExtra("image", imgUrl);
                    intent.putExtra("ItemPosition", position);
                }
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Maps the clicked row to a comment: one is taken off when the tag header is present, rows
        // at 0 or below are ignored, and the rest index the list at position minus one; with the
        // header, clicking row 3 gives 2 and opens the second comment.
        if (mNeedHeadTag) {
            position -= 1;
        }

        if (position <= 0) {
            return;
        }
        Object item = mCommentsList.get(position - 1);
        if (item != null) {
            Comments comment = (Comments) item;
            Intent intent = new Intent(getActivity(), CommentDetailActivity.class);
            intent.putExtra("Comment", comment);
            intent.putExtra("intotype", intoType);
            startActivity(intent);
        }
    }

    /**
     * 设置当前总评论条数的 文字显示
     */
    public void setTagsNumber(int number) {
        if (mTvTagsCount != null) {
            // Shows the count in parentheses, so 25 becomes "(25)".
            String text = "(" + number + ")";
            mTvTagsCount.setText(text);
        }
    }

    /**
     * 给listView头部设置所有评论的标签
     */
    public void setCommentTags(String tagsStr) {
        if (mAttachActivity == null || mAttachActivity.isFinishing()) {
            return;
        }
        //更新评论头部，只为全部评论做
        if (keyPosition != 0) {
            return;
        }
        // A null or empty string hides the tag block and adds no chips.
        if (TextUtils.isEmpty(tagsStr)) {
            if (mLlCommentTag != null) {
                mLlCommentTag.setVisibility(View.GONE);
            }
            return;
        } else {
            if (mLlCommentTag != null) {
                mLlCommentTag.setVisibility(View.VISIBLE);
            }
        }
        Gson gson = new Gson();
        // The string is read as a JSON object of string values, and each entry becomes one chip
        // labelled key(value), so {"Quiet":"12"} gives "Quiet(12)".
        Map<String, String> tagMap = gson.fromJson(tagsStr, new TypeToken<Map<String, String>>() {
        }.getType());
        if (tagMap == null || tagMap.isEmpty()) {
            return;
        }

        Set<Map.Entry<String, String>> entrySet = tagMap.entrySet();

        for (Map.Entry entry : entrySet) {
            final TextView tagView = new TextView(getActivity());
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.setMargins(5, 5, 5, 5);
            tagView.setBackgroundResource(R.drawable.tire_comment_tags);
            tagView.setLayoutParams(textParams);
            tagView.setTextColor(Color.parseColor("#908284"));
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tagView.setText((String) entry.getKey() + "(" + (String) entry.getValue() + ")");
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // changeBackResource matches on the full chip text, count included; the count
                    // is then cut off before the label is sent, so "Quiet(12)" requests "Quiet".
                    changeBackResource(tagView.getText().toString());
                    tagView.setTextColor(Color.parseColor("#df3448"));
                    String tagStr = tagView.getText().toString();

                    tagStr = tagStr.substring(0, tagStr.indexOf("("));

                    headTagClick(tagStr);
                }
            });
            if (mFlowLayout != null) {
                mFlowLayout.addView(tagView);
            }


        }
    }

    /**
     * 点击标签时 触发的方法
     */
    private void headTagClick(String tagStr) {
        // Resetting to page 0 makes initData ask for page 1 of the new tag, and mIsRefreshTag
        // makes that result replace the current rows.
        mRequestTag = tagStr;
        mCurrentPage = 0;
        mIsRefreshTag = true;
        initData();
    }


    /**
     * 刷新方法
     */
    public void refreshTag() {
        if (keyPosition != 0) {
            return;
        }
        // An empty string matches no chip, since every chip text ends with a count in parentheses,
        // so all chips go back to grey; the empty label is then sent in place of a tag.
        changeBackResource("");
        mRequestTag = "";
        mCurrentPage = 0;
        mIsRefreshTag = true;
        initData();
    }

    /**
     * Expects a tag in the chip form key(count): it highlights the matching chip and requests page
     * 1 for the key alone, while a null or empty tag clears every highlight and is sent unchanged.
     */
    public void setTagFromTireInfoFragment(String tagStr) {
        if (keyPosition != 0) {
            return;
        }
        changeBackResource(tagStr);
        mRequestTag = tagStr;

        if (!TextUtils.isEmpty(tagStr)) {
            mRequestTag = tagStr.substring(0, tagStr.indexOf("("));
        }
        mCurrentPage = 0;
        initData();
        mIsRefreshTag = true;
    }

    /**
     * Colours the chip whose full text equals tagStr red and every other chip grey; every child of
     * the flow layout is cast to TextView.
     */
    private void changeBackResource(String tagStr) {
        for (int i = 0; i < mFlowLayout.getChildCount(); i++) {
            TextView child = (TextView) mFlowLayout.getChildAt(i);
            if (TextUtils.equals(tagStr, child.getText().toString())) {
                child.setTextColor(Color.parseColor("#df3448"));
            } else {
                child.setTextColor(Color.parseColor("#908284"));
            }
        }
    }

    @Override
    public void onTaskFinish(Response result) {
        // Only a successful response with rows adds to the list; a null or failed response, or a
        // successful empty page that leaves the list empty, shows the no-comments view.
        if (result != null) {
            if (result.isSuccessful()) {
                if (mAttachActivity == null || mAttachActivity.isFinishing()) {
                    return;
                }
                // MaxPageCount defaults to 0 when absent, which stops further paging from the
                // scroll listener.
                mAllPage = result.getInt("MaxPageCount", 0);
                Object listObject = result.getList("Data", new Comments());
                List<Comments> list = (List<Comments>) listObject;
                if (list != null && !list.isEmpty()) {
                    if (mListView != null) {
                        mListView.setVisibility(View.VISIBLE);
                    }
                    // A tag change, a refresh or a tag set from the tire info page replaces the
                    // list instead of appending to it. Setting the adapter again returns the
                    // ListView to the top. The flag is cleared once a successful page arrives.
                    if (mIsRefreshTag) {
                        mCommentsList.clear();
                    }

                    mCommentsList.addAll(list);

                    if (mIsRefreshTag && mListView != null) {
                        mListView.setAdapter(mCommentAdapter);
                    }

                    if (mCommentAdapter != null) {
                        mCommentAdapter.notifyDataSetChanged();
                    }

                    if (mIsRefreshTag) {
                        mIsRefreshTag = !mIsRefreshTag;
                    }
                } else {
                    // An empty result for a new filter clears the list. Otherwise the empty view
                    // appears only when nothing has been loaded yet, and an empty later page keeps
                    // the comments already shown.
                    if (mIsRefreshTag) {
                        mCommentsList.clear();
                        if (mCommentAdapter != null) {
                            mCommentAdapter.notifyDataSetChanged();
                        }
                        mIsRefreshTag = false;
                    }
                    if (mCommentsList.isEmpty()) {
                        mLlNoComments.setVisibility(View.VISIBLE);
                    }

                }
            } else {
                if (mCommentsList.isEmpty()) {
                    mLlNoComments.setVisibility(View.VISIBLE);
                }
            }

        } else {
            if (mCommentsList.isEmpty()) {
                mLlNoComments.setVisibility(View.VISIBLE);
            }
        }

        // Clearing the flag here lets the scroll listener request the next page.
        isLoading = false;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mAttachActivity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mAttachActivity = null;
    }

    public void LazyLoad() {
        lazyLoad();
    }

    @Override
    protected void laviesad(){

    }

    @Override
    protected void lazyLoad() {
        // Only the "cp" entry type reloads here. mActivity is then cast to
        // AutomotiveProductsDetialUI, and a product id change resets the tag filter and the
        // paging.
        if (!TextUtils.equals("cp", intoType)) {
            return;
        }
        if (mActivity != null) {
            //判断当前Activity中的产品ID与保存的productId是否一致，如果不一致进行数据刷新
            if (!TextUtils.equals(((AutomotiveProductsDetialUI) mActivity).getProductId(), productId)) {
                productId = ((AutomotiveProductsDetialUI) mActivity).getProductId();
                // Setting the adapter again returns the list to the top before page 1 for the new
                // product is requested.
                if (mListView != null) {
                    if (mCommentAdapter != null) {
                        mListView.setAdapter(mCommentAdapter);
                        mCommentAdapter.notifyDataSetChanged();
                    }
                }
                mRequestTag = "";
                mCurrentPage = 0;
                mIsRefreshTag = true;
                initData();
            }
        }
    }


}
