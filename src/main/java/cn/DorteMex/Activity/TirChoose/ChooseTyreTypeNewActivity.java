/*
 * Lets the user pick one tire size for the car held in mCarModel. The sizes come from three
 * boards: the original sizes, groups of optional sizes sent by the server, and a single
 * self-defined size. onCreate reads the extras in initData, binds the views in initView, and then
 * calls resumeData; that fills the header and calls getPeltaVikInfoData, whose callback fills the
 * lists, picks the starting choice and wires adapters whose clicks go to doItemClick or
 * itemTitleClick. A car with a TID gets the self-defined group merged into the optional title row;
 * a car without one shows it on a board of its own. The buy button writes the chosen size into the
 * car, then either returns it as a result or opens the tire list, and saves the car.
 */
package cn.DorteMex.Activity.TirChoose;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.Activity.JaldaTia.PriviRaUtil;
import cn.DorteMex.Activity.JaldaTia.dao.CarDao;
import cn.DorteMex.Activity.NewMaintenance.callback.ApiResCallback;
import cn.DorteMex.Activity.TirChoose.adapter.TireTypeAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireTypeTitleAdapter;
import cn.DorteMex.Activity.TirChoose.entity.OptionalPeltaVikInfoData;
import cn.DorteMex.Activity.TirChoose.entity.PeltaVikData;
import cn.DorteMex.Activity.TirChoose.entity.PeltaVikDetailData;
import cn.DorteMex.Activity.TirChoose.entity.PeltaVikInfoData;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.TireTrackUtil;
import cn.DorteMex.util.router.RouterUtil;
import statusbar.StatusBarHelper;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.CommonParamsAnnotation;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.dortemex.util.Util;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.service.TireListService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import cn.DorteMex.ui.TuHuStateManager;

/**
 * Registered under "/tire/selectSpec". The tracking payloads and the customer-service page URL
 * below repeat this same path.
 */
@Router(interceptors = {"carLevel", "tireChooseTyreTypeRnAb"}, value = "/tire/selectSpec")
@CommonParamsAnnotation(carLevel = 2) // 车型信息
public class ChooseTyreTypeNewActivity extends BaseActivity implements View.OnClickListener {
    // Read from the "ru_key" extra. Only its emptiness matters: startUI opens the tire list when
    // it is empty and reopens the "origin_path" route otherwise.
    private String routerKey;

    private ImageView img_car_logo;
    private TextView tv_car_name;
    private LinearLayout ll_activity_tire_type_back;
    private IconFontTextView iftv_have_choose;

    private TextView tv_goto_complete;

    // Tapping the car title row calls changeCar.
    private LinearLayout ll_tire_type_title;
    private LinearLayout ll_goto_change;
    // These three containers are the original, optional and standalone self-defined boards.
    // getPeltaVikInfoData shows or hides them depending on whether the car has a TID.
    private LinearLayout ll_original_tire_size_list;
    private LinearLayout ll_optional_tire_size_list;
    private LinearLayout ll_self_define_tire_size_list;
    // Shown inside the optional board when the self-defined tab is active but no self-defined size
    // exists yet. It offers the fragment that picks a size.
    private LinearLayout ll_optional_goto_choose;
    private LinearLayout ll_self_define_goto_choose;
    private RecyclerView rv_original_tire_size;
    private RecyclerView rv_optional_tire_size;
    // Selection marker of the standalone self-defined board. It shows circle_line_true and red
    // text when selected and circle_line otherwise.
    private IconFontTextView iftv_self_define_have_choose;
    private TextView tv_original_title;
    private TextView tv_origin_text;
    private TextView tv_optional_title;
    private RecyclerView rv_optional_tire_size_title;
    private TextView tv_optional_text;
    private TextView tv_self_define_title;
    private TextView tv_self_define_text;
    private LinearLayout ll_buy_right_now;
    private ImageView iv_choose_tire_png;
    private LinearLayout ll_kefu;
    // Row inside the optional board that shows the self-defined size while the self-defined tab is
    // active. Tapping it reselects that size through doItemClick with board 3.
    private RelativeLayout rl_optional_tire_size;
    private TextView tv_optional_tire_size;
    private TextView tv_optional_tire_size_goto_change;
    // Standalone counterpart of rl_optional_tire_size, used when the car has no TID.
    private RelativeLayout rl_self_define_tire_size;
    private TextView tv_self_define_tire_size;
    private TextView tv_self_define_tire_size_goto_change;
    private TextView tv_optional_goto_choose;
    private TextView tv_self_define_goto_choose;
    // Shows the chosen size on the buy button. initFooterView hides it while nothing is chosen.
    private TextView tv_buy_tire_size;

    //车型判断布局
    private RelativeLayout rl_two_car_level;
    // Shown only when the car has a TID and a non-empty LiYang name, which tv_car_information then
    // displays. rl_two_car_level is the prompt shown when there is no TID.
    private RelativeLayout rl_five_car_level;

    private TextView tv_car_information;

    // The car being edited. It comes from the "car" extra, falls back to the current car, and is
    // replaced by activity results. updateCarModel writes the chosen size into it before it is
    // passed on or saved.
    private PriviRaDetailModel mCarModel;

    // The one chosen size across all boards. Null means nothing is chosen, and the buy button then
    // only shows a toast. Every reload in onActivityResult sets it back to null before the
    // response picks a new default.
    private PeltaVikData currentChoosePeltaVik;

    private PeltaVikInfoData originalPeltaVikInfo;
    // Taken from the first detail group of the original section only. Its entries need non-null
    // size strings, because doItemClick compares them with equals.
    private List<PeltaVikData> originalPeltaVikInfoList;
    private PeltaVikInfoData optionalPeltaVikInfo;
    private List<PeltaVikData> optionalPeltaVikInfoList;
    // One entry per optional tab. It starts empty, so the loops in doItemClick and itemTitleClick
    // run zero times before data arrives. The response replaces the whole list, and for a car with
    // a TID the self-defined group is inserted at index 0.
    private List<PeltaVikDetailData> optionalPeltaVikInfoTitleList = new ArrayList<>();
    private PeltaVikInfoData selfDefinePeltaVikInfo;
    // Holds at most one entry: every write path clears it before adding. Code that reads get(0)
    // first checks the size and that the size string is not null.
    private List<PeltaVikData> selfDefinePeltaVikInfoList = new ArrayList<>();

    // Null is treated as not logged in by changeCar. resumeData refreshes it after returning from
    // other screens.
    private String mUserId;

    private TireTypeAdapter chooseOriginalTireTypeAdapter;
    // Rebuilt by itemTitleClick each time a server tab is opened, so it always shows the list of
    // the tab on screen.
    private TireTypeAdapter chooseOptionalTireTypeAdapter;
    // Created in the response callback. itemTitleClick with isDo false calls setData on it, so
    // that call must not happen before the response arrives.
    private TireTypeTitleAdapter chooseOptionalTireTypeTitleAdapter;

    //型号类型
    private String mIntoType;
    // Copied from the "brand" extra and passed back unchanged in the buy intent.
    private String mBrand;
    // Set to the car's vehicle id in resumeData and sent as "ProductID" when buying.
    private String mProductID;

    //添加自定义规格回调
    private ChooseTireScaleFragment.PeltaVikSelectListener mChoosePeltaVikCallBack;

    // Read from the "routerToH5" extra and forwarded unchanged in the buy intent.
    private boolean mRouterH5Jump = false;
    // Read once in onCreate from the state manager's current URL. buyClickElement sends it as
    // "source".
    private String fromUrl = "";

    // Stores currentChoosePeltaVik in the car, so the caller must have checked that it is
    // non-null. A special size is written only to the special field and leaves the regular field
    // as it was. A regular size is written to the regular field and clears the special one. The
    // car is then timestamped with the current milliseconds and saved as the default car.
    private void updateCarModel() {
        if (mCarModel != null) {
            if (currentChoosePeltaVik.isSpecialPeltaVik()) {
                //Special
                mCarModel.setSpecialPeltaVikForSingle(currentChoosePeltaVik.getPeltaVik());
            } else {
                mCarModel.setPeltaVikForSingle(currentChoosePeltaVik.getPeltaVik());
                mCarModel.setSpecialPeltaVikForSingle(null);
            }
            mCarModel.setLastUpDateTime(System.currentTimeMillis() + "");
            ModelsManager.getInstance().updateDefaultCar(mCarModel);
        }
        mCarModel.setLastUpDateTime(System.currentTimeMillis() + "");
        ModelsManager.getInstance().updateDefaultCar(mCarModel);
    }

    // When logged out, the car is saved locally with flag false and the screen finishes right
    // away. When logged in, the car goes to the server and the screen finishes only after a
    // success with non-null data, saving with flag true. onFailure does nothing, so after a failed
    // upload the screen stays open. The success path saves mCarModel, which the one shown caller
    // also passes as car.
    private void updateCarToServer(boolean isSkipStartUi, PriviRaDetailModel car, Intent intent) {
        if (car == null) {
            return;
        }
        if (!UserUtil.getInstance().isLogin(this)) {
            PriviRaUtil.savePriviRa(car, false);
            if (!isSkipStartUi)
                startUI(intent);
            finish();
            return;
        }

        new CarDao(this).addOrUpdateCar(car, new ApiResCallback<AddOrUpdateCarBean>() {
            @Override
            public void onSuccess(AddOrUpdateCarBean data) {
                if (data != null) {
                    PriviRaUtil.savePriviRa(mCarModel, true);
                    if (!isSkipStartUi)
                        startUI(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    // With no routerKey, opens the tire list with the extras of the given intent. Otherwise it
    // forwards to the "origin_path" route, or does nothing when that extra is empty.
    private void startUI(Intent intent) {
        if (TextUtils.isEmpty(routerKey)) {
            RouterBuilder.create(FilterRouterAtivityEnums.tireList.getFormat()).withExtras(intent.getExtras()).start(this);
        } else {
            String routerPath = getIntent().getStringExtra("origin_path");
            if (!TextUtils.isEmpty(routerPath)) {
                // origin_path is removed first so it is not copied into the URL parameters, and so
                // a later call finds no path. "car" is removed because putExtras overwrites keys
                // that already exist, and the intent already carries the updated car from the buy
                // handler.
                getIntent().removeExtra("origin_path");
                if (null != getIntent()) {
                    if (getIntent().hasExtra("car")) {
                        getIntent().removeExtra("car");
                    }
                    if (getIntent().getExtras() != null)
                        intent.putExtras(getIntent().getExtras());
                }
                // Builds the target URL from the merged extras and the stored path, then opens it
                // with no callback.
                String url = RouterUtil.buildUrlWithParams(intent.getExtras(), routerPath);
                RouterUtil.openWithCallback(this, url, null);
            }
        }
    }

    // Opens one optional tab. The "自定义规格" tab shows the single self-defined size in a row instead
    // of a grid. Any other tab gets a fresh grid adapter over that group's list. With isDo false,
    // the title flags are also rewritten so only position is highlighted. Callers pass true during
    // the first load to keep the flags the response set. A null entry skips the view changes but
    // still updates the flags.
    private void itemTitleClick(PeltaVikDetailData entity, int position, boolean isDo) {
        if (entity != null) {
            if (entity.getTitle().equals("自定义规格")) {
                rv_optional_tire_size.setVisibility(View.GONE);
                // The row is shown only when a self-defined entry with a non-null size string
                // exists. Otherwise the "go choose" prompt is shown in its place.
                if (selfDefinePeltaVikInfoList != null && selfDefinePeltaVikInfoList.size() > 0 && selfDefinePeltaVikInfoList.get(0) != null && selfDefinePeltaVikInfoList.get(0).getPeltaVik() != null) {
                    // A default flag means this is the current choice, so it gets the red selected
                    // style. Otherwise it gets the grey unselected style.
                    if (selfDefinePeltaVikInfoList.get(0).isDefault()) {
                        ll_optional_goto_choose.setVisibility(View.GONE);
                        rl_optional_tire_size.setVisibility(View.VISIBLE);
                        iftv_have_choose.setText(R.string.circle_line_true);
                        iftv_have_choose.setTextColor(Color.parseColor("#FF270A"));
                        tv_optional_tire_size.setText(selfDefinePeltaVikInfoList.get(0).getPeltaVik());
                        tv_optional_tire_size.setTextColor(Color.parseColor("#FF270A"));
                    } else {
                        ll_optional_goto_choose.setVisibility(View.GONE);
                        rl_optional_tire_size.setVisibility(View.VISIBLE);
                        iftv_have_choose.setText(R.string.circle_line);
                        iftv_have_choose.setTextColor(Color.parseColor("#667085"));
                        tv_optional_tire_size.setText(selfDefinePeltaVikInfoList.get(0).getPeltaVik());
                        tv_optional_tire_size.setTextColor(Color.parseColor("#667085"));
                    }
                } else {
                    ll_optional_goto_choose.setVisibility(View.VISIBLE);
                    rl_optional_tire_size.setVisibility(View.GONE);
                }
            } else {
                rv_optional_tire_size.setVisibility(View.VISIBLE);
                ll_optional_goto_choose.setVisibility(View.GONE);
                rl_optional_tire_size.setVisibility(View.GONE);

                // The click lambda captures entity, so the clicked index maps into this group's
                // size list rather than into the title list. Example: tapping index 1 in tab B
                // picks B's second size.
                chooseOptionalTireTypeAdapter = new TireTypeAdapter(ChooseTyreTypeNewActivity.this, R.layout.original_tire_type_item);
                chooseOptionalTireTypeAdapter.setOnItemClickListener(index -> doItemClick(entity.getPeltaVikInfoList().get(index), 2));
                rv_optional_tire_size.setLayoutManager(new GridLayoutManager(ChooseTyreTypeNewActivity.this, 2));
                rv_optional_tire_size.setAdapter(chooseOptionalTireTypeAdapter);
                chooseOptionalTireTypeAdapter.setPeltaVikData(entity.getPeltaVikInfoList());
            }
        }
        // Clears every other title's flag so exactly one tab looks active, then pushes the whole
        // list to the title adapter.
        if (!isDo) {
            //改变选择状态
            for (int i = 0; i < optionalPeltaVikInfoTitleList.size(); i++) {
                optionalPeltaVikInfoTitleList.get(i).setDefault(i == position);
            }
            chooseOptionalTireTypeTitleAdapter.setData(optionalPeltaVikInfoTitleList);
        }
    }

    // Applies a size chosen in one of three boards (1 original, 2 optional, 3 self-defined). It
    // sets currentChoosePeltaVik, clears the default flags of the other boards so only one size
    // stays highlighted, refreshes the affected panels and finally the buy button.
    private void doItemClick(PeltaVikData entity, int boardType) {
        if (boardType == 1) {
            //原配
            currentChoosePeltaVik = entity;
            if (originalPeltaVikInfoList != null && originalPeltaVikInfoList.size() > 0) {
                for (int i = 0; i < originalPeltaVikInfoList.size(); i++) {
                    // Matching is by size string. Two original entries with the same string would
                    // both show as selected.
                    originalPeltaVikInfoList.get(i).setDefault(originalPeltaVikInfoList.get(i).getPeltaVik().equals(currentChoosePeltaVik.getPeltaVik()));
                }
                if (chooseOriginalTireTypeAdapter != null) {
                    chooseOriginalTireTypeAdapter.setPeltaVikData(originalPeltaVikInfoList);
                }
            }

            if (selfDefinePeltaVikInfoList != null && selfDefinePeltaVikInfoList.size() > 0 && selfDefinePeltaVikInfoList.get(0) != null && selfDefinePeltaVikInfoList.get(0).getPeltaVik() != null) {
                selfDefinePeltaVikInfoList.get(0).setDefault(false);
            }

            // Stays 0 unless a later title carries the default flag; the last flagged title wins.
            // Index 0 is the self-defined tab when the car has a TID, and in that case its size is
            // shown unhighlighted instead of a grid.
            int showTitle = 0;
            if (optionalPeltaVikInfoTitleList != null && optionalPeltaVikInfoTitleList.size() > 0) {
                for (int i = 0; i < optionalPeltaVikInfoTitleList.size(); i++) {
                    if (optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList() != null && optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().size() > 0) {

                        for (int k = 0; k < optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().size(); k++) {
                            if (optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().get(k) != null) {
                                optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().get(k).setDefault(false);
                            }
                        }
                    }

                    if (optionalPeltaVikInfoTitleList.get(i).isDefault()) {
                        showTitle = i;
                    }
                }
            }
            // Example: titles [self, A, B] with A flagged give showTitle 1. The grid then shows
            // A's list with every size flag cleared, so only the original grid shows a selection.
            if (showTitle == 0) {
                rv_optional_tire_size.setVisibility(View.GONE);
                if (selfDefinePeltaVikInfoList != null && selfDefinePeltaVikInfoList.size() > 0) {
                    if (selfDefinePeltaVikInfoList.get(0) != null && selfDefinePeltaVikInfoList.get(0).getPeltaVik() != null) {
                        selfDefinePeltaVikInfoList.get(0).setDefault(false);
                        ll_optional_goto_choose.setVisibility(View.GONE);
                        rl_optional_tire_size.setVisibility(View.VISIBLE);
                        iftv_have_choose.setText(R.string.circle_line);
                        iftv_have_choose.setTextColor(Color.parseColor("#667085"));
                        tv_optional_tire_size.setText(selfDefinePeltaVikInfoList.get(0).getPeltaVik());
                        tv_optional_tire_size.setTextColor(Color.parseColor("#667085"));
                    }
                } else {
                    ll_self_define_goto_choose.setVisibility(View.VISIBLE);
                    rl_self_define_tire_size.setVisibility(View.GONE);
                }
            } else {
                rv_optional_tire_size.setVisibility(View.VISIBLE);
                ll_optional_goto_choose.setVisibility(View.GONE);
                rl_optional_tire_size.setVisibility(View.GONE);
                if (chooseOptionalTireTypeAdapter != null)
                    chooseOptionalTireTypeAdapter.setPeltaVikData(optionalPeltaVikInfoTitleList.get(showTitle).getPeltaVikInfoList());
            }
        } else if (boardType == 2) {
            //可选型号
            currentChoosePeltaVik = entity;

            // With a TID, index 0 of the title list is the self-defined group, so showTitle starts
            // at 1 and the scans below skip index 0.
            if (mCarModel != null && !TextUtils.isEmpty(mCarModel.getTID())) {

                if (originalPeltaVikInfoList != null && originalPeltaVikInfoList.size() > 0) {
                    for (int i = 0; i < originalPeltaVikInfoList.size(); i++) {
                        originalPeltaVikInfoList.get(i).setDefault(false);
                    }
                    if (chooseOriginalTireTypeAdapter != null) {
                        chooseOriginalTireTypeAdapter.setPeltaVikData(originalPeltaVikInfoList);
                    }
                }

                if (selfDefinePeltaVikInfoList != null && selfDefinePeltaVikInfoList.size() > 0 && selfDefinePeltaVikInfoList.get(0) != null && selfDefinePeltaVikInfoList.get(0).getPeltaVik() != null) {
                    selfDefinePeltaVikInfoList.get(0).setDefault(false);
                }

                int showTitle = 1;
                // Requires at least one server group besides the inserted self-defined one;
                // otherwise nothing on the optional board changes.
                if (optionalPeltaVikInfoTitleList != null && optionalPeltaVikInfoTitleList.size() > 1) {
                    for (int i = 1; i < optionalPeltaVikInfoTitleList.size(); i++) {
                        if (optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList() != null && optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().size() > 0) {

                            for (int k = 0; k < optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().size(); k++) {
                                if (optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().get(k) != null) {
                                    // Marks every optional entry whose size string equals the
                                    // choice. The same size listed in two groups is highlighted in
                                    // both.
                                    optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().get(k).setDefault(optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().get(k).getPeltaVik().equals(currentChoosePeltaVik.getPeltaVik()));
                                }
                            }

                        }

                        if (optionalPeltaVikInfoTitleList.get(i).isDefault()) {
                            showTitle = i;
                        }
                    }
                    ll_optional_goto_choose.setVisibility(View.GONE);
                    rl_optional_tire_size.setVisibility(View.GONE);
                    rv_optional_tire_size.setVisibility(View.VISIBLE);

                    if (chooseOptionalTireTypeAdapter != null)
                        chooseOptionalTireTypeAdapter.setPeltaVikData(optionalPeltaVikInfoTitleList.get(showTitle).getPeltaVikInfoList());
                }
            } else {
                // Without a TID there is no inserted group, so the scan covers every title from 0.
                // The self-defined size lives on its own board, and that board is reset to the
                // unselected style below.
                int showTitle = 0;
                if (optionalPeltaVikInfoTitleList != null && optionalPeltaVikInfoTitleList.size() > 0) {
                    for (int i = 0; i < optionalPeltaVikInfoTitleList.size(); i++) {
                        if (optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList() != null && optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().size() > 0) {

                            for (int k = 0; k < optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().size(); k++) {
                                if (optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().get(k) != null) {
                                    optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().get(k).setDefault(optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().get(k).getPeltaVik().equals(currentChoosePeltaVik.getPeltaVik()));
                                }
                            }

                        }

                        if (optionalPeltaVikInfoTitleList.get(i).isDefault()) {
                            showTitle = i;
                        }
                    }

                    ll_optional_goto_choose.setVisibility(View.GONE);
                    rl_optional_tire_size.setVisibility(View.GONE);
                    rv_optional_tire_size.setVisibility(View.VISIBLE);

                    if (chooseOptionalTireTypeAdapter != null)
                        chooseOptionalTireTypeAdapter.setPeltaVikData(optionalPeltaVikInfoTitleList.get(showTitle).getPeltaVikInfoList());
                }

                if (selfDefinePeltaVikInfoList != null && selfDefinePeltaVikInfoList.size() > 0 && selfDefinePeltaVikInfoList.get(0) != null && selfDefinePeltaVikInfoList.get(0).getPeltaVik() != null) {
                    ll_self_define_goto_choose.setVisibility(View.GONE);
                    rl_self_define_tire_size.setVisibility(View.VISIBLE);
                    selfDefinePeltaVikInfoList.get(0).setDefault(false);
                    iftv_self_define_have_choose.setText(R.string.circle_line);
                    // This darker color is the unselected style of the standalone board. The
                    // optional board row uses grey for the same state.
                    iftv_self_define_have_choose.setTextColor(Color.parseColor("#101C28"));
                    tv_self_define_tire_size.setText(selfDefinePeltaVikInfoList.get(0).getPeltaVik());
                    tv_self_define_tire_size.setTextColor(Color.parseColor("#101C28"));
                } else {
                    ll_self_define_goto_choose.setVisibility(View.VISIBLE);
                    rl_self_define_tire_size.setVisibility(View.GONE);
                }
            }
        } else if (boardType == 3) {
            //自定义
            currentChoosePeltaVik = entity;

            // The entity is already held in currentChoosePeltaVik, so clearing the list is safe
            // even when entity was the list's own element. A new entry is stored with type 3 and
            // default true, and it keeps the special flag.
            selfDefinePeltaVikInfoList.clear();

            selfDefinePeltaVikInfoList.add(new PeltaVikData(3, true, currentChoosePeltaVik.getPeltaVik(), currentChoosePeltaVik.isSpecialPeltaVik()));

            // With a TID, the self-defined size is shown highlighted in the optional board row and
            // the grid is hidden. The title row's active tab is not changed here.
            if (mCarModel != null && !TextUtils.isEmpty(mCarModel.getTID())) {

                if (originalPeltaVikInfoList != null && originalPeltaVikInfoList.size() > 0) {
                    for (int i = 0; i < originalPeltaVikInfoList.size(); i++) {
                        originalPeltaVikInfoList.get(i).setDefault(false);
                    }
                    if (chooseOriginalTireTypeAdapter != null) {
                        chooseOriginalTireTypeAdapter.setPeltaVikData(originalPeltaVikInfoList);
                    }
                }

                // Starts at 1 because index 0 is the self-defined group, which is represented by
                // selfDefinePeltaVikInfoList instead.
                if (optionalPeltaVikInfoTitleList != null && optionalPeltaVikInfoTitleList.size() > 1) {
                    for (int i = 1; i < optionalPeltaVikInfoTitleList.size(); i++) {
                        if (optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList() != null && optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().size() > 0) {

                            for (int k = 0; k < optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().size(); k++) {
                                if (optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().get(k) != null) {
                                    optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().get(k).setDefault(false);
                                }
                            }
                        }
                    }
                }

                ll_optional_goto_choose.setVisibility(View.GONE);
                rl_optional_tire_size.setVisibility(View.VISIBLE);
                rv_optional_tire_size.setVisibility(View.GONE);
                iftv_have_choose.setText(R.string.circle_line_true);
                iftv_have_choose.setTextColor(Color.parseColor("#FF270A"));
                tv_optional_tire_size.setText(currentChoosePeltaVik.getPeltaVik());
                tv_optional_tire_size.setTextColor(Color.parseColor("#FF270A"));
            } else {

                // Without a TID, every optional flag is cleared and the grid is refreshed with the
                // last flagged tab. The standalone board then shows the new size as selected.
                int showTitle = 0;
                if (optionalPeltaVikInfoTitleList != null && optionalPeltaVikInfoTitleList.size() > 0) {
                    for (int i = 0; i < optionalPeltaVikInfoTitleList.size(); i++) {
                        if (optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList() != null && optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().size() > 0) {

                            for (int k = 0; k < optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().size(); k++) {
                                if (optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().get(k) != null) {
                                    optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().get(k).setDefault(false);
                                }
                            }

                        }

                        if (optionalPeltaVikInfoTitleList.get(i).isDefault()) {
                            showTitle = i;
                        }
                    }
                    if (chooseOptionalTireTypeAdapter != null)
                        chooseOptionalTireTypeAdapter.setPeltaVikData(optionalPeltaVikInfoTitleList.get(showTitle).getPeltaVikInfoList());
                }

                ll_self_define_goto_choose.setVisibility(View.GONE);
                rl_self_define_tire_size.setVisibility(View.VISIBLE);
                iftv_self_define_have_choose.setText(R.string.circle_line_true);
                iftv_self_define_have_choose.setTextColor(Color.parseColor("#FF270A"));
                tv_self_define_tire_size.setText(selfDefinePeltaVikInfoList.get(0).getPeltaVik());
                tv_self_define_tire_size.setTextColor(Color.parseColor("#FF270A"));
            }
        }

        // Runs for every board type, so the buy button always reflects currentChoosePeltaVik. An
        // unknown boardType only refreshes the button.
        initFooterView();
    }

    // Without a user id, the car is saved as default and the login screen opens with request code
    // 100. onActivityResult handles that code in its final branch, which reloads the current car.
    // With a user id, the car-change flow starts with request code 10009.
    private void changeCar() {
        Intent intent = new Intent();
        if (mUserId == null) {
            intent.putExtra("Car", this.mCarModel);
            ModelsManager.getInstance().updateDefaultCar(mCarModel);
            RouterBuilder.create(FilterRouterAtivityEnums.login.getFormat()).
                    withExtras(intent.getExtras())
                    .withRequestCode(100)
                    .withAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                    .start(this);
        } else {
            ModelsManager.getInstance().changeCarByCode(ChooseTyreTypeNewActivity.this,
                    getPvUrl(), 5, 10009);
        }
    }

    // Type 0 means no PaiLiang, 1 means PaiLiang without Nian, 2 means both are present. Types 0
    // and 1 are tracked as "去完善" and type 2 as "修改". Example: a car with PaiLiang but no Nian
    // sends type 1. The result comes back under 10002.
    private void continueChooseCarInfo() {
        if (mCarModel != null) {
            int type = 0;
            if (mCarModel != null) {
                if (!TextUtils.isEmpty(mCarModel.getPaiLiang())) {
                    if (TextUtils.isEmpty(mCarModel.getNian())) {
                        type = 1;
                        carModelFixClickElement("去完善");
                    } else {
                        type = 2;
                        carModelFixClickElement("修改");
                    }
                } else {
                    carModelFixClickElement("去完善");
                }
            }
            ModelsManager.getInstance().complementCarWithItem(ChooseTyreTypeNewActivity.this, mCarModel,
                    getPvUrl(), 5, type, 10002);
        }
    }

    // Loads the logo as a 20dp circle and shows the display name built by ModelsManager. mCarModel
    // must be non-null, which resumeData checks.
    private void initHeadView() {
        ImageLoader.with(this)
                .setCircle(true)
                .load(mCarModel.getVehicleLogin(), img_car_logo,
                        DensityUtil.dip2px(this, 20f), DensityUtil.dip2px(this, 20f));
        String carName = ModelsManager.getInstance().getDisplayName(mCarModel);
        tv_car_name.setText(carName);
    }

    // With a choice, the button is 48dp tall with 1dp vertical padding, shows the size text and
    // uses the right-rounded background. Without one, it is 40dp tall with 9dp padding, the size
    // text is hidden and the shadowed background is used.
    private void initFooterView() {
        //Button 信息确定
        if (currentChoosePeltaVik != null && currentChoosePeltaVik.getPeltaVik() != null) {
            tv_buy_tire_size.setVisibility(View.VISIBLE);
            ll_buy_right_now.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 48f)));
            ll_buy_right_now.setPadding(0, DensityUtil.dip2px(this, 1f), 0, DensityUtil.dip2px(this, 1f));
            ll_buy_right_now.setBackgroundResource(R.drawable.shape_gradient_ff270a_to_ff5500_right_radius_24);

            tv_buy_tire_size.setText(currentChoosePeltaVik.getPeltaVik());
        } else {
            tv_buy_tire_size.setVisibility(View.GONE);
            ll_buy_right_now.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 40f)));
            ll_buy_right_now.setPadding(0, DensityUtil.dip2px(this, 9f), 0, DensityUtil.dip2px(this, 9f));
            ll_buy_right_now.setBackgroundResource(R.drawable.shape_gradient_ff270a_to_ff5500_radius_24_shadow_55);
        }
    }

    // Posts carId, tid and vehicleId as a JSON body, with each value turned into an empty string
    // when null. The call runs on the io scheduler and delivers on the main thread. The Disposable
    // is not kept, so the guard at the top of onSuccess is what stops work on a screen that has
    // already closed.
    @SuppressLint("AutoDispose")
    private void getPeltaVikInfoData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("carId", StringUtil.emptyIfNull(mCarModel.getPKID()));
        paramsMap.put("tid", StringUtil.emptyIfNull(mCarModel.getTID()));
        paramsMap.put("vehicleId", StringUtil.emptyIfNull(mCarModel.getVehicleID()));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(paramsMap));
        RetrofitManager.getInstance(12)
                .createService(TireListService.class)
                .getOptionalPeltaVikInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<Response<OptionalPeltaVikInfoData>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(Response<OptionalPeltaVikInfoData> response) {
                        // The response can arrive after the screen is gone, and every step below
                        // touches views.
                        if (Util.isActivityInvalid(ChooseTyreTypeNewActivity.this)) {
                            return;
                        }
                        // A failed or empty response returns without touching state. onError is
                        // empty too, so a failed load leaves the screen as it was.
                        if (null == response || !response.isSuccessful() || response.getData() == null) {
                            return;
                        }
                        originalPeltaVikInfo = response.getData().getOriginalPeltaVikInfo();
                        optionalPeltaVikInfo = response.getData().getOptionalPeltaVikInfo();
                        selfDefinePeltaVikInfo = response.getData().getSelfDefinePeltaVikInfo();

                        // Each flag records which board supplied a default entry. They decide
                        // which tab is opened after the adapters are built.
                        boolean isDseignTire = false;
                        boolean isCustomTire = false;
                        boolean isOptionalTire = false;

                        // With a TID, the original and optional boards are shown and the
                        // standalone self-defined board is hidden. Without one, the original board
                        // is hidden and the standalone board is shown.
                        if (mCarModel != null && !TextUtils.isEmpty(mCarModel.getTID())) {
                            ll_self_define_tire_size_list.setVisibility(View.GONE);
                            ll_original_tire_size_list.setVisibility(View.VISIBLE);
                            ll_optional_tire_size_list.setVisibility(View.VISIBLE);
                        } else {
                            ll_original_tire_size_list.setVisibility(View.GONE);
                            ll_self_define_tire_size_list.setVisibility(View.VISIBLE);
                        }

                        if (mCarModel != null && !TextUtils.isEmpty(mCarModel.getTID())) {
                            //轮胎原配
                            if (originalPeltaVikInfo != null) {
                                tv_original_title.setText(StringUtil.emptyIfNull(originalPeltaVikInfo.getTitle()));
                                tv_origin_text.setText(StringUtil.emptyIfNull(originalPeltaVikInfo.getDescription()));
                                if (originalPeltaVikInfo.getOptionalPeltaVikDetailList() != null && originalPeltaVikInfo.getOptionalPeltaVikDetailList().size() > 0) {
                                    originalPeltaVikInfoList = originalPeltaVikInfo.getOptionalPeltaVikDetailList().get(0).getPeltaVikInfoList();
                                    if (originalPeltaVikInfoList != null && originalPeltaVikInfoList.size() > 0) {
                                        for (int i = 0; i < originalPeltaVikInfoList.size(); i++) {
                                            if (originalPeltaVikInfoList.get(i).isDefault()) {
                                                // currentChoosePeltaVik can be set by the original,
                                                // self-defined and optional loops in turn. The last
                                                // default found wins, so an optional default
                                                // overrides the other two.
                                                currentChoosePeltaVik = originalPeltaVikInfoList.get(i);
                                                isDseignTire = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The list is cleared only when the response has a self-defined detail
                        // list. It is refilled only from the first entry of the first group, and
                        // only when that entry has a non-null size string.
                        if (selfDefinePeltaVikInfo != null && selfDefinePeltaVikInfo.getOptionalPeltaVikDetailList() != null) {
                            selfDefinePeltaVikInfoList.clear();
                            if (selfDefinePeltaVikInfo.getOptionalPeltaVikDetailList().size() > 0 && selfDefinePeltaVikInfo.getOptionalPeltaVikDetailList().get(0) != null && selfDefinePeltaVikInfo.getOptionalPeltaVikDetailList().get(0).getPeltaVikInfoList() != null && selfDefinePeltaVikInfo.getOptionalPeltaVikDetailList().get(0).getPeltaVikInfoList().size() > 0 && selfDefinePeltaVikInfo.getOptionalPeltaVikDetailList().get(0).getPeltaVikInfoList().get(0) != null && selfDefinePeltaVikInfo.getOptionalPeltaVikDetailList().get(0).getPeltaVikInfoList().get(0).getPeltaVik() != null) {
                                selfDefinePeltaVikInfoList.add(selfDefinePeltaVikInfo.getOptionalPeltaVikDetailList().get(0).getPeltaVikInfoList().get(0));

                                if (selfDefinePeltaVikInfoList.get(0).isDefault()) {
                                    isCustomTire = true;
                                    currentChoosePeltaVik = selfDefinePeltaVikInfoList.get(0);
                                }

                            }
                        }

                        // Index of the last server group that holds a default entry. Example:
                        // server groups [A, B, C] with a default only in C give showTitle 2, and
                        // C's title flag is set.
                        int showTitle = 0;
                        if (optionalPeltaVikInfo != null) {
                            ll_optional_tire_size_list.setVisibility(View.VISIBLE);
                            tv_optional_title.setText(StringUtil.emptyIfNull(optionalPeltaVikInfo.getTitle()));
                            tv_optional_text.setText(StringUtil.emptyIfNull(optionalPeltaVikInfo.getDescription()));

                            if (optionalPeltaVikInfo.getOptionalPeltaVikDetailList() != null) {
                                optionalPeltaVikInfoTitleList = optionalPeltaVikInfo.getOptionalPeltaVikDetailList();

                                if (optionalPeltaVikInfoTitleList != null && optionalPeltaVikInfoTitleList.size() > 0) {
                                    for (int i = 0; i < optionalPeltaVikInfoTitleList.size(); i++) {
                                        // 1 means no default has been found in this group yet. It
                                        // drops to 0 on the first default entry, and that marks
                                        // the group's title as active.
                                        int selected = 1;
                                        if (optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList() != null && optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().size() > 0) {
                                            for (int k = 0; k < optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().size(); k++) {
                                                if (optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().get(k).isDefault()) {
                                                    selected = 0;
                                                    isOptionalTire = true;
                                                    currentChoosePeltaVik = optionalPeltaVikInfoTitleList.get(i).getPeltaVikInfoList().get(k);
                                                }
                                            }
                                            if (selected == 0) {
                                                optionalPeltaVikInfoTitleList.get(i).setDefault(true);
                                                showTitle = i;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // A car with a TID gets the original grid and a title row that starts with
                        // the self-defined group.
                        if (mCarModel != null && !TextUtils.isEmpty(mCarModel.getTID())) {
                            chooseOriginalTireTypeAdapter = new TireTypeAdapter(ChooseTyreTypeNewActivity.this, R.layout.original_tire_type_item);
                            // The lambda reads originalPeltaVikInfoList when the click happens, so
                            // it uses the latest list from the response.
                            chooseOriginalTireTypeAdapter.setOnItemClickListener(index -> doItemClick(originalPeltaVikInfoList.get(index), 1));
                            rv_original_tire_size.setLayoutManager(new GridLayoutManager(ChooseTyreTypeNewActivity.this, 2));
                            rv_original_tire_size.setAdapter(chooseOriginalTireTypeAdapter);
                            chooseOriginalTireTypeAdapter.setPeltaVikData(originalPeltaVikInfoList);

                            int titleOffset = 0;
                            if (selfDefinePeltaVikInfo != null && selfDefinePeltaVikInfo.getOptionalPeltaVikDetailList() != null && selfDefinePeltaVikInfo.getOptionalPeltaVikDetailList().size() > 0 && selfDefinePeltaVikInfo.getOptionalPeltaVikDetailList().get(0) != null) {
                                // The self-defined tab is flagged active unless a server group
                                // holds the default, so only one tab starts highlighted.
                                selfDefinePeltaVikInfo.getOptionalPeltaVikDetailList().get(0).setDefault(!isOptionalTire);
                                // When the car has a TID, the self-defined group is put in front
                                // of the server's optional groups, so title index 0 is always the
                                // self-defined entry. Every index into
                                // optionalPeltaVikInfoTitleList after this point counts that extra
                                // slot.
                                optionalPeltaVikInfoTitleList.add(0, selfDefinePeltaVikInfo.getOptionalPeltaVikDetailList().get(0));
                                titleOffset = 1;
                            }

                            // Built after the insertion so the title row shows the combined list.
                            // Clicks pass isDo false, which rewrites the tab flags.
                            chooseOptionalTireTypeTitleAdapter = new TireTypeTitleAdapter(ChooseTyreTypeNewActivity.this, R.layout.activity_optional_tire_type_title);
                            chooseOptionalTireTypeTitleAdapter.setOnItemClickListener(index -> itemTitleClick(optionalPeltaVikInfoTitleList.get(index), index, false));
                            rv_optional_tire_size_title.setLayoutManager(new LinearLayoutManager(ChooseTyreTypeNewActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            rv_optional_tire_size_title.setAdapter(chooseOptionalTireTypeTitleAdapter);
                            chooseOptionalTireTypeTitleAdapter.setData(optionalPeltaVikInfoTitleList);

                            //根据默认选中项切换标题
                            if (isDseignTire || isCustomTire) {
                                // Opens the self-defined tab while keeping the response flags.
                                // When an optional default also exists, the call below runs later
                                // and opens that tab instead, matching the rule that the optional
                                // default wins.
                                itemTitleClick(optionalPeltaVikInfoTitleList.get(0), 0, true);
                            }

                            if (isOptionalTire) {
                                // showTitle was found before the insertion above, so it is shifted
                                // by one when a group was inserted. Example: a default size in
                                // server group 2 is then at title index 3.
                                itemTitleClick(optionalPeltaVikInfoTitleList.get(showTitle + titleOffset), showTitle + titleOffset, true);
                            }

                            // With no default anywhere, the first tab opens. Here that is the
                            // self-defined group, or the first server group when none was
                            // inserted.
                            if (!isDseignTire && !isCustomTire && !isOptionalTire) {
                                itemTitleClick(optionalPeltaVikInfoTitleList.get(0), 0, true);
                            }
                        } else {
                            // Without a TID, no group is inserted, so showTitle indexes the server
                            // list directly. isDo is false, so the opened tab's flag is rewritten.
                            // The size check below lets an empty list open no tab.
                            chooseOptionalTireTypeTitleAdapter = new TireTypeTitleAdapter(ChooseTyreTypeNewActivity.this, R.layout.activity_optional_tire_type_title);
                            chooseOptionalTireTypeTitleAdapter.setOnItemClickListener(index -> itemTitleClick(optionalPeltaVikInfoTitleList.get(index), index, false));
                            rv_optional_tire_size_title.setLayoutManager(new LinearLayoutManager(ChooseTyreTypeNewActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            rv_optional_tire_size_title.setAdapter(chooseOptionalTireTypeTitleAdapter);
                            chooseOptionalTireTypeTitleAdapter.setData(optionalPeltaVikInfoTitleList);

                            if (isOptionalTire) {
                                itemTitleClick(optionalPeltaVikInfoTitleList.get(showTitle), showTitle, false);
                            } else if (optionalPeltaVikInfoTitleList.size() > 0) {
                                itemTitleClick(optionalPeltaVikInfoTitleList.get(0), 0, false);
                            }

                            // Fills the standalone board from the response's first self-defined
                            // entry. It is highlighted only if that entry is the default;
                            // otherwise the "go choose" prompt is shown.
                            if (selfDefinePeltaVikInfo != null && selfDefinePeltaVikInfo.getOptionalPeltaVikDetailList() != null && selfDefinePeltaVikInfo.getOptionalPeltaVikDetailList().size() > 0 && selfDefinePeltaVikInfo.getOptionalPeltaVikDetailList().get(0) != null && selfDefinePeltaVikInfo.getOptionalPeltaVikDetailList().get(0).getPeltaVikInfoList() != null && selfDefinePeltaVikInfo.getOptionalPeltaVikDetailList().get(0).getPeltaVikInfoList().size() > 0 && selfDefinePeltaVikInfo.getOptionalPeltaVikDetailList().get(0).getPeltaVikInfoList().get(0) != null) {
                                PeltaVikData entity = selfDefinePeltaVikInfo.getOptionalPeltaVikDetailList().get(0).getPeltaVikInfoList().get(0);
                                selfDefinePeltaVikInfoList.clear();
                                selfDefinePeltaVikInfoList.add(entity);
                                ll_self_define_goto_choose.setVisibility(View.GONE);
                                rl_self_define_tire_size.setVisibility(View.VISIBLE);
                                if (entity.isDefault()) {
                                    iftv_self_define_have_choose.setText(R.string.circle_line_true);
                                    iftv_self_define_have_choose.setTextColor(Color.parseColor("#FF270A"));
                                    tv_self_define_tire_size.setText(entity.getPeltaVik());
                                    tv_self_define_tire_size.setTextColor(Color.parseColor("#FF270A"));
                                } else {
                                    iftv_self_define_have_choose.setText(R.string.circle_line);
                                    iftv_self_define_have_choose.setTextColor(Color.parseColor("#101C28"));
                                    tv_self_define_tire_size.setText(entity.getPeltaVik());
                                    tv_self_define_tire_size.setTextColor(Color.parseColor("#101C28"));
                                }
                            } else {
                                ll_self_define_goto_choose.setVisibility(View.VISIBLE);
                                rl_self_define_tire_size.setVisibility(View.GONE);
                            }
                        }

                        //Button 信息确定
                        initFooterView();
                    }

                    // Errors are ignored, so the boards keep whatever they showed before.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    // Reads the launch extras. When neither the "car" extra nor the current car gives a car,
    // finish is requested. onCreate still goes on to initView and resumeData, and resumeData skips
    // its work for a null car.
    private void initData() {
        routerKey = getIntent().getStringExtra("ru_key");
        Intent intent = getIntent();
        mUserId = UserUtil.getInstance().getUserId(this);
        mCarModel = (PriviRaDetailModel) intent.getSerializableExtra("car");
        mIntoType = intent.getStringExtra("intoType");
        mRouterH5Jump = intent.getBooleanExtra("routerToH5", false);
        mBrand = intent.getStringExtra("brand");
        if (mCarModel == null) {
            mCarModel = ModelsManager.getInstance().getCurrentCar();
        }

        if (mCarModel == null) {
            finish();
        }
    }

    // Finds every view and attaches this activity as the click listener. Both car-level rows start
    // hidden, and resumeData shows the right one.
    private void initView() {
        ll_activity_tire_type_back = findViewById(R.id.ll_activity_tire_type_back);
        ll_activity_tire_type_back.setOnClickListener(this);

        img_car_logo = findViewById(R.id.img_car_logo);
        tv_car_name = findViewById(R.id.tv_car_name);

        ll_tire_type_title = findViewById(R.id.ll_tire_type_title);
        ll_tire_type_title.setOnClickListener(this);

        rl_two_car_level = findViewById(R.id.rl_two_car_level);
        rl_two_car_level.setVisibility(View.GONE);

        tv_goto_complete = findViewById(R.id.tv_goto_complete);
        tv_goto_complete.setOnClickListener(this);

        rl_five_car_level = findViewById(R.id.rl_five_car_level);
        rl_five_car_level.setVisibility(View.GONE);
        tv_car_information = findViewById(R.id.tv_car_information);


        ll_goto_change = findViewById(R.id.ll_goto_change);
        ll_goto_change.setOnClickListener(this);

        ll_original_tire_size_list = findViewById(R.id.ll_original_tire_size_list);
        tv_original_title = findViewById(R.id.tv_original_title);
        tv_origin_text = findViewById(R.id.tv_origin_text);
        rv_original_tire_size = findViewById(R.id.rv_original_tire_size);

        ll_optional_tire_size_list = findViewById(R.id.ll_optional_tire_size_list);
        tv_optional_title = findViewById(R.id.tv_optional_title);
        tv_optional_text = findViewById(R.id.tv_optional_text);
        rv_optional_tire_size_title = findViewById(R.id.rv_optional_tire_size_title);

        ll_optional_goto_choose = findViewById(R.id.ll_optional_goto_choose);
        tv_optional_goto_choose = findViewById(R.id.tv_optional_goto_choose);
        tv_optional_goto_choose.setOnClickListener(this);

        iftv_have_choose = findViewById(R.id.iftv_have_choose);
        rl_optional_tire_size = findViewById(R.id.rl_optional_tire_size);
        rl_optional_tire_size.setOnClickListener(this);

        tv_optional_tire_size = findViewById(R.id.tv_optional_tire_size);
        tv_optional_tire_size_goto_change = findViewById(R.id.tv_optional_tire_size_goto_change);
        tv_optional_tire_size_goto_change.setOnClickListener(this);

        rv_optional_tire_size = findViewById(R.id.rv_optional_tire_size);


        ll_self_define_tire_size_list = findViewById(R.id.ll_self_define_tire_size_list);
        tv_self_define_title = findViewById(R.id.tv_self_define_title);
        tv_self_define_text = findViewById(R.id.tv_self_define_text);

        ll_self_define_goto_choose = findViewById(R.id.ll_self_define_goto_choose);
        tv_self_define_goto_choose = findViewById(R.id.tv_self_define_goto_choose);
        tv_self_define_goto_choose.setOnClickListener(this);

        iftv_self_define_have_choose = findViewById(R.id.iftv_self_define_have_choose);
        rl_self_define_tire_size = findViewById(R.id.rl_self_define_tire_size);
        rl_self_define_tire_size.setOnClickListener(this);

        tv_self_define_tire_size = findViewById(R.id.tv_self_define_tire_size);
        tv_self_define_tire_size_goto_change = findViewById(R.id.tv_self_define_tire_size_goto_change);
        tv_self_define_tire_size_goto_change.setOnClickListener(this);

        iv_choose_tire_png = findViewById(R.id.iv_choose_tire_png);
        // The height keeps a 287:351 ratio to the width after 12dp margins on each side. Example:
        // a 1080px screen where 24dp is 72px gives (1080 - 72) * 287 / 351 = 824px with integer
        // division.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((ScreenUtil.screenWidth - DensityUtil.dip2px(this, 24f)) * 287 / 351));// 创建LayoutParams对象
        linearParams.setMargins(DensityUtil.dip2px(this, 12f), 0, DensityUtil.dip2px(this, 12f), 0); // 设置margin
        iv_choose_tire_png.setLayoutParams(linearParams);

        ll_kefu = findViewById(R.id.ll_kefu);
        ll_kefu.setOnClickListener(this);
        ll_buy_right_now = findViewById(R.id.ll_buy_right_now);
        ll_buy_right_now.setOnClickListener(this);
        tv_buy_tire_size = findViewById(R.id.tv_buy_tire_size);
    }

    // Runs on creation and after every car change. It refreshes the user id and header, picks the
    // car-level row, records the show event, and fetches the sizes again, which rebuilds every
    // adapter.
    private void resumeData() {
        mUserId = UserUtil.getInstance().getUserId(this);
        if (mCarModel != null) {
            initHeadView();
            // A TID shows the LiYang row with a "修改" event. Without one, the completion prompt is
            // shown with a "去完善" event.
            if (!TextUtils.isEmpty(mCarModel.getTID())) {
                rl_two_car_level.setVisibility(View.GONE);
                String strLiYang = mCarModel.getLiYangName();
                if (!TextUtils.isEmpty(strLiYang)) {
                    tv_car_information.setText(strLiYang);
                    rl_five_car_level.setVisibility(View.VISIBLE);
                }
                carModelFixShowElement("修改");
            } else {
                rl_two_car_level.setVisibility(View.VISIBLE);

                rl_five_car_level.setVisibility(View.GONE);
                carModelFixShowElement("去完善");
            }
            mProductID = mCarModel.getVehicleID();
            getPeltaVikInfoData();

        }
    }

    /**
     * 车型固定模块更换模块
     **/
    private void carModelFixClickElement(String content) {
        // A failure while filling the JSON is reported, and the object is still sent with whatever
        // fields were put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
            jsonObject.put("track_id", "a1.b155.c485.clickElement");
            jsonObject.put("url", "/tire/selectSpec");
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        TireTrackUtil.trackClick("selectSpec_TireInfo", jsonObject);
    }

    /**
     * 车型固定模块展示
     **/
    private void carModelFixShowElement(String content) {
        // Same payload shape as the click event, but sent through trackEventObject as a show
        // event.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
            jsonObject.put("track_id", "a1.b155.c485.showElement");
            jsonObject.put("url", "/tire/selectSpec");
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        TireTrackUtil.trackEventObject("selectSpec_TireInfo", jsonObject);
    }

    /**
     * 自定义规格点击位置
     **/
    private void selfDefineClickElement(String content) {
        // The content is "去选择" or "去修改", depending on which link opened the size fragment.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
            jsonObject.put("track_id", "a1.b155.c486.clickElement");
            jsonObject.put("url", "/tire/selectSpec");
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        TireTrackUtil.trackClick("selectSpec_CustomTireInfo", jsonObject);
    }

    /**
     * 立即购买点击位置
     **/
    private void buyClickElement() {
        // This payload has no content field. It carries fromUrl as "source" so the buy event keeps
        // the earlier page.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("track_id", "a1.b155.clickElement");
            jsonObject.put("url", "/tire/selectSpec");
            jsonObject.put("source", fromUrl);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        TireTrackUtil.trackClick("selectSpec_Buy", jsonObject);
    }

    /**
     * 客服点击位置
     **/
    private void customerServiceClickElement() {
        // Same track_id as the buy event; only the event name passed to trackClick tells the two
        // apart.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("track_id", "a1.b155.clickElement");
            jsonObject.put("url", "/tire/selectSpec");
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        TireTrackUtil.trackClick("selectSpec_ContactCustomerService", jsonObject);
    }

    // Codes 666 and 10002 with an OK result take the car from data and return early when it is
    // missing. Code 10009 either takes the returned car or opens the home screen. Every other
    // case, including canceled results and the login code 100, reloads the current car. Each
    // reload clears the choice before resumeData fetches again.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 666 || requestCode == 10002) && resultCode == RESULT_OK
                && data != null) {
            this.mCarModel = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (mCarModel == null) {
                return;
            }

            currentChoosePeltaVik = null;
            resumeData();
        } else if (requestCode == 10009 && resultCode == RESULT_OK) {
            // With no car in the result, the home screen is opened with key 102, and this screen
            // stays below it.
            if (data.getSerializableExtra("car") != null) {
                mCarModel = (PriviRaDetailModel) data.getSerializableExtra("car");
                currentChoosePeltaVik = null;
                resumeData();
            } else {
                Intent intent = new Intent();
                intent.putExtra("key", 102);
                RouterBuilder.create(FilterRouterAtivityEnums.home.getFormat())
                        .withExtras(intent.getExtras())
                        .start(this);
            }
        } else {
            mCarModel = ModelsManager.getInstance().getCurrentCar();
            currentChoosePeltaVik = null;
            resumeData();
        }


    }

    // Only the "tire_size" entry explicitly sets a canceled result before closing.
    public void doBack() {
        if (TextUtils.equals(mIntoType, "tire_size")) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Dispatches on view id. Every branch falls through to the Sensors tap tracking at the
        // end.
        int i = view.getId();
        if (i == R.id.ll_activity_tire_type_back) {
            doBack();

        } else if (i == R.id.ll_tire_type_title) {
            changeCar();

        } else if (i == R.id.ll_goto_change || i == R.id.tv_goto_complete) {
            continueChooseCarInfo();

        } else if (i == R.id.tv_optional_goto_choose || i == R.id.tv_optional_tire_size_goto_change || i == R.id.tv_self_define_goto_choose || i == R.id.tv_self_define_tire_size_goto_change) {
            // The two prompts are tracked as "去选择" and the two change links as "去修改".
            if (i == R.id.tv_optional_goto_choose || i == R.id.tv_self_define_goto_choose) {
                selfDefineClickElement("去选择");
            } else {
                selfDefineClickElement("去修改");
            }
            // The fragment picks a size for this car. The listener stores it as a non-special,
            // default, type-3 entry and hands that entry to doItemClick with board 3, which
            // rebuilds the self-defined list once more.
            ChooseTireScaleFragment chooseTireScaleFragment = ChooseTireScaleFragment.newInstance(mCarModel);
            chooseTireScaleFragment.setOnPeltaVikSelectedListener(mChoosePeltaVikCallBack = peltaVik -> {
                selfDefinePeltaVikInfoList.clear();
                selfDefinePeltaVikInfoList.add(new PeltaVikData(3, true, peltaVik, false));
                doItemClick(selfDefinePeltaVikInfoList.get(0), 3);

                CouponSelectionTracker.trackSelected(peltaVik);
            });
            chooseTireScaleFragment.show(getSupportFragmentManager());

        } else if (i == R.id.rl_optional_tire_size || i == R.id.rl_self_define_tire_size) {
            //可选规格 rl_optional_tire_size  自定义 rl_self_define_tire_size
            doItemClick(selfDefinePeltaVikInfoList.get(0), 3);

        } else if (i == R.id.ll_buy_right_now) {
            // Buying needs both a car and a chosen size; otherwise only the toast is shown.
            if (currentChoosePeltaVik == null || mCarModel == null) {
                NotifyMsgHelper.showToast(this, "请先选择规格", true);
            } else {
                // updateCarModel runs first, so mCarModel already holds the chosen size when it
                // goes into the intent and to the server.
                updateCarModel();
                Intent intent = new Intent();
                intent.putExtra("car", mCarModel);
                String carType = StringUtils.getCarTypeName(mCarModel);
                intent.putExtra("carType", carType);
                intent.putExtra("carTypeSize", currentChoosePeltaVik.getPeltaVik());
                // "carTypeSize" carries only the size string. "carSize" also keeps whether it is a
                // special size.
                intent.putExtra("carSize", new PeltaVik(currentChoosePeltaVik.getPeltaVik(), currentChoosePeltaVik.isSpecialPeltaVik()));
                intent.putExtra("ProductID", mProductID);
                intent.putExtra("brand", mBrand);
                intent.putExtra("routerToH5", mRouterH5Jump);
                // These three entry types return the intent as this screen's result. Any other
                // type opens the tire list directly with the same extras.
                if (TextUtils.equals(mIntoType, "tire_ui") || TextUtils.equals(mIntoType, "tire_size") || TextUtils.equals(mIntoType, "tire_detail")) {
                    setResult(RESULT_OK, intent);
                } else {
                    RouterBuilder.create(FilterRouterAtivityEnums.tireList.getFormat()).withExtras(intent.getExtras())
                            .withAnimation(BaseActivity.ANIMATION_RIGHT_OUT, BaseActivity.ANIMATION_RIGHT_IN)
                            .start(this);
                }

                // Passes true so startUI is skipped. The screen closes only once the save
                // completes, right away when logged out and after a server success when logged in.
                updateCarToServer(true, mCarModel, intent);
                buyClickElement();
            }

        } else if (i == R.id.ll_kefu) {
            // Opens customer service or the login screen, then records the tap.
            processOnlineService();
            customerServiceClickElement();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initView and resumeData, because both use mCarModel. resumeData
        // comes last because it writes to the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_tire_type_new);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarHelper.setTransparent(this);
        initData();
        // The URL is read once here and sent later with the buy event.
        fromUrl = TuHuStateManager.currentUrl;
        initView();
        resumeData();
    }

    /**
     * 唤起在线客服，未登录时跳转登录
     */
    public void processOnlineService() {
        // When logged in, the customer-service helper starts with this page's id, URL and the
        // car's vehicle id. Otherwise the login screen opens. Any exception is reported and not
        // rethrown.
        try {
            if (UserUtil.getInstance().isLogin()) {
                KeFuHelper.getInstance()
                        .setPageId("Page-Tire-Specifications")
                        .setSourceType("1")
                        .setPid(mCarModel.getVehicleID())
                        .setPageUrl("/tire/selectSpec")
                        .setSourceText("切换型号")
                        .start(this);
            } else {
                RouterBuilder.create(FilterRouterAtivityEnums.login.getFormat())
                        .withAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                        .start(this);
            }

        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

}
