/*
 * Empty query parameter map for the syllabus request, tied to its loader.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class SyllabusParams extends HashMap<String, String> {
    final SyllabusLoader loader;

    SyllabusParams(SyllabusLoader loader) {
        super();
        this.loader = loader;
    }
}
