// Stand-in for the uni-app runtime's page instance that a module is handed. It is made with the
// Context that it hands out; the runtime would hand a global event to the page's listeners, this
// prints the event's name and values.
package io.dcloud.feature.uniapp.common;

import android.content.Context;

import java.util.Map;

public class UniSDKInstance {
    private final Context context;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        System.out.println(eventName + " " + params);
    }
}
