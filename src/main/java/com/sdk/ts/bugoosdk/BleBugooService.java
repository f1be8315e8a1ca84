/*
 * Declares boolean-returning operations in two groups: setters take a float, int or String value,
 * and getters take no argument. Because each getter returns only a boolean, any value it reads
 * cannot come back through its return value.
 */
package com.sdk.ts.bugoosdk;

public interface BleBugooService {
    public boolean setTire_cmd_uuid_train();
    public boolean setTire_tf_uuid(float f);
    public boolean setTire_tr_uuid(float f);
    public boolean setTire_pru_uuid(float f);
    public boolean setTire_pfu_uuid(float f);
    public boolean setTire_prl_uuid(float f);
    public boolean setTire_pfl_uuid(float f);
    public boolean setTire_breathe_uuid(int i);
    public boolean setTire_volume_uuid(int i);
    public boolean setTire_cmd_uuid_exchange(String adjust);
    public boolean getTire_tf_uuid();
    public boolean getTire_tr_uuid();
    public boolean getTire_pru_uuid();
    public boolean getTire_pfu_uuid();
    public boolean getTire_prl_uuid();
    public boolean getTire_pfl_uuid();
    public boolean getTire_breathe_uuid();
    public boolean getTire_volume_uuid();
}
