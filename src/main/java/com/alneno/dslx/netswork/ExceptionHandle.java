/*
 * Maps a request's Throwable to a ResponeThrowable by testing its type in a fixed order, keeping
 * the original as the cause. A ServerException keeps its own code; HttpException and the parse,
 * timeout, connection and SSL types get the matching ERROR constant; anything else gets UNKNOWN.
 * BaseObserver logs the code, shows the message, and passes both to the screen's error view.
 */
package com.alneno.dslx.netswork;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns whatever a request throws into a ResponeThrowable with a code and a message to show.
 */
public class ExceptionHandle {

    /**
     * The codes stored in ResponeThrowable.code, which the screens compare against.
     */
    public static class ERROR {
        public static final int UNKNOWN = 1000;
        public static final int PARSE_ERROR = 1001;
        public static final int NETWORD_ERROR = 1002;
        public static final int HTTP_ERROR = 1003;
        public static final int SSL_ERROR = 1005;
        public static final int TIMEOUT_ERROR = 1006;
        /**
         * The code RequestClient gives a result whose status fields the checks refuse.
         */
        public static final int SERVER_ERROR = 100200;
    }

    /**
     * ServerException is tested first so a refused result keeps the code it was built with; a code
     * of SERVER_ERROR, 100200, is what StatusViewManager turns into the no-data view.
     */
    public static ResponeThrowable handleException(Throwable e) {
        if (e instanceof ServerException) {
            return new ResponeThrowable(e, ((ServerException) e).code, "暂无数据");
        }
        if (e instanceof HttpException) {
            // The HTTP status is appended to the message: a 404 response gives HTTP_ERROR 1003
            // with (404) in its text.
            return new ResponeThrowable(e, ERROR.HTTP_ERROR, "网络错误(" + ((HttpException) e).code() + ")");
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ResponeThrowable(e, ERROR.PARSE_ERROR, "数据解析错误");
        }
        if (e instanceof SocketTimeoutException) {
            return new ResponeThrowable(e, ERROR.TIMEOUT_ERROR, "网络连接超时，请稍后重试");
        }
        // A refused connection and a host that does not resolve share NETWORD_ERROR.
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponeThrowable(e, ERROR.NETWORD_ERROR, "网络连接失败，请检查网络");
        }
        if (e instanceof SSLException) {
            return new ResponeThrowable(e, ERROR.SSL_ERROR, "证书验证失败");
        }
        return new ResponeThrowable(e, ERROR.UNKNOWN, "未知错误");
    }

    /**
     * A failure as the screens see it.
     */
    public static class ResponeThrowable extends Exception {
        public int code;

        /**
         * message becomes getMessage(), the text BaseObserver shows; throwable is kept as the
         * cause.
         */
        public ResponeThrowable(Throwable throwable, int code, String message) {
            super(message, throwable);
            this.code = code;
        }
    }

    /**
     * A response whose status fields say it failed; flag is the server's flag.
     */
    public static class ServerException extends RuntimeException {
        public int code;
        public String flag;

        public ServerException(int code, String flag) {
            super("server result refused, code " + code + ", flag " + flag);
            this.code = code;
            this.flag = flag;
        }
    }
}
