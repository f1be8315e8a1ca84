/**
 * Package-level marker annotation declared in com.dramerio.userguide.
 */
@PkgAnnotation
package com.dramerio.mobile.live.api;

import com.dramerio.userguide.PkgAnnotation;
