package com.gs.sdk.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 反射工具：reflect(类名) → newInstance() → method(名称, 参数...) → get()
 */
public class ReflectUtils {

    /** 类（静态调用）或实例 */
    private final Object object;
    private final boolean isClass;

    protected ReflectUtils(Object object) {
        this.object = object;
        this.isClass = object instanceof Class;
    }

    public static ReflectUtils reflect(String className) {
        try {
            return new ReflectUtils(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static ReflectUtils reflect(Object object) {
        return new ReflectUtils(object);
    }

    private Class<?> type() {
        return isClass ? (Class<?>) object : object.getClass();
    }

    /**
     * 用无参构造创建实例
     */
    public ReflectUtils newInstance() {
        try {
            Constructor<?> constructor = type().getDeclaredConstructor();
            constructor.setAccessible(true);
            return new ReflectUtils(constructor.newInstance());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 调用同名且参数相容的方法；返回结果的包装，无返回值时包装原对象
     */
    public ReflectUtils method(String name, Object... args) {
        Method method = findMethod(name, args);
        try {
            method.setAccessible(true);
            Object target = Modifier.isStatic(method.getModifiers()) ? null : object;
            Object result = method.invoke(target, args);
            if (method.getReturnType() == void.class) {
                return this;
            }
            return new ReflectUtils(result);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }

    private Method findMethod(String name, Object[] args) {
        List<Method> methods = new ArrayList<Method>();
        for (Method m : type().getMethods()) {
            methods.add(m);
        }
        for (Class<?> c = type(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                methods.add(m);
            }
        }
        for (Method m : methods) {
            if (m.getName().equals(name) && matches(m.getParameterTypes(), args)) {
                return m;
            }
        }
        throw new RuntimeException(new NoSuchMethodException(type().getName() + "." + name));
    }

    private static boolean matches(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null) {
                if (types[i].isPrimitive()) {
                    return false;
                }
            } else if (!box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        } else if (type == char.class) {
            return Character.class;
        }
        return Void.class;
    }
}
