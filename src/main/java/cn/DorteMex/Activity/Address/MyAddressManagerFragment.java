/*
 * Shows the user's saved delivery addresses in a pull-to-refresh list and handles adding, editing,
 * deleting and choosing the default address. loadAddressList fetches the list through
 * AddressService and fills the adapter. Pull-to-refresh, a result code of 100 from an editor
 * screen, and the delayed loadData call after a delete or a default change all lead back to it.
 * The add button first asks checkRegionAddress which editor to open, while the adapter callbacks
 * drive the delete dialog, the default-address request and the routed editor. addressList and the
 * adapter's data are read by the same positions, so both must keep the same order.
 */
package cn.DorteMex.Activity.Address;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.MyAddressAdapter;
import cn.DorteMex.Activity.Address.bean.ABTestData;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.DialogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.AppMsg;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.dortemex.util.Util;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.AddressService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MyAddressManagerFragment extends Base2Fragment implements
        View.OnClickListener, MyAddressAdapter.AddressItemListener {
    /**
     * Inflated once and kept; later onCreateView calls detach and return this same view instead of
     * rebuilding it.
     */
    private View rootView;
    /**
     * Set in onAttach and cast to Activity for finishing, dialogs and tips, so the fragment must
     * be attached to an Activity before these run.
     */
    private Context context;
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout emptyLayout;
    private MyAddressAdapter adapter;
    /**
     * At most one delete dialog is kept; showDeleteDialog dismisses the previous one before
     * building a new one.
     */
    private Dialog dialog;
    private final String tag = "MyAddressManagerFragment";
    /**
     * Holds the last successful load; onSelect changes its entries in place and openAddAddress
     * replaces it with the adapter's data.
     */
    private List<Address> addressList = new ArrayList<Address>();
    private LinearLayout addButtonLayout;
    private boolean needReload = true;
    /**
     * The last tip shown, kept so that a new tip cancels it.
     */
    private AppMsg tipToast;

    public static MyAddressManagerFragment newInstance() {
        return new MyAddressManagerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The list is fetched only when the view is first built; a reused view keeps its loaded
        // data until a refresh or a result triggers a reload.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_myaddressfragment,
                    container, false);
            initView(rootView);
            loadAddressList();
        } else {
            // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 reloads; any other result, including a cancelled editor, leaves the
        // list as it is.
        if (resultCode == 100) {
            needReload = true;
            loadAddressList();
        }
    }

    /**
     * Left empty: loading starts from onCreateView instead.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void laviesad() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    /**
     * 控件初始化
     */
    private void initView(View rootView) {
        emptyLayout = (LinearLayout) rootView
                .findViewById(R.id.ll_no_result);
        // loadAddressList and deleteAddress always set this layout and emptyLayout to opposite
        // visibility, so whenever they set it, they never show both.
        refreshLayout = rootView.findViewById(cn.dortemex.kf.R.id.swipeRefreshLayout);
        listView = rootView.findViewById(R.id.myaddresnew_listview);
        addButtonLayout = rootView.findViewById(R.id.myaddresnew_btn);

        // Pulling down and loadData's autoRefresh both land here and refetch the whole list.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                needReload = true;
                loadAddressList();
            }
        });

        addButtonLayout.setOnClickListener(this);
        // The fragment is passed as the AddressItemListener, so onDelete, onSelect and onModify
        // receive the row taps.
        adapter = new MyAddressAdapter(context, this);
        listView.setAdapter(adapter);
    }

    /**
     * 获取收货地址列表
     */
    @SuppressLint("AutoDispose")
    private void loadAddressList() {
        // Each callback checks Util.isDestroyed first, so views are not touched once the activity
        // is gone.
        RetrofitManager.getInstance(9)
                .createService(AddressService.class)
                .getAddressList()
                .compose(BaseObserverSchedulers.applySchedulers(mActivity))
                .subscribe(new BaseObserver<Response<List<Address>>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<List<Address>> response) {
                        if (Util.isDestroyed(mActivity)) {
                            return;
                        }
                        // The refresh spinner is stopped on each response and error that gets past
                        // the destroyed check.
                        refreshLayout.finishRefresh();
                        if (isSuccess) {
                            // A successful response with null data changes nothing: the previous
                            // list and visibility stay on screen; empty data shows the empty layout.
                            if (response != null && response.getData() != null) {
                                if (addressList == null) {
                                    addressList = new ArrayList<>();
                                }
                                // Clearing and refilling replaces every entry rather than
                                // appending. Example: 3 entries on screen and 2 from the server
                                // leave exactly 2.
                                addressList.clear();
                                addressList.addAll(response.getData());
                                if (addressList != null && addressList.size() > 0) {
                                    emptyLayout
                                            .setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    adapter.updateListView(addressList);
                                } else {
                                    adapter.updateListView(addressList);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // A failed response shows the empty layout without clearing the
                            // adapter or addressList.
                            emptyLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (Util.isDestroyed(mActivity)) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        // A network error keeps the current list and visibility and only shows the
                        // message.
                        NotifyMsgHelper.showMessage(mActivity, e.getMessage());
                    }
                });
    }

    @SuppressLint("AutoDispose")
    private void checkRegionAddress(final int turnType, final int position) {
        RetrofitManager.getInstance(9)
                .createService(AddressService.class)
                .getRegionAddress()
                .compose(BaseObserverSchedulers.applySchedulers(mActivity))
                .subscribe(new BaseObserver<Response<ABTestData>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<ABTestData> response) {
                        if (Util.isDestroyed(mActivity)) {
                            return;
                        }
                        // A failed response or missing data opens nothing, so the tap has no
                        // visible effect.
                        if (isSuccess) {
                            if (response != null && response.getData() != null && response.getData() != null) {
                                // Only a result of "2" opens AddTheAddressActivityV2; any other
                                // value picks the screen by turnType. Example: the add button
                                // passes turnType 2, so a result of "1" opens AddAddressActivity.
                                if (TextUtils.equals("2", response.getData().getResult())) {
                                    openAddressEditor(turnType, position);
                                } else {
                                    if (turnType == 1) {
                                        openEditAddress(position);
                                    } else {
                                        openAddAddress();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (Util.isDestroyed(mActivity)) {
                            return;
                        }
                        // Errors with an empty message show no toast.
                        if (!MyCenterUtil.isEmpty(e.getMessage())) {
                            NotifyMsgHelper.showToast(mActivity, e.getMessage(), false);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == cn.dortemex.kf.R.id.btn_top_left) {
            ((Activity) context).finish();
        } else if (id == R.id.myaddresnew_btn) {//添加新的收货地址
            // More than 9 rows blocks adding: with 10 addresses the tip is shown; with 9 the
            // region check runs and the new address becomes the tenth.
            if (adapter.getCount() > 9) {
                showTip("您当前地址库记录已达上限，请删除记录后再添加！");
            } else {
                // Position 0 is not read when turnType is 2.
                checkRegionAddress(2, 0);
            }
        }
    }

    @Override
    public void onDelete(int position) {
        // Deletion waits for the user to confirm in the dialog.
        showDeleteDialog(position);
    }

    @Override
    public void onSelect(int position) {
        Address a = (Address) adapter.getItem(position);
        boolean isDefaultAddres = a.getIsDefaultAddress();
        // Tapping the entry that is already the default sends no request.
        if (isDefaultAddres) {
            return;
        }
        // The default flag is switched locally before the request, so the list updates at once.
        // Only one entry stays marked; a network error reloads the list from the server.
        for (Address address : addressList) {
            address.setIsDefaultAddress(false);
        }
        // position indexes both the adapter and addressList, so both must hold the same entries in
        // the same order.
        addressList.get(position).setIsDefaultAddress(true);
        adapter.notifyDataSetChanged();
        setDefaultAddress(a.getAddressID());
    }

    @SuppressLint("AutoDispose")
    private void setDefaultAddress(String addressId) {
        // The body is a JSON object with a single addressId field; if put fails, the error is
        // reported and an object without that field is sent.
        JSONObject obj = new JSONObject();
        try {
            obj.put("addressId", addressId);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        RetrofitManager.getInstance(9)
                .createService(AddressService.class)
                .getDefaultAddress(body)
                .compose(BaseObserverSchedulers.applySchedulers(mActivity))
                .subscribe(new BaseObserver<Response>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response response) {
                        if (Util.isDestroyed(mActivity)) {
                            return;
                        }
                        if (isSuccess) {
                            // After success the list is reloaded 500 ms later through loadData, so
                            // the server's list replaces the local default change.
                            needReload = true;
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    loadData();
                                }
                            }, 500);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (Util.isDestroyed(mActivity)) {
                            return;
                        }
                        // On error the reload runs at once, so the server's list replaces the
                        // change made in onSelect.
                        needReload = true;
                        loadData();
                    }
                });
    }

    /**
     * autoRefresh shows the refresh animation and fires the listener set in initView, which calls
     * loadAddressList.
     */
    private void loadData() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onModify(int position) {
        // The Address goes into the bundle as a Serializable, and type and turnType 1 mark an
        // edit; a result code of 100 on return reloads the list.
        Address address = (Address) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", address);
        bundle.putInt("TitleType", 2);
        bundle.putString("addressType", "more");
        bundle.putBoolean("isFromOrder", false);
        bundle.putString("activityType", "MyAddressManagerActivity");
        bundle.putInt("type", 1);
        bundle.putInt("turnType", 1);

        RouterBuilder.from(FilterRouterAtivityEnums.editorAddress.getFormat())
                .extras(bundle)
                .requestCode(1)
                .open(mActivity);
    }

    /**
     * 删除地址
     */
    @SuppressLint("AutoDispose")
    public void deleteAddress(final int position) {
        // The item is read by position before the request; the same item is removed when the
        // request succeeds, if it is still listed.
        final Address a = (Address) adapter.getItem(position);
        // Same JSON body shape as in setDefaultAddress: a single addressId field.
        JSONObject obj = new JSONObject();
        try {
            obj.put("addressId", a.getAddressID());
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        RetrofitManager.getInstance(9)
                .createService(AddressService.class)
                .getDeleteAddress(body)
                .compose(BaseObserverSchedulers.applySchedulers(mActivity))
                .subscribe(new BaseObserver<Response>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response response) {
                        if (Util.isDestroyed(mActivity)) {
                            return;
                        }
                        if (isSuccess) {
                            // The row is looked up again because the list may have been reloaded
                            // while the request ran; indexOf matches with Address.equals, and -1
                            // skips the removal.
                            int index = adapter.getData().indexOf(a);
                            if (index >= 0) {
                                adapter.removeItem(index);
                            }
                            // Visibility follows the count after removal: deleting the last
                            // address shows emptyLayout and hides the list.
                            emptyLayout.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
                            refreshLayout.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
                            needReload = true;
                            // A reload follows 500 ms later so the list matches the server after
                            // the local removal.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    loadData();
                                }
                            }, 500);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (Util.isDestroyed(mActivity)) {
                            return;
                        }
                        // On error nothing is removed; only the message is shown.
                        NotifyMsgHelper.showMessage(mActivity, e.getMessage());
                    }
                });
    }

    /**
     * 删除提示弹出
     */
    private void showDeleteDialog(final int position) {
        // No dialog is built while the activity is finishing; the same check is repeated before
        // showing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new Dialog(context, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
        dialog.setContentView(R.layout.order_estimate_exit_dialog);
        TextView tv_text = dialog.findViewById(cn.dortemex.kf.R.id.tv_tips);
        tv_text.setText("你确认删除该地址吗？");
        tv_text.setVisibility(View.VISIBLE);
        RelativeLayout relative = dialog
                .findViewById(R.id.ordet_text_layout);
        // The ordet_text_layout section of the shared layout is hidden, leaving tv_tips and the
        // two buttons.
        relative.setVisibility(View.GONE);
        Button btn_cancel_tips = dialog.findViewById(R.id.btn_cancel_tips);
        btn_cancel_tips.setText("取消");
        btn_cancel_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btn_ok_tips = dialog.findViewById(R.id.btn_ok_tips);
        btn_ok_tips.setText("确定");
        btn_ok_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts; the row itself disappears only when
                // the server reports success.
                if (dialog != null) {
                    dialog.dismiss();
                }
                deleteAddress(position);
            }
        });

        if (!((Activity) context).isFinishing()) {
            DialogUtil.show(dialog);
        }
    }

    /**
     * Edit screen used when the region check returns anything but "2"; it opens with an upward
     * slide and requestCode 1, and its result reaches onActivityResult here.
     */
    private void openEditAddress(int position) {
        Address address = (Address) adapter.getItem(position);
        Intent intent = new Intent(context, AddTheAddressActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("TitleType", 2);
        intent.putExtra("addressType", "more");
        intent.putExtra("isFromOrder", false);
        intent.putExtra("activityType", "MyAddressManagerActivity");
        this.startActivityForResult(intent, 1);
        ((Activity) context).overridePendingTransition(
                BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
    }

    private void openAddAddress() {
        Intent i = new Intent(context,
                AddAddressActivity.class);
        // addressList is replaced by the adapter's data so that the count below matches what is on
        // screen.
        addressList = adapter.getData();
        // The first address is marked default and filled with the account phone. Example: 0 rows
        // sends isDefalut true and the phone, with no datasize; 3 rows sends datasize 3 and
        // neither of the others.
        if (adapter.getCount() == 0) {
            i.putExtra("isDefalut", true);
            String phoneNum = UserUtil.getInstance()
                    .getPhone(context);
            i.putExtra("et_phone", phoneNum);
        }
        if (addressList != null && !addressList.isEmpty()) {
            i.putExtra("datasize", addressList.size());
        }
        i.putExtra("type", "MyAddressManagerFragment");
        startActivityForResult(i, 1);
    }

    private void openAddressEditor(int turnType, int position) {
        Intent intent = new Intent(context, AddTheAddressActivityV2.class);
        // turnType 1 passes the chosen Address with type 1; otherwise type 0 opens an empty form
        // with isDefalut true, whatever the current count.
        if (turnType == 1) {
            Address address = (Address) adapter.getItem(position);
            intent.putExtra("address", address);
            intent.putExtra("type", 1);
        } else {
            intent.putExtra("isDefalut", true);
            intent.putExtra("type", 0);
        }
        intent.putExtra("isFromOrder", false);
        intent.putExtra("addressType", "more");
        intent.putExtra("activityType", "MyAddressManagerActivity");
        this.startActivityForResult(intent, 1);
    }

    public void showTip(String content) {
        /**自定义Toast就要用AppMsg的静态方法创建*/
        /**设置显示Toast的时间长短*/
        AppMsg.AppMsgConfig config = new AppMsg.AppMsgConfig(3000, cn.dortemex.kf.R.color.custom);
        // Cancelling the previous tip keeps repeated taps on a full list from queuing several
        // tips.
        if (null != tipToast) {
            tipToast.cancel();
        }
        tipToast = AppMsg.makeText((Activity) context, content, config);
        tipToast.setAnimations(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
        tipToast.show();
    }
}
