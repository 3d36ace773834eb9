/*
 * Wraps a user id in a one-entry form map; userId + "" yields its decimal text.
 */
package com.quanelin.hxx.params;

import java.util.HashMap;
import java.util.Map;

public class UserIdParams {

    public static Map<String, String> userIdParams(int userId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId + "");
        return params;
    }

}
