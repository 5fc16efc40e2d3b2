/*
 * Stand-in for B4J's CheckBox wrapper (not the original code): raises <id>_CheckedChange(checked).
 */
package anywheresoftware.b4j.objects;

import javafx.scene.control.CheckBox;

import anywheresoftware.b4a.BA;

public class CheckboxWrapper extends LabeledWrapper<CheckBox> {
	@Override
	public void innerInitialize(BA ba, String eventName) {
		getObject().selectedProperty().addListener((o, old, now) -> ba.raiseEvent(this, eventName + "_checkedchange", now));
	}

	public boolean getChecked() {
		return getObject().isSelected();
	}

	public void setChecked(boolean checked) {
		getObject().setSelected(checked);
	}
}
