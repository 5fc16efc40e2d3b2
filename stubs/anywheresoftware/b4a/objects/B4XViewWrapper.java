/*
 * Stand-in for B4X's B4XView (not the original code): any JavaFX node, with LoadLayout from
 * Files/<name>.fxml. XUI gives message boxes (raising Msgbox_Result) and bitmaps.
 */
package anywheresoftware.b4a.objects;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Optional;

import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.MenuItem;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.MenuItemWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.TextFieldWrapper;

/**
 * Wraps a JavaFX node for B4XView size, visibility and text, and loads layouts from FXML under
 * /Files/ on the classpath rather than from B4J designer layout files. LoadLayout fills the pane,
 * then matches each fx:id node or menu item to a public field named "_" plus the lower-cased id on
 * the event target or module class. It wraps that node in a wrapper chosen by node type, or builds
 * a custom view through its _initialize and _designercreateview. XUI shows non-blocking alerts
 * that raise msgbox_result, and loads scaled bitmaps.
 */
public class B4XViewWrapper extends AbsObjectWrapper<Object> {

	private Node node() {
		return (Node) getObject();
	}

	/**
	 * Loads Files/<name>.fxml into this pane. Each fx:id sets the field "_" + lower-cased id of
	 * ba's target (a view wrapper, or a custom view class created on the pane) and is the prefix
	 * of the view's events.
	 */
	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		FXMLLoader loader = new FXMLLoader(B4XViewWrapper.class.getResource("/Files/" + layoutFile + ".fxml"));
		Parent root = loader.load();
		Pane parent = (Pane) getObject();
		parent.getChildren().add(root);
		if (parent instanceof AnchorPane) {
			AnchorPane.setTopAnchor(root, 0.0);
			AnchorPane.setLeftAnchor(root, 0.0);
			AnchorPane.setRightAnchor(root, 0.0);
			AnchorPane.setBottomAnchor(root, 0.0);
		} else if (root instanceof Region) {
			((Region) root).prefWidthProperty().bind(parent.widthProperty());
			((Region) root).prefHeightProperty().bind(parent.heightProperty());
		}
		Object target = ba.eventTarget;
		Class<?> cls = target != null ? target.getClass() : ba.getModuleClass();
		for (java.util.Map.Entry<String, Object> e : loader.getNamespace().entrySet()) {
			if (!(e.getValue() instanceof Node || e.getValue() instanceof MenuItem))
				continue;
			String id = e.getKey();
			Field field = null;
			try {
				field = cls.getField("_" + id.toLowerCase());
			} catch (NoSuchFieldException ignored) {
			}
			Object view = createView(ba, target != null ? target : cls, id, e.getValue(), field == null ? null : field.getType());
			if (field != null && view != null)
				field.set(target, view);
		}
	}

	private static Object createView(BA ba, Object callback, String id, Object node, Class<?> type) throws Exception {
		if (type != null && !AbsObjectWrapper.class.isAssignableFrom(type)) {
			// A custom view class: created on the pane that has the id.
			Object view = type.getConstructor().newInstance();
			type.getMethod("_initialize", BA.class, Object.class, String.class).invoke(view, ba, callback, id);
			// Props starts empty and the Label is a new blank one, whereas B4X fills Props with
			// the view's designer custom properties and styles the Label from the designer.
			Map props = new Map();
			props.Initialize();
			LabelWrapper lbl = new LabelWrapper();
			lbl.setObject(new Label());
			type.getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class).invoke(view, node, lbl, props);
			return view;
		}
		Object wrapper = nativeWrapper(node);
		if (wrapper instanceof NodeWrapper)
			((NodeWrapper<?>) wrapper).innerInitialize(ba, id);
		else if (wrapper instanceof MenuItemWrapper)
			((MenuItemWrapper) wrapper).innerInitialize(ba, id);
		if (type == null || type.isInstance(wrapper))
			return wrapper;
		@SuppressWarnings("unchecked") AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) type.getConstructor().newInstance();
		w.setObject(node);
		return w;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static AbsObjectWrapper<Object> nativeWrapper(Object node) {
		AbsObjectWrapper w;
		if (node instanceof RadioButton)
			w = new ButtonWrapper.RadioButtonWrapper();
		else if (node instanceof CheckBox)
			w = new CheckboxWrapper();
		else if (node instanceof ButtonBase)
			w = new ButtonWrapper();
		else if (node instanceof Label)
			w = new LabelWrapper();
		else if (node instanceof TextField)
			w = new TextFieldWrapper();
		else if (node instanceof MenuItem)
			w = new MenuItemWrapper();
		else
			w = new NodeWrapper();
		w.setObject(node);
		return w;
	}

	public double getWidth() {
		return node().getLayoutBounds().getWidth();
	}

	public double getHeight() {
		return node().getLayoutBounds().getHeight();
	}

	public void setWidth(double width) {
		((Region) node()).setPrefWidth(width);
	}

	public void setHeight(double height) {
		((Region) node()).setPrefHeight(height);
	}

	public boolean getVisible() {
		return node().isVisible();
	}

	public void setVisible(boolean visible) {
		node().setVisible(visible);
	}

	public String getText() {
		Object o = getObject();
		return o instanceof Labeled ? ((Labeled) o).getText() : ((TextInputControl) o).getText();
	}

	public void setText(String text) {
		Object o = getObject();
		if (o instanceof Labeled)
			((Labeled) o).setText(text);
		else
			((TextInputControl) o).setText(text);
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Image> {
		public double getWidth() {
			return getObject().getWidth();
		}

		public double getHeight() {
			return getObject().getHeight();
		}
	}

	public static class XUI {
		public static final int DialogResponse_Positive = -1;
		public static final int DialogResponse_Cancel = -3;
		public static final int DialogResponse_Negative = -2;

		public static Object MsgboxAsync(BA ba, String message, String title) {
			return Msgbox2Async(ba, message, title, "OK", "", "", null);
		}

		/** Shows the box without waiting; Msgbox_Result(-1 positive, -2 negative, -3 cancel) follows. */
		public static Object Msgbox2Async(BA ba, String message, String title, String positive, String cancel, String negative, Image icon) {
			Alert alert = new Alert(Alert.AlertType.NONE);
			alert.setTitle(title);
			alert.setHeaderText(null);
			alert.setContentText(message);
			ButtonType yes = new ButtonType(positive, ButtonData.YES);
			ButtonType no = new ButtonType(negative, ButtonData.NO);
			ButtonType abort = new ButtonType(cancel.equals("") ? "Cancel" : cancel, ButtonData.CANCEL_CLOSE);
			if (!positive.equals(""))
				alert.getButtonTypes().add(yes);
			if (!cancel.equals("") || positive.equals("") && negative.equals(""))
				alert.getButtonTypes().add(abort);
			if (!negative.equals(""))
				alert.getButtonTypes().add(no);
			alert.setOnHidden(e -> {
				Optional<ButtonType> r = Optional.ofNullable(alert.getResult());
				int result = r.orElse(abort) == yes ? DialogResponse_Positive : r.orElse(abort) == no ? DialogResponse_Negative : DialogResponse_Cancel;
				ba.raiseEvent(alert, "msgbox_result", result);
			});
			alert.show();
			return alert;
		}

		public B4XBitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws Exception {
			B4XBitmapWrapper b = new B4XBitmapWrapper();
			try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
				b.setObject(new Image(in, width, height, keepAspectRatio, true));
			}
			return b;
		}
	}
}
