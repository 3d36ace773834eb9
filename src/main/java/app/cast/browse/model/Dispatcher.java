/*
 * Generic hook that takes an action code and arguments and may return any result.
 */
package app.cast.browse.model;

public interface Dispatcher {
	Object invoke(int action, Object... args);
}
