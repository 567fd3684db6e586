/*
 * Empty POST parameter map for the bind request, holding a reference to its loader.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class GoldenkeyBindParams extends HashMap<String, String> {
    final GoldenkeyBindLoader loader;

    GoldenkeyBindParams(GoldenkeyBindLoader loader) {
        super();
        this.loader = loader;
    }
}
