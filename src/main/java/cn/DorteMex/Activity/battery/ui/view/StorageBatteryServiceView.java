package cn.DorteMex.Activity.battery.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.battery.widget.BatterActivityDialog;
import cn.DorteMex.android.R;
import cn.DorteMex.android.databinding.ItemActivityStorageBatteryServiceListBinding;
import cn.DorteMex.domain.battery.FastDeliveryService;
import cn.DorteMex.util.ImageLoader;
import support.util.common.helper.BundleHelper;

/**
 * One fast-delivery service row under a battery item: the select mark, "加¥price元，享受name", the
 * first tag's icon, and an info mark that opens the tag's description. Drawn like a row of
 * StorageBatteryServiceTipAdapter.
 */
public class StorageBatteryServiceView extends LinearLayout {

    private final ItemActivityStorageBatteryServiceListBinding binding;

    public StorageBatteryServiceView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        binding = ItemActivityStorageBatteryServiceListBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * @param index the row's index in the item's service list, handed back to the listener on select
     */
    public void setData(final FastDeliveryService deliveryService, final ServiceSelectListener listener, final int index) {
        if (deliveryService == null) {
            return;
        }
        BundleHelper.loadDrawable(getContext(), deliveryService.isSelected()
                ? R.drawable.bg_storage_service_selected : R.drawable.bg_storage_service_unselect, binding.txtSelect);
        binding.txtHintSpeed.setText(BundleHelper.newStringBuilder("加¥").append(deliveryService.getPrice())
                .append("元，享受").append(deliveryService.getDisplayName()).toString());
        final String tagIcon = deliveryService.getFastDeliveryServiceTagList() != null
                && deliveryService.getFastDeliveryServiceTagList().size() > 0
                ? deliveryService.getFastDeliveryServiceTagList().get(0).getIcon() : null;
        if (!TextUtils.isEmpty(tagIcon)) {
            binding.iconSpeed.setVisibility(View.VISIBLE);
            ImageLoader.from(getContext()).loadImage(tagIcon, binding.iconSpeed);
        } else {
            binding.iconSpeed.setVisibility(View.GONE);
        }
        binding.imgSpeed.setOnClickListener(v -> {
            if (deliveryService.getFastDeliveryServiceTagList() != null
                    && deliveryService.getFastDeliveryServiceTagList().size() > 0
                    && !TextUtils.isEmpty(deliveryService.getFastDeliveryServiceTagList().get(0).getDescription())
                    && getContext() instanceof Activity) {
                new BatterActivityDialog.Builder((Activity) getContext())
                        .setContent(deliveryService.getFastDeliveryServiceTagList().get(0).getDescription())
                        .build()
                        .show();
            }
        });
        binding.txtSelect.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelected(index);
            }
        });
    }

    public interface ServiceSelectListener {
        void onSelected(int select);
    }
}
