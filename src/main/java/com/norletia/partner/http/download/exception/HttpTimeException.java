/*
 * An unchecked exception whose message is given directly or derived from a numeric result code.
 */
package com.norletia.partner.http.download.exception;

public class HttpTimeException extends RuntimeException {

    public HttpTimeException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
    }

    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }


    public static final int NO_DATA = 2;

    /**
     * Maps a result code to a message: NO_DATA (2) gives the Chinese "no data" text, and every
     * other code gives "error".
     */
    public static String getApiExceptionMessage(int code) {
        String message;
        switch (code) {
            case NO_DATA:
                message = "无数据";
                break;
            default:
                message = "error";
        }
        return message;
    }

}
