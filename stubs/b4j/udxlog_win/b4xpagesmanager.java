/*
 * Stand-in for the B4X library class B4XPagesManager (not the original code): keeps the pages by
 * lower-cased id. The main page lives in the main form; every other page gets its own window (Form),
 * created the first time it is shown. Raises the pages' lifecycle subs: B4XPage_Created(root),
 * B4XPage_Appear, B4XPage_Disappear, B4XPage_Resize(width, height), B4XPage_Foreground,
 * B4XPage_Background, and B4XPage_CloseRequest (a window closes only when it completes with True).
 */
package b4j.udxlog_win;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.Form;

public class b4xpagesmanager extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public static HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xpagesmanager", this);
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			ba.htSubs = htSubs;
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	/** One page: its id (lower-cased), the page object, its window and state. */
	public static class _b4xpageinfo {
		public boolean IsInitialized;
		public String Id;
		public String Title;
		public Object B4XPage;
		public Form Parent;
		public boolean IsCreated;

		public void Initialize() {
			IsInitialized = true;
			Id = "";
			Title = "";
			B4XPage = null;
			Parent = null;
			IsCreated = false;
		}

		@Override
		public String toString() {
			return Id;
		}
	}

	public anywheresoftware.b4a.keywords.Common __c = null;
	public Form _mainform = null;
	/** Lower-cased ids of the pages whose window is shown, in the order they were shown. */
	public b4xset _mstackofpageids = null;
	/** Lower-cased id -> _b4xpageinfo. */
	public Map _mpages = null;
	public boolean _isforeground = false;

	public String _class_globals() throws Exception {
		_mainform = new Form();
		_mstackofpageids = new b4xset();
		_mpages = new Map();
		_isforeground = false;
		return "";
	}

	/** Creates the main page, adds it as "MainPage" and shows it in the main form. */
	public Object _initialize(BA _ba, Form _form) throws Exception {
		innerInitialize(_ba);
		b4xpages._mmanager = this;
		_mainform = _form;
		_mstackofpageids._initialize(ba);
		_mpages.Initialize();
		b4xmainpage mp = new b4xmainpage();
		mp._initialize(_ba);
		_addpage("MainPage", mp);
		_showpage("MainPage");
		return "";
	}

	public String _addpage(String _id, Object _page) throws Exception {
		_b4xpageinfo pi = new _b4xpageinfo();
		pi.Initialize();
		pi.Id = _id.toLowerCase();
		pi.Title = _id;
		pi.B4XPage = _page;
		_mpages.Put(pi.Id, pi);
		return "";
	}

	/** Adds the page and creates it at once: its window is made, not shown, and B4XPage_Created raised. */
	public String _addpageandcreate(String _id, Object _page) throws Exception {
		_addpage(_id, _page);
		_b4xpageinfo pi = (_b4xpageinfo) _mpages.Get(_id.toLowerCase());
		pi.IsCreated = true;
		BA.of(_page).raiseEvent(null, "B4XPage_Created", _getform(pi).getRootPane());
		return "";
	}

	public _b4xpageinfo _findpi(Object _page) throws Exception {
		for (Object o : _mpages.getObject().values()) {
			_b4xpageinfo pi = (_b4xpageinfo) o;
			if (pi.B4XPage == _page)
				return pi;
		}
		throw new RuntimeException("Page not found (AddPage missing?)");
	}

	public Object _getpage(String _id) throws Exception {
		_b4xpageinfo pi = (_b4xpageinfo) _mpages.Get(_id.toLowerCase());
		if (pi == null)
			throw new RuntimeException("Page not found: " + _id);
		return pi.B4XPage;
	}

	public String _getpageid(Object _page) throws Exception {
		return _findpi(_page).Id;
	}

	public Form _getnativeparent(Object _page) throws Exception {
		return _getform(_findpi(_page));
	}

	public String _settitle(Object _page, String _title) throws Exception {
		_b4xpageinfo pi = _findpi(_page);
		pi.Title = _title;
		_getform(pi).setTitle(_title);
		return "";
	}

	/** The page's window, made (not shown) when first needed, 500x300 so that the pages grow it to their
	 * minimum size; the main page's is the main form. */
	public Form _getform(_b4xpageinfo _pi) throws Exception {
		if (_pi.Parent != null)
			return _pi.Parent;
		Form f;
		if (_pi.Id.equals("mainpage"))
			f = _mainform;
		else {
			f = new Form();
			f.Initialize(ba, "pageform", 500, 300);
			f.setWindowWidth(500);
			f.setWindowHeight(300);
			f.setTitle(_pi.Title);
		}
		_pi.Parent = f;
		Stage stage = f.getObject();
		stage.addEventHandler(WindowEvent.WINDOW_CLOSE_REQUEST, e -> {
			e.consume();
			_closerequest(_pi);
		});
		Pane root = (Pane) f.getRootPane().getObject();
		root.widthProperty().addListener((o, old, now) -> _resize(_pi));
		root.heightProperty().addListener((o, old, now) -> _resize(_pi));
		stage.focusedProperty().addListener((o, old, now) -> BA.runDelayed(this::_checkfocus, 100));
		return f;
	}

	/** Shows the page's window (created with B4XPage_Created before it is first shown), or brings it to front. */
	public String _showpage(String _id) throws Exception {
		_b4xpageinfo pi = (_b4xpageinfo) _mpages.Get(_id.toLowerCase());
		if (pi == null)
			throw new RuntimeException("Page not found: " + _id);
		Form f = _getform(pi);
		Stage stage = f.getObject();
		_mstackofpageids._add(pi.Id);
		if (pi.IsCreated && stage.isShowing()) {
			stage.toFront();
			return "";
		}
		if (!pi.IsCreated) {
			pi.IsCreated = true;
			BA.of(pi.B4XPage).raiseEvent(null, "B4XPage_Created", f.getRootPane());
		}
		f.Show();
		BA.of(pi.B4XPage).raiseEvent(null, "B4XPage_Appear");
		return "";
	}

	/** Closes the page's window without asking the page. */
	public String _closepage(Object _page) throws Exception {
		_b4xpageinfo pi = _findpi(_page);
		if (pi.Parent != null && pi.Parent.getObject().isShowing())
			_closewindow(pi);
		return "";
	}

	public String _closewindow(_b4xpageinfo _pi) throws Exception {
		_pi.Parent.Close();
		_mstackofpageids._remove(_pi.Id);
		BA.of(_pi.B4XPage).raiseEvent(null, "B4XPage_Disappear");
		if (_pi.Id.equals("mainpage")) {
			for (Object o : _mpages.getObject().values()) {
				_b4xpageinfo other = (_b4xpageinfo) o;
				if (other != _pi && other.Parent != null && other.Parent.getObject().isShowing())
					_closewindow(other);
			}
		}
		return "";
	}

	/** The user closes a window: B4XPage_CloseRequest decides. */
	public void _closerequest(_b4xpageinfo _pi) {
		try {
			Object r = BA.of(_pi.B4XPage).raiseEvent(null, "B4XPage_CloseRequest");
			if (r instanceof Common.ResumableSubWrapper)
				new ResumableSub_CloseRequest(this, _pi, (Common.ResumableSubWrapper) r).resume(ba, null);
			else
				_closewindow(_pi);
		} catch (Exception e) {
			BA.reportError("b4xpagesmanager.closerequest", e);
		}
	}

	public static class ResumableSub_CloseRequest extends BA.ResumableSub {
		b4xpagesmanager parent;
		_b4xpageinfo _pi;
		Common.ResumableSubWrapper _rs;

		public ResumableSub_CloseRequest(b4xpagesmanager parent, _b4xpageinfo _pi, Common.ResumableSubWrapper _rs) {
			this.parent = parent;
			this._pi = _pi;
			this._rs = _rs;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;
				case 0:
					Common.WaitFor("complete", ba, this, _rs);
					this.state = 1;
					return;
				case 1:
					this.state = -1;
					if (result != null && result.length > 0 && result[0] != null && BA.ObjectToBoolean(result[0]))
						parent._closewindow(_pi);
					break;
				}
			}
		}
	}

	public void _resize(_b4xpageinfo _pi) {
		if (_pi.IsCreated)
			BA.of(_pi.B4XPage).raiseEvent(null, "B4XPage_Resize", (int) _pi.Parent.getWidth(), (int) _pi.Parent.getHeight());
	}

	/** Foreground when one of the program's windows gets the focus, Background when none has it. */
	public void _checkfocus() {
		boolean focused = false;
		for (Object o : _mpages.getObject().values()) {
			_b4xpageinfo pi = (_b4xpageinfo) o;
			if (pi.Parent != null && pi.Parent.getObject().isFocused())
				focused = true;
		}
		if (focused == _isforeground)
			return;
		_isforeground = focused;
		for (Object o : _mpages.getObject().values()) {
			_b4xpageinfo pi = (_b4xpageinfo) o;
			if (pi.IsCreated && pi.Parent.getObject().isShowing())
				BA.of(pi.B4XPage).raiseEvent(null, focused ? "B4XPage_Foreground" : "B4XPage_Background");
		}
	}

	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
