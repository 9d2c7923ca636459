// Stand-in for the Xiaomi game-centre SDK (outside service, not rebuilt): exit listener.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
