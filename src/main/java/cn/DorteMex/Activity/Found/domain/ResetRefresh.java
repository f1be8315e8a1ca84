/*
 * Event carrying an optional int and an optional String, set by whichever constructor matches the
 * arguments or later through the setters.
 */
package cn.DorteMex.Activity.Found.domain;

/**
 *  带参数的刷新事件，参数为 argI 或 argS；argI 和 argS 默认为 0 和 null，用于区分类型
 *  
 */

public class ResetRefresh {
    
    private int argI;
    private String argS;
    
    
    public ResetRefresh() {
        
    }
    
    public ResetRefresh(int argI) {
        this.argI = argI;
    }
    
    public ResetRefresh(String argS) {
        this.argS = argS;
    }
    
    /**
     * Sets both values, so neither the 0 nor the null default is left to mark which kind was sent.
     */
    public ResetRefresh(int argI, String argS) {
        this.argI = argI;
        this.argS = argS;
    }

    public int getArgI() {
        return argI;
    }

    public void setArgI(int argI) {
        this.argI = argI;
    }

    public String getArgS() {
        return argS;
    }

    public void setArgS(String argS) {
        this.argS = argS;
    }
}
