/*
 * Wraps a result: a message, a success flag and a DataanBean payload holding a count and a list of
 * EvaluteBean records. All three levels implement Serializable and the list is an ArrayList, so
 * the whole graph can pass through Java serialization when its fields hold Strings and ints.
 * Nothing ties count to the list's size; each is set on its own.
 */
package com.quanelin.hxx.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding or removing members then makes instances written earlier unreadable.
 */
public class EvaluateBean implements Serializable {

    private DataanBean dataan;
    private String message;
    /**
     * A primitive boolean, so it reads false until setSuccess(true) is called.
     */
    private boolean success;

    public DataanBean getDataan() {
        return dataan;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDataan(DataanBean dataan) {
        this.dataan = dataan;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataanBean implements Serializable {
        /**
         * Set independently of evalute, and nothing keeps it equal to evalute.size(). For example,
         * a count of 20 with a list of 10 entries is accepted as is.
         */
        private int count;
        /**
         * Declared as ArrayList rather than List, so the setter accepts only ArrayList instances.
         * getEvalute returns the stored list itself, not a copy.
         */
        private ArrayList<EvaluteBean> evalute;

        public int getCount() {
            return count;
        }

        public ArrayList<EvaluteBean> getEvalute() {
            return evalute;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setEvalute(ArrayList<EvaluteBean> evalute) {
            this.evalute = evalute;
        }

        /**
         * One record of int ids plus text fields. It has no constructor, so the ints start at 0
         * and the Strings at null.
         */
        public static class EvaluteBean implements Serializable {
            private int id;
            private int order_id;
            private int goods_id;
            private String evaluate_description;
            /**
             * A plain int with no range check; any value, including a negative one, is kept as
             * given.
             */
            private int evaluate_level;
            /**
             * Held as a String, unlike create_id, which is an int.
             */
            private String create_time;
            private int create_id;
            private String user_name;
            private String true_name;
            private String category;
            private String dir;
            private String file_path;
            private String icon_path;

            public String getCategory() {
                return category;
            }

            public int getCreate_id() {
                return create_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getDir() {
                return dir;
            }

            public String getEvaluate_description() {
                return evaluate_description;
            }

            public int getEvaluate_level() {
                return evaluate_level;
            }

            public String getFile_path() {
                return file_path;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getIcon_path() {
                return icon_path;
            }

            public int getId() {
                return id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public String getTrue_name() {
                return true_name;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setCreate_id(int create_id) {
                this.create_id = create_id;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setDir(String dir) {
                this.dir = dir;
            }

            public void setEvaluate_description(String evaluate_description) {
                this.evaluate_description = evaluate_description;
            }

            public void setEvaluate_level(int evaluate_level) {
                this.evaluate_level = evaluate_level;
            }

            public void setFile_path(String file_path) {
                this.file_path = file_path;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public void setIcon_path(String icon_path) {
                this.icon_path = icon_path;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public void setTrue_name(String true_name) {
                this.true_name = true_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }
        }
    }
}
