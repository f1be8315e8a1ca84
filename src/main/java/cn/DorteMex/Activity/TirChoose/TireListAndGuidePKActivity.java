/*
 * Shows the tires passed in by intent, filtered to a fixed set of style codes, and lets the user
 * tick up to four of them for comparison. onCreate reads the intent, binds views and the adapter,
 * wires the clicks and then loads the list; this order is needed because initData and the
 * listeners use the adapter created in initView. The selection is kept in mPkTireList and mirrored
 * in each product's selected flag. The PK button opens TirePkActivity with the selected pids
 * joined by commas, the selection list and the size values passed on from the intent.
 */
package cn.DorteMex.Activity.TirChoose;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.TirChoose.adapter.TireListAndGuidePkAdapter;
import cn.DorteMex.Activity.TirChoose.entity.PkProduct;
import cn.DorteMex.Activity.TirChoose.view.MyRecyclerView;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireList.TireListAndGuideProductDetailBean;
import cn.DorteMex.util.NotifyMsgHelper;
import statusbar.StatusBarHelper;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TireListAndGuidePKActivity extends BaseActivity implements View.OnClickListener {

    private List<TireListAndGuideProductDetailBean> mTireList;
    /**
     * Holds the subset of mTireList whose style code is in the allowed set, in the original order;
     * this is the list the adapter shows.
     */
    private List<TireListAndGuideProductDetailBean> mTirePkList = new ArrayList<>();
    /**
     * Holds the current comparison picks, in the order they were ticked; the item click handler
     * keeps it at four entries or fewer.
     */
    private List<PkProduct> mPkTireList = new ArrayList<>();
    private boolean isSpecialPeltaVik;
    private MyRecyclerView rv_activity_tire_list;
    private TextView tv_tire_pk_font_back_wheel, tv_pk_close, tv_pk_button;
    private TireListAndGuidePkAdapter mTireListAndGuidePkAdapter;
    private String mPeltaVik;

    public void initArguments(Intent intent) {
        this.mTireList = (List<TireListAndGuideProductDetailBean>) intent.getSerializableExtra("mTireList");
        this.isSpecialPeltaVik = intent.getBooleanExtra("isSpecialPeltaVik", false);
        this.mPeltaVik = intent.getStringExtra("mPeltaVik");
    }

    /**
     * If the intent has no list, the adapter gets null instead of an empty list; otherwise only
     * items with style 1, 2, 7, 8, 9 or 10 are shown.
     */
    public void initData() {
        if (mTireList != null) {
            for (int i = 0; i < mTireList.size(); i++) {
                if (mTireList.get(i).getStyle() == 1
                        || mTireList.get(i).getStyle() == 2
                        || mTireList.get(i).getStyle() == 7
                        || mTireList.get(i).getStyle() == 8
                        || mTireList.get(i).getStyle() == 9
                        || mTireList.get(i).getStyle() == 10) {
                    mTirePkList.add(mTireList.get(i));
                }
            }
            mTireListAndGuidePkAdapter.setData(mTirePkList);
        } else {
            mTireListAndGuidePkAdapter.setData(null);
        }
    }

    public void initRecyclerViewItemClickListener() {
        tv_pk_close.setOnClickListener(this);
        tv_pk_button.setOnClickListener(this);
        // The adapter is null when the layout has no recycler, and item clicks are then not wired.
        if (null != mTireListAndGuidePkAdapter)
            mTireListAndGuidePkAdapter.setOnItemClickListener(new TireListAndGuidePkAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TireListAndGuideProductDetailBean bean) {
                    // Rows without a product ignore the tap. A tap on a selected product clears it
                    // and removes every pick with the same pid, and a null pid removes nothing.
                    if (null != bean.getProduct()) {
                        if (bean.getProduct().isSelected()) {
                            bean.getProduct().setSelected(false);
                            for (Iterator<PkProduct> iterator = mPkTireList.iterator(); iterator.hasNext(); ) {
                                PkProduct product = iterator.next();
                                if (bean.getProduct().getPid() != null && TextUtils.equals(product.getPid(), bean.getProduct().getPid())) {
                                    iterator.remove();
                                }
                            }
                        } else {
                            // At four picks a fifth tap shows a message and returns before
                            // setSelected, so the row and the button label stay unchanged.
                            if (mPkTireList.size() >= 4) {
                                NotifyMsgHelper.showMessage(TireListAndGuidePKActivity.this, "最多选择四个商品", false);
                                return;
                            }
                            bean.getProduct().setSelected(true);
                            mPkTireList.add(new PkProduct(bean.getProduct().getPid(), bean.getProduct().getActivityId()));
                        }
                        // The button label shows the count, for example start_pk followed by "(2)"
                        // when two products are ticked, and shows the bare label at zero.
                        if (mPkTireList.size() == 0) {
                            tv_pk_button.setText(getResources().getString(R.string.start_pk));
                        } else {
                            tv_pk_button.setText(getResources().getString(R.string.start_pk) + "(" + mPkTireList.size() + ")");
                        }
                        // Only the tapped row is redrawn, since its selected flag is the only one
                        // that changed.
                        mTireListAndGuidePkAdapter.notifyItemChanged(position);
                    }
                }
            });
    }

    public void initView() {
        tv_tire_pk_font_back_wheel = findViewById(R.id.tv_tire_pk_font_back_wheel);
        tv_pk_close = findViewById(R.id.tv_pk_close);
        tv_pk_button = findViewById(R.id.tv_pk_button);
        rv_activity_tire_list = findViewById(R.id.rv_activity_tire_list);
        if (null != rv_activity_tire_list) {
            mTireListAndGuidePkAdapter = new TireListAndGuidePkAdapter(this);
            rv_activity_tire_list.setLayoutManager(new LinearLayoutManager(this));
            rv_activity_tire_list.setAdapter(mTireListAndGuidePkAdapter);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 点击退出按钮
        if (v.getId() == R.id.tv_pk_close) {
            finish();
        } else if (v.getId() == R.id.tv_pk_button) {
            // 跳转到pk界面
            if (mPkTireList.size() == 0) {
                // With nothing picked, a message is shown and no screen is opened.
                NotifyMsgHelper.showMessage(TireListAndGuidePKActivity.this, "", false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            } else if (mPkTireList.size() > 4) {
                NotifyMsgHelper.showMessage(TireListAndGuidePKActivity.this, "最多选择四个商品", false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            } else {
                Intent intent = new Intent(TireListAndGuidePKActivity.this, TirePkActivity.class);
                //拼接pid
                StringBuilder Pids = new StringBuilder();
                // Pids are joined with commas and no trailing comma, for example "a,b,c" for three
                // picks; the same list also goes along as a Serializable extra.
                for (int i = 0; i < mPkTireList.size(); i++) {
                    PkProduct productDetailBean = mPkTireList.get(i);
                    if (null != productDetailBean) {
                        Pids.append(productDetailBean.getPid());
                        if (i != mPkTireList.size() - 1) {
                            Pids.append(",");
                        }
                    }
                }
                intent.putExtra("pid", Pids.toString());
                intent.putExtra("products", (Serializable) mPkTireList);
                intent.putExtra("isSpecialPeltaVik", this.isSpecialPeltaVik);
                intent.putExtra("peltaVik", this.mPeltaVik);
                startActivity(intent);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tire_list_and_guide_pk);
        // The status bar is set to white with light mode, so its icons are drawn dark on the white
        // background.
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarHelper.setLightMode(TireListAndGuidePKActivity.this);
        initArguments(getIntent());
        initView();
        initRecyclerViewItemClickListener();
        initData();
    }
}
