/*
 * Shows a comparison table of several tires and lets the user hide rows whose values agree across
 * every tire, or drop one tire's column. onCreate binds the views, reads the extras into pids (one
 * entry per column) and then requests the comparison data. When the response arrives, its sections
 * are copied into mList. The sections named 商品, 花纹(中文) and 花纹(英文) are moved into tirePkTitles as
 * fixed header rows, and the remaining sections go to the adapter as content rows. The hide toggle
 * and column removal both show either mList or a copy of it, contentTempList, together with the
 * current pids count as the column count.
 */
package cn.DorteMex.Activity.TirChoose;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.TirChoose.adapter.FixTableAdapter;
import cn.DorteMex.Activity.TirChoose.entity.PkProduct;
import cn.DorteMex.Activity.TirChoose.entity.TirePkData;
import cn.DorteMex.Activity.TirChoose.entity.TirePkReq;
import cn.DorteMex.Activity.TirChoose.entity.TireSectionContent;
import cn.DorteMex.Activity.TirChoose.entity.TireSectionEntity;
import cn.DorteMex.Activity.TirChoose.view.fixtablelayout.FixTableLayout;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.Response;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.util.Util;

import cn.DorteMex.Activity.TirChoose.api.ExactPeltaVikRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

import org.jetbrains.annotations.Nullable;

/**
 * 轮胎对比
 */
@Router(value = {"/tire/pk"}, stringParams = {"pid"})
public class TirePkActivity extends BaseActivity implements FixTableAdapter.OnItemClickListener {

    // All @BindView fields are assigned by TirePkActivity_ViewBinding when ButterKnife.bind runs
    // in onCreate, and nulled again by its unbind.
    @BindView(R.id.ll_activity_tire_list_back)
    LinearLayout llActivityTireListBack;
    @BindView(R.id.tv_activity_tire_list_title)
    TextView tvActivityTireListTitle;
    @BindView(R.id.tv_activity_tire_list_switch_scale)
    TextView tvActivityTireListSwitchScale;
    @BindView(R.id.fixTableLayout)
    FixTableLayout fixTableLayout;
    @BindView(R.id.ll_none_pk)
    LinearLayout llNonePk;
    @BindView(R.id.tv_check)
    IconFontTextView tvCheck;
    @BindView(R.id.ll_tire_pk_hide)
    LinearLayout llTirePk;
    @BindView(R.id.tv_hide)
    TextView tvHide;

    private FixTableAdapter fixTableAdapter;
    // Content rows from the response after the header sections have been moved out; the unfiltered
    // source for both display modes and for column removal.
    private List<TireSectionEntity> mList;
    // Working copy of mList that hideSameData filters, so mList keeps every row for when hiding is
    // turned off.
    private List<TireSectionEntity> contentTempList;
    // Header sections; the adapter receives this same list at construction and sees the entries
    // that initHeaderData adds later.
    private List<TireSectionEntity> tirePkTitles;
    private List<PkProduct> mPkTireList;
    // One entry per compared column; its size is passed on as the column count everywhere.
    private List<String> pids;
    private String pid;
    private String mVehicleId, mPeltaVik;
    private boolean isSpecialPeltaVik;
    // Whether rows with identical values are hidden; every column removal resets it to false.
    private boolean isHideSameItem;
    private String tid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tire_pk);
        ButterKnife.bind(this);
        // initIntent must run before initData, because initData sizes the adapter from pids.
        initView();
        initIntent();
        initData();
    }

    @OnClick({R.id.ll_activity_tire_list_back, R.id.tv_check, R.id.tv_hide})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_activity_tire_list_back) {
            finish();
        } else if (id == R.id.tv_check || id == R.id.tv_hide) {
            // With fewer than two columns there is nothing to compare, so only the unchecked label
            // is restored and the hide state is not toggled.
            if (pids.size() < 2) {
                tvCheck.setText(getResources().getString(R.string.uncheck));
                tvCheck.setTextColor(Color.parseColor("#333333"));
                return;
            }
            if (!isHideSameItem) {
                isHideSameItem = true;
                tvCheck.setText(getResources().getString(R.string.checked));
                tvCheck.setTextColor(Color.parseColor("#DF3348"));
                // A fresh copy is filtered so that mList still holds every row when hiding is
                // switched off again.
                contentTempList.clear();
                contentTempList.addAll(mList);
                hideSameData(contentTempList);
                this.fixTableAdapter.setDisplayEntities(contentTempList);
                this.fixTableAdapter.setColumnCount(pids.size());
                fixTableLayout.contentDataUpdate(pids.size());
            } else {
                isHideSameItem = false;
                tvCheck.setText(getResources().getString(R.string.uncheck));
                tvCheck.setTextColor(Color.parseColor("#333333"));
                this.fixTableAdapter.setDisplayEntities(mList);
                this.fixTableAdapter.setColumnCount(pids.size());
                fixTableLayout.contentDataUpdate(pids.size());
            }
        }
    }

    /**
     * 隐藏相同数据
     */
    private void hideSameData(List<TireSectionEntity> list) {
        // Removes from the given list each row whose non-null values all match the row's first
        // value, with empty values counting as matches.
        if (null == list || list.isEmpty()) return;
        Iterator<TireSectionEntity> it = list.iterator();
        while (it.hasNext()) {
            TireSectionEntity entryEntity = it.next();
            if (null != entryEntity) {
                ArrayList<TireSectionContent> contentList = (ArrayList<TireSectionContent>) entryEntity.getSectionValues();
                if (null == contentList) continue;
                // This local mList shadows the field and is a shallow copy of the row's values,
                // which is what gets iterated.
                ArrayList<TireSectionContent> mList = (ArrayList<TireSectionContent>) contentList.clone();
                if (contentList.isEmpty() || null == mList || mList.isEmpty()) continue;
                TireSectionContent contentEntityFirst = contentList.get(0);
                if (null == contentEntityFirst) continue;
                String value = contentEntityFirst.getValue();
                int count = 0;
                for (int i = 0; i < mList.size(); i++) {
                    TireSectionContent content = mList.get(i);
                    if (null != content) {
                        String value1 = content.getValue();
                        // Null entries are never counted, so a row containing one is always kept.
                        // For example, values A, A and empty give a count of 3 of 3 and the row is
                        // removed, while A and B give 1 of 2 and the row stays.
                        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value1) || TextUtils.equals(value, value1)) {
                            count += 1;
                        }
                    }
                }
                if (count == contentList.size()) {
                    // Removing through the iterator lets rows be dropped while the list is being
                    // walked.
                    it.remove();
                }
            }
        }
    }

    private void initIntent() {
        // This list becomes the tires of the comparison request.
        mPkTireList = (List<PkProduct>) getIntent().getSerializableExtra("products");
        pid = getIntent().getStringExtra("pid");
        // A pid of "a,b,c" yields three columns; a missing or empty pid yields none.
        if (TextUtils.isEmpty(pid)) {
            pids = new ArrayList<>();
        } else {
            String[] split = pid.split(",");
            pids = new ArrayList<>(Arrays.asList(split));
        }
        mVehicleId = getIntent().getStringExtra("vehicleId");
        mPeltaVik = getIntent().getStringExtra("peltaVik");
        tid = getIntent().getStringExtra("tid");
        isSpecialPeltaVik = getIntent().getBooleanExtra("isSpecialPeltaVik", false);
    }

    private void initData() {
        mList = new ArrayList<>();
        contentTempList = new ArrayList<>();
        tirePkTitles = new ArrayList<>();
        isHideSameItem = false;
        // The adapter is attached before any data exists; the response later fills tirePkTitles
        // and sets the content rows.
        fixTableAdapter = new FixTableAdapter(tirePkTitles, pids.size());
        fixTableAdapter.setItemClickListener(this);
        fixTableLayout.setAdapter(fixTableAdapter);
        ExactPeltaVikRequest tireApi = new ExactPeltaVikRequest(this);
        TirePkReq tirePkReq = new TirePkReq();
        tirePkReq.setTires(mPkTireList);
        // Only one of the two size fields is set on the request, chosen by the isSpecialPeltaVik
        // extra.
        if (isSpecialPeltaVik) {
            tirePkReq.setSpecialPeltaVik(mPeltaVik);
        } else {
            tirePkReq.setPeltaVik(mPeltaVik);
        }
        tireApi.getTirePkInfo(tirePkReq, new CommonMaybeObserver<Response<TirePkData>>() {
            @Override
            protected void onResponse(@Nullable Response<TirePkData> response) {
                // The response can arrive after the activity has closed; in that case no views are
                // touched.
                if (Util.isActivityFinished(TirePkActivity.this)) return;
                if (null != response) {
                    TirePkData tirePkData = response.getData();
                    if (null != tirePkData) {
                        List<TireSectionEntity> mSectionList = tirePkData.getSections();
                        // A null response, data or section list leaves the table as it was.
                        if (null != mSectionList) {
                            mList.clear();
                            mList.addAll(mSectionList);
                            // Must run before setDisplayEntities so the header sections leave
                            // mList and are not also shown as content rows.
                            initHeaderData(mList);
                            fixTableAdapter.setDisplayEntities(mList);
                            fixTableAdapter.setColumnCount(pids.size());
                            fixTableLayout.contentDataUpdate(pids.size());
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化固定列表头
     */
    private void initHeaderData(List<TireSectionEntity> mTireSectionList) {
        // Emptiness is checked before the header sections are removed, so a response holding only
        // header sections still shows the table.
        if (mTireSectionList != null && !mTireSectionList.isEmpty()) {
            Iterator<TireSectionEntity> it = mTireSectionList.iterator();
            while (it.hasNext()) {
                TireSectionEntity entryEntity = it.next();
                if (null != entryEntity) {
                    String sectionName = entryEntity.getSectionName();
                    if (!TextUtils.isEmpty(sectionName) && TextUtils.equals("商品", sectionName)) {
                        tirePkTitles.add(entryEntity);
                        it.remove();
                        continue;
                    }
                    if (!TextUtils.isEmpty(sectionName) && TextUtils.equals("花纹(中文)", sectionName)) {
                        tirePkTitles.add(entryEntity);
                        it.remove();
                        continue;
                    }
                    if (!TextUtils.isEmpty(sectionName) && TextUtils.equals("花纹(英文)", sectionName)) {
                        tirePkTitles.add(entryEntity);
                        it.remove();
                    }
                }
            }
            // Refreshes the table with the current column count and shows the table instead of the
            // empty view.
            fixTableLayout.contentDataUpdate(pids.size());
            fixTableLayout.setVisibility(View.VISIBLE);
            llTirePk.setVisibility(View.VISIBLE);
            llNonePk.setVisibility(View.GONE);
        } else {
            fixTableLayout.setVisibility(View.GONE);
            llTirePk.setVisibility(View.GONE);
            llNonePk.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        tvActivityTireListSwitchScale.setVisibility(View.GONE);
        tvActivityTireListTitle.setText("轮胎对比");
        tvCheck.setText(getResources().getString(R.string.uncheck));
    }

    // Removes the value at position from each section's values in place, which drops one column.
    // If position is out of range for a section, its values are left alone.
    private void refreshData(List<TireSectionEntity> sectionList, int position) {
        if (sectionList == null || sectionList.isEmpty()) return;
        for (TireSectionEntity item : sectionList) {
            if (null != item) {
                List<TireSectionContent> sectionContentList = item.getSectionValues();
                if (null != sectionContentList && !sectionContentList.isEmpty()) {
                    for (int i = 0; i < sectionContentList.size(); i++) {
                        if (i == position) {
                            sectionContentList.remove(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void OnItemClick(int position) {
        isHideSameItem = false;
        tvCheck.setText(getResources().getString(R.string.uncheck));
        tvCheck.setTextColor(Color.parseColor("#333333"));
        pids.remove(position);
        if (pids.size() == 0) {
            fixTableLayout.setVisibility(View.GONE);
            llTirePk.setVisibility(View.GONE);
            // With no tires left, the empty view replaces the table.
            llNonePk.setVisibility(View.VISIBLE);
        }
        contentTempList.clear();
        // Headers and content rows both drop the same index so that they stay aligned with pids.
        refreshData(tirePkTitles, position);
        refreshData(mList, position);
        contentTempList.addAll(mList);
        this.fixTableAdapter.setDisplayEntities(contentTempList);
        this.fixTableAdapter.setColumnCount(pids.size());
        fixTableLayout.contentDelUpdate(pids.size());
        fixTableLayout.contentDataUpdate(pids.size());
    }
}
