/*
 * Connects SearchResultListActivity to its layout. The constructor finds each view by resource id
 * in the given root, casts it to the declared field type and stores it in the activity's field. It
 * also wires 20 clickable views to the activity's single onClick(View) through debouncing
 * listeners. Those 20 views are also held in this object's own fields, so unbind can detach their
 * listeners. unbind clears everything once and throws on a second call.
 */
package cn.DorteMex.Activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.search.widget.CustomDrawerLayout;
import cn.DorteMex.Activity.search.widget.IndexBar;
import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.filterbar.FilterDropDownMenu;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder, so the owner can keep this object and call unbind when the activity's views
 * are no longer needed.
 */
public class SearchResultListActivity_ViewBinding implements Unbinder {
    /**
     * Binds against source, which the one-argument constructor supplies as the window's decor
     * view. target is final so every listener below can call back into it. A missing id or a view
     * of the wrong type stops binding with an exception whose text names the field from the
     * description string.
     */
    @UiThread
    public SearchResultListActivity_ViewBinding(
            final SearchResultListActivity target, View source) {
        // Recorded first. unbind uses it to reach the activity and, once it is nulled, to detect a
        // repeated call.
        this.activity = target;
        target.ll_page_container = Utils.findRequiredViewAsType(source, R.id.ll_page_container, "field 'll_page_container'", LinearLayout.class);
        // Looked up as a plain View and cast separately, because the uncast reference is kept in
        // autoSearchView so unbind can clear its listener.
        this.autoSearchView = Utils.findRequiredView(source, R.id.auto_search, "field 'auto_search' and method 'onClick'");
        target.auto_search = Utils.castView(this.autoSearchView, R.id.auto_search, "field 'auto_search'", EditText.class);
        // A DebouncingOnClickListener ignores a click that arrives before the previous debounced
        // click has been allowed through again on the main thread. A fast double tap therefore
        // reaches onClick only once.
        this.autoSearchView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // Every handler forwards to the same target.onClick. That method has to
                        // tell the views apart from the v it receives.
                        target.onClick(v);
                    }
                });
        // tv_change_list_style gets both a TextView field and a click handler, so it follows the
        // same find, cast, keep and listen sequence as auto_search.
        this.tvChangeListStyleView = Utils.findRequiredView(source, R.id.tv_change_list_style, "field 'tv_change_list_style' and method 'onClick'");
        target.tv_change_list_style = Utils.castView(this.tvChangeListStyleView, R.id.tv_change_list_style, "field 'tv_change_list_style'", TextView.class);
        this.tvChangeListStyleView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        // Kept as a bare View with no cast, so a view of any type with this id is accepted.
        target.ll_top_config = Utils.findRequiredView(source, R.id.ll_top_config, "field 'll_top_config'");
        this.viewEshopBannerView = Utils.findRequiredView(source, R.id.view_eshop_banner, "field 'view_eshop_banner' and method 'onClick'");
        // The raw view goes straight into the field because the field's type is View. The same
        // reference is also kept here for unbind.
        target.view_eshop_banner = this.viewEshopBannerView;
        this.viewEshopBannerView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        this.ivBannerView = Utils.findRequiredView(source, R.id.iv_banner, "field 'iv_banner' and method 'onClick'");
        target.iv_banner = Utils.castView(this.ivBannerView, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
        this.ivBannerView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        this.rlBannerActionView = Utils.findRequiredView(source, R.id.rl_banner_action, "field 'rl_banner_action' and method 'onClick'");
        target.rl_banner_action = Utils.castView(this.rlBannerActionView, R.id.rl_banner_action, "field 'rl_banner_action'", RelativeLayout.class);
        this.rlBannerActionView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        // Views with no click handler are found and cast in one step and are not tracked by this
        // object. unbind only nulls their activity fields.
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.img_ehsop_logo = Utils.findRequiredViewAsType(source, R.id.img_ehsop_logo, "field 'img_ehsop_logo'", ImageView.class);
        target.flagshipShopBanner = Utils.findRequiredViewAsType(source, R.id.flag_shop_banner, "field 'flagshipShopBanner'", ImageView.class);
        target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_title, "field 'tvActionTitle'", TextView.class);
        target.eshop_name = Utils.findRequiredViewAsType(source, R.id.eshop_name, "field 'eshop_name'", TextView.class);
        target.tvActionIntro = Utils.findRequiredViewAsType(source, R.id.tv_action_intro, "field 'tvActionIntro'", TextView.class);
        target.ehsop_tips = Utils.findRequiredViewAsType(source, R.id.ehsop_tips, "field 'ehsop_tips'", TextView.class);
        target.ll_car_info_container = Utils.findRequiredViewAsType(source, R.id.ll_car_info_container, "field 'll_car_info_container'", LinearLayout.class);
        this.llCarInfoBarView = Utils.findRequiredView(source, R.id.ll_car_info_bar, "field 'll_car_info_bar' and method 'onClick'");
        target.ll_car_info_bar = Utils.castView(this.llCarInfoBarView, R.id.ll_car_info_bar, "field 'll_car_info_bar'", LinearLayout.class);
        this.llCarInfoBarView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        target.iv_car_icon = Utils.findRequiredViewAsType(source, R.id.iv_car_icon, "field 'iv_car_icon'", ImageView.class);
        target.tv_car_info = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tv_car_info'", TextView.class);
        target.tv_change_car = Utils.findRequiredViewAsType(source, R.id.tv_change_car, "field 'tv_change_car'", IconFontTextView.class);
        target.ll_car_info_tips = Utils.findRequiredViewAsType(source, R.id.ll_car_info_tips, "field 'll_car_info_tips'", LinearLayout.class);
        target.view_filter = Utils.findRequiredView(source, R.id.view_filter, "field 'view_filter'");
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        // The view under rv_list has to be an XRecyclerView. A plain RecyclerView under this id
        // would fail the cast and stop binding.
        target.mRV = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRV'", XRecyclerView.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The field is tvBack2Top but the id is tv_search_result_back2top. The description strings
        // carry the field name, so a binding error points at the Java field rather than the id.
        this.tvBack2TopView = Utils.findRequiredView(source, R.id.tv_search_result_back2top, "field 'tvBack2Top' and method 'onClick'");
        target.tvBack2Top = Utils.castView(this.tvBack2TopView, R.id.tv_search_result_back2top, "field 'tvBack2Top'", TextView.class);
        this.tvBack2TopView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        this.tvCartNumView = Utils.findRequiredView(source, R.id.tv_cart_num, "field 'tvCartNum' and method 'onClick'");
        target.tvCartNum = Utils.castView(this.tvCartNumView, R.id.tv_cart_num, "field 'tvCartNum'", TextView.class);
        this.tvCartNumView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        // The outer drawer and the nested filter drawer come from separate ids into separate
        // fields. Neither gets a click handler here.
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_search, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mChildDrawerLayout = Utils.findRequiredViewAsType(source, R.id.filter_drawlayout, "field 'mChildDrawerLayout'", CustomDrawerLayout.class);
        // rv_reset and rv_ok are cast to TuhuBoldTextView, so the layout must use that class under
        // these ids.
        this.rvResetView = Utils.findRequiredView(source, R.id.rv_reset, "field 'rv_reset' and method 'onClick'");
        target.rv_reset = Utils.castView(this.rvResetView, R.id.rv_reset, "field 'rv_reset'", TuhuBoldTextView.class);
        this.rvResetView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        // rv_ok here and tv_ok further down are different ids, and both reach the same onClick.
        this.rvOkView = Utils.findRequiredView(source, R.id.rv_ok, "field 'rv_ok' and method 'onClick'");
        target.rv_ok = Utils.castView(this.rvOkView, R.id.rv_ok, "field 'rv_ok'", TuhuBoldTextView.class);
        this.rvOkView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        // Field names and ids differ here. rv_category_filter_list comes from rv_index,
        // lv_child_filter_list from lv, tv_child_filter_letter from tv_letter and
        // bar_child_filter_letters from index_bar.
        target.rv_category_filter_list = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rv_category_filter_list'", RecyclerView.class);
        target.page_title = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'page_title'", TextView.class);
        target.lv_child_filter_list = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv_child_filter_list'", ListView.class);
        target.tv_child_filter_letter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_child_filter_letter'", TextView.class);
        target.bar_child_filter_letters = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'bar_child_filter_letters'", IndexBar.class);
        target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.filter_drop_down_menu_searchList, "field 'dropDownMenu'", FilterDropDownMenu.class);
        // The remaining ten views have a click handler but no activity field. One local variable
        // is reused for them, and each is kept only in this object's own field for unbind.
        View view;
        // iv_back_act here and iv_back below are separate ids handled by the same onClick.
        view = Utils.findRequiredView(source, R.id.iv_back_act, "method 'onClick'");
        this.ivBackActView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = Utils.findRequiredView(source, R.id.tv_search_result_footprint, "method 'onClick'");
        this.tvSearchResultFootprintView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        // ll_filter, ll_all, ll_sales and ll_price are the ones that get click handlers. tvFilter,
        // tvAll, tvSales and tvPrice above only get fields.
        view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onClick'");
        this.llFilterView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = Utils.findRequiredView(source, R.id.ll_all, "method 'onClick'");
        this.llAllView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = Utils.findRequiredView(source, R.id.ll_sales, "method 'onClick'");
        this.llSalesView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = Utils.findRequiredView(source, R.id.ll_price, "method 'onClick'");
        this.llPriceView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = Utils.findRequiredView(source, R.id.iv_car_info_tips, "method 'onClick'");
        this.ivCarInfoTipsView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        this.ivBackView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
        this.tvOkView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        // tv_search_result_cart, like tv_cart_num above, is clickable. Each arrives at onClick as
        // its own view.
        view = Utils.findRequiredView(source, R.id.tv_search_result_cart, "method 'onClick'");
        this.tvSearchResultCartView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultListActivity target = this.activity;
        // activity doubles as the bound flag and is cleared at once. A second call therefore fails
        // here before it touches any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // Nulling the activity's fields drops its references to the layout's views. Afterwards the
        // activity sees null in each of them.
        target.ll_page_container = null;
        target.auto_search = null;
        target.tv_change_list_style = null;
        target.ll_top_config = null;
        target.view_eshop_banner = null;
        target.iv_banner = null;
        target.rl_banner_action = null;
        target.ivTitle = null;
        target.img_ehsop_logo = null;
        target.flagshipShopBanner = null;
        target.tvActionTitle = null;
        target.eshop_name = null;
        target.tvActionIntro = null;
        target.ehsop_tips = null;
        target.ll_car_info_container = null;
        target.ll_car_info_bar = null;
        target.iv_car_icon = null;
        target.tv_car_info = null;
        target.tv_change_car = null;
        target.ll_car_info_tips = null;
        target.view_filter = null;
        target.tvAll = null;
        target.tvSales = null;
        target.tvPrice = null;
        target.tvFilter = null;
        target.mRV = null;
        target.layoutNoData = null;
        target.refreshLayout = null;
        target.tvBack2Top = null;
        target.tvCartNum = null;
        target.mDrawerLayout = null;
        target.mChildDrawerLayout = null;
        target.rv_reset = null;
        target.rv_ok = null;
        target.rv_category_filter_list = null;
        target.page_title = null;
        target.lv_child_filter_list = null;
        target.tv_child_filter_letter = null;
        target.bar_child_filter_letters = null;
        target.dropDownMenu = null;

        // Listeners are removed before the references are dropped. After unbind a click no longer
        // calls into the activity, and the views stop holding listeners that capture target.
        this.autoSearchView.setOnClickListener(null);
        this.autoSearchView = null;
        this.tvChangeListStyleView.setOnClickListener(null);
        this.tvChangeListStyleView = null;
        this.viewEshopBannerView.setOnClickListener(null);
        this.viewEshopBannerView = null;
        this.ivBannerView.setOnClickListener(null);
        this.ivBannerView = null;
        this.rlBannerActionView.setOnClickListener(null);
        this.rlBannerActionView = null;
        this.llCarInfoBarView.setOnClickListener(null);
        this.llCarInfoBarView = null;
        this.tvBack2TopView.setOnClickListener(null);
        this.tvBack2TopView = null;
        this.tvCartNumView.setOnClickListener(null);
        this.tvCartNumView = null;
        this.rvResetView.setOnClickListener(null);
        this.rvResetView = null;
        this.rvOkView.setOnClickListener(null);
        this.rvOkView = null;
        this.ivBackActView.setOnClickListener(null);
        this.ivBackActView = null;
        this.tvSearchResultFootprintView.setOnClickListener(null);
        this.tvSearchResultFootprintView = null;
        this.llFilterView.setOnClickListener(null);
        this.llFilterView = null;
        this.llAllView.setOnClickListener(null);
        this.llAllView = null;
        this.llSalesView.setOnClickListener(null);
        this.llSalesView = null;
        this.llPriceView.setOnClickListener(null);
        this.llPriceView = null;
        this.ivCarInfoTipsView.setOnClickListener(null);
        this.ivCarInfoTipsView = null;
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.tvOkView.setOnClickListener(null);
        this.tvOkView = null;
        this.tvSearchResultCartView.setOnClickListener(null);
        this.tvSearchResultCartView = null;
    }

    /**
     * Form for use from the activity itself. It binds against the window's decor view, so it has
     * to run after the content view is set or the required lookups fail.
     */
    @UiThread
    public SearchResultListActivity_ViewBinding(SearchResultListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The bound activity, or null once unbind has run.
     */
    private SearchResultListActivity activity;

    /**
     * One field per clickable view, kept only so unbind can detach its listener. ivBackActView
     * through tvSearchResultCartView have no matching activity field at all.
     */
    private View autoSearchView;

    private View tvChangeListStyleView;

    private View viewEshopBannerView;

    private View ivBannerView;

    private View rlBannerActionView;

    private View llCarInfoBarView;

    private View tvBack2TopView;

    private View tvCartNumView;

    private View rvResetView;

    private View rvOkView;

    private View ivBackActView;

    private View tvSearchResultFootprintView;

    private View llFilterView;

    private View llAllView;

    private View llSalesView;

    private View llPriceView;

    private View ivCarInfoTipsView;

    private View ivBackView;

    private View tvOkView;

    private View tvSearchResultCartView;
}
