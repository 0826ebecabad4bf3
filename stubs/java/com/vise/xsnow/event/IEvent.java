// Replacement for the xsnow event bus (com.vise.xsnow.event), written for this project: marker
// interface of the events that can be posted on the bus.
package com.vise.xsnow.event;

public interface IEvent {
}
