/*
 * Builds and configures one of many order-related popup dialogs, choosing the layout by a layout
 * resource id and binding that layout's views in one long branch. Callers fill a Builder through
 * chained setters and then call build(). build() inflates the layout into a new dialog, binds
 * texts, lists, wheels or a web page for that style, attaches click handlers, reports an element
 * exposure, and finally sizes and positions the window. Click handlers answer through one of three
 * callback interfaces, depending on the style, and the button handlers hand the clicked view to
 * the Sensors Data click tracker. The Builder also holds wheel selection state and the adapters it
 * creates, and several styles cast its context to Activity.
 */
package cn.DorteMex.Activity.OrderInfoAction.util.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.AppendTextUtil;
import cn.DorteMex.Activity.Adapter.StringBuilderTextUtil;
import cn.DorteMex.Activity.OrderInfoAction.adapter.OrderExplainReceiveAdapter;
import cn.DorteMex.Activity.OrderInfoAction.adapter.ProductClientServiceAdapter;
import cn.DorteMex.Activity.OrderInfoAction.bean.DeliveryServiceContactInfoData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderContactInfoData;
import cn.DorteMex.Activity.OrderInfoAction.bean.ProductClientService;
import cn.DorteMex.Activity.OrderInfoAction.util.view.adapter.ExplainSingleGoodsInfoAdapter;
import cn.DorteMex.Activity.OrderRefund.adapter.RefundCutomerReasonAdapter;
import cn.DorteMex.Activity.OrderRefund.bean.RefundBtnListData;
import cn.DorteMex.Activity.OrderRefund.bean.RefundStatusData;
import cn.DorteMex.Activity.OrderSubmit.adapter.OrderConfirmPayAdapter;
import cn.DorteMex.Activity.OrderSubmit.adapter.OrderConfirmPayNewAdapter;
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentsBean;
import cn.DorteMex.Activity.OrderSubmit.bean.SmallOrderPayData;
import cn.DorteMex.Activity.TirChoose.view.ArrayWheelAdapter;
import cn.DorteMex.Activity.TirChoose.view.TireScaleWheelView;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeHandler;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.JsBridgeHandler;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.view.CenterFlowLayout;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.DorteMex.widget.wheelView.RecyclerWheelView;
import cn.DorteMex.widget.wheelView.bean.ChildWheelData;
import cn.dortemex.util.DisplayUtil;

import app.track2.ElementTracker;
import app.track2.OrderTextUtil;

import com.core.android.widget.LifecycleDialog;
import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

public class ExplainSingleDialog extends LifecycleDialog {
    /**
     * Each STYLE_ constant is a layout resource id. build() compares layoutId against them with
     * ==, so a layout id outside this list gets no view binding and falls through to the default
     * centered window sizing.
     */
    public static final int STYLE_A = R.layout.explain_dialog_a;
    public static final int STYLE_B = R.layout.explain_dialog_b;
    public static final int STYLE_C = R.layout.explain_dialog_c;
    public static final int STYLE_CHEMICAL = R.layout.explain_dialog_chemical;
    public static final int STYLE_COMMENT = R.layout.explain_dialog_comment;
    public static final int STYLE_D = R.layout.explain_dialog_d;
    public static final int STYLE_E = R.layout.explain_dialog_e;
    public static final int STYLE_F = R.layout.explain_dialog_f;
    public static final int STYLE_G = R.layout.explain_dialog_g;
    public static final int STYLE_GOOD_REASON_NEW = R.layout.layout_good_status_reason;
    public static final int STYLE_H = R.layout.explain_dialog_h;
    public static final int STYLE_HW = R.layout.explain_dialog_hw;
    public static final int STYLE_J = R.layout.explain_dialog_j;
    public static final int STYLE_K = R.layout.explain_dialog_k;
    public static final int STYLE_ORDER_CANCEL = R.layout.explain_dialog_refund_cancel;
    public static final int STYLE_ORDER_HINT = R.layout.layout_explain_dialog_hint;
    public static final int STYLE_P = R.layout.explain_dialog_p;
    public static final int STYLE_PY = R.layout.explain_dialog_py;
    public static final int STYLE_PYAYMETHOD = R.layout.explain_dialog_paymethod;
    public static final int STYLE_S = R.layout.explain_dialog_s;
    public static final int STYLE_TITLE_CONTENT = R.layout.explain_dialog_title_content;
    public static final int STYLE_W = R.layout.explain_dialog_w;

    /**
     * Uses the given theme. build() always calls this constructor and passes R.style.Dialog when
     * the builder's theme is 0.
     */
    public ExplainSingleDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        initView(context, layoutId);
    }

    /**
     * Uses the default dialog theme; build() does not call this constructor.
     */
    public ExplainSingleDialog(Context context, int layoutId) {
        super(context);
        initView(context, layoutId);
    }

    /**
     * Inflates the chosen layout and keeps its root in the view field, so Builder.build() can find
     * children through getView().
     */
    private void initView(Context context, int layoutId) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the inflated root has no layout params of its own; addContentView on
        // the next line gives it full width and wrapped height.
        view = inflater.inflate(layoutId, null);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(view);
    }

    /**
     * Root of the inflated layout, set once in initView and read by most style branches of
     * build().
     */
    private View view;

    public View getView() {
        return view;
    }

    /**
     * Used only by STYLE_K. Its three buttons map to onCancel, onChoiceConfirmed and
     * onChoiceSelected, and each of those handlers dismisses the dialog after the call whatever
     * dismissOnClick says.
     */
    public interface ChoiceCallback {
        void onCancel();

        /**
         * Receives the builder's phoneNumber as id and elementName as tag, from the confirm_update
         * button.
         */
        void onChoiceConfirmed(Object id, String tag);

        /**
         * Same arguments as onChoiceConfirmed, sent from the cancel_update button.
         */
        void onChoiceSelected(Object id, String tag);
    }

    /**
     * Callback for styles A, B, C, D, F, G and COMMENT. After onCancel, and after onDialogConfirm
     * from a submit button, the dialog closes only if dismissOnClick is true. onDialogAction and a
     * STYLE_B service tap never dismiss it.
     */
    public interface DialogCallback {
        void onCancel();

        /**
         * Styles A and C pass phoneNumber and elementName. STYLE_D passes two empty strings.
         */
        void onDialogAction(Object id, String tag);

        /**
         * STYLE_B passes the tapped service's phone, title and element name. Styles F, G and
         * COMMENT pass three empty strings.
         */
        void onDialogConfirm(Object id, String tag, String extra);
    }

    /**
     * Callback for the list, wheel and bottom-sheet styles: W, J, P, S, ORDER_HINT, ORDER_CANCEL,
     * TITLE_CONTENT, PYAYMETHOD, GOOD_REASON_NEW and CHEMICAL.
     */
    public interface OptionCallback {
        void onCancel();

        /**
         * value is a String for W, J and CHEMICAL (selectedValue), for P (payment id) and for
         * GOOD_REASON_NEW (empty string). It is a RefundBtnListData for ORDER_CANCEL and null for
         * TITLE_CONTENT and PYAYMETHOD. position is the wheel index, list position or button
         * index.
         */
        void onOptionSelected(Object value, int position);
    }

    /**
     * Holds settings in public fields and produces a configured dialog in build(). It is also the
     * click listener of the STYLE_B service adapter, so service taps come back to onServiceClick.
     */
    public static class Builder implements ProductClientServiceAdapter.OnServiceClickListener {

        public int layoutId;
        public Context context;

        public int theme;
        /**
         * Width in pixels once setWidth has converted it from dp. 0 makes build() use 270 as the
         * base of its width formula.
         */
        public int width = 0;
        /**
         * Shows the icon area in styles C and K only.
         */
        public boolean iconVisible = false;
        /**
         * Read by styles A, C, G and COMMENT; confirmVisible below is read only by A and C.
         */
        public boolean cancelVisible = false;
        public boolean confirmVisible = true;
        public String productTitle;
        public String productDescription;
        public String phoneNumber;
        public String elementId;
        public String orderId;
        public String elementName;
        public String title;
        public String content;
        public String cancelText;
        public String confirmText;
        public DialogCallback dialogCallback;
        public ChoiceCallback choiceCallback;
        public OptionCallback optionCallback;

        /**
         * Handlers that check this flag leave the dialog open after their callback when it is
         * false. The K, P, PYAYMETHOD, S, W, J, H and CHEMICAL handlers dismiss regardless. The
         * ORDER_HINT, ORDER_CANCEL and TITLE_CONTENT buttons never dismiss.
         */
        public boolean dismissOnClick = true;
        /**
         * Items of the STYLE_J wheel. onWheelScrolled indexes this array directly, and
         * setWheelData does not fill it.
         */
        public String[] wheelValues;

        /**
         * Last value chosen on a wheel; the W and J confirm buttons and the CHEMICAL button report
         * it. It stays empty until the W wheel reports a selection or the J wheel is scrolled.
         */
        public String selectedValue = "";
        public int selectedIndex = 0;

        /**
         * Passed to the STYLE_P pay adapter through setConfirmSelect. It is 4 unless
         * setSmallOrderPayList supplies another value.
         */
        public int confirmSelect = 4;

        /**
         * Rate parsed by setLabels. STYLE_F shows its praise line only when the rate is above 50.
         */
        public double commentRate;
        public List<LabelBean> labelList;
        public String webUrl;
        public boolean wheelMode = false;
        public List<ChildWheelData> wheelData;
        public OrderConfirmPayAdapter orderPayAdapter;
        public OrderConfirmPayNewAdapter orderPayNewAdapter;
        public List<OrderContactInfoData> orderContactList;
        public List<PaymentsBean> paymentList;
        public List<DeliveryServiceContactInfoData> deliveryContactList;
        public List<ProductClientService> productServiceList;
        public ProductClientServiceAdapter productServiceAdapter;
        public OrderExplainReceiveAdapter orderReceiveAdapter;

        /**
         * Pixel height for the STYLE_W window, computed in build() only in wheel mode. A value of
         * 0 or less makes that window wrap its content.
         */
        public int wheelHeight;
        /**
         * Applied only in the default window branch of build(). When false the dialog is made
         * non-cancelable and canceledOnTouchOutside is not applied there.
         */
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;

        public List<RefundStatusData> refundStatusList;
        public String reasonTitle;
        public int reasonType;
        /**
         * Index into refundStatusList of the entry the GOOD_REASON_NEW listener unchecks before
         * checking a newly picked reason. -1 means no entry.
         */
        public int selectedReason = -1;
        public RefundCutomerReasonAdapter.OnReasonSelectListener reasonSelectListener;
        public List<GoodsInfo> goodsInfoList;
        public List<RefundBtnListData> refundBtnList;
        public List<SmallOrderPayData> smallOrderPayList;

        /**
         * Leaves theme at 0, which build() replaces with R.style.Dialog.
         */
        public Builder(Context context, int layoutId) {
            this.context = context;
            this.layoutId = layoutId;
        }

        public Builder(Context context, int theme, int layoutId) {
            this.context = context;
            this.theme = theme;
            this.layoutId = layoutId;
        }

        public Builder setWidth(int width) {
            // The argument is in dp and is stored in pixels, so build()'s width formula works on
            // px.
            this.width = DisplayUtil.dpToPxStatic(width);
            return this;
        }

        public Builder setIconVisible(boolean visible) {
            iconVisible = visible;
            return this;
        }

        public Builder setButtonsVisible(boolean cancelVisible, boolean confirmVisible) {
            this.cancelVisible = cancelVisible;
            this.confirmVisible = confirmVisible;
            return this;
        }

        public Builder setProductInfo(String productTitle, String productDescription) {
            this.productTitle = productTitle;
            this.productDescription = productDescription;
            return this;
        }

        public Builder setDialogCallback(DialogCallback callback) {
            dialogCallback = callback;
            return this;
        }

        public Builder setChoiceCallback(ChoiceCallback callback) {
            choiceCallback = callback;
            return this;
        }

        public Builder setOptionCallback(OptionCallback callback) {
            optionCallback = callback;
            return this;
        }

        public Builder setSelectedReason(int reason) {
            selectedReason = reason;
            return this;
        }

        public Builder setOrderId2(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setWebUrl(String webUrl) {
            this.webUrl = webUrl;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancelAndConfirmText(String cancelText, String confirmText) {
            this.cancelText = cancelText;
            this.confirmText = confirmText;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setWheelValues(String[] values) {
            wheelValues = values;
            return this;
        }

        public Builder setDeliveryContactList(List<DeliveryServiceContactInfoData> deliveryContactList) {
            this.deliveryContactList = deliveryContactList;
            return this;
        }

        public Builder setElementIds(String elementId, String elementName) {
            // Nulls become empty strings, so later blank checks and tracking calls get non-null
            // values.
            this.elementId = TextUtil.nullToEmpty(elementId);
            this.elementName = TextUtil.nullToEmpty(elementName);
            return this;
        }

        public Builder setLabels(List<LabelBean> labelList, String commentRate) {
            // The rate text becomes a number here; for example "96.5" becomes 96.5, which STYLE_F
            // shows because it is above 50.
            this.commentRate = TextUtil.parseDoubleSafe(commentRate);
            this.labelList = labelList;
            return this;
        }

        public Builder setPaymentList(List<PaymentsBean> paymentList) {
            this.paymentList = paymentList;
            return this;
        }

        public Builder setWheelData(boolean wheelMode, List<ChildWheelData> wheelData, String[] wheelValues, List<String> wheelValuesList) {
            // Fills wheelData from the first non-empty source: a ready list, then wheelValuesList,
            // then the wheelValues array. A ready list replaces wheelData. The string sources skip
            // blank entries and append, so ["A", " ", "B"] adds two items titled A and B. The
            // wheelValues argument does not set the wheelValues field that STYLE_J uses.
            this.wheelMode = wheelMode;
            if (wheelData != null && !wheelData.isEmpty()) {
                this.wheelData = wheelData;
                return this;
            }

            if (wheelValuesList != null && !wheelValuesList.isEmpty()) {
                // The list is created only on first use, so a later call with strings adds to the
                // items already held instead of replacing them.
                if (this.wheelData == null) {
                    this.wheelData = new ArrayList<>();
                }
                for (String value : wheelValuesList) {
                    if (!TextUtil.isBlankText(value)) {
                        ChildWheelData data = new ChildWheelData();
                        data.setTitle(value);
                        this.wheelData.add(data);
                    }
                }
                return this;
            }
            if (wheelValues != null && wheelValues.length > 0) {
                if (this.wheelData == null) {
                    this.wheelData = new ArrayList<>();
                }
                for (String value : wheelValues) {
                    if (!TextUtil.isBlankText(value)) {
                        ChildWheelData data = new ChildWheelData();
                        data.setTitle(value);
                        this.wheelData.add(data);
                    }
                }
                return this;
            }
            return this;
        }

        public Builder setRefundStatus(int reasonType, String reasonTitle, List<RefundStatusData> refundStatusList) {
            // reasonType also sets the GOOD_REASON_NEW window height: 0 gives 45% of the display
            // height and any other value 50%. It is also passed to the reason adapter.
            this.reasonTitle = reasonTitle;
            this.refundStatusList = refundStatusList;
            this.reasonType = reasonType;
            return this;
        }

        /**
         * 设置推荐支付方式
         */
        public Builder setSmallOrderPayList(List<SmallOrderPayData> smallOrderPayList, int confirmSelect) {
            // Both values are read only by STYLE_P: the list fills its pay adapter, and
            // confirmSelect goes to setConfirmSelect.
            this.confirmSelect = confirmSelect;
            this.smallOrderPayList = smallOrderPayList;
            return this;
        }

        /**
         * 设置危险化学品
         */
        public Builder setGoodsInfoList(List<GoodsInfo> goodsInfoList) {
            // Read only by STYLE_CHEMICAL. That style shows just the hazardous entries that have a
            // product id, and it dismisses the dialog when this list is null or empty.
            this.goodsInfoList = goodsInfoList;
            return this;
        }

        public Builder setOrderContactList(List<OrderContactInfoData> orderContactList) {
            // STYLE_H shows this list in preference to deliveryContactList when both are
            // non-empty.
            this.orderContactList = orderContactList;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            // Takes effect in the default window branch (only while cancelable is true) and in
            // STYLE_CHEMICAL.
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setRefundBtnList(List<RefundBtnListData> refundBtnList) {
            // STYLE_ORDER_CANCEL uses the first two entries as its two buttons; any further
            // entries are not shown.
            this.refundBtnList = refundBtnList;
            return this;
        }

        public Builder setProductServiceList(List<ProductClientService> productServiceList) {
            // STYLE_B binds its header, list and close icon only when this list is non-empty.
            this.productServiceList = productServiceList;
            return this;
        }

        /**
         * 取消按钮点击
         */
        private void onCancelClick(ExplainSingleDialog dialog, View view) {
            // Cancel of STYLE_A (view id cancel). The callback runs before any dismiss, and the
            // click tracker is called last, as in the other button handlers.
            if (dialogCallback != null) {
                dialogCallback.onCancel();
            }
            if (dismissOnClick) {
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * 确认按钮点击
         */
        private void onHintClick(View view) {
            // Confirm of STYLE_A (view id confirm). It sends phoneNumber and elementName to
            // onDialogAction and never dismisses the dialog itself.
            if (dialogCallback != null) {
                dialogCallback.onDialogAction(phoneNumber, elementName);
            }
            // The click report is sent only when both elementName and orderId are non-blank, and
            // it carries elementId.
            if (!TextUtil.isBlankText(elementName)
                    && !TextUtil.isBlankText(orderId)) {
                ElementTracker.reportClickElementOrder(elementId, orderId, "");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * 滚轮选中回调
         */
        private void onWheelScrolled(TireScaleWheelView wheelView, int oldIndex, int newIndex) {
            // Called by the STYLE_J wheel on every change. newIndex indexes wheelValues, the array
            // the wheel adapter was built from; for example newIndex 2 stores wheelValues[2].
            selectedIndex = newIndex;
            selectedValue = wheelValues[newIndex];
        }

        /**
         * 确认按钮点击回调
         */
        private void onDateConfirmClick(ExplainSingleDialog dialog, View view) {
            // Reports the last scrolled value and index. If the wheel was never moved, this sends
            // selectedIndex 0 with the builder's selectedValue, which is empty by default.
            if (optionCallback != null) {
                optionCallback.onOptionSelected(selectedValue, selectedIndex);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * 关闭按钮点击
         */
        private void onStyleCloseClick(ExplainSingleDialog dialog, View view) {
            // Calls removeClick on the service adapter before the callback. The adapter is created
            // only when STYLE_B had services to show, hence the null check.
            if (productServiceAdapter != null) {
                productServiceAdapter.removeClick();
            }
            if (dialogCallback != null) {
                dialogCallback.onCancel();
            }
            if (dismissOnClick) {
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @Override
        public void onServiceClick(String phone, String title, String elementName) {
            // Only the STYLE_B adapter uses this builder as listener, and the layout check also
            // blocks every other style. A blank phone produces no callback, and the dialog stays
            // open either way.
            if (layoutId == STYLE_B) {
                if (dialogCallback != null && !TextUtil.isBlankText(phone)) {
                    dialogCallback.onDialogConfirm(phone, title, elementName);
                }
            }
        }

        /**
         * 取消按钮点击
         */
        private void onRefundCancelClick(ExplainSingleDialog dialog, View view) {
            // Cancel of STYLE_C (view id cancel); the same steps as onCancelClick.
            if (dialogCallback != null) {
                dialogCallback.onCancel();
            }
            if (dismissOnClick) {
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * 确认按钮点击
         */
        private void onDialogConfirmClick(View view) {
            // Confirm of STYLE_C (view id confirm). Like STYLE_A's confirm it passes phoneNumber
            // and elementName, but it sends no click report and does not dismiss.
            if (dialogCallback != null) {
                dialogCallback.onDialogAction(phoneNumber, elementName);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * 确认按钮点击
         */
        private void onSimpleConfirmClick(View view) {
            // The only button of STYLE_D. It sends an empty id and tag and does not dismiss.
            if (dialogCallback != null) {
                dialogCallback.onDialogAction("", "");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        private void onBackClick(ExplainSingleDialog dialog, View view) {
            // Back button of STYLE_E; it closes the dialog with no callback.
            if (dismissOnClick) {
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * 确认按钮点击
         */
        private void onSubmitClick(ExplainSingleDialog dialog, View view) {
            // Submit of STYLE_F. It calls onDialogConfirm with three empty strings and then
            // dismisses if dismissOnClick allows.
            if (dialogCallback != null) {
                dialogCallback.onDialogConfirm("", "", "");
            }
            if (dismissOnClick) {
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * 取消点击
         */
        private void onNegativeClick(ExplainSingleDialog dialog, View view) {
            // Shared by the STYLE_F and STYLE_G cancel buttons.
            if (dialogCallback != null) {
                dialogCallback.onCancel();
            }
            if (dismissOnClick) {
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }


        /**
         * 取消点击
         */
        private void onCloseClick(ExplainSingleDialog dialog, View view) {
            // Close icon of STYLE_E; same effect as its back button.
            if (dismissOnClick) {
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * 关闭点击
         */
        private void onPyCloseClick(ExplainSingleDialog dialog, View view) {
            // Close icon of STYLE_PY, the only handler that style binds.
            if (dismissOnClick) {
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * 关闭点击
         */
        private void onWebCloseClick(ExplainSingleDialog dialog, View view) {
            // Close button of STYLE_HW; no callback is made.
            if (dismissOnClick) {
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        private void onCommentConfirmClick(ExplainSingleDialog dialog, View view) {
            // Confirm of both STYLE_G and STYLE_COMMENT.
            if (dialogCallback != null) {
                dialogCallback.onDialogConfirm("", "", "");
            }
            if (dismissOnClick) {
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        private void onCommentCancelClick(ExplainSingleDialog dialog, View view) {
            // Cancel of STYLE_COMMENT; same steps as onNegativeClick, which STYLE_G uses.
            if (dialogCallback != null) {
                dialogCallback.onCancel();
            }
            if (dismissOnClick) {
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * 更新取消
         */
        private void onUpdateCancelClick(ExplainSingleDialog dialog, View view) {
            // STYLE_K button with id cancel. Unlike the dialogCallback handlers, it always
            // dismisses and ignores dismissOnClick.
            if (choiceCallback != null) {
                choiceCallback.onCancel();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        private void onUpdateConfirmClick(ExplainSingleDialog dialog, View view) {
            // Button confirm_update; passes phoneNumber and elementName as id and tag.
            if (choiceCallback != null) {
                choiceCallback.onChoiceConfirmed(phoneNumber, elementName);
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        private void onUpdateLaterClick(ExplainSingleDialog dialog, View view) {
            // Button cancel_update; the same arguments, sent to onChoiceSelected.
            if (choiceCallback != null) {
                choiceCallback.onChoiceSelected(phoneNumber, elementName);
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        private void onPayNewCancelClick(ExplainSingleDialog dialog, View view) {
            // Close button of STYLE_PYAYMETHOD.
            if (optionCallback != null) {
                optionCallback.onCancel();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        private void onPayCancelClick(ExplainSingleDialog dialog, View view) {
            // Close button of STYLE_P.
            if (optionCallback != null) {
                optionCallback.onCancel();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        private void onPayMethodSelected(boolean checked, int index, String paymentId) {
            // Forwards a STYLE_P row pick as (paymentId, index). The dialog stays open.
            if (optionCallback != null) {
                optionCallback.onOptionSelected(paymentId, index);
            }
        }

        private void onProductCloseClick(ExplainSingleDialog dialog, View view) {
            // Close button of STYLE_S; it reports onCancel through optionCallback.
            if (optionCallback != null) {
                optionCallback.onCancel();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        private void onWheelConfirmClick(ExplainSingleDialog dialog, View view) {
            // Confirm of STYLE_W. selectedValue and selectedIndex come from restoreSelection.
            if (optionCallback != null) {
                optionCallback.onOptionSelected(selectedValue, selectedIndex);
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        private void onChemicalClick(ExplainSingleDialog dialog, View view) {
            // Buy button of STYLE_CHEMICAL. This style never updates the wheel fields it reports,
            // so they hold the builder's defaults ("" and 0) unless set elsewhere.
            if (optionCallback != null) {
                optionCallback.onOptionSelected(selectedValue, selectedIndex);
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        public ExplainSingleDialog build() {
            // A theme of 0 means none was given, so R.style.Dialog is used.
            ExplainSingleDialog dialog = new ExplainSingleDialog(context, theme == 0 ? R.style.Dialog : theme, layoutId);
            // Width for the centered styles, in integer arithmetic: AppState.launchCount times the
            // width (px from setWidth, or 270), divided by 360. For example, launchCount 1080 with
            // no width gives 1080 * 270 / 360 = 810. The multiplication comes first, so no
            // fraction is dropped before the division.
            int defWidth = AppState.launchCount * (width > 0 ? width : 270)/ 360;
            // Each branch binds only the views of one layout. If that layout lacks a looked-up id,
            // findViewById returns null and the next call on it throws.
            if (layoutId == STYLE_E) {
                TextView btn_back = dialog.getView().findViewById(R.id.but_back);
                ImageView style_close = dialog.getView().findViewById(R.id.style_close);
                btn_back.setOnClickListener(view -> onBackClick(dialog, view));
                style_close.setOnClickListener(view -> onCloseClick(dialog, view));
            }else if (STYLE_PY == layoutId){
                ImageView style_close = dialog.getView().findViewById(R.id.style_close);
                style_close.setOnClickListener(view -> onPyCloseClick(dialog, view));
            } else if (layoutId == STYLE_HW) {
                // STYLE_HW loads webUrl into a bridge web view, shows the title, and uses a
                // progress bar until loading completes.
                BridgeWebView webView = dialog.getView().findViewById(R.id.battery_webView);
                TextView textView = dialog.getView().findViewById(R.id.explain_receive_title);
                ProgressBar progressBar = dialog.findViewById(R.id.battery_h5_pb);
                final FrameLayout btn_dialog_receive_cancel = (FrameLayout) dialog.findViewById(R.id.btn_dialog_cancel);
                textView.setText(TextUtil.nullToEmpty(title));
                webView.getSettings().setDisplayZoomControls(false);
                // Page calls to the loginBridge handler get user info through JsBridgeHandler. The
                // context is cast to Activity here, so a non-Activity context throws; a null
                // context makes the handler return without answering.
                webView.registerHandler("loginBridge",
                        new BridgeHandler() {
                            @Override
                            public void handler(String data,
                                                CallBackFunction function) {
                                if (context == null) {
                                    return;
                                }
                                JsBridgeHandler.getInstance().callbackUserInfo((Activity) context,function);
                            }
                        });
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView web_View, int progress) {
                        super.onProgressChanged(web_View, progress);
                        progressBar.setProgress(progress);
                        // At 100 percent the bar is hidden, a javascript function is called with a
                        // fixed string, and the web view is made visible. Progress below 100 only
                        // moves the bar, and this block runs each time progress reports 100.
                        if (progress == 100) {
                            progressBar.setVisibility(View.GONE);
                            // Each load goes through JSHookAop.loadUrl and then WebView.loadUrl
                            // with the same arguments, here and for webUrl below.
                            JSHookAop.loadUrl(webView, "javascript:VersionForAndroid('7.80.5')");
                            webView.loadUrl("javascript:VersionForAndroid('7.80.5')");
                            webView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                btn_dialog_receive_cancel.setOnClickListener(view -> onWebCloseClick(dialog, view));
                // With a blank webUrl nothing is loaded.
                if (!TextUtil.isBlankText(webUrl)) {
                    JSHookAop.loadUrl(webView, webUrl);
                    webView.loadUrl(webUrl);
                }
            } else if (layoutId == STYLE_B) {
                if (productServiceList != null && !productServiceList.isEmpty()) {
                    ImageView explain_style_head_bg = dialog.getView().findViewById(R.id.explain_style_head_bg);
                    // The header image is loaded from a fixed image address.
                    GlideImageLoader.withContext(context).loadSimpleWithRate("https://img.example/orgrimmar/8976/RaKEUiZPDFe8p45sa_rPpA_w810_h300.png", explain_style_head_bg);
                    RecyclerView explain_style_recyclerView = dialog.getView().findViewById(R.id.explain_style_recyclerView);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    explain_style_recyclerView.setLayoutManager(layoutManager);
                    // The adapter is kept in the field so onStyleCloseClick can reach it. It gets
                    // this builder as listener, so taps reach onServiceClick.
                    productServiceAdapter = new ProductClientServiceAdapter(context, this);
                    productServiceAdapter.setOrderId(orderId);
                    productServiceAdapter.setElementId(elementId, elementName);
                    productServiceAdapter.addData(productServiceList);
                    explain_style_recyclerView.setAdapter(productServiceAdapter);
                    ImageView style_close = dialog.getView().findViewById(R.id.style_close);
                    style_close.setOnClickListener(view -> onStyleCloseClick(dialog, view));
                }
            } else if(layoutId == STYLE_ORDER_HINT){
                // STYLE_ORDER_HINT hides the title and the content each when blank. Its confirm
                // button reports onCancel and does not dismiss.
                RelativeLayout explain_relative_layout = dialog.getWindow().findViewById(R.id.explain_relative_layout);
                TextView explain_comment_title = dialog.getView().findViewById(R.id.explain_comment_title);
                TextView explain_comment_content = dialog.getView().findViewById(R.id.explain_comment_content);
                TuhuBoldTextView confirm = dialog.getView().findViewById(R.id.confirm);
                // The title goes through appendTwoAndSet with an empty second part.
                StringBuilderTextUtil.appendTwoAndSet(new StringBuilder(), title, "", explain_comment_title);
                explain_comment_title.setVisibility(TextUtil.isBlankText(title) ? View.GONE : View.VISIBLE);
                explain_comment_content.setText(content);
                explain_comment_content.setVisibility(TextUtil.isBlankText(content) ? View.GONE : View.VISIBLE);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if(optionCallback != null){
                            optionCallback.onCancel();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    }
                });
                // The content block gets full width, a weight of defWidth and centered children;
                // the F, G, COMMENT and ORDER_CANCEL branches repeat these steps.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = defWidth;
                explain_relative_layout.setLayoutParams(layoutParams);
                explain_relative_layout.setGravity(Gravity.CENTER);
            } else if (layoutId == STYLE_A) {
                // The view with id cancel is held as btn_confirm and follows cancelVisible; id
                // confirm is held as btn_cancel and follows confirmVisible. Handlers match the
                // ids: cancel goes to onCancelClick and confirm to onHintClick.
                TextView title_bar = dialog.getView().findViewById(R.id.title_bar);
                TextView phoneText = dialog.getView().findViewById(R.id.phoneNumber);
                Button btn_confirm = dialog.getView().findViewById(R.id.cancel);
                Button btn_cancel = dialog.getView().findViewById(R.id.confirm);

                // A fixed label is shown when no title is set.
                title_bar.setText(TextUtil.isBlankText(title) ? "联系电话" : title);
                phoneText.setText(phoneNumber);
                btn_confirm.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
                btn_cancel.setVisibility(confirmVisible ? View.VISIBLE : View.GONE);

                btn_confirm.setOnClickListener(view -> onCancelClick(dialog, view));
                btn_cancel.setOnClickListener(view -> onHintClick(view));
            } else if (layoutId == STYLE_W) {
                // STYLE_W feeds wheelData from setWheelData into the RecyclerWheelView. Confirm
                // reports the choice through optionCallback; cancel only dismisses.
                RelativeLayout explain_wheelView_wrap = dialog.getView().findViewById(R.id.explain_wheelView_wrap);
                RecyclerWheelView recyclerWheelView = dialog.getView().findViewById(R.id.recyclerWheelView);
                TextView title_bar = dialog.getView().findViewById(R.id.title);
                Button btn_confirm = dialog.getView().findViewById(R.id.confirm);
                Button btn_cancel = dialog.getView().findViewById(R.id.cancel);
                if (!TextUtil.isBlankText(title)) {
                    title_bar.setText(title);
                }
                if (wheelMode) {
                    recyclerWheelView.setWheelViewMode(true);
                    recyclerWheelView.setRecyclerWheelViewMargin(explain_wheelView_wrap);
                    // In wheel mode the window height is the wrapper's declared layout height plus
                    // 48 dp minus 9 dp. For example, 200 px at 3x density gives 200 + 144 - 27 =
                    // 317 px.
                    wheelHeight = getViewHeight(explain_wheelView_wrap);
                    wheelHeight = wheelHeight + DisplayUtil.dpToPxStatic(48) - DisplayUtil.dpToPxStatic(9);
                }
                // The wheel reports selections to restoreSelection, which sets the fields the
                // confirm button sends. sendStart is called only after the data is set.
                recyclerWheelView.setAdapterChildData(wheelData, (value, position, index) -> restoreSelection(value, position, index));
                recyclerWheelView.sendStart();
                btn_confirm.setOnClickListener(view -> onWheelConfirmClick(dialog, view));
                btn_cancel.setOnClickListener(v -> {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else if (layoutId == STYLE_C) {
                TextView title_bar = dialog.getView().findViewById(R.id.title_bar);
                // As in STYLE_A, id cancel is held as btn_confirm and id confirm as btn_cancel.
                // Custom button texts replace the layout's texts only when non-blank.
                Button btn_confirm = dialog.getView().findViewById(R.id.cancel);
                Button btn_cancel = dialog.getView().findViewById(R.id.confirm);
                RelativeLayout explain_iconFontView = dialog.getView().findViewById(R.id.explain_iconFontView);
                explain_iconFontView.setVisibility(iconVisible ? View.VISIBLE : View.GONE);
                // content takes precedence over title in the single text view; when both are blank
                // the view shows an empty string.
                if (!TextUtil.isBlankText(content)) {
                    title_bar.setText(TextUtil.nullToEmpty(content));
                } else {
                    title_bar.setText(TextUtil.nullToEmpty(title));
                }

                if (!TextUtil.isBlankText(cancelText)) {
                    btn_confirm.setText(cancelText);
                }
                if (!TextUtil.isBlankText(confirmText)) {
                    btn_cancel.setText(confirmText);
                }

                btn_confirm.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
                btn_cancel.setVisibility(confirmVisible ? View.VISIBLE : View.GONE);

                btn_confirm.setOnClickListener(view -> onRefundCancelClick(dialog, view));
                btn_cancel.setOnClickListener(view -> onDialogConfirmClick(view));
            } else if (layoutId == STYLE_D) {
                TextView title_bar = dialog.getView().findViewById(R.id.title_bar);
                TextView contentTextView = dialog.getView().findViewById(R.id.content);
                Button btn_confirm = dialog.getView().findViewById(R.id.confirm);

                // Title and content replace the layout's texts only when non-blank.
                if (!TextUtil.isBlankText(title)) {
                    title_bar.setText(title);
                }

                if (!TextUtil.isBlankText(content)) {
                    contentTextView.setText(content);
                }

                btn_confirm.setOnClickListener(view -> onSimpleConfirmClick(view));
            } else if (layoutId == STYLE_F) {
                RelativeLayout explain_relative_layout = dialog.getWindow().findViewById(R.id.explain_relative_layout);
                TextView commentQuantity = dialog.getWindow().findViewById(R.id.explain_comment_quantity);
                // The formatted rate is followed by a fixed text suffix. The line shows only for
                // rates above 50, so exactly 50 hides it.
                AppendTextUtil.appendAndSet(new StringBuilder().append(TextUtil.formatStringNumber("" + commentRate)), "%的下单用户好评过该商品", commentQuantity);
                commentQuantity.setVisibility(commentRate > 50.0 ? View.VISIBLE : View.GONE);
                CenterFlowLayout centerFlowLayout = dialog.getWindow().findViewById(R.id.explain_centerFlowLayout_tags);
                // A null or empty label list hides the tag area; otherwise each label becomes one
                // chip added in list order.
                if (labelList == null || labelList.isEmpty()) {
                    centerFlowLayout.setVisibility(View.GONE);
                } else {
                    int size = labelList.size();
                    // For each label, an icon of 16 dp with 5 dp right padding is added first when
                    // iconUrl is non-blank, then the text "name count" in 12 sp. For example, a
                    // label named Quiet with count 12 reads "Quiet 12".
                    for (int i = 0; i < size; i++) {
                        LabelBean labelBean = labelList.get(i);
                        String labelName = labelBean.getLabelName();
                        String iconUrl = labelBean.getIconUrl();
                        int labelCount = labelBean.getLabelCount();
                        LinearLayout linearLayout = new LinearLayout(context);
                        linearLayout.setGravity(Gravity.CENTER);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        if (!TextUtil.isBlankText(iconUrl)) {
                            ImageView imageView = new ImageView(context);
                            GlideImageLoader.withContext(context).loadSizedPlaceholder(R.drawable
                                    .goods_lack, iconUrl, imageView, DisplayUtil.dpToPxStatic(16), DisplayUtil
                                    .dpToPxStatic(16));
                            imageView.setPadding(0, 0, DisplayUtil.dpToPx(context, 5), 0);
                            linearLayout.addView(imageView);
                        }
                        TextView textView = new TextView(context);
                        textView.setText(labelName + " " + labelCount);

                        // Text and fill colors fall back to #666666 and #FEF5F6 through
                        // parseColorOrDefault.
                        textView.setTextColor(OrderTextUtil.parseColorOrDefault(labelBean.getFontColor(), "#666666"));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        linearLayout.addView(textView);
                        linearLayout.setBackgroundResource(R.drawable.tire_comment_tags);
                        // The cast needs tire_comment_tags to load as a GradientDrawable; any
                        // other drawable type throws ClassCastException here.
                        GradientDrawable myGrad = (GradientDrawable) linearLayout.getBackground();
                        myGrad.setColor(OrderTextUtil.parseColorOrDefault(labelBean.getBackgroundColor(), "#FEF5F6"));
                        linearLayout.setPadding(DisplayUtil.dpToPx(context, 10),
                                DisplayUtil.dpToPx(context, 4),
                                DisplayUtil.dpToPx(context, 10),
                                DisplayUtil.dpToPx(context, 4));
                        centerFlowLayout.addView(linearLayout);
                    }
                    centerFlowLayout.setVisibility(View.VISIBLE);
                }

                Button btn_cancel = dialog.getView().findViewById(R.id.cancel);
                Button btn_confirm = dialog.getView().findViewById(R.id.confirm);
                // Cancel goes to onNegativeClick and confirm to onSubmitClick.
                btn_cancel.setOnClickListener(view -> onNegativeClick(dialog, view));
                btn_confirm.setOnClickListener(view -> onSubmitClick(dialog, view));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = defWidth;
                explain_relative_layout.setLayoutParams(layoutParams);
                explain_relative_layout.setGravity(Gravity.CENTER);
            } else if (layoutId == STYLE_G) {
                // STYLE_G renders content as HTML and shows the cancel button only when
                // cancelVisible is true.
                RelativeLayout explain_relative_layout = dialog.getWindow().findViewById(R.id.explain_relative_layout);
                TextView explain_comment_title = dialog.getView().findViewById(R.id.explain_comment_title);
                TextView explain_comment_content = dialog.getView().findViewById(R.id.explain_comment_content);
                TuhuBoldTextView confirm = dialog.getView().findViewById(R.id.confirm);
                TuhuBoldTextView btn_cancel = dialog.getView().findViewById(R.id.cancel);
                StringBuilderTextUtil.appendTwoAndSet(new StringBuilder(), title, "", explain_comment_title);
                explain_comment_title.setVisibility(TextUtil.isBlankText(title) ? View.GONE : View.VISIBLE);
                // TextUtils.isEmpty keeps null away from Html.fromHtml. The next line hides the
                // view whenever isBlankText holds for content.
                if (!TextUtils.isEmpty(content)) {
                    explain_comment_content.setText(Html.fromHtml(content));
                }
                explain_comment_content.setVisibility(TextUtil.isBlankText(content) ? View.GONE : View.VISIBLE);
                btn_cancel.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
                if (!TextUtil.isBlankText(cancelText)) {
                    btn_cancel.setText(cancelText);
                }
                if (!TextUtil.isBlankText(confirmText)) {
                    confirm.setText(confirmText);
                }
                confirm.setOnClickListener(view -> onCommentConfirmClick(dialog, view));
                // This style cancels through onNegativeClick, while STYLE_COMMENT uses
                // onCommentCancelClick. Both call onCancel and honor dismissOnClick.
                btn_cancel.setOnClickListener(view -> onNegativeClick(dialog, view));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = defWidth;
                explain_relative_layout.setLayoutParams(layoutParams);
                explain_relative_layout.setGravity(Gravity.CENTER);
            } else if (layoutId == STYLE_COMMENT) {
                // Same binding as STYLE_G except for the cancel handler.
                RelativeLayout explain_relative_layout = dialog.getWindow().findViewById(R.id.explain_relative_layout);
                TextView explain_comment_title = dialog.getView().findViewById(R.id.explain_comment_title);
                TextView explain_comment_content = dialog.getView().findViewById(R.id.explain_comment_content);
                TuhuBoldTextView confirm = dialog.getView().findViewById(R.id.confirm);
                TuhuBoldTextView btn_cancel = dialog.getView().findViewById(R.id.cancel);
                StringBuilderTextUtil.appendTwoAndSet(new StringBuilder(), title, "", explain_comment_title);
                explain_comment_title.setVisibility(TextUtil.isBlankText(title) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(content)) {
                    explain_comment_content.setText(Html.fromHtml(content));
                }
                explain_comment_content.setVisibility(TextUtil.isBlankText(content) ? View.GONE : View.VISIBLE);
                btn_cancel.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
                if (!TextUtil.isBlankText(cancelText)) {
                    btn_cancel.setText(cancelText);
                }
                if (!TextUtil.isBlankText(confirmText)) {
                    confirm.setText(confirmText);
                }
                confirm.setOnClickListener(view -> onCommentConfirmClick(dialog, view));
                btn_cancel.setOnClickListener(view -> onCommentCancelClick(dialog, view));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = defWidth;
                explain_relative_layout.setLayoutParams(layoutParams);
                explain_relative_layout.setGravity(Gravity.CENTER);
            } else if (layoutId == STYLE_H) {
                // STYLE_H shows orderContactList when non-empty, otherwise deliveryContactList
                // when non-empty, otherwise an empty list. Its close view dismisses with no
                // callback.
                RecyclerView explain_receive_recyclerView = dialog.getView().findViewById(R.id.explain_receive_recyclerView);
                TextView explain_receive_title = dialog.getView().findViewById(R.id.explain_receive_title);
                View btn_cancel = dialog.getView().findViewById(R.id.btn_dialog_receive_cancel);
                explain_receive_title.setText(title);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                explain_receive_recyclerView.setLayoutManager(linearLayoutManager);
                orderReceiveAdapter = new OrderExplainReceiveAdapter(context);
                if (orderContactList != null && orderContactList.size() > 0) {
                    orderReceiveAdapter.addDataNew(orderContactList);
                } else if (deliveryContactList != null && deliveryContactList.size() > 0) {
                    orderReceiveAdapter.addDataNew(deliveryContactList);
                }
                explain_receive_recyclerView.setAdapter(orderReceiveAdapter);
                btn_cancel.setOnClickListener(v -> {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else if (layoutId == STYLE_J) {
                // STYLE_J shows wheelValues in a wheel drawn with fixed colors and sizes.
                // Scrolling updates the selection fields, and confirm reports them.
                TireScaleWheelView explain_wheel = dialog.getView().findViewById(R.id.booking_date_wheel);
                TextView explain_title = dialog.getView().findViewById(R.id.title);
                Button btn_confirm = dialog.getView().findViewById(R.id.confirm);
                Button btn_cancel = dialog.getView().findViewById(R.id.cancel);
                if (!TextUtil.isBlankText(title)) {
                    explain_title.setText(title);
                }
                explain_wheel.setDrawTopBottomRectView(true);//绘制
                explain_wheel.setTextPaintColor("#333333");
                explain_wheel.setDrawItemsText("#999999");
                explain_wheel.setTextViewSize((int) context.getResources().getDimension(R.dimen.text_16));
                explain_wheel.setFakeBoldTextVlues(false);//设置滚轮文字是否加粗
                explain_wheel.setDrawToPectPain("#EEEEEE");//设置上下矩形线条的颜色
                explain_wheel.setBottomRectoffset(0);
                explain_wheel.setCyclic(false);//设置循环滚动
                // Both the adapter and the wheel start at index 0. onWheelScrolled updates
                // selectedIndex and selectedValue only from the first change on.
                explain_wheel.setAdapter(new ArrayWheelAdapter<>(wheelValues, 0));
                explain_wheel.setCurrentItem(0);
                explain_wheel.addChangingListener((wheelView, oldIndex, newIndex) -> onWheelScrolled(wheelView, oldIndex, newIndex));
                btn_confirm.setOnClickListener(view -> onDateConfirmClick(dialog, view));
                // Cancel dismisses with no callback.
                btn_cancel.setOnClickListener(v -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else if (layoutId == STYLE_P) {
                RecyclerView pay_recyclerView = dialog.getView().findViewById(R.id.pay_recyclerView);
                View btn_cancel = dialog.getView().findViewById(R.id.btn_dialog_cancel);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                pay_recyclerView.setLayoutManager(linearLayoutManager);
                // The adapter is kept in the field. It receives smallOrderPayList and
                // confirmSelect before being attached to the list.
                orderPayAdapter = new OrderConfirmPayAdapter(context);
                orderPayAdapter.addData(smallOrderPayList);
                orderPayAdapter.setConfirmSelect(confirmSelect);
                pay_recyclerView.setAdapter(orderPayAdapter);
                // Picks are forwarded to onPayMethodSelected without dismissing.
                orderPayAdapter.setSmallOrderPayListener((checked, index, paymentId) -> onPayMethodSelected(checked, index, paymentId));
                btn_cancel.setOnClickListener(view -> onPayCancelClick(dialog, view));
            } else if (layoutId == STYLE_S) {
                TextView explain_product_title = dialog.getView().findViewById(R.id.explain_product_title);
                TextView explain_product_description = dialog.getView().findViewById(R.id.explain_product_description);
                View btn_cancel = dialog.getView().findViewById(R.id.btn_dialog_cancel);
                // Null product texts show as empty strings.
                explain_product_title.setText(TextUtil.nullToEmpty(productTitle));
                explain_product_description.setText(TextUtil.nullToEmpty(productDescription));
                btn_cancel.setOnClickListener(view -> onProductCloseClick(dialog, view));
            } else if (layoutId == STYLE_K) {
                TextView title_bar = dialog.getView().findViewById(R.id.title_bar);
                Button btn_confirm = dialog.getView().findViewById(R.id.cancel);
                Button btn_update = dialog.getView().findViewById(R.id.confirm_update);
                Button btn_update_cancel = dialog.getView().findViewById(R.id.cancel_update);
                RelativeLayout explain_iconFontView = dialog.getView().findViewById(R.id.explain_iconFontView);
                // As in STYLE_C, content wins over title. The three buttons map to the
                // ChoiceCallback handlers.
                explain_iconFontView.setVisibility(iconVisible ? View.VISIBLE : View.GONE);
                if (!TextUtil.isBlankText(content)) {
                    title_bar.setText(TextUtil.nullToEmpty(content));
                } else {
                    title_bar.setText(TextUtil.nullToEmpty(title));
                }
                btn_confirm.setOnClickListener(view -> onUpdateCancelClick(dialog, view));
                btn_update.setOnClickListener(view -> onUpdateConfirmClick(dialog, view));
                btn_update_cancel.setOnClickListener(view -> onUpdateLaterClick(dialog, view));
            } else if (layoutId == STYLE_ORDER_CANCEL) {
                // STYLE_ORDER_CANCEL starts with both buttons hidden. One refundBtnList entry
                // fills the cancel-position button, and two entries fill both.
                RelativeLayout explain_relative_layout = dialog.getWindow().findViewById(R.id.explain_relative_layout);
                TextView explain_comment_title = dialog.getView().findViewById(R.id.explain_comment_title);
                TextView explain_comment_content = dialog.getView().findViewById(R.id.explain_comment_content);
                TuhuBoldTextView confirm = dialog.getView().findViewById(R.id.confirm);
                TuhuBoldTextView btn_cancel = dialog.getView().findViewById(R.id.cancel);
                StringBuilderTextUtil.appendTwoAndSet(new StringBuilder(), title, "", explain_comment_title);
                explain_comment_title.setVisibility(TextUtil.isBlankText(title) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(content)) {
                    explain_comment_content.setText(Html.fromHtml(content));
                }
                explain_comment_content.setVisibility(TextUtil.isBlankText(content) ? View.GONE : View.VISIBLE);
                btn_cancel.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                if (refundBtnList != null && refundBtnList.size() > 0) {
                    final RefundBtnListData btnModel = refundBtnList.get(0);
                    btn_cancel.setVisibility(View.VISIBLE);
                    btn_cancel.setText(btnModel.getDescription());
                    // colorType "0" gives gray33 text. Any other value, null included, gives
                    // ued_red6.
                    if (TextUtils.equals("0", btnModel.getColorType())) {
                        btn_cancel.setTextColor(context.getResources().getColor(R.color.gray33));
                    } else {
                        btn_cancel.setTextColor(context.getResources().getColor(R.color.ued_red6));
                    }
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Passes the whole button model with index 0, and the dialog is not
                            // dismissed here.
                            if (optionCallback != null) {
                                optionCallback.onOptionSelected(btnModel, 0);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    if (refundBtnList.size() > 1) {
                        final RefundBtnListData btnModelSecond = refundBtnList.get(1);
                        confirm.setVisibility(View.VISIBLE);
                        confirm.setText(btnModelSecond.getDescription());
                        if (TextUtils.equals("0", btnModelSecond.getColorType())) {
                            confirm.setTextColor(context.getResources().getColor(R.color.gray33));
                        } else {
                            confirm.setTextColor(context.getResources().getColor(R.color.ued_red6));
                        }
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (optionCallback != null) {
                                    // The second button sends its model with index 1, likewise
                                    // without dismissing.
                                    optionCallback.onOptionSelected(btnModelSecond, 1);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = defWidth;
                explain_relative_layout.setLayoutParams(layoutParams);
                explain_relative_layout.setGravity(Gravity.CENTER);
            }else if (layoutId == STYLE_TITLE_CONTENT){
                // In STYLE_TITLE_CONTENT neither button dismisses. Id cancel reports onCancel, and
                // id confirm reports onOptionSelected(null, 0).
                Window window = dialog.getWindow();
                Button btn_confirm = dialog.getView().findViewById(R.id.cancel);
                Button btn_cancel = dialog.getView().findViewById(R.id.confirm);
                btn_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (optionCallback != null) {
                            optionCallback.onCancel();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (optionCallback != null) {
                            optionCallback.onOptionSelected(null,0);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else if(layoutId == STYLE_PYAYMETHOD){
                final FrameLayout btn_dialog_cancel = (FrameLayout) dialog.getView().findViewById(R.id.btn_dialog_cancel);
                RecyclerView pay_recyclerView = dialog.getView().findViewById(R.id.pay_recyclerView);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                pay_recyclerView.setLayoutManager(linearLayoutManager);
                // The new pay adapter is kept in the field and filled from paymentList.
                orderPayNewAdapter = new OrderConfirmPayNewAdapter(context);
                orderPayNewAdapter.addData(paymentList);
                pay_recyclerView.setAdapter(orderPayNewAdapter);
                orderPayNewAdapter.setSmallOrderPayListener(new OrderConfirmPayNewAdapter.OnPayMethodSelectedListener() {
                    @Override
                    public void onPayMethodSelected(int position) {
                        if (optionCallback != null){
                            // A pick calls onCancel first and then onOptionSelected(null,
                            // position), in that order, and does not dismiss.
                            optionCallback.onCancel();
                            optionCallback.onOptionSelected(null,position);
                        }
                    }
                });
                btn_dialog_cancel.setOnClickListener(view -> onPayNewCancelClick(dialog, view));
            }else if(layoutId == STYLE_GOOD_REASON_NEW){
                // This local title hides the builder's title field; the header shows reasonTitle.
                TextView title = dialog.getView().findViewById(R.id.title);
                title.setText(reasonTitle);
                IconFontTextView btn_dismiss = dialog.getView().findViewById(R.id.icon_dismiss);
                btn_dismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                RecyclerView list = dialog.getView().findViewById(R.id.list);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                list.setLayoutManager(linearLayoutManager);
                // The adapter gets reasonType, and notifyDataSetChanged after addData redraws the
                // list.
                RefundCutomerReasonAdapter refundCutomerReasonAdapter = new RefundCutomerReasonAdapter(context, reasonType);
                list.setAdapter(refundCutomerReasonAdapter);
                refundCutomerReasonAdapter.addData(refundStatusList);
                refundCutomerReasonAdapter.notifyDataSetChanged();
                refundCutomerReasonAdapter.setListener(new RefundCutomerReasonAdapter.OnReasonSelectListener() {
                    @Override
                    public void onReasonSelected(int position) {
                        // Unchecks the entry at selectedReason and checks the tapped one, each
                        // only when its index lies inside refundStatusList, then redraws and
                        // reports ("", position). refundStatusList must be non-null here, since
                        // its size is read.
                        if (selectedReason >= 0 && selectedReason < refundStatusList.size()) {
                            refundStatusList.get(selectedReason).setCheck(false);
                        }
                        if (position >=0 && position < refundStatusList.size()){
                            refundStatusList.get(position).setCheck(true);
                        }
                        refundCutomerReasonAdapter.notifyDataSetChanged();
                        if (optionCallback != null){
                            optionCallback.onOptionSelected("",position);
                        }
                    }
                });
            }else if(layoutId == STYLE_CHEMICAL){
                //危险化学品
                RecyclerView explain_recyclerView = dialog.getView().findViewById(R.id.explain_recyclerView);
                // This text view is the button that reports through onChemicalClick.
                TextView pay_tv = dialog.findViewById(R.id.order_confirm_bottom_order_buy);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                explain_recyclerView.setLayoutManager(linearLayoutManager);
                // Keeps only non-null goods with a non-blank product id that are flagged
                // hazardous. For example, three goods where one has no id and one is not hazardous
                // leave a list of one.
                if (goodsInfoList != null && !goodsInfoList.isEmpty()) {
                    List<GoodsInfo> goodsList = new ArrayList<>();
                    int size = goodsInfoList.size();
                    for (int i = 0; i < size; i++) {
                        GoodsInfo goodsInfo = goodsInfoList.get(i);
                        if(goodsInfo != null && !TextUtil.isBlankText(goodsInfo.getProductID())){
                            if(goodsInfo.isHazardousChemical()){
                                goodsList.add(goodsInfo);
                            }
                        }
                    }
                    ExplainSingleGoodsInfoAdapter explainSingleGoodsInfoAdapter = new ExplainSingleGoodsInfoAdapter(context);
                    explainSingleGoodsInfoAdapter.setData(goodsList);
                    explain_recyclerView.setAdapter(explainSingleGoodsInfoAdapter);
                    explainSingleGoodsInfoAdapter.notifyDataSetChanged();
                } else {
                    // With no goods the dialog is dismissed before build() returns.
                    dialog.dismiss();
                }
                // canceledOnTouchOutside is applied here because this style skips the default
                // window branch.
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
                pay_tv.setOnClickListener(view -> onChemicalClick(dialog, view));
            }


            // The exposure report needs a non-blank elementId. It goes to ElementTracker with the
            // order id when orderId is non-blank, and to TrackUtil otherwise.
            if (!TextUtil.isBlankText(elementId)) {
                if (!TextUtil.isBlankText(orderId)) {
                    ElementTracker.reportShowElementOrder(elementId, orderId, "");
                } else {
                    TrackUtil.reportShowElementExtra(elementId, null, null);
                }
            }

            // Bottom-sheet styles get full width, a transparent window background and 60% of the
            // display height; for example, a 2400 px display gives 1440 px. The context must be an
            // Activity for this cast.
            if (layoutId == STYLE_H ||
                    layoutId == STYLE_P
                    || layoutId == STYLE_S
                    || layoutId == STYLE_HW
                    || layoutId == STYLE_CHEMICAL) {
                Window dialogWindow = dialog.getWindow();
                int height = (int) (Float.valueOf(((Activity) context).getWindowManager().getDefaultDisplay().getHeight()) * 0.6);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }else if (layoutId == STYLE_J || layoutId == STYLE_PYAYMETHOD){
                Window dialogWindow = dialog.getWindow();
                int height = (int) (Float.valueOf(((Activity) context).getWindowManager().getDefaultDisplay().getHeight()) * 0.45);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else if (layoutId == STYLE_W) {
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, wheelHeight > 0 ? wheelHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (layoutId == STYLE_GOOD_REASON_NEW){
                Window dialogWindow = dialog.getWindow();
                int height;
                // reasonType 0 gives 45% of the display height, any other value 50%.
                if (reasonType == 0){
                    height = (int) (Float.valueOf(((Activity) context).getWindowManager().getDefaultDisplay().getHeight()) * 0.45);
                }else {
                    height = (int) (Float.valueOf(((Activity) context).getWindowManager().getDefaultDisplay().getHeight()) * 0.5);
                }
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }else if (layoutId == STYLE_TITLE_CONTENT){
                // 保持布局自身的窗口尺寸
            }else {
                // Default centered sizing for every other style: width defWidth and height taken
                // from AppState.lastVersionCode.
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    WindowManager.LayoutParams p = dialogWindow.getAttributes();
                    p.width = defWidth;
                    p.height = AppState.lastVersionCode;
                    p.gravity = Gravity.CENTER;
                    dialogWindow.setAttributes(p);
                    // When cancelable is false the dialog cannot be closed by back or by outside
                    // taps. canceledOnTouchOutside is applied only while cancelable is true.
                    if (cancelable) {
                        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
                    } else {
                        dialog.setCancelable(false);
                    }
                }
            }

            // The dialog is returned without being shown; a STYLE_CHEMICAL dialog with no goods
            // has already been dismissed.
            return dialog;
        }

        public final int getViewHeight(View view) {
            // Returns the declared layout height, not a measured one. This can be a negative
            // constant such as MATCH_PARENT or WRAP_CONTENT, and a view without layout params
            // throws NullPointerException.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int viewHeight = params.height;
            return viewHeight;
        }

        private void restoreSelection(String value, int ignoredValue, int index) {
            // Selection callback of the STYLE_W wheel. The middle argument is not used; the index
            // and value are stored for onWheelConfirmClick.
            selectedIndex = index;
            selectedValue = value;
        }
    }
}
