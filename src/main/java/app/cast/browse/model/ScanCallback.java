/*
 * Notified when a scan starts and again when it stops.
 */
package app.cast.browse.model;

public interface ScanCallback {
	void onStart();
	void onStop();
}
