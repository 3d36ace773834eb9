/*
 * Receives an integer event code with an untyped payload.
 */
package app.cast.browse.model;

public interface EventCallback {
	void onEvent(int event, Object o);

}
