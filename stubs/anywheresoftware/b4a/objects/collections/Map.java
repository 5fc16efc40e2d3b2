/*
 * Stand-in for the B4X Map (not the original code): an insertion-ordered map wrapper,
 * uninitialized until Initialize.
 */
package anywheresoftware.b4a.objects.collections;

import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Wraps a LinkedHashMap, so Keys, Values and indexed reads follow insertion order.
 */
public class Map extends AbsObjectWrapper<Map.MyMap> {
	public static class MyMap extends LinkedHashMap<Object, Object> {
		private static final long serialVersionUID = 1L;
	}

	public void Initialize() {
		setObject(new MyMap());
	}

	public Object Put(Object key, Object value) {
		return getObject().put(key, value);
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	public Object GetDefault(Object key, Object defaultValue) {
		MyMap m = getObject();
		return m.containsKey(key) ? m.get(key) : defaultValue;
	}

	public boolean ContainsKey(Object key) {
		return getObject().containsKey(key);
	}

	public void Clear() {
		getObject().clear();
	}

	public int getSize() {
		return getObject().size();
	}

	/**
	 * Walks the entries from the start on each call; an index past the end throws
	 * NoSuchElementException.
	 */
	private Object at(int index, boolean key) {
		Iterator<java.util.Map.Entry<Object, Object>> it = getObject().entrySet().iterator();
		for (int i = 0; i < index; i++)
			it.next();
		java.util.Map.Entry<Object, Object> e = it.next();
		return key ? e.getKey() : e.getValue();
	}

	public Object GetKeyAt(int index) {
		return at(index, true);
	}

	public Object GetValueAt(int index) {
		return at(index, false);
	}

	public List Keys() {
		List l = new List();
		l.Initialize();
		l.getObject().addAll(getObject().keySet());
		return l;
	}

	public List Values() {
		List l = new List();
		l.Initialize();
		l.getObject().addAll(getObject().values());
		return l;
	}
}
