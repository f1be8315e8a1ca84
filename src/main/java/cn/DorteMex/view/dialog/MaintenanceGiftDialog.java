/*
 * Builds a bottom-anchored dialog that lists maintenance gifts, and converts gifts from the
 * LowerSingleGift form into SingleGift for it. GiftDialogBuilder collects the theme, the
 * cancel-on-outside-touch flag and the gift list. build() then sizes the window, wires the close
 * icon and hands the list to a GiftListAdapter. lowerToUppers produces such a list from lower-form
 * data.
 */
package cn.DorteMex.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.Maintenance.domain.SingleGift;
import cn.DorteMex.Activity.NewMaintenance.adapter.GiftListAdapter;
import cn.DorteMex.domain.LowerSingleGift;
import cn.DorteMex.util.AppConfig;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dortemex.android.maintenance.R;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceGiftDialog extends DialogBase {

    /**
     * Setters must be called before build(), which reads the fields once; later changes do not
     * reach a dialog that is already built.
     */
    public static class GiftDialogBuilder {
        private Context context;
        private int theme;
        private boolean cancelable = true;
        private List<SingleGift> gifts;

        public GiftDialogBuilder(final Context context, final int theme) {
            this.context = context;
            this.theme = theme;
        }

        public MaintenanceGiftDialog build() {
            final MaintenanceGiftDialog dialog = new MaintenanceGiftDialog(context, theme);
            // Scales a 357-unit panel against a 667-unit reference screen height; multiplying
            // before dividing keeps integer precision, e.g. a 1334-pixel screen gives 357 * 1334 /
            // 667 = 714.
            int height = 357 * AppConfig.screenHeight / 667;
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = height;
            params.width = AppConfig.screenWidth;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            // The flag only governs touches outside the window; the close icon dismisses either
            // way.
            dialog.setCanceledOnTouchOutside(cancelable);
            // Dismisses first, then reports the tap to the analytics helper.
            dialog.getView().findViewById(R.id.iv_close).setOnClickListener(v -> {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            RecyclerView rv_gift = dialog.getView().findViewById(R.id.rv_gift);
            rv_gift.setLayoutManager(new LinearLayoutManager(context));

            rv_gift.setAdapter(new GiftListAdapter(context, gifts));
            return dialog;
        }

        public GiftDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public GiftDialogBuilder setGifts(List<SingleGift> gifts) {
            this.gifts = gifts;
            return this;
        }
    }

    private MaintenanceGiftDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Copies description, display name and pid field by field; the tag is rebuilt as a new
     * MaintenanceTag only when present, so a missing tag stays unset on the result.
     */
    public static SingleGift lowerToUpper(LowerSingleGift lower) {
        SingleGift gift = new SingleGift();
        gift.setDescription(lower.getDescription());
        gift.setDisplayName(lower.getDisplayName());
        gift.setPid(lower.getPid());
        if (lower.getTag() != null) {
            MaintenanceTag tag = new MaintenanceTag();
            tag.setTag(lower.getTag().getTag());
            tag.setTagColor(lower.getTag().getTagColor());
            tag.setType(lower.getTag().getType());
            gift.setTag(tag);
        }


        return gift;
    }

    public static List<SingleGift> lowerToUppers(List<LowerSingleGift> lowerGifts) {
        // Returns null, not an empty list, for null or empty input, so a caller passing the result
        // to setGifts hands null on to the adapter.
        if (lowerGifts == null || lowerGifts.size() == 0) {
            return null;
        }
        List<SingleGift> upgifts = new ArrayList<>();
        for (int i = 0; i < lowerGifts.size(); i++) {
            LowerSingleGift lowerGift = lowerGifts.get(i);
            SingleGift gift = lowerToUpper(lowerGift);
            upgifts.add(gift);
        }
        return upgifts;
    }

}
