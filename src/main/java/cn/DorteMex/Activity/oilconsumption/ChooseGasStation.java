/*
 * Lets the user pick a gas station and hands its name back to the caller through setResult with
 * code 200 and a "Gasstation" extra. Two tabs share one adapter. The nearby tab runs Baidu POI
 * nearby searches around the current location, paged by scrolling and sized by a drop-down radius
 * menu. The saved tab shows addresses stored on the server, with a header for adding new ones.
 * Every nearby search is sent from initData using the shared pageNum and radius, and its answer
 * arrives in PoiResultListener.onGetPoiResult, which appends results or rolls the page back;
 * long-pressing an item offers to delete it on the server.
 */
package cn.DorteMex.Activity.oilconsumption;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.DeviceInfo;
import app.json2.JsonResponse;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.oilconsumption.adapter.ChooseGasStationAdapter;
import cn.DorteMex.Activity.oilconsumption.adapter.PopAdater;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.GasstationAddress;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.StartupInitializer;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ResponseHandler;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.view.recyclerview.customheaderandfooter.CustomRecyclerView;
import cn.DorteMex.view.recyclerview.customheaderandfooter.adapter.CommonAdapter;
import cn.DorteMex.view.recyclerview.customheaderandfooter.holder.HeaderViewHolder;
import cn.dortemex.baseutility.util.LocationHelper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxParams;

import app.store.api.WelcomeAdsApi;
import app.net2.ResponseCallback;
import cn.DorteMex.view.recyclerview.customheaderandfooter.listener.ConvertHeadViewListener;

/**
 * The activity is its own listener for the top and tab clicks, adapter item clicks and long
 * clicks, and header binding; initView and initHead register it for each of these.
 */
public class ChooseGasStation extends BaseActivity implements View.OnClickListener,
        CommonAdapter.ItemClickListener,
        ConvertHeadViewListener, CommonAdapter.LongItemClickListener {

    private LinearLayout nearby_layout;
    private TextView nearby_txt, address_txt;
    private ImageView nearby_pic;
    private FrameLayout order_empty;
    private CustomRecyclerView mCustomRecyclerView;
    private ChooseGasStationAdapter mCommonAdapter;

    /**
     * Holds the most recent page of raw POI results; it is overwritten on each successful search
     * and then converted into GasstationAddress items.
     */
    private List<PoiInfo> PoiInfo;
    private PoiSearch poiSearch;

    private PopupWindow popMenu;
    private ListView popListView;
    private PopAdater menuAdapter;
    private List<Map<String, String>> menuData;

    private Dialog dialogload;
    private final String keyword = "加油站";// 搜索关键字
    /**
     * Number of POIs requested per search page; scrolling to the end asks for the next page of
     * this size.
     */
    private final int pageCapacity = 50;// 每页显示条数
    /**
     * Zero-based page index sent with each nearby search; reset to 0 whenever the list is cleared
     * and stepped back after an empty or ambiguous answer.
     */
    private int pageNum = 0;// 页数
    /**
     * Search radius in meters; the menu and the automatic widening both set it before calling
     * initData.
     */
    private int radius = 1000;// 默认1km
    /**
     * Allows the automatic radius widening in onGetPoiResult; it is cleared on first use and
     * nothing in this class sets it back, so widening happens at most once per activity instance.
     */
    private boolean flag = true;
    /**
     * Gates scroll paging so that reaching the end of the saved-address list never triggers a POI
     * search.
     */
    private boolean nearbyTab = true;// 当前列表为附近搜索结果

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters below: initView creates the adapter and views that nearby_layout, the
        // popup listeners and initData all use, and the loading dialog must exist before the first
        // search shows it.
        StartupInitializer.runStartupTask(getApplication(), 1);
        setContentView(R.layout.choose_gas_station);
        dialogload = createLoadingDialog(this, "正在加载");
        initHead();
        initView();
        initPopMenu();
        nearby_layout();
        // nearby_layout switches the arrow to its open-menu image, so it is put back to the closed
        // image because no menu is open at startup.
        nearby_pic.setImageResource(R.drawable.xiala_grey);
        mCommonAdapter.clearItems();

        dialogload.show();
        pageNum = 0;
        initData();
    }

    @Override
    public void onDestroy() {
        // The POI search object is released before the activity goes away so that no result
        // callback reaches a destroyed screen.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        super.onDestroy();
    }

    private void initHead() {
        this.top_center_text.setText("选择加油站");
        top_left_button.setOnClickListener(this);
    }

    private void initPopMenu() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View popView = inflater.inflate(R.layout.popwin_supplier_list, null);
        popMenu = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popMenu.setOutsideTouchable(true);
        // An empty background drawable together with outside-touchable and focusable lets a tap
        // outside the popup or the back key dismiss it.
        popMenu.setBackgroundDrawable(new BitmapDrawable());
        popMenu.setFocusable(true);
        popMenu.setAnimationStyle(R.style.popwin_anim_style);
        // However the popup closes, the arrow returns to its closed image.
        popMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                nearby_pic.setImageResource(R.drawable.xiala_grey);
            }
        });
        popListView = (ListView) popView
                .findViewById(R.id.popwin_supplier_list_lv);
        popView.findViewById(R.id.popwin_supplier_list_bottom).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popMenu.dismiss();
                        nearby_pic.setImageResource(R.drawable.xiala_grey);
                    }
                });
        menuAdapter = new PopAdater(this);

        // The order of these labels is the order of positions 0 to 4 in the click handler below;
        // the same label text is matched again in onGetPoiResult, so both places must stay in
        // step.
        List<String> menuData = new ArrayList<String>();
        menuData.add("附近");
        menuData.add("3000米");
        menuData.add("5000米");
        menuData.add("10公里");
        menuData.add("全市");
        menuAdapter.setList(menuData);
        menuAdapter.notifyDataSetChanged();
        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                popMenu.dismiss();
                // Maps menu position to meters, for example position 2 gives 5000 and position 4
                // gives 100000; any other position keeps the previous radius.
                if (position == 0) {
                    radius = 1000;
                } else if (position == 1) {
                    radius = 3000;
                } else if (position == 2) {
                    radius = 5000;
                } else if (position == 3) {
                    radius = 10000;
                } else if (position == 4) {
                    radius = 100000;
                }
                dialogload.show();
                nearbyTab = true;
                // The visible label records the chosen range, and onGetPoiResult reads it back to
                // decide how far to widen the search.
                nearby_txt.setText(menuAdapter.getList().get(position));
                nearby_pic.setImageResource(R.drawable.xiala_grey);
                // A new radius starts a fresh search from page 0 with an empty list, so results
                // from the old range are never mixed in.
                mCommonAdapter.clearItems();
                pageNum = 0;
                initData();
            }
        });
    }

    private void initView() {
        nearby_layout = (LinearLayout) findView(R.id.nearby_layout);
        nearby_layout.setOnClickListener(this);
        findView(R.id.address_layout).setOnClickListener(this);
        nearby_txt = (TextView) findView(R.id.nearby_txt);
        address_txt = (TextView) findView(R.id.address_txt);
        mCustomRecyclerView = (CustomRecyclerView) findView(R.id.cs_rv);
        mCustomRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mCommonAdapter = new ChooseGasStationAdapter(this, R.layout.choose_gas_station_item);
        mCustomRecyclerView.setAdapter(mCommonAdapter);
        mCommonAdapter.setHeadViewListener(this, R.layout.choose_gas_station_header);
        mCommonAdapter.setOnItemClickListener(this);
        mCommonAdapter.setOnLongItemClickListener(this);
        mCustomRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated from onScrolled so that onScrollStateChanged can tell whether the last
            // adapter position is on screen when scrolling stops.
            private int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mCommonAdapter == null) {
                    return;
                }
                // The next page is requested only on the nearby tab, once scrolling has stopped
                // with the final adapter position visible and more than one item present; for
                // example, with 51 items and lastVisibleItem 50, pageNum goes from 0 to 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && nearbyTab
                        && lastVisibleItem + 1 == mCommonAdapter.getItemCount()
                        && mCommonAdapter.getItemCount() > 1) {
                    dialogload.show();
                    pageNum++;
                    initData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mCustomRecyclerView.getLayoutManager() == null) {
                    return;
                }
                if (mCustomRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    lastVisibleItem = ((LinearLayoutManager) mCustomRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                }
            }
        });
        poiSearch = PoiSearch.newInstance();
        // Every nearby search result, for the first page or a later one, is delivered to this
        // listener.
        poiSearch.setOnGetPoiSearchResultListener(new PoiResultListener());
        nearby_pic = (ImageView) findViewById(R.id.nearby_pic);
        nearby_pic.setImageResource(R.drawable.xiala_grey);
        nearby_txt.setBackgroundResource(R.drawable.gas_line_bg);
        address_txt.setBackgroundResource(0);

        nearby_txt.setTextColor(Color.parseColor("#f57c33"));
        address_txt.setTextColor(Color.parseColor("#333333"));

        order_empty = (FrameLayout) findViewById(R.id.order_empty);
    }

    @Override
    public void onConvertHeadView(HeaderViewHolder holder) {
        final HeaderViewHolder holder2 = holder;
        holder2.getView(R.id.address_add_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String address = ((EditText) holder2.getView(R.id.enter_address_edtxt)).getText().toString();
                if (!TextUtils.isEmpty(address)) {
                    WelcomeAdsApi.saveGasstationAddress(ChooseGasStation.this, address, "", new ResponseCallback() {
                        @Override
                        public void onSuccess(JsonResponse json) {
                            if (json.isSuccess()) {
                                setResult(200, new Intent(ChooseGasStation.this, OilAddRecord.class).putExtra("Gasstation", address));
                                finish();
                                ((EditText) holder2.getView(R.id.enter_address_edtxt)).setText("");
                            }
                        }
                        @Override
                        public void onError() {
                        }
                    });
                } else {
                    showToast("请添写加油站名称");
                }

            }
        });
    }

    /**
     * Reloads the saved-address list after a delete; the list is emptied before the request, so it
     * stays empty if the call fails or the key is missing.
     */
    private void getdata() {
        mCommonAdapter.clearItems();
        WelcomeAdsApi.loadGasstationAddresses(ChooseGasStation.this, new ResponseCallback() {
            @Override
            public void onSuccess(JsonResponse json) {
                if (json.isSuccess() && json.hasKey("GasstationAddress")) {
                    List<GasstationAddress> list = json
                            .getItemList("GasstationAddress", new GasstationAddress());
                    mCommonAdapter.appendItems(list);
                    mCommonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Builds and sends one nearby search from the current location, keyword, pageCapacity, pageNum
     * and radius; the outcome arrives asynchronously in onGetPoiResult.
     */
    private void initData() {
        String latitude = LocationHelper.getLatitude();
        String longitude = LocationHelper.getLongitude();
        if (TextUtils.isEmpty(latitude))
            latitude = DeviceInfo.getCachedDeviceId(ChooseGasStation.this);// 获取当前GPS定位纬度
        // Falling back to "0" keeps BigDecimal from being given an empty string.
        if (TextUtils.isEmpty(latitude))
            latitude = "0";
        if (TextUtils.isEmpty(longitude))
        {
            longitude = DeviceInfo.getCachedToken(ChooseGasStation.this);// 获取当前GPS定位经度
        }
        if (TextUtils.isEmpty(longitude))
            longitude = "0";
        // Coordinates are rounded half-up to six decimals before the search, for example
        // 39.9154325 becomes 39.915433.
        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                .keyword(keyword)
                .location(new LatLng(new BigDecimal(latitude).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue(),
                        new BigDecimal(longitude).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue()))
                .pageCapacity(pageCapacity).pageNum(pageNum).radius(radius);

        poiSearch.searchNearby(poiNearbySearchOption);
    }

    public class PoiResultListener implements OnGetPoiSearchResultListener {

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            if (poiDetailResult.error == SearchResult.ERRORNO.NO_ERROR) {
                String content = poiDetailResult.getName() + ": " + poiDetailResult.getAddress();
                NotifyMsgHelper.showMessage(ChooseGasStation.this,
                        content, true);
            }
        }

        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // The loading dialog is closed first so that it closes for every outcome, including
            // error codes that no branch below handles.
            dialogload.dismiss();
            // No result means the requested page does not exist, so pageNum steps back (never
            // below 0) so that the next scroll asks for the same page again.
            if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                pageNum--;
                if (pageNum < 0) {
                    pageNum = 0;
                }
                // If earlier pages are already shown, this was only the end of paging and the list
                // stays visible; otherwise the empty view is shown.
                if (mCommonAdapter.getItems() != null
                        && mCommonAdapter.getItems().size() > 0) {
                    order_empty.setVisibility(View.GONE);
                    mCustomRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    order_empty.setVisibility(View.VISIBLE);
                    mCustomRecyclerView.setVisibility(View.GONE);
                    // 无结果时自动扩大一次搜索范围
                    if (flag == true) {
                        flag = false;
                        // Widens by one menu step based on the visible label, for example from the
                        // nearby label to 3000 with radius 3000; the widest label has no branch,
                        // so nothing more happens there.
                        if("附近".equals(nearby_txt.getText().toString())){
                            nearby_txt.setText("3000米");
                            radius = 3000;
                            mCommonAdapter.clearItems();
                            pageNum = 0;
                            initData();
                        }else if("3000米".equals(nearby_txt.getText().toString())){
                            nearby_txt.setText("5000米");
                            radius = 5000;
                            mCommonAdapter.clearItems();
                            pageNum = 0;
                            initData();
                        }else if("5000米".equals(nearby_txt.getText().toString())){
                            nearby_txt.setText("10公里");
                            radius = 10000;
                            mCommonAdapter.clearItems();
                            pageNum = 0;
                            initData();
                        }else if("10公里".equals(nearby_txt.getText().toString())){
                            nearby_txt.setText("全市");
                            radius = 100000;
                            mCommonAdapter.clearItems();
                            pageNum = 0;
                            initData();
                        }
                    }
                }
            } else if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                PoiInfo = poiResult.getAllPoi();
                ArrayList<GasstationAddress> addrList = new ArrayList<>();
                if (PoiInfo != null) {
                    // Each POI becomes a GasstationAddress with its name, address, location and
                    // its straight-line distance from the current position.
                    for (int i = 0; i < PoiInfo.size(); i++) {
                        GasstationAddress entity = new GasstationAddress();
                        entity.setGasstationName(PoiInfo.get(i).name);
                        entity.setAddress(PoiInfo.get(i).address);
                        entity.setLocation(PoiInfo.get(i).location);
                        double latitude = 0;
                        // An unparseable current latitude or longitude is reported and left at 0,
                        // so the distance is then measured from coordinate 0,0.
                        try {
                            latitude = Double.parseDouble(LocationHelper.getLatitude());
                        } catch (NumberFormatException e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                        double longitude = 0;
                        try {
                            longitude = Double.parseDouble(LocationHelper.getLongitude());
                        } catch (NumberFormatException e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                        entity.setDistance(DistanceUtil.getDistance(new LatLng(latitude, longitude),
                                entity.getLocation()));
                        addrList.add(entity);
                    }

                    order_empty.setVisibility(View.GONE);
                    mCustomRecyclerView.setVisibility(View.VISIBLE);
                    // Results are appended, not replaced, so later pages extend the list built
                    // from page 0.
                    mCommonAdapter.appendItems(addrList);
                    mCommonAdapter.notifyDataSetChanged();
                }
            } else if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
                // An ambiguous keyword also rolls the page back, but leaves the list and empty
                // view unchanged.
                pageNum--;
                if (pageNum < 0) {
                    pageNum = 0;
                }
            }

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back button id comes from a different R class than the tab ids.
        if (id == cn.dortemex.kf.R.id.btn_top_left) {
            finish();
        } else if (id == R.id.nearby_layout) {
            // Reselects the nearby tab look and hides the add header before dropping the radius
            // menu below the tab row.
            nearby_layout();
            popListView.setAdapter(menuAdapter);
            popMenu.showAsDropDown(nearby_layout);
        } else if (id == R.id.address_layout) {
            // Switching to the saved-address tab shows the input header and replaces the list with
            // server data; appendItems refreshes the list itself.
            mCommonAdapter.setHeadVisible(true);
            nearbyTab = false;
            nearby_txt.setBackgroundResource(0);
            address_txt.setBackgroundResource(R.drawable.gas_line_bg);
            nearby_txt.setTextColor(Color.parseColor("#333333"));
            address_txt.setTextColor(Color.parseColor("#f57c33"));
            order_empty.setVisibility(View.GONE);
            mCustomRecyclerView.setVisibility(View.VISIBLE);
            mCommonAdapter.clearItems();
            WelcomeAdsApi.loadGasstationAddresses(ChooseGasStation.this, new ResponseCallback() {
                @Override
                public void onSuccess(JsonResponse json) {
                    if (json.isSuccess() && json.hasKey("GasstationAddress")) {
                        List<GasstationAddress> list = json
                                .getItemList("GasstationAddress", new GasstationAddress());
                        mCommonAdapter.appendItems(list);
                    }
                }
                @Override
                public void onError() {
                }
            });
        }
    }

    /**
     * Applies the nearby tab styling, hides the add header, and switches the arrow to the image
     * used while the menu is open; the popup's dismiss listener switches it back.
     */
    private void nearby_layout() {
        mCommonAdapter.setHeadVisible(false);
        nearby_txt.setBackgroundResource(R.drawable.gas_line_bg);
        address_txt.setBackgroundResource(0);
        nearby_txt.setTextColor(Color.parseColor("#f57c33"));
        address_txt.setTextColor(Color.parseColor("#333333"));
        nearby_pic.setImageResource(R.drawable.shouqi_o);
    }

    public TextView getNearby_txt() {
        return nearby_txt;
    }

    @Override
    public void onItemClick(int position) {
        setResult(200, new Intent(this, OilAddRecord.class).putExtra("Gasstation", mCommonAdapter.getItems().get(position).getGasstationName()));
        finish();
    }

    @Override
    public void onLongItemClick(final int position) {
        // The bounds check skips positions with no matching item, so a stale or out-of-range
        // position opens no dialog.
        if (mCommonAdapter.getItems().size() > position) {
            final DialogBase dialog = new DialogBase(this, R.layout.del_address_msg);
            dialog.getView().findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.closewindow();
                }
            });
            dialog.getView().findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.closewindow();
                    // The item's PKID is turned into a string by concatenation before the delete
                    // request.
                    deleteGasstationAddress(mCommonAdapter.getItems().get(position).getPKID() + "");
                }
            });
            dialog.show();
        }
    }

    /**
     * 删除加油站地址
     */
    private void deleteGasstationAddress(String pkid) {
        // With no user id the delete is not attempted, and the login screen is opened instead.
        String userId = UserUtil.getInstance().getUserId(context);
        if (userId != null) {
            ResponseHandler handler = new ResponseHandler(this);
            AjaxParams params = new AjaxParams();
            // Drops the first and last character of the stored id, so a five-character value sends
            // only its middle three.
            params.put("userID", userId.substring(1, userId.length() - 1));
            params.put("PKID", pkid);
            handler.params = params;
            handler.url = "/PriviRa/DeleteGasstationAddress";
            handler.setShowLoading(Boolean.TRUE);
            // On success the saved list is fetched again from the server instead of removing the
            // row locally; on failure the server's message is shown if one was sent.
            handler.jsonCallback = new ResponseHandler.JsonCallback() {
                @Override
                public void onJsonResult(JsonResponse json) {
                    if (json != null) {
                        if (json.isSuccess()) {
                            showToast("删除成功");
                            getdata();
                        } else if (json.hasKey("message")) {
                            showToast(json.getStringValue("message"));
                        }
                    }
                }
            };
            handler.requestLd();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            this.overridePendingTransition(ANIMATION_LEFT_IN,
                    ANIMATION_LEFT_OUT);
        }
    }
}
