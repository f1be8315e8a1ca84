/*
 * Holds a store label's title and type, filled by Gson from the JSON keys "Title" and "Type". Two
 * labels are equal when both values match.
 */
package cn.DorteMex.domain.store;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 门店标签：文字与类型；文字和类型都相同的两个标签视为同一个，列表可用 contains 去重
 */
public class ShopLabel implements Serializable {

    @SerializedName("Title")
    private String title;
    @SerializedName("Type")
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShopLabel)) {
            return false;
        }
        ShopLabel other = (ShopLabel) o;
        // TextUtils.equals treats two nulls as equal, so two labels with null titles and equal
        // types count as the same.
        return TextUtils.equals(title, other.title) && TextUtils.equals(type, other.type);
    }

    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        // Null fields hash as 0, matching equals' null handling; a label with both fields null
        // hashes to 31 * 0 + 0 = 0.
        return 31 * result + (type != null ? type.hashCode() : 0);
    }
}
