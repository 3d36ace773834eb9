package app.browse.manager;

import android.text.TextUtils;

import app.cast.browse.model.BrowseDevice;

import java.util.List;

/**
 * A receiver's QR code holds the device as JSON: {"name", "ip", "port", "u" (uid), "type" (protocol)}.
 */
class QrCodeParser {

    interface QrCodeParserCallback {
        void onParsed(BrowseDevice device);
    }

    /** Hands on the device, or null when the code names no address. */
    static void parse(String code, QrCodeParserCallback callback) {
        BrowseDevice device = new BrowseDevice(code);
        callback.onParsed(TextUtils.isEmpty(device.getAddress()) ? null : device);
    }

    /** The listed device with the same uid, or the same name and address when either lacks a uid. */
    static BrowseDevice findExisting(BrowseDevice device, List<BrowseDevice> devices) {
        for (BrowseDevice listed : devices) {
            if (TextUtils.isEmpty(listed.getType()) || TextUtils.isEmpty(device.getType())) {
                if (TextUtils.equals(listed.getName(), device.getName())
                        && TextUtils.equals(listed.getAddress(), device.getAddress())) {
                    return listed;
                }
            } else if (TextUtils.equals(listed.getType(), device.getType())) {
                return listed;
            }
        }
        return null;
    }
}
