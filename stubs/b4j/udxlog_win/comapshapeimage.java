/*
 * Stand-in for the B4X map library's image shape class (not the original code): a bitmap (a pin)
 * at a position with data, drawn by a cvmap and moved by its MoveTo.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.image.Image;

public class comapshapeimage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.comapshapeimage", this);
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
public b4j.udxlog_win.comaputilities._tmapshapeimage _mdef = null;
public String  _class_globals() throws Exception{
_mmap = null;
_mdef = new b4j.udxlog_win.comaputilities._tmapshapeimage();
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba,b4j.udxlog_win.cvmap _map,b4j.udxlog_win.comaputilities._tmapshapeimage _def) throws Exception{
innerInitialize(_ba);
_mmap = _map;
_mdef = _def;
return "";
}
public Object  _getshape_data() throws Exception{
return _mdef.fData;
}
public String  _getshape_type() throws Exception{
return "image";
}
public String  _moveto(b4j.udxlog_win.comaputilities._tmaplatlng _position) throws Exception{
_mdef.fPosition = _position;
return "";
}
/** The image's rectangle on the map: left, top, width, height. */
public double[]  _bounds() throws Exception{
double[] _p = _mmap._toscreen(_mdef.fPosition);
Image _img = _mdef.fBitmap.getObject();
return new double[] {_p[0] - _img.getWidth() / 2, _mdef.fAnchor == 0 ? _p[1] - _img.getHeight() : _p[1] - _img.getHeight() / 2, _img.getWidth(), _img.getHeight()};
}
public String  _drawshape(GraphicsContext _gc) throws Exception{
double[] _r = _bounds();
_gc.drawImage(_mdef.fBitmap.getObject(), _r[0], _r[1]);
return "";
}
public boolean  _hittest(double _x,double _y) throws Exception{
double[] _r = _bounds();
return _x >= _r[0] && _x <= _r[0] + _r[2] && _y >= _r[1] && _y <= _r[1] + _r[3];
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
