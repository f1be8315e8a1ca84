/*
 * Serializable bean describing an action: a router target, a name, the next title, an expose event
 * name and an optional nested ActionBean. Only toExposeObject does more than get or set, turning
 * the router into a small Gson object.
 */
package dsl.action;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class ActionBean implements Serializable {
    /**
     * 扩展字段-跳转-action
     */
    private ActionBean extraAction;
    private String router;
    private String name;
    private String nextTitle;
    private String exposeEventName;

    public String getExposeEventName() {
        return exposeEventName;
    }

    public ActionBean getExtraAction() {
        return extraAction;
    }

    public String getName() {
        return name;
    }

    public String getNextTitle() {
        return nextTitle;
    }

    public String getRouter() {
        return router;
    }

    public void setExposeEventName(String exposeEventName) {
        this.exposeEventName = exposeEventName;
    }

    public void setExtraAction(ActionBean extraAction) {
        this.extraAction = extraAction;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextTitle(String nextTitle) {
        this.nextTitle = nextTitle;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public JsonObject toExposeObject() {
        JsonObject object = new JsonObject();
        // Only the router is copied, under the key clickUrl; with Gson a null router is stored as
        // JSON null.
        object.addProperty("clickUrl", router);
        return object;
    }
}
