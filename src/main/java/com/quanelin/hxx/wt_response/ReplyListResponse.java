/*
 * Wraps a list of ReplyMapper records under dataan; the list is null until setDataan is called.
 */
package com.quanelin.hxx.wt_response;

import com.quanelin.hxx.wt_response.mapper.ReplyMapper;

import java.util.List;

public class ReplyListResponse extends BaseResponse {

    private List<ReplyMapper> dataan;

    public List<ReplyMapper> getDataan() {
        return dataan;
    }

    public void setDataan(List<ReplyMapper> dataan) {
        this.dataan = dataan;
    }


}
