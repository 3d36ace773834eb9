package com.quanelin.hxx.wt_response;

/**
 * The two fields every server reply carries. Gson fills them from {"success": ..., "message": ...};
 * the subclasses add their own data fields. success is false and message null when the reply
 * leaves them out.
 */
public class BaseResponse {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
