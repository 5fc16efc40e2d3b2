/*
 * Stand-in for B4J's Form (not the original code): a window (JavaFX Stage) with an AnchorPane
 * as its root pane. Raises <EventName>_CloseRequest and <EventName>_Resize(width, height).
 */
package anywheresoftware.b4j.objects;

import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class Form extends AbsObjectWrapper<Stage> {
	private AnchorPane rootPane;

	/** Wraps a stage (the program's primary stage, or a new one from Initialize). */
	public void initializeWithStage(BA ba, String eventName, Stage stage, double width, double height) {
		setObject(stage);
		rootPane = new AnchorPane();
		stage.setScene(new Scene(rootPane, width > 0 ? width : 600, height > 0 ? height : 400));
		String ev = eventName.toLowerCase();
		// This stub wires up only the CloseRequest and Resize events; the B4J Form also raises
		// Closed and other window events, which this stub never raises.
		stage.setOnCloseRequest(e -> ba.raiseEvent(this, ev + "_closerequest", e));
		rootPane.widthProperty().addListener((o, old, now) -> ba.raiseEvent(this, ev + "_resize", now.doubleValue(), rootPane.getHeight()));
		rootPane.heightProperty().addListener((o, old, now) -> ba.raiseEvent(this, ev + "_resize", rootPane.getWidth(), now.doubleValue()));
	}

	public void Initialize(BA ba, String eventName, double width, double height) {
		initializeWithStage(ba, eventName, new Stage(), width, height);
	}

	public void Show() {
		getObject().show();
	}

	public void Close() {
		getObject().close();
	}

	public B4XViewWrapper getRootPane() {
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(rootPane);
		return w;
	}

	public String getTitle() {
		return getObject().getTitle();
	}

	public void setTitle(String title) {
		getObject().setTitle(title);
	}

	public void setIcon(Image icon) {
		getObject().getIcons().setAll(icon);
	}

	public double getWidth() {
		return rootPane.getWidth();
	}

	public double getHeight() {
		return rootPane.getHeight();
	}

	public double getWindowWidth() {
		return getObject().getWidth();
	}

	public void setWindowWidth(double width) {
		getObject().setWidth(width);
	}

	public double getWindowHeight() {
		return getObject().getHeight();
	}

	public void setWindowHeight(double height) {
		getObject().setHeight(height);
	}

	/**
	 * This stub can only set WindowLeft and WindowTop, while in B4J both are properties that can
	 * also be read.
	 */
	public void setWindowLeft(double left) {
		getObject().setX(left);
	}

	public void setWindowTop(double top) {
		getObject().setY(top);
	}
}
