/*
 * Runs an order search screen. It binds the search bar views and turns the typed text into a
 * keyword. It then publishes that keyword through the page's data center so that the single
 * registered result module can load results. onCreate registers the page with EventBus and calls
 * initModules, which reads the revisionEnabled flag set in onViewCreated. That flag picks either a
 * React Native module or an OrderSonListModule, and observeData then wires the observers. The
 * module answers on REFRESH_LAYOUT_EVENT, REFRESH_FINISH_EVENT and SEARCH_RESULT_NOT_NULL_EVENT,
 * which start a new search, end the pull-to-refresh, or switch between the result list and the
 * empty view.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import butterknife.OnClick;

import cn.DorteMex.Activity.Address.EditTextUtil;
import cn.DorteMex.Activity.Base.lego.rn.event.RNEvent;
import cn.DorteMex.Activity.Base.lego.rn.module.RNNestPullRefreshModule;
import cn.DorteMex.Activity.MessageManage.entity.MessageNumEvent;
import cn.DorteMex.Activity.OrderCenterCore.fragment.module.OrderSonListModule;
import cn.DorteMex.Activity.OrderCenterCore.util.OrderCenterTrack;
import cn.DorteMex.Activity.OrderCenterCore.util.OrderSearchHelper;
import cn.DorteMex.Activity.Orderlogistics.dialog.OrderTrackingPhoneDialog;
import cn.DorteMex.abtest.ABTestCode;
import com.dortemex.ab.ABTuhuManager;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.lego.LegoModuleResolverRegistry;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.view.nestedrecyclerview.NestedRecyclerView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.DorteMex.util.DensityUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortemex.rn.bridge.JSMessageListener;
import com.dortemex.rn.bridge.JSMessageManager;
import com.dortemex.ui.component.core.BaseModulePage;
import com.dortemex.ui.component.core.ModuleConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Search page of the order center. The page builds one result module, chosen by the
 * orderListRevision A/B flag. The flag is read in onViewCreated, which the page hosts run before
 * onCreate, so initModules sees it and the views it uses.
 */
public class OrderSearchPage extends BaseModulePage implements View.OnClickListener {
    private LinearLayout searchContainer;
    private TextView backView;
    private RelativeLayout deleteContainer;
    private TextView searchTrigger;
    private LinearLayout emptyView;
    private SmartRefreshLayout refreshLayout;
    private NestedRecyclerView resultRecyclerView;
    private LinearLayout pageHead;
    private EditText searchEdit;

    /**
     * Read once from the A/B manager in onViewCreated. Every later choice between the React Native
     * flow and the native list reads this field, so it must be set before initModules runs.
     */
    private boolean revisionEnabled;
    /**
     * True between onResume and onStop. The phone-number listener shows its dialog only while this
     * is set.
     */
    private boolean resumed;
    /**
     * Latest text from the search box, written by the text watcher. It starts empty, so a search
     * before any input only shows the prompt toast.
     */
    private String keyword = "";
    /**
     * Event name sent with the search text to the React Native module. Each clear sends it with an
     * empty value.
     */
    public final static String SEARCH_TEXT_KEY = "orderList_SearchText";
    /**
     * 查看号码dialog
     */
    private OrderTrackingPhoneDialog phoneDialog;
    /**
     * Created in initModules. The click and refresh handlers call clear and saveKeyword on it, so
     * they depend on onCreate having run.
     */
    private OrderSearchHelper searchHelper;

    public OrderSearchPage(Fragment fragment, Bundle bundle) {
        super(fragment, bundle);
    }

    @Override
    public void onViewCreated(View view) {
        revisionEnabled = ABTuhuManager.getInstance().isInGroup(ABTestCode.orderListRevision);
        searchContainer = (LinearLayout) view.findViewById(R.id.ll_order_search);
        backView = (TextView) view.findViewById(R.id.tv_search_back);
        backView.setOnClickListener(this);
        deleteContainer = (RelativeLayout) view.findViewById(R.id.btn_delete_container);
        deleteContainer.setOnClickListener(this);
        searchTrigger = (TextView) view.findViewById(cn.dortemex.kf.R.id.tv_search);
        searchTrigger.setOnClickListener(this);
        emptyView = (LinearLayout) view.findViewById(R.id.ll_activity_message_list_empty);
        refreshLayout = (SmartRefreshLayout) view.findViewById(cn.dortemex.kf.R.id.swipeRefreshLayout);
        resultRecyclerView = (NestedRecyclerView) view.findViewById(R.id.rv_search_result);
        pageHead = (LinearLayout) view.findViewById(cn.dortemex.kf.R.id.ll_page_head);
        searchEdit = (EditText) view.findViewById(R.id.et_home_search);
        // Tapping the box resets the search: it clears the text, the helper and the previous
        // results, and takes focus again. Under the revision flag it also sends an empty search
        // text to the React Native list.
        searchEdit.setOnClickListener((view1)->{
            searchEdit.setText("");
            searchHelper.clear();
            getDataCenter().getLiveData(CLEAR_PAGE_EVENT, Boolean.class).setValue(Boolean.TRUE);
            focusSearchInput();
            if (revisionEnabled) {
                getDataCenter().getLiveData("RNModuleObserveRNEvent", RNEvent.class).setValue(new RNEvent(SEARCH_TEXT_KEY, ""));
            }
        });
        // The keyboard's search key runs the same search as the search button, but it does not
        // save the keyword, track the event or hide the keyboard.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(keyword);
                return true;
            }
            return false;
        });
        searchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showKeyboard();
            } else {
                hideKeyboard();
            }
        });
        //输入检测
        addTextWatcher();
        focusSearchInput();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
        // initModules reads revisionEnabled and refreshLayout, which are both assigned in
        // onViewCreated.
        initModules();
    }

    @Override
    public View createView(@Nullable ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.order_search, container, false);
    }

    @Override
    public ViewGroup getContainerView() {
        // Result modules are placed inside the result recycler view.
        return resultRecyclerView;
    }

    @OnClick({R.id.btn_delete_container, R.id.tv_search_back, cn.dortemex.kf.R.id.tv_search})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Does the same reset as tapping the box, and also hides the clear button.
            case R.id.btn_delete_container:
                searchEdit.setText("");
                focusSearchInput();
                searchHelper.clear();
                getDataCenter().getLiveData(CLEAR_PAGE_EVENT, Boolean.class).setValue(Boolean.TRUE);
                deleteContainer.setVisibility(View.GONE);
                if (revisionEnabled)
                    getDataCenter().getLiveData("RNModuleObserveRNEvent", RNEvent.class).setValue(new RNEvent(SEARCH_TEXT_KEY, ""));
                break;
            case R.id.tv_search_back:
                j1();
                break;
            // Saves the keyword through the helper and tracks the search. It drops focus and the
            // keyboard before publishing the keyword.
            case cn.dortemex.kf.R.id.tv_search:
                searchHelper.saveKeyword(keyword);
                OrderCenterTrack.trackEvent("orderSearch_search", keyword);
                if (revisionEnabled) {
                    OrderCenterTrack.trackClickElement("orderlist", "a1.b7.c1664.d515.clickElement",
                            FilterRouterAtivityEnums.orderSearchActivityUI.getFormat(), "搜索");
                }
                searchEdit.clearFocus();
                hideKeyboard();
                search(keyword);
                break;
            default:
                break;
        }
    }

    public void j1() {
        // Closes the host activity.
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the EventBus register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void UpdateTheMessageNum(MessageNumEvent controller) {
        // A message-count event that asks for a refresh reloads the React Native list only on the
        // revision flow and only when a keyword has been entered. The native flow ignores it.
        if (controller != null && controller.needRefresh() && revisionEnabled) {
            if (!TextUtils.isEmpty(keyword))
                getDataCenter().getLiveData("RNModuleObserveRNEvent", RNEvent.class).setValue(new RNEvent("refreshRNOrderList", "true"));
        }
    }

    /**
     * 收起键盘
     */
    private void hideKeyboard() {
        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the input method is inactive, or when the box is missing or not
        // attached to a window (it has no token).
        if (im.isActive()) {
            if (searchEdit == null)
                return;
            if (searchEdit.getWindowToken() == null)
                return;
            im.hideSoftInputFromWindow(searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 输入校验
     */
    private void addTextWatcher() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            // Text as it was before the edit. The length limit is checked against this text, not
            // the new one.
            private CharSequence beforeEditable;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeEditable = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = searchEdit.getSelectionStart();
                editEnd = searchEdit.getSelectionEnd();
                //限制长度
                if (beforeEditable.toString().trim().length() > 30) {
                    NotifyMsgHelper.showToast(getContext(), "最多支持输入30字", true);
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    searchEdit.setText(s);
                    searchEdit.setSelection(tempSelection);
                }
                //获取输入框的值
                keyword = searchEdit.getText().toString();
                //判断是否需要清空按钮
                if (!TextUtils.isEmpty(keyword)) {
                    deleteContainer.setVisibility(View.VISIBLE);
                }else {
                    deleteContainer.setVisibility(View.GONE);
                }
                keyword = EditTextUtil.getText(searchEdit);
            }
        });
    }

    /**
     * 订单中心搜索
     */
    private void search(String keyword) {
        // For empty input, the native flow also stops the refresh spinner, because no reload will
        // come back to finish it.
        if (TextUtils.isEmpty(keyword)) {
            NotifyMsgHelper.showToast(getContext(), "请输入搜索内容", true);
            if (!revisionEnabled)
                refreshLayout.finishRefresh();
        } else {
            // Turns the bar background grey and hands the keyword to the result module through
            // SEARCH_KEYWORDS_EVENT.
            searchContainer.setBackgroundColor(Color.parseColor("#F5F5F5"));
            getDataCenter().getLiveData(SEARCH_KEYWORDS_EVENT, String.class).setValue(keyword);
            if (revisionEnabled)
                getDataCenter().getLiveData("RNModuleObserveRNEvent", RNEvent.class).setValue(new RNEvent(SEARCH_TEXT_KEY, keyword));
        }
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state rather than forcing it open. The search button
        // then shows and the head's right padding becomes 12 dp, the same values updateResultState
        // sets for the empty state.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        searchTrigger.setVisibility(View.VISIBLE);
        pageHead.setPadding(0, 0, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(12.0f),0);
    }

    private void focusSearchInput() {
        if (searchEdit == null)
            return;
        // Focusability is restored first, because updateResultState turns it off while results are
        // shown.
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        searchEdit.findFocus();
    }

    /**
     * Live-data keys shared between this page and its result modules.
     */
    public static final String SEARCH_KEYWORDS_EVENT = "search_keywords";//订单搜索
    public static final String SEARCH_RESULT_NOT_NULL_EVENT = "search_result_data_not_null";//是否有数据
    public static final String CLEAR_PAGE_EVENT = "clear_page";//清除上一次数据
    public static final String REFRESH_LAYOUT_EVENT = "refresh_layout_order_search";
    public static final String REFRESH_FINISH_EVENT = "refresh_layout_finish_order_search";
    public static final String REFRESH_PAGE_TASK_EVENT = "refresh_page_task";

    private void observePhoneView() {
        // Used on the revision flow only. The React Native side sends the phone content as a
        // String. Any open dialog is dismissed first, so phoneDialog holds at most one. Messages
        // that arrive while the page is not resumed are dropped.
        JSMessageManager.getInstance().observe(this, "OrderListShowPhoneView", new JSMessageListener() {
            @Override
            public void handleMessage(Object o) {
                if (resumed) {
                    hideKeyboard();
                    String content = (String) o;
                    if (null != phoneDialog) {
                        phoneDialog.dismiss();
                    }
                    phoneDialog = OrderTrackingPhoneDialog.newInstance(content);
                    phoneDialog.show(getFragment().getFragmentManager());
                }
            }
        });
    }

    private void observeData() {
        if (revisionEnabled) {
            observePhoneView();
        } else {
            // Only the native flow attaches a pull-to-refresh listener here.
            refreshLayout.setOnRefreshListener((refreshLayout) -> onRefreshRequested((RefreshLayout)refreshLayout));
        }
        // These three observers are bound to the page's lifecycle owner on both flows.
        getDataCenter().getLiveData(REFRESH_LAYOUT_EVENT, Boolean.class).observe(getLifecycleOwner(), (data) -> onSearchKeywordsRequested((Boolean)data));
        getDataCenter().getLiveData(REFRESH_FINISH_EVENT, Boolean.class).observe(getLifecycleOwner(), (data) -> onRefreshFinished((Boolean)data));
        getDataCenter().getLiveData(SEARCH_RESULT_NOT_NULL_EVENT, Boolean.class).observe(getLifecycleOwner(), (data) -> updateResultState((Boolean)data));
    }

    private void initModules(){
        searchHelper = new OrderSearchHelper(host);
        addHelper(searchHelper);
        List<ModuleConfig> moduleList = new ArrayList<>();
        ModuleConfig moduleConfig;
        if (revisionEnabled) {
            // Screen height minus 44 dp, expressed in dp. For example, at density 2, 1600 px minus
            // 88 px gives 1512 px, which is 756 dp.
            contentHeight = DensityUtil.px2dp(context, DensityUtil.getScreenHeight(getActivity()) - DensityUtil.dp2px(getContext(), 44f));
            registerModuleWithCode(LegoModuleResolverRegistry.ModuleCode.ORDERLIST_ORDERLIST_RN_Module_V2.value(), RNNestPullRefreshModule.class);
            // The order index is 0 because the list is still empty. The JSON extra config names
            // the React Native component and bundle to load, and two business strings are put into
            // the data center.
            moduleConfig = new ModuleConfig(LegoModuleResolverRegistry.ModuleCode.ORDERLIST_ORDERLIST_RN_Module_V2.value(), "1", moduleList.size());
            moduleConfig.setModuleType(2);
            JsonObject object = new JsonObject();
            JsonArray array = new JsonArray();
            JsonObject objectProp = new JsonObject();
            objectProp.addProperty("componentType", "default");
            objectProp.addProperty("componentName", "OrderNewOrderList");
            objectProp.addProperty("bundleName", "order");
            array.add(objectProp);
            object.add("componentList", array);
            moduleConfig.setExtraConfig(object);
            getDataCenter().putString("businessScene", "orderListPageAll");
            getDataCenter().putString("businessSource", "orderSearch");
        } else {
            registerModuleClass(OrderSonListModule.class);
            // Registers the native order list module by class, also at order 0.
            moduleConfig = new ModuleConfig(OrderSonListModule.class.getSimpleName(), "0", OrderSonListModule.class.getName(), moduleList.size());
        }
        moduleList.add(moduleConfig);
        setModuleConfigs(moduleList);
        // Observers are attached only after the module configs are set.
        observeData();
    }

    private void onSearchKeywordsRequested(Boolean aBoolean) {
        search(keyword);
    }
    /**
     * A pull-to-refresh clears the helper and then searches the current keyword again.
     */
    private void onRefreshRequested(RefreshLayout event) {
        searchHelper.clear();
        search(keyword);
    }

    private void onRefreshFinished(Boolean aBoolean) {
        refreshLayout.finishRefresh();
        // The Handler uses the looper of the calling thread, which is the main thread for these
        // LiveData observers. One second after the spinner stops, it calls onPageRefresh(false).
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onPageRefresh(false);
            }
        }, 1000);
    }

    private void updateResultState(Boolean aBoolean) {
        // With results, the list replaces the empty view, the search button hides and the right
        // padding widens to 16 dp. The box becomes unfocusable, so a tap runs the reset click
        // handler, which restores focusability.
        if (aBoolean) {
            searchTrigger.setVisibility(View.GONE);
            pageHead.setPadding(0, 0, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16.0f),0);
            emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            searchEdit.setFocusable(false);
            hideKeyboard();
        } else {
            refreshLayout.setVisibility(View.GONE);
            searchTrigger.setVisibility(View.VISIBLE);
            pageHead.setPadding(0, 0, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(12.0f),0);
            emptyView.setVisibility(View.VISIBLE);
            searchEdit.setFocusable(true);
            hideKeyboard();
        }
    }
}
