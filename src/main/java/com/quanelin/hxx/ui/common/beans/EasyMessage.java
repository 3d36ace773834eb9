package com.quanelin.hxx.ui.common.beans;

import com.quanelin.hxx.wt_response.BaseResponse;

/**
 * The plain {success, message} reply that create, delete, praise and submit requests get back.
 * Callers usually check both: success true and message "成功".
 */
public class EasyMessage extends BaseResponse {
}
