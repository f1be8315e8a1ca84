package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * One piece of text of an install type: the text, its colour, an icon and the member-plus text.
 */
public class TextsBean implements ListItem {

    private String Text;
    private String TextColor;
    private String ImageUrl;
    private String MemberPlusText;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getTextColor() {
        return TextColor;
    }

    public void setTextColor(String textColor) {
        TextColor = textColor;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getMemberPlusText() {
        return MemberPlusText;
    }

    public void setMemberPlusText(String memberPlusText) {
        MemberPlusText = memberPlusText;
    }

    @Override
    public TextsBean newObject() {
        return new TextsBean();
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setText(jsonHelper.getString("Text"));
        setTextColor(jsonHelper.getString("TextColor"));
        setImageUrl(jsonHelper.getString("ImageUrl"));
        setMemberPlusText(jsonHelper.getString("MemberPlusText"));
    }
}
