/*
 * Shows a paged list of shop comments together with summary ratings. onCreate reads the shop id
 * and type from the Intent, sets up the header and list, and requests page 1 through getShopData.
 * Each successful response appends its comments to the adapter, updates the footer via
 * hasMorePage, advances page and fills the rating header through setCommentShow. Scrolling to the
 * last row loads the next page while more pages exist, and pull-to-refresh resets page to 1,
 * clears the adapter and requests again. The fields page, HasMorePage, isloading and
 * shopRequestSeq are shared between the scroll handler, the refresh listener and the network
 * callbacks.
 */
package cn.DorteMex.Activity.Store;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.MDCommentAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.api.ArticleApi;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.domain.MDcommentBean;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.XGGListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxParams;

public class MDCommentUI extends BaseActivity implements View.OnClickListener,
        AbsListView.OnScrollListener {
    /**
     * Read from the "productId" extra; getShopData sends it as the shopId parameter.
     */
    private String productId;
    private TextView TotalCommentCount, ShopTotalScore, ShopRate2, ShopRate3,
            ShopRate4;
    private RatingBar ShopTotalScore_ratingBar;
    private XGGListView Comment_list;
    private PullRefreshLayout comment_list_RefreshLayout;
    MDCommentAdapter mCommentListAdapter;
    List<MDcommentBean> mComments = new ArrayList<MDcommentBean>();

    /**
     * Next page index to request, starting at 1; it only moves forward after a successful response
     * and goes back to 1 on refresh.
     */
    private int page = 1;
    private int TotalPage = 0;
    /**
     * Set by hasMorePage from page and TotalPage; onScroll uses it to decide between loading
     * another page and showing the no-more toast.
     */
    boolean HasMorePage = false;
    /**
     * True from the moment a request is issued until its callback runs, so further scroll events
     * do not start a second page request meanwhile.
     */
    private boolean isloading;
    private String Grade = "";
    private int CommentTimes = 0;

    /**
     * From the "Type" extra, -1 when absent, and sent as the type parameter of each request.
     */
    private int ShopType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.md_comment_layout);
        super.onCreate(savedInstanceState);

        productId = getIntent().getStringExtra("productId");
        ShopType = getIntent().getIntExtra("Type", -1);
        initHead();
        initView();
        getShopData();
    }

    /**
     * 初始化头部
     */
    private void initHead() {
        top_left_button.setOnClickListener(this);
        top_center_text.setVisibility(View.VISIBLE);
        top_center_text.setText("评价列表");
    }

    /**
     * 初始化控件
     */
    private void initView() {
        ShopTotalScore = (TextView) findViewById(R.id.ShopTotalScore);
        ShopRate2 = (TextView) findViewById(R.id.ShopRate2);
        ShopRate3 = (TextView) findViewById(R.id.ShopRate3);
        ShopRate4 = (TextView) findViewById(R.id.ShopRate4);
        TotalCommentCount = (TextView) findViewById(R.id.TotalCommentCount);
        ShopTotalScore_ratingBar = (RatingBar) findViewById(R.id.ShopTotalScore_ratingBar);

        comment_list_RefreshLayout = (PullRefreshLayout) findViewById(R.id.comment_list_RefreshLayout);

        comment_list_RefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Restarts from page 1 and re-arms the one-time no-more toast; the adapter is
                // cleared before the request so the new first page does not land after the old
                // rows.
                page = 1;
                isshow = true;
                mCommentListAdapter.Clear();
                getShopData();
            }
        });

        mCommentListAdapter = new MDCommentAdapter(this);
        Comment_list = (XGGListView) findViewById(R.id.Comment_list);
        // Shows the refresh spinner for the first load; the response or failure callback turns it
        // off.
        comment_list_RefreshLayout.setRefreshing(true);
        Comment_list.setIsAddFoot(true);
        Comment_list.initView();
        Comment_list.setFooterText(R.string.loading);
        Comment_list.setAdapter(mCommentListAdapter);
        mCommentListAdapter.Clear();
        Comment_list.setFocusable(false);

        Comment_list.setOnScrollListener(this);
        Comment_list.removeFooter();
        Comment_list.setRefreshEnable(false);
        Comment_list
                .setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                    }
                });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * 滚动到底部加载更多数据 给UL加载footView
     */
    boolean isshow = true;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (page != 0) {
            // When the last visible row is the last item, more pages exist and nothing is loading,
            // the loading footer is shown and the next page requested; isloading then blocks
            // repeat requests from later scroll events.
            if (HasMorePage && view.getLastVisiblePosition() == totalItemCount - 1
                    && !isloading) {// 判断能不能加载footView条件
                Comment_list.setFooterText(R.string.loadingmore);
                Comment_list.addFooter();
                getShopData();
            }
            // With no more pages the footer is removed and the toast shown; clearing isshow keeps
            // later scrolls to the bottom from repeating it.
            if (!HasMorePage && view.getLastVisiblePosition() == totalItemCount - 1
                    && !isloading&&isshow) {// 判断能不能加载footView条件
                isshow=false;
                Comment_list.removeFooter();
                ToastUtil.show(MDCommentUI.this, "没有更多的信息了额", false);
            }

        }
    }

    /**
     * 获取商品评价信息
     */
    private void getProductData() {
        // Same response handling as getShopData, but keyed by productId and without the sequence
        // check, so each response it receives is applied.
        Map<String, String> params = new HashMap<String, String>();
        params.put("productId", productId);
        params.put("pageIndex", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        ArticleApi.getProductComments(MDCommentUI.this, params, new ResponseCallback() {

            @Override
            public void onResponse(Response result) {
                comment_list_RefreshLayout.setRefreshing(false);
                isloading = false;
                if (result.isSuccess()) {
                    TotalPage = result.getInt("TotalPage");
                    hasMorePage();
                    page++;
                    mComments = result.getList("Comments", new MDcommentBean());
                    mCommentListAdapter.AddListShow(mComments, true);
                    isloading = false;
                    setCommentShow(result);
                }

            }

            @Override
            public void onFailure() {
                comment_list_RefreshLayout.setRefreshing(false);
                isloading = false;
            }

        });

        // Set after the request is handed off; the callbacks set it back to false.
        isloading = true;
    }

    private int pageSize = 10;

    /**
     * Incremented by each getShopData call; a callback whose captured number is no longer the
     * latest returns without touching any state.
     */
    private int shopRequestSeq = 0;

    private void getShopData() {
        // Example: a pull-to-refresh issues request 3 while request 2 is still pending; when
        // request 2 answers, 2 != 3 and it returns early, so its rows are not added to the freshly
        // cleared adapter and page is not advanced twice.
        final int seq = ++shopRequestSeq;
        AjaxParams params = new AjaxParams();
        params.put("shopId", productId);
        params.put("pageIndex", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("type", String.valueOf(ShopType));
        ArticleApi.getShopComments(this, params,
                new ResponseCallback() {

                    @Override
                    public void onResponse(Response result) {
                        if (seq != shopRequestSeq) {
                            return;
                        }
                        comment_list_RefreshLayout.setRefreshing(false);
                        isloading = false;
                        // hasMorePage runs before page++, so it compares the page just loaded with
                        // TotalPage; each response's list replaces mComments and is then handed to
                        // the adapter.
                        if (result.isSuccess()) {
                            TotalPage = result.getInt("TotalPage");
                            hasMorePage();
                            page++;
                            mComments = result.getList("Comments", new MDcommentBean());
                            mCommentListAdapter.AddListShow(mComments, true);
                            isloading = false;
                            setCommentShow(result);
                        }

                    }

                    @Override
                    public void onFailure() {
                        if (seq != shopRequestSeq) {
                            return;
                        }
                        comment_list_RefreshLayout.setRefreshing(false);
                        isloading = false;
                    }
                });

        isloading = true;
    }

    /**
     * 判断是否还有下一页
     */
    private void hasMorePage() {

        // page is the page just received. With TotalPage 3, pages 1 and 2 set HasMorePage and hide
        // the footer, while page 3 clears it and adds the footer; a TotalPage of 0 also counts as
        // no more pages.
        if (page < TotalPage) {
            HasMorePage = true;
            Comment_list.removeFooter();
        } else {
            HasMorePage = false;
            Comment_list.addFooter();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the top-left header button is handled; it closes the screen.
        switch (v.getId()) {
            // 左顶部按钮
            case R.id.btn_top_left:
                finish();
                break;

            default:
                break;
        }

    }

    // 键盘监听
    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {

        // The back key is consumed here and closes the activity; other keys go to the default
        // handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();

            return true;
        } else {
            return super.onKeyDown(keyCoder, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the adapter and the last page list are emptied when the activity is destroyed, each
        // behind a null check.
        if (null != mCommentListAdapter) {
            mCommentListAdapter.Clear();
        }
        if (null != mComments && !mComments.isEmpty()) {
            mComments.clear();
        }
    }

    /**
     * Rounds the numeric string under key to two decimals, half up: "4.125" becomes "4.13" and "5"
     * becomes "5.00"; a value that is not a number makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    private String getCommentRate(Response result, String key) {
        BigDecimal one = new BigDecimal(result.getString(key));
        String rate = String.valueOf(one.setScale(2, BigDecimal.ROUND_HALF_UP));
        return rate;
    }

    // 评分
    public void setCommentShow(Response result) {
        // Each block runs only when the response carries its key. CommentRate1 fills the total
        // score text and, when not null, the rating bar; a value that is not a float makes
        // parseFloat throw.
        if (result.has("CommentRate1")) {
            ShopTotalScore.setText(result.getString("CommentRate1"));
            if (result.getString("CommentRate1") != null) {
                ShopTotalScore_ratingBar.setRating(Float.parseFloat(result
                        .getString("CommentRate1")));
            }
        }
        if (result.has("CommentRate2")) {
            // Each label prefix is four characters long, so the span from index 4 to the end
            // colours only the appended rating value.
            String shopRate2 = "服务态度" + result.getString("CommentRate2");
            SpannableStringBuilder style2 = new SpannableStringBuilder(shopRate2);
            style2.setSpan(new ForegroundColorSpan(Color.parseColor("#df3448")),
                    4, shopRate2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ShopRate2.setText(style2);
        }
        if (result.has("CommentRate3")) {
            String shopRate3 = "技术能力" + result.getString("CommentRate3");
            SpannableStringBuilder style3 = new SpannableStringBuilder(shopRate3);
            style3.setSpan(new ForegroundColorSpan(Color.parseColor("#df3448")),
                    4, shopRate3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ShopRate3.setText(style3);
        }
        if (result.has("CommentRate4")) {
            String shopRate4 = "店面环境" + result.getString("CommentRate4");
            SpannableStringBuilder style4 = new SpannableStringBuilder(shopRate4);
            style4.setSpan(new ForegroundColorSpan(Color.parseColor("#df3448")),
                    4, shopRate4.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ShopRate4.setText(style4);
        }

        if (result.has("CommentCount")) {
            // A count of exactly "0" shows a no-reviews text in place of the number; any other
            // value is shown with a suffix.
            if (TextUtils.equals(result.getString("CommentCount"), "0")) {
                TotalCommentCount.setText("暂无");
            } else {
                TotalCommentCount.setText(result.getString("CommentCount") + "人评价");
            }
        }
    }
}
