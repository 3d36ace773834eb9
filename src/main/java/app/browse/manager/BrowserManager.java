/*
 * Coordinates device discovery. startSessions creates BrowserSession objects under keys 1, 3 and
 * 4, each on its own HandlerThread. startBrowse sends each of them message 1 and, outside local
 * mode, starts the shared DeviceSearcher. Sessions and the searcher report through
 * WeakServiceListener, which merges each report into devices, rebuilds resultDevices as the sorted
 * active subset and passes it to BrowseListener.onBrowse with code 1. resume must run before
 * startBrowse, because startBrowse only starts work when running is true. stopSessions and release
 * both empty the session table and the device lists and report the empty result.
 */
package app.browse.manager;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import app.cast.search.api.SearchCallback;
import app.cast.listener.DeviceListener;
import app.cast.browse.model.BrowseDevice;
import app.cast.browse.model.BrowseListener;
import app.cast.browse.model.ParseCallback;
import app.browse.session.BrowserSessionBase;
import app.browse.session.DlnaBrowserSession;
import app.browse.session.ImBrowserSession;
import app.browse.session.LelinkBrowserSession;
import app.common.base.ReportHelper;
import app.common.info.SessionInfo;
import com.hpplay.sdk.source.browse.c.b_2;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class BrowserManager {
    /**
     * Active devices from devices, in sorted order. This is the list handed to the listener, so it
     * is rebuilt in place on every change rather than replaced.
     */
    private List<BrowseDevice> resultDevices;
    private SparseArray<BrowserSession> sessions;
    private WeakServiceListener serviceListener;
    private WeakManagerListener dlnaListener;
    private DeviceSearcher deviceSearcher;
    /**
     * Every known device, active or not; the listener callbacks match and update entries here in
     * place.
     */
    private List<BrowseDevice> devices;
    private Context context;
    private BrowseListener listener;
    private boolean running;
    /**
     * When true, startBrowse and release leave DeviceSearcher alone, and updated infos are not
     * forwarded to sessions.
     */
    private boolean localMode;


    BrowserManager(Context context) {
        this(context, false);
    }

    BrowserManager(Context context, boolean localMode) {
        this.context = context;
        this.localMode = localMode;
        sessions = new SparseArray<BrowserSession>();
        devices = new CopyOnWriteArrayList<BrowseDevice>();
        resultDevices = new CopyOnWriteArrayList<BrowseDevice>();
        serviceListener = new WeakServiceListener(this);
        dlnaListener = new WeakManagerListener(this);
        // DeviceSearcher is a shared instance, so startBrowse sets the callback again to point it
        // back at this manager.
        this.deviceSearcher = DeviceSearcher.getInstance();
        deviceSearcher.setCallback(dlnaListener);
    }

    /**
     * @description 开始搜索屏的线程
     */
    private void startSessions(int searchMode) {
        // bit 0x1: Lelink, 0x10: DLNA, 0x100: IM
        int customMode;
        // Maps the mode to bits: -2500 starts nothing, 1 gives 0x101, 3 gives 0x110, 4 gives 0x100
        // and any other value gives all three. For example, mode 3 gives 0x110: bit 0x1 is clear,
        // so only sessions 3 and 4 are created.
        switch (searchMode) {
            case -2500: {
                customMode = 0;
                break;
            }
            case 1: {
                customMode = 0x101;
                break;
            }
            case 3: {
                customMode = 0x110;
                break;
            }
            case 4: {
                customMode = 0x100;
                break;
            }
            default: {
                customMode = 0x111;
                break;
            }
        }
        if (((customMode & 0x1) != 0)) {
            // A session is only created when its key is empty, so repeated calls keep the existing
            // session and its thread instead of starting another.
            if (sessions.get(1) == null) {
                sessions.put(1, createSession("LelinkBrowserSession", new LelinkBrowserSession(context, serviceListener, localMode)));
            }
        }
        if (((customMode & 0x10) != 0)) {
            if (sessions.get(3) == null) {
                sessions.put(3, createSession("DLNABrowserSession", new DlnaBrowserSession(context, serviceListener, localMode)));
            }
        }
        if (((customMode & 0x100) != 0)) {
            if (sessions.get(4) == null) {
                sessions.put(4, createSession("IMBrowserSession", new ImBrowserSession(context, serviceListener, localMode)));
            }
        }
    }

    private void clearResults() {
        if (resultDevices != null) {
            resultDevices.clear();
        }

        if (devices != null) {
            devices.clear();
        }

        if (listener != null) {
            // Sends code 1 with the now empty list so the listener drops the devices it showed.
            listener.onBrowse(1, resultDevices);
        }
    }

    /**
     * 停止所有session
     */
    protected synchronized void stopSessions() {
        if (sessions != null) {
            int N = sessions.size();
            for (int i = 0; i < N; i++) {
                BrowserSession session = sessions.valueAt(i);
                if (session == null) continue;
                session.stopBrowse();
            }
            // Clearing the table lets the next startSessions build fresh sessions for each key.
            sessions.clear();
        }

        clearResults();
    }

    /**
     * 上报搜索情况
     */
    public void reportState() {
        // The state is "1" when at least one active device was found and "2" when none was.
        String searchstate = "1";
        if (resultDevices == null || resultDevices.size() == 0) {
            searchstate = "2";
        }
        ReportHelper.getInstance().reportBrowse(ReportHelper.getInstance().getSessionId(), searchstate, SessionInfo.getInstance().browseId);
    }

    /**
     * Merges device reports into the owning manager's lists. It holds the manager only weakly, so
     * every callback returns without effect once the manager has been collected.
     */
    private static class WeakServiceListener implements DeviceListener {
        private WeakReference<BrowserManager> reference;

        WeakServiceListener(BrowserManager manager) {
            this.reference = new WeakReference<BrowserManager>(manager);
        }

        @Override
        public void onDeviceAdded(b_2 info) {
            com.hpplay.common.utils.e_2.a("BrowserManager", "serviceAlive uid:" + info.b() + " name:" + info.c() + " type:" + info.f());
            // Keep-alive path: devices matched by type are refreshed with updateService rather
            // than replaced.
            resolveInfo(true, info);
        }

        @Override
        public void onDeviceRemoved(b_2 info) {
            if (reference == null) {
                com.hpplay.common.utils.e_2.b("BrowserManager", "serviceAdded imple reference is null");
                return;
            }
            if (info == null) {
                com.hpplay.common.utils.e_2.b("BrowserManager", "serviceAdded BrowserInfo is null");
                return;
            }
            BrowserManager manager = reference.get();
            if (manager == null) return;
            List<BrowseDevice> devices = manager.devices;
            // Matching mirrors resolveInfo: by name and address when either type key is empty, and
            // by type otherwise.
            Iterator<BrowseDevice> iterator = devices.iterator();
            while (iterator.hasNext()) {
                BrowseDevice lelinkDevice = iterator.next();
                if (TextUtils.isEmpty(lelinkDevice.getType()) || TextUtils.isEmpty(info.b())) {
                    if (TextUtils.equals(lelinkDevice.getName(), info.c()) && TextUtils.equals(lelinkDevice.getAddress(), info.d())) {
                        // the list is copy-on-write, its iterator cannot remove
                        devices.remove(lelinkDevice);
                    }
                    continue;
                }
                if (TextUtils.equals(lelinkDevice.getType(), String.valueOf(info.b()))) {
                    devices.remove(lelinkDevice);
                }
            }
            if (manager.listener != null) {
                // Rebuilds the active, sorted view before notifying, as resolveInfo does.
                collectOnline(devices, manager.resultDevices);
                sortDevices(manager.resultDevices);
                manager.listener.onBrowse(1, manager.resultDevices);
            }
        }

        @Override
        public void onDeviceUpdated(b_2 info) {
            if (reference == null) {
                com.hpplay.common.utils.e_2.b("BrowserManager", "serviceAdded imple reference is null");
                return;
            }

            if (info == null) {
                com.hpplay.common.utils.e_2.b("BrowserManager", "serviceAdded BrowserInfo is null");
                return;
            }
            com.hpplay.common.utils.e_2.a("BrowserManager", "LelinkServiceManagerImpl serviceAdded");
            com.hpplay.common.utils.e_2.a("BrowserManager", "serviceAdded name:" + info.c() + " type:" + info.f());
            BrowserManager manager = reference.get();
            if (manager == null) return;
            // Update path: matched devices get setService. Unless in local mode, the info is then
            // also forwarded to the session under its own key.
            resolveInfo(false, info);
            if (!manager.localMode) {
                manager.dispatchAliveInfo(info);
            }
        }

        /**
         * Updates every device that matches info, or appends a new BrowseDevice when none matched,
         * then republishes the active list. When either the device type or info.b() is empty, a
         * device matches on name against c() and address against d(). Otherwise it matches on type
         * against b(). More than one entry can match, and each one is updated.
         */
        private void resolveInfo(boolean isKeepAlive, b_2 info) {
            if (reference == null) {
                com.hpplay.common.utils.e_2.d("BrowserManager", "resolveInfo reference is null");
                return;
            }
            if (info == null) {
                com.hpplay.common.utils.e_2.d("BrowserManager", "resolveInfo BrowserInfo is null");
                return;
            }

            BrowserManager manager = reference.get();
            if (manager == null) {
                com.hpplay.common.utils.e_2.d("BrowserManager", "resolveInfo manager is null");
                return;
            }
            boolean createNew = true;

            List<BrowseDevice> services = manager.devices;
            for (BrowseDevice result : services) {
                if (TextUtils.isEmpty(result.getType()) || TextUtils.isEmpty(info.b())) {
                    if (TextUtils.equals(result.getName(), info.c()) && TextUtils.equals(result.getAddress(), info.d())) {
                        createNew = false;
                        // Name and address matches always use setService, whatever isKeepAlive
                        // says.
                        result.setService(info);
                    }
                    continue;
                }
                if (TextUtils.equals(result.getType(), info.b())) {
                    createNew = false;
                    if (isKeepAlive) {
                        result.updateService(info);
                    } else {
                        result.setService(info);
                    }
                }
            }

            if (createNew) {
                // No entry matched, so the info becomes a new device entry.
                BrowseDevice ret = new BrowseDevice(info);
                services.add(ret);
            }

            if (manager.listener != null) {
                collectOnline(services, manager.resultDevices);
                sortDevices(manager.resultDevices);
                manager.listener.onBrowse(1, manager.resultDevices);
            }


        }

        /**
         * 仅记录有效的结果集
         *
         * @param origin 原始数据
         * @param target 返回数据
         */
        private synchronized void collectOnline(List<BrowseDevice> origin, List<BrowseDevice> target) {
            // target is cleared first, so it ends up holding exactly the active devices of origin,
            // in their current order.
            target.clear();
            for (BrowseDevice device : origin) {
                if (device.isActive()) {
                    target.add(device);
                }
            }
        }

        private synchronized void sortDevices(List<BrowseDevice> dataSet) {
            // Sorting goes through an array-backed copy that is then written back with clear and
            // addAll. Collections.sort relies on BrowseDevice's natural order.
            BrowseDevice[] arrays = new BrowseDevice[dataSet.size()];
            List<BrowseDevice> devices = Arrays.asList(dataSet.toArray(arrays));
            Collections.sort(devices);
            dataSet.clear();
            dataSet.addAll(devices);
        }
    }

    /**
     * Behaves exactly like WeakServiceListener but also has the SearchCallback.Tag type; this is
     * the instance given to DeviceSearcher.
     */
    private static class WeakManagerListener extends WeakServiceListener implements SearchCallback.Tag {
        WeakManagerListener(BrowserManager manager) {
            super(manager);
        }
    }

    private BrowserSession createSession(String name, BrowserSessionBase session) {
        // Each session gets its own started HandlerThread, and the BrowserSession handles its
        // messages on that thread's looper.
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        BrowserSession ret = new BrowserSession(context, thread.getLooper(), session);
        return ret;
    }

    protected synchronized void startBrowse(int searchMode) {
        // Without a prior resume, the call only clears both lists and reports code -1 with the
        // empty list.
        if (!running) {
            resultDevices.clear();
            devices.clear();
            if (listener != null) {
                listener.onBrowse(-1, resultDevices);
            }
            return;
        }
        startSessions(searchMode);
        int N = sessions.size();
        for (int i = 0; i < N; i++) {
            BrowserSession session = sessions.valueAt(i);
            // Message 1 goes to every session in the table, including sessions created by earlier
            // calls.
            Message msg = Message.obtain();
            msg.what = 1;
            session.sendMessage(msg);
        }
        // The searcher is shared, so the context and callback are set again before each start.
        if (deviceSearcher != null && !localMode) {
            deviceSearcher.setContext(context);
            deviceSearcher.setCallback(dlnaListener);
            deviceSearcher.startSearch();
        }
    }

    protected void resume() {
        running = true;
        if (deviceSearcher != null) {
            deviceSearcher.resumeSearch();
        }
    }

    protected void release() {
        // The report is sent before clearing, so it reflects the results found so far.
        reportState();
        if (sessions != null) {
            int N = sessions.size();
            for (int i = 0; i < N; i++) {
                BrowserSession session = sessions.valueAt(i);
                if (session == null) continue;
                session.release();
            }
            sessions.clear();
        }

        clearResults();
        if (deviceSearcher != null && !localMode) {
            deviceSearcher.stopSearch();
        }
    }

    protected void setListener(BrowseListener listener) {
        this.listener = listener;
    }

    private void dispatchAliveInfo(b_2 info) {
        com.hpplay.common.utils.e_2.d("BrowserManager", "aliveDispatchBrowserInfoToSession info:" + info);
        if (info == null) return;
        if (sessions == null) return;
        // info.f() is used as the session key, so it selects the session that startSessions put
        // under the same number. Nothing is sent if no such session exists.
        BrowserSession ret = sessions.get(info.f());
        if (ret != null) {
            ret.addAliveInfo(info);
        }
    }

    protected void addQrServiceInfo(final String QRCode, final ParseCallback callback) {
        // An empty or null code is rejected with IllegalArgumentException before parsing.
        if (TextUtils.isEmpty(QRCode)) {
            throw new IllegalArgumentException("addQRLelinkServiceInfo QRCode can't empty");
        }
        QrCodeParser.parse(QRCode, new QrCodeParser.QrCodeParserCallback() {
            @Override
            public void onParsed(BrowseDevice service) {
                if (service == null) {
                    if (callback != null) {
                        // A failed parse reports code 0 with a null device.
                        callback.onParceResult(0, service);
                    }
                } else {
                    // A device already in the active results is returned as it is instead of being
                    // added again.
                    BrowseDevice res = QrCodeParser.findExisting(service, resultDevices);
                    if (res == null) {
                        com.hpplay.common.utils.e_2.a("BrowserManager", "addQRLelinkServiceInfo not equals");
                        // With no sessions yet, mode 1 creates sessions 1 and 4 so that the parsed
                        // infos have somewhere to go.
                        if (sessions.size() <= 0) {
                            startSessions(1);
                        }
                        Map<Integer, b_2> infos = service.getProperties();
                        if (infos != null && infos.size() > 0) {
                            Set<Integer> keys = infos.keySet();
                            for (Integer key : keys) {
                                // Each property info goes to the session keyed by its own f()
                                // value.
                                dispatchAliveInfo(infos.get(key));
                            }
                        }
                    } else {
                        service = res;
                    }
                    if (callback != null) {
                        callback.onParceResult(1, service);
                    }
                }
            }
        });
    }

    /**
     * 动态添加搜索信息
     */
    public void addServiceInfo(BrowseDevice... devices) {
        // Passes the devices straight to the shared DeviceSearcher; no session is involved.
        deviceSearcher.addDevices(devices);
    }
}
