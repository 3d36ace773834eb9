/*
 * Static builders of form maps for a course's tree entries, with text or an image, and for debate
 * lookups and descriptions. Numeric ids are converted to decimal text, so ids 3, 12 and 7 are sent
 * as "3", "12" and "7".
 */
package com.quanelin.hxx.params;

import java.util.HashMap;
import java.util.Map;

public class TreeParams {

    public static Map<String, String> treeDescriptionParams(int userId, int courseId, int treeId, String desc) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        params.put("course_id", String.valueOf(courseId));
        params.put("tree_id", String.valueOf(treeId));
        params.put("description", desc);
        return params;
    }

    /**
     * debate_id is left out only when debateId is null, while an empty string is still sent;
     * debateIdParams builds the same map.
     */
    public static Map<String, String> debateParams(int userId, String debateId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        if (debateId != null) {
            params.put("debate_id", debateId);
        }
        return params;
    }

    /**
     * Same keys as treeDescriptionParams, plus image.
     */
    public static Map<String, String> treeImageParams(int userId, int courseId, int treeId,
                                                      String desc, String imageResp) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        params.put("course_id", String.valueOf(courseId));
        params.put("tree_id", String.valueOf(treeId));
        params.put("description", desc);
        params.put("image", imageResp);
        return params;
    }

    public static Map<String, String> debateIdParams(int userId, String debateId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        if (debateId != null) {
            params.put("debate_id", debateId);
        }
        return params;
    }

    /**
     * description is always present, even when debateId is null and debate_id is left out.
     */
    public static Map<String, String> debateDescriptionParams(int userId, String debateId, String desc) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        if (debateId != null) {
            params.put("debate_id", debateId);
        }
        params.put("description", desc);
        return params;
    }
}
