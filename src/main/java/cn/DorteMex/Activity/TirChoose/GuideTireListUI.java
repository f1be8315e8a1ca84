package cn.DorteMex.Activity.TirChoose;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.TirChoose.adapter.GuideTireAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.GuideTireHeaderAdapter;
import cn.DorteMex.Activity.TirChoose.mvvm.viewmodel.GuideTireViewModel;
import cn.DorteMex.Activity.TirChoose.viewmodel.factory.GuideTireViewModelFactory;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tireList.GuideTireList;
import cn.DorteMex.domain.tireList.TireAbTestGuide;
import cn.DorteMex.domain.tireList.TireAdaptationData;
import cn.DorteMex.mvvm.view.BaseMvvmActivity;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dortemex.android.models.ModelsManager;

/**
 * 轮胎导购列表 ("/guidetire", FilterRouterAtivityEnums.guideTireList). The starters (TireUI, the
 * tire-guide interceptors) open it without extras, so it serves the user's default car: it asks
 * the guide A/B service beside the size fit and the guide products; an A/B answer that does not
 * send the user here (isTurnOrigin != 0, as TireUI reads it) opens the native tire list instead.
 */
public class GuideTireListUI extends BaseMvvmActivity<GuideTireViewModel> {

    /** Request code of the tire-size chooser opened from the "size does not fit" row. */
    private static final int REQUEST_CHOOSE_PELTAVIK = 1;

    private GuideTireHeaderAdapter headerAdapter;
    private GuideTireAdapter tireAdapter;
    private PriviRaDetailModel carModel;

    @Override
    public int onBindLayout() {
        return R.layout.activity_guide_tire_list;
    }

    @Override
    public Class<GuideTireViewModel> onBindViewModel() {
        return GuideTireViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return GuideTireViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleBarCenterView("轮胎导购");
        RecyclerView recyclerView = findViewById(R.id.rv_guide_tire);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        headerAdapter = new GuideTireHeaderAdapter(this);
        headerAdapter.setUnMatchClickListener(new GuideTireHeaderAdapter.OnUnMatchClickListener() {
            @Override
            public void onUnMatchClick() {
                openPeltaVikChooser();
            }
        });
        tireAdapter = new GuideTireAdapter(this);
        delegateAdapter.addAdapter(headerAdapter);
        delegateAdapter.addAdapter(tireAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void initViewObservable() {
        mViewModel.getAbTestResult().observe(this, new Observer<TireAbTestGuide>() {
            @Override
            public void onChanged(TireAbTestGuide guide) {
                // Without an answer the guide list stays, as the page was asked for.
                if (guide != null && guide.getIsTurnOrigin() != 0) {
                    RouterNavigator.of(FilterRouterAtivityEnums.tireList.getFormat()).navigate(GuideTireListUI.this);
                    finish();
                }
            }
        });
        mViewModel.getAdaptationResult().observe(this, new Observer<TireAdaptationData>() {
            @Override
            public void onChanged(TireAdaptationData data) {
                // No answer counts as a fit, as on the tire list.
                headerAdapter.setUnmatchedVisible(data != null && !data.isMatch());
            }
        });
        mViewModel.getGuideTireListResult().observe(this, new Observer<GuideTireList>() {
            @Override
            public void onChanged(GuideTireList list) {
                if (list != null) {
                    tireAdapter.setProducts(list.getGuideTireList());
                }
            }
        });
        loadPage();
    }

    private void loadPage() {
        carModel = ModelsManager.getInstance().getDefaultCar();
        loadFor(carModel);
    }

    private void loadFor(PriviRaDetailModel car) {
        mViewModel.initRequests(this, car);
        mViewModel.loadTireAbTest();
        mViewModel.loadTireAdaptation();
        mViewModel.loadGuideTireList();
    }

    /** The same chooser, extras and request code the tire list opens for another size. */
    private void openPeltaVikChooser() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("car", carModel);
        bundle.putString("intoType", "tire_ui");
        RouterNavigator.of(FilterRouterAtivityEnums.ChooseTyreTypeActivity.getFormat())
                .putExtras(bundle)
                .setRequestCode(REQUEST_CHOOSE_PELTAVIK)
                .navigate(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser returns the car ("car") and the chosen size ("carSize"), as on the tire
        // list; the guide is loaded again for that size.
        if (requestCode == REQUEST_CHOOSE_PELTAVIK && data != null) {
            PriviRaDetailModel car = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (car != null) {
                carModel = car;
            }
            PeltaVik size = (PeltaVik) data.getSerializableExtra("carSize");
            if (carModel != null && size != null && !TextUtils.isEmpty(size.getSize())) {
                if (size.isSpecial()) {
                    carModel.setSpecialPeltaVikForSingle(size.getSize());
                } else {
                    carModel.setPeltaVikForSingle(size.getSize());
                    carModel.setSpecialPeltaVikForSingle(null);
                }
            }
            loadFor(carModel);
        }
    }
}
