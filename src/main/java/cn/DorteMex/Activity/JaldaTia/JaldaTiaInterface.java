/*
 * Contract for a host that supplies a PriviRaDetailModel and can reload.
 */
package cn.DorteMex.Activity.JaldaTia;

import cn.DorteMex.domain.PriviRaDetailModel;

public interface JaldaTiaInterface {

    PriviRaDetailModel getPriviRaDetail();

    void reload();
}
