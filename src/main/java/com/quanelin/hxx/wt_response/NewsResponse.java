/*
 * Holds a list of NewMapper items inside a nested DataanBean.
 */
package com.quanelin.hxx.wt_response;

import com.google.gson.annotations.SerializedName;
import com.quanelin.hxx.wt_response.mapper.NewMapper;

import java.util.List;

public class NewsResponse extends BaseResponse {
    /**
     * The Gson annotation binds the JSON key dataan to this field, so the Java name can change
     * without affecting binding, while the key string must match the payload.
     */
    @SerializedName("dataan")
    private DataanBean dataanX;

    public DataanBean getDataanX() {
        return dataanX;
    }

    public void setDataanX(DataanBean dataanX) {
        this.dataanX = dataanX;
    }

    public static class DataanBean {
        private List<NewMapper> news;

        public List<NewMapper> getNews() {
            return news;
        }

        public void setNews(List<NewMapper> news) {
            this.news = news;
        }
    }
}
