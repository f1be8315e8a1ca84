package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

import java.util.List;

/**
 * A relation between maintenance packages: choosing the main package type brings the related
 * package types with it when the relation is strong. Content (when expanding) and CancelContent
 * (when collapsing) are the hint texts, with the Highlights words marked in them.
 */
public class PackageTypeRelationsBean implements ListItem {

    private String MainPackageType;
    private List<String> RelatedPackageTypes;
    private boolean IsStrongRelated;
    private String Content;
    private String CancelContent;
    private List<String> Highlights;

    public String getMainPackageType() {
        return MainPackageType;
    }

    public void setMainPackageType(String mainPackageType) {
        MainPackageType = mainPackageType;
    }

    public List<String> getRelatedPackageTypes() {
        return RelatedPackageTypes;
    }

    public void setRelatedPackageTypes(List<String> relatedPackageTypes) {
        RelatedPackageTypes = relatedPackageTypes;
    }

    public boolean isStrongRelated() {
        return IsStrongRelated;
    }

    public void setStrongRelated(boolean strongRelated) {
        IsStrongRelated = strongRelated;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCancelContent() {
        return CancelContent;
    }

    public void setCancelContent(String cancelContent) {
        CancelContent = cancelContent;
    }

    public List<String> getHighlights() {
        return Highlights;
    }

    public void setHighlights(List<String> highlights) {
        Highlights = highlights;
    }

    @Override
    public void praseFromJson(JsonListUtils json) {
        setMainPackageType(json.getString("MainPackageType"));
        setRelatedPackageTypes(json.getStringList("RelatedPackageTypes"));
        setStrongRelated(json.getBoolean("IsStrongRelated"));
        setContent(json.getString("Content"));
        setCancelContent(json.getString("CancelContent"));
        setHighlights(json.getStringList("Highlights"));
    }

    @Override
    public PackageTypeRelationsBean newObject() {
        return new PackageTypeRelationsBean();
    }
}
