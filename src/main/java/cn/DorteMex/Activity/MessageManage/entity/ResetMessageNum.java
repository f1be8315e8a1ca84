/*
 * Holds a message count as a String, set by constructor or setter; the no-arg constructor leaves
 * it null.
 */
package cn.DorteMex.Activity.MessageManage.entity;

/**
 * 消息Num重置
 */

public class ResetMessageNum {

   private String messageNum;

  public ResetMessageNum(){

  }

    public String getMessageNum() {
        return messageNum;
    }

    public ResetMessageNum(String messageNum) {

        this.messageNum = messageNum;
    }

    public void setMessageNum(String messageNum) {
        this.messageNum = messageNum;

    }

}
