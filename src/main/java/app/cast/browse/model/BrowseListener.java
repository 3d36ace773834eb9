/*
 * Callback receiving an integer event code and a list of BrowseDevice.
 */
package app.cast.browse.model;

import java.util.List;

public interface BrowseListener {
	void onBrowse(int event, List<BrowseDevice> list);
}
