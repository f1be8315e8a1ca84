package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * Why a maintenance item has no fitting product, shown as prefix, a coloured tag and suffix
 * (the plain text is prefix + suffix when there is no tag).
 */
public class InAdapteReasonModel implements ListItem {

    private String prefix;
    private Tag tag;
    private String suffix;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public Tag getTag() {
        return tag;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public InAdapteReasonModel newObject() {
        return new InAdapteReasonModel();
    }

    @Override
    public void praseFromJson(JsonHelper reader) {
        setPrefix(reader.getString("Prefix"));
        setTag(reader.getObject("Tag", new Tag()));
        setSuffix(reader.getString("Suffix"));
    }

    /** Tag text and its colour (a colour string such as "#FF270A"). */
    public static class Tag implements ListItem {

        private String tag;
        private String tagColor;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTagColor() {
            return tagColor;
        }

        public void setTagColor(String tagColor) {
            this.tagColor = tagColor;
        }

        @Override
        public Tag newObject() {
            return new Tag();
        }

        @Override
        public void praseFromJson(JsonHelper reader) {
            setTag(reader.getString("Tag"));
            setTagColor(reader.getString("TagColor"));
        }
    }
}
