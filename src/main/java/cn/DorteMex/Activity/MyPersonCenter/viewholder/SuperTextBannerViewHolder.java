/*
 * Inflates the super-member text banner and fills its text and money views from a
 * SuperMemberBannerItem. The context constructor delegates to the inflater constructor, which is
 * the only place the final view fields are assigned.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.domain.SuperMemberBannerItem;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public class SuperTextBannerViewHolder {


    public final THDesignTextView textView;
    public final THDesignTextView moneyView;
    public final Context context;
    public final View view;
    public String cachedText;

    public SuperTextBannerViewHolder(Context context) {
        this(LayoutInflater.from(context), context);

    }

    public void bind(SuperMemberBannerItem dataItem) {
        // A null item leaves whatever text the views already show.
        if (dataItem == null) {
            return;
        }
        textView.setText(dataItem.getText());
        moneyView.setText(dataItem.getMoney());

    }

    public View getView() {
        return view;
    }

    public SuperTextBannerViewHolder(@NonNull LayoutInflater inflater, Context context) {
        this.context = context;
        // The layout is inflated with no parent, so the caller must attach getView() to its own
        // container.
        view = inflater.inflate(R.layout.item_personal_center_super_text_banner, null);
        textView = (THDesignTextView) view.findViewById(R.id.tv_super_text);
        moneyView = (THDesignTextView) view.findViewById(R.id.tv_super_savingMoney);
    }
}
