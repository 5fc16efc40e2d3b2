/*
 * Stand-in for B4J's labeled view wrappers (not the original code): the text of a label,
 * button, check box or radio button.
 */
package anywheresoftware.b4j.objects;

import javafx.scene.control.Labeled;

public class LabeledWrapper<T extends Labeled> extends NodeWrapper<T> {
	public String getText() {
		return getObject().getText();
	}

	public void setText(String text) {
		getObject().setText(text);
	}
}
