/*
 * Request carrying a search secret and, optionally, a search page id. There is no empty
 * constructor, so the secret is always passed in, though it may be null.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;

/**
 * Search secret (and the search page id) filled in at construction.
 */
public class SearchSecretReq implements Serializable {
    private String searchSecret;
    private String searchPageId;

    /**
     * One-argument form: searchPageId stays null unless setSearchPageId runs later.
     */
    public SearchSecretReq(String searchSecret){
        this.searchSecret=searchSecret;
    }

    public SearchSecretReq(String searchSecret, String searchPageId){
        this.searchSecret=searchSecret;
        this.searchPageId=searchPageId;
    }

    public String getSearchSecret() {
        return searchSecret;
    }

    public void setSearchSecret(String searchSecret) {
        this.searchSecret = searchSecret;
    }

    public String getSearchPageId() {
        return searchPageId;
    }

    public void setSearchPageId(String searchPageId) {
        this.searchPageId = searchPageId;
    }
}
