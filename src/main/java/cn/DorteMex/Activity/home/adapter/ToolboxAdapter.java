/*
 * Turns a Gson JsonArray into a list of CmsItemsInfo and shows each entry as a
 * CmsModularIconPitView in a LinearLayoutHelper section. setItemsFromJson calls parseItems and
 * then refreshes the list. onCreateViewHolder wraps a new icon view in an IconViewHolder, and
 * bindItem copies the item's title, colours, images and link into it.
 */
package cn.DorteMex.Activity.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.home.cms.view.CmsModularIconPitView;
import cn.DorteMex.domain.home.CmsItemsInfo;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页工具箱 Adapter
 */

public class ToolboxAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private List<CmsItemsInfo> items;

    @Override
    public int getItemCount() {
        // Before any successful set, items is null, which gives zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IconViewHolder) {
            ((IconViewHolder) holder).bindItem(items.get(position));
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IconViewHolder(new CmsModularIconPitView(parent.getContext()));
    }

    public void setItemsFromJson(JsonArray jsonItems) {
        // A null, JSON-null or empty array returns early, so the list already shown stays in place
        // instead of being cleared.
        if (jsonItems == null || jsonItems.isJsonNull() || jsonItems.size() == 0) {
            return;
        }
        this.items = parseItems(jsonItems);
        notifyDataSetChanged();
    }

    protected List<CmsItemsInfo> parseItems(JsonArray items) {
        List<CmsItemsInfo> compatItems = new ArrayList<>();
        try {
            // The anonymous TypeToken subclass keeps the generic type List<CmsItemsInfo>, so Gson
            // builds CmsItemsInfo elements rather than untyped maps.
            Type type = new TypeToken<List<CmsItemsInfo>>() {
            }.getType();
            Gson gson = new Gson();
            compatItems = gson.fromJson(items, type);
        } catch (Exception e) {
            // If parsing fails, the trace is printed and the empty list created above is returned,
            // so the section shows no rows instead of throwing.
            e.printStackTrace();
        }
        return compatItems;
    }

    public class IconViewHolder extends RecyclerView.ViewHolder {
        CmsModularIconPitView iconView;

        public IconViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because this adapter's onCreateViewHolder only ever passes a
            // CmsModularIconPitView.
            this.iconView = (CmsModularIconPitView) itemView;
        }

        public void bindItem(CmsItemsInfo item) {
            // Items without itemMaterials return before any setter runs, so a recycled view keeps
            // its earlier content.
            if (item == null || item.getItemMaterials() == null) return;
            iconView.setViewStyle("78");
            iconView.setOnClick(item.getUri(), item.getItemMaterials().getLink());
            iconView.setTitle(item.getMainTitle(), item.getMainTitleColor());
            iconView.setBgColorAndUrl("78", item.getBgColor(), item.getItemMaterials()
                    .getLocalBackground());
            iconView.setImage(item.getItemMaterials().getLocalProspect1());
            iconView.setAE(item.getItemMaterials().getLocalAEUrl("PROSPECT"));
            iconView.setCorners(item.getCorners());
        }
    }
}
