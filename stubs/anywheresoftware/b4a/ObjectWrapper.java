/*
 * Stand-in for the B4J runtime's ObjectWrapper (not the original code): a wrapper around one
 * native object.
 */
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
	T getObject();
	void setObject(T object);
}
