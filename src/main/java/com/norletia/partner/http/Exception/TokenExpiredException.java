package com.norletia.partner.http.Exception;

/**
 * An unchecked exception with no message or cause; its type alone carries the meaning.
 */
public class TokenExpiredException extends RuntimeException{

    public TokenExpiredException() {
    }
}
