/*
 * A checked exception that carries a server error code string and a message meant for display,
 * kept apart from the technical message passed to Exception. The code is a String, the same type
 * as ApiExceptionEnum's code values.
 */
package com.norletia.partner.http.Exception;

public class ApiException extends Exception {

    /**
     * 错误码
     */
    public String code;
    /**
     * 显示的信息
     */
    public String displayMessage;

    public ApiException(String code, String message, String displayMessage) {
        super(message);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    /**
     * This constructor passes no message to the superclass, so getMessage() returns null and only
     * displayMessage holds text.
     */
    public ApiException(String code, String displayMessage) {
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    @Override
    public String toString() {
        return "ApiException{" +
                "code='" + code + '\'' +
                ", displayMessage='" + displayMessage + '\'' +
                '}';
    }
}
