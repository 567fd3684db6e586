/*
 * POST parameter map for the user-info request, built from the loader's user id.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class UserInfoParams extends HashMap<String, String> {
    final UserInfoLoader loader;

    UserInfoParams(UserInfoLoader loader) {
        super();
        this.loader = loader;
        // The id is sent as decimal text, so 42 becomes "42" and the default 0 becomes "0".
        this.put("id", String.valueOf(loader.userId));
    }
}
