package app.cast.sdk.core.manager;

import android.content.Context;

import app.browse.manager.BrowserImpl;
import app.cast.browse.model.Browser;
import app.cast.sdk.core.common.config.SdkConfig;

/**
 * Makes the Browser that BrowserHolder shares; the DLNA search runs on the given context's Wi-Fi address.
 */
public class BrowserFactory {

    public static Browser create(Context context) {
        SdkConfig.getInstance().context = context.getApplicationContext();
        return new BrowserImpl(context.getApplicationContext());
    }
}
