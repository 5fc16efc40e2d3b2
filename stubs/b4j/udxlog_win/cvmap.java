/*
 * Stand-in for the B4X map library's map view (not the original code): a custom view drawing a
 * comaputilities._tmap on a JavaFX Canvas in Web-Mercator pixels (256-pixel tiles). Tiles are not
 * fetched: the map has a plain background, an optional tile grid, centre cross, centre lat/lng,
 * zoom, scale bar, compass and menu button, and its line and image shapes. Dragging pans the map.
 * Events: Ready, MapClicked(LatLng), ShapesClicked(LatLng, Shapes), MenuClicked,
 * CenterLatLngClicked(LatLng), CenterLatLngChanged(LatLng), CompassClicked(Direction),
 * CompassDirectionChanged(Direction), ScaleClicked(Meters), ZoomLevelChanged(Zoom).
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.geometry.VPos;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

public class cvmap extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.cvmap", this);
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
ba.htSubs = htSubs;
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public static final int _maxzoom = 19;
public anywheresoftware.b4a.keywords.Common __c = null;
public b4j.udxlog_win.comaputilities _comaputilities = null;
public String _meventname = "";
public Object _mcallback = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mbase = null;
public Canvas _cvs = null;
public b4j.udxlog_win.comaputilities._tmap _mmap = null;
public boolean _fofflinemode = false;
public byte _fofflinemode_multi = (byte) 0;
public double _downx = 0;
public double _downy = 0;
public double _lastx = 0;
public double _lasty = 0;
public boolean _dragging = false;
/** Where the scale bar and the centre text were last drawn: left, top, width, height. */
public double[] _scalerect = null;
public double[] _centertextrect = null;
/** Metres covered by 256 pixels (one tile) at the centre, as sent with ScaleClicked. */
public double _scalemeters = 0;
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = null;
_mbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_cvs = new Canvas();
anywheresoftware.b4a.objects.collections.List _noshapes = new anywheresoftware.b4a.objects.collections.List();
_noshapes.Initialize();
_mmap = _comaputilities._initmap(_comaputilities._initlatlng(0,0),1,0,false,true,false,false,false,false,false,true,false,true,_noshapes,true,false,_comaputilities._initgps(_comaputilities._initlatlng(0,0),0));
_fofflinemode = false;
_fofflinemode_multi = (byte) 0;
_dragging = false;
_scalerect = new double[4];
_centertextrect = new double[4];
_scalemeters = 0;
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
_cvs.setManaged(false);
_cvs.widthProperty().bind(_pane.widthProperty());
_cvs.heightProperty().bind(_pane.heightProperty());
_pane.getChildren().add(_cvs);
_cvs.widthProperty().addListener((o, old, now) -> ba.raiseEvent(_cvs, "draw"));
_cvs.heightProperty().addListener((o, old, now) -> ba.raiseEvent(_cvs, "draw"));
_cvs.addEventHandler(MouseEvent.ANY, e -> {
int _action = e.getEventType() == MouseEvent.MOUSE_PRESSED ? 0 : e.getEventType() == MouseEvent.MOUSE_RELEASED ? 1 : e.getEventType() == MouseEvent.MOUSE_DRAGGED ? 2 : -1;
if (_action >= 0) ba.raiseEvent(_cvs, "cvs_touch", _action, e.getX(), e.getY());
});
// Posted, so the page that loads the layout finishes its setup before Ready.
__c.CallSubDelayed(ba, _mcallback, _meventname + "_Ready");
return "";
}
/** Mouse action 0 pressed, 1 released, 2 dragged: a drag pans the map, a press and release without moving is a click. */
public String  _cvs_touch(int _action,double _x,double _y) throws Exception{
switch (_action) {
case 0: {
_downx = _x;
_downy = _y;
_lastx = _x;
_lasty = _y;
_dragging = false;
break; }
case 2: {
if (Math.hypot(_x - _downx, _y - _downy) > 4) _dragging = true;
if (_dragging && _mmap.fDragEnabled) {
_mmap.fCenter = _worldtolatlng(_worldx(_mmap.fCenter.fLng, _mmap.fZoom) - (_x - _lastx), _worldy(_mmap.fCenter.fLat, _mmap.fZoom) - (_y - _lasty));
_draw();
}
_lastx = _x;
_lasty = _y;
break; }
case 1: {
if (!_dragging) _click(_x, _y);
else if (_mmap.fDragEnabled) __c.CallSubNew2(ba, _mcallback, _meventname + "_CenterLatLngChanged", (Object)(_mmap.fCenter));
_dragging = false;
break; }
}
return "";
}
public String  _click(double _x,double _y) throws Exception{
if (_mmap.fShowMenu && _x >= 8 && _x <= 40 && _y >= 8 && _y <= 40) {
__c.CallSubNew(ba, _mcallback, _meventname + "_MenuClicked");
} else if (_mmap.fShowCompass && Math.hypot(_x - (_cvs.getWidth() - 30), _y - 64) <= 22) {
__c.CallSubNew2(ba, _mcallback, _meventname + "_CompassClicked", (Object)(_mmap.fCompassDirection));
} else if (_mmap.fShowScale && _inrect(_scalerect, _x, _y)) {
__c.CallSubNew2(ba, _mcallback, _meventname + "_ScaleClicked", (Object)(_scalemeters));
} else if (_mmap.fShowCenterLatLng && _inrect(_centertextrect, _x, _y)) {
__c.CallSubNew2(ba, _mcallback, _meventname + "_CenterLatLngClicked", (Object)(_mmap.fCenter));
} else {
b4j.udxlog_win.comaputilities._tmaplatlng _latlng = _tolatlng(_x, _y);
anywheresoftware.b4a.objects.collections.List _hits = new anywheresoftware.b4a.objects.collections.List();
_hits.Initialize();
if (_mmap.fShowShapes && _mmap.fShapes.IsInitialized()) {
for (int _i = 0; _i < _mmap.fShapes.getSize(); _i++) {
if (BA.ObjectToBoolean(__c.CallSubNew3(ba, _mmap.fShapes.Get(_i), "hitTest", (Object)(_x), (Object)(_y)))) _hits.Add(_mmap.fShapes.Get(_i));
}
}
if (_hits.getSize() > 0) __c.CallSubNew3(ba, _mcallback, _meventname + "_ShapesClicked", (Object)(_latlng), (Object)(_hits));
else __c.CallSubNew2(ba, _mcallback, _meventname + "_MapClicked", (Object)(_latlng));
}
return "";
}
public static boolean  _inrect(double[] _r,double _x,double _y) {
return _x >= _r[0] && _x <= _r[0] + _r[2] && _y >= _r[1] && _y <= _r[1] + _r[3];
}
// ---- Web-Mercator: world pixel coordinates at a zoom level (256 * 2^zoom pixels around the earth) ----
public static double  _worldx(double _lng,double _zoom) {
return (_lng + 180) / 360 * 256 * Math.pow(2, _zoom);
}
public static double  _worldy(double _lat,double _zoom) {
double _s = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, _lat))));
return (0.5 - Math.log((1 + _s) / (1 - _s)) / (4 * Math.PI)) * 256 * Math.pow(2, _zoom);
}
public b4j.udxlog_win.comaputilities._tmaplatlng  _worldtolatlng(double _wx,double _wy) throws Exception{
double _size = 256 * Math.pow(2, _mmap.fZoom);
return _comaputilities._initlatlng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * _wy / _size)))), _wx / _size * 360 - 180);
}
/** Screen pixel {x, y} of a position. */
public double[]  _toscreen(b4j.udxlog_win.comaputilities._tmaplatlng _p) throws Exception{
return new double[] {_worldx(_p.fLng, _mmap.fZoom) - _worldx(_mmap.fCenter.fLng, _mmap.fZoom) + _cvs.getWidth() / 2,
		_worldy(_p.fLat, _mmap.fZoom) - _worldy(_mmap.fCenter.fLat, _mmap.fZoom) + _cvs.getHeight() / 2};
}
public b4j.udxlog_win.comaputilities._tmaplatlng  _tolatlng(double _x,double _y) throws Exception{
return _worldtolatlng(_worldx(_mmap.fCenter.fLng, _mmap.fZoom) + _x - _cvs.getWidth() / 2, _worldy(_mmap.fCenter.fLat, _mmap.fZoom) + _y - _cvs.getHeight() / 2);
}
public b4j.udxlog_win.comaputilities._tmaptilenumberoffset  _lattotiley(double _lat,int _zoom) throws Exception{
return _tileoffset(_worldy(_lat, _zoom));
}
public b4j.udxlog_win.comaputilities._tmaptilenumberoffset  _lngtotilex(double _lng,int _zoom) throws Exception{
return _tileoffset(_worldx(_lng, _zoom));
}
public static b4j.udxlog_win.comaputilities._tmaptilenumberoffset  _tileoffset(double _worldpixel) {
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _t = new b4j.udxlog_win.comaputilities._tmaptilenumberoffset();
_t.Initialize();
_t.fTileNumber = (int) Math.floor(_worldpixel / 256);
_t.fOffset = (int) (_worldpixel - _t.fTileNumber * 256.0);
return _t;
}
/** Draws a text on a white box centred at x, y; returns the box: left, top, width, height. */
public static double[]  _drawlabel(GraphicsContext _gc,String _text,double _x,double _y) {
Text _t = new Text(_text);
_t.setFont(_gc.getFont());
double _w = _t.getLayoutBounds().getWidth() + 8, _h = _t.getLayoutBounds().getHeight() + 4;
double[] _r = new double[] {_x - _w / 2, _y - _h / 2, _w, _h};
_gc.setFill(Color.rgb(255, 255, 255, 0.85));
_gc.fillRect(_r[0], _r[1], _r[2], _r[3]);
_gc.setStroke(Color.GRAY);
_gc.strokeRect(_r[0], _r[1], _r[2], _r[3]);
_gc.setFill(Color.BLACK);
_gc.setTextAlign(TextAlignment.CENTER);
_gc.setTextBaseline(VPos.CENTER);
_gc.fillText(_text, _x, _y);
return _r;
}
public String  _draw() throws Exception{
GraphicsContext _gc = _cvs.getGraphicsContext2D();
double _w = _cvs.getWidth(), _h = _cvs.getHeight();
int _z = _mmap.fZoom;
if (_mmap.fFollowGPS && _mmap.fGPS.IsInitialized) _mmap.fCenter = _mmap.fGPS.fLatLng;
_gc.setFont(Font.font(12));
_gc.setLineWidth(1);
_gc.setFill(Color.rgb(236, 232, 222));
_gc.fillRect(0, 0, _w, _h);
double _left = _worldx(_mmap.fCenter.fLng, _z) - _w / 2, _top = _worldy(_mmap.fCenter.fLat, _z) - _h / 2;
if (_mmap.fShowGrid) {
_gc.setStroke(Color.rgb(170, 170, 170));
_gc.setFill(Color.rgb(120, 120, 120));
_gc.setTextAlign(TextAlignment.LEFT);
_gc.setTextBaseline(VPos.TOP);
for (double _ty = Math.floor(_top / 256); _ty * 256 < _top + _h; _ty++) _gc.strokeLine(0, _ty * 256 - _top, _w, _ty * 256 - _top);
for (double _tx = Math.floor(_left / 256); _tx * 256 < _left + _w; _tx++) {
_gc.strokeLine(_tx * 256 - _left, 0, _tx * 256 - _left, _h);
for (double _ty = Math.floor(_top / 256); _mmap.fShowTileNumbers && _ty * 256 < _top + _h; _ty++) _gc.fillText(_z + "/" + (long) _tx + "/" + (long) _ty, _tx * 256 - _left + 4, _ty * 256 - _top + 4);
}
}
if (_mmap.fShowShapes && _mmap.fShapes.IsInitialized()) {
for (int _i = 0; _i < _mmap.fShapes.getSize(); _i++) __c.CallSubNew2(ba, _mmap.fShapes.Get(_i), "drawShape", (Object)(_gc));
}
if (_mmap.fShowGPS && _mmap.fGPS.IsInitialized) {
double[] _p = _toscreen(_mmap.fGPS.fLatLng);
double _r = Math.max(6, _mmap.fGPS.fAccuracy / _meterspixel());
_gc.setFill(Color.rgb(30, 110, 230, 0.2));
_gc.fillOval(_p[0] - _r, _p[1] - _r, 2 * _r, 2 * _r);
_gc.setFill(Color.rgb(30, 110, 230));
_gc.fillOval(_p[0] - 6, _p[1] - 6, 12, 12);
}
if (_mmap.fShowCenter) {
_gc.setStroke(Color.RED);
_gc.setLineWidth(2);
_gc.strokeLine(_w / 2 - 12, _h / 2, _w / 2 + 12, _h / 2);
_gc.strokeLine(_w / 2, _h / 2 - 12, _w / 2, _h / 2 + 12);
_gc.setLineWidth(1);
}
if (_mmap.fShowCenterLatLng) {
_centertextrect = _drawlabel(_gc, __c.NumberFormat2(_mmap.fCenter.fLat, 1, 5, 5, false) + ", " + __c.NumberFormat2(_mmap.fCenter.fLng, 1, 5, 5, false), _w / 2, _h - 20);
}
if (_mmap.fShowZoom) _drawlabel(_gc, "Zoom " + _z, _w - 40, 20);
if (_mmap.fShowScale) {
// A bar of about 100 pixels with a round length (1, 2 or 5 times a power of ten metres).
double _mpp = _meterspixel();
double _p10 = Math.pow(10, Math.floor(Math.log10(_mpp * 100)));
double _m = _mpp * 100 >= 5 * _p10 ? 5 * _p10 : _mpp * 100 >= 2 * _p10 ? 2 * _p10 : _p10;
double _len = _m / _mpp;
_gc.setStroke(Color.BLACK);
_gc.setLineWidth(3);
_gc.strokeLine(12, _h - 14, 12 + _len, _h - 14);
_gc.setLineWidth(1);
_gc.setFill(Color.BLACK);
_gc.setTextAlign(TextAlignment.LEFT);
_gc.setTextBaseline(VPos.BOTTOM);
_gc.fillText(_m >= 1000 ? BA.NumberToString(_m / 1000) + " km" : BA.NumberToString(_m) + " m", 12, _h - 18);
_scalerect = new double[] {8, _h - 36, _len + 8, 30};
_scalemeters = _mpp * 256;
}
if (_mmap.fShowCompass) {
double _cx = _w - 30, _cy = 64;
_gc.setFill(Color.rgb(255, 255, 255, 0.85));
_gc.fillOval(_cx - 20, _cy - 20, 40, 40);
_gc.save();
_gc.translate(_cx, _cy);
_gc.rotate(-_mmap.fCompassDirection);
_gc.setFill(Color.RED);
_gc.fillPolygon(new double[] {-5, 5, 0}, new double[] {0, 0, -16}, 3);
_gc.setFill(Color.DARKGRAY);
_gc.fillPolygon(new double[] {-5, 5, 0}, new double[] {0, 0, 16}, 3);
_gc.restore();
}
if (_mmap.fShowMenu) {
_gc.setFill(Color.WHITE);
_gc.fillRoundRect(8, 8, 32, 32, 6, 6);
_gc.setStroke(Color.DIMGRAY);
_gc.strokeRoundRect(8, 8, 32, 32, 6, 6);
for (int _i = 0; _i < 3; _i++) _gc.strokeLine(15, 16 + _i * 8, 33, 16 + _i * 8);
}
if (_fofflinemode) {
_drawlabel(_gc, "offline", _w - 40, _h - 20);
}
return "";
}
/** Metres per pixel at the centre. */
public double  _meterspixel() throws Exception{
return 156543.03392 * Math.cos(Math.toRadians(_mmap.fCenter.fLat)) / Math.pow(2, _mmap.fZoom);
}
public String  _setmap(b4j.udxlog_win.comaputilities._tmap _map) throws Exception{
_mmap = _map;
return "";
}
public String  _setcenterlatlng(b4j.udxlog_win.comaputilities._tmaplatlng _latlng) throws Exception{
_mmap.fCenter = _latlng;
return "";
}
public int  _getzoomlevel() throws Exception{
return _mmap.fZoom;
}
/** Kept within 0.._maxzoom; ZoomLevelChanged follows a change. */
public String  _setzoomlevel(int _zoom) throws Exception{
int _z = Math.max(0, Math.min(_maxzoom, _zoom));
if (_z == _mmap.fZoom) return "";
_mmap.fZoom = _z;
__c.CallSubNew2(ba, _mcallback, _meventname + "_ZoomLevelChanged", (Object)(_z));
return "";
}
public String  _setcompassdirection(double _direction) throws Exception{
if (_direction == _mmap.fCompassDirection) return "";
_mmap.fCompassDirection = _direction;
__c.CallSubNew2(ba, _mcallback, _meventname + "_CompassDirectionChanged", (Object)(_direction));
_draw();
return "";
}
/** Moves the shapes whose data is this label (image shapes; a shape without MoveTo is left) and redraws. */
public String  _moveto(b4j.udxlog_win.comaputilities._tmaplatlng _latlng,String _label) throws Exception{
for (int _i = 0; _i < _mmap.fShapes.getSize(); _i++) {
Object _shape = _mmap.fShapes.Get(_i);
if (BA.ObjectToString(__c.CallSubNew(ba, _shape, "getShape_Data")).equals(_label)) __c.CallSubNew2(ba, _shape, "moveTo", (Object)(_latlng));
}
_draw();
return "";
}
/** Tiles are not fetched, so there is no offline tile store to empty. */
public String  _emptydb() throws Exception{
return "";
}
public boolean  _getofflinemode() throws Exception{
return _fofflinemode;
}
public String  _setofflinemode(boolean _value) throws Exception{
_fofflinemode = _value;
return "";
}
public byte  _getofflinemode_multi() throws Exception{
return _fofflinemode_multi;
}
public String  _setofflinemode_multi(byte _value) throws Exception{
_fofflinemode_multi = _value;
return "";
}
public boolean  _getshowgrid() throws Exception{
return _mmap.fShowGrid;
}
public String  _setshowgrid(boolean _value) throws Exception{
_mmap.fShowGrid = _value;
return "";
}
public boolean  _getshowcenter() throws Exception{
return _mmap.fShowCenter;
}
public String  _setshowcenter(boolean _value) throws Exception{
_mmap.fShowCenter = _value;
return "";
}
public boolean  _getshowcenterlatlng() throws Exception{
return _mmap.fShowCenterLatLng;
}
public String  _setshowcenterlatlng(boolean _value) throws Exception{
_mmap.fShowCenterLatLng = _value;
return "";
}
public boolean  _getshowzoom() throws Exception{
return _mmap.fShowZoom;
}
public String  _setshowzoom(boolean _value) throws Exception{
_mmap.fShowZoom = _value;
return "";
}
public boolean  _getshowscale() throws Exception{
return _mmap.fShowScale;
}
public String  _setshowscale(boolean _value) throws Exception{
_mmap.fShowScale = _value;
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
