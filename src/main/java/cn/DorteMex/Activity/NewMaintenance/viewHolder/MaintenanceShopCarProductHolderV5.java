/*
 * Binds one product row of the maintenance shopping cart, which sits in a tree under a
 * category-item node and a category node. On each bind it shows the product's image, name, price,
 * tags, coupon and promotion notes, plus the item's gifts and services on the last product and an
 * optional 1L-oil suggestion. The plus and minus buttons change the product's count as a string.
 * Before each change they check count limits, activity rules and, for "jiyou" products, an
 * oil-volume budget, then notify the item manager and the adapter's helper. A minus at count 1
 * removes the product from the item's used items and from the tree, and may collapse or reselect
 * the item.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.Maintenance.domain.SingleGift;
import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceCartAdapter2;
import cn.DorteMex.Activity.NewMaintenance.been.InstallService;
import cn.DorteMex.Activity.NewMaintenance.been.InstallTypesBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenancePriceHelper;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTrackHelper;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保养-购物车商品条目ViewHolder
 */
public class MaintenanceShopCarProductHolderV5 extends TreeNode<NewMaintenanceItem> {

    //背景
    private LinearLayout bgLayout;
    //商品区
    private ConstraintLayout productLayout;
    /**
     * Views of the product area; they are reassigned from the current holder on every bind.
     */
    private ImageView productImage;
    private TextView productName;
    private FlowLayout tagLayout;
    private TuhuRegularTextView priceText;
    private TextView noCouponText;
    private TextView orderMinusText;
    private IconFontTextView addButton,minusButton;
    private TextView countText;
    //单项服务区
    private LinearLayout serviceLayout;
    //赠品区
    private LinearLayout giftLayout;
    /**
     * Context of the holder last bound; onAddOneLitreClick uses it for toasts and tracking after
     * binding.
     */
    private Context context;
    //1L装推荐
    private RelativeLayout oneLitreLayout;
    /**
     * Shows the recommended oil amount together with the offer to add a 1L pack.
     */
    private TextView oneLitreText;

    /**
     * bindData calls this on every bind, so the fields always point at the views of the holder now
     * being bound, and the click listeners set afterwards act on those views.
     */
    public void bindViews(TreeViewHolder holder){
        bgLayout = holder.itemView.findViewById(R.id.ll_bg);
        productLayout = holder.itemView.findViewById(R.id.cl_product);
        productImage = holder.itemView.findViewById(R.id.iv_product);
        productName = holder.itemView.findViewById(R.id.tv_productName);
        tagLayout = holder.itemView.findViewById(R.id.fl_tag);
        priceText = holder.itemView.findViewById(R.id.tv_productPrice);
        noCouponText = holder.itemView.findViewById(R.id.tv_no_use_coupon);
        addButton = holder.itemView.findViewById(R.id.tv_add);
        countText = holder.itemView.findViewById(R.id.tv_num);
        minusButton = holder.itemView.findViewById(R.id.tv_minus);
        //单项服务区
        serviceLayout = holder.itemView.findViewById(R.id.ll_service);
        //赠品区
        giftLayout = holder.itemView.findViewById(R.id.ll_gift);
        //1l 推荐
        oneLitreLayout = holder.itemView.findViewById(R.id.rl_1l);
        oneLitreText = holder.itemView.findViewById(R.id.tv_1l);
        //下单立减
        orderMinusText = holder.itemView.findViewById(R.id.tv_order_minus);
        context = holder.getContext();
    }

    /**
     * Layout inflated for each product row in the cart tree.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_maintenance_shoppingcar_v5_3;
    }

    /**
     * Product rows need no selection handling; changes go through the plus, minus and 1L click
     * handlers.
     */
    @Override
    public void onItemSelected(int position) {
    }

    @Override
    public void bindData(TreeViewHolder holder) {
        // Marks the holder as a child row before any early return, so the tree adapter treats it
        // as a leaf.
        holder.setHolderType(ItemConfig.HolderTypes.CHILD);
        bindViews(holder);

        // The row needs a parent item node and a grandparent category node. Without both, the
        // background is hidden and nothing else is bound.
        if (getParentItem()==null || getParentItem().getParentItem()==null) {
            bgLayout.setVisibility(View.GONE);
            return;
        }

        // The parent's data must be a NewCategoryItem and the row must carry data. Only the parent
        // is type-checked here; the grandparent's data is cast at the next step.
        if (!(getParentItem().getData() instanceof NewCategoryItem) || data == null) {
            bgLayout.setVisibility(View.GONE);
            return;
        }

        // Cast without a check, so a product row must always sit under a category node.
        NewMaintenanceCategory category = (NewMaintenanceCategory)getParentItem().getParentItem().getData();

        NewMaintenanceItem maintenance = data;

        NewCategoryItem item = (NewCategoryItem)getParentItem().getData();

        // Position of the category in the adapter's list, or -1 if absent. It is handed to
        // deleteOnMinus as its category index.
        int categoryIndex = ((MaintenanceCartAdapter2)getAdapter()).getCategories().indexOf(category);

        int itemIndex = category.getItems().indexOf(item);

        // Position of this product among the item's used items. Gifts and services are bound only
        // when it equals the last index, so they appear once, under the final product. A missing
        // product gets -1, which matches only an empty list.
        int productIndex = item.getUsedItems().indexOf(maintenance);

        // The current install type and the first alternate are captured at bind time.
        // deleteProduct may swap them after a removal.
        InstallTypesBeen onSiteType = item.getUsedCurrentInstallType();
        List<InstallTypesBeen> alternateInstallTypes = item.getUsedAlternateInstallTypes();
        InstallTypesBeen alternateInstallType = alternateInstallTypes!=null && alternateInstallTypes.size()>0
                ? alternateInstallTypes.get(0) : null;

        // Made visible explicitly because a reused holder may have been hidden by one of the early
        // returns above.
        bgLayout.setVisibility(View.VISIBLE);

        //商品区域数据装配
        NewProduct product = data.getProduct();
        // The product area is filled only for entries whose result type is "Product". Other
        // entries hide it but still get gifts, services and the 1L section.
        if (product != null && TextUtils.equals("Product",maintenance.getResultType())) {
            productLayout.setVisibility(View.VISIBLE);
            GlideImageLoader.with(holder.getContext())
                    .loadImage(product.getImage(), productImage);
            // The count is stored as a string and shown as is; the click handlers parse it and
            // write it back.
            countText.setText(product.getCount());
            // The short title is preferred; the display name is used when the short title is
            // empty.
            if (!TextUtils.isEmpty(product.getShortTitle())) {
                productName.setText(product.getShortTitle());
            } else {
                productName.setText(product.getDisplayName());
            }

            //刷新活动限购、支持券以及下单立减的显示
            if(MaintenanceActivityInfoHelper.isSeckillWithinLimit(item,product)){
                if (product.getActivityInfo().isUseCoupon()) {
                    noCouponText.setVisibility(View.GONE);
                } else {
                    noCouponText.setVisibility(View.VISIBLE);
                }
                orderMinusText.setVisibility(View.GONE);
            }else{
                // Otherwise the per-order discount note shows only when the promotion price parses
                // to a positive number. For example "5" shows "下单立减¥5", while "0" or unparsable
                // text hides it; the coupon note is always hidden in this branch.
                double minusPrice = CarTextUtils.parseDoubleSafe(product.getPromotionPrice());
                if(minusPrice>0){
                    orderMinusText.setVisibility(View.VISIBLE);
                    String minusPriceStr = String.format("下单立减¥%s", product.getPromotionPrice());
                    orderMinusText.setText(minusPriceStr);
                }else{
                    orderMinusText.setVisibility(View.GONE);
                }
                noCouponText.setVisibility(View.GONE);
            }

            // The helper decides which price to show for this item and product; it is formatted
            // and prefixed with the currency sign.
            priceText.setText(String.format("¥%s",
                    CarTextUtils.formatParsedDecimal(MaintenancePriceHelper.resolveDisplayPrice(item, product))));
            //标签的显示
            fillTags(holder.getContext(),product.getTags());
            // The checks run in a fixed order and the first failure shows a toast and stops: tires
            // cap at 4, then the oil or activity volume check, then the lock on activity items
            // that are not oil, then the global cap in AppConfig.selectedIndex (used only when it
            // is positive), then the activity quota. Each exit calls trackViewOnClick so the
            // instrumented click is reported once.
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    int count = CarTextUtils.parseIntegerSafe(product.getCount());
                    // A tire product already at 4 cannot be raised.
                    if(TextUtils.equals("tire",maintenance.getBaoYangType()) && count>=4){
                        ((MaintenanceCartAdapter2)getAdapter()).getHelper().showToast("亲，您的购买数量超过限制啦");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (!checkCountChange(item,maintenance,product,"add")){
                        ((MaintenanceCartAdapter2)getAdapter()).getHelper().showToast(item.isPricingActivityItem()? "亲，您的购买量超过活动最大限制啦" :"亲，您的购买数量超过限制啦");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Activity items other than engine oil are fixed in the cart, so their count
                    // cannot change.
                    if (item.isPricingActivityItem() && !TextUtils.equals("jiyou",maintenance.getBaoYangType())){
                        ((MaintenanceCartAdapter2)getAdapter()).getHelper().showToast("亲，该活动商品不能调整数量或删除哦");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if(AppConfig.selectedIndex > 0 && count >= AppConfig.selectedIndex){
                        ((MaintenanceCartAdapter2)getAdapter()).getHelper().showToast("亲，您的购买数量超过限制啦");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if(product.getActivityInfo()!=null&&MaintenanceActivityInfoHelper.isQuotaReached(item,product)){
                        ((MaintenanceCartAdapter2)getAdapter()).getHelper().showToast("亲，您的购买量超过活动最大限制啦");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    MaintenanceTrackHelper
                            .getInstance()
                            .trackCategoryClick(holder.getContext(), category.getCategoryName(), item.getZhName(),"数量加");
                    // The count is incremented before it is written and tracked. A count of "2"
                    // becomes "3", and 3 is what the tracking JSON reports.
                    product.setCount("" + (++count));
                    maintenance.setProduct(product);
                    // The tree is refreshed first. The helper then shows loading and is told the
                    // item was selected again, so it can recompute the plan.
                    getItemManager().notifyDataChanged();
                    if(((MaintenanceCartAdapter2)getAdapter()).getHelper()!=null) {
                        ((MaintenanceCartAdapter2) getAdapter()).getHelper().showLoading();
                        ((MaintenanceCartAdapter2)getAdapter()).getHelper().onItemSelected(category,item,maintenance.getBaoYangType());
                    }
                    //埋点
                    JSONObject json = new JSONObject();
                    try {
                        json.put("action", "add");
                        json.put("PID", product.getPid());
                        json.put("count", count);
                        json.put("isNRTU", true);
                        TrackingHelper.sendClickElement("maintenance_item_update_num", json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The click is tracked before any check, so rejected taps are counted too. Above 1 the
            // count drops by one if checkCountChange allows it. At 1 or below, the product goes
            // through the delete flow in deleteOnMinus instead.
            minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MaintenanceTrackHelper
                            .getInstance()
                            .trackCategoryClick(holder.getContext(), category.getCategoryName(), item.getZhName(),"数量减");
                    // Same lock as on the plus button: activity items that are not oil cannot be
                    // decreased or deleted.
                    if (item.isPricingActivityItem() && !TextUtils.equals("jiyou",maintenance.getBaoYangType())){
                        ((MaintenanceCartAdapter2)getAdapter()).getHelper().showToast("亲，该活动商品不能调整数量或删除哦");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    int count = CarTextUtils.parseIntegerSafe(product.getCount());
                if (count > 1) {
                    // For oil activity items this asks the helper whether the lower total volume
                    // is allowed. A refusal means the activity minimum has been reached.
                    if (checkCountChange(item,maintenance,product,"sub")) {
                        count--;
                        product.setCount("" + count);
                        maintenance.setProduct(product);
                    } else {
                        ((MaintenanceCartAdapter2)getAdapter()).getHelper().showToast("亲，已经是活动最小数量啦");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Unlike the plus path, the helper gets hideLoading here before being told the
                    // item is selected.
                    getItemManager().notifyDataChanged();
                    if (((MaintenanceCartAdapter2)getAdapter()).getHelper() != null) {
                        ((MaintenanceCartAdapter2)getAdapter()).getHelper().hideLoading();
                        ((MaintenanceCartAdapter2)getAdapter()).getHelper().onItemSelected(category,item,maintenance.getBaoYangType());
                    }
                } else {
                    // The caller passes itemIndex into deleteOnMinus's productIndex and
                    // categoryIndex into its itemIndex. Inside,
                    // categoryList.get(itemIndex).getItems().get(productIndex) therefore resolves
                    // to this row's category item.
                    deleteOnMinus(category,item,maintenance,product,holder.getContext(),onSiteType,alternateInstallType,itemIndex,categoryIndex);
                }
                //埋点
                JSONObject json = new JSONObject();
                try {
                    json.put("action", "sub");
                    json.put("PID", product.getPid());
                    // On the delete path the count is still the old value (1 or less); otherwise
                    // it is the decremented value.
                    json.put("count", count);
                    json.put("isNRTU", true);
                    TrackingHelper.sendClickElement("maintenance_item_update_num", json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // Non-product entries hide the whole product area, including the buttons.
            productLayout.setVisibility(View.GONE);
        }
        //单项目区域赠品装配
        if(productIndex==item.getUsedItems().size()-1){
            fillGifts(holder.getContext(),item.getPackageGifts());
        }else{
            giftLayout.setVisibility(View.GONE);
        }
        //单项目区域服务装配
        if(productIndex==item.getUsedItems().size()-1){
            fillServices(holder.getContext(),item.getInstallServiceList());
        }else{
            serviceLayout.setVisibility(View.GONE);
        }
        //1L区域的显示与填充
        bindOneLitreSection(category, item, maintenance, categoryIndex, itemIndex, productIndex);
    }

    /**
     * Only "jiyou" (engine oil) entries are limited here; every other type returns true. The oil
     * volume already planned is compared with a budget built from AppConfig.tabCount plus the
     * number taken from the entry's data tip.
     */
    private boolean checkCountChange(NewCategoryItem item, NewMaintenanceItem maintenance, NewProduct product, String action){
        if(TextUtils.equals("jiyou",maintenance.getBaoYangType())){
            int count = MaintenancePlanUtils.calcOilVolume(item);
            int uint = CarTextUtils.parseIntegerSafe(CarTextUtils.extractFirstNumber(product.getUnit()));
            // For example, with a planned volume of 4, a unit that parses to 1, tabCount 1 and a
            // tip that parses to 4.5, the test is 5 > 5.5. That is false, so the add passes.
            if(TextUtils.equals("add", action) && (count +uint)>(AppConfig.tabCount+CarTextUtils.parseDoubleSafe(CarTextUtils.extractFirstNumber(maintenance.getDataTip())))){
                return false;
            }
            // For pricing-activity oil items, the new total volume is worked out for the action
            // and the helper decides. If no helper is set, the answer is false.
            if(item.isPricingActivityItem()){
                int total = 0;
                if(TextUtils.equals("add",action)){
                    total = count+uint;
                }
                else if(TextUtils.equals("sub",action)){
                    total = count - uint ;
                }
                else if(TextUtils.equals("delete",action)){
                    // Delete removes count × unit from the volume. For example, a volume of 8 with
                    // 2 units of 4 gives 0, and any total of 0 or below refuses the delete before
                    // the helper is asked.
                    total = count - CarTextUtils.parseIntegerSafe(product.getCount())*uint;
                    if(total<=0)return false;
                }

                return ((MaintenanceCartAdapter2)getAdapter()).getHelper()==null?false:
                        ((MaintenanceCartAdapter2)getAdapter()).getHelper().isItemAddable(action,item,total);
            }
        }
        return true;
    }

    /**
     * Rebuilds the tag chips, skipping null tags, tags without text or colour, and gift tags ("赠品"
     * or "赠"). An empty or null list makes the layout INVISIBLE, which keeps its space, and leaves
     * any old chips in place.
     */
    private void fillTags(Context context, List<MaintenanceTag> tags){
        if(tags!=null && !tags.isEmpty()){
            tagLayout.setVisibility(View.VISIBLE);
            tagLayout.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // One LayoutParams instance with a 10px right margin is shared by all chips.
            layoutParams.setMargins(0, 0, 10, 0);
            for (int i = 0; i < tags.size(); i++) {
                MaintenanceTag tag = tags.get(i);
                if (tag !=null) {
                    String content = tag.getTag();
                    String color = tag.getTagColor();
                    if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(color)) {
                        if (TextUtils.equals("赠品", content) || TextUtils.equals("赠", content))
                            continue;
                        TextView tagText = new TextView(context);
                        tagText.setText(content);
                        tagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        tagText.setTextColor(ColorUtil.parseColor(color, 0));
                        tagText.setBackgroundResource(R.drawable.bg_shape_corners_2_width_0_5);
                        // mutate() gives this chip its own drawable, so setting the stroke and
                        // fill colour does not change other views that use the same background
                        // resource.
                        GradientDrawable bg = (GradientDrawable) tagText.getBackground().mutate();
                        bg.setStroke(2, ColorUtil.parseColor(color, 0));
                        bg.setColor(ColorUtil.parseColor("#FFFFFF", 0));
                        tagText.setLayoutParams(layoutParams);
                        tagLayout.addView(tagText);
                    }
                }
            }
        }else{
            tagLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Views are cleared first because holders are reused. Each non-null gift adds one inflated
     * description row, and a null or empty list hides the area.
     */
    private void fillGifts(Context context, List<SingleGift> gifts){
        giftLayout.removeAllViews();
        if(gifts!=null && !gifts.isEmpty()){
            giftLayout.setVisibility(View.VISIBLE);
            for (SingleGift gift: gifts) {
                if (gift == null) {
                    continue;
                }
                View itemView = LayoutInflater.from(context).inflate(
                        R.layout.item_maintenance_shoppingcar_gift_v5, null);
                TextView giftText = (TextView) itemView.findViewById(R.id.tv_gift_desc);
                giftText.setText(gift.getDescription());
                giftLayout.addView(itemView);
            }
        }else{
            giftLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each non-null service adds one row with its name, price × count and, when the promotion
     * price is positive, a discount note. A null or empty list hides the area.
     */
    private void fillServices(Context context, List<InstallService> services){
        serviceLayout.removeAllViews();
        if(services!=null&&!services.isEmpty()){
            serviceLayout.setVisibility(View.VISIBLE);
            for(InstallService service:services){
                if(service==null)continue;
                View itemView = LayoutInflater.from(context).inflate(
                        R.layout.item_maintenance_shoppingcar_service_v5, null);
                TextView serviceName = (TextView) itemView.findViewById(R.id.tv_service_name);
                TextView servicePrice = (TextView) itemView.findViewById(R.id.tv_service_price);
                TextView servicePrompt = (TextView) itemView.findViewById(R.id.tv_service_promotion_price);
                serviceName.setText(service.getDisplayName());
                // For example, a price of 30 and a count of 2 show "¥30 x2", with decimals
                // formatted by CarTextUtils.formatOptionalDecimals.
                servicePrice.setText(String.format("¥%s x%d",
                        CarTextUtils.formatOptionalDecimals(service.getPrice()),
                        service.getCount()));
                double promotionPrice = service.getPromotionPrice();
                if(promotionPrice>0){
                    servicePrompt.setVisibility(View.VISIBLE);
                    servicePrompt.setText(String.format("下单立减%s",
                            CarTextUtils.formatOptionalDecimals(promotionPrice)));
                }else{
                    servicePrompt.setVisibility(View.GONE);
                }
                // The discount note colour is set on every row, even when the note is hidden.
                servicePrompt.setTextColor(context.getResources().getColor(R.color.colorFF270A));
                serviceLayout.addView(itemView);
            }
        }else{
            serviceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 此处为了对默认展示的商品进行上报，需要首先判断是否默认展示的
     */
    private void reportDefaultProduct(NewCategoryItem categoryItem){
       // Reports an exposure for the product only when the item is expanded by default and the
       // product has a non-empty PID.
       if(categoryItem!=null && data!=null && categoryItem.isDefaultExpand()&&data.getProduct()!=null && !TextUtils.isEmpty(data.getProduct().getPid())){
           //埋点记录
           MaintenanceTrackHelper.getInstance().showElement(data.getProduct().getPid());
       }
    }

    /**
     * The 1L suggestion shows for oil entries when none of the item's used products has a 1L unit.
     * Its text quotes the data tip, or is cleared when there is no tip.
     */
    private void bindOneLitreSection(
            NewMaintenanceCategory category,
            NewCategoryItem item,
            NewMaintenanceItem maintenance,
            int categoryIndex,
            int itemIndex,
            int productIndex
    ){
        //如果是机油商品，检测是否需要显示1L
        if(TextUtils.equals("jiyou",maintenance.getBaoYangType()) &&
                !MaintenancePlanUtils.hasOneLiterUnitInList(item.getUsedItems())){
            oneLitreLayout.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(maintenance.getDataTip())){
                oneLitreText.setText(new StringBuilder("参考用量 :").append(maintenance.getDataTip())
                        .append("  您也可以添加1L装").toString());
            }else{
                oneLitreText.setText("");
            }
            // The default-expanded exposure is reported only when the 1L section is shown.
            reportDefaultProduct(item);
        }else{
            oneLitreLayout.setVisibility(View.GONE);
        }

        //绑定点击事件
        oneLitreLayout.setOnClickListener(v -> onAddOneLitreClick(maintenance, category, item, v));

    }

    /**
     * The delete flow for a minus at count 1. It stops with a toast if the helper says the item
     * and entry types differ or the volume rule forbids deletion. It stops silently if no helper
     * is set or an index is out of range, and otherwise removes the product.
     */
    private void deleteOnMinus(NewMaintenanceCategory category,
                               NewCategoryItem item,
                               NewMaintenanceItem maintenance,
                               NewProduct product,
                               Context context,
                               InstallTypesBeen onSiteType,
                               InstallTypesBeen alternateInstallType,
                               int productIndex,
                               int itemIndex){
        if(((MaintenanceCartAdapter2)getAdapter()).getHelper()!=null &&
                !((MaintenanceCartAdapter2)getAdapter()).getHelper().isSameCategory(item.getPackageType(),maintenance.getBaoYangType())){
            ((MaintenanceCartAdapter2)getAdapter()).getHelper().showToast("该商品不允许删除");
            return;
        }
        if (!checkCountChange(item,maintenance,product,"delete")){
            ((MaintenanceCartAdapter2)getAdapter()).getHelper().showToast("该项目的商品不允许删除");
            return;
        }
        if (((MaintenanceCartAdapter2)getAdapter()).getHelper() == null){
            return;
        }
        List<NewMaintenanceCategory> categoryList = ((MaintenanceCartAdapter2)getAdapter()).getCategories();
        if (itemIndex >= categoryList.size() || productIndex >= categoryList.get(itemIndex).getItems().size()){
            return;
        }
        // When this is the item's only used product, the helper's checkItemState(item, true)
        // decides. If first is false nothing is removed. If second is true, removal waits as a
        // listener on the adapter. Otherwise the product and the item's child rows are removed at
        // once, then the item detail is shown and the callback is told the item was picked.
        if(categoryList.get(itemIndex)
                .getItems()
                .get(productIndex)
                .getUsedItems()
                .size()==1){
            Pair<Boolean,Boolean> pair = ((MaintenanceCartAdapter2)getAdapter()).getHelper().checkItemState(item,true);
            if(pair.first){
                if(pair.second){
                    ((MaintenanceCartAdapter2)getAdapter()).setListener(
                            ()->removeProductIfUsed(categoryList,itemIndex,productIndex,context,category,item,maintenance,product,onSiteType,alternateInstallType));
                } else {
                    deleteProduct(context,category,item,maintenance,product,onSiteType,alternateInstallType,itemIndex,productIndex,true);
                    if(((MaintenanceCartAdapter2)getAdapter()).getHelper()!=null){
                        ((MaintenanceCartAdapter2)getAdapter()).getHelper().showItemDetail(item);
                    }
                    if(((MaintenanceCartAdapter2)getAdapter()).getCallback() != null){
                        ((MaintenanceCartAdapter2)getAdapter()).getCallback().onCategoryItemPicked(item);
                    }
                }
            }
        }else{
            // With other products left, only this row is removed, and the helper re-checks the
            // item state without the removal flag.
            deleteProduct(context,category,item,maintenance,product,onSiteType,alternateInstallType,itemIndex,productIndex,false);
            ((MaintenanceCartAdapter2)getAdapter()).getHelper().checkItemState(item,false);
        }
    }

    /**
     * The bounds and non-empty checks run again when the stored listener fires, not when it was
     * set. The category list may differ by then, and the delete happens only if the target item
     * still has used products.
     */
    private void removeProductIfUsed(List<NewMaintenanceCategory> categoryList,
                                     int itemIndex,
                                     int productIndex,
                                     Context context,
                                     NewMaintenanceCategory category,
                                     NewCategoryItem item,
                                     NewMaintenanceItem maintenance,
                                     NewProduct product,
                                     InstallTypesBeen onSiteType,
                                     InstallTypesBeen alternateInstallType){
        if(categoryList.size()!=0 && itemIndex< categoryList.size()
                 && categoryList.get(itemIndex).getItems().size()!=0
                 && productIndex<categoryList.get(itemIndex).getItems().size()
                 && categoryList.get(itemIndex).getItems().get(productIndex).getUsedItems().size()!=0){
            deleteProduct(context,category,item,maintenance,product,onSiteType,alternateInstallType,itemIndex,productIndex,true);
            if(((MaintenanceCartAdapter2)getAdapter()).getHelper()!=null){
                ((MaintenanceCartAdapter2)getAdapter()).getHelper().showItemDetail(item);
            }
            if(((MaintenanceCartAdapter2)getAdapter()).getCallback() != null){
                ((MaintenanceCartAdapter2)getAdapter()).getCallback().onCategoryItemPicked(item);
            }
        }
    }

    /**
     * Removes the product from the item's used items, then from the tree. The install type is
     * swapped to the alternate when the item lacks the current type but fully supports the
     * alternate. After that the default-expand flag is updated, the categories are redrawn, and
     * level-up changes are synced.
     */
    private void deleteProduct(Context context,
                               NewMaintenanceCategory category,
                               NewCategoryItem item,
                               NewMaintenanceItem maintenance,
                               NewProduct product,
                               InstallTypesBeen onSiteType,
                               InstallTypesBeen alternateInstallType,
                               int itemIndex,
                               int productIndex,
                               boolean hasSecondList){
        MaintenanceTrackHelper.getInstance().trackCategoryClick(context, category.getCategoryName(),
                item.getZhName(), "删除商品");

        ((MaintenanceCartAdapter2)getAdapter()).getCategories()
                .get(itemIndex)
                .getItems()
                .get(productIndex)
                .getUsedItems()
                .remove(maintenance);
        if(MaintenancePlanUtils.lacksInstallTypes(item,onSiteType)){
            if(MaintenancePlanUtils.containsAllInstallTypes(item,alternateInstallType)){
                MaintenancePlanUtils.swapInstallTypes(item);
            }
        }
        // hasSecondList is true when the item's last product is removed. The item node's remaining
        // children are then dropped from the tree too.
        getItemManager().removeItem(this);
        if(hasSecondList){
            getItemManager().removeItems(getChildItems(getParentItem()));
        }

        //删除商品后，若原来处于默认展开，需要重新判断是否还有商品
        if(item.isDefaultExpand()){
            boolean hasProduct = false;
            List<NewMaintenanceItem> subItems = item.getUsedItems();
            for (NewMaintenanceItem nmi:
                 subItems) {
                if( TextUtils.equals(nmi.getResultType(),"Product")){
                    hasProduct = true;
                    break;
                }
            }
            if(!hasProduct){
               ((MaintenanceCartAdapter2)getAdapter()).getCategories().get(itemIndex).getItems().get(productIndex).setIsDefaultExpand(false);
            }
        }

        //刷新界面
        ((MaintenanceCartAdapter2)getAdapter()).getHelper().showCategories(((MaintenanceCartAdapter2)getAdapter()).getCategories());

        //升级商品删除后同步更新
        if(item.isLevelUp() && item.isLeveUpTypeIsPackage() || maintenance.isLevelUp()){
            if(((MaintenanceCartAdapter2)getAdapter()).getHelper()!=null){
                ((MaintenanceCartAdapter2)getAdapter()).getHelper().updateSummary(item.isLeveUpTypeIsPackage(),
                        maintenance.isUpgraded()? maintenance.getOldProduct().getPid():product.getPid(),
                        item.getPackageType(),
                        maintenance.getBaoYangType());
                ((MaintenanceCartAdapter2)getAdapter()).getHelper().onItemDeselected(
                        category,
                        item,
                        maintenance.getBaoYangType()
                );
            }
        }
    }

    /**
     * Runs only for oil entries and reports the click at every exit. The planned volume plus 1L
     * must fit the same budget as checkCountChange; if it does not, a toast is shown.
     */
    @SensorsDataInstrumented
    private void onAddOneLitreClick(NewMaintenanceItem item,NewMaintenanceCategory category,NewCategoryItem categoryItem, View v){
       if("jiyou".equals(item.getBaoYangType())) {
           //点击1L装,首选对1L进行上报
           MaintenanceTrackHelper.getInstance().trackAddItemClick(data.getProduct().getPid());
           //同时对1L装的点击效果上传
           MaintenanceTrackHelper.getInstance().trackCategoryClick(context,category.getCategoryName(), categoryItem.getZhName(), "添加1L装");
           // For example, with a volume of 5, tabCount 1 and a tip that parses to 4.5, the test is
           // 6 > 5.5, so the add is refused.
           int calOil = MaintenancePlanUtils.calcOilVolume(categoryItem);
           //超过可支持的机油升数无法加1L装
           if(calOil + 1 > (AppConfig.tabCount + CarTextUtils.parseDoubleSafe(CarTextUtils.extractFirstNumber(item.getDataTip())))){
               String option =  categoryItem.isPricingActivityItem()?"亲，您的购买量超过活动最大限制啦":"亲，您的购买数量超过限制啦";
               NotifyMsgHelper.showToast(context, option);
               SensorsDataAutoTrackHelper.trackViewOnClick(v);
               return;
           }
           // If the planned volume is below the parsed data tip, the helper's
           // onMaintenanceItemRemoved is called and nothing else is done.
           if(calOil< MaintenancePlanUtils.parseDoubleSafely(item.getDataTip())) {
               if (((MaintenanceCartAdapter2) getAdapter()).getHelper() != null) {
                   ((MaintenanceCartAdapter2) getAdapter()).getHelper().onMaintenanceItemRemoved(category, categoryItem, item);
               }
               SensorsDataAutoTrackHelper.trackViewOnClick(v);
               return;
           }
           // Otherwise the helper is told an item was added and is given the current planned
           // volume.
           if (((MaintenanceCartAdapter2) getAdapter()).getHelper() != null) {
               ((MaintenanceCartAdapter2) getAdapter()).getHelper().onMaintenanceItemAdded(category,categoryItem,item,MaintenancePlanUtils.calcOilVolume(categoryItem));
           }
       }
       SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
