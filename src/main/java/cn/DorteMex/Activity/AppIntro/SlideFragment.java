/*
 * Shows one intro page as a full-size, center-cropped image. newInstance packs the layout id,
 * image id and navigation bar height into the fragment arguments, onCreate reads them back,
 * onCreateView inflates the layout, and onViewCreated binds the image. The lifecycle and
 * visibility callbacks call super first, then forward to the analytics FragmentTrackHelper.
 */
package cn.DorteMex.Activity.AppIntro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SlideFragment extends Fragment {
    private static final String KEY_LAYOUT_RES_ID = "layoutResId";
    private static final String KEY_IMAGE_ID = "imageId";
    private static final String KEY_NAV_BAR_HEIGHT = "navigationBarHeight";

    private int layoutId;
    private int imageId;
    private int navigationBarHeight;

    /**
     * The image fills its RelativeLayout parent with center crop; it is disabled unless it shows
     * the third intro drawable.
     */
    private void bindImageView(View view) {
        ImageView imageView = view.findViewById(R.id.intro_image);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(imageId);
        imageView.setEnabled(false);
        if (imageId == R.drawable.bg_tuhu_appinro3) {
            imageView.setEnabled(true);
        }
    }

    /**
     * Values go in the arguments bundle because the framework restores arguments when it recreates
     * the fragment through its no-argument constructor.
     */
    public static SlideFragment newInstance(int layoutResId, int imageId, int navigationBarHeight) {
        SlideFragment slide = new SlideFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_LAYOUT_RES_ID, layoutResId);
        args.putInt(KEY_IMAGE_ID, imageId);
        args.putInt(KEY_NAV_BAR_HEIGHT, navigationBarHeight);
        slide.setArguments(args);
        return slide;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or without the layout key, the three fields keep their default of 0.
        if (getArguments() != null && getArguments().containsKey(KEY_LAYOUT_RES_ID)) {
            layoutId = getArguments().getInt(KEY_LAYOUT_RES_ID);
            imageId = getArguments().getInt(KEY_IMAGE_ID);
            navigationBarHeight = getArguments().getInt(KEY_NAV_BAR_HEIGHT);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view to the container itself.
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindImageView(view);
        // Tracking runs after the image is bound, so it receives the finished view.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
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
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
