package cn.DorteMex.Activity.search.bean;

import java.io.Serializable;

/**
 * Hot search word: its name, the route it opens and its type (1 and 2 carry a marker).
 */
public class HotWord implements Serializable {

    private String name;
    private String router;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
