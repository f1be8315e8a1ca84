package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

/**
 * A vehicle line (car series) of the forum's car plates; brands carry their series as children, and the plate list marks header rows with parent/parentPosition.
 */
public class BBSCarModel implements Serializable {

    private int id;
    private String name;
    private String image_url;
    private String sortLetters;
    private String parentName;
    private boolean parent;
    private int parentPosition;
    private boolean check;
    private List<BBSCarModel> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public boolean isParent() {
        return parent;
    }

    public void setParent(boolean parent) {
        this.parent = parent;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<BBSCarModel> getChildren() {
        return children;
    }

    public void setChildren(List<BBSCarModel> children) {
        this.children = children;
    }

    /** Whether this brand has series under it. */
    public boolean hasChildNode() {
        return children != null && !children.isEmpty();
    }
}
