package cn.DorteMex.rn.debug;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.DorteMex.android.databinding.ItemRnPackInfoBinding;
import cn.DorteMex.android.databinding.ItemRnPackInfoPackageBinding;
import cn.DorteMex.rn.RNStorageUtils;
import cn.dortemex.baseutility.util.JsonUtil;

import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.model.PackageItemBean;

import java.util.List;

/**
 * Lists the RN business packages of the cached bundle config (item_rn_pack_info): per package its
 * business name, the version in use, the newest downloaded version, the config's version as
 * status, and an update action that downloads the config's package.
 */
public class RNDebugInfoView extends FrameLayout {

    private final ItemRnPackInfoBinding binding;

    public RNDebugInfoView(Context context) {
        this(context, null);
    }

    public RNDebugInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ItemRnPackInfoBinding.inflate(LayoutInflater.from(context), this, true);
        binding.infoTitle.setTitle("本地RN包");
        refresh();
    }

    /** Rebuilds the rows from the cached bundle config. */
    public void refresh() {
        binding.infoContent.removeAllViews();
        String config = RNEnvMonitor.getInstance().getBundleManager() != null
                ? RNEnvMonitor.getInstance().getBundleManager().getBundleConfig() : null;
        if (TextUtils.isEmpty(config)) {
            config = RNStorageUtils.getBundleConfig();
        }
        List<PackageItemBean> packages = TextUtils.isEmpty(config) ? null : JsonUtil.parseList(config, PackageItemBean.class);
        binding.infoTitle.setRightText(String.valueOf(packages == null ? 0 : packages.size()));
        if (packages == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (PackageItemBean item : packages) {
            if (item == null) {
                continue;
            }
            ItemRnPackInfoPackageBinding row = ItemRnPackInfoPackageBinding.inflate(inflater, binding.infoContent, false);
            String biz = item.getBusinessName();
            String version = RNStorageUtils.getBizPackageVersion(biz);
            row.packageBiz.setText(biz);
            row.packageVersion.setText(version);
            row.packageNewVersion.setText(RNStorageUtils.getBizNewPackageVersion(biz));
            boolean latest = !TextUtils.isEmpty(version) && version.equals(item.getVersion());
            row.packageStatus.setText(latest ? "已是最新" : "可更新 " + item.getVersion());
            row.update.setText("更新");
            row.update.setVisibility(latest ? View.GONE : View.VISIBLE);
            row.update.setOnClickListener(v -> {
                if (RNEnvMonitor.getInstance().getBundleManager() != null) {
                    RNEnvMonitor.getInstance().getBundleManager().downloadAndUnzipBundle(item);
                }
            });
            // No local package removal exists in the tree; the delete action stays hidden.
            row.delete.setVisibility(View.GONE);
            binding.infoContent.addView(row.getRoot());
        }
    }
}
