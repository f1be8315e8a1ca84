/*
 * Shows a shop's ratings in four service categories (codes TR, BY, MR and FW) and a paged list of
 * comments for the selected category. onCreateView reads the arguments set by newInstance. Each
 * onStart rebinds the views and starts two requests: getShopData loads a comment page, and
 * getmendianpingjia loads per-category statistics, which fill the header and then select the tab
 * matching type. Tapping a category, pulling to refresh and scrolling to the bottom all share the
 * page, type and isloading state and reload through getShopData. requestSeq makes sure only the
 * latest comment request can change that state.
 */
package cn.DorteMex.Activity.Store.Fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.DorteMex.Activity.Store.Adapter.MDCommentNewAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.api.ArticleApi;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.MDcommentBean;
import cn.DorteMex.domain.ShopDetail;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.view.XGGListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopsEvaluation extends Fragment implements View.OnClickListener, AbsListView.OnScrollListener {

    /**
     * Per-category statistics from the last successful statistics reply. getmendianpingjia refills
     * it in place; setheaddata and seldata only read it.
     */
    private List<EvaluationBean> EvaluationList = new ArrayList<>();
    private View view;
    private LinearLayout ll_luntai, ll_baoyang, ll_meirong, ll_anzhuang, ll_pinglundata, ll_mendian;
    private ImageView iv_sel;
    private PullRefreshLayout comment_list_RefreshLayout;
    private XGGListView Comment_list;
    private RatingBar rb_luntai, rb_baoyang, rb_meirong, rb_anzhuang, rb_anzhuang_g, rb_meirong_g, rb_baoyang_g, rb_luntai_g;
    private TextView tv_luntaifs, tv_baoyangfs, tv_meirongfs, tv_anzhuangfs,
            tv_luntai, tv_baoyang, tv_meirong, tv_anzhuang,
            tv_taidufs, tv_nenglifs, tv_huanjingfs;
    private ImageView iv_luntainofs, iv_baoyangnofs, iv_meirongnofs, iv_anzhuangnofs;
    private View v_line;
    private MDCommentNewAdapter mCommentListAdapter;

    private String shopid;
    private ShopDetail shopDetail;
    /**
     * Zero-based category index taken from the arguments; getmendianpingjia re-derives it from
     * type before choosing the tab to highlight.
     */
    private int typeItem;
    /**
     * One-based category sent as the "type" request parameter: 1 = TR, 2 = BY, 3 = MR, 4 = FW, as
     * set in onClick.
     */
    private int type;
    /**
     * Next page to request, starting at 1; it is reset to 1 whenever the list is cleared and
     * advanced by one after each successful reply.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Lets the "no more" toast appear only once per list reset; onScroll clears it, and every
     * reset path sets it back to true.
     */
    boolean isshow = true;
    /**
     * Page count reported by the last successful comment reply; hasMorePage compares it with page.
     */
    private int TotalPage = 0;
    boolean HasMorePage = false;
    /**
     * True while a comment request is outstanding; onScroll will not start another page load until
     * a callback clears it.
     */
    private boolean isloading;
    /**
     * Increases with every comment request. Each callback compares its captured value with the
     * current one, so a late reply for an older tab or page is dropped.
     */
    private int requestSeq;
    /**
     * Holds only the most recent page of comments; the adapter keeps the accumulated list.
     */
    List<MDcommentBean> mComments = new ArrayList<>();

    @Override
    public void onStart() {
        // Runs on every start, so views are looked up again, a new adapter is attached and paging
        // restarts from page 1 before both requests are sent.
        super.onStart();
        initView();
        mCommentListAdapter.Clear();
        page = 1;
        getShopData(shopid);
        getmendianpingjia(shopid);
    }

    public static ShopsEvaluation newInstance(String shopid, ShopDetail shopDetail, int typeItem) {
        // Arguments travel in a Bundle so the fragment can be recreated; onCreateView reads them
        // back under the same keys.
        ShopsEvaluation fragment = new ShopsEvaluation();
        Bundle args = new Bundle();
        args.putString("shopid", shopid);
        args.putSerializable("shopDetail", shopDetail);
        args.putInt("typeItem", typeItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Relies on the arguments Bundle set by newInstance; without it getString would throw a
        // NullPointerException.
        Bundle arguments = getArguments();
        view = inflater.inflate(R.layout.shops_evaluation, container, false);
        shopid = arguments.getString("shopid");
        shopDetail = (ShopDetail) arguments.getSerializable("shopDetail");
        typeItem = arguments.getInt("typeItem");
        // Converts the zero-based index to the one-based category code used by the comment
        // request.
        type = typeItem + 1;
        return view;
    }

    private void initView() {
        comment_list_RefreshLayout = (PullRefreshLayout) view.findViewById(R.id.comment_list_RefreshLayout);
        // Pull-to-refresh restarts the current category from page 1 but does not reload the
        // statistics header.
        comment_list_RefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新数据
                page = 1;
                isshow = true;
                mCommentListAdapter.Clear();
                getShopData(shopid);
            }
        });

        mCommentListAdapter = new MDCommentNewAdapter(getContext());
        Comment_list = (XGGListView) view.findViewById(R.id.Comment_list);
        // Shows the spinner until the first comment reply or failure turns it off.
        comment_list_RefreshLayout.setRefreshing(true);
        Comment_list.setIsAddFoot(true);
        Comment_list.initView();
        Comment_list.setFooterText(R.string.loading);

        Comment_list.setAdapter(mCommentListAdapter);
        mCommentListAdapter.Clear();
        Comment_list.setFocusable(false);
        Comment_list.setOnScrollListener(this);
        // The footer stays hidden until hasMorePage or onScroll adds it back.
        Comment_list.removeFooter();
        Comment_list.setRefreshEnable(false);
        Comment_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });

        ll_luntai = (LinearLayout) view.findViewById(R.id.ll_luntai);
        ll_baoyang = (LinearLayout) view.findViewById(R.id.ll_baoyang);
        ll_meirong = (LinearLayout) view.findViewById(R.id.ll_meirong);
        ll_anzhuang = (LinearLayout) view.findViewById(R.id.ll_anzhuang);

        ll_luntai.setOnClickListener(this);
        ll_baoyang.setOnClickListener(this);
        ll_meirong.setOnClickListener(this);
        ll_anzhuang.setOnClickListener(this);

        iv_sel = (ImageView) view.findViewById(R.id.iv_sel);

        rb_luntai = (RatingBar) view.findViewById(R.id.rb_luntai);
        rb_baoyang = (RatingBar) view.findViewById(R.id.rb_baoyang);
        rb_meirong = (RatingBar) view.findViewById(R.id.rb_meirong);
        rb_anzhuang = (RatingBar) view.findViewById(R.id.rb_anzhuang);

        rb_luntai_g = (RatingBar) view.findViewById(R.id.rb_luntai_g);
        rb_baoyang_g = (RatingBar) view.findViewById(R.id.rb_baoyang_g);
        rb_meirong_g = (RatingBar) view.findViewById(R.id.rb_meirong_g);
        rb_anzhuang_g = (RatingBar) view.findViewById(R.id.rb_anzhuang_g);

        tv_luntaifs = (TextView) view.findViewById(R.id.tv_luntaifs);
        tv_baoyangfs = (TextView) view.findViewById(R.id.tv_baoyangfs);
        tv_meirongfs = (TextView) view.findViewById(R.id.tv_meirongfs);
        tv_anzhuangfs = (TextView) view.findViewById(R.id.tv_anzhuangfs);

        tv_luntai = (TextView) view.findViewById(R.id.tv_luntai);
        tv_baoyang = (TextView) view.findViewById(R.id.tv_baoyang);
        tv_meirong = (TextView) view.findViewById(R.id.tv_meirong);
        tv_anzhuang = (TextView) view.findViewById(R.id.tv_anzhuang);

        tv_taidufs = (TextView) view.findViewById(R.id.tv_taidufs);
        tv_nenglifs = (TextView) view.findViewById(R.id.tv_nenglifs);
        tv_huanjingfs = (TextView) view.findViewById(R.id.tv_huanjingfs);

        iv_luntainofs = (ImageView) view.findViewById(R.id.iv_luntainofs);
        iv_baoyangnofs = (ImageView) view.findViewById(R.id.iv_baoyangnofs);
        iv_meirongnofs = (ImageView) view.findViewById(R.id.iv_meirongnofs);
        iv_anzhuangnofs = (ImageView) view.findViewById(R.id.iv_anzhuangnofs);
        ll_pinglundata = (LinearLayout) view.findViewById(R.id.ll_pinglundata);
        v_line = view.findViewById(R.id.v_line);
        ll_mendian = (LinearLayout) view.findViewById(R.id.ll_mendian);
    }

    /**
     * Requests one page of comments for the current type and page. On success it appends to the
     * adapter and advances page; on failure page stays the same, so the next scroll retries that
     * page.
     */
    private void getShopData(String shopid) {
        AjaxParams params = new AjaxParams();
        params.put("shopId", shopid);
        params.put("pageIndex", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("type", type + "");
        // Sends the stored user id, or an empty string if none is saved.
        params.put("UserId", PreferenceUtil.getString(getContext(), "userid", "", "tuhu_table"));
        // The captured number identifies this request; any newer call to getShopData makes its
        // callbacks return early. Example: tapping BY (seq 3) and then FW (seq 4) means the BY
        // reply finds 3 != 4 and adds nothing.
        final int seq = ++requestSeq;
        ArticleApi.getShopComments(getContext(), params, new ResponseCallback() {
            @Override
            public void onResponse(Response taskResult) {
                if (seq != requestSeq) {
                    return;
                }
                comment_list_RefreshLayout.setRefreshing(false);
                isloading = false;
                if (taskResult.isSuccess()) {
                    // hasMorePage runs before page is incremented, so it compares the page just
                    // loaded with the total.
                    TotalPage = taskResult.getInt("TotalPage");
                    hasMorePage();
                    page++;
                    mComments = taskResult.getList("Comments", new MDcommentBean());
                    // Appends rather than replaces. Callers that start over must clear the adapter
                    // first, as every reset path does.
                    mCommentListAdapter.AddListShow(mComments, true);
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
        // Marks the request as outstanding so onScroll stops triggering loads until a callback
        // resets the flag.
        isloading = true;
    }

    /**
     * Decides from the page just loaded whether more remain. Example: with TotalPage 3, loading
     * page 1 gives 1 < 3, so the flag is set and the footer removed; loading page 3 gives 3 < 3
     * false, so the footer is shown as the list's end.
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

    /**
     * Highlights one category: it moves the indicator, colours that category's score and label
     * orange and the others in brand_font, and shows its rb_ rating bar while the other three show
     * their _g variant. Any other code changes nothing.
     */
    private void initsel(String type) {
        LinearLayout.LayoutParams rl = (LinearLayout.LayoutParams) iv_sel.getLayoutParams();

        if (type.equals("BY")) {
            // The tabs are four equal quarters of the screen, and the indicator sits at the centre
            // of its quarter minus 2 px. On a 1080 px screen BY gets 270 + 135 - 2 = 403, TR 133,
            // MR 673 and FW 943.
            rl.leftMargin = ScreenUtil.screenWidth / 4 + ScreenUtil.screenWidth / 8 - 2;
            iv_sel.setLayoutParams(rl);
            tv_baoyangfs.setTextColor(getResources().getColor(R.color.orange));
            tv_luntaifs.setTextColor(getResources().getColor(R.color.brand_font));
            tv_meirongfs.setTextColor(getResources().getColor(R.color.brand_font));
            tv_anzhuangfs.setTextColor(getResources().getColor(R.color.brand_font));
            tv_baoyang.setTextColor(getResources().getColor(R.color.orange));
            tv_luntai.setTextColor(getResources().getColor(R.color.brand_font));
            tv_meirong.setTextColor(getResources().getColor(R.color.brand_font));
            tv_anzhuang.setTextColor(getResources().getColor(R.color.brand_font));

            rb_luntai.setVisibility(View.GONE);
            rb_luntai_g.setVisibility(View.VISIBLE);

            rb_baoyang.setVisibility(View.VISIBLE);
            rb_baoyang_g.setVisibility(View.GONE);

            rb_meirong.setVisibility(View.GONE);
            rb_meirong_g.setVisibility(View.VISIBLE);

            rb_anzhuang.setVisibility(View.GONE);
            rb_anzhuang_g.setVisibility(View.VISIBLE);
        } else if (type.equals("FW")) {
            // FW is the rightmost quarter: width minus an eighth places it at that tab's centre.
            rl.leftMargin = ScreenUtil.screenWidth - ScreenUtil.screenWidth / 8 - 2;
            iv_sel.setLayoutParams(rl);
            tv_baoyangfs.setTextColor(getResources().getColor(R.color.brand_font));
            tv_luntaifs.setTextColor(getResources().getColor(R.color.brand_font));
            tv_meirongfs.setTextColor(getResources().getColor(R.color.brand_font));
            tv_anzhuangfs.setTextColor(getResources().getColor(R.color.orange));
            tv_baoyang.setTextColor(getResources().getColor(R.color.brand_font));
            tv_luntai.setTextColor(getResources().getColor(R.color.brand_font));
            tv_meirong.setTextColor(getResources().getColor(R.color.brand_font));
            tv_anzhuang.setTextColor(getResources().getColor(R.color.orange));

            rb_luntai.setVisibility(View.GONE);
            rb_luntai_g.setVisibility(View.VISIBLE);

            rb_baoyang.setVisibility(View.GONE);
            rb_baoyang_g.setVisibility(View.VISIBLE);

            rb_meirong.setVisibility(View.GONE);
            rb_meirong_g.setVisibility(View.VISIBLE);

            rb_anzhuang.setVisibility(View.VISIBLE);
            rb_anzhuang_g.setVisibility(View.GONE);
        } else if (type.equals("MR")) {
            rl.leftMargin = ScreenUtil.screenWidth / 2 + ScreenUtil.screenWidth / 8 - 2;
            iv_sel.setLayoutParams(rl);
            tv_baoyangfs.setTextColor(getResources().getColor(R.color.brand_font));
            tv_luntaifs.setTextColor(getResources().getColor(R.color.brand_font));
            tv_meirongfs.setTextColor(getResources().getColor(R.color.orange));
            tv_anzhuangfs.setTextColor(getResources().getColor(R.color.brand_font));
            tv_baoyang.setTextColor(getResources().getColor(R.color.brand_font));
            tv_luntai.setTextColor(getResources().getColor(R.color.brand_font));
            tv_meirong.setTextColor(getResources().getColor(R.color.orange));
            tv_anzhuang.setTextColor(getResources().getColor(R.color.brand_font));

            rb_luntai.setVisibility(View.GONE);
            rb_luntai_g.setVisibility(View.VISIBLE);

            rb_baoyang.setVisibility(View.GONE);
            rb_baoyang_g.setVisibility(View.VISIBLE);

            rb_meirong.setVisibility(View.VISIBLE);
            rb_meirong_g.setVisibility(View.GONE);

            rb_anzhuang.setVisibility(View.GONE);
            rb_anzhuang_g.setVisibility(View.VISIBLE);
        } else if (type.equals("TR")) {
            rl.leftMargin = ScreenUtil.screenWidth / 8 - 2;
            iv_sel.setLayoutParams(rl);
            tv_baoyangfs.setTextColor(getResources().getColor(R.color.brand_font));
            tv_luntaifs.setTextColor(getResources().getColor(R.color.orange));
            tv_meirongfs.setTextColor(getResources().getColor(R.color.brand_font));
            tv_anzhuangfs.setTextColor(getResources().getColor(R.color.brand_font));
            tv_baoyang.setTextColor(getResources().getColor(R.color.brand_font));
            tv_luntai.setTextColor(getResources().getColor(R.color.orange));
            tv_meirong.setTextColor(getResources().getColor(R.color.brand_font));
            tv_anzhuang.setTextColor(getResources().getColor(R.color.brand_font));

            rb_luntai.setVisibility(View.VISIBLE);
            rb_luntai_g.setVisibility(View.GONE);

            rb_baoyang.setVisibility(View.GONE);
            rb_baoyang_g.setVisibility(View.VISIBLE);

            rb_meirong.setVisibility(View.GONE);
            rb_meirong_g.setVisibility(View.VISIBLE);

            rb_anzhuang.setVisibility(View.GONE);
            rb_anzhuang_g.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab first updates the highlight and detail panel from cached statistics, then
        // resets paging and clears the adapter. The new type must be set before getShopData,
        // because the request reads it.
        switch (v.getId()) {
            case R.id.ll_luntai:
                initsel("TR");
                seldata("TR");
                page = 1;
                isshow = true;
                mCommentListAdapter.Clear();
                type = 1;
                getShopData(shopid);
                break;
            case R.id.ll_baoyang:
                initsel("BY");
                seldata("BY");
                page = 1;
                isshow = true;
                mCommentListAdapter.Clear();
                type = 2;
                getShopData(shopid);
                break;
            case R.id.ll_meirong:
                initsel("MR");
                seldata("MR");
                page = 1;
                isshow = true;
                mCommentListAdapter.Clear();
                type = 3;
                getShopData(shopid);
                break;
            case R.id.ll_anzhuang:
                initsel("FW");
                seldata("FW");
                page = 1;
                isshow = true;
                mCommentListAdapter.Clear();
                type = 4;
                getShopData(shopid);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Loads the next page when the last row is visible, more pages remain and no request is
        // outstanding. The footer switches to the "loading more" text while it waits.
        if (page != 0 && HasMorePage && view.getLastVisiblePosition() == totalItemCount - 1 && !isloading) {
            Comment_list.setFooterText(R.string.loadingmore);
            Comment_list.addFooter();
            getShopData(shopid);
        }
        // Once the last page has loaded and the bottom is reached, the footer is hidden and the
        // toast is shown; isshow keeps the toast from repeating on each scroll callback.
        if (page != 0 && !HasMorePage && view.getLastVisiblePosition() == totalItemCount - 1
                && !isloading && isshow) {
            isshow = false;
            Comment_list.removeFooter();
            ToastUtil.showToast(getContext(), "没有更多的信息了额", false);
        }
    }

    /**
     * 获取门店评价数据
     */
    private void getmendianpingjia(String shopId) {
        // Fetches per-category rating statistics without a progress dialog and the user cannot
        // cancel it. Failures and null replies leave the header unchanged.
        final XGGnetTask task = new XGGnetTask(getContext());
        AjaxParams params = new AjaxParams();
        params.put("shopId", shopId);
        task.setParams(params, "/Comment/FetchShopStatics");
        task.setShowProgress(false);
        task.setCancelable(false);
        task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

            @Override
            public void onTaskFinish(Response taskResult) {
                if (taskResult != null && taskResult.isSuccess()) {
                    JSONArray jsonArray = taskResult.getJSONArray("Statistics");
                    // Empties the list in place before refilling, so a repeated onStart does not
                    // duplicate categories.
                    EvaluationList.removeAll(EvaluationList);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        EvaluationBean bean = new EvaluationBean();
                        JSONObject object;
                        try {
                            object = jsonArray.getJSONObject(i);
                            // If parsing fails, the bean is still added with whatever fields it
                            // holds. Later code then calls getType() on it.
                            bean.praseFromJson(new JsonHelper(object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        EvaluationList.add(bean);
                    }
                    // Header values must be set before the selection step, because seldata reads
                    // the same list to decide what is visible.
                    setheaddata();
                    // The selection follows the current type, which starts from the typeItem given
                    // to newInstance. Values outside 0 to 3 leave no tab highlighted.
                    typeItem = type - 1;
                    if (typeItem == 0) {
                        initsel("TR");
                        seldata("TR");
                    } else if (typeItem == 1) {
                        initsel("BY");
                        seldata("BY");
                    } else if (typeItem == 2) {
                        initsel("MR");
                        seldata("MR");
                    } else if (typeItem == 3) {
                        initsel("FW");
                        seldata("FW");
                    }
                }
            }
        });
        task.execute();
    }

    /**
     * Fills the header for every category code found in the statistics. A positive rate shows its
     * numeric score and hides the "no score" image; zero or less does the reverse. Both rating
     * bars of the category always get the rate, so switching tabs needs no new values. Unknown
     * codes are ignored, and if a code repeats, the later entry wins.
     */
    private void setheaddata() {
        for (int i = 0; i < EvaluationList.size(); i++) {
            EvaluationBean bean = EvaluationList.get(i);
            if (bean.getType().equals("BY")) {
                                if ((float) bean.getCommentRate() > 0) {
                    iv_baoyangnofs.setVisibility(View.GONE);
                    tv_baoyangfs.setVisibility(View.VISIBLE);
                } else {
                    iv_baoyangnofs.setVisibility(View.VISIBLE);
                    tv_baoyangfs.setVisibility(View.GONE);
                }
                tv_baoyangfs.setText(String.valueOf(bean.getCommentRate()));
                rb_baoyang.setRating((float) bean.getCommentRate());
                rb_baoyang_g.setRating((float) bean.getCommentRate());
            } else if (bean.getType().equals("FW")) {
                if ((float) bean.getCommentRate() > 0) {
                    iv_anzhuangnofs.setVisibility(View.GONE);
                    tv_anzhuangfs.setVisibility(View.VISIBLE);
                } else {
                    iv_anzhuangnofs.setVisibility(View.VISIBLE);
                    tv_anzhuangfs.setVisibility(View.GONE);
                }
                tv_anzhuangfs.setText(String.valueOf(bean.getCommentRate()));
                rb_anzhuang.setRating((float) bean.getCommentRate());
                rb_anzhuang_g.setRating((float) bean.getCommentRate());
            } else if (bean.getType().equals("MR")) {
                if ((float) bean.getCommentRate() > 0) {
                    iv_meirongnofs.setVisibility(View.GONE);
                    tv_meirongfs.setVisibility(View.VISIBLE);
                } else {
                    iv_meirongnofs.setVisibility(View.VISIBLE);
                    tv_meirongfs.setVisibility(View.GONE);
                }
                tv_meirongfs.setText(String.valueOf(bean.getCommentRate()));
                rb_meirong.setRating((float) bean.getCommentRate());
                rb_meirong_g.setRating((float) bean.getCommentRate());
            } else if (bean.getType().equals("TR")) {
                if ((float) bean.getCommentRate() > 0) {
                    iv_luntainofs.setVisibility(View.GONE);
                    tv_luntaifs.setVisibility(View.VISIBLE);
                } else {
                    iv_luntainofs.setVisibility(View.VISIBLE);
                    tv_luntaifs.setVisibility(View.GONE);
                }
                tv_luntaifs.setText(String.valueOf(bean.getCommentRate()));
                rb_luntai.setRating((float) bean.getCommentRate());
                rb_luntai_g.setRating((float) bean.getCommentRate());
            }
        }
    }

    /**
     * Updates the detail area for the selected category. A positive rate shows the sub-score row,
     * divider and comment list and hides ll_mendian; otherwise only ll_mendian is shown. The three
     * sub-scores are shown as text either way.
     */
    private void seldata(String type) {
        // Stays true when no statistics entry matches the code, so the block at the end treats a
        // missing category like one with a zero rate.
        boolean isdata = true;
        for (int i = 0; i < EvaluationList.size(); i++) {
            EvaluationBean bean = EvaluationList.get(i);
            if (bean.getType().equals(type)) {
                if ((float) bean.getCommentRate() > 0) {
                    ll_pinglundata.setVisibility(View.VISIBLE);
                    v_line.setVisibility(View.VISIBLE);
                    ll_mendian.setVisibility(View.GONE);
                    comment_list_RefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    ll_pinglundata.setVisibility(View.GONE);
                    v_line.setVisibility(View.GONE);
                    ll_mendian.setVisibility(View.VISIBLE);
                    comment_list_RefreshLayout.setVisibility(View.GONE);
                }
                tv_taidufs.setText(String.valueOf(bean.getCommentRate2()));
                tv_nenglifs.setText(String.valueOf(bean.getCommentRate3()));
                tv_huanjingfs.setText(String.valueOf(bean.getCommentRate4()));
                isdata = false;
            }
        }
        // Covers an empty list or an unmatched code: the comment list is hidden and ll_mendian is
        // shown, even though comments may still have loaded into the adapter.
        if (EvaluationList == null || EvaluationList.size() == 0 || isdata) {
            ll_pinglundata.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
            ll_mendian.setVisibility(View.VISIBLE);
            comment_list_RefreshLayout.setVisibility(View.GONE);
        }

    }

}
