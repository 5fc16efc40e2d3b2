/*
 * Stand-in for the B4X List (not the original code): an ArrayList wrapper, uninitialized until
 * Initialize.
 */
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Wraps a java.util.List; Sort uses natural ordering, reversed when not ascending, so elements of
 * mixed types throw.
 */
public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public void Initialize2(List array) {
		setObject(array.getObject());
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public void AddAll(List items) {
		getObject().addAll(items.getObject());
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public void Set(int index, Object item) {
		getObject().set(index, item);
	}

	public int getSize() {
		return getObject().size();
	}

	public void Clear() {
		getObject().clear();
	}

	public int IndexOf(Object item) {
		return getObject().indexOf(item);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void Sort(boolean ascending) {
		Comparator c = Comparator.naturalOrder();
		Collections.sort((java.util.List) getObject(), ascending ? c : c.reversed());
	}
}
