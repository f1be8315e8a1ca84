/*
 * Lists spray service options, each with a name, a price and a check mark that toggles
 * independently of the others. The list shows at most two options unless showAll is set, in which
 * case it shows all of them. A tap that is not a rapid repeat, with a listener set, flips that
 * option's check flag through toggleOption, redraws the list and passes the option and its
 * position to the listener. Every tap is also reported to the Sensors Data tracker.
 */
package cn.DorteMex.Activity.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayOptionServiceListData;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.view.textview.IconFontTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SprayOptionAdapter extends RecyclerView.Adapter<SprayOptionAdapter.SprayViewHolder> {

    private final Context context;

    public OnSprayOptionClickListener listener;

    private List<SprayOptionServiceListData> sprayOptions;

    /**
     * Changing this through setShowAll does not notify, so the caller refreshes to grow or shrink
     * the list.
     */
    private boolean showAll;

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public SprayOptionAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnSprayOptionClickListener listener) {
        this.listener = listener;
    }

    public interface OnSprayOptionClickListener {
        void onOptionSelected(SprayOptionServiceListData data, int index);
    }

    /**
     * Creates the list on first use and appends to it. It does not notify, so new options appear
     * only after the next refresh.
     */
    public void addOptions(List<SprayOptionServiceListData> sprayOptions) {
        if (sprayOptions == null) return;
        if (this.sprayOptions == null) {
            this.sprayOptions = new ArrayList<>();
        }
        this.sprayOptions.addAll(sprayOptions);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Expanded mode shows every option, but an empty or null list falls through to the
        // collapsed rule and gives 0.
        if (showAll && sprayOptions != null && !sprayOptions.isEmpty()) {
            count = sprayOptions.size();
            return count;
        }
        // Collapsed: show at most two options
        if (sprayOptions == null || sprayOptions.size() < 2) {
            // For example, 5 options collapsed give 2, 1 option gives 1, and a null list gives 0.
            count = sprayOptions != null ? sprayOptions.size() : 0;
        } else if (sprayOptions.size() >= 2) {
            count = 2;
        }
        return count;
    }

    public void clearOptions() {
        if (sprayOptions != null && !sprayOptions.isEmpty()) {
            sprayOptions.clear();
        }
        // Notifies even when nothing was removed.
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it reach the screen only at the next refresh.
     */
    public List<SprayOptionServiceListData> getSprayOptions() {
        return sprayOptions;
    }

    public boolean isShowAll() {
        return showAll;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull SprayViewHolder holder, int position) {

        SprayOptionServiceListData data = sprayOptions.get(position);
        String surfaceName = data.getSurfaceName();
        holder.contentText.setText(surfaceName);
        double sprayPrice = data.getSuiPrice();
        // The price text is the currency string resource followed by the price formatted by
        // CarTextUtils.formatOptionalDecimals.
        String priceStr = context.getResources().getString(R.string.RMB) + CarTextUtils.formatOptionalDecimals(sprayPrice);
        holder.priceText.setText(priceStr);
        boolean isCheck = data.isCheck();
        // The check icon is an icon-font text view, so checked and unchecked states differ in
        // glyph text and color rather than in a drawable.
        if (isCheck) {
            holder.checkIcon.setTextColor(Color.parseColor("#00CC74"));
            holder.checkIcon.setText(context.getResources().getString(R.string.address_list_select_action));
        } else {
            holder.checkIcon.setTextColor(Color.parseColor("#BFBFBF"));
            holder.checkIcon.setText(context.getResources().getString(R.string.address_list_select_no));
        }
        // Name, position and data are captured at bind time, so a click acts on what this row last
        // showed.
        holder.parentLayout.setOnClickListener(view -> onSprayItemClicked(surfaceName, position, data, view));
    }

    @SensorsDataInstrumented
    private void onSprayItemClicked(String surfaceName, int position, SprayOptionServiceListData data, View view) {
        // When CarTextUtils.isRapidRepeatClick reports true, the click is only tracked and changes
        // nothing.
        if (CarTextUtils.isRapidRepeatClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Without a listener the tap neither toggles nor reports, so the selection stays
        // unchanged.
        if (listener != null) {
            toggleOption(surfaceName, position);
            listener.onOptionSelected(data, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @NonNull
    @Override
    public SprayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.spray_option_service_item, parent, false);
        return new SprayViewHolder(view);
    }

    static class SprayViewHolder extends RecyclerView.ViewHolder {

        public final IconFontTextView checkIcon;
        public final LinearLayout parentLayout;
        public final RelativeLayout sprayLayout;
        public final TextView contentText;
        public final TextView priceText;

        public SprayViewHolder(@NonNull View itemView) {
            super(itemView);
            checkIcon = itemView.findViewById(R.id.sprayIcon);
            contentText = itemView.findViewById(R.id.sprayContent);
            priceText = itemView.findViewById(R.id.sprayPrice);
            parentLayout = itemView.findViewById(R.id.spray_parent);
            sprayLayout = itemView.findViewById(R.id.layout_spray_parent);
        }
    }

    /**
     * Flips the check flag only at the given position, and only if that entry's surface name
     * equals optionText. Other entries keep their flags, so several options can be checked at
     * once.
     */
    public void toggleOption(String optionText, int position) {
        // An optionText that CarTextUtils.isEmptyOrNull accepts returns without a refresh.
        if (CarTextUtils.isEmptyOrNull(optionText)) {
            return;
        }
        if (sprayOptions != null && !sprayOptions.isEmpty()) {
            int size = sprayOptions.size();
            for (int i = 0; i < size; i++) {
                SprayOptionServiceListData data = sprayOptions.get(i);
                if (data == null) {
                    continue;
                }
                String surfaceName = data.getSurfaceName();
                // Both tests must hold. With names A and B, toggleOption("B", 1) flips index 1,
                // while toggleOption("B", 0) flips nothing but still refreshes.
                if (optionText.equals(surfaceName) && i == position) {
                    boolean isCheck = data.isCheck();
                    sprayOptions.get(i).setCheck(!isCheck);
                }
            }
        }
        notifyDataSetChanged();
    }
}
