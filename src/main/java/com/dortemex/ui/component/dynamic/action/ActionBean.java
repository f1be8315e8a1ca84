/*
 * Serializable description of a user action: a router target, a name, a next title, an exposure
 * event name and an optional nested ActionBean, so actions can form a chain through extraAction.
 */
package com.dortemex.ui.component.dynamic.action;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class ActionBean implements Serializable {
    private String exposeEventName;

    private ActionBean extraAction;
    private String name;
    private String nextTitle;
    private String router;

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

    /**
     * Builds a new JSON object whose only key is clickUrl set to router; Gson's addProperty stores
     * a null router as JSON null rather than leaving the key out.
     */
    public JsonObject toExposeObject() {
        JsonObject expose = new JsonObject();
        expose.addProperty("clickUrl", router);
        return expose;
    }
}
