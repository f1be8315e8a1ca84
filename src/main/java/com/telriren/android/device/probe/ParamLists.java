package com.telriren.android.device.probe;

import androidx.annotation.NonNull;

import java.util.List;

public class ParamLists {

    private final List firstList;
    private final List secondList;
    private final List thirdList;

    public ParamLists(@NonNull List first, @NonNull List second, @NonNull List third) {
        this.firstList = first;
        this.secondList = second;
        this.thirdList = third;
    }

    public List getFirstList() {
        return this.firstList;
    }

    public List getThirdList() {
        return this.thirdList;
    }

    public List getSecondList() {
        return this.secondList;
    }
}
