// Replacement for the xsnow event bus (com.vise.xsnow.event), written for this project: the bus
// returned by BusManager.getBus().
package com.vise.xsnow.event;

public interface IBus {
    void register(Object object);

    void unregister(Object object);

    void post(IEvent event);
}
