/*
 * Holds one history entry of a return, an operation with its remark and creation time, filled from
 * JSON through the ListItem methods newObject and praseFromJson.
 */
package cn.DorteMex.Activity.OrderReturn.daomain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class OrderReturnExprDao implements ListItem{

	 private String Operation;
	 private String OperationRemark;
	 private String CreateTime;

	public String getOperation() {
		return Operation;
	}

	public void setOperation(String operation) {
		Operation = operation;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getOperationRemark() {
		return OperationRemark;
	}

	public void setOperationRemark(String operationRemark) {
		OperationRemark = operationRemark;
	}

	@Override
	public String toString() {
		return "OrderReturnExprDao{" +
				"Operation='" + Operation + '\'' +
				", OperationRemark='" + OperationRemark + '\'' +
				", CreateTime='" + CreateTime + '\'' +
				'}';
	}

	@Override
	public OrderReturnExprDao newObject() {
		return new OrderReturnExprDao();
	}

	@Override
	public void praseFromJson(JsonHelper paser) {
		// Each of the three keys is read with getString into the field of the same name, and the
		// order of the calls has no effect on the result.
		setOperation(paser.getString("Operation"));
		setOperationRemark(paser.getString("OperationRemark"));
		setCreateTime(paser.getString("CreateTime"));

	}
}
