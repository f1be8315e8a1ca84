/*
 * Shows member mall products in a two-column grid, fetching pages from
 * "/user/GetMemberMallProducts" with a category taken from the fragment index and the user's level
 * and isVip4 flag. onCreateView inflates the view once and caches it, and initView builds the grid
 * and calls lazyLoad, which starts the first fetch when the fragment is prepared and visible. Each
 * page of results is appended to the adapter, and setGridHeight resizes the grid to fit every row
 * and reports that height through the HeightCallback. The host calls loadMoreData to fetch later
 * pages and updateIsVip4 to refetch from page 1 once the first load has happened.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.Found.callback.HeightCallback;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.IntegralProductDetailsActivity;
import cn.DorteMex.Activity.MyPersonCenter.adapter.MemberMallProductAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.FuliDao;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.logger.AppLogger;
import cn.DorteMex.view.GridViewWithHeaderAndFooter;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

/**
 * 此页面已经废弃
 */
@Deprecated
public class MemberMallBottomFragment extends Base2Fragment implements AdapterView.OnItemClickListener {

    private GridViewWithHeaderAndFooter gridMemberMall;
    private View footerView;
    private LinearLayout footer3, footer1;
    private TextView text_footer1;
    private Context mContext;

    private MemberMallProductAdapter adapter;
    /**
     * Sent as the "category" parameter: 3 for index 0, otherwise 2.
     */
    private int requestType;

    private int currentIndex;

    private static final String FRAGMENT_INDEX = "index";

    /**
     * page is the last requested 1-based page (0 before any request) and totalPage is the count
     * the server returned.
     */
    private int page = 0, pageSize = 10, totalPage;
    /**
     * isPrepared is set only on first inflation and cleared when a fetch starts, so lazyLoad
     * fetches at most once; HasMeasured lets item and footer heights be measured once and reused.
     */
    private boolean isPrepared,HasMeasured;
    private View chatView;
    /**
     * Set while a request is pending so loadMoreData cannot start a second one.
     */
    private boolean isloading = false;
    /**
     * Reset on each request so the end-of-list footer is revealed only once after the last page.
     */
    private boolean isShow = true;
    /**
     * -1 means no height has been computed yet, in which case MIN_GRIDHEIGHT is reported instead.
     */
    private int totalHeight = -1;
    private int gridItemHeight;
    private int footerHeight;
    private static final int MIN_GRIDHEIGHT = 100;
    private HeightCallback igetOneInt;
    private int level;
    private int isVip4 = 0;
    /**
     * Becomes true after lazyLoad's fetch; updateIsVip4 refetches only once it is true.
     */
    private boolean lazyLoaded = false;

    /**
     * The index travels in the arguments and is read in onCreateView to choose the category.
     */
    public static MemberMallBottomFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_INDEX, index);
        MemberMallBottomFragment fragment = new MemberMallBottomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stores the values without fetching, so they take effect in the first request.
     */
    public void initLevelAndVip(int isVip4, int level) {
        this.isVip4 = isVip4;
        this.level = level;
    }

    /**
     * Before the first load the new values are only stored; afterwards a change in either one
     * clears the list and refetches from page 1.
     */
    public void updateIsVip4(int isVip4, int level) {
        if (this.isVip4 != isVip4 || this.level != level) {
            this.isVip4 = isVip4;
            this.level = level;
            if (lazyLoaded) {
                AppLogger.debug("Fragment执行lazyLoad方法请求数据之后，更新用户等级，再重新请求");
                prepareToGetData();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is built only once and reused on later calls, so the loaded list and
        // paging state survive view recreation.
        if (chatView == null) {
            chatView = LayoutInflater.from(mContext).inflate(
                    R.layout.fragment_member_mall_bottom, null);
            Bundle args = getArguments();
            if (args != null) {
                currentIndex = args.getInt(FRAGMENT_INDEX);
                if (currentIndex == 0) {
                    requestType = 3;
                } else {
                    requestType = 2;
                }
            }
            isPrepared = true;
            initView(chatView);
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
        ViewGroup parent = (ViewGroup)chatView.getParent();
        if (parent != null) {
            parent.removeView(chatView);
        }
        return chatView;
    }

    /**
     * Sets up the grid, its loading footer and adapter, then calls lazyLoad so a fragment that is
     * already visible fetches immediately.
     */
    private void initView(View chatView) {
        gridMemberMall = (GridViewWithHeaderAndFooter)chatView.findViewById(R.id.gridMemberMall);
        footerView = LayoutInflater.from(mContext).inflate(R.layout.myscroll_foot, null);
        footer1 = (LinearLayout)footerView.findViewById(R.id.layout_foot);
        text_footer1 = (TextView)footerView.findViewById(R.id.text_footer_status);
        footer3 = (LinearLayout)footerView.findViewById(R.id.layout_foot3);
        text_footer1.setText(R.string.loadingmore);
        gridMemberMall.addFooterView(footerView);
        gridMemberMall.setOnItemClickListener(this);
        adapter = new MemberMallProductAdapter((Activity)mContext);
        gridMemberMall.setAdapter(adapter);
        this.lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        LogUtil.debug("lazyLoad");
        LogUtil.debug("isPrepared" + isPrepared);
        if (igetOneInt != null) {
            // The height is reported before the visibility check, so the host can size the
            // container even when no fetch starts.
            int t = totalHeight == -1 ? MIN_GRIDHEIGHT: totalHeight;
            igetOneInt.onHeightChanged(t);
        }
        if (!isPrepared || !isVisible) {
            return;
        }
        prepareToGetData();
        lazyLoaded = true;
    }

    @Override
    protected void laviesad() {

    }

    /**
     * Resetting page and totalPage to 0 and clearing the adapter makes the next request ask for
     * page 1 into an empty list.
     */
    private void prepareToGetData() {
        page = 0;
        totalPage = 0;
        isPrepared = false;
        adapter.clear();
        getIntegralExchange();
    }

    /**
     * page is advanced before sending, so the first call asks for currentPage=1 and each later
     * call asks for the next page.
     */
    private void getIntegralExchange() {
        isloading = true;
        isShow = true;
        page++;
        XGGnetTask hTask = new XGGnetTask(mContext);
        AjaxParams param = new AjaxParams();
        param.put("currentPage", "" + page);
        param.put("pageSize", "" + pageSize);
        param.put("category", "" + requestType);
        param.put("level","" + level);
        param.put("isVip4",""+isVip4);
        hTask.setRequest(param, "/user/GetMemberMallProducts");
        hTask.setShowLoading(true);
        hTask.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

            @Override
            public void onTaskFinish(Response apiResult) {
                // Results are ignored once the host activity is finishing or destroyed or the
                // fragment is detached; isDestroyed exists only from API 17, so it is checked only
                // there.
                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !mActivity.isDestroyed()) && mActivity != null
                        && !mActivity.isFinishing() && isAdded()) {
                    isloading = false;
                    footerView.setVisibility(View.GONE);
                    if (apiResult != null && apiResult.isSuccessful()) {
                        JSONObject obj = apiResult.getJsonObject("V");
                        if (obj != null) {
                            JsonHelper jp = new JsonHelper(obj);
                            totalPage = jp.getInt("TotalPage");
                            // A first page always replaces whatever rows the adapter holds.
                            if (page == 1) {
                                adapter.clear();
                            }
                            List<FuliDao> list = jp.getList("Products", new FuliDao());
                            // An empty page 1 refreshes the empty grid and reports the minimum
                            // height; an empty later page changes nothing.
                            if (list != null && list.size() > 0) {
                                adapter.addData(list);
                                setGridHeight();
                            } else {
                                if (page == 1) {
                                    adapter.notifyDataSetChanged();
                                    if (igetOneInt != null) {
                                        totalHeight = -1;
                                        igetOneInt.onHeightChanged(MIN_GRIDHEIGHT);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        hTask.execute();
    }

    /**
     * Each row is assumed to be as tall as the first item measured unconstrained; for example 5
     * items of height 200 give 3 rows, and with a footer of 60 and margins of 20 the grid becomes
     * 600 + 60 + 20 = 680. The adapter must hold at least one item, which holds since this runs
     * only after adding a non-empty list.
     */
    public void setGridHeight() {
        if (!HasMeasured) {
            View itemView = adapter.getView(0, null, gridMemberMall);
            itemView.measure(0, 0);
            gridItemHeight = itemView.getMeasuredHeight();
            footer3.measure(0, 0);
            footerHeight = footer3.getMeasuredHeight();
            HasMeasured = true;
        }
        // two items per row
        int dataRowCount = adapter.getCount() / 2;
        if (adapter.getCount() % 2 > 0) {
            dataRowCount = adapter.getCount() / 2 + 1;
        }
        int dataHeight = gridItemHeight * dataRowCount;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)gridMemberMall.getLayoutParams();
        int allMargin = params.topMargin + params.bottomMargin;
        totalHeight = dataHeight + footerHeight + allMargin;
        params.height = totalHeight;
        gridMemberMall.setLayoutParams(params);
        if (igetOneInt != null && totalHeight > 0) {
            igetOneInt.onHeightChanged(totalHeight);
        }
    }

    /**
     * With totalPage 3 and page 2 and no request pending, page 3 is fetched; after that totalPage
     * <= page, so the end footer (footer3) replaces the loading footer once. page != 0 keeps this
     * from firing before the first load.
     */
    public void loadMoreData() {
        if (totalPage > page && !isloading) {
            footerView.setVisibility(View.VISIBLE);
            getIntegralExchange();
        } else if (totalPage <= page && !isloading && page != 0) {
            LogUtil.debug("没有更多了了了了");
            if (isShow) {
                footerView.setVisibility(View.VISIBLE);
                footer1.setVisibility(View.GONE);
                footer3.setVisibility(View.VISIBLE);
                isShow = false;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as a data index, so a click outside the data range such as
        // on the footer is ignored; type 2 or 3 opens the integral product page, type 1 the member
        // product page, and other types do nothing.
        if (adapter == null) return;
        List<FuliDao> datas = adapter.getData();
        if (datas == null || datas.size() <= 0) {
            return;
        }
        LogUtil.info("onItemClick:" + position);
        if (position < 0 || position >= datas.size()) return;
        FuliDao item = datas.get(position);
        int type = item.getProductType();
        if (type == 2 || type == 3) {
            clickIntegerExchangeProduct(item);
        } else if (type == 1) {
            clickMemberProduct(item);
        }
    }

    private void clickIntegerExchangeProduct(FuliDao item) {
        Intent intent = new Intent(mContext, IntegralProductDetailsActivity.class);
        intent.putExtra("productId", String.valueOf(item.getProductId()));
        mContext.startActivity(intent);
    }

    /**
     * A PID such as "123|45" gives ProductID "123" and VariantID "45"; without a '|' the VariantID
     * is sent as "".
     */
    private void clickMemberProduct(FuliDao item) {
        Intent intent = new Intent(getActivity(), AutomotiveProductsDetialUI.class);
        String[] productVariantIds = splitPIdVid(item.getPID());
        if (productVariantIds.length > 0) {
            intent.putExtra("ProductID", productVariantIds[0]);
        }
        if (productVariantIds.length > 1) {
            intent.putExtra("VariantID", productVariantIds[1]);
        } else {
            intent.putExtra("VariantID", "");
        }
        intent.putExtra("img", item.getImage());
        intent.putExtra("activityId", item.getActivityID());
        intent.putExtra("type", "4");
        intent.putExtra("buyNum","1");
        intent.putExtra("isHuiyuan", true);
        getActivity().startActivity(intent);
    }

    /**
     * The pipe is escaped because split takes a regular expression; a null PID is treated as an
     * empty string so split never gets null.
     */
    private String[] splitPIdVid(String pidVariant) {
        if (pidVariant == null) {
            pidVariant = "";
        }
        return pidVariant.split("\\|");
    }

    private void showDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyleBottomtishi);
        dialog.setContentView(R.layout.huiyuanlevel);
        Button buton = (Button)dialog.findViewById(R.id.fulilevel_known);
        buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Both lazyLoad and setGridHeight report heights through this callback when it is set.
     */
    public void setIgetOneInt(HeightCallback igetOneInt) {
        this.igetOneInt = igetOneInt;
    }
}
