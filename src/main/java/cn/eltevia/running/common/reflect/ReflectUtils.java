/*
 * Reflection helpers that call methods and read, write or copy fields regardless of access
 * modifiers, using setAccessible(true). Most helpers print or log failures and return null or
 * false, so a null result can mean failure or a genuine null. findMethod and findField throw
 * instead, and tryFindMethod and tryFindField turn that into null. The copy helpers walk a class
 * and its superclasses, copying each declared field from one object to another.
 */
package cn.eltevia.running.common.reflect;

import android.app.Activity;
import android.app.Instrumentation;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {
    private static final String TAG;

    static {
        TAG = ReflectUtils.class.getSimpleName();
    }

    /**
     * Parameter types come from the arguments' runtime classes. An int parameter is therefore
     * looked up as Integer and not found, and a null argument throws inside the try; both give
     * null. Only methods declared by the object's own runtime class are found, not inherited ones.
     * With no arguments, a null type array means no parameters.
     */
    public static Object invokeMethod(Object obj, String methodName, Object... params) {
        int i = 0;
        Object object = null;
        try {
            Class[] clsArr;
            if (params != null && params.length > 0) {
                clsArr = new Class[params.length];
                for (; i < clsArr.length; i++) {
                    clsArr[i] = params[i].getClass();
                }
            } else {
                clsArr = null;
            }
            Method methodParams = obj.getClass().getDeclaredMethod(methodName, clsArr);
            if (methodParams != null) {
                methodParams.setAccessible(true);
                object = methodParams.invoke(obj, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Same lookup as invokeMethod, but on the given class, so superclass methods, and static
     * methods with a null receiver, can be reached.
     */
    public static Object invokeMethodOn(Class cls, Object receiver, String methodName, Object... params) {
        int i = 0;
        Object object = null;
        try {
            Class[] clsArr;
            if (params != null && params.length > 0) {
                clsArr = new Class[params.length];
                for (; i < clsArr.length; i++) {
                    clsArr[i] = params[i].getClass();
                }
            } else {
                clsArr = null;
            }
            Method methodParams = cls.getDeclaredMethod(methodName, clsArr);
            if (methodParams != null) {
                methodParams.setAccessible(true);
                object = methodParams.invoke(receiver, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Explicit types such as int.class match parameters that the argument-derived lookups cannot.
     */
    public static Object invokeMethodWithTypes(Class cls, Object receiver, String methodName, Class[] paramsTypes, Object... params) {
        try {
            Method methodParams = cls.getDeclaredMethod(methodName, paramsTypes);
            if (methodParams != null) {
                methodParams.setAccessible(true);
                return methodParams.invoke(receiver, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns false only for the three caught exceptions; others, such as the NullPointerException
     * from a null object on an instance field, reach the caller.
     */
    public static boolean setField(Class cls, String fieldName, Object object, Object value) {
        try {
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(object, value);
            return true;
        } catch (NoSuchFieldException e) {
            Log.e(TAG, "NoSUchFieldException", e);
            return false;
        } catch (IllegalArgumentException e2) {
            Log.e(TAG, "IllegalArgumentException", e2);
            return false;
        } catch (IllegalAccessException e3) {
            Log.e(TAG, "IllegalAccessException", e3);
            return false;
        }
    }

    public static Object getField(Object obj, String fieldName) {
        return getFieldFrom(obj, fieldName, obj.getClass());
    }

    /**
     * Takes the declaring class separately so a superclass field of obj can be read; getField
     * searches only obj's runtime class.
     */
    public static Object getFieldFrom(Object obj, String fieldName, Class clazz) {
        Object object = null;
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            object = field.get(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public static boolean copyActivityFields(Activity src, Activity dest) {
        if (src == null || dest == null) {
            return false;
        }
        // Copying starts at Activity and climbs to Object, so fields declared in subclasses of
        // Activity are not copied. Fields that cannot be set, such as static finals, are printed
        // and skipped, and the result is still true.
        Class clazz = Activity.class;
        while (clazz != null) {
            for (Field field : clazz.getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    field.set(dest, field.get(src));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            clazz = clazz.getSuperclass();
        }
        return true;
    }

    public static boolean copyInstrumentationFields(Instrumentation src, Instrumentation dest) {
        if (src == null || dest == null) {
            return false;
        }
        // Same walk as copyActivityFields, starting at Instrumentation.
        Class clazz = Instrumentation.class;
        while (clazz != null) {
            for (Field field : clazz.getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    field.set(dest, field.get(src));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            clazz = clazz.getSuperclass();
        }
        return true;
    }

    public static boolean copyFields(Class<?> cls, Object src, Object dest) {
        if (src == null || dest == null) {
            return false;
        }
        // Starts from cls rather than the objects' classes and skips failing fields without any
        // output.
        while (cls != null) {
            for (Field field : cls.getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    field.set(dest, field.get(src));
                } catch (Exception e) {
                }
            }
            cls = cls.getSuperclass();
        }
        return true;
    }

    public static Method findMethod(Class<?> cls, String name, Class<?>... paramTypes) throws NoSuchMethodException {
        try {
            // getMethod finds public methods, including inherited ones; otherwise each class up
            // the chain is searched for a declared method of any access. A null cls is caught
            // here, skips the loop and ends in NoSuchMethodException.
            Method m = cls.getMethod(name, paramTypes);
            if (m != null) {
                return m;
            }
        } catch (Exception e) {
        }
        // Fall back to declared methods, walking up the class hierarchy
        Class<?> clazz = cls;
        while (clazz != null) {
            try {
                Method m = clazz.getDeclaredMethod(name, paramTypes);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e2) {
                clazz = clazz.getSuperclass();
            }
        }
        throw new NoSuchMethodException();
    }

    public static Method tryFindMethod(Class<?> cls, String name, Class<?>... paramTypes) {
        Method value;
        try {
            value = findMethod(cls, name, paramTypes);
            value.setAccessible(true);
        } catch (NoSuchMethodException e) {
            value = null;
        }
        return value;
    }

    /**
     * Same search as findMethod, applied to fields; a stack trace is printed for each class in the
     * chain that lacks the field.
     */
    public static Field findField(Class<?> cls, String fieldName) throws NoSuchFieldException {
        try {
            Field field = cls.getField(fieldName);
            if (field != null) {
                return field;
            }
        } catch (Exception e) {
        }
        // Fall back to declared fields, walking up the class hierarchy
        Class<?> clazz = cls;
        while (clazz != null) {
            try {
                Field field2 = clazz.getDeclaredField(fieldName);
                field2.setAccessible(true);
                return field2;
            } catch (NoSuchFieldException e2) {
                e2.printStackTrace();
                clazz = clazz.getSuperclass();
            }
        }
        throw new NoSuchFieldException();
    }

    public static Field tryFindField(Class<?> cls, String name) {
        Field field = null;
        try {
            return findField(cls, name);
        } catch (NoSuchFieldException e) {
            return field;
        }
    }

    public static Class<?> loadClass(ClassLoader loader, String className) {
        Class<?> value = null;
        try {
            // A missing class yields null, but a null loader throws an uncaught
            // NullPointerException.
            value = loader.loadClass(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }
}
