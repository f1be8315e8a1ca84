/*
 * Builds a multi-type form list for payment details in which each ViolationPayCostEntity's type
 * string, parsed to an int, selects one of five view-holder kinds. Image and portrait rows store
 * the tapped row in clickPosition and ask the listener for tab 0 or 1. The host later calls
 * updateClickedValue with a url string, which is written into that row's value. The code row
 * starts a countdown and calls onConfirm, and releaseCodeHolder cancels the countdown of the most
 * recently created code holder.
 */
package cn.DorteMex.Activity.WeiZhang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.WeiZhang.entity.ViolationPayCostEntity;
import cn.DorteMex.Activity.WeiZhang.callback.PayCostListener;
import cn.DorteMex.Activity.WeiZhang.viewholder.ViolationPayCostCodeViewHolder;
import cn.DorteMex.Activity.WeiZhang.viewholder.ViolationPayCostEditViewHolder;
import cn.DorteMex.Activity.WeiZhang.viewholder.ViolationPayCostImgViewHolder;
import cn.DorteMex.Activity.WeiZhang.viewholder.ViolationPayCostTextViewHolder;
import cn.DorteMex.Activity.WeiZhang.viewholder.ViolationPayCostPortraitViewHolder;
import cn.DorteMex.android.R;
import app.util.ClickThrottle;
import cn.DorteMex.util.StringUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

// 填写缴费信息
public class ViolationPayCostAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Last code holder made in onCreateViewHolder, kept so releaseCodeHolder can cancel its timer;
     * a newer code holder replaces it.
     */
    private ViolationPayCostCodeViewHolder codeHolder;
    private PayCostListener payCostListener;
    private List<ViolationPayCostEntity> payCostEntities;
    /**
     * Index of the last image or portrait row tapped; it starts at 0, so updateClickedValue writes
     * into row 0 if no tap has happened.
     */
    private int clickPosition;

    public ViolationPayCostAdapter(Context context, List<ViolationPayCostEntity> payCostEntities) {
        this.context = context;
        this.payCostEntities = payCostEntities;
    }

    @Override
    public int getItemCount() {
        return payCostEntities != null ? payCostEntities.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The parsed type is matched in onCreateViewHolder, where 1 to 4 pick a specific holder
        // and any other value, including -1 for a null list, falls back to the text holder.
        return payCostEntities != null ? StringUtils.parseInt(payCostEntities.get(position).getType()): -1;
    }
    //多布局显示
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class created for the row's type; listeners are set again on
        // every bind, so each one captures this bind's position.
        ViolationPayCostEntity costEntity = payCostEntities.get(position);
        if (holder instanceof ViolationPayCostTextViewHolder) {
            ((ViolationPayCostTextViewHolder) holder).bindData(costEntity);
        } else if (holder instanceof ViolationPayCostEditViewHolder) {
            ((ViolationPayCostEditViewHolder) holder).bindData(costEntity);
        } else if (holder instanceof ViolationPayCostImgViewHolder) {
            ViolationPayCostImgViewHolder imageViewHolder = (ViolationPayCostImgViewHolder) holder;
            imageViewHolder.bindData(costEntity);
            // Hint, image and arrow views all do the same: remember the row and request tab 0.
            imageViewHolder.hintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (payCostListener != null) {
                        clickPosition = position;
                        payCostListener.onTabSelected(0);
                    }
                }
            });
            imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (payCostListener != null) {
                        clickPosition = position;
                        payCostListener.onTabSelected(0);
                    }
                }
            });
            imageViewHolder.arrowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (payCostListener != null) {
                        clickPosition = position;
                        payCostListener.onTabSelected(0);
                    }
                }
            });
        } else if (holder instanceof ViolationPayCostCodeViewHolder) {
            ViolationPayCostCodeViewHolder codeViewHolder = (ViolationPayCostCodeViewHolder) holder;
            codeViewHolder.bindData(costEntity);
            codeViewHolder.codeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (payCostListener != null) {
                        // The throttle is checked before the timer starts, so a rapid second tap
                        // neither restarts the countdown nor calls onConfirm again; without a
                        // listener no countdown starts.
                        if (ClickThrottle.isFastClick()) {
                            return;
                        }
                        codeViewHolder.startTimer();
                        payCostListener.onConfirm();
                    }
                }
            });
        } else if (holder instanceof ViolationPayCostPortraitViewHolder) {
            ViolationPayCostPortraitViewHolder portraitViewHolder = (ViolationPayCostPortraitViewHolder) holder;
            portraitViewHolder.bindData(costEntity);
            portraitViewHolder.hintText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (payCostListener != null) {
                        clickPosition = position;
                        // Portrait rows request tab 1 instead of 0 but otherwise behave like image
                        // rows.
                        payCostListener.onTabSelected(1);
                    }
                }
            });
            portraitViewHolder.contentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (payCostListener != null) {
                        clickPosition = position;
                        payCostListener.onTabSelected(1);
                    }
                }
            });
            portraitViewHolder.arrowImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (payCostListener != null) {
                        clickPosition = position;
                        payCostListener.onTabSelected(1);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type numbers here must match what getItemViewType returns: 1 edit, 2 image, 3 code, 4
        // portrait, anything else text.
        if (viewType == 1) { // edit
            return new ViolationPayCostEditViewHolder(context, LayoutInflater.from(context).inflate(R.layout.view_holder_violation_pay_cost_edit, parent, false));
        } else if (viewType == 2) { // image
            return new ViolationPayCostImgViewHolder(context, LayoutInflater.from(context).inflate(R.layout.view_holder_violation_pay_cost_img, parent, false));
        } else if (viewType == 3) { // code
            // The code holder is also kept in codeHolder, replacing any earlier one.
            codeHolder = new ViolationPayCostCodeViewHolder(context, LayoutInflater.from(context).inflate(R.layout.view_holder_violation_pay_cost_code, parent, false));
            return codeHolder;
        } else if (viewType == 4) {
            return new ViolationPayCostPortraitViewHolder(context, LayoutInflater.from(context).inflate(R.layout.view_holder_violation_pay_cost_portrait, parent, false));
        } else { // text
            return new ViolationPayCostTextViewHolder(context, LayoutInflater.from(context).inflate(R.layout.view_holder_violation_pay_cost_text, parent, false));
        }
    }

    public void releaseCodeHolder() {
        // Does nothing when no code row has been created yet.
        if (null != codeHolder) {
            codeHolder.cancelTimer();
        }
    }

    // 更新对应position的value值
    public void updateClickedValue(String url) {
        // A null or empty url is ignored, so the row keeps its old value.
        if (TextUtils.isEmpty(url)) return;
        // Skips the write when clickPosition is no longer inside the list; otherwise the whole
        // list is redrawn so the row shows its new value.
        if (payCostEntities != null && clickPosition < payCostEntities.size()) {
            payCostEntities.get(clickPosition).setValue(url);
            notifyDataSetChanged();
        }
    }

    // 监听器
    public void setPayCostListener(PayCostListener payCostListener) {
        // While no listener is set, taps on image, portrait and code rows do nothing, including
        // the countdown.
        this.payCostListener = payCostListener;
    }
}
