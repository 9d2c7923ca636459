// Stand-in for the outside analytics SDK's statistics plugin (not rebuilt): logs each event and
// keeps it in events so a test can read it.
package com.brabevel.stub.plugins;

import android.app.Activity;

import com.brabevel.sdk.base.MWStatistics;
import com.brabevel.sdk.base.ReportData;
import com.brabevel.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class StubStatistics implements MWStatistics {
    public static final List<String> events = new ArrayList<>();

    /**
     * Events are only logged and kept in memory; nothing is sent to an analytics service, and init
     * sets nothing up.
     */
    private static void record(String event) {
        LogUtil.i("Statistics: " + event);
        events.add(event);
    }

    @Override
    public void init(Activity activity, ReportData reportData, String appId, String appName) {
    }

    @Override
    public void creatingRole(String roleName) {
        record("creatingRole:" + roleName);
    }

    @Override
    public void levelLog(int level) {
        record("levelLog:" + level);
    }

    @Override
    public void pay(String goodsName, String goodsId, String payChannel, boolean success, int amount) {
        record("pay:" + goodsName + ":" + goodsId + ":" + payChannel + ":" + success + ":" + amount);
    }

    @Override
    public void exitGame() {
        record("exitGame");
    }
}
