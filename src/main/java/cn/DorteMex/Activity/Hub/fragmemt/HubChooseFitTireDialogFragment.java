package cn.DorteMex.Activity.Hub.fragmemt;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import cn.DorteMex.Activity.Adapter.ChooseTyreTypeListAdapter;
import cn.DorteMex.Activity.Base.BaseRxDialogFragment;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.domain.PriviRaDetailModel;

import java.util.List;

/**
 * Bottom sheet of the hub page for the car's tyre size: the sizes of the "peltaVik" argument, the
 * car's ("car") current size marked, and as last row the "other size"/"choose a size" entry the
 * page appends, which opens the size wheels instead.
 */
public class HubChooseFitTireDialogFragment extends BaseRxDialogFragment {

    private static final String TAG = "HubChooseFitTireDialogFragment";

    private ChooseTireWidgetClickListener chooseTireWidgetClickListener;

    public static HubChooseFitTireDialogFragment newInstance(Bundle arguments) {
        HubChooseFitTireDialogFragment fragment = new HubChooseFitTireDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public interface ChooseTireWidgetClickListener {
        void onPeltaVikSelected(String peltaVik);

        void onOtherSizeClicked();
    }

    public void setChooseTireWidgetClickListener(ChooseTireWidgetClickListener chooseTireWidgetClickListener) {
        this.chooseTireWidgetClickListener = chooseTireWidgetClickListener;
    }

    public void show(FragmentManager manager) {
        if (manager == null) return;
        super.show(manager, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(lp);
        View view = inflater.inflate(R.layout.hub_detail_choose_tire_dialog, container, false);
        final List<PeltaVik> sizes = (List<PeltaVik>) getArguments().getSerializable("peltaVik");
        PriviRaDetailModel car = (PriviRaDetailModel) getArguments().getSerializable("car");
        ChooseTyreTypeListAdapter adapter = new ChooseTyreTypeListAdapter(getActivity());
        adapter.setData(sizes);
        if (car != null && !TextUtils.isEmpty(car.getPeltaVikForSingle())) {
            adapter.setChosenTireType(car.getPeltaVikForSingle());
        }
        ListView sizeList = view.findViewById(R.id.list_hub_detail_choose_tire_dialog);
        sizeList.setAdapter(adapter);
        sizeList.setOnItemClickListener((parent, itemView, position, id) -> {
            dismissAllowingStateLoss();
            if (chooseTireWidgetClickListener == null) return;
            if (position == sizes.size() - 1) {
                chooseTireWidgetClickListener.onOtherSizeClicked();
            } else {
                chooseTireWidgetClickListener.onPeltaVikSelected(sizes.get(position).getSize());
            }
        });
        view.findViewById(R.id.rl_hub_detail_choose_tire_dialog_cancle).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}
