/*
 * Renders a two-section chip picker: one list row holds a FlowLayout of shop types, another holds
 * one of brands. mData keeps shop types followed by brands, and CheckedMap records the checked
 * state by index into mData, so brand keys are offset by the number of shop types. Loading methods
 * rebuild these lists, DataSetChanged and the chip listeners change CheckedMap, and OK turns the
 * checked entries back into a string. Each change calls notifyDataSetChanged so getView rebuilds
 * the chips.
 */
package cn.DorteMex.view.store;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class MdCheckListAdapter extends BaseAdapter {
    /**
     * Every index below mData.size() needs an entry in CheckedMap, since OK and getView unbox
     * those values; each loading method puts one.
     */
    private ArrayList<String> mData = new ArrayList<String>();
    private ArrayList<String> ShopClassifications = new ArrayList<String>();
    /**
     * Rows for three chips per row, rounded up (7 entries give 3); the adapter only tests whether
     * it is above zero.
     */
    private int ShopClassificationsSize = 0;
    private ArrayList<String> Brands = new ArrayList<String>();
    private int BrandsSize = 0;
    private HashMap<Integer, Boolean> CheckedMap = new HashMap<Integer, Boolean>();
    private Context mContext;
    private ColorStateList checktext, checktext_;
    private int checkbg, checkbg_;

    public MdCheckListAdapter(Context context) {
        mContext = context;
        checktext = mContext.getResources().getColorStateList(R.color.checklist_text);
        checktext_ = mContext.getResources().getColorStateList(R.color.checklist_text_);
        checkbg = R.drawable.check_store;
        checkbg_ = R.drawable.check_store_;
    }

    /**
     * Marks entries named in a semicolon-separated list and unchecks all others; a null or empty
     * string unchecks everything. The token 修理厂 is compared as 维修厂, the reverse of the mapping in
     * OK, so a shop-type string built by OK marks the same entries again.
     */
    public void DataSetChanged(String checkString) {
        if (TextUtils.isEmpty(checkString)) {
            for (int i = 0; i < mData.size(); i++) {
                CheckedMap.put(i, false);
            }
        } else {
            String[] clas = checkString.split(";");
            for (int i=0;i<clas.length;i++){

                String cc=clas[i];
            }
            // Each entry is reset first, then set if any token equals it; duplicate tokens just
            // set the same entry twice.
            for (int i = 0; i < mData.size(); i++) {
                String s = mData.get(i);
                CheckedMap.put(i, false);
                for (int j = 0; j < clas.length; j++) {
                    String c = clas[j];
                    if (TextUtils.equals(c,"修理厂")){
                        c="维修厂";
                    }

                    if (TextUtils.equals(s, c)) {
                        CheckedMap.put(i, true);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Starts over: shop types, brands, mData and all checks are cleared, so brands must be loaded
     * after this call. A null list leaves everything as it was.
     */
    public void UpDataShopClassifications(ArrayList<String> aAlMdstyle) {
        if (aAlMdstyle == null){
            return;
        }
        if (aAlMdstyle.size() % 3 == 0) {
            ShopClassificationsSize = aAlMdstyle.size() / 3;
        } else {
            ShopClassificationsSize = aAlMdstyle.size() / 3 + 1;
        }
        mData.clear();
        ShopClassifications.clear();
        CheckedMap.clear();
        Brands.clear();
        ShopClassifications.addAll(aAlMdstyle);
        for (int i = 0; i < ShopClassifications.size(); i++) {
            CheckedMap.put(i, false);
        }
        // Shop types take indices 0 to n-1 of both mData and CheckedMap.
        mData.addAll(ShopClassifications);
        notifyDataSetChanged();
    }

    public void UpDataBrands(ArrayList<String> aAlMdstyle) {
        if (aAlMdstyle == null){
            return;
        }
        if (aAlMdstyle.size() % 3 == 0) {
            BrandsSize = aAlMdstyle.size() / 3;
        } else {
            BrandsSize = aAlMdstyle.size() / 3 + 1;
        }
        // Brands are appended, not replaced. Calling this twice without reloading shop types keeps
        // the earlier brands as well.
        Brands.addAll(aAlMdstyle);
        // Brand i is keyed at i plus the shop-type count; with 4 shop types, brand 2 lives at key
        // 6. The loop covers all stored brands, so earlier brands lose their checks too.
        for (int i = 0; i < Brands.size(); i++) {
            if (ShopClassifications == null || ShopClassifications.size() <= 0) {
                CheckedMap.put(i, false);
            } else {
                CheckedMap.put(i + ShopClassifications.size(), false);
            }
        }
        // Only the new list is appended, so mData grows by the same entries as Brands.
        mData.addAll(aAlMdstyle);
        notifyDataSetChanged();
    }

    /**
     * Makes the given list itself the backing mData and unchecks every entry; the section sizes,
     * shop types and brands keep their old values, and rows are still drawn from those.
     */
    public void UpData(ArrayList<String> aAlMdstyle) {
        mData.clear();
        CheckedMap.clear();
        this.mData = aAlMdstyle;
        for (int i = 0; i < mData.size(); i++) {
            CheckedMap.put(i, false);
        }
        notifyDataSetChanged();
    }

    public void reset() {
        for (int i = 0; i < mData.size(); i++) {
            CheckedMap.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Walks mData in index order and puts each checked entry into shop types (index below the
     * shop-type count) or brands, joining each group with semicolons and turning 维修厂 back into
     * 修理厂. With shop types [4S店, 维修厂], brands [A, B] and indices 1 and 3 checked, the result is
     * 修理厂-B; with only brand A checked it is -A.
     */
    public String OK() {
        StringBuffer string0 = new StringBuffer();
        StringBuffer string1 = new StringBuffer();
        for (int i = 0; i < mData.size(); i++) {
            if (CheckedMap.get(i)) {
                if (i < ShopClassifications.size()) {
                    if (string0.length() > 0) {
                        string0.append(";").append(TextUtils.equals(mData.get(i).toString(),"维修厂")?"修理厂":mData.get(i).toString());
                    } else {
                        string0.append(TextUtils.equals(mData.get(i).toString(),"维修厂")?"修理厂":mData.get(i).toString());
                    }
                }
                if (i >= ShopClassifications.size()) {
                    if (string1.length() > 0) {
                        string1.append(";").append(TextUtils.equals(mData.get(i).toString(),"维修厂")?"修理厂":mData.get(i).toString());
                    } else {
                        string1.append(TextUtils.equals(mData.get(i).toString(),"维修厂")?"修理厂":mData.get(i).toString());
                    }
                }
            }
        }
        return string0.toString() + (string1.length() > 0 ? "-" + string1.toString() : "");
    }

    /**
     * At most two rows: row 0 for shop types when there are any, plus one for brands; with no shop
     * types the brand row becomes row 0.
     */
    @Override
    public int getCount() {
        return (ShopClassificationsSize > 0 ? 1 : 0)
                + (BrandsSize > 0 ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their chips and visibilities, so everything is hidden first and the
        // flow layout is emptied before this row's chips are added.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.checklist_item, null);
            viewHolder = new ViewHolder();
            viewHolder.topTitle = (TextView) convertView
                    .findViewById(R.id.top_title);
            viewHolder.topLayout = convertView.findViewById(R.id.top_layout);
            viewHolder.sLayout = convertView.findViewById(R.id.s_layout);
            viewHolder.checkText1 = (TextView) convertView
                    .findViewById(R.id.check_text1);
            viewHolder.checkText2 = (TextView) convertView
                    .findViewById(R.id.check_text2);
            viewHolder.checkText3 = (TextView) convertView
                    .findViewById(R.id.check_text3);
            viewHolder.flowLayout = (FlowLayout) convertView.findViewById(R.id.tab_flowlayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.checkText1.setVisibility(View.GONE);
        viewHolder.checkText2.setVisibility(View.GONE);
        viewHolder.checkText3.setVisibility(View.GONE);
        viewHolder.flowLayout.setVisibility(View.GONE);
        viewHolder.topLayout.setVisibility(View.GONE);
        viewHolder.sLayout.setVisibility(View.GONE);
        // Row 0 shows shop types only while some exist; any other row, or row 0 without shop
        // types, falls through to the brand section.
        if (position < 1 && ShopClassificationsSize > 0) {
            viewHolder.sLayout.setVisibility(View.GONE);
            if (position == 0) {
                viewHolder.topLayout.setVisibility(View.VISIBLE);
                viewHolder.topTitle.setText("门店种类");
            }
            viewHolder.flowLayout.setVisibility(View.VISIBLE);
            viewHolder.flowLayout.removeAllViews();
            if (ShopClassifications != null && !ShopClassifications.isEmpty()) {
                int size = ShopClassifications.size();
                for (int i = 0; i < size; i++) {
                    String tag = ShopClassifications.get(i);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_md_ckecked, null);
                    TextView check_text = (TextView) view.findViewById(R.id.check_text);
                    check_text.setText(tag);
                    // position is 0 in this branch, so chip i maps to key i in CheckedMap.
                    check_text.setOnClickListener(new CheckToggleListener(position + i));
                    check_text.setTextColor(CheckedMap.get(position + i) ? checktext_ : checktext);
                    check_text.setBackgroundResource(CheckedMap.get(position + i) ? checkbg_ : checkbg);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margins of 5 left, 5 top, 10 right and 5 bottom, each passed through
                    // DensityUtil2.dip2px.
                    params.setMargins(DensityUtil2.dip2px(mContext, 5.0f), DensityUtil2.dip2px(mContext, 5.0f), DensityUtil2.dip2px(mContext, 10.0f), DensityUtil2.dip2px(mContext, 5.0f));
                    viewHolder.flowLayout.addView(view, params);
                }
            }
        } else {
            // The brand title shows on row 1, and on row 0 when the shop-type section is absent.
            if (position == 1 || ShopClassificationsSize == 0) {
                viewHolder.topLayout.setVisibility(View.VISIBLE);
                viewHolder.topTitle.setText("选择品牌认证门店");
            }
            // Brand keys start after the shop types, matching the offsets used in UpDataBrands and
            // OK.
            int shopClassificationsSize = ShopClassifications.size();
            viewHolder.flowLayout.setVisibility(View.VISIBLE);
            viewHolder.flowLayout.removeAllViews();
            if (Brands != null && !Brands.isEmpty()) {
                int size = Brands.size();
                for (int i = 0; i < size; i++) {
                    String tag = Brands.get(i);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_md_ckecked, null);
                    TextView check_text = (TextView) view.findViewById(R.id.check_text);
                    check_text.setText(tag);
                    check_text.setOnClickListener(new CheckToggleListener(shopClassificationsSize + i));
                    check_text.setTextColor(CheckedMap.get(shopClassificationsSize + i) ? checktext_ : checktext);
                    check_text.setBackgroundResource(CheckedMap.get(shopClassificationsSize + i) ? checkbg_ : checkbg);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(DensityUtil2.dip2px(mContext, 5.0f), DensityUtil2.dip2px(mContext, 5.0f), DensityUtil2.dip2px(mContext, 10.0f), DensityUtil2.dip2px(mContext, 5.0f));
                    viewHolder.flowLayout.addView(view, params);
                }
            }
        }
        return convertView;
    }

    /**
     * Holds the CheckedMap key of one chip; a tap flips that entry and redraws the list, which
     * rebuilds every chip with its new color and background.
     */
    class CheckToggleListener implements View.OnClickListener {
        int position;

        public CheckToggleListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            CheckedMap.put(position, !CheckedMap.get(position));
            notifyDataSetChanged();
        }
    }

    /**
     * checkText1 to checkText3 and sLayout are only ever hidden by getView; topLayout and
     * flowLayout are switched on per row.
     */
    class ViewHolder {
        private TextView topTitle;
        private TextView checkText1;
        private TextView checkText2;
        private TextView checkText3;
        private FlowLayout flowLayout;
        private View topLayout;
        private View sLayout;
    }
}
