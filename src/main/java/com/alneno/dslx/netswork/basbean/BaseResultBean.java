package com.alneno.dslx.netswork.basbean;

/**
 * The server's JSON envelope, mapped by Gson: {"code": 200, "flag": "1", "msg": "ok", "ir": false, "data": ...}.
 * A failure the server reports has a non-200 code, flag "0" and msg saying why.
 */
public class BaseResultBean<T> {
    /**
     * Gson leaves code at 0 when the JSON has none, and isCustomDataNormal then reports success.
     */
    private int code;
    private String flag;
    private String msg;
    /**
     * Which of the three success checks applies depends on the API that answered.
     */
    private T data;
    /**
     * Set by the server when the user counts as a reader (BookMallchild reports it once).
     */
    public boolean ir;

    public T getData() {
        return data;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * The standard API's success code.
     */
    public boolean isDataNormal() {
        return code == 200;
    }

    /**
     * The custom API's success code.
     */
    public boolean isCustomDataNormal() {
        return code == 0;
    }

    /**
     * The log and content calls answer success through the flag.
     */
    public boolean isCustomLogDataNormal() {
        // A missing flag counts as failure.
        return "1".equals(flag);
    }
}
