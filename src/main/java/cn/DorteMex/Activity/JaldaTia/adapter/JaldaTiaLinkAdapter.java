/*
 * Binds a list of link models into rows with an icon, a title, a hint and a reminder badge,
 * reusing inflated rows through a view holder kept in each row's tag. The icon is forced to a
 * square of imageSize pixels, 25dp at construction and replaceable through setImageSize. The badge
 * only appears on the row whose title equals the fixed reminder title, and depends on the record
 * passed to setCarExamineRecordBean and a per-car last-access time read from preferences. Row
 * clicks go to the ItemClickListener, then to the analytics click tracker.
 */
package cn.DorteMex.Activity.JaldaTia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.JaldaTia.model.JaldaTiaLinkModel;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CarExamineRecordBean;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.PreferenceUtil2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class JaldaTiaLinkAdapter extends MyBaseAdapter<JaldaTiaLinkModel> {
    private ItemClickListener listener;
    private int imageSize;
    /**
     * Stays null until the setter is called; while null, no row shows the badge.
     */
    private CarExamineRecordBean carExamineRecordBean;

    public JaldaTiaLinkAdapter(Context context, List<JaldaTiaLinkModel> hotModels, ItemClickListener listener) {
        super(context);
        // The caller's list is assigned by reference, so changes the caller makes to it show up on
        // the next bind.
        this.data = hotModels;
        this.listener = listener;
        imageSize = DensityUtil2.dp2px(context, 25f);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinkViewHolder linkViewHolder;
        if (convertView == null) {
            linkViewHolder = new LinkViewHolder();
            // Inflated without a parent and tagged with its holder, so later binds of a recycled
            // row skip the findViewById lookups.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_love_car_link, null);

            linkViewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            linkViewHolder.hint = (TextView) convertView.findViewById(R.id.hint);
            linkViewHolder.title = (TextView) convertView.findViewById(R.id.title);
            linkViewHolder.itemClick = (RelativeLayout) convertView.findViewById(R.id.item_click);
            linkViewHolder.tvRemind = convertView.findViewById(R.id.tv_remind);
            convertView.setTag(linkViewHolder);
        } else {
            linkViewHolder = (LinkViewHolder) convertView.getTag();
        }

        final JaldaTiaLinkModel linkModel = data.get(position);

        // Size is reapplied on every bind so recycled rows pick up a changed imageSize; the cast
        // requires the icon's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linkViewHolder.image.getLayoutParams();
        layoutParams.height = imageSize;
        layoutParams.width = imageSize;
        linkViewHolder.image.setLayoutParams(layoutParams);
        // A row with no title, no image URL and no small title is returned blank, with the
        // previous row's text, image, badge and click listener cleared.
        if (TextUtils.isEmpty(linkModel.getTitle()) && TextUtils.isEmpty(linkModel.getBgImageUrl())
                && TextUtils.isEmpty(linkModel.getSmallTitle())) {
            linkViewHolder.image.setImageDrawable(null);
            linkViewHolder.hint.setText("");
            linkViewHolder.title.setText("");
            linkViewHolder.title.setVisibility(View.GONE);
            linkViewHolder.tvRemind.setText("");
            linkViewHolder.tvRemind.setVisibility(View.GONE);
            linkViewHolder.itemClick.setOnClickListener(null);
            linkViewHolder.itemClick.setClickable(false);
            return convertView;
        }
        // Rows without an image URL get the placeholder drawable; otherwise the image is requested
        // at the same square size as the view.
        if(TextUtils.isEmpty(linkModel.getBgImageUrl())){

            linkViewHolder.image.setImageResource(R.drawable.car_archives_placehorder);
        }else {
            GlideImageLoader.with(mContext).loadImageWithSize(linkModel.getBgImageUrl(),
                    linkViewHolder.image,imageSize,imageSize);

        }
        // With no small title, the title text moves into the hint view and the title view is
        // hidden; with one, the title view shows the title and the hint shows the small title.
        if(TextUtils.isEmpty(linkModel.getSmallTitle())){
            linkViewHolder.hint.setText(linkModel.getTitle());
            linkViewHolder.title.setVisibility(View.GONE);
        }else {
            linkViewHolder.title.setText(linkModel.getTitle());
            linkViewHolder.title.setVisibility(View.VISIBLE);
            linkViewHolder.hint.setText(linkModel.getSmallTitle());
        }
        // The badge shows only when the record is marked checked, has an update time, and either
        // no last-access time is stored for its car id or the stored time is before that update
        // time. Every branch sets both text and visibility, so a recycled row never keeps an old
        // badge.
        if (TextUtils.equals("车况提醒", linkModel.getTitle())) {
            if (carExamineRecordBean != null) {
                if (carExamineRecordBean.isCheckedStatus() && !TextUtils.isEmpty(carExamineRecordBean.getCheckedUpdateTime())) {
                    String lastAccessTime = PreferenceUtil2.getString(mContext, "checkRecordLastAccessTimeBy_" + carExamineRecordBean.getCarId());
                    if (!TextUtils.isEmpty(lastAccessTime)) {
                        if (DateUtil.isBeforeDateTime(lastAccessTime, carExamineRecordBean.getCheckedUpdateTime())) {
                            linkViewHolder.tvRemind.setText("有异常");
                            linkViewHolder.tvRemind.setVisibility(View.VISIBLE);
                        } else {
                            linkViewHolder.tvRemind.setText("");
                            linkViewHolder.tvRemind.setVisibility(View.GONE);
                        }
                    } else {
                        linkViewHolder.tvRemind.setText("有异常");
                        linkViewHolder.tvRemind.setVisibility(View.VISIBLE);
                    }
                } else {
                    linkViewHolder.tvRemind.setText("");
                    linkViewHolder.tvRemind.setVisibility(View.GONE);
                }
            } else {
                linkViewHolder.tvRemind.setText("");
                linkViewHolder.tvRemind.setVisibility(View.GONE);
            }
        } else {
            linkViewHolder.tvRemind.setText("");
            linkViewHolder.tvRemind.setVisibility(View.GONE);
        }
        // A new listener is set on every bind so it captures the model of the current position,
        // not the row the view last showed.
        linkViewHolder.itemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The listener is called without a null check, so the constructor must receive
                // one.
                listener.onItemClick(linkModel);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return convertView;
    }

    private static class LinkViewHolder {
        private ImageView image;
        private TextView hint;
        private TextView title;
        private RelativeLayout itemClick;
        private TextView tvRemind;
    }

    public interface ItemClickListener {
        void onItemClick(JaldaTiaLinkModel linkModel);
    }

    /**
     * Takes effect for rows bound after this call; rows already on screen keep their badge state
     * until they are bound again.
     */
    public void setCarExamineRecordBean(CarExamineRecordBean carExamineRecordBean) {
        this.carExamineRecordBean = carExamineRecordBean;
    }

    /**
     * Only rows bound after this call are resized, because the size is read inside getView.
     */
    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }
}
