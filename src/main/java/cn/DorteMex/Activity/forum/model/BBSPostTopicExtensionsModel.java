/*
 * Groups the optional link lists attached to a new post: product and shop ids as strings, circle
 * ids as longs and subject ids as integers. Each list stays null until it is set; the one-argument
 * constructor fills only product.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

/**
 *     发帖接口实体u拓展
 */
public class BBSPostTopicExtensionsModel implements Serializable {
    private List<String> product;//商品集合
    private List<String> shop;//店铺集合
    private List<Long> circle;//车圈集合
    /**
     * Subject ids are Integers, unlike the String product and shop ids and the Long circle ids.
     */
    private List<Integer>subject;

    public BBSPostTopicExtensionsModel(){
        
    }
    public List<Long> getCircle() {
        return circle;
    }

    public List<String> getProduct() {
        return product;
    }

    public List<String> getShop() {
        return shop;
    }

    public List<Integer> getSubject() {
        return subject;
    }

    public void setCircle(List<Long> circle) {
        this.circle = circle;
    }

    public void setProduct(List<String> product) {
        this.product = product;
    }

    public void setShop(List<String> shop) {
        this.shop = shop;
    }

    public void setSubject(List<Integer> subject) {
        this.subject = subject;
    }

    /**
     * Keeps the given list reference itself, so later changes the caller makes to that list show
     * up here.
     */
    public BBSPostTopicExtensionsModel(List<String> product){
            this.product=product;
    }


}
