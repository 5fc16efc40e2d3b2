/*
 * Stand-in for B4J's JavaObject (not the original code): reflective method calls, and event
 * proxies that call <EventName>_Event(MethodName, Args) on the message loop.
 */
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * RunMethod takes the first public method matching name and argument count, ignoring argument
 * types; proxies raise <eventname>_event and give defaultReturn for null results.
 */
public class JavaObject extends AbsObjectWrapper<Object> {
	public Object RunMethod(String methodName, Object[] args) throws Exception {
		Object target = getObject();
		int n = args == null ? 0 : args.length;
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass())
			for (Method m : c.getMethods())
				if (m.getName().equals(methodName) && m.getParameterCount() == n)
					return m.invoke(target, args == null ? new Object[0] : args);
		throw new NoSuchMethodException(methodName);
	}

	public Object CreateEventFromUI(BA ba, String interfaceName, String eventName, Object defaultReturn) throws ClassNotFoundException {
		Class<?> type = Class.forName(interfaceName);
		String sub = eventName.toLowerCase() + "_event";
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			if (method.getDeclaringClass() == Object.class)
				return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "event proxy " + sub;
			Object r = ba.raiseEvent2(proxy, false, sub, false, method.getName(), args);
			return r == null ? defaultReturn : r;
		});
	}
}
