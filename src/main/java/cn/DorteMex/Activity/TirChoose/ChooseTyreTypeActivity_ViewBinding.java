/*
 * Connects views in the activity's layout to the activity's fields and routes clicks on eight of
 * them to the activity's onViewClicked. The constructor looks up each view by id, casts it into
 * the matching field and, for clickable views, adds a debouncing listener while keeping the view
 * in a field of this binding. unbind clears the activity's view fields and removes those
 * listeners. It is meant to run once after construction: a second call throws.
 */
package cn.DorteMex.Activity.TirChoose;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.tire.R;

import com.core.android.widget.iconfont.IconFontTextView;

public class ChooseTyreTypeActivity_ViewBinding implements Unbinder {
    /**
     * Also serves as the bound marker: unbind sets it to null, and a null value means the bindings
     * were already cleared.
     */
    private ChooseTyreTypeActivity activity;
    /**
     * These fields hold only the clickable views, so unbind can detach their listeners. The last
     * two have no counterpart field on the activity.
     */
    private View backView;
    private View headerChangeCarView;
    private View changeCarView;
    private View selfChoosePeltaVikView;
    private View customerServiceView;
    private View carEditView;
    private View completeCarInfoView;
    private View manualChooseView;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set, or
     * the required lookups throw.
     */
    @UiThread
    public ChooseTyreTypeActivity_ViewBinding(ChooseTyreTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseTyreTypeActivity_ViewBinding(final ChooseTyreTypeActivity target, View source) {
        activity = target;
        // Finds and casts in one step. The quoted description appears only in the exception raised
        // when the id is missing or the type does not match.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        // The id is kept in a local because the same value is passed to both the lookup and the
        // cast.
        int ll_activity_tire_type_back = R.id.ll_activity_tire_type_back;
        // Utils.findRequiredView is the required lookup: a missing id throws with this description, so every id
        // bound here must exist in the layout.
        View view = Utils.findRequiredView(source, ll_activity_tire_type_back, "field 'mLlBack' and method 'onViewClicked'");
        // castView checks that the view is a LinearLayout. A different type throws and names
        // mLlBack.
        target.mLlBack = Utils.castView(view, ll_activity_tire_type_back, "field 'mLlBack'", LinearLayout.class);
        backView = view;
        // The debouncing listener drops a repeat click that arrives before the first one has been
        // handled. This keeps a double tap from running onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click listener forwards to this same method, so the activity must tell the
                // views apart by the passed view, for example by its id.
                target.onViewClicked(v);
            }
        });
        // The title name is bound as IconFontTextView, so the layout must declare that widget type
        // at this id.
        target.mTvTitleCarName = Utils.findRequiredViewAsType(source, R.id.tv_title_car_name, "field 'mTvTitleCarName'", IconFontTextView.class);
        int ll_header_change_car = R.id.ll_header_change_car;
        View view1 = Utils.findRequiredView(source,ll_header_change_car , "field 'mLlHeaderChangeCar' and method 'onViewClicked'");
        target.mLlHeaderChangeCar = Utils.castView(view1, ll_header_change_car, "field 'mLlHeaderChangeCar'", LinearLayout.class);
        headerChangeCarView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvChooseTireType = Utils.findRequiredViewAsType(source, R.id.rv_choose_tire_type, "field 'rvChooseTireType'", RecyclerView.class);
        target.imgCarLogo = Utils.findRequiredViewAsType(source, R.id.img_car_logo, "field 'imgCarLogo'", ImageView.class);
        target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
        int ll_change_car = R.id.ll_change_car;
        View view2 = Utils.findRequiredView(source, ll_change_car, "field 'llChangeCar' and method 'onViewClicked'");
        target.llChangeCar = Utils.castView(view2, ll_change_car, "field 'llChangeCar'", LinearLayout.class);
        changeCarView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCarNick = Utils.findRequiredViewAsType(source, R.id.tv_car_nick, "field 'tvCarNick'", TextView.class);
        // Field names and layout ids do not always match; here rlCompleteCar is bound to
        // rl_complete_car_info. Renaming an id in the layout means editing the reference here.
        target.rlCompleteCar = Utils.findRequiredViewAsType(source, R.id.rl_complete_car_info, "field 'rlCompleteCar'", RelativeLayout.class);
        int ll_self_choose_tire_size = R.id.ll_self_choose_tire_size;
        // The description names llSelfChoosePeltaVik while the id is ll_self_choose_tire_size.
        // Only error messages use the text.
        View view3 = Utils.findRequiredView(source, ll_self_choose_tire_size, "field 'llSelfChoosePeltaVik' and method 'onViewClicked'");
        target.llSelfChoosePeltaVik = Utils.castView(view3, ll_self_choose_tire_size, "field 'llSelfChoosePeltaVik'", LinearLayout.class);
        selfChoosePeltaVikView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        int ll_customer_service = R.id.ll_customer_service;
        View view4 = Utils.findRequiredView(source, ll_customer_service, "field 'llCustomerService' and method 'onViewClicked'");
        target.llCustomerService = Utils.castView(view4, ll_customer_service, "field 'llCustomerService'", LinearLayout.class);
        customerServiceView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.scrollViewRoot = Utils.findRequiredViewAsType(source, R.id.scrollView_root, "field 'scrollViewRoot'", NestedScrollView.class);
        target.tvCarDetailInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_detail_info, "field 'tvCarDetailInfo'", TextView.class);
        int tv_car_edit = R.id.tv_car_edit;
        View view5 = Utils.findRequiredView(source, tv_car_edit, "field 'tvCarEdit' and method 'onViewClicked'");
        // This clickable view is cast to IconFontTextView rather than a layout container, unlike
        // the other clickable views.
        target.tvCarEdit = Utils.castView(view5, tv_car_edit, "field 'tvCarEdit'", IconFontTextView.class);
        carEditView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlCarDetailInfo = Utils.findRequiredViewAsType(source, R.id.rl_car_detail_info, "field 'rlCarDetailInfo'", RelativeLayout.class);
        target.rvExactPeltaVik = Utils.findRequiredViewAsType(source, R.id.rv_exact_tire_size, "field 'rvExactPeltaVik'", RecyclerView.class);
        target.llExactPeltaVik = Utils.findRequiredViewAsType(source, R.id.ll_extact_tire, "field 'llExactPeltaVik'", LinearLayout.class);
        target.tvNianKuan = Utils.findRequiredViewAsType(source, R.id.tv_nian_kuan, "field 'tvNianKuan'", TextView.class);
        target.llNonePeltaVik = Utils.findRequiredViewAsType(source, R.id.ll_none_tire_size, "field 'llNonePeltaVik'", LinearLayout.class);
        target.tvNonePeltaVik = Utils.findRequiredViewAsType(source, R.id.tv_none_tire_size, "field 'tvNonePeltaVik'", TextView.class);
        target.llOtherSize = Utils.findRequiredViewAsType(source, R.id.ll_other_size, "field 'llOtherSize'", LinearLayout.class);
        target.slComplete = Utils.findRequiredViewAsType(source, R.id.sl_complete, "field 'slComplete'", LinearLayout.class);
        // This view gets only a listener and no activity field, so this binding holds its only
        // reference.
        completeCarInfoView = Utils.findRequiredView(source, R.id.tv_complete_car_info, "method 'onViewClicked'");
        completeCarInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // As above, manualChooseView exists only for its click listener.
        manualChooseView = Utils.findRequiredView(source, R.id.ll_manual_choose, "method 'onViewClicked'");
        manualChooseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseTyreTypeActivity target = activity;
        // Calling unbind twice, or after the bindings were cleared, fails here before anything is
        // touched.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The marker is cleared first, so any later call takes the exception path above.
        activity = null;
        // Nulling every bound field drops the activity's references to the view hierarchy. Code in
        // the activity that reads these fields afterwards sees null.
        target.llTitle = null;
        target.mLlBack = null;
        target.mTvTitleCarName = null;
        target.mLlHeaderChangeCar = null;
        target.rvChooseTireType = null;
        target.imgCarLogo = null;
        target.tvCarName = null;
        target.llChangeCar = null;
        target.tvCarNick = null;
        target.rlCompleteCar = null;
        target.llSelfChoosePeltaVik = null;
        target.llCustomerService = null;
        target.scrollViewRoot = null;
        target.tvCarDetailInfo = null;
        target.tvCarEdit = null;
        target.rlCarDetailInfo = null;
        target.rvExactPeltaVik = null;
        target.llExactPeltaVik = null;
        target.tvNianKuan = null;
        target.llNonePeltaVik = null;
        target.tvNonePeltaVik = null;
        target.llOtherSize = null;
        target.slComplete = null;
        // Each anonymous listener captures target. Removing them stops the views from keeping the
        // activity reachable through their click listeners.
        backView.setOnClickListener(null);
        backView = null;
        headerChangeCarView.setOnClickListener(null);
        headerChangeCarView = null;
        changeCarView.setOnClickListener(null);
        changeCarView = null;
        selfChoosePeltaVikView.setOnClickListener(null);
        selfChoosePeltaVikView = null;
        customerServiceView.setOnClickListener(null);
        customerServiceView = null;
        carEditView.setOnClickListener(null);
        carEditView = null;
        // These two views are reachable only through this binding, so this is the only place their
        // listeners are removed.
        completeCarInfoView.setOnClickListener(null);
        completeCarInfoView = null;
        manualChooseView.setOnClickListener(null);
        manualChooseView = null;
    }
}
