/*
 * Query parameter map for the update-log request, built from the loader's state.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class UpdateLogParams extends HashMap<String, String> {
    final UpdateLogLoader loader;

    UpdateLogParams(UpdateLogLoader loader) {
        super();
        this.loader = loader;
        // HashMap accepts null, so a null startTime is stored as a null value.
        this.put("startTime", loader.startTime);
    }
}
