// Stand-in for AndroidEventBus's EventBus: a small reflection bus that delivers events by (tag, parameter type) on the main thread.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * register(obj) collects the @Subscriber methods of obj's class and its superclasses (framework
 * classes are skipped). post(event, tag) calls every registered method whose tag equals the tag
 * (null or empty means {@link #DEFAULT_TAG}) and whose parameter type, primitives boxed, accepts
 * the event. Calls run on the main thread: at once when posting from it, otherwise through a
 * main-looper Handler. A subscriber that throws is logged and the others still get the event.
 */
public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final String LOG_TAG = "EventBus";
    private static volatile EventBus sDefault;

    private final Map<Object, List<Sub>> registry = new IdentityHashMap<>();
    private Handler mainHandler;

    public static EventBus getDefault() {
        if (sDefault == null) {
            synchronized (EventBus.class) {
                if (sDefault == null) {
                    sDefault = new EventBus();
                }
            }
        }
        return sDefault;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber == null || registry.containsKey(subscriber)) {
            return;
        }
        List<Sub> subs = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber ann = m.getAnnotation(Subscriber.class);
                if (ann == null || m.isBridge() || m.isSynthetic() || m.getParameterTypes().length != 1) {
                    continue;
                }
                Class<?> type = m.getParameterTypes()[0];
                // A subclass override of a subscriber method is registered once, as the override.
                if (!seen.add(m.getName() + "(" + type.getName() + ")")) {
                    continue;
                }
                m.setAccessible(true);
                subs.add(new Sub(subscriber, m, normalize(ann.tag()), box(type)));
            }
        }
        registry.put(subscriber, subs);
    }

    public synchronized void unregister(Object subscriber) {
        List<Sub> subs = registry.remove(subscriber);
        if (subs != null) {
            for (Sub s : subs) {
                s.active = false;
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        String key = normalize(tag);
        final List<Sub> targets = new ArrayList<>();
        synchronized (this) {
            for (List<Sub> subs : registry.values()) {
                for (Sub s : subs) {
                    if (s.tag.equals(key) && s.type.isInstance(event)) {
                        targets.add(s);
                    }
                }
            }
        }
        if (targets.isEmpty()) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(targets, event);
        } else {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    deliver(targets, event);
                }
            });
        }
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static void deliver(List<Sub> targets, Object event) {
        for (Sub s : targets) {
            // A subscriber unregistered after the post (e.g. by an earlier subscriber) is skipped.
            if (!s.active) {
                continue;
            }
            try {
                s.method.invoke(s.target, event);
            } catch (InvocationTargetException e) {
                Log.e(LOG_TAG, "subscriber " + s.method + " threw", e.getCause());
            } catch (IllegalAccessException | IllegalArgumentException e) {
                Log.e(LOG_TAG, "cannot call " + s.method, e);
            }
        }
    }

    private static String normalize(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String n = c.getName();
        return n.startsWith("java.") || n.startsWith("javax.") || n.startsWith("android.")
                || n.startsWith("androidx.") || n.startsWith("kotlin.");
    }

    private static Class<?> box(Class<?> t) {
        if (!t.isPrimitive()) return t;
        if (t == int.class) return Integer.class;
        if (t == long.class) return Long.class;
        if (t == double.class) return Double.class;
        if (t == float.class) return Float.class;
        if (t == boolean.class) return Boolean.class;
        if (t == short.class) return Short.class;
        if (t == byte.class) return Byte.class;
        if (t == char.class) return Character.class;
        return Void.class;
    }

    private static final class Sub {
        final Object target;
        final Method method;
        final String tag;
        final Class<?> type;
        volatile boolean active = true;

        Sub(Object target, Method method, String tag, Class<?> type) {
            this.target = target;
            this.method = method;
            this.tag = tag;
            this.type = type;
        }
    }
}
