package com.velmedex.project.base;

/** The server's answer: a message and the records asked for. */
public class BasesBean<T> {
    private String msg;
    private T recordset;

    public String getMsg() {
        return msg;
    }

    public T getRecordset() {
        return recordset;
    }
}
