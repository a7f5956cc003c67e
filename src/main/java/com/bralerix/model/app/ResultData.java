/*
 * A generic wrapper that RequestManager.Callback sorts by errorCode before it hands the body on.
 */
package com.bralerix.model.app;

/**
 * The content server's answer: errorCode 0 with data, or another code with errorMsg.
 */
public class ResultData<T> {
    public int errorCode;
    public String errorMsg;
    public T data;
}
