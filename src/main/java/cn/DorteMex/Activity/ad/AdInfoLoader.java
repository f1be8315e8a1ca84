/*
 * Contract for fetching splash ad configs for a request and delivering the response list to a
 * MaybeObserver.
 */
package cn.DorteMex.Activity.ad;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.ad.AdInfoData;
import cn.DorteMex.domain.ad.AdInfoReq;

import io.reactivex.MaybeObserver;

import java.util.List;

public interface AdInfoLoader {
    void loadAdInfo(AdInfoReq adInfoReq, MaybeObserver<Response<List<AdInfoData>>> subscriber);
}
