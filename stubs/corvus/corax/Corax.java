// Stand-in for Corvus Corax, the DI container this library is written for, which no registry
// serves: creates an object and fills each @AutoWire field of its class and superclasses
// with the given component whose type fits.
package corvus.corax;

import java.lang.reflect.Field;

import corvus.corax.annotations.AutoWire;

public final class Corax {
    public static <T> T create(Class<T> type, Object... components) {
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(AutoWire.class)) {
                        for (Object component : components) {
                            if (field.getType().isInstance(component)) {
                                field.setAccessible(true);
                                field.set(object, component);
                            }
                        }
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
