package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

/**
 * A car property the user still has to choose before maintenance products can be matched (for example
 * the engine): its name and type, the dialog title and hint, an optional help link and the values
 * to choose from.
 */
public class PropertyBeen implements ListItem {

    private String name;
    private String type;
    private String title;
    private String content;
    private String helpChooseLink;
    private List<SingleProperty> values;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHelpChooseLink() {
        return helpChooseLink;
    }

    public void setHelpChooseLink(String helpChooseLink) {
        this.helpChooseLink = helpChooseLink;
    }

    public List<SingleProperty> getValues() {
        return values;
    }

    public void setValues(List<SingleProperty> values) {
        this.values = values;
    }

    @Override
    public PropertyBeen newObject() {
        return new PropertyBeen();
    }

    @Override
    public void praseFromJson(JsonHelper reader) {
        setName(reader.getString("Name"));
        setType(reader.getString("Type"));
        setTitle(reader.getString("Title"));
        setContent(reader.getString("Content"));
        setHelpChooseLink(reader.getString("HelpChooseLink"));
        // The SingleProperty passed in serves as the template for each value.
        setValues(reader.getList("Values", new SingleProperty()));
    }
}
