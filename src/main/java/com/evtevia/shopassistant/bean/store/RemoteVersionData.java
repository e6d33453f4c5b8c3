package com.evtevia.shopassistant.bean.store;

import com.easy.module.net.BaseResponse;

/**
 * The update check's answer: the newest version code on the server and the address of its file.
 */
public class RemoteVersionData extends BaseResponse {
    private int version;
    private String file;

    public int getVersion() {
        return version;
    }

    public String getFile() {
        return file;
    }
}
