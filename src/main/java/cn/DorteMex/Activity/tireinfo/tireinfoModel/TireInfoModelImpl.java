/*
 * Implements the tire model by forwarding each call to a new MyTireInfoDao built from the given
 * Context. The remaining arguments and the Iresponse pass through unchecked and unchanged. The
 * class keeps no fields, so no state is shared between calls and the methods may be called in any
 * order. Only loadTopicList does its own work: it builds a paged request from its arguments, sends
 * it through a Retrofit service and hands the RxJava stream to the caller's observer after
 * applying activity-bound schedulers.
 */
package cn.DorteMex.Activity.tireinfo.tireinfoModel;

import android.content.Context;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.tireinfo.MyTireInfoDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.util.RxSchedulers;
import cn.DorteMex.util.StringUtil;

import io.reactivex.MaybeObserver;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.service.TireInfoService;
import net.tsz.afinal.http.RetrofitManager;

public class TireInfoModelImpl implements TireInfoModel{

	@Override
	public void queryTireByFlagAndType(Context context, String brand,
			boolean isBrand, String select, String defalut,
			Iresponse mIresponse) {
		// No DAO instance is reused; every forwarding method below builds a new one for that
		// single call and keeps no reference to it.
		new MyTireInfoDao(context).queryTireByFlagAndType(brand, isBrand, select, defalut,
				mIresponse);
	}

	@Override
	public void queryTireByIndex(Context context, String brand, int index,
			Iresponse mIresponse) {
		new MyTireInfoDao(context).queryTireByIndex(brand, index,
				mIresponse);
	}

	@Override
	public void submitTireByName(Context context, String tireId, String second,
			Iresponse mIresponse) {
		new MyTireInfoDao(context).submitTireByName(tireId, second,
				mIresponse);
	}

	@Override
	public void deleteTire(Context context, String brand, Iresponse mIresponse) {
		// Delete, update and submit calls are forwarded exactly like the loads; since this method
		// returns nothing, any outcome reaches the caller only through mIresponse.
		new MyTireInfoDao(context)
                .deleteTire(brand,
				mIresponse);
	}

	@Override
	public void deleteTireByName(Context context, String tireId, String second,
			Iresponse mIresponse) {
		new MyTireInfoDao(context)
                .deleteTireByName(tireId,
				second, mIresponse);
	}

	@Override
	public void fetchTire(Context context, String brand, Iresponse mIresponse) {
		new MyTireInfoDao(context).fetchTire(brand,
				mIresponse);
	}

	@Override
	public void refreshTire(Context context, String brand, Iresponse mIresponse) {
		new MyTireInfoDao(context).refreshTire(brand,
				mIresponse);
	}

	@Override
	public void loadTireInfo(Context context, Iresponse mIresponse) {
		new MyTireInfoDao(context).loadTireInfo(mIresponse);
	}

	@Override
	public void queryTireWithFlag(Context context, String brand, String pattern,
			boolean isBrand, String select, Iresponse mIresponse) {
		new MyTireInfoDao(context).queryTireWithFlag(brand, pattern, isBrand, select,
				mIresponse);
	}

	@Override
	public void submitTireByFlag(Context context, String tireId, boolean second,
			String third, Iresponse mIresponse) {
		// The boolean second argument goes into the same slot that holds a String id in
		// submitTireByThreeIds, so the DAO method must take a boolean there.
		new MyTireInfoDao(context).submitTireByFlag(tireId,
				second, third, mIresponse);
	}

	@Override
	public void updateTire(Context context, String brand, Iresponse mIresponse) {
		new MyTireInfoDao(context).updateTire(brand,
				mIresponse);
	}

	@Override
	public void updateTireByName(Context context, String brand, String pattern,
			Iresponse mIresponse) {
		new MyTireInfoDao(context).updateTireByName(brand,
				pattern, mIresponse);
	}

	@Override
	public void loadTireByThreeIds(Context context, String tireId, String second,
			String third, Iresponse mIresponse) {
		new MyTireInfoDao(context).loadTireByThreeIds(tireId,
				second, third, mIresponse);
	}

	@Override
	public void queryTireByThreeIds(Context context, String tireId, String second,
			String third, Iresponse mIresponse) {
		new MyTireInfoDao(context).queryTireByThreeIds(tireId,
				second, third, mIresponse);
	}

	@Override
	public void submitTireByThreeIds(Context context, String tireId,
			String second, String third, Iresponse mIresponse) {
		new MyTireInfoDao(context).submitTireByThreeIds(tireId,
				second, third, mIresponse);
	}

	@Override
	public void loadTireByIndex(Context context, String brand, int index,
			Iresponse mIresponse) {
		new MyTireInfoDao(context).loadTireByIndex(brand, index,
				mIresponse);
	}

	@Override
	public void queryTireByFlag(Context context, String brand, boolean isBrand,
			String select, Iresponse mIresponse) {
		new MyTireInfoDao(context).queryTireByFlag(brand, isBrand, select,
				mIresponse);
	}

	@Override
	public void submitTire(Context context, String brand, Iresponse mIresponse) {
		new MyTireInfoDao(context).submitTire(brand,
				mIresponse);
	}

	@Override
	public void loadTireByFlagAndCount(Context context, String brand,
			boolean isBrand, String select, String defalut, int count,
			Iresponse mIresponse) {
		// Unlike the other forwarders, this DAO method takes the callback first and the filter
		// values after it. brand and select are both Strings, so swapping them would still
		// compile; keep this order matched to the DAO's signature.
		new MyTireInfoDao(context).loadTireByFlagAndCount(mIresponse, brand, isBrand, select, defalut, count);
	}

	@Override
	public void loadTireByFlagAndType(Context context, String brand,
			boolean isBrand, String select, String defalut,
			Iresponse mIresponse) {
		new MyTireInfoDao(context).loadTireByFlagAndType(brand, isBrand, select, defalut,
				mIresponse);
	}

	@Override
	public void loadTireFilterResult(Context context, String borndCode,
			boolean isCategory, String flage, int brand, String rim,
			String rimStr, int fuelNSafety, int money, int size,
			String spec, String specStr, String season, String seasonStr,
			String width, boolean mustHaveStock, Iresponse mIresponse) {
		// All fifteen filter values go through in declaration order. Several sit next to another
		// value of the same type, such as rim and rimStr or fuelNSafety, money and size, so a
		// misordered argument would compile silently.
		new MyTireInfoDao(context).loadTireFilterResult(borndCode, isCategory, flage, brand,
				rim, rimStr, fuelNSafety, money, size, spec, specStr, season,
				seasonStr, width, mustHaveStock, mIresponse);
	}

	@Override
	public void loadTireListByPage(Context context, String brand, String pattern,
			int select, int defualt, String typeOne, int typeTwo,
			Iresponse mIresponse) {
		// select and defualt are adjacent ints, so their order here must match the DAO's parameter
		// order exactly.
		new MyTireInfoDao(context).loadTireListByPage(brand, pattern, select,
				defualt, typeOne, typeTwo, mIresponse);
	}

	@Override
	public void loadTireDetail(Context context, String tireId,
			Iresponse mIresponse) {
		new MyTireInfoDao(context).loadTireDetail(tireId,
				mIresponse);
	}

	@Override
	public void loadTireByIdAndName(Context context, String brand, String pattern,
			Iresponse mIresponse) {
		new MyTireInfoDao(context).loadTireByIdAndName(brand,
				pattern, mIresponse);
	}

	@Override
	public void loadTireByFlag(Context context, String brand, boolean isBrand,
			String select, Iresponse mIresponse) {
		new MyTireInfoDao(context).loadTireByFlag(brand, isBrand, select,
				mIresponse);
	}

	@Override
	public void loadTireWithFlag(Context context, String brand, String pattern,
			boolean isBrand, String select, Iresponse mIresponse) {
		new MyTireInfoDao(context).loadTireWithFlag(brand, pattern, isBrand, select,
				mIresponse);
	}

	@Override
	public void loadTireByFlagAndTypes(Context context, String brand,
			boolean isBrand, String select, String typeOne, String typeTwo,
			Iresponse mIresponse) {
		new MyTireInfoDao(context).loadTireByFlagAndTypes(brand, isBrand, select,
				typeOne, typeTwo, mIresponse);
	}

	@Override
	public void queryTire(Context context, String brand, Iresponse mIresponse) {
		new MyTireInfoDao(context).queryTire(brand,
				mIresponse);
	}

	@Override
	public void fetchTireByName(Context context, String tireId, String second,
			Iresponse mIresponse) {
		new MyTireInfoDao(context).fetchTireByName(tireId,
				second, mIresponse);
	}

	@Override
	public void queryTireByName(Context context, String tireId, String second,
			Iresponse mIresponse) {
		new MyTireInfoDao(context).queryTireByName(tireId,
				second, mIresponse);
	}

    @Override
    public void loadTopicList(Context context, int requestType, String pid, String categoryIds, int page, int size, MaybeObserver<BaseBBST<List<TopicDetailInfo>>> observer) {
        // A null Context returns before any request is built, so the observer gets no callback at
        // all in that case.
        if (context == null){
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        // Every value is sent as a string. For example, page 2 and size 20 become "2" and "20"
        // under the keys page and per_page.
        param.put("page", page + "");
        param.put("per_page", size + "");
        // The product_ids key is always put, with categoryIds passed through
        // StringUtil.emptyIfBlank first.
        param.put("product_ids", StringUtil.emptyIfBlank(categoryIds));
        // The Context is cast to BaseRxActivity for the scheduler transformer, so any non-null
        // Context that is not a BaseRxActivity throws ClassCastException here. subscribe starts
        // the call, and its outcome is delivered to the given observer.
        RetrofitManager.getInstance(7)
                .createService(TireInfoService.class)
                .getTopicListByGoods(
                        param)
                .compose(RxSchedulers.applySchedulers((BaseRxActivity) context))
                .subscribe(observer);
    }

}
