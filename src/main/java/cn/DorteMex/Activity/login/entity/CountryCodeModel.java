/*
 * Pairs a country name with its code and an index letter. The two-argument constructor fills index
 * from Cn2Spell.getFirstLetter in upper case, while the no-argument constructor and the setters
 * leave index to the caller.
 */
package cn.DorteMex.Activity.login.entity;

import cn.DorteMex.util.Cn2Spell;

import java.io.Serializable;

public class CountryCodeModel implements Serializable {
    private String contry;
    private String code;
    private String index;

    public String getCode() {
        return this.code;
    }

    public String getContry() {
        return this.contry;
    }

    public String getIndex() {
        return this.index;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContry(String contry) {
        this.contry = contry;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public CountryCodeModel() {
    }

    /**
     * index is computed once here, and a later setContry does not refresh it.
     */
    public CountryCodeModel(String contry, String code) {
        this.contry = contry;
        this.code = code;
        this.index = Cn2Spell.getFirstLetter(contry).toUpperCase();
    }
}
