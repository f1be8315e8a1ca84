/*
 * Screen that lists products matching the user's current car, for a product id passed in by the
 * router. The selected car drives everything. setCarInfoBar displays the car and, when one is set,
 * calls initData, which resets pageUtil and asks it for the next page. httpLoad posts the pid, the
 * page and the vehicle ids, and each response appends products and can chain further page loads.
 * Changing the car through onResume, onActivityResult or a tap on the car bar always goes back
 * through setCarInfoBar, so any car change reloads the list from the first page.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.MatchingProduct;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MatchingProductBean;
import cn.DorteMex.Activity.AutomotiveProducts.adapter.MatchingProductAdapter;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.MyPersonCenter.widget.PageHelper;
import cn.DorteMex.Activity.search.widget.ItemSpaceDecoration;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.RxTransformers;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.thcrashreporter.R;

import cn.DorteMex.util.StringUtils;
import app.core.support.LoginHelper;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.service.AutomotiveProductsService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

@Router(stringParams = "pid", value = "/accessory/compatibleList")
public class MatchingProductActivity extends BaseRxActivity implements LoadMoreListener, PageHelper.LoadMoreListener
{
    @BindView(R.id.btn_top_left)
    ImageView btnTopLeft;
    @BindView(cn.DorteMex.android.tire.R.id.text_top_center)
    TextView textTopCenter;
    @BindView(cn.DorteMex.android.R.id.rl_include_car_info)
    RelativeLayout rlCarInfo;
    @BindView(cn.DorteMex.android.R.id.iv_car_icon)
    ImageView ivCarIcon;
    @BindView(cn.DorteMex.android.R.id.tv_car_name)
    TextView tvCarName;
    @BindView(cn.DorteMex.android.R.id.tv_car_attribute)
    TextView tvCarAttribute;
    @BindView(cn.DorteMex.android.R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(cn.DorteMex.android.R.id.rv_product)
    XRecyclerView rvProduct;
    /**
     * The car whose vehicleId and tid scope the request. Null means no car is chosen: the list is
     * cleared and pull-to-refresh only stops its spinner.
     */
    private PriviRaDetailModel carInfo;
    private MatchingProductAdapter mAdapter;
    private PageHelper pageUtil;
    private String pid;
    /**
     * Set when the login check blocked a car bar tap, so that onResume can replay the tap after
     * the user logs in. It is cleared on every resume.
     */
    private boolean goLoginForCar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.DorteMex.android.R.layout.activity_matching_product);
        setStatusBar(getResources().getColor(com.dortemex.ui.R.color.white));
        StatusBarUtil.setStatusBarDarkText(this);
        // Without a pid the activity finishes before binding views, so no view setup or loading
        // happens.
        pid = getIntent().getStringExtra("pid");
        if (TextUtils.isEmpty(pid)) {
            finish();
            return;
        }
        // Views must be bound before initView and initCarInfo touch them. initView must also run
        // before initCarInfo, because setCarInfoBar uses mAdapter and refreshLayout.
        ButterKnife.bind(this);
        initView();
        initCarInfo();
    }

    private void initView() {
        btnTopLeft.setOnClickListener(new MatchingBackListener(this));
        textTopCenter.setText("专车专用商品");
        // Without a car, a refresh only stops the spinner. With a car, it restarts the list from
        // page 1.
        refreshLayout.setOnRefreshListener(layout -> {
            if (carInfo == null) {
                refreshLayout.finishRefresh();
            } else {
                initData();
            }
        });
        mAdapter = new MatchingProductAdapter(this, this);
        rvProduct.setHasFixedSize(true);
        ItemSpaceDecoration mSquareDecoration = new ItemSpaceDecoration(DensityUtil2.dpToPxSystem(4.0F), 2, false);
        rvProduct.addItemDecoration(mSquareDecoration);
        rvProduct.init(mAdapter, this);
        // pageUtil is created with this activity as its listener. It is driven by initData,
        // onLoadMore and the response handler in httpLoad.
        pageUtil = new PageHelper(20, this);
    }

    private void initCarInfo() {
        // Reads the current car once at creation. setCarInfoBar then starts the first load only if
        // a car exists.
        carInfo = ModelsManager.getInstance().getCurrentCar();
        setCarInfoBar();
    }

    /**
     * Resets the list and paging together. The keyword and items are cleared and the empty list is
     * drawn before pageUtil is reset and asked for the next page, so new results start from an
     * empty list.
     */
    private void initData() {
        mAdapter.setKeyword("");
        mAdapter.clear();
        mAdapter.setReplaceOnAdd(true);
        mAdapter.notifyDataSetChanged();
        pageUtil.reset();
        pageUtil.loadNext();
    }

    /**
     * Same behaviour as MatchingBackListener, which is the handler initView installs on the back
     * button.
     */
    public void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    @SuppressLint("AutoDispose")
    public void httpLoad(final int page, final int pageSize) {
        // Request body: the pid (blank becomes empty), the channel, the page index and size, and a
        // vehicle object with vehicleId and tid only when a car is set. A JSONException is
        // printed, and the request still goes out with whatever fields were already added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid", CarTextUtils.emptyIfBlank(pid));
            jsonObject.put("channel", "APP");
            jsonObject.put("pageIndex", page);
            jsonObject.put("pageSize", pageSize);
            if (carInfo != null) {
                JSONObject car = new JSONObject();
                car.put("vehicleId", carInfo.getVehicleID());
                car.put("tid", carInfo.getTID());
                jsonObject.put("vehicle", car);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The first page hides the footer. Later pages show the footer in load state 34 before the
        // request is sent.
        if (page == 1) {
            mAdapter.setFooterVisible(false);
        } else {
            mAdapter.setFooterVisible(true);
            mAdapter.setLoadState(34);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The call is composed with the activity lifecycle transformer. page is captured as final
        // so the callback knows which page it answers.
        RetrofitManager.getInstance(1)
                .createService(AutomotiveProductsService.class)
                .getMatchingProductList(requestBody)
                .compose(RxTransformers.activityLifecycle(this))
                .subscribe(new BaseMaybeObserver<MatchingProductBean>(null) {
                            @Override
                            protected void onResponse(boolean hasData, MatchingProductBean bean) {
                                // A page 1 response comes from initData, after a refresh or a car
                                // change, so only it stops the refresh indicator.
                                if (page == 1) {
                                    refreshLayout.finishRefresh();
                                }
                                // An empty or missing result reports a failed page to pageUtil and
                                // shows the footer in state 68. The category keyword is left as it
                                // was.
                                if (!hasData || bean == null) {
                                    pageUtil.loadPage(false);
                                    mAdapter.setFooterVisible(true);
                                    mAdapter.setLoadState(68);
                                    return;
                                }
                                // The category of the first page becomes the adapter keyword for
                                // the whole list.
                                if (page == 1) {
                                    String category = bean.getCategory();
                                    mAdapter.setKeyword(category);
                                    mAdapter.notifyDataSetChanged();
                                }
                                // pageUtil receives the total page count on every successful page,
                                // before the items are added.
                                pageUtil.onPageLoaded(true, bean.getTotalPage());
                                List<MatchingProduct> items = bean.getProductList();
                                // Chained loading: an empty page requests the next page, and so
                                // does any page after which the adapter holds 7 items or fewer.
                                // For example, with 3 items on page 1 and 4 on page 2, the count
                                // reaches 7 and page 3 is requested. Once a page pushes the count
                                // to 8 or more, further pages come only from other onLoadMore
                                // calls. Whether a request past the last page is made depends on
                                // pageUtil.
                                if (items == null || items.isEmpty()) {
                                    onLoadMore();
                                } else {
                                    mAdapter.addData(bean.getProductList());
                                    if (mAdapter.getDataCount() <= 7) {
                                        onLoadMore();
                                    }
                                }
                            }
                        }
                );
    }

    @Override
    public void loadedAll() {
        // With nothing loaded the footer is hidden; otherwise the footer shows load state 51.
        if (mAdapter.isListEmpty()) {
            mAdapter.setFooterVisible(false);
        } else {
            mAdapter.setFooterVisible(true);
            mAdapter.setLoadState(51);
        }
    }

    @Override
    public void onLoadMore() {
        pageUtil.loadNext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
        if (VehicleDataHelper.isCarChanged(carInfo, currentCar)) {
            this.carInfo = currentCar;
            setCarInfoBar();
        } else if (goLoginForCar && UserUtil.getInstance().isLoggedIn()) {
            rlCarInfo.performClick();
        }
        goLoginForCar = false;
    }

    private void setCarInfoBar() {
        // With no car, the bar prompts the user to choose a model and the list is emptied. The
        // refresh setting is left unchanged.
        if (carInfo == null) {
            ivCarIcon.setVisibility(View.GONE);
            tvCarName.setText("请选择车型");
            tvCarAttribute.setText("");
            mAdapter.setKeyword("");
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        } else {
            refreshLayout.setEnableRefresh(true);
            ivCarIcon.setVisibility(View.VISIBLE);
            String carLogo = carInfo.getVehicleLogin();
            if (!TextUtils.isEmpty(carLogo))
                GlideImageLoader.with(this).loadImage(carLogo, ivCarIcon);
            String name = CarTextUtils.getBrandAndModel(carInfo);
            tvCarName.setText(name);
            // The attribute line is getLiYangName when that is non-empty. Otherwise it is
            // getPaiLiang and getNian joined around a space, with each blank part turned into an
            // empty string.
            String attribute = "";
            if (!TextUtils.isEmpty(carInfo.getLiYangName()))
                attribute = carInfo.getLiYangName();
            else
                attribute = StringUtils.concatThreeStrings(CarTextUtils.emptyIfBlank(carInfo.getPaiLiang()), " ", CarTextUtils.emptyIfBlank(carInfo.getNian()));
            tvCarAttribute.setText(attribute);
            // Every non-null car shown here restarts the list from page 1.
            initData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10002 answers addCarWithSource, which onClick issues when no car was set. The returned
        // car is taken unconditionally, falling back to the current car if the extra is missing.
        // 10009 answers changeCarByCode and acts only when isCarChanged reports a difference.
        if (requestCode == 10002 && resultCode == RESULT_OK) {
            PriviRaDetailModel car = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (car == null)
                car = ModelsManager.getInstance().getCurrentCar();
            this.carInfo = car;
            setCarInfoBar();
        } else if (requestCode == 10009 && resultCode == RESULT_OK) {
            PriviRaDetailModel car = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (VehicleDataHelper.isCarChanged(carInfo, car)) {
                this.carInfo = car;
                setCarInfoBar();
            }
        }
    }

    @OnClick(cn.DorteMex.android.R.id.rl_include_car_info)
    @SensorsDataInstrumented
    public void onClick(View v) {
        // ignore repeated taps in quick succession
        if (StringUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == cn.DorteMex.android.R.id.rl_include_car_info) {
            // When the login check intercepts the tap, the flag lets onResume replay the tap after
            // login.
            if (LoginHelper.getInstance().checkLoginIntercept(this)) {
                goLoginForCar = true;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // These request codes match those handled in onActivityResult.
            if (this.carInfo == null) {
                ModelsManager.getInstance().addCarWithSource(this, "", 5, 10002);
            } else {
                ModelsManager.getInstance().changeCarByCode(this, "", 5, 10009);
            }
        }
        // Each of the three exit paths of this method reports the click to the analytics tracker
        // exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
