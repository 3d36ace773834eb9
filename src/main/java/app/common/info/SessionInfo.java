package app.common.info;

public class SessionInfo {
    private static final SessionInfo instance = new SessionInfo();
    /** A new id for each browse, set when it starts. */
    public String browseId;

    public static SessionInfo getInstance() {
        return instance;
    }
}
