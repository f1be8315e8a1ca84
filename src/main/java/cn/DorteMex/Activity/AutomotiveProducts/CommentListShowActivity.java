/*
 * Shows a paged comment list for a product or, when a "Type" extra is given, for a shop; in both
 * cases the productId extra supplies the id. onCreate loads the first page. Pull-to-refresh resets
 * paging and clears the adapter. Scrolling to the last row requests the next page while
 * HasMorePage is true. Each request takes a number from requestSeq, and a callback whose number is
 * no longer current returns at once, so only the newest request changes state. Product mode also
 * fills the rating header through setCommentShow; shop mode hides that header.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.Adapter.CommentListAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.api.ArticleApi;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.domain.Comments;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.XGGListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxParams;

public class CommentListShowActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    RatingBar comment_ratingBar;
    TextView fenshu;
    // 评论数量
    TextView commentNumText;
    CommentListAdapter mCommentListAdapter;
    List<Comments> mComments = new ArrayList<Comments>();
    private PullRefreshLayout comment_list_RefreshLayout;
    private XGGListView Comment_list;
    /**
     * Both the pageIndex sent next and the count of pages loaded so far. 0 means nothing has
     * arrived yet, and onScroll uses that to skip paging.
     */
    private int page = 0;
    private int TotalPage = 0;
    boolean HasMorePage = false;
    private String Grade = "";
    private int CommentTimes = 0;
    private String productId;
    /**
     * True while a request is in flight; both callbacks clear it. onScroll checks it so scrolling
     * does not send duplicate requests.
     */
    private boolean isloading;
    /**
     * Grows by one per request. Callbacks compare their captured number against it to drop stale
     * responses.
     */
    private int requestSeq;
    private int ShopType = -1;
    private int pageSize = 10;
    /**
     * Lets the "no more" toast appear once per refresh cycle. onRefresh sets it back to true.
     */
    boolean isshow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.action_comment_list_show);
        super.onCreate(savedInstanceState);
        productId = getIntent().getStringExtra("productId");
        // -1 (no "Type" extra) selects product mode.
        ShopType = getIntent().getIntExtra("Type", -1);
        initHead();
        initView();
        if (ShopType == -1) {
            getProductData();
        } else {
            findViewById(R.id.comment_top_layout).setVisibility(View.GONE);
            getShopData();
        }
    }

    private void initHead() {
        top_left_button.setOnClickListener(this);
        top_center_text.setVisibility(View.VISIBLE);
        top_center_text.setText("评价列表");
    }

    private void initView() {

        comment_ratingBar = (RatingBar) findViewById(R.id.comment_ratingBar);
        fenshu = (TextView) findViewById(R.id.fenshu);
        commentNumText = (TextView) findViewById(R.id.car_produce_detail_info_comment);
        comment_list_RefreshLayout = (PullRefreshLayout) findViewById(R.id.comment_list_RefreshLayout);
        comment_list_RefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Starting again from pageIndex 0 with an empty adapter means refreshed data
                // replaces the list instead of adding to it.
                page = 0;
                isshow = true;
                mCommentListAdapter.Clear();
                if (ShopType == -1) {
                    getProductData();
                } else {
                    getShopData();
                }
            }
        });
        mCommentListAdapter = new CommentListAdapter(this);
        Comment_list = (XGGListView) findViewById(R.id.Comment_list);

        // Shows the spinner for the first load started in onCreate. The first callback hides it.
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

        Comment_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int arg2, long arg3) {
            }
        });

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads more only after the first page has arrived, while pages remain, when the last row
        // is visible and no request is in flight. For example, TotalPage 3 and page 1 lead to a
        // request for pageIndex 1.
        if (page != 0 && HasMorePage && view.getLastVisiblePosition() == totalItemCount - 1 && !isloading) {
            Comment_list.setFooterText(R.string.loadingmore);
            Comment_list.addFooter();

            if (ShopType == -1) {
                getProductData();
            } else {
                getShopData();
            }
        }
        // Once the last page is loaded, reaching the bottom hides the footer and shows the toast,
        // but only while isshow is still true.
        if (page != 0 && !HasMorePage && view.getLastVisiblePosition() == totalItemCount - 1 && !isloading && isshow) {
            isshow = false;
            Comment_list.removeFooter();
            ToastUtil.show(this, "没有更多的信息了额", false);
        }
    }

    /**
     * 调用获取评论的接口
     */
    private void getProductData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("productId", productId);
        map.put("pageIndex", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        // If a refresh starts request 2 while request 1 is still out, request 1's response sees 1
        // != 2 and is ignored.
        final int seq = ++requestSeq;
        ArticleApi.getProductComments(this, map, new ResponseCallback() {
            @Override
            public void onResponse(Response result) {
                if (seq != requestSeq) {
                    return;
                }
                comment_list_RefreshLayout.setRefreshing(false);
                isloading = false;
                // result is used without a null check.
                if (result.isSuccess()) {
                    TotalPage = result.getInt("TotalPage");
                    CommentTimes = result.getInt("CommentTimes");
                    Grade = result.getString("Grade");
                    // For TotalPage 2: after the first response page becomes 1 (< 2, more pages);
                    // after the second it becomes 2 (no more pages).
                    page++;
                    hasMorePage();
                    mComments = result.getList("Comments", new Comments());
                    mCommentListAdapter.AddListShow(mComments, true);
                    isloading = false;
                    // Only product mode fills the rating header, because shop mode hides it in
                    // onCreate.
                    setCommentShow();
                }
            }

            @Override
            public void onFailure() {
                if (seq != requestSeq) {
                    return;
                }
                comment_list_RefreshLayout.setRefreshing(false);
                isloading = false;
            }
        });
        isloading = true;
    }

    /**
     * 调用获取评论的接口
     */
    private void getShopData() {
        AjaxParams params = new AjaxParams();
        // In shop mode the productId extra is sent as shopId, and ShopType is sent as type.
        params.put("shopId", productId);
        params.put("pageIndex", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("type", String.valueOf(ShopType));
        final int seq = ++requestSeq;
        ArticleApi.getShopComments(this, params, new ResponseCallback() {
            @Override
            public void onResponse(Response result) {
                if (seq != requestSeq) {
                    return;
                }
                comment_list_RefreshLayout.setRefreshing(false);
                isloading = false;
                if (result.isSuccess()) {
                    TotalPage = result.getInt("TotalPage");
                    CommentTimes = result.getInt("CommentTimes");
                    Grade = result.getString("Grade");
                    page++;
                    hasMorePage();
                    mComments = result.getList("Comments", new Comments());
                    mCommentListAdapter.AddListShow(mComments, false);
                    isloading = false;
                }
            }

            @Override
            public void onFailure() {
                if (seq != requestSeq) {
                    return;
                }
                comment_list_RefreshLayout.setRefreshing(false);
                isloading = false;
            }
        });
        isloading = true;

    }

    /**
     * Sets HasMorePage and the footer from page and TotalPage. The footer is removed while more
     * pages are expected and added once the last page has loaded.
     */
    private void hasMorePage() {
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
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles Back here and returns true, so the superclass key handling is skipped.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCommentListAdapter != null) {
            mCommentListAdapter.Clear();
        }
        // Drops the last fetched page list along with the adapter's data.
        if (mComments != null && !mComments.isEmpty()) {
            mComments.clear();
        }
    }

    /**
     * 设置评论数和总分的控件赋值
     */
    public void setCommentShow() {
        // Grade must be a numeric string: parseFloat throws NumberFormatException for text such as
        // the initial "", and NullPointerException for null.
        comment_ratingBar.setRating(Float.parseFloat(Grade));
        fenshu.setText(Grade + "分");

        // 0 shows "暂无"; for example, 12 shows "12人评论".
        if (CommentTimes == 0) {
            commentNumText.setText("暂无");
        } else {

            commentNumText.setText(CommentTimes + "人评论");

        }
    }

}
