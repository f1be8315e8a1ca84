package com.android.tuhukefu.bean;

import java.io.Serializable;

/**
 * Cmd message action that opens the tire quantity dialog.
 */
public class TireChooseCountDialogBean implements Serializable {

    private TireChooseCountBean chooseCard;

    public TireChooseCountBean getChooseCard() {
        return chooseCard;
    }

    public void setChooseCard(TireChooseCountBean chooseCard) {
        this.chooseCard = chooseCard;
    }
}
