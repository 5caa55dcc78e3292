/*
 * Builds one cache-junk item labelled as junk cache, marked required and checked by default, with
 * type 10003 and a size argument of 0.
 */
package android.support.v7.app.ActionBarDrawerToggle.manager;

import android.support.v7.app.ActionBarDrawerToggle.junk.CacheItem;
import android.support.v7.app.ActionBarDrawerToggle.listener.CacheMarker;

public class CacheJunkProvider implements CacheMarker {

    // 垃圾缓存
    public CacheItem createCacheJunkItem() {
        CacheItem cacheItem = new CacheItem("垃圾缓存", 0);
        cacheItem.label = "垃圾缓存";
        cacheItem.required = true;
        cacheItem.setChecked(true);
        cacheItem.type = 10003;
        return cacheItem;

    }

}
