/*
 * Holds the child views of one RecyclerView item so that binding code can reach them without
 * searching the view tree each time. The constructor looks up each field once by resource id in
 * the item view it is given. After that, callers read and update these public fields directly.
 */
package cn.DorteMex.Activity.OrderSubmit.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public   class OrderGoodsViewHolder extends RecyclerView.ViewHolder {
        public TextView a;
        public ImageView b;
        public TextView c;
        public RelativeLayout d;
        public TuhuBoldTextView e;
        public RelativeLayout f;
        public TextView g;
        public TextView h;
        public TextView i;
        public RelativeLayout j;
        public TextView k;
        public TextView l;
        public TextView m;
        /**
         * Two fields share this declaration but are bound to different ids: n to icon_advert and s
         * to icon_guarantee.
         */
        public ImageView n,s;
        public RelativeLayout o;
        public TextView p;
        public IconFontTextView q;
        public ImageView r;
        public RelativeLayout t;

    public RelativeLayout u;
    public TextView v;
    public TuhuBoldTextView w;

        /**
         * findViewById infers its return type from the field it is assigned to. If a view with one
         * of these ids has an incompatible class, the assignment throws ClassCastException here.
         * If the id is missing from the given layout, the field is left null.
         */
        public OrderGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            a = itemView.findViewById(R.id.tv_userName);
            b = itemView.findViewById(R.id.order_state_image);
            c = itemView.findViewById(R.id.order_state_title);
            d = itemView.findViewById(R.id.order_layout_address);
            e = itemView.findViewById(R.id.order_Location_address);
            f = itemView.findViewById(R.id.order_layout_shop);
            g = itemView.findViewById(R.id.order_shop_name);
            h = itemView.findViewById(R.id.but_see_order);
            i = itemView.findViewById(R.id.but_see_home);
            j = itemView.findViewById(R.id.order_action_layout_trie);
            k = itemView.findViewById(R.id.order_action_layout_title);
            l = itemView.findViewById(R.id.order_action_tb_ico_textAds);
            m = itemView.findViewById(R.id.see_advert);
            n = itemView.findViewById(R.id.icon_advert);
            s = itemView.findViewById(R.id.icon_guarantee);
            o = itemView.findViewById(R.id.order_action_layout);
            p = itemView.findViewById(R.id.order_description);
            // The view with id order_state_shop must be an IconFontTextView or a subclass of it,
            // or this assignment fails.
            q = itemView.findViewById(R.id.order_state_shop);
            r = itemView.findViewById(R.id.graph_imageView);
        t = itemView.findViewById(R.id.order_layout_name_parent);
        u = itemView.findViewById(R.id.lyt_shop_reserve);
        v = itemView.findViewById(R.id.txt_hint_data);

         // The view with id button_order_receiver must be a TuhuBoldTextView or a subclass, since
         // it is assigned to a field of that type.
         w= itemView.findViewById(R.id.button_order_receiver);
        }
    }
