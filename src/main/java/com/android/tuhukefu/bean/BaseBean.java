/*
 * Fieldless serializable root of the beans, with a fixed serialization version id.
 */
package com.android.tuhukefu.bean;

import java.io.Serializable;

/**
 * 类名：BaseBean
 * 功能：基础的bean
 */
public class BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
