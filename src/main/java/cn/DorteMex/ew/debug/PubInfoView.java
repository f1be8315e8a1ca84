/*
 * Shows the shared package version on the EW debug screen. All work runs once in the constructor:
 * it inflates the layout, sets the label, and appends the version of the "public" product. That
 * product comes from the cached or asset config, chosen by EW status as in ProductsModule, so the
 * text does not change after construction.
 */
package cn.DorteMex.ew.debug;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.ew.config.AppHolder;
import cn.DorteMex.ew.manage.EwConfigRegistry;

import com.core.android.R;

import java.util.Map;

public class PubInfoView extends LinearLayout {

    private TextView mTvPubVersion;
    public PubInfoView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = LinearLayout.inflate(getContext(), R.layout.item_cell_pub_info, this);
        mTvPubVersion = view.findViewById(R.id.tv_pub_version);
        // This bare label stays in place when the config has no "public" product.
        mTvPubVersion.setText("当前公共包版本：");

        WebViewPlusConfigEntity config = (AppHolder.getInstance().getEwStatus() == 0
                ? EwConfigRegistry.getInstance().getCacheEntries()
                : EwConfigRegistry.getInstance().getAssetEntries()).get("ew_");

        Map<String, EwProduct> productMap = config.getConfigureMap();
        EwProduct ewProduct = productMap.get("public");
        if (ewProduct != null) {
            mTvPubVersion.setText(StringUtils.newStringBuilder("当前公共包版本：").append(ewProduct.getVersion()).toString());
        }
    }


}
