// Stand-in for RongCloud IMLib 2.x Group: the id, name and portrait of a chat group, as the app's GroupInfoProvider answers them.
package io.rong.imlib.model;

import android.net.Uri;

public class Group {

    private final String id;
    private final String name;
    private final Uri portraitUri;

    public Group(String id, String name, Uri portraitUri) {
        this.id = id;
        this.name = name;
        this.portraitUri = portraitUri;
    }
}
