/*
 * Pages through the comments for one shop or product. PKID, the title name and the request path
 * come from the Intent. The first page is fetched in onCreate. onScroll fetches the next page once
 * the last row is visible, more pages remain and no request is in flight. onTaskFinish fills the
 * rating header, works out the page count from CommentCount and appends comments to the adapter.
 * page and isloading are shared across these methods: page is raised before each request and
 * lowered again when the request fails.
 */
package cn.DorteMex.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.WashShopPjAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Comment;
import cn.DorteMex.util.LogUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.view.XGGListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 评价历史
 *
 */
public class PjHistoryUI extends BaseActivity implements AbsListView.OnScrollListener,
        XGGnetTask.OnTaskFinishListener {
    private RatingBar bar;
    private TextView grade;//分数
    private TextView info;//评论详情


    private XGGListView listView;
    private WashShopPjAdapter adapter;

    private String PKID;// 门店或产品id
    private String URL;

    /**
     * Total pages at 10 comments each, derived from CommentCount; stays 0 until a successful
     * reply.
     */
    private int pagerecord = 0;
    /**
     * 1-based number of the page most recently requested or loaded; 0 before the first request.
     */
    private int page = 0;
    /**
     * Set while a request is running so fast scroll events don't start a second one.
     */
    private boolean isloading = false;

    private String shopName;// 门店名


    private List<Comment> mList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.wash_shop_pjhistory);
        super.onCreate(savedInstanceState);
        PKID = getIntent().getStringExtra("PKID");
        shopName = getIntent().getStringExtra("NAME");
        URL = getIntent().getStringExtra("URL");

        initHead();
        initView();

        doGetPjData();
    }

    private void initHead() {

        top_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        top_center_text.setText(shopName);
    }

    /**
     * 获取评价数据
     */
    private void doGetPjData() {
        // page is raised before sending, so it names the page being fetched; onTaskFinish lowers
        // it again on failure, and the next try asks for the same page.
        isloading = true;
        page++;
        XGGnetTask task = new XGGnetTask(this);
        AjaxParams params = new AjaxParams();
        // The shop path sends the id as "PKID" and any other path as "ProductID". URL must be
        // non-null, since equals is called on it.
        if (URL.equals("/shops/GetShopComments")) {
            params.put("PKID", PKID);
        } else {
            params.put("ProductID", PKID);
        }
        params.put("pindex", page + "");

        task.setParams(params, URL);
        task.setShowDialog(false);
        task.setOnTaskFinishListener(this);
        task.execute();
    }


    private void initView() {

        bar = (RatingBar) findViewById(R.id.wash_ratingBar_pj);
        grade = (TextView) findViewById(R.id.wash_shop_grade_pj);
        info = (TextView) findViewById(R.id.wash_shop_info_pj);

        listView = (XGGListView) findViewById(R.id.pj_listview);
        listView.setIsAddFoot(true);
        listView.initView();

        listView.setFooterText(R.string.loading);
        adapter = new WashShopPjAdapter(this);

        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

    }

    @Override
    public void onTaskFinish(Response taskResult) {
        // A null result leaves no data; undoing page and clearing isloading lets a later scroll
        // retry the same page.
        if(taskResult == null) {
            isloading = false;
            page--;
            return;
        }


        if (taskResult.isSuccess()) {

            String gradeStr = taskResult.getString("Grade");
            String info = taskResult.getString("OrderCount");
            int commentCount = taskResult.getInt("CommentCount");
            setPjInfo(gradeStr, info, commentCount);

            // Ceiling division: 25 comments give 2 plus 1 for the remainder, so 3 pages; 20
            // comments give exactly 2.
            pagerecord = commentCount / 10;
            if (commentCount % 10 != 0) {
                pagerecord++;
            }


            if (pagerecord > page) {
                listView.addFooter();
            } else {
                listView.removeFooter();
            }

            // The first page replaces whatever the adapter held; later pages are appended.
            if (page == 1) {
                adapter.clear();
            }
            mList = new ArrayList<Comment>();
            mList = taskResult.getList("Comment", new Comment());
            if (mList != null) {
                adapter.addItemData(mList);
                adapter.notifyDataSetChanged();
            }
            isloading = false;
        } else {
            isloading = false;
            page--;
        }
        listView.removeFooter();

    }

    // 显示评价detail信息
    private void setPjInfo(String gradeNum, String total, int count) {
        // 分数
        try {
            // Only the exact text "0.00" counts as no rating and hides the bar.
            if (gradeNum.equals("0.00")) {
                bar.setVisibility(View.GONE);
                grade.setText("暂无评分");
            } else {
                bar.setVisibility(View.VISIBLE);
                bar.setRating(Float.parseFloat(gradeNum));
                // The rating is set again after the step size changes, so it is shown at 0.01
                // steps, e.g. 4.37 rather than a value snapped to the old step.
                bar.setStepSize(0.01f);
                bar.setRating(Float.parseFloat(gradeNum));
                bar.invalidate();
                grade.setText(gradeNum + "分");
            }
        } catch (NumberFormatException e) {
            LogUtil.error("gradeNum:  " + gradeNum);
        }

        // 详细评价信息
        info.setText(count + "人评论" + "|" + total + "人购买");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // With 3 pages and page 1 loaded, reaching the last row loads page 2; at page 3 pagerecord
        // is no longer greater, so scrolling stops fetching.
        if (pagerecord > page
                && view.getLastVisiblePosition() == totalItemCount - 1
                && !isloading) {
            listView.setFooterText(R.string.loadingmore);
            listView.addFooter();// 加载更多
            doGetPjData();
        }
    }

}
