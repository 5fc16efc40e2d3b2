/*
 * Stand-in for the B4J runtime's Common keywords (not the original code): logging, the
 * CallSub family, Wait For, Sleep, resumable sub results, maths and text helpers. Everything is
 * static, since the generated modules reach it through null fields.
 */
package anywheresoftware.b4a.keywords;

import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Gathers the B4X keywords as static members: constants, logging to standard output, LastException
 * read from the BA, and resumable subs that hand Wait For, Sleep and return values to BA's waiter
 * and delay helpers. The CallSub forms raise the named sub on the other component's BA through
 * raiseEvent2, or through raiseEventFromUI for the Delayed forms, passing the caller's event
 * target, or else its module class, as sender. Map, List, number formatting and maths helpers
 * complete it.
 */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final String TAB = "\t";
	public static final String QUOTE = "\"";
	public static final double cPI = Math.PI;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final Regex Regex = new Regex();

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	/** The object LastException gives: the exception with its message. */
	public static class ExceptionWrapper extends AbsObjectWrapper<Throwable> {
		public String getMessage() {
			return getObject().getMessage();
		}

		@Override
		public String toString() {
			return IsInitialized() ? getObject().toString() : "null";
		}
	}

	public static void LogImpl(String id, String message, int color) {
		// The id and color are ignored here; in B4X the color is what LogColor uses to tint the
		// line in the IDE log.
		System.out.println(message);
	}

	public static void Log(String message) {
		System.out.println(message);
	}

	public static ExceptionWrapper LastException(BA ba) {
		ExceptionWrapper w = new ExceptionWrapper();
		w.setObject(ba.getLastException());
		return w;
	}

	// ---- resumable subs and calls between components ----

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		BA.addWaiter(event, ba, rs, senderFilter);
	}

	public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
		BA.runDelayed(() -> BA.resumeSub(ba, rs, null), ms);
	}

	public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
		BA.completeSub(rs, value);
	}

	private static Object sender(BA ba) {
		return ba.eventTarget != null ? ba.eventTarget : ba.getModuleClass();
	}

	public static Object CallSubNew(BA ba, Object component, String sub) {
		return BA.of(component).raiseEvent2(sender(ba), false, sub, false);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
		return BA.of(component).raiseEvent2(sender(ba), false, sub, false, arg);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		return BA.of(component).raiseEvent2(sender(ba), false, sub, false, arg1, arg2);
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		BA.of(component).raiseEventFromUI(sender(ba), sub);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		BA.of(component).raiseEventFromUI(sender(ba), sub, arg);
	}

	public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		BA.of(component).raiseEventFromUI(sender(ba), sub, arg1, arg2);
	}

	// ---- collections and text ----

	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.Initialize();
		l.getObject().addAll(Arrays.asList(array));
		return l;
	}

	/** Formats a value as B4X's smart string literal does; the format is ignored. */
	public static String SmartStringFormatter(String format, Object value) {
		return BA.ObjectToString(value);
	}

	/** Groups thousands with "," and uses "." whatever the locale. */
	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		DecimalFormat f = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
		f.setRoundingMode(RoundingMode.HALF_EVEN);
		f.setGroupingUsed(groupingUsed);
		f.setGroupingSize(3);
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		return f.format(number);
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) {
		return new String(data, start, length, Charset.forName(charset));
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static int DipToCurrent(int length) {
		return length;
	}

	// ---- maths ----

	public static double Abs(double d) {
		return Math.abs(d);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Floor(double d) {
		return Math.floor(d);
	}

	public static double Round2(double d, int digits) {
		double f = Math.pow(10, digits);
		return Math.round(d * f) / f;
	}

	public static double Sin(double radians) {
		return Math.sin(radians);
	}

	public static double Cos(double radians) {
		return Math.cos(radians);
	}

	public static double ACos(double value) {
		return Math.acos(value);
	}

	public static double SinD(double degrees) {
		return Math.sin(Math.toRadians(degrees));
	}

	public static double CosD(double degrees) {
		return Math.cos(Math.toRadians(degrees));
	}
}
