package com.dortemex.paysdk.model;

import com.dortemex.paysdk.net.http.dataparser.BaseEntity;

/**
 * The user entity that JsonPaserFactory builds for response type 1. No caller reads fields beyond
 * the common ones (login state, timestamp, error), so it parses those through BaseEntity.
 */
public class Users extends BaseEntity {
}
