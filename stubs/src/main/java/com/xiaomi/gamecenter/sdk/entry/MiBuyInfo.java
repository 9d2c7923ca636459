// Stand-in for the Xiaomi game-centre SDK (outside billing service, not rebuilt): purchase info.
// The stand-in's pay does not read it.
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
    public void setCpOrderId(String cpOrderId) {
    }

    public void setCpUserInfo(String cpUserInfo) {
    }

    public void setAmount(int amount) {
    }
}
