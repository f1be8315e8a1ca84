/*
 * Holds the price-protection text for a tire and the router string it links to, as a Serializable
 * pair with plain accessors.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class TirePriceProtection implements Serializable {

    private String content;
    private String router;

    public String getContent() {
        return content;
    }

    public String getRouter() {
        return router;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRouter(String router) {
        this.router = router;
    }
}
