package cn.DorteMex.rn.debug;

import android.os.Bundle;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.databinding.ActivityRnPackInfoBinding;

import com.dortemex.rn.bundle.RequestConfigListener;
import com.dortemex.rn.engine.RNEnvMonitor;

/**
 * "/debug/rnPackInfo": shows the local RN packages (RNDebugInfoView); the refresh row requests
 * the bundle config again and redraws the list.
 */
public class RNPackInfoActivity extends BaseActivity {

    private ActivityRnPackInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRnPackInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.rnPackRefresh.setText("刷新");
        binding.rnPackRefresh.setOnClickListener(v -> {
            if (RNEnvMonitor.getInstance().getBundleManager() == null) {
                binding.rnLocalPackInfo.refresh();
                return;
            }
            RNEnvMonitor.getInstance().getBundleManager().requestBundleConfig(new RequestConfigListener() {
                @Override
                public void onSuccess() {
                    runOnUiThread(() -> binding.rnLocalPackInfo.refresh());
                }

                @Override
                public void onFail() {
                    runOnUiThread(() -> binding.rnLocalPackInfo.refresh());
                }
            });
        });
    }
}
