package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * One honour title in BBSHonorPopCardBean.titleProfiles. It is handed on whole to the honour
 * dialog; no code in the tree reads its fields, so none are declared here.
 */
public class BBSHonorPopCardItemBean implements Serializable {
}
