/*
 * Browsing contract: lifecycle calls, listener and setting setters, manual device injection, and
 * the Dispatcher invoke hook.
 */
package app.cast.browse.model;

public interface Browser extends Dispatcher {
	/**
	 * Core methods
	 */
	void start();
	void stop();
	void release();

	/**
	 * Methods to add/update properties
	 */
	void setBrowseListener(BrowseListener listener);
	void setResultListener(String tag, ParseListener listener);
	void setConnectInfo(ConnectInfo info);
	void setTimeout(int delay);
	void setResultCallback(String tag, app.cast.browse.model.ParseCallback callback);
	void addDevices(BrowseDevice... devices);
}
