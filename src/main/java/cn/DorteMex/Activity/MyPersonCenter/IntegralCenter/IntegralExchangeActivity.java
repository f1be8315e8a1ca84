/*
 * Shows an IntegralExchangeFragment for a product id taken from the intent, filling the window's
 * content area, and logs a page view that carries that id.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The router's transfer rule maps the pid parameter to the productId extra read below.
 */
@Router(value = {"/jifenItemDetail"}, stringParams = {"isNew"}, transfer = {"pid=>productId"}, interceptors = {"login"})
public class IntegralExchangeActivity extends BaseRxActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedHead(false);
        setStatusBar(getResources().getColor(R.color.head_white));
        StatusBarUtil.applyStatusBarStyle(this);

        String productId = getIntent().getStringExtra("productId");
        // The id may arrive as a string or an int. Without a string extra the int is read,
        // defaulting to 0, so productId is never null; for example, an int extra 25 becomes "25".
        if (productId == null) {
            productId = String.valueOf((getIntent().getIntExtra("productId", 0)));
        }

        String isNew = getIntent().getStringExtra("isNew");
        // Runs only on a fresh start. After recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            IntegralExchangeFragment fragment = IntegralExchangeFragment.newInstance(productId);
            ft.add(android.R.id.content, fragment);
            ft.show(fragment).commitAllowingStateLoss();
        }

        JSONObject jsoBusiness = new JSONObject();
        // The product id is logged under the CouponId key.
        jsoBusiness.put("CouponId", productId);
        TuHuLog.getInstance().logPage(this, BaseActivity.PreviousClassName, "IntegralExchangeActivity", "membership_point_goodsdetail", JSON.toJSONString(jsoBusiness));
    }
}
