/*
 * Stand-in for the B4X library class B4XSwitch (not the original code): a custom view with an
 * on/off toggle filling its base pane. <EventName>_ValueChanged(Value) is raised only when the
 * user flips it, not when Value is set from code.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.scene.control.ToggleButton;
import javafx.scene.layout.Pane;

public class b4xswitch extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xswitch", this);
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
ba.htSubs = htSubs;
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public anywheresoftware.b4a.keywords.Common __c = null;
public String _meventname = "";
public Object _mcallback = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mbase = null;
public ToggleButton _tgl = null;
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = null;
_mbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_tgl = new ToggleButton();
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
return "";
}
public String  _designercreateview(Object _base,anywheresoftware.b4j.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase.setObject(_base);
Pane _pane = (Pane) _base;
_tgl.prefWidthProperty().bind(_pane.widthProperty());
_tgl.prefHeightProperty().bind(_pane.heightProperty());
_pane.getChildren().add(_tgl);
// A ToggleButton fires its action only on a user's click, never on setSelected from code.
_tgl.setOnAction(e -> ba.raiseEvent(_tgl, "tgl_action"));
_showvalue();
return "";
}
public String  _tgl_action() throws Exception{
_showvalue();
__c.CallSubNew2(ba, _mcallback, _meventname + "_ValueChanged", (Object)(_tgl.isSelected()));
return "";
}
/** Draws the toggle as a switch: green "ON" or grey "OFF". */
public String  _showvalue() throws Exception{
boolean _on = _tgl.isSelected();
_tgl.setText(_on ? "ON" : "OFF");
_tgl.setStyle("-fx-background-radius: 1em; -fx-font-weight: bold; -fx-text-fill: white; -fx-background-color: " + (_on ? "#2e9e48" : "#9a9a9a") + ";");
return "";
}
public boolean  _getvalue() throws Exception{
return _tgl.isSelected();
}
public String  _setvalue(boolean _value) throws Exception{
_tgl.setSelected(_value);
_showvalue();
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
