package cn.DorteMex.Activity.Hub;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import app.json2.JsonResponse;
import app.net2.ResponseCallback;
import app.product.api.HubDataLoader;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.hubList.HubProductBean;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;

/**
 * 轮毂列表 (/wheelRim): the wheel hubs that fit the given rim size ("HubSize") and car ("car"),
 * loaded from /Product/GetHubList through HubDataLoader. A row shows the name and price of a hub;
 * tapping it opens the hub detail page (/wheelRim/item) with its product and variant ids.
 */
public class HubListActivity extends BaseActivity {

    /** Key of the product list in the GetHubList answer; not in the tree, PascalCase like the bean's keys. */
    private static final String KEY_PRODUCTS = "Products";

    private final List<HubProductBean> products = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> openHub(products.get(position)));
        setContentView(listView);

        String hubSize = getIntent().getStringExtra("HubSize");
        PriviRaDetailModel car = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        // The size chooser sets the chosen size on the car (its hub), as the route's hubSize check reads it.
        if (TextUtils.isEmpty(hubSize) && car != null) {
            hubSize = car.getHub();
        }
        String tid = car != null ? car.getTID() : "";
        loadHubs(hubSize, tid);
    }

    /** Loads the first page of hubs for the rim size and car, in the server's default order. */
    private void loadHubs(String hubSize, String tid) {
        new HubDataLoader(this).fetchHubList(-1, hubSize == null ? "" : hubSize, 1, tid == null ? "" : tid,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(JsonResponse json) {
                        if (isFinishing() || json == null || !json.isSuccessful()) {
                            return;
                        }
                        // The bean is filled by Gson from its SerializedName keys (its praseFromJson reads nothing).
                        JsonElement rows = JsonParser.parseString(json.toString()).getAsJsonObject().get(KEY_PRODUCTS);
                        List<HubProductBean> list = rows == null ? null
                                : new Gson().fromJson(rows, new TypeToken<List<HubProductBean>>() { }.getType());
                        products.clear();
                        adapter.clear();
                        if (list != null) {
                            for (HubProductBean bean : list) {
                                products.add(bean);
                                adapter.add(bean.getDisplayName() + "  ¥" + bean.getPrice());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    private void openHub(HubProductBean bean) {
        // Under the names the page reads: the route renames pid and vid in a URL's query only.
        Bundle bundle = new Bundle();
        bundle.putString("productId", bean.getPid());
        bundle.putString("variantId", TextUtils.isEmpty(bean.getVariantID()) ? "" : bean.getVariantID());
        RouterBuilder.fromUrl(FilterRouterAtivityEnums.wheelRimItem.getFormat()).withBundle(bundle).start(this);
    }
}
