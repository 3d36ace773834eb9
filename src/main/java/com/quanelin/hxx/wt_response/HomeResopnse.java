/*
 * Bundles four lists inside a nested DataanBean under dataan: three of CourseMapper records, jjks,
 * ksxx and yjwc, and one of LopperMapper records, lunbo.
 */
package com.quanelin.hxx.wt_response;

import com.quanelin.hxx.wt_response.mapper.CourseMapper;
import com.quanelin.hxx.wt_response.mapper.LopperMapper;

import java.util.List;

public class HomeResopnse extends BaseResponse {


    private DataanBean dataan;


    public DataanBean getDataan() {
        return dataan;
    }

    public void setDataan(DataanBean dataan) {
        this.dataan = dataan;
    }

    /**
     * Each getter returns the stored list itself, so a caller that modifies it changes what every
     * later caller sees; a list that was never set stays null rather than empty.
     */
    public static class DataanBean {
        private List<CourseMapper> jjks;
        private List<CourseMapper> ksxx;
        /**
         * lunbo is the only list here whose elements are LopperMapper rather than CourseMapper.
         */
        private List<LopperMapper> lunbo;
        private List<CourseMapper> yjwc;

        public List<CourseMapper> getJjks() {
            return jjks;
        }

        public List<CourseMapper> getKsxx() {
            return ksxx;
        }

        public List<LopperMapper> getLunbo() {
            return lunbo;
        }

        public List<CourseMapper> getYjwc() {
            return yjwc;
        }

        public void setJjks(List<CourseMapper> jjks) {
            this.jjks = jjks;
        }

        public void setKsxx(List<CourseMapper> ksxx) {
            this.ksxx = ksxx;
        }

        public void setLunbo(List<LopperMapper> lunbo) {
            this.lunbo = lunbo;
        }

        public void setYjwc(List<CourseMapper> yjwc) {
            this.yjwc = yjwc;
        }


    }

}
