/*
 * Lists car models in a RecyclerView in which each row shows a name, a sort letter and a logo. A
 * row shows its letter header only when it is the first row whose sort string starts with that
 * letter, which is found by scanning the items in order. Rows report taps by position through
 * PlateClickListener, so setItemClickListener needs to be called before rows can be tapped.
 * selectItem marks exactly one model as checked and redraws every row, and a checked row gets a
 * white background instead of the app background.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.model.BBSCarModel;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class BBSVehiclePlateAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<BBSCarModel> items;
    private PlateClickListener listener;
    /**
     * Index last passed to selectItem, with -1 meaning none chosen yet; it is only read while
     * setting the check flags.
     */
    private int selectedPosition = -1;

    public BBSVehiclePlateAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The position must be stored before bind, because bind compares it with the section's
            // first index and captures it in its click handler.
            itemViewHolder.setPosition(position);
            itemViewHolder.bind(items.get(position));
            // This handler is set after bind, so it replaces the one bind installs on the same
            // itemView; both report the same position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.itemClick(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vehicle_line, parent, false));
    }

    /**
     * A null list is ignored and the current list is kept. The list is stored by reference, so
     * selectItem writes its check flags into the caller's own models.
     */
    public void setItems(List<BBSCarModel> items) {
        if (items == null) {
            return;
        }
        this.items = items;
        notifyDataSetChanged();
    }

    public List<BBSCarModel> getItems() {
        return items;
    }

    /**
     * For example, selectItem(2) on five items sets the flag to true only on index 2 and to false
     * on indexes 0, 1, 3 and 4. A position outside 0..size-1 clears every flag. The full refresh
     * makes each visible row read isCheck again.
     */
    public void selectItem(int position) {
        selectedPosition = position;
        for (int i = 0; i < items.size(); i++) {
            if (selectedPosition == i) {
                items.get(i).setCheck(true);
            } else {
                items.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(PlateClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    public interface PlateClickListener {
        void itemClick(int position);
    }

    public class ItemViewHolder extends BaseViewHolder{
        private TextView titleView;
        private TextView catalogView;
        private LinearLayout itemLayout;
        private ImageView logoView;
        private int position;
        public ItemViewHolder(View itemView) {
            super(itemView);
            catalogView = itemView.findViewById(R.id.catalog);
            logoView = itemView.findViewById(R.id.img_logo);
            titleView = itemView.findViewById(butterknife.R.id.title);
            itemLayout = itemView.findViewById(R.id.item_linearLayout);
        }
        public void bind(BBSCarModel model) {
            if (model.isCheck()){
                itemLayout.setBackgroundColor(context.getResources().getColor(com.dortemex.ui.R.color.white));
            } else {
                itemLayout.setBackgroundColor(context.getResources().getColor(R.color.app_bg));
            }
            titleView.setText(model.getName());
            catalogView.setText(model.getSortLetters());
            ImageLoaderUtil.with(context).loadImageWithPlaceholders(R.drawable.zhanwei, R.drawable.zhanwei, model.getImage_url(), logoView);
            // Upper-cases the first char the same way as the search below. An empty sort string
            // throws here.
            int section = model.getSortLetters().toUpperCase().charAt(0);
            // Show the letter header only on the first item of its section
            if (position == getPositionForSection(section)) {
                catalogView.setVisibility(View.VISIBLE);
            } else {
                catalogView.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.itemClick(position);
                }
            });
        }
        /**
         * Returns the index of the first item whose upper-cased sort string starts with the given
         * character, or -1 if there is none. For example, with sort strings "a", "B", "b", section
         * 'B' gives 1, so only row 1 shows its header. The scan is linear and runs on every bind.
         */
        public int getPositionForSection(int section) {
            for (int i = 0; i < getItemCount(); i++) {
                String sortStr = items.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }

            return -1;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
