/*
 * Stand-in for the B4J view wrappers' common base (not the original code): a JavaFX node, its
 * visibility, size and the events a layout hooks up under the view's id.
 */
package anywheresoftware.b4j.objects;

import javafx.scene.Node;
import javafx.scene.layout.Region;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NodeWrapper<T extends Node> extends AbsObjectWrapper<T> {
	/** Hooks the node's events to <eventName>_<Event> subs of ba; the base has none. */
	public void innerInitialize(BA ba, String eventName) {
	}

	public boolean getVisible() {
		return getObject().isVisible();
	}

	public void setVisible(boolean visible) {
		getObject().setVisible(visible);
	}

	public void setEnabled(boolean enabled) {
		getObject().setDisable(!enabled);
	}

	public double getWidth() {
		return getObject().getLayoutBounds().getWidth();
	}

	public double getHeight() {
		return getObject().getLayoutBounds().getHeight();
	}

	public void setWidth(double width) {
		if (getObject() instanceof Region)
			((Region) getObject()).setPrefWidth(width);
	}

	public void setHeight(double height) {
		if (getObject() instanceof Region)
			((Region) getObject()).setPrefHeight(height);
	}
}
