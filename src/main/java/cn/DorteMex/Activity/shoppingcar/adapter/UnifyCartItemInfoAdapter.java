/*
 * List adapter that draws CartExtInfo rows under a unified cart entry. The extension type of a row
 * chooses its tag label, the tag and text colours, whether price and count are shown, and whether
 * the gift icon is visible. The "more" icon opens a gift dialog. Tapping the row reaches the
 * listener only for type 5, and passes the adapter's entity with the tapped row's index.
 */
package cn.DorteMex.Activity.shoppingcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.Adapter.BaseAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.cart.CartItemListener;
import cn.DorteMex.Activity.shoppingcar.bean.CartExtInfo;
import cn.DorteMex.Activity.shoppingcar.bean.UnifyCartEntity;
import cn.DorteMex.Activity.shoppingcar.ui.ShoppingGiftDialogFragment;
import cn.DorteMex.android.R;
import app.util.ClickThrottle;
import cn.DorteMex.util.StringUtils;

import com.core.android.widget.iconfont.IconFontTextView;

import java.util.List;

public class UnifyCartItemInfoAdapter extends BaseAdapter<CartExtInfo> {

    private UnifyCartEntity entity;

    CartItemListener dataChangeListener;

    public UnifyCartItemInfoAdapter(Context context, List<CartExtInfo> dataSource,
                                    CartItemListener dataChangeListener, UnifyCartEntity cartDetailsEntity) {
        super(context, dataSource);
        this.dataChangeListener = dataChangeListener;
        this.entity = cartDetailsEntity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UnifyItemHolder holder;
        View view;
        // A recycled view already holds its holder as a tag, so the lookups run only once per
        // inflated view.
        if (convertView != null) {
            view = convertView;
            holder = (UnifyItemHolder) view.getTag();
        } else {
            holder = new UnifyItemHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_cart_additional_info, null);

            holder.itemView = view;
            holder.descriptionView = view.findViewById(R.id.tv_description);
            holder.tagView = view.findViewById(R.id.tv_tag);
            holder.priceView = view.findViewById(R.id.tv_price);
            holder.countView = view.findViewById(R.id.tv_count);
            holder.moreIconView = view.findViewById(R.id.it_description_more);
            holder.giftIconView = view.findViewById(R.id.iconfont_gift);

            view.setTag(holder);
        }
        CartExtInfo item = list.get(position);
        // The default colours are read again on every bind, so a reused view never keeps colours
        // from a type 4 or 5 row.
        int secondColor = ContextCompat.getColor(context, R.color.color4B5466);
        int firstColor = ContextCompat.getColor(context, R.color.gray_33);

        // Price and count start hidden on every bind, and only type 3 turns them back on. Without
        // this, a recycled service row would leave its price visible on other types.
        holder.priceView.setVisibility(View.GONE);
        holder.countView.setVisibility(View.GONE);
        String tagText = "";
        // A type outside 1 to 5 matches no case: the tag stays empty and the default colours are
        // used. Type 4 changes only the tag colour, while type 5 changes both the tag and the
        // title colour.
        switch (item.getExtType()) {
            case 1:
                tagText = "车型";
                break;
            case 2:
                tagText = "门店";
                break;
            case 3:
                holder.priceView.setVisibility(View.VISIBLE);
                holder.countView.setVisibility(View.VISIBLE);
                tagText = "服务";
                // emptyIfNull is used so a missing price or count shows as blank text.
                holder.priceView.setText(StringUtils.emptyIfNull(item.getServicePrice()));
                holder.countView.setText(StringUtils.emptyIfNull(item.getServiceCount()));
                break;
            case 4:
                tagText = "赠品";
                firstColor = ContextCompat.getColor(context, R.color.home_red);
                break;
            case 5:
                tagText = "店铺";
                firstColor = ContextCompat.getColor(context, R.color.color8C733E);
                secondColor = ContextCompat.getColor(context, R.color.color8C733E);
                break;
        }

        holder.tagView.setText(tagText);
        holder.tagView.setTextColor(firstColor);
        holder.descriptionView.setText(StringUtils.emptyIfNull(item.getTitle()));
        holder.descriptionView.setTextColor(secondColor);
        // Only type 5 rows show this icon, which matches the only type that the row click acts on.
        holder.giftIconView.setVisibility(item.getExtType() != 5 ? View.GONE : View.VISIBLE);
        holder.moreIconView.setVisibility(item.isShowMoreIcon() ? View.VISIBLE : View.GONE);

        // The listener is replaced on every bind, so it always reads the gift list of the current
        // row.
        holder.moreIconView.setOnClickListener(v -> {
            if (ClickThrottle.isFastClick()) return;
            // Needs the context to be a BaseActivity, because getting the fragment manager depends
            // on that cast.
            ShoppingGiftDialogFragment.newInstance(list.get(position).getGiftsList())
                    .show(((BaseActivity) context).getSupportFragmentManager());
        });

        // The lambda captures this bind's item and position. Rebinding the view replaces it, so a
        // recycled view never reports an older row.
        holder.itemView.setOnClickListener(v -> {
            if (ClickThrottle.isFastClick()) return;
            if (item.getExtType() == 5) {
                dataChangeListener.onFlagshipStoreClick(entity, position);
            }
        });
        return view;
    }

    class UnifyItemHolder {
        View itemView;
        TextView descriptionView;
        IconFontTextView moreIconView;
        TextView tagView;
        TextView priceView;
        TextView countView;
        IconFontTextView giftIconView;
    }
}
