// Stand-in for the Xiaomi game-centre SDK (outside billing service, not rebuilt): delivery report.
// Nothing reads it.
package com.xiaomi.gamecenter.sdk.entry;

public class MiReportOrder {
    public void setCpOrderId(String cpOrderId) {
    }

    public void setDelivery(boolean delivery) {
    }

    public void setErrMsg(String errMsg) {
    }
}
