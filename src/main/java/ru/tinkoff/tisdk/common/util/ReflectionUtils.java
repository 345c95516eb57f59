package ru.tinkoff.tisdk.common.util;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

/**
 * Reflection helpers of the SDK.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /**
     * An object of the given interface whose methods do nothing: they return null, false or 0.
     */
    @SuppressWarnings("unchecked")
    public static <T> T createStub(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> defaultValue(method.getReturnType()));
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) return null;
        if (type == boolean.class) return false;
        if (type == char.class) return '\0';
        return Array.get(Array.newInstance(type, 1), 0);
    }
}
