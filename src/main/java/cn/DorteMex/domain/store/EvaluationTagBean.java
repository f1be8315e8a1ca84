/*
 * Holds one evaluation tag, made of its id, its text and a no-comment flag. It can be filled in
 * two ways: Gson reads the keys named in the SerializedName annotations, and praseFromJson reads
 * the same keys through JsonListUtils. It also has a selected flag that neither path sets.
 */
package cn.DorteMex.domain.store;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

import com.google.gson.annotations.SerializedName;

public class EvaluationTagBean implements ListItem {
    /**
     * Neither JSON path maps this field, so it starts false and changes only through setSelected.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @SerializedName("TagId")
    private int commentType;
    @SerializedName("TagText")
    private String tagText;
    @SerializedName("NoComment")
    private boolean noCommentComtent;

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public boolean isNoCommentComtent() {
        return noCommentComtent;
    }

    public void setNoCommentComtent(boolean noCommentComtent) {
        this.noCommentComtent = noCommentComtent;
    }

    @Override
    public void praseFromJson(JsonListUtils jsonUtils) {
        setCommentType(jsonUtils.getInt("TagId"));
        setTagText(jsonUtils.getString("TagText"));
        setNoCommentComtent(jsonUtils.getBoolean("NoComment"));
    }

    @Override
    public EvaluationTagBean newObject() {
        // Returns a fresh, empty instance, not this one.
        return new EvaluationTagBean();
    }

    @Override
    public String toString() {
        // Leaves out noCommentComtent.
        return "EvaluationTagBean{" +
                "selected=" + selected +
                ", commentType=" + commentType +
                ", tagText='" + tagText + '\'' +
                '}';
    }
}
