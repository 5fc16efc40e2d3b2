/*
 * Stand-in for the B4X Regex object (not the original code): java.util.regex underneath.
 * Split2's second argument is java.util.regex.Pattern flags.
 */
package anywheresoftware.b4a.keywords;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Compiles each pattern afresh on every call; IsMatch needs the whole text to match, as in B4X.
 */
public class Regex {
	public static class MatcherWrapper extends AbsObjectWrapper<Matcher> {
		public boolean Find() {
			return getObject().find();
		}

		public String getMatch() {
			return getObject().group();
		}

	}

	public static boolean IsMatch(String pattern, String text) {
		return Pattern.matches(pattern, text);
	}

	public static String[] Split(String pattern, String text) {
		return Pattern.compile(pattern).split(text);
	}

	public static String[] Split2(String pattern, int options, String text) {
		return Pattern.compile(pattern, options).split(text);
	}

	public static MatcherWrapper Matcher(String pattern, String text) {
		MatcherWrapper m = new MatcherWrapper();
		m.setObject(Pattern.compile(pattern).matcher(text));
		return m;
	}
}
