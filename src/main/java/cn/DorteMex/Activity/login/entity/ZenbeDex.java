package cn.DorteMex.Activity.login.entity;

import cn.DorteMex.domain.BaseBean;

/**
 * Reply of the risk check (LoginService.zenbedex) that opens the one-pass login; only Status 1
 * lets the phone go on to the gateway check.
 */
public class ZenbeDex extends BaseBean {

    private int Status;

    public int getStatus() {
        return Status;
    }
}
