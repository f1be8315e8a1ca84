/*
 * Shows a flat list of car models that mixes group title rows, where isParent gives view type 1,
 * with child car rows of view type 2, each type with its own holder. A title row hides its text
 * and divider only at adapter position 0. A child row sizes its logo from the image URL through
 * isSquareImageUrl: 44x44 dp when the URL encodes equal width and height, and 66x44 dp otherwise.
 * On a tap, a child row reports its id and name to PlateItemClickListener, reporting the parent
 * name instead when the row's name is one fixed label.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.model.BBSCarModel;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BBSVehiclePlateItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<BBSCarModel> items;
    private PlateItemClickListener listener;

    public BBSVehiclePlateItemAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type codes 1 and 2 must match the values that onCreateViewHolder checks.
        if (items.get(position).isParent()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            // The position is set before bind because bind hides the header at position 0.
            viewHolder.setPosition(position);
            viewHolder.bind(items.get(position));
        } else if (holder instanceof CarItemViewHolder) {
            CarItemViewHolder itemViewHolder = (CarItemViewHolder) holder;
            itemViewHolder.bind(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vehicle_title, parent, false));
        } else if (viewType == 2) {
            return new CarItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_verhicle_line_children, parent, false));
        }
        return null;
    }

    public void setItems(List<BBSCarModel> items) {
        if (items == null) return;
        this.items = items;
        notifyDataSetChanged();
    }

    public class TitleViewHolder extends BaseViewHolder {
        private TextView titleView;
        private View lineView;
        private int position;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.dortemex.kefu.R.id.textView);
            lineView = itemView.findViewById(cn.DorteMex.android.tire.R.id.line);
        }

        public void bind(BBSCarModel model) {
            // Only the row at adapter position 0 hides its title and divider; every later title
            // row shows both. Both branches are needed because holders are recycled.
            if (position == 0) {
                lineView.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
            }
            titleView.setText(model.getName());
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    public class CarItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView logoView;
        private TextView nameView;

        public CarItemViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.img_logo);
            nameView = itemView.findViewById(R.id.txt_car_name);
        }

        public void bind(BBSCarModel carModel) {
            // The layout params are changed in place. Since holders are recycled, the width is set
            // in both branches so an earlier size does not carry over.
            ViewGroup.LayoutParams layoutParams = logoView.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(44f);
            if (isSquareImageUrl(carModel.getImage_url())) {
                layoutParams.width = DensityUtil.dp2px(44f);
            } else {
                layoutParams.width = DensityUtil.dp2px(66f);
            }
            ImageLoaderUtil.with(context).loadImageWithPlaceholder(R.drawable.zhanwei, carModel.getImage_url(), logoView);
            nameView.setText(carModel.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing.
                    if (listener == null) return;
                    // When the name equals this fixed label, the model's parent name is reported
                    // together with the same id, instead of the label itself.
                    if (TextUtils.equals("全部车系", carModel.getName())) {
                        listener.onItemClick(carModel.getId(), carModel.getParentName());
                    } else {
                        listener.onItemClick(carModel.getId(), carModel.getName());
                    }
                }
            });
        }
    }

    // True when the image URL path encodes equal width and height (_w<n>_h<n>)
    public boolean isSquareImageUrl(String path) {
        // A null or empty path counts as non-square.
        if (TextUtils.isEmpty(path)) return false;
        Uri uri = Uri.parse(path);
        // Only paths that end with the first host string, or contain "img" followed by one digit
        // and the second host part, are checked; any other URL counts as non-square.
        if (path.endsWith("image.carshop.example") || path.matches(".*img\\d\\.carshop\\.example.*")) {
            String newPath = uri.getPath();
            // Group 2 holds the width digits and group 4 the height digits. For example,
            // "/a_w300_h300.jpg" gives 300 and 300 and returns true, while "_w300_h200" returns
            // false. Only the first match is compared.
            Pattern pattern = Pattern.compile("(_w)([0-9]+)(_h)([0-9]+)");
            if (TextUtils.isEmpty(newPath)) return false;
            Matcher matcher = pattern.matcher(newPath);
            if (matcher.find() && matcher.groupCount() >= 4) {
                // A digit run too long for an int makes Integer.valueOf throw a
                // NumberFormatException.
                if (Integer.valueOf(matcher.group(2)).intValue() == Integer.valueOf(matcher.group(4)).intValue()) return true;
            }
        }
        return false;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in the adapter.
     */
    public List<BBSCarModel> getItems() {
        return items;
    }

    public interface PlateItemClickListener {
        void onItemClick(int carId, String carName);
    }

    /**
     * Passing null turns taps on child rows into no-ops.
     */
    public void setOnItemClickListener(PlateItemClickListener listener) {
        this.listener = listener;
    }
}
