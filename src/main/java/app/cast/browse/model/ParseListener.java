/*
 * Same signature as ParseCallback: a result code plus the parsed BrowseDevice.
 */
package app.cast.browse.model;

public interface ParseListener {
	 void onParceResult(int resultCode, BrowseDevice device);
}
