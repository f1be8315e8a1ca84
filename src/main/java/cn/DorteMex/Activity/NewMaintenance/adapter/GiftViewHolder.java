/*
 * Binds one gift row. The gift description becomes the row text, with an arrow icon added when the
 * gift has a pid. A click on the row opens a page with ids taken from that pid. bindGift must run
 * on each reuse of the holder because it both sets and clears the click listener, and
 * onGiftClicked is reached only through that listener.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Maintenance.domain.SingleGift;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.core.android.widget.iconfont.IconFontDrawable;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

class GiftViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private TextView contentView;
    private View itemView;

    public GiftViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        contentView = itemView.findViewById(R.id.tv_gift_content);
        this.context = context;
        this.itemView=itemView;
    }

    @SensorsDataInstrumented
    private void onGiftClicked(SingleGift gift, View view) {
        // The pid is split on '|' into a product id and an optional variant id. For example,
        // "P1|V2" gives ProductID P1 and VariantID V2, while "|V2" gives only VariantID. The click
        // is passed to the tracking helper on every exit path.
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(gift.getPid())) {
            String[] sp = gift.getPid().split("\\|");
            // A pid made only of separators, such as "|", splits to an empty array because
            // trailing empty strings are dropped, so nothing is routed.
            if (sp.length==0){
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if(!TextUtils.isEmpty(sp[0])){
                bundle.putString("ProductID", sp[0]);
            }
            if(sp.length>1){
                if(!TextUtils.isEmpty(sp[1])){
                    bundle.putString("VariantID", sp[1]);
                }
            }
        }else{
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The source module key is added even when neither id was put, for example for "|".
        bundle.putString("sourceModuleType", "maintenance");
        StringUtils.routeWithBundle(FilterRouterAtivityEnums.item, bundle).start(context);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void bindGift(SingleGift gift) {
        if (gift != null && !TextUtils.isEmpty(gift.getDescription())) {
            String content = gift.getDescription();

            SpannableStringBuilder giftBuilder;

            giftBuilder = new SpannableStringBuilder(content);

            if (!TextUtils.isEmpty(gift.getPid())) {
                // Five spaces pad the text, and the icon span covers only the last one, from
                // content.length()+4 to +5. For "Oil" the text becomes 8 characters and the icon
                // sits at index 7, leaving a four-space gap.
                giftBuilder.append("     ");
                IconFontDrawable drawable = IconFontDrawable.inflate(context,
                        R.xml.icon_font_arrow_right_4b5466_12);
                // The drawable's bounds are set to its own size; a drawable with empty bounds
                // would take up no area in the span.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(drawable);
                giftBuilder.setSpan(span, content.length() + 4, content.length() + 5, 1);
            }

            contentView.setText(giftBuilder);
            // With a null gift or empty description, the text and click listener are cleared
            // below for this recycled view.
            itemView.setOnClickListener(view -> {
                onGiftClicked(gift, view);
            });
        } else {
            contentView.setText("");
            itemView.setOnClickListener(null);
        }
    }
}
