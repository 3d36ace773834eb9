/*
 * Callback that delivers an integer result together with an arbitrary object.
 */
package com.quanelin.hxx.callback;

public interface IntObjectCallback {
    void onResult(int result,Object o);

}
