/*
 * Static builders of form maps for replies to debates and to happystudy items, plus a replay id
 * lookup.
 */
package com.quanelin.hxx.params;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ReplyParams {

    public static Map<String, String> debateReplyParams(int userId, String debateId, String parentId,
                                                        String imageId, String desc, boolean one) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        params.put("debate_id", debateId);
        // A first-level reply (one true) still sends both reply-target keys, as empty strings;
        // otherwise parentId goes to debate_replay_id and the imageId argument to replay_user_id.
        if (!one) {
            params.put("debate_replay_id", parentId);
            params.put("replay_user_id", imageId);
        } else {
            params.put("debate_replay_id", "");
            params.put("replay_user_id", "");
        }
        params.put("description", desc);
        return params;
    }

    public static Map<String, String> happyStudyReplyParams(int userId, String toUserId, String toUserName,
                                                            String happyStudyId, String parentId, String desc) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        params.put("replyd_user_id", toUserId);
        params.put("replyd_user_name", toUserName);
        params.put("happystudy_id", happyStudyId);
        params.put("content", desc);
        // TextUtils.isEmpty is true for both null and empty text, so the parent key is present
        // only when parentId has text.
        if (!TextUtils.isEmpty(parentId)) {
            params.put("happystudy_reply_id", parentId);
        }
        return params;
    }

    public static Map<String, String> debateDescriptionParams(int userId, String debateId, String desc, boolean one) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        params.put("debate_id", debateId);
        params.put("description", desc);
        return params;
    }

    /**
     * The int argument is sent as user_id and the desc argument as replay_id.
     */
    public static Map<String, String> replayIdParams(int replyId, String desc) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(replyId));
        params.put("replay_id", desc);
        return params;
    }

    /**
     * Values are keyed by argument position: the third argument goes to description, the fourth to
     * debate_replay_id, the fifth to replay_user_id, and image to image.
     */
    public static Map<String, String> debateReplyImageParams(int userId, String debateId, String imageId,
                                                             String desc, String parentId, String image) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        params.put("debate_id", debateId);
        params.put("description", imageId);
        params.put("debate_replay_id", desc);
        params.put("replay_user_id", parentId);
        params.put("image", image);
        return params;
    }
}
