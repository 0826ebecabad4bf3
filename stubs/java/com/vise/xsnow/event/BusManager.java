// Replacement for the xsnow event bus (com.vise.xsnow.event), written for this project: one
// process-wide bus that finds @Subscribe methods by reflection and delivers events to them on the
// main thread.
package com.vise.xsnow.event;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BusManager {
    private static final IBus bus = new ReflectBus();

    public static IBus getBus() {
        return bus;
    }

    private static class ReflectBus implements IBus {
        private final Map<Object, List<Method>> subscribers = new IdentityHashMap<>();

        /**
         * Registering the same object again changes nothing; an object without @Subscribe
         * methods receives nothing.
         */
        @Override
        public void register(Object object) {
            List<Method> methods = findSubscribeMethods(object.getClass());
            synchronized (subscribers) {
                if (!subscribers.containsKey(object)) {
                    subscribers.put(object, methods);
                }
            }
        }

        @Override
        public void unregister(Object object) {
            synchronized (subscribers) {
                subscribers.remove(object);
            }
        }

        /**
         * Delivers at once when called on the main thread, otherwise hands the delivery to it.
         */
        @Override
        public void post(final IEvent event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                deliver(event);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(event);
                    }
                });
            }
        }

        private void deliver(IEvent event) {
            List<Map.Entry<Object, List<Method>>> targets;
            synchronized (subscribers) {
                targets = new ArrayList<>(subscribers.entrySet());
            }
            for (Map.Entry<Object, List<Method>> target : targets) {
                for (Method method : target.getValue()) {
                    if (!method.getParameterTypes()[0].isInstance(event)) {
                        continue;
                    }
                    // A subscriber called earlier in this delivery may have unregistered it.
                    synchronized (subscribers) {
                        if (!subscribers.containsKey(target.getKey())) {
                            break;
                        }
                    }
                    invoke(method, target.getKey(), event);
                }
            }
        }

        private static void invoke(Method method, Object target, IEvent event) {
            try {
                method.invoke(target, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }

        /**
         * @Subscribe methods with one parameter, of the class and its superclasses, each
         * signature once (the most derived declaration wins).
         */
        private static List<Method> findSubscribeMethods(Class<?> cls) {
            List<Method> methods = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.isBridge() || method.isSynthetic()
                            || method.getParameterTypes().length != 1) {
                        continue;
                    }
                    String signature = method.getName() + "(" + method.getParameterTypes()[0].getName() + ")";
                    if (!seen.add(signature) || !method.isAnnotationPresent(Subscribe.class)) {
                        continue;
                    }
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
            return methods;
        }
    }
}
