/*
 * Binds one tab in the left-hand category column. bind picks the title size from the title's
 * length, then switches the row between a selected style and an unselected style. Selected means
 * raised elevation or a white background, a bold red title, and visible background and marker
 * views; unselected reverses each of these. The click listener is attached for any non-null tab.
 */
package cn.DorteMex.Activity.classification.list;

import android.graphics.Color;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.classification.entity.ListCategories;
import cn.DorteMex.android.R;

public class ProductsListHolder extends BaseViewHolder {

    private View background;
    private View selectionView;
    private TextView titleText;

    public ProductsListHolder(View view) {
        super(view);
        // The views are looked up once here and reused on every bind, because a recycled holder
        // serves many positions.
        background = getView(R.id.v_bg);
        selectionView = getView(R.id.productslist_view);
        titleText = (TextView) getView(R.id.productslist_text);
    }

    public void bind(ListCategories tab, View.OnClickListener clickListener) {

        if (tab == null)
            return;

        if (tab != null) {
            // Titles longer than five characters drop to 12sp, while short or null titles use
            // 13sp. For example, a six-character title gets 12sp and a five-character one gets
            // 13sp.
            if (tab.getMaintitle() != null && tab.getMaintitle().length() > 5) {
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else {
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }
            TextPaint paint = titleText.getPaint();
            // Both branches set the same properties: z or background, bold, color and the two
            // visibilities. A recycled holder therefore never keeps the previous tab's selection
            // look.
            if (tab.ischeck) {
                // setZ needs API 21. Older devices show selection only by a white background, in
                // contrast to the #f5f5f5 unselected background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    itemView.setZ(1);
                } else {
                    itemView.setBackgroundColor(Color.WHITE);
                }
                // Boldness is toggled on the TextPaint rather than through the typeface, so the
                // same paint object is flipped on each bind.
                paint.setFakeBoldText(true);
                titleText.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_red));
                background.setVisibility(View.VISIBLE);
                selectionView.setVisibility(View.VISIBLE);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    itemView.setZ(0);
                } else {
                    itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
                }
                paint.setFakeBoldText(false);
                titleText.setTextColor(Color.parseColor("#333333"));
                background.setVisibility(View.GONE);
                selectionView.setVisibility(View.GONE);
            }
            titleText.setText(tab.getMaintitle());
        }

        // Untitled tabs also get the listener for their own position.
        itemView.setOnClickListener(clickListener);
    }
}
