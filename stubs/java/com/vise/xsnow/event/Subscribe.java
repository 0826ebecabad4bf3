// Replacement for the xsnow event bus (com.vise.xsnow.event), written for this project: marks a
// one-parameter method that the bus calls, on the main thread, with each posted event that fits
// the parameter type.
package com.vise.xsnow.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
}
