/*
 * Stand-in for B4J's Button wrapper (not the original code): raises <id>_Click; the nested
 * RadioButtonWrapper raises <id>_SelectedChange(selected).
 */
package anywheresoftware.b4j.objects;

import javafx.scene.control.ButtonBase;
import javafx.scene.control.RadioButton;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends LabeledWrapper<ButtonBase> {
	@Override
	public void innerInitialize(BA ba, String eventName) {
		getObject().setOnAction(e -> ba.raiseEvent(this, eventName + "_click"));
	}

	public static class RadioButtonWrapper extends LabeledWrapper<RadioButton> {
		@Override
		public void innerInitialize(BA ba, String eventName) {
			getObject().selectedProperty().addListener((o, old, now) -> ba.raiseEvent(this, eventName + "_selectedchange", now));
		}

		public boolean getSelected() {
			return getObject().isSelected();
		}

		public void setSelected(boolean selected) {
			getObject().setSelected(selected);
		}
	}
}
