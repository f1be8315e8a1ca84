/*
 * Opens one of two purchase dialog fragments over an activity reached at the route
 * "/product/buy/floating", and closes the activity when that dialog is dismissed. onCreate copies
 * the launch intent's extras into fields. initView then packs them into a Bundle and picks
 * TireFloatingFragment or AutoProductFloatingFragment by the floatingType extra; each fragment
 * receives the shared keys plus its own.
 */
package cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.core.android.widget.base.BaseV4DialogFragment;

import app.albedor.PageTracker;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.dortemex.annotation.lib_router_annotation.Router;

@Router(value = "/product/buy/floating", intParams = {"priceBuyType"})
public class ProductBuyFloatingActivity extends BaseActivity {
    /**
     * floatingType : tireFloating = 轮胎购买浮层、autoProductFloating = 商品购买浮层
     */

    private String mPid;
    private String mProductID;
    private String mVariantID;
    private String mActivityId;
    private String mProductNum;
    private String mShopId;
    // Compared with TextUtils.equals, which returns false for null, so a missing extra matches
    // neither branch in initView.
    private String mFloatingType;
    private String mProductColor;
    private String mProductSize;
    private String mAddressId;
    private String mSourcePath;
    private int mPriceBuyType;
    private String mInvokedEvent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIntent must run first because initView reads the fields it fills.
        initIntent();
        initView();
    }

    private void initIntent() {
        mProductID = getIntent().getStringExtra("productID");
        mVariantID = getIntent().getStringExtra("variantID");
        mActivityId = getIntent().getStringExtra("activityId");
        mProductNum = getIntent().getStringExtra("productNum");
        mShopId = getIntent().getStringExtra("shopId");
        mProductColor = getIntent().getStringExtra("productColor");
        mProductSize = getIntent().getStringExtra("productSize");
        mAddressId = getIntent().getStringExtra("addressId");

        mPid = getIntent().getStringExtra("pid");
        mSourcePath = getIntent().getStringExtra("sourcePath");
        // A missing priceBuyType extra yields 0. The value is forwarded only to the tire fragment.
        mPriceBuyType = getIntent().getIntExtra("priceBuyType", 0);
        mInvokedEvent = getIntent().getStringExtra("invokedEvent");
        mFloatingType = getIntent().getStringExtra("floatingType");
    }

    private void initView() {
        Bundle bundle = new Bundle();
        bundle.putString("pid", mPid);
        bundle.putString("productID", mProductID);
        bundle.putString("variantID", mVariantID);
        bundle.putString("activityId", mActivityId);
        bundle.putString("productNum", mProductNum);
        bundle.putString("shopId", mShopId);
        bundle.putString("sourcePath", mSourcePath);
        bundle.putString("invokedEvent", mInvokedEvent);
        // referUrl takes whatever page PageTracker has recorded as current at the time this
        // activity is created, not a value from the intent.
        bundle.putString("referUrl", PageTracker.currentPage);

        if (TextUtils.equals(mFloatingType, "tireFloating")) {
            bundle.putInt("priceBuyType", mPriceBuyType);
            BaseV4DialogFragment fragment = TireFloatingFragment.newInstance(bundle);
            fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Finishing on dismiss means that closing the dialog also removes this host
                    // activity.
                    finish();
                }
            });
            fragment.show(getSupportFragmentManager());
        } else if (TextUtils.equals(mFloatingType, "autoProductFloating")) {
            // Colour, size and address are added only for the product fragment. The tire branch
            // never puts them in its bundle.
            bundle.putString("productColor", mProductColor);
            bundle.putString("productSize", mProductSize);
            bundle.putString("addressId", mAddressId);

            BaseV4DialogFragment fragment = AutoProductFloatingFragment.newInstance(bundle);
            fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            fragment.show(getSupportFragmentManager());
        }
    }
}
