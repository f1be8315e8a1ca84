/*
 * Shows one interest label's detail: a header with the label name and a paged list of its content,
 * loaded from FoundDao by the numeric category passed in the intent. LoadData drives paging
 * through the shared page, TotalPage, isLoad and requestId fields, and its callbacks hand each
 * successful reply to paseData. paseData sets the header from the first page, regroups that page's
 * first run of type-3 items and feeds the adapter. Pull-to-refresh, onResume and the adapter's
 * load-more callback all go through LoadData, and a reply is applied only if no newer request has
 * started since.
 */
package cn.DorteMex.Activity.NewFound.Found;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.domain.Category;
import cn.DorteMex.Activity.Found.domain.Source;
import cn.DorteMex.Activity.NewFound.adapter.FoundLabelAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.Activity.Found.PersonalPage.FoundDao;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 兴趣标签详情
 */
@Deprecated
public class FoundLabelDetailActivity extends BaseActivity implements View.OnClickListener,
        LoadMoreListener {
    private TextView found_label_text;
    private LinearLayout dynamic_404;
    private TextView dynamic_404_text_1;

    /**
     * Last page requested; 0 means nothing has been requested yet. LoadData increments it before
     * each request, and onFailure rolls it back.
     */
    private int page = 0;
    private boolean isLoad = false;/* 是否正在加载 */
    /**
     * Each request is stamped with a new value, so callbacks from superseded requests can tell
     * they are stale and return early.
     */
    private int requestId = 0;
    private XRecyclerView found_label_xrl;
    private FinalBitmap mFb;
    private FoundLabelAdapter mFLAdapter;
    /**
     * Page count from the latest reply; -1 means unknown, which turns off the end-of-list check.
     */
    private int TotalPage = -1;
    private FoundDao mDiscoveryDao;
    private int category;
    private PullRefreshLayout swipeRefreshLayout;

    /**
     * Category detail parsed from the first page. It stays null until then, or when the reply had
     * none, and onResume reloads while it is null.
     */
    private Category cate = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_found_label);
        setNeedHead(false);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(true);
        // A missing, empty or non-numeric extra gives -1, e.g. "12" becomes 12 and "abc" becomes
        // -1; the value is sent to the server as a string either way.
        String cate = getIntent().getStringExtra("category");
        if (TextUtils.isEmpty(cate)) {
            category = -1;
        } else {
            try {
                category = Integer.parseInt(cate);
            } catch (Exception e) {
                category = -1;
            }
        }
        mFb = FinalBitmap.create(this);
        found_label_text = (TextView) findViewById(R.id.found_label_text);
        dynamic_404_text_1 = (TextView) findViewById(R.id.dynamic_404_text_1);
        found_label_xrl = (XRecyclerView) findViewById(R.id.found_label_xrl);
        dynamic_404 = (LinearLayout) findViewById(R.id.dynamic_404);
        findViewById(R.id.found_label_back).setOnClickListener(FoundLabelDetailActivity.this);
        findViewById(R.id.found_label_search).setOnClickListener(this);
        swipeRefreshLayout = (PullRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting page to 0 lets LoadData start even while an older load is still
                // running, and the newer requestId makes the older reply be ignored.
                page = 0;
                mFLAdapter.setFootState(17);
                mFLAdapter.setCategory((Category) null);
                LoadData();
            }
        });
        mFLAdapter = new FoundLabelAdapter(this, FoundLabelDetailActivity.this, category);
        found_label_xrl.init(mFLAdapter, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page in three cases: nothing has been requested yet, no category
        // detail has been parsed, or no load is running and the adapter reports a single item.
        if ((!isLoad && mFLAdapter.getDataCount() == 1) || page == 0 || cate == null) {
            page = 0;
            LoadData();
        }
        if (mFLAdapter != null) {
            mFLAdapter.notifyDataChanged();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.found_label_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void LoadData() {
        // Only first-page loads may start while another load is running.
        if (isLoad && page != 0) {
            return;
        }
        isLoad = true;
        // Stops at the end of the list; e.g. with TotalPage 3 and page 3 it sets foot state 51 and
        // sends nothing.
        if (page >= TotalPage && page != 0 && TotalPage != -1) {
            mFLAdapter.setFootState(51);
            isLoad = false;
            return;
        }
        if (mDiscoveryDao == null) {
            mDiscoveryDao = new FoundDao(this);
        }
        // A first-page load forgets the old page count and hides the empty panel before showing
        // the spinner.
        if (page == 0) {
            TotalPage = -1;
            dynamic_404.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(true);
            mFLAdapter.resetFootState();
        }
        page++;
        // Captured so both callbacks can compare it with the latest requestId.
        final int id = ++requestId;
        // The third argument falls back to an empty string when no userid is stored.
        mDiscoveryDao.getLabelSources("" + category, "" + page,
                PreferenceUtil.getString(FoundLabelDetailActivity.this, "userid", "", "tuhu_table"), new ResponseCallback() {
                    @Override
                    public void onResponse(Response taskResult) {
                        if (id != requestId) {
                            return;
                        }
                        // Failures go through onFailure, so page is decremented and the same page
                        // is requested next time.
                        if (taskResult == null || !taskResult.isSuccess()) {
                            onFailure();
                            return;

                        }
                        if (!isFinishing()) {
                            // After the increment, page 1 means this is the first page, which must
                            // carry a non-empty message to count as a success.
                            if (page == 1) {
                                String result = taskResult.getMessage();
                                if (result == null || result.length() <= 0) {
                                    onFailure();
                                    return;
                                }
                                dynamic_404.setVisibility(View.GONE);
                            }
                            paseData(taskResult);
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // Cleared even when the activity is finishing, so later loads are not
                        // blocked.
                        isLoad = false;
                    }

                    @Override
                    public void onFailure() {
                        if (id != requestId) {
                            return;
                        }
                        if (!isFinishing()) {
                            swipeRefreshLayout.setRefreshing(false);
                            // A failed first page shows the empty panel, while a failed later page
                            // only changes the footer to state 68.
                            if (page != 1) {
                                mFLAdapter.setFootState(68);
                            } else {
                                dynamic_404.setVisibility(View.VISIBLE);
                            }
                        }
                        page--;
                        isLoad = false;
                    }
                });
    }

    private void paseData(Response result) {
        if (page == 1) {
            // Only the first page carries the category; a null result puts the removed-label text
            // in the empty panel.
            cate = result.getObject("CategoryDetail", new Category());
            if (cate == null) {

                dynamic_404_text_1.setText("此标签已经被佛祖收走，敬请等待新标签出世~");
                dynamic_404.setVisibility(View.VISIBLE);
            } else {
                dynamic_404.setVisibility(View.GONE);
                mFLAdapter.setCategory(cate);
                found_label_text.setText(cate.getCategoryName());

            }
        }
        Response Data = result.getObject("Data");
        if (Data != null) {
            List<Source> Source = Data.getList("Source", new Source());
            if (page == 1) {
                // The empty text is shown only when the category has no image and the first page
                // has no sources.
                if (cate != null && TextUtils.isEmpty(cate.getCategoryImage())
                        && (Source == null || Source.size() == 0)) {
                    dynamic_404_text_1.setText("亲，暂时没有内容，精彩内容马上回来");
                    dynamic_404.setVisibility(View.VISIBLE);
                } else if (cate != null) {
                    dynamic_404.setVisibility(View.GONE);
                }
                if (Source != null) {
                    int size = Source.size();
                    List<Source> data = new ArrayList<Source>();
                    if (size > 0) {
                        // Copies the items before the first type-3 item into data; index ends at
                        // that item's position, or at size when there is none.
                        int index = 0;
                        for (int id = 0; id < size; id++) {
                            if (Source.get(id).getType() == 3)
                                break;
                            data.add(Source.get(id));
                            index = id + 1;
                        }
                        // Counts the consecutive type-3 items starting at index, while tempType
                        // keeps the run's start.
                        int section = 0;
                        int tempType = index;
                        for (int po2 = index; po2 < size; po2++) {
                            if (Source.get(po2).getType() == 3 && po2 - tempType == section) {
                                section++;
                            } else {
                                break;
                            }
                        }
                        // 如果遍历结果中有热门问答
                        if (section > 0) {
                            // Rewrites the run's types: its first item gets 4 when it stands alone
                            // and 10 otherwise, its last gets 9 and the rest get 8, and the first
                            // item is titled with the hot Q&A label. E.g. types [1,2,3,3,3,5]
                            // become [1,2,10,8,9,5], and [1,3,5] becomes [1,4,5].
                            for (int po2 = tempType; po2 < (section + tempType); po2++) {
                                if (Source.get(po2) != null) {
                                    if (po2 == tempType) {
                                        Source.get(po2).setType(section == 1 ? 4 : 10);
                                    } else if (po2 < (section + tempType) - 1) {
                                        Source.get(po2).setType(8);
                                    } else {
                                        Source.get(po2).setType(9);
                                    }
                                    if (po2 == tempType) {
                                        Source.get(po2).setTitleColor("热门问答");
                                    }
                                    data.add(Source.get(po2));
                                }
                            }
                            // Items after the run are appended unchanged, including any later
                            // type-3 items.
                            for (int po2 = tempType + section; po2 < size; po2++) {
                                data.add(Source.get(po2));
                            }
                            mFLAdapter.setData(data);
                        } else {
                            // With no type-3 run, the first page goes to the adapter in its
                            // original order.
                            data.clear();
                            mFLAdapter.setData(Source);
                        }

                    } else {
                        mFLAdapter.setData(Source);
                    }
                }
            } else {
                // Later pages are passed to the adapter without regrouping.
                mFLAdapter.setData(Source);
            }
            // TotalPage is refreshed from every reply. Reaching it sets foot state 51, and a reply
            // without Data sets that state as well.
            TotalPage = Data.getInt("TotalPage", -1);
            if (page >= TotalPage && page != 0 && TotalPage != -1) {
                mFLAdapter.setFootState(51);
            }
        } else {
            mFLAdapter.setFootState(51);
        }
    }

    @Override
    public void onLoadMore() {
        LoadData();
    }
}
