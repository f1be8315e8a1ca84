package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

import com.google.gson.annotations.SerializedName;

/**
 * @包名: cn.DorteMex.Activity.MyPersonCenter.domain
 * 积分明细: one points transaction of the user (an item of IntegralRecordList). The JSON keys are not
 * given by the tree; they follow the PascalCase of the neighbouring beans.
 **/
public class IntegralRecord implements ListItem<IntegralRecord> {

    @SerializedName("TransactionDescribe")
    private String transactionDescribe;
    @SerializedName("TransactionIntegral")
    private int transactionIntegral;
    @SerializedName("CreateTime")
    private String createTime;
    @SerializedName("TimeDes")
    private String timeDes;

    public String getTransactionDescribe() {
        return transactionDescribe;
    }

    public void setTransactionDescribe(String transactionDescribe) {
        this.transactionDescribe = transactionDescribe;
    }

    public int getTransactionIntegral() {
        return transactionIntegral;
    }

    public void setTransactionIntegral(int transactionIntegral) {
        this.transactionIntegral = transactionIntegral;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTimeDes() {
        return timeDes;
    }

    public void setTimeDes(String timeDes) {
        this.timeDes = timeDes;
    }

    @Override
    public void praseFromJson(JsonWrapper tree) {
        setTransactionDescribe(tree.getString("TransactionDescribe"));
        setTransactionIntegral(tree.getInt("TransactionIntegral"));
        setCreateTime(tree.getString("CreateTime"));
        setTimeDes(tree.getString("TimeDes"));
    }

    @Override
    public IntegralRecord newObject() {
        return new IntegralRecord();
    }
}
