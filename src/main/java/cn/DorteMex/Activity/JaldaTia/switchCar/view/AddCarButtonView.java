/*
 * Binds a cell whose payload is a List of up to two bottom buttons into a left slot and a right
 * slot of an inflated layout. postBindView hides the whole view when the cell is null, its payload
 * is not a List, or the list is empty. Otherwise element 0 fills the left slot and element 1, if
 * present, fills the right one. Each filled slot gets a background image, an optional icon, a
 * title and an optional subtitle, and its root is passed to the cell's setOnClickListener with the
 * slot index. The constructor does every view lookup that postBindView later writes to.
 */
package cn.DorteMex.Activity.JaldaTia.switchCar.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.JaldaTia.bean.VehicleListLuBanBean;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AddCarButtonView extends RelativeLayout implements
        CellLifecycleListener {
    /**
     * Left slot views, filled from list element 0.
     */
    private LinearLayout itemRootView;
    private ImageView ivIcon;
    private THDesignTextView tvTitle;
    private THDesignTextView tvSubtitle;
    /**
     * Right slot views, filled from list element 1.
     */
    private LinearLayout itemRootViewRight;
    private ImageView ivIconRight;
    private THDesignTextView tvTitleRight;
    private THDesignTextView tvSubtitleRight;

    public AddCarButtonView(@NonNull @NotNull Context context) {
        super(context);
        View inflate = View.inflate(getContext(), R.layout.view_add_car_button, this);
        itemRootView = inflate.findViewById(R.id.item_root_view);
        ivIcon = inflate.findViewById(R.id.iv_icon_tips);
        tvTitle = inflate.findViewById(R.id.tv_title);
        tvSubtitle = inflate.findViewById(R.id.tv_subtitle);

        itemRootViewRight = inflate.findViewById(R.id.item_root_view_right);
        ivIconRight = inflate.findViewById(R.id.iv_icon_tips_right);
        tvTitleRight = inflate.findViewById(R.id.tv_title_right);
        tvSubtitleRight = inflate.findViewById(R.id.tv_subtitle_right);
    }

    /**
     * Nothing to do here: view lookups happen in the constructor and all content is written in
     * postBindView.
     */
    @Override
    public void cellInitialized(BaseCell cell) {
    }

    @Override
    public void postBindView(BaseCell cell) {
        // Both subtitles start hidden on every bind and are shown again only for a non-empty
        // subtitle, so one shown by an earlier bind does not linger when the new data has none.
        tvSubtitle.setVisibility(GONE);
        tvSubtitleRight.setVisibility(GONE);
        // A null payload also fails instanceof, so it falls to the else branch and hides the view.
        if (cell!=null&&cell.getT() instanceof List){
            List t = (List) cell.getT();
            if (t==null||t.isEmpty()){
                this.setVisibility(GONE);
                return;
            }
            this.setVisibility(VISIBLE);
            // An element of any other type leaves the left slot as it was.
            if (t.get(0)!=null&&t.get(0) instanceof VehicleListLuBanBean.BottomButtonInfo){
                VehicleListLuBanBean.BottomButtonInfo bottomButtonInfo = (VehicleListLuBanBean.BottomButtonInfo) t.get(0);
                ImageLoader.with(getContext()).loadBackground(bottomButtonInfo.getBackgroundImgUrl(), itemRootView);
                // Index 0 marks the left slot; the right slot registers with 1.
                cell.setOnClickListener(itemRootView,0);
                // TextUtils.isEmpty is true for null as well as "", so either case hides the icon
                // instead of loading it.
                if (!TextUtils.isEmpty(bottomButtonInfo.getButtonIcon())){
                    ivIcon.setVisibility(VISIBLE);
                    ImageLoader.with(getContext()).loadImage(bottomButtonInfo.getButtonIcon(), ivIcon);
                }else{
                    ivIcon.setVisibility(GONE);
                }
                tvTitle.setText(StringUtils.nullToEmpty(bottomButtonInfo.getButtonTitle()));
                if (!StringUtils.isNullOrEmpty(bottomButtonInfo.getButtonSubTitle())){
                    tvSubtitle.setText(bottomButtonInfo.getButtonSubTitle());
                    tvSubtitle.setVisibility(VISIBLE);
                }
            }
            // The size check keeps get(1) in range, so a one-element list fills only the left
            // slot; elements past index 1 are ignored.
            if (t.size()>=2&&t.get(1)!=null&&t.get(1) instanceof VehicleListLuBanBean.BottomButtonInfo){
                VehicleListLuBanBean.BottomButtonInfo bottomButtonInfo = (VehicleListLuBanBean.BottomButtonInfo) t.get(1);
                ImageLoader.with(getContext()).loadBackground(bottomButtonInfo.getBackgroundImgUrl(), itemRootViewRight);
                cell.setOnClickListener(itemRootViewRight,1);
                if (!TextUtils.isEmpty(bottomButtonInfo.getButtonIcon())){
                    ivIconRight.setVisibility(VISIBLE);
                    ImageLoader.with(getContext()).loadImage(bottomButtonInfo.getButtonIcon(), ivIconRight);
                }else{
                    ivIconRight.setVisibility(GONE);
                }
                tvTitleRight.setText(StringUtils.nullToEmpty(bottomButtonInfo.getButtonTitle()));
                if (!StringUtils.isNullOrEmpty(bottomButtonInfo.getButtonSubTitle())){
                    tvSubtitleRight.setText(bottomButtonInfo.getButtonSubTitle());
                    tvSubtitleRight.setVisibility(VISIBLE);
                }
            }
        }else{
            this.setVisibility(GONE);
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }
}
