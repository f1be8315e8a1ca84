/*
 * Shows at most one fixed placeholder row, inflated from item_404, inside a vlayout linear block.
 * The row appears only after setVisible(true), which also logs a display event and asks the list
 * to refresh. Tapping the row opens a tab through BBSTools, using the activity given to the
 * constructor, and reports the click to Sensors analytics.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TopicDetail404Adapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Built lazily on first request and then reused, so every call returns the same helper.
     */
    private LinearLayoutHelper layoutHelper;

    /**
     * False by default, so the block holds no rows until setVisible(true) is called.
     */
    private boolean visible = false;
    private Activity activity;

    public TopicDetail404Adapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        if (layoutHelper == null) {
            layoutHelper = new LinearLayoutHelper();
        }
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.item_404, parent, false);
        RecyclerView.ViewHolder holder = new Item404ViewHolder(view);
        // Set once per holder at creation, so rebinding never stacks extra listeners.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                BBSTools.openTuHuTab(activity, 104);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Item404ViewHolder myHolder = (Item404ViewHolder) holder;
        myHolder.bind();
        // Tags the row under item_key with "404" so other code can tell it apart.
        myHolder.itemView.setTag(R.id.item_key, "404");
    }

    @Override
    public int getItemCount() {
        // Yields either zero or one row, depending on the visible flag.
        return visible ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // One constant type, since this adapter has only one kind of row.
        return 54;
    }

    public class Item404ViewHolder extends BaseViewHolder {

        public Item404ViewHolder(View itemView) {
            super(itemView);
        }

        public void bind() {

        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (visible) {
            // Logged on every call with true, even if the row is already showing.
            EventTracker.getInstance().trackElementClick("showElement", "bbs_follow_emptylist_toFollow_btn", null, null);
        }
        // Needed so the list reads getItemCount again and adds or removes the row.
        notifyDataSetChanged();
    }

}
