package ru.tinkoff.tisdk.common.util;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

/**
 * Reflection helpers of the SDK's MVP layer.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /**
     * An instance of the given interface whose methods do nothing: each returns the default value of
     * its return type (null, false, 0).
     */
    @SuppressWarnings("unchecked")
    public static <T> T createStub(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> returnType = method.getReturnType();
            return returnType.isPrimitive() && returnType != void.class ? Array.get(Array.newInstance(returnType, 1), 0) : null;
        });
    }
}
