// Stand-in for the carrier one-key login SDK (outside sign-in service, not rebuilt): pre-login callback.
package com.rich.oauth.callback;

public interface PreLoginCallback {
    void onPreLoginSuccess();

    void onPreLoginFailure(String msg);
}
