/*
 * Search hook for starting a search, injecting BrowseDevice items and setting a Tag marker filter.
 */
package app.cast.search.api;

import app.cast.browse.model.BrowseDevice;

public interface SearchCallback {
    void start();
    void addDevices(BrowseDevice... devices);
    void setFilter(Tag filter);
    interface Tag {}
}
