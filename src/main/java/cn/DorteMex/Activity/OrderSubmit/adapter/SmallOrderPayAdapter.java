/*
 * Shows payment options as RecyclerView rows. Each row's icon, text colour and check mark come
 * from the item's lean flag and from whether its name is the online-payment label. selectByName
 * sets that flag on matching rows only and records the index, but it does not notify the adapter,
 * so the caller must refresh the rows. A row click flips one shared toggled flag and reports it
 * with type 4 or 5 and the row name. setToggled lets the owner reset that flag.
 */
package cn.DorteMex.Activity.OrderSubmit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.OrderSubmit.bean.SmallOrderPayData;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class SmallOrderPayAdapter extends RecyclerView.Adapter<SmallOrderPayAdapter.PayViewHolder> {

    /**
     * Holds the index recorded by selectByName or setSelectedIndex, starting at the first row; row
     * drawing reads each item's lean flag, not this index.
     */
    private int selectedIndex = 0;
    /**
     * One flag is shared by all rows, so starting from false, any two clicks report true and then
     * false.
     */
    private boolean toggled;
    private List<SmallOrderPayData> items;
    private OnPayItemSelectedListener listener;
    private Context context;
    /**
     * The list is kept by reference, so selectByName changes the lean flags on the caller's own
     * items.
     */
    public SmallOrderPayAdapter(Context context,List<SmallOrderPayData> items, OnPayItemSelectedListener listener) {
        this.listener = listener;
        this.context = context;
        this.items = items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
    public void setToggled(boolean toggled) {
        this.toggled = toggled;
    }
    @NonNull
    @Override
    public PayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.item_small_order_pay_list, parent, false);
        return new PayViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PayViewHolder holder, int position) {
        String payText = items.get(position).getName();
        boolean leand = items.get(position).isLean();
        boolean isOnlineText = "在线支付".equals(payText);// 是否为在线支付
        // Picks one of four icons from the lean flag and the online-payment check; for example, a
        // lean online row gets line_ and a non-lean other row gets daoff.
        holder.payImage.setBackgroundResource(leand?isOnlineText?R.drawable.line_:R.drawable.daoff_: isOnlineText?R.drawable.line:R.drawable.daoff);
        holder.payText.setTextColor(leand?context.getResources().getColor(R.color.shop_text_color1):context.getResources().getColor(R.color.dark_gray));
        holder.payText.setText(payText);
        holder.selectedImage.setBackgroundResource(leand?R.drawable.cick_yes:R.drawable.cick_no);
        // Hides the divider only under the last row; with three items, position 2 hides it.
        holder.bottomView.setVisibility(position == items.size()-1? View.GONE : View.VISIBLE);
        holder.payLayout.setOnClickListener(v -> {
            if (listener != null) {
                // Uses the row name captured at bind time: the online-payment name gives 4 and any
                // other name gives 5.
                int type= "在线支付".equals(payText) ? 4 : 5;
                // Flips only when a listener exists, so clicks with no listener leave the flag as
                // it was.
                toggled = !toggled;
                listener.onPayItemSelected(toggled,type,payText);
            }
            // Tracking runs on every click, with or without a listener.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class PayViewHolder extends RecyclerView.ViewHolder {
        private ImageView payImage;
        private TextView payText;
        private ImageView selectedImage;
        private RelativeLayout payLayout;
        private View bottomView;

        public PayViewHolder(View itemView) {
            super(itemView);
            bottomView = itemView.findViewById(R.id.bootem_view);
            payImage = itemView.findViewById(R.id.pay_image);
            payText = itemView.findViewById(R.id.pay_text);
            selectedImage = itemView.findViewById(R.id.pay_image_selected);
            payLayout = itemView.findViewById(R.id.pay_layout);
        }
    }
    public void setSelectedIndex(int selectedPosition) {
        selectedIndex = selectedPosition;
    }
    /**
     * selectedName must not be null because equals is called on it. Every item is rewritten, so
     * only matching names stay lean; with duplicate names all matches become lean and
     * selectedIndex keeps the last one.
     */
    public void selectByName(String selectedName) {
        if(items == null || items.isEmpty()) return;
        for (int i = 0; i < this.items.size(); i++) {
            if (selectedName.equals(this.items.get(i).getName())) {
                selectedIndex = i;
                this.items.get(i).setLean(true);
            }else {
                this.items.get(i).setLean(false);
            }
        }
    }
    /**
     * Receives the toggled value after its flip, the type 4 or 5, and the row name.
     */
    public interface OnPayItemSelectedListener {
        void onPayItemSelected(boolean toggled,int type,String payName);
    }
}
