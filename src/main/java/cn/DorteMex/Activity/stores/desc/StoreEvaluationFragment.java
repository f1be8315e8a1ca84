/*
 * Shows a store's ratings split by service tab (tire, maintenance, install, beautify and PQ) above
 * a child comment list. onCreateView reads the shop id and an optional starting service type from
 * the arguments, binds the views, asks StoreCommonPresenter for shop statistics and attaches one
 * CommentListFragment. The presenter answers through onShopStatics, which keeps the evaluations,
 * fills every tab's score with bindScores and then selects a tab: the requested one or, when none
 * was requested, the last non-ALL entry after sorting. Tab clicks and that selection share
 * serviceType, restyle the header with updateTabStyle, show sub-scores with bindCommentRates and
 * pass the new type to the comment list.
 */
package cn.DorteMex.Activity.stores.desc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.stores.comment.CommentListFragment;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import cn.DorteMex.Activity.stores.actions.StoreCommonPresenter;
import cn.DorteMex.Activity.stores.callbacks.StoreCommonView;

/**
 * Hosts the tab header and the comment list; it is both the StoreCommonView the presenter reports
 * to and the single click listener of every tab layout.
 */
@SuppressLint("ClickableViewAccessibility")
public class StoreEvaluationFragment extends BaseRxFragment implements View.OnClickListener, StoreCommonView {

    /**
     * serviceType value of the tire tab; only onShopStatics compares against this constant, while
     * the other tabs use the literals 2, 4, 5 and 7.
     */
    private static final int TAB_TIRE = 1;

    private StoreCommonPresenter presenter;
    /**
     * Created lazily on first use with this fragment as its view, so every presenter result
     * arrives in the callback methods below.
     */
    private StoreCommonPresenter getPresenter() {
        if (presenter == null) {
            presenter = new StoreCommonPresenter(this);
        }
        return presenter;
    }

    /**
     * Row holding the three sub-scores of the selected type; hidden by bindCommentRates or
     * onFailed when there is nothing to show.
     */
    private LinearLayout commentLayout;
    /**
     * Scrolled to the start for the tire tab and far to the right for the PQ tab so the chosen tab
     * stays on screen.
     */
    private HorizontalScrollView evaluationHeaderScroll;
    /**
     * One clickable layout per tab; the selected one gets the highlighted background in
     * updateTabStyle, the others the plain one.
     */
    private RelativeLayout tireLayout;
    private RelativeLayout maintenanceLayout;
    private RelativeLayout beautifyLayout;
    private RelativeLayout installLayout;
    private RelativeLayout pqLayout;

    /**
     * Only the selected tab's bar keeps its score after updateTabStyle; all other bars are set to
     * 0 stars.
     */
    private RatingBar tireRating, maintenanceRating, beautifyRating, installRating, pqRating;
    /**
     * Point views show the formatted comment rate, or a dash placeholder when that rate is not
     * positive; title views only change color with the selection.
     */
    private TextView tirePoint, maintenancePoint, beautifyPoint, installPoint, pqPoint;
    private TextView tireTitle, maintenanceTitle, beautifyTitle, installTitle, pqTitle;

    private TextView servePoint, skillPoint, conditionPoint;
    /**
     * Resolved once in onCreateView and needed by every later text color change in updateTabStyle.
     */
    private int highlightColor, normalColor;
    /**
     * From the "shopid" argument; used both for the presenter request and for creating the comment
     * list.
     */
    private String shopId;
    /**
     * Star values written by bindScores and read by updateTabStyle, so bindScores must run first;
     * a tab whose code is missing from the response keeps 0.
     */
    private float tireScore, maintenanceScore, beautifyScore, installScore, pqScore;

    //1 轮胎tab，2 保养tab，4 服务tab，5 pq，7 美容tab
    private int serviceType = 0;
    /**
     * Last list from onShopStatics; null until the response arrives, and bindCommentRates hides
     * the sub-score row when given null.
     */
    private List<EvaluationBean> evaluations;
    /**
     * The one child list, created in showCommentFragment; onClick calls it without a null check
     * because onCreateView creates it before any tab can be clicked.
     */
    private CommentListFragment commentFragment;

    // 更新指定类型的tab风格，并更新对应的评分
    @SuppressLint("UseCompatLoadingForDrawables")
    private void updateTabStyle(String type) {
        // Each case repaints all five tabs, so the result does not depend on the previous
        // selection: highlighted background, color and score on the chosen tab, plain background,
        // normal color and 0 stars on the rest. For example "MR" with beautifyScore 4.5 leaves the
        // beautify bar at 4.5, every other bar at 0, and sends 4.5 to the comment header.
        float rating;
        switch (type) {
            case "TR":
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_ff270a_fff1f0_radius8, tireLayout);
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_d0d5dd_radius8, maintenanceLayout);
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_d0d5dd_radius8, beautifyLayout);
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_d0d5dd_radius8, installLayout);
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_d0d5dd_radius8, pqLayout);
                maintenancePoint.setTextColor(normalColor);
                tirePoint.setTextColor(highlightColor);
                beautifyPoint.setTextColor(normalColor);
                installPoint.setTextColor(normalColor);
                maintenanceTitle.setTextColor(normalColor);
                tireTitle.setTextColor(highlightColor);
                beautifyTitle.setTextColor(normalColor);
                installTitle.setTextColor(normalColor);
                tireRating.setRating(tireScore);
                maintenanceRating.setRating(0);
                beautifyRating.setRating(0);
                installRating.setRating(0);
                // PQ text and stars are only touched while its layout is visible; its background
                // is still set above in every case.
                if (pqLayout.getVisibility() == View.VISIBLE) {
                    pqPoint.setTextColor(normalColor);
                    pqTitle.setTextColor(normalColor);
                    pqRating.setRating(0);
                }
                rating = tireScore;
                break;
            case "BY":
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_d0d5dd_radius8, tireLayout);
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_ff270a_fff1f0_radius8, maintenanceLayout);
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_d0d5dd_radius8, beautifyLayout);
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_d0d5dd_radius8, installLayout);
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_d0d5dd_radius8, pqLayout);
                maintenancePoint.setTextColor(highlightColor);
                tirePoint.setTextColor(normalColor);
                beautifyPoint.setTextColor(normalColor);
                installPoint.setTextColor(normalColor);
                maintenanceTitle.setTextColor(highlightColor);
                tireTitle.setTextColor(normalColor);
                beautifyTitle.setTextColor(normalColor);
                installTitle.setTextColor(normalColor);
                maintenanceRating.setRating(maintenanceScore);
                beautifyRating.setRating(0);
                installRating.setRating(0);
                tireRating.setRating(0);
                if (pqLayout.getVisibility() == View.VISIBLE) {
                    pqPoint.setTextColor(normalColor);
                    pqTitle.setTextColor(normalColor);
                    pqRating.setRating(0);
                }
                rating = maintenanceScore;
                break;
            case "FW":
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_d0d5dd_radius8, tireLayout);
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_d0d5dd_radius8, maintenanceLayout);
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_d0d5dd_radius8, beautifyLayout);
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_ff270a_fff1f0_radius8, installLayout);
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_d0d5dd_radius8, pqLayout);
                maintenancePoint.setTextColor(normalColor);
                tirePoint.setTextColor(normalColor);
                beautifyPoint.setTextColor(normalColor);
                installPoint.setTextColor(highlightColor);
                maintenanceTitle.setTextColor(normalColor);
                tireTitle.setTextColor(normalColor);
                beautifyTitle.setTextColor(normalColor);
                installTitle.setTextColor(highlightColor);
                installRating.setRating(installScore);
                maintenanceRating.setRating(0);
                beautifyRating.setRating(0);
                tireRating.setRating(0);
                if (pqLayout.getVisibility() == View.VISIBLE) {
                    pqPoint.setTextColor(normalColor);
                    pqTitle.setTextColor(normalColor);
                    pqRating.setRating(0);
                }
                rating = installScore;
                break;
            case "MR":
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_d0d5dd_radius8, tireLayout);
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_d0d5dd_radius8, maintenanceLayout);
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_ff270a_fff1f0_radius8, beautifyLayout);
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_d0d5dd_radius8, installLayout);
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_d0d5dd_radius8, pqLayout);
                maintenancePoint.setTextColor(normalColor);
                tirePoint.setTextColor(normalColor);
                beautifyPoint.setTextColor(highlightColor);
                installPoint.setTextColor(normalColor);
                maintenanceTitle.setTextColor(normalColor);
                tireTitle.setTextColor(normalColor);
                beautifyTitle.setTextColor(highlightColor);
                installTitle.setTextColor(normalColor);
                beautifyRating.setRating(beautifyScore);
                maintenanceRating.setRating(0);
                installRating.setRating(0);
                tireRating.setRating(0);
                if (pqLayout.getVisibility() == View.VISIBLE) {
                    pqPoint.setTextColor(normalColor);
                    pqTitle.setTextColor(normalColor);
                    pqRating.setRating(0);
                }
                rating = beautifyScore;
                break;
            case "PQ":
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_d0d5dd_radius8, tireLayout);
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_d0d5dd_radius8, maintenanceLayout);
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_d0d5dd_radius8, beautifyLayout);
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_d0d5dd_radius8, installLayout);
                TabBackgroundHelper.setBackground(this, R.drawable.bg_rectangle_line_ff270a_fff1f0_radius8, pqLayout);
                maintenancePoint.setTextColor(normalColor);
                tirePoint.setTextColor(normalColor);
                beautifyPoint.setTextColor(normalColor);
                installPoint.setTextColor(normalColor);
                maintenanceTitle.setTextColor(normalColor);
                tireTitle.setTextColor(normalColor);
                beautifyTitle.setTextColor(normalColor);
                installTitle.setTextColor(normalColor);
                tireRating.setRating(0);
                maintenanceRating.setRating(0);
                beautifyRating.setRating(0);
                installRating.setRating(0);
                if (pqLayout.getVisibility() == View.VISIBLE) {
                    pqPoint.setTextColor(highlightColor);
                    pqTitle.setTextColor(highlightColor);
                    pqRating.setRating(pqScore);
                }
                rating = pqScore;
                break;
            // Codes other than the five change no view and only send a header score of 0.
            default:
                rating = 0;
        }

        // 更新评分
        if (commentFragment != null) {
            // Without the child list only the tab views are updated and the score is not kept for
            // later.
            commentFragment.setHeaderScore(rating);
        }
    }

    /**
     * Builds the list with the shopId and serviceType current at that moment and swaps it into the
     * container with an open transition; later calls do nothing because the reference is kept.
     */
    private void showCommentFragment() {
        //只创建一次
        if (commentFragment == null) {
            commentFragment = CommentListFragment.newInstanceFromDesc(shopId, serviceType);
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fl_fragment_store_evaluation_frag, commentFragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.commit();
            }
        }
    }

    //转到pq的位置
    private void scrollHeaderToPq(){
        // Multiplying before dividing keeps integer precision: a 1080 px screen width gives 1080 *
        // 10 / 9 = 1200 px. The PQ click uses the same offset.
        evaluationHeaderScroll.scrollTo(ScreenUtil.screenWidth * 10 / 9, 0);
    }


    /**
     * Walks every entry and fills the tab whose code matches; the star value prefers
     * getCommentStarNum and falls back to getCommentRate when the former is not positive, while
     * the text always shows getCommentRate. For example rate 4.6 with star 5 shows the formatted
     * 4.6 and 5 stars; rate 4.6 with star 0 shows 4.6 stars. Other codes such as "ALL" are
     * ignored, and a repeated code lets the later entry win.
     */
    private void bindScores(List<EvaluationBean> evaluations) {
        // A null or empty list leaves every previous score, text and PQ visibility as it was.
        if (evaluations == null || evaluations.isEmpty()) return;
        int count = evaluations.size();
        for (int i = 0; i < count; i++) {
            EvaluationBean evaluation = evaluations.get(i);
            double rate4 = evaluation.getCommentRate();
            double rate5 = evaluation.getCommentStarNum();
            String type = evaluation.getType();
            try {
                if ("BY".equals(type)) {
                    maintenanceScore = (float) (rate5 > 0 ? rate5 : rate4);
                    if (rate4 > 0) {
                        maintenancePoint.setText(StringUtils.formatDouble(rate4));
                    } else {
                        maintenancePoint.setText("— —");
                    }
                    maintenanceRating.setRating(maintenanceScore);
                } else if ("FW".equals(type)) {
                    installScore = (float) (rate5 > 0 ? rate5 : rate4);
                    if (rate4 > 0) {
                        installPoint.setText(StringUtils.formatDouble(rate4));
                    } else {
                        installPoint.setText("— —");
                    }
                    installRating.setRating(installScore);
                } else if ("MR".equals(type)) {
                    beautifyScore = (float) (rate5 > 0 ? rate5 : rate4);
                    if (rate4 > 0) {
                        beautifyPoint.setText(StringUtils.formatDouble(rate4));
                    } else {
                        beautifyPoint.setText("— —");
                    }
                    beautifyRating.setRating(beautifyScore);
                } else if ("TR".equals(type)) {
                    tireScore = (float) (rate5 > 0 ? rate5 : rate4);
                    if (rate4 > 0) {
                        tirePoint.setText(StringUtils.formatDouble(rate4));
                    } else {
                        tirePoint.setText("— —");
                    }
                    tireRating.setRating(tireScore);
                } else if ("PQ".equals(type)) {
                    // PQ is the only tab whose visibility follows the data: a rate of 0 or less
                    // hides the tab instead of showing a dash, and updateTabStyle then leaves its
                    // text and stars alone.
                    pqScore = (float) (rate5 > 0 ? rate5 : rate4);
                    if (rate4 > 0){
                        pqPoint.setText(StringUtils.formatDouble(rate4));
                        pqLayout.setVisibility(View.VISIBLE);
                        pqRating.setRating(pqScore);
                    }else {
                        pqLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // A failure on one entry is reported and the loop continues with the next entry.
                DTReportAPI.reportError(e,null);
                e.getMessage();
            }
        }
    }

    /**
     * Fills servePoint, skillPoint and conditionPoint from getCommentRate2, 3 and 4 of the entry
     * with the given code and shows the row, but only when that entry's getCommentRate is
     * positive. The row is hidden for a null or empty list, when no entry carries the code, or
     * when the matching entry's rate is 0 or less. With several matching entries the last one
     * decides hasType, so a trailing zero-rate entry hides the row although texts were already
     * written.
     */
    private void bindCommentRates(@NonNull String type, List<EvaluationBean> evaluations) {
        boolean hasType = false;
        if (evaluations != null && !evaluations.isEmpty()) {
            for (int i = 0; i < evaluations.size(); i++) {
                EvaluationBean evaluation = evaluations.get(i);
                if (type.equals(evaluation.getType())) {
                    if (evaluation.getCommentRate() > 0) {
                        hasType = true;
                        commentLayout.setVisibility(View.VISIBLE);
                        servePoint.setText(StringUtils.formatDouble(evaluation.getCommentRate2()));
                        skillPoint.setText(StringUtils.formatDouble(evaluation.getCommentRate3()));
                        conditionPoint.setText(StringUtils.formatDouble(evaluation.getCommentRate4()));
                    } else {
                        hasType = false;
                    }
                }
            }

            // 传入的item无参考的评分维度
            if (!hasType) {
                commentLayout.setVisibility(View.GONE);
            }
        } else {
            commentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point for the host; does nothing before the child list exists.
     */
    public void refreshComments(){
        if (commentFragment!=null){
            commentFragment.refresh();
        }
    }

    // 设置控件宽度
    private void setLayoutWidth(RelativeLayout relativeLayout, int screenWidth) {
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        layoutParams.width = screenWidth;
        relativeLayout.setLayoutParams(layoutParams);
    }

    // 初始化监听器
    private void initListener() {
        // All five tabs share this fragment's onClick, which tells them apart by view id; initView
        // must have run first or these fields are still null.
        tireLayout.setOnClickListener(this);
        maintenanceLayout.setOnClickListener(this);
        beautifyLayout.setOnClickListener(this);
        installLayout.setOnClickListener(this);
        pqLayout.setOnClickListener(this);
    }


    // 绑定视图
    private void initView(View view) {
        // Looks up every header and sub-score view once; each field pairs with one layout id.
        evaluationHeaderScroll = view.findViewById(R.id.hsv_fragment_evaluation_list_header);
        tireLayout = view.findViewById(R.id.rl_fragment_store_evaluation_tire);
        maintenanceLayout = view.findViewById(R.id.rl_fragment_store_evaluation_maintenance);
        beautifyLayout = view.findViewById(R.id.rl_fragment_store_evaluation_beautify);
        installLayout = view.findViewById(R.id.rl_fragment_store_evaluation_install);
        pqLayout = view.findViewById(R.id.rl_fragment_store_evaluation_pq);
        // PQ starts hidden and only appears once bindScores sees a positive PQ rate.
        pqLayout.setVisibility(View.GONE);

        tireRating = view.findViewById(R.id.rb_fragment_store_evaluation_tire);
        maintenanceRating = view.findViewById(R.id.rb_fragment_store_evaluation_maintenance);
        beautifyRating = view.findViewById(R.id.rb_fragment_store_evaluation_beautify);
        installRating = view.findViewById(R.id.rb_fragment_store_evaluation_install);
        pqRating = view.findViewById(R.id.rb_fragment_store_evaluation_pq);

        tirePoint = view.findViewById(R.id.tv_fragment_store_evaluation_tire_point);
        maintenancePoint = view.findViewById(R.id.tv_fragment_store_evaluation_maintenance_point);
        beautifyPoint = view.findViewById(R.id.tv_fragment_store_evaluation_beautify_point);
        installPoint = view.findViewById(R.id.tv_fragment_store_evaluation_install_point);
        pqPoint = view.findViewById(R.id.tv_fragment_store_evaluation_pq_point);

        tireTitle = view.findViewById(R.id.tv_fragment_store_evaluation_tire);
        maintenanceTitle = view.findViewById(R.id.tv_fragment_store_evaluation_maintenance);
        beautifyTitle = view.findViewById(R.id.tv_fragment_store_evaluation_beautify);
        installTitle = view.findViewById(R.id.tv_fragment_store_evaluation_install);
        pqTitle = view.findViewById(R.id.tv_fragment_store_evaluation_pq);

        servePoint = view.findViewById(R.id.tv_fragment_store_evaluation_serve_point);
        skillPoint = view.findViewById(R.id.tv_fragment_store_evaluation_skill_point);
        conditionPoint = view.findViewById(R.id.tv_fragment_store_evaluation_condition_point);

        commentLayout = view.findViewById(R.id.ll_fragment_store_evaluation_comment);
    }

    /**
     * Fast repeat clicks are dropped but still reported to the analytics helper, as every other
     * path is at the end. Clicking the already selected tab does nothing; otherwise serviceType
     * becomes the tab's value (tire 1, maintenance 2, install 4, beautify 7, PQ 5), the header is
     * restyled, sub-scores are rebound from the stored evaluations and the comment list is told
     * the new type.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.rl_fragment_store_evaluation_tire:
                if (serviceType == 1) break;
                serviceType = 1;
                // Tire is the first tab, so the header returns to its start; the middle tabs leave
                // the scroll position unchanged.
                evaluationHeaderScroll.scrollTo(0,0);
                updateTabStyle("TR");
                bindCommentRates("TR", evaluations);
                commentFragment.changeServiceType(serviceType);
                break;
            case R.id.rl_fragment_store_evaluation_maintenance:
                if (serviceType == 2) break;
                serviceType = 2;
                updateTabStyle("BY");
                bindCommentRates("BY", evaluations);
                commentFragment.changeServiceType(serviceType);
                break;
            case R.id.rl_fragment_store_evaluation_install:
                if (serviceType == 4) break;
                serviceType = 4;
                updateTabStyle("FW");
                bindCommentRates("FW", evaluations);
                commentFragment.changeServiceType(serviceType);
                break;
            case R.id.rl_fragment_store_evaluation_beautify:
                if (serviceType == 7) break;
                serviceType = 7;
                updateTabStyle("MR");
                bindCommentRates("MR", evaluations);
                commentFragment.changeServiceType(serviceType);
                break;
            case R.id.rl_fragment_store_evaluation_pq:
                if (serviceType == 5) break;
                serviceType = 5;
                // Same offset as scrollHeaderToPq, applied at once because a clickable header has
                // already been laid out.
                evaluationHeaderScroll.scrollTo(ScreenUtil.screenWidth * 10 / 9, 0);
                updateTabStyle("PQ");
                bindCommentRates("PQ", evaluations);
                commentFragment.changeServiceType(serviceType);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Nothing is shown when a request starts.
     */
    @Override
    public void onStart(int requestLine) {

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when "serviceType" is absent, and 0 makes onShopStatics choose
        // the tab from the data.
        Bundle bundle = getArguments();
        View view = inflater.inflate(R.layout.fragment_store_evaluation, container, false);
        // Both colors come from another module's R class and must be read before any tab is
        // styled.
        normalColor = getResources().getColor(cn.dortemex.kf.R.color.ued_blackblue8);
        highlightColor = getResources().getColor(cn.dortemex.kf.R.color.ued_red6);
        if (bundle != null) {
            shopId = bundle.getString("shopid");
            serviceType = bundle.getInt("serviceType");
        }
        // Views are bound and listeners attached before the request is sent, because its callbacks
        // write into these fields.
        initView(view);
        initListener();
        // The statistics come back through onShopStatics, or through onFailed when the request
        // fails.
        getPresenter().openFragment(2, getActivity(), this, 1, shopId);

        // 请求首条数据
        showCommentFragment();
        return view;
    }

    @Override
    public void onFailed(int requestCode) {
        // A failure with request code 1 hides the sub-score row; the tabs keep whatever bindScores
        // last wrote.
        if (1 == requestCode) {
            commentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Coupon data is not shown on this screen.
     */
    @Override
    public void onCouponData(StoreCouponData data) {

    }

    @Override
    public void onShopStatics(List<EvaluationBean> beans) {
        // Kept so later tab clicks can rebind sub-scores without a new request.
        this.evaluations = beans;
        // Scores are filled before any updateTabStyle call below, which reads them.
        bindScores(beans);

        // A requested serviceType wins; the branches map 1, 2, 7, 4 and 5 to TR, BY, MR, FW and
        // PQ, the same pairs onClick uses.
        if (TAB_TIRE == serviceType) {
            updateTabStyle("TR");
            bindCommentRates("TR", evaluations);
        } else if (2 == serviceType) {
            updateTabStyle("BY");
            bindCommentRates("BY", evaluations);
        }else if (7 == serviceType){ // 美容tab
            updateTabStyle("MR");
            bindCommentRates("MR", evaluations);
        } else if (4 == serviceType) {
            updateTabStyle("FW");
            bindCommentRates("FW", evaluations);
        }else if (5 == serviceType) {
            // 进入指定PQ
            evaluationHeaderScroll.postDelayed(this::scrollHeaderToPq,200);
            // The PQ scroll above is posted 200 ms later so it runs after the header has been laid
            // out, since HorizontalScrollView limits scrollTo to its current content width.
            updateTabStyle("PQ");
            bindCommentRates("PQ", evaluations);
        }
        else {
            // Any other value, including the default 0, picks the tab from the data: the list is
            // copied so the stored one keeps its order, sorted by EvaluationBean's own ordering,
            // stripped of the combined ALL entry, and the last remaining entry wins. For example,
            // if sorting yields [TR, ALL, BY], removal leaves [TR, BY] and BY sets serviceType to
            // 2.
            ArrayList<EvaluationBean> newData = new ArrayList<>(evaluations);
            // 排序
            Collections.sort(newData);
            // 删除综合得分Item
            for (Iterator<EvaluationBean> iterator = newData.iterator(); iterator.hasNext(); ) {
                EvaluationBean bean = iterator.next();
                // TextUtils.equals accepts null, so entries without a code stay in the list.
                if (TextUtils.equals(bean.getType(), "ALL")) iterator.remove();
            }

            if (!newData.isEmpty()) {
                String type = newData.get(newData.size() - 1).getType();
                // An empty or null code in the last place leaves no tab selected and serviceType
                // unchanged.
                if (TextUtils.isEmpty(type)) return;
                if (TextUtils.equals(type, "TR")) {
                    serviceType = 1;
                } else if (TextUtils.equals(type, "BY")) {
                    serviceType = 2;
                } else if (TextUtils.equals(type, "MR")) { // 美容tab
                    serviceType = 7;
                } else if (TextUtils.equals(type, "FW")) {
                    serviceType = 4;
                }else if (TextUtils.equals(type, "PQ")) {
                    serviceType = 5;
                }

                // A code outside the five keeps serviceType unchanged and reaches updateTabStyle's
                // default branch, which sends a header score of 0.
                updateTabStyle(type);
                bindCommentRates(type, evaluations);
            }

        }
    }

    /**
     * Order results from the shared presenter interface are not used by this screen.
     */
    @Override
    public void onCommitOrder(StoreOrderData beans) {

    }

    @Override
    public void onNewCommitOrder(String shopid) {

    }

    /**
     * Error messages are not shown as dialogs on this screen.
     */
    @Override
    public void onShowErrorDialog(String message) {

    }

    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean bean) {
        // 评价页不需要此方法
    }
}
