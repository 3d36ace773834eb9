/*
 * Lazily creates one process-wide Browser through BrowserFactory and forwards every Browser call
 * made on any BrowserHolder to that shared instance. The Context from the first getInstance call
 * is the one used; later contexts are ignored.
 */
package app.cast.browse.model;

import android.content.Context;

import app.cast.sdk.core.manager.BrowserFactory;

public final class BrowserHolder implements Browser {
	private static Browser instance;

	/**
	 * The whole check runs under the class lock, so only one thread can create the instance.
	 */
	public static Browser getInstance(Context context) {
		synchronized (BrowserHolder.class) {
			if (instance == null) {
				synchronized (BrowserHolder.class) {
					if (instance == null) instance = BrowserFactory.create(context);
				}
			}
			return instance;
		}
	}

	/**
	 * Every forwarding method needs getInstance to have run first. Otherwise instance is null and
	 * the call throws NullPointerException.
	 */
	@Override
	public void stop() {
		instance.stop();
	}

	@Override
	public void release() {
		instance.release();
	}

	@Override
	public void setConnectInfo(ConnectInfo info) {
		instance.setConnectInfo(info);
	}

	@Override
	public void setBrowseListener(BrowseListener listener) {
		instance.setBrowseListener(listener);
	}

	@Override
	public void setTimeout(int delay) {
		instance.setTimeout(delay);
	}

	@Override
	public void start() {
		instance.start();
	}

	@Override
	public void setResultCallback(String id, ParseCallback callback) {
		instance.setResultCallback(id, callback);
	}

	@Override
	public void setResultListener(String id, ParseListener listener) {
		instance.setResultListener(id, listener);
	}

	@Override
	public void addDevices(BrowseDevice... devices) {
		instance.addDevices(devices);
	}

	@Override
	public Object invoke(int code, Object... args) {
		return instance.invoke(code, args);
	}
}
