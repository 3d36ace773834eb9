/*
 * Wraps one list of QaItemSonBean objects, stored and returned by reference through its setter and
 * getter, with a printable form.
 */
package com.quanelin.hxx.ui.complex.beans;

import java.util.List;

public class BottomFgData {

    private List<QaItemSonBean> data;

    public List<QaItemSonBean> getData() {
        return data;
    }

    public void setData(List<QaItemSonBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BottomFgData{" +
                "data=" + data +
                '}';
    }
}
