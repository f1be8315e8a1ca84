/*
 * Holds the parts of one show-scheme request as a mutable, serializable bean: a free-form map,
 * car, location, product, scene, search, shop, source, splash ad request, order and an array of
 * action types. Each getter returns the stored reference and each setter replaces it, with no
 * validation, so any field stays null until it is set.
 */
package cn.DorteMex.domain.scene;

import cn.DorteMex.domain.ad.AdReq;

import java.io.Serializable;
import java.util.Map;

public class ShowSchemeReg implements Serializable {
    /**
     * Values are untyped, so Java serialization of this bean fails at runtime if any value in the
     * map is not itself serializable.
     */
    private Map<String, Object> autoproduct;
    private SceneCar car;
    private SceneLocation location;
    private SceneProduct product;
    private SceneBean scene;
    private SearchSecretReq search;
    private SceneShop shop;
    private SceneSource source;
    private AdReq splash;
    private int[] actionTypeList;


    public Map<String, Object> getAutoproduct() {
        return autoproduct;
    }

    public SceneCar getCar() {
        return car;
    }

    public SceneLocation getLocation() {
        return location;
    }

    public SceneProduct getProduct() {
        return product;
    }

    public SceneBean getScene() {
        return scene;
    }

    public SearchSecretReq getSearch() {
        return search;
    }

    public SceneShop getShop() {
        return shop;
    }

    public void setAutoproduct(Map<String, Object> autoproduct) {
        this.autoproduct = autoproduct;
    }

    public void setCar(SceneCar car) {
        this.car = car;
    }

    public void setLocation(SceneLocation location) {
        this.location = location;
    }

    public void setProduct(SceneProduct product) {
        this.product = product;
    }

    public void setScene(SceneBean scene) {
        this.scene = scene;
    }

    public void setSearch(SearchSecretReq search) {
        this.search = search;
    }

    public void setShop(SceneShop shop) {
        this.shop = shop;
    }

    public SceneSource getSource() {
        return source;
    }

    public void setSource(SceneSource source) {
        this.source = source;
    }

    public AdReq getSplash() {
        return splash;
    }

    public void setSplash(AdReq splash) {
        this.splash = splash;
    }

    /**
     * Returns the stored array itself, so element changes made by a caller show up in this bean.
     */
    public int[] getActionTypeList() {
        return actionTypeList;
    }

    /**
     * Keeps the passed array by reference; null is accepted and is later returned by the getter.
     */
    public void setActionTypeList(int[] actionTypeList) {
        this.actionTypeList = actionTypeList;
    }

    private SceneOrder order;

    public SceneOrder getOrder() {
        return order;
    }

    public void setOrder(SceneOrder order) {
        this.order = order;
    }
}
