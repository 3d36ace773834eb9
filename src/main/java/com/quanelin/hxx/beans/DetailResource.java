/*
 * Carries three String values with getters, setters and a toString that quotes each one.
 */
package com.quanelin.hxx.beans;

public class DetailResource {
    private String resource_name;
    private String resource_type;
    /**
     * Held as free text; no set of allowed values is enforced. All three fields stay null until
     * they are set.
     */
    private String status;

    public String getResource_name() {
        return resource_name;
    }

    public String getResource_type() {
        return resource_type;
    }

    public String getStatus() {
        return status;
    }

    public void setResource_name(String resource_name) {
        this.resource_name = resource_name;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "DetailResource{" +
                "resource_name='" + resource_name + '\'' +
                ", resource_type='" + resource_type + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
