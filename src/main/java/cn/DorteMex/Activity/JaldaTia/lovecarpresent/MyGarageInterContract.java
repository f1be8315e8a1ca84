/*
 * Contract for the garage screen: Present starts the load, default-car and delete requests, and
 * View receives each outcome, the latter two with a success flag and the car concerned.
 */
package cn.DorteMex.Activity.JaldaTia.lovecarpresent;

import cn.DorteMex.domain.PriviRaDetailModel;

import java.util.List;

public interface MyGarageInterContract {

	interface View {
		// 设置爱车列表
		void setCarList(List<PriviRaDetailModel> list);

		// 更新默认车辆callBack
		void setDefaultCarCallBack(boolean isSucess, PriviRaDetailModel model);

		// 删除车辆callBack
		void deleteCarCallBack(boolean isSucess, PriviRaDetailModel classModel);


	}

	interface Present {
		// 获得车辆list
		void loadCarList();

		// 更改默认车型
		void setDefaultCar(PriviRaDetailModel classModel);

		// 删除车辆
		void deleteCar(PriviRaDetailModel classModel);

	}
}
