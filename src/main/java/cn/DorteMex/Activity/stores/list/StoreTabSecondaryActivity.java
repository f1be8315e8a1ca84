package cn.DorteMex.Activity.stores.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.forum.tools.FragmentUtils;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StatusBarUtil;

/**
 * Host of the secondary store list (route "/shopList/second"): shows StoreSecondaryFragment with
 * the intent's extras as its arguments, in the same frame layout as ServeStoreUIActivity.
 */
public class StoreTabSecondaryActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serve_store_ui);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarUtil.setTransparent(this);
        Fragment fragment = new StoreSecondaryFragment();
        Bundle extras = getIntent().getExtras();
        fragment.setArguments(extras == null ? new Bundle() : new Bundle(extras));
        FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.fragment);
        FragmentUtils.show(fragment);
    }

    public void finishFragment() {
        finish();
    }
}
