package com.alneno.dslx.base;

import com.alneno.dslx.netswork.ErrorMsgBean;
import com.alneno.dslx.netswork.ExceptionHandle;
import com.alneno.dslx.netswork.basbean.BaseResultBean;
import com.alneno.dslx.netswork.basbean.ResultListBean;

import java.util.List;

/**
 * Callbacks for a list request. onGetResultData pulls the items out of a wrapped list result, and
 * isRefresh tells each stage callback which kind of request it is.
 */
public interface IListViewListener<T> {
    List<T> onGetResultData(BaseResultBean<ResultListBean<T>> bean);

    boolean ptrRreshEnable();

    void onRequstBegin(boolean isRefresh);

    void onRequstSuccess(boolean isRefresh);

    void onRequstError(boolean isRefresh, ErrorMsgBean errorMsgBean, ExceptionHandle.ResponeThrowable t);

}
