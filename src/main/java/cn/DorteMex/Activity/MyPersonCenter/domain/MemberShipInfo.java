package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;

/**
 * Reply of the plus-membership query (/cl-common-api/plusCenter/getMembership). The repositories hand it
 * on as the typed payload; no caller in the app reads a field of it yet, so it declares none.
 */
public class MemberShipInfo implements Serializable {
}
