/*
 * Binds a colored tile that has an icon, a title, a description and an optional corner badge, all
 * taken from the CMS fields of BaseCMSCell. The badge is the text of the first non-null corner
 * entry. For the tile titled "爱车档案", the corner is treated as "text_time" and shown only when a
 * condition holds. That condition compares the time part with the last access time stored in
 * SharedPreferences for the current car's PKID.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.cell;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.CornerImageTextView;
import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.CornersBean;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.SpUtil;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import com.dortemex.android.models.ModelsManager;

/**
 * description: 带标题小角标色块
 *
 */
public class CornerImageTextCell extends BaseCMSCell<CornerImageTextView> {

    @Override
    public void bindView(@NonNull CornerImageTextView view) {
        super.bindView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            // The tile height is fixed at 80dp, converted to pixels. It is only set when the view
            // already has layout params, since none exist before it is attached.
            layoutParams.height = DisplayUtil.dpToPxStatic(80f);
        }
        setOnClickListener(view, 1);
        view.setImage(getCellIconImage(), R.drawable.lable_zhanwei);
        view.setTitle(mainTitle, mainTitleColor);
        view.setDescription(subTitle, subTitleColor);
        String corner = "";
        // Only the first non-null CornersBean is used. A null or empty list leaves the corner
        // blank.
        if (cellCorners != null && !cellCorners.isEmpty()) {
            for (CornersBean cornersBean : cellCorners) {
                if (cornersBean != null) {
                    corner = cornersBean.getCornerText();
                    break;
                }
            }
        }
        //爱车档案的角标形如 文本_时间
        if (TextUtils.equals(mainTitle, "爱车档案") && !TextUtils.isEmpty(corner)) {
            // For "New_T", split gives ["New", "T"]. Any other number of parts, for example from
            // extra underscores, leaves the corner blank.
            String[] split = corner.split("_");
            corner = "";
            if (split.length == 2) {
                String time = split[1];
                PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
                // With no current car or an empty PKID, the corner stays blank.
                if (currentCar != null && !TextUtils.isEmpty(currentCar.getPKID())) {
                    String pkid = currentCar.getPKID();
                    String lastAccessTime = SpUtil.getString(view.getContext(), "checkRecordLastAccessTimeBy_" + pkid);
                    // "New" is shown when no access time is stored for this PKID, or when the
                    // stored time falls on the same day as T. Otherwise the corner is blank.
                    if (TextUtils.isEmpty(lastAccessTime)) {
                        corner = split[0];
                    } else if (DateUtil.isSameDay(lastAccessTime, time)) {
                        corner = split[0];
                    }
                }
            }
        }
        view.setCorner(corner);
    }

}
