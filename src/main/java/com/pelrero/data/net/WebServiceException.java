/*
 * Runtime exception built from a failed Retrofit response. It keeps the HTTP code, the raw error
 * body as its message and, when the body parses, the ErrorResponse model.
 */
package com.pelrero.data.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Response;

public class WebServiceException extends RuntimeException {

    private final int errorCode;
    private final String message;
    private final ErrorResponse errorResponse;

    public WebServiceException(Response<?> response) {
        try {
            errorCode = response.code();
            if (response.errorBody() != null && response.errorBody().source() != null) {
                // Reads the whole body as text; an OkHttp body can be consumed only once, so it
                // cannot be read again afterwards.
                message = response.errorBody().string();
            } else {
                message = null;
            }
            // Must come after message is set. A null message gives a null errorResponse. A body
            // that is not JSON also gives a null errorResponse.
            errorResponse = errorResponse();
        } catch (IOException e) {
            // An I/O failure while reading the body escapes the constructor as an unchecked
            // exception.
            throw new RuntimeException(e);
        }
    }

    @Override
    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    private ErrorResponse errorResponse() {
        try {
            return new Gson().fromJson(message, ErrorResponse.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public boolean isNoValidSubscriptionError() {
        // Both checks need HTTP 403 and a parsed body. A 403 with StatusCode 12 is true here,
        // while a 401 with the same body, or a 403 with a non-JSON body, is false.
        return errorCode == 403 && errorResponse != null && errorResponse.noValidSubscriptions();
    }

    public boolean isNotAuthorizedError() {
        return errorCode == 403 && errorResponse != null && errorResponse.notAuthenticated();
    }

}
