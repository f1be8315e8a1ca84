/*
 * Screen reached by the "/shopList" route: it reads the route's homeServerId and type extras from
 * its intent, passes them as arguments to a ServeStoreCMS fragment, then adds and shows that
 * fragment in the R.id.fragment container.
 */
package cn.DorteMex.Activity.stores.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.forum.tools.FragmentUtils;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;

@Router(value = "/shopList", intParams = {"type"}, stringParams = {"homeServerId"})
public class ServeStoreUIActivity extends BaseActivity  {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serve_store_ui);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarUtil.setTransparent(this);
        String homeServerId = getIntent().getStringExtra("homeServerId");
        // A missing type extra falls back to 0.
        int type = getIntent().getIntExtra("type", 0);
        Fragment fragment = new ServeStoreCMS();
        Bundle bundle = new Bundle();
        bundle.putString("homeServerId", homeServerId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        // The arguments are attached before the fragment is added so that it can read them when it
        // starts.
        FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.fragment);
        FragmentUtils.show(fragment);
    }

    public void finishFragment() {
        finish();
    }
}
