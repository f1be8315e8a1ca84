/*
 * Lists saved Source items as rows showing a title, time and, depending on the first category tag,
 * a source name with an image or a brief text; tapping a row opens its content, and tapping the
 * source opens that tag's label page. Items arrive through setData, which replaces or appends, and
 * getView reads them by position, reusing inflated rows through a holder kept in the view's tag.
 * The intotype string picks one of two divider styles. The context is cast to Activity for screen
 * width, starting pages and transitions, so the adapter needs an Activity.
 */
package cn.DorteMex.Activity.Found.PersonalPage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.LabelDetailActivity;
import cn.DorteMex.Activity.Found.domain.Source;
import cn.DorteMex.Activity.Found.util.FoundJumpUtil;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.ImageLoaderUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * @Desc 我的收藏
 */
public class FavoriteListAdapter extends MyBaseAdapter {

    private Context mContext;
    private List<Source> favoriteArticleBeanList;
    private ImageLoaderUtil imageLoaderUtil;
    /**
     * When this equals "List", twoFourView is hidden and a divider line is drawn under each row
     * but the last; any other value, null included, hides the divider and shows twoFourView.
     */
    private String intotype;

    public FavoriteListAdapter(Context mContext, String intotype) {
        this.mContext = mContext;
        imageLoaderUtil = ImageLoaderUtil.getInstance(this.mContext);
        // Starts empty, so getCount returns 0 until setData supplies items.
        favoriteArticleBeanList = new ArrayList<>();
        this.intotype = intotype;
    }

    public Activity getActivity() {
        // Throws ClassCastException if the adapter was built with a non-Activity context; getView
        // and both click listeners go through this cast.
        return (Activity) mContext;
    }

    @Override
    public int getCount() {
        return favoriteArticleBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return favoriteArticleBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items are added or removed before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        // Inflation, view lookup and image sizing happen only for new rows; recycled rows take the
        // holder from their tag and keep the sizes already set.
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_favorite_item, parent, false);
            holder.titleText = (TextView) convertView.findViewById(R.id.text_of_favorite);
            holder.detailText = (TextView) convertView.findViewById(R.id.favorite_detail);
            holder.carNameText = (TextView) convertView.findViewById(R.id.fav_carname);
            holder.timeText = (TextView) convertView.findViewById(R.id.fav_time);
            holder.image = (ImageView) convertView.findViewById(R.id.show_fav_img);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.image
                    .getLayoutParams();
            // Integer math gives 4/9 of the screen width, and the height is half that: on a 1080
            // px wide screen the image is 480 by 240.
            params.width = DisplayUtil.getScreenWidth(getActivity()) * 4
                    / 9;
            params.height = params.width / 2;
            holder.image.setLayoutParams(params);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.fav_item_layout);
            holder.fromLayout = (LinearLayout) convertView.findViewById(R.id.from_layout);
            holder.lineView = convertView.findViewById(R.id.fav_line);
            holder.twoFourView = convertView.findViewById(R.id.two_four);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        if ("List".equals(intotype)) {
            holder.twoFourView.setVisibility(View.GONE);
            // The last row hides its divider so the list does not end in a line.
            if (position == favoriteArticleBeanList.size() - 1) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.lineView.setVisibility(View.GONE);
            holder.twoFourView.setVisibility(View.VISIBLE);
        }
        // Captured as final so each listener below acts on this row's item; listeners are set
        // again on every bind, so a recycled row never keeps an earlier item's target.
        final Source source = favoriteArticleBeanList.get(position);
        holder.titleText.setText(source.getBigTitle());
        // Only the first category tag is used: its value is shown as the source name and its key
        // opens the label page.
        if (source.getCategoryTags() != null && source.getCategoryTags().size() > 0) {
            holder.fromLayout.setVisibility(View.VISIBLE);
            holder.carNameText.setText(source.getCategoryTags().get(0).getValue());
            // A first tag value that is blank after trimming hides the image and shows the brief
            // instead, unless the brief is null or empty, in which case no detail text appears.
            if (source.getCategoryTags().get(0).getValue().trim().equals("")) {
                holder.image.setVisibility(View.GONE);
                if (source.getBrief()!=null&&!source.getBrief().equals("")){
                    holder.detailText.setVisibility(View.VISIBLE);
                    holder.detailText.setText(source.getBrief());
                }else {
                    holder.detailText.setVisibility(View.GONE);
                }
            } else {
                holder.image.setVisibility(View.VISIBLE);
                holder.detailText.setVisibility(View.GONE);
                String show_img = source.getImage();
                // URLs containing ".gif" load with no placeholder; every other URL shows the
                // zhanwei drawable until the image arrives.
                if (show_img.contains(".gif")) {
                    imageLoaderUtil.displayImage(show_img, holder.image);
                } else {
                    imageLoaderUtil.displayImageWithPlaceholder(R.drawable.zhanwei,
                            show_img, holder.image);
                }
            }
        } else {
            // With no tags the row shows only title and time.
            holder.fromLayout.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
            holder.detailText.setVisibility(View.GONE);
        }

        holder.timeText.setText(source.getPublishNewTime());
        // 注册监听器
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the item through FoundJumpUtil using its show mode, id, content URL, small
                // image, brief and small title, then plays the slide-left transition.
                FoundJumpUtil.startShareWebView(mContext, source.getArticleShowMode(), source.getPKID(),
                        source.getContentUrl(), source.getSmallImage(),
                        source.getContentUrl(), source.getBrief(),
                        source.getSmallTitle());
                getActivity().overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Set on every row, but a view that is GONE gets no taps, so this only runs when tags
        // exist and get(0) has an item.
        holder.fromLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The label page receives the first tag's key under the extra "lableId".
                getActivity()
                        .startActivity(
                                new Intent(mContext,
                                        LabelDetailActivity.class).putExtra(
                                        "lableId", source.getCategoryTags().get(0)
                                                .getKey()));
                getActivity().overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    @Override
    public <T extends ListItem> void setData(boolean refresh, List<T> data) {
        // Guards against a null list before the refresh or append below.
        if (favoriteArticleBeanList == null) favoriteArticleBeanList = new ArrayList<Source>();
        // On refresh the caller's list itself becomes the backing list, not a copy; otherwise
        // items are appended. Both casts are unchecked, so non-Source items only fail later when a
        // row reads them. Unlike clear, this method does not call notifyDataSetChanged.
        if (refresh) this.favoriteArticleBeanList = (List<Source>) data;
        else this.favoriteArticleBeanList.addAll((Collection<? extends Source>) data);
    }

    @Override
    public void clear() {
        // A null list means nothing to clear and no refresh is needed.
        if (favoriteArticleBeanList == null) return;
        favoriteArticleBeanList.clear();
        notifyDataSetChanged();
    }

    /**
     * Filled once per inflated row and stored as the row's tag.
     */
    class MyViewHolder {
        TextView titleText;// 标题
        TextView detailText;// 文章详情
        TextView carNameText;// 来源车型名称
        TextView timeText;
        ImageView image;// 显示图片
        RelativeLayout itemLayout;
        LinearLayout fromLayout;
        View lineView;
        View twoFourView;
    }


    /**
     * Callback with one no-argument reset method.
     */
    public interface ResetInterface {
        void reset();
    }


    /**
     * 给外部设置启动加载的接口
     */
    public interface StartInterface {
        void start();
    }

}
