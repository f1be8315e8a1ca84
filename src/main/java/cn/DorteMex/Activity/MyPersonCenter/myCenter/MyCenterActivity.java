/*
 * Opens the personal-center screen, reached by the router path "/my/center": it sets the layout,
 * then creates a tab manager for this activity and switches tabs once.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter;

import android.os.Bundle;

import app.tab.TabFragmentManager;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.android.R;
import cn.dortemex.annotation.lib_router_annotation.Router;

@Router("/my/center")
public class MyCenterActivity extends BaseRxActivity {
    private TabFragmentManager mTabFragmentUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_person_center);

        mTabFragmentUtil = new TabFragmentManager(MyCenterActivity.this, false);
        // Passes an empty string and null straight to switchTab; what they select is up to
        // TabFragmentManager.
        mTabFragmentUtil.switchTab("", null);
    }
}
