/*
 * Shows a list of car entries, each as a logo image and a name, and opens the car detail screen
 * when an entry is tapped. The owner supplies the list through setCars, which swaps the held list
 * and redraws. onCreateViewHolder inflates one row layout per holder. onBindViewHolder then passes
 * the model at that position to the holder's bind, which loads the image, sets the name and
 * attaches the tap handler.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.BBSCarDetailActivity;
import cn.DorteMex.Activity.forum.model.BBSCarModel;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BBSVehicleRightItemAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<BBSCarModel> cars;


    public BBSVehicleRightItemAdapter(Context context) {
        this.context = context;
        this.cars = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list is held; as written, the constructor and setCars never store
        // null.
        return this.cars == null? 0 : this.cars.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CarItemAdapter) {
            ((CarItemAdapter) holder).bind(cars.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new CarItemAdapter(LayoutInflater.from(context).inflate(R.layout.item_verhicle_line_children, parent, false));
    }
    public class CarItemAdapter extends RecyclerView.ViewHolder {
        private ImageView logoView;
        private TextView nameView;
        public CarItemAdapter(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.img_logo);
            nameView = itemView.findViewById(R.id.txt_car_name);
        }

        /**
         * Each bind replaces the row's click listener, so a recycled row opens the car it
         * currently shows; the detail screen receives the car id under the TYPE_ID extra.
         */
        public void bind(final BBSCarModel car) {

            GlideImageLoader.with(context).loadWithError(R.drawable.zhanwei, car.getImage_url(), logoView);
            nameView.setText(car.getName());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, BBSCarDetailActivity.class);
                    intent.putExtra("TYPE_ID", car.getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the given list is stored by
     * reference, so later changes by the caller appear on the next redraw, and getCars returns
     * that same list.
     */
    public void setCars(List<BBSCarModel> cars) {
        if (null == cars) {
            return;
        }

        this.cars = cars;

        notifyDataSetChanged();
    }

    public List<BBSCarModel> getCars() {
        return cars;
    }
}
