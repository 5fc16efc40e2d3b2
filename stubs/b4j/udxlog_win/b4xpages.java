/*
 * Stand-in for the B4X library module B4XPages (not the original code): the static entry points
 * the program calls, passed on to the b4xpagesmanager that the program creates (its Initialize
 * registers it here). Page ids match ignoring case; GetPageId gives the lower-cased id.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;

public class b4xpages {
	public static b4xpages mostCurrent = new b4xpages();

	public static Class<?> getObject() {
		return b4xpages.class;
	}

	public static BA ba;
	static {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xpages", null);
		ba.loadHtSubs(b4xpages.class);
	}

	public static Common __c = null;
	/** Set by b4xpagesmanager._initialize. */
	public static b4xpagesmanager _mmanager = null;

	public static String _process_globals() throws Exception {
		return "";
	}

	public static b4xpagesmanager _getmanager() throws Exception {
		return _mmanager;
	}

	public static String _addpage(String _id, Object _page) throws Exception {
		return _mmanager._addpage(_id, _page);
	}

	public static String _addpageandcreate(String _id, Object _page) throws Exception {
		return _mmanager._addpageandcreate(_id, _page);
	}

	public static String _showpage(String _id) throws Exception {
		return _mmanager._showpage(_id);
	}

	public static String _closepage(Object _page) throws Exception {
		return _mmanager._closepage(_page);
	}

	public static Object _getpage(String _id) throws Exception {
		return _mmanager._getpage(_id);
	}

	public static String _getpageid(Object _page) throws Exception {
		return _mmanager._getpageid(_page);
	}

	public static Form _getnativeparent(Object _page) throws Exception {
		return _mmanager._getnativeparent(_page);
	}

	public static String _settitle(Object _page, String _title) throws Exception {
		return _mmanager._settitle(_page, _title);
	}

	/** Null until the manager has added the main page. */
	public static b4xmainpage _mainpage() throws Exception {
		if (_mmanager == null || !_mmanager._mpages.IsInitialized() || !_mmanager._mpages.ContainsKey("mainpage"))
			return null;
		return (b4xmainpage) _mmanager._getpage("MainPage");
	}
}
