package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * OAID 证书密文与过期时间
 */
public class OaidCertCipherData implements Serializable {

    @SerializedName("CipherCert")
    private String cipherCert;
    @SerializedName("ExpireTime")
    private String expireTime;

    public String getCipherCert() {
        return cipherCert;
    }

    public void setCipherCert(String cipherCert) {
        this.cipherCert = cipherCert;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
