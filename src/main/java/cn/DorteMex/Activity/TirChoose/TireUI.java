/*
 * Runs the tire list screen for one car and one size (mPeltaVik), from route arguments to a paged
 * product list. setUpData and onNewIntent resolve the car and size, then start the filter, banner,
 * size-match and guide requests through the presenter. The presenter answers through the
 * TireListRequestView callbacks, which fill the entity lists, selection lists and quick filters
 * that every click handler shares; getTireFilterItemSuccess ends by loading the list. Drawer
 * grids, the quick-filter bar, the sub-filter panel and the tag chips all write the same selection
 * lists, and confirmConditions turns them into request strings and chips before resetRequestData
 * reloads page 1. A compare (PK) mode lets up to four products be picked for a comparison screen,
 * and scene dialogs wait until no other dialog, panel or drawer is open.
 */
package cn.DorteMex.Activity.TirChoose;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import api.base.RequestCallback;
import app.common.util.StringUtils;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.dao.PriviRaDao;
import cn.DorteMex.Activity.TirChoose.adapter.TireBrandGridAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireFastFilterAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireListAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireLoadIndexAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TirePriceRangeAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TirePropertyAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireRofAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireSeasonAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireSpeedAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireTagServiceAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireTextureListAdapter;
import cn.DorteMex.Activity.TirChoose.contract.TireListContract;
import cn.DorteMex.Activity.TirChoose.entity.LoadIndexEntity;
import cn.DorteMex.Activity.TirChoose.entity.PkProduct;
import cn.DorteMex.Activity.TirChoose.entity.SpeedLevelEntity;
import cn.DorteMex.Activity.TirChoose.entity.TextureDetail;
import cn.DorteMex.Activity.TirChoose.entity.TireBrandTexture;
import cn.DorteMex.Activity.TirChoose.entity.TireFilterTagEntity;
import cn.DorteMex.Activity.TirChoose.entity.TirePropertyEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireRofEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireSeasonEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireSortCondition;
import cn.DorteMex.Activity.TirChoose.filter.TireFilterHelper;
import cn.DorteMex.Activity.TirChoose.mvp.presenter.TireListPresenterImpl;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListRequestView;
import cn.DorteMex.Activity.TirChoose.presenter.tire.impl.TireListPresenter;
import cn.DorteMex.Activity.TirChoose.view.LowPointRemindView;
import cn.DorteMex.Activity.TirChoose.view.MyRecyclerView;
import cn.DorteMex.Activity.TirChoose.view.OvershootItemAnimator;
import cn.DorteMex.Activity.TirChoose.view.RecyclerViewPullRefreshLayout;
import cn.DorteMex.Activity.TirChoose.view.TireFastFilter;
import cn.DorteMex.Activity.TirChoose.view.TireSubFilterFloating;
import cn.DorteMex.Activity.colorblock.adapter.ColorBlockAdapter;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.Activity.search.adapter.TagAdapter;
import cn.DorteMex.Activity.search.adapter.TagFlowLayout;
import cn.DorteMex.Activity.tireinfo.CommentVoteHelper;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.Activity.tireinfo.fragments.TireCheckGuideDialogFragment;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.abtest.ABTestCallback;
import cn.DorteMex.abtest.ABTestManager;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tire.AppointFilters;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tire.GuideTireRouterReq;
import cn.DorteMex.domain.tire.GuideTireVehicle;
import cn.DorteMex.domain.tire.TireFilterReq;
import cn.DorteMex.domain.tire.TireListBannerReq;
import cn.DorteMex.domain.tire.TireReqParams;
import cn.DorteMex.domain.tire.TireSensorParams;
import cn.DorteMex.domain.tire.TireSubPropertyEntity;
import cn.DorteMex.domain.tire.TireTrackData;
import cn.DorteMex.domain.tireInfo.CouponRule;
import cn.DorteMex.domain.tireInfo.CustomerServiceBean;
import cn.DorteMex.domain.tireInfo.TireQuestionReg;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireBean;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData;
import cn.DorteMex.domain.tireList.BarTipData;
import cn.DorteMex.domain.tireList.FifthVehiclePeltaVikData;
import cn.DorteMex.domain.tireList.FifthVehicleTireSizesType;
import cn.DorteMex.domain.tireList.FrontPeltaVik;
import cn.DorteMex.domain.tireList.GuideTireEntryData;
import cn.DorteMex.domain.tireList.ListBarTipReq;
import cn.DorteMex.domain.tireList.ListFilterBean;
import cn.DorteMex.domain.tireList.LumbarPitBean;
import cn.DorteMex.domain.tireList.OriginalTopLabel;
import cn.DorteMex.domain.tireList.PriceInfoBean;
import cn.DorteMex.domain.tireList.PriceRangeBean;
import cn.DorteMex.domain.tireList.PromotionData;
import cn.DorteMex.domain.tireList.RearPeltaVik;
import cn.DorteMex.domain.tireList.SearchTireListResultTip;
import cn.DorteMex.domain.tireList.TireAbTestGuide;
import cn.DorteMex.domain.tireList.TireAdaptationData;
import cn.DorteMex.domain.tireList.TireBrandData;
import cn.DorteMex.domain.tireList.TireDepositInfo;
import cn.DorteMex.domain.tireList.TireExtendInfoBean;
import cn.DorteMex.domain.tireList.TireFilter;
import cn.DorteMex.domain.tireList.TireListBannersData;
import cn.DorteMex.domain.tireList.TireListBrandBean;
import cn.DorteMex.domain.tireList.TireListFilterBean;
import cn.DorteMex.domain.tireList.TireListKefuData;
import cn.DorteMex.domain.tireList.TirePatternBean;
import cn.DorteMex.domain.tireList.TireProductData;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.domain.tireList.TireRouteData;
import cn.DorteMex.domain.tireList.TireTagServiceBean;
import cn.DorteMex.ew.config.AppHolder;
import cn.DorteMex.location.LocationTip;
import cn.DorteMex.marketing.SceneMarketingManager;
import listener.RequestSchemeListener;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.ServiceLoaderUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.TrackingHelper;
import cn.dortemex.util.Util;
import cn.DorteMex.util.config.ConfigHolder;
import cn.DorteMex.util.initconfig.SetInitDate;
import cn.DorteMex.util.sharetransition.AndroidVersionUtil;
import cn.DorteMex.view.recyclerview.PlainItemAnimator;
import cn.DorteMex.ImageTarget;
import cn.DorteMex.widget.PromotionImageView;
import cn.DorteMex.widget.ScrollGridView;
import cn.DorteMex.widget.ScrollListView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.bean.ResponseBean;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.transition.Transition;
import com.core.android.widget.iconfont.IconFontTextView;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.lib_interfaces.CommonDialogService;
import com.dortemex.lib_interfaces.FreeInstallDialogProvider;
import com.dortemex.lib_interfaces.ModuleService;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.snackbar.Snackbar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;

import tracking.tool.ItemExposeOneTimeTracker;
import cn.DorteMex.util.TuHuLog;

/**
 * Routes "/tire" to this activity. The object parameters "car" and "carSize" and most of the
 * string parameter names ("brand", "tireRof", "tireSeason", "peltaVik", "specialPeltaVik",
 * "tireGUID" and so on) are the same keys that initArguments, initPriviRaModel and onNewIntent
 * read from the intent. A parameter added here is therefore ignored until a matching read is added
 * there, and renaming a key on either side breaks the link between them.
 */
@Router(objectParams = {"carSize@cn.DorteMex.domain.PeltaVik", "car@cn.DorteMex.domain.PriviRaDetailModel"},
        booleanParams = {"skipGuide"},
        interceptors = {"peltaVik", "tireGuideRouter"},
        stringParams = {
                "type", "topSortType", "topSortParameter", "peltaVik", "specialPeltaVik",
                "tireTagService", "brand", "tireRof", "tireSeason", "tireLoadIndex", "tireGUID",
                "tireSpeed", "tireProperty", "tirePattern", "tirePriceLow", "tirePriceHigh", "tireTopOe","tireChooseId"
        },
        transfer = "spec=>carTypeSize",
        value = {"/tire"})
public class TireUI extends BaseCommonActivity<TireListContract.TireListPresenter> implements View.OnClickListener, TireListRequestView {

    // Message codes handled by WeakUiHandler. Code 2 clears the original-equipment no-result tip
    // on the first product, and code 1 collapses the hint bar. showTireListHint,
    // showAntiFlatTireHint and processTireList post them as the literals 1 and 2 rather than
    // through these constants, so the numbers must stay as they are or the delayed hints will
    // never close.
    public static final int HANDLER_TIRE_ORIGIN_TOP_MSG = 2;
    public static final int HANDLER_TIRE_HINT_MSG = 1;

    // Request codes for started screens. onActivityResult treats 1 as the answer from the type
    // chooser or from the detail screen, and treats 2 and 3 alike by reloading the default car and
    // the bar tip. onSmartCheckClick starts login with the literal 2 and passes 3 as the last
    // argument to the car completion call.
    public static final int LOW_POINT_COMPLETE_REQUEST_CODE = 3;
    public static final int CHOOSE_TIRE_TYPE_REQUEST_CODE = 1;
    public static final int INPUT_MILEAGE_LOGIN_REQUEST_CODE = 2;
    // Decides whether addFilterData may put the in-list filter block and the slogan block onto
    // products. initArguments sets it false when a brand comes with the intent, so a brand-led
    // entry does not show those blocks. checkFilterDataIsNone and clearFiltrateCondition set it
    // back to true whenever no filter remains.
    private boolean addFilter = true;

    // Handler used for the timed hints. It holds the activity only through a weak reference, so a
    // delayed message still waiting in the queue does not keep a closed screen in memory.
    // onDestroy also removes all pending messages and sets mHandler to null.
    private static class WeakUiHandler extends Handler {

        private final WeakReference<TireUI> uiRef;

        WeakUiHandler(TireUI tireUI) {
            uiRef = new WeakReference<>(tireUI);
        }

        /**
         * Runs the hint action for the message code on the UI thread, at the delay chosen by the
         * sender.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TireUI tireUI = uiRef.get();
            // Drops the message when the activity was collected or is finishing, because the hint
            // views it would change may already be gone. Unknown codes fall through the switch and
            // do nothing.
            if (tireUI != null && !tireUI.isFinishing()) {
                switch (msg.what) {
                    case HANDLER_TIRE_HINT_MSG:
                        tireUI.closeAntiFlatTireHint();
                        break;
                    case HANDLER_TIRE_ORIGIN_TOP_MSG:
                        tireUI.hideOriginTopHint();
                        break;
                }
            }
        }
    }

    // Supplies the presenter that BaseCommonActivity keeps in the presenter field. Every network
    // request in this class goes through that object, and its answers come back on the
    // TireListRequestView callbacks below.
    @Override
    protected TireListPresenter createPresenter() {
        return new TireListPresenter(this);
    }


    // Turns off the overlap of enter and return window transitions on API 21 and later, so each
    // transition runs after the other instead of both running at the same time. Older versions
    // skip the calls because the window methods do not exist there.
    @Override
    protected void setUpView() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setAllowEnterTransitionOverlap(false);
            window.setAllowReturnTransitionOverlap(false);
        }
    }

    // Required by TireListRequestView; this screen shows no dialog for this call, so the method
    // body is left empty.
    @Override
    public void showDialog(boolean b) {

    }

    // Required by TireListRequestView; the customer service data this screen uses comes with the
    // filter answer instead, so nothing is done here.
    @Override
    public void GetTireListKefuInfo(TireListKefuData tireListKefuData) {

    }

    // Handles the answer to a questionnaire submit. Only the exact string "true" counts as
    // success. On success the cached questionnaire is marked submitted and attached to the product
    // at listFilterPosition, then adapter row listFilterPosition + 1 is redrawn. The + 1 is the
    // same offset clickTireListItemPK uses, because row 0 is the header that
    // tireBannerSuccessSuccess redraws. Any other value shows the server message as a toast and
    // leaves the list unchanged.
    @Override
    public void submitTireQuestionnaireSuccess(String isSuccess, String message) {
        if (TextUtils.equals("true", isSuccess)) {
            //submit成功,提交完成后更新列表数据
            if (null != mTireQuestionnaireData && null != mTireQuestionnaireData.getTireQuestionnaire()) {
                TireQuestionnaireBean tireQuestionnaire = mTireQuestionnaireData.getTireQuestionnaire();
                if (tireQuestionnaire != null) {
                    tireQuestionnaire.setSubmitted(true);
                    // Attaches the questionnaire only when that product exists. For example, 3
                    // loaded products with the default position 4 leave it unattached, and the row
                    // refresh below then touches a row with no questionnaire.
                    if (mTireList != null && mTireList.size() > listFilterPosition) {
                        TireProductDetailBean bean = mTireList.get(listFilterPosition);
                        if (bean != null) {
                            bean.setTireQuestionnaire(tireQuestionnaire);
                        }
                    }
                }
            }
            if (mTireListRecycleViewAdapter != null) {
                mTireListRecycleViewAdapter.notifyItemChanged(listFilterPosition + 1);
            }
        } else {
            NotifyMsgHelper.showToast(TireUI.this, message);
        }
    }

    // Stores the banner URLs from the banner answer: the top banner, the vehicle banner, the
    // pull-down header image and the pop-up info URL. A null answer keeps the earlier values. The
    // vehicle banner goes into header row 0 only outside compare mode, because compare mode
    // removes the header banner.
    @Override
    public void tireBannerSuccessSuccess(TireListBannersData tireListBannersData) {
        if (tireListBannersData != null) {
            mBannerUrl = tireListBannersData.getTopBanner();
            vehicleBanner = tireListBannersData.getVehicleBanner();
            if (mTireListRecycleViewAdapter != null && !isTirePK) {
                mTireListRecycleViewAdapter.setBannerUrl(vehicleBanner);
                mTireListRecycleViewAdapter.notifyItemChanged(0);
            }
            // The install image is shown only when there is no vehicle banner; see
            // showIncludeInstall. The same call also builds the top-bar animators.
            showIncludeInstall(mBannerUrl, vehicleBanner);
            // The pull-down header image is set only outside compare mode. Leaving compare mode
            // sets it again from this field.
            mHeadImgUrl = tireListBannersData.getPullBanner();
            if (!TextUtils.isEmpty(mHeadImgUrl) && !isTirePK) {
                mRecyclerViewPullRefreshLayout.setHeaderImageUrl(mHeadImgUrl);
            }
            // mServiceInfoUrl is needed by the free-install dialog and by taps on header row 0.
            // When it is empty, both of those taps do nothing.
            mServiceInfoUrl = tireListBannersData.getPopBanner();

            // Reports the vehicle banner as shown only when one exists, under the list-top slot
            // name, with the pop-up URL as its link.
            if (!TextUtils.isEmpty(vehicleBanner)) {

                TrackUtil.reportBannerContentShow("", "tire_listing_top", vehicleBanner, mServiceInfoUrl, 0);
            }
        }
    }


    // Keeps the coupon id only from a successful answer. doTireListLog reports the coupon price as
    // the sell price only while this id is above 0, so a failed or missing answer means the
    // original price is logged.
    @Override
    public void tireGodCouponIdSuccess(PromotionData promotionData) {
        if (promotionData != null) {
            if (promotionData.isSuccessful()) {
                mGodCouponId = promotionData.getGodCouponId();
            }
        }

    }


    // Applies the size-match answer. A null answer takes the match branch. A mismatch shows the
    // unmatched banner with the server text, puts the unmatch icon on the title and drops the
    // questionnaire and customer-service rows. A match hides the banner, shows the match icon,
    // puts back the outer questionnaire and asks for a new questionnaire. Both branches then ask
    // for the list info.
    @Override
    public void tireIsAdaptationSuccess(TireAdaptationData tireAdaptationData) {

        if (null != tireAdaptationData && !tireAdaptationData.isMatch()) {
            isUnmatche = true;
            // Shows and reports the unmatched banner only when it is currently hidden. A second
            // mismatch answer while the banner is already visible reports nothing new.
            if (mRlUnmatchedTire.getVisibility() == View.GONE && isUnmatche) {
                mRlUnmatchedTire.setVisibility(View.VISIBLE);
                TrackUtil.reportShowElement("tire_incompatiblePrompt");
            }
            String tag = tireAdaptationData.getTag();
            // An empty or null server tag falls back to a fixed default text, so the banner never
            // shows blank.
            tag = CarTextUtils.isEmptyOrNull(tag) ? "当前规格不是爱车的原配规格" : tag;
            mTvUnmatched.setText(tag);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.img_tire_unadapter);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the icon is
            // sized to 16dp square here. The match branch below does the same.
            drawable.setBounds(0, 0, DensityUtil2.dpToPx(context, 16), DensityUtil2.dpToPx(context, 16));
            titleBar.getTitleBarCenterView().setCompoundDrawables(drawable, null, null, null);

            // The rows are hidden first while mTireQuestionnaireData still holds data, because
            // hideQuestionnaireAndCustomerService does nothing when it is null. The cache is then
            // cleared so that addFilterData cannot attach it again while the size is unmatched.
            hideQuestionnaireAndCustomerService();
            mTireQuestionnaireData = null;

        } else {
            isUnmatche = false;
            mRlUnmatchedTire.setVisibility(View.GONE);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.img_tire_adapter);
            drawable.setBounds(0, 0, DensityUtil2.dpToPx(context, 16), DensityUtil2.dpToPx(context, 16));
            titleBar.getTitleBarCenterView().setCompoundDrawables(drawable, null, null, null);

            // A match puts back the outer questionnaire from the cache into header row 0, if one
            // was loaded earlier.
            if (mTireQuestionnaireData != null && mTireQuestionnaireData.getTireOuterQuestionnaire() != null && mTireListRecycleViewAdapter != null) {
                mTireListRecycleViewAdapter.setOuterQuestionnaire(mTireQuestionnaireData.getTireOuterQuestionnaire());
                mTireListRecycleViewAdapter.notifyItemChanged(0);
            }
            // Asks for a new questionnaire. Its answer, getListQuestionnaireSuccess, stores it and
            // calls addFilterData to attach it.
            presenter.getListQuestionnaire();

        }
        // Runs after either branch, so the list info request always sees the match state that was
        // just set.
        presenter.loadTireListInfo();
    }



    /**
     * 查询轮胎列表回调
     *
     * @param tireProductData 返回实体
     */
    @Override
    public void tireListDataSuccess(TireProductData tireProductData) {

        // Pairs with the increment made in getTireData. Each list answer decrements the observer
        // once, whatever the answer holds.
        mLoadTimeObserver.decrement();
        // Ends any pull-to-refresh spinner and clears mOnRefreshStarted. The scroll listener
        // blocks next-page loads while that flag is set, so paging is allowed again from here.
        stopRefresh();
        mOnRefreshStarted = false;
        if (tireProductData != null) {
            // Keeps the server's track data. The next getTireData sends its rank id, and
            // clickTireListItem reads it for click tracking.
            if (null != mTireSensorParams)
                mTireSensorParams.setTireTrackData(tireProductData.getTireTrackData());

            // Updated on every page. The filter label colour, the anti-flat hint and the
            // compare-mode exit all read this value.
            vehicleIsOe = tireProductData.isVehicleIsOe();//更新当前车型是否为原配
            // The search tip and the anti-flat hint react only to page 1, so loading later pages
            // does not show them again.
            if (1 == mRequestPage) {
                SearchTireListResultTip searchTireListResultTip = tireProductData.getSearchTireListResultTip();
                if (searchTireListResultTip != null && !TextUtils.isEmpty(searchTireListResultTip.getTitle())) {
                    //展示搜索结果提示
                    mRecyclerViewTire.post(() -> showTireListHint(searchTireListResultTip));
                } else if (-1 == isROF && !vehicleIsOe) {
                    hideAntiFlatTireHint();
                }
            }
            // The filter label is forced red on page 1 when the car is original equipment (OE) and
            // isROF is still -1. Otherwise setFiltrateTextColor decides from the current
            // selections.
            boolean isTitle = 1 == mRequestPage && vehicleIsOe && -1 == isROF;
            setFiltrateTextColor(isTitle);

            // totalPage 0 on page 1 means the search found nothing at all.
            int totalPage = tireProductData.getTotalPage();
            // No result for the first page. The list is hidden and the no-match view shown. With
            // no filter active, the retry button is hidden and the no-size text shown. With
            // filters active, the button becomes clear-filters and the chips are shown. The
            // floating entries, the bar tip and the list are cleared, and the method returns
            // before paging logic runs.
            if (1 == mRequestPage && 0 == totalPage) {
                mRecyclerViewPullRefreshLayout.setVisibility(View.GONE);
                mRecyclerViewTire.setVisibility(View.GONE);
                mSlTireListNoMatch.setVisibility(View.VISIBLE);
                // Passing false means a ROF value other than "ALL" still counts as a filter here,
                // unlike the true form used in processTireList.
                if (checkFilterDataIsNone(false)) {
                    mBtnReChoose.setVisibility(View.GONE);
                    tv_rechoose_hint.setText(getResources().getString(R.string.none_peltavik));
                } else {
                    tv_rechoose_hint.setText(getResources().getString(R.string.none_filter_peltavik));
                    mBtnReChoose.setText(getResources().getString(R.string.clear_filter));
                    mBtnReChoose.setVisibility(View.VISIBLE);
                    showFilterTag();
                    TrackUtil.reportShowEmptyTireSpec(mPeltaVik);
                }
                pivTirePk.setVisibility(View.GONE);
                slTirePk.setVisibility(View.GONE);
                pivGuideTireEntry.setVisibility(View.GONE);
                slTireGuide.setVisibility(View.GONE);
                mLowPointRemindView.setVisibility(View.GONE);

                // The unmatched banner is shown again on an empty result, but only if it is
                // hidden.
                if (isUnmatche && mRlUnmatchedTire.getVisibility() == View.GONE && isUnmatche) {
                    mRlUnmatchedTire.setVisibility(View.VISIBLE);
                    TrackUtil.reportShowElement("tire_incompatiblePrompt");
                }
                clearTireList();
                if (null != exposeTimeTrackBinder)
                    exposeTimeTrackBinder.shenceTireList(mTireSensorParams, 0, true);

                // An empty result is also a point where the scene dialog may appear, if
                // canShowSceneDialog finds nothing else on screen.
                if (canShowSceneDialog() && null != mSceneMarketingManager) {
                    mSceneMarketingManager.showSceneDialog();
                }
                return;
            }

            // Marks the last page. For example, totalPage 3 with mRequestPage 3 sets
            // mNoMoreTireData, which stops the scroll listener from asking for page 4, and the
            // footer shows the no-more text. The footer index is mTireList.size() before this
            // page's products are added.
            if (totalPage <= mRequestPage) {
                mNoMoreTireData = true;
                if (null != mTireListRecycleViewAdapter) {
                    mTireListRecycleViewAdapter.setFooterText(getResources().getString(R.string.none_loaddata));
                    mTireListRecycleViewAdapter.notifyItemChanged(mTireList.size());
                }
            }
            List<TireProductDetailBean> tireProductDetailBean = tireProductData.getTireProductDetailBean();
            // A null product list, as opposed to an empty one, is handled like no match. It also
            // hides the install image and empties the list.
            if (tireProductDetailBean == null) {
                mRecyclerViewPullRefreshLayout.setVisibility(View.GONE);
                mRecyclerViewTire.setVisibility(View.GONE);
                mSlTireListNoMatch.setVisibility(View.VISIBLE);

                if (checkFilterDataIsNone(false)) {
                    mBtnReChoose.setVisibility(View.GONE);
                    tv_rechoose_hint.setText(getResources().getString(R.string.none_peltavik));
                } else {
                    tv_rechoose_hint.setText(getResources().getString(R.string.none_filter_peltavik));
                    mBtnReChoose.setText(getResources().getString(R.string.clear_filter));
                    mBtnReChoose.setVisibility(View.VISIBLE);
                    showFilterTag();
                }
                pivTirePk.setVisibility(View.GONE);
                slTirePk.setVisibility(View.GONE);
                mIvIncludeInstall.setVisibility(View.GONE);
                clearTireList();
                return;
            }

            // A non-empty page shows the list and appends the products through processTireList,
            // which also swaps in the real adapter on page 1.
            if (!tireProductDetailBean.isEmpty()) {
                mRecyclerViewPullRefreshLayout.setVisibility(View.VISIBLE);
                mRecyclerViewTire.setVisibility(View.VISIBLE);
                mSlTireListNoMatch.setVisibility(View.GONE);
                SearchTireListResultTip searchTireListResultTip = tireProductData.getSearchTireListResultTip();
                processTireList(tireProductDetailBean, searchTireListResultTip);
                // After page 1 arrives, mRecyclerViewReachTop is set true again 500 ms later
                // rather than at once. The null check covers a list answer that arrives after
                // onDestroy has set mHandler to null.
                if (mRequestPage == 1) {
                    if (mHandler != null) {
                        mHandler.postDelayed(() -> mRecyclerViewReachTop = true, 500);
                    }
                }
            } else if (mRequestPage == 1) {
                pivTirePk.setVisibility(View.GONE);
                slTirePk.setVisibility(View.GONE);
            }
        }
        // Logs the whole list loaded so far, not only this page. doTireListLog returns early when
        // the list is empty.
        doTireListLog("listingpage");
    }


    /**
     * 领券回调
     *
     * @param baseBean 返回结果
     */
    @Override
    public void tireOneCouponSuccess(BaseBean baseBean) {

        // baseBean is used without a null check, so the presenter must pass a bean. Success shows
        // a fixed toast. Failure shows the server message only when it has text, and otherwise
        // stays silent.
        if (baseBean.isSuccessful()) {
            NotifyMsgHelper.showToastText(this, "领券成功", false);
        } else {
            String message = baseBean.getMessage();
            if (!TextUtils.isEmpty(message)) {
                NotifyMsgHelper.showToastText(this, message, false);
            }
        }
    }

    // When the routing request fails, the normal start-up runs anyway: filter items, size match,
    // guide route and banners. These are the same four requests as the non-H5 branch of
    // tireRouteSuccess.
    @Override
    public void tireRouteFailed() {
        getFilterData();

        //轮胎规格匹配
        getIsAdaptation();

        getGuideRouter();

        //获取轮胎banner
        getTireListBanners();

    }

    /**
     * 轮胎决策路由下发
     *
     * @param tireRouteData 路由数据
     */
    @Override
    public void tireRouteSuccess(TireRouteData tireRouteData) {

        // Acts only on a successful answer with a non-empty link type. The type "H5" opens the web
        // view with the link URL and finishes this screen, so none of the start-up requests run.
        // Any other type runs the four start-up requests. A success with an empty link type, or a
        // failed answer, does nothing.
        String linkType = tireRouteData.getLinkType();
        String buried = tireRouteData.getBuried();
        if (tireRouteData.isSuccessful()) {

            //数据埋点,走哪个方案
            doLogTireABTesting(buried);
            if (!TextUtils.isEmpty(linkType)) {
                if (TextUtils.equals(linkType, "H5")) {
                    String linkUrl = tireRouteData.getLinkUrl();
                    // The Intent is only used to build a Bundle of extras for the router. The
                    // navigation clears the task above the web view and uses the left-in and
                    // left-out animations.
                    Intent intent = new Intent();
                    intent.putExtra("Url", linkUrl);
                    RouterNavigator.of(FilterRouterAtivityEnums.webView.getFormat()).addExtras(intent.getExtras()).setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).setAnimations(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT).navigate(TireUI.this);
                    this.finish();
                } else {
                    getFilterData();

                    //轮胎规格匹配
                    getIsAdaptation();

                    getGuideRouter();

                    //获取轮胎banner
                    getTireListBanners();

                }
            }
        }
    }


    // A tap on the title opens the unmatch dialog while the unmatched banner is visible outside
    // compare mode. Otherwise it acts like the right title button, which closes the sub-filter
    // panel, leaves compare mode, or opens the type chooser.
    @Override
    public void titleBarCenterViewOnClick() {
        if (mRlUnmatchedTire.getVisibility() == View.VISIBLE && isUnmatche && !isTirePK) {
            processClickTireUnMatch();
        } else {
            titleBar.getTitleBarRightView().performClick();
        }
    }


    // Besides the base back handling, logs a back action together with the current filter values.
    @Override
    public void titleBarLeftViewOnClick() {
        super.titleBarLeftViewOnClick();
        doLogForTireList("返回", "listingpage_fclick");
    }


    // Turns a comma list from the intent into selections and chips. The parts are appended to list
    // first, then every entry of list becomes a chip of filterType except "ALL", including entries
    // that were already in list before this call. For example, mTireRof "ALL,X" with an empty list
    // gives the list [ALL, X] and one chip X. A null list stops before adding anything, and a null
    // chip list only skips the chips.
    private void getSelectedFilterTag(String filterContent, List<String> list, List<TireFilterTagEntity> selectedStringList, int filterType) {
        if (!CarTextUtils.isEmptyOrNull(filterContent)) {
            List<String> tags = Arrays.asList(filterContent.split(","));
            if (list == null) {
                return;
            }
            list.addAll(tags);
            String tag;
            for (int i = 0; i < list.size(); i++) {
                tag = list.get(i);
                if (selectedStringList == null) {
                    continue;
                }
                if (TextUtils.equals(tag, "ALL")) {
                    continue;
                }
                selectedStringList.add(new TireFilterTagEntity(filterType, tag));
            }
        }
    }


    // The right title button has three roles, tried in this order: close an open sub-filter panel,
    // leave compare mode, or open the tire type chooser for request code 1. A single tap never
    // does more than one of them.
    @Override
    public void titleBarRightViewOnClick() {
        //子筛选浮层展开时,先关闭浮层
        if (llSubFilterFloating.getVisibility() == View.VISIBLE) {
            llSubFilterFloating.onSubFilterClose();
            return;
        }

        //当前正在使用轮胎对比,点击按钮停止轮胎对比
        if (isTirePK) {
            // Leaving compare mode undoes what the PK button did. It restores the title, match
            // icon, change button, back button, hints, quick filters, top bar and drawer, puts
            // back the in-list blocks, and clears the compare marks on all products.
            isTirePK = false;
            Drawable drawable;
            if (isUnmatche) {
                drawable = ContextCompat.getDrawable(context, R.drawable.img_tire_unadapter);
            } else {
                drawable = ContextCompat.getDrawable(context, R.drawable.img_tire_adapter);
            }
            drawable.setBounds(0, 0, DensityUtil2.dpToPx(context, 16), DensityUtil2.dpToPx(context, 16));
            titleBar.getTitleBarCenterView().setCompoundDrawables(drawable, null, null, null);
            // The title is rebuilt from the car name and size, because entering compare mode
            // replaced it with fixed text.
            titleBar.setTitleBarCenterView(mCarTitleName + " " + mPeltaVik);
            titleBar.setTitleBarRightView(R.string.icon_change, true);
            tvPkNum.setText(getResources().getString(R.string.start_pk));
            llTirePk.setVisibility(View.GONE);

            titleBar.setTitleBarLeftView(R.string.back);
            // The check guide, the PK button and the guide entry each check their own data and
            // isTirePK, which is already false here, so they may now show.
            showTireCheckGuideDialog();
            showTirePKButton();
            showGuideTireEntry();

            // The unmatched banner comes back only if it is currently hidden.
            if (isUnmatche && mRlUnmatchedTire.getVisibility() == View.GONE && isUnmatche) {
                mRlUnmatchedTire.setVisibility(View.VISIBLE);
                TrackUtil.reportShowElement("tire_incompatiblePrompt");
            }
            // The install image comes back only when there is a top banner and no vehicle banner,
            // the same rule showIncludeInstall uses.
            if (TextUtils.isEmpty(vehicleBanner) && !CarTextUtils.isEmptyOrNull(mBannerUrl)) {
                mIvIncludeInstall.setVisibility(View.VISIBLE);
            }
            llFastFilter.setVisibility(View.VISIBLE);
            //未选择防爆胎标签且为原配时,显示防爆胎提示
            boolean isAndAntiTag = 1 == mRequestPage && -1 == isROF && vehicleIsOe;
            // The anti-flat hint comes back under the same page-1, isROF -1 and OE condition used
            // in tireListDataSuccess.
            if (isAndAntiTag) {
                mLlAntiFlatTireHint.setVisibility(View.VISIBLE);
            }
            llTop.setVisibility(View.VISIBLE);

            if (mDrawerLayout != null) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
            // Puts back the questionnaire, customer-service and filter blocks, if no filter is
            // active.
            addFilterData();

            if (!TextUtils.isEmpty(mHeadImgUrl)) {
                mRecyclerViewPullRefreshLayout.setHeaderImageUrl(mHeadImgUrl);
            }

            // Compare mode used PlainItemAnimator. The overshoot animator with 500 ms add and
            // remove is put back, and the header banner is restored from vehicleBanner.
            mTireListRecycleViewAdapter.setCompareMode(isTirePK);
            mTireListRecycleViewAdapter.setBannerUrl(vehicleBanner);
            mRecyclerViewTire.setItemAnimator(new OvershootItemAnimator(new OvershootInterpolator(1.0f)));
            if (mRecyclerViewTire.getItemAnimator() != null) {
                mRecyclerViewTire.getItemAnimator().setAddDuration(500);
                mRecyclerViewTire.getItemAnimator().setRemoveDuration(500);
            }

            // Clears the selected flag on every product, because compare mode used that flag for
            // picks. mPkTireList itself is cleared by the PK button and after the comparison
            // screen is opened.
            if (mTireList != null) {
                for (TireProductDetailBean bean : mTireList) {
                    bean.setSelected(false);
                }
            }
            mTireListRecycleViewAdapter.notifyDataSetChanged();

        } else {

            doLogForTireList("切换型号", "listingpage_fclick");

            // Opens the type chooser with the current car and brand. Its answer arrives in
            // onActivityResult with request code 1, which resets filters and reloads for the
            // chosen size.
            Intent intent = new Intent(this, ChooseTyreTypeActivity.class);
            intent.putExtra("car", mCarModel);
            intent.putExtra("brand", mBrand);
            intent.putExtra("intoType", "tire_ui");
            startActivityForResult(intent, 1);
            overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
        }
    }


    // Cancelling the scene dialog is handled like dismissing it; both only call showSceneAction.
    public void onSceneDialogCancel(DialogInterface dialog) {
        showSceneAction();
    }

    // Dismissing the scene dialog calls showSceneAction, the same as cancelling it.
    public void onSceneDialogDismiss(DialogInterface dialog) {
        showSceneAction();
    }

    /**
     * 品牌Adapter
     */
    private TireBrandGridAdapter mBrandGridAdapter;
    // Retry button on the no-match view. tireListDataSuccess turns it into a clear-filters button
    // when filters are active and hides it otherwise.
    private Button mBtnReChoose;
    /**
     * 封装有当前选择车型车胎规格的车辆车型的封装类
     */
    private PriviRaDetailModel mCarModel;
    // Car display name. Titles are built as this name, a space and the size, so it must be set
    // before any title update.
    private String mCarTitleName;
    private ColorBlockAdapter mColorBlockAdapter;
    private String mCouponGuid;
    // Drawer state for the back key: 2 while the filter drawer is open and 0 otherwise. onKeyDown
    // closes the drawer instead of leaving when it is 2. setSortType also resets it to 0.
    private int mCurrentPage;
    // Skill group id from the filter answer. When it is empty, processOnlineService starts
    // KeFuHelper without a skill group.
    private String mCustomerServiceId;
    // Customer-service data from the filter answer. addFilterData attaches it to the adapter only
    // when no filter is active.
    private CustomerServiceBean mCustomerServiceType;
    private DrawerLayout mDrawerLayout;

    // Drawer grids, one per filter group. Each one gets a new adapter every time its expand flag
    // changes or the drawer opens.
    private ScrollGridView mGvBrands, mGvTireSeason,
            mGvLoadIndex, mGvPriceRange, mGvSpeedLevel, mGvTireProperties, mGvTagService,mGvTireRof;
    private String mHeadImgUrl;
    //车Id
    private String mVehicleId;
    // When true, the next drag collapses every product that is both selected and expanded, then
    // the flag is cleared again.
    private boolean mItemExpandStatusChanged;
    //品牌View
    private ImageView mIvBrandArrow, mIvTextureLevelArrow,
            mIvSpeedLevelArrow,
            mIvTireSeasonArrow,
            mIvTireLoadIndexArrow,
             mIvTireRofArrow;
    // No-match view shown instead of the list when a first page comes back empty.
    private ScrollView mSlTireListNoMatch;
    // Created at field init with this activity as context. The scroll listener reads the last
    // visible position from it, so it must stay the list's layout manager.
    private LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
    private LinearLayout mLlTireTextureRoot,mLlDrawerContent, mLlTireFiltrate, mLlOriginalTire;
    // Hint bar reused for both the search tip and the anti-flat text. Message code 1 closes it.
    private LinearLayout mLlAntiFlatTireHint;
    private LinearLayout llBrand, llComprehensiveTopFilter, llLoadIndex, llPriceTopFilter, llProperty,
            llRof, llSalesFilter, llSeason, llSpeedLevel, llTagService, llTireSort;
    // Unmatched-size banner. Compare mode hides it, and leaving compare mode shows it again when
    // isUnmatche is set.
    private RelativeLayout mRlUnmatchedTire;
    // Brand names picked so far. Drawer clicks, quick filters and chip deletes edit it, and
    // getBrand joins it into mBrand. getBrandList replaces this list object itself, not its
    // contents.
    private List<String> mSelectedBrandList = new ArrayList<>();

    // All products loaded so far, across pages. Product i is drawn at adapter row i + 1.
    // clearTireList empties it on every reload.
    private List<TireProductDetailBean> mTireList = new ArrayList<>();
    /**
     * 已选筛选标签列表
     **/
    private List<TireFilterTagEntity> mTireFilterTagList = new ArrayList<>();
    // Sort sent with each request. 0 is comprehensive and 1 is sales. 5 and 6 are the two price
    // orders, shown with the down and up arrow. setSortType changes it and restyles the sort
    // buttons.
    @TireSortCondition
    private int mOrderType = 0;
    // Rebuilt by getFilterData on each call. The coupon GUID goes in as type 1 and each comma part
    // of tireChooseId as type 2.
    private final List<AppointFilters> appointFilters = new ArrayList<>();
    // Drawer list of pattern groups. processTireTexture binds it to mTempTireBrandTextureList.
    private ScrollListView mListViewTexture;
    //原厂胎信息
    private String mOriginalBrand;
    private OriginalTopLabel mOriginalTopLabel;

    // Price ranges from the filter answer. Tapping a range and editing the price boxes both keep
    // exactly one range, or none, marked.
    private List<PriceRangeBean> mPriceRangeList;
    //轮胎高低价
    private String mPriceLow, mPriceHigh;

    // Price boxes. confirmConditions reads them, and may swap and rewrite them when the low value
    // is above the high one.
    private EditText mEtPriceLow, mEtPriceHigh;
    /**
     * 速度等级、轮胎特性、轮胎季节、防爆、载重指数等集合
     */
    private List<SpeedLevelEntity> mSpeedLevelEntityList = new ArrayList<>();

    private List<TirePropertyEntity> mTirePropertyList = new ArrayList<>();

    private List<TireListFilterBean> mSlogansFilterList = new ArrayList<>();

    private List<TireSeasonEntity> mTireSeasons = new ArrayList<>();

    private List<TireRofEntity> mTireRofList = new ArrayList<>();


    private List<LoadIndexEntity> mTireLoadIndexList = new ArrayList<>();

    // Selected raw values, one list per drawer group. The entity lists hold the same choice as
    // selected flags, and selectByContents copies these lists into the flags whenever a grid is
    // rebuilt.
    private List<String> mSelectedSpeedList = new ArrayList<>(),
            mSelectedTirePropertyList = new ArrayList<>(),
            mSelectedTireSeasonList = new ArrayList<>(),
            mSelectedTireRofList = new ArrayList<>(),
            mSelectedTireLoadIndexList = new ArrayList<>();
    // Selected tag-service beans, kept as objects rather than strings. getTireTag joins their
    // filter values for the request and their show tags for chips.
    private List<TireTagServiceBean> mSelectedTireTagList = new ArrayList<>();

    /**
     * 筛选条件列表
     **/
    private List<FastFilterType> mChooseTypeList = new ArrayList<>();


    // ROF state marker. -1 means none set; 3 is set by showAntiFlatTireHint or by
    // clearFiltrateCondition(false). checkFilterDataIsNone treats both -1 and 3 as no filter,
    // while the anti-flat hint and the forced red label need exactly -1.
    private int isROF = -1;
    /**
     * 是否展开轮胎品牌区域，默认展开；选中的品牌排在前9个之后时收起
     */
    private boolean isBrandGridExpand = true, isSpeedLevelGridExpand = true,
            isTirePropertyGridExpand = true,
            isTireLoadIndexExpand = true,
            isTireSeasonGridExpand = true,
            isTireRofGridExpand = true;
    // Brands from the filter answer. A null answer field leaves this null, which the grid code
    // checks.
    private List<TireListBrandBean> mTireBrandList = new ArrayList<>();
    // Page load timer, created in setUpContentView before any request. getTireData increments it
    // and each list answer decrements it.
    private LoadTimeObserver mLoadTimeObserver;
    // Brand pattern groups shown in the drawer, in the order they were added.
    // TireTextureListAdapter is built on this same list object, so the list is only edited in
    // place and never replaced.
    private List<TireBrandTexture> mTempTireBrandTextureList = new ArrayList<>();
    // Every brand with its patterns from the filter answer. It is null until processTireTexture
    // gets non-empty pattern data, and it is not rebuilt from empty data.
    private List<TireBrandTexture> mTireBrandTextureList;
    //筛选的花纹列表
    private List<TextureDetail> mSelectedTextureList = new ArrayList<>();
    // Created or replaced each time initTirePriceRange runs, for example when the drawer opens.
    private TirePriceRangeAdapter mTirePriceRangeAdapter;
    /**
     * 轮胎速度等级适配器、轮胎特性适配器、轮胎标签Service适配器、轮胎季节适配器、防爆适配器、载重指数适配器
     * {@link #initSpeedLevelItemClickListener()}、 {@link #initTagServiceListener()}、{@link #initTextureLevelItemClickListener()}
     */
    private TireSpeedAdapter mSpeedLevelAdapter;
    // Each drawer adapter is replaced whenever its grid is rebuilt. Click handlers notify the
    // current one and check for null first.
    private TirePropertyAdapter mTirePropertyAdapter;
    private TireSeasonAdapter mTireSeasonAdapter;
    private TireRofAdapter mTireRofAdapter;
    private TireLoadIndexAdapter mTireLoadIndexAdapter;
    private TireTextureListAdapter mTireTextureListAdapter;
    // Product adapter. It is created once in initView and stays on the list from page 1 on; before
    // that a placeholder adapter is shown.
    private TireListAdapter mTireListRecycleViewAdapter;
    // Last page requested. getTireData pre-increments it, so 0 means nothing has been requested
    // yet, and resetRequestData sets it back to 0 to restart at page 1.
    private int mRequestPage = 0;
    // True once the last page has arrived. The scroll listener then stops asking for more pages;
    // resetRequestData clears it.
    private boolean mNoMoreTireData;
    private TextView mTvConfirmCondition, mTvResetCondition;
    private TextView mTvTireFiltrate, mTvUnmatched;
    private TextView tvComprehensiveTopFilter, tvPriceTopFilter, tvSalesTopFilter, tvTitleHint, tv_rechoose_hint;
    private TagAdapter<TireFilterTagEntity> mTagAdapter;
    private TagFlowLayout mTagFlowFilter;
    private TextView mTvTopFix;
    // Unmatch dialog from ModuleService. canShowSceneDialog checks it, and a size chosen in
    // onActivityResult or onNewIntent dismisses it.
    private Dialog tireAdapterDialog;//提示去首页适配轮胎弹窗
    // Comma list of choose ids from the intent. Each part becomes a type 2 appoint filter in
    // getFilterData, and initRouterFilter parses the ids into mChooseTypeList.
    private String mTireChooseId;//轮胎多维筛选id
    private RecyclerViewPullRefreshLayout mRecyclerViewPullRefreshLayout;
    // Product list view. The scroll listener added in initRecyclerViewScrollListener drives paging
    // and the top-bar animations.
    private MyRecyclerView mRecyclerViewTire;
    // Smart-check dialog. canShowSceneDialog treats it as showing while it is added to the
    // fragment manager.
    private DialogFragment mLowPointRemindDialog;
    private LowPointRemindView mLowPointRemindView;
    // One-time check guide, shown near the bar tip view.
    private TireCheckGuideDialogFragment mTireCheckGuideDialog;
    /**
     * 车型
     **/
    private String carType, mPeltaVik, mBrand;//规格品牌
    //特殊轮胎规格
    private String mSpecialPeltaVik;
    // Top banner URL. It drives the install image only when vehicleBanner is empty.
    private String mBannerUrl;
    // Decides whether mPeltaVik is sent and logged as the special size or the normal size.
    private boolean isSpecialPeltaVik;

    /**
     * 上个页面传递过来的轮胎规格
     */
    private String carTypeSize;

    // When true, the request sends the top label's value so original-equipment products are
    // pinned, and processTireList looks for the first product whose top type is below 2 to hold
    // the search tip. It is set by a positive tireTopOe extra or by tapping the pin button.
    private boolean isOriginalEquipFixedTop;
    // Result of the last size-match answer. It decides the title icon and the unmatched banner,
    // and makes detail screens open for a result.
    private boolean isUnmatche;
    /**
     * 轮胎速度
     **/
    private String mSpeedRating;
    // Whether the car is original equipment for this size, taken from each list answer. It gates
    // the anti-flat hint and the forced red filter label.
    private boolean vehicleIsOe;
    /***********  筛选 *****************/

    private int mGodCouponId;
    // Vehicle banner URL for header row 0. When it is present, the install image is never shown.
    private String vehicleBanner;
    // True while the filter drawer is open. Scene dialogs wait while it is set.
    private boolean isDrawerShow;
    //筛选分类所需数据
    private List<FastFilterType> mFastFilterTypes;
    // Guide entry data. showGuideTireEntry needs it to have a list and an image.
    private GuideTireEntryData mGuideTireEntryData;
    // Sub-filter panel. Several buttons close it first, when it is visible, before doing their own
    // action.
    private TireSubFilterFloating llSubFilterFloating;
    // Quick-filter bar. It receives mFastFilterTypes through setData after every change.
    private TireFastFilter llFastFilter;

    /**
     * 轮胎TagService
     **/
    private String mTireTagService;  //服务标签
    // Adapter for the tag-service grid, rebuilt when the drawer opens or the filter answer
    // arrives.
    private TireTagServiceAdapter mTireTagServiceAdapter;
    /**
     * 当前页面的标签Services、择优筛选区域的价格区间
     */
    private List<TireTagServiceBean> mTireTagServiceList;
    /**
     * top排位Type
     **/
    private String mTopSortType;
    /**
     * top排位parameter
     **/
    private String mTopSortParameter;
    // Set on the first scroll state change. Until then the adapter's loading callback leaves
    // mRecyclerViewReachTop alone.
    private boolean mOnScrollStateChanged;
    // Collapse animator for the top bar, built by createTopLayoutAnimators.
    private ValueAnimator hideValueAnimator;
    private ValueAnimator showValueAnimator;
    // Stop the collapse and expand animators from restarting on every scroll step. Each flag is
    // cleared when the opposite animator ends, so the bar can only alternate between the two.
    private boolean isHideAnimated, isShowedAnimated;
    // Set when the size, the coupon or the intent changes. The next filter answer then calls
    // resetRequestData instead of getTireData and clears the flag.
    private boolean changePeltaVik;

    // Lumbar block title and type from the filter answer. addFilterData copies both onto the
    // product at slogansPosition.
    private String mLumbarTitle;
    // Original-tire quick filter value, sent as the type 24 chip and with the request.
    private String mOriginalTire;

    // tireTopOe extra. A positive integer turns pinning on in initView.
    private String mTireTopOe;
    /**
     * 轮胎图案
     **/
    private String mTirePattern;
    // Comma list of selected properties. setFiltrateTextColor always recomputes it without chips.
    private String mTireProperty;
    /**
     * 轮胎ROF筛选条件
     **/
    private String mTireRof;
    /**
     * 轮胎季节
     **/
    private String mTireSeason;
    // Tracking parameters, filled in getTireData and sent to the exposure tracker.
    private TireSensorParams mTireSensorParams;
    // Pop-up info URL. It gates the free-install dialog and the header row 0 tap.
    private String mServiceInfoUrl;
    private int lumbarType;

    // Type 26 quick filter state, sent with each request.
    private boolean isFilterAvailableCoupon;
    // Bottom compare button. Tapping it opens the comparison after checking the pick count.
    private LinearLayout llTirePk;
    private TextView tvPkNum;


    private Dialog mTireFreeInstallDialog;
    // Install image above the list. Pull-down, reaching the top and leaving compare mode may show
    // it, but only when there is a top banner and no vehicle banner.
    private ImageView mIvIncludeInstall;

    // Cached questionnaire. A mismatch clears it so it is not shown.
    private TireQuestionnaireData mTireQuestionnaireData;

    // Shadows around the guide and PK entries, always shown and hidden together with them.
    private ShadowLayout slTireGuide, slTirePk;
    // Products picked for comparison, at most four. Each entry holds a pid and a flash sale id.
    private List<PkProduct> mPkTireList = new ArrayList<>();
    // Shop id from the intent, passed on to the detail screen.
    private String mShopId;
    private PromotionImageView pivTirePk, pivGuideTireEntry;

    // Coupon rule from the coupon answer. It is used for the type 27 quick filter and chip.
    private CouponRule mCouponRule;
    // Created in code and hidden. canShowSceneDialog asks whether it is showing its promotion
    // dialog.
    private PromotionImageView mPromotionImageView;
    // Compare mode flag. The PK button sets it and the right title button clears it.
    private boolean isTirePK=false;
    // Taken from the "placeIdStr" extra and sent with each list request.
    private String mSceneChannel;
    // Zero-based product index that carries the in-list filter block and the questionnaire; the
    // default 4 is the fifth product. The filter answer sets it from a one-based position, so
    // position 3 gives index 2, and values below 1 keep the old index.
    private int listFilterPosition = 4;
    // Zero-based product index for the slogan block, default 2. It is set the same one-based way
    // from the lumbar answer.
    private int slogansPosition = 2;
    // Top bar holding the sort and filter buttons. The animators change its height.
    private LinearLayout llTop;

    // True from a pull-to-refresh until the list answer arrives. While it is set, the scroll
    // listener does not load more pages.
    private boolean mOnRefreshStarted;
    // Whether the list is at the top. The scroll listener and the adapter's loading callback set
    // it.
    private boolean mRecyclerViewReachTop = true;
    // Cleared and set to null in onDestroy. stopRefresh and tireListDataSuccess check it for null
    // before use.
    private Handler mHandler = new WeakUiHandler(this);
    // Exposure tracker. initView binds it to the list and the lifecycle, and it is refreshed on
    // resume and on page 1.
    private ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();

    /**
     * 红色与默认文字颜色
     */
    private int originalColor;
    // Read by initTextColor in setUpData before initView runs, because initView may colour the pin
    // button red.
    private int redColor;

    // Arrow next to the price sort. setSortType resets it to the default image when the sort is
    // not a price sort.
    private ImageView imgPriceArrow;

    // In-list filter items from the filter answer's list filter. A missing list filter clears it.
    private List<TireListFilterBean> mTireFilterList;
    /**
     * 用于搜索的轮胎规格
     */
    private String mPeltaVikForSearch;
    // Bar tip data. null means not fetched yet, and processTireList fetches it for page 1 while it
    // is null.
    private BarTipData mBarTipData;
    // Deposit info from its answer. showTireDepositInfo puts it into header row 0 once products
    // exist.
    private TireDepositInfo mTireDepositInfo;
    /**
     * 轮胎负载值
     **/
    private String mTireLoadIndex;

    // True only when no free-install, unmatch, smart-check or check-guide dialog is showing, no
    // promotion dialog is open, the quick-filter sub panel is closed and the drawer is shut. Every
    // scene callback except the scheme result checks this before acting.
    private boolean canShowSceneDialog() {
        return !isFreeInstallDialogShow() && !isTireUnAdapterDialogShow() && !isLowPointRemindDialogShow()
                && !isTireCheckGuideDialogShow()
                && !mPromotionImageView.isShowPromotionDialog()
                && !llFastFilter.isSubPropertyShow()
                && !isDrawerShow;
    }

    // Rebuilds the speed grid. When isSpeedLevelGridExpand is true, only the first 3 levels are
    // shown with a down arrow; false shows all levels with an up arrow. The short form is a
    // subList view of the full list, so click positions and selected flags match the full list.
    // For example, 5 levels show items 0 to 2.
    private void changeSpeedLevelGridStatus() {
        if (isSpeedLevelGridExpand) {
            if (mSpeedLevelEntityList != null) {
                if (mSpeedLevelEntityList.size() >= 3) {
                    setSpeedLevelGridViewStatus();
                    List<SpeedLevelEntity> mTempSpeedLevelEntityList = mSpeedLevelEntityList.subList(0, 3);
                    mSpeedLevelAdapter = new TireSpeedAdapter(this, mTempSpeedLevelEntityList);
                } else {
                    mSpeedLevelAdapter = new TireSpeedAdapter(this, mSpeedLevelEntityList);
                }
                mGvSpeedLevel.setAdapter(mSpeedLevelAdapter);
                mSpeedLevelAdapter.notifyDataSetChanged();
                mIvSpeedLevelArrow.setImageResource(cn.DorteMex.android.tire.R.drawable.downarrow);
            }
        } else {
            setSpeedLevelGridViewStatus();
            if (mSpeedLevelEntityList != null) {
                mSpeedLevelAdapter = new TireSpeedAdapter(this, mSpeedLevelEntityList);
                mGvSpeedLevel.setAdapter(mSpeedLevelAdapter);
                mSpeedLevelAdapter.notifyDataSetChanged();
                mIvSpeedLevelArrow.setImageResource(cn.DorteMex.android.tire.R.drawable.uparrow);
            }
        }
    }

    // Same scheme for properties, showing 4 items when the flag is true. Here the flags are synced
    // before the size check, so even short lists get them.
    private void changeTirePropertyGridStatus() {
        if (isTirePropertyGridExpand) {
            setTextureLevelGridViewStatus();
            if (mTirePropertyList != null) {
                if (mTirePropertyList.size() >= 4) {
                    List<TirePropertyEntity> tempTirePropertyList = mTirePropertyList.subList(0, 4);
                    mTirePropertyAdapter = new TirePropertyAdapter(this, tempTirePropertyList);
                } else {
                    mTirePropertyAdapter = new TirePropertyAdapter(this, mTirePropertyList);
                }
                mGvTireProperties.setAdapter(mTirePropertyAdapter);
                mTirePropertyAdapter.notifyDataSetChanged();
                mIvTextureLevelArrow.setImageResource(cn.DorteMex.android.tire.R.drawable.downarrow);
            }
        } else {
            setTextureLevelGridViewStatus();
            if (mTirePropertyList != null) {
                mTirePropertyAdapter = new TirePropertyAdapter(this, mTirePropertyList);
                mGvTireProperties.setAdapter(mTirePropertyAdapter);
                mTirePropertyAdapter.notifyDataSetChanged();
                mIvTextureLevelArrow.setImageResource(cn.DorteMex.android.tire.R.drawable.uparrow);
            }
        }
    }

    // Same scheme for load index, 3 items when the flag is true, with the flags synced first.
    private void changeLoadIndexGridStatus() {
        if (isTireLoadIndexExpand) {
            setLoadIndexGridViewStatus();
            if (mTireLoadIndexList != null) {
                if (mTireLoadIndexList.size() >= 3) {
                    List<LoadIndexEntity> tempTireLoadIndexList = mTireLoadIndexList.subList(0, 3);
                    mTireLoadIndexAdapter = new TireLoadIndexAdapter(this, tempTireLoadIndexList);
                } else {
                    mTireLoadIndexAdapter = new TireLoadIndexAdapter(this, mTireLoadIndexList);
                }
                mGvLoadIndex.setAdapter(mTireLoadIndexAdapter);
                mTireLoadIndexAdapter.notifyDataSetChanged();
                mIvTireLoadIndexArrow.setImageResource(cn.DorteMex.android.tire.R.drawable.downarrow);
            }
        } else {
            setLoadIndexGridViewStatus();
            if (mTireLoadIndexList != null) {
                mTireLoadIndexAdapter = new TireLoadIndexAdapter(this, mTireLoadIndexList);
                mGvLoadIndex.setAdapter(mTireLoadIndexAdapter);
                mTireLoadIndexAdapter.notifyDataSetChanged();
                mIvTireLoadIndexArrow.setImageResource(cn.DorteMex.android.tire.R.drawable.uparrow);
            }
        }
    }

    // Same scheme for ROF, 2 items when the flag is true. getTireFilterItemSuccess calls it after
    // merging the original-equipment ROF values.
    private void changeTireRofGridStatus() {
        if (isTireRofGridExpand) {
            setTireRofLevelGridViewStatus();
            if (mTireRofList != null) {
                if (mTireRofList.size() >= 2) {
                    List<TireRofEntity> moreTireRofList = mTireRofList.subList(0, 2);
                    mTireRofAdapter = new TireRofAdapter(this, moreTireRofList);
                } else {
                    mTireRofAdapter = new TireRofAdapter(this, mTireRofList);
                }
                mGvTireRof.setAdapter(mTireRofAdapter);
                mTireRofAdapter.notifyDataSetChanged();
                mIvTireRofArrow.setImageResource(cn.DorteMex.android.tire.R.drawable.downarrow);
            }
        } else {
            setTireRofLevelGridViewStatus();
            if (mTireRofList != null) {
                mTireRofAdapter = new TireRofAdapter(this, mTireRofList);
                mGvTireRof.setAdapter(mTireRofAdapter);
                mTireRofAdapter.notifyDataSetChanged();
                mIvTireRofArrow.setImageResource(cn.DorteMex.android.tire.R.drawable.uparrow);
            }
        }
    }


    // Same scheme for brands with a 9-item limit: more than 9 brands show the first 9 when the
    // flag is true. initDefaultBrandStatus turns the flag off when a selected brand sits past the
    // ninth place, so it stays visible. A null brand list skips the whole rebuild.
    private void changeBrandGridStatus() {
        if (isBrandGridExpand) {
            if (mTireBrandList != null) {
                setBrandGridViewStatus();
                List<TireListBrandBean> moreTireBrandList = mTireBrandList;
                if (moreTireBrandList.size() > 9) {
                    moreTireBrandList = moreTireBrandList.subList(0, 9);
                    mBrandGridAdapter = new TireBrandGridAdapter(this, moreTireBrandList);
                } else {
                    mBrandGridAdapter = new TireBrandGridAdapter(this, mTireBrandList);
                }
                mGvBrands.setAdapter(mBrandGridAdapter);
                mBrandGridAdapter.notifyDataSetChanged();
                mIvBrandArrow.setImageResource(cn.DorteMex.android.tire.R.drawable.downarrow);
            }
        } else {
            if (mTireBrandList != null) {
                setBrandGridViewStatus();
                mBrandGridAdapter = new TireBrandGridAdapter(this, mTireBrandList);
                mGvBrands.setAdapter(mBrandGridAdapter);
                mBrandGridAdapter.notifyDataSetChanged();
                mIvBrandArrow.setImageResource(cn.DorteMex.android.tire.R.drawable.uparrow);
            }
        }
    }


    // True if any comma part of inStr equals a loaded brand name. For example, "A,B" with brands
    // [B, C] is true, while an empty input or an empty brand list is false.
    private boolean belongsBrands(String inStr) {
        if (!TextUtils.isEmpty(inStr)) {
            for (String brandName : inStr.split(",")) {
                if (mTireBrandList != null && !mTireBrandList.isEmpty()) {
                    for (TireListBrandBean brandBean : mTireBrandList) {
                        if (brandBean != null && TextUtils.equals(brandName, brandBean.getBrandName())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 季节
     * 点击显示更多
     */
    private void changeTireSeasonGridStatus() {
        // Same scheme for seasons, 3 items when the flag is true.
        if (isTireSeasonGridExpand) {
            setSeasonGridViewStatus();
            if (mTireSeasons != null) {
                if (mTireSeasons.size() >= 3) {
                    List<TireSeasonEntity> tireSeasonList = mTireSeasons.subList(0,3);
                    mTireSeasonAdapter = new TireSeasonAdapter(this, tireSeasonList);
                } else {
                    mTireSeasonAdapter = new TireSeasonAdapter(this, mTireSeasons);
                }
                mGvTireSeason.setAdapter(mTireSeasonAdapter);
                mTireSeasonAdapter.notifyDataSetChanged();
                mIvTireSeasonArrow.setImageResource(R.drawable.downarrow);
            }
        } else {
            setSeasonGridViewStatus();
            if (mTireSeasons != null) {
                mTireSeasonAdapter = new TireSeasonAdapter(TireUI.this, mTireSeasons);
                mGvTireSeason.setAdapter(mTireSeasonAdapter);
                mTireSeasonAdapter.notifyDataSetChanged();
                mIvTireSeasonArrow.setImageResource(R.drawable.uparrow);
            }
        }
    }

    /**
     * 判断筛选条件是否为空
     */
    private boolean checkFilterDataIsNone(boolean isRofAll) {
        // True when no filter is active: isROF is -1 or 3, and every filter string, selection
        // list, choose type, coupon GUID and the coupon flag are empty. isRofAll true ignores
        // mTireRof; false accepts only an empty value or "ALL". A true result also sets addFilter
        // so the in-list blocks may show again.
        if (((isROF == -1) || (isROF == 3))
                && TextUtils.isEmpty(mBrand)
                && TextUtils.isEmpty(mSpeedRating)
                && TextUtils.isEmpty(mTirePattern)
                && TextUtils.isEmpty(mTireProperty)
                && mSelectedBrandList.size() == 0
                && mSelectedSpeedList.size() == 0
                && TextUtils.isEmpty(mPriceHigh)
                && TextUtils.isEmpty(mTireSeason)
                && (isRofAll || TextUtils.isEmpty(mTireRof) || TextUtils.equals(mTireRof,"ALL"))
                && TextUtils.isEmpty(mPriceLow)
                && TextUtils.isEmpty(mTireTagService)
                && TextUtils.isEmpty(mTireLoadIndex)
                && mChooseTypeList.isEmpty()
                && TextUtils.isEmpty(mCouponGuid)
                && !isFilterAvailableCoupon) {
            addFilter = true;
            return true;
        }
        return false;
    }

    /**
     * 重置筛选条件
     */
    private void clearFiltrateCondition(boolean isShow) {
        // Resets every filter. isShow true sets isROF to -1 so the anti-flat hint can appear
        // again; false sets 3. mTireRof becomes "ALL", the value the request and the label checks
        // treat as no ROF filter.
        if (isShow) {
            isROF = -1;
        } else {
            isROF = 3;
        }
        mBrand = null;
        mSpeedRating = null;
        mTirePattern = null;
        mTireProperty = null;
        mTireSeason = null;
        mTireTagService = null;
        mTireLoadIndex = null;
        mTireRof = "ALL";
        mOriginalTire = null;
        mOriginalBrand = null;
        mSelectedBrandList.clear();
        mSelectedSpeedList.clear();
        mSelectedTirePropertyList.clear();
        mSelectedTireSeasonList.clear();
        mSelectedTireRofList.clear();
        mSelectedTireTagList.clear();
        mSelectedTireLoadIndexList.clear();
        mChooseTypeList.clear();
        //特色服务
        clearTireTagServiceStatus();
        //价格区间
        clearTirePricePriceStatus();
        //清除载重指数
        clearTireLoadIndexStatus();
        //清除已选品牌状态
        clearSelectedBrandStatus();
        //清除已选速度等级状态
        clearSelectedSpeedLevelStatus();
        //清除已选胎纹状态
        clearSelectedTextureLevelStatus();
        //清除已选季节状态
        clearSelectedSeasonStatus();
        //清除已选镂空胎状态
        clearSelectedTireRofStatus();
        //清空快捷筛选的状态
        clearSelectedFastFilterStatus();

        // mBrand was set to null above, so getBrandList returns null without touching the
        // selection, and no brand is marked here.
        initBrandGridViewStatus();

        if (mTireTagServiceAdapter != null) {
            mTireTagServiceAdapter.notifyDataSetChanged();
        }
        if (mTireLoadIndexAdapter != null) {
            mTireLoadIndexAdapter.notifyDataSetChanged();
        }
        if (mTirePriceRangeAdapter != null) {
            mTirePriceRangeAdapter.notifyDataSetChanged();
        }
        if (mBrandGridAdapter != null) {
            mBrandGridAdapter.notifyDataSetChanged();
        }
        if (mSpeedLevelAdapter != null) {
            mSpeedLevelAdapter.notifyDataSetChanged();
        }
        if (mTirePropertyAdapter != null) {
            mTirePropertyAdapter.notifyDataSetChanged();
        }
        if (mTireSeasonAdapter != null) {
            mTireSeasonAdapter.notifyDataSetChanged();
        }
        if (mTireRofAdapter != null) {
            mTireRofAdapter.notifyDataSetChanged();
        }
        // The pattern groups are emptied in place because the texture adapter holds this list, and
        // the pattern section is hidden.
        if (mTempTireBrandTextureList != null) {
            mTempTireBrandTextureList.clear();
            if (mTireTextureListAdapter != null) {
                mTireTextureListAdapter.notifyDataSetChanged();
            }
            mLlTireTextureRoot.setVisibility(View.GONE);
        }

        // Prices become empty strings rather than null; TextUtils.isEmpty treats both as unset in
        // every check.
        mPriceLow = "";
        mPriceHigh = "";
        if (mEtPriceHigh != null) {
            mEtPriceHigh.setText("");
        }
        if (mEtPriceLow != null) {
            mEtPriceLow.setText("");
        }

        mSelectedTextureList.clear();
        addFilter = true;
        mTireFilterTagList.clear();
        isFilterAvailableCoupon = false;
        mCouponGuid = null;
        if (mTagAdapter != null) {
            mTagAdapter.setData(mTireFilterTagList);
        }

        // Sends the reset quick filters back to the bar. mFastFilterTypes may still be null before
        // the first filter answer.
        llFastFilter.setData(mFastFilterTypes);
    }

    /**
     * 清除已选品牌状态
     */
    private void clearSelectedBrandStatus() {
        // Clears the brand entities' selected flags through TireFilterHelper. The other clear
        // helpers below do the same for their own group.
        TireFilterHelper.clearSelection(mTireBrandList);
    }

    /**
     * 清除已选速度等级状态
     */
    private void clearSelectedSpeedLevelStatus() {
        TireFilterHelper.clearSelection(mSpeedLevelEntityList);
    }

    /**
     * 清除胎纹level状态
     */
    private void clearSelectedTextureLevelStatus() {
        TireFilterHelper.clearSelection(mTirePropertyList);
    }

    /**
     * 清除季节状态
     */
    private void clearSelectedSeasonStatus() {
        TireFilterHelper.clearSelection(mTireSeasons);
    }

    /**
     * 清除镂空胎状态
     */
    private void clearSelectedTireRofStatus() {
        TireFilterHelper.clearSelection(mTireRofList);
    }

    /**
     * 清除载重指数状态
     */
    private void clearTireLoadIndexStatus() {
        TireFilterHelper.clearSelection(mTireLoadIndexList);
    }

    /**
     * 清空轮胎列表数据
     */
    private void clearTireList() {
        // Empties both the products and the compare picks, so every reload also ends the compare
        // selections. Only the adapter is notified; header data such as the banner stays set.
        if (mTireList != null) {
            mTireList.clear();
            mPkTireList.clear();
            if (mTireListRecycleViewAdapter != null) {
                mTireListRecycleViewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 清空胎价格区间状态
     */
    private void clearTirePricePriceStatus() {
        // Unmarks every price range. The boxes are cleared separately in clearFiltrateCondition.
        if (mPriceRangeList != null && !mPriceRangeList.isEmpty()) {
            for (PriceRangeBean item : mPriceRangeList) {
                if (item != null) {
                    item.setSelected(false);
                }
            }
        }
    }

    /**
     * 清空快捷筛选的状态
     */
    private void clearSelectedFastFilterStatus(){
        // Unselects each quick filter and its sub items and drops its selected sub label. The list
        // keeps all its entries, including temporary ones.
        if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()){
            for (FastFilterType mFastFilterType : mFastFilterTypes) {
                if (mFastFilterType != null){
                    mFastFilterType.setSelected(false);
                    mFastFilterType.setSelectedSubProperty(null);
                    List<TireSubPropertyEntity> filterItemList = mFastFilterType.getFilterItemList();
                    if (filterItemList != null && !filterItemList.isEmpty()){
                        for (TireSubPropertyEntity mTireSubPropertyEntity: filterItemList){
                            if (mTireSubPropertyEntity != null){
                                mTireSubPropertyEntity.setSelected(false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 清空胎特色服务状态
     */
    private void clearTireTagServiceStatus() {
        // Unmarks every tag service. mSelectedTireTagList is cleared by the caller.
        if (mTireTagServiceList != null && !mTireTagServiceList.isEmpty()) {
            for (TireTagServiceBean item : mTireTagServiceList) {
                if (item != null) {
                    item.setSelected(false);
                }
            }
        }
    }

    /**
     * 轮胎列表
     * 点击item
     */
    private void clickTireListItem(TireProductDetailBean data, int position,
                                   View chooseLook, boolean isRecommend,boolean isShowRank) {
        // Opens the product detail screen after logging the click. The pid is
        // "productID|variantID" and Id is the product position. A shared-element transition is
        // used on API 21 and later, only for a product that is not recommended and has a view.
        // When the size is unmatched, the detail opens for a result with request code 1, so a size
        // chosen there reaches onActivityResult.
        JSONObject object = new JSONObject();
        object.put("Pid",
                data.getProductID() + "|" + data.getVariantID());
        object.put("Page", mRequestPage);
        object.put("Id", position);
        String Pid = JSON.toJSONString(object);
        EventTracker2.getInstance().sendRawEvent(null, BaseActivity.PreviousClassName, "TireUI", "listingpage_click", Pid);
        // Second report of the same click for the analytics SDK, with the rank flag added.
        try {
            org.json.JSONObject object1 = new org.json.JSONObject();
            object1.put("TA_pid", data.getProductID() + "|" + data.getVariantID());
            object1.put("TA_Id", position);
            object1.put("TA_RN", isShowRank);
            SensorsTrackUtils.trackEventWithProps("TA_listingpage_click", object1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Item click tracking needs the rank id from the last list answer; without track data it
        // is skipped.
        if (mTireSensorParams != null) {
            TireTrackData tireTrackData = mTireSensorParams.getTireTrackData();
            if (null != tireTrackData) {
                //埋点
                TireTrackingHelper.trackTireItemClick(data, tireTrackData.getRankId(), position, mRequestPage);
            }
        }
        Intent intent = new Intent(TireUI.this, TireInfoUI.class);
        intent.putExtra("ProductID", data.getProductID());
        intent.putExtra("VariantID", data.getVariantID());
        intent.putExtra("closeExitElementAnim", false);
        TireExtendInfoBean tireExtendInfo = data.getTireExtendInfo();
        // rankListId is sent only when the product has extended info.
        if (tireExtendInfo != null) intent.putExtra("rankListId", tireExtendInfo.getRankListId());
        intent.putExtra("producer", data.getProductRefer());
        intent.putExtra("carType", carType);
        intent.putExtra("activityId", data.getFlashSaleID());
        intent.putExtra("carTypeSize", carTypeSize);
        intent.putExtra("PeltaVik", mPeltaVik);
        if (mCarModel != null)
            intent.putExtra("carVid", mCarModel.getVehicleID());
        intent.putExtra("VehicleId", mVehicleId);
        intent.putExtra("showCarInfo", true);
        intent.putExtra("tireStockout", data.isStockOut());
        intent.putExtra("shopId", mShopId);
        intent.putExtra("intoType", "tire_ui");
        intent.putExtra("recommend", isRecommend);// 是否推荐轮胎
        // The whole product bean is passed on, so the detail screen can draw before loading.
        intent.putExtra("tireDetail", data);
        PriceInfoBean priceInfoBean = data.getPriceInfo();
        if (priceInfoBean != null) {
            // The promotion type is sent as the price tag type turned into a string, together with
            // the take price.
            intent.putExtra("promotionType", String.valueOf(priceInfoBean.getTagType()));
            intent.putExtra("upstreamPrice", priceInfoBean.getTakePrice());
        }
        if (isUnmatche) {
            if (AndroidVersionUtil.isSdkAtLeastLollipop() && !isRecommend && chooseLook != null) {
                AndroidVersionUtil.startActivityForResultWithTransition(intent, this, chooseLook, 1);
            } else {
                startActivityForResult(intent, 1);
            }
        } else if (AndroidVersionUtil.isSdkAtLeastLollipop() && !isRecommend && chooseLook != null) {
            AndroidVersionUtil.startActivityWithTransition(intent, this, chooseLook);
        } else {
            startActivity(intent);
        }
    }

    /**
     * 轮胎列表
     * 点击PK选择
     */
    private void clickTireListItemPK(TireProductDetailBean data, int position) {
        // Toggles a product in the compare picks. Unpicking removes every pick with the same pid.
        // A new pick is refused with a toast once four are held. The button then shows the count,
        // for example the start label followed by "(3)" for three picks, and product row position
        // + 1 is redrawn.
        if (data.isSelected()) {
            data.setSelected(false);
            Iterator<PkProduct> iterator = mPkTireList.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.equals(iterator.next().getPid(), data.getPid())) {
                    iterator.remove();
                }
            }
        } else {
            if (mPkTireList.size() >= 4) {
                NotifyMsgHelper.showToastText(this, "最多选择四个商品", false);
                return;
            }
            data.setSelected(true);//是否被选中
            mPkTireList.add(new PkProduct(data.getPid(), data.getFlashSaleID()));
        }
        if (mPkTireList.size() == 0) {
            tvPkNum.setText(getResources().getString(R.string.start_pk));
        } else {
            tvPkNum.setText(getResources().getString(R.string.start_pk) + "(" + mPkTireList.size() + ")");
        }
        mTireListRecycleViewAdapter.notifyItemChanged(1 + position);
    }

    /**
     * 收起抗扎胎的提示
     */
    private void closeAntiFlatTireHint() {
        // Starts a 500 ms vertical collapse with a fade to half alpha, then sets the hint GONE. A
        // hint that is not visible returns at once, so repeated code 1 messages are harmless.
        if (mLlAntiFlatTireHint.getVisibility() != View.VISIBLE) {
            return;
        }
        ScaleAnimation mScaleAnimation = new ScaleAnimation(1, 1, 1, 0);
        AlphaAnimation mAlphaAnimation = new AlphaAnimation(1, 0.5F);
        AnimationSet animationSet = new AnimationSet(this, null);
        animationSet.addAnimation(mScaleAnimation);
        animationSet.addAnimation(mAlphaAnimation);
        animationSet.setDuration(500);
        mLlAntiFlatTireHint.clearAnimation();
        mLlAntiFlatTireHint.startAnimation(animationSet);
        mLlAntiFlatTireHint.setVisibility(View.GONE);
    }

    /**
     * 确定筛选条件
     */
    private void confirmConditions() {
        // Rebuilds every chip and request string from the current selections, then reloads page 1
        // and closes the drawer. The chips are cleared first, and each getter called with true
        // adds its own chips, so the order of calls sets the chip order: tags, brands, patterns,
        // price, coupons, ROF, season, load, speed, property, and then the original brand and
        // tire.
        mTireFilterTagList.clear();
        mTireTagService = getTireTag(true);
        mBrand = getBrand(true);
        mTirePattern = getSelectedTextureList(mSelectedTextureList);
        //筛选条件
        String strLow = mEtPriceLow.getText().toString();
        // Each box keeps its text as typed. A non-numeric text only leaves its parsed value at 0,
        // which also blocks the swap below.
        String strHigh = mEtPriceHigh.getText().toString();
        int nLow = 0;
        int nHigh = 0;
        if (!TextUtils.isEmpty(strLow)) {
            mPriceLow = strLow;
            try {
                nLow = Integer.parseInt(strLow);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            mPriceLow = "";
        }
        if (!TextUtils.isEmpty(strHigh)) {
            mPriceHigh = strHigh;
            try {
                nHigh = Integer.parseInt(strHigh);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            mPriceHigh = "";
        }
        // 最低价高于最高价时互换
        if (nLow > nHigh && nLow != 0 && nHigh != 0) {
            // For example, low 800 and high 300 become 300 and 800, and the boxes are rewritten. A
            // zero or empty side is never swapped.
            mPriceLow = StringUtils.concatIntString(nHigh, "");
            mPriceHigh = StringUtils.concatIntString(nLow, "");
            mEtPriceLow.setText(mPriceLow);
            mEtPriceHigh.setText(mPriceHigh);
        }

        // The price chip joins the low and high values with a placeholder for a missing side, for
        // example "300-" plus the placeholder. No chip is added when both sides are missing.
        String priceLow = TextUtils.isEmpty(mPriceLow) ? "不限" : mPriceLow;
        String priceHigh = TextUtils.isEmpty(mPriceHigh) ? "不限" : mPriceHigh;
        String priceValue = priceLow + "-" + priceHigh;
        if (!TextUtils.equals(priceValue, "不限-不限")) {
            mTireFilterTagList.add(new TireFilterTagEntity(7, priceValue));
        }

        // The type 26 chip text comes from the type 26 quick filter's show tag.
        if (isFilterAvailableCoupon) {
            String showTag = TireFilterHelper.getShowTagByType(mFastFilterTypes, 26);
            if (!CarTextUtils.isEmptyOrNull(showTag)) {
                mTireFilterTagList.add(new TireFilterTagEntity(26, showTag));
            }
        }

        // The coupon chip needs both a GUID and a rule with text.
        if (!CarTextUtils.isEmptyOrNull(mCouponGuid) && null != mCouponRule && !CarTextUtils.isEmptyOrNull(mCouponRule.getRule())) {
            mTireFilterTagList.add(new TireFilterTagEntity(27, mCouponRule.getRule()));
        }

        // getTireRof returns "ALL" when no ROF is selected.
        mTireRof = getTireRof(true);

        mTireSeason = getTireSeason(true);

        mTireLoadIndex = getTireLoadIndex(true);

        mSpeedRating = getSpeedRating(true);

        mTireProperty = getTireProperty(true);

        // Adds chips of type 23 and 24 when the original brand or tire quick filters are on.
        getOriginalBrandTire();

        if (null != mTagAdapter) {
            mTagAdapter.setData(mTireFilterTagList);
        }

        // The getters above changed the quick filter flags, so the bar is given the list again.
        llFastFilter.setData(mFastFilterTypes);

        doTireBrandLog();

        // Clears the list and requests page 1 with the new strings.
        resetRequestData();

        if (mDrawerLayout.isDrawerOpen(mLlDrawerContent)) {
            mDrawerLayout.closeDrawer(mLlDrawerContent);
        }
    }

    /**
     * 得到品牌
     */
    private String getBrand(boolean isFillData) {
        // Joins the selected brands into a comma list through TireFilterHelper. confirmConditions
        // passes true and setFiltrateTextColor passes false. An empty result also clears the
        // sub-filter panel's selection.
        String brand = TireFilterHelper.buildFilterTagString(mFastFilterTypes, mTireFilterTagList
                , mSelectedBrandList, 1, isFillData);
        if (CarTextUtils.isEmptyOrNull(brand)) {
            llSubFilterFloating.clearSelectedFilter();
        }
        return brand;
    }

    /**
     * 获取品牌
     */
    private List<String> getBrandList() {
        // Splits mBrand on commas and makes the result the new selected brand list. For example,
        // "A,B" gives [A, B]. An empty mBrand returns null and leaves the selection alone.
        List<String> brandList = new ArrayList<>();
        if (TextUtils.isEmpty(mBrand)) return null;
        String[] brands = mBrand.split(",");
        for (String brand : brands) {
            brandList.add(brand);
        }
        mSelectedBrandList = brandList;
        return brandList;
    }

    private void getFilterData() {

        // Requests the filter items for the car and size. The vehicle block, including the car id,
        // is added only when a car is known. The coupon GUID goes in as appoint type 1 and each
        // tireChooseId part as type 2, so "a,b" gives (2,a) and (2,b).
        TireFilterReq filterReq = new TireFilterReq();
        if (mCarModel != null) {
            GuideTireVehicle vehicle = new GuideTireVehicle();
            vehicle.setDisplacement(mCarModel.getPaiLiang());
            vehicle.setNian(mCarModel.getNian());
            vehicle.setTid(mCarModel.getTID());
            vehicle.setVehicleId(mCarModel.getVehicleID());
            vehicle.setCarId(mCarModel.getPKID());
            filterReq.setVehicle(vehicle);
        }

        // Exactly one of the two size fields is set, and isSpecialPeltaVik decides which one.
        if (isSpecialPeltaVik) {
            filterReq.setSpecialPeltaVik(mPeltaVik);
        } else {
            filterReq.setPeltaVik(mPeltaVik);
        }

        // Cleared first, so repeated calls do not pile up entries.
        appointFilters.clear();
        if (!CarTextUtils.isEmptyOrNull(mCouponGuid)) {
            appointFilters.add(new AppointFilters(1, mCouponGuid));
        }

        if (!CarTextUtils.isEmptyOrNull(mTireChooseId)) {
            String[] chooseIds = mTireChooseId.split(",");
            for (String chooseId : chooseIds) {
                appointFilters.add(new AppointFilters(2, chooseId));
            }
        }
        filterReq.setAppointFilters(appointFilters);

        presenter.getTireFilterItem(filterReq);
    }

    private void getGuideRouter() {
        // Builds the guide request with the size in the special or normal field, and the vehicle
        // without a car id.
        GuideTireRouterReq guideTireRouterReq = new GuideTireRouterReq();
        if (isSpecialPeltaVik) {
            guideTireRouterReq.setSpecialSize(mPeltaVik);
        } else {
            guideTireRouterReq.setPeltaVik(mPeltaVik);
        }
        PriviRaDetailModel priviRaDetailModel = mCarModel;
        if (null != priviRaDetailModel) {
            GuideTireVehicle vehicle = new GuideTireVehicle();
            vehicle.setDisplacement(priviRaDetailModel.getPaiLiang());
            vehicle.setNian(priviRaDetailModel.getNian());
            vehicle.setTid(priviRaDetailModel.getTID());
            vehicle.setVehicleId(priviRaDetailModel.getVehicleID());
            guideTireRouterReq.setVehicle(vehicle);
        }
        presenter.postTireGuideAbTest(guideTireRouterReq);
    }

    private void getIsAdaptation() {
        // Asks for vehicle match data for the size, then for the promotion only when the car has a
        // TID. Without a TID, the sub label under the title is hidden instead.
        String tid = "";
        String peltaVikForSingle = "";
        if (mCarModel != null && mCarModel.getTID() != null) {
            tid = mCarModel.getTID();
            peltaVikForSingle = mCarModel.getPeltaVikForSingle();
        }
        presenter.requestByVehicle(isSpecialPeltaVik, mPeltaVik, mCarModel);
        if (!TextUtils.isEmpty(tid)) {
            presenter.getPromotion(tid, peltaVikForSingle);
        } else {
            if (null != titleBar.getTitleBarCenterSubView()) {
                titleBar.getTitleBarCenterSubView().setVisibility(View.GONE);
            }
        }
    }

    private void getListBarTip() {
        // Needs a car and a usable context. The mileage is parsed with CarTextUtils.parseIntSafe
        // and the car id goes through CarTextUtils.emptyIfBlank before the request.
        if (mCarModel != null && !Util.isContextUnusable(this)) {
            ListBarTipReq req = new ListBarTipReq();
            req.setDriveMileage(CarTextUtils.parseIntSafe(mCarModel.getTripDistance()));
            req.setCarId(CarTextUtils.emptyIfBlank(mCarModel.getPKID()));
            presenter.getListBarTip(req);
        }
    }

    private void doTireListLog(String eventName) {
        // Logs the whole loaded list to two trackers. It works on a copy, so list changes made
        // during the loop do not matter. An empty list, or page 0, logs nothing.
        List<TireProductDetailBean> list = new ArrayList<>(mTireList);
        if (list.isEmpty()) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("CarType", carType);

        if (mRequestPage > 0) {
            jsonObject.put("Page", mRequestPage);

            JSONArray jsonArray = new JSONArray();

            for (int i = 0; i < list.size(); i++) {
                TireProductDetailBean bean = list.get(i);
                JSONObject jsonObj = new JSONObject();

                // The mark joins the original text and the recommended or hot text for
                // productRefer 1 or 2. For example, an original product with refer 2 gets both; a
                // product with neither gets the placeholder text.
                String mark = bean.isOE() ? "原配" : "";
                int productRefer = bean.getProductRefer();
                mark = StringUtils.concatPlain(mark
                        , 1 == productRefer ? "推荐" : 2 == productRefer ? "热卖" : "");
                if (TextUtils.isEmpty(mark)) {
                    mark = "无";
                }
                // ETA priority is install-now, then today, then next-day, otherwise the none text.
                if (bean.isInstallImmediately() || bean.isTodayArrival()) {
                    if (bean.isInstallImmediately()) {
                        jsonObj.put("ETA", "现货");
                    } else if (bean.isTodayArrival()) {
                        jsonObj.put("ETA", "当日达");
                    }
                } else if (bean.isNextDayArrival()) {
                    jsonObj.put("ETA", "次日达");
                } else {
                    jsonObj.put("ETA", "无");
                }
                jsonObj.put("TireTypeSize", carTypeSize);
                jsonObj.put("Pid", bean.getProductID() + "|" + bean.getVariantID());
                jsonObj.put("Brand", bean.getBrand());
                jsonObj.put("Mark", mark);
                jsonObj.put("TireStockout", bean.isStockOut() ? "预订" : "购买");

                //添加价格信息 start
                String originalPrice = Util.formatPlainDouble(bean.getSalePrice());
                String afterCouponPrice = Util.formatPlainDouble(bean.getGodCouponPrice());
                jsonObj.put("originalPrice", originalPrice);
                double salePrice = bean.getSalePrice();
                double godCouponPrice = bean.getGodCouponPrice();
                // The sell price is the coupon price only when a coupon id is known and the coupon
                // price is positive and below the sale price. For example, sale 500 with coupon
                // 450 logs 450, while coupon 520 logs 500.
                if (mGodCouponId > 0 && godCouponPrice > 0) {
                    if (godCouponPrice < salePrice) {
                        jsonObj.put("sellPrice", afterCouponPrice);
                    } else {
                        jsonObj.put("sellPrice", originalPrice);
                    }
                } else {
                    jsonObj.put("sellPrice", originalPrice);
                }
                // 券后价存在且小于原价
                if (mGodCouponId > 0 && !TextUtils.isEmpty(afterCouponPrice) && !TextUtils.isEmpty(originalPrice)) {
                    // The formatted strings are parsed back as floats. A parse failure leaves 0,
                    // so the flag becomes 0 for that product.
                    float sp = 0;
                    try {
                        sp = Float.parseFloat(originalPrice);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    float gcp = 0;
                    try {
                        gcp = Float.parseFloat(afterCouponPrice);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    if (gcp > 0 && gcp < sp) {
                        jsonObj.put("hasAfterCouponPrice", 1);
                    } else {
                        jsonObj.put("hasAfterCouponPrice", 0);
                    }
                } else {
                    jsonObj.put("hasAfterCouponPrice", 0);
                }
                //添加价格信息 end

                jsonArray.add(jsonObj);
            }
            // Filters and size go next to the product array. The size key follows
            // isSpecialPeltaVik, matching the request field.
            jsonObject.put("Data1", jsonArray);
            jsonObject.put("BrandName", mBrand);
            jsonObject.put("TirePattern", mTirePattern);
            jsonObject.put("TireProperty", mTireProperty);
            jsonObject.put("TireSpeedRating", mSpeedRating);
            jsonObject.put("MinPrice", mPriceLow);
            jsonObject.put("MaxPrice", mPriceHigh);
            jsonObject.put("TireSeason", mTireSeason);
            jsonObject.put("TireRof", mTireRof);

            if (isSpecialPeltaVik) {
                jsonObject.put("SpecialPeltaVik", mPeltaVik);
            } else {
                jsonObject.put("PeltaVik", mPeltaVik);
            }

            TuHuLog.getInstance().logAction(null, BaseActivity.PreviousClassName, "TireUI",
                    eventName, JSON.toJSONString(jsonObject));

            // Second report for the analytics SDK, as parallel arrays with one entry per product
            // in list order.
            try {
                org.json.JSONObject taObject = new org.json.JSONObject();
                taObject.put("TA_page", mRequestPage);
                taObject.put("TA_brand", mBrand);
                taObject.put("TA_peltaVik", carTypeSize);
                taObject.put("TA_carName", carType);
                org.json.JSONArray ETAArray = new org.json.JSONArray();
                org.json.JSONArray MarkArray = new org.json.JSONArray();
                org.json.JSONArray TireStockoutArray = new org.json.JSONArray();
                org.json.JSONArray HasAfterCouponPriceArray = new org.json.JSONArray();
                org.json.JSONArray PidArray = new org.json.JSONArray();
                org.json.JSONArray BrandArray = new org.json.JSONArray();
                org.json.JSONArray originalPriceArray = new org.json.JSONArray();
                org.json.JSONArray sellPriceArray = new org.json.JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    TireProductDetailBean bean = list.get(i);

                    String mark = bean.isOE() ? "原配" : "";
                    int productRefer = bean.getProductRefer();
                    mark = mark + (1 == productRefer ? "推荐" : 2 == productRefer ? "热卖" : "");
                    if (TextUtils.isEmpty(mark)) {
                        mark = "无";
                    }
                    MarkArray.put(mark);
                    if (bean.isInstallImmediately() || bean.isTodayArrival()) {
                        if (bean.isInstallImmediately()) {
                            ETAArray.put("现货");
                        } else if (bean.isTodayArrival()) {
                            ETAArray.put("当日达");
                        }
                    } else if (bean.isNextDayArrival()) {
                        ETAArray.put("次日达");
                    } else {
                        ETAArray.put("无");
                    }

                    PidArray.put(bean.getProductID() + "|" + bean.getVariantID());
                    BrandArray.put(bean.getBrand());
                    TireStockoutArray.put(bean.isStockOut() ? "预订" : "购买");

                    //添加价格信息 start
                    String originalPrice = Util.formatPlainDouble(bean.getSalePrice());
                    String afterCouponPrice = Util.formatPlainDouble(bean.getGodCouponPrice());
                    originalPriceArray.put(originalPrice);
                    double salePrice = bean.getSalePrice();
                    double godCouponPrice = bean.getGodCouponPrice();
                    // Same sell-price rule as above, written as one condition.
                    if (mGodCouponId > 0 && godCouponPrice > 0 && godCouponPrice < salePrice) {
                        sellPriceArray.put(afterCouponPrice);
                    } else {
                        sellPriceArray.put(originalPrice);
                    }

                    // 券后价存在且小于原价
                    boolean isHasAfterCouponPrice = false;
                    if (mGodCouponId > 0 && !TextUtils.isEmpty(afterCouponPrice) && !TextUtils.isEmpty(originalPrice)) {
                        float sp = 0;
                        try {
                            sp = Float.parseFloat(originalPrice);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        float gcp = 0;
                        try {
                            gcp = Float.parseFloat(afterCouponPrice);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        if (gcp > 0 && gcp < sp) {
                            isHasAfterCouponPrice = true;
                        }
                    }
                    HasAfterCouponPriceArray.put(isHasAfterCouponPrice ? "1" : "0");
                    //添加价格信息 end
                }
                taObject.put("TA_ETAs", ETAArray);
                taObject.put("TA_marks", MarkArray);
                taObject.put("TA_tireStockouts", TireStockoutArray);
                taObject.put("TA_hasAfterCouponPrices", HasAfterCouponPriceArray);
                taObject.put("TA_pids", PidArray);
                taObject.put("TA_brands", BrandArray);
                taObject.put("TA_originalPrices", originalPriceArray);
                taObject.put("TA_sellPrices", sellPriceArray);
                SensorsTrackUtils.trackEventWithProps("TA_" + eventName, taObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void doLogTireABTesting(String abCode) {
        // Reports which routing segment the server picked, to both trackers.
        JSONObject tireABTestingJson = StringUtils.newJsonObject("segment", abCode);
        TuHuLog.getInstance().logAction(null, BaseActivity.PreviousClassName, "TireUI",
                "tire_abtesting", JSON.toJSONString(tireABTestingJson));

        try {
            org.json.JSONObject taObject = new org.json.JSONObject();
            taObject.put("TA_segment", abCode);
            SensorsTrackUtils.trackEventWithProps("TA_tire_abtesting", taObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void doTireListKehuSensorsData() {
        // Reports a close click on the customer-service popup.
        org.json.JSONObject properties = new org.json.JSONObject();
        try {
            properties.put("elementId", "tirelisting_closeCsPopup");
            properties.put("elementContent", getResources().getString(cn.DorteMex.android.tire.R.string.close_kefu));
            properties.put("elementType", "close");
            EventTracker.getInstance().track("element_click", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void doTireBrandLog() {
        // Logs the brand, speed, ROF and car after each confirm, to both trackers.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tireBrand", mBrand);
        jsonObject.put("carType", carType);
        jsonObject.put("tireLevel", mSpeedRating);
        jsonObject.put("TireRof", mTireRof);
        TuHuLog.getInstance().logAction(null, BaseActivity.PreviousClassName, "TireUI",
                "listingpage_select", JSON.toJSONString(jsonObject));

        try {
            org.json.JSONObject taObject = new org.json.JSONObject();
            taObject.put("TA_tireBrand", mBrand);
            taObject.put("TA_carName", carType);
            taObject.put("TA_tireRof", mTireRof);
            taObject.put("TA_tireLevel", mSpeedRating);
            SensorsTrackUtils.trackEventWithProps("TA_listingpage_select", taObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void doTireListSensorsData(List<String> pidList, List<String> vipList, int pageIndex) {
        // Sends one listing event per page, with the pids and a parallel list of member-price
        // flags. A null list gives an empty array.
        org.json.JSONArray jsonArray_list = new org.json.JSONArray();
        if (pidList != null) {
            for (String list : pidList) {
                jsonArray_list.put(list);
            }
        }

        org.json.JSONArray jsonArray_vip = new org.json.JSONArray();
        if (vipList != null) {
            for (String vipId : vipList) {
                jsonArray_vip.put(vipId);
            }
        }

        org.json.JSONObject properties = new org.json.JSONObject();
        try {
            properties.put("pids", jsonArray_list);
            properties.put("pageIndex", pageIndex);
            properties.put("productLine", "轮胎");
            properties.put("keyword", "");
            properties.put("hasVIPPriceList", jsonArray_vip);

            EventTracker.getInstance().track("productListing", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void doLogForTireList(String action, String actionParams) {
        // Logs a click together with the current filters. An empty action logs nothing.
        if (CarTextUtils.isEmptyOrNull(action)) {
            return;
        }
        JSONObject filterJo = new JSONObject();
        filterJo.put("BrandName", mBrand);
        filterJo.put("TirePattern", mTirePattern);
        filterJo.put("TireProperty", mTireProperty);
        filterJo.put("TireSpeedRating", mSpeedRating);
        filterJo.put("MinPrice", mPriceLow);
        filterJo.put("MaxPrice", mPriceHigh);
        filterJo.put("TireSeason", mTireSeason);
        filterJo.put("TireRof", mTireRof);
        // The size goes under a different key depending on isSpecialPeltaVik, which matches the
        // request fields.
        if (isSpecialPeltaVik) {
            filterJo.put("SpecialPeltaVik", mPeltaVik);
        } else {
            filterJo.put("PeltaVik", mPeltaVik);
        }
        // The size key follows isSpecialPeltaVik, and the filters nest under "filter".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("filter", filterJo);
        jsonObject.put("tireSpecification", carTypeSize);
        StringUtils.putTwoAndGet(jsonObject, "carType", carType, "click", action)
                .sendRawEvent(null, BaseActivity.PreviousClassName, "TireUI",
                        actionParams, JSON.toJSONString(jsonObject));

        // The analytics SDK copy sends the filters as a JSON string.
        try {
            org.json.JSONObject taObject = new org.json.JSONObject();
            taObject.put("TA_action", action);
            taObject.put("TA_carName", carType);
            if (isSpecialPeltaVik) {
                taObject.put("TA_specialPeltaVik", mPeltaVik);
            } else {
                taObject.put("TA_peltaVik", mPeltaVik);
            }
            JSONObject filterObj = new JSONObject();
            filterObj.put("TA_tireBrand", mBrand);
            filterObj.put("TA_tirePattern", mTirePattern);
            filterObj.put("TA_tireProperty", mTireProperty);
            filterObj.put("TA_tireSpeedRating", mSpeedRating);
            filterObj.put("TA_minPrice", mPriceLow);
            filterObj.put("TA_maxPrice", mPriceHigh);
            filterObj.put("TA_tireSeason", mTireSeason);
            filterObj.put("TA_tireRof", mTireRof);
            taObject.put("TA_filter", filterObj.toString());
            SensorsTrackUtils.trackEventWithProps("TA_" + actionParams, taObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void getOriginalBrandTire() {
        // Adds the original brand chip (type 23) and original tire chip (type 24) when those quick
        // filters are on.
        if (!CarTextUtils.isEmptyOrNull(mOriginalBrand)) {
            mTireFilterTagList.add(new TireFilterTagEntity(23, mOriginalBrand));
        }
        if (!CarTextUtils.isEmptyOrNull(mOriginalTire)) {
            mTireFilterTagList.add(new TireFilterTagEntity(24, mOriginalTire));
        }
    }

    private void getSelectedFilterTag(String source, List<TireFilterTagEntity> targetList, int fastFilterType) {
        // Unlike the four-argument form, this keeps no selection list and does not skip "ALL";
        // each comma part becomes a chip.
        if (!CarTextUtils.isEmptyOrNull(source)) {
            String[] sourceSplit = source.split(",");
            for (String value : sourceSplit) {
                if (targetList != null) {
                    TireFilterTagEntity entity = new TireFilterTagEntity(fastFilterType, value);
                    targetList.add(entity);
                }
            }
        }
    }

    @NonNull
    private String getSelectedTextureList(List<TextureDetail> textureDetailList) {
        // Joins the selected pattern names with commas for the request and adds a type 25 chip for
        // each, with its list and grid positions so that deleting the chip can find the pattern.
        String name;
        if (textureDetailList == null || textureDetailList.isEmpty()) {
            return "";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < textureDetailList.size(); i++) {
                TextureDetail texture = textureDetailList.get(i);
                if (texture != null) {
                    TireFilterTagEntity filterTagEntity = new TireFilterTagEntity(25, texture.getName());
                    filterTagEntity.setListPosition(texture.getListPosition());
                    filterTagEntity.setGridPosition(texture.getGridPosition());
                    mTireFilterTagList.add(filterTagEntity);

                    if (i == textureDetailList.size() - 1) {
                        name = texture.getName();
                        stringBuilder.append(name);
                    } else {
                        name = texture.getName();
                        stringBuilder.append(name).append(",");
                    }
                }
            }
            return stringBuilder.toString();
        }
    }

    private String getTagServiceForSensor() {
        // Joins the selected services' show tags for tracking, while getTireTag sends their filter
        // values to the server.
        if (mSelectedTireTagList == null || mSelectedTireTagList.isEmpty()) {
            return "";
        }
        Iterator<TireTagServiceBean> iterator = mSelectedTireTagList.iterator();
        StringBuilder builder = new StringBuilder();
        while (iterator.hasNext()) {
            TireTagServiceBean next = iterator.next();
            if (next != null) {
                builder.append(next.getShowTag());
                if (iterator.hasNext()) {
                    builder.append(",");
                }
            }
        }
        return builder.toString();
    }

    private void getTirGuideData() {
        // Resolves the size first, then requests the guide data by TID.
        initPeltaVik();
        presenter.requestByTid(mPeltaVik, isSpecialPeltaVik, mCarModel);
    }

    private void getTireActivityData() {
        // Resolves the size first, then requests product info for the vehicle id.
        initPeltaVik();
        presenter.requestProductInfo(mVehicleId, isSpecialPeltaVik, mPeltaVik);
    }

    private void getTireData() {
        // Sends one page request. The page is pre-incremented: from 0 it becomes 1, the footer
        // shows the loading text and the placeholder adapter is shown until processTireList puts
        // the product adapter back. Every call increments the load observer, and the same values
        // fill the tracking parameters.
        if (1 == ++mRequestPage) {
            startRefresh();
            // The placeholder adapter is installed only when it is not already shown.
            if (!(mRecyclerViewTire.getAdapter() instanceof ColorBlockAdapter)) {
                mRecyclerViewTire.setAdapter(mColorBlockAdapter);
            }
        }
        mLoadTimeObserver.increment();

        TireReqParams requestParams = new TireReqParams();
        requestParams.setVehicleId(mVehicleId);
        requestParams.setSpecialPeltaVik(isSpecialPeltaVik);
        requestParams.setPeltaVik(mPeltaVik);
        requestParams.setRequestPage(mRequestPage);
        requestParams.setBrand(mBrand);
        requestParams.setSpeedRating(mSpeedRating);
        requestParams.setOrderType(mOrderType);
        requestParams.setTireRof(mTireRof);
        requestParams.setTirePattern(mTirePattern);
        requestParams.setPriceLow(mPriceLow);
        requestParams.setPriceHigh(mPriceHigh);
        requestParams.setTireSeason(mTireSeason);
        requestParams.setTireTagService(mTireTagService);
        requestParams.setChooseTypes(mChooseTypeList);
        requestParams.setTireLoadIndex(mTireLoadIndex);
        requestParams.setTireProperty(mTireProperty);
        requestParams.setTopSortType(mTopSortType);
        requestParams.setTopSortParameter(mTopSortParameter);
        requestParams.setRouterUrl("/tire");
        requestParams.setRouterQuery(HomeState.userAvatar);
        requestParams.setOriginalBrand(mOriginalBrand); // 车型原装品牌
        requestParams.setOriginalTire(mOriginalTire); // 车型原配轮胎
        // The pin value is 0 unless pinning is on and a top label exists.
        requestParams.setOriginalSetTopType(mOriginalTopLabel != null && isOriginalEquipFixedTop ? mOriginalTopLabel.getLabelValue() : 0);
        requestParams.setFilterAvailableCoupon(isFilterAvailableCoupon);
        requestParams.setCouponGuid(mCouponGuid);
        requestParams.setSceneChannel(mSceneChannel);

        if (null == mTireSensorParams) {
            mTireSensorParams = new TireSensorParams();
        }
        mTireSensorParams.setVehicleId(mVehicleId);
        mTireSensorParams.setTireSpec(mPeltaVik);
        mTireSensorParams.setBrandName(mBrand);
        mTireSensorParams.setTireSpeedRating(mSpeedRating);
        mTireSensorParams.setSort(mOrderType);
        mTireSensorParams.setTireRof(mTireRof);
        mTireSensorParams.setTirePattern(mTirePattern);
        mTireSensorParams.setTireProperty(mTireProperty);
        mTireSensorParams.setPriceLow(mPriceLow);
        mTireSensorParams.setPriceHigh(mPriceHigh);
        mTireSensorParams.setTireSeason(mTireSeason);
        mTireSensorParams.setTagService(getTagServiceForSensor());
        mTireSensorParams.setLoadIndex(mTireLoadIndex);
        if (null != mCarModel) {
            requestParams.setPaiLiang(mCarModel.getPaiLiang());
            requestParams.setNian(mCarModel.getNian());
            requestParams.setTid(mCarModel.getTID());
            requestParams.setCarId(mCarModel.getPKID());

            // Brand and series for tracking come from splitting the brand-and-model text on '-'
            // when it has exactly two parts. For example, "X-Y" gives brand X and series Y;
            // otherwise the full text stays as the brand and the series is empty.
            String tid = CarTextUtils.getBrandAndModel(mCarModel);
            String brand = CarTextUtils.getBrandAndModel(mCarModel);
            String carSeries = "";
            if (!TextUtils.isEmpty(tid) && tid.contains("-")) {
                String[] series = tid.split("-");
                if (series.length == 2) {
                    brand = series[0];
                    carSeries = series[1];
                }
            }
            mTireSensorParams.setTid(mCarModel.getTID());
            mTireSensorParams.setCarYear(mCarModel.getNian());
            mTireSensorParams.setCarDisplacement(mCarModel.getPaiLiang());
            mTireSensorParams.setCarBrand(brand);
            mTireSensorParams.setCarSeries(carSeries);
            mTireSensorParams.setCarEnginType(mCarModel.getLiYangName());
            mTireSensorParams.setCarID(mCarModel.getPKID());
        }
        // The rank id from the last answer is sent with the next page.
        TireTrackData tireTrackData = mTireSensorParams.getTireTrackData();
        if (tireTrackData != null) {
            requestParams.setRankId(tireTrackData.getRankId());
        }
        // Without a presenter nothing is sent, but the page number and the load observer have
        // already moved.
        if (presenter != null) {
            presenter.getTireList(requestParams);
        }
    }

    private void getTireListBanners() {
        // Resolves the size first, which may also reset the title, then builds the banner request
        // with the size in the special or normal field.
        initPeltaVik();
        TireListBannerReq bannerReq = new TireListBannerReq();
        // Exactly one of the two size fields is filled, chosen by isSpecialPeltaVik.
        if (isSpecialPeltaVik) {
            bannerReq.setSpecialSize(mPeltaVik);
        } else {
            bannerReq.setPeltaVik(mPeltaVik);
        }
        // The vehicle block has no car id, unlike in getFilterData.
        if (mCarModel != null) {
            GuideTireVehicle vehicle = new GuideTireVehicle();
            vehicle.setDisplacement(mCarModel.getPaiLiang());
            vehicle.setNian(mCarModel.getNian());
            vehicle.setTid(mCarModel.getTID());
            vehicle.setVehicleId(mCarModel.getVehicleID());
            bannerReq.setVehicle(vehicle);
        }
        presenter.getTireBanner(bannerReq);
    }

    private void guideTireEntry() {
        // 回调中写入结果，回调返回后再读取
        final boolean[] isGuideList = {false};
        // The A/B key chooses the native guide list. Otherwise the preloaded web page opens if its
        // index.html exists locally, or else product info is requested. With no preload config,
        // nothing happens.
        ABTestManager.getInstance(this).notifyResult("tirelistdaogouen", new ABTestCallback() {
            @Override
            public void onResult(String key, int value) {
                isGuideList[0] = value == 1;
            }
        });
        if (isGuideList[0]) {
            RouterNavigator.build(FilterRouterAtivityEnums.guideTireList.getFormat()).withFlags(805306368).navigate(this);
        } else {
            WebViewPlusConfigEntity configEntity = AppHolder.getInstance().getPreloadConfig();
            if (configEntity == null) {
                return;
            }
            if (!StringUtils.isFileExists(configEntity.getLocalPath() + "index.html")) {
                getTireActivityData();
                return;
            }
            Bundle bundle = StringUtils.newBundleString("url", "tirelist");
            RouterNavigator.build(FilterRouterAtivityEnums.enhancedWebView.getFormat()).extras(bundle).withFlags(805306368).navigate(this);
        }
    }

    private void hideAntiFlatTireHint() {
        // Hides the hint without animation, unlike closeAntiFlatTireHint.
        if (mLlAntiFlatTireHint.getVisibility() == View.VISIBLE) {
            mLlAntiFlatTireHint.setVisibility(View.GONE);
        }
    }

    private void hideOriginTopHint() {
        // Clears the no-result tip on the first product's search tip and gives the list to the
        // adapter again. processTireList posts this 3 s after it attached the tip at position 0.
        if (mTireList != null && !mTireList.isEmpty()) {
            TireProductDetailBean firstBean = mTireList.get(0);
            if (firstBean != null) {
                SearchTireListResultTip resultTip = firstBean.getSearchResultTip();
                if (resultTip != null) {
                    resultTip.setOriginalTopNoResultTip(null);
                }
            }
            mTireListRecycleViewAdapter.setData(mTireList);
        }
    }

    private void hideQuestionnaireAndCustomerService() {
        // Acts only while questionnaire data exists. It clears the outer questionnaire and the
        // customer service from the adapter and the questionnaire on the product at
        // listFilterPosition.
        if (mTireQuestionnaireData != null) {
            if (mTireListRecycleViewAdapter != null) {
                mTireListRecycleViewAdapter.setOuterQuestionnaire(null);
                mTireListRecycleViewAdapter.setCustomerService(null);
            }
            if (mTireList != null && mTireList.size() > listFilterPosition) {
                TireProductDetailBean bean = mTireList.get(listFilterPosition);
                if (bean != null) {
                    bean.setTireQuestionnaire(null);
                }
            }
            if (mTireListRecycleViewAdapter != null) {
                mTireListRecycleViewAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initArguments(Intent intent) {

        // Copies the route extras into fields. It runs both at start-up and in onNewIntent, after
        // the filters are reset. A brand in the intent turns addFilter off. The "peltaVik" extra
        // is kept apart as the search size and applied later by the size resolvers.
        carType = intent.getStringExtra("carType");
        carTypeSize = intent.getStringExtra("carTypeSize");
        mSpecialPeltaVik = intent.getStringExtra("specialPeltaVik");
        mBrand = intent.getStringExtra("brand");
        if (!TextUtils.isEmpty(mBrand)) {
            addFilter = false;
        }
        mShopId = intent.getStringExtra("shopId");
        mTopSortType = intent.getStringExtra("topSortType");
        mTopSortParameter = intent.getStringExtra("topSortParameter");
        mPeltaVikForSearch = intent.getStringExtra("peltaVik");
        mTireProperty = intent.getStringExtra("tireProperty");
        mTireTagService = intent.getStringExtra("tireTagService");
        mTireRof = intent.getStringExtra("tireRof");
        mTireSeason = intent.getStringExtra("tireSeason");
        mTireLoadIndex = intent.getStringExtra("tireLoadIndex");
        mSpeedRating = intent.getStringExtra("tireSpeed");
        mPriceLow = intent.getStringExtra("tirePriceLow");
        mPriceHigh = intent.getStringExtra("tirePriceHigh");
        mTirePattern = intent.getStringExtra("tirePattern");
        mTireTopOe = intent.getStringExtra("tireTopOe");
        mTireChooseId = intent.getStringExtra("tireChooseId");
        // "tireGUID" is read as the coupon GUID. getFilterData sends it and the request carries
        // it.
        mCouponGuid = intent.getStringExtra("tireGUID");
        mSceneChannel = intent.getStringExtra("placeIdStr");
    }

    // Returns true when a car came from the intent or from the current car. With neither, the
    // add-car screen opens with request code 10002, and mPeltaVik is set only by the size extras
    // below.
    private boolean initPriviRaModel(Intent intent) {
        PriviRaDetailModel intentCarModel = (PriviRaDetailModel) intent.getSerializableExtra("car");
        mCarModel = intentCarModel;
        boolean isWithCar = false;
        if (intentCarModel != null) {
            // Intent 中带有车型
            mCarTitleName = CarTextUtils.getModelName(mCarModel);
            // A special size on the car wins over the normal size and sets the special flag.
            String specialPeltaVik = mCarModel.getSpecialPeltaVikForSingle();
            if (!TextUtils.isEmpty(specialPeltaVik)) {
                carType = CarTextUtils.getBrandAndModel(mCarModel);
                mVehicleId = mCarModel.getVehicleID();
                isSpecialPeltaVik = true;
                carTypeSize = specialPeltaVik;
                mPeltaVik = specialPeltaVik;
            } else {
                isSpecialPeltaVik = false;
                carType = CarTextUtils.getBrandAndModel(mCarModel);
                mVehicleId = mCarModel.getVehicleID();
                carTypeSize = mCarModel.getPeltaVikForSingle();
                mPeltaVik = carTypeSize;
            }
            isWithCar = true;
        } else {
            // Intent 中没有车型，使用当前车型
            mCarModel = ModelsManager.getInstance().getCurrentCar();
            // Without any car, the add-car flow opens. Its result comes back as request code
            // 10002, which onActivityResult forwards to the type chooser.
            if (null == mCarModel) {
                Bundle bundle = StringUtils.newBundleString("intoType", "tyre_layout");
                bundle.putString("brand", mBrand);
                bundle.putInt("carLevel", 2);
                bundle.putString("source", getPvUrl());
                ModelsManager.getInstance().addOrUpdateCar(this, bundle, 10002);
            } else {
                mCarTitleName = CarTextUtils.getModelName(mCarModel);
                String specialPeltaVik = mCarModel.getSpecialPeltaVikForSingle();
                if (!TextUtils.isEmpty(specialPeltaVik)) {
                    carType = CarTextUtils.getBrandAndModel(mCarModel);
                    mVehicleId = mCarModel.getVehicleID();
                    isSpecialPeltaVik = true;
                    carTypeSize = specialPeltaVik;
                    mPeltaVik = specialPeltaVik;
                } else {
                    isSpecialPeltaVik = false;
                    carType = CarTextUtils.getBrandAndModel(mCarModel);
                    mVehicleId = mCarModel.getVehicleID();
                    carTypeSize = mCarModel.getPeltaVikForSingle();
                    mPeltaVik = carTypeSize;
                }
                isWithCar = true;
            }
        }

        // Size precedence runs from lowest to highest: the car's size, then the "peltaVik" extra,
        // then the "specialPeltaVik" extra. For example, with a car size of A, peltaVik B and
        // specialPeltaVik C, the request uses C and is flagged as special.
        if (!TextUtils.isEmpty(mPeltaVikForSearch)) {
            // The search size replaces the car's size but keeps the car's special flag.
            mPeltaVik = mPeltaVikForSearch;
            carTypeSize = mPeltaVik;
        }

        // Only the explicit special-size extra forces isSpecialPeltaVik to true. A plain
        // "peltaVik" extra leaves the flag as the car set it.
        if (!CarTextUtils.isEmptyOrNull(mSpecialPeltaVik)) {
            isSpecialPeltaVik = true;
            mPeltaVik = mSpecialPeltaVik;
            carTypeSize = mPeltaVik;
        }

        return isWithCar;
    }

    private void initData() {
        // Start-up order: tracking params, title, filter items, banners, size match, guide route,
        // and then the scene listener. The filter answer is what loads the list.
        mTireSensorParams = new TireSensorParams();
        initTireTitle();
        getFilterData();
        getTireListBanners();
        getIsAdaptation();
        getGuideRouter();
        initSceneListener();
    }

    private void initBrandGridViewStatus() {
        // Marks the loaded brands named in mBrand as selected. When mBrand is set, this also
        // replaces mSelectedBrandList through getBrandList.
        List<String> brandList = getBrandList();
        if (null != mTireBrandList) {
            for (TireListBrandBean bean : mTireBrandList) {
                String brandName = bean.getBrandName();
                if (null != brandList) {
                    for (String name : brandList) {
                        if (brandName.equals(name)) {
                            bean.setSelected(true);
                        }
                    }
                }
            }
        }
    }

    private void initBrandsItemClickListener() {
        // Toggles a brand in the drawer and shows or drops its pattern group. The position indexes
        // mTireBrandList directly, which also holds for the short grid because it shows the first
        // brands.
        mGvBrands.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
                if (null != mTireBrandList && !mTireBrandList.isEmpty()) {
                    TireListBrandBean bean = mTireBrandList.get(position);
                    if (null != bean) {
                        bean.setSelected(!bean.isSelected());
                        String brandName = bean.getBrandName();
                        if (!TextUtils.isEmpty(brandName)) {
                            if (mSelectedBrandList.contains(brandName)) {
                                mSelectedBrandList.remove(brandName);
                                processTireBrandClickedTexture(false, brandName);
                            } else {
                                mSelectedBrandList.add(brandName);
                                processTireBrandClickedTexture(true, brandName);
                            }
                        }
                        mBrandGridAdapter.notifyDataSetChanged();
                    }

                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void initDefaultBrandStatus() {
        // Applies an intent brand once the brand list is known, but only if at least one of its
        // names is in that list. A selected brand past the ninth place (index above 8) sets
        // isBrandGridExpand false so the full grid shows it. Each name then gets its pattern
        // group.
        if (!TextUtils.isEmpty(mBrand) && belongsBrands(mBrand)) {
            String[] split = mBrand.split(",");
            if (mSelectedBrandList != null) {
                mSelectedBrandList.clear();
                mSelectedBrandList.addAll(Arrays.asList(split));
                if (!mSelectedBrandList.isEmpty()) {
                    if (mTireBrandList != null && !mTireBrandList.isEmpty()) {
                        for (int i = 0; i < mSelectedBrandList.size(); i++) {
                            String brand = mSelectedBrandList.get(i);
                            for (int sizeBrand = 0; sizeBrand < mTireBrandList.size(); sizeBrand++) {
                                TireListBrandBean bean = mTireBrandList.get(sizeBrand);
                                if (sizeBrand > 8) {
                                    if (bean != null) {
                                        if (TextUtils.equals(brand, bean.getBrandName())) {
                                            isBrandGridExpand = false;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            for (String brandName : split) {
                processTireBrandClickedTexture(true, brandName);
            }
        }
    }

    private void initDrawerLayoutListener() {
        // Opening the drawer rebuilds every grid adapter from the current data and selections.
        // Closing it resumes the scene flow.
        this.mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            @SensorsDataInstrumented
            public void onDrawerOpened(View drawerView) {
                TireUI.this.isDrawerShow = true;
                // mCurrentPage 2 makes the back key close the drawer.
                TireUI.this.mCurrentPage = 2;
                TireUI.this.initTireTagServiceService();
                TireUI.this.initTirePriceRange();
                TireUI.this.changeBrandGridStatus();
                TireUI.this.changeSpeedLevelGridStatus();
                TireUI.this.changeTirePropertyGridStatus();
                TireUI.this.changeTireSeasonGridStatus();
                TireUI.this.changeTireRofGridStatus();
                TireUI.this.changeLoadIndexGridStatus();
                SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView);
            }

            @Override
            @SensorsDataInstrumented
            public void onDrawerClosed(View drawerView) {
                TireUI.this.isDrawerShow = false;
                TireUI.this.mCurrentPage = 0;
                TireUI.this.showSceneAction();
                SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    private void initListener() {
        // Wires all clicks to onClick, then the pull-to-refresh, list, drawer and grid listeners.
        this.mIvSpeedLevelArrow.setOnClickListener(this);
        this.mIvTextureLevelArrow.setOnClickListener(this);
        this.mIvTireSeasonArrow.setOnClickListener(this);
        this.mIvTireRofArrow.setOnClickListener(this);
        this.mIvBrandArrow.setOnClickListener(this);
        this.mIvIncludeInstall.setOnClickListener(this);
        this.mBtnReChoose.setOnClickListener(this);
        this.mLlTireFiltrate.setOnClickListener(this);
        this.mIvTireLoadIndexArrow.setOnClickListener(this);
        this.mTvResetCondition.setOnClickListener(this);
        this.mTvConfirmCondition.setOnClickListener(this);
        this.mLlOriginalTire.setOnClickListener(this);
        this.llComprehensiveTopFilter.setOnClickListener(this);
        this.llPriceTopFilter.setOnClickListener(this);
        this.llSalesFilter.setOnClickListener(this);
        this.mRlUnmatchedTire.setOnClickListener(this);
        this.mRecyclerViewPullRefreshLayout.setRefreshListener(new RecyclerViewPullRefreshLayout.RefreshListener() {
            @Override
            public void onPull(int distance) {
                // Pulling down brings back the install image under the banner rule and expands the
                // top bar once.
                if (distance > 0) {
                    if (TireUI.this.mIvIncludeInstall.getVisibility() == View.GONE && !TireUI.this.isTirePK && TextUtils.isEmpty(TireUI.this.vehicleBanner) && !CarTextUtils.isEmptyOrNull(TireUI.this.mBannerUrl)) {
                        TireUI.this.mIvIncludeInstall.setVisibility(View.VISIBLE);
                    }
                    if (TireUI.this.showValueAnimator != null && !TireUI.this.isShowedAnimated) {
                        TireUI.this.showValueAnimator.start();
                        TireUI.this.isShowedAnimated = true;
                    }
                }
            }

            @Override
            public void onRefresh() {
                // A refresh is ignored in compare mode. Otherwise it reports exposure, blocks
                // paging through mOnRefreshStarted until the answer arrives, and reloads page 1.
                if (TireUI.this.isTirePK) {
                    TireUI.this.stopRefresh();
                    return;
                }
                TireUI.this.mOnRefreshStarted = true;
                TireUI.this.exposeTimeTrackBinder.shenceTireList(TireUI.this.mTireSensorParams, 0, false);
                TireUI.this.resetRequestData();
            }
        });
        this.llTirePk.setOnClickListener(this);
        initRecyclerViewScrollListener();
        initRecyclerViewItemClickListener();
        initRecycleViewAdapterListener();
        initDrawerLayoutListener();
        initTagServiceListener();
        initPriceRangeListener();
        initTireLoadIndexListener();
        initBrandsItemClickListener();
        initTextureLevelItemClickListener();
        initSpeedLevelItemClickListener();
        initSnowTireListener();
        initTireRofListener();
    }

    private void initPriceRangeListener() {
        this.mGvPriceRange.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Price ranges act like radio buttons that can be turned off. Tapping one toggles
                // it, clears the others and writes its bounds into the boxes. The box watchers
                // from initView then mark whichever range matches both boxes.
                if (TireUI.this.mPriceRangeList != null && !TireUI.this.mPriceRangeList.isEmpty()) {
                    for (int i2 = 0; i2 < TireUI.this.mPriceRangeList.size(); i2++) {
                        PriceRangeBean item = TireUI.this.mPriceRangeList.get(i2);
                        if (item != null) {
                            if (i2 == position) {
                                item.setSelected(!item.isSelected());
                                if (item.isSelected()) {
                                    TireUI.this.mEtPriceLow.setText(CarTextUtils.emptyIfBlank(item.getMinPrice()));
                                    TireUI.this.mEtPriceHigh.setText(CarTextUtils.emptyIfBlank(item.getMaxPrice()));
                                } else {
                                    TireUI.this.mEtPriceLow.setText("");
                                    TireUI.this.mEtPriceHigh.setText("");
                                }
                            } else {
                                item.setSelected(false);
                            }
                        }
                    }
                    if (TireUI.this.mTirePriceRangeAdapter != null) {
                        TireUI.this.mTirePriceRangeAdapter.notifyDataSetChanged();
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void initRecycleViewAdapterListener() {
        TireListAdapter tireListAdapter = this.mTireListRecycleViewAdapter;
        if (tireListAdapter != null) {
            tireListAdapter.setLoadingListener(new TireListAdapter.LoadingListener() {
                @Override
                public void onLoadingChanged(boolean isLoading) {
                    // After the first scroll, the adapter's loading state is copied into
                    // mRecyclerViewReachTop. Reaching the top also brings back the install image
                    // under the banner rule.
                    if (TireUI.this.mOnScrollStateChanged) {
                        TireUI.this.mRecyclerViewReachTop = isLoading;
                        if (TireUI.this.mRecyclerViewReachTop) {
                            if (TireUI.this.mIvIncludeInstall.getVisibility() == View.GONE && !TireUI.this.isTirePK && TextUtils.isEmpty(TireUI.this.vehicleBanner) && !CarTextUtils.isEmptyOrNull(TireUI.this.mBannerUrl)) {
                                TireUI.this.mIvIncludeInstall.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        }
    }

    private void initRecyclerViewItemClickListener() {
        // Routes the adapter events: product taps go to the compare pick or the detail screen,
        // link and lumbar taps to online service, tag taps to the free-install dialog, filter taps
        // to onItemBottomFilterClick, and questionnaire events to the presenter.
        TireListAdapter tireListAdapter = this.mTireListRecycleViewAdapter;
        if (tireListAdapter != null) {
            tireListAdapter.setItemListener(new TireListAdapter.ItemClickListener() {
                @Override
                public void onItemSelected(TireProductDetailBean tireInfo, int position, View view, boolean selected) {
                    if (tireInfo != null) {
                        if (TireUI.this.isTirePK) {
                            TireUI.this.clickTireListItemPK(tireInfo, position);
                        } else {
                            // The adapter's selected flag is passed as isRecommend, and isShowRank
                            // is always false here.
                            TireUI.this.clickTireListItem(tireInfo, position, view, selected, false);
                        }
                    } else if (position == 0 && !TextUtils.isEmpty(TireUI.this.mServiceInfoUrl)) {
                        // the top item without a product is the free-install hint
                        TrackUtil.reportBannerContentClick("", "tire_listing_top", TireUI.this.vehicleBanner, TireUI.this.mServiceInfoUrl, position);
                        TireUI.this.processClickFreeInstallHint();
                    }
                }

                @Override
                public void onItemLinkClick(String phone) {
                    TrackUtil.reportClickConsultingService("/tire", "底部客服", phone, "", "", TireUI.this.mCarModel);
                    TireUI.this.processOnlineService(phone);
                }

                @Override
                public void onItemTagClick(String pId) {
                    FreeInstallDialogProvider interfaceWelfareProvider = ServiceLoaderUtil.loadService(FreeInstallDialogProvider.class);
                    if (interfaceWelfareProvider != null) {
                        TireUI tirChooseUI = TireUI.this;
                        // The dialog is kept in a field so canShowSceneDialog can see it, and its
                        // dismiss resumes the scene flow.
                        tirChooseUI.mTireFreeInstallDialog = interfaceWelfareProvider.createFreeInstallDialog(tirChooseUI, pId);
                        if (TireUI.this.mTireFreeInstallDialog != null) {
                            TireUI.this.mTireFreeInstallDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    TireUI.this.showSceneAction();
                                }
                            });
                            TireUI.this.mTireFreeInstallDialog.show();
                        }
                    }
                }
            });
            this.mTireListRecycleViewAdapter.setFilterListener(new TireListAdapter.FilterListener() {
                @Override
                public void onFilterReset(String phone) {
                    TrackUtil.reportClickConsultingService("/tire", "客服腰封", phone, "", "", TireUI.this.mCarModel);
                    TireUI.this.processOnlineService(phone);
                }

                @Override
                public void onFilterSelected(String url, int position, int size) {
                    // Argument order matters: url becomes the sort parameter, position becomes the
                    // page type, and size becomes the reported index.
                    TireUI.this.onItemBottomFilterClick(url, position, size);
                }
            });
            this.mTireListRecycleViewAdapter.setQuestionnaireListener(new TireListAdapter.QuestionnaireListener() {
                @Override
                public void onScoreSelected(int position) {
                    // A score pick only redraws its row.
                    TireUI.this.mTireListRecycleViewAdapter.notifyItemChanged(position);
                }

                @Override
                public void onQuestionSubmitted(TireQuestionReg tireQuestionReg) {
                    TireUI.this.presenter.submitTireQuestionnaire(tireQuestionReg);
                }
            });
        }
    }

    private void initRecyclerViewScrollListener() {
        this.mRecyclerViewTire.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last visible row, updated in onScrolled and read when scrolling stops.
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                TireUI.this.mOnScrollStateChanged = true;
                // State 1 is dragging. When mItemExpandStatusChanged is set, products that are
                // selected and expanded are unselected once, and the bar tip is hidden.
                if (1 == newState) {
                    if (!(TireUI.this.mTireList == null || !TireUI.this.mItemExpandStatusChanged)) {
                        boolean expandItemCollapsed = false;
                        for (int i2 = 0; i2 < TireUI.this.mTireList.size(); i2++) {
                            TireProductDetailBean productTireData = TireUI.this.mTireList.get(i2);
                            if (productTireData.isSelected() && productTireData.isExpanded()) {
                                productTireData.setSelected(false);
                                expandItemCollapsed = true;
                            }
                        }
                        TireUI.this.mItemExpandStatusChanged = false;
                        if (expandItemCollapsed && TireUI.this.mTireListRecycleViewAdapter != null) {
                            TireUI.this.mTireListRecycleViewAdapter.notifyDataSetChanged();
                        }
                    }
                    TireUI.this.mLowPointRemindView.hideBarTip();
                }
                // load the next page once scrolling stops on the last item
                if (!(TireUI.this.mTireListRecycleViewAdapter == null || newState != 0 || this.lastVisiblePosition + 1 != TireUI.this.mTireListRecycleViewAdapter.getItemCount() || TireUI.this.mTireListRecycleViewAdapter.getItemCount() <= 2)) {
                    int productSize = TireUI.this.mTireList == null ? 0 : TireUI.this.mTireList.size();
                    if (!(TireUI.this.mNoMoreTireData || TireUI.this.mOnRefreshStarted || productSize <= 0)) {
                        TireUI.this.getTireData();
                    }
                }
                // The top is reached when the first child sits at y 0 and is the first fully
                // visible item.
                if (!TireUI.this.isTirePK && TireUI.this.mRecyclerViewTire.getLayoutManager() != null) {
                    int itemPosition = ((LinearLayoutManager) TireUI.this.mRecyclerViewTire.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (TireUI.this.mRecyclerViewTire.getChildCount() > 0 && TireUI.this.mRecyclerViewTire.getChildAt(0).getY() == 0.0f && itemPosition == 0) {
                        TireUI.this.mRecyclerViewReachTop = true;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // In compare mode with a vehicle banner, scrolling does not change the header.
                if (TireUI.this.isTirePK && !TextUtils.isEmpty(TireUI.this.vehicleBanner)) {
                    return;
                }
                if (dy != 0) {
                    this.lastVisiblePosition = TireUI.this.mLayoutManager.findLastVisibleItemPosition();
                    // At the very top, an upward scroll with the install image hidden returns
                    // before the animators run. Otherwise the image may be shown under the banner
                    // rule.
                    if (!TireUI.this.mRecyclerViewTire.canScrollVertically(-1)) {
                        if (TireUI.this.mIvIncludeInstall.getVisibility() != View.GONE || dy >= 0) {
                            if (!(TireUI.this.isTirePK || recyclerView.getScrollState() == 1 || !TextUtils.isEmpty(TireUI.this.vehicleBanner) || CarTextUtils.isEmptyOrNull(TireUI.this.mBannerUrl))) {
                                TireUI.this.mIvIncludeInstall.setVisibility(View.VISIBLE);
                            }
                        } else {
                            return;
                        }
                    }
                    // Outside a drag, moving content down (dy > 0) collapses the top bar and
                    // moving it up expands it, each at most once until the other ends.
                    if (recyclerView.getScrollState() != 1) {
                        if (dy > 0) {
                            if (TireUI.this.hideValueAnimator != null && !TireUI.this.isHideAnimated) {
                                TireUI.this.hideValueAnimator.start();
                                TireUI.this.isHideAnimated = true;
                            }
                        } else if (TireUI.this.showValueAnimator != null && !TireUI.this.isShowedAnimated) {
                            TireUI.this.showValueAnimator.start();
                            TireUI.this.isShowedAnimated = true;
                        }
                    }
                }
            }
        });
    }

    private void initRouterFilter() {
        // Turns the intent filter values into selections and chips, using the type codes found
        // throughout: 5 tag service, 1 brand, 25 pattern, 2 ROF, 3 season, 8 load index, 9 speed,
        // 4 property, 22 choose id, 7 price. Afterwards each drawer group shows only its first
        // items when nothing of it was passed, and all items otherwise.
        getSelectedFilterTag(this.mTireTagService, this.mTireFilterTagList, 5);
        getSelectedFilterTag(this.mBrand, this.mSelectedBrandList, this.mTireFilterTagList, 1);
        getSelectedFilterTag(this.mTirePattern, this.mTireFilterTagList, 25);
        getSelectedFilterTag(this.mTireRof, this.mSelectedTireRofList, this.mTireFilterTagList, 2);
        getSelectedFilterTag(this.mTireSeason, this.mSelectedTireSeasonList, this.mTireFilterTagList, 3);
        getSelectedFilterTag(this.mTireLoadIndex, this.mSelectedTireLoadIndexList, this.mTireFilterTagList, 8);
        getSelectedFilterTag(this.mSpeedRating, this.mSelectedSpeedList, this.mTireFilterTagList, 9);
        getSelectedFilterTag(this.mTireProperty, this.mSelectedTirePropertyList, this.mTireFilterTagList, 4);
        TireFilterHelper.parseChooseIds(this.mTireChooseId, this.mChooseTypeList, 22);
        String tirePrice = (TextUtils.isEmpty(this.mPriceLow) ? "不限" : this.mPriceLow) + "-" + (TextUtils.isEmpty(this.mPriceHigh) ? "不限" : this.mPriceHigh);
        if (!TextUtils.equals(tirePrice, "不限-不限")) {
            this.mTireFilterTagList.add(new TireFilterTagEntity(7, tirePrice));
        }
        this.isBrandGridExpand = CarTextUtils.isEmptyOrNull(this.mBrand);
        this.isSpeedLevelGridExpand = CarTextUtils.isEmptyOrNull(this.mSpeedRating);
        this.isTirePropertyGridExpand = CarTextUtils.isEmptyOrNull(this.mTireProperty);
        this.isTireSeasonGridExpand = CarTextUtils.isEmptyOrNull(this.mTireSeason);
        this.isTireRofGridExpand = CarTextUtils.isEmptyOrNull(this.mTireRof);
        this.isTireLoadIndexExpand = CarTextUtils.isEmptyOrNull(this.mTireLoadIndex);
    }

    private void initSceneListener() {
        // Each scene callback checks canShowSceneDialog before acting, except onSchemeResult.
        SceneMarketingManager sceneMarketingManager = this.mSceneMarketingManager;
        if (sceneMarketingManager != null) {
            sceneMarketingManager.setOnRequestSchemeListener(new RequestSchemeListener() {
                @Override
                public void onProductEnter() {
                    if (TireUI.this.canShowSceneDialog()) {
                        TireUI.this.mSceneMarketingManager.resolveProductEnterAction();
                    }
                }

                @Override
                public void onProductStay() {
                    if (TireUI.this.canShowSceneDialog()) {
                        TireUI.this.mSceneMarketingManager.showProductStayAction();
                    }
                }

                @Override
                public void onSchemeResult(String message) {
                    // An empty message is ignored. Otherwise the message is kept as the coupon
                    // GUID and the filter data is fetched again with changePeltaVik set.
                    if (!CarTextUtils.isEmptyOrNull(message)) {
                        TireUI.this.mCouponGuid = message;
                        TireUI.this.changePeltaVik = true;
                        TireUI.this.getFilterData();
                    }
                }

                @Override
                public boolean onProductLeave() {
                    if (TireUI.this.canShowSceneDialog()) {
                        // Answers the manager only when no other overlay is open; otherwise it
                        // returns false.
                        return TireUI.this.mSceneMarketingManager.isShowing();
                    }
                    return false;
                }

                @Override
                public void onSceneClear() {
                    if (TireUI.this.canShowSceneDialog()) {
                        TireUI.this.mSceneMarketingManager.dismiss();
                    }
                }

                @Override
                public void onSceneRemoveRequested() {
                    if (TireUI.this.canShowSceneDialog()) {
                        TireUI.this.mSceneMarketingManager.release();
                    }
                }
            });
        }
    }

    /**
     * 轮胎季节的点击监听事件
     */
    private void initSnowTireListener() {
        // Toggles a season. The selection list holds season strings, so an empty season text
        // changes only the flag.
        mGvTireSeason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mTireSeasons != null && !mTireSeasons.isEmpty()) {
                    TireSeasonEntity choosedEntity = mTireSeasons.get(position);
                    if (choosedEntity != null) {
                        boolean selected = choosedEntity.isSelected();
                        choosedEntity.setSelected(!selected);
                        String season = choosedEntity.getSeason();
                        if (!TextUtils.isEmpty(season)) {
                            if (mSelectedTireSeasonList.contains(season)) {
                                mSelectedTireSeasonList.remove(season);
                            } else {
                                mSelectedTireSeasonList.add(season);
                            }
                        }
                        if (mTireSeasonAdapter != null) {
                            mTireSeasonAdapter.notifyDataSetChanged();
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * 轮胎速度等级的点击监听事件
     */
    private void initSpeedLevelItemClickListener() {
        // Toggles a speed level. The selection list holds the level strings.
        mGvSpeedLevel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSpeedLevelEntityList != null && !mSpeedLevelEntityList.isEmpty()) {
                    SpeedLevelEntity entity = mSpeedLevelEntityList.get(position);
                    if (entity != null) {
                        boolean isSelesed = entity.isSelected();
                        entity.setSelected(!isSelesed);
                        String level = entity.getLevel();
                        if (!TextUtils.isEmpty(level)) {
                            if (mSelectedSpeedList.contains(level)) {
                                mSelectedSpeedList.remove(level);
                            } else {
                                mSelectedSpeedList.add(level);
                            }
                        }
                        if (mSpeedLevelAdapter != null) {
                            mSpeedLevelAdapter.notifyDataSetChanged();
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * TagService的点击监听事件
     */
    private void initTagServiceListener() {
        // Adds or removes the bean object itself, so list membership depends on TireTagServiceBean
        // equality.
        mGvTagService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mTireTagServiceList != null && !mTireTagServiceList.isEmpty()) {
                    TireTagServiceBean serviceBean = mTireTagServiceList.get(position);
                    if (serviceBean != null) {
                        boolean isSelected = serviceBean.isSelected();
                        serviceBean.setSelected(!isSelected);
                        if (mSelectedTireTagList.contains(serviceBean)) {
                            mSelectedTireTagList.remove(serviceBean);
                        } else {
                            mSelectedTireTagList.add(serviceBean);
                        }
                        mTireTagServiceAdapter.notifyDataSetChanged();
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void initTextColor() {
        // Must run before initView, which colours the pin button red when tireTopOe is positive.
        Resources resources = getResources();
        redColor = resources.getColor(R.color.colorFF270A);
        originalColor = resources.getColor(R.color.color050912);
    }

    /**
     * 轮胎特性的点击监听事件
     */
    private void initTextureLevelItemClickListener() {
        // Toggles a property. The selection list holds property strings.
        mGvTireProperties.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mTirePropertyList != null && !mTirePropertyList.isEmpty()) {
                    TirePropertyEntity propertyEntity = mTirePropertyList.get(position);
                    if (propertyEntity != null) {
                        boolean selected = propertyEntity.isSelected();
                        propertyEntity.setSelected(!selected);
                        String property = propertyEntity.getProperty();
                        if (!TextUtils.isEmpty(property)) {
                            if (mSelectedTirePropertyList.contains(property)) {
                                mSelectedTirePropertyList.remove(property);
                            } else {
                                mSelectedTirePropertyList.add(property);
                            }
                        }
                        if (mTirePropertyAdapter != null) {
                            mTirePropertyAdapter.notifyDataSetChanged();
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void initTireLoadIndexListener() {
        // Toggles a load index. The selection list holds the index strings.
        mGvLoadIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mTireLoadIndexList != null && !mTireLoadIndexList.isEmpty()) {
                    LoadIndexEntity propertyEntity = mTireLoadIndexList.get(position);
                    if (propertyEntity != null) {
                        boolean selected = propertyEntity.isSelected();
                        propertyEntity.setSelected(!selected);
                        String property = propertyEntity.getLoadIndex();
                        if (!TextUtils.isEmpty(property)) {
                            if (mSelectedTireLoadIndexList.contains(property)) {
                                mSelectedTireLoadIndexList.remove(property);
                            } else {
                                mSelectedTireLoadIndexList.add(property);
                            }
                        }
                        if (mTireLoadIndexAdapter != null) {
                            mTireLoadIndexAdapter.notifyDataSetChanged();
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * 初始化轮胎价格区间
     */
    private void initTirePriceRange() {
        // A null range list removes the grid's adapter.
        if (mPriceRangeList != null) {
            mTirePriceRangeAdapter = new TirePriceRangeAdapter(this, mPriceRangeList);
            mGvPriceRange.setAdapter(mTirePriceRangeAdapter);
            mTirePriceRangeAdapter.notifyDataSetChanged();
        } else {
            mGvPriceRange.setAdapter(null);
        }
    }

    /**
     * 轮胎防爆(ROF)的点击监听事件
     */
    private void initTireRofListener() {
        // Toggles a ROF entry. The selection list holds ROF strings.
        mGvTireRof.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mTireRofList != null && !mTireRofList.isEmpty()) {
                    TireRofEntity rofEntity = mTireRofList.get(position);
                    if (rofEntity != null) {
                        boolean selected = rofEntity.isSelected();
                        rofEntity.setSelected(!selected);
                        String rof = rofEntity.getRof();
                        if (!TextUtils.isEmpty(rof)) {
                            if (mSelectedTireRofList.contains(rof)) {
                                mSelectedTireRofList.remove(rof);
                            } else {
                                mSelectedTireRofList.add(rof);
                            }
                        }
                        if (mTireRofAdapter != null) {
                            mTireRofAdapter.notifyDataSetChanged();
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * 初始化轮胎规格
     */
    private void initPeltaVik() {
        // 1、首先获取车辆车型轮胎规格大小并判断是不是特殊车型轮胎规格
        if (mCarModel != null) {
            // Step one also refreshes mCarTitleName, which initTireTitle relies on.
            mCarTitleName = CarTextUtils.getModelName(mCarModel);
            String specialPeltaVik = mCarModel.getSpecialPeltaVikForSingle();
            if (!TextUtils.isEmpty(specialPeltaVik)) {
                isSpecialPeltaVik = true;
                mPeltaVik = specialPeltaVik;
                carTypeSize = mPeltaVik;
            } else {
                isSpecialPeltaVik = false;
                String peltaVik = mCarModel.getPeltaVikForSingle();
                // A car without a normal size falls back to carTypeSize when one is set.
                if (!TextUtils.isEmpty(peltaVik)) {
                    mPeltaVik = peltaVik;
                    carTypeSize = mPeltaVik;
                } else if (!TextUtils.isEmpty(carTypeSize)) {
                    mPeltaVik = carTypeSize;
                }
            }
        }

        // 2、搜索用的轮胎规格和指定的特殊轮胎规格优先
        if (!TextUtils.isEmpty(mPeltaVikForSearch)) {
            mPeltaVik = mPeltaVikForSearch;
            carTypeSize = mPeltaVik;
        }
        if (!CarTextUtils.isEmptyOrNull(mSpecialPeltaVik)) {
            mPeltaVik = mSpecialPeltaVik;
            carTypeSize = mPeltaVik;
            isSpecialPeltaVik = true;
        }
        // In PK mode the title bar is not touched, but mPeltaVik and carTypeSize are still
        // resolved.
        if (!isTirePK) {
            titleBar.setTitleBarCenterView(mCarTitleName + " " + mPeltaVik);
        }
    }

    /**
     * 初始化TagService的标签
     */
    private void initTireTagServiceService() {
        // A null service list keeps the previous adapter.
        if (mTireTagServiceList != null) {
            mTireTagServiceAdapter = new TireTagServiceAdapter(this, mTireTagServiceList);
            mGvTagService.setAdapter(mTireTagServiceAdapter);
            mTireTagServiceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置当前页面的标题
     */
    private void initTireTitle() {
        // 1、首先获取车辆车型轮胎规格大小并判断是不是特殊车型轮胎规格
        if (mCarModel != null) {
            // Same size order as initPeltaVik: the car's special or normal size, then the search
            // size, then the special extra.
            String specialPeltaVik = mCarModel.getSpecialPeltaVikForSingle();
            if (!TextUtils.isEmpty(specialPeltaVik)) {
                isSpecialPeltaVik = true;
                mPeltaVik = specialPeltaVik;
                carTypeSize = mPeltaVik;
            } else {
                isSpecialPeltaVik = false;
                String peltaVik = mCarModel.getPeltaVikForSingle();
                if (!TextUtils.isEmpty(peltaVik)) {
                    mPeltaVik = peltaVik;
                    carTypeSize = mPeltaVik;
                } else if (!TextUtils.isEmpty(carTypeSize)) {
                    mPeltaVik = carTypeSize;
                }
            }
        }

        // 2、搜索用的轮胎规格和指定的特殊轮胎规格优先
        if (!CarTextUtils.isEmptyOrNull(mPeltaVikForSearch)) {
            mPeltaVik = mPeltaVikForSearch;
            carTypeSize = mPeltaVik;
        }
        if (!CarTextUtils.isEmptyOrNull(mSpecialPeltaVik)) {
            mPeltaVik = mSpecialPeltaVik;
            carTypeSize = mPeltaVik;
            isSpecialPeltaVik = true;
        }

        // Unlike initPeltaVik, this sets the title even when isTirePK is true. mCarTitleName is
        // not assigned in this method; it holds whatever initPeltaVik last set.
        titleBar.setTitleBarCenterView(mCarTitleName + " " + mPeltaVik);
    }

    // Builds the animators in a later message posted on the given view, so llTop has been laid out
    // and measured by then. A null view builds nothing.
    private void initTopLayoutAnimator(View mSelectTopOrderItemView) {
        if (mSelectTopOrderItemView == null) return;
        mSelectTopOrderItemView.post(() -> createTopLayoutAnimators());
    }

    @SuppressLint("ResourceType")
    private void initView() {
        // Binds the views and sets up the list, the price boxes, the PK and guide buttons and the
        // quick-filter callbacks. setUpData calls it after the car is known.
        mListViewTexture = (ScrollListView) findViewById(R.id.lv_activity_tire_list_tire_texture);
        llTop = (LinearLayout) findViewById(R.id.ll_top);
        mIvIncludeInstall = (ImageView) findViewById(R.id.iv_tire_list_show_include_install);
        mRlUnmatchedTire = (RelativeLayout) findViewById(R.id.ll_fragment_tire_info_unmatch);
        mRlUnmatchedTire.setVisibility(View.GONE);
        mTvUnmatched = (TextView) findViewById(R.id.tv_fragment_tire_info_unmatch_hint);
        // The first title uses carTypeSize; later updates use mPeltaVik.
        titleBar.setTitleBarCenterView(mCarTitleName + " " + carTypeSize);
        titleBar.getTitleBarCenterView().getPaint().setFakeBoldText(true);
        titleBar.setTitleBarRightView(R.string.icon_change, true);
        titleBar.getTitleBarRightView().setTextColor(getResources().getColor(R.color.gray66));
        titleBar.getTitleBarBottomLine().setVisibility(View.GONE);
        mEtPriceLow = (EditText) findViewById(R.id.et_activity_tire_list_price_low);
        mEtPriceHigh = (EditText) findViewById(R.id.et_activity_tire_list_price_high);
        // Both price boxes mark the range whose min and max equal the two texts exactly, so typing
        // a matching pair selects that range.
        mEtPriceLow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mPriceRangeList != null && !mPriceRangeList.isEmpty()) {
                    for (int i = 0; i < mPriceRangeList.size(); i++) {
                        PriceRangeBean item = mPriceRangeList.get(i);
                        if (item != null) {
                            if (TextUtils.equals(mEtPriceLow.getText().toString(), item.getMinPrice())
                                    && TextUtils.equals(mEtPriceHigh.getText().toString(), item.getMaxPrice())) {
                                item.setSelected(true);
                            } else {
                                item.setSelected(false);
                            }
                        }
                    }
                    if (mTirePriceRangeAdapter != null) {
                        mTirePriceRangeAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        mEtPriceHigh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mPriceRangeList != null && !mPriceRangeList.isEmpty()) {
                    for (int i = 0; i < mPriceRangeList.size(); i++) {
                        PriceRangeBean item = mPriceRangeList.get(i);
                        if (item != null) {
                            if (TextUtils.equals(mEtPriceLow.getText().toString(), item.getMinPrice())
                                    && TextUtils.equals(mEtPriceHigh.getText().toString(), item.getMaxPrice())) {
                                item.setSelected(true);
                            } else {
                                item.setSelected(false);
                            }
                        }
                    }
                    if (mTirePriceRangeAdapter != null) {
                        mTirePriceRangeAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        mLlTireTextureRoot = (LinearLayout) findViewById(R.id.ll_tire_texture_root);
        mLlAntiFlatTireHint = (LinearLayout) findViewById(R.id.ll_activity_tire_list_anti_flat_tire_hint);
        if (mLlAntiFlatTireHint != null) {
            mLlAntiFlatTireHint.setVisibility(View.GONE);
        }
        tvTitleHint = (TextView) findViewById(R.id.tv_title_hint);
        mTagFlowFilter = (TagFlowLayout) findViewById(R.id.tag_fl_filter);
        mSlTireListNoMatch = (ScrollView) findViewById(R.id.sl_tire_list_no_match);
        mBtnReChoose = (Button) findViewById(R.id.btn_activity_tire_list_rechoose);
        tv_rechoose_hint = (TextView) findViewById(R.id.tv_rechoose_hint);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_activity_tire_list);
        if (mDrawerLayout != null) {
            // Lock mode 0 is LOCK_MODE_UNLOCKED.
            mDrawerLayout.setDrawerLockMode(0);
        }
        mIvBrandArrow = (ImageView) findViewById(R.id.iv_activity_tire_list_brands_expand);
        mIvSpeedLevelArrow = (ImageView) findViewById(R.id.iv_activity_tire_list_speed_level_expand);
        mIvTextureLevelArrow = (ImageView) findViewById(R.id.iv_activity_tire_list_speed_texture_expand);
        mIvTireSeasonArrow = (ImageView) findViewById(R.id.iv_activity_tire_list_season_expand);
        mIvTireRofArrow = (ImageView) findViewById(R.id.iv_activity_tire_list_rof_expand);
        mIvTireLoadIndexArrow = (ImageView) findViewById(R.id.iv_tire_load_index_expand);
        mLlDrawerContent = (LinearLayout) findViewById(R.id.ll_activity_tire_list_drawer);
        mLlTireFiltrate = (LinearLayout) findViewById(R.id.ll_activity_tire_filtrate);
        mTvTireFiltrate = (TextView) findViewById(R.id.tv_activity_tire_filtrate);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_unfilter);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mTvTireFiltrate.setCompoundDrawables(null, null, drawable, null);
        mGvBrands = (ScrollGridView) findViewById(R.id.gv_activity_tire_list_brands);
        mGvTagService = (ScrollGridView) findViewById(R.id.gv_promotion);
        mGvPriceRange = (ScrollGridView) findViewById(R.id.gv_price_range);
        mGvSpeedLevel = (ScrollGridView) findViewById(R.id.gv_activity_tire_list_speed_level);
        mGvTireProperties = (ScrollGridView) findViewById(R.id.gv_tire_properties);
        mGvTireSeason = (ScrollGridView) findViewById(R.id.tire_season);
        mGvTireRof = (ScrollGridView) findViewById(R.id.tire_rof);
        mGvLoadIndex = (ScrollGridView) findViewById(R.id.gv_tire_load_index);

        llTagService = (LinearLayout) findViewById(R.id.ll_tag_service);
        llBrand = (LinearLayout) findViewById(R.id.ll_brand);
        llRof = (LinearLayout) findViewById(R.id.ll_rof);
        llSeason = (LinearLayout) findViewById(R.id.ll_season);
        llLoadIndex = (LinearLayout) findViewById(R.id.ll_load_index);
        llSpeedLevel = (LinearLayout) findViewById(R.id.ll_speed_level);
        llProperty = (LinearLayout) findViewById(R.id.ll_property);

        mTvResetCondition = (TextView) findViewById(R.id.tv_activity_tire_list_reset_condition);
        mTvConfirmCondition = (TextView) findViewById(R.id.tv_activity_tire_list_confirm_condition);
        mLlOriginalTire = (LinearLayout) findViewById(R.id.ll_activity_tire_list_top_fix);
        mTvTopFix = (TextView) findViewById(R.id.tv_activity_tire_list_top_fix);
        // A tireTopOe extra above 0 starts with pinning on.
        if (CarTextUtils.parseIntegerSafe(mTireTopOe) > 0) {
            isOriginalEquipFixedTop = true;
            mTvTopFix.setTextColor(redColor);
            mTvTopFix.getPaint().setFakeBoldText(true);
        }
        llComprehensiveTopFilter = (LinearLayout) findViewById(R.id.ll_comprehensive_top_filter);
        tvComprehensiveTopFilter = (TextView) findViewById(R.id.tv_comprehensive_top_filter);
        tvComprehensiveTopFilter.setTextColor(redColor);
        tvComprehensiveTopFilter.getPaint().setFakeBoldText(true);
        llPriceTopFilter = (LinearLayout) findViewById(R.id.ll_price_top_filter);
        tvPriceTopFilter = (TextView) findViewById(R.id.tv_price_top_filter);
        // The price sort state lives in the view tag: 0 means none, 5 or 6 the current order.
        tvPriceTopFilter.setTag(0);
        imgPriceArrow = (ImageView) findViewById(R.id.img_price_arrow);

        llSalesFilter = (LinearLayout) findViewById(R.id.ll_sales_top_filter);
        tvSalesTopFilter = (TextView) findViewById(R.id.tv_sales_top_filter);
        mRecyclerViewPullRefreshLayout = (RecyclerViewPullRefreshLayout) findViewById(R.id.prl_recycler_view_activity_tire_list);
        mRecyclerViewTire = (MyRecyclerView) findViewById(R.id.lv_activity_tire_list);
        if (mRecyclerViewTire != null) {
            RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
            // View type 3 gets a larger recycle pool of 10 views.
            pool.setMaxRecycledViews(3, 10);
            mRecyclerViewTire.setRecycledViewPool(pool);
            mRecyclerViewTire.setHasFixedSize(true);
            mRecyclerViewTire.setLayoutManager(mLayoutManager);
            mRecyclerViewTire.setItemAnimator(new OvershootItemAnimator(new OvershootInterpolator(1f)));
            if (mRecyclerViewTire.getItemAnimator() != null) {
                mRecyclerViewTire.getItemAnimator().setAddDuration(500);
                mRecyclerViewTire.getItemAnimator().setRemoveDuration(500);
                // Change animations are off, so notifyItemChanged redraws rows without a
                // cross-fade.
                mRecyclerViewTire.getItemAnimator().setChangeDuration(0);
                if (mRecyclerViewTire.getItemAnimator() instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) mRecyclerViewTire.getItemAnimator()).setSupportsChangeAnimations(false);
                }
            }
            mTireListRecycleViewAdapter = new TireListAdapter(this);
            mColorBlockAdapter = new ColorBlockAdapter(this);
            // Placeholder rows from ColorBlockAdapter fill the list until the first page arrives.
            mColorBlockAdapter.addLayoutIds(10, R.layout.layout_tirelist_skeleton);
            mRecyclerViewTire.setAdapter(mColorBlockAdapter);
            // The exposure tracker follows both list scrolling and the activity lifecycle.
            exposeTimeTrackBinder.bindRecycleView(mRecyclerViewTire);
            getLifecycle().addObserver(exposeTimeTrackBinder);
        }
        mPromotionImageView = new PromotionImageView(this);
        mPromotionImageView.setVisibility(View.GONE);
        mLowPointRemindView = findViewById(R.id.piv_low_point_entry);
        mLowPointRemindView.setVisibility(View.GONE);
        // Bar tip clicks go to onSmartCheckClick with the prompt and the source.
        mLowPointRemindView.setOnBarTipClickListener(this::onSmartCheckClick);
        pivTirePk = (PromotionImageView) findViewById(R.id.piv_tire_pk);
        pivTirePk.setScrollType(1)
                .setHideAnimationEnable(false)
                .setRecyclerView(mRecyclerViewTire)
                .expandPromotionIcon()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Entering compare mode: the title gets fixed text and the back button is
                        // blanked. The floating entries, unmatch banner, top bar, quick filters
                        // and hint are hidden, the drawer is locked closed and the in-list blocks
                        // removed. The plain animator replaces the overshoot one, the header
                        // banner is dropped, picks are cleared and the current list is logged.
                        isTirePK = true;
                        titleBar.setTitleBarCenterView("选择轮胎");
                        titleBar.getTitleBarCenterView().setCompoundDrawables(null, null, null, null);
                        titleBar.setTitleBarRightView(R.string.cancel, false);
                        llTirePk.setVisibility(View.VISIBLE);
                        titleBar.setTitleBarLeftView(R.string.empty);
                        pivTirePk.setVisibility(View.GONE);
                        slTirePk.setVisibility(View.GONE);
                        pivGuideTireEntry.setVisibility(View.GONE);
                        slTireGuide.setVisibility(View.GONE);
                        mLowPointRemindView.setVisibility(View.GONE);
                        if (mRlUnmatchedTire.getVisibility() == View.VISIBLE && isUnmatche) {
                            mRlUnmatchedTire.setVisibility(View.GONE);
                        }
                        llTop.setVisibility(View.GONE);
                        llFastFilter.setVisibility(View.GONE);
                        if (1 == mRequestPage && -1 == isROF && vehicleIsOe) {
                            mLlAntiFlatTireHint.setVisibility(View.GONE);
                        }
                        if (mDrawerLayout != null) {
                            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        }
                        hideFilterData();
                        mRecyclerViewPullRefreshLayout.setHeaderImageUrl(null);
                        mRecyclerViewTire.setItemAnimator(new PlainItemAnimator());
                        mTireListRecycleViewAdapter.setCompareMode(isTirePK);
                        mTireListRecycleViewAdapter.setBannerUrl(null);
                        mTireListRecycleViewAdapter.notifyDataSetChanged();
                        mPkTireList.clear();
                        doTireListLog("tire_startPK");
                        LocationTip.Companion.dismiss(TireUI.this);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        // Registers the view ids used by tracking.
        TireTrackingHelper.setPkViewId(pivTirePk);
        pivGuideTireEntry = (PromotionImageView) findViewById(R.id.piv_tire_kf);
        pivGuideTireEntry.setScrollType(1).setHideAnimationEnable(false)
                .setRecyclerView(mRecyclerViewTire).expandPromotionIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                guideTireEntry();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        TireTrackingHelper.setSelectiveViewId(pivGuideTireEntry);
        slTireGuide = (ShadowLayout) findViewById(R.id.sl_tire_guide);
        slTirePk = (ShadowLayout) findViewById(R.id.sl_tire_pk);
        llTirePk = (LinearLayout) findViewById(R.id.ll_tire_pk);
        tvPkNum = (TextView) findViewById(R.id.tv_pk_num);
        llTireSort = (LinearLayout) findViewById(R.id.ll_tire_sort);
        llFastFilter = (TireFastFilter) findViewById(R.id.ll_fast_filter);
        llSubFilterFloating = (TireSubFilterFloating) findViewById(R.id.ll_sub_filter_floating);
        // The panel and the bar know each other and the sort bar, so each can close or reposition
        // the other.
        llSubFilterFloating.setLlTireSort(llTireSort);
        llFastFilter.setSubFilterFloating(llSubFilterFloating);
        llSubFilterFloating.setOnSubPropertyAction(new TireSubFilterFloating.SubFilterCallback() {
            @Override
            public void onFilterReset(FastFilterType fastFilterType) {
                if (fastFilterType == null) {
                    return;
                }
                List<TireSubPropertyEntity> propertyList = fastFilterType.getFilterItemList();
                if (propertyList == null || propertyList.isEmpty()) {
                    return;
                }
                for (TireSubPropertyEntity subModel : propertyList) {
                    if (subModel == null) {
                        continue;
                    }
                    if (mSelectedTirePropertyList != null) {
                        Iterator<String> iterator = mSelectedTirePropertyList.iterator();
                        while (iterator.hasNext()) {
                            String temp = iterator.next();
                            if (TextUtils.equals(temp, subModel.getItemName())) {
                                iterator.remove();
                            }
                        }
                    }
                    if (mTirePropertyList != null && !mTirePropertyList.isEmpty()) {
                        for (TirePropertyEntity entity : mTirePropertyList) {
                            if (entity != null && TextUtils.equals(entity.getProperty(), subModel.getItemName())) {
                                entity.setSelected(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFilterConfirm(FastFilterType fastFilterType, List<TireSubPropertyEntity> subPropertyEntityList) {
                // Copies the panel's confirmed items into the group of the matching type.
                // confirmConditions runs even when the list is null.
                if (subPropertyEntityList != null) {
                    if (fastFilterType.getFilterType() == 5) {
                        TireFilterHelper.syncTagSelection(fastFilterType,
                                mSelectedTireTagList, mTireTagServiceList, subPropertyEntityList);
                    } else if (fastFilterType.getFilterType() == 4) {
                        TireFilterHelper.syncFilterSelection(fastFilterType,
                                mSelectedTirePropertyList, mTirePropertyList, subPropertyEntityList);
                    } else if (fastFilterType.getFilterType() == 1) {
                        TireFilterHelper.syncFilterSelection(fastFilterType,
                                mSelectedBrandList, mTireBrandList, subPropertyEntityList);
                        // Brand temporary quick filters no longer in the selection are reset.
                        TireFilterHelper.resetUnlistedBrandFilters(mFastFilterTypes, mSelectedBrandList);
                    } else if (fastFilterType.getFilterType() == 2) {
                        TireFilterHelper.syncFilterSelection(fastFilterType,
                                mSelectedTireRofList, mTireRofList, subPropertyEntityList);
                    } else if (fastFilterType.getFilterType() == 3) {
                        TireFilterHelper.syncFilterSelection(fastFilterType,
                                mSelectedTireSeasonList, mTireSeasons, subPropertyEntityList);
                    } else if (fastFilterType.getFilterType() == 8) {
                        TireFilterHelper.syncFilterSelection(fastFilterType,
                                mSelectedTireLoadIndexList, mTireLoadIndexList, subPropertyEntityList);
                    } else if (fastFilterType.getFilterType() == 9) {
                        TireFilterHelper.syncFilterSelection(fastFilterType,
                                mSelectedSpeedList, mSpeedLevelEntityList, subPropertyEntityList);
                    } else if (fastFilterType.getFilterType() == 25) {
                        // A pattern panel belongs to one brand. First all of that brand's patterns
                        // listed in the panel are unselected. Then, if any pattern was confirmed,
                        // the brand is selected, its group shown expanded, and each confirmed
                        // pattern is selected with its list and grid positions.
                        String tireBrand = fastFilterType.getPatternBrandName();
                        if (!CarTextUtils.isEmptyOrNull(tireBrand)) {
                            List<TireSubPropertyEntity> propertyList = fastFilterType.getFilterItemList();
                            if (propertyList != null && !propertyList.isEmpty()) {
                                for (TireSubPropertyEntity subPropertyEntity : propertyList) {
                                    if (subPropertyEntity == null) {
                                        continue;
                                    }
                                    if (mSelectedTextureList != null) {
                                        Iterator<TextureDetail> iterator = mSelectedTextureList.iterator();
                                        while (iterator.hasNext()) {
                                            TextureDetail temp = iterator.next();
                                            if (TextUtils.equals(temp.getName(), subPropertyEntity.getItemName())) {
                                                iterator.remove();
                                            }
                                        }
                                    }
                                    if (mTireBrandTextureList != null) {
                                        for (TireBrandTexture tireBrandTexture : mTireBrandTextureList) {
                                            if (tireBrandTexture == null) {
                                                continue;
                                            }
                                            if (TextUtils.equals(tireBrand, tireBrandTexture.getBrandName())) {
                                                List<TextureDetail> textureList = tireBrandTexture.getTireTextureList();
                                                if (textureList != null) {
                                                    for (int j = 0; j < textureList.size(); j++) {
                                                        TextureDetail textureDetail = textureList.get(j);
                                                        if (textureDetail != null &&
                                                                TextUtils.equals(subPropertyEntity.getItemName(), textureDetail.getName())) {
                                                            textureDetail.setSelect(false);
                                                        }
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            if (!subPropertyEntityList.isEmpty()) {
                                if (mSelectedBrandList != null && !mSelectedBrandList.contains(tireBrand)) {
                                    mSelectedBrandList.add(tireBrand);
                                }
                                if (mTireBrandTextureList != null) {
                                    for (TireBrandTexture brandTexture : mTireBrandTextureList) {
                                        if (brandTexture == null) {
                                            continue;
                                        }
                                        if (TextUtils.equals(tireBrand, brandTexture.getBrandName())) {
                                            brandTexture.setExpand(true);
                                            int listPosition = 0;
                                            if (mTempTireBrandTextureList != null && !mTempTireBrandTextureList.contains(brandTexture)) {
                                                mTempTireBrandTextureList.add(brandTexture);
                                                listPosition = mTempTireBrandTextureList.size() - 1;
                                            }
                                            List<TireSubPropertyEntity> modelList = subPropertyEntityList;
                                            for (TireSubPropertyEntity subPropertyEntity : modelList) {
                                                List<TextureDetail> textureList = brandTexture.getTireTextureList();
                                                if (textureList != null) {
                                                    for (int j = 0; j < textureList.size(); j++) {
                                                        TextureDetail detail = textureList.get(j);
                                                        if (subPropertyEntity != null && detail != null
                                                                && TextUtils.equals(subPropertyEntity.getItemName(), detail.getName())) {
                                                            detail.setSelect(true);
                                                            detail.setListPosition(listPosition);
                                                            detail.setGridPosition(j);
                                                            if (mSelectedTextureList != null && !mSelectedTextureList.contains(detail)) {
                                                                mSelectedTextureList.add(detail);
                                                            }
                                                        }
                                                    }
                                                    if (subPropertyEntity != null) {
                                                        TireFilterHelper.selectBrandSubItem(mFastFilterTypes,
                                                                tireBrand, subPropertyEntity.getItemName());
                                                    }
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // The pattern section shows while any group is listed.
                        if (mTempTireBrandTextureList != null && !mTempTireBrandTextureList.isEmpty()) {
                            mLlTireTextureRoot.setVisibility(View.VISIBLE);
                        } else {
                            mLlTireTextureRoot.setVisibility(View.GONE);
                        }
                        if (mTireTextureListAdapter != null) {
                            mTireTextureListAdapter.notifyDataSetChanged();
                        }
                        if (mBrandGridAdapter != null) {
                            mBrandGridAdapter.notifyDataSetChanged();
                        }
                    }
                }
                confirmConditions();
            }

            @Override
            public void onSubFilterClosed() {
                showSceneAction();
            }
        });


        llFastFilter.setOnFilterClickListener(new TireFastFilterAdapter.OnFilterClickListener() {
            @Override
            public void onTopFilterExpand(FastFilterType fastFilterType, int action, int height, int subWidth, int subPropertyCount, int centerRightFactor) {
            }

            @Override
            public void onSubFilterClose(FastFilterType fastFilterType) {
            }

            // Clearing a quick filter removes that entry from mFastFilterTypes, undoes its
            // selection in the group that owns its type, and reloads through confirmConditions.
            @Override
            public void onTopFilterClear(FastFilterType fastFilterType) {
                if (fastFilterType == null) {
                    return;
                }
                if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
                    mFastFilterTypes.remove(fastFilterType);
                }
                String filterName = fastFilterType.getShowTag();
                switch (fastFilterType.getFilterType()) {
                    case 4: {
                        TireFilterHelper.deselectFilter(fastFilterType,
                                mTirePropertyList, mSelectedTirePropertyList);
                        break;
                    }
                    case 3: {
                        TireFilterHelper.deselectFilter(fastFilterType,
                                mTireSeasons, mSelectedTireSeasonList);
                        break;
                    }
                    case 8: {
                        TireFilterHelper.deselectFilter(fastFilterType,
                                mTireLoadIndexList, mSelectedTireLoadIndexList);
                        break;
                    }
                    case 9: {
                        TireFilterHelper.deselectFilter(fastFilterType,
                                mSpeedLevelEntityList, mSelectedSpeedList);
                        break;
                    }
                    case 2: {
                        TireFilterHelper.deselectFilter(fastFilterType, mTireRofList, mSelectedTireRofList);
                        break;
                    }
                    // Clearing a brand also drops its pattern group and patterns.
                    case 1: {
                        processTireBrandClickedTexture(false, filterName);
                        TireFilterHelper.deselectFilter(fastFilterType, mTireBrandList, mSelectedBrandList);
                        TireFilterHelper.resetUnlistedBrandFilters(mFastFilterTypes, mSelectedBrandList);
                        break;
                    }
                    case 27: {
                        mCouponGuid = null;
                        break;
                    }
                    case 22: {
                        if (mChooseTypeList != null) {
                            mChooseTypeList.remove(fastFilterType);
                        }
                        break;
                    }
                    case 5: {
                        if (mTireTagServiceList != null && !mTireTagServiceList.isEmpty()) {
                            for (TireTagServiceBean tagService : mTireTagServiceList) {
                                if (tagService != null && TextUtils.equals(tagService.getFilterValue(),
                                        fastFilterType.getFilterValue())) {
                                    tagService.setSelected(false);
                                    if (mSelectedTireTagList != null) {
                                        mSelectedTireTagList.remove(tagService);
                                    }
                                    break;
                                }
                            }
                        }
                        break;
                    }
                    case 25: {
                        if (mSelectedTextureList != null) {
                            Iterator<TextureDetail> iterator = mSelectedTextureList.iterator();
                            while (iterator.hasNext()) {
                                TextureDetail temp = iterator.next();
                                if (temp != null && TextUtils.equals(temp.getName(), filterName)) {
                                    iterator.remove();
                                }
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                confirmConditions();
            }

            /**
             * 顶部筛选的点击
             */
            @Override
            public void onTopFilterClicked(FastFilterType fastFilterType, int positionInGrid,
                                           int outsideIndex, int insideIndex) {
                // Copies the entry's current selected flag into the group that owns its type, then
                // reloads through confirmConditions.
                if (fastFilterType == null) {
                    return;
                }
                boolean selected = fastFilterType.isSelected();
                int filterType = fastFilterType.getFilterType();
                String filterContent = fastFilterType.getFilterContent();
                switch (filterType) {
                    case 22: {
                        if (mChooseTypeList != null) {
                            if (selected) {
                                mChooseTypeList.add(fastFilterType);
                            } else {
                                mChooseTypeList.remove(fastFilterType);
                            }
                        }
                        break;
                    }
                    case 27: {
                        // The coupon quick filter carries its GUID in the tag value.
                        mCouponGuid = selected ? fastFilterType.getTagValue() : null;
                        break;
                    }
                    case 4: {
                        TireFilterHelper.updateFilterSelection(fastFilterType,
                                mTirePropertyList, mSelectedTirePropertyList, mTirePropertyAdapter);
                        break;
                    }
                    case 3: {
                        TireFilterHelper.updateFilterSelection(fastFilterType,
                                mTireSeasons, mSelectedTireSeasonList, mTireSeasonAdapter);
                        break;
                    }
                    case 8: {
                        TireFilterHelper.updateFilterSelection(fastFilterType,
                                mTireLoadIndexList, mSelectedTireLoadIndexList, mTireLoadIndexAdapter);
                        break;
                    }
                    case 9: {
                        TireFilterHelper.updateFilterSelection(fastFilterType,
                                mSpeedLevelEntityList, mSelectedSpeedList, mSpeedLevelAdapter);
                        break;
                    }
                    case 2: {
                        TireFilterHelper.updateFilterSelection(fastFilterType,
                                mTireRofList, mSelectedTireRofList, mTireRofAdapter);
                        break;
                    }
                    case 1: {
                        // The brand is matched by name. A name missing from the drawer list
                        // changes nothing but still reloads.
                        if(mTireBrandList != null && !mTireBrandList.isEmpty()) {
                            TireListBrandBean tireBrandItem = null;
                            for (TireListBrandBean brandBean : mTireBrandList) {
                                if (brandBean != null && TextUtils.equals(brandBean.getBrandName(), filterContent)) {
                                    tireBrandItem = brandBean;
                                    break;
                                }
                            }
                            if (tireBrandItem != null) {
                                tireBrandItem.setSelected(selected);
                                String brandName = tireBrandItem.getBrandName();
                                if (!TextUtils.isEmpty(brandName)) {
                                    if (selected) {
                                        if (!mSelectedBrandList.contains(brandName)) {
                                            mSelectedBrandList.add(brandName);
                                        }
                                        processTireBrandClickedTexture(true, brandName);
                                    } else {
                                        if (mSelectedBrandList.contains(brandName)) {
                                            mSelectedBrandList.remove(brandName);
                                            processTireBrandClickedTexture(false, brandName);
                                        }
                                        TireFilterHelper.clearBrandSelection(mFastFilterTypes, brandName);
                                    }
                                }
                                if (mBrandGridAdapter != null) {
                                    mBrandGridAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        break;
                    }
                    case 5: {
                        TireTagServiceBean tagService = null;
                        if (mTireTagServiceList != null && !mTireTagServiceList.isEmpty()) {
                            for (TireTagServiceBean item : mTireTagServiceList) {
                                if (item != null && TextUtils.equals(item.getShowTag(), filterContent)) {
                                    tagService = item;
                                    break;
                                }
                            }
                            if (tagService != null) {
                                tagService.setSelected(selected);
                                if (selected) {
                                    if (!mSelectedTireTagList.contains(tagService)) {
                                        mSelectedTireTagList.add(tagService);
                                    }
                                } else {
                                    mSelectedTireTagList.remove(tagService);
                                }
                                if (mTireTagServiceAdapter != null) {
                                    mTireTagServiceAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        break;
                    }
                    case 25: {
                        String tireBrand = fastFilterType.getPatternBrandName();
                        if (!CarTextUtils.isEmptyOrNull(tireBrand)) {
                            // Selecting a pattern also selects its brand and shows that brand's
                            // group. Deselecting drops every pattern of that brand, not only this
                            // one, and removes the group.
                            if (selected) {
                                if (mSelectedBrandList != null && !mSelectedBrandList.contains(tireBrand)) {
                                    mSelectedBrandList.add(tireBrand);
                                }
                                if (mTireBrandTextureList != null) {
                                    TireBrandTexture brandTexture = null;
                                    for (TireBrandTexture tireBrandTexture : mTireBrandTextureList) {
                                        if (TextUtils.equals(tireBrand, tireBrandTexture.getBrandName())) {
                                            brandTexture = tireBrandTexture;
                                            break;
                                        }
                                    }
                                    if (brandTexture != null) {
                                        brandTexture.setExpand(true);
                                        int listPosition = 0;
                                        if (mTempTireBrandTextureList != null && !mTempTireBrandTextureList.contains(brandTexture)) {
                                            mTempTireBrandTextureList.add(brandTexture);
                                            listPosition = mTempTireBrandTextureList.size() - 1;
                                        }
                                        List<TextureDetail> textureList = brandTexture.getTireTextureList();
                                        if (textureList != null) {
                                            for (int j = 0; j < textureList.size(); j++) {
                                                TextureDetail textureDetail = textureList.get(j);
                                                if (textureDetail != null && TextUtils.equals(filterContent, textureDetail.getName())) {
                                                    textureDetail.setSelect(true);
                                                    textureDetail.setListPosition(listPosition);
                                                    textureDetail.setGridPosition(j);
                                                    if (mSelectedTextureList != null && !mSelectedTextureList.contains(textureDetail)) {
                                                        mSelectedTextureList.add(textureDetail);
                                                    }
                                                }
                                            }
                                        }
                                        TireFilterHelper.selectBrandSubItem(mFastFilterTypes, tireBrand, filterContent);
                                    }
                                }
                            } else {
                                if (mTempTireBrandTextureList != null) {
                                    Iterator<TireBrandTexture> iterator = mTempTireBrandTextureList.iterator();
                                    while (iterator.hasNext()) {
                                        TireBrandTexture tireBrandTexture = iterator.next();
                                        List<TextureDetail> textureList = tireBrandTexture.getTireTextureList();
                                        if (textureList != null && TextUtils.equals(tireBrand, tireBrandTexture.getBrandName())) {
                                            for (TextureDetail textureDetail : textureList) {
                                                textureDetail.setSelect(false);
                                                if (mSelectedTextureList != null) {
                                                    mSelectedTextureList.remove(textureDetail);
                                                }
                                            }
                                            iterator.remove();
                                            break;
                                        }
                                    }
                                }
                                TireFilterHelper.clearBrandSelection(mFastFilterTypes, tireBrand);
                            }
                            if (mTempTireBrandTextureList != null && !mTempTireBrandTextureList.isEmpty()) {
                                mLlTireTextureRoot.setVisibility(View.VISIBLE);
                            } else {
                                mLlTireTextureRoot.setVisibility(View.GONE);
                            }
                            if (mTireTextureListAdapter != null) {
                                mTireTextureListAdapter.notifyDataSetChanged();
                            }
                            if (mBrandGridAdapter != null) {
                                mBrandGridAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    }
                    case 23: {
                        // The original brand (23), original tire (24) and coupon flag (26) simply
                        // store the state.
                        mOriginalBrand = selected ? filterContent : null;
                        break;
                    }
                    case 24: {
                        mOriginalTire = selected ? filterContent : null;
                        break;
                    }
                    case 26: {
                        isFilterAvailableCoupon = selected;
                        break;
                    }
                    default:
                        break;
                }
                confirmConditions();
            }
        });
    }

    private boolean isFreeInstallDialogShow() {
        return mTireFreeInstallDialog != null && mTireFreeInstallDialog.isShowing();
    }

    // A dialog fragment counts as showing while it is added.
    private boolean isLowPointRemindDialogShow() {
        return mLowPointRemindDialog != null && mLowPointRemindDialog.isAdded();
    }

    private boolean isTireCheckGuideDialogShow() {
        // A check-guide fragment without a dialog counts as not showing.
        return mTireCheckGuideDialog != null && mTireCheckGuideDialog.getDialog() != null
                && mTireCheckGuideDialog.getDialog().isShowing();
    }

    private boolean isTireUnAdapterDialogShow() {
        return tireAdapterDialog != null && tireAdapterDialog.isShowing();
    }

    // Used when the chosen size is one of the placeholder texts. It opens the scale picker for the
    // current car.
    private void jumpToChooseTireScaleActivity() {
        Intent scale = new Intent(this, ChooseTireScaleActivity.class);
        PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
        scale.putExtra("car", currentCar);
        scale.putExtra("intoType", "tire_ui");
        startActivity(scale);
        overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
    }

    private void createTopLayoutAnimators() {
        // Measures llTop and caches the height in its tag, so a later call made while collapsed
        // (height 0) still expands to the full height. For example, 120 px measured, collapsed,
        // then rebuilt uses the cached 120.
        int height = llTop.getHeight();
        if (height <= 0 && (llTop.getTag() instanceof Integer)) {
            height = (int) llTop.getTag();
        } else {
            llTop.setTag(height);
        }
        // Collapsing runs from the height to 0 in 200 ms, and its end lets the expand animator run
        // again; the expand animator works the same way the other way round.
        hideValueAnimator = ValueAnimator.ofInt(height, 0).setDuration(200);
        hideValueAnimator.addUpdateListener(animation -> onHideAnimatorUpdate(animation));
        hideValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isShowedAnimated = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        showValueAnimator = ValueAnimator.ofInt(0, height).setDuration(200);
        showValueAnimator.addUpdateListener(animation -> onShowAnimatorUpdate(animation));

        showValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isHideAnimated = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    // Source 5 needs a login first (request code 2). With no prompt nothing happens. A car without
    // a TID whose missing field index is not 5 goes to car completion. Otherwise the prompt shows
    // in a dialog whose dismiss reloads the current car and the bar tip.
    private void onSmartCheckClick(String prompt, int source) {
        if (UserUtil.getInstance().needsLogin() &&
                source == 5) {
            RouterNavigator.of(FilterRouterAtivityEnums.login.getFormat()).setRequestCode(2)
                    .setAnimations(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT).navigate(this);
            return;
        }
        if (CarTextUtils.isEmptyOrNull(prompt)) {
            return;
        }
        String tid = "";
        if (mCarModel != null && mCarModel.getTID() != null) {
            tid = mCarModel.getTID();
        }
        int missingIndex = ModelsManager.getInstance().getMissingFieldIndex(mCarModel);
        if (CarTextUtils.isEmptyOrNull(tid) && missingIndex != 5) {
            showToast(getResources().getString(R.string.point_complete_car));
            ModelsManager.getInstance().complementCarWithItem(this, mCarModel, getPvUrl(), 5,
                    missingIndex, 3);
            return;
        }
        CommonDialogService dialogService =
                ServiceLoaderUtil.loadService(CommonDialogService.class);
        if (dialogService != null) {
            mLowPointRemindDialog = dialogService.createDialogWithListener(
                    getResources().getString(R.string.smart_check), prompt, di -> onLowPointRemindDialogDismiss(di));
            if (mLowPointRemindDialog != null) {
                mLowPointRemindDialog.show(getSupportFragmentManager(), mLowPointRemindDialog.getClass().getName());
            }
        }
    }

    // Writes the animated value into llTop's height. The cast needs llTop to sit in a
    // LinearLayout.
    private void onHideAnimatorUpdate(ValueAnimator animation) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTop.getLayoutParams();
        layoutParams.height = (int) animation.getAnimatedValue();
        llTop.setLayoutParams(layoutParams);
    }

    // Marks the guide as seen so it is skipped next time, binds the bar tip again and tries the
    // scene flow.
    private void onCheckGuideDialogDismiss(DialogInterface di) {
        mLowPointRemindView.setData(mBarTipData, true);
        PreferenceUtil2.putBoolean(context, "show_tire_check_guide", true);
        showTireRecommendDialog();
    }

    // Same height update for the expand animator.
    private void onShowAnimatorUpdate(ValueAnimator animation) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTop.getLayoutParams();
        layoutParams.height = (int) animation.getAnimatedValue();
        llTop.setLayoutParams(layoutParams);
    }

    // The dismissed dialog may have changed the car, so the car and the bar tip are loaded again.
    private void onLowPointRemindDialogDismiss(DialogInterface di) {
        mCarModel = ModelsManager.getInstance().getCurrentCar();
        getListBarTip();
        showSceneAction();
    }

    // Both dismiss hooks only resume the scene flow.
    private void onFreeInstallHintDismiss(DialogInterface dialog) {
        showSceneAction();
    }

    private void onTireUnMatchDismiss(DialogInterface dialog) {
        showSceneAction();
    }

    // Places the guide by the distance from the bar tip's top to the bottom of the screen. For
    // example, a screen of 2000 with the view at 1700 gives 300.
    private void showTireCheckGuideDialogAtAnchor() {
        //得到LowPointRemindView控件在屏幕中的位置
        int[] pos = new int[2];
        mLowPointRemindView.getLocationOnScreen(pos);
        mTireCheckGuideDialog = TireCheckGuideDialogFragment.newInstance(AppConfig.screenHeight - pos[1]);
        mTireCheckGuideDialog.setOnDismissListener(di -> onCheckGuideDialogDismiss(di));
        mTireCheckGuideDialog.show(getSupportFragmentManager());
    }

    // Shows the search tip in the hint bar and closes it 3 s later with message code 1. The
    // context check covers a post that runs after the screen closed.
    private void showTireListHint(SearchTireListResultTip searchTireListResultTip) {
        if (Util.isContextUnusable(TireUI.this)) {
            return;
        }
        tvTitleHint.setText(searchTireListResultTip.getTitle());
        mLlAntiFlatTireHint.setVisibility(View.VISIBLE);
        //三秒后由 mHandler 处理
        mHandler.sendEmptyMessageDelayed(1, 3000);
    }

    private void resetRecyclerViewReachTop() {
        mRecyclerViewReachTop = true;
    }

    // Logs a tap on the free-install hint, to both trackers.
    private void logForTireFreeInstall() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tireBrand", mBrand);
        jsonObject.put("carType", carType);
        StringUtils.putTwoAndGet(jsonObject, "carTypeSize", carTypeSize, "click", "门店介绍浮层")
                .sendRawEvent(null, BaseActivity.PreviousClassName, "TireUI", "listingpage_fclick", JSON.toJSONString(jsonObject));
        try {
            org.json.JSONObject jsonObject1 = new org.json.JSONObject();
            jsonObject1.put("TA_tireBrand", mBrand);
            jsonObject1.put("TA_carName", carType);
            jsonObject1.put("TA_carTypeSize", carTypeSize);
            jsonObject1.put("TA_action", "门店介绍浮层");
            SensorsTrackUtils.trackEventWithProps("TA_listingpage_fclick", jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理点击轮胎无匹配弹框
     */
    private void processClickTireUnMatch() {
        // Shows the module's unmatch dialog when the service exists. The show is tracked even when
        // no dialog is made.
        ModuleService moduleService = ServiceLoaderUtil.loadService(ModuleService.class);
        if (moduleService != null) {
            tireAdapterDialog = moduleService.createDialog(this);
            if (tireAdapterDialog != null) {
                tireAdapterDialog.setOnDismissListener(new TireUiSceneDismissListener(this));
                tireAdapterDialog.show();
            }
        }
        TrackingHelper.trackShow("tire_incompatiblePromptPop");
    }

    /**
     * 处理点击免费安装提示弹框
     */
    private void processClickFreeInstallHint() {
        // Logs the tap, then shows the message dialog for the pop-up URL. Its dismiss listener
        // resumes the scene flow.
        logForTireFreeInstall();
        ModuleService moduleService = ServiceLoaderUtil.loadService(ModuleService.class);
        if (moduleService != null) {
            mTireFreeInstallDialog = moduleService.createMessageDialog(this, mServiceInfoUrl);
            if (mTireFreeInstallDialog != null) {
                mTireFreeInstallDialog.setOnDismissListener(new TireUiDismissListener(this));
                mTireFreeInstallDialog.show();
            }
        }
    }

    /**
     * 处理点击筛选框底部指定点击事件
     *
     * @param topSortParameter 接口排序参数
     * @param mCurrentPage     上划筛选页面
     * @param position         点击位置
     */
    private void onItemBottomFilterClick(String topSortParameter, int mCurrentPage, int position) {
        // Replaces all filters with one. After the reset (isROF becomes 3), page types 1 to 4
        // preselect the value in the brand, ROF, season or property list. 10 sets a slogan top
        // sort. Any other type resets pattern, property, season and ROF. confirmConditions then
        // rebuilds the strings from these lists.
        clearFiltrateCondition(false);
        switch (mCurrentPage) {//上划筛选页面
            case 1://品牌
                if (mSelectedBrandList != null) {
                    mSelectedBrandList.clear();
                    mSelectedBrandList.add(topSortParameter);
                }
                break;
            case 2://ROF
                mTireRof = topSortParameter;
                if (mSelectedTireRofList != null) {
                    mSelectedTireRofList.clear();
                    mSelectedTireRofList.add(topSortParameter);
                }
                break;
            case 3://季节
                if (mSelectedTireSeasonList != null) {
                    mSelectedTireSeasonList.clear();
                    mSelectedTireSeasonList.add(topSortParameter);
                }
                break;
            case 4://属性
                if (mSelectedTirePropertyList != null) {
                    mSelectedTirePropertyList.clear();
                    mSelectedTirePropertyList.add(topSortParameter);
                }
                break;
            case 10:
                mTopSortType = "TireSloganTag";
                mTopSortParameter = topSortParameter;
                TrackingHelper.trackEvent("tirelisting_recommendForYou", topSortParameter);
                break;
            default:
                mTirePattern = "";
                isROF = -1;
                mTireProperty = "";
                mTireSeason = "";
                mTireRof = "ALL";
                break;
        }

        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("filter", topSortParameter);
            jsonObject.put("index", position);
            jsonObject.put("isNRTU", true);
            SensorsTrackUtils.trackEventWithProps("listingpage_click_filter", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Temporary quick filters whose value is no longer selected are removed before confirming.
        removeUnSelectTempFilter();
        confirmConditions();
    }

    private void openDrawer() {
        // Without brand data, the filter and banner requests run again first. The drawer opens at
        // once either way.
        if (mTireBrandList == null || mTireBrandList.isEmpty()) {
            getTireListBanners();
            getFilterData();
        }
        mDrawerLayout.openDrawer(mLlDrawerContent);
        mCurrentPage = 2;
        isDrawerShow = true;
    }

    private void postLog() {
        // Records the no-match search with the size, speed, brand and ROF.
        String carid = mCarModel != null ? mCarModel.getVehicleID() : null;
        new CommentVoteHelper(this).insertTireNoMatchRecord(carid, carTypeSize, mSpeedRating, mBrand, mTireRof, null);
    }

    private void onFilterTagDelete(TireFilterTagEntity tireFilterTag) {
        // Deleting a chip removes it, tracks the deletion, unmarks or removes the matching quick
        // filter, undoes the selection in the group for its type and reloads.
        if (tireFilterTag == null || mTireFilterTagList == null || mTireFilterTagList.isEmpty()) {
            return;
        }
        mTireFilterTagList.remove(tireFilterTag);
        mTagAdapter.setData(mTireFilterTagList);
        String deleteText = tireFilterTag.getShowText();
        TrackingHelper.trackEvent("delete_tire_filter_condition", deleteText);
        if (mTireSensorParams != null) {
            mTireSensorParams.setUnFilterForSensor(tireFilterTag.getFilterType(),deleteText);
        }
        unSelectTopFilter(tireFilterTag);
        switch (tireFilterTag.getFilterType()) {
            case 1:
                if (mSelectedBrandList != null) {
                    mSelectedBrandList.remove(deleteText);
                    processTireBrandClickedTexture(false, deleteText);
                }
                if (mTireBrandList != null && !mTireBrandList.isEmpty())
                    for (TireListBrandBean mTireBrandBean : mTireBrandList) {
                        if (mTireBrandBean != null && TextUtils.equals(mTireBrandBean.getBrandName(), deleteText)) {
                            mTireBrandBean.setSelected(false);
                            break;
                        }
                    }
                // Deleting a brand also drops temporary quick filters of any type, unless a
                // selected pattern has the same name as their show tag.
                if (null != mFastFilterTypes && !mFastFilterTypes.isEmpty()) {
                    Iterator<FastFilterType> iterator = mFastFilterTypes.iterator();
                    while (iterator.hasNext()) {
                        FastFilterType fastFilterType = iterator.next();
                        if (null != fastFilterType && fastFilterType.isTemporary()) {//去掉品牌筛选
                            String showTag = fastFilterType.getShowTag();
                            boolean isRemoveFlag = true;
                            if (mSelectedTextureList != null && !mSelectedTextureList.isEmpty()) {
                                for (TextureDetail mTextureDetail : mSelectedTextureList) {//去掉未选中的临时标签
                                    if (mTextureDetail != null && TextUtils.equals(mTextureDetail.getName(), showTag)) {
                                        isRemoveFlag = false;
                                    }
                                }
                            }
                            if (isRemoveFlag) {
                                iterator.remove();
                            }
                        }
                    }
                }
                break;
            case 2:
                if (mSelectedTireRofList != null)
                    mSelectedTireRofList.remove(deleteText);
                if (mTireRofList != null && !mTireRofList.isEmpty()) {
                    for (TireRofEntity mTireRofEntity : mTireRofList) {
                        if (mTireRofEntity != null && TextUtils.equals(mTireRofEntity.getRof(), deleteText)) {
                            mTireRofEntity.setSelected(false);
                            break;
                        }
                    }
                }
                break;
            case 3:
                if (mSelectedTireSeasonList != null)
                    mSelectedTireSeasonList.remove(deleteText);
                if (mTireSeasons != null && !mTireSeasons.isEmpty())
                    for (TireSeasonEntity mTireSeasonBean : mTireSeasons) {
                        if (mTireSeasonBean != null && TextUtils.equals(mTireSeasonBean.getSeason(), deleteText)) {
                            mTireSeasonBean.setSelected(false);
                            break;
                        }
                    }
                break;
            case 4:
                if (mSelectedTirePropertyList != null)
                    mSelectedTirePropertyList.remove(deleteText);
                if (mTirePropertyList != null && !mTirePropertyList.isEmpty()) {
                    for (TirePropertyEntity mTirePropertyBean : mTirePropertyList) {
                        if (mTirePropertyBean != null && TextUtils.equals(mTirePropertyBean.getProperty(), deleteText)) {
                            mTirePropertyBean.setSelected(false);
                            break;
                        }
                    }
                }
                break;
            case 5:
                if (mSelectedTireTagList != null) {
                    Iterator<TireTagServiceBean> iterator = mSelectedTireTagList.iterator();
                    while (iterator.hasNext()) {
                        TireTagServiceBean mTireTagServiceBean = iterator.next();
                        if (mTireTagServiceBean != null && TextUtils.equals(mTireTagServiceBean.getShowTag(), deleteText)) {
                            iterator.remove();
                        }
                    }
                }

                if (mTireTagServiceList != null && !mTireTagServiceList.isEmpty()) {
                    for (TireTagServiceBean mTireTagServiceBean : mTireTagServiceList) {
                        if (mTireTagServiceBean != null && TextUtils.equals(mTireTagServiceBean.getShowTag(), deleteText)) {
                            mTireTagServiceBean.setSelected(false);
                            break;
                        }
                    }
                }
                break;
            case 7:
                // Clearing the boxes also unmarks the ranges through the text watchers.
                mPriceLow = "";
                mPriceHigh = "";
                mEtPriceHigh.setText("");
                mEtPriceLow.setText("");
                break;
            case 8:
                if (mSelectedTireLoadIndexList != null)
                    mSelectedTireLoadIndexList.remove(deleteText);
                if (mTireLoadIndexList != null && !mTireLoadIndexList.isEmpty()) {
                    for (LoadIndexEntity mLoadIndexBean : mTireLoadIndexList) {
                        if (mLoadIndexBean != null && TextUtils.equals(mLoadIndexBean.getLoadIndex(), deleteText)) {
                            mLoadIndexBean.setSelected(false);
                            break;
                        }
                    }
                }
                break;
            case 9:
                if (mSelectedSpeedList != null)
                    mSelectedSpeedList.remove(deleteText);
                if (mSpeedLevelEntityList != null && !mSpeedLevelEntityList.isEmpty()) {
                    for (SpeedLevelEntity mSpeedLevelEntity : mSpeedLevelEntityList) {
                        if (mSpeedLevelEntity != null && TextUtils.equals(mSpeedLevelEntity.getLevel(), deleteText)) {
                            mSpeedLevelEntity.setSelected(false);
                            break;
                        }
                    }
                }
                break;
            case 23:
                // The original brand and tire quick filters are matched by both content and type.
                if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
                    for (FastFilterType mFastFilterType : mFastFilterTypes) {
                        if (mFastFilterType != null &&
                                TextUtils.equals(mOriginalBrand, mFastFilterType.getFilterContent()) &&
                                mFastFilterType.getFilterType() == 23) {
                            mFastFilterType.setSelected(false);
                        }
                    }
                }
                mOriginalBrand = null;
                break;
            case 24:
                if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
                    for (FastFilterType mFastFilterType : mFastFilterTypes) {
                        if (mFastFilterType != null &&
                                TextUtils.equals(mOriginalTire, mFastFilterType.getFilterContent()) &&
                                mFastFilterType.getFilterType() == 24) {
                            mFastFilterType.setSelected(false);
                        }
                    }
                }
                mOriginalTire = null;
                break;
            case 27://优惠券
                if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
                    for (FastFilterType mFastFilterType : mFastFilterTypes) {
                        if (mFastFilterType != null && mFastFilterType.getFilterType() == 27) {
                            mFastFilterType.setSelected(false);
                        }
                    }
                }
                mCouponGuid = null;
                break;
            case 26://有优惠券
                if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
                    for (FastFilterType mFastFilterType : mFastFilterTypes) {
                        if (mFastFilterType != null && mFastFilterType.getFilterType() == 26) {
                            mFastFilterType.setSelected(false);
                        }
                    }
                }
                isFilterAvailableCoupon = false;
                break;
            case 22:
                if (mChooseTypeList != null && !mChooseTypeList.isEmpty()) {
                    Iterator<FastFilterType> iterator = mChooseTypeList.iterator();
                    while (iterator.hasNext()) {
                        FastFilterType fastFilterType = iterator.next();
                        if (fastFilterType != null &&
                                (TextUtils.equals(fastFilterType.getShowTag(), deleteText)
                                        || TextUtils.equals(fastFilterType.getDisplayTag(), deleteText))) {
                            iterator.remove();
                        }
                    }
                }
                break;
            case 25:
                // The stored positions can go stale when an earlier brand leaves the shown list, so
                // the selected pattern with this name is looked up again. When none is shown, no
                // texture is toggled.
                int listPosition = -1;
                int gridPosition = -1;
                boolean found = false;
                if (mTempTireBrandTextureList != null) {
                    for (int i = 0; i < mTempTireBrandTextureList.size() && !found; i++) {
                        TireBrandTexture shownTexture = mTempTireBrandTextureList.get(i);
                        List<TextureDetail> shownList = shownTexture == null ? null : shownTexture.getTireTextureList();
                        if (shownList == null) {
                            continue;
                        }
                        for (int j = 0; j < shownList.size(); j++) {
                            TextureDetail shownDetail = shownList.get(j);
                            if (shownDetail != null && shownDetail.isSelect() && TextUtils.equals(shownDetail.getName(), deleteText)) {
                                listPosition = i;
                                gridPosition = j;
                                found = true;
                                break;
                            }
                        }
                    }
                }
                if (mTempTireBrandTextureList != null && listPosition >= 0 && mTempTireBrandTextureList.size() > listPosition) {
                    TireBrandTexture tireBrandTexture = mTempTireBrandTextureList.get(listPosition);
                    if (tireBrandTexture != null) {
                        List<TextureDetail> mTextureDetailList = tireBrandTexture.getTireTextureList();
                        if (mTextureDetailList != null && gridPosition >= 0 && mTextureDetailList.size() > gridPosition) {
                            TextureDetail mTextureDetail = mTextureDetailList.get(gridPosition);
                            if (mTextureDetail != null && TextUtils.equals(mTextureDetail.getName(), deleteText)) {
                                mTextureDetail.setListPosition(listPosition);
                                mTextureDetail.setGridPosition(gridPosition);
                                // The search above needed the pattern to be selected, so this
                                // toggle unselects it.
                                mTextureDetail.setSelect(!mTextureDetail.isSelect());
                            }
                        }
                        mTireTextureListAdapter.notifyDataSetChanged();
                    }
                }

                // Removes the pattern by name, whether or not a shown pattern was found.
                if (mSelectedTextureList != null) {
                    for (Iterator<TextureDetail> iterator = mSelectedTextureList.iterator(); iterator.hasNext(); ) {
                        TextureDetail mTextureDetail = iterator.next();
                        if (mTextureDetail != null && TextUtils.equals(mTextureDetail.getName(), deleteText)) {
                            iterator.remove();
                        }
                    }
                }
                TireFilterHelper.setBrandSubItemSelected(mFastFilterTypes, deleteText, false);
                llFastFilter.setData(mFastFilterTypes);

                break;
        }
        confirmConditions();
    }

    /**
     * 轮胎花纹的筛选功能
     * 显示 or 隐藏花纹列表
     */
    private void processTireBrandClickedTexture(boolean isChecked, @NonNull String brandName) {
        if (mTireBrandTextureList != null) {
            if (isChecked) {
                for (TireBrandTexture temp : mTireBrandTextureList) {
                    // Only the brand with exactly this name is added. A brand starts collapsed and is
                    // expanded only if one of its patterns is already selected.
                    if (brandName.equals(temp.getBrandName())) {
                        // Adding a brand lists its group once. The group starts collapsed and
                        // opens only if one of its patterns is already selected.
                        temp.setExpand(false);
                        List<TextureDetail> list = temp.getTireTextureList();
                        for (TextureDetail textureDetail : list) {
                            if (mSelectedTextureList.contains(textureDetail)) {
                                temp.setExpand(true);
                                break;
                            }
                        }
                        if (!mTempTireBrandTextureList.contains(temp)) {
                            mTempTireBrandTextureList.add(temp);
                        }
                    }
                }
            } else {
                // Removing a brand unselects and drops all of its patterns, clears its quick
                // filter sub selection and removes its group.
                Iterator<TireBrandTexture> iteratorTexture = mTempTireBrandTextureList.iterator();
                while (iteratorTexture.hasNext()) {
                    TireBrandTexture texture = iteratorTexture.next();
                    List<TextureDetail> list = texture.getTireTextureList();
                    if (brandName.equals(texture.getBrandName())) {
                        for (TextureDetail textureDetail : list) {
                            textureDetail.setSelect(false);
                            mSelectedTextureList.remove(textureDetail);
                        }
                        TireFilterHelper.clearBrandSelection(mFastFilterTypes ,brandName);
                        iteratorTexture.remove();
                    }
                }
            }
        }

        // Runs even when no pattern data exists, so the section is hidden then.
        if (mTempTireBrandTextureList.isEmpty()) {
            mLlTireTextureRoot.setVisibility(View.GONE);
        } else {
            mLlTireTextureRoot.setVisibility(View.VISIBLE);
        }
        if (mTireTextureListAdapter != null) {
            mTireTextureListAdapter.notifyDataSetChanged();
        }
    }

    private void processTireList(List<TireProductDetailBean> resultList, SearchTireListResultTip searchResultTip) {
        // Appends a page. It tracks the pids, adds the products, finds the first pinned original
        // product to hold the search tip, and on page 1 sets up the entries and puts back the
        // product adapter.
        ArrayList<String> pids = new ArrayList<>();
        ArrayList<String> isSharing = new ArrayList<>();
        for (int i = 0; i < resultList.size(); i++) {
            TireProductDetailBean bean = resultList.get(i);
            if (bean == null) {
                continue;
            }
            String pid = bean.getPid();
            if (TextUtils.isEmpty(pid)) {
                continue;
            }
            pids.add(pid);
            // An entry is "true" when the product has a member price text.
            isSharing.add(TextUtils.isEmpty(bean.getMemberPlusPrice()) ? "false" : "true");
        }
        doTireListSensorsData(pids, isSharing, mRequestPage);
        if (isUnmatche && !isTirePK) {
            mRlUnmatchedTire.setVisibility(View.VISIBLE);
            TrackUtil.reportShowElement("tire_incompatiblePrompt");
        }
        if (mTireList != null) {
            mTireList.addAll(resultList);
            // Each page rescans the whole list but keeps the first product whose top type is below
            // 2. For example, types [2, 1, 0] give position 1.
            int originalEquipPosition = -1;
            for (int i = 0; i < mTireList.size(); i++) {
                TireProductDetailBean bean = mTireList.get(i);
                if (bean == null) {
                    continue;
                }
                int originalSetTopType = bean.getOriginalSetTopType();// 是否原厂配套
                // 置顶
                if (isOriginalEquipFixedTop && originalEquipPosition < 0) {
                    if (i == 0) {
                        if (originalSetTopType < 2) {
                            originalEquipPosition = 0;
                        }
                    } else if (originalSetTopType < 2) {
                        originalEquipPosition = i;
                    }
                }
            }
            if (isOriginalEquipFixedTop && originalEquipPosition > -1 && searchResultTip != null
                    && originalEquipPosition < mTireList.size()) {
                TireProductDetailBean bean = mTireList.get(originalEquipPosition);
                if (bean != null) {
                    bean.setSearchResultTip(searchResultTip);
                }
                if (originalEquipPosition == 0) {
                    // A tip at row 0 is cleared 3 s later through message code 2.
                    mHandler.sendEmptyMessageDelayed(2, 3 * 1000);
                }
            }
        }
        if (!isTirePK) {
            addFilterData();
        }
        if (mTireListRecycleViewAdapter != null) {
            if (mRequestPage == 1) {
                showTirePKButton();
                showGuideTireEntry();
                if (mBarTipData == null) {
                    getListBarTip();
                }
                // Active filters, with ROF ignored, remove the in-list blocks.
                if (!checkFilterDataIsNone(true)) {
                    hideFilterData();
                }
                showTireDepositInfo();
                // Swaps the placeholder adapter for the product adapter only on page 1; later
                // pages only update the data.
                mRecyclerViewTire.setAdapter(mTireListRecycleViewAdapter);
                exposeTimeTrackBinder.refreshPage();
            }
            if (!isTirePK) {
                mTireListRecycleViewAdapter.setBannerUrl(vehicleBanner);
            }
            mTireListRecycleViewAdapter.setData(mTireList);
        }
    }

    private void processTireTexture(List<TirePatternBean> tPatternData) {
        // Binds the pattern list to mTempTireBrandTextureList with its two click listeners, then
        // builds mTireBrandTextureList from the answer. Patterns named in mTirePattern start
        // selected. Null or empty data keeps the previous pattern list.
        mTireTextureListAdapter = new TireTextureListAdapter(this, mTempTireBrandTextureList);
        mListViewTexture.setAdapter(mTireTextureListAdapter);
        mTireTextureListAdapter.setOnTireTextureSelectedListener(new TireTextureListAdapter.OnTireTextureSelectedListener() {

            @Override
            public void onTextureSelected(int groupPosition, int childPosition) {
                if (mTempTireBrandTextureList == null || mTempTireBrandTextureList.size() <= 0) {
                    return;
                }
                TireBrandTexture brandTexture = mTempTireBrandTextureList.get(groupPosition);
                if (brandTexture == null) {
                    return;
                }
                List<TextureDetail> list = brandTexture.getTireTextureList();
                if (list == null || list.size() <= 0) {
                    return;
                }
                TextureDetail textureDetail = list.get(childPosition);
                if (textureDetail == null) {
                    return;
                }
                // Stores the positions that a chip delete later uses.
                textureDetail.setListPosition(groupPosition);
                textureDetail.setGridPosition(childPosition);
                boolean isSelect = textureDetail.isSelect();
                textureDetail.setSelect(!isSelect);
                mTireTextureListAdapter.notifyDataSetChanged();
                if (!isSelect) {
                    if (!mSelectedTextureList.contains(textureDetail)) {
                        mSelectedTextureList.add(textureDetail);
                    }
                } else {
                    mSelectedTextureList.remove(textureDetail);
                }
                // Mirrors the pattern state into the quick filter's sub item.
                TireFilterHelper.setBrandSubItemSelected(mFastFilterTypes, textureDetail.getName(), textureDetail.isSelect());
                llFastFilter.setData(mFastFilterTypes);
            }
        });
        mTireTextureListAdapter.setOnTireTextureExpandClickListener(new TireTextureListAdapter.OnTireTextureExpandClickListener() {
            @Override
            public void onExpandClick(int groupPosition) {
                if (mTempTireBrandTextureList != null) {
                    TireBrandTexture texture = mTempTireBrandTextureList.get(groupPosition);
                    texture.setExpand(!texture.isExpand());
                    mTireTextureListAdapter.notifyDataSetChanged();
                }
            }
        });
        if (tPatternData == null || tPatternData.isEmpty()) {
            return;
        }
        mTireBrandTextureList = new ArrayList<>();
        for (int i = 0; i < tPatternData.size(); i++) {
            TirePatternBean temp = tPatternData.get(i);
            if (temp == null) {
                continue;
            }
            TireBrandTexture v = new TireBrandTexture();
            v.setBrandName(temp.getBrand());
            List<String> re = temp.getTirePatterns();
            ArrayList<TextureDetail> list = new ArrayList<>();

            if (re != null && !re.isEmpty()) {
                for (int j = 0; j < re.size(); j++) {
                    TextureDetail detail = new TextureDetail();
                    detail.setName(re.get(j));
                    detail.setSelect(false);
                    list.add(detail);
                }
            }
            if (!CarTextUtils.isEmptyOrNull(mTirePattern)) {
                String[] arr = mTirePattern.split(",");
                for (String str : arr) {
                    for (TextureDetail detail : list) {
                        if (detail != null) {
                            if (TextUtils.equals(detail.getName(), str)) {
                                detail.setSelect(true);
                                if (mSelectedTextureList != null && !mSelectedTextureList.contains(detail)) {
                                    mSelectedTextureList.add(detail);
                                }
                            }
                        }
                    }
                }
            }
            v.setTireTextureList(list);
            v.setExpand(false);
            mTireBrandTextureList.add(v);
        }
    }

    private void removeTempFilter(Iterator<FastFilterType> iterator, FastFilterType fastFilterType, int type, List<String> tempTags) {
        // Removes the current iterator entry when it is a temporary quick filter of the given type
        // and its show tag is not in tempTags.
        if (iterator != null
                && fastFilterType != null
                && fastFilterType.getFilterType() == type
                && fastFilterType.isTemporary()) {
            boolean filterState = true;// 删除 or 不删除（true=删除，false=不删除）
            if (tempTags != null && !tempTags.isEmpty()) {
                for (String tag : tempTags) {
                    if (TextUtils.equals(tag, fastFilterType.getShowTag())) {
                        filterState = false;
                        break;
                    }
                }
            }
            if (filterState) {
                iterator.remove();
            }
        }
    }

    private void removeUnSelectTempFilter() {
        // Each entry is tested against every group, but an entry has one type, so at most one
        // check removes it and iterator.remove never runs twice.
        if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
            Iterator<FastFilterType> iterator = mFastFilterTypes.iterator();
            while (iterator.hasNext()) {
                FastFilterType item = iterator.next();
                removeTempFilter(iterator, item, 1, mSelectedBrandList);
                removeTempFilter(iterator, item, 2, mSelectedTireRofList);
                removeTempFilter(iterator, item, 3, mSelectedTireSeasonList);
                removeTempFilter(iterator, item, 8, mSelectedTireLoadIndexList);
                removeTempFilter(iterator, item, 9, mSelectedSpeedList);
                removeTempFilter(iterator, item, 4, mSelectedTirePropertyList);

                if (item != null && item.getFilterType() == 5 && item.isTemporary()) {
                    boolean filterState = true;
                    if (mSelectedTireTagList != null && !mSelectedTireTagList.isEmpty()) {
                        for (TireTagServiceBean serviceBean : mSelectedTireTagList) {
                            if (serviceBean != null) {
                                if (TextUtils.equals(serviceBean.getShowTag(), item.getShowTag())) {
                                    filterState = false;
                                }
                            }
                        }
                    }
                    if (filterState) {
                        iterator.remove();
                    }
                }

                if (item != null && item.getFilterType() == 25 && item.isTemporary()) {
                    boolean filterState = true;
                    if (mSelectedTextureList != null && !mSelectedTextureList.isEmpty()) {
                        for (TextureDetail serviceBean : mSelectedTextureList) {
                            if (serviceBean != null) {
                                if (TextUtils.equals(serviceBean.getName(), item.getShowTag())) {
                                    filterState = false;
                                }
                            }
                        }
                    }
                    if (filterState) {
                        iterator.remove();
                    }
                }
            }
        }
        llFastFilter.setData(mFastFilterTypes);
    }

    private void resetHead() {
        // Turns pinning off and clicks the comprehensive sort, which resets the sort and reloads.
        isOriginalEquipFixedTop = false;
        mTvTopFix.setTextColor(originalColor);
        llComprehensiveTopFilter.performClick();
    }

    private void resetRequestData() {
        // Starts over: clears the end flag, sets page 0 and empties the list, so getTireData asks
        // for page 1.
        mNoMoreTireData = false;
        mRequestPage = 0;
        clearTireList();
        getTireData();
    }

    private void setBrandGridViewStatus() {
        TireFilterHelper.selectByContents(mTireBrandList, mSelectedBrandList);
    }

    private void setFiltrateTextColor(boolean hasSelected) {
        // 先判断当前页面是否有其他筛选条件
        if (TextUtils.isEmpty(mBrand)) {
            // Refreshes the request strings without chips, then colours the filter button red when
            // hasSelected is true or any filter is set. A brand counts only when one of its names
            // is loaded, and a property only when a selected property is in the current list.
            mBrand = getBrand(false);
        }
        if (TextUtils.isEmpty(mSpeedRating)) {
            mSpeedRating = getSpeedRating(false);
        }
        mTireProperty = getTireProperty(false);
        if (TextUtils.isEmpty(mTireSeason)) {
            mTireSeason = getTireSeason(false);
        }
        if (TextUtils.isEmpty(mTireTagService)) {
            mTireTagService = getTireTag(false);
        }
        if (TextUtils.isEmpty(mTireLoadIndex)) {
            mTireLoadIndex = getTireLoadIndex(false);
        }
        // mTireRof is always recomputed and becomes "ALL" when nothing is selected.
        mTireRof = getTireRof(false);

        boolean shouldSetRed = false;

        // 已选的性能属性是否都不在当前属性列表中
        boolean mTirePropertyIsNone = true;
        if (mSelectedTirePropertyList != null && !mSelectedTirePropertyList.isEmpty()) {
            for (String p : mSelectedTirePropertyList) {
                if (mTirePropertyList != null && !mTirePropertyList.isEmpty()) {
                    for (TirePropertyEntity temp : mTirePropertyList) {
                        if (temp != null) {
                            if (TextUtils.equals(temp.getProperty(), p)) {
                                mTirePropertyIsNone = false;
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (hasSelected) {
            shouldSetRed = true;
        } else if (!TextUtils.isEmpty(mBrand) && belongsBrands(mBrand)) {
            shouldSetRed = true;
        } else if (!TextUtils.isEmpty(mSpeedRating)) {
            shouldSetRed = true;
        } else if (!TextUtils.isEmpty(mTireProperty) && !mTirePropertyIsNone) {
            shouldSetRed = true;
        } else if (!TextUtils.isEmpty(mTireSeason)) {
            shouldSetRed = true;
        } else if (!TextUtils.isEmpty(mTireRof) && !TextUtils.equals(mTireRof, "ALL")) {
            shouldSetRed = true;
        } else if (!TextUtils.isEmpty(mPriceHigh) || !TextUtils.isEmpty(mPriceLow)) {
            shouldSetRed = true;
        } else if (!TextUtils.isEmpty(mTireLoadIndex)) {
            shouldSetRed = true;
        } else if (!TextUtils.isEmpty(mTireTagService)) {
            shouldSetRed = true;
        }

        if (shouldSetRed) {
            mTvTireFiltrate.setTextColor(this.redColor);
            mTvTireFiltrate.getPaint().setFakeBoldText(true);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_filter);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mTvTireFiltrate.setCompoundDrawables(null, null, drawable, null);
        } else {
            mTvTireFiltrate.setTextColor(this.originalColor);
            mTvTireFiltrate.getPaint().setFakeBoldText(false);
            Drawable drawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.icon_unfilter);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mTvTireFiltrate.setCompoundDrawables(null, null, drawable, null);
        }
    }

    private void setLoadIndexGridViewStatus() {
        TireFilterHelper.selectByContents(mTireLoadIndexList, mSelectedTireLoadIndexList);
    }

    private void setSeasonGridViewStatus() {
        TireFilterHelper.selectByContents(mTireSeasons, mSelectedTireSeasonList);
    }

    private void setSortType(@TireSortCondition int sortType) {
        // Stores the sort and restyles the other sort buttons: comprehensive unless 0, price
        // unless 5 or 6, sales unless 1.
        mOrderType = sortType;
        mCurrentPage = 0;// 排序时重置为第0页
        if (mOrderType != 0) {
            tvComprehensiveTopFilter.setTextColor(this.originalColor);
            tvComprehensiveTopFilter.getPaint().setFakeBoldText(false);
        }
        if (mOrderType != 6 && mOrderType != 5) {
            tvPriceTopFilter.setTag(0);
            imgPriceArrow.setImageResource(R.drawable.img_arrow_price_default);
            tvPriceTopFilter.setTextColor(this.originalColor);
            tvPriceTopFilter.getPaint().setFakeBoldText(false);
        }
        if (mOrderType != 1) {
            tvSalesTopFilter.setTextColor(this.originalColor);
            tvSalesTopFilter.getPaint().setFakeBoldText(false);
        }
    }

    private void setSpeedLevelGridViewStatus() {
        TireFilterHelper.selectByContents(mSpeedLevelEntityList, mSelectedSpeedList);
    }

    private void setTextureLevelGridViewStatus() {
        TireFilterHelper.selectByContents(mTirePropertyList, mSelectedTirePropertyList);
    }

    private void setTimeObserver() {
        // Set up before setContentView, so the observer exists when getTireData increments it.
        // Each report goes out under "/tire".
        mLoadTimeObserver = new LoadTimeObserver();
        mLoadTimeObserver.setListener(timeData -> SensorsTrackUtils.trackPagePerformance("/tire", timeData));
    }

    private void setTireRofLevelGridViewStatus() {
        TireFilterHelper.selectByContents(mTireRofList, mSelectedTireRofList);
    }

    private void showAntiFlatTireHint() {
        // Shows the anti-flat text for 3 s. When isROF is -1 and the car is OE, the first ROF
        // entry is selected and isROF moves to 3. Without ROF entries, a fixed ROF text is put
        // into the selection.
        tvTitleHint.setText(getResources().getString(R.string.filter_anti_oe_tire));
        mLlAntiFlatTireHint.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessageDelayed(1, 3000);
        if (mSelectedTireRofList != null) {
            mSelectedTireRofList.clear();
            if (mTireRofList != null && !mTireRofList.isEmpty()) {
                TireRofEntity tireRofEntity = mTireRofList.get(0);
                if (-1 == isROF && vehicleIsOe) {
                    isROF = 3;
                    tireRofEntity.setSelected(true);
                }
                if (tireRofEntity != null && tireRofEntity.isSelected()) {
                    mSelectedTireRofList.add(tireRofEntity.getRof());
                }
            } else {
                mSelectedTireRofList.add("缺气保用(防爆)");
            }
        }
    }

    private void showFilterTag() {
        // Creates the chip adapter once, after fixing the tag-service chip texts, then shows the
        // chip row.
        if (mTagAdapter == null) {
            showTagServiceHint();
            mTagAdapter = new TagAdapter<TireFilterTagEntity>(mTireFilterTagList) {
                @Override
                protected View getView(ViewGroup parent, final int position, final TireFilterTagEntity entity) {
                    View convertView = LayoutInflater.from(TireUI.this).inflate(R.layout.item_tire_list_filter, null);
                    TextView tvTagTitle = convertView.findViewById(R.id.tv_filter);
                    if (entity != null) {
                        tvTagTitle.setText(entity.getShowText());
                    }

                    IconFontTextView tvDelete = convertView.findViewById(R.id.tv_delete);
                    tvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            onFilterTagDelete(entity);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    FlexboxLayoutManager.LayoutParams layoutParams = new FlexboxLayoutManager.LayoutParams(FlexboxLayoutManager.LayoutParams.WRAP_CONTENT, FlexboxLayoutManager.LayoutParams.WRAP_CONTENT);
                    layoutParams.setFlexGrow(1.0F);
                    layoutParams.bottomMargin = DensityUtil2.dpToPx(TireUI.this, 10);
                    layoutParams.rightMargin = DensityUtil2.dpToPx(TireUI.this, 8);
                    convertView.setLayoutParams(layoutParams);
                    return convertView;
                }
            };
        }
        mTagFlowFilter.setTagAdapter(mTagAdapter);
        mTagFlowFilter.setVisibility(View.VISIBLE);
    }

    @SuppressLint("ResourceType")
    private void showGuideTireEntry() {
        // Needs products, guide data with a list and an image, and compare mode off.
        if (mTireList == null || mTireList.isEmpty() || mGuideTireEntryData == null || !mGuideTireEntryData.hasGuideList() || CarTextUtils.isEmptyOrNull(mGuideTireEntryData.getImageUrl()) || isTirePK) {
            pivGuideTireEntry.setVisibility(View.GONE);
            slTireGuide.setVisibility(View.GONE);
            return;
        }

        GlideImageLoader.with(TireUI.this).loadImage(mGuideTireEntryData.getImageUrl(), pivGuideTireEntry);
        pivGuideTireEntry.setVisibility(View.VISIBLE);
        slTireGuide.setVisibility(View.VISIBLE);
    }

    private void showIncludeInstall(String imageUrl, String serviceDescription) {
        // Acts only without a vehicle banner. A loaded image is shown and lifts the sort bar by
        // 10dp. A failed load or a missing URL hides it. Either way, the animators are built after
        // the next layout.
        if (TextUtils.isEmpty(serviceDescription)) {
            if (!TextUtils.isEmpty(imageUrl)) {
                GlideImageLoader.with(TireUI.this)
                        .setLowQuality(true)
                        .loadDrawableWithParams(imageUrl, false, new ImageTarget<Drawable>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                mIvIncludeInstall.setVisibility(View.GONE);
                                initTopLayoutAnimator(llTop);
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                mIvIncludeInstall.setImageDrawable(resource);
                                mIvIncludeInstall.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTireSort.getLayoutParams();
                                layoutParams.setMargins(0, -DensityUtil2.dpToPx(TireUI.this, 10), 0, 0);
                                llTireSort.setLayoutParams(layoutParams);
                                initTopLayoutAnimator(mIvIncludeInstall);
                            }
                        });
            } else {
                mIvIncludeInstall.setVisibility(View.GONE);
                initTopLayoutAnimator(llTop);
            }
        }
    }

    private void showSceneCoupon() {
        // Rebuilds the coupon quick filter (type 27) at the front from the rule, selected when a
        // GUID is held. Any older type 27 entry is removed first. A toast shows when both a toast
        // text and a GUID exist.
        if (mCouponRule == null || CarTextUtils.isEmptyOrNull(mCouponRule.getRule()) || mFastFilterTypes == null) {
            return;
        }
        if (!CarTextUtils.isEmptyOrNull(mCouponGuid)) {
            mCouponRule.setGuid(mCouponGuid);
        }

        if (!CarTextUtils.isEmptyOrNull(mCouponRule.getToast()) && !CarTextUtils.isEmptyOrNull(mCouponGuid)) {
            Snackbar mSnackbar = NotifyMsgHelper.makeSnackbar(TireUI.this, mCouponRule.getToast(), false, Gravity.CENTER);
            if (mSnackbar != null) {
                mSnackbar.show();
            }
        }
        Iterator<FastFilterType> iterator = mFastFilterTypes.iterator();
        while (iterator.hasNext()) {
            FastFilterType next = iterator.next();
            if (next.getFilterType() == 27) {
                iterator.remove();//删除券
            }
        }
        FastFilterType fastFilterType = new FastFilterType();
        fastFilterType.setSelected(!CarTextUtils.isEmptyOrNull(mCouponGuid));//券领取成功自动选中
        fastFilterType.setFilterType(27);
        fastFilterType.setShowTag(mCouponRule.getRule());
        fastFilterType.setIconUrl(mCouponRule.getIconUrl());
        fastFilterType.setTagValue(mCouponRule.getGuid());
        TireSubPropertyEntity tireSubPropertyEntity = new TireSubPropertyEntity();
        tireSubPropertyEntity.setItemName(mCouponRule.getRule());
        fastFilterType.setFilterItemList(Collections.singletonList(tireSubPropertyEntity));
        mFastFilterTypes.add(0, fastFilterType);
        llFastFilter.setData(mFastFilterTypes);
    }

    private void showTagServiceHint() {
        // Replaces chip text equal to a service's filter value with its show tag, so chips made
        // from intent values read like the grid.
        if (mTireTagServiceList == null
                || mTireTagServiceList.isEmpty()
                || mTireFilterTagList == null
                || mTireFilterTagList.isEmpty()) {
            return;
        }
        for (TireFilterTagEntity tireFilterTagEntity : mTireFilterTagList) {
            for (TireTagServiceBean tireTagServiceBean : mTireTagServiceList) {
                if (tireFilterTagEntity != null
                        && tireTagServiceBean != null
                        && TextUtils.equals(tireFilterTagEntity.getShowText(), tireTagServiceBean.getFilterValue())) {
                    tireFilterTagEntity.setShowText(tireTagServiceBean.getShowTag());
                }
            }
        }
    }

    private void showTireCheckGuideDialog() {
        // Binds the bar tip and shows the guide once, controlled by a preference flag, after
        // layout so the anchor position can be read.
        if (mBarTipData == null || isTirePK) {
            return;
        }
        boolean isFirstGuide = PreferenceUtil2.getBoolean(context, "show_tire_check_guide", false);
        mLowPointRemindView.setData(mBarTipData, isFirstGuide);
        if (isFirstGuide) {
            return;
        }

        mLowPointRemindView.post(() -> showTireCheckGuideDialogAtAnchor());
    }

    private void showTireDepositInfo() {
        // Puts the deposit info into header row 0 once products exist.
        if (mTireDepositInfo == null || mTireList == null || mTireList.isEmpty()) {
            return;
        }
        if (mTireListRecycleViewAdapter != null) {
            mTireListRecycleViewAdapter.setDepositInfo(mTireDepositInfo);
            mTireListRecycleViewAdapter.notifyItemChanged(0);
        }
    }

    private void showTirePKButton() {
        // The compare button shows only when the config value is "1" and compare mode is off.
        String tirePK = ConfigHolder.config.getTirePK();
        if (TextUtils.isEmpty(tirePK) || !TextUtils.equals(tirePK, "1") || isTirePK) {
            pivTirePk.setVisibility(View.GONE);
            slTirePk.setVisibility(View.GONE);
            return;
        }
        pivTirePk.setVisibility(View.VISIBLE);
        slTirePk.setVisibility(View.VISIBLE);
    }

    private void showTireRecommendDialog() {
        // Resumes the scene flow only when no overlay is showing.
        if (canShowSceneDialog()) {
            //是否展示轮胎场景化挽留
            showSceneAction();
        }
    }

    private void startRefresh() {
        // Sets the footer's loading text.
        if (mTireListRecycleViewAdapter != null) {
            mTireListRecycleViewAdapter.setFooterText("正在加载更多...");
        }
    }

    private void stopRefresh() {
        // Posted on the handler, so finishRefresh runs after the current callback.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mRecyclerViewPullRefreshLayout.isRefreshing()) {
                        mRecyclerViewPullRefreshLayout.finishRefresh();
                    }
                }
            });
        }
    }

    /**
     * 适配当前车
     */
    private void tireAdapter() {
        // Opens the type chooser for the current car with request code 1; with no car, nothing
        // happens.
        PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
        if (currentCar != null) {
            Intent intent = new Intent(this, ChooseTyreTypeActivity.class);
            intent.putExtra("car", currentCar);
            intent.putExtra("intoType", "tire_adapter");
            startActivityForResult(intent, 1);
            overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
        }
    }

    /**
     * 取消快捷筛选
     */
    private void unSelectTopFilter(TireFilterTagEntity entity) {
        // Only chip types that have quick filter entries are handled. The first entry of the same
        // type whose show or display tag equals the chip text is removed if temporary, and
        // unselected otherwise.
        if (entity == null) {
            return;
        }
        if (entity.getFilterType() != 1
                && entity.getFilterType() != 2
                && entity.getFilterType() != 3
                && entity.getFilterType() != 5
                && entity.getFilterType() != 25
                && entity.getFilterType() != 22
                && entity.getFilterType() != 8
                && entity.getFilterType() != 9) {
            return;
        }
        if (mFastFilterTypes == null || mFastFilterTypes.isEmpty()) {
            return;
        }

        Iterator<FastFilterType> iterator = mFastFilterTypes.iterator();
        while (iterator.hasNext()) {
            FastFilterType fastFilterType = iterator.next();
            if (fastFilterType == null) {
                continue;
            }
            if (fastFilterType.getFilterType() == entity.getFilterType()
                    && (TextUtils.equals(fastFilterType.getShowTag(), entity.getShowText())
                    || TextUtils.equals(fastFilterType.getDisplayTag(), entity.getShowText()))) {
                if (fastFilterType.isTemporary()) {
                    iterator.remove();
                } else {
                    fastFilterType.setSelected(false);
                }
                break;
            }
        }
        llFastFilter.setData(mFastFilterTypes);
    }

    private void updateCarModel(PeltaVik peltaVik, PriviRaDetailModel priviRaDetailModel) {
        // Writes the chosen size into the car. A special size sets only the special field; a
        // normal size sets the normal field and clears the special one.
        if (peltaVik.isSpecial()) {
            // 特殊轮胎规格
            priviRaDetailModel.setSpecialPeltaVikForSingle(peltaVik.getSize());
        } else {
            // 普通轮胎规格
            priviRaDetailModel.setPeltaVikForSingle(peltaVik.getSize());
            priviRaDetailModel.setSpecialPeltaVikForSingle(null);
        }
        // Updates the timestamp, then stores the car as the default and by vehicle id.
        priviRaDetailModel.setLastUpDateTime(System.currentTimeMillis() + "");
        ModelsManager.getInstance().updateDefaultCar(priviRaDetailModel);
        PriviRaDetailModel.updateCarByCarId(priviRaDetailModel, priviRaDetailModel.getVehicleID());
    }

    private void updateCarToServer(PriviRaDetailModel priviRaDetailModel) {
        // Logged out, the car is saved locally only. Logged in, it is saved to the server first,
        // and a successful answer saves mCarModel.
        if (priviRaDetailModel == null) {
            return;
        }

        if (!UserUtil.getInstance().checkLoggedIn(this)) {
            cn.DorteMex.Activity.JaldaTia.VehicleDataHelper.saveCarToModels(priviRaDetailModel, false);
            return;
        }

        new PriviRaDao(this).saveVehicle(priviRaDetailModel, false, new RequestCallback() {
            @Override
            public void getRes(ResponseBean entity) {
                if (entity != null && entity.isSuccessful()) {
                    cn.DorteMex.Activity.JaldaTia.VehicleDataHelper.saveCar(mCarModel);
                }
            }

            @Override
            public void error() {
            }
        });
    }

    public void addFilterData() {
        // Attaches the questionnaire, customer service, in-list filter and slogans only when no
        // filter is active, with ROF ignored. The filter and slogan blocks also need addFilter and
        // enough products at their positions.
        if (!checkFilterDataIsNone(true)) {
            return;
        }

        if (mTireQuestionnaireData != null) {
            if (mTireListRecycleViewAdapter != null && mTireQuestionnaireData.getTireOuterQuestionnaire() != null && !isUnmatche) {
                mTireListRecycleViewAdapter.setOuterQuestionnaire(mTireQuestionnaireData.getTireOuterQuestionnaire());
            }

            if (mTireQuestionnaireData.getTireQuestionnaire() != null) {
                TireQuestionnaireBean tireQuestionnaire = mTireQuestionnaireData.getTireQuestionnaire();
                if (tireQuestionnaire != null && mTireList != null && mTireList.size() > listFilterPosition) {
                    TireProductDetailBean tireProductDetailBean = mTireList.get(listFilterPosition);
                    if (tireProductDetailBean != null) {
                        tireProductDetailBean.setTireQuestionnaire(tireQuestionnaire);
                    }
                }
            }
        }

        if (mTireListRecycleViewAdapter != null && mCustomerServiceType != null) {
            mTireListRecycleViewAdapter.setCustomerService(mCustomerServiceType);
        }

        if (addFilter && mTireFilterList != null && mTireFilterList.size() > 0 && mTireList != null && mTireList.size() > listFilterPosition) {
            TireProductDetailBean tireProductDetailBean = mTireList.get(listFilterPosition);
            if (tireProductDetailBean != null) {
                tireProductDetailBean.setTireFilter(mTireFilterList);
            }
        }

        if (addFilter && mSlogansFilterList != null && mSlogansFilterList.size() > 0 && mTireList != null && mTireList.size() > slogansPosition) {
            TireProductDetailBean tireProductDetailBean = mTireList.get(slogansPosition);
            if (tireProductDetailBean != null) {
                tireProductDetailBean.setTireSlogans(mSlogansFilterList);
                tireProductDetailBean.setLumbarTitle(mLumbarTitle);
                tireProductDetailBean.setLumbarType(lumbarType);
            }
        }

        // Returns without redrawing when nothing could have been attached, for example with no
        // questionnaire and addFilter false.
        if (((mTireQuestionnaireData == null || (mTireQuestionnaireData.getTireQuestionnaire() == null && mTireQuestionnaireData.getTireOuterQuestionnaire() == null)) && (!addFilter || mTireFilterList == null || mTireFilterList.size() <= 0)) && (!addFilter || (mSlogansFilterList == null || mSlogansFilterList.size() <= 0))) {
            return;
        }

        if (mTireListRecycleViewAdapter != null) {
            mTireListRecycleViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getCouponRuleSuccess(CouponRule rule) {
        // Keeps the rule, then rebuilds the coupon quick filter from it.
        mCouponRule = rule;
        showSceneCoupon();
    }

    // Shows or hides the front or rear label under the title for mPeltaVik. Null data or a missing
    // size type leaves the label hidden, and nothing is touched when the sub view is absent.
    @Override
    public void getExactPeltaVikSuccess(FifthVehiclePeltaVikData data) {
        if (data!=null) {
            FifthVehicleTireSizesType fifthVehicleTireSizesType = data.getFifthVehicleTireSizesType();
            FrontPeltaVik frontPeltaVik = null;
            RearPeltaVik rearPeltaVik = null;
            if (fifthVehicleTireSizesType != null) {
                frontPeltaVik = fifthVehicleTireSizesType.getFrontPeltaVik();
                rearPeltaVik = fifthVehicleTireSizesType.getRearPeltaVik();
            }

            // The front or rear label shows only when the front and rear sizes differ and one of
            // them equals mPeltaVik.
            if (frontPeltaVik != null && rearPeltaVik != null && titleBar.getTitleBarCenterSubView() != null) {
                String f = frontPeltaVik.getPeltaVik();
                String r = rearPeltaVik.getPeltaVik();
                if (!TextUtils.equals(f, r)) {
                    if (TextUtils.equals(f, mPeltaVik)) {
                        titleBar.getTitleBarCenterSubView().setText("前轮");
                        titleBar.getTitleBarCenterSubView().setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals(r, mPeltaVik)) {
                        titleBar.getTitleBarCenterSubView().setText("后轮");
                        titleBar.getTitleBarCenterSubView().setVisibility(View.VISIBLE);
                    } else {
                        titleBar.getTitleBarCenterSubView().setVisibility(View.GONE);
                    }
                    titleBar.getTitleBarCenterSubView().setTextColor(Color.parseColor("#666666"));
                    titleBar.getTitleBarCenterSubView().setBackgroundResource(cn.DorteMex.android.tire.R.drawable.bg_ef_radius2);
                    titleBar.getTitleBarCenterSubView().setPadding(DensityUtil2.dpToPx(this, 3.0F), 0, DensityUtil2.dpToPx(this, 3.0F), 0);
                    titleBar.getTitleBarCenterView().setPadding(0, 0, 3, 0);
                } else {
                    titleBar.getTitleBarCenterSubView().setVisibility(View.GONE);
                }
            }else if (titleBar.getTitleBarCenterSubView() != null) {
                titleBar.getTitleBarCenterSubView().setVisibility(View.GONE);
            }
        } else {
            if (titleBar.getTitleBarCenterSubView() != null) {
                titleBar.getTitleBarCenterSubView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getGuideRouterSuccess(GuideTireEntryData guideTireEntryData, String peltaVik) {
        // Stores the data, then shows or hides the guide entry.
        mGuideTireEntryData = guideTireEntryData;
        showGuideTireEntry();
    }

    @Override
    public void getListBarTipSuccess(BarTipData data) {
        // Stores the bar tip, then may show the check guide.
        mBarTipData = data;
        showTireCheckGuideDialog();
    }

    @Override
    public void getListQuestionnaireSuccess(TireQuestionnaireData data) {
        // Stores the questionnaire and tracks which parts are shown, then tries to attach them.
        mTireQuestionnaireData = data;
        if (data != null) {
            if(data.getTireOuterQuestionnaire()!=null){
                TrackingHelper.trackElementShown(getString(cn.DorteMex.android.tire.R.string.tire_questionnaire));
            }
            TireQuestionnaireBean tireQuestionnaire = data.getTireQuestionnaire();
            if(tireQuestionnaire!=null){
                TrackingHelper.showTireQuestionAnswer(getString(cn.DorteMex.android.tire.R.string.tire_score),tireQuestionnaire.getTireQuestionType());
            }
        }
        addFilterData();
    }

    public String getSpeedRating( boolean isSpecialTire) {
        // Joins the selected speed levels, the same way getBrand does for brands.
        String filterTags =  TireFilterHelper.buildFilterTagString(mFastFilterTypes,mTireFilterTagList,mSelectedSpeedList,9,isSpecialTire);
        if (CarTextUtils.isEmptyOrNull(filterTags)) {
            llSubFilterFloating.clearSelectedFilter();
        }
        return filterTags;
    }


    @Override
    public void getTireDepositInfoSuccess(TireDepositInfo data) {
        // Stores the deposit info, then shows it if products exist.
        mTireDepositInfo = data;
        showTireDepositInfo();
    }

    @Override
    public void getTireFilterItemSuccess(TireBrandData tireBrandData, String message) {
        // Fills the drawer from the filter answer, then loads the list. The order matters:
        // patterns are built before initDefaultBrandStatus, which needs both brands and patterns,
        // and the quick filters come last so their temporary entries can use values already
        // parsed.
        if (tireBrandData != null) {
            mOriginalTopLabel = tireBrandData.getOriginalTopLabel();
            if (mOriginalTopLabel != null) {
                if (!TextUtils.isEmpty(mOriginalTopLabel.getLabelName())) {
                    mTvTopFix.setText(mOriginalTopLabel.getLabelName());
                    mLlOriginalTire.setVisibility(View.VISIBLE);
                    TrackUtil.reportShowStickyOriginal(mLlOriginalTire, mOriginalTopLabel.getLabelName());
                }
            } else {
                mLlOriginalTire.setVisibility(View.GONE);
            }

            mTireTagServiceList = tireBrandData.getTireTagList();

            initTireTagServiceService();
            if (mTireTagServiceList != null && !mTireTagServiceList.isEmpty()) {

                // Intent tag values select services by filter value.
                if (!CarTextUtils.isEmptyOrNull(mTireTagService)) {
                    String[] selectTagArray = mTireTagService.split(",");
                    for (String tagV : selectTagArray) {
                        for (TireTagServiceBean bean : mTireTagServiceList) {
                            if (bean != null && TextUtils.equals(bean.getFilterValue(), tagV)) {
                                bean.setSelected(true);
                                if (mSelectedTireTagList != null && !mSelectedTireTagList.contains(bean)) {
                                    mSelectedTireTagList.add(bean);
                                }
                            }
                        }
                    }
                }

                showTagServiceHint();

                llTagService.setVisibility(View.VISIBLE);
            } else {
                llTagService.setVisibility(View.GONE);
            }

            List<String> tireLoadIndex = tireBrandData.getTireLoadIndex();
            if (tireLoadIndex != null && !tireLoadIndex.isEmpty()) {
                // Each group is rebuilt only when the answer has values; an empty answer keeps the
                // old entries but hides the section.
                mTireLoadIndexList.clear();
                for (String pattern : tireLoadIndex) {
                    if (!CarTextUtils.isEmptyOrNull(pattern)) {
                        TireFilter tireFilter = new LoadIndexEntity(pattern);
                        tireFilter.setSelected(false);
                        mTireLoadIndexList.add((LoadIndexEntity) tireFilter);
                    }
                }
                changeLoadIndexGridStatus();
                llLoadIndex.setVisibility(View.VISIBLE);
            } else {
                llLoadIndex.setVisibility(View.GONE);
            }

            mTireBrandList = tireBrandData.getTireListBrandBeans();
            if (mTireBrandList != null && !mTireBrandList.isEmpty()) {
                changeBrandGridStatus();
                llBrand.setVisibility(View.VISIBLE);
            } else {
                llBrand.setVisibility(View.GONE);
            }

            mPriceRangeList = tireBrandData.getPriceRangeList();

            // Intent prices fill the boxes, and the watchers mark a matching range.
            if (!CarTextUtils.isEmptyOrNull(mPriceLow)) {
                mEtPriceLow.setText(mPriceLow);
            }

            if (!CarTextUtils.isEmptyOrNull(mPriceHigh)) {
                mEtPriceHigh.setText(mPriceHigh);
            }

            initTirePriceRange();

            List<String> speedLevelList = tireBrandData.getSpeedLevelList();
            if (speedLevelList != null && !speedLevelList.isEmpty()) {
                mSpeedLevelEntityList.clear();
                for (String pattern : speedLevelList) {
                    if (!CarTextUtils.isEmptyOrNull(pattern)) {
                        TireFilter tireFilter = new SpeedLevelEntity(pattern);
                        tireFilter.setSelected(false);
                        mSpeedLevelEntityList.add((SpeedLevelEntity) tireFilter);
                    }
                }

                changeSpeedLevelGridStatus();
                llSpeedLevel.setVisibility(View.VISIBLE);
            } else {
                llSpeedLevel.setVisibility(View.GONE);
            }

            processTireTexture(tireBrandData.getTirePatterns());
            initDefaultBrandStatus();
            List<String> tireSeason = tireBrandData.getSeasons();
            if (tireSeason != null && !tireSeason.isEmpty()) {
                mTireSeasons.clear();
                for (String pattern : tireSeason) {
                    if (!CarTextUtils.isEmptyOrNull(pattern)) {
                        TireFilter tireFilter = new TireSeasonEntity(pattern);
                        tireFilter.setSelected(false);
                        mTireSeasons.add((TireSeasonEntity) tireFilter);
                    }
                }
                changeTireSeasonGridStatus();
                llSeason.setVisibility(View.VISIBLE);
            } else {
                llSeason.setVisibility(View.GONE);
            }

            List<String> prefs = tireBrandData.getTireProperties();
            if (prefs != null && !prefs.isEmpty()) {
                if (mTirePropertyList != null) {
                    mTirePropertyList.clear();
                }
                for (String pf : prefs) {
                    if (!CarTextUtils.isEmptyOrNull(pf)) {
                        TireFilter tireFilter = new TirePropertyEntity(pf);
                        tireFilter.setSelected(false);
                        mTirePropertyList.add((TirePropertyEntity) tireFilter);
                    }
                }
                changeTirePropertyGridStatus();
                llProperty.setVisibility(View.VISIBLE);
            } else {
                llProperty.setVisibility(View.GONE);
            }

            List<String> prefs2 = tireBrandData.getTireRof();
            if (prefs2 != null && !prefs2.isEmpty()) {
                if (mTireRofList != null) {
                    mTireRofList.clear();
                }
                for (String pf : prefs2) {
                    if (!CarTextUtils.isEmptyOrNull(pf)) {
                        TireFilter tireFilter = new TireRofEntity(pf);
                        tireFilter.setSelected(false);
                        mTireRofList.add((TireRofEntity) tireFilter);
                    }
                }
                // The ROF grid is built later, after the original-equipment merge.
                llRof.setVisibility(View.VISIBLE);
            } else {
                llRof.setVisibility(View.GONE);
            }

            LumbarPitBean lumbarPitBean = tireBrandData.getLumbarPit();
            if (lumbarPitBean != null) {
                mLumbarTitle = lumbarPitBean.getTitle();
                lumbarType = lumbarPitBean.getType();
                List<String> pits = lumbarPitBean.getPits();
                if (pits != null && !pits.isEmpty()) {
                    if (mSlogansFilterList != null) {
                        mSlogansFilterList.clear();
                    }
                    for (String pit : pits) {
                        if (!CarTextUtils.isEmptyOrNull(pit)) {
                            TireListFilterBean filterBean = new TireListFilterBean();
                            filterBean.setShowText(pit);
                            filterBean.setSelected(false);
                            mSlogansFilterList.add(filterBean);
                        }
                    }
                    // Converts the one-based server position, for example 3 to index 2.
                    slogansPosition = lumbarPitBean.getPosition() >= 1 ? lumbarPitBean.getPosition() - 1 : slogansPosition;
                    if (lumbarType == 2) {
                        TrackUtil.reportShowConsultingService("/tire", "客服腰封", pits, "", "", mCarModel);
                    }
                } else if (mSlogansFilterList != null) {
                    mSlogansFilterList.clear();
                }
            } else if (mSlogansFilterList != null) {
                mSlogansFilterList.clear();
                mLumbarTitle = null;
                lumbarType = 0;
            }

            ListFilterBean listFilterBean = tireBrandData.getListFilter();
            if (listFilterBean != null) {
                mTireFilterList = listFilterBean.getFilterItems();
                listFilterPosition = listFilterBean.getPosition() >= 1 ? listFilterBean.getPosition() - 1 : listFilterPosition;
            } else if (mTireFilterList != null) {
                mTireFilterList.clear();
            }
            if (mSlogansFilterList != null && !mSlogansFilterList.isEmpty()) {
                addFilterData();
            } else if (mTireFilterList != null && !mTireFilterList.isEmpty()) {
                addFilterData();
            }

            mCustomerServiceId = tireBrandData.getCustomerServiceId();
            mCustomerServiceType = tireBrandData.getCustomerService();
            mTireListRecycleViewAdapter.setCustomerService(mCustomerServiceType);
            mTireListRecycleViewAdapter.notifyDataSetChanged();

            // Original-equipment ROF values are merged into mTireRof. For example, mTireRof "A"
            // with OE "A,B" gives "A,B". Chips equal to a merged value are removed and rebuilt as
            // type 2 chips, and the ROF grid then shows all items.
            String vehicleOeItem = tireBrandData.getVehicleOeItem();
            if (!CarTextUtils.isEmptyOrNull(vehicleOeItem)) {
                String[] rofArray = vehicleOeItem.split(",");
                if (!CarTextUtils.isEmptyOrNull(mTireRof)) {
                    if (mSelectedTireRofList != null) {
                        mSelectedTireRofList.clear();
                    }
                    String[] r_Array = mTireRof.split(",");
                    ArrayList<String> mergeRofList = new ArrayList<>(Arrays.asList(r_Array));
                    for (String rof : rofArray) {
                        if (!mergeRofList.contains(rof)) {
                            mergeRofList.add(rof);
                        }
                    }
                    Iterator<String> iterator = mergeRofList.iterator();
                    StringBuilder stringBuilder = new StringBuilder();
                    while (iterator.hasNext()) {
                        String rof = iterator.next();
                        stringBuilder.append(rof);
                        if (iterator.hasNext()) {
                            stringBuilder.append(",");
                        }
                        if (mTireFilterTagList != null) {
                            Iterator<TireFilterTagEntity> tagEntityIterator = mTireFilterTagList.iterator();
                            while (tagEntityIterator.hasNext()) {
                                TireFilterTagEntity tagEntity = tagEntityIterator.next();
                                if (tagEntity != null && TextUtils.equals(tagEntity.getShowText(), rof)) {
                                    tagEntityIterator.remove();
                                }
                            }
                        }
                    }

                    mTireRof = stringBuilder.toString();
                } else {
                    mTireRof = vehicleOeItem;
                }

                getSelectedFilterTag(mTireRof, mSelectedTireRofList, mTireFilterTagList, 2);

                isTireRofGridExpand = CarTextUtils.isEmptyOrNull(mTireRof);
            }

            if (mTagAdapter != null) {
                mTagAdapter.setData(mTireFilterTagList);
            }
            changeTireRofGridStatus();

            // Temporary quick filters are put first for intent values that are not already in the
            // list.
            mFastFilterTypes = tireBrandData.getFastFilterTypes();
            if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {

                List<FastFilterType> addList = new ArrayList<>();
                TireFilterHelper.appendTemporaryTagFilters(mTireTagService, mFastFilterTypes, mTireTagServiceList, addList);

                // 解析传入的品牌
                TireFilterHelper.appendTemporaryFilters(mBrand, mFastFilterTypes, addList, 1);

                // 解析传入的花纹
                TireFilterHelper.appendTemporaryFilters(mTirePattern, mFastFilterTypes, addList, 25);

                TireFilterHelper.appendTemporaryFilters(mTireProperty, mFastFilterTypes, addList, 4);

                if (!CarTextUtils.isEmptyOrNull(mTireRof) && !TextUtils.equals(mTireRof, "ALL")) {
                    TireFilterHelper.appendTemporaryFilters(mTireRof, mFastFilterTypes, addList, 2);
                }

                // 解析传入的季节
                TireFilterHelper.appendTemporaryFilters(mTireSeason, mFastFilterTypes, addList, 3);

                // 解析传入的载重指数
                TireFilterHelper.appendTemporaryFilters(mTireLoadIndex, mFastFilterTypes, addList, 8);

                TireFilterHelper.appendTemporaryFilters(mSpeedRating, mFastFilterTypes, addList, 9);

                TireFilterHelper.mergeSelectedByType(mFastFilterTypes, mChooseTypeList, 22);

                TireFilterHelper.setSelectedByType(mFastFilterTypes, 26, isFilterAvailableCoupon);

                TireFilterHelper.setSelectedIfNotEmpty(mFastFilterTypes, 27, mCouponGuid);

                if (!addList.isEmpty()) {
                    mFastFilterTypes.addAll(0, addList);
                }
                llFastFilter.setData(mFastFilterTypes);
                llFastFilter.setVisibility(View.VISIBLE);
                llFastFilter.showLastSelectedItem();
            } else {
                llFastFilter.setData(null);
                llFastFilter.setVisibility(View.GONE);
            }

            if (!CarTextUtils.isEmptyOrNull(tireBrandData.getToast())) {
                Snackbar snackbar = NotifyMsgHelper.makeSnackbar(TireUI.this, tireBrandData.getToast(), false, Gravity.CENTER);
                if (snackbar != null) {
                    snackbar.show();
                }
            }
        }
        // A size or coupon change restarts from page 1 with an empty list; otherwise the next page
        // is asked for, which is page 1 on first load.
        if (changePeltaVik) {
            changePeltaVik = false;
            resetRequestData();
        } else {
            getTireData();
        }
    }

    public String getTireLoadIndex(boolean isAddTag) {
        // Joins the selected load indexes, the same way as getBrand.
        String selFilter = TireFilterHelper.buildFilterTagString(mFastFilterTypes, mTireFilterTagList, mSelectedTireLoadIndexList, 8, isAddTag);
        if (CarTextUtils.isEmptyOrNull(selFilter)) {
            llSubFilterFloating.clearSelectedFilter();
        }
        return selFilter;
    }

    public String getTireProperty(boolean isAddTag) {
        // Joins the selected properties, the same way as getBrand.
        String selFilter = TireFilterHelper.buildFilterTagString(mFastFilterTypes, mTireFilterTagList, mSelectedTirePropertyList, 4, isAddTag);
        if (CarTextUtils.isEmptyOrNull(selFilter)) {
            llSubFilterFloating.clearSelectedFilter();
        }
        return selFilter;
    }

    public String getTireRof(boolean isAddTag) {
        // Same join for ROF, but an empty result becomes "ALL".
        String selFilter = TireFilterHelper.buildFilterTagString(mFastFilterTypes, mTireFilterTagList, mSelectedTireRofList, 2, isAddTag);
        if (CarTextUtils.isEmptyOrNull(selFilter)) {
            llSubFilterFloating.clearSelectedFilter();
        }
        return CarTextUtils.isEmptyOrNull(selFilter) ? "ALL" : selFilter;
    }

    public String getTireSeason(boolean isAddTag) {
        // Joins the selected seasons, the same way as getBrand.
        String selFilter = TireFilterHelper.buildFilterTagString(mFastFilterTypes, mTireFilterTagList, mSelectedTireSeasonList, 3, isAddTag);
        if (CarTextUtils.isEmptyOrNull(selFilter)) {
            llSubFilterFloating.clearSelectedFilter();
        }
        return selFilter;
    }

    public String getTireTag(boolean isAddTag) {
        // With isAddTag, each type 5 quick filter is first cleared and given a sub label of its
        // selected items. Then each selected bean adds a chip, marks the matching quick filter
        // items and appends its filter value. For example, values v1 and v2 give "v1,v2".
        Iterator<TireTagServiceBean> iterator = mSelectedTireTagList.iterator();
        StringBuilder tagBuilder = new StringBuilder();
        if (isAddTag && mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
            for (FastFilterType filterType : mFastFilterTypes) {
                if (filterType != null && filterType.getFilterType() == 5) {
                    filterType.setSelected(false);
                    List<TireSubPropertyEntity> filterItemList = filterType.getFilterItemList();
                    if (filterItemList != null && !filterItemList.isEmpty()) {
                        for (TireSubPropertyEntity filterItemEntity : filterItemList) {
                            if (filterItemEntity != null) {
                                filterItemEntity.setSelected(false);
                            }
                        }
                    }
                    StringBuilder selectedBuilder = new StringBuilder();

                    for (int i = 0; i < mSelectedTireTagList.size(); i++) {
                        TireTagServiceBean selectedBean = mSelectedTireTagList.get(i);
                        if (selectedBean != null) {
                            if (filterItemList != null && !filterItemList.isEmpty()) {
                                for (TireSubPropertyEntity filterItemEntity : filterItemList) {
                                    if (filterItemEntity != null && TextUtils.equals(selectedBean.getShowTag(), filterItemEntity.getItemName()) && !CarTextUtils.isEmptyOrNull(selectedBean.getShowTag())) {
                                        if (i != 0 && !CarTextUtils.isEmptyOrNull(selectedBuilder.toString())) {
                                            selectedBuilder.append("、");
                                        }
                                        selectedBuilder.append(CarTextUtils.emptyIfBlank(selectedBean.getShowTag()));
                                    }
                                }
                            }
                        }
                    }
                    filterType.setSelectedSubProperty(selectedBuilder.toString());
                }

            }
        }
        while (iterator.hasNext()) {
            TireTagServiceBean next = iterator.next();
            if (next != null) {
                if (isAddTag) {
                    mTireFilterTagList.add(new TireFilterTagEntity(5, next.getShowTag()));
                }
                tagBuilder.append(next.getFilterValue());
                if (iterator.hasNext()) {
                    tagBuilder.append(",");
                }
                if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
                    for (FastFilterType filterType : mFastFilterTypes) {
                        if (filterType != null && filterType.getFilterType() == 5) {
                            if (TextUtils.equals(filterType.getFilterContent(), next.getShowTag())) {
                                filterType.setSelected(true);
                            }
                            List<TireSubPropertyEntity> filterItemList = filterType.getFilterItemList();
                            if (filterItemList != null && !filterItemList.isEmpty()) {
                                for (int i = 0; i < filterItemList.size(); i++) {
                                    TireSubPropertyEntity filterItemEntity = filterItemList.get(i);
                                    if (filterItemEntity != null && TextUtils.equals(filterItemEntity.getItemName(), next.getShowTag())) {
                                        filterItemEntity.setSelected(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (CarTextUtils.isEmptyOrNull(tagBuilder.toString())) {
            llSubFilterFloating.clearSelectedFilter();
        }
        return tagBuilder.toString();
    }

    public void hideFilterData() {
        // Removes the questionnaire, the in-list filter and the slogans from their products, then
        // redraws.
        hideQuestionnaireAndCustomerService();
        if (mTireFilterList != null && mTireFilterList.size() > 0) {
            if (mTireList != null && mTireList.size() > listFilterPosition) {
                TireProductDetailBean tireProductDetailBean = mTireList.get(listFilterPosition);
                if (tireProductDetailBean != null) {
                    tireProductDetailBean.setTireFilter(null);
                }
            }
        }

        if (mSlogansFilterList != null && mSlogansFilterList.size() > 0) {
            if (mTireList != null && mTireList.size() > slogansPosition) {
                TireProductDetailBean tireProductDetailBean = mTireList.get(slogansPosition);
                if (tireProductDetailBean != null) {
                    tireProductDetailBean.setTireSlogans(null);
                }
            }
        }

        if (mTireListRecycleViewAdapter != null) {
            mTireListRecycleViewAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 reads the car and size, strips a label prefix, sends placeholder sizes to the
        // scale picker, and otherwise saves the size to the car. It then resets the filters and
        // size overrides and requests guide or product data. 10002 forwards the new car to the
        // type chooser.
        if (data != null && 1 == requestCode) {
            mCarModel = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (mCarModel != null) {
                mVehicleId = mCarModel.getVehicleID();
                mCarTitleName = CarTextUtils.getModelName(mCarModel);
            }
            carType = data.getStringExtra("carType");
            PeltaVik peltaVik = (PeltaVik) data.getSerializableExtra("carSize");
            if (tireAdapterDialog != null) {
                tireAdapterDialog.dismiss();
            }
            if (peltaVik == null) {
                return;
            }
            String size = peltaVik.getSize();
            if (TextUtils.isEmpty(size)) {
                return;
            }
            // Keeps only the text after the first colon, trimmed, for example "label: X" becomes
            // "X".
            if (size.contains("轮胎规格:")) {
                size = size.split(":")[1].trim();
                peltaVik.setSize(size);
            }
            if (size.equals("自选规格") || size.equals("找不到该车辆轮胎规格")) {
                jumpToChooseTireScaleActivity();
            } else {
                if (mCarModel != null) {
                    updateCarModel(peltaVik, mCarModel);
                    updateCarToServer(mCarModel);
                }
            }
            // The size fields are set even for placeholder sizes.
            isSpecialPeltaVik = peltaVik.isSpecial();
            mPeltaVik = peltaVik.getSize();
            carTypeSize = peltaVik.getSize();
            mBrand = data.getStringExtra("brand");
            isROF = -1;
            mTireRof = "";
            mPeltaVikForSearch = null;
            mSpecialPeltaVik = null;
            // Makes the next filter answer restart from page 1.
            changePeltaVik = true;
            if (!TextUtils.isEmpty(mPeltaVik)) {
                titleBar.setTitleBarCenterView(mCarTitleName + " " + mPeltaVik);
            }
            mLowPointRemindView.resetAnimator();
            clearFiltrateCondition(true);
            if (SetInitDate.configure.isTireGuideList()) {
                getTirGuideData();
            } else {
                getTireActivityData();
            }
            getGuideRouter();
        } else if (data != null && 10002 == requestCode) {
            PriviRaDetailModel intentCar = (PriviRaDetailModel) data.getSerializableExtra("car");
            String intentBrand = data.getStringExtra("brand");
            String intentDetail = data.getStringExtra("intoType");
            Intent carDetailIntent = new Intent(TireUI.this, ChooseTyreTypeActivity.class);
            carDetailIntent.putExtra("car", intentCar);
            carDetailIntent.putExtra("brand", intentBrand);
            carDetailIntent.putExtra("intoType", intentDetail);
            startActivityForResult(carDetailIntent, 1);
        } else if (data != null && (2 == requestCode || 3 == requestCode)) {
            mCarModel = ModelsManager.getInstance().getDefaultCar();
            getListBarTip();
        } else {
            // Any other result reloads the default car and recolours the filter button.
            mCarModel = ModelsManager.getInstance().getDefaultCar();
            setFiltrateTextColor(1 == mRequestPage && vehicleIsOe && -1 == isROF);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches by view id. Several branches return early after tracking when the sub-filter
        // panel was open.
        int viewId = v.getId();
        if (viewId == R.id.iv_tire_list_show_include_install) {//安装提示弹框
            if (!TextUtils.isEmpty(mServiceInfoUrl)) {
                processClickFreeInstallHint();
            }
        } else if (viewId == R.id.ll_fragment_tire_info_unmatch) {//底部提示
            processClickTireUnMatch();
        } else if (viewId == R.id.ll_activity_tire_filtrate) {//去筛选
            if (llSubFilterFloating.getVisibility() == View.VISIBLE) {
                llSubFilterFloating.onSubFilterClose();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            doLogForTireList("筛选", "listingpage_fclick");
            openDrawer();
            LocationTip.Companion.dismiss(this);
        } else if (viewId == R.id.iv_activity_tire_list_speed_level_expand) {//速度级别
            isSpeedLevelGridExpand = !isSpeedLevelGridExpand;
            changeSpeedLevelGridStatus();
        } else if (viewId == R.id.iv_activity_tire_list_speed_texture_expand) {//胎胚，普通/防爆
            isTirePropertyGridExpand = !isTirePropertyGridExpand;
            changeTirePropertyGridStatus();
        } else if (viewId == R.id.iv_activity_tire_list_season_expand) {//季节，宽温，三季，冬季等
            isTireSeasonGridExpand = !isTireSeasonGridExpand;
            changeTireSeasonGridStatus();
        } else if (viewId == R.id.iv_activity_tire_list_brands_expand) {//品牌,朝阳，马牌，玲珑等
            isBrandGridExpand = !isBrandGridExpand;
            changeBrandGridStatus();
        } else if (viewId == R.id.iv_activity_tire_list_rof_expand) {//防爆胎
            isTireRofGridExpand = !isTireRofGridExpand;
            changeTireRofGridStatus();
        } else if (viewId == R.id.tv_activity_tire_list_reset_condition) {//重置筛选条件
            clearFiltrateCondition(false);
        } else if (viewId == R.id.iv_tire_load_index_expand) {//载重
            isTireLoadIndexExpand = !isTireLoadIndexExpand;
            changeLoadIndexGridStatus();
        } else if (viewId == R.id.ll_activity_tire_list_top_fix) {
            if (llSubFilterFloating.getVisibility() == View.VISIBLE) {
                llSubFilterFloating.onSubFilterClose();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String labelName = null;
            if (mOriginalTopLabel != null) {
                labelName = mOriginalTopLabel.getLabelName();
            }
            // Toggles pinning, restyles the button, logs the label and reloads.
            if (isOriginalEquipFixedTop) {
                isOriginalEquipFixedTop = false;
                mTvTopFix.setTextColor(originalColor);
                mTvTopFix.getPaint().setFakeBoldText(false);
                doLogForTireList("取消" + labelName, "listingpage_fclick");
            } else {
                isOriginalEquipFixedTop = true;
                mTvTopFix.setTextColor(redColor);
                mTvTopFix.getPaint().setFakeBoldText(true);
                doLogForTireList(labelName, "listingpage_fclick");
            }
            resetRequestData();
        } else if (viewId == R.id.ll_comprehensive_top_filter) {
            tvComprehensiveTopFilter.setTextColor(redColor);
            tvComprehensiveTopFilter.getPaint().setFakeBoldText(true);
            setSortType(0);
            resetRequestData();
        } else if (viewId == R.id.ll_price_top_filter) {
            // Price sort flips between 6 and 5 on each tap; the first tap (tag 0) picks 6.
            if (tvPriceTopFilter.getTag() instanceof Integer) {
                int tag = (int) tvPriceTopFilter.getTag();
                int sortType;
                if (tag == 6) {//价格升序
                    tvPriceTopFilter.setTag(5);
                    imgPriceArrow.setImageResource(R.drawable.img_arrow_price_down);
                    sortType = 5;
                } else {
                    tvPriceTopFilter.setTag(6);
                    imgPriceArrow.setImageResource(R.drawable.img_arrow_price_up);
                    sortType = 6;
                }
                tvPriceTopFilter.setTextColor(redColor);
                tvPriceTopFilter.getPaint().setFakeBoldText(true);
                setSortType(sortType);
                resetRequestData();
            }
        } else if (viewId == R.id.ll_sales_top_filter) {
            tvSalesTopFilter.setTextColor(redColor);
            tvSalesTopFilter.getPaint().setFakeBoldText(true);
            setSortType(1);
            resetRequestData();
        } else if (viewId == R.id.tv_activity_tire_list_confirm_condition) {
            removeUnSelectTempFilter();
            confirmConditions();
        } else if (viewId == R.id.btn_activity_tire_list_rechoose) {
            postLog();
            doLogForTireList("重新选择", "listingpage_failer");
            clearFiltrateCondition(false);
            removeUnSelectTempFilter();
            resetHead();
        } else if (viewId == R.id.ll_tire_pk) {
            // Needs between one and four picks.
            if (mPkTireList.size() == 0) {
                NotifyMsgHelper.showTip(TireUI.this, "请先选择商品", false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (mPkTireList.size() > 4) {
                NotifyMsgHelper.showTip(TireUI.this, "最多选择四个商品", false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Leaves compare mode first, which resets the product flags but not mPkTireList. The
            // picks are read next and cleared after the comparison screen starts.
            titleBar.getTitleBarRightView().performClick();
            Intent intent = new Intent(TireUI.this, TirePkActivity.class);
            StringBuilder pid = new StringBuilder();
            for (int i = 0; i < mPkTireList.size(); i++) {
                PkProduct PkProduct = mPkTireList.get(i);
                if (PkProduct != null) {
                    pid.append(PkProduct.getPid());
                    if (i != mPkTireList.size() - 1) {
                        pid.append(",");
                    }
                }
            }
            intent.putExtra("pid", pid.toString());
            intent.putExtra("products", (Serializable) mPkTireList);
            intent.putExtra("isSpecialPeltaVik", isSpecialPeltaVik);
            intent.putExtra("peltaVik", mPeltaVik);
            startActivity(intent);
            mPkTireList.clear();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        // Makes the KeFuHelper entry usable again.
        KeFuHelper.getInstance().setRequesting(false);//把客服入口的点击事件置为可以点击
        if (mHandler != null) {
            // Drops pending hint messages and the handler itself.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The delete key returns false without calling super. The back key closes the drawer or
        // leaves compare mode when either applies; otherwise it logs and falls to super.
        if (keyCode != KeyEvent.KEYCODE_DEL) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (mCurrentPage == 0) {
                    doLogForTireList("返回", "listingpage_fclick");
                } else if (mCurrentPage == 2) {
                    mDrawerLayout.closeDrawer(mLlDrawerContent);
                    mCurrentPage = 0;
                    return true;
                }
                if (isTirePK) {
                    titleBar.getTitleBarRightView().performClick();
                    return true;
                }
            }
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Resets the filters, reads the route values and car again, takes carTypeSize and carType
        // when present, always sets the brand (null if absent) and marks changePeltaVik. With a
        // car, the start-up requests run. A carSize object then overrides the size as in
        // onActivityResult.
        clearFiltrateCondition(true);
        if (null == intent) return;
        initArguments(intent);
        initRouterFilter();
        boolean initSuccess = initPriviRaModel(intent);
        String size = intent.getStringExtra("carTypeSize");
        if (!TextUtils.isEmpty(size)) {
            this.carTypeSize = size;
            titleBar.setTitleBarCenterView(mCarTitleName + " " + mPeltaVik);
        }
        String type = intent.getStringExtra("carType");
        if (!TextUtils.isEmpty(type)) {
            this.carType = type;
        }
        String brand = intent.getStringExtra("brand");
        this.mBrand = brand;
        changePeltaVik = true;
        if (initSuccess) { //初始化成功
            getFilterData();
            getIsAdaptation();
            getGuideRouter();
            getTireListBanners();
        }
        PeltaVik peltaVik = (PeltaVik) intent.getSerializableExtra("carSize");
        if (peltaVik == null) {
            return;
        }
        String tsize = peltaVik.getSize();
        if (TextUtils.isEmpty(tsize)) {
            return;
        }
        if (tsize.contains("轮胎规格:")) {
            tsize = tsize.split(":")[1].trim();
            peltaVik.setSize(tsize);
        }
        isSpecialPeltaVik = peltaVik.isSpecial();
        mPeltaVik = peltaVik.getSize();
        if (tsize.equals("自选规格") || tsize.equals("找不到该车辆轮胎规格")) {
            jumpToChooseTireScaleActivity();
        } else if (mCarModel != null) {
            updateCarModel(peltaVik, mCarModel);
            updateCarToServer(mCarModel);
        }
        if (tireAdapterDialog != null) {
            tireAdapterDialog.dismiss();
        }
        isROF = -1;
        if (SetInitDate.configure.isTireGuideList()) {
            getTirGuideData();
        } else {
            getTireActivityData();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends exposure for the list and pauses the quick-filter bar.
        exposeTimeTrackBinder.shenceTireList(mTireSensorParams, 0, false);
        llFastFilter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes exposure and shows the delivery tip at the bottom.
        exposeTimeTrackBinder.refreshPage();
        LocationTip.Companion.with(this)
                .setTipStyle(0)
                .setMessage("为您展示配送时间和附近门店")
                .setGravity(Gravity.BOTTOM)
                .setBottomMargin(8)
                .setUrl(currentRouter)
                .show();
    }

    @Override
    public void postTireGuideAbTestSuccess(TireAbTestGuide bean, String subSiteTag) {
        // isTurnOrigin 0 leaves for the guide list or the preloaded web page and finishes. A
        // missing config or page falls back to product info and stays. Any other answer stays and
        // requests product info.
        if (bean != null && bean.getIsTurnOrigin() == 0) {
            WebViewPlusConfigEntity config = AppHolder.getInstance().getPreloadConfig();
            if (config == null) {
                getTireActivityData();
                return;
            }
            final boolean[] daogouEnabled = {false};
            ABTestManager.getInstance(this).notifyResult("tirelistdaogouen", new ABTestCallback() {

                @Override
                public void onResult(String abTest, int testRange) {
                    daogouEnabled[0] = testRange == 1;
                }
            });
            if (daogouEnabled[0]) {
                RouterNavigator.of(FilterRouterAtivityEnums.guideTireList.getFormat())
                        .setFlag(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigate(this);
            } else {
                if (StringUtils.fileExists(config.getLocalPath() + "index.html")) {
                    Bundle bundle = StringUtils.newBundleString("url", "tirelist");
                    RouterNavigator.of(FilterRouterAtivityEnums.enhancedWebView.getFormat())
                            .putExtras(bundle)
                            .setFlag(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigate(this);
                } else {
                    getTireActivityData();
                    return;
                }
            }
            finish();
        } else {
            getTireActivityData();
        }

    }

    public void processOnlineService(String text) {
        try {
            // Logged in, KeFuHelper starts with the text as its auto-sent message, using the skill
            // group when known. Logged out, the login screen opens. Exceptions are printed, not
            // thrown.
            if (UserUtil.getInstance().isLoggedIn()) {
                KeFuHelper helper = KeFuHelper.getInstance()
                        .setSkillGroupNo("1")
                        .setPid("1")
                        .setVehicleId(mVehicleId)
                        .setAutoSendMsg(text)
                        .setPageUrl("/tire").setSourceText("轮胎");
                if (TextUtils.isEmpty(mCustomerServiceId)) {
                    helper.start(TireUI.this);
                } else {
                    helper.startWithSkillGroup(TireUI.this, mCustomerServiceId, null);
                }
            } else {
                RouterNavigator.of(FilterRouterAtivityEnums.login.getFormat())
                        .setAnimations(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                        .navigate(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setUpContentView() {
        // The observer must exist before the layout and any request.
        setTimeObserver();
        setContentView(R.layout.activity_tire_list, R.string.empty);
    }

    @Override
    protected void setUpData() {
        initTextColor();
        Intent mIntent = getIntent();
        // Reads the arguments and builds the chips, then resolves the car. Without a car the
        // screen finishes right after asking to add one, and no view is set up.
        initArguments(mIntent);
        initRouterFilter();
        if (!initPriviRaModel(mIntent)) {
            finish();
            return;
        }
        initView();
        initListener();
        initData();
    }
}
