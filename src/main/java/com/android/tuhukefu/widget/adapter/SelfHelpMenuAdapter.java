/*
 * Shows a list of self-help menu entries that belong to one chat message, each row with an icon
 * and a name. The caller builds it with the message, a click listener and a context, then supplies
 * rows through setMenuList, which replaces the list and redraws every row. Each bind looks up the
 * row's views, loads the icon, attaches a throttled click that hands the menu entry and the
 * message to the listener, and reports an exposure event. All rows share one layout and one view
 * type.
 */
package com.android.tuhukefu.widget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.SelfHelpMenuBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.kefu.R;

import java.util.List;

import listener.ChatItemClickListener;

import app.util2.GlideUtils;
import app.util.ClickThrottle;

import kefu.tracking.KeFuTracker;

/**
 * 自助的menu适配器
 */
public class SelfHelpMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * Stays null until setMenuList runs; getItemCount reports zero in that case, so no bind
     * happens before a list exists.
     */
    public List<SelfHelpMenuBean> menuList;
    /**
     * Shared by every row: it goes to the click listener and to exposure tracking, and getMsgId is
     * called on it in every bind, so it must be non-null whenever rows exist.
     */
    private KeFuMessage message;
    private ChatItemClickListener itemClickListener;
    private Context context;
    public SelfHelpMenuAdapter(KeFuMessage message, ChatItemClickListener itemClickListener, Context context) {
        this.message = message;
        this.itemClickListener = itemClickListener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (menuList == null){
            return 0;
        }
        return menuList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // A null entry returns before anything is set, so the recycled row keeps its previous
        // content and no exposure is recorded for that position.
        final SelfHelpMenuBean menu = menuList.get(position);
        if (menu == null){
            return;
        }
        // The ViewHolder caches no views, so all three lookups run again on every bind.
        ImageView ivMenuIcon = holder.itemView.findViewById(R.id.iv_menu_icon);
        TextView tvMenuName= holder.itemView.findViewById(R.id.tv_menu_name);
        ViewGroup llContent = holder.itemView.findViewById(R.id.ll_content);
        // With no image URL the icon is not loaded at all, and the icon view is cleared so a
        // recycled row does not display the previous menu's icon.
        if (!TextUtils.isEmpty(menu.getImageUrl())){
            GlideUtils.loadImageSimple(context,ivMenuIcon,menu.getImageUrl());
        } else {
            ivMenuIcon.setImageDrawable(null);
        }
        tvMenuName.setText(menu.getName());
        if (itemClickListener != null){
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A click that ClickThrottle reports as too fast is dropped, but the analytics
                    // click tracking below still runs for it.
                    if (ClickThrottle.isFastClick()){
                    }else{
                        itemClickListener.onSelfHelpClick(menu,message);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Runs on every bind, so a row that scrolls back into view or is redrawn after setMenuList
        // is reported again with the same position and name.
        KeFuTracker.getInstance().trackExposure(context,position,KeFuTracker.MENU_TYPE,message.getMsgId(),menu.getName(),"",message);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's params are resolved against it.
        return new SelfHelpMenuAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.kefu_item_help_menu, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    /**
     * Replaces the whole list and redraws all rows; passing null empties the adapter.
     */
    public void setMenuList(List<SelfHelpMenuBean> menuList) {
        this.menuList = menuList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
