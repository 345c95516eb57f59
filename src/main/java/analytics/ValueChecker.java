/*
 * Decides whether a value can be sent as an analytics property or parameter. Accepted values are a
 * Boolean, String, primitive or Number, or an array of these; null is rejected.
 */
package analytics;

import java.lang.reflect.Array;

final class ValueChecker
{

    static boolean isSupported(Object value)
    {
        if (value == null) return false;
        Class<?> type = value.getClass();
        if (type.isArray())
        {
            // Typed arrays such as int[] or Integer[] pass at once. An Object[] passes only if
            // every element is non-null and supported, so an empty one passes.
            if (isSupportedType(type.getComponentType())) return true;
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++)
            {
                if (Array.get(value, i) == null || !isSupportedType(Array.get(value, i).getClass())) return false;
            }
            return true;
        }
        return isSupportedType(type);
    }

    private static boolean isSupportedType(Class<?> type)
    {
        return type == Boolean.class
                || type == String.class
                || (type.isPrimitive() && type != Void.TYPE)
                || Number.class.isAssignableFrom(type);
    }
}
