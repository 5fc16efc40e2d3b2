/*
 * Stand-in for the B4X library class PreferencesDialog (not the original code): a dialog built
 * from a JSON definition {"Items":[{"key","title","type","options"}]} with one control per item
 * (types Text, Boolean, Options, Number, Decimal Number). ShowDialog fills the controls from a Map,
 * writes the edited values back into it on OK and completes with -1 (OK) or -3 (cancel).
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper.XUI;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;

public class preferencesdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.preferencesdialog", this);
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
ba.htSubs = htSubs;
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public anywheresoftware.b4a.keywords.Common __c = null;
public b4j.udxlog_win.b4xdialog _dialog = null;
public String _mtitle = "";
public int _mwidth = 0;
public int _mheight = 0;
/** The item definitions (maps with key, title, type, options) in the order of the JSON. */
public anywheresoftware.b4a.objects.collections.List _items = null;
public String  _class_globals() throws Exception{
_dialog = new b4j.udxlog_win.b4xdialog();
_mtitle = "";
_mwidth = 0;
_mheight = 0;
_items = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _parent,String _title,int _width,int _height) throws Exception{
innerInitialize(_ba);
_dialog._initialize(ba,_parent);
_mtitle = _title;
_mwidth = _width;
_mheight = _height;
_items.Initialize();
return "";
}
public String  _clear() throws Exception{
_items.Clear();
return "";
}
public String  _settitle(String _title) throws Exception{
_mtitle = _title;
return "";
}
public String  _loadfromjson(String _json) throws Exception{
anywheresoftware.b4j.objects.collections.JSONParser _parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_json);
for (Object _item : (java.util.List<?>) _parser.NextObject().Get((Object)("Items"))) _items.Add(_item);
return "";
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _showdialog(anywheresoftware.b4a.objects.collections.Map _data,Object _yes,Object _cancel) throws Exception{
ResumableSub_ShowDialog rsub = new ResumableSub_ShowDialog(this,_data,_yes,_cancel);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ShowDialog extends BA.ResumableSub {
public ResumableSub_ShowDialog(b4j.udxlog_win.preferencesdialog parent,anywheresoftware.b4a.objects.collections.Map _data,Object _yes,Object _cancel) {
this.parent = parent;
this._data = _data;
this._yes = _yes;
this._cancel = _cancel;
}
b4j.udxlog_win.preferencesdialog parent;
anywheresoftware.b4a.objects.collections.Map _data;
Object _yes;
Object _cancel;
java.util.ArrayList<Node> _controls = new java.util.ArrayList<Node>();
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
GridPane _grid = new GridPane();
_grid.setHgap(10);
_grid.setVgap(8);
_grid.setPadding(new Insets(10));
for (int _i = 0; _i < parent._items.getSize(); _i++) {
java.util.Map<?, ?> _item = (java.util.Map<?, ?>) parent._items.Get(_i);
Node _control = _createcontrol(_item, _data.Get(_item.get("key")));
_controls.add(_control);
_grid.addRow(_i, new Label(BA.ObjectToString(_item.get("title"))), _control);
}
ScrollPane _scroll = new ScrollPane(_grid);
_scroll.setPrefSize(parent._mwidth, parent._mheight - 100);
parent._dialog._title = parent._mtitle;
parent.__c.WaitFor("complete", ba, this, (Object)(parent._dialog._showcustom((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _scroll),_yes,"",_cancel)));
this.state = 2;
return;
case 2:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = -1;
// OK: every control's value goes back into the map.
if (_result==XUI.DialogResponse_Positive) {
for (int _i = 0; _i < parent._items.getSize(); _i++) {
java.util.Map<?, ?> _item = (java.util.Map<?, ?>) parent._items.Get(_i);
_readcontrol(_item, _controls.get(_i));
}
}
parent.__c.ReturnFromResumableSub(this,(Object)(_result));
return;
}
}
}

private Node _createcontrol(java.util.Map<?, ?> _item, Object _value) {
switch (BA.switchObjectToInt(_item.get("type"),"Boolean","Options")) {
case 0: {
CheckBox _chk = new CheckBox();
_chk.setSelected(_value != null && BA.ObjectToBoolean(_value));
return _chk; }
case 1: {
ComboBox<String> _cmb = new ComboBox<String>();
for (Object _o : (java.util.List<?>) _item.get("options")) _cmb.getItems().add(BA.ObjectToString(_o));
if (_value != null && _cmb.getItems().contains(BA.ObjectToString(_value))) _cmb.setValue(BA.ObjectToString(_value));
return _cmb; }
// Every other type, Number and Decimal Number included, gets a plain TextField in this stub, so
// items such as Password, Date or Color, which the library edits with their own controls, show
// here as free text.
default: {
TextField _txt = new TextField(_value == null ? "" : BA.ObjectToString(_value));
_txt.setPrefColumnCount(24);
return _txt; }
}
}

/** Boolean gives a Boolean, Text and Options a String, Decimal Number a Double, Number an Integer when whole. A number field that does not parse leaves the value as it was. */
private void _readcontrol(java.util.Map<?, ?> _item, Node _control) {
Object _key = _item.get("key");
switch (BA.switchObjectToInt(_item.get("type"),"Boolean","Options","Number","Decimal Number")) {
case 0: {
_data.Put(_key, (Object)(((CheckBox) _control).isSelected()));
break; }
case 1: {
String _v = ((ComboBox<?>) _control).getValue() == null ? "" : BA.ObjectToString(((ComboBox<?>) _control).getValue());
_data.Put(_key, (Object)(_v));
break; }
case 2:
case 3: {
try {
double _d = Double.parseDouble(((TextField) _control).getText().trim());
boolean _whole = _item.get("type").equals("Number") && _d == Math.rint(_d) && Math.abs(_d) <= Integer.MAX_VALUE;
_data.Put(_key, _whole ? (Object)(Integer.valueOf((int) _d)) : (Object)(Double.valueOf(_d)));
} catch (NumberFormatException e) {
}
break; }
// Any type other than Boolean, Options, Number or Decimal Number is written back as the raw text
// in this stub, whereas the library stores typed items such as Date or Color as their own kinds of
// value.
default: {
_data.Put(_key, (Object)(((TextField) _control).getText()));
break; }
}
}
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
