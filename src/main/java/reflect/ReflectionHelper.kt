/*
 * Wraps class loading, method lookup and invocation so that failures return null. Each call
 * returns null at once when SafeGuard disables this class; expected failures return null silently,
 * and any other throwable is reported to SafeGuard before returning null.
 */
package reflect

import crashguard.SafeGuard
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionHelper {
    const val NO_FLAGS = 0

    fun loadClass(className: String): Class<*>? {
        if (SafeGuard.isDisabled(ReflectionHelper::class.java)) return null
        return try { Class.forName(className) } catch (e: ClassNotFoundException) { null } catch (e: Throwable) { SafeGuard.report(ReflectionHelper::class.java, e); null }
    }

    fun findDeclaredMethod(clazz: Class<*>, methodName: String, vararg params: Class<*>): Method? {
        if (SafeGuard.isDisabled(ReflectionHelper::class.java)) return null
        return try {
            // Searches only this class's own declared methods of any visibility, not inherited
            // ones.
            clazz.getDeclaredMethod(methodName, *params)
        } catch (e: NoSuchMethodException) { null }
        catch (e: Throwable) { SafeGuard.report(ReflectionHelper::class.java, e); null }
    }

    fun findMethod(clazz: Class<*>, methodName: String, vararg params: Class<*>): Method? {
        if (SafeGuard.isDisabled(ReflectionHelper::class.java)) return null
        return try {
            // Searches public methods, inherited ones included.
            clazz.getMethod(methodName, *params)
        } catch (e: NoSuchMethodException) { null }
        catch (e: Throwable) { SafeGuard.report(ReflectionHelper::class.java, e); null }
    }

    fun invokeMethod(method: Method, instanceClazz: Class<*>, instance: Any?, vararg args: Any?): Any? {
        if (SafeGuard.isDisabled(ReflectionHelper::class.java)) return null
        return try {
            // A non-null instance is first cast to instanceClazz, and a mismatch throws a
            // ClassCastException, which is reported. A null result can mean the method returned
            // null or the call failed.
            val inst = if (instance != null) instanceClazz.cast(instance) else instance
            try { method.invoke(inst, *args) } catch (e: IllegalAccessException) { null } catch (e: InvocationTargetException) { null }
        } catch (e: Throwable) { SafeGuard.report(ReflectionHelper::class.java, e); null }
    }
}
