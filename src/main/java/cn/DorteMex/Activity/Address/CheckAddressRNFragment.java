/*
 * Embeds an RNBizView for module "addressLib" and component "ManageAddress" in a frame layout,
 * passing every fragment argument to it as one JSON string. The view is built once the fragment's
 * view exists, and only when the host is a BaseActivity. The lifecycle and visibility callbacks
 * report to the Sensors Data FragmentTrackHelper.
 */
package cn.DorteMex.Activity.Address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.lego.rn.view.RNBizView;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ResultCallback2;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import config.ComponentConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckAddressRNFragment extends Fragment {
    private RNBizView rnBizView;
    private FrameLayout rnRootView;

    public ResultCallback2<Integer> listener;

    /**
     * Copies any given arguments into a new Bundle, so getArguments() is never null for instances
     * made here; null args give an empty bundle.
     */
    public static CheckAddressRNFragment newInstance(@Nullable Bundle args) {
        CheckAddressRNFragment fragment = new CheckAddressRNFragment();
        Bundle bundle = new Bundle();
        if (args != null) {
            bundle.putAll(args);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout only supplies the rn_root_view container; its content is added in loadRNView.
        return inflater.inflate(R.layout.dialog_rn_root_view, container, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rnRootView = view.findViewById(R.id.rn_root_view);
        // Runs after the container has been looked up, since loadRNView adds the business view to
        // it.
        loadRNView();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void loadRNView() {
        BaseActivity activity = null;
        Context context = getContext();
        // If the context is not a BaseActivity, or the fragment is detached, the method returns
        // and the container stays empty.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
        if (activity == null) {
            return;
        }
        ComponentConfig moduleParams = new ComponentConfig("addressLib", "ManageAddress", "");
        rnBizView = new RNBizView(activity, moduleParams);
        rnRootView.addView(rnBizView);

        //参数传递
        JSONObject jsonObject = new JSONObject();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Each argument becomes a JSON field under the same key. A JSONException is caught per
            // key, so one bad value skips only that key and the others are still sent.
            for (String key : arguments.keySet()) {
                try {
                    jsonObject.put(key, arguments.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The data is passed as serialized JSON text, for example {"AddressID":"x"} for a single
        // AddressID argument.
        rnBizView.setData(jsonObject.toString());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only calls the base class; no result is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
