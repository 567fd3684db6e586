/*
 * Empty string-to-string parameter map that keeps a reference to the category-list loader it was
 * built for.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class CategoryListParams2 extends HashMap<String, String> {
    final SoftCategoryListLoader loader;

    CategoryListParams2(SoftCategoryListLoader loader) {
        super();
        this.loader = loader;
    }
}
