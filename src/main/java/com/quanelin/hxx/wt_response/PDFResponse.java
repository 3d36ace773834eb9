/*
 * Carries a base_url string alongside a list of PDFMapper entries under dataan.
 */
package com.quanelin.hxx.wt_response;

import com.quanelin.hxx.wt_response.mapper.PDFMapper;

import java.util.List;

public class PDFResponse extends BaseResponse {

    /**
     * base_url is stored separately from the entries; nothing in this class combines it with them.
     */
    private String base_url;
    private List<PDFMapper> dataan;

    public String getBase_url() {
        return base_url;
    }

    public List<PDFMapper> getDataan() {
        return dataan;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public void setDataan(List<PDFMapper> dataan) {
        this.dataan = dataan;
    }
}
