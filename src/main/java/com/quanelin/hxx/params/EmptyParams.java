/*
 * Returns a new mutable map on each call, for requests that send no form fields.
 */
package com.quanelin.hxx.params;

import java.util.HashMap;
import java.util.Map;

public class EmptyParams {

    public static Map<String, String> emptyParams() {
        return new HashMap<>();
    }
}
