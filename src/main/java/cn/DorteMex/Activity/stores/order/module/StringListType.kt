/*
 * Gson type token for deserializing a list of strings.
 */
package cn.DorteMex.Activity.stores.order.module

import com.google.gson.reflect.TypeToken

class StringListType : TypeToken<List<String>>()
