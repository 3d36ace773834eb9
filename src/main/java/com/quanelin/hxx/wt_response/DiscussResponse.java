/*
 * Holds a paged discussion listing: the nested DataanBean under dataan carries the page's
 * DiscussMapper items plus total_count and total_page. Fields start as null or 0 and change only
 * through the setters.
 */
package com.quanelin.hxx.wt_response;

import com.quanelin.hxx.wt_response.mapper.DiscussMapper;

import java.util.List;

public class DiscussResponse extends BaseResponse {

    private DataanBean dataan;

    public DataanBean getDataan() {
        return dataan;
    }

    public void setDataan(DataanBean dataan) {
        this.dataan = dataan;
    }

    /**
     * Both totals are stored exactly as given; nothing here derives total_page from total_count or
     * checks data_list's size against either of them.
     */
    public static class DataanBean {
        private List<DiscussMapper> data_list;
        private int total_count;
        private int total_page;

        public List<DiscussMapper> getData_list() {
            return data_list;
        }

        public int getTotal_count() {
            return total_count;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setData_list(List<DiscussMapper> data_list) {
            this.data_list = data_list;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }
    }
}
