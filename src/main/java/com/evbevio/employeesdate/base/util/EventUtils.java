package com.evbevio.employeesdate.base.util;

import android.os.Message;

import org.greenrobot.eventbus.EventBus;

public class EventUtils {
    /**
     * Events are Android Message objects identified by what, so subscribers must accept Message.
     */
    public static void postMessage(int eventType){
        Message m = Message.obtain();
        m.what = eventType;
        EventBus.getDefault().post(m);
    }

    public static void postMessage(int eventType, Object obj){
        Message m = Message.obtain();
        m.what = eventType;
        m.obj=  obj;
        EventBus.getDefault().post(m);
    }

    public static void register(Object obj){
        EventBus bus = EventBus.getDefault();
        // Checking first turns repeated register or unregister calls into no-ops instead of
        // EventBus errors.
        if (!bus.isRegistered(obj)){
            bus.register(obj);
        }
    }

    public static void unregister(Object obj){
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(obj)){
            bus.unregister(obj);
        }
    }
}
