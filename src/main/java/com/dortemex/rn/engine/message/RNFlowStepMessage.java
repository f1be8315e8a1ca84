/*
 * Wraps a single RNFlowStep value so it can be passed around as a message object.
 */
package com.dortemex.rn.engine.message;

public class RNFlowStepMessage {
    private RNFlowStep mStep;

    public RNFlowStepMessage(RNFlowStep step){
        this.mStep = step;
    }

    public RNFlowStep getStep(){
        return mStep;
    }
}
