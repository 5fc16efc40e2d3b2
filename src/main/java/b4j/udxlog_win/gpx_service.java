/*
 * Loads waypoints from a GPX file into the SQLite table Berge in BergePos.db, taking the file
 * either from a local path or from an HTTP download. Service_Start picks the route from _dowhat.
 * StartDownload saves _gpx_target to a temp file and passes it to ParseGPXFile, which turns the
 * XML into nested maps, works out a locator for each waypoint, queues one upsert per waypoint and
 * runs them as one asynchronous batch. The subs share static state with the timer: _gpx_prog_txt
 * holds progress text that Timer_DL_Tick pushes into the progress dialog, and
 * _gpx_count/_gpx_count_tmp count queued waypoints. The normal outcomes end in a GPX_Service_Fin
 * call on the Setup Page with a success flag and an error text.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class gpx_service {
	/**
	 * Runs ParseGPXFile as a state machine. resume is entered first with a null result and returns
	 * at each WaitFor or Sleep. It is entered again with the event's result and carries on from
	 * the saved state. The locals are fields so that they survive those pauses.
	 */
	public static class ResumableSub_ParseGPXFile extends BA.ResumableSub {
		public ResumableSub_ParseGPXFile(b4j.udxlog_win.gpx_service parent,String _gpx_pfad,String _gpx_file) {
			this.parent = parent;
			this._gpx_pfad = _gpx_pfad;
			this._gpx_file = _gpx_file;
		}
		b4j.udxlog_win.gpx_service parent;
		String _gpx_pfad;
		String _gpx_file;
		/**
		 * Holds the parse exception text, which the failure branch passes to GPX_Service_Fin.
		 */
		String _tmperr = "";
		long _varmesstime = 0L;
		b4j.udxlog_win.xml2map _xm = null;
		/**
		 * Set by the parse try/catch; state 18 reads it to choose between the waypoint loop and
		 * the failure report.
		 */
		boolean _fehler = false;
		anywheresoftware.b4a.objects.collections.Map _parseddata = null;
		String _lon = "";
		String _lat = "";
		String _name = "";
		String _cmt = "";
		String _ele = "";
		anywheresoftware.b4a.objects.collections.Map _gpx = null;
		anywheresoftware.b4a.objects.collections.List _wpt = null;
		anywheresoftware.b4a.objects.collections.Map _colwpt = null;
		anywheresoftware.b4a.objects.collections.Map _attributes = null;
		anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher1 = null;
		String _loc = "";
		anywheresoftware.b4a.objects.collections.Map _loc_m = null;
		long _varmesstimediff = 0L;
		long _varmessende = 0L;
		Object _senderfilter = null;
		boolean _success = false;
		/**
		 * Loop cursor kept in fields: state 62 tests wptIndex against wptCount, and state 63
		 * advances it after each waypoint.
		 */
		BA.IterableList wptItems;
		int wptIndex;
		int wptCount;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks out of the switch, so the loop dispatches again. It
    // only leaves through state -1 or a pending WaitFor/Sleep.
    while (true) {
      try {
        switch (state) {
            case -1:

return;

case 0:
this.state = 1;
Common.LogImpl("1115146753","GPX Service ParseGPXFile",0);
_tmperr = "";
parent._servicemodul._progdiagalt_change(parent._main._loc._localize("txt_GPX_Verarbeite"),parent._main._setuppage._root);
if (true) break;

case 1:
//if
this.state = 12;
// A missing database file is created together with its table. An existing file reuses the open
// connection or opens a new one.
if (Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==Common.False) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
Common.LogImpl("1115146761","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 5:
this.state = 6;
Common.LogImpl("1115146766","Datei wird geöffnet",0);
 if (true) break;

case 6:
//if
this.state = 11;
// Initializes the connection only when it is not open yet, so a connection left open from an
// earlier run is reused.
if (parent._sql_g_in.IsInitialized()==Common.False) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",Common.True);
 if (true) break;

case 11:
this.state = 12;
;
 if (true) break;

case 12:
this.state = 13;
// Both counters start at zero for every file, so the progress numbers count waypoints of this file
// only.
parent._gpx_count = (long) (0);
parent._gpx_count_tmp = (long) (0);
_varmesstime = DateTime.getNow();
Common.LogImpl("1115146774","StartTime: "+BA.NumberToString(_varmesstime),0);
_xm = new b4j.udxlog_win.xml2map();
_xm._initialize(ba);
_fehler = false;
if (true) break;

case 13:
//Try
this.state = 18;
// From here until catchState is reset at state 18, any exception is routed by the handler at the
// bottom to state 17 instead of leaving resume.
this.catchState = 17;
this.state = 15;
if (true) break;

case 15:
this.state = 18;
this.catchState = 17;
_parseddata = new anywheresoftware.b4a.objects.collections.Map();
// Reads the whole file into nested maps keyed by element name, with an element's XML attributes
// under the key Attributes.
_parseddata = _xm._parse2(Common.File.OpenInput(_gpx_pfad,_gpx_file));
_fehler = Common.False;
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
_fehler = Common.True;
Common.LogImpl("1115146786","Fehler bei Parsing",0);
_tmperr = BA.ObjectToString(Common.LastException(ba));
Common.LogImpl("1115146788",_tmperr,0);
 if (true) break;

case 18:
//if
this.state = 61;
// Clears catchState, so exceptions after the parse step propagate out of resume unless a later try
// sets it again.
this.catchState = 0;
if (_fehler==Common.False) { 
this.state = 20;
}else {
this.state = 60;
}if (true) break;

case 20:
this.state = 21;
Common.LogImpl("1115146792","Parsen Finish",0);
_lon = "";
_lat = "";
_name = "";
_cmt = "";
_ele = "";
_gpx = new anywheresoftware.b4a.objects.collections.Map();
// The root gpx element; its wpt entry holds the waypoints.
_gpx = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_parseddata.Get((Object)("gpx"))));
_wpt = new anywheresoftware.b4a.objects.collections.List();
// Xml2Map gives a single <wpt> as a Map, several as a List.
_wpt = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_gpx.Get((Object)("wpt")) instanceof java.util.Map ? java.util.Arrays.asList(_gpx.Get((Object)("wpt"))) : _gpx.Get((Object)("wpt"))));
if (true) break;

case 21:
//for
this.state = 52;
_colwpt = new anywheresoftware.b4a.objects.collections.Map();
wptItems = _wpt;
wptIndex = 0;
wptCount = wptItems.getSize();
this.state = 62;
if (true) break;

case 62:
//for
this.state = 52;
if (wptIndex < wptCount) {
this.state = 23;
_colwpt = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(wptItems.Get(wptIndex)));
}if (true) break;

case 63:
this.state = 62;
wptIndex++;
if (true) break;

case 23:
this.state = 24;
_attributes = new anywheresoftware.b4a.objects.collections.Map();
// lat and lon come from the wpt element's attributes; name, cmt and ele come from its child
// elements.
_attributes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_colwpt.Get((Object)("Attributes"))));
_lon = BA.ObjectToString(_attributes.Get((Object)("lon")));
_lat = BA.ObjectToString(_attributes.Get((Object)("lat")));
_name = BA.ObjectToString(_colwpt.Get((Object)("name")));
_cmt = BA.ObjectToString(_colwpt.Get((Object)("cmt")));
_ele = BA.ObjectToString(_colwpt.Get((Object)("ele")));
_matcher1 = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_loc = "";
// Locator in the comment, the last match wins
_matcher1 = anywheresoftware.b4a.keywords.Common.Regex.Matcher("[A-Z]{2}\\d{2}[A-Z]{2}",_cmt);
if (true) break;

case 24:
//do while
this.state = 27;
if (_matcher1.Find()) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 24;
// Each Find overwrites _loc. For example, cmt "AB12CD near EF34GH" ends with _loc = "EF34GH".
_loc = _matcher1.getMatch();
 if (true) break;

case 27:
//if
this.state = 30;
if ((_loc).equals("")) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
// No locator in the comment: compute it from the coordinates
_loc_m = new anywheresoftware.b4a.objects.collections.Map();
_loc_m.Initialize();
// latlon2loc returns a map, and only its norm entry is used as the locator.
_loc_m = parent._loc_service._latlon2loc(Double.parseDouble(_lat),Double.parseDouble(_lon));
_loc = BA.ObjectToString(_loc_m.Get((Object)("norm")));
 if (true) break;

case 30:
//if
this.state = 35;
if ((_loc).equals("") == false) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 35;
// Maps waypoint name to locator. A repeated name overwrites the earlier entry, and the whole map
// is written to gma_locator.txt after the batch.
parent._starter._liste_gma.Put((Object)(_name),(Object)(_loc));
 if (true) break;

case 35:
this.state = 36;
;
if (true) break;

case 36:
//Try
this.state = 47;
this.catchState = 46;
this.state = 38;
if (true) break;

case 38:
this.state = 39;
this.catchState = 46;
if (true) break;

case 39:
//if
this.state = 44;
// Elevations of 1 or less are stored as empty text: "0.5" becomes "" and "812" is kept. A
// non-numeric value throws, is caught at state 46 and is also emptied.
if (Double.parseDouble(_ele)<=1) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 44;
_ele = "";
if (true) break;

case 44:
this.state = 47;
;
 if (true) break;

case 46:
this.state = 47;
this.catchState = 0;
// _gpx_count is not incremented yet here, so the number logged is the count of waypoints queued
// before this one.
Common.LogImpl("1115146832","Fehler Höhe bei Datensatz #"+BA.NumberToString(parent._gpx_count),0);
Common.LogImpl("1115146833",_name+", "+_lat+", "+_lon+", "+_cmt.replace(_loc,"")+", "+_loc,0);
_ele = "";
 if (true) break;

case 47:
this.state = 48;
this.catchState = 0;
;
// The subselect finds an existing row whose name matches case-insensitively and reuses its id.
// With no match it yields NULL, and SQLite gives the INTEGER PRIMARY KEY a new rowid. So "Brocken"
// followed by "BROCKEN" ends as one row.
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// The comment is stored with every occurrence of the locator removed. For example, "AB12CD summit"
// with locator "AB12CD" is stored as " summit".
parent._sql_g_in.AddNonQueryToBatch(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_lat),(Object)(_lon),(Object)(_cmt.replace(_loc,"")),(Object)(_loc),(Object)(_ele)}));
parent._gpx_count = (long) (parent._gpx_count+1);
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
if (true) break;

case 48:
//if
this.state = 51;
// Updates the progress text only once per 10 waypoints: after waypoints 10 and 20 it reads "Lade
// Summit # 10" and "# 20", and waypoints 1 to 9 leave it unchanged.
if (parent._gpx_count_tmp>=10) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
parent._gpx_prog_txt = "Lade Summit # "+BA.NumberToString(parent._gpx_count);
parent._gpx_count_tmp = (long) (0);
Common.LogImpl("1115146846",parent._gpx_prog_txt,0);
 if (true) break;

case 51:
this.state = 63;
;
 if (true) break;

case 52:
this.state = 53;
;
_varmesstimediff = DateTime.getNow()-_varmesstime;
_varmessende = DateTime.getNow();
Common.LogImpl("1115146857","EndTime: "+BA.NumberToString(_varmessende),0);
Common.LogImpl("1115146858","DiffTime: "+BA.NumberToString(_varmesstimediff),0);
// The localized save text carries the total waypoint count while the batch runs.
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(parent._gpx_count),parent._main._loc._localize("txt_GPX_Save_Summits")}));
// Runs all queued statements at once. WaitFor suspends here until sql_nonquerycomplete arrives
// from this sender, then resume continues at state 64 with the success flag in result[0].
_senderfilter = parent._sql_g_in.ExecNonQueryBatch(ba, "SQL");
anywheresoftware.b4a.keywords.Common.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
this.state = 64;
return;
case 64:
this.state = 53;
// The batch result is logged and passed on to the Setup Page.
_success = (Boolean) result[0];
;
Common.LogImpl("1115146865","NonQuery: "+BA.ObjectToString(_success),0);
if (true) break;

case 53:
//Try
this.state = 58;
this.catchState = 57;
this.state = 55;
if (true) break;

case 55:
this.state = 58;
this.catchState = 57;
// Runs whether or not the batch succeeded; a write failure is only logged.
anywheresoftware.b4a.keywords.Common.File.WriteMap(parent._starter._liste_gma_pos,"gma_locator.txt",parent._starter._liste_gma);
 if (true) break;

case 57:
this.state = 58;
this.catchState = 0;
Common.LogImpl("1115146871","Save GMA_Locator.txt fehlgeschlagen",0);
// The exception message goes through http_err_check, and its result is logged.
Common.LogImpl("1115146872",parent._servicemodul._http_err_check(Common.LastException(ba).getMessage(),"GPX_Save_GMA_Locator"),0);
 if (true) break;

case 58:
this.state = 61;
this.catchState = 0;
;
// Suspends for 100 ms; resume continues at state 65, which closes the connection.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 65;
return;
case 65:
this.state = 61;
;
parent._sql_g_in.Close();
// "-" is not empty, so the timer keeps showing "-" rather than falling back to "Download File".
parent._gpx_prog_txt = "-";
_varmesstimediff = DateTime.getNow()-_varmesstime;
_varmessende = DateTime.getNow();
Common.LogImpl("1115146883","EndTime_2: "+BA.NumberToString(_varmessende),0);
Common.LogImpl("1115146884","DiffTime_2: "+BA.NumberToString(_varmesstimediff),0);
// Reports the batch result with an empty error text.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(_success),(Object)(""));
if (true) break;

case 60:
this.state = 61;
// Reports failure with the parse exception text saved in state 17.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 61:
this.state = -1;
;
 if (true) break;
}
      }
      catch (Exception e) {
        // catchState 0 means no try block is active, so the exception leaves resume. Otherwise
        // control jumps to the catch state, with the exception recorded for LastException.
        if (this.catchState == 0)
            throw e;
        this.state = this.catchState;
        ba.setLastException(e);
      }
}
}
}


	public static gpx_service mostCurrent = new gpx_service();
	/**
	 * The shared BA instance, used for timers, waits, delayed calls and events throughout the
	 * service.
	 */
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.gpx_service", null);
	static {
		// Registers the subs by name. SHELL and CREATE are raised only when the BA instance is a
		// ShellBA.
		ba.loadHtSubs(gpx_service.class);
        if (ba.getClass().getName().endsWith("ShellBA")) {
            
            ba.raiseEvent2(null, true, "SHELL", false);
		    ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.gpx_service", ba);
        }
	}
	
	    public static Class<?> getObject() {
		return gpx_service.class;
	}



	
                                
public static anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Ticks every 1000 ms once Service_Create has run. StartTimer enables it and EndTimer disables it.
 */
public static Timer _timer_dl = null;
/**
 * _parsfile_pfad, _parsfile_datei and _dowhat are read by Service_Start to choose and locate the
 * work.
 */
public static String _parsfile_pfad = "";
public static String _parsfile_datei = "";
public static String _dowhat = "";
public static long _gpx_count = 0L;
public static long _gpx_count_tmp = 0L;
/**
 * One connection shared by runs. ParseGPXFile opens it if needed and closes it when finished.
 */
public static SQL _sql_g_in = null;
public static String _query_gpx = "";
public static String _gpx_target = "";
public static String _gpx_target_neu = "";
public static String _gpx_prog_txt = "";
/**
 * The last text pushed to the dialog, so a tick only refreshes it on change.
 */
public static String _msg_txt_old = "";
public static cssutils _cssutils = null;
public static dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.dbutils _dbutils = null;
public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public static b4j.udxlog_win.comaputilities _comaputilities = null;
public static b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public static b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public static b4j.udxlog_win.gpx_modul _gpx_modul = null;
public static b4j.udxlog_win.karte _karte = null;
public static b4j.udxlog_win.loc_service _loc_service = null;
public static b4j.udxlog_win.logcheck _logcheck = null;
public static b4j.udxlog_win.merge_service _merge_service = null;
public static b4j.udxlog_win.setup _setup = null;
public static b4j.udxlog_win.starter _starter = null;
public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;
public static b4j.udxlog_win.httputils2service _httputils2service = null;
public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
/**
 * Stops the progress ticks; the download failure branch calls this before reporting.
 */
public static String  _endtimer() throws Exception{
_timer_dl.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Shows the connect text, then hands _gpx_target_neu to get_gma_refs._getdatendb.
 */
public static String  _get_data_from_db() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("1115081217","Get Data from DB",0);
_servicemodul._progdiagalt_change(_main._loc._localize("txt_connect_DB"),_main._setuppage._root);
_get_gma_refs._getdatendb(_gpx_target_neu);
return "";
}
public static void  _parsegpxfile(String _gpx_pfad,String _gpx_file) throws Exception{
// parent is null, but every member reached through it is static, and Java resolves static members
// by the declared type.
ResumableSub_ParseGPXFile rsub = new ResumableSub_ParseGPXFile(null,_gpx_pfad,_gpx_file);
rsub.resume(ba, null);
}
public static void  _sql_nonquerycomplete(boolean _success) throws Exception{
}
/**
 * Resets all shared state and creates a fresh timer and SQL object. The timer stays uninitialized
 * until Service_Create.
 */
public static String  _process_globals() throws Exception{
_timer_dl = new anywheresoftware.b4a.objects.Timer();
_parsfile_pfad = "";
_parsfile_datei = "";
_dowhat = "";
_gpx_count = 0L;
_gpx_count_tmp = 0L;
_sql_g_in = new SQL();
_query_gpx = "";
_gpx_target = "";
_gpx_target_neu = "";
_gpx_prog_txt = "";
_msg_txt_old = "";
return "";
}
public static String  _service_create() throws Exception{
// The event prefix timer_dl routes the ticks to Timer_DL_Tick.
_timer_dl.Initialize(ba,"timer_dl",(long) (1000));
return "";
}
public static String  _service_start() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("1114753537","GPX Service Start",0);
// switchObjectToInt maps "Download" to 0 and "Parse" to 1. Any other value matches no case, so
// nothing runs.
switch (BA.switchObjectToInt(_dowhat,"Download","Parse")) {
case 0: {
_get_data_from_db();
 break; }
case 1: {
_servicemodul._progdiagalt("Parse File",_main._setuppage._root);
_parsegpxfile(_parsfile_pfad,_parsfile_datei);
 break; }
}
;
return "";
}
public static void  _startdownload() throws Exception{
// Same pattern as ParseGPXFile: parent is null and only static members are used through it.
ResumableSub_StartDownload rsub = new ResumableSub_StartDownload(null);
rsub.resume(ba, null);
}
public static class ResumableSub_StartDownload extends BA.ResumableSub {
public ResumableSub_StartDownload(b4j.udxlog_win.gpx_service parent) {
this.parent = parent;
}
b4j.udxlog_win.gpx_service parent;
b4j.udxlog_win.httpjob _h_dl_gpx = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _instr = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
String _sreturn = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:

return;

case 0:
this.state = 1;
Common.LogImpl("1115015681","GPX Service StartDL",0);
Common.LogImpl("1115015682",parent._gpx_target,0);
parent._gpx_prog_txt = "Download File";
// CallSubDelayed queues StartTimer as a message, so the timer is enabled after this sub yields,
// not inline.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,gpx_service.getObject(),"StartTimer");
parent._servicemodul._progdiagalt_change("Download File",parent._main._setuppage._root);
_h_dl_gpx = new b4j.udxlog_win.httpjob();
_h_dl_gpx._initialize(ba,"",gpx_service.getObject());
_h_dl_gpx._download(parent._gpx_target);
// Suspends until jobdone arrives for this job; the finished job comes back in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _h_dl_gpx);
this.state = 10;
return;
case 10:
this.state = 1;
_h_dl_gpx = (b4j.udxlog_win.httpjob) result[0];
;
if (true) break;

case 1:
//if
this.state = 4;
// Retries once: the failed job is released, re-initialized and the same URL is downloaded again.
// The second result is final.
if (_h_dl_gpx._success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_h_dl_gpx._release();
_h_dl_gpx._initialize(ba,"",gpx_service.getObject());
_h_dl_gpx._download(parent._gpx_target);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _h_dl_gpx);
this.state = 11;
return;
case 11:
this.state = 4;
_h_dl_gpx = (b4j.udxlog_win.httpjob) result[0];
;
 if (true) break;

case 4:
//if
this.state = 9;
if (_h_dl_gpx._success) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
Common.LogImpl("1115015709","DL Success!",0);
_instr = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_instr = _h_dl_gpx._getinputstream();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Append is false, so a file left by an earlier download is overwritten.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"DownloadGPXFile.gpx",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_instr.getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
_h_dl_gpx._release();
// Sleep(0) gives up control once; resume continues at state 12.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 12;
return;
case 12:
this.state = 9;
;
Common.LogImpl("1115015715","Stream/Copy Fin",0);
// Parses the temp copy; that sub's GPX_Service_Fin call reports the outcome.
_parsegpxfile(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"DownloadGPXFile.gpx");
 if (true) break;

case 8:
this.state = 9;
_sreturn = _h_dl_gpx._errormessage;
Common.LogImpl("1115015720","GPX Service Error: "+_sreturn,0);
_h_dl_gpx._release();
// On failure the progress timer is stopped and the Setup Page is told with the error message.
parent._endtimer();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_sreturn));
 if (true) break;

case 9:
this.state = -1;
;
 if (true) break;
}
}
}
}
public static void  _jobdone(b4j.udxlog_win.httpjob _j) throws Exception{
}
public static String  _starttimer() throws Exception{
_timer_dl.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Runs once per tick while the timer is enabled and mirrors _gpx_prog_txt into the progress
 * dialog.
 */
public static String  _timer_dl_tick() throws Exception{
String _msg_txt = "";
_msg_txt = "";
try {
// Empty progress text shows "Download File". If _gpx_prog_txt were null, length() would throw, the
// exception would be logged and _msg_txt would stay "".
if (_gpx_prog_txt.length()<1) { 
_msg_txt = "Download File";
 }else {
_msg_txt = _gpx_prog_txt;
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("1114819085",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// Only refresh the progress dialog when the text changed
if ((_msg_txt).equals(_msg_txt_old) == false) { 
_servicemodul._progdiagalt_change(_msg_txt,_main._setuppage._root);
_msg_txt_old = _msg_txt;
 };
return "";
}
}
