package cn.DorteMex.domain.scene;

import java.io.Serializable;

/**
 * Single-field wrapper that is filled in at construction.
 */
public class SearchSecretReq implements Serializable {
    private String searchSecret;

    public SearchSecretReq(String searchSecret){
        this.searchSecret=searchSecret;
    }

    public String getSearchSecret() {
        return searchSecret;
    }

    public void setSearchSecret(String searchSecret) {
        this.searchSecret = searchSecret;
    }
}
