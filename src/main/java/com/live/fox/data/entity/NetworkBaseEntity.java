/*
 * Wraps a server reply generically: T is the payload type, read through getData only after code
 * shows success.
 */
package com.live.fox.data.entity;

/**
 * The server's reply envelope: code 0 is success, msg the message, data the payload.
 */
public class NetworkBaseEntity<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
