/*
 * Gson type token that captures the generic type ArrayList<String>, used when parsing.
 */
package cn.DorteMex.Activity.stores.map

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<ArrayList<String>>() {

}
