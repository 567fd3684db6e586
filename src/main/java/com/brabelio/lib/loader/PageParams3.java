/*
 * Query parameters for one practice-list page: the owner's current pageNo and a fixed page size of
 * 100.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

 class PageParams3 extends HashMap<String, String> {



     final  PracticeListLoader owner;

     PageParams3(PracticeListLoader loader){
        super();
        owner=loader;


        put("page", String.valueOf(owner.pageNo));
        put("page_size", String.valueOf(100));
    }
}
