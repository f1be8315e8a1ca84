package cn.DorteMex.Activity.NewMaintenance.been;

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.Maintenance.domain.SingleGift;
import java.io.Serializable;
import java.util.List;

/**
 * A virtual package built from a maintenance category: its name, images, the items it holds (used,
 * property and original items), gifts, tags and the reason it does not fit.
 */
public class MaintenanceVirtualPackageBean implements Serializable {

    private String PackageName;
    private List<String> Urls;
    private List<NewMaintenanceItem> MaintenanceItems;
    private List<NewMaintenanceItem> PropertyItems;
    private List<NewMaintenanceItem> OriginalMaintenanceItems;
    private List<SingleGift> Gifts;
    private List<MaintenanceTag> Tags;
    private InAdapteReasonModel InAdapteReasonModel;
    // Index of the product image shown (and of its item in MaintenanceItems); the image strip moves it.
    private int currentPosition;

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public List<String> getUrls() {
        return Urls;
    }

    public void setUrls(List<String> urls) {
        Urls = urls;
    }

    public List<NewMaintenanceItem> getMaintenanceItems() {
        return MaintenanceItems;
    }

    public void setMaintenanceItems(List<NewMaintenanceItem> maintenanceItems) {
        MaintenanceItems = maintenanceItems;
    }

    public List<NewMaintenanceItem> getPropertyItems() {
        return PropertyItems;
    }

    public void setPropertyItems(List<NewMaintenanceItem> propertyItems) {
        PropertyItems = propertyItems;
    }

    public List<NewMaintenanceItem> getOriginalMaintenanceItems() {
        return OriginalMaintenanceItems;
    }

    public void setOriginalMaintenanceItems(List<NewMaintenanceItem> originalMaintenanceItems) {
        OriginalMaintenanceItems = originalMaintenanceItems;
    }

    public List<SingleGift> getGifts() {
        return Gifts;
    }

    public void setGifts(List<SingleGift> gifts) {
        Gifts = gifts;
    }

    public List<MaintenanceTag> getTags() {
        return Tags;
    }

    public void setTags(List<MaintenanceTag> tags) {
        Tags = tags;
    }

    public InAdapteReasonModel getInAdapteReasonModel() {
        return InAdapteReasonModel;
    }

    public void setInAdapteReasonModel(InAdapteReasonModel inAdapteReasonModel) {
        InAdapteReasonModel = inAdapteReasonModel;
    }
    /**
     * The display names of the products in this package's items, in item order, joined with "+";
     * items without a product are skipped.
     */
    public String getSumProductName() {
        StringBuilder names = new StringBuilder();
        if (MaintenanceItems != null) {
            for (NewMaintenanceItem item : MaintenanceItems) {
                if (item == null || item.getProduct() == null || item.getProduct().getDisplayName() == null) {
                    continue;
                }
                if (names.length() > 0) {
                    names.append("+");
                }
                names.append(item.getProduct().getDisplayName());
            }
        }
        return names.toString();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
