/*
 * Stand-in for B4J's TextField wrapper (not the original code): raises <id>_Action on Enter and
 * <id>_TextChanged(old, new).
 */
package anywheresoftware.b4j.objects;

import javafx.scene.control.TextField;

import anywheresoftware.b4a.BA;

public class TextFieldWrapper extends NodeWrapper<TextField> {
	@Override
	public void innerInitialize(BA ba, String eventName) {
		getObject().setOnAction(e -> ba.raiseEvent(this, eventName + "_action"));
		getObject().textProperty().addListener((o, old, now) -> ba.raiseEvent(this, eventName + "_textchanged", old, now));
	}

	public String getText() {
		return getObject().getText();
	}

	public void setText(String text) {
		getObject().setText(text);
	}
}
