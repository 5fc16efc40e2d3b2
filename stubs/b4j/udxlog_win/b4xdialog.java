/*
 * Stand-in for the B4X library class B4XDialog (not the original code): shows a content pane with
 * up to three buttons in a window-modal window owned by the parent's window, without blocking.
 * ShowCustom completes with -1 (yes), -2 (no) or -3 (cancel, also when the window is closed).
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper.XUI;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.stage.Modality;
import javafx.stage.Stage;

public class b4xdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xdialog", this);
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
ba.htSubs = htSubs;
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mparent = null;
public String _title = "";
public String  _class_globals() throws Exception{
_mparent = new anywheresoftware.b4a.objects.B4XViewWrapper();
_title = "";
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _parent) throws Exception{
innerInitialize(_ba);
_mparent = _parent;
return "";
}
/** Shows the content with a button per non-empty text; completes with the button's response. */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _showcustom(anywheresoftware.b4a.objects.B4XViewWrapper _content,Object _yes,Object _no,Object _cancel) throws Exception{
ResumableSub_ShowCustom rsub = new ResumableSub_ShowCustom(this,_content,_yes,_no,_cancel);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ShowCustom extends BA.ResumableSub {
public ResumableSub_ShowCustom(b4j.udxlog_win.b4xdialog parent,anywheresoftware.b4a.objects.B4XViewWrapper _content,Object _yes,Object _no,Object _cancel) {
this.parent = parent;
this._content = _content;
this._yes = _yes;
this._no = _no;
this._cancel = _cancel;
}
b4j.udxlog_win.b4xdialog parent;
anywheresoftware.b4a.objects.B4XViewWrapper _content;
Object _yes;
Object _no;
Object _cancel;
Stage _stage = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The public B4XDialog draws its dialog inside the parent view, over a dimmed background in the
// same window; this stub instead opens a separate window-modal Stage owned by the parent's window,
// so the parent view must already sit in a shown scene.
_stage = new Stage();
_stage.setTitle(parent._title);
_stage.initOwner(((Node) parent._mparent.getObject()).getScene().getWindow());
_stage.initModality(Modality.WINDOW_MODAL);
HBox _buttons = new HBox(8);
_buttons.setAlignment(Pos.CENTER_RIGHT);
_buttons.setPadding(new Insets(8));
_addbutton(_buttons, _yes, XUI.DialogResponse_Positive);
_addbutton(_buttons, _no, XUI.DialogResponse_Negative);
_addbutton(_buttons, _cancel, XUI.DialogResponse_Cancel);
Label _header = new Label(parent._title);
_header.setStyle("-fx-font-size: 15px; -fx-font-weight: bold; -fx-padding: 8;");
_stage.setScene(new Scene(new BorderPane((Node) _content.getObject(), _header, null, _buttons, null)));
// Closing the window counts as cancel.
_stage.setOnCloseRequest(e -> ba.raiseEvent(_stage, "dialog_closed", XUI.DialogResponse_Cancel));
_stage.show();
parent.__c.WaitFor("dialog_closed", ba, this, (Object)(_stage));
this.state = 2;
return;
case 2:
this.state = -1;
_result = (Integer) result[0];
_stage.close();
parent.__c.ReturnFromResumableSub(this,(Object)(_result));
return;
}
}
}

private void _addbutton(HBox _buttons, Object _text, int _response) {
String _s = BA.ObjectToString(_text);
if (_text == null || _s.equals("")) return;
Button _b = new Button(_s);
_b.setDefaultButton(_response == XUI.DialogResponse_Positive);
_b.setCancelButton(_response == XUI.DialogResponse_Cancel);
_b.setOnAction(e -> parent.ba.raiseEvent(_stage, "dialog_closed", _response));
_buttons.getChildren().add(_b);
}
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
