/*
 * Holds one key and value pair as two public strings with plain accessors that store and return
 * them unchecked, null included; toString prints both quoted.
 */
package app.orderinfo;

/**
 * 订单信息键值数据
 */

public class OrderInfoReturnData {

    public String keyName;

    public String keyValue;

    public String getKeyName() {
        return keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    @Override
    public String toString() {
        return "OrderInfoReturnData{" +
                "keyName='" + keyName + '\'' +
                ", keyVlue='" + keyValue + '\'' +
                '}';
    }
}
