/*
 * Stand-in for B4J's Label wrapper (not the original code).
 */
package anywheresoftware.b4j.objects;

import javafx.scene.control.Label;

public class LabelWrapper extends LabeledWrapper<Label> {
}
