/*
 * Reports a parse result code together with the resulting BrowseDevice.
 */
package app.cast.browse.model;

public interface ParseCallback {
	void onParceResult(int resultCode, BrowseDevice device);
}
