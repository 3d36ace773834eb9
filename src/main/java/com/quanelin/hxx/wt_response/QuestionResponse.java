/*
 * Holds a list of QuestionMapper entries under dataan together with a count kept as text.
 */
package com.quanelin.hxx.wt_response;

import com.quanelin.hxx.wt_response.mapper.QuestionMapper;

import java.util.List;

public class QuestionResponse extends BaseResponse{

    /**
     * count is a String, not an int, so callers must parse it themselves and handle null or
     * non-numeric text.
     */
    private String count;
    private List<QuestionMapper> dataan;

    public String getCount() {
        return count;
    }

    public List<QuestionMapper> getDataan() {
        return dataan;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDataan(List<QuestionMapper> dataan) {
        this.dataan = dataan;
    }
}
