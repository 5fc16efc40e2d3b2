/*
 * Shows a terrain elevation profile along a straight path between two coordinate pairs on a
 * B4XPages page. ZeichneProfil first looks in a local SQLite file for a cached, zlib-compressed
 * JSON list of points, keyed by the four coordinates as text. If nothing usable is found, it
 * starts API_elevationapi, waits for the API_Elevation_Fin call that carries the shared
 * _resultlist_org, and caches that result. It then puts the points into _resultlist in an order
 * chosen by _winkel, and plots measured elevation in _xchart1 against a straight line between the
 * end elevations. The coordinate, _strecke and _winkel fields must be set before ZeichneProfil
 * runs; cursor moves on the chart then use _resultlist to move the map.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Most subs of an instance are dispatched by name through the sub table loaded in innerInitialize;
 * callSub handles only one name directly.
 */
public class streckenprofil extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Table from sub name to method, loaded on the first instance and then shared by every later
	 * instance.
	 */
	public static HashMap<String, Method> htSubs;
	/**
	 * Runs from _initialize. The FxBA is created only while ba is null, so a second call keeps the
	 * existing one; class_globals still runs on every call and resets all fields below.
	 */
	private void innerInitialize(final BA ba) throws Exception{
		if (this.ba == null) {
			this.ba = new  anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.streckenprofil", this);
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
			this.ba.htSubs = htSubs;
		}
        // In shell mode class_globals is invoked by reflection with a null argument; otherwise it
        // is raised as an event through the BA.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            this.getClass().getMethod("_class_globals", streckenprofil.class).invoke(this, new Object[] {null});
        } else
            this.ba.raiseEvent2(null, true, "class_globals", false);  
	}

 
	public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
	public anywheresoftware.b4j.objects.JFX _fx = null;
	public anywheresoftware.b4j.objects.Form _form = null;
	/**
	 * _vlatd/_vlond are the path's start and _zlatd/_zlond its end; all four go into the HTTP
	 * request and into the four-column cache key.
	 */
	public double _vlond = 0;
	public double _vlatd = 0;
	public double _zlond = 0;
	public double _zlatd = 0;
	/**
	 * Treated as kilometres: OpenElevation multiplies it by 1000 and divides by 125, and the chart
	 * labels print it with a km suffix.
	 */
	public double _strecke = 0;
	/**
	 * Only compared with 180: below it the points keep their received order; at 180 or more they
	 * are reversed and the axis names swap.
	 */
	public int _winkel = 0;
	public b4j.udxlog_win.xchart _xchart1 = null;
	public anywheresoftware.b4j.objects.LabelWrapper _lbl_chart = null;
	/**
	 * Points in chart order, filled by ZeichneProfil and read by index in the cursor handler.
	 */
	public anywheresoftware.b4a.objects.collections.List _resultlist = null;
	/**
	 * Raw point list written by whichever API sub ran last and handed on through
	 * API_Elevation_Fin.
	 */
	public anywheresoftware.b4a.objects.collections.List _resultlist_org = null;
	public anywheresoftware.b4j.objects.SQL _sql_elev = null;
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
 * Runs the state machine synchronously up to its first WaitFor, so the request is already under
 * way when this returns; the list itself arrives later through API_Elevation_Fin.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _api_elevationapi(double _vlatd,double _vlatz,double _vlond,double _vlonz) throws Exception{
ResumableSub_API_elevationapi rsub = new ResumableSub_API_elevationapi(this,_vlatd,_vlatz,_vlond,_vlonz);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Every path that does not throw ends in state 10: state 0 sends the request, 11 takes the
 * finished job, 1 branches on success, 3 to 13 copy the points and 9 reports failure.
 */
public static class ResumableSub_API_elevationapi extends BA.ResumableSub {
public ResumableSub_API_elevationapi(b4j.udxlog_win.streckenprofil parent,double _vlatd,double _vlatz,double _vlond,double _vlonz) {
this.parent = parent;
this._vlatd = _vlatd;
this._vlatz = _vlatz;
this._vlond = _vlond;
this._vlonz = _vlonz;
}
b4j.udxlog_win.streckenprofil parent;
double _vlatd;
double _vlatz;
double _vlond;
double _vlonz;
anywheresoftware.b4a.objects.collections.List _locations = null;
b4j.udxlog_win.httpjob _getelev = null;
String _dls = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _jroot = null;
anywheresoftware.b4a.objects.collections.List _geopoints = null;
anywheresoftware.b4a.objects.collections.Map _colgeopoints = null;
BA.IterableList group19;
int index19;
int groupLen19;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
parent.__c.LogImpl("1121044993","API_elevationapi",0);
_locations = new anywheresoftware.b4a.objects.collections.List();
_locations.Initialize();
// The shared list is emptied up front, so after a failed request API_Elevation_Fin receives an
// empty list, which ZeichneProfil treats as no data.
parent._resultlist_org.Initialize();
parent._resultlist_org.Clear();
parent.__c.LogImpl("1121045003","Rufe Daten ab",0);
_getelev = new b4j.udxlog_win.httpjob();
// The path goes in as start lat,lon then end lat,lon; SmartStringFormatter with an empty format
// gives the default text form of each double.
_dls = ("https://api.elevationapi.com/api/Elevation/line/"+parent.__c.SmartStringFormatter("",(Object)(_vlatd))+","+parent.__c.SmartStringFormatter("",(Object)(_vlond))+"/"+parent.__c.SmartStringFormatter("",(Object)(_vlatz))+","+parent.__c.SmartStringFormatter("",(Object)(_vlonz))+"?dataSet=SRTM_GL3&reduceResolution=0");
parent.__c.LogImpl("1121045006",_dls,0);
_getelev._initialize(ba,"GetElev",parent);
_getelev._download(_dls);
// Suspends until the job raises JobDone with this job as sender; execution then resumes in state
// 11 with the job in result[0].
parent.__c.WaitFor("jobdone", ba, this, _getelev);
this.state = 11;
return;
case 11:
this.state = 1;
_getelev = (b4j.udxlog_win.httpjob) result[0];
if (true) break;

case 1:
this.state = 10;
if (_getelev._success) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
parent.__c.LogImpl("1121045013","Sucess",0);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_getelev._getstring());
_jroot = new anywheresoftware.b4a.objects.collections.Map();
_jroot = _parser.NextObject();
_geopoints = new anywheresoftware.b4a.objects.collections.List();
// The response root is read as an object whose geoPoints entry holds the list of point objects.
_geopoints.setObject((java.util.List)(_jroot.Get((Object)("geoPoints"))));
 if (true) break;

case 4:
this.state = 7;
_colgeopoints = new anywheresoftware.b4a.objects.collections.Map();
group19 = _geopoints;
index19 = 0;
groupLen19 = group19.getSize();
this.state = 12;
if (true) break;

case 6:
this.state = 13;
// Each point is copied into a new map that holds only elevation, latitude and longitude, the three
// keys that ZeichneProfil and the cursor handler read.
parent._resultlist_org.Add(parent.__c.createMap(new Object[] {(Object)("elevation"),_colgeopoints.Get((Object)("elevation")),(Object)("latitude"),_colgeopoints.Get((Object)("latitude")),(Object)("longitude"),_colgeopoints.Get((Object)("longitude"))}).getObject());
if (true) break;

case 7:
this.state = 10;
 if (true) break;

case 9:
this.state = 10;
parent.__c.LogImpl("1121045025","Error",0);
parent.__c.LogImpl("1121045026",_getelev._errormessage,0);
parent._lbl_chart.setText("Fehler beim anfordern der Daten");
 if (true) break;

case 10:
this.state = -1;
// Reached after both success and failure: the job is released, then API_Elevation_Fin is called
// with the shared list, and that call resumes the WaitFor in ZeichneProfil.
_getelev._release();
parent.__c.LogImpl("1121045032","Fin",0);
parent.__c.LogImpl("1121045033",BA.NumberToString(parent._resultlist_org.getSize()),0);
parent.__c.CallSubNew2(ba,parent,"API_Elevation_Fin",(Object)(parent._resultlist_org));
 if (true) break;

// Loop test over geoPoints: index19 runs from 0 to the size fixed in state 4; each element is
// wrapped as a map and added in state 6, then state 13 advances the index.
case 12:
this.state = 7;
if (index19 < groupLen19) {
this.state = 6;
_colgeopoints = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group19.Get(index19)));
}
if (true) break;

case 13:
this.state = 12;
index19++;
if (true) break;

            }
        }
    }
}
/**
 * Empty body; the JobDone event of the elevation jobs is taken by the WaitFor calls in the API
 * subs.
 */
public void  _jobdone(b4j.udxlog_win.httpjob _j) throws Exception{
}
/**
 * Alternative source: posts a JSON list of sampled points and takes the response's results list as
 * _resultlist_org. It reads the path from the page fields, not from its parameters.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _api_openelevation(double _vlatd,double _vlatz,double _vlond,double _vlonz) throws Exception{
ResumableSub_API_OpenElevation rsub = new ResumableSub_API_OpenElevation(this,_vlatd,_vlatz,_vlond,_vlonz);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_API_OpenElevation extends BA.ResumableSub {
public ResumableSub_API_OpenElevation(b4j.udxlog_win.streckenprofil parent,double _vlatd,double _vlatz,double _vlond,double _vlonz) {
this.parent = parent;
this._vlatd = _vlatd;
this._vlatz = _vlatz;
this._vlond = _vlond;
this._vlonz = _vlonz;
}
b4j.udxlog_win.streckenprofil parent;
double _vlatd;
double _vlatz;
double _vlond;
double _vlonz;
anywheresoftware.b4a.objects.collections.List _locations = null;
int _interval = 0;
double _interval_lat = 0;
double _interval_lon = 0;
anywheresoftware.b4a.objects.collections.List _lat_list = null;
anywheresoftware.b4a.objects.collections.List _lon_list = null;
double _lat0 = 0;
double _lon0 = 0;
double _lat_step = 0;
double _lon_step = 0;
int _i = 0;
anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
b4j.udxlog_win.httpjob _getelev = null;
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _jroot = null;
int step21;
int limit21;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
parent.__c.LogImpl("1120979457","API_OpenElevation",0);
_locations = new anywheresoftware.b4a.objects.collections.List();
_locations.Initialize();
parent._resultlist_org.Initialize();
_interval = 0;
_interval_lat = 0;
_interval_lon = 0;
// one sample point about every 125 m, at most 900
_interval = (int) (parent.__c.Min(900,parent._strecke*1000/(double)125));
_interval_lat = (parent._zlatd-parent._vlatd)/(double)_interval;
_interval_lon = (parent._zlond-parent._vlond)/(double)_interval;
parent.__c.LogImpl("1120979477","Intervall: "+parent.__c.SmartStringFormatter("",(Object)(_interval))+"",0);
_lat_list = new anywheresoftware.b4a.objects.collections.List();
_lon_list = new anywheresoftware.b4a.objects.collections.List();
_lat_list.Initialize();
_lon_list.Initialize();
// The start point is stored before the loop, so n steps give a request with n+1 points.
_lat_list.Add((Object)(parent._vlatd));
_lon_list.Add((Object)(parent._vlond));
_lat0 = parent._vlatd;
_lon0 = parent._vlond;
_locations.Add((Object)(parent.__c.createMap(new Object[] {(Object)("latitude"),(Object)(_lat0),(Object)("longitude"),(Object)(_lon0)}).getObject()));
_lat_step = 0;
_lon_step = 0;
if (true) break;

case 1:
this.state = 4;
// Loop from 1 to _interval inclusive: state 11 tests _i against the limit, state 3 adds a point
// and state 12 increments _i.
step21 = 1;
limit21 = _interval;
_i = (int) (1) ;
this.state = 11;
if (true) break;

case 3:
this.state = 12;
// Each new point is the previous point plus one offset, not the start plus _i offsets.
_lat_step = _lat0+_interval_lat;
_lon_step = _lon0+_interval_lon;
_lon0 = _lon_step;
_lat0 = _lat_step;
_locations.Add((Object)(parent.__c.createMap(new Object[] {(Object)("latitude"),(Object)(_lat_step),(Object)("longitude"),(Object)(_lon_step)}).getObject()));
if (true) break;

case 4:
this.state = 5;
_jsongenerator = new anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// The request body is one object whose locations key holds the list of latitude/longitude maps.
_m.Put((Object)("locations"),(Object)(_locations.getObject()));
_jsongenerator.Initialize(_m);
parent.__c.LogImpl("1120979510","Rufe Daten ab",0);
_getelev = new b4j.udxlog_win.httpjob();
_getelev._initialize(ba,"GetElev",parent);
_getelev._poststring("https://api.open-elevation.com/api/v1/lookup",_jsongenerator.ToString());
// The content type is set after poststring has prepared the request and before the WaitFor yields.
_getelev._getrequest().SetContentType("application/json");
parent.__c.WaitFor("jobdone", ba, this, _getelev);
this.state = 13;
return;
case 13:
this.state = 5;
_getelev = (b4j.udxlog_win.httpjob) result[0];
if (true) break;

case 5:
this.state = 10;
if (_getelev._success) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
parent.__c.LogImpl("1120979520","Sucess",0);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_getelev._getstring());
_jroot = new anywheresoftware.b4a.objects.collections.Map();
_jroot = _parser.NextObject();
// Replaces the shared list with the response's results array; each entry must carry elevation,
// latitude and longitude keys for ZeichneProfil and the cursor handler.
parent._resultlist_org = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_jroot.Get((Object)("results"))));
 if (true) break;

case 9:
this.state = 10;
parent.__c.LogImpl("1120979529","Error",0);
parent.__c.LogImpl("1120979530",_getelev._errormessage,0);
parent._lbl_chart.setText("Fehler beim anfordern der Daten");
 if (true) break;

case 10:
this.state = -1;
// Reached after both success and failure; the job is released and API_Elevation_Fin is called with
// the current shared list.
_getelev._release();
parent.__c.LogImpl("1120979536","Größe: "+BA.NumberToString(parent._resultlist_org.getSize()),0);
parent.__c.CallSubNew2(ba,parent,"API_Elevation_Fin",(Object)(parent._resultlist_org));
 if (true) break;

case 11:
this.state = 4;
if ((step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21)) this.state = 3;
if (true) break;

case 12:
this.state = 11;
_i = ((int)(0 + _i + step21)) ;
if (true) break;
}
}
}
}
/**
 * Completes with True after logging and saving the native form's state under this page's id.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.streckenprofil parent) {
this.parent = parent;
}
b4j.udxlog_win.streckenprofil parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
parent.__c.LogImpl("1121307137","Page: "+BA.ObjectToString(parent._b4xpages._getpageid(parent))+" CloseRequest",0);
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
parent.__c.ReturnFromResumableSub(this, parent.__c.True);
return;

            }
        }
    }
}
/**
 * The layout must be loaded before _lbl_chart and _xchart1 are used; the chart stays hidden and
 * the label shows the intro text until a profile is drawn.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
__c.LogImpl("1120848385","Create Strecken Profil",0);
_root = _root1;
_root.LoadLayout("LinkPfad",ba);
_b4xpages._settitle(this,"Höhenprofil");
_form = _b4xpages._getnativeparent(this);
_form = _b4xpages._getnativeparent(this);
_form.setIcon(_fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject());
_lbl_chart.setVisible(__c.True);
_lbl_chart.setText("Streckenprofil"+__c.CRLF+"(Daten werden bereitgestellt von elevationapi.com,"+__c.CRLF+"siehe auch Handbuch)");
_xchart1._setvisible(__c.False);
return "";
}
public String  _b4xpage_disappear() throws Exception{
__c.LogImpl("1121241601","Page: "+BA.ObjectToString(_b4xpages._getpageid(this))+" Disappear",0);
// Saves the form state under the page id each time the page disappears, as resize and close do.
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _b4xpage_resize(int _width,int _height) throws Exception{
__c.LogImpl("1121372673","=>Resize"+BA.ObjectToString(_b4xpages._getpageid(this))+": "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
// Each size change saves the form state again, so the last size is what is stored.
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Gives every page field a fresh object or zero. Because innerInitialize calls it, _initialize
 * also clears any earlier coordinates and results.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_form = new anywheresoftware.b4j.objects.Form();
_vlond = 0;
_vlatd = 0;
_zlond = 0;
_zlatd = 0;
_strecke = 0;
_winkel = 0;
_xchart1 = new b4j.udxlog_win.xchart();
_lbl_chart = new anywheresoftware.b4j.objects.LabelWrapper();
_resultlist = new anywheresoftware.b4a.objects.collections.List();
_resultlist_org = new anywheresoftware.b4a.objects.collections.List();
_sql_elev = new anywheresoftware.b4j.objects.SQL();
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
__c.LogImpl("1120782849","Init Strecken Profil",0);
return this;
}
/**
 * Returns the page to its initial look: the chart is emptied, redrawn and hidden, and the intro
 * label is shown. Stored lists and coordinates stay as they are.
 */
public String  _loescheprofil() throws Exception{
_xchart1._cleardata();
_xchart1._drawchart();
_xchart1._setvisible(__c.False);
_lbl_chart.setVisible(__c.True);
_lbl_chart.setText("Streckenprofil"+__c.CRLF+"(Daten werden bereitgestellt von elevationapi.com,"+__c.CRLF+"siehe auch Handbuch)");
return "";
}
public String  _xchart1_cursortouch(int _action,int _currentindex) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
b4j.udxlog_win.comaputilities._tmaplatlng _ptnew = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_ptnew = new b4j.udxlog_win.comaputilities._tmaplatlng();
if (_action==2) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
// _currentindex indexes _resultlist, which holds the points in chart order, already reversed for
// bearings of 180 or more. The map is moved to the point under the cursor. Only a cursor move
// (action 2) reacts.
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_resultlist.Get(_currentindex)));
// Coordinates are converted with ObjectToNumber, so the numeric type produced by the JSON parser
// does not matter here.
_ptnew.fLat = BA.ObjectToNumber(_m.Get((Object)("latitude")));
_ptnew.fLng = BA.ObjectToNumber(_m.Get((Object)("longitude")));
_main._page_osm_karte._fcvmap._moveto(_ptnew,"PointX");
};
return "";
}
/**
 * Starts the drawing state machine, which runs up to its WaitFor and continues when
 * API_Elevation_Fin is called. Nothing is returned, so callers cannot wait for the chart.
 */
public void  _zeichneprofil() throws Exception{
ResumableSub_ZeichneProfil rsub = new ResumableSub_ZeichneProfil(this);
rsub.resume(ba, null);
}
/**
 * States 0 to 28 find or create the cache, 29 to 37 fetch and store data when nothing was cached,
 * and 38 to 74 order, scale and plot the points; state 69 closes the database.
 */
public static class ResumableSub_ZeichneProfil extends BA.ResumableSub {
public ResumableSub_ZeichneProfil(b4j.udxlog_win.streckenprofil parent) {
this.parent = parent;
}
b4j.udxlog_win.streckenprofil parent;
int _interval = 0;
anywheresoftware.b4a.randomaccessfile.CompressedStreams _compress = null;
byte[] _compressed = null;
anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
anywheresoftware.b4a.objects.collections.List _loclist = null;
String _q = "";
int _id = 0;
anywheresoftware.b4j.objects.collections.JSONParser _jsonparser = null;
anywheresoftware.b4a.objects.collections.List _reslist = null;
byte[] _b = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _c = null;
int _minh = 0;
int _maxh = 0;
double _streckepunkt = 0;
double _p = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _temp_z_org = 0;
int _temp_s_org = 0;
int _temp_s = 0;
int _temp_z = 0;
double _h_stufe = 0;
int _i = 0;
double _h = 0;
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.Map _colresults = null;
int _elevation = 0;
int step62;
int limit62;
anywheresoftware.b4a.objects.collections.List group91;
int index91;
int groupLen91;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("1120913921","vLat: "+parent.__c.SmartStringFormatter("",(Object)(parent._vlatd))+parent.__c.CRLF+"vLon: "+parent.__c.SmartStringFormatter("",(Object)(parent._vlond))+parent.__c.CRLF+"zLat: "+parent.__c.SmartStringFormatter("",(Object)(parent._zlatd))+parent.__c.CRLF+"zLon: "+parent.__c.SmartStringFormatter("",(Object)(parent._zlond))+parent.__c.CRLF+"Strekenlänge: "+parent.__c.SmartStringFormatter("",(Object)(parent._strecke))+parent.__c.CRLF+"Winkel: "+parent.__c.SmartStringFormatter("",(Object)(parent._winkel))+"",0);
_interval = (int) (0);
_compress = new anywheresoftware.b4a.randomaccessfile.CompressedStreams();
_loclist = new anywheresoftware.b4a.objects.collections.List();
_loclist.Initialize();
_loclist.Clear();
// A loading text is shown and the chart is hidden; they change only in state 66, so the loading
// text stays if no data arrives.
parent._lbl_chart.setVisible(parent.__c.True);
parent._lbl_chart.setText("Lade Daten....");
parent._xchart1._setvisible(parent.__c.False);
if (true) break;

case 1:
this.state = 29;
// If the database exists, a cached profile is looked up. If it is missing, the file and table are
// created and _loclist stays empty, so the API is asked.
if (parent.__c.File.Exists(parent._starter._pfad_service,"Elevation.db")==parent.__c.True) { 
this.state = 3;
}else {
this.state = 28;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 26;
// Outer try: any exception while opening the database or looking up the id moves to state 25,
// which logs it and continues with the cache still empty, so the API is used.
this.catchState = 25;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 25;
parent._sql_elev.InitializeSQLite(parent._starter._pfad_service,"Elevation.db",parent.__c.False);
// The key compares the four coordinates as text, formatted exactly as the INSERT in state 34
// formats them; changing either format stops cache hits.
_q = ("SELECT id FROM Elevation WHERE (LatVon = '"+parent.__c.SmartStringFormatter("",(Object)(parent._vlatd))+"' AND LatZum ='"+parent.__c.SmartStringFormatter("",(Object)(parent._zlatd))+"' AND LonVon = '"+parent.__c.SmartStringFormatter("",(Object)(parent._vlond))+"' AND LonZum ='"+parent.__c.SmartStringFormatter("",(Object)(parent._zlond))+"')");
parent.__c.LogImpl("1120913943",_q,0);
// The single result is parsed as a double and truncated to int; any exception here goes to state
// 25.
_id = (int) (Double.parseDouble(parent._sql_elev.ExecQuerySingleResult(_q)));
parent.__c.LogImpl("1120913945","ID: "+BA.NumberToString(_id),0);
if (true) break;

case 7:
this.state = 23;
// If no id above 0 is found, the cached-profile steps are skipped and _loclist stays empty.
if (_id>0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 19;
// Inner try around reading the row: errors go to state 18, which logs only the message and still
// passes through state 19 to close the cursor.
this.catchState = 18;
this.state = 12;
if (true) break;

case 12:
this.state = 13;
this.catchState = 18;
// The wrapper is created before the query, so state 19 can test IsInitialized even if ExecQuery
// threw.
_c = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_c = parent._sql_elev.ExecQuery("SELECT Daten FROM Elevation WHERE id = '"+parent.__c.SmartStringFormatter("",(Object)(_id))+"'");
if (true) break;

case 13:
this.state = 16;
if (_c.NextRow()) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
// cached profile: zlib-compressed JSON list of elevation points
_b = _compress.DecompressBytes(_c.GetBlob("Daten"),"zlib");
_jsonparser = new anywheresoftware.b4j.objects.collections.JSONParser();
// The blob holds a JSON array as UTF-8 text, as written in state 34; NextArray gives the list of
// point maps.
_jsonparser.Initialize(parent.__c.BytesToString(_b,(int) (0),_b.length,"UTF-8"));
_loclist = new anywheresoftware.b4a.objects.collections.List();
_loclist = _jsonparser.NextArray();
 if (true) break;

case 16:
this.state = 19;
 if (true) break;

case 18:
this.state = 19;
this.catchState = 25;
parent.__c.LogImpl("1120913959",parent.__c.LastException(ba).getMessage(),0);
 if (true) break;

case 19:
this.state = 22;
this.catchState = 25;
if (_c.IsInitialized()) { 
this.state = 21;
}
 if (true) break;

case 21:
this.state = 22;
_c.Close();
 if (true) break;

case 22:
this.state = 23;
 if (true) break;

case 23:
this.state = 26;
 if (true) break;

case 25:
this.state = 26;
this.catchState = 0;
parent.__c.LogImpl("1120913969",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 26:
this.state = 29;
// From here catchState is 0, so any later exception, including one during the API wait or the
// database insert, leaves resume instead of being handled.
this.catchState = 0;
 if (true) break;

case 28:
this.state = 29;
// Opened with create set to true; each row has an autoincrement id, the coordinates as text and
// the compressed blob.
parent._sql_elev.InitializeSQLite(parent._starter._pfad_service,"Elevation.db",parent.__c.True);
parent._sql_elev.ExecNonQuery("CREATE TABLE IF NOT EXISTS Elevation(id INTEGER PRIMARY KEY AUTOINCREMENT, LatVon TEXT, LatZum TEXT, LonVon TEXT, LonZum TEXT, Daten BLOB)");
 if (true) break;

case 29:
this.state = 38;
// An empty _loclist means there is no usable cache: the file was new, the lookup failed, or the
// row held no points.
if (_loclist.getSize()<1) { 
this.state = 31;
}else {
this.state = 37;
}if (true) break;

case 31:
this.state = 32;
// The call returns at the API sub's own WaitFor, before its result exists, so this WaitFor is in
// place when API_Elevation_Fin is called; it resumes at state 70 with that list in result[0].
parent._api_elevationapi(parent._vlatd,parent._zlatd,parent._vlond,parent._zlond);
parent.__c.WaitFor("api_elevation_fin", ba, this, null);
this.state = 70;
return;
case 70:
this.state = 32;
_reslist = (anywheresoftware.b4a.objects.collections.List) result[0];
if (true) break;

case 32:
this.state = 35;
// Only results that are not empty are cached, so after a failed request the API is asked again the
// next time.
if (_reslist.getSize()>0) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
parent.__c.LogImpl("1120913983",BA.ObjectToString(_reslist),0);
_jsongenerator = new anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize2(_reslist);
_compressed = new byte[(int) (0)];
// Stored as zlib-compressed UTF-8 JSON, the form that state 15 reads back.
_compressed = _compress.CompressBytes(_jsongenerator.ToString().getBytes("UTF8"),"zlib");
parent._sql_elev.ExecNonQuery2("INSERT OR REPLACE INTO Elevation(LatVon, LatZum, LonVon, LonZum, Daten) VALUES (?,?,?,?,?)",parent.__c.ArrayToList(new Object[]{(Object)(parent.__c.SmartStringFormatter("",(Object)(parent._vlatd))),(Object)(parent.__c.SmartStringFormatter("",(Object)(parent._zlatd))),(Object)(parent.__c.SmartStringFormatter("",(Object)(parent._vlond))),(Object)(parent.__c.SmartStringFormatter("",(Object)(parent._zlond))),(Object)(_compressed)}));
 if (true) break;

case 35:
this.state = 38;
 if (true) break;

case 37:
this.state = 38;
_reslist = new anywheresoftware.b4a.objects.collections.List();
// Cached points become the result list, and the API is not called.
_reslist.Initialize2(_loclist);
 if (true) break;

case 38:
this.state = 69;
// If neither the cache nor the API gave points, state 68 only logs, and the loading label stays
// shown.
if (_reslist.getSize()>0) { 
this.state = 40;
}else {
this.state = 68;
}if (true) break;

case 40:
this.state = 41;
// _interval counts the gaps between points; for example, 81 points give 80.
_interval = (int) (_reslist.getSize()-1);
parent._resultlist.Initialize();
parent._resultlist.Clear();
if (true) break;

case 41:
this.state = 50;
// bearing of 180 or more: points are taken in reverse order
if (parent._winkel<180) { 
this.state = 43;
}else {
this.state = 45;
}if (true) break;

case 43:
this.state = 50;
parent._resultlist.Initialize2(_reslist);
 if (true) break;

case 45:
this.state = 46;
if (true) break;

case 46:
this.state = 49;
// Reverse copy: _i runs from the last index down to 0 inclusive, with state 71 testing _i >= 0 and
// state 72 decrementing it.
step62 = -1;
limit62 = (int) (0);
_i = (int) (_reslist.getSize()-1) ;
this.state = 71;
if (true) break;

case 48:
this.state = 72;
parent._resultlist.Add(_reslist.Get(_i));
if (true) break;

case 49:
this.state = 50;
if (true) break;

case 50:
this.state = 51;
_minh = (int) (0);
_maxh = (int) (0);
// _minh starts high so the first elevation replaces it; _maxh starts at 0, so it stays at 0 or
// above even if every point is lower.
_minh = (int) (500000);
// Distance per point, used to count the x labels down from the full length. Example: _strecke 10
// with 5 points gives 2.5, so the labels read 10.0km, 7.5km, 5.0km, 2.5km and 0.0km. With one
// point, _interval is 0 and this value becomes infinite.
_streckepunkt = parent._strecke/(double)_interval;
_p = parent._strecke;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(parent._resultlist.Get((int) (0))));
// The elevations of the first and last points in chart order, truncated to int, set the two ends
// of the straight comparison line.
_temp_z_org = (int) (BA.ObjectToNumber(_m.Get((Object)("elevation"))));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(parent._resultlist.Get((int) (parent._resultlist.getSize()-1))));
_temp_s_org = (int) (BA.ObjectToNumber(_m.Get((Object)("elevation"))));
_temp_z = (int) (0);
_temp_s = (int) (0);
if (true) break;

case 51:
this.state = 56;
// In both branches the line starts at the first chart point's elevation and steps by (last -
// first) / _interval, so it ends at the last point. Example: 300 and 500 over 4 gaps give a step
// of 50, so the line runs 300, 350, 400, 450, 500.
if (parent._winkel<180) { 
this.state = 53;
}else {
this.state = 55;
}if (true) break;

case 53:
this.state = 56;
_temp_z = _temp_z_org;
_temp_s = _temp_s_org;
_h_stufe = (_temp_s-_temp_z)/(double)_interval;
_h = _temp_z;
 if (true) break;

case 55:
this.state = 56;
_temp_z = _temp_s_org;
_temp_s = _temp_z_org;
_h_stufe = (_temp_z-_temp_s)/(double)_interval;
_h = _temp_s;
if (true) break;

case 56:
this.state = 57;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
parent._xchart1._cleardata();
// Two series are added, measured elevation first and then the straight line; each point in state
// 59 passes its two values in that order.
parent._xchart1._addline("Höhe",-12303292);
parent._xchart1._addline("Direkt",-65536);
if (true) break;

case 57:
this.state = 60;
_colresults = new anywheresoftware.b4a.objects.collections.Map();
group91 = parent._resultlist;
index91 = 0;
groupLen91 = group91.getSize();
this.state = 73;
if (true) break;

case 59:
this.state = 74;
// The elevation is truncated to int before it is plotted and before the min and max are updated.
_elevation = (int) (BA.ObjectToNumber(_colresults.Get((Object)("elevation"))));
_minh = (int) (parent.__c.Min(_minh,_elevation));
_maxh = (int) (parent.__c.Max(_maxh,_elevation));
parent._xchart1._addbarmultiplepoint(""+parent.__c.SmartStringFormatter("",(Object)(parent.__c.NumberFormat(_p,(int) (1),(int) (1))))+"km",new double[]{(double) (_elevation),_h});
_p = _p-_streckepunkt;
_h = _h+_h_stufe;
_l.Add((Object)(_elevation));
 if (true) break;

case 60:
this.state = 61;
parent._xchart1._setautomaticscale(parent.__c.False);
// Both y axes share one range, from 5 below the lowest elevation to 5 above the highest, with the
// lower bound clipped at 0. Example: 120 to 480 gives 115 to 485, and a lowest value of 3 gives a
// lower bound of 0.
parent._xchart1._setyscalenminvalue((int) (0),parent.__c.Max((double) (0),_minh-5));
parent._xchart1._setyscalenminvalue((int) (1),parent.__c.Max((double) (0),_minh-5));
parent._xchart1._setyscalenmaxvalue((int) (0),_maxh+5);
parent._xchart1._setyscalenmaxvalue((int) (1),_maxh+5);
parent._xchart1._setscalevalues("1!5!10");
parent._xchart1._setdifferentscales(parent.__c.True);
if (true) break;

case 61:
this.state = 66;
// The axis names follow the point order: with reversed points the other end is named on the
// primary axis.
if (parent._winkel>=180) { 
this.state = 63;
}else {
this.state = 65;
}if (true) break;

case 63:
this.state = 66;
parent._xchart1._setyaxisname("zum QTH");
parent._xchart1._setyaxisname2("Eigener Standort");
 if (true) break;

case 65:
this.state = 66;
parent._xchart1._setyaxisname2("zum QTH");
parent._xchart1._setyaxisname("Eigener Standort");
 if (true) break;

case 66:
this.state = 69;
parent._xchart1._setdrawxscale(parent.__c.False);
parent._xchart1._setxaxisname("");
parent._xchart1._settitle("");
// Only this path draws and shows the chart and hides the label.
parent._xchart1._drawchart();
parent._xchart1._setvisible(parent.__c.True);
parent._lbl_chart.setVisible(parent.__c.False);
 if (true) break;

case 68:
this.state = 69;
parent.__c.LogImpl("1120914106","Error Zeichne Profil",0);
parent.__c.LogImpl("1120914107",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 69:
this.state = -1;
// Closes the elevation database, both after drawing and after the empty-result log.
parent._sql_elev.Close();
if (true) break;

case 71:
this.state = 49;
if ((step62 > 0 && _i <= limit62) || (step62 < 0 && _i >= limit62)) this.state = 48;
if (true) break;

case 72:
this.state = 71;
_i = ((int)(0 + _i + step62)) ;
if (true) break;

case 73:
this.state = 60;
// Loop over _resultlist in chart order: each element is wrapped as a map in _colresults and
// plotted in state 59, then state 74 advances index91.
if (index91 < groupLen91) {
this.state = 59;
_colresults = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group91.Get(index91)));}
if (true) break;

case 74:
this.state = 73;
index91++;
if (true) break;

            }
        } 
        catch (Exception e) {
            // With catchState 0 the exception leaves resume; otherwise it is stored for
            // LastException and execution continues at the handler state.
            if (catchState == 0) throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Empty body; ZeichneProfil's WaitFor on api_elevation_fin receives the list that the API subs
 * pass here.
 */
public void  _api_elevation_fin(anywheresoftware.b4a.objects.collections.List _reslist) throws Exception{
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender for the called sub, then dispatches B4XPAGE_CREATED directly; any other name
// returns SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
