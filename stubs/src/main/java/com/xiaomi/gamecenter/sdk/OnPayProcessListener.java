// Stand-in for the Xiaomi game-centre SDK (outside billing service, not rebuilt): pay listener.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int resultCode);
}
