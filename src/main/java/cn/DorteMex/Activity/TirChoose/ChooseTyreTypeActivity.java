/*
 * Lets the user pick a tire size for one car, then either hands the choice back to the calling
 * screen, opens a tire list, or routes onward, depending on how the screen was entered. onCreate
 * binds the views, and initData takes the car from the "car" extra or, failing that, from the
 * current car in ModelsManager. resumeData then fills the header and builds the size grid from the
 * car's semicolon-separated standard and special size strings. After that it either fetches the
 * exact front and rear sizes (when the car has a TID) or first asks the server whether a more
 * detailed car level exists. A click in either list goes through doItemClick, which writes the
 * size into mCarModel, stores it as the default car, and syncs it before the screen closes.
 * mCarModel, mTypeList and mIntoType are shared by most methods, and onActivityResult replaces
 * mCarModel and reruns resumeData after the car is changed or completed.
 */
package cn.DorteMex.Activity.TirChoose;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.app.net.callback.ResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.dao.CarDao;
import cn.DorteMex.Activity.TirChoose.adapter.ChooseTireTypeListNewAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.ExactPeltaVikAdapter;
import cn.DorteMex.Activity.TirChoose.api.ExactPeltaVikRequest;
import cn.DorteMex.Activity.tireinfo.adapter2.CommentLayoutProvider;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.domain.tireList.ExistFiveVehicleData;
import cn.DorteMex.domain.tireList.FifthVehiclePeltaVikData;
import cn.DorteMex.domain.tireList.FifthVehicleTireSizesType;
import cn.DorteMex.domain.tireList.FrontPeltaVik;
import cn.DorteMex.domain.tireList.RearPeltaVik;
import cn.DorteMex.ui.UiConstants;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.RxSchedulers;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TrackerManager;
import cn.dortemex.util.Util;
import cn.DorteMex.util.router.AppRouter;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.bean.ApiResult;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.CommonParamsAnnotation;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.alibaba.fastjson.JSON;
import com.core.android.widget.iconfont.IconFontDrawable;
import com.core.android.widget.iconfont.IconFontTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.CommonMaybeObserver;
import net.tsz.afinal.common.service.TireListService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The route path and interceptor are handled by the router library; this class itself never reads
 * the carLevel value given here.
 */
@Router(value = {"/tire/selectSpec"}, interceptors = {"carLevel"})
@CommonParamsAnnotation(carLevel = 2)
public class ChooseTyreTypeActivity extends BaseRxActivity implements AdapterView.OnItemClickListener {
    private static final String INTO_TYPE = "rl_car_infos_choose_tyre";
    // When mIntoType equals this value, doBack leaves through onBackPressed instead of calling
    // finish directly.
    private static final String INTO_TYPE_SEARCH = "rl_car_info_home_search";
    // Request code used when ChooseTireScaleActivity is opened for a result; the matching branch
    // in onActivityResult forwards that page's car and carSize straight back to this screen's
    // caller.
    private static final int TIRE_NEWSTYLE_REQUESTCODE = 886;
    @BindView(R.id.rl_complete_car)
    RelativeLayout rlCompleteCar;
    @BindView(R.id.img_car_logo)
    ImageView imgCarLogo;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_car_nick)
    TextView tvCarNick;
    @BindView(R.id.tv_car_detail_info)
    TextView tvCarDetailInfo;
    @BindView(R.id.tv_car_edit)
    IconFontTextView tvCarEdit;
    // Taken from the "brand" extra and only passed on to TireUI under the same key.
    private String mBrand;

    // Grid entries: the remaining standard sizes first, then the special ones. Sizes already shown
    // in the exact list are removed once that lookup answers. Click positions index this list
    // directly.
    private List<PeltaVik> mTypeList = new ArrayList<>();
    // The car being edited. It comes from the intent or ModelsManager, is replaced by results from
    // the change-car and completion flows, and is changed in place by updateCarModel.
    private PriviRaDetailModel mCarModel;
    @BindView(R.id.ll_activity_tire_type_back)
    LinearLayout mLlBack;

    @BindView(R.id.tv_title_car_name)
    IconFontTextView mTvTitleCarName;

    @BindView(R.id.ll_self_choose_tire_size)
    LinearLayout llSelfChoosePeltaVik;
    // Entry mode from the "intoType" extra. doBack, doItemClick and jumpToChooseTireScaleActivity
    // all branch on it to decide how the screen exits.
    private String mIntoType;


    // Null is read as logged out by changeCar; resumeData refreshes it each time the car is
    // reloaded.
    private String mUserId;// UserID
    // Copied from the car's vehicle ID in initHeadView, so it only holds a value after resumeData
    // has run with a car.
    private String mProductID;
    // From the "ru_key" extra. When empty, startUI opens the tire list route; otherwise it
    // navigates to the "origin_path" extra instead.
    private String routerKey;


    @BindView(R.id.ll_none_tire_size)
    LinearLayout llNonePeltaVik;
    @BindView(R.id.tv_none_tire_size)
    TextView tvNonePeltaVik;
    @BindView(R.id.rv_exact_tire_size)
    RecyclerView rvExactPeltaVik;
    @BindView(R.id.ll_other_size)
    LinearLayout llOtherSize;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    private boolean mIsFromStore;

    @BindView(R.id.rl_car_detail_info)
    RelativeLayout rlCarDetailInfo;
    // Exact sizes from the server: one entry when front and rear match, two prefixed entries when
    // they differ. The exact adapter's click positions index this list.
    private List<PeltaVik> mExactPeltaVikList = new ArrayList<>();
    // Scratch list rebuilt on every initPeltaVik call; its entries end up appended to mTypeList.
    private List<PeltaVik> mSpecialPeltaVikList = new ArrayList<>();

    @BindView(R.id.ll_header_change_car)
    LinearLayout mLlHeaderChangeCar;
    @BindView(R.id.ll_change_car)
    LinearLayout llChangeCar;
    @BindView(R.id.scroll_view_root)
    NestedScrollView scrollViewRoot;
    // Recreated on each setTypeListView call; getExactPeltaVik later pushes the pruned mTypeList
    // into whichever instance is current.
    private ChooseTireTypeListNewAdapter mChooseTireTypeListNewAdapter;
    @BindView(R.id.rv_choose_tire_type)
    RecyclerView rvChooseTireType;
    @BindView(R.id.ll_exact_tire_size)
    LinearLayout llExactPeltaVik;
    @BindView(R.id.sl_complete)
    LinearLayout slComplete;
    @BindView(R.id.ll_customer_service)
    LinearLayout llCustomerService;
    @BindView(R.id.tv_nian_kuan)
    TextView tvNianKuan;
    // Released in onDestroy after the superclass has run.
    private Unbinder mUnbinder;
    // From the "routerToH5" extra and only forwarded to TireUI.
    private boolean mRouterH5Jump = false;

    private void changeCar() {
        // Logged out, the car is saved as the default locally and login opens with request code
        // 100. No branch in onActivityResult matches 100, so its final branch reloads the current
        // car. Logged in, the change-car flow uses request code 10009, which onActivityResult
        // handles separately.
        doLogForClick("换车");
        Intent intent = new Intent();
        if (mUserId == null) {// 未登录
            intent.putExtra("car", mCarModel);
            ModelsManager.getInstance().updateDefaultCar(mCarModel);
            RouterNavigator.build(FilterRouterAtivityEnums.login.getFormat()).setExtras(intent.getExtras()).setRequestCode(100).setTransition(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT).navigate(this);
        } else {// 换车
            ModelsManager.getInstance().changeCarByCode(this, getPvUrl(), 2, 10009);
        }
    }

    private void continueChooseCarInfo() {
        if (mCarModel != null) {
            doLogForEdit(mCarModel.getVehicleID());
            // Picks how much of the car the completion flow still asks for. No PaiLiang gives 0;
            // PaiLiang without Nian gives 1; both set gives 2. For example, PaiLiang "1.6T" with
            // an empty Nian yields 1.
            int type = mCarModel != null && !TextUtils.isEmpty(mCarModel.getPaiLiang())
                    ? TextUtils.isEmpty(mCarModel.getNian()) ? 1 : 2 : 0;
            // Request code 10002 brings the completed car back through onActivityResult, which
            // swaps it into mCarModel and reruns resumeData.
            ModelsManager.getInstance().complementCarWithItem(this, mCarModel, getPvUrl(), 5, type, 10002);
        }
    }

    // 返回，统计埋点
    public void doBack() {
        // Logs the back click first, so every exit path is recorded; only the "tire_size" mode
        // reports RESULT_CANCELED to its caller.
        doLogForClick("返回");
        if (TextUtils.equals(mIntoType, INTO_TYPE_SEARCH)) {
            onBackPressed();
        } else if (TextUtils.equals(mIntoType, "tire_size")) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            finish();
        }
    }

    // Shared by the grid, the exact list and onItemClick; a null entry or one with an empty size
    // is ignored.
    private void doItemClick(PeltaVik size) {
        if (size == null) {
            return;
        }
        String temp = size.getSize();
        if (TextUtils.isEmpty(temp)) {
            return;
        }
        // Exact-list labels for differing front and rear sizes look like "前轮规格: 225/45R17".
        // Splitting on the ASCII colon and trimming index 1 leaves "225/45R17". The entry itself
        // is overwritten, so it keeps the bare size from then on.
        if (temp.contains("轮规格:")) {
            String[] split = temp.split(":");
            temp = split[1].trim();
            size.setSize(temp);
        }
        // 手动选择轮胎规格
        if (temp.equals(getString(R.string.self_select_size)) || temp.equals(getString(R.string.tyre_type_not_found))
                || temp.equals(getString(R.string.manual_input))) {
            jumpToChooseTireScaleActivity();
        } else {
            doLogForClick(temp);
            // The car is updated before the intent is built, so the "car" extra already carries
            // the chosen size.
            updateCarModel(size);
            Intent intent = new Intent(ChooseTyreTypeActivity.this, TireUI.class);
            intent.putExtra("car", mCarModel);
            intent.putExtra("carType", StringUtils.getCarTypeName(mCarModel));
            intent.putExtra("carTypeSize", size.getSize());
            intent.putExtra("carSize", size);
            intent.putExtra("ProductID", mProductID);
            intent.putExtra("brand", mBrand);
            intent.putExtra("routerToH5", mRouterH5Jump);
            // "tire_ui" and "tire_size" return the full intent as the result. "tire_adapter" opens
            // TireUI itself. "tire_detail" returns only car and carSize. Other modes pass false,
            // so updateCarToServer routes on through startUI before finishing.
            if (TextUtils.equals(mIntoType, "tire_ui")) {
                setResult(RESULT_OK, intent);
                // When the user is logged in, the screen only closes after the server reports
                // success; an error leaves it open.
                updateCarToServer(true, mCarModel, intent);
            } else if (TextUtils.equals(mIntoType, "tire_size")) {
                setResult(RESULT_OK, intent);
                updateCarToServer(true, mCarModel, intent);
            } else if (TextUtils.equals(mIntoType, "tire_adapter")) {
                startActivity(intent);
                updateCarToServer(true, mCarModel, intent);
            } else if (TextUtils.equals(mIntoType, "tire_detail")) {
                Intent temIntent = new Intent();
                temIntent.putExtra("car", mCarModel);
                temIntent.putExtra("carSize", size);
                setResult(RESULT_OK, temIntent);
                updateCarToServer(true, mCarModel, temIntent);
            } else {
                updateCarToServer(false, mCarModel, intent);
            }
        }
    }


    private void doLogForClick(String click) {
        try {
            JSONObject object = new JSONObject();
            if (mCarModel != null) {
                object.put("carType", StringUtils.getCarTypeName(mCarModel));
            }
            object.put("click", click);
            // The event carries the car type name when a car is known, plus the click label; a
            // JSON failure is only printed and nothing is logged.
            TrackerManager.getInstance().logEvent(null, PreviousClassName, "ChooseTyreTypeActivity", "listingpage_model", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void doLogForEdit(String vid) {
        try {
            com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
            object.put("vid", vid);
            // Records the vehicle ID under its own event name, built with fastjson rather than
            // org.json.
            TrackerManager.getInstance().logEvent(null, PreviousClassName, "ChooseTyreTypeActivity", "tire_edit_5th_car", JSON.toJSONString(object));
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("AutoDispose")
    private void getExactPeltaVik() {
        // The exact lookup needs the car's TID. It is sent together with the car's current single
        // size.
        if (mCarModel == null || TextUtils.isEmpty(mCarModel.getTID())) {
            return;
        }

        new ExactPeltaVikRequest(this)
                .getExactPeltaVik(mCarModel.getTID(), mCarModel.getPeltaVikForSingle(),
                        new CommonMaybeObserver<Response<FifthVehiclePeltaVikData>>() {
                            @Override
                            protected void onResponse(@Nullable Response<FifthVehiclePeltaVikData> exactPeltaVikData) {
                                // The response can arrive after the activity is finishing or gone,
                                // so no views are touched in that case.
                                if (Util.isActivityInvalid(ChooseTyreTypeActivity.this)) {
                                    return;
                                }
                                FrontPeltaVik frontPeltaVik = null;
                                RearPeltaVik rearPeltaVik = null;
                                if (exactPeltaVikData != null) {
                                    FifthVehiclePeltaVikData fifthVehiclePeltaVikData = exactPeltaVikData.getData();
                                    FifthVehicleTireSizesType fifthVehicleTireSizesType =
                                            fifthVehiclePeltaVikData != null ?
                                                    fifthVehiclePeltaVikData.getFifthVehicleTireSizesType() : null;
                                    if (fifthVehicleTireSizesType != null) {
                                        frontPeltaVik = fifthVehicleTireSizesType.getFrontPeltaVik();
                                        rearPeltaVik = fifthVehicleTireSizesType.getRearPeltaVik();
                                    }
                                }

                                // Both front and rear sizes are required; a missing data block or
                                // side hides the exact section and the car detail row.
                                if (frontPeltaVik == null || rearPeltaVik == null) {
                                    rlCarDetailInfo.setVisibility(View.GONE);
                                    llExactPeltaVik.setVisibility(View.GONE);
                                    return;
                                }
                                String peltaVikForFront = frontPeltaVik.getPeltaVik();
                                boolean isSpecialPeltaVikForFront = frontPeltaVik.isSpecialPeltaVik();
                                String peltaVikForRear = rearPeltaVik.getPeltaVik();
                                boolean isSpecialPeltaVikForRear = rearPeltaVik.isSpecialPeltaVik();

                                // Both strings must be non-empty to show the exact section;
                                // otherwise the else branch hides it and shows tvNianKuan instead.
                                if (!TextUtils.isEmpty(peltaVikForFront) && !TextUtils.isEmpty(peltaVikForRear)) {

                                    // The completion prompt is hidden and its bottom margin
                                    // removed, so no gap is left above the content.
                                    rlCompleteCar.setVisibility(View.GONE);
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) slComplete.getLayoutParams();
                                    params.bottomMargin = 0;
                                    slComplete.setLayoutParams(params);

                                    tvCarNick.setText(StringUtils.getCarDisplayName(mCarModel) + getResources().getString(R.string.exact_adapter_choose));

                                    mExactPeltaVikList.clear();
                                    // Equal sizes become one entry built with true as its last
                                    // argument, special only when both sides are flagged special.
                                    // Differing sizes become two labelled entries built with
                                    // false.
                                    if (TextUtils.equals(peltaVikForFront, peltaVikForRear)) {
                                        mExactPeltaVikList.add(
                                                new PeltaVik(peltaVikForFront,
                                                        isSpecialPeltaVikForFront && isSpecialPeltaVikForRear, true));
                                    } else {
                                        mExactPeltaVikList.add(
                                                new PeltaVik("前轮规格: " + peltaVikForFront,
                                                        isSpecialPeltaVikForFront, false));
                                        mExactPeltaVikList.add(
                                                new PeltaVik("后轮规格: " + peltaVikForRear,
                                                        isSpecialPeltaVikForRear, false));
                                    }

                                    // Drops grid entries whose size appears inside an exact label,
                                    // so no size is listed twice. contains is used because
                                    // two-entry labels carry a prefix: "后轮规格: 245/40R18" removes a
                                    // grid entry of "245/40R18".
                                    if (mTypeList != null && !mTypeList.isEmpty()) {
                                        for (int i = 0; i < mExactPeltaVikList.size(); i++) {
                                            PeltaVik exactPeltaVik = mExactPeltaVikList.get(i);
                                            if (exactPeltaVik != null && !TextUtils.isEmpty(exactPeltaVik.getSize())) {

                                                Iterator<PeltaVik> typeIterator = mTypeList.iterator();
                                                while (typeIterator.hasNext()) {
                                                    PeltaVik peltaVik = typeIterator.next();
                                                    if (peltaVik != null && exactPeltaVik.getSize().contains(peltaVik.getSize())) {
                                                        typeIterator.remove();
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // The grid adapter receives the pruned list; if pruning
                                    // emptied it, the grid and its heading are hidden.
                                    if (mChooseTireTypeListNewAdapter != null) {
                                        mChooseTireTypeListNewAdapter.setData(mTypeList);
                                    }
                                    if (mTypeList.isEmpty()) {
                                        llOtherSize.setVisibility(View.GONE);
                                        rvChooseTireType.setVisibility(View.GONE);
                                    }

                                    // 精准匹配尺寸
                                    final CommentLayoutProvider<PeltaVik> layoutResolver = (item, position) -> {
                                        if (item.isOriginal()) {
                                            return R.layout.layout_origin_tire_size;
                                        } else {
                                            return R.layout.layout_exact_tire_size;
                                        }
                                    };
                                    final ExactPeltaVikAdapter adapter = new ExactPeltaVikAdapter(ChooseTyreTypeActivity.this, layoutResolver);
                                    adapter.setPositionListener(new ExactPeltaVikAdapter.PeltaVikClickListener() {
                                        @Override
                                        public void onPosition(int position) {
                                            // The position indexes mExactPeltaVikList, which is
                                            // cleared and refilled on every response together with
                                            // a new adapter.
                                            doItemClick(mExactPeltaVikList.get(position));
                                        }
                                    });

                                    if (null != mCarModel) {
                                        // The filter key is the car's selected single size, with
                                        // the special one preferred. A literal "null" string
                                        // counts as unset.
                                        if (!TextUtils.isEmpty(mCarModel.getSpecialPeltaVikForSingle()) && !mCarModel.getSpecialPeltaVikForSingle().equals("null") && !"".equals(mCarModel.getSpecialPeltaVikForSingle())) {
                                            adapter.setFilterKey(mCarModel.getSpecialPeltaVikForSingle());
                                        } else {
                                            if (!TextUtils.isEmpty(mCarModel.getPeltaVikForSingle()) && !mCarModel.getPeltaVikForSingle().equals("null") && !"".equals(mCarModel.getPeltaVikForSingle())) {
                                                adapter.setFilterKey(mCarModel.getPeltaVikForSingle());
                                            }
                                        }
                                    }

                                    // A new layout manager and adapter are attached on every
                                    // response, replacing any earlier ones.
                                    LinearLayoutManager manager = new LinearLayoutManager(ChooseTyreTypeActivity.this);
                                    rvExactPeltaVik.setLayoutManager(manager);
                                    rvExactPeltaVik.setAdapter(adapter);
                                    adapter.setData(mExactPeltaVikList);

                                    llExactPeltaVik.setVisibility(View.VISIBLE);
                                    tvNianKuan.setVisibility(View.GONE);
                                } else {
                                    // A data block arrived but at least one side's size is empty:
                                    // both sections are hidden and only tvNianKuan is shown.
                                    rlCarDetailInfo.setVisibility(View.GONE);
                                    llExactPeltaVik.setVisibility(View.GONE);
                                    rlCompleteCar.setVisibility(View.GONE);

                                    tvNianKuan.setVisibility(View.VISIBLE);
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) slComplete.getLayoutParams();
                                    params.bottomMargin = 0;
                                    slComplete.setLayoutParams(params);

                                }
                            }
                        });
    }

    private void initData() {
        // Every extra is read once here. Later reloads take the car from activity results or
        // ModelsManager instead.
        routerKey = getIntent().getStringExtra("ru_key");
        Intent intent = getIntent();
        mUserId = UserUtil.getInstance().getUserId(this);
        mCarModel = (PriviRaDetailModel) intent.getSerializableExtra("car");
        mIntoType = intent.getStringExtra("intoType");
        mBrand = intent.getStringExtra("brand");
        mIsFromStore = intent.getBooleanExtra("is_from_mendian", false);
        mRouterH5Jump = intent.getBooleanExtra("routerToH5", false);
        // Falls back to the current car. If there is still none, the activity finishes, and
        // resumeData's null check then skips all loading.
        if (mCarModel == null) {
            mCarModel = ModelsManager.getInstance().getCurrentCar();
        }
        if (mCarModel == null) {
            finish();
        }
    }

    private void initHeadView() {
        // The logo is loaded into a 28dp square, converted to pixels for the screen density.
        ImageLoader.with(this)
                .setCacheEnabled(true)
                .loadImage(mCarModel.getVehicleLogin(),
                        imgCarLogo,
                        DensityUtil.dp2px(this, 28),
                        DensityUtil.dp2px(this, 28));

        String liYangName = mCarModel.getLiYangName();
        // The detail row is shown only when the car has a LiYangName; the exact lookup may hide it
        // again later.
        if (!TextUtils.isEmpty(liYangName)) {
            tvCarDetailInfo.setText(liYangName);
            rlCarDetailInfo.setVisibility(View.VISIBLE);
        } else {
            rlCarDetailInfo.setVisibility(View.GONE);
        }

        mProductID = mCarModel.getVehicleID();
        tvCarName.setText(StringUtils.getCarDisplayName(mCarModel));
        tvCarNick.setText(StringUtils.getCarDisplayName(mCarModel) + getResources().getString(R.string.exact_adapter_choose));
        // Once the page scrolls past 20dp, the title bar shows the car type with a down arrow;
        // near the top, it is cleared again.
        scrollViewRoot.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, x, y, oldx, oldy) -> {
            if (y <= DensityUtil.dp2px(this, 20)) {
                mTvTitleCarName.setText("");
                mTvTitleCarName.setCompoundDrawables(null, null, null, null);
            } else {
                mTvTitleCarName.setText(StringUtils.getCarTypeName(mCarModel));
                IconFontDrawable drawable = IconFontDrawable.inflate(this, R.xml.icon_font_arrow_down);
                mTvTitleCarName.setCompoundDrawables(null, null, drawable, null);
            }
        });
    }

    // Both lists are cleared first, so a reload after a car change does not keep sizes from the
    // previous car.
    private void initPeltaVik() {
        if (mTypeList != null) {
            mTypeList.clear();
        }
        if (mSpecialPeltaVikList != null) {
            mSpecialPeltaVikList.clear();
        }

        String standardPeltaVik = mCarModel.getStandardPeltaVik();
        String specialPeltaVik = mCarModel.getSpecialPeltaVik();

        // An empty standard string falls back to the car's plain PeltaVik value.
        if (TextUtils.isEmpty(standardPeltaVik)) {
            String peltaVik = mCarModel.getPeltaVik();
            if (!TextUtils.isEmpty(peltaVik)) {
                standardPeltaVik = peltaVik;
            }
        }

        if (!TextUtils.isEmpty(standardPeltaVik)) {
            // Segments are split on ";" and empty ones are skipped. "205/55R16;;215/50R17" gives
            // two entries, and Java's split already drops trailing empties.
            String[] std = standardPeltaVik.split(";");
            for (int i = 0; i < std.length; i++) {
                if (!std[i].equals("")) {
                    PeltaVik peltaVik = new PeltaVik();
                    peltaVik.setSize(std[i]);
                    peltaVik.setSpecial(false);
                    mTypeList.add(peltaVik);
                }
            }
        }

        if (!TextUtils.isEmpty(specialPeltaVik)) {
            String[] spe = specialPeltaVik.split(";");
            for (int i = 0; i < spe.length; i++) {
                if (!spe[i].equals("")) {
                    PeltaVik peltaVik = new PeltaVik();
                    peltaVik.setSize(spe[i]);
                    peltaVik.setSpecial(true);
                    mSpecialPeltaVikList.add(peltaVik);
                }
            }
        }

        // A special size removes any standard entry of the same size, and all specials are then
        // appended. Standard "A;B" with special "B" gives [A, B special].
        if (mSpecialPeltaVikList != null && !mSpecialPeltaVikList.isEmpty()) {
            for (int i = 0; i < mSpecialPeltaVikList.size(); i++) {
                PeltaVik peltaVik = mSpecialPeltaVikList.get(i);
                if (peltaVik != null) {
                    if (mTypeList != null && !mTypeList.isEmpty()) {
                        Iterator<PeltaVik> typeIterator = mTypeList.iterator();
                        while (typeIterator.hasNext()) {
                            PeltaVik nextPeltaVik = typeIterator.next();
                            if (TextUtils.equals(nextPeltaVik.getSize(), peltaVik.getSize())) {
                                typeIterator.remove();
                            }
                        }
                    }
                }
            }
            mTypeList.addAll(mSpecialPeltaVikList);
        }

        // With no sizes at all, a message asking for manual input is built from string resources
        // and the car type name, and the grid is hidden.
        if (mTypeList.isEmpty()) {
            tvNonePeltaVik.setText(getString(R.string.system_none) + StringUtils.getCarTypeName(mCarModel) + getString(R.string.manual_input_size));
            llNonePeltaVik.setVisibility(View.VISIBLE);
            llOtherSize.setVisibility(View.GONE);
            rvChooseTireType.setVisibility(View.GONE);
        } else {
            llNonePeltaVik.setVisibility(View.GONE);
            llOtherSize.setVisibility(View.VISIBLE);
            rvChooseTireType.setVisibility(View.VISIBLE);
        }

        // Runs on every reload, so the grid always gets a fresh adapter bound to mTypeList.
        setTypeListView();
    }

    /**
     * 跳转到选择轮胎规格页
     */
    private void jumpToChooseTireScaleActivity() {
        // The car and entry mode are passed on, so the size page can act on the same mode.
        doLogForClick("其他规格");
        Intent intent = new Intent(ChooseTyreTypeActivity.this, ChooseTireScaleActivity.class);
        intent.putExtra("car", mCarModel);
        intent.putExtra("intoType", mIntoType);
        // In these four modes the caller expects a result, so the page is opened for one and its
        // answer is relayed in onActivityResult.
        if (TextUtils.equals(mIntoType, "tire_detail") || TextUtils.equals(mIntoType, "tire_size") ||
                TextUtils.equals(mIntoType, "tire_ui") || TextUtils.equals(mIntoType, "tire_adapter")) {
            startActivityForResult(intent, TIRE_NEWSTYLE_REQUESTCODE);
        } else {
            startActivity(intent);
        }
        overridePendingTransition(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT);
    }

    // Order matters: initPeltaVik must fill mTypeList before the exact lookup prunes it. Each call
    // rebuilds the header, grid and exact section from mCarModel.
    private void resumeData() {
        mUserId = UserUtil.getInstance().getUserId(this);
        if (mCarModel != null) {
            initHeadView();
            initPeltaVik();
            // A car with a TID skips the car-level check and goes straight to the exact lookup,
            // with the completion prompt hidden.
            if (!TextUtils.isEmpty(mCarModel.getTID())) {
                getExactPeltaVik();
                rlCompleteCar.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) slComplete.getLayoutParams();
                params.bottomMargin = 0;
                slComplete.setLayoutParams(params);
            } else {
                selectIsExistFiveVehicle();
            }
        }
    }

    @SuppressLint("AutoDispose")
    private void selectIsExistFiveVehicle() {
        // A flag chooses between two endpoints that answer the same question in different response
        // shapes.
        if (UiConstants.useNewVehicleApi) {
            // 通过9号接口查询是否存在五级车型
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("modelCode", mCarModel.getVehicleID());
            // The vehicle ID is sent as a JSON body under "modelCode".
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(paramsMap));

            // This call is bound to the DESTROY event; the older call below is not, and relies on
            // the isActivityInvalid checks in its callbacks.
            RetrofitManager.getInstance(9)
                    .createService(TireListService.class)
                    .existVehicleByModelCode(requestBody)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new MaybeObserver<Response<ExistFiveVehicleData>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(Response<ExistFiveVehicleData> existFiveVehicleData) {
                            if (Util.isActivityInvalid(ChooseTyreTypeActivity.this)) {
                                return;
                            }
                            if (existFiveVehicleData == null) {
                                return;
                            }

                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) slComplete.getLayoutParams();
                            // The completion prompt, with a 10dp bottom margin, appears only if
                            // the car still lacks a TID and the wrapped response is successful and
                            // says a more detailed car exists.
                            if (mCarModel != null
                                    && TextUtils.isEmpty(mCarModel.getTID())
                                    && existFiveVehicleData.isSuccessful()
                                    && existFiveVehicleData.getData() != null
                                    && existFiveVehicleData.getData().isExist()) {
                                rlCompleteCar.setVisibility(View.VISIBLE);
                                params.bottomMargin = DensityUtil.dp2px(ChooseTyreTypeActivity.this, 10);
                            } else {
                                rlCompleteCar.setVisibility(View.GONE);
                                params.bottomMargin = 0;
                            }
                            slComplete.setLayoutParams(params);

                            // Both sections are hidden before the exact lookup, which shows them
                            // again only when it returns usable sizes.
                            rlCarDetailInfo.setVisibility(View.GONE);
                            llExactPeltaVik.setVisibility(View.GONE);

                            getExactPeltaVik();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (Util.isActivityInvalid(ChooseTyreTypeActivity.this)) {
                                return;
                            }
                            // On failure the completion prompt stays hidden and the existing
                            // layout is left as it was.
                            rlCompleteCar.setVisibility(View.GONE);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) slComplete.getLayoutParams();
                            params.bottomMargin = 0;
                            slComplete.setLayoutParams(params);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else {
            RetrofitManager.getInstance(1)
                    .createService(TireListService.class)
                    .selectIsExistFiveVehicle(mCarModel.getVehicleID())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new MaybeObserver<ExistFiveVehicleData>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(ExistFiveVehicleData existFiveVehicleData) {
                            if (Util.isActivityInvalid(ChooseTyreTypeActivity.this)) {
                                return;
                            }
                            if (existFiveVehicleData == null) {
                                return;
                            }

                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) slComplete.getLayoutParams();
                            // The older endpoint returns the data object directly, so isExist is
                            // read without checking a success flag.
                            if (mCarModel != null
                                    && TextUtils.isEmpty(mCarModel.getTID())
                                    && existFiveVehicleData.isExist()) {
                                rlCompleteCar.setVisibility(View.VISIBLE);
                                params.bottomMargin = DensityUtil.dp2px(ChooseTyreTypeActivity.this, 10);
                            } else {
                                rlCompleteCar.setVisibility(View.GONE);
                                params.bottomMargin = 0;
                            }
                            slComplete.setLayoutParams(params);

                            rlCarDetailInfo.setVisibility(View.GONE);
                            llExactPeltaVik.setVisibility(View.GONE);

                            getExactPeltaVik();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (Util.isActivityInvalid(ChooseTyreTypeActivity.this)) {
                                return;
                            }
                            rlCompleteCar.setVisibility(View.GONE);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) slComplete.getLayoutParams();
                            params.bottomMargin = 0;
                            slComplete.setLayoutParams(params);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void setTypeListView() {
        // Grid cells use the tire_type_new_itme layout.
        mChooseTireTypeListNewAdapter = new ChooseTireTypeListNewAdapter(ChooseTyreTypeActivity.this, R.layout.tire_type_new_itme);
        if (null != mCarModel) {
            // The highlighted spec follows the same rule as the exact list's filter key: the
            // special single size first, then the standard one, ignoring empty and literal "null".
            if (!TextUtils.isEmpty(mCarModel.getSpecialPeltaVikForSingle()) && !mCarModel.getSpecialPeltaVikForSingle().equals("null") && !"".equals(mCarModel.getSpecialPeltaVikForSingle())) {
                mChooseTireTypeListNewAdapter.setTireSpec(mCarModel.getSpecialPeltaVikForSingle());
            } else {
                if (!TextUtils.isEmpty(mCarModel.getPeltaVikForSingle()) && !mCarModel.getPeltaVikForSingle().equals("null") && !"".equals(mCarModel.getPeltaVikForSingle())) {
                    mChooseTireTypeListNewAdapter.setTireSpec(mCarModel.getPeltaVikForSingle());
                }
            }
        }
        // The click index maps straight into mTypeList, so the list must not change without the
        // adapter being given it again.
        mChooseTireTypeListNewAdapter.setOnItemClickListener(i -> doItemClick(mTypeList.get(i)));
        // Two columns. Vertical scrolling is turned off, leaving it to the surrounding
        // NestedScrollView.
        GridLayoutManager layoutManager = new GridLayoutManager(ChooseTyreTypeActivity.this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvChooseTireType.setLayoutManager(layoutManager);
        rvChooseTireType.setAdapter(mChooseTireTypeListNewAdapter);
        mChooseTireTypeListNewAdapter.setData(mTypeList);
    }

    private void startUI(Intent treadIntent) {
        // Without a router key, the chosen car and size go to the tire list route as extras.
        if (TextUtils.isEmpty(routerKey)) {
            RouterNavigator.build(FilterRouterAtivityEnums.tireList.getFormat()).setExtras(treadIntent.getExtras()).navigate(this);
        } else {
            String router = getIntent().getStringExtra("origin_path");
            if (!TextUtils.isEmpty(router)) {
                // origin_path and the incoming "car" are removed before the remaining extras are
                // merged in. This way the merge cannot overwrite the updated "car" in treadIntent
                // with the stale one this screen received.
                getIntent().removeExtra("origin_path");
                if (getIntent() != null) {
                    if (getIntent().hasExtra("car"))
                        getIntent().removeExtra("car");
                    if (getIntent().getExtras() != null) {
                        treadIntent.putExtras(getIntent().getExtras());
                    }
                }
                // Navigates to the original path with the merged extras; when origin_path is
                // empty, nothing is opened.
                AppRouter.navigate(this, AppRouter.buildRoute(treadIntent.getExtras(), router));
            }
        }
    }

    private void updateCarModel(PeltaVik carSize) {
        if (mCarModel != null) {
            // A special choice sets only the special single size. A standard choice sets the
            // single size and clears the special one, because readers prefer the special value
            // when it is present.
            if (carSize.isSpecial()) {
                mCarModel.setSpecialPeltaVikForSingle(carSize.getSize());
            } else {
                mCarModel.setPeltaVikForSingle(carSize.getSize());
                mCarModel.setSpecialPeltaVikForSingle(null);
            }
            // The update time is stored as a millisecond string before the car is saved as the
            // default through ModelsManager.
            mCarModel.setLastUpDateTime(System.currentTimeMillis() + "");
            ModelsManager.getInstance().updateDefaultCar(mCarModel);
        }
    }

    private void updateCarToServer(final boolean isFinish, PriviRaDetailModel currentModel, final Intent intent) {
        if (currentModel == null) {
            return;
        }
        if (!UserUtil.getInstance().isLoggedIn()) {
            // Logged out, the car is cached locally with a false flag and the screen exits without
            // contacting the server.
            JaldaTiaUtil.cacheDefaultCarIfDefault(currentModel, false);
            if (isFinish) {
                finish();
            } else {
                startUI(intent);
                finish();
            }
        } else {
            // Logged in, the car is updated on the server first. Only a successful result caches
            // it and closes the screen; error() and unsuccessful results leave it open.
            new CarDao(this).updateCar(currentModel, false, new ResultCallback() {

                @Override
                public void error() {
                }

                @Override
                public void getRes(ApiResult res) {
                    if (Util.isActivityInvalid(ChooseTyreTypeActivity.this)) {
                        return;
                    }
                    if (res != null && res.isSuccessful() == true) {
                        // Caches mCarModel rather than the currentModel parameter; every call in
                        // this class passes mCarModel, so they are the same object.
                        JaldaTiaUtil.cacheDefaultCar(mCarModel);
                        if (isFinish) {
                            finish();
                        } else {
                            startUI(intent);
                            finish();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A car returned by the completion flow, request code 10002, replaces the current one and
        // the page reloads. A result without a car is ignored.
        if ((requestCode == 666 || requestCode == 10002)
                && resultCode == RESULT_OK
                && data != null) {
            PriviRaDetailModel car = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (car == null) {
                return;
            }
            mCarModel = car;
            resumeData();
        } else if (requestCode == 10009 && resultCode == RESULT_OK) {
            if (data != null && data.getSerializableExtra("car") != null) {
                mCarModel = (PriviRaDetailModel) data.getSerializableExtra("car");
                resumeData();
            } else {
                Intent intent = new Intent();
                intent.putExtra("key", 102);
                RouterNavigator.build(FilterRouterAtivityEnums.home.getFormat()).setExtras(intent.getExtras()).navigate(this);
            }
        } else if (requestCode == TIRE_NEWSTYLE_REQUESTCODE && resultCode == RESULT_OK && data != null) {
            mCarModel = (PriviRaDetailModel) data.getSerializableExtra("car");
            PeltaVik carSize = (PeltaVik) data.getSerializableExtra("carSize");
            Intent intent = new Intent();
            intent.putExtra("car", mCarModel);
            intent.putExtra("carSize", carSize);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Any other result, including cancelled ones and the login started by changeCar,
            // reloads whatever car ModelsManager now holds.
            mCarModel = ModelsManager.getInstance().getCurrentCar();
            resumeData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_tire_type);
        // Views must be bound before initData and resumeData, because resumeData writes to them.
        mUnbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColorForView(this, getResources().getColor(R.color.transparent), llTitle);
        initData();
        resumeData();
    }

    @Override
    protected void onDestroy() {
        // Clears KeFuHelper's requesting flag so a support session started here does not stay
        // marked as in progress.
        KeFuHelper.getInstance().setRequesting(false);
        super.onDestroy();
        mUnbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Indexes mTypeList the same way as the grid adapter's listener.
        PeltaVik type = this.mTypeList.get(position);
        doItemClick(type);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent through doBack, so the log event and the entry-mode
        // exit rules also apply to hardware back.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            doBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.ll_activity_tire_type_back, R.id.ll_self_choose_tire_size,
            R.id.tv_complete_car_info, R.id.ll_customer_service, R.id.ll_change_car, R.id.ll_header_change_car, R.id.tv_car_edit, R.id.ll_manual_choose})
    public void onViewClicked(View view) {
        // The self-choose and manual rows both open the size page, the two change-car views share
        // one path, and the complete and edit views both run the completion flow.
        switch (view.getId()) {
            case R.id.ll_activity_tire_type_back:
                doBack();
                break;
            case R.id.ll_manual_choose:
            case R.id.ll_self_choose_tire_size:
                jumpToChooseTireScaleActivity();
                break;
            case R.id.ll_change_car:
            case R.id.ll_header_change_car:
                changeCar();
                break;
            case R.id.tv_complete_car_info:
            case R.id.tv_car_edit:
                continueChooseCarInfo();
                break;
            case R.id.ll_customer_service:
                processOnlineService();
                break;
        }
    }

    public void processOnlineService() {
        try {
            // A logged-in user opens customer service with this car's vehicle ID and this page's
            // route. Otherwise login opens without a request code, so no result comes back here.
            if (UserUtil.getInstance().isUserLogin()) {
                KeFuHelper.getInstance()
                        .setSourceType("1")
                        .setEntryType("1")
                        .setVehicleId(mCarModel.getVehicleID())
                        .setPageUrl("/tire/selectSpec")
                        .setSourceText("切换型号")
                        .start(this);
            } else {
                RouterNavigator.build(FilterRouterAtivityEnums.login.getFormat())
                        .setTransition(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT)
                        .navigate(this);
            }
        } catch (Exception e) {
            // Any exception while starting customer service is printed and the click does nothing
            // else.
            e.printStackTrace();
        }
    }
}
