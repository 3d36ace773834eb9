/*
 * Polls a list of entries for liveness in a loop. Each round runs checkAlive over the entries,
 * reports every entry to listener.onDeviceAdded, then sleeps for a growing number of seconds.
 * addBrowserInfo adds entries without duplicates while the thread is running. release stops the
 * loop, drops the listener and the list, and interrupts any sleep.
 */
package app.browse.search;

import app.cast.listener.DeviceListener;
import app.common.base.ServiceTypes;
import app.common.check.AliveChecker;
import app.common.check.BrowserInfoComparator;
import com.hpplay.sdk.source.browse.c.b_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * @description dnla, lelink update service resource
 */

public class AliveCheckThread extends Thread {
    private int maxInterval; //最大间隔时间
    private int minInterval; // 最小间隔时间
    /**
     * Seconds to sleep after the current round; it starts at minInterval.
     */
    private int currentInterval;
    private List<b_2> browserInfos;
    private long sleepMillis;
    private boolean running = true;
    private DeviceListener listener;

    public AliveCheckThread(String threadName, int maxInterval, int minInterval) {
        setName(threadName);
        this.maxInterval = maxInterval;
        this.minInterval = minInterval;
        currentInterval = this.minInterval;
        browserInfos = new CopyOnWriteArrayList<b_2>();
        sleepMillis = TimeUnit.SECONDS.toMillis(minInterval);
    }

    public void setListener(DeviceListener listener) {
        this.listener = listener;

    }

    @Override
    public void run() {
        super.run();
        running = true;
        while (running) {
            checkAlive(browserInfos);

            // The listener and the list are read into locals because release can null them from
            // another thread between checks.
            DeviceListener currentListener = listener;
            List<b_2> currentInfos = browserInfos;
            if (currentListener != null) {
                if (running && currentInfos != null) {
                    for (b_2 browerInfo : currentInfos) {
                        currentListener.onDeviceAdded(browerInfo);
                    }
                }
            }

            // The sleep grows by a second each round and wraps once it exceeds maxInterval. With
            // min 10 and max 12, the sleeps are 10, 11, 12, 13, then 11, 12, 13 and so on, because
            // the reset to 10 is followed by the increment.
            sleepMillis = TimeUnit.SECONDS.toMillis(currentInterval);
            if (currentInterval > maxInterval) {
                currentInterval = minInterval;
            }
            currentInterval += 1;

            try {
                Thread.sleep(sleepMillis);
            } catch (InterruptedException e) {
                com.hpplay.common.utils.e_2.a("AliveTask", e);
                break;
            }
        }
    }

    public void addBrowserInfo(b_2 browerInfo) {
        if (browserInfos != null) {
            if (!browserInfos.isEmpty()) {
                for (b_2 info : browserInfos) {
                    // An entry that BrowserInfoComparator.isSame finds equal to one already held
                    // is ignored.
                    if (BrowserInfoComparator.isSame(info, browerInfo)) {
                        return;
                    }
                }
            }
            if (running) browserInfos.add(browerInfo);
        }
    }

    public static void checkAlive(Collection<b_2> browserInfos) {
        if (browserInfos == null || browserInfos.isEmpty()) return;

        // Entries whose a() equals 0 are checked one at a time with checkTcp, with a 200 ms pause
        // between them.
        List<b_2> tcpCheckInfos = filterByConnectType(0, browserInfos);
        if (tcpCheckInfos != null && !tcpCheckInfos.isEmpty()) {
            boolean connectResult;
            StringBuilder builder = new StringBuilder();
            builder.append("doCheck tcpCheck:");
            builder.append("\r\n");

            for (b_2 browserInfo : tcpCheckInfos) {
                connectResult = AliveChecker.checkTcp(browserInfo.c(), browserInfo.d(), browserInfo.e());
                builder.append("name:");
                builder.append(browserInfo.c());
                builder.append(" alive state:");
                builder.append(browserInfo.g());
                builder.append("\r\n");
                browserInfo.b(true); //已检测过
                browserInfo.a(connectResult);//更新状态

                try {
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                    com.hpplay.common.utils.e_2.a("AliveTask", e);
                    // An interrupt stops only the TCP checks; the second group below is still
                    // checked.
                    break;
                }
            }
            com.hpplay.common.utils.e_2.a("AliveTask", builder.toString());
        }

        // Entries whose a() equals 1 are passed together to checkServices with the DLNA type.
        List<b_2> dnla = filterByConnectType(1, browserInfos);
        if (dnla != null && !dnla.isEmpty()) {
            String result = AliveChecker.checkServices(ServiceTypes.DLNA_TYPE, dnla);
            com.hpplay.common.utils.e_2.a("AliveTask", result);
        }
    }

    private static List<b_2> filterByConnectType(int connectType, Collection<b_2> origin) {
        if (origin == null || origin.isEmpty()) {
            com.hpplay.common.utils.e_2.a("AliveTask", "filterBrowserInfosByConnectType is empty");
            // Returns null rather than an empty list for empty input, and the callers check for
            // that.
            return null;
        }
        List<b_2> result = new ArrayList<b_2>();
        for (b_2 info : origin) {
            if (info.a() == connectType) result.add(info);
        }
        return result;
    }

    public void release() {
        com.hpplay.common.utils.e_2.a("AliveTask", "release");
        running = false;
        listener = null;
        if (browserInfos != null) {
            browserInfos.clear();
            // With the list set to null, later addBrowserInfo calls do nothing.
            browserInfos = null;
        }

        interrupt();
    }

}
