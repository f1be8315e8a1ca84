/*
 * Binds a list of Brand rows, grouped by their sort letters, into a RecyclerView. A row shows the
 * letter header only when its isFirst flag is set, and it hides its divider when the next row
 * begins a new group. getPositionForSection finds the first row whose sort letters start with a
 * given character. Logos load as a square of imageSize pixels, and tapping a row passes its Brand
 * to the listener set through setOnItemClickListener.
 */
package cn.DorteMex.Activity.JaldaTia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.JaldaTia.viewholder.BrandItemHolder;
import cn.DorteMex.domain.Brand;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.R;

import listeners.OnItemClickListener;

import java.util.List;

public class BuffetChooseCarAdapter extends RecyclerView.Adapter<BrandItemHolder> {

    private OnItemClickListener<Brand> onItemClickListener;
    private LayoutInflater inflater;
    private List<Brand> list;
    private Context context;
    /**
     * Converted from 30dp to pixels once in the constructor and reused for the width and height of
     * every logo.
     */
    private int imageSize;

    public BuffetChooseCarAdapter(Context context, List<Brand> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        imageSize = DisplayUtil.dpToPx(context, 30f);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Scans linearly and returns the first index whose upper-cased sort letters start with
     * firstLetter, or -1 if none does; rows with empty sort letters are skipped. Only the stored
     * value is upper-cased, so the caller must pass an upper-case char: for sort letters "b", 'B'
     * matches and 'b' does not.
     */
    public int getPositionForSection(char firstLetter) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortName = list.get(i).getSortLetters();
            if (!TextUtils.isEmpty(sortName)) {
                char first = sortName.toUpperCase().charAt(0);
                if (first == firstLetter) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener<Brand> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BrandItemHolder holder, int position) {
        final Brand brand = list.get(position);
        holder.initials.setText(brand.getSortLetters());
        holder.initials.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The alias is preferred. When it is blank, the brand name is passed through
        // TextUtil.suffixAfterDashOrSelf and shown instead.
        if (!TextUtil.isBlankText(brand.getCarBrandAlias())) {
            holder.name.setText(brand.getCarBrandAlias());
        } else {
            holder.name.setText(TextUtil.suffixAfterDashOrSelf(brand.getBrand()));
        }
        holder.initials.setVisibility(brand.isFirst() ? View.VISIBLE : View.GONE);

        // Each row except the last hides its line when the following row starts a group, and the
        // last row always shows it. For example, with isFirst flags [T, F, T], rows 0 and 2 show
        // the line and row 1 hides it.
        if (position < getItemCount() - 1) {
            holder.lastLine.setVisibility(list.get(position + 1).isFirst() ? View.GONE : View.VISIBLE);
        } else {
            holder.lastLine.setVisibility(View.VISIBLE);
        }


        GlideImageLoader.createForContext(context).loadSizedUrl(brand.getUrl(), holder.image, imageSize, imageSize);
        holder.brandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener is called without a null check, so setOnItemClickListener has to
                // run before any row is tapped.
                onItemClickListener.onItemClick(brand);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public BrandItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BrandItemHolder(inflater.inflate(R.layout.item_select_vehicle_brand, parent, false));
    }

}
