/*
 * Models a payment response as a success flag, a message and a nested DataanBean whose nine fields
 * are plain values behind getters and setters. Callers build the DataanBean, attach it with
 * setDataan and read it back with getDataan. Nothing checks or converts any value.
 */
package com.quanelin.hxx.beans;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID. The nested DataanBean implements Serializable
 * as well, so dataan is serialized along with it.
 */
public class PayBean implements Serializable{

    private boolean success;
    private String message;
    private DataanBean dataan;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the attached DataanBean itself, which is null until setDataan runs. Edits made
     * through it are seen by this PayBean.
     */
    public DataanBean getDataan() {
        return dataan;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDataan(DataanBean dataan) {
        this.dataan = dataan;
    }

    /**
     * Static nested, so an instance needs no outer PayBean and can be made as new
     * PayBean.DataanBean().
     */
    public static class DataanBean implements Serializable {

        /**
         * price, status and create_time are ints, while user_id and goods_id are Strings. The int
         * fields read 0 until set and the String fields read null.
         */
        private int price;
        private String goods_id;
        private String category;
        private String user_id;
        private int status;
        private String name;
        /**
         * create_time is an int, whose range ends at 2147483647, so any larger value cannot be
         * stored here.
         */
        private int create_time;
        private String three_pay;
        private String pay_id;

        public int getPrice() {
            return price;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getCategory() {
            return category;
        }

        public String getUser_id() {
            return user_id;
        }

        public int getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public int getCreate_time() {
            return create_time;
        }

        public String getThree_pay() {
            return three_pay;
        }

        public String getPay_id() {
            return pay_id;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setThree_pay(String three_pay) {
            this.three_pay = three_pay;
        }

        public void setPay_id(String pay_id) {
            this.pay_id = pay_id;
        }
    }
}
