/*
 * Stand-in for the B4X library class B4XSet (not the original code): a set of values that keeps
 * the order in which they were added.
 */
package b4j.udxlog_win;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashSet;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class b4xset extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public static HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xset", this);
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			ba.htSubs = htSubs;
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public anywheresoftware.b4a.keywords.Common __c = null;
	public LinkedHashSet<Object> _values = null;

	public String _class_globals() throws Exception {
		_values = new LinkedHashSet<Object>();
		return "";
	}

	public Object _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		return "";
	}

	public String _add(Object _value) throws Exception {
		_values.add(_value);
		return "";
	}

	public String _remove(Object _value) throws Exception {
		_values.remove(_value);
		return "";
	}

	public int _getsize() throws Exception {
		return _values.size();
	}

	/** A new List with the values in their order. */
	public List _aslist() throws Exception {
		List l = new List();
		l.Initialize();
		l.getObject().addAll(_values);
		return l;
	}

	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
