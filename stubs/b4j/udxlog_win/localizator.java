/*
 * Stand-in for the B4X library class Localizator (not the original code): texts by key from a
 * JSON object file (key -> text, e.g. the asset strings.json). Keys match ignoring case; an unknown
 * key gives the key itself. LocalizeParams replaces {1}, {2}, ... with the parameters.
 */
package b4j.udxlog_win;

import java.lang.reflect.Method;
import java.util.HashMap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.collections.JSONParser;

public class localizator extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public static HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.localizator", this);
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			ba.htSubs = htSubs;
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public anywheresoftware.b4a.keywords.Common __c = null;
	/** Lower-cased key -> text. */
	public Map _strings = null;

	public String _class_globals() throws Exception {
		_strings = new Map();
		return "";
	}

	public Object _initialize(BA _ba, String _dir, String _filename) throws Exception {
		innerInitialize(_ba);
		JSONParser parser = new JSONParser();
		parser.Initialize(File.ReadString(_dir, _filename));
		Map m = parser.NextObject();
		_strings.Initialize();
		for (java.util.Map.Entry<Object, Object> e : m.getObject().entrySet())
			_strings.Put(BA.ObjectToString(e.getKey()).toLowerCase(), BA.ObjectToString(e.getValue()));
		return "";
	}

	public String _localize(String _key) throws Exception {
		return BA.ObjectToString(_strings.GetDefault(_key.toLowerCase(), _key));
	}

	public String _localizeparams(String _key, List _params) throws Exception {
		String text = _localize(_key);
		for (int i = 0; i < _params.getSize(); i++)
			text = text.replace("{" + (i + 1) + "}", BA.ObjectToString(_params.Get(i)));
		return text;
	}

	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
