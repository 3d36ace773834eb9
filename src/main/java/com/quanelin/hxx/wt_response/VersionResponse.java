/*
 * Holds one VersionMapper under info and, unlike the other response classes here, does not extend
 * BaseResponse.
 */
package com.quanelin.hxx.wt_response;

import com.quanelin.hxx.wt_response.mapper.VersionMapper;

public class VersionResponse {


    private VersionMapper info;

    public VersionMapper getInfo() {
        return info;
    }

    public void setInfo(VersionMapper info) {
        this.info = info;
    }
}
