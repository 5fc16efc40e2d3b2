/*
 * Stand-in for the B4X map library's line shape class (not the original code): a straight line
 * between two positions with colour, width and data (shown as its label) that a cvmap draws.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.scene.canvas.GraphicsContext;

public class comapshapeline extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.comapshapeline", this);
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
ba.htSubs = htSubs;
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public anywheresoftware.b4a.keywords.Common __c = null;
public b4j.udxlog_win.cvmap _mmap = null;
public b4j.udxlog_win.comaputilities._tmapshapeline _mdef = null;
public String  _class_globals() throws Exception{
_mmap = null;
_mdef = new b4j.udxlog_win.comaputilities._tmapshapeline();
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba,b4j.udxlog_win.cvmap _map,b4j.udxlog_win.comaputilities._tmapshapeline _def) throws Exception{
innerInitialize(_ba);
_mmap = _map;
_mdef = _def;
return "";
}
public Object  _getshape_data() throws Exception{
return _mdef.fData;
}
public String  _getshape_type() throws Exception{
return "line";
}
public String  _drawshape(GraphicsContext _gc) throws Exception{
double[] _a = _mmap._toscreen(_mdef.fFrom);
double[] _b = _mmap._toscreen(_mdef.fTo);
_gc.setStroke(xchart._tocolor(_mdef.fColor));
_gc.setLineWidth(_mdef.fWidth);
_gc.strokeLine(_a[0], _a[1], _b[0], _b[1]);
_gc.setLineWidth(1);
String _label = _mdef.fData == null ? "" : BA.ObjectToString(_mdef.fData);
if (!_label.equals("")) cvmap._drawlabel(_gc, _label, (_a[0] + _b[0]) / 2, (_a[1] + _b[1]) / 2 - 12);
return "";
}
/** True when the point is within the line's half width plus 4 pixels of it. */
public boolean  _hittest(double _x,double _y) throws Exception{
double[] _a = _mmap._toscreen(_mdef.fFrom);
double[] _b = _mmap._toscreen(_mdef.fTo);
double _dx = _b[0] - _a[0], _dy = _b[1] - _a[1];
double _len2 = _dx * _dx + _dy * _dy;
double _t = _len2 == 0 ? 0 : Math.max(0, Math.min(1, ((_x - _a[0]) * _dx + (_y - _a[1]) * _dy) / _len2));
return Math.hypot(_x - _a[0] - _t * _dx, _y - _a[1] - _t * _dy) <= _mdef.fWidth / 2.0 + 4;
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
