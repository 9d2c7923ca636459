// Stand-in for the Xiaomi game-centre SDK (outside sign-in service, not rebuilt): login listener.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    void finishLoginProcess(int state, MiAccountInfo accountInfo);
}
