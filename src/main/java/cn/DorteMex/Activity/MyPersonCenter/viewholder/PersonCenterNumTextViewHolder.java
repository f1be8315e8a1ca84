/*
 * Shows one module item as a card with a number, a title and a description, each colored from the
 * item or from a fallback color, plus a dot when the number is unread. Unread means the number is
 * positive, corner marks are enabled, and it differs from the count stored under
 * "PersonCenter_DataType:" plus the item's data type. A click opens the link and tracks it. When
 * the dot was showing, the click also hides it and stores the count, so the same number stays read
 * on later binds.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.ModuleItem;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.router.Router2;
import cn.dortemex.kf.R;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PersonCenterNumTextViewHolder extends BaseModuleViewHolder {
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(cn.DorteMex.android.R.id.view_dot)
    View viewDot;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_description)
    TextView tvDescription;

    public PersonCenterNumTextViewHolder(Context context, int type) {
        super(context, type);
        view = View.inflate(context, cn.DorteMex.android.R.layout.item_person_center_num_text, null);
        ButterKnife.bind(this, view);
        int width = ScreenUtil.screenWidth;
        // Same sizing as the image module: a quarter of the screen width minus 16dp for type 0,
        // and half the screen otherwise.
        int rlWidth = (int) (type == 0 ? (width - DensityUtil.dp2px(16.0F)) * 0.25f : width * 0.5f);
        int height = type == 0 ? 80 : 90;
        styleHelper.setViewSizeAndMinHeight(rlContainer, rlWidth, height);
    }

    @Override
    public void bindData(ModuleItem item, int position, boolean hasRefreshed) {
        String bgColor = item.getBgColor();
        int num = item.getNum();
        String numColor = item.getNumColor();
        String title = item.getTitle();
        String titleColor = item.getTitleColor();
        String description = item.getDescription();
        String descriptionColor = item.getDescriptionColor();
        String link = item.getLink();

        // Each styling call passes the color to use when the item does not supply one as its last
        // argument; here that is a transparent background.
        styleHelper.setBackgroundColorSafe(rlContainer, bgColor, "#00ffffff");
        // Negative counts are shown and compared as 0, and 0 never shows the dot.
        if (num < 0) {
            num = 0;
        }
        StringUtils.setTextIntString(num,"",tvNum);
        styleHelper.setTextColorSafe(tvNum, numColor, "#df3348");

        int recDataType = PreferenceUtil.getInt(context, "PersonCenter_DataType:" + item.getDataType(), -1, PreferenceUtil.SP_KEY.TH_TABLE);
        // count holds the clamped value for the click listener, since num is reassigned and so
        // cannot be captured by the inner class.
        int count = num;
        // Example: with nothing stored (-1) and num 3, the dot shows. After a click stores 3, a
        // bind with 3 hides the dot and a bind with 4 shows it again.
        if (num > 0 && num != recDataType && item.isEnableCornerMark()) {
            viewDot.setVisibility(View.VISIBLE);
        } else {
            viewDot.setVisibility(View.GONE);
        }

        tvTitle.setText(title);
        styleHelper.setTextColorSafe(tvTitle, titleColor, "#333333");

        tvDescription.setText(description);
        styleHelper.setTextColorSafe(tvDescription, descriptionColor, "#999999");

        rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!MyCenterUtil.isEmptyString(link)) {
                    Router2.open((Activity)context, Router2.build(null, link), null);
                }

                trackModuleClick(item, position, hasRefreshed);

                // The count is saved only when the dot was visible, so clicks on an already-read
                // card leave the stored value alone.
                if (viewDot.getVisibility() == View.VISIBLE) {
                    viewDot.setVisibility(View.GONE);

                    PreferenceUtil.putInt(context, "PersonCenter_DataType:" + item.getDataType(), count, PreferenceUtil.SP_KEY.TH_TABLE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
