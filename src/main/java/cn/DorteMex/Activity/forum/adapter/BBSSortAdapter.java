/*
 * Adapts a list of BBSCarModel entries, each with a name, sort letters and an image URL, into
 * ListView rows grouped under letter headings. The list is expected in sort-letter order. getView
 * uses getSectionForPosition and getPositionForSection to show a heading only on the first row of
 * each letter and a divider on the rest. getABCFromData builds the letter index from the same
 * order. addList swaps in the whole list, and type, fixed in the constructor, restyles the name
 * text when it is 3.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorHelper;
import cn.DorteMex.Activity.forum.model.BBSCarModel;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BBSSortAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    /**
     * Starts empty and is replaced, not appended to, by addList; every lookup below indexes into
     * it directly.
     */
    private List<BBSCarModel> list;

    public BBSSortAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.list = new ArrayList<>();
        this.type = type;
    }

    /**
     * 添加数据，传入null时忽略
     */
    public void addList(List<BBSCarModel> list) {
        if (list == null) return;
        // The caller's list reference is stored, so later changes to that list show through
        // getCount and getView.
        this.list = list;
    }

    /**
     * 获得以A,B,C……的规则排列的首字母数组，第一项为"*"
     */
    public String[] getABCFromData() {
        List<String> abcList = new ArrayList<>();
        abcList.add("*");
        String sortChar;
        for (int i = 0; i < getCount(); i++) {
            sortChar = list.get(i).getSortLetters();
            // Only the last added letter is compared, so repeated letters are dropped only when
            // adjacent: letters A, A, B, C, C give {"*", "A", "B", "C"}, while A, B, A would give
            // {"*", "A", "B", "A"}.
            if (!abcList.get(abcList.size() - 1).equals(sortChar)) {
                abcList.add(sortChar);
            }
        }
        String[] result = new String[abcList.size()];
        for (int i = 0; i < abcList.size(); i++) {
            result[i] = abcList.get(i);
        }
        return result;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return (list != null) ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<BBSCarModel> getList() {
        return list;
    }

    /**
     * 根据名称来定位，返回第一个名称相同的条目位置，没有则返回-1
     */
    public int getPositionForName(String name) {
        for (int i = 0; i < getCount(); i++) {
            // name must not be null, since equals is called on it; the first match wins when names
            // repeat.
            if (name.equals(list.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }


    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值,就是字符
     */
    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the first sort letter, e.g. "B" gives 66, without
        // upper-casing it; an empty sort string throws.
        return list.get(position).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Chosen at construction; only the value 3 changes rendering, and only when a row view is
     * first inflated.
     */
    private int type;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BBSCarModel bbsCarModel = list.get(position);
        SortViewHolder entity;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_car_brand_2, null);
            entity = new SortViewHolder();
            entity.nameText = (TextView) convertView.findViewById(R.id.title);
            entity.brandImage = (ImageView) convertView.findViewById(R.id.brand);
            entity.divider = (TextView) convertView.findViewById(R.id.line);
            entity.sectionTitle = (TextView) convertView.findViewById(R.id.catalog);
            entity.brandImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            entity.itemLayout = (LinearLayout) convertView
                    .findViewById(R.id.item_linearLayout);
            entity.rootLayout = ((LinearLayout) convertView
                    .findViewById(R.id.LinearLayout1));
            entity.rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));

            // Styling here runs only for new views, which still covers reused rows because type
            // never changes for an adapter instance.
            if (type == 3) {
                TextColorHelper.setTextColor(mContext, R.color.gray_33, entity.nameText);
                entity.nameText.setTextSize(14);
            }

            convertView.setTag(entity);
        } else {
            entity = (SortViewHolder) convertView.getTag();
        }
        // 根据position获取分类的首字母的Char ascii值
        int selection = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(selection)) {
            // Example: with letters A, A, B, row 2 gives section 66, whose first row is 2, so the
            // heading "B" shows and the divider hides; row 1 gives 65, whose first row is 0, so
            // only the divider shows.
            entity.sectionTitle.setVisibility(View.VISIBLE);
            entity.sectionTitle.setText(bbsCarModel.getSortLetters());
            entity.divider.setVisibility(View.GONE);
        } else {
            entity.sectionTitle.setVisibility(View.GONE);
            entity.divider.setVisibility(View.VISIBLE);
        }
        entity.nameText.setText(bbsCarModel.getName());
        String iconUrl = bbsCarModel.getImage_url();
        // Scale type starts as CENTER_CROP at inflation but switches to CENTER_INSIDE once an
        // image is loaded; a missing URL hides the icon so a reused row shows no earlier image.
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.getInstance(mContext).getLoader().loadImage(iconUrl, entity.brandImage);
            entity.brandImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            entity.brandImage.setVisibility(View.VISIBLE);
        } else {
            entity.brandImage.setVisibility(View.GONE);
        }

        return convertView;
    }

    /***
     * ListView 里面条目的ViewHolder
     *
     */
    class SortViewHolder {
        TextView sectionTitle;
        TextView nameText;
        TextView divider;
        ImageView brandImage;
        LinearLayout itemLayout;
        LinearLayout rootLayout;

    }

    /**
     * 根据字符来定位当前listview 应该显示的行 ，传入的必须是大写的A.B,C
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            // The stored letter is upper-cased before comparing, so a row with sort letter "b"
            // matches section 66; -1 means no row has that letter.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

}
