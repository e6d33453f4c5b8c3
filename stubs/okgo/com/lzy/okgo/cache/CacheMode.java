/* Part of the OkGo stand-in (see com.lzy.okgo.OkGo): how answers are cached. */
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Every good answer to a GET is cached; a GET that fails is answered from that cache. */
    REQUEST_FAILED_READ_CACHE
}
