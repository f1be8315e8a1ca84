/*
 * Runs a data-missing check on each item of a reactive stream without filtering anything. test
 * always returns true, so every item passes and the check acts only through its side effect. The
 * check rules for the request URL are looked up once, at construction.
 */
package net.tsz.afinal.common.filter;

import androidx.annotation.NonNull;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.MainApiDataCheckEnum;

import io.reactivex.functions.Predicate;

/**
 * 只做数据缺失检查，不过滤数据
 */
public class DataMissCheckPredicate<T> implements Predicate<T> {

    private String requestUrl;
    private DTReportAPI.DataMissType[] dataMissTypeList;
    private String[] otherMeaningfulCodes;

    public DataMissCheckPredicate(@NonNull String requestUrl) {
        this.requestUrl = requestUrl;

        MainApiDataCheckEnum apiDataCheckEnum = MainApiDataCheckEnum.getMainApiDataCheckByRequestUrl(requestUrl);
        // When no enum entry matches the URL, both arrays stay null and are passed to the check as
        // null.
        dataMissTypeList = apiDataCheckEnum != null ? apiDataCheckEnum.getCommonDataMissCheckList() : null;
        otherMeaningfulCodes = apiDataCheckEnum != null ? apiDataCheckEnum.getOtherMeaningfulCodes() : null;
    }

    @Override
    public boolean test(@NonNull T t) throws Exception {
        DataMissCheckUtil.check(requestUrl, dataMissTypeList, otherMeaningfulCodes, t);
        return true;
    }
}
