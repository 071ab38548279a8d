/*
 * Thin wrapper over the default EventBus that posts android.os.Message objects, with what holding
 * the event type and obj an optional payload.
 */
package com.evbevio.employeesdate.base.util;

import android.os.Message;

import org.greenrobot.eventbus.EventBus;

public class EventUtils {
    public static void postMessage(int eventType){
        Message msg = Message.obtain();
        msg.what = eventType;
        EventBus.getDefault().post(msg);
    }

    public static void postMessage(int eventType, Object obj){
        Message msg = Message.obtain();
        msg.what = eventType;
        msg.obj=  obj;
        EventBus.getDefault().post(msg);
    }

    public static void register(Object subscriber){
        EventBus bus = EventBus.getDefault();
        // Checking first makes repeated register calls harmless, since EventBus throws when a
        // subscriber registers twice.
        if (!bus.isRegistered(subscriber)){
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber){
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)){
            bus.unregister(subscriber);
        }
    }
}
