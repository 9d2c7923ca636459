// Stand-in for the carrier one-key login SDK (outside sign-in service, not rebuilt): auth page results.
package com.rich.oauth.callback;

public interface TokenCallback {
    void onTokenSuccessResult(String accessCode, String telecomToken);

    void onOtherLoginWayResult();

    void onTokenFailureResult(String msg);

    void onBackPressedListener();
}
