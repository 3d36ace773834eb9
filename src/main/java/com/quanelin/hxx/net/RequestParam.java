/*
 * Name and value pair for one request parameter. The value stays an Object until HttpRequest
 * formats it.
 */
package com.quanelin.hxx.net;

public class RequestParam {
    //参数的名称
    public String name;
    //参数的值
    public Object value;

    public RequestParam(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
