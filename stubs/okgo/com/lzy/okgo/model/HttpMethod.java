/* Part of the OkGo stand-in (see com.lzy.okgo.OkGo): the request methods the app uses. */
package com.lzy.okgo.model;

public enum HttpMethod {
    GET, POST
}
