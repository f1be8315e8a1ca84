/*
 * Shows the selected product text, the chosen store, the user's car and a purchase-process tip row
 * on a car product detail page. The constructor makes the root visible. bindData, bindStoreInfo or
 * bindStoreInfoBasic, and bindCarInfo then fill their parts and hide the ones they receive null
 * for. Taps on the selected text or its parent go to one listener and taps on the store go to
 * another, while the tip row opens a fixed web page through the router. Exposure tags on the
 * selected container and the tip row can be set or cleared.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.Activity.tireinfo.holder.BaseHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.util.ClickUtils;
import cn.DorteMex.util.DistanceUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.dortemex.android.models.ModelsManager;

import java.util.List;

/**
 * 选中车型和门店信息
 */
public class GoodsInfoSelectedHolder extends BaseHolder<String> {
    @BindView(R.id.tv_selected)
    TextView selected_tv;
    @BindView(R.id.rl_selected_parent)
    RelativeLayout selected_parent_rl;
    @BindView(R.id.img_store)
    ImageView imgStore;
    @BindView(cn.DorteMex.android.tire.R.id.tv_store_name)
    TuhuBoldTextView tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_store_distance)
    TextView tvStoreDistance;
    @BindView(R.id.iv_timeliness)
    ImageView ivTireInfoTimeliness;
    @BindView(R.id.tv_timeliness_des)
    TextView tvTimelinessDes;
    @BindView(R.id.ll_timeliness_root)
    LinearLayout llTimelinessRoot;
    @BindView(R.id.ll_store_info)
    LinearLayout llStoreInfo;
    @BindView(R.id.ll_selected_container)
    LinearLayout selected_container_ll;

    @BindView(R.id.tv_car_info)
    TextView tvCarInfo;
    @BindView(cn.dortemex.kf.R.id.ll_car_info)
    LinearLayout llCarInfo;
    @BindView(R.id.ll_store_progress)
    LinearLayout llStoreProgress;
    @BindView(R.id.ll_selected_count)
    LinearLayout llSelectedCount;

    /**
     * Shared by the selected text and its parent layout.
     */
    private View.OnClickListener selectedClickListener;
    private View.OnClickListener storeClickListener;


    public GoodsInfoSelectedHolder(AppCompatActivity context, View.OnClickListener selectedClickListener, View.OnClickListener storeClickListener) {
        super(context);
        this.selectedClickListener = selectedClickListener;
        this.storeClickListener = storeClickListener;
        // Shows the root at once, which relies on rootView existing when the base constructor
        // returns.
        show();
    }


    @Override
    public View[] getTrackViews() {
        // Tags both views with an empty item key before returning them for tracking;
        // setExposeEnabled can later clear these keys.
        selected_container_ll.setTag(cn.dortemex.kf.R.id.item_key, "");
        llStoreProgress.setTag(cn.dortemex.kf.R.id.item_key, "");
        return new View[]{selected_container_ll, llStoreProgress};
    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.include_fragment_car_goods_details_selected, null);
    }

    @Override
    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindData(String selectedInfo) {
        selected_tv.setText(selectedInfo);
    }

    public void hideSelectedCount() {
        llSelectedCount.setVisibility(View.GONE);
    }

    public void hideRoot() {
        rootView.setVisibility(View.GONE);
    }

    public void setSelectedContainerHidden(boolean hidden) {
        selected_container_ll.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Null hides the store block. Only the first image is loaded, and with no images the view
     * keeps whatever it showed before. An empty distance hides the distance text.
     */
    public void bindStoreInfo(Shop shop) {
        if (shop == null) {
            llStoreInfo.setVisibility(View.GONE);
            return;
        }
        llStoreInfo.setVisibility(View.VISIBLE);
        List<String> images = shop.getImages();
        if (images != null && images.size() > 0) {
            ImageLoader.with(activity).loadImage(images.get(0), imgStore);
        }
        tvStoreName.setText(shop.getCarParName());
        tvStoreAddress.setText(shop.getAddress());
        String distance = DistanceUtil.getDistance(shop.getLatBegin(),
                shop.getLngBegin());
        if (TextUtils.isEmpty(distance)) {
            tvStoreDistance.setVisibility(View.GONE);
        } else {
            tvStoreDistance.setVisibility(View.VISIBLE);
            ConcatTextUtil.concatAndSet(distance, "", tvStoreDistance);
        }

        int timelinessType = shop.getShowTimelinessType();
        String timelinessDesc = shop.getShowTimelinessDateTime();

        // Types 0, 1 and 3 show the row with their own icon, and type 2 shows text only. Any other
        // type keeps the visibility left by an earlier bind.
        switch (timelinessType) {
            case 0:
                ivTireInfoTimeliness.setImageResource(cn.dortemex.kf.R.drawable.new_install_now_tag);
                ivTireInfoTimeliness.setVisibility(View.VISIBLE);
                llTimelinessRoot.setVisibility(View.VISIBLE);
                break;
            case 1:
                //明天达
                llTimelinessRoot.setVisibility(View.VISIBLE);
                ivTireInfoTimeliness.setVisibility(View.VISIBLE);
                ivTireInfoTimeliness.setImageResource(cn.dortemex.kf.R.drawable.tomorrow_arrive_tag);
                break;
            case 2:
                //显示文字
                llTimelinessRoot.setVisibility(View.VISIBLE);
                ivTireInfoTimeliness.setVisibility(View.GONE);
                break;
            case 3:
                llTimelinessRoot.setVisibility(View.VISIBLE);
                ivTireInfoTimeliness.setVisibility(View.VISIBLE);
                ivTireInfoTimeliness.setImageResource(cn.dortemex.kf.R.drawable.today_arrival_detail);
                break;
            default:
                break;
        }

        // An empty description hides the row whatever the type; for example, type 1 with no date
        // text shows nothing.
        if (StringUtils.isNullOrEmpty(timelinessDesc)) {
            llTimelinessRoot.setVisibility(View.GONE);
        } else {
            tvTimelinessDes.setText(timelinessDesc);
        }
    }

    /**
     * Same as bindStoreInfo but without the timeliness part, which keeps whatever state it already
     * had.
     */
    public void bindStoreInfoBasic(Shop shop) {
        if (shop == null) {
            llStoreInfo.setVisibility(View.GONE);
            return;
        }
        llStoreInfo.setVisibility(View.VISIBLE);
        List<String> images = shop.getImages();
        if (images != null && images.size() > 0) {
            ImageLoader.with(activity).loadImage(images.get(0), imgStore);
        }
        tvStoreName.setText(shop.getCarParName());
        tvStoreAddress.setText(shop.getAddress());
        String distance = DistanceUtil.getDistance(shop.getLatBegin(),
                shop.getLngBegin());
        if (TextUtils.isEmpty(distance)) {
            tvStoreDistance.setVisibility(View.GONE);
        } else {
            tvStoreDistance.setVisibility(View.VISIBLE);
            ConcatTextUtil.concatAndSet(distance, "", tvStoreDistance);
        }
    }

    /**
     * Null hides the car row.
     */
    public void bindCarInfo(PriviRaDetailModel priviRaDetailModel) {
        if (priviRaDetailModel != null) {
            //车型信息
            String carModelName = ModelsManager.getInstance().getDisplayName(priviRaDetailModel);
            // Empty or null parts become empty strings, so no null is joined into the name.
            String pailiang = "";
            if (!TextUtils.isEmpty(priviRaDetailModel.getPaiLiang())) {
                pailiang = priviRaDetailModel.getPaiLiang();
            }
            String nian = "";
            if (!TextUtils.isEmpty(priviRaDetailModel.getNian())) {
                nian = priviRaDetailModel.getNian();
            }
            String liYangName = "";
            if (!TextUtils.isEmpty(priviRaDetailModel.getLiYangName())) {
                liYangName = priviRaDetailModel.getLiYangName();
            }
            // Without a trim name, the model, displacement and year are joined with no separator,
            // so "A" + "1.6L" + "B" gives "A1.6LB". With a trim name, the model and trim are
            // joined by a space and the displacement and year are left out.
            String productName;
            if (TextUtils.isEmpty(liYangName)) {
                productName = carModelName + "" + pailiang + "" + nian;
            } else {
                productName = carModelName + " " + liYangName;
            }

            tvCarInfo.setText(productName);
            llCarInfo.setVisibility(View.VISIBLE);
        } else {
            llCarInfo.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ll_store_info, R.id.tv_selected, R.id.rl_selected_parent, R.id.ll_store_progress})
    public void onClick(View v) {
        // Ignores repeated taps that come too fast.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_selected:
            case R.id.rl_selected_parent:
                if (null != selectedClickListener) {
                    selectedClickListener.onClick(v);
                }
                break;
            case R.id.ll_store_info:
                if (null != storeClickListener) {
                    storeClickListener.onClick(v);
                }
                break;
            case R.id.ll_store_progress:
                // The tip row opens the purchase-process page through the router instead of a
                // listener.
                RouterUtil.open(activity, "/webView?url=https%3a%2f%2fwx.shop.example%2fvue%2fwx%2fpages%2fchepin%2fbuyprocess%3f_tab%3d0");
                break;
            default:
                break;
        }
    }

    /**
     * Shows the purchase-process tip row (e.g. the car is not adapted, or a group buy applies).
     */
    public void setTipVisible(boolean visible) {
        // Only delegates, so both methods change the same row.
        setStoreProgressVisible(visible);
    }

    /**
     * Exposure trackers count only views that carry an item key, so clearing the keys stops the
     * exposure of this part.
     */
    public void setExposeEnabled(boolean enabled) {
        // Passing true restores the same empty key that getTrackViews sets.
        selected_container_ll.setTag(cn.dortemex.kf.R.id.item_key, enabled ? "" : null);
        llStoreProgress.setTag(cn.dortemex.kf.R.id.item_key, enabled ? "" : null);
    }

    public void setStoreProgressVisible(boolean visible) {
        llStoreProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
