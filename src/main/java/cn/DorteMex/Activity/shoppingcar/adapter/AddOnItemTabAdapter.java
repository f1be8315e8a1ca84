/*
 * Adapter for a row of filter tabs above the add-on list, each a checkable text view. setData
 * copies the given list and redraws. Binding happens only in the payload form of onBindViewHolder,
 * which uses the first payload as the tab when one is given. Tapping a tab does nothing unless a
 * listener is set. With a listener, selectTab toggles that tab, unchecks every other tab and
 * redraws, and then the listener gets the position, name and price range of the bound tab.
 * Selection state lives on the AddOnTabEntity objects themselves.
 */
package cn.DorteMex.Activity.shoppingcar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.shoppingcar.bean.AddOnTabEntity;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw adapter type, so holders arrive as RecyclerView.ViewHolder and are cast to TabViewHolder
 * when bound.
 */
public class AddOnItemTabAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    OnTabSelectedListener listener;
    /**
     * Starts empty rather than null; getTabs returns this same list, so changes made by callers
     * act on the adapter's data.
     */
    List<AddOnTabEntity> tabs = new ArrayList<>();

    public AddOnItemTabAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    private static class TabViewHolder extends RecyclerView.ViewHolder {
        private CheckedTextView checkedTextView;

        public TabViewHolder(View itemView, int position) {
            super(itemView);

            checkedTextView = itemView.findViewById(R.id.ctv_addon_item);
        }

        static CheckedTextView getCheckedTextView(TabViewHolder holder) {
            return holder.checkedTextView;
        }

    }

    /**
     * A non-empty payload list must hold an AddOnTabEntity first; that object is bound instead of
     * the stored tab, and any other type throws ClassCastException.
     */
    private void bindHolder(@NonNull final RecyclerView.ViewHolder holder, final int position, int getItemViewType, List<Object> payloads) {
        final TabViewHolder tab_holder = (TabViewHolder) holder;
        final AddOnTabEntity entity = tabs.get(position);
        if (payloads.isEmpty()) {
            bindTab(entity, position, tab_holder);
        } else {
            bindTab((AddOnTabEntity) payloads.get(0), position, tab_holder);
        }
    }


    /**
     * Left empty because RecyclerView calls the payload overload below, and all binding is done
     * there.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    private void bindTab(AddOnTabEntity entity, final int position, TabViewHolder holder) {
        // A null entity sets nothing and adds no click handler, so the row keeps its previous
        // text, state and listener.
        if (entity != null) {
            String tabName = entity.getTabName();
            // An empty name keeps whatever text the view had before.
            if (!TextUtils.isEmpty(tabName)) {
                TabViewHolder.getCheckedTextView(holder).setText(tabName);
            }

            if (entity.isChecked()) {
                TabViewHolder.getCheckedTextView(holder).setChecked(true);
            } else {
                TabViewHolder.getCheckedTextView(holder).setChecked(false);
            }

            // With no listener set, a tap neither changes the selection nor reports anything.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        selectTab(position);
                        // Runs after selectTab, so the tabs already show the new selection when
                        // the callback fires.
                        listener.onTabSelected(position, entity.getTabName(), entity.getMinPrice(), entity.getMaxPrice());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero tabs.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The super call ends in the empty two-argument method, so all visible binding comes from
        // bindHolder.
        super.onBindViewHolder(holder, position, payloads);
        int itemViewType = getItemViewType(position);
        bindHolder(holder, position, itemViewType, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        // Position is used as the view type, so each tab gets its own holder pool;
        // onCreateViewHolder inflates the same layout for every type.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_add_on_tab, parent, false);
        return new TabViewHolder(inflate, viewType);
    }

    public List<AddOnTabEntity> getTabs() {
        return tabs;
    }

    public void setListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Copies into a new list, so later changes to the caller's list do not reach the adapter, but
     * the entity objects are shared and selectTab changes them. A null argument returns early and
     * keeps the old tabs.
     */
    public void setData(@NonNull List<AddOnTabEntity> data) {
        List<AddOnTabEntity> dataList = new ArrayList<>();
        if (data == null) return;
        dataList.addAll(data);
        this.tabs = dataList;
        this.notifyDataSetChanged();
    }

    // 点击已选中的标签取消选中, 否则只选中该标签
    public void selectTab(int position) {

        // Example: tabs A (checked), B and C; selectTab(1) leaves only B checked, and a second
        // selectTab(1) leaves none checked. A position outside the list unchecks every tab.
        for (int i = 0; i < tabs.size(); i++) {
            if (position == i) {
                if (tabs.get(i).isChecked()) {
                    tabs.get(i).setChecked(false);
                } else
                    tabs.get(i).setChecked(true);
            } else tabs.get(i).setChecked(false);
        }
        // Full refresh so every row rebinds and shows its new checked state.
        this.notifyDataSetChanged();
    }
}
