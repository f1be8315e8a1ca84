package com.android.tuhukefu.bean;

import java.io.Serializable;

/**
 * Content of the tire-choosing dialog, answered by the tire-choose request; no field of it is
 * read by the client code.
 */
public class TireChooseDialogBean implements Serializable {
}
