/*
 * Supplies the cells of a category grid from a list of CategoryNodes. Each cell shows the node's
 * display name in a fixed colour and its icon, loaded through the shared ImageLoader into a square
 * a sixth of the screen wide. Views are reused through a ViewHolder kept in each view's tag.
 * resetData swaps the backing list and asks the grid to redraw.
 */
package cn.DorteMex.Activity.category.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.category.bean.CategoryNodes;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;

import cn.DorteMex.util.StringUtils;

import java.util.List;

public class GridAdapter extends BaseAdapter {

    /**
     * Backing list read by getCount, getItem and getView, so it must be non-null before the grid
     * first asks for items.
     */
    private List<CategoryNodes> categoryNodes;
    private LayoutInflater mInflater;
    private Context mContext;

    private ImageLoader mGlide;

    public GridAdapter(Context context, List<CategoryNodes> categoryNodes) {
        this.categoryNodes = categoryNodes;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);

        // The loader comes from ImageLoader.getInstance rather than being built per adapter.
        mGlide = ImageLoader.getInstance(mContext);
    }

    @Override
    public int getCount() {
        return categoryNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryNodes.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so an id names a slot, not a node, and can point to a
        // different node after resetData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no cell to reuse, so one is inflated and its holder
        // attached as the tag. Otherwise the holder comes from the tag and findViewById is
        // skipped.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.caritemsecond, null);

            viewHolder = new ViewHolder(
                    (ImageView) convertView.findViewById(R.id.grid_icon),
                    (TextView) convertView.findViewById(R.id.grid_name));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null or empty display name leaves the text as "", so the cell never shows "null".
        String displayName = "";
        if (!TextUtils.isEmpty(categoryNodes.get(position).getDisplayName()))
            displayName += categoryNodes.get(position).getDisplayName();

        viewHolder.name.setText(displayName);


        StringUtils.setTextColor(mContext,R.color.fontColorce,viewHolder.name);

        // The image is requested at 40dp on each side; the icon's on-screen size is set separately
        // below.
        mGlide.load(categoryNodes.get(position).getIcon(), viewHolder.icon, DensityUtil.dp2px(mContext, 40.0F),
                DensityUtil.dp2px(mContext, 40.0F));

        // the icon is a square a sixth of the screen width
        Display display = ((WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // For example, on a display 1080 pixels wide, width / 6 gives a 180 by 180 pixel icon.
        int width = display.getWidth();
        ViewGroup.LayoutParams lp = viewHolder.icon.getLayoutParams();
        lp.width = width / 6;
        lp.height = width / 6;
        viewHolder.icon.setLayoutParams(lp);
        return convertView;
    }

    class ViewHolder {

        protected TextView name;
        protected ImageView icon;

        public ViewHolder(ImageView iv_1, TextView tv_2) {
            this.name = tv_2;
            this.icon = iv_1;
        }
    }

    /**
     * A null list is ignored: the current data stays and no redraw happens.
     */
    public void resetData(List<CategoryNodes> categoryNodes, int index) {

        if (categoryNodes != null) {
            this.categoryNodes = categoryNodes;
            notifyDataSetChanged();
        }
    }
}
