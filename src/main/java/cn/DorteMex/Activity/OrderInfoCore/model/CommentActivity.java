/*
 * Holds one activity entry read from a JSON object by praseFromJson and then read back through
 * plain getters. Four int fields and five String fields each take the JSON key spelled like the
 * field, so the object only copies values in and holds no other logic. newObject gives a fresh
 * blank instance to code that builds ListItem objects without knowing their concrete type.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class CommentActivity implements ListItem {

    /**
     * Field names keep the capitalised spelling of the JSON keys, but praseFromJson passes the
     * keys as literal strings, so renaming a field does not change which key fills it.
     */
    private String AndroidCommunicationValue;

    private String AndroidProcessValue;

    private int Grade;

    private int Id;

    private String Image;

    private String Link;

    private int Location;

    private int Sort;

    private int Status;

    public String getAndroidCommunicationValue() {
        return AndroidCommunicationValue;
    }

    public String getAndroidProcessValue() {
        return AndroidProcessValue;
    }

    public int getGrade() {
        return Grade;
    }

    public int getId() {
        return Id;
    }

    public String getImage() {
        return Image;
    }

    public String getLink() {
        return Link;
    }

    public int getLocation() {
        return Location;
    }

    public int getSort() {
        return Sort;
    }

    public int getStatus() {
        return Status;
    }

    /**
     * Fills the five int fields with getInt and the four strings with getString, all through the
     * setters. A key whose JSON type differs from this split is handled however JsonHelper
     * converts it. Each call sets all nine fields, so a reused instance keeps nothing from the
     * previous object.
     */
    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setId(jsonHelper.getInt("Id"));
        setLocation(jsonHelper.getInt("Location"));
        setSort(jsonHelper.getInt("Sort"));
        setGrade(jsonHelper.getInt("Grade"));
        setStatus(jsonHelper.getInt("Status"));
        setImage(jsonHelper.getString("Image"));
        setLink(jsonHelper.getString("Link"));
        setAndroidProcessValue(jsonHelper.getString("AndroidProcessValue"));
        setAndroidCommunicationValue(jsonHelper.getString("AndroidCommunicationValue"));
    }

    public void setAndroidCommunicationValue(String AndroidCommunicationValue) {
        this.AndroidCommunicationValue = AndroidCommunicationValue;
    }

    public void setAndroidProcessValue(String AndroidProcessValue) {
        this.AndroidProcessValue = AndroidProcessValue;
    }

    public void setGrade(int Grade) {
        this.Grade = Grade;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public void setLink(String Link) {
        this.Link = Link;
    }

    public void setLocation(int Location) {
        this.Location = Location;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    /**
     * Prints the int fields first and the strings after, with the strings wrapped in single
     * quotes, so a null string shows as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "CommentActivity{" +
                "Id=" + Id +
                ", Location=" + Location +
                ", Sort=" + Sort +
                ", Grade=" + Grade +
                ", Status=" + Status +
                ", Image='" + Image + '\'' +
                ", Link='" + Link + '\'' +
                ", AndroidProcessValue='" + AndroidProcessValue + '\'' +
                ", AndroidCommunicationValue='" + AndroidCommunicationValue + '\'' +
                '}';
    }

    /**
     * Returns a new empty instance rather than this one, so the caller never shares state with the
     * object it called.
     */
    @Override
    public CommentActivity newObject() {
        return new CommentActivity();
    }
}
