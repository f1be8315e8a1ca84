/*
 * Shows an introduction text in a fragment. createWithText stores the text in the arguments,
 * onCreateView reads it back before inflating the layout, and onViewCreated puts it into the
 * introduction TextView when it is non-empty. Each lifecycle override calls super first and then
 * reports the event to the SensorsData auto-track helper.
 */
package cn.DorteMex.Activity.AutomotiveProducts.flagship;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FlagshipIntroductionFragment extends Fragment {
    private String introText;

    public static FlagshipIntroductionFragment createWithText(String text) {
        Bundle args = new Bundle();
        // This key must match the one read in onCreateView; fragment arguments are kept when the
        // system recreates the fragment.
        args.putString("text", text);
        FlagshipIntroductionFragment fragment = new FlagshipIntroductionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments, introText stays null and onViewCreated leaves the layout's own text
        // in place.
        if (args != null)
            introText = args.getString("text");
        return inflater.inflate(R.layout.fragment_flagship_introduction, container, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both branches report the view creation to the tracker, so the early return for empty
        // text is still recorded.
        if (TextUtils.isEmpty(introText)) {
            SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
            return;
        }
        TextView textView = view.findViewById(R.id.tv_introduction);
        textView.setText(introText);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports show and hide changes, which do not go through onResume.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
