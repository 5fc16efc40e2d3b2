/*
 * Stand-in for the B4J runtime's BA (not the original code): the sub table of a module or class,
 * event raising, the Wait For registry, resumable subs and the message loop (the JavaFX
 * Application Thread). Written from what the generated modules call.
 */
package anywheresoftware.b4a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BA {
	public HashMap<String, Method> htSubs;
	/** The class instance that receives events, or null for a code module. */
	public final Object eventTarget;
	public final String className;
	private Class<?> moduleClass;
	private Exception lastException;
	public static ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

	/** One pending Wait For: the event, the BA it waits in, the resumable sub and its sender filter. */
	private static final class Waiter {
		final String event; final BA ba; final ResumableSub rs; final Object filter;
		Waiter(String event, BA ba, ResumableSub rs, Object filter) {
			this.event = event; this.ba = ba; this.rs = rs; this.filter = filter;
		}
	}
	private static final ArrayList<Waiter> waiters = new ArrayList<Waiter>();
	private static final ScheduledExecutorService timerThread = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "BA timer");
		t.setDaemon(true);
		return t;
	});

	public BA(String packageName, String className, Object eventTarget) {
		this.className = className;
		this.eventTarget = eventTarget;
	}

	public static abstract class ResumableSub {
		public int state;
		public int catchState;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface SubDelegator {
		static final Object SubNotFound = new Object();
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		int getSize();
		Object Get(int index);
	}

	public void loadHtSubs(Class<?> cls) {
		moduleClass = cls;
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.putIfAbsent(m.getName().substring(1).toLowerCase(), m);
			}
		}
	}

	/** The BA of a component: a module's Class, a class instance, or a BA. */
	public static BA of(Object component) {
		try {
			if (component instanceof BA)
				return (BA) component;
			if (component instanceof Class)
				return (BA) ((Class<?>) component).getField("ba").get(null);
			if (component instanceof B4AClass)
				return ((B4AClass) component).getBA();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return null;
	}

	/** Resumes a matching Wait For registered in this BA, else calls the sub; a missing sub is skipped. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		String name = event.toLowerCase();
		Waiter w = takeWaiter(name, this, sender);
		if (w != null) {
			resumeSub(w.ba, w.rs, params);
			return null;
		}
		Method m = htSubs == null ? null : htSubs.get(name);
		if (m == null)
			return null;
		Object old = senderHolder.get();
		senderHolder.set(sender);
		try {
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventTarget, params);
		} catch (InvocationTargetException e) {
			reportError(className + "." + name, e.getCause());
		} catch (Exception e) {
			reportError(className + "." + name, e);
		} finally {
			senderHolder.set(old);
		}
		return null;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Raises the event later on the message loop. */
	public void raiseEventFromUI(Object sender, String event, Object... params) {
		runLater(() -> raiseEvent2(sender, false, event, false, params));
	}

	public static void reportError(String where, Throwable e) {
		System.err.println("Error in " + where + ": " + e);
		e.printStackTrace();
	}

	private static Object unwrap(Object o) {
		return o instanceof ObjectWrapper ? ((ObjectWrapper<?>) o).getObject() : o;
	}

	/** With ba null only a waiter whose filter is the sender itself matches (a sub's completion). */
	private static synchronized Waiter takeWaiter(String event, BA ba, Object sender) {
		Object s = unwrap(sender);
		for (int i = 0; i < waiters.size(); i++) {
			Waiter w = waiters.get(i);
			if (w.event.equals(event) && (w.ba == ba || ba == null && w.filter != null)
					&& (w.filter == null || unwrap(w.filter) == s || w.filter == sender)) {
				waiters.remove(i);
				return w;
			}
		}
		return null;
	}

	public static synchronized void addWaiter(String event, BA ba, ResumableSub rs, Object senderFilter) {
		waiters.removeIf(w -> w.rs == rs);
		waiters.add(new Waiter(event.toLowerCase(), ba, rs, senderFilter));
	}

	/** Delivers a resumable sub's result to the Wait For that has this sub as its sender. */
	public static void completeSub(ResumableSub rs, Object value) {
		runLater(() -> {
			Waiter w = takeWaiter("complete", null, rs);
			if (w != null)
				resumeSub(w.ba, w.rs, new Object[] {value});
		});
	}

	public static void resumeSub(BA ba, ResumableSub rs, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (Exception e) {
			reportError(rs.getClass().getName(), e);
		}
	}

	public static void runLater(Runnable r) {
		javafx.application.Platform.runLater(r);
	}

	public static void runDelayed(Runnable r, long ms) {
		if (ms <= 0)
			runLater(r);
		else
			timerThread.schedule(() -> runLater(r), ms, TimeUnit.MILLISECONDS);
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public Exception getLastException() {
		return lastException;
	}

	public Class<?> getModuleClass() {
		return moduleClass;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public static String ObjectToString(Object o) {
		if (o == null)
			return "null";
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static String NumberToString(double d) {
		if (d == Math.rint(d) && Math.abs(d) < 1e15)
			return Long.toString((long) d);
		if (Double.isNaN(d) || Double.isInfinite(d))
			return Double.toString(d);
		return BigDecimal.valueOf(d).toPlainString();
	}

	public static String NumberToString(float f) {
		return NumberToString((double) f);
	}

	public static String NumberToString(int i) {
		return Integer.toString(i);
	}

	public static String NumberToString(long l) {
		return Long.toString(l);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o));
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (test instanceof Number && v instanceof Number) {
				if (((Number) test).doubleValue() == ((Number) v).doubleValue())
					return i;
			} else if (ObjectToString(test).equals(ObjectToString(v)))
				return i;
		}
		return -1;
	}
}
