/*
 * Holds cashier page styling as private fields: a background colour, a title, icon fields, a
 * button colour and a string map of extras.
 */
package com.dortemex.paysdk.model;

import java.io.Serializable;
import java.util.Map;

public class CashierStyle implements Serializable {
    private String bg_color;
    private String title;
    private String iconLink;
    private String iconSkipUrl;
    private String buttonColor;
    private Map<String,String> exts;
}
