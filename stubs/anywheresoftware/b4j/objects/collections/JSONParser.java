/*
 * Stand-in for the B4J JSON library (not the original code), over org.json: objects become
 * Map.MyMap, arrays java.util.List, as the B4X parser gives them.
 */
package anywheresoftware.b4j.objects.collections;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	public Map NextObject() {
		Map m = new Map();
		m.setObject((Map.MyMap) convert(new JSONObject(new JSONTokener(text))));
		return m;
	}

	public List NextArray() {
		List l = new List();
		@SuppressWarnings("unchecked") java.util.List<Object> a = (java.util.List<Object>) convert(new JSONArray(new JSONTokener(text)));
		l.setObject(a);
		return l;
	}

	private static Object convert(Object o) {
		if (o instanceof JSONObject) {
			JSONObject j = (JSONObject) o;
			Map.MyMap m = new Map.MyMap();
			for (String k : j.keySet())
				m.put(k, convert(j.get(k)));
			return m;
		}
		if (o instanceof JSONArray) {
			java.util.List<Object> l = new ArrayList<Object>();
			for (Object e : (JSONArray) o)
				l.add(convert(e));
			return l;
		}
		if (o instanceof java.math.BigDecimal)
			return ((java.math.BigDecimal) o).doubleValue();
		return o == JSONObject.NULL ? null : o;
	}

	public static class JSONGenerator {
		private Object root;

		public void Initialize(Map map) {
			root = map.getObject();
		}

		public void Initialize2(List list) {
			root = list.getObject();
		}

		private static Object toJson(Object o) {
			if (o instanceof AbsObjectWrapper)
				o = ((AbsObjectWrapper<?>) o).getObjectOrNull();
			if (o instanceof java.util.Map) {
				JSONObject j = new JSONObject();
				for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet())
					j.put(String.valueOf(e.getKey()), toJson(e.getValue()));
				return j;
			}
			if (o instanceof java.util.List) {
				JSONArray a = new JSONArray();
				for (Object e : (java.util.List<?>) o)
					a.put(toJson(e));
				return a;
			}
			return o == null ? JSONObject.NULL : o;
		}

		public String ToString() {
			return toJson(root).toString();
		}

		public String ToPrettyString(int indent) {
			Object j = toJson(root);
			return j instanceof JSONObject ? ((JSONObject) j).toString(indent) : ((JSONArray) j).toString(indent);
		}
	}
}
