package com.alneno.dslx.netswork;

/**
 * What the error view shows for a failed request. A retry is offered unless the bean says
 * otherwise.
 */
public class ErrorMsgBean {
    private int errorCode;
    private String errorMsg;
    private boolean canRetry = true;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isCanRetry() {
        return canRetry;
    }
}
