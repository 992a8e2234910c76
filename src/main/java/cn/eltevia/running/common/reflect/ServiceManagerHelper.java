/*
 * Wraps the hidden android.os.ServiceManager through reflection. The class and its methods are
 * looked up once, when this class initialises, and each wrapper calls the static method with a
 * null receiver. If the class or a method is missing, the Method field is null and the wrapper
 * does nothing, returning null where it has a result. Exceptions from a call are printed and
 * likewise give null.
 */
package cn.eltevia.running.common.reflect;

import android.os.IBinder;

import java.lang.reflect.Method;

public final class ServiceManagerHelper {
    /**
     * If loadClass returns null, every tryFindMethod below also returns null, because findMethod
     * turns the null class into NoSuchMethodException.
     */
    static final Class<?> serviceManagerClass = ReflectUtils.loadClass(ClassLoader.getSystemClassLoader(), "android.os.ServiceManager");
    static final Method getServiceMethod = ReflectUtils.tryFindMethod(serviceManagerClass, "getService", String.class);
    static final Method addServiceMethod = ReflectUtils.tryFindMethod(serviceManagerClass, "addService", String.class, IBinder.class);
    /**
     * Boolean.TYPE matches a primitive boolean parameter, and Method.invoke unboxes the Boolean
     * that addServiceAllowIsolated passes.
     */
    static final Method addServiceAllowIsolatedMethod = ReflectUtils.tryFindMethod(serviceManagerClass, "addService", String.class, IBinder.class, Boolean.TYPE);
    static final Method checkServiceMethod = ReflectUtils.tryFindMethod(serviceManagerClass, "checkService", String.class);
    static final Method listServicesMethod = ReflectUtils.tryFindMethod(serviceManagerClass, "listServices", new Class[0]);

    public static IBinder getService(String name) {
        IBinder iBinder = null;
        if (getServiceMethod != null) {
            try {
                iBinder = (IBinder) getServiceMethod.invoke(null, new Object[]{name});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return iBinder;
    }

    public static void addService(String name, IBinder service) {
        if (addServiceMethod != null) {
            try {
                addServiceMethod.invoke(null, new Object[]{name, service});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void addServiceAllowIsolated(String name, IBinder service, boolean allowIsolated) {
        if (addServiceAllowIsolatedMethod != null) {
            try {
                addServiceAllowIsolatedMethod.invoke(null, new Object[]{name, service, Boolean.valueOf(allowIsolated)});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static IBinder checkService(String name) {
        IBinder iBinder = null;
        if (checkServiceMethod != null) {
            try {
                iBinder = (IBinder) checkServiceMethod.invoke(null, new Object[]{name});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return iBinder;
    }

    public static String[] listServices() {
        String[] strArr = null;
        if (listServicesMethod != null) {
            try {
                // invoke accepts a null argument array for a method without parameters.
                strArr = (String[]) listServicesMethod.invoke(null, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return strArr;
    }
}
