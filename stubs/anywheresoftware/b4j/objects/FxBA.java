/*
 * Stand-in for the B4J runtime's FxBA (not the original code): the BA of a JavaFX program.
 */
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;

public class FxBA extends BA {
	public FxBA(String packageName, String className, Object eventTarget) {
		super(packageName, className, eventTarget);
	}
}
