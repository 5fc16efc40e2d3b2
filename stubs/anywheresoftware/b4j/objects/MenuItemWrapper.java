/*
 * Stand-in for B4J's MenuItem wrapper (not the original code): raises <id>_Action when chosen.
 */
package anywheresoftware.b4j.objects;

import javafx.scene.control.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class MenuItemWrapper extends AbsObjectWrapper<MenuItem> {
	public void innerInitialize(BA ba, String eventName) {
		getObject().setOnAction(e -> ba.raiseEvent(this, eventName + "_action"));
	}

	public String getText() {
		return getObject().getText();
	}
}
