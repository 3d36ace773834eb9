/*
 * Builds form maps that update a user's description or wechat field, each alongside user_id; keys
 * are sent exactly as spelled, so changing one changes the field sent.
 */
package com.quanelin.hxx.params;

import java.util.HashMap;
import java.util.Map;

public class UserProfileParams {

    public static Map<String, String> descriptionParams(int userId, String description) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        params.put("user_descripton", description);
        return params;
    }

    public static Map<String, String> wechatParams(int userId, String WechatNum) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        params.put("wechat", WechatNum);
        return params;
    }
}
