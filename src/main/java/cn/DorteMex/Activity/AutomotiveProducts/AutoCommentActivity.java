/*
 * Opens a product's comment list. onCreate reads the product details and starting tab from the
 * launching intent, and takes the vehicle ID from the current car when one is set. It passes all
 * of them to a CarGoodsCommentPagerFragment, which it places in R.id.comment_content. The title
 * bar reuses BaseActivity's views, and its left button goes back.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsCommentPagerFragment;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.StatusBarUtil2;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

/**
 * 汽车用品评论页
 */
@Router("/accessory/item/comments/list")
public class AutoCommentActivity extends BaseActivity {

    /** The page's route, used as the page URL of the comment lists' tracking. */
    public static final String PAGE_URL = "/accessory/item/comments/list";

    /**
     * Filled from intent extras in onCreate; a String field stays null when its extra is absent.
     */
    private String mProductID;
    private String mVariantID;
    private String mDisplayName;
    private String mPrice;
    private String mFirstImg;
    private String label;
    /**
     * Defaults to 0 when the intent has no "currentItem" extra.
     */
    private int currentItem;
    //评论类型
    private int type;//评论tabItemType

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_comment);
        // A white status bar is paired with the dark status-bar mode on the next line.
        setStatusBar(getResources().getColor(com.dortemex.ui.R.color.white));
        StatusBarUtil2.setDarkStatusBarMode(this);

        top_center_text.setText(R.string.comment_title);
        top_center_text.setTextColor(Color.BLACK);
        // top_center_text and top_left_button are inherited from BaseActivity, so setContentView
        // must run before they are used.
        top_left_button.setOnClickListener(this::onBackButtonClick);
        FragmentManager childFM = getSupportFragmentManager();
        FragmentTransaction ft = childFM.beginTransaction();
        // Stays null when ModelsManager has no current car, and the fragment is then built with a
        // null vehicle ID.
        String cVehicleID = null;
        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();

        if (priviRaDetailModel != null) {
            cVehicleID = priviRaDetailModel.getVehicleID();
        }

        // The extra keys are case-sensitive and must match the caller's, including the
        // "m"-prefixed ones such as "mDisplayName".
        mProductID = getIntent().getStringExtra("ProductID");
        mVariantID = getIntent().getStringExtra("VariantID");
        mDisplayName = getIntent().getStringExtra("mDisplayName");
        mPrice = getIntent().getStringExtra("mPrice");
        mFirstImg = getIntent().getStringExtra("mFirstImg");
        currentItem = getIntent().getIntExtra("currentItem", 0);
        label = getIntent().getStringExtra("label");
        type = getIntent().getIntExtra("type", 0);

        // PreviousClassName is inherited from BaseActivity. currentItem goes both into newInstance
        // and into setCurrentItem below.
        CarGoodsCommentPagerFragment fragment = CarGoodsCommentPagerFragment.newInstance(
                mProductID, mVariantID, PreviousClassName, cVehicleID, currentItem);
        fragment.setEntryInfo(mDisplayName, mPrice, mFirstImg);
        fragment.setCurrentItem(currentItem);
        fragment.setCommentTagAndType(label, type);
        // replace rather than add, so the container holds only this one pager fragment.
        ft.replace(R.id.comment_content, fragment);
        // commit only schedules the transaction, so the fragment is attached after onCreate
        // returns.
        ft.commit();

    }

    /**
     * Goes back first and only then reports the click to Sensors analytics.
     */
    public void onBackButtonClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClickHandler(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
