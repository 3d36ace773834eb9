/*
 * Wraps a flat list of AnswerReplyInnerMapper records under data; the list stays null until
 * setData is called.
 */
package com.quanelin.hxx.wt_response;

import com.quanelin.hxx.wt_response.mapper.AnswerReplyInnerMapper;

import java.util.List;

public class AnswerReplyListResponse extends BaseResponse{
    List<AnswerReplyInnerMapper> data;

    public List<AnswerReplyInnerMapper> getData() {
        return data;
    }

    public void setData(List<AnswerReplyInnerMapper> data) {
        this.data = data;
    }
}
