package com.dortemex.android.lib.tt.http.model;

/**
 * How a request's parameters are sent in its body: as a form or as JSON.
 */
public enum BodyType {

    /** Form fields (application/x-www-form-urlencoded, or multipart when files are sent). */
    FORM,

    /** One JSON object (application/json). */
    JSON
}
