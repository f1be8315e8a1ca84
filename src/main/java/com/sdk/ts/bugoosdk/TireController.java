package com.sdk.ts.bugoosdk;

/**
 * Every method returns a boolean and takes at most one value; what true or false means depends on
 * the implementing class.
 */
public interface TireController {
    boolean setTire_cmd_uuid_train();

    boolean setTire_cmd_uuid_exchange(String address);

    boolean setTire_pru_uuid(float value);

    boolean setTire_prl_uuid(float value);

    boolean setTire_tr_uuid(float value);

    boolean setTire_pfu_uuid(float value);

    boolean setTire_pfl_uuid(float value);

    boolean setTire_tf_uuid(float value);

    boolean setTire_breathe_uuid(int value);

    boolean setTire_volume_uuid(int value);

    boolean getTire_pru_uuid();

    boolean getTire_prl_uuid();

    boolean getTire_tr_uuid();

    boolean getTire_pfu_uuid();

    boolean getTire_pfl_uuid();

    boolean getTire_tf_uuid();

    boolean getTire_breathe_uuid();

    boolean getTire_volume_uuid();
}
