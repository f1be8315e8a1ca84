/*
 * Describes one wheel entry. Gson annotations map id and title to JSON keys. selectPosition and
 * isCheck carry selection state that TiledAdapter changes in place on the shared object.
 */
package cn.DorteMex.widget.wheelView.bean;

import cn.DorteMex.util.CarTextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChildWheelData implements Serializable {
    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    public int selectPosition;

    public boolean isCheck;

    public int getId() {
        return id;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public String getTitle() {
        // Callers get the title through CarTextUtils.emptyIfBlank rather than the raw field;
        // toString still prints the field exactly as stored.
        return CarTextUtils.emptyIfBlank(this.title);
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ChildWheelData{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", selectPosition=" + selectPosition +
                ", isCheck=" + isCheck +
                '}';
    }
}
