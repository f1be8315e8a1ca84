/*
 * Shows the goods and services list for a maintenance order. It reads the vehicle, shop, install
 * flag, package types and tire services from the launching Intent. It then posts one request to
 * "/apinew/itemList.html" and fills the list view from the "itemList" groups in the reply.
 * initView must run before iniHttpData, because the request is built from the fields that initView
 * fills. When tire services were passed in, one extra group built from the first of them is added
 * to the end of the returned groups before they are handed to the adapter.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import cn.DorteMex.Activity.Adapter.MaintenceOrderGoodsInfoAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.MaintenceOrder;
import cn.DorteMex.domain.MaintenceOrderitemList;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.activityrouter.annotation.Router;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

@Router(value = {"/placeOrder/itemList"})
public class MaintenceOrderGoodsInfoView extends BaseActivity implements View.OnClickListener {
    private MaintenceOrderGoodsInfoAdapter adapter;
    // Chooses the request shape: true sends "1ShopInstall" plus the shop id if there is one; false
    // sends "3NoInstall" with ShopId "0".
    private boolean isInstall;
    private Context mContext;
    // Replaced in initView by the Intent extra, which may be null; getTrieServices checks for
    // that.
    private List<TrieServices> mTrieServices = new ArrayList(0);
    private ListView mListView;
    private List<MaintenceOrder> mList = new ArrayList(0);
    // Replaced in initView by the Intent extra; if that is null, iniHttpData sends no request and
    // the list stays empty.
    private List<PackageOrderType> packageOrderTypes = new ArrayList(0);
    private String ShopId = "";
    private String UserID = "";
    private String Vehicle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_maintenceordegoodsinfoview);
        super.onCreate(savedInstanceState);
        this.mContext = this;
        // The header views are inherited fields used only after super.onCreate, so the layout and
        // super call come first.
        iniHead();
        initView();
        iniHttpData();
    }

    public void iniHead() {
        this.top_center_text.setText("商品服务清单");
        this.top_left_button.setOnClickListener(this);
    }

    public void initView() {
        this.isInstall = getIntent().getBooleanExtra("isInstall", false);
        this.Vehicle = getIntent().getStringExtra("Vehiclemr");
        this.ShopId = getIntent().getStringExtra("ShopId");
        this.packageOrderTypes = (List) getIntent().getSerializableExtra("packageOrderTypes");
        // Null when no user id is stored; it is still sent as the UserId parameter.
        this.UserID = PreferenceUtil.getString(this, "userid", (String) null, "tuhu_table");
        this.mListView = (ListView) findViewById(R.id.listview_maintentorder);
        this.mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        this.mTrieServices = (List) getIntent().getSerializableExtra("mTrieServices");
    }

    public void iniHttpData() {
        // Without package types or a vehicle, no request is made, so no adapter is set and the
        // screen stays blank.
        if (this.mContext != null && this.packageOrderTypes != null && !TextUtils.isEmpty(this.Vehicle)) {
            XGGnetTask task = new XGGnetTask(this);
            AjaxParams localAjaxParams = new AjaxParams();
            localAjaxParams.put("UserId", this.UserID);
            if (this.isInstall) {
                // With shop install but an empty ShopId, the ShopId parameter is left out entirely
                // rather than sent empty.
                if (!TextUtils.isEmpty(this.ShopId)) {
                    localAjaxParams.put("ShopId", this.ShopId);
                }
                localAjaxParams.put("installType", "1ShopInstall");
            } else {
                localAjaxParams.put("installType", "3NoInstall");
                localAjaxParams.put("ShopId", "0");
            }
            localAjaxParams.put("Vehicle", this.Vehicle.toString());
            localAjaxParams.put("Channel", ScreenUtil.CHANNEL);
            // Sends the package types with duplicates removed, as a JSON array.
            localAjaxParams.put("InstallService", JSON.toJSONString(getPackageOrderType(this.packageOrderTypes)));
            task.setShowProgress(true);
            task.setCancelable((Boolean) true);
            task.setRequest(localAjaxParams, "/apinew/itemList.html");
            task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
                @Override
                public void onTaskFinish(Response taskResult) {
                    // A failed or null response, or a screen that is already finishing, is ignored
                    // silently; only a successful reply with no "itemList" key shows the toast.
                    if (MaintenceOrderGoodsInfoView.this.mContext != null && !((Activity) MaintenceOrderGoodsInfoView.this.mContext).isFinishing() && taskResult != null && taskResult.isSuccess()) {
                        if (taskResult.hasKey("itemList")) {
                            MaintenceOrderGoodsInfoView.this.mList = taskResult.getList("itemList", new MaintenceOrder());
                            MaintenceOrderGoodsInfoView.this.setDataList(MaintenceOrderGoodsInfoView.this.mList);
                            return;
                        }
                        Toast.makeText(MaintenceOrderGoodsInfoView.this.mContext, "数据异常,请稍后查看!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            task.startTask();
        }
    }

    // Does nothing for a null or empty list, so an empty reply leaves the list view without an
    // adapter. The extra group is appended to the list passed in, which is the same object as
    // mList.
    public void setDataList(List<MaintenceOrder> list) {
        if (list != null && !list.isEmpty()) {
            // getTrieServices builds a fresh list on each call, so the check and the group's item
            // list use separate but equal copies.
            if (!(getTrieServices() == null || getTrieServices().isEmpty())) {
                MaintenceOrder msg = new MaintenceOrder();
                msg.setType("免费全车检测服务");
                msg.setInstallDescriptionList(null);
                msg.setItemList(getTrieServices());
                list.add(msg);
            }
            this.adapter = new MaintenceOrderGoodsInfoAdapter(this.mContext);
            this.adapter.setData(list);
            this.mListView.setAdapter(this.adapter);
        }
    }

    // Converts only the first tire service into a single line item; any further entries are
    // ignored. Returns an empty list when there are none. String fields are joined with "", so a
    // null value becomes the text "null".
    public List<MaintenceOrderitemList> getTrieServices() {
        List<MaintenceOrderitemList> mOrderitemLists = new ArrayList<>(0);
        if (this.mTrieServices != null && !this.mTrieServices.isEmpty()) {
            MaintenceOrderitemList maintenceOrderitemList = new MaintenceOrderitemList();
            TrieServices mServices = this.mTrieServices.get(0);
            maintenceOrderitemList.setMarketingPrice(mServices.getMarketingPrice() + "");
            maintenceOrderitemList.setImage(mServices.getProductImage() + "");
            // Count is set only when the product number is present and not "null": "2" gives 2,
            // while an unparsable "abc" keeps the fallback of 1.
            if (!(mServices.getProductNumber() == null || "".equals(mServices.getProductNumber()) || "null".equals(mServices.getProductNumber()))) {
                int number = 1;
                try {
                    number = Integer.valueOf(mServices.getProductNumber()).intValue();
                } catch (Exception e) {
                }
                maintenceOrderitemList.setCount(number);
            }
            maintenceOrderitemList.setProductID(mServices.getProductID() + "");
            // Price is set only when present: "12.5" gives 12.5, an unparsable value gives 0.0,
            // and a missing value leaves the price unset.
            if (!(mServices.getPrice() == null || "".equals(mServices.getPrice()) || "null".equals(mServices.getPrice()))) {
                try {
                    maintenceOrderitemList.setPrice(Double.parseDouble(mServices.getPrice()));
                } catch (Exception e2) {
                    maintenceOrderitemList.setPrice(0.0d);
                }
            }
            maintenceOrderitemList.setDisplayName(mServices.getProductName() + "");
            maintenceOrderitemList.setGift(false);
            mOrderitemLists.add(maintenceOrderitemList);
        }
        return mOrderitemLists;
    }

    // Removes duplicates and keeps the first occurrence of each, using contains (that is, equals):
    // [A, B, A] gives [A, B]. A null or empty input gives an empty list, never null.
    public List<PackageOrderType> getPackageOrderType(List<PackageOrderType> msgs) {
        List<PackageOrderType> mPackageOrderTypes = new ArrayList<>(0);
        if (msgs == null || msgs.isEmpty()) {
            return mPackageOrderTypes;
        }
        for (int i = 0; i < msgs.size(); i++) {
            PackageOrderType msg = msgs.get(i);
            if (!mPackageOrderTypes.contains(msg)) {
                mPackageOrderTypes.add(msg);
            }
        }
        return mPackageOrderTypes;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                onBackPressed();
                return;
            default:
                return;
        }
    }
}
