/*
 * Stand-in for the B4X map library's utility module (not the original code): the map types
 * (position, map settings, GPS, tile number with offset, line and image shape definitions) and
 * the subs that build them and create the shape objects a cvmap draws.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

public class comaputilities {
public static comaputilities mostCurrent = new comaputilities();
public static Class<?> getObject() {
    return comaputilities.class;
}
public static BA ba;
static {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.comaputilities", null);
ba.loadHtSubs(comaputilities.class);
}
public static Common __c = null;
public static class _tmaplatlng{
public boolean IsInitialized;
public double fLat;
public double fLng;
public void Initialize() {
IsInitialized = true;
fLat = 0;
fLng = 0;
}
@Override
public String toString() {
return "[fLat=" + BA.NumberToString(fLat) + ", fLng=" + BA.NumberToString(fLng) + "]";
}
}
/** A tile number and the pixel offset (0..255) within that 256-pixel tile. */
public static class _tmaptilenumberoffset{
public boolean IsInitialized;
public int fTileNumber;
public int fOffset;
public void Initialize() {
IsInitialized = true;
fTileNumber = 0;
fOffset = 0;
}
@Override
public String toString() {
return "[fTileNumber=" + fTileNumber + ", fOffset=" + fOffset + "]";
}
}
/** A GPS position with its accuracy in metres. */
public static class _tmapgps{
public boolean IsInitialized;
public _tmaplatlng fLatLng;
public int fAccuracy;
public void Initialize() {
IsInitialized = true;
fLatLng = new _tmaplatlng();
fAccuracy = 0;
}
}
/** What a cvmap shows: centre, zoom, compass direction, the shapes and which extras are drawn. */
public static class _tmap{
public boolean IsInitialized;
public _tmaplatlng fCenter;
public int fZoom;
public double fCompassDirection;
public boolean fShowGrid;
public boolean fShowZoom;
public boolean fShowCenter;
public boolean fShowCenterLatLng;
public boolean fShowScale;
public boolean fShowGPS;
public boolean fShowCompass;
public boolean fShowShapes;
public boolean fShowTileNumbers;
public boolean fShowMenu;
public anywheresoftware.b4a.objects.collections.List fShapes;
public boolean fDragEnabled;
public boolean fFollowGPS;
public _tmapgps fGPS;
public void Initialize() {
IsInitialized = true;
fCenter = new _tmaplatlng();
fZoom = 0;
fCompassDirection = 0;
fShowGrid = false;
fShowZoom = false;
fShowCenter = false;
fShowCenterLatLng = false;
fShowScale = false;
fShowGPS = false;
fShowCompass = false;
fShowShapes = false;
fShowTileNumbers = false;
fShowMenu = false;
fShapes = new anywheresoftware.b4a.objects.collections.List();
fDragEnabled = false;
fFollowGPS = false;
fGPS = new _tmapgps();
}
}
public static class _tmapshapeline{
public boolean IsInitialized;
public _tmaplatlng fFrom;
public _tmaplatlng fTo;
public int fColor;
public int fWidth;
public Object fData;
public void Initialize() {
IsInitialized = true;
fFrom = new _tmaplatlng();
fTo = new _tmaplatlng();
fColor = 0;
fWidth = 0;
fData = null;
}
}
/** fAnchor 0: the image's bottom centre is at the position (a pin); otherwise its centre. */
public static class _tmapshapeimage{
public boolean IsInitialized;
public _tmaplatlng fPosition;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper fBitmap;
public int fAnchor;
public Object fData;
public void Initialize() {
IsInitialized = true;
fPosition = new _tmaplatlng();
fBitmap = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
fAnchor = 0;
fData = null;
}
}
public static String  _process_globals() throws Exception{
return "";
}
public static _tmaplatlng  _initlatlng(double _lat,double _lng) throws Exception{
_tmaplatlng _t = new _tmaplatlng();
_t.Initialize();
_t.fLat = _lat;
_t.fLng = _lng;
return _t;
}
public static _tmapgps  _initgps(_tmaplatlng _latlng,int _accuracy) throws Exception{
_tmapgps _t = new _tmapgps();
_t.Initialize();
_t.fLatLng = _latlng;
_t.fAccuracy = _accuracy;
return _t;
}
public static _tmap  _initmap(_tmaplatlng _center,int _zoom,double _compassdirection,boolean _showgrid,boolean _showzoom,boolean _showcenter,boolean _showcenterlatlng,boolean _showscale,boolean _showgps,boolean _showcompass,boolean _showshapes,boolean _showtilenumbers,boolean _showmenu,anywheresoftware.b4a.objects.collections.List _shapes,boolean _dragenabled,boolean _followgps,_tmapgps _gps) throws Exception{
_tmap _t = new _tmap();
_t.Initialize();
_t.fCenter = _center;
_t.fZoom = _zoom;
_t.fCompassDirection = _compassdirection;
_t.fShowGrid = _showgrid;
_t.fShowZoom = _showzoom;
_t.fShowCenter = _showcenter;
_t.fShowCenterLatLng = _showcenterlatlng;
_t.fShowScale = _showscale;
_t.fShowGPS = _showgps;
_t.fShowCompass = _showcompass;
_t.fShowShapes = _showshapes;
_t.fShowTileNumbers = _showtilenumbers;
_t.fShowMenu = _showmenu;
_t.fShapes = _shapes;
_t.fDragEnabled = _dragenabled;
_t.fFollowGPS = _followgps;
_t.fGPS = _gps;
return _t;
}
public static _tmapshapeline  _initshapeline(_tmaplatlng _from,_tmaplatlng _to,int _color,int _width,Object _data) throws Exception{
_tmapshapeline _t = new _tmapshapeline();
_t.Initialize();
_t.fFrom = _from;
_t.fTo = _to;
_t.fColor = _color;
_t.fWidth = _width;
_t.fData = _data;
return _t;
}
public static _tmapshapeimage  _initshapeimage(_tmaplatlng _position,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bitmap,int _anchor,Object _data) throws Exception{
_tmapshapeimage _t = new _tmapshapeimage();
_t.Initialize();
_t.fPosition = _position;
_t.fBitmap = _bitmap;
_t.fAnchor = _anchor;
_t.fData = _data;
return _t;
}
public static b4j.udxlog_win.comapshapeline  _instanceshapeline(b4j.udxlog_win.cvmap _map,_tmapshapeline _def) throws Exception{
b4j.udxlog_win.comapshapeline _s = new b4j.udxlog_win.comapshapeline();
_s._initialize(ba,_map,_def);
return _s;
}
public static b4j.udxlog_win.comapshapeimage  _instanceshapeimage(b4j.udxlog_win.cvmap _map,_tmapshapeimage _def) throws Exception{
b4j.udxlog_win.comapshapeimage _s = new b4j.udxlog_win.comapshapeimage();
_s._initialize(ba,_map,_def);
return _s;
}
}
