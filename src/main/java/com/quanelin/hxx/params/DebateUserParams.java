/*
 * Both methods build the same user_id and debate_id form map; String.valueOf turns a null debateId
 * into the text "null" rather than leaving the key out.
 */
package com.quanelin.hxx.params;

import java.util.HashMap;
import java.util.Map;

public class DebateUserParams {

    public static Map<String, String> debateParams(int userId, String debateId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        params.put("debate_id", String.valueOf(debateId));
        return params;
    }

    public static Map<String, String> debateRefParams(int userId, String debateId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        params.put("debate_id", String.valueOf(debateId));
        return params;
    }
}
