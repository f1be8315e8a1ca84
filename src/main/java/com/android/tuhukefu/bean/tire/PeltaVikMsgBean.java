package com.android.tuhukefu.bean.tire;

import java.io.Serializable;

/**
 * Cmd message action that opens the tire-size choosing dialog.
 */
public class PeltaVikMsgBean implements Serializable {

    private PeltaVikDialogBean chooseCard;

    public PeltaVikDialogBean getChooseCard() {
        return chooseCard;
    }

    public void setChooseCard(PeltaVikDialogBean chooseCard) {
        this.chooseCard = chooseCard;
    }
}
