package com.alneno.dslx.netswork;

/**
 * What the error view shows for a failed request.
 */
public class ErrorMsgBean {
    /**
     * One of the ExceptionHandle.ERROR codes, or the code carried by a ServerException.
     */
    private int errorCode;
    private String errorMsg;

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

    /**
     * Every failure offers a retry.
     */
    public boolean isCanRetry() {
        // StatusViewManager.onNoNet shows the button based only on whether it is given a retry.
        return true;
    }
}
