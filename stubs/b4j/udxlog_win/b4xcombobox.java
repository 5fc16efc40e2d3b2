/*
 * Stand-in for the B4X library class B4XComboBox (not the original code): a custom view with a
 * JavaFX ComboBox of texts filling its base pane. <EventName>_SelectedIndexChanged(Index) is raised
 * only when the user picks an item, never for SetItems or SelectedIndex set from code.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.scene.control.ComboBox;
import javafx.scene.layout.Pane;

public class b4xcombobox extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xcombobox", this);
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
public ComboBox<String> _cmbbox = null;
/** True while code changes the items or the selection, so no event is raised. */
public boolean _fromcode = false;
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = null;
_mbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_cmbbox = new ComboBox<String>();
_fromcode = false;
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
_cmbbox.prefWidthProperty().bind(_pane.widthProperty());
_cmbbox.prefHeightProperty().bind(_pane.heightProperty());
_pane.getChildren().add(_cmbbox);
_cmbbox.setVisibleRowCount(15);
// Posted, so the handler may set new items without disturbing the combo box's own event.
_cmbbox.getSelectionModel().selectedIndexProperty().addListener((o, old, now) -> {
if (!_fromcode) ba.raiseEventFromUI(_cmbbox, "cmbbox_selectedindexchanged", now.intValue());
});
return "";
}
public String  _cmbbox_selectedindexchanged(int _index) throws Exception{
__c.CallSubNew2(ba, _mcallback, _meventname + "_SelectedIndexChanged", (Object)(_index));
return "";
}
/** Replaces all items; the first one is selected (none when the list is empty). */
public String  _setitems(anywheresoftware.b4a.objects.collections.List _items) throws Exception{
_fromcode = true;
try {
java.util.ArrayList<String> _texts = new java.util.ArrayList<String>();
for (int _i = 0; _i < _items.getSize(); _i++) _texts.add(BA.ObjectToString(_items.Get(_i)));
_cmbbox.getItems().setAll(_texts);
if (_texts.size() > 0) _cmbbox.getSelectionModel().select(0); else _cmbbox.getSelectionModel().clearSelection();
} finally {
_fromcode = false;
}
return "";
}
public int  _getselectedindex() throws Exception{
return _cmbbox.getSelectionModel().getSelectedIndex();
}
/** -1 clears the selection. */
public String  _setselectedindex(int _index) throws Exception{
_fromcode = true;
try {
if (_index < 0) _cmbbox.getSelectionModel().clearSelection(); else _cmbbox.getSelectionModel().select(_index);
} finally {
_fromcode = false;
}
return "";
}
/** "" when nothing is selected. */
public String  _getselecteditem() throws Exception{
int _i = _getselectedindex();
return _i < 0 ? "" : _cmbbox.getItems().get(_i);
}
public String  _getitem(int _index) throws Exception{
return _cmbbox.getItems().get(_index);
}
public int  _getsize() throws Exception{
return _cmbbox.getItems().size();
}
public int  _indexof(String _item) throws Exception{
return _cmbbox.getItems().indexOf(_item);
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
