// Stand-in for RongCloud IMLib 2.x UserInfo: the id, name and portrait of a chat user, as the app's UserInfoProvider answers them.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {

    private final String userId;
    private final String name;
    private final Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }
}
