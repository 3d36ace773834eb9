/*
 * Holds two ExamMapper lists, paper and task, inside the nested DataanBean under dataan.
 */
package com.quanelin.hxx.wt_response;

import com.quanelin.hxx.wt_response.mapper.ExamMapper;

import java.util.List;

public class ExamResponse extends BaseResponse{
    private DataanBean dataan;

    public DataanBean getDataan() {
        return dataan;
    }

    public void setDataan(DataanBean dataan) {
        this.dataan = dataan;
    }

    /**
     * Both lists share one element type, so only the field a record sits in tells paper from task;
     * either list stays null if never set, so callers must check before iterating.
     */
    public static class DataanBean {
        private List<ExamMapper> paper;
        private List<ExamMapper> task;

        public List<ExamMapper> getPaper() {
            return paper;
        }

        public List<ExamMapper> getTask() {
            return task;
        }

        public void setPaper(List<ExamMapper> paper) {
            this.paper = paper;
        }

        public void setTask(List<ExamMapper> task) {
            this.task = task;
        }
    }
}
