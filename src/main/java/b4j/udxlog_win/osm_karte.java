/*
 * Runs a map page on a B4XPages form. It loads the page layout, fills a metres-per-pixel table,
 * builds a map model centred on lat 51, lng 13 and applies stored display settings, then reacts to
 * events from the map view fcvMap. Clicks, double clicks and mouse-wheel scrolls change the centre
 * and zoom and redraw the map. The menu and centre-label clicks open preference dialogs whose
 * results go back to the view; the menu also saves them to the key-value store.
 * Zeichne_Karte_Linie replaces the model with a line between two points, pins coloured from an
 * optional statistics database and a zoom fitted to the distance, and Loesche_Karte later resets
 * that model. _initialize must run before B4XPage_Created, because class_globals allocates the
 * zoom table and the objects that Created fills.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class osm_karte extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * Table from sub name to Method, filled by the first instance's loadHtSubs and then shared by
	 * every later instance through this static field.
	 */
	public static HashMap<String, Method> htSubs;
	/**
	 * Creates the FxBA only while ba is still null, then always runs class_globals: by reflection
	 * in shell mode, otherwise by raising the class_globals event.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.osm_karte", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
			
		}
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", osm_karte.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
	}

	public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _fxui = null;
	public anywheresoftware.b4j.objects.JFX _fx = null;
	public anywheresoftware.b4j.objects.Form _form = null;
	public b4j.udxlog_win.cvmap _fcvmap = null;
	public b4j.udxlog_win.comaputilities._tmap _fmap = null;
	public b4j.udxlog_win.b4xdialog _fdlg = null;
	public b4j.udxlog_win.preferencesdialog _fprefdlg = null;
	/**
	 * Set True after a double-click zoom or a drawn line; Loesche_Karte rebuilds the map only
	 * while it is True and then clears it.
	 */
	public boolean _varwaszumloeschen = false;
	/**
	 * Centre last applied by a double click or by Zeichne_Karte_Linie; B4XPage_Created starts it
	 * at lat 51, lng 13.
	 */
	public b4j.udxlog_win.comaputilities._tmaplatlng _varcentervalue = null;
	/**
	 * Index is the zoom level; filled in B4XPage_Created and read by getZoomLevel_Dist, with
	 * values falling as the index rises.
	 */
	public double[] _varzoomlevel = null;
	public anywheresoftware.b4a.objects.Timer _kartetimerdouble = null;
	/**
	 * True from a first map click until the timer tick or a double click ends the double-click
	 * window.
	 */
	public boolean _kartetimerrun = false;
	/**
	 * Coordinates of the first click, which the second click is compared against.
	 */
	public double _kartetemplat = 0;
	public double _kartetemplon = 0;
	public b4j.example.cssutils _cssutils = null;
	public b4j.example.dateutils _dateutils = null;
	public b4j.udxlog_win.main _main = null;
	public b4j.udxlog_win.servicemodul _servicemodul = null;
	public b4j.udxlog_win.dbutils _dbutils = null;
	public b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
	public b4j.udxlog_win.comaputilities _comaputilities = null;
	public b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
	public b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
	public b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
	public b4j.udxlog_win.gpx_modul _gpx_modul = null;
	public b4j.udxlog_win.gpx_service _gpx_service = null;
	public b4j.udxlog_win.karte _karte = null;
	public b4j.udxlog_win.loc_service _loc_service = null;
	public b4j.udxlog_win.logcheck _logcheck = null;
	public b4j.udxlog_win.merge_service _merge_service = null;
	public b4j.udxlog_win.setup _setup = null;
	public b4j.udxlog_win.starter _starter = null;
	public b4j.udxlog_win.b4xcollections _b4xcollections = null;
	public b4j.udxlog_win.b4xpages _b4xpages = null;
	public b4j.udxlog_win.httputils2service _httputils2service = null;
	public b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
/**
 * Starts the close-request state machine at once and returns its wrapper, so the caller can wait
 * for the boolean it returns.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(this.ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Single-step resumable sub: state 0 logs, saves the form geometry and returns True, which lets
 * the page close.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.osm_karte parent) {
this.parent = parent;
}
b4j.udxlog_win.osm_karte parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
parent.__c.LogImpl("185000193","Page: " + parent._b4xpages._getpageid(parent) + " CloseRequest",0);
// store the window position/size of this page before it closes
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
parent.__c.ReturnFromResumableSub(this,parent.__c.True);return;
}}
}
}
/**
 * Builds the page once: layout, window icon and title, scroll handler, zoom table, dialogs, then
 * the initial map model with the stored display flags; nothing is drawn until fcvMap_Ready hands
 * the model to the view.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
__c.LogImpl("183886081","OSM Page Create...",0);
_root = _root1;
_root.LoadLayout("OSMKarte",ba);
_b4xpages._settitle(this,"Karte, Kartendaten von OpenStreetMaps");
__c.LogImpl("183886089","Init OSM #2",0);
// _form is the native window of this page; getZoomLevel_Dist later divides by its height and
// width.
_form = _b4xpages._getnativeparent(this);
_form = _b4xpages._getnativeparent(this);
_form.setIcon(_fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject());
_form.setTitle("Karte, Kartendaten von OpenStreetMaps");
// Wraps the JavaFX root pane so a scroll handler can be attached by reflection.
anywheresoftware.b4j.object.JavaObject _jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _form.getRootPane().getObject());
// mouse wheel on the root pane raises Scroll_Event
_jo.RunMethod("setOnScroll",new Object[]{(Object)(_jo.CreateEventFromUI(ba,"javafx.event.EventHandler","scroll",__c.Null))});
__c.LogImpl("183886105","Init OSM #3",0);
// metres per pixel for zoom levels 0..19
_varzoomlevel[(int) (0)] = 156412;
_varzoomlevel[(int) (1)] = 78206;
_varzoomlevel[(int) (2)] = 39103;
_varzoomlevel[(int) (3)] = 19551;
_varzoomlevel[(int) (4)] = 9776;
_varzoomlevel[(int) (5)] = 4888;
_varzoomlevel[(int) (6)] = 2444;
_varzoomlevel[(int) (7)] = 1222;
_varzoomlevel[(int) (8)] = 610.984;
_varzoomlevel[(int) (9)] = 305.492;
_varzoomlevel[(int) (10)] = 152.746;
_varzoomlevel[(int) (11)] = 76.373;
_varzoomlevel[(int) (12)] = 38.187;
_varzoomlevel[(int) (13)] = 19.093;
_varzoomlevel[(int) (14)] = 9.547;
_varzoomlevel[(int) (15)] = 4.773;
_varzoomlevel[(int) (16)] = 2.387;
_varzoomlevel[(int) (17)] = 1.193;
_varzoomlevel[(int) (18)] = 0.596;
_varzoomlevel[(int) (19)] = 0.298;
// Both dialogs attach to the page root; the preferences dialog is reused by the menu and by the
// centre-label dialog, and each one clears it first.
_fprefdlg._initialize(ba,_root,"Map",(int) (500),(int) (500));
_fdlg._initialize(ba,_root);
anywheresoftware.b4a.objects.collections.List _tmpcollections = new anywheresoftware.b4a.objects.collections.List();
_tmpcollections.Initialize();
// Initial model: centre 51/13, zoom 8, an empty shape list and a GPS position of 0/0.
_varcentervalue = _comaputilities._initlatlng(51,13);
_fmap = _comaputilities._initmap(_varcentervalue,(int) (8),(double) (0),__c.False,__c.True,__c.False,__c.False,__c.False,__c.False,__c.True,__c.True,__c.False,__c.True,_tmpcollections,__c.True,__c.False,_comaputilities._initgps(_comaputilities._initlatlng(0,0),(int) (0)));
_fmap.fShowCompass = __c.False;
__c.LogImpl("183886145","Init OSM #4",0);
// Each flag is an int in the OSM key store under the same key the menu dialog saves; a missing key
// gives 0 (off), except fShowZoom, which defaults to 1 (on).
_fmap.fShowGrid = _servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowGrid"),(Object)(0)))));
_fmap.fShowCenter = _servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0)))));
_fmap.fShowCenterLatLng = _servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowCenterLatLng"),(Object)(0)))));
_fmap.fShowZoom = _servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowZoom"),(Object)(1)))));
_fmap.fShowScale = _servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowScale"),(Object)(0)))));
// With nothing stored, the multi offline mode is 4.
_fcvmap._setofflinemode_multi((byte) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("OfflineMode_Multi"),(Object)(4)))));
__c.LogImpl("183886154","fin #4",0);
__c.LogImpl("183886156","......finisch",0);
return "";
}
/**
 * Also saves the geometry when the page is hidden, not only on a close request.
 */
public String  _b4xpage_disappear() throws Exception{
__c.LogImpl("184934657","Page: " + _b4xpages._getpageid(this) + " Disappear",0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Saves on every resize, so the last size the window had is what gets stored.
 */
public String  _b4xpage_resize(int _width,int _height) throws Exception{
__c.LogImpl("185065729","=> Resize OSM Karte: " + BA.NumberToString(_width) + ", " + BA.NumberToString(_height),0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Allocates fresh objects for every global; runs from innerInitialize before B4XPage_Created,
 * which writes into these objects.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_fxui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_form = new anywheresoftware.b4j.objects.Form();
_fcvmap = new b4j.udxlog_win.cvmap();
_fmap = new b4j.udxlog_win.comaputilities._tmap();
_fdlg = new b4j.udxlog_win.b4xdialog();
_fprefdlg = new b4j.udxlog_win.preferencesdialog();
_varwaszumloeschen = false;
_varcentervalue = new b4j.udxlog_win.comaputilities._tmaplatlng();
// Twenty slots, one for each zoom level 0..19 written in B4XPage_Created.
_varzoomlevel = new double[(int) (20)];
_kartetimerdouble = new anywheresoftware.b4a.objects.Timer();
_kartetimerrun = false;
_kartetemplat = 0;
_kartetemplon = 0;
return "";
}
/**
 * Empty handlers, so these map-view events change nothing.
 */
public String  _fcvmap_centerlatlngchanged(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) throws Exception{
return "";
}
/**
 * Opens a Lat/Lng dialog pre-filled with the clicked centre value; on OK the map moves there and
 * redraws.
 */
public void  _fcvmap_centerlatlngclicked(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) throws Exception{
ResumableSub_fcvMap_CenterlatlngClicked rsub = new ResumableSub_fcvMap_CenterlatlngClicked(this,_alatlng);
rsub.resume(ba, null);
}
public static class ResumableSub_fcvMap_CenterlatlngClicked extends BA.ResumableSub {
public ResumableSub_fcvMap_CenterlatlngClicked(b4j.udxlog_win.osm_karte parent,b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) {
this.parent = parent;
this._alatlng = _alatlng;
}
b4j.udxlog_win.osm_karte parent;
b4j.udxlog_win.comaputilities._tmaplatlng _alatlng;
anywheresoftware.b4a.objects.collections.Map _d = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._fprefdlg._clear();
// The dialog is cleared first because the same object also shows the settings menu; its fields
// come from the latlng.json asset.
parent._fprefdlg._loadfromjson(parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"latlng.json"));
parent._fprefdlg._settitle("goto Lat/Lng");
_d = new anywheresoftware.b4a.objects.collections.Map();
// The keys lat and lng pre-fill the dialog; the same map _d is read again after OK.
_d = parent.__c.createMap(new Object[] {(Object)("lat"),(Object)(_alatlng.fLat),(Object)("lng"),(Object)(_alatlng.fLng)});
// WaitFor suspends here; state becomes 5, and resume is called again with the dialog response in
// result[0].
parent.__c.WaitFor("complete", ba, this, (Object)(parent._fprefdlg._showdialog(_d,"OK","CANCEL")));
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
// Cancel or any other response goes straight to state 4 and leaves the map unchanged.
if (_result==parent._fxui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Takes the new centre from _d, the map handed to the dialog, then redraws.
parent._fcvmap._setcenterlatlng(parent._comaputilities._initlatlng(BA.ObjectToNumber(_d.Get((Object)("lat"))),BA.ObjectToNumber(_d.Get((Object)("lng")))));
parent.__c.LogImpl("184672520","Draw #4",0);
parent._fcvmap._draw();
 if (true) break;

case 4:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Target named by WaitFor "complete"; the body is empty because the response reaches the waiting
 * sub through resume.
 */
public void  _complete(int _result) throws Exception{
}
public String  _fcvmap_compassclicked(double _compassdirection) throws Exception{
// A compass click turns the direction back to 0.
_fcvmap._setcompassdirection((double) (0));
return "";
}
public String  _fcvmap_compassdirectionchanged(double _compassdirection) throws Exception{
return "";
}
/**
 * Single clicks only arm the timer; a second click within 500 ms and close enough zooms in one
 * level around the second click.
 */
public String  _fcvmap_mapclicked(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) throws Exception{
__c.LogImpl("184803585","Map Click.." + __c.CRLF + __c.SmartStringFormatter("",(Object)(_alatlng.fLat)) + __c.CRLF + __c.SmartStringFormatter("",(Object)(_alatlng.fLng)) + __c.CRLF + __c.SmartStringFormatter("",(Object)(_kartetimerrun)) + __c.CRLF,0);
// first click starts a 500 ms timer; a second click near the first one before it ticks counts as a double click
if (_kartetimerrun==__c.False) { 
_kartetemplat = _alatlng.fLat;
_kartetemplon = _alatlng.fLng;
// The timer is initialised again on each first click, so every window gets a fresh 500 ms
// interval.
_kartetimerdouble.Initialize(ba,"KarteTimerDouble",(long) (500));
_kartetimerdouble.setEnabled(__c.True);
_kartetimerrun = __c.True;
 }else {
__c.LogImpl("184803598","Timer o.k..... " + __c.CRLF + __c.SmartStringFormatter("",(Object)(__c.Abs(_kartetemplat-_alatlng.fLat))) + __c.CRLF + __c.SmartStringFormatter("",(Object)(__c.Abs(_kartetemplon-_alatlng.fLng))) + "",0);
// Both axes must differ by less than 5 in the units of fLat and fLng. For example, 51.0/13.0 then
// 51.2/13.4 is a double click; 51.0/13.0 then 57.0/13.0 is not, so the second click is ignored and
// the timer keeps running until its tick.
if (__c.Abs(_kartetemplat-_alatlng.fLat)<5 && __c.Abs(_kartetemplon-_alatlng.fLng)<5) { 
__c.LogImpl("184803603","Doppelklick",0);
_kartetimerrun = __c.False;
_kartetimerdouble.setEnabled(__c.False);
_varcentervalue = _comaputilities._initlatlng(_alatlng.fLat,_alatlng.fLng);
_fmap.fShowCompass = __c.False;
// Zooms in one level, capped at 19, the last index of the zoom table; at 19 the level stays 19.
_fcvmap._setzoomlevel((int) (__c.Min(_fcvmap._getzoomlevel()+1,19)));
_fcvmap._setcenterlatlng(_varcentervalue);
// Marks the map so that Loesche_Karte will reset it.
_varwaszumloeschen = __c.True;
__c.LogImpl("184803617","Draw #6",0);
_fcvmap._draw();
 };
 };
return "";
}
/**
 * Opens the settings dialog pre-filled from the view; on OK the new values go to the view and to
 * the key store.
 */
public void  _fcvmap_menuclicked() throws Exception{
ResumableSub_fcvMap_MenuClicked rsub = new ResumableSub_fcvMap_MenuClicked(this);
rsub.resume(ba, null);
}
/**
 * States 1 to 15 and 25 to 28 are the two nested loops that find the offline option text, state 16
 * shows the dialog, state 29 takes the response and states 17 to 24 apply the result.
 */
public static class ResumableSub_fcvMap_MenuClicked extends BA.ResumableSub {
public ResumableSub_fcvMap_MenuClicked(b4j.udxlog_win.osm_karte parent) {
this.parent = parent;
}
b4j.udxlog_win.osm_karte parent;
byte _tmpofflinemode = 0;
String _tmpofflinemode_string = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _jroot = null;
anywheresoftware.b4a.objects.collections.List _items = null;
anywheresoftware.b4a.objects.collections.Map _colitems = null;
String _key = "";
anywheresoftware.b4a.objects.collections.List _options = null;
String _coloptions = "";
anywheresoftware.b4a.objects.collections.Map _d = null;
int _result = 0;
String _s = "";
byte _b = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
BA.IterableList group7;
int index7;
int groupLen7;
BA.IterableList group11;
int index11;
int groupLen11;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The current multi offline mode as a number; the option strings begin with this number.
_tmpofflinemode = parent._fcvmap._getofflinemode_multi();
_tmpofflinemode_string = "";
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
// The same asset is loaded into the dialog at state 16, so the option text found here matches a
// choice the dialog offers.
_parser.Initialize(parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"menu_neu.json"));
_jroot = new anywheresoftware.b4a.objects.collections.Map();
_jroot = _parser.NextObject();
_items = new anywheresoftware.b4a.objects.collections.List();
// Items is a list of maps, each with a key; the item with key OnlineOffline also holds a list of
// option strings.
_items = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_jroot.Get((Object)("Items"))));
if (true) break;

case 1:
// find the option text of the current offline mode in the menu definition
this.state = 16;
_colitems = new anywheresoftware.b4a.objects.collections.Map();
// Outer loop over Items: state 25 tests the index, state 26 increments it, and states 3 to 15 form
// the body.
group7 = _items;
index7 = 0;
groupLen7 = group7.getSize();
this.state = 25;
if (true) break;

case 25:
this.state = 16;
if (index7 < groupLen7) {
this.state = 3;
_colitems = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group7.Get(index7)));}
if (true) break;

case 26:
this.state = 25;
index7++;
if (true) break;

case 3:
this.state = 4;
_key = BA.ObjectToString(_colitems.Get((Object)("key")));
if (true) break;

case 4:
this.state = 15;
if ((_key).equals("OnlineOffline")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_options = new anywheresoftware.b4a.objects.collections.List();
_options = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_colitems.Get((Object)("options"))));
if (true) break;

case 7:
this.state = 14;
// Inner loop over the options: state 27 tests the index and state 28 increments it.
group11 = _options;
index11 = 0;
groupLen11 = group11.getSize();
this.state = 27;
if (true) break;

case 27:
this.state = 14;
if (index11 < groupLen11) {
this.state = 9;
_coloptions = BA.ObjectToString(group11.Get(index11));}
if (true) break;

case 28:
this.state = 27;
index11++;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 13;
// For example, mode 4 selects an option whose text starts with "4"; a later match overwrites an
// earlier one, so the last matching option wins.
if (_coloptions.startsWith(BA.NumberToString(_tmpofflinemode))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_tmpofflinemode_string = _coloptions;
 if (true) break;

case 13:
this.state = 28;
parent.__c.LogImpl("184475922","ColOptions:" + _coloptions,0);
 if (true) break;

case 14:
this.state = 15;
 if (true) break;

case 15:
this.state = 26;
 if (true) break;

case 16:
this.state = 17;
parent._fprefdlg._clear();
parent._fprefdlg._loadfromjson(parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"menu_neu.json"));
parent._fprefdlg._settitle("Settings");
_d = new anywheresoftware.b4a.objects.collections.Map();
// The keys are the dialog's field keys. ClearOffline always starts as False, and the tile server
// comes from main.
_d = parent.__c.createMap(new Object[] {(Object)("offlineMode"),(Object)(parent._fcvmap._getofflinemode()),(Object)("showGrid"),(Object)(parent._fcvmap._getshowgrid()),(Object)("showCenter"),(Object)(parent._fcvmap._getshowcenter()),(Object)("showCenterLatLng"),(Object)(parent._fcvmap._getshowcenterlatlng()),(Object)("showZoom"),(Object)(parent._fcvmap._getshowzoom()),(Object)("showScale"),(Object)(parent._fcvmap._getshowscale()),(Object)("OnlineOffline"),(Object)(_tmpofflinemode_string),(Object)("ClearOffline"),(Object)(parent.__c.False),(Object)("T_Server"),(Object)(parent._main._ftilteserver)});
// Suspends like the Lat/Lng dialog; state 29 receives the response.
parent.__c.WaitFor("complete", ba, this, (Object)(parent._fprefdlg._showdialog(_d,"OK","CANCEL")));
this.state = 29;
return;
case 29:
this.state = 17;
_result = (Integer) result[0];
if (true) break;

case 17:
this.state = 24;
// Any response other than OK skips to state 24, so nothing is applied and ClearOffline is ignored.
if (_result==parent._fxui.DialogResponse_Positive) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
// Reads the edited booleans back from _d and applies each one to the view.
parent._fcvmap._setofflinemode(BA.ObjectToBoolean(_d.Get((Object)("offlineMode"))));
parent._fcvmap._setshowgrid(BA.ObjectToBoolean(_d.Get((Object)("showGrid"))));
parent._fcvmap._setshowcenter(BA.ObjectToBoolean(_d.Get((Object)("showCenter"))));
parent._fcvmap._setshowcenterlatlng(BA.ObjectToBoolean(_d.Get((Object)("showCenterLatLng"))));
parent._fcvmap._setshowzoom(BA.ObjectToBoolean(_d.Get((Object)("showZoom"))));
parent._fcvmap._setshowscale(BA.ObjectToBoolean(_d.Get((Object)("showScale"))));
parent._main._ftilteserver = BA.ObjectToString(_d.Get((Object)("T_Server")));
_s = BA.ObjectToString(_d.GetDefault((Object)("OnlineOffline"),(Object)("")));
// the option text starts with the mode number
_b = (byte) Double.parseDouble(_s.substring((int) (0),(int) (1)));
parent._fcvmap._setofflinemode_multi(_b);
parent.__c.LogImpl("184475955","Show Center: " + BA.ObjectToString(parent._fcvmap._getshowcenter()),0);
// Copies the centre flag into the map model too, so the model and the view agree.
parent._fmap.fShowCenter = parent._fcvmap._getshowcenter();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// Uses the same key names that B4XPage_Created reads back at the next start.
_m.Put((Object)("ShowGrid"),(Object)(parent._fcvmap._getshowgrid()));
_m.Put((Object)("ShowCenter"),(Object)(parent._fcvmap._getshowcenter()));
_m.Put((Object)("fShowCenterLatLng"),(Object)(parent._fcvmap._getshowcenterlatlng()));
_m.Put((Object)("fShowZoom"),(Object)(parent._fcvmap._getshowzoom()));
_m.Put((Object)("fShowScale"),(Object)(parent._fcvmap._getshowscale()));
// Stores the mode number, not the option text.
_m.Put((Object)("OfflineMode_Multi"),(Object)(_b));
parent._main._setuppage._kvs._savesetupmap("OSM",_m);
if (true) break;

case 20:
this.state = 23;
// Runs only after OK, and empties the offline tile store only when the box was ticked.
if (BA.ObjectToBoolean(_d.GetDefault((Object)("ClearOffline"),(Object)(parent.__c.False)))) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
parent._fcvmap._emptydb();
 if (true) break;

case 23:
this.state = 24;
 if (true) break;

case 24:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * The view receives the model only here, so the first draw happens once the view reports it is
 * ready.
 */
public String  _fcvmap_ready() throws Exception{
_fcvmap._setmap(_fmap);
_fmap.fShowCompass = __c.False;
_fcvmap._setshowcenter(_servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
__c.LogImpl("184213770","Draw #3",0);
_fcvmap._draw();
return "";
}
/**
 * Only logs the reported value halved, labelled as 128 px.
 */
public String  _fcvmap_scaleclicked(double _pixeldistance) throws Exception{
__c.LogImpl("184606977","128px = \t" + BA.NumberToString((_pixeldistance/(double)2)) + " meters",0);
return "";
}
/**
 * Builds the message text from each shape's data, one line per shape, and joins the shape types
 * with no separator.
 */
public String  _fcvmap_shapesclicked(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng,anywheresoftware.b4a.objects.collections.List _shapes) throws Exception{
int _i = 0;
String _tmpshapelabel_string = "";
String _tmpshapelabel_stringtype = "";
{
final int step4 = 1;
final int limit4 = (int) (_shapes.getSize()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
_tmpshapelabel_string = _tmpshapelabel_string+"" + __c.SmartStringFormatter("",__c.CallSubNew(ba,_shapes.Get(_i),"getShape_Data"))+""+__c.SmartStringFormatter("","\n")+"";
_tmpshapelabel_stringtype = _tmpshapelabel_stringtype+BA.ObjectToString(__c.CallSubNew(ba,_shapes.Get(_i),"getShape_Type"));
 }
};
__c.LogImpl("184738059","-+-+-+-+-+-+-+-+-",0);
__c.LogImpl("184738060",_tmpshapelabel_string,0);
__c.LogImpl("184738061",_tmpshapelabel_stringtype,0);
__c.LogImpl("184738062","-+-+-+-+-+-+-+-+-",0);
// Because the types are joined, only exactly one clicked shape can match: "line" shows an Info box
// and "image" shows a Berg box. A line plus an image gives "lineimage", and zero shapes give "",
// so neither shows a box.
switch (BA.switchObjectToInt(_tmpshapelabel_stringtype,"line","image")) {
case 0: {
_fxui.MsgboxAsync(ba,_tmpshapelabel_string,"Info");
 break; }
case 1: {
_fxui.MsgboxAsync(ba,_tmpshapelabel_string,"Berg");
 break; }
}
;
return "";
}
public String  _fcvmap_zoomlevelchanged(int _azoomlevel) throws Exception{
return "";
}
/**
 * Returns the highest zoom level at which the distance in km fits both the window height and
 * width.
 */
public byte  _getzoomlevel_dist(double _dist,int _richtung) throws Exception{
double _distkartenbreite = 0;
double _distkartenhoehe = 0;
byte _zoom3 = 0;
byte _zoom4 = 0;
byte _i = 0;
// blue log colour
__c.LogImpl("184148225","getZoomLevel",-16776961);
// metres per pixel needed to fit the distance (km) into the form
_distkartenhoehe = (_dist*1000)/(double)_form.getHeight();
_distkartenbreite = (_dist*1000)/(double)_form.getWidth();
{
final byte step21 = 1;
final byte limit21 = (byte) (19);
_i = (byte) (0) ;
// Keeps the last index whose table value exceeds the needed metres per pixel. For example, 100 km
// in a 600 px high window needs 166.67, giving 9; 800 px wide needs 125, giving 10. If the need is
// 156412 or more, nothing matches and the level stays 0.
for (;(step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21) ;_i = ((byte)(0 + _i + step21)) ) {
if (_distkartenhoehe<_varzoomlevel[(int) (_i)]) { 
_zoom4 = _i;
 };
if (_distkartenbreite<_varzoomlevel[(int) (_i)]) { 
_zoom3 = _i;
 };
 }
};
// The smaller level is taken, so the axis needing the wider view decides.
return (byte) (__c.Min(_zoom4,_zoom3));
}
/**
 * Must run before B4XPage_Created, since innerInitialize allocates the globals that Created fills.
 */
public Object  _initialize(anywheresoftware.b4a.BA ba1) throws Exception{
innerInitialize(ba1);
__c.LogImpl("183820545","Init OSM #1",0);
return this;
}
/**
 * Ends the double-click window; the next click starts a new one.
 */
public String  _kartetimerdouble_tick() throws Exception{
__c.LogImpl("184869121","KarteTimerDouble_Tick",0);
_kartetimerrun = __c.False;
_kartetimerdouble.setEnabled(__c.False);
return "";
}
/**
 * Resets to a model at 51/13, zoom 9, with no shapes, but only after a double click or a drawn
 * line; otherwise it does nothing.
 */
public String  _loesche_karte() throws Exception{
if (_varwaszumloeschen) { 
__c.LogImpl("184082690","L\u00f6sche Karte",0);
anywheresoftware.b4a.objects.collections.List _tmpcollections = new anywheresoftware.b4a.objects.collections.List();
_tmpcollections.Initialize();
_fmap.Initialize();
_fmap = _comaputilities._initmap(_comaputilities._initlatlng(51,13),(int) (9),(double) (0),__c.False,__c.True,__c.False,__c.False,__c.False,__c.False,__c.True,__c.True,__c.False,__c.True,_tmpcollections,__c.True,__c.False,_comaputilities._initgps(_comaputilities._initlatlng(0,0),(int) (0)));
_fcvmap._setmap(_fmap);
_fcvmap._setshowcenter(_servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
_fmap.fShowCompass = __c.False;
__c.LogImpl("184082705","Draw #2",0);
_fcvmap._draw();
_varwaszumloeschen = __c.False;
 };
return "";
}
/**
 * Handler for the root pane's scroll event: a negative deltaY zooms out one level, while zero or a
 * positive value zooms in one level, and both redraw.
 */
public Object  _scroll_event(String _etype,Object[] _eventdata) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _eventdata[(int) (0)]);
__c.LogImpl("183951618","Scroll Event: " + __c.SmartStringFormatter("",_jo.RunMethod("getDeltaY",(Object[])(__c.Null))) + "",0);
if (BA.ObjectToNumber(_jo.RunMethod("getDeltaY",(Object[])(__c.Null)))<0) { 
_fcvmap._setzoomlevel((int) (_fcvmap._getzoomlevel()-1));
_fcvmap._draw();
 }else {
_fcvmap._setzoomlevel((int) (_fcvmap._getzoomlevel()+1));
_fcvmap._draw();
 };
return __c.Null;
}
/**
 * Expects LatVon, LonVon, LatZum and LonZum in _m; NameVon, NameZum, NameLine and Band are
 * optional, with defaults.
 */
public String  _zeichne_karte_line(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
double _er = 0;
double _zum = 0;
double _ew = 0;
double _d = 0;
byte _zoom_dist = 0;
double _jupa = 0;
String _farbe = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _pfadname = null;
String _stationzum = "";
anywheresoftware.b4j.objects.SQL _statistik_datenbank = null;
anywheresoftware.b4a.objects.collections.Map _zeitstempel = null;
anywheresoftware.b4a.objects.collections.Map _zeitstempel2 = null;
anywheresoftware.b4a.objects.collections.Map _statistikmap = null;
String _txt2 = "";
int _startpfli = 0;
int _pfli = 0;
String _wert = "";
anywheresoftware.b4a.objects.collections.List _tmpshapes = null;
byte _zl = 0;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _vx = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _vy = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _zx = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _zy = null;
__c.LogImpl("184017153","Zeichne_Karte_Linie",0);
__c.LogImpl("184017154",BA.ObjectToString(_m),0);
// earth radius in km
_er = 6378.137;
// great-circle angle between start and target
_zum = __c.ACos(__c.SinD(BA.ObjectToNumber(_m.Get((Object)("LatVon"))))*__c.SinD(BA.ObjectToNumber(_m.Get((Object)("LatZum"))))+__c.CosD(BA.ObjectToNumber(_m.Get((Object)("LatVon"))))*__c.CosD(BA.ObjectToNumber(_m.Get((Object)("LatZum"))))*__c.CosD(BA.ObjectToNumber(_m.Get((Object)("LonVon")))-BA.ObjectToNumber(_m.Get((Object)("LonZum")))));
// Distance in km. For example, lat 0 lon 0 to lat 0 lon 1 gives zum = 0.01745 rad, so d is about
// 111.3 km.
_d = _er*_zum;
_ew = 0;
// direction from start to target
if (__c.SinD(BA.ObjectToNumber(_m.Get((Object)("LonZum")))-BA.ObjectToNumber(_m.Get((Object)("LonVon"))))>=0) { 
// ACos covers only 0..π, so the sign of the longitude difference picks the eastern half directly
// and the western half as 2π minus the angle. In the example above, ew = acos(0) = π/2.
_ew = __c.ACos((__c.SinD(BA.ObjectToNumber(_m.Get((Object)("LatZum"))))-__c.SinD(BA.ObjectToNumber(_m.Get((Object)("LatVon"))))*__c.Cos(_zum))/(__c.Sin(_zum)*__c.CosD(BA.ObjectToNumber(_m.Get((Object)("LatVon"))))));
 }else {
_ew = 2*__c.cPI-__c.ACos((__c.SinD(BA.ObjectToNumber(_m.Get((Object)("LatZum"))))-__c.SinD(BA.ObjectToNumber(_m.Get((Object)("LatVon"))))*__c.Cos(_zum))/(__c.Sin(_zum)*__c.CosD(BA.ObjectToNumber(_m.Get((Object)("LatVon"))))));
 };
// Converts to degrees in 0..360; the example gives 90.
_ew = _ew*(180/__c.cPI)*10/10;
// Folds the bearing into its quadrant: 90 stays 90, 135 becomes 45 and 300 becomes 30.
if (_ew<=90) { 
__c.LogImpl("184017178","<=90",0);
_jupa = _ew;
 }else 
{ if (_ew<=180) { 
_jupa = _ew-90;
 }else 
{ if (_ew<=270) { 
_jupa = _ew-180;
 }else {
_jupa = _ew-270;
 }}}
;
// The quadrant angle is rounded to whole degrees and passed as Richtung; the zoom comes from the
// distance and the window size.
_zoom_dist = _getzoomlevel_dist(_d,(int)(Double.parseDouble(__c.NumberFormat(_jupa,(int) (1),(int) (0)).replace(",",""))));
__c.LogImpl("184017195","xxxxx",0);
__c.LogImpl("184017211",BA.ObjectToString(_m.GetDefault((Object)("Band"),(Object)("2m"))),0);
__c.LogImpl("184017213","XXXXXX",0);
// Default target pin, kept whenever the statistics do not yield a full file name.
_farbe = "pin_multi.png";
_pfadname = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_pfadname.Initialize();
_stationzum = BA.ObjectToString(_m.GetDefault((Object)("NameZum"),(Object)("Ziel")));
try { 
// Statistics are read only when Statistik.db exists in Pfad_Karten and a target name other than
// the default Ziel is given.
if (__c.File.Exists(_starter._pfad_karten,"Statistik.db") && (_m.GetDefault((Object)("NameZum"),(Object)("Ziel"))).equals("Ziel") == false) { 
_statistik_datenbank = new anywheresoftware.b4j.objects.SQL();
_statistik_datenbank.InitializeSQLite(_starter._pfad_karten,"Statistik.db",__c.False);
_zeitstempel = _dbutils._executemap(_statistik_datenbank,"SELECT * FROM TimeStamp WHERE ID = 1",(String[])(__c.Null));
__c.LogImpl("184017226",BA.ObjectToString(_zeitstempel),0);
_zeitstempel2 = _dbutils._executemap(_statistik_datenbank,"SELECT * FROM TimeStamp WHERE ID = 2",(String[])(__c.Null));
__c.LogImpl("184017229",BA.ObjectToString(_zeitstempel2),0);
// Partial match of the target name in the Berg column; the row's columns are then read with
// lower-case keys such as berg and m2.
_statistikmap = _dbutils._executemap(_statistik_datenbank,"SELECT * FROM StatistikZum WHERE Berg LIKE ?",new String[] {"%"+BA.ObjectToString(_m.GetDefault((Object)("NameZum"),(Object)("Ziel")))+"%"});
__c.LogImpl("184017232",BA.ObjectToString(_statistikmap),0);
_txt2 = "";
// The target pin's label becomes multi-line text: the mountain, the statistics timestamp, then a
// value and calls for each band.
_txt2 = ""+__c.SmartStringFormatter("",_statistikmap.Get((Object)("berg")))+", Statistikwerte von: "+__c.SmartStringFormatter("",_zeitstempel.Get((Object)("datum")))+", "+__c.SmartStringFormatter("",_zeitstempel.Get((Object)("zeit")))+"\n2m  : "+__c.SmartStringFormatter("",_statistikmap.Get((Object)("m2")))+", "+__c.SmartStringFormatter("",_statistikmap.Get((Object)("m2_calls")))+"  \n70cm: "+__c.SmartStringFormatter("",_statistikmap.Get((Object)("cm70")))+", "+__c.SmartStringFormatter("",_statistikmap.Get((Object)("cm70_calls")))+"\n23cm: "+__c.SmartStringFormatter("",_statistikmap.Get((Object)("cm23")))+", "+__c.SmartStringFormatter("",_statistikmap.Get((Object)("cm23_calls")))+"\n13cm: "+__c.SmartStringFormatter("",_statistikmap.Get((Object)("cm13")))+", "+__c.SmartStringFormatter("",_statistikmap.Get((Object)("cm13_calls")))+"";
_stationzum = _txt2;
_pfadname.Append("pin_");
// 1 = 2m, 2 = 70cm, 3 = 23cm, 4 = 13cm; two bands per pin
switch (BA.switchObjectToInt(_m.GetDefault((Object)("Band"),(Object)("2m")),"2m","70cm","23cm","13cm")) {
case 0: 
case 1: {
__c.LogImpl("184017244","2/70",0);
_startpfli = 1;
 break; }
case 2: 
case 3: {
__c.LogImpl("184017247","23/13",0);
_startpfli = 3;
 break; }
}
;
// A Band outside the four known ones leaves StartPfli at 0 and keeps pin_multi.png. For example,
// band 2m with m2 "-" and cm70 "5" gives pin_b_r.png.
if (_startpfli>0) { 
for (_pfli = _startpfli; _pfli <= _startpfli+1; _pfli++) {
_wert = "";
switch (_pfli) {
case 1: {
_wert = BA.ObjectToString(_statistikmap.Get((Object)("m2")));
 break; }
case 2: {
_pfadname.Append("_");
_wert = BA.ObjectToString(_statistikmap.Get((Object)("cm70")));
 break; }
case 3: {
_wert = BA.ObjectToString(_statistikmap.Get((Object)("cm23")));
 break; }
case 4: {
_pfadname.Append("_");
_wert = BA.ObjectToString(_statistikmap.Get((Object)("cm13")));
 break; }
}
;
// colour letter of the pin image per statistic value
switch (BA.switchObjectToInt(_wert,"-","X","5")) {
case 0: {
_pfadname.Append("b");
 break; }
case 1: {
_pfadname.Append("g");
 break; }
case 2: {
_pfadname.Append("r");
 break; }
default: {
_pfadname.Append("y");
 break; }
}
;
 }
_pfadname.Append(".png");
// Reached only once the name is complete; an exception earlier keeps pin_multi.png, even if the
// label already holds the statistics text.
_farbe = _pfadname.ToString();
 };
 }
;
 } 
       catch (Exception e79) {
			ba.setLastException(e79);
__c.LogImpl("184017285",BA.ObjectToString(__c.LastException(ba)),0);
 };
// Closing sits outside the try, so it happens after success and after failure whenever the
// database was opened.
if (_statistik_datenbank != null) _statistik_datenbank.Close();
_tmpshapes = new anywheresoftware.b4a.objects.collections.List();
_tmpshapes.Initialize();
// red line from start to target
_tmpshapes.Add((Object)(_comaputilities._instanceshapeline(_fcvmap,_comaputilities._initshapeline(_comaputilities._initlatlng(BA.ObjectToNumber(_m.Get((Object)("LatVon"))),BA.ObjectToNumber(_m.Get((Object)("LonVon")))),_comaputilities._initlatlng(BA.ObjectToNumber(_m.Get((Object)("LatZum"))),BA.ObjectToNumber(_m.Get((Object)("LonZum")))),-65536,__c.DipToCurrent((int) (2)),_m.GetDefault((Object)("NameLine"),(Object)(""))))));
// Two pins mark the start, orange labelled PointX and pink labelled NameVon or Home; the target
// pin uses the chosen image and label.
_tmpshapes.Add((Object)(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_m.Get((Object)("LatVon"))),BA.ObjectToNumber(_m.Get((Object)("LonVon")))),_fxui.LoadBitmapResize(__c.File.getDirAssets(),"pin-orange-dot.png",__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (40)),__c.True),0,"PointX"))));
_tmpshapes.Add((Object)(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_m.Get((Object)("LatVon"))),BA.ObjectToNumber(_m.Get((Object)("LonVon")))),_fxui.LoadBitmapResize(__c.File.getDirAssets(),"pin-pink-dot.png",__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (40)),__c.True),0,_m.GetDefault((Object)("NameVon"),(Object)("Home"))))));
_tmpshapes.Add((Object)(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_m.Get((Object)("LatZum"))),BA.ObjectToNumber(_m.Get((Object)("LonZum")))),_fxui.LoadBitmapResize(__c.File.getDirAssets(),_farbe,__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (40)),__c.True),0,_stationzum))));
_fmap.Initialize();
_zl = _zoom_dist;
// Tile numbers and pixel offsets of both points at the fitted zoom; only the Y offsets are checked
// below.
_vy = _fcvmap._lattotiley(BA.ObjectToNumber(_m.Get((Object)("LatVon"))),_zl);
_vx = _fcvmap._lngtotilex(BA.ObjectToNumber(_m.Get((Object)("LonVon"))),_zl);
_zy = _fcvmap._lattotiley(BA.ObjectToNumber(_m.Get((Object)("LatZum"))),_zl);
_zx = _fcvmap._lngtotilex(BA.ObjectToNumber(_m.Get((Object)("LonZum"))),_zl);
__c.LogImpl("184017305","vY: "+__c.SmartStringFormatter("",_vy)+__c.CRLF+"vX: "+__c.SmartStringFormatter("",_vx)+__c.CRLF+"zY: "+__c.SmartStringFormatter("",_zy)+__c.CRLF+"zX: "+__c.SmartStringFormatter("",_zx)+"",0);
// a pin too close to the tile edge: zoom out one level
if (_vy.fOffset<50 || _zy.fOffset<50) { 
__c.LogImpl("184017311","--->> Zoom -1 wegen Offset",0);
_zl--;
_vy = _fcvmap._lattotiley(BA.ObjectToNumber(_m.Get((Object)("LatVon"))),_zl);
_vx = _fcvmap._lngtotilex(BA.ObjectToNumber(_m.Get((Object)("LonVon"))),_zl);
_zy = _fcvmap._lattotiley(BA.ObjectToNumber(_m.Get((Object)("LatZum"))),_zl);
_zx = _fcvmap._lngtotilex(BA.ObjectToNumber(_m.Get((Object)("LonZum"))),_zl);
__c.LogImpl("184017318","vY: "+__c.SmartStringFormatter("",_vy)+__c.CRLF+"vX: "+__c.SmartStringFormatter("",_vx)+__c.CRLF+"zY: "+__c.SmartStringFormatter("",_zy)+__c.CRLF+"zX: "+__c.SmartStringFormatter("",_zx)+"",0);
 };
// The centre is the plain mean of the two points: for example, 50/10 and 52/14 give 51/12.
_varcentervalue = _comaputilities._initlatlng((BA.ObjectToNumber(_m.Get((Object)("LatVon")))+BA.ObjectToNumber(_m.Get((Object)("LatZum"))))/(double)2,(BA.ObjectToNumber(_m.Get((Object)("LonVon")))+BA.ObjectToNumber(_m.Get((Object)("LonZum"))))/(double)2);
// Same map flags as in B4XPage_Created, but with the line shapes and the fitted zoom.
_fmap = _comaputilities._initmap(_varcentervalue,_zl,(double) (0),__c.False,__c.True,__c.False,__c.False,__c.False,__c.False,__c.True,__c.True,__c.False,__c.True,_tmpshapes,__c.True,__c.False,_comaputilities._initgps(_comaputilities._initlatlng(0,0),(int) (0)));
_fcvmap._setmap(_fmap);
_fcvmap._setshowcenter(_servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
_fmap.fShowCompass = __c.False;
// Lets Loesche_Karte clear this line later.
_varwaszumloeschen = __c.True;
__c.LogImpl("184017341","Draw #1",0);
_fcvmap._draw();
return "";
}
/**
 * Stores the sender first; only B4XPAGE_CREATED is dispatched here, and any other name returns
 * SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
