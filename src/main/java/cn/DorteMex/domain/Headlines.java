/*
 * Headline entry filled by hand through the ListItem contract. praseFromJson copies the Id, Title
 * and Route keys through JsonHelper, and newObject returns a fresh empty instance of the same
 * type.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class Headlines implements ListItem {

    private long Id;
    private String Title;
    private String Route;


    /**
     * Autoboxes the primitive field, so the result is never null; it is 0 until setId or parsing
     * sets it.
     */
    public Long getId() {
        return Id;
    }

    public String getRoute() {
        return Route;
    }

    public String getTitle() {
        return Title;
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setId(jsonHelper.getLong("Id"));
        setTitle(jsonHelper.getString("Title"));
        setRoute(jsonHelper.getString("Route"));
    }

    public void setId(long id) {
        Id = id;
    }

    public void setRoute(String route) {
        Route = route;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @Override
    public String toString() {
        // Route is left out of this text.
        return "Headlines{" +
                "Id=" + Id +
                ", Title='" + Title + '\'' +
                '}';
    }

    @Override
    public Headlines newObject() {
        return new Headlines();
    }
}
