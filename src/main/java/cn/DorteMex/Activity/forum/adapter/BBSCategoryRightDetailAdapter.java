/*
 * Feeds a RecyclerView of forum categories that mixes title rows and category rows from one list.
 * getItemViewType uses isTitle() to pick type 0 or 1 for each item, and onCreateViewHolder
 * inflates the matching layout. RightVH looks up only the views that its type's layout holds, and
 * bindData works out the type again from the position so it touches only those fields. A click
 * either opens BBSSortPlateActivity with id 3385 or opens the chosen board, and both paths finish
 * the host, so context must be an Activity. toCreateTopic goes into the intent and decides whether
 * the editor opens after a board is picked.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.BBSSortPlateActivity;
import cn.DorteMex.Activity.forum.model.BBSCategoryBean;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class BBSCategoryRightDetailAdapter extends RecyclerView.Adapter {

    /**
     * May be null, and getItemCount then gives 0. getItemViewType and binding index into it
     * directly, so they need it non-null whenever the count is above 0.
     */
    private List<BBSCategoryBean> categories;

    private Context context;

    private LayoutInflater inflater;

    /**
     * Passed to BBSSortPlateActivity as the "toCreateTopic" extra. It also decides whether
     * choosing a board opens the editor too.
     */
    private boolean toCreateTopic;

    public BBSCategoryRightDetailAdapter(Context context, List<BBSCategoryBean> categories, boolean toCreateTopic) {
        this.context = context;
        this.categories = categories;
        this.toCreateTopic = toCreateTopic;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a title and 1 is anything else. onCreateViewHolder and bindData rely on
        // exactly these two values.
        if (categories.get(position).isTitle()) {
            return 0;
        }

        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RightVH) holder).bindData(categories.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new RightVH(inflater.inflate(R.layout.item_bbs_category_title, parent, false), viewType);
        }

        return new RightVH(inflater.inflate(R.layout.item_bbs_category_detail, parent, false), viewType);
    }


    public class RightVH extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView categoryView;
        TextView viewCountView;
        ImageView categoryImage;
        TextView changeCarView;

        /**
         * The second argument carries the view type, not an adapter position. Type 0 fetches
         * tv_change_car, and type 1 fetches the category text, count and image. Fields for the
         * other type stay null. Both layouts must contain tv_title because it is looked up for
         * every row.
         */
        public RightVH(View itemView, int position) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            titleView.getPaint().setFakeBoldText(true);
            switch (position) {
                case 0: // 标题
                    changeCarView = (TextView) itemView.findViewById(R.id.tv_change_car);
                    break;
                case 1:
                    categoryView = (TextView) itemView.findViewById(R.id.tv_category);
                    categoryView.getPaint().setFakeBoldText(true);
                    viewCountView = (TextView) itemView.findViewById(R.id.tv_view_count);
                    categoryImage = (ImageView) itemView.findViewById(R.id.iv_category);

                    break;
            }
        }

        public void bindData(final BBSCategoryBean category, final int position) {
            // The type is derived again from the position, so the switch matches the layout this
            // holder was created with.
            final int switchType = BBSCategoryRightDetailAdapter.this.getItemViewType(position);
            switch (switchType) {

                case 0: // 标题
                    titleView.setText(category.getName());
                    if (position == 0) {
                        // Only the first title row can show the change-car link. It is hidden when
                        // there are no children (null or empty list) or the first child has id 0.
                        if (category.getChildren() == null||category.getChildren().isEmpty()||category.getChildren().get(0).getId() == 0) {
                            changeCarView.setVisibility(View.GONE);
                        }else {
                            changeCarView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        changeCarView.setVisibility(View.GONE);
                    }
                    break;
                case 1:

                    // With a null, empty or "0" view count, the count is hidden with INVISIBLE so
                    // it keeps its space. At position 1 the name then shows in titleView, and
                    // elsewhere in categoryView. For example, a "0" count at position 1 shows
                    // titleView. Any other count is shown through getFomatViewCount, with the name
                    // in categoryView.
                    if (TextUtils.isEmpty(category.getView_count()) || "0".equals(category.getView_count())) {
                        viewCountView.setVisibility(View.INVISIBLE);
                        if (position==1) {
                            titleView.setVisibility(View.VISIBLE);
                            categoryView.setVisibility(View.INVISIBLE);
                        }else {
                            titleView.setVisibility(View.INVISIBLE);
                            categoryView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewCountView.setVisibility(View.VISIBLE);
                        titleView.setVisibility(View.INVISIBLE);
                        categoryView.setVisibility(View.VISIBLE);
                        viewCountView.setText(category.getFomatViewCount());
                    }
                    // Both text views receive the name, so whichever one is visible shows it.
                    categoryView.setText(category.getName());
                    titleView.setText(category.getName());

                    // 如果图片 为null 设置默认值

                    if (TextUtils.isEmpty(category.getWeb_image_url())) {
                        categoryImage.setImageResource(R.drawable.icon_add_car_borad);
                    } else {
                        ImageLoaderUtil.a(context).loadImageWithError(R.drawable.icon_add_car_borad, R.drawable.icon_add_car_borad, "" + category.getWeb_image_url(), categoryImage);
                    }

                    break;
            }


            // The listener is rebuilt on every bind and captures category, position and
            // switchType, so a recycled holder acts for its current item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {

                    switch (switchType) {
                        case 0: // 标题
                            // Title rows other than the first do nothing on click except the
                            // tracking call.
                            if (position == 0) {
                                context.startActivity(new Intent(context, BBSSortPlateActivity.class).putExtra("id", 3385).putExtra("toCreateTopic", toCreateTopic).putExtra("name", "车型"));
                                ((Activity) context).finish();
                            }

                            break;
                        case 1:

                            // A category with id 0 leads to the same screen as the first title.
                            // Any other id opens its board through BBSTools.openBoard.
                            if (category.getId() == 0) {
                                context.startActivity(new Intent(context, BBSSortPlateActivity.class).putExtra("id", 3385).putExtra("toCreateTopic", toCreateTopic).putExtra("name", "车型"));
                                ((Activity) context).finish();
                            } else {
                                BBSTools.openBoard(category.getId(), category.getName());
                                if (toCreateTopic) {
                                    // Only in create-topic mode is the editor (type 4) also opened
                                    // for the picked category; the Activity is finished in either
                                    // case.
                                    BBSTools.startEditor(context, new BBSEventBusInfo(category.getId(), category.getName()), 4, 1);
                                }

                                ((Activity) context).finish();
                            }


                            break;
                    }


                    // Runs after the switch for every row type, including clicks that start no
                    // screen.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

}
