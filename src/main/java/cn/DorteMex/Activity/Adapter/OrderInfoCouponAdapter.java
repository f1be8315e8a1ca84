/*
 * Feeds an order's coupon list to a ListView, binding each CouponBean to a row that shows either a
 * standard coupon card (layout A) or a collapsible discount card with a nested discount list
 * (layout B). The caller pushes counts, flags, the value source and the data through setters and
 * addList, then asks the list to redraw. Selection and expand state live in adapter fields (mPkid,
 * postionData, mDiscountCheckbox, mLean, mUnLen) or on the beans themselves; click handlers change
 * that state and call notifyDataSetChanged so getView rebuilds every row from it. After each bind,
 * getView starts a short background thread that posts the row's holder to the main-thread Handler,
 * which reads the description's line count and decides whether to show the expand toggle.
 */
package cn.DorteMex.Activity.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.CouponDiscount;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.CouponLinearView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.ScrollListView;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import config.AppConfigHolder;

public class OrderInfoCouponAdapter extends BaseAdapter {

    /**
     * Message code the handler acts on; setDescriptionCheck also uses it as its k value, meaning
     * the bean's couponSelect flag is written rather than its rule-description flag.
     */
    private final int ORDER_DESCRI_PTION_EMEM = 0;

    public interface CouponItemClickListener {
        void onSetItemClick(String pkid, int number);
    }

    /**
     * Backing rows in display order; getView compares each row's discount type with the previous
     * row's, so equal types must be adjacent for section headers to appear once per group.
     */
    private List<CouponBean> list;
    private Context mContext;
    private CouponItemClickListener orderCounPonListener;
    /**
     * Chooses the value source: 0 reads getMinMoney as a string and getDiscount, 1 reads
     * getLeastCoast and getReduceCoast, and any other value gives a minimum of 0 with getDiscount.
     */
    private int type = 0;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the adapter and handles the delayed measurement messages there.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler;
    /**
     * The holder of the row currently being bound; getView reassigns it on every call, and
     * setDiscountTextSize writes to it, so that method only works while getView is binding.
     */
    private ViewHolder2 holder = null;
    /**
     * Expanded state of the nested list on the available discount card (discount type 1); mUnLen
     * plays the same role for the unavailable card (type 2).
     */
    private boolean mLean = false;
    private boolean mUnLen = false;
    /**
     * Together with postionData marks which row's layout-B checkbox shows as checked.
     */
    private boolean mDiscountCheckbox;
    /**
     * usedCouponDisNum == 1 makes row 0's header read as a discount heading, lets type 1 rows use
     * layout B and lowers the unavailable count in the header by one; userCouponUnDisNum == 1 lets
     * type 2 rows use layout B.
     */
    private int usedCouponDisNum = 0;
    private int userCouponUnDisNum = 0;
    private int usedCouponNum = 0;
    private int unusedCouponNum = 0;
    /**
     * Row index written by both setClickCheckBox and setDiscountCheckbox, so whichever runs last
     * sets it; only the discount checkbox branch in getView reads it.
     */
    private int postionData;
    /**
     * Proof id of the selected standard coupon; getView checks the layout-A checkbox on any
     * available row whose getProofId equals it.
     */
    private String mPkid = "";
    /**
     * Bullet image for the rule text, with bounds set to its intrinsic size so an image span can
     * draw it; it stays null when no context was given.
     */
    private Drawable mDot;

    /**
     * Returns the live list, not a copy, and creates an empty one if the field is null; changes
     * made through it show only after notifyDataSetChanged.
     */
    public List<CouponBean> getYouHuiQuanList() {
        if (list == null) {
            list = new ArrayList<CouponBean>(0);
        }
        return list;
    }

    /**
     * The handler is created whatever the context, but a null context leaves mContext, the
     * listener and mDot null.
     */
    public OrderInfoCouponAdapter(Context mContext, CouponItemClickListener orderCounPonListener) {
        list = new ArrayList<CouponBean>(0);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == ORDER_DESCRI_PTION_EMEM) {
                    ViewHolder2 holder2 = (ViewHolder2) msg.obj;
                    // Rows are recycled, so by the time the message arrives this holder may be
                    // bound to another position; comparing its tag (set in getView) with arg1
                    // drops stale messages, and the getCount check drops positions removed by
                    // clear in the meantime.
                    if (holder2.descriptionText.getTag().equals(msg.arg1) && msg.arg1 < getCount()) {
                        if (holder2.descriptionText.getLineCount() <= 2) {// 小于2行时隐藏更多文字
                            holder2.moreDescriptionLayout.setVisibility(View.GONE);
                        } else {// 大于2行时显示更多文字
                            // The expanded state lives on the CouponBean, not the holder, so it
                            // survives view recycling; arg1 is checked above to be still an index
                            // into the list.
                            if (((CouponBean) getCouponList(OrderInfoCouponAdapter.this).get(msg.arg1)).isCouponSelect()) {
                                // A limit of 100 lines lets the text show in full when the bean is
                                // marked expanded.
                                holder2.descriptionText.setMaxLines(100);
                                holder2.moreDescriptionImage.setBackgroundResource(R.drawable.ic_coupon_arrow_up);
                            } else {
                                holder2.descriptionText.setMaxLines(2);
                                holder2.descriptionText.setEllipsize(TextUtils.TruncateAt.END);
                                holder2.moreDescriptionImage.setBackgroundResource(R.drawable.ic_coupon_arrow_down);
                            }
                            holder2.moreDescriptionLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        };
        if (mContext != null) {
            this.mContext = mContext;
            this.orderCounPonListener = orderCounPonListener;
            mDot = ContextCompat.getDrawable(mContext,R.drawable.gray_dot);
            if(mDot !=null) mDot.setBounds(0,0,mDot.getIntrinsicWidth(),mDot.getIntrinsicHeight());
        }
    }

    /**
     * Formats with two decimals in the default locale, e.g. "12.5" becomes "12.50"; null gives
     * "0.00", and a non-numeric string makes Double.valueOf throw NumberFormatException, which is
     * not caught here.
     */
    private String decimalTwo(String price) {
        if (price != null) {
            return String.format("%.2f", Double.valueOf(price));
        } else {
            return "0.00";
        }
    }

    /**
     * Stores the header counts only; the caller must redraw the list for them to show.
     */
    public void setUsedCouponNum(int usedCouponNum, int unCouponNum, int usedCouponDisNum) {
        this.usedCouponNum = usedCouponNum;
        this.unusedCouponNum = unCouponNum;
        this.usedCouponDisNum = usedCouponDisNum;
    }

    public void setCouponUnDisNum(int num) {
        userCouponUnDisNum = num;
    }

    public void setCouponLean(boolean lean) {
        mLean = lean;
    }

    public void setUnCouponLean(boolean unLean) {
        mUnLen = unLean;
    }

    /**
     * Replaces only the discount count and leaves the other counts unchanged.
     */
    public void setDiscountHead(int usedCouponDisNum) {
        this.usedCouponDisNum = usedCouponDisNum;
    }

    /**
     * Strict parsing rejects out-of-range fields such as month 13 instead of rolling them over; on
     * ParseException the error is reported and null is returned.
     */
    public static Date getDate(String date, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            sdf.setLenient(false);
            return sdf.parse(date);
        } catch (ParseException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置折扣数字 长度不少于8位时，显示小字号
     */
    private void setDiscountTextSize(String discountStr) {
        // The input is a Double rendered as text, e.g. 12.0 gives "12.0" (length 4, 25sp) and
        // 1234567.0 gives "1234567.0" (length 9, 14sp).
        if (discountStr != null && discountStr.length() >= 8) {// 长度不少于8位时，设置字号为14sp
            holder.discountText.setTextSize(14);
        } else {
            holder.discountText.setTextSize(25);
        }
    }

    /**
     * 按 yyyy-MM-dd 解析后重新格式化为 yyyy-MM-dd，解析失败时原样返回
     */
    public String TimeData(String endTime) {
        // A failed parse returns null from getDate, and Calendar.setTime(null) then throws, which
        // the catch turns into returning the input unchanged; text after the date part, such as a
        // time of day, is dropped by parse.
        String value = endTime;
        try {
            Date date = getDate(value, "yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            value = format.format(calendar.getTime());
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Empties the list and redraws; delayed handler messages still pending for old positions then
     * fail the getCount check and are ignored.
     */
    public void clear() {
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Hands out the live backing list as a raw List, so callers cast each element, as the handler
     * does.
     */
    public static List getCouponList(OrderInfoCouponAdapter couponAdapter) {
        return couponAdapter.list;
    }

    public static boolean getLean(OrderInfoCouponAdapter couponAdapter) {
        return couponAdapter.mLean;
    }

    public static boolean getUnLean(OrderInfoCouponAdapter couponAdapter) {
        return couponAdapter.mUnLen;
    }

    public static void setLean(OrderInfoCouponAdapter couponAdapter, boolean lean) {
        couponAdapter.mLean = lean;
    }

    public static void setUnLean(OrderInfoCouponAdapter couponAdapter, boolean lean) {
        couponAdapter.mUnLen = lean;
    }

    /**
     * Appends without redrawing, so the caller must call notifyDataSetChanged; a null argument is
     * ignored.
     */
    public void addList(List<CouponBean> couponBeans) {
        if (couponBeans != null) {
            list.addAll(couponBeans);
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * An empty pkid is ignored and leaves the previous selection in place; nothing is redrawn
     * here.
     */
    public void setClickCheckBox(String pkid, int position) {
        if (!TextUtils.isEmpty(pkid)) {
            mPkid = pkid;
            postionData = position;
        }
    }

    /**
     * The checkbox shows as checked only if the row at position is available; this overwrites the
     * position set by setClickCheckBox.
     */
    public void setDiscountCheckbox(boolean discountCheckbox, int position) {
        mDiscountCheckbox = discountCheckbox;
        postionData = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // First use of a row view inflates the layout and caches every child view in a new holder
        // stored as the view's tag; recycled views reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.item_orderinfo_coupon, parent, false);
            holder.couponLayoutA = (LinearLayout) convertView.findViewById(cn.DorteMex.android.R.id.order_coupon_or_A);
            holder.checkBox = (CheckBox) convertView.findViewById(cn.DorteMex.android.R.id.order_info_check);
            holder.titleLayout = (LinearLayout) convertView.findViewById(cn.DorteMex.android.R.id.ll_coupon_title);
            holder.limitLayout = (LinearLayout) convertView.findViewById(cn.DorteMex.android.R.id.ll_xianzhishuoming);
            holder.couponNumText = (TextView) convertView.findViewById(cn.DorteMex.android.R.id.tv_coupon_num);
            holder.noUsedCouponText = (TextView) convertView.findViewById(cn.DorteMex.android.R.id.tv_no_uesed_coupon);
            holder.rmbText = ((TextView) convertView.findViewById(R.id.ic_rmb));
            holder.discountUnitText = ((THDesignTextView) convertView.findViewById(cn.DorteMex.android.R.id.ic_discount_unit));
            holder.maxReduceDescText = ((THDesignTextView) convertView.findViewById(cn.DorteMex.android.R.id.tv_max_reduce_desc));
            holder.descriptionText = ((TextView) convertView.findViewById(R.id.tv_description));
            holder.limitText = (TextView) convertView.findViewById(cn.DorteMex.android.R.id.tv_xianzhishuoming);
            holder.discountText = ((TextView) convertView.findViewById(R.id.tv_discount));
            holder.titleText = ((TextView) convertView.findViewById(R.id.tv_title));
            holder.limitMoneyText = (TextView) convertView.findViewById(R.id.tv_limit_money);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_start_end_time);
            holder.moreDescriptionLayout = (RelativeLayout) convertView.findViewById(R.id.layout_more_description);
            holder.moreDescriptionImage = (ImageView) convertView.findViewById(R.id.img_more_description);
            holder.expirationImage = (ImageView) convertView.findViewById(R.id.immed);
            holder.couponTypeText = (TextView) convertView.findViewById(R.id.tv_coupon_type);
            holder.backgroundLayout = (RelativeLayout) convertView.findViewById(R.id.layout_coupon_bg);
            holder.rulerView = (CouponLinearView) convertView.findViewById(cn.DorteMex.android.R.id.layout_ruler_warp);
            holder.ruleDescriptionLayout = convertView.findViewById(cn.DorteMex.android.R.id.re_ruleDescription);
            holder.ruleDescriptionImage = convertView.findViewById(cn.DorteMex.android.R.id.img_ruleDescription);
            holder.ruleDescriptionText = convertView.findViewById(cn.DorteMex.android.R.id.tv_ruleDescription);
            holder.discountWarpLayout = convertView.findViewById(cn.DorteMex.android.R.id.order_discount_warp);
            holder.couponLayoutB = convertView.findViewById(cn.DorteMex.android.R.id.order_coupon_or_B);
            holder.checkBoxOr = convertView.findViewById(cn.DorteMex.android.R.id.order_info_check_or);
            holder.discountOrText = convertView.findViewById(cn.DorteMex.android.R.id.tv_discount_or);
            holder.titleOrText = convertView.findViewById(cn.DorteMex.android.R.id.tv_title_or);
            holder.listLayout = convertView.findViewById(cn.DorteMex.android.R.id.OrderCouponListView_Layout);
            holder.couponTypeOrText = convertView.findViewById(cn.DorteMex.android.R.id.tv_coupon_type_or);
            holder.couponListView = convertView.findViewById(cn.DorteMex.android.R.id.OrderCouponListView);
            holder.moreDescriptionOrImage = convertView.findViewById(cn.DorteMex.android.R.id.img_more_description_or);
            holder.moreDescriptionOrLayout = convertView.findViewById(cn.DorteMex.android.R.id.layout_more_description_or);
            holder.discountTipText = (TextView) convertView.findViewById(cn.DorteMex.android.R.id.tv_discount_tis);
            holder.couponDisView = convertView.findViewById(cn.DorteMex.android.R.id.order_CouponDis_warp);
            holder.bottomShadowLayout = (LinearLayout) convertView.findViewById(cn.DorteMex.android.R.id.layout_bottom_shadow);
            holder.shadowView = convertView.findViewById(cn.DorteMex.android.R.id.coupon_isShadow);
            holder.shadowDeView = convertView.findViewById(cn.DorteMex.android.R.id.coupon_isShadow_de);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        // The description tag is what the handler compares with the message's position to drop
        // stale measurements.
        holder.descriptionText.setTag(position);
        holder.moreDescriptionLayout.setTag(position);
        holder.ruleDescriptionText.setTag(position);
        final CouponBean tbCoupon = list.get(position);
        //没有初始值默认可用
        if (!tbCoupon.ismCouponCheckbox()) {
            tbCoupon.setDiscountType(tbCoupon.isAvailable() ? 0 : -1);
        }
        //描述文字
        if (!tbCoupon.isAvailable()) { //不可用时，判断是否需要加限制原因
            // An unavailable coupon with no reason hides both the reason row and shadowView, while
            // an available one keeps shadowView visible.
            if (tbCoupon.getNotAvailableReason() != null && !"".equals(tbCoupon.getNotAvailableReason())) {
                holder.limitLayout.setVisibility(View.VISIBLE);
                holder.shadowView.setVisibility(View.VISIBLE);
                holder.limitText.setText(tbCoupon.getNotAvailableReason());
            } else {
                holder.limitLayout.setVisibility(View.GONE);
                holder.shadowView.setVisibility(View.GONE);
            }
        } else {
            holder.limitLayout.setVisibility(View.GONE);
            holder.shadowView.setVisibility(View.VISIBLE);
        }
        //显示满多少可用
        holder.limitMoneyText.setVisibility(View.GONE);
        int minMoney;
        // A value that fails to parse, or a null string, is reported and treated as 0; the cast
        // truncates, so "99.9" gives 99.
        try {
            switch (type) {
                case 0:
                    minMoney = (int) Double.parseDouble(tbCoupon.getMinMoney());
                    break;
                case 1:
                    minMoney = (int) tbCoupon.getLeastCoast();
                    break;
                default:
                    minMoney = 0;
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            minMoney = 0;
        }
        // A blank show title falls back to the minimum spend text, e.g. 100 gives "满100元可用", and a
        // minimum of 0 hides it; a non-blank show title always wins.
        boolean isTitle = TextUtil.isBlankText(tbCoupon.getShowTitle());
        if (isTitle) {
            if (minMoney == 0) {
                holder.limitMoneyText.setVisibility(View.GONE);
            } else {
                holder.limitMoneyText.setVisibility(View.VISIBLE);
                holder.limitMoneyText.setText("满" + minMoney + "元可用");
            }
        } else {
            holder.limitMoneyText.setText(tbCoupon.getShowTitle());
            holder.limitMoneyText.setVisibility(View.VISIBLE);
        }
        //优惠券面值
        Double discount = tbCoupon.getDiscount();
        if (type == 1) {
            discount = tbCoupon.getReduceCoast();
        }
        // The summed discount, in two-decimal form, is used only by the layout-B amount text.
        String sumDiscount = decimalTwo(tbCoupon.getSumDiscount()+"");
        // Rows with the discount flag write the amount to layout B's text, all others write the
        // face value to layout A's text.
        if (tbCoupon.ismCouponCheckbox()) {
            AppendTextUtil.appendAndSet(new StringBuilder().append(mContext.getString(R.string.RMB)).append(" ").append(sumDiscount), "", holder.discountOrText);
        } else {
            holder.discountText.setText("" + TextUtil.formatNumberPlain(discount.doubleValue()));
        }

        // The text size set here is reset to 25sp a few lines below; only the second call in the
        // "0" branch keeps the 14sp choice.
        setDiscountTextSize(discount + "");
        //优惠券类型
        String promotionType = tbCoupon.getPromotionType();
        holder.discountUnitText.setVisibility(View.GONE);
        holder.maxReduceDescText.setVisibility(View.GONE);
        holder.discountText.setTextSize(25);

        // A null promotion type is mapped to "" because a switch on a null String throws
        // NullPointerException; "" then takes the default branch.
        switch (promotionType == null ? "" : promotionType) {
            case "0": {
                // With one discount entry and the discount flag, the label goes to layout B's type
                // text; otherwise layout A's badge shows the full-reduction label.
                if (usedCouponDisNum == 1 && tbCoupon.ismCouponCheckbox()) {
                    holder.couponTypeOrText.setText("折扣金额");
                } else {
                    holder.couponTypeText.setText("满减券");
                }
                holder.couponTypeText.setVisibility(View.VISIBLE);
                //满减时，显示减免折扣
                if (tbCoupon.ismCouponCheckbox()) {
                    AppendTextUtil.appendAndSet(new StringBuilder().append(mContext.getString(R.string.RMB)).append(" ").append(sumDiscount), "", holder.discountOrText);
                } else {
                    holder.discountText.setText("" + TextUtil.formatNumberPlain(discount.doubleValue()));
                }
                holder.rmbText.setVisibility(View.VISIBLE);
                setDiscountTextSize(discount + "");
                break;
            }
            case "1":
                holder.couponTypeText.setVisibility(View.VISIBLE);
                holder.couponTypeText.setText("后返券");
                // A face value of 0 or less shows a text label at 20sp instead of a number and
                // hides the type badge.
                if (discount <= 0) {
                    holder.discountText.setText("用后返券");
                    holder.discountText.setTextSize(20);
                    holder.couponTypeText.setVisibility(View.GONE);
                }
                break;
            case "2": {
                holder.couponTypeText.setText("实付券");
                holder.couponTypeText.setVisibility(View.VISIBLE);
                // A face value of 0 or less is replaced by fixed text chosen by getType; type 99
                // also hides the minimum-spend text, and every branch except 3 and 15 hides the
                // badge.
                if (discount <= 0) {
                    switch (tbCoupon.getType()) {
                        case 3:
                            holder.discountText.setText("0.05");
                            break;
                        case 15:
                            holder.discountText.setText("0.01");
                            break;
                        case 99:
                            holder.discountText.setText("免费券");
                            holder.discountText.setTextSize(20);
                            holder.limitMoneyText.setVisibility(View.GONE);
                            holder.couponTypeText.setVisibility(View.GONE);
                            break;
                        default:
                            holder.discountText.setText("免费券");
                            holder.couponTypeText.setVisibility(View.GONE);
                            break;
                    }
                }
                break;
            }
            case "3":
                // Only without a show title does this replace the minimum-spend text written
                // above.
                if (isTitle) {
                    holder.limitMoneyText.setText("最高抵扣");
                    holder.limitMoneyText.setVisibility(View.VISIBLE);
                }
                holder.couponTypeText.setText("抵扣券");
                holder.couponTypeText.setVisibility(View.VISIBLE);
                break;
            case "4":
                // Percentage-style coupons hide the currency sign and show the unit view, plus the
                // maximum-reduction note when it is not blank.
                holder.rmbText.setVisibility(View.GONE);
                holder.discountUnitText.setVisibility(View.VISIBLE);
                holder.couponTypeText.setText("折扣券");
                holder.couponTypeText.setVisibility(View.VISIBLE);
                if (TextUtil.isBlankText(tbCoupon.getMaxReduceDesc())) {
                    holder.maxReduceDescText.setText("");
                    holder.maxReduceDescText.setVisibility(View.GONE);
                } else {
                    holder.maxReduceDescText.setText(tbCoupon.getMaxReduceDesc());
                    holder.maxReduceDescText.setVisibility(View.VISIBLE);
                }
                break;
            default:
                holder.couponTypeText.setVisibility(View.GONE);
                holder.rmbText.setVisibility(View.VISIBLE);
                break;
        }

        // Hidden by default; shown below only when a usable start time exists.
        holder.timeText.setVisibility(View.GONE);
        //顶部背景颜色是否改变
        if (tbCoupon.isAvailable()) {
            if (position == 0 && usedCouponDisNum == 1) {
                holder.couponNumText.setText("可用折扣");
            } else {
                holder.couponNumText.setText("可用优惠券(" + usedCouponNum + ")张");
            }
            holder.titleText.setTextColor(Color.parseColor("#f16527"));
            holder.couponNumText.setTextColor(Color.parseColor("#333333"));
            holder.backgroundLayout.setBackgroundResource(R.drawable.bg_coupon_orange_left);
        } else {
            // Unavailable discount rows restyle layout B's badge in gray; other unavailable rows
            // show the gray header with the count, e.g. unusedCouponNum 5 and one discount entry
            // give "(4)".
            if (tbCoupon.getDiscountType() == 2) {
                holder.couponTypeOrText.setVisibility(View.VISIBLE);
                holder.couponTypeOrText.setBackgroundResource(R.drawable.bg_coupon_type_gray);
                holder.couponTypeOrText.setTextColor(Color.parseColor("#FFFFFFFF"));
                holder.couponNumText.setText("以下为不可用折扣");
            } else {
                holder.titleText.setTextColor(Color.parseColor("#999999"));
                holder.couponTypeText.setVisibility(View.GONE);
                holder.couponNumText.setTextColor(Color.parseColor("#999999"));
                holder.couponNumText.setText("以下为不可用优惠券(" + (usedCouponDisNum == 1 ? (unusedCouponNum - usedCouponDisNum) : unusedCouponNum) + ")张");
                holder.backgroundLayout.setBackgroundResource(R.drawable.bg_coupon_gray_left);
            }
            holder.couponNumText.setTextColor(Color.parseColor("#999999"));
        }
        /**
         * 优惠券列表显示方式
         * 有用-折扣券-无用-{有用-非折扣券-无用}
         */
        int discountType = tbCoupon.getDiscountType();
        // Row 0 shows a header when its type is 2 or less; later rows show one when their type
        // differs from the previous row's, e.g. types [1,0,0,2,-1] give headers at rows 0, 1, 3
        // and 4.
        boolean showTitleState = (position == 0 && tbCoupon.getDiscountType() <= 2) || (position > 0 && tbCoupon.getDiscountType() != list.get(position - 1).getDiscountType());
        holder.titleLayout.setVisibility(showTitleState ? View.VISIBLE : View.GONE);
        // The "no usable coupon" notice appears only on row 0, and only when the counts report no
        // usable coupon and no discount entry.
        if (position == 0 && usedCouponNum <= 0 && usedCouponDisNum == 0) {
            holder.noUsedCouponText.setVisibility(View.VISIBLE);
        } else {
            holder.noUsedCouponText.setVisibility(View.GONE);
        }
        // Rows with this rule id show a name instead of a value, taken from AppConfigHolder when
        // it is set and not empty, with the currency, minimum and badge hidden.
        if (list.get(position).getRuleId() == 89623) {
            holder.discountText.setText("天降神券");
            if (AppConfigHolder.configure != null && !TextUtils.isEmpty(AppConfigHolder.configure.getCouponName())) {
                holder.discountText.setText(AppConfigHolder.configure.getCouponName());
            }
            holder.limitMoneyText.setVisibility(View.GONE);
            holder.rmbText.setVisibility(View.GONE);
            holder.discountText.setVisibility(View.VISIBLE);
            holder.couponTypeText.setVisibility(View.GONE);
            // Measures the label actually shown: 5 or more characters use 14sp, shorter ones 20sp.
            if (holder.discountText.length() >= 5) {
                holder.discountText.setTextSize(14);
            } else {
                holder.discountText.setTextSize(20);
            }
        }

        // Slashes become dashes so TimeData can parse the value; a literal "null" start time hides
        // the line, and the end time is formatted the same way.
        if (!TextUtils.isEmpty(list.get(position).getStartTime())) {
            if (!list.get(position).getStartTime().equals("null")) {
                holder.timeText.setText("有效期 " + TimeData(list.get(position).getStartTime().replaceAll("/", "-")) + " 至 "
                        + TimeData(list.get(position).getEndTime().replaceAll("/", "-")));
                holder.timeText.setVisibility(View.VISIBLE);
            } else {
                holder.timeText.setVisibility(View.GONE);
            }
        }
        holder.titleText.setVisibility(View.GONE);
        if (!MyCenterUtil.isEmptyString(list.get(position).getPromtionName())) {
            holder.titleText.setText(list.get(position).getPromtionName() + "");
            holder.titleText.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setVisibility(View.GONE);
        }
        // Both checkboxes are reset unchecked, disabled and unchecked-styled on every bind because
        // recycled views keep the previous row's state; only the selected one is re-enabled below.
        holder.checkBox.setChecked(false);
        holder.checkBox.setEnabled(false);
        holder.checkBox.setBackgroundResource(cn.DorteMex.android.R.drawable.ic_coupon_item_unchecked);
        holder.checkBoxOr.setChecked(false);
        holder.checkBoxOr.setEnabled(false);
        holder.checkBoxOr.setBackgroundResource(cn.DorteMex.android.R.drawable.ic_coupon_item_unchecked);
        if (tbCoupon.isAvailable()) {
            // The discount selection is checked first, so a row matching both the discount
            // position and mPkid checks only the layout-B box.
            if (mDiscountCheckbox && postionData == position) {
                holder.checkBoxOr.setEnabled(true);
                holder.checkBoxOr.setChecked(true);
                holder.checkBoxOr.setBackgroundResource(cn.DorteMex.android.R.drawable.ic_coupon_item_checked);
            } else if (mPkid.equals(tbCoupon.getProofId())) {
                holder.checkBox.setEnabled(true);
                holder.checkBox.setChecked(true);
                holder.checkBox.setBackgroundResource(cn.DorteMex.android.R.drawable.ic_coupon_item_checked);
            }
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBoxOr.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.checkBoxOr.setVisibility(View.GONE);
        }

        if (tbCoupon.isExpiration()) {
            holder.expirationImage.setVisibility(View.VISIBLE);
            holder.expirationImage.setBackgroundResource(R.drawable.ic_coupon_outdating);
        } else {
            holder.expirationImage.setVisibility(View.GONE);
        }
        // Available discount rows (type 1) use layout B when usedCouponDisNum is 1, unavailable
        // ones (type 2) when userCouponUnDisNum is 1, and all other rows use layout A; the nested
        // adapter is rebuilt on each bind.
        if (usedCouponDisNum == 1 && tbCoupon.getDiscountType() == 1) {
            List<CouponDiscount> youHuiQuanDiscountList = tbCoupon.getYouHuiQuanDiscountList();
            if (youHuiQuanDiscountList != null && !youHuiQuanDiscountList.isEmpty()) {
                OrderCouponDiscountAdapter discountAdapter = new OrderCouponDiscountAdapter(mContext);
                discountAdapter.ListData(youHuiQuanDiscountList);
                discountAdapter.setType(tbCoupon.getDiscountType());
                holder.couponListView.setAdapter(discountAdapter);
                holder.couponListView.setVisibility(View.VISIBLE);
            } else {
                holder.couponListView.setVisibility(View.GONE);
            }
            // The arrow and list visibility follow the adapter-wide flag, so every type 1 card
            // expands or collapses together.
            if (mLean) {
                holder.listLayout.setVisibility(View.VISIBLE);
                holder.moreDescriptionOrImage.setBackgroundResource(R.drawable.ic_coupon_arrow_up);
            } else {
                holder.listLayout.setVisibility(View.GONE);
                holder.moreDescriptionOrImage.setBackgroundResource(R.drawable.ic_coupon_arrow_down);
            }
            holder.discountTipText.setTextColor(Color.parseColor("#f16527"));
            holder.couponTypeOrText.setTextColor(Color.parseColor("#FF8B572A"));
            holder.couponTypeOrText.setBackgroundResource(R.drawable.bg_coupon_type_yellow);
            holder.couponDisView.setBackground(mContext.getResources().getDrawable(cn.DorteMex.android.R.drawable.order_coupon_orange_bg));
            holder.couponLayoutA.setVisibility(View.GONE);
            holder.couponLayoutB.setVisibility(View.VISIBLE);
        } else {
            if (userCouponUnDisNum == 1 && tbCoupon.getDiscountType() == 2) {
                List<CouponDiscount> unDiscountList = tbCoupon.getUnDiscountList();
                if (unDiscountList != null && !unDiscountList.isEmpty()) {
                    OrderCouponDiscountAdapter discountAdapter = new OrderCouponDiscountAdapter(mContext);
                    discountAdapter.ListData(unDiscountList);
                    discountAdapter.setType(tbCoupon.getDiscountType());
                    holder.couponListView.setAdapter(discountAdapter);
                    holder.couponListView.setVisibility(View.VISIBLE);
                } else {
                    holder.couponListView.setVisibility(View.GONE);
                }
                if (mUnLen) {
                    holder.listLayout.setVisibility(View.VISIBLE);
                    holder.moreDescriptionOrImage.setBackgroundResource(R.drawable.ic_coupon_arrow_up);
                } else {
                    holder.listLayout.setVisibility(View.GONE);
                    holder.moreDescriptionOrImage.setBackgroundResource(R.drawable.ic_coupon_arrow_down);
                }
                // Unavailable discount cards show a fixed "not available" text in place of the
                // amount written earlier.
                holder.discountOrText.setText("暂不可用");
                holder.couponTypeOrText.setText("折扣金额");
                holder.discountTipText.setTextColor(Color.parseColor("#FF999999"));
                holder.couponTypeOrText.setBackgroundResource(R.drawable.bg_coupon_type_gray);
                holder.couponTypeOrText.setTextColor(Color.parseColor("#FFFFFFFF"));
                holder.couponDisView.setBackgroundColor(Color.parseColor("#ffbfbfbf"));
                holder.couponLayoutA.setVisibility(View.GONE);
                holder.couponLayoutB.setVisibility(View.VISIBLE);
            } else {
                holder.couponLayoutA.setVisibility(View.VISIBLE);
                holder.couponLayoutB.setVisibility(View.GONE);
                holder.listLayout.setVisibility(View.GONE);
            }
        }
        // Same condition as the layout choice above, so the description goes to whichever card is
        // visible.
        if ((usedCouponDisNum == 1 && tbCoupon.getDiscountType() == 1) || (userCouponUnDisNum == 1 && tbCoupon.getDiscountType() == 2)) {
            holder.titleOrText.setText(list.get(position).getDescription());
        } else {
            holder.descriptionText.setText(list.get(position).getDescription());
        }
        //两断圆角阴影显示
        if (tbCoupon.getDiscountType() == 1 || tbCoupon.getDiscountType() == 2) {//不可用或折扣券阴影显示
            holder.shadowDeView.setVisibility(View.VISIBLE);
        } else {
            holder.shadowDeView.setVisibility(View.GONE);
        }
        //是否需要显示描述信息
        final String ruleDescription = tbCoupon.getRuleDescription();
        final boolean isOpened = tbCoupon.isRuleDescriptionOpened();
        if (!MyCenterUtil.isEmptyString(ruleDescription)) {
            holder.ruleDescriptionText.setVisibility(isOpened ? View.VISIBLE : View.GONE);
            holder.ruleDescriptionImage.setBackgroundResource(isOpened ? R.drawable.ic_coupon_arrow_up : R.drawable.ic_coupon_arrow_down);
            // Each "·" keeps its character but is drawn as the dot image; indexOf finds the next
            // one from i and the loop increment moves past it, so "·a·b" gets spans at 0 and 2.
            if (ruleDescription.contains("·")) {
                SpannableStringBuilder sb = new SpannableStringBuilder(ruleDescription);
                for (int i = 0; i < ruleDescription.length(); i++) {
                    i = ruleDescription.indexOf("·", i);
                    if (i == -1) {
                        break;
                    }
                    if(mDot !=null)sb.setSpan(new CenteredImageSpan(mDot), i, i + 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.ruleDescriptionText.setText(sb);
            } else {
                holder.ruleDescriptionText.setText(ruleDescription);
            }
            holder.ruleDescriptionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    setDescriptionCheck(tbCoupon.getProofId(), position, !isOpened, 1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.rulerView.setVisibility(View.VISIBLE);
        } else {
            holder.rulerView.setVisibility(View.GONE);
        }
        //优惠券折叠
        holder.discountWarpLayout.setOnClickListener(new ViewHolderClick(holder, discountType, discountType == 1 ? mLean : mUnLen));
        holder.titleOrText.setOnClickListener(new ViewHolderClick(holder, discountType, discountType == 1 ? mLean : mUnLen));

        // Reads the bean's current couponSelect by proof id and writes the opposite value through
        // setDescriptionCheck, which then redraws.
        holder.moreDescriptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!setDescriptionBox(tbCoupon.getProofId())) {
                    setDescriptionCheck(tbCoupon.getProofId(), position, true, ORDER_DESCRI_PTION_EMEM);
                } else {
                    setDescriptionCheck(tbCoupon.getProofId(), position, false, ORDER_DESCRI_PTION_EMEM);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Queues the line-count check for this row; it runs after getView has returned.
        setDescriptionView(holder, position, ORDER_DESCRI_PTION_EMEM);
        return convertView;
    }

    /**
     * Updates the arrow and nested list at once from the flag captured at bind time, then flips
     * the matching adapter flag and redraws so every row agrees; types other than 1 or 2 change no
     * flag.
     */
    public class ViewHolderClick implements View.OnClickListener {
        public ViewHolder2 holder;
        public boolean isOpened;
        public int discountType;

        public ViewHolderClick(ViewHolder2 holder, int discountType, boolean isOpened) {
            this.holder = holder;
            this.isOpened = isOpened;
            this.discountType = discountType;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (!isOpened) {
                holder.moreDescriptionOrImage.setBackgroundResource(R.drawable.ic_coupon_arrow_up);
                holder.listLayout.setVisibility(View.VISIBLE);
            } else {
                holder.moreDescriptionOrImage.setBackgroundResource(R.drawable.ic_coupon_arrow_down);
                holder.listLayout.setVisibility(View.GONE);
            }
            if (discountType == 1) {
                mLean = !mLean;
            } else if (discountType == 2) {
                mUnLen = !mUnLen;
            }
            notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Returns the couponSelect of the first row whose proof id matches, or false when the id is
     * empty, the list is null or nothing matches.
     */
    public boolean setDescriptionBox(String proofId) {
        if (!TextUtils.isEmpty(proofId) && list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (proofId.equals(list.get(i).getProofId())) {
                    return list.get(i).isCouponSelect();
                }
            }
        }
        return false;
    }

    /**
     * Changes only a row whose proof id matches and whose index equals position; k equal to the
     * message code sets couponSelect, any other k sets ruleDescriptionOpened. An empty id returns
     * without redrawing, while a mismatch still redraws.
     */
    public void setDescriptionCheck(String proofId, int position, boolean select, int k) {
        if (MyCenterUtil.isEmptyString(proofId) || list == null) {
            return;
        }
        boolean getCouponSelect = select;
        for (int i = 0; i < list.size(); i++) {
            if (proofId.equals(list.get(i).getProofId())
                    && i == position) {
                if (k == ORDER_DESCRI_PTION_EMEM) {
                    list.get(i).setCouponSelect(getCouponSelect);
                } else {
                    list.get(i).setRuleDescriptionOpened(getCouponSelect);
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Each call starts its own thread, which waits 100 ms so the row is laid out before the
     * handler on the main thread reads its line count; any exception, such as an interrupt, is
     * reported and that row's measurement is skipped.
     */
    public void setDescriptionView(final ViewHolder2 holder2, final int position, final int ist) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                    Message msg = handler.obtainMessage();
                    msg.arg1 = position;
                    msg.obj = holder2;
                    msg.what = ist;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                }
            }
        }).start();
    }

    /**
     * Only stores the value source; rows change on the next redraw.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * One per inflated row, kept as the view's tag; it holds the views of both layout A and layout
     * B, and getView shows one of them through couponLayoutA and couponLayoutB.
     */
    public class ViewHolder2 {
        // 正常显示折扣卷
        public RelativeLayout backgroundLayout, ruleDescriptionLayout, moreDescriptionLayout;
        // 显示暂不可用折扣卷，折叠卷
        public RelativeLayout moreDescriptionOrLayout;
        public LinearLayout couponLayoutA, limitLayout, titleLayout, discountWarpLayout;
        public LinearLayout couponLayoutB, listLayout, bottomShadowLayout;
        public TextView couponNumText, couponTypeText, couponTypeOrText;
        public TextView noUsedCouponText, discountTipText;
        public TextView descriptionText, limitText, ruleDescriptionText;
        public ImageView ruleDescriptionImage, moreDescriptionImage, moreDescriptionOrImage;
        public ImageView expirationImage;
        public CheckBox checkBox, checkBoxOr;
        public View shadowView, shadowDeView;
        // 正常显示时的折扣等信息
        public TextView discountText, titleText, timeText, rmbText, limitMoneyText;
        // 显示暂不可用折扣券
        public TextView discountOrText, titleOrText;
        // 显示暂不可用折扣券折扣信息
        public ScrollListView couponListView;
        // 折扣文字展开样式线性布局
        public CouponLinearView rulerView, couponDisView;
        // 折扣显示提示信息信息
        public THDesignTextView discountUnitText, maxReduceDescText;
    }

}
