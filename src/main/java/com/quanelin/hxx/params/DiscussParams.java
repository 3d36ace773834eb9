/*
 * Static builders of string form maps for discussion comments: lookups by comment id or by generic
 * id, a new comment, and a reply. The int user id becomes decimal text; string arguments, null
 * included, are stored as given, since HashMap accepts null values.
 */
package com.quanelin.hxx.params;

import java.util.HashMap;
import java.util.Map;

public class DiscussParams {

    public static Map<String, String> commentIdParams(String commentId, int userId) {
        Map<String, String> params = new HashMap<>();
        params.put("course_discuss_comment_id", commentId);
        params.put("user_id", String.valueOf(userId));
        return params;
    }

    public static Map<String, String> idParams(String id, int userId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("user_id", String.valueOf(userId));
        return params;
    }

    public static Map<String, String> discussParams(String description, int userId, String discussId,
                                                    String image) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        params.put("course_discuss_id", discussId);
        params.put("content", description);
        params.put("image", image);
        return params;
    }

    /**
     * childCommentId is sent as pid; the other keys match discussParams, so a reply differs from a
     * new comment by that key.
     */
    public static Map<String, String> replyParams(String childCommentId, String description, int userId,
                                                  String discussId, String image) {
        Map<String, String> params = new HashMap<>();
        params.put("pid", childCommentId);
        params.put("content", description);
        params.put("user_id", String.valueOf(userId));
        params.put("course_discuss_id", discussId);
        params.put("content", description);
        params.put("image", image);
        return params;
    }
}
