package com.easy.module.net;

/**
 * The common answer of the backend: an error code (0 is success) and a message.
 */
public class BaseResponse {
    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
