/*
 * List adapter for the extra lines under one cart entry. Each CartInfo row is turned into a single
 * text line. Normal rows get a coloured tag over the title and an optional "more" icon that opens
 * a gift dialog. Flagship rows that have a brand switch to an icon text view, and tapping the
 * whole row reports the owning entity to the listener. The entity and its index in the outer list
 * are fixed at construction, and every flagship row reports the same pair.
 */
package cn.DorteMex.Activity.shoppingcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.BaseAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.listener.CartItemClickListener;
import cn.DorteMex.Activity.shoppingcar.bean.CartDetailsEntity;
import cn.DorteMex.Activity.shoppingcar.bean.CartInfo;
import cn.DorteMex.Activity.shoppingcar.ui.ShoppingGiftDialogFragment;
import cn.DorteMex.android.R;
import app.util.ClickThrottle;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.view.TagSpan;

import com.core.android.widget.iconfont.IconFontTextView;

import java.util.List;

public class ShoppingCarInfoAdapter extends BaseAdapter<CartInfo> {

    private CartDetailsEntity entity;

    /**
     * Index of the owning cart entity in the outer list, not a row index. The position parameter
     * of getView hides it, which is why the click handler refers to it through
     * ShoppingCarInfoAdapter.this.
     */
    private int position;

    CartItemClickListener dataChangeListener;

    public ShoppingCarInfoAdapter(Context context, List<CartInfo> dataSource, CartItemClickListener dataChangeListener, CartDetailsEntity cartDetailsEntity, int position) {
        super(context, dataSource);
        this.dataChangeListener = dataChangeListener;
        this.entity = cartDetailsEntity;
        this.position = position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AdditionalInfoHolder holder;
        View view;
        // A recycled view already holds its holder as a tag, so the lookups and the background
        // setup run only once per inflated view.
        if (convertView != null) {
            view = convertView;
            holder = (AdditionalInfoHolder) view.getTag();
        } else {
            holder = new AdditionalInfoHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_additional_info, null);

            holder.itemView = view;
            holder.descriptionView = view.findViewById(R.id.tv_description);
            holder.descriptionIconView = view.findViewById(R.id.tv_description_icon);
            holder.moreIconView = view.findViewById(R.id.it_description_more);

            // The rounded tint is built once per view and kept when the view is reused. Its colour
            // string has an alpha prefix, so the tint is partly transparent.
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            int bgColor = Color.parseColor("#33e2ae59");
            bg.setColor(bgColor);
            bg.setCornerRadius(DensityUtil.dp2px(2.0F));
            holder.descriptionIconView.setBackground(bg);

            view.setTag(holder);
        }
        CartInfo item = list.get(position);
        String title = item.getTitle();
        String suffix = item.getDescription();
        // Two spaces separate the title from the description. The span below covers exactly the
        // title characters: for a title "满减" and description "满100减10", the text is "满减  满100减10"
        // and the tag covers indices 0 to 2.
        StringBuilder text = new StringBuilder().append(title).append("  ");
        text.append(suffix);

        SpannableStringBuilder spannableStr = new SpannableStringBuilder(text.toString());

        // Each branch sets the visibility of all three views, because a recycled view may still
        // show the layout of the other kind of row.
        if (!item.isFlagship()) {
            holder.moreIconView.setVisibility(item.isShowMoreIcon() ? View.VISIBLE : View.GONE);
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionIconView.setVisibility(View.GONE);

            // The tag is red behind the title when isTitleRed is set, and dark grey otherwise. Its
            // text is white in both cases.
            if (item.isTitleRed()) {
                spannableStr.setSpan(new TagSpan(Color.parseColor("#df3348"), Color.parseColor("#ffffffff"), 0), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableStr.setSpan(new TagSpan(Color.parseColor("#ff333333"), Color.parseColor("#ffffffff"), 0), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.descriptionView.setText(spannableStr);
            // Here the row is made non-clickable and only the "more" icon reacts to taps.
            holder.itemView.setClickable(false);

            holder.moreIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated fast taps are ignored so that the gift dialog is not stacked
                    // several times.
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }
                    // The cast needs the adapter's context to be a BaseActivity. Otherwise the tap
                    // throws a ClassCastException.
                    ShoppingGiftDialogFragment
                            .newInstance(list.get(position).getGiftsList())
                            .show(((BaseActivity) context).getSupportFragmentManager());
                }
            });
        } else if (!TextUtils.isEmpty(item.getFlagshipBrand())) {
            holder.itemView.setClickable(true);
            holder.moreIconView.setVisibility(View.GONE);
            holder.descriptionView.setVisibility(View.GONE);
            holder.descriptionIconView.setVisibility(View.VISIBLE);
            // Shows the same combined text, title plus description, but without the coloured span.
            holder.descriptionIconView.setText(text);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dataChangeListener.onItemClick(entity, ShoppingCarInfoAdapter.this.position);
                }
            });
        }

        return view;
    }

    class AdditionalInfoHolder {
        View itemView;
        TextView descriptionView;
        IconFontTextView moreIconView;
        IconFontTextView descriptionIconView;
    }
}
