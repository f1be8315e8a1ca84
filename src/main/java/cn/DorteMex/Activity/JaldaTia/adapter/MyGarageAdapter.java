/*
 * Shows the user's saved cars as rows of a list: getView fills a recycled row with plate, model,
 * detail text, certification and sticker labels, and wires click handlers that call the presenter,
 * open dialogs, start other screens and send tracking events. The set-default and delete flows
 * share state: a click records the tapped row view and position in selectedView and
 * selectPosition. setDefaultItem or deleteItem later animate that same row and then change data.
 * While either animation runs, isAnimationIng blocks most row actions and swallows
 * notifyDataSetChanged, so the list is only refreshed from each animation's end handler. After
 * that refresh the presenter reloads the car list. Static access methods expose the private state
 * and dialogs to other classes.
 */
package cn.DorteMex.Activity.JaldaTia.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.CarArchivesTracker;
import cn.DorteMex.Activity.JaldaTia.dialog.CheckDelUserCarDialog;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.PhoneValidator;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.weidget.THDesignAlertDialog;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import com.dortemex.android.models.ModelsManager;

import callback.ResultCallback2;
import car.history.MyGaragePresenter;
import app.router3.Router2;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:我的车库
 */
public class MyGarageAdapter extends MyBaseAdapter<PriviRaDetailModel> {
    /**
     * Side length in pixels for the car logo, derived once from 30dp so every row requests the
     * same decoded size.
     */
    private int imageSize;// 图片尺寸
    private MyGaragePresenter myGaragePresent;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * Row view last chosen by set-default or delete; setDefaultItem and deleteItem animate this
     * exact view, so it must be set before either is called.
     */
    private View selectedView;
    /**
     * Data index matching selectedView, captured at click time; the animation end handlers check
     * it against data.size() before touching data.
     */
    private int selectPosition;
    /**
     * True from an animation's start until its end; read by click handlers and
     * notifyDataSetChanged to hold off changes mid-animation.
     */
    private boolean isAnimationIng;

    public MyGarageAdapter(Context context, MyGaragePresenter myGaragePresent) {
        super(context);
        // Starts with an empty list so getView and the base adapter's counts work before any cars
        // arrive.
        this.data = new ArrayList<>();
        this.myGaragePresent = myGaragePresent;
        imageSize = DisplayUtil.dpToPx(context, 30.0F);// 30dp 转为像素
    }

    /**
     * Builds a confirmation dialog for deleting a car from a list of reasons; returns without a
     * dialog when model is null, while a null list just gives empty text.
     */
    private void checkDelUserCarDialog(PriviRaDetailModel model, List<String> list) {
        if (model == null) {
            return;
        }
        // Two renderings of the same reasons: showStr is bulleted and newline-separated for
        // display, reportStr is comma-separated for tracking. For ["A", "", "B"] the blank entry
        // is skipped, giving "·A\n·B" and "A,B".
        SpannableStringBuilder showStr = new SpannableStringBuilder();
        SpannableStringBuilder reportStr = new SpannableStringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtil.isBlankText(list.get(i))) {
                    // The separator goes before every reason except the first one shown, so blank
                    // entries leave no trailing newline or comma.
                    if (showStr.length() > 0) {
                        showStr.append("\n");
                        reportStr.append(",");
                    }
                    showStr.append("·").append(list.get(i));
                    reportStr.append(list.get(i));
                }
            }
        }
        String dialogContent = showStr.toString();
        // The dialog shows the user's phone masked, but the handlers below pass the unmasked phone
        // to the presenter.
        CheckDelUserCarDialog.Builder builder = new CheckDelUserCarDialog.Builder(mContext);
        builder.setContent(dialogContent)
                .setPhone(PhoneValidator.maskPhoneNumber(UserUtil.getInstance().getPhone(mContext)))
                .setOnConfirmListener(s -> {
                    myGaragePresent.updateCar(model, UserUtil.getInstance().getPhone(mContext), s);
                    TrackUtil.reportClickReason("confirm", model.getPKID(),
                            "a1.b114.c1752.d566.clickElement", reportStr.toString());
                })
                .setOnSendSmsListener(() -> {
                    myGaragePresent.checkAddCar(UserUtil.getInstance().getPhone(mContext), new ResultCallback2<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                        }

                        @Override
                        public void onFailure(String s) {
                        }
                    });
                    TrackUtil.reportClickReason("sms", model.getPKID(),
                            "a1.b114.c1752.d566.clickElement", reportStr.toString());
                })
                .setOnCancelListener(() -> {
                    TrackUtil.reportClickReason("cancel", model.getPKID(),
                            "a1.b114.c1752.d566.clickElement", reportStr.toString());
                })
                .build().show();
        // Logged after show() so the show event records the same reason text the dialog received.
        TrackUtil.reportShowReason("my_garage_delete_car",
                model.getPKID(), "a1.b114.c1752.d566.showElement", reportStr.toString());
    }

    /**
     * 删除车辆弹窗
     *
     * @param car   车
     * @param extra 上传的信息
     */
    private void deleteCarShowDialog(PriviRaDetailModel car, String extra) {
        // The show event is sent before the dialog is built; this flow carries no reason text, so
        // the extra field is null.
        TrackUtil.reportShowReason("my_garage_delete_car", car.getPKID(),
                "a1.b114.c1752.d561.showElement", null);
        // Casts the adapter context to Activity, so the adapter must be created with an Activity
        // context or this line throws.
        THDesignAlertDialog.Builder builder = new THDesignAlertDialog.Builder((Activity) mContext);
        builder.title = "删除爱车";
        builder.content = "删除车辆后，车型数据及相关权益不再保留，您确认要删除吗？";
        THDesignAlertDialog build = builder
                .setNegativeButton("再想想", new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        //取消
                        TrackUtil.reportClickReason("cancel", car.getPKID(),
                                "a1.b114.c1752.d561.clickElement", null);
                        dialogInterface.dismiss();
                    }
                }, true)
                .setPositiveButton("确认删除", new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        //确认删除
                        TrackUtil.reportClickReason("delete", car.getPKID(),
                                "a1.b114.c1752.d561.clickElement", null);
                        // Deletion goes through the same presenter call as the reason dialog, with
                        // the caller-supplied extra string as the third argument.
                        myGaragePresent.updateCar(car, UserUtil.getInstance().getPhone(mContext), extra);
                        dialogInterface.dismiss();
                    }
                }).create();
        // Touching outside the dialog does not dismiss it, so the user answers with one of the two
        // buttons.
        build.setCanceledOnTouchOutside(false);
        build.show();
    }

    /**
     * Looks up every child view once and stores the holder as the row's tag; getView then reads
     * the tag, so each newly inflated row must pass through here.
     */
    private void setViewHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.carInfoLayout = convertView.findViewById(R.id.layout_car_info);
        holder.carImage = convertView.findViewById(R.id.image);
        holder.carNumberText = convertView.findViewById(R.id.carNumber);
        holder.carBrandText = convertView.findViewById(R.id.carBand);
        holder.carKxText = convertView.findViewById(R.id.carKX);
        holder.certifyLabelText = convertView.findViewById(R.id.tv_certify_label);
        holder.certifyIcon = convertView.findViewById(R.id.iv_certify_label);
        holder.certifyLayout = convertView.findViewById(R.id.ll_certify_label);
        holder.setDefaultButton = convertView.findViewById(R.id.setIsDefault);
        holder.deleteButton = convertView.findViewById(R.id.delete);
        holder.changeModelButton = convertView.findViewById(R.id.change_models);
        holder.defaultIcon = convertView.findViewById(R.id.isDefault);
        holder.stickerIcon = convertView.findViewById(R.id.icon_car_stickers);

        convertView.setTag(holder);
    }

    /**
     * Collapses the selected row and then removes its item. Does nothing when no row is selected
     * or the position is already past the end of data.
     */
    public void deleteItem() {
        if (selectedView != null && selectPosition < data.size()) {
            // Measured height is captured once so every animation frame shrinks from the same
            // starting size.
            int height = selectedView.getMeasuredHeight();
            final Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // On the last frame the row is hidden instead of set to height 0. On earlier
                    // frames, with height 200 and interpolatedTime 0.25, lp.height becomes 200 -
                    // 50 = 150.
                    if (interpolatedTime == 1) {
                        selectedView.setVisibility(View.GONE);
                    } else {
                        ViewGroup.LayoutParams lp = selectedView.getLayoutParams();
                        lp.height = height - (int) (height * interpolatedTime);
                        selectedView.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            animation.setDuration(1000);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    isAnimationIng = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The flag is cleared before notifyDataSetChanged, because the override drops
                    // refreshes while it is true.
                    isAnimationIng = false;
                    // Position is checked again because data may have changed during the
                    // one-second animation.
                    if (selectPosition < MyGarageAdapter.this.data.size()) {
                        MyGarageAdapter.this.data.remove(selectPosition);
                    }
                    ViewHolder holder = (ViewHolder) selectedView.getTag();
                    // The collapsed row is left hidden with a shrunken height, so it is marked to
                    // make getView inflate a fresh row instead of reusing it.
                    holder.needsRebind = true;
                    notifyDataSetChanged();
                    if (myGaragePresent != null) {
                        // After the local removal, the presenter is asked for the list again.
                        myGaragePresent.getCarList();
                    }
                }
            });
            selectedView.startAnimation(animation);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {
        View viewCell = convertView;
        // A recycled row is reused unless deleteItem marked it, in which case a new row is
        // inflated and given a new holder.
        if (viewCell == null || ((ViewHolder) viewCell.getTag()).needsRebind) {
            viewCell = LayoutInflater.from(mContext).inflate(R.layout.item_my_garage, parent, false);
            setViewHolder(viewCell);
        }
        ViewHolder holder = (ViewHolder) viewCell.getTag();
        // 得到数据
        final PriviRaDetailModel car = data.get(position);

        //车图片
        GlideImageLoader.createForContext(mContext)
                .loadSizedUrl(car.getVehicleLogin(), holder.carImage, imageSize, imageSize);
        //车牌
        final String carNumber = TextUtil.insertSpaceAfterFirst(car.getCarNumber());
        if (!TextUtils.isEmpty(carNumber)) {
            holder.carNumberText.setText(carNumber);
            holder.carNumberText.setVisibility(View.VISIBLE);
        } else {
            holder.carNumberText.setVisibility(View.GONE);
        }
        //车型
        String brand = car.getModelDisplayName();
        if (TextUtils.isEmpty(brand)) {
            holder.carBrandText.setText(ModelsManager.getInstance().getBrandSeries(car));
        } else {
            holder.carBrandText.setText(car.getModelDisplayName());
        }
        //是否是默认车型
        if (car.isDefaultCar()) {
            holder.defaultIcon.setVisibility(View.VISIBLE);
            holder.setDefaultButton.setText("已设为当前");
            holder.setDefaultButton.setState(1);
        } else {
            holder.defaultIcon.setVisibility(View.GONE);
            holder.setDefaultButton.setText("设为当前");
            holder.setDefaultButton.setState(0);
        }
        //车详情
        final String paiLiang = car.getPaiLiang();
        final String nian = car.getNian();
        String liYangName = car.getLiYangName();
        StringBuffer buffer = new StringBuffer();
        // Chooses the detail line. With all three values present only liYangName is shown. With
        // paiLiang "1.5T", nian "2018" and no liYangName it shows "1.5T 2018年产". If either of the
        // first two is missing it shows "详情不完整".
        if (!TextUtils.isEmpty(paiLiang)
                && !TextUtils.isEmpty(nian)
                && !TextUtils.isEmpty(liYangName)) {
            buffer.append(liYangName);
        } else if (!TextUtils.isEmpty(paiLiang) && !TextUtils.isEmpty(nian)) {
            buffer.append(paiLiang).append(" ").append(nian).append("年产");
        } else {
            buffer.append("详情不完整");
        }
        holder.carKxText.setText(buffer);

        //认证状态
        holder.certifyLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_solid_gray3_radius_2));
        holder.certifyLabelText.setTextColor(mContext.getResources().getColor(R.color.ued_blackblue7));
        holder.certifyIcon.setVisibility(View.GONE);
        // Any status other than 0, 1 or 2 falls into default and shows "去认证".
        switch (car.getCertificationStatus()) {
            case 0:   // 0=认证中，1=已认证，2=认证失败
                holder.certifyLabelText.setText("认证中");
                break;
            case 1:
                holder.certifyLabelText.setText("已认证");
                holder.certifyLabelText.setTextColor(mContext.getResources().getColor(R.color.color855812));
                holder.certifyIcon.setVisibility(View.VISIBLE);
                holder.certifyLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gradient_f5ce66_to_fdeba9_radius_2));
                break;
            case 2:
                holder.certifyLabelText.setText("认证失败");
                break;
            default:
                holder.certifyLabelText.setText("去认证");
                break;
        }
        //车贴权益
        if (car.isHasReceiveRightPackage()) {
            holder.stickerIcon.setVisibility(View.VISIBLE);
            GlideImageLoader.createForContext(mContext).loadSimple("https://img.example/car_sticker_label.png", holder.stickerIcon);
        } else {
            holder.stickerIcon.setVisibility(View.GONE);
        }
        //车型自适应
        if (holder.defaultIcon.getVisibility() == View.VISIBLE) {
            holder.carBrandText.setMaxEms(10);
        } else {
            holder.carBrandText.setMaxEms(12);
        }


        // The listeners below capture this final view and the bound car and position, so a click
        // refers to the row as bound here.
        final View finalViewCell = viewCell;
        holder.carInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    TrackUtil.reportClickCarStatus("a1.b114.c1752.clickElement",
                            "查看车辆", car.getPKID(), getStatusText(car.getCertificationStatus()));
                    // Passes the view actually shown; the AdapterView argument is always null.
                    mOnItemClickListener.onItemClick(null, finalViewCell, position, 0);
                }
            }
        });

        holder.setDefaultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored when the car is already default or an animation is running, so a second
                // tap cannot change the selection mid-move.
                if (!car.isDefaultCar() && !isAnimationIng) {
                    TrackUtil.reportClickCarStatus("a1.b114.c1752.clickElement",
                            "设为当前车辆", car.getPKID(), getStatusText(car.getCertificationStatus()));
                    // Records the row before calling the presenter, since setDefaultItem later
                    // animates selectedView and moves selectPosition's item.
                    selectedView = finalViewCell;
                    selectPosition = position;
                    myGaragePresent.setDefaultCar(car, position, false);

                    CarArchivesTracker.getInstance()
                            .trackCarArchivesEvent("点击内容",
                                    new StringBuilder("设置默认车型(").append(car.getPKID()).append(")").toString(),
                                    BaseActivity.PreviousClassName,
                                    "car_archives_click",
                                    "MyGarageActivity", mContext);

                    CarArchivesTracker.getInstance()
                            .trackCarArchivesEvent("actionPage",
                                    "MyGarage",
                                    BaseActivity.PreviousClassName,
                                    "car_archives_set_default",
                                    "MyGarageActivity", mContext);
                }
            }
        });

        // Delete clicks are handled by a separate listener class given this adapter, the car, the
        // row and its position; it reaches the private state and dialogs through the static access
        // methods below.
        holder.deleteButton.setOnClickListener(new MyGarageAdapterDeleteClickListener(this, car, viewCell, position));

        holder.changeModelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing the model is blocked while a row animation runs.
                if (!isAnimationIng) {
                    TrackUtil.reportClickCarStatus("a1.b114.c1752.clickElement",
                            "修改", car.getPKID(), getStatusText(car.getCertificationStatus()));
                    // The bundle carries the car, a level of 5 and a source path to
                    // ModelsManager.complementCar, which is called with request code 10002 and the
                    // context cast to Activity.
                    Bundle bundle = new Bundle();
                    bundle.putInt("carLevel", 5);
                    bundle.putSerializable("car", car);
                    bundle.putSerializable("source", "/carProfile/cars");
                    ModelsManager.getInstance().complementCar((Activity) mContext, bundle, 10002);
                }
            }
        });

        holder.certifyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The certification flow starts even when car is null; only the tracking call is
                // guarded.
                if (car != null) {
                    TrackUtil.reportClickCarStatus("a1.b114.c1752.clickElement", "认证标签",
                            car.getPKID(), getStatusText(car.getCertificationStatus()));
                }
                CarArchivesTracker.getInstance()
                        .startVehicleCertificationSimple((Activity) mContext, car, position);
            }
        });
        holder.stickerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (car != null) {
                    // Opens the sticker page through the router and then tracks the click; nothing
                    // happens when car is null.
                    Router2.fromUrl("tuhu:///enhancedWebView?url=carSticker&fullScreen=1&navHidden=1").start(mContext);
                    TrackUtil.reportClickCarStatus("a1.b114.c1752.clickElement", "车贴权益标签",
                            car.getPKID(), getStatusText(car.getCertificationStatus()));
                }
            }
        });
        //埋点
        TrackUtil.reportShowCarStatusType("a1.b114.c1752.showElement", "mycar_card",
                car.getPKID(), getStatusText(car.getCertificationStatus()), car.isHasReceiveRightPackage() ? "有车贴权益" : "无车贴权益");

        return viewCell;
    }

    /**
     * @return 是否执行动画中
     */
    public boolean isAnimationIng() {
        return isAnimationIng;
    }

    /**
     * While an animation runs, refresh calls are dropped, not queued; each animation's end handler
     * clears the flag and refreshes.
     */
    @Override
    public void notifyDataSetChanged() {
        if (!isAnimationIng) {
            super.notifyDataSetChanged();
        }
    }

    /**
     * Slides the selected row up to the top of the list, then moves its item to index 0.
     * selectedView must be non-null before calling.
     */
    public void setDefaultItem() {
        // Starting top offset is captured once; each frame moves it toward 0, so with top 400 and
        // interpolatedTime 0.5 the row is laid out at 200.
        final int top = selectedView.getTop();
        Animation animation = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame is skipped; the end handler clears the animation and the refresh
                // lays rows out from the reordered data.
                if (interpolatedTime == 1) {
                    return;
                }
                int left = selectedView.getLeft();
                int topNew = (int) (top - interpolatedTime * top);
                int width = selectedView.getWidth();
                int height = selectedView.getHeight();

                selectedView.layout(left, topNew, left + width, topNew + height);
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // 位置越靠下，移动到顶部的动画时间越长
        animation.setDuration(selectPosition * 100);

        // Keeps the moved position after the last frame until clearAnimation runs in the end
        // handler.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                isAnimationIng = true;
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimationIng = false;
                selectedView.clearAnimation();
                // Moves the item rather than swapping it: for positions [A, B, C] with
                // selectPosition 2 the data becomes [C, A, B].
                if (selectPosition < data.size()) {
                    PriviRaDetailModel model = data.get(selectPosition);
                    data.remove(selectPosition);
                    data.add(0, model);
                }
                notifyDataSetChanged();
                if (myGaragePresent != null) {
                    myGaragePresent.getCarList();
                }
            }
        });
        selectedView.startAnimation(animation);
    }

    /**
     * The listener only receives row taps on carInfoLayout; nothing calls it when it is null.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    // 供其他类访问私有成员
    public static boolean accessIsAnimationIng(MyGarageAdapter adapter) {
        return adapter.isAnimationIng;
    }

    public static AdapterView.OnItemClickListener accessOnItemClickListener(MyGarageAdapter adapter) {
        return adapter.mOnItemClickListener;
    }

    public static MyGaragePresenter accessGaragePresenter(MyGarageAdapter adapter) {
        return adapter.myGaragePresent;
    }

    public static int accessSelectPosition(MyGarageAdapter adapter) {
        return adapter.selectPosition;
    }

    public static View accessSelectedView(MyGarageAdapter adapter) {
        return adapter.selectedView;
    }

    /**
     * Lets other classes set the animation flag and selection state directly, for example so
     * selectedView and selectPosition are set before deleteItem runs.
     */
    public static void accessSetAnimationIng(MyGarageAdapter adapter, boolean isAnimationIng) {
        adapter.isAnimationIng = isAnimationIng;
    }

    public static void accessSetSelectPosition(MyGarageAdapter adapter, int selectPosition) {
        adapter.selectPosition = selectPosition;
    }

    public static void accessSetSelectedView(MyGarageAdapter adapter, View selectedView) {
        adapter.selectedView = selectedView;
    }

    public static void accessCheckDelUserCarDialog(MyGarageAdapter adapter, PriviRaDetailModel model, List<String> list) {
        adapter.checkDelUserCarDialog(model, list);
    }

    public static void accessDeleteCarShowDialog(MyGarageAdapter adapter, PriviRaDetailModel model, String extra) {
        adapter.deleteCarShowDialog(model, extra);
    }

    public static String accessStatusText(MyGarageAdapter adapter, int status) {
        return adapter.getStatusText(status);
    }

    public static Context accessContext(MyGarageAdapter adapter) {
        return adapter.mContext;
    }

    /**
     * Per-row cache of child views, stored as the row's tag by setViewHolder.
     */
    public class ViewHolder {

        public RelativeLayout carInfoLayout;// 车辆信息
        public ImageView carImage;// 车辆图片
        public TextView carNumberText;// 车牌
        public TextView carBrandText;// 品牌
        public TextView carKxText;
        public THDesignTextView certifyLabelText;// 认证标签
        public LinearLayout certifyLayout;// 认证标签
        public ImageView certifyIcon;
        public THDesignButtonView setDefaultButton;// 是否是默认车型按钮
        public THDesignButtonView deleteButton;// 删除按钮
        public THDesignButtonView changeModelButton;// 修改车型按钮
        public ImageView defaultIcon;
        public ImageView stickerIcon;//车贴权益icon
        /**
         * Set by deleteItem on a collapsed row so getView inflates a replacement instead of
         * reusing it.
         */
        public boolean needsRebind;
    }

    /**
     * Status text used only for tracking. It differs from the on-screen label: 0 gives "审核中" where
     * the label shows "认证中", and any other unknown value gives "未认证" where the label shows "去认证".
     */
    private String getStatusText(int status) {
        String text = "未认证";
        switch (status) {
            case 0:
                text = "审核中";
                break;
            case 1:
                text = "已认证";
                break;
            case 2:
                text = "认证失败";
                break;
            default:
        }
        return text;
    }
}
