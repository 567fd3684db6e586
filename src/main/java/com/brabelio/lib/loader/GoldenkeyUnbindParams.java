/*
 * Empty POST parameter map for the unbind request, holding a reference to its loader.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class GoldenkeyUnbindParams extends HashMap<String, String> {
    final GoldenkeyUnbindLoader loader;

    GoldenkeyUnbindParams(GoldenkeyUnbindLoader loader) {
        super();
        this.loader = loader;
    }
}
