// Stand-in router for the outside plugins (analytics SDK and Topon reward-video ads, not rebuilt):
// registers the stub statistics and ad plugins.
package com.brabevel.sdk.routers;

import com.brabevel.sdk.connector.IRouteLoad;
import com.brabevel.stub.plugins.StubADs;
import com.brabevel.stub.plugins.StubStatistics;

import java.util.HashMap;

public class BrabeVelChannel_PluginsRouters implements IRouteLoad {
    @Override
    public void onInitStatistics(HashMap<String, Object> routes) {
        routes.put("StubStatistics", new StubStatistics());
    }

    @Override
    public void onInitChannels(HashMap<String, Object> routes) {
    }

    @Override
    public void onInitADs(HashMap<String, Object> routes) {
        routes.put("StubADs", new StubADs());
    }
}
