/*
 * A one-row vlayout delegate adapter that shows the "guess you like" heading from the
 * shopping-cart empty layout, and lets the caller hide that heading when the section has no data.
 * The heading style is given to the holder when it is created. setShowHead stores the flag and
 * refreshes the row. Binding then hides the heading whenever the flag is false.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.shoppingcar.holder.CarNullOrWantedHeadViewHolder;
import cn.DorteMex.android.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class LikeGridTitleAdapter extends DelegateAdapter.Adapter<CarNullOrWantedHeadViewHolder> {

    //猜你喜欢是否有数据
    private boolean showHead = true;

    /**
     * 默认标题文本样式
     */
    private int headStyle;

    private Context context;

    public LikeGridTitleAdapter(int style, Context context) {
        this.headStyle = style;
        this.context = context;
    }



    @Override
    public void onBindViewHolder(@NonNull CarNullOrWantedHeadViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        // Every position reports type 12, so for the single row this branch always runs, and the
        // heading is hidden exactly when showHead is false.
        if (viewType == 12 && holder instanceof CarNullOrWantedHeadViewHolder) {
            // 猜你喜欢标题
            holder.setHeadHidden(!isShowHead());
        }
    }

    public void setShowHead(boolean showHead) {
        this.showHead = showHead;
        // Refreshes the one row so that the new visibility shows at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 12;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A linear helper with zero spacing lays out the single title row.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(0);
        return linearLayoutHelper;
    }



    @NonNull
    @Override
    public CarNullOrWantedHeadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 12) {
            return new CarNullOrWantedHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_shopping_cart_null, parent, false),
                    headStyle);
        }
        return null;
    }

    public boolean isShowHead() {
        return showHead;
    }

    @Override
    public int getItemCount() {
        // The count is always one: the row stays in the list even when hidden, so visibility is
        // handled in binding and not by the count.
        return 1;
    }
}
