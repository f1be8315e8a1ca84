/*
 * Handles the garage screen's three requests, each through a fresh JaldaTiaDataDao built from the
 * stored context. Each answers through the matching View method. Failures of every kind shown,
 * including a parse exception, reach the view as a null list or a false flag. Each handler path
 * therefore ends in one view callback.
 */
package cn.DorteMex.Activity.JaldaTia.lovecarpresent;

import android.content.Context;

import cn.DorteMex.Activity.JaldaTia.dao.JaldaTiaDataDao;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaDataUtil;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.dortemex.baseutility.bean.Response;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Garage presenter. Unlike JaldaTiaPresent, it passes empty car lists through as they are.
 */
public class MyGaragePresent implements MyGarageInterContract.Present {
	MyGarageInterContract.View view;
	public Context context;

	public MyGaragePresent(Context context, MyGarageInterContract.View view) {
		this.view = view;
		this.context = context;
	}


	@Override
	public final void loadCarList() {
		final JaldaTiaDataDao dao = new JaldaTiaDataDao(context);
		// This call passes false as the last argument, as loadAndroidJumpValue does and unlike
		// JaldaTiaPresent.loadCarList.
		dao.loadUserVehicles(new Iresponse() {
			@Override
			public void getRes(Response cs) {
				if (cs.isSuccessful()) {
					try {
						List<PriviRaDetailModel> carHistorys = JaldaTiaDataUtil
								.toPriviRaList(JSON
										.parseArray(
												cs.getString("Vehicles"),
												UserVehicleModel.class));
						// The converted list goes to the view unchecked, so the view must cope
						// with null as well as empty lists.
						view.setCarList(carHistorys);

					} catch (Exception e) {
						view.setCarList(null);

					}
				} else {
					view.setCarList(null);

				}

			}

			@Override
			public void error() {
				view.setCarList(null);

			}
		}, false);
	}

	@Override
	public final void setDefaultCar(final PriviRaDetailModel classModel) {
		JaldaTiaDataDao dao = new JaldaTiaDataDao(context);
		dao.setDefaultCar(classModel, new Iresponse() {
			@Override
			public void getRes(Response cs) {
				if (cs.isSuccessful()) {
					view.setDefaultCarCallBack(true, classModel);
				} else {
					view.setDefaultCarCallBack(false, classModel);
				}
			}

			@Override
			public void error() {
				view.setDefaultCarCallBack(false, classModel);

			}
		});

	}

	@Override
	public final void deleteCar(final PriviRaDetailModel classModel) {
		JaldaTiaDataDao dao = new JaldaTiaDataDao(context);
		dao.deleteUserVehicle(classModel, new Iresponse() {
			@Override
			public void getRes(Response cs) {
				if (cs.isSuccessful()) {
					// The same model instance is echoed back with the outcome, in both the success
					// and failure paths.
					view.deleteCarCallBack(true, classModel);
				} else {
					view.deleteCarCallBack(false, classModel);

				}
			}

			@Override
			public void error() {
				view.deleteCarCallBack(false, classModel);

			}
		});
	}

}
