package app.common.base;

import java.util.UUID;

/**
 * Browse reports. The casting service's statistics server they were meant for is not rebuilt, so each report is
 * written to the log.
 */
public class ReportHelper {
    private static final ReportHelper instance = new ReportHelper();
    private final String sessionId = UUID.randomUUID().toString();

    public static ReportHelper getInstance() {
        return instance;
    }

    /** One id for the life of the process. */
    public String getSessionId() {
        return sessionId;
    }

    /** state "1": devices were found, "2": none. */
    public void reportBrowse(String sessionId, String state, String browseId) {
        com.hpplay.common.utils.e_2.a("ReportHelper", "browse session:" + sessionId + " browse:" + browseId + " state:" + state);
    }
}
