/*
 * Shows a bottom-anchored dialog where the user picks a car painting product, sees its price and
 * goes on to ordering. onStart asks the presenter for coupon activity config. The presenter
 * answers through the CarPaintingView callbacks: onLoadPaintingPrice passes the shop to a
 * product-list request, onLoadPaintingProduct stores the list and prices the first item, and each
 * price reply reaches onLoadPaintPriceByShopId and then showPrice. The confirm button is
 * unclickable from every price request until showPrice stores the price model that goToOrder
 * reads. The A/B group number in popupOrderMode decides whether confirming opens the store list or
 * the order confirmation screen.
 */
package cn.DorteMex.Activity.painting.fragment;

import app.shared.util.helper.ApiHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayDiscountData;
import cn.DorteMex.Activity.battery.entity.CouponActivityData;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.Activity.painting.adapter.CarPaintingCategoryAdapter;
import cn.DorteMex.Activity.painting.adapter.OnPaintingItemClickListener;
import common.app.util.helper.BundleHelper;
import cn.DorteMex.Activity.painting.entity.CarPaintingBaseModel;
import cn.DorteMex.Activity.painting.entity.CarPaintingPriceBaseModel;
import cn.DorteMex.Activity.painting.entity.CarPaintingRequestParams;
import cn.DorteMex.Activity.painting.entity.CarPaintingSurfacesModel;
import cn.DorteMex.Activity.painting.entity.PaintingInfo;
import cn.DorteMex.Activity.painting.presenter.CarPaintingPresentImpl;
import cn.DorteMex.Activity.painting.utils.CarPaintingUtil;
import cn.DorteMex.Activity.painting.view.CarPaintingView;
import cn.DorteMex.Activity.stores.painting.SprayPaintingStoreListActivity;
import cn.DorteMex.abtest.AB;
import cn.DorteMex.abtest.ABTest;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.LoadingDialogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 喷漆之后 产品确认页面
 */
public class CarPaintingConfirmFM
        extends BaseRxV4DialogFragment
        implements
        CarPaintingView
{

    /**
     * Views injected by ButterKnife.bind in onViewCreated; they are null before that call and
     * after unbind in onDestroyView.
     */
    @BindView(R.id.ift_close)
    IconFontTextView iftClose;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.btn_confirm)
    TuhuBoldTextView btnConfirm;

    @BindView(R.id.ctv_painting_num)
    CheckedTextView ctvPaintingNum;
    @BindView(R.id.tv_painting_price)
    TuhuMediumTextView tvPaintingPrice;
    @BindView(R.id.tv_painting_factory_price_tip)
    TextView tvPaintingFactoryPriceTip;
    @BindView(R.id.tv_painting_factory_price)
    TuhuRegularTextView tvPaintingFactoryPrice;
    @BindView(R.id.rv_painting_category)
    RecyclerView rvPaintingCategory;
    @BindView(R.id.tv_choose_only_tip)
    TextView tvChooseOnlyTip;
    @BindView(R.id.tv_num_only_tip)
    TextView tvNumOnlyTip;
    @BindView(R.id.ift_painting_category_tip)
    TextView iftPaintingCategoryTip;
    @BindView(R.id.sv_painting)
    ScrollView svPainting;
    @BindView(R.id.tv_car_only_tip)
    TextView tvCarOnlyTip;
    @BindView(R.id.iv_painting_level)
    ImageView ivPaintingLevel;
    @BindView(R.id.tv_zhekoujia)
    TextView tvZhekoujia;
    @BindView(R.id.qi)
    TextView qi;

    /**
     * Returned by ButterKnife.bind in onViewCreated and released in onDestroyView, after
     * super.onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;
    @BindView(R.id.ift_mian_tip)
    TextView iftMianTip;

    /**
     * At most one loading dialog is kept; showLoadingDialog returns early while it is showing, and
     * every result or failure callback dismisses it.
     */
    private Dialog loadingDialog;

    /**
     * Created lazily by getPresenter, so call sites should go through that method rather than read
     * this field.
     */
    private CarPaintingPresentImpl presenter;

    /**
     * Comes from the "params" argument; selectProduct writes the pid into it and showPrice writes
     * the shop id, and both selectProduct and goToOrder return early while it is null.
     */
    private CarPaintingRequestParams requestParams;
    private String vehicleName;
    private String vehicleId;
    private boolean entireCarPaint;
    private CarPaintingCategoryAdapter categoryAdapter;
    private GridLayoutManager gridLayoutManager;

    /**
     * Null until onLoadPaintingProduct receives a non-empty list; onStart uses that null to decide
     * whether to start loading.
     */
    private List<PaintingInfo> paintingInfos;
    /**
     * Index into paintingInfos of the chosen product, set on item click and read by goToOrder and
     * by the post-login reprice.
     */
    private int selectedIndex;
    /**
     * Last price result stored by showPrice; goToOrder takes the surface count from it.
     */
    private CarPaintingPriceBaseModel priceBaseModel;
    private String discountImage;
    private CarPaintingConfirmListener confirmListener;
    /**
     * Set from the A/B group number: 1 routes confirm to the store list and labels the button
     * "选择门店"; any other value, including the default 0 before the group arrives, goes to order
     * confirmation.
     */
    private int popupOrderMode;

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private CarPaintingPresentImpl getPresenter() {
        if (presenter == null) {
            presenter = new CarPaintingPresentImpl(this);
        }
        return presenter;
    }

    /**
     * The early return keeps repeated requests, such as quick item taps, from stacking dialogs;
     * the second check guards a null dialog from the factory.
     */
    private void showLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = LoadingDialogUtil.createLoadingDialog(getActivity());
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }


    //1、门店下单
    //2、Toc下单
    private void goToOrder() {
        // Reads the item at selectedIndex and the count from priceBaseModel, both set before
        // confirm becomes clickable. Example: product P1, variant V1, num 3 gives one GoodsInfo
        // with order num "3", stored under the key "Goods".
        if (requestParams == null) {
            return;
        }

        HashMap<String, List<GoodsInfo>> paintMap = new HashMap<>();
        List<GoodsInfo> paintingProducts = new ArrayList<>(0);
        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.setProductID(paintingInfos.get(selectedIndex).getProductId());
        goodsInfo.setVariantID(paintingInfos.get(selectedIndex).getVariantId());
        goodsInfo.setOrderNum(priceBaseModel.getNum() + "");
        goodsInfo.setOrderTitle(paintingInfos.get(selectedIndex).getServiceName());
        paintingProducts.add(goodsInfo);
        paintMap.put("Goods", paintingProducts);

        // The store-list path replaces the shop id that showPrice stored with "0" before building
        // the bundle, and passes the goods map as "paintMap". The order path passes the same map
        // as "Goods".
        if (popupOrderMode == 1) {//跳门店列表
            Intent intent = new Intent(context, SprayPaintingStoreListActivity.class);
            requestParams.setToOrderShopId("0");
            Bundle bundle = requestParams.translateToOrderBundle();
            bundle.putSerializable("paintMap", paintMap);
            bundle.putSerializable("detailParams", requestParams);
            bundle.putString("ProductId", paintingInfos.get(selectedIndex).getProductId());
            bundle.putString("VariantId", paintingInfos.get(selectedIndex).getVariantId());
            bundle.putSerializable("Car", ModelsManager.getInstance().getDefaultCar());
            bundle.putSerializable("from", "CarPaintingConfirm");

            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        } else {//跳订单确认
            Intent intent = new Intent(context, OrderConfirmUI.class);
            Bundle bundle = requestParams.translateToOrderBundle();
            bundle.putSerializable("Goods", paintMap);
            bundle.putString("orderType", "painting");
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }

    }

    /**
     * Gates pricing on login. When the user is logged in, the pid is sent as productId and
     * variantId joined by "|", for example "P1|V1". The reply reaches onLoadPaintPriceByShopId.
     */
    private void selectProduct(String productId, String variantId) {
        if (requestParams == null) {
            return;
        }
        if (!UserUtil.getInstance().isLogin()) {//未登录
            Intent intent = new Intent(context, LoginActivity.class);
            // This request code is matched in onActivityResult, which reprices the product at
            // selectedIndex after login.
            startActivityForResult(intent, 311816);
            return;
        }
        showLoadingDialog();
        // Kept unclickable until showPrice runs, so confirm cannot order with the previous
        // product's price.
        btnConfirm.setClickable(false);
        requestParams.setPid(productId + "|" + variantId);
        getPresenter().loadPaintingPriceForRequest(this, 2, requestParams);
    }

    /**
     * Both branches make the same call and differ only in the entire-car flag; the answer arrives
     * through the view callbacks.
     */
    private void loadPaintPrice(boolean entireCarPainting) {
        showLoadingDialog();
        if (!entireCarPainting) {//部分喷漆
            getPresenter().loadCouponActivityConfig(null, this, 1, vehicleId, false);
        } else {//整车喷漆
            getPresenter().loadCouponActivityConfig(null, this, 1, vehicleId, true);
        }
    }


    private void initData() {
        BundleHelper.appendAndSetText(new StringBuilder(), vehicleName, "", tvCarName);
        loadPaintPrice(entireCarPaint);
    }


    /**
     * Runs after ButterKnife.bind, since it uses the bound views.
     */
    private void initView(View view) {
        // The group result may come back after the button text below is set, so the callback
        // updates the label too.
        AB.getInstance(context).requestTestGroup("paintpopuporder", new ABTest() {
            @Override
            public void onGroupResult(String group, int number) {
                popupOrderMode = number;
                if (btnConfirm != null) {
                    btnConfirm.setText(number == 1 ? "选择门店" : "确认");
                }
            }
        });
        // This call must come after ButterKnife.bind, because attaching the click listener makes
        // the view clickable again; it holds confirm disabled until the first price arrives.
        btnConfirm.setClickable(false);
        tvChooseOnlyTip.getPaint().setFakeBoldText(true);
        tvNumOnlyTip.getPaint().setFakeBoldText(true);
        tvCarOnlyTip.getPaint().setFakeBoldText(true);
        // Strike-through styles the original service charge that showPrice shows next to a
        // discount price.
        tvPaintingFactoryPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        categoryAdapter = new CarPaintingCategoryAdapter(context);
        // Starts with two columns; onLoadPaintingProduct switches to one column when only one
        // product exists.
        gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPaintingCategory.setLayoutManager(gridLayoutManager);
        rvPaintingCategory.setHasFixedSize(true);
        rvPaintingCategory.setNestedScrollingEnabled(false);
        rvPaintingCategory.setAdapter(categoryAdapter);
        categoryAdapter.setListener(new OnPaintingItemClickListener() {
            @Override
            public void onItemClick(View view,
                                    int position, String type, CarPaintingSurfacesModel data, String imageUrl) {
                // selectedIndex is updated before selectProduct, so a login detour reprices this
                // same item when it returns.
                CarPaintingConfirmFM.this.selectedIndex = position;
                // The level icon depends only on whether the service name contains "高端漆" (high-end
                // paint).
                if (paintingInfos.get(position).getServiceName().contains("高端漆")) {
                    ivPaintingLevel.setImageResource(R.drawable.ic_painting_high);
                } else {
                    ivPaintingLevel.setImageResource(R.drawable.ic_painting_normal);
                }
                selectProduct(paintingInfos.get(position).getProductId(), paintingInfos.get(position).getVariantId());
            }
        });

        // Sets the initial label from popupOrderMode, which is still 0 unless the group result has
        // already arrived; the callback above corrects the label later.
        if (popupOrderMode == 1) {
            btnConfirm.setText("选择门店");
        } else {
            btnConfirm.setText("确认");
        }
    }


    /**
     * Any result code other than 1000 closes the dialog, whatever the request. Code 1000 with
     * request 311816 reprices the product if the user is now logged in and closes the dialog
     * otherwise. Code 1000 with any other request does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1000) {//登录成功
            if (requestCode == 311816) {//重新请求价格
                if (UserUtil.getInstance().isLogin()) {
                    // After login the product held by selectedIndex is priced again.
                    selectProduct(paintingInfos.get(selectedIndex).getProductId(), paintingInfos.get(selectedIndex).getVariantId());
                } else {
                    dismiss();
                }
            }
        } else {//登录失败
            dismiss();
        }
    }

    @OnClick({R.id.btn_confirm, R.id.ift_close, R.id.ift_painting_category_tip,R.id.ift_mian_tip})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dialog is dismissed even when goToOrder returns early because requestParams is
            // null.
            case R.id.btn_confirm:
                //提交 确认之后跳转下单
                goToOrder();
                dismiss();
                break;
            case R.id.ift_close:
                dismiss();
                break;
            case R.id.ift_painting_category_tip:
                CarPaintingUtil.createPaintingTipDialog(getActivity(), 1, "").show();
                break;
            case R.id.ift_mian_tip:
                Intent intent = new Intent(getActivity(), AutomotiveProductsWebViewUI.class);
                intent.putExtra("Url", "https://wx.example/vue/wx/pages/paint/exchange?_tab=0");
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the full-screen theme
        // applies.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The window spans the full width and 80% of the screen height, anchored to the bottom.
        // Example: a real height of 2400 px gives a 1920 px dialog. getRealSize includes the
        // navigation bar area.
        View rootView = inflater.inflate(R.layout.act_car_painting_confirm, container, false);
        // 设置dialog的宽度为整个屏幕--------------------------------------------------
        WindowManager wm = (WindowManager) TuHuApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        Point outPoint = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 可能有虚拟按键的情况
            defaultDisplay.getRealSize(outPoint);
        } else {
            // 不可能有虚拟按键
            defaultDisplay.getSize(outPoint);
        }
        double height = outPoint.y * 0.8;
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) height);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The loading dialog is dismissed first so it does not outlive the view.
        dismissLoadingDialog();
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * dismissAllowingStateLoss avoids the exception that dismiss throws when the failure arrives
     * after the state has been saved.
     */
    @Override
    public void onFailed(int type) {
        NotifyMsgHelper.showMessage(context, "网络请求异常，请重新选择产品", false);
        dismissLoadingDialog();
        dismissAllowingStateLoss();
    }

    /**
     * Ignores results once the dialog is no longer visible. Each key under PriceInfo is a
     * "|"-joined id whose first part is matched against product ids. Example: key "P1|V1" with
     * value 199 sets price 199 on the item whose productId is P1.
     */
    @Override
    public void onLoadPaintPriceByShopId(String shopJSON, CarPaintingPriceBaseModel baseModel) {
        if (!isVisible()) {
            return;
        }
        if (!TextUtils.isEmpty(shopJSON)) {
            try {
                JSONObject rootJSON = new JSONObject(shopJSON);
                if (rootJSON.has("PriceInfo")) {
                    JSONObject priceObject = rootJSON.getJSONObject("PriceInfo");

                    Iterator<String> priceKeys = priceObject.keys();
                    while (priceKeys.hasNext()) {
                        String priceKey = priceKeys.next();
                        for (PaintingInfo paintingInfo : paintingInfos) {
                            // split takes a regex, so the pipe is escaped; an unescaped "|" would
                            // split between every character.
                            String[] keys = priceKey.split(("\\|"));
                            if (keys != null && keys.length >= 1) {
                                String tempProductId = keys[0];
                                if (TextUtils.equals(paintingInfo.getProductId(), tempProductId)) {
                                    paintingInfo.setPrice(StringUtil.parseNumber(priceObject.get(priceKey).toString()));
                                }
                            }
                        }
                    }


                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // The list is refreshed and the price shown even when shopJSON is empty or fails to parse.
        categoryAdapter.replaceData(paintingInfos, "");
        showPrice(baseModel);
    }


    /**
     * Requests the product list for the shop in the price model; the result arrives in
     * onLoadPaintingProduct. Results after the fragment is detached are ignored.
     */
    @Override
    public void onLoadPaintingPrice(CarPaintingPriceBaseModel surfacesModels) {
        if (!isAdded()) {
            return;
        }
        try {
            JSONObject paramsObject = new JSONObject();
            JSONArray productsArray = new JSONArray();
            for (PaintingInfo paintingInfo : paintingInfos
                    ) {
                JSONObject okProduct = new JSONObject();
                okProduct.put("VariantId", paintingInfo.getVariantId());
                okProduct.put("ProductId", paintingInfo.getProductId());
                productsArray.put(okProduct);
            }
            paramsObject.put("ShopId", surfacesModels.getShopId());
            paramsObject.put("Products", productsArray);
            getPresenter().loadPaintingProductList(this, paintingInfos, surfacesModels.getShopId(), surfacesModels);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Dismisses loading before branching; a non-empty list replaces paintingInfos and prices its
     * first item, while an empty or null list closes the dialog.
     */
    @Override
    public void onLoadPaintingProduct(List<PaintingInfo> paintingInfos) {
        if (!isAdded()) {
            return;
        }
        dismissLoadingDialog();
        //加载可选产品列表
        if (paintingInfos != null && !paintingInfos.isEmpty()) {
            this.paintingInfos = paintingInfos;
            // The first item is marked checked and is the one priced by selectProduct below.
            this.paintingInfos.get(0).setChecked(true);
            if (this.paintingInfos.get(0).getServiceName().contains("高端漆")) {
                ivPaintingLevel.setImageResource(R.drawable.ic_painting_high);
            } else {
                ivPaintingLevel.setImageResource(R.drawable.ic_painting_normal);
            }
            // A single product gets one column and no category tip; otherwise two columns and the
            // tip are shown.
            if (this.paintingInfos.size() == 1) {//单品一列展示
                gridLayoutManager.setSpanCount(1);
                iftPaintingCategoryTip.setVisibility(View.GONE);
            } else {
                gridLayoutManager.setSpanCount(2);
                iftPaintingCategoryTip.setVisibility(View.VISIBLE);
            }
            // The layout manager is set again so the new span count takes effect.
            rvPaintingCategory.setLayoutManager(gridLayoutManager);
            selectProduct(this.paintingInfos.get(0).getProductId(), this.paintingInfos.get(0).getVariantId());
        } else {
            // With no products, the listener is told through onConfirm(22, 1, 1) before the dialog
            // closes.
            if (confirmListener != null) {
                confirmListener.onConfirm(22, 1, 1);
            }
            dismissAllowingStateLoss();
        }

    }


    /**
     * Only hides the loading dialog; confirm stays unclickable until a later price succeeds.
     */
    @Override
    public void onNetWorkError() {
        dismissLoadingDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads only until a product list has arrived, so returning to this screen keeps the
        // current selection.
        if (paintingInfos == null) {
            initData();
        }
    }

    /**
     * Arguments are read before binding. If "params" is missing, requestParams stays null, so
     * product selection and ordering do nothing.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            requestParams = (CarPaintingRequestParams) bundle.getSerializable("params");
            if (requestParams != null) {
                vehicleName = requestParams.getVehicleName();
                vehicleId = requestParams.getVehicleId();
                entireCarPaint = requestParams.isEntireCarPaint();
            }
        }
        unbinder = ButterKnife.bind(this, view);
        initView(view);
    }

    @Override
    public void onClickForPromotion(BaseBean baseInfo) {

    }

    @Override
    public void onLoadPaintingArea(CarPaintingBaseModel model) {

    }

    /**
     * Must be set before the product list loads to receive the empty-list notice.
     */
    public void setConfirmListener(CarPaintingConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface CarPaintingConfirmListener {
        void onConfirm(int type, int isOldCar, int num);
    }


    /**
     * Stores the price model, re-enables confirm and fills the price views. Example: with no
     * discount and a service charge of 300, the price shows 300 after "¥". With a discount price
     * of 240, the price shows 240 after "折扣价 ¥", and 300 appears struck through with an asterisk
     * tip.
     */
    private void showPrice(CarPaintingPriceBaseModel priceBaseModel) {
        //如果成功了就把请求弹窗dismiss
        dismissLoadingDialog();
        //拿到shopId然后赋值
        String shopId = priceBaseModel.getShopId();
        // An empty shop id keeps any shop id stored earlier; goToOrder builds its bundle from
        // these params.
        if (!TextUtils.isEmpty(shopId) && requestParams != null) {
            requestParams.setToOrderShopId(shopId);
        }
        this.priceBaseModel = priceBaseModel;
        //接口成功，按钮可点击
        btnConfirm.setClickable(true);

        ctvPaintingNum.setText(this.priceBaseModel.getNum() + "个标准面");
        qi.setVisibility(priceBaseModel.isShowQi() ? View.VISIBLE : View.GONE);
        if (this.priceBaseModel.getDiscount() == null) {
            tvPaintingPrice.setText(StringUtil.formatPriceText(this.priceBaseModel.getServiceCharge() + "", 20, 14, "df3448"));
            tvZhekoujia.setText("¥");
            tvPaintingFactoryPrice.setVisibility(View.GONE);
            tvPaintingFactoryPriceTip.setVisibility(View.GONE);
        } else {
            tvZhekoujia.setText("折扣价 ¥");
            SprayDiscountData discountData = this.priceBaseModel.getDiscount();
            discountImage = discountData.getActivityImage();
            tvPaintingFactoryPrice.setVisibility(View.VISIBLE);
            tvPaintingFactoryPriceTip.setVisibility(View.VISIBLE);
            tvPaintingPrice.setText(StringUtil.formatPriceText(discountData.getPrice() + "", 20, 14, "df3448"));
            tvPaintingFactoryPrice.setText(ApiHelper.newBuilder("¥").append(StringUtil.formatPrice(this.priceBaseModel.getServiceCharge())).toString());
            tvPaintingFactoryPriceTip.setText("*");
        }
    }


    @Override
    public void onStart(int unShowfinish) {

    }

    @Override
    public void onLoadCouponActivityConfigActivity(CouponActivityData couponActivityData) {

    }

    @Override
    public void onLocationData(ProvinceListData provinceListData) {

    }


}
