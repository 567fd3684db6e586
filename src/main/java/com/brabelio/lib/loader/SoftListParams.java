/*
 * Empty query parameter map for the app-list request, tied to its loader.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class SoftListParams extends HashMap<String, String> {
    final SoftListLoader loader;

    SoftListParams(SoftListLoader loader) {
        super();
        this.loader = loader;
    }
}
