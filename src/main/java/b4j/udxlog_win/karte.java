/*
 * Builds HTML map pages of activated and worked summits from one or more log databases.
 * _service_start starts a resumable routine that collects references and grid locators for each
 * direction with _getdaten and loads them into a fresh temporary SQLite file. It then fills in
 * positions from an attached summit database, fetching still unknown references through
 * get_gma_refs, and writes Summits_Activated_ and Summits_Worked_ pages into _ordner. Finally it
 * calls ExportKarte_Fin on the Export Page with the outcome. The static fields are shared state:
 * _getdaten, _getposfromfile and the routine take turns using _sql_k and _cur, so _getdaten runs
 * and closes each log file before the temporary database is opened. _listedatein, _filter, _ordner
 * and _nameadd are only read here, and _process_globals must have created the wrapper objects
 * first.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class karte {
public static karte mostCurrent = new karte();
/**
 * Runtime context for this module; events, WaitFor and Sleep in the resumable routine are all tied
 * to it.
 */
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.karte", null);

public static Common __c;
public static JFX _fx;
public static String _target;
/**
 * Folder that the generated .htm files are written into.
 */
public static String _ordner;
/**
 * Count of distinct non-empty zumBerg names; it decides whether the worked page is written and is
 * stored under "Wrk".
 */
public static int _berge_wrk;
/**
 * Count of distinct non-empty vomBerg names; it decides whether the activated page is written, is
 * stored under "Akt", and a value of exactly 1 changes how the worked page is centred.
 */
public static int _berge_akt;
/**
 * Page text for the worked map, built up in a separate builder so that it can be written as its
 * own file.
 */
public static StringBuilderWrapper _txt_out_wrk;
public static StringBuilderWrapper _txt_out_akt;
/**
 * The values are String arrays holding a directory at index 0 and a file name at index 1, one
 * entry per log database; they are read by position with GetValueAt, so the keys are never used.
 */
public static Map _listedatein;
public static File.TextWriterWrapper _writer;
/**
 * A single SQL handle that is opened and closed again for each log file, and later held open on
 * the temporary KartenDB.db.
 */
public static SQL _sql_k;
/**
 * These four lists hold String[3] entries of {reference or locator, comment, band}, taken from the
 * map that _getdaten returns.
 */
public static List _l_vomberg;
public static List _l_zumberg;
public static List _l_loc_vomberg;
public static List _l_loc_zumberg;
/**
 * Shared cursor; each new query replaces it, so a cursor has to be finished and closed before the
 * next one is assigned.
 */
public static SQL.ResultSetWrapper _cur;
/**
 * Extra SQL condition that _getdaten adds as is after AND when it is not empty.
 */
public static String _filter;
/**
 * Suffix in the output file names; for example "abc" gives Summits_Activated_abc.htm.
 */
public static String _nameadd;
public static boolean _chklatlon;
/**
 * Summary of the run, with the activated count under "Akt" and the worked count under "Wrk".
 */
public static Map _sumexport;
/**
 * Names of the files written in this run, in the order they were written.
 */
public static List _expfiles;
public static cssutils _cssutils;
public static dateutils _dateutils;
public static main _main;
public static servicemodul _servicemodul;
public static dbutils _dbutils;
public static service_zusatz_info _service_zusatz_info;
public static comaputilities _comaputilities;
public static dxcc_modul _dxcc_modul;
public static eqsl_upload _eqsl_upload;
public static get_gma_refs _get_gma_refs;
public static gpx_modul _gpx_modul;
public static gpx_service _gpx_service;
public static loc_service _loc_service;
public static logcheck _logcheck;
public static merge_service _merge_service;
public static setup _setup;
public static starter _starter;
public static b4xcollections _b4xcollections;
public static b4xpages _b4xpages;
public static httputils2service _httputils2service;
public static xuiviewsutils _xuiviewsutils;

static {
// Registers this class's subs; the SHELL and CREATE events are raised only when the BA class name
// ends with ShellBA.
ba.loadHtSubs(karte.class);
if (ba.getClass().getName().endsWith("ShellBA")) {
ba.raiseEvent2(null, true, "SHELL", false);
ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.karte", ba);
}
// Every field starts as null or an empty value; _process_globals replaces these with live objects.
__c = null;
_fx = null;
_target = "";
_ordner = "";
_berge_wrk = 0;
_berge_akt = 0;
_txt_out_wrk = null;
_txt_out_akt = null;
_listedatein = null;
_writer = null;
_sql_k = null;
_l_vomberg = null;
_l_zumberg = null;
_l_loc_vomberg = null;
_l_loc_zumberg = null;
_cur = null;
_filter = "";
_nameadd = "";
_chklatlon = false;
_sumexport = null;
_expfiles = null;
_cssutils = null;
_dateutils = null;
_main = null;
_servicemodul = null;
_dbutils = null;
_service_zusatz_info = null;
_comaputilities = null;
_dxcc_modul = null;
_eqsl_upload = null;
_get_gma_refs = null;
_gpx_modul = null;
_gpx_service = null;
_loc_service = null;
_logcheck = null;
_merge_service = null;
_setup = null;
_starter = null;
_b4xcollections = null;
_b4xpages = null;
_httputils2service = null;
_xuiviewsutils = null;
}

public static Class<?> getObject() {
return karte.class;
}

/**
 * Gives every shared field a new, empty object. Without this call, the Initialize calls on
 * _sumexport and _expfiles and every use of _sql_k would run against the null values left by the
 * static initialiser.
 */
public static String  _process_globals() throws Exception{
_fx = new JFX();
_target = "";
_ordner = "";
_berge_wrk = 0;
_berge_akt = 0;
_txt_out_wrk = new StringBuilderWrapper();
_txt_out_akt = new StringBuilderWrapper();
_listedatein = new Map();
_writer = new File.TextWriterWrapper();
_sql_k = new SQL();
_l_vomberg = new List();
_l_zumberg = new List();
_l_loc_vomberg = new List();
_l_loc_zumberg = new List();
_cur = new SQL.ResultSetWrapper();
_filter = "";
_nameadd = "";
_chklatlon = false;
_sumexport = new Map();
_expfiles = new List();
return "";
}
/**
 * Starts the export and returns at the first WaitFor or Sleep. The parent passed in is null, which
 * works because every parent member the routine uses is static.
 */
public static void  _service_start() throws Exception{
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null);
rsub.resume(ba, null);
}
/**
 * State machine that carries out the whole map export; locals that must survive a WaitFor or Sleep
 * are kept as fields here.
 */
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(b4j.udxlog_win.karte parent) {
this.parent = parent;
}
b4j.udxlog_win.karte parent;
anywheresoftware.b4a.objects.collections.Map _datemap = null;
anywheresoftware.b4a.objects.collections.Map _m_vomberg = null;
anywheresoftware.b4a.objects.collections.Map _m_zumberg = null;
/**
 * Current String[3] entry: index 0 is the reference or locator and index 2 is the band.
 */
String[] _daten = null;
int _z = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
Object _senderfilter = null;
/**
 * Result of the batch insert, or of refliste_2_db_fin when a fetch happened; it is handed to
 * ExportKarte_Fin.
 */
boolean _success = false;
String _sql_k_query = "";
anywheresoftware.b4a.objects.collections.List _missinglist = null;
anywheresoftware.b4a.objects.collections.List _baenderliste = null;
int _b = 0;
String _band = "";
String _avglatvom = "";
String _avglonvom = "";
String _strtowrite = "";
String _avglatzum = "";
String _avglonzum = "";
/**
 * Step and limit pairs for the six For loops; each limit is size-1, so an empty list gives -1 and
 * that loop body is skipped.
 */
int step61;
int limit61;
int step65;
int limit65;
int step70;
int limit70;
int step74;
int limit74;
int step82;
int limit82;
int step90;
int limit90;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // each case is one step; Wait For and Sleep return and continue at the next state
    while (true) {
        // An exception jumps to catchState when that is not 0; otherwise it leaves resume.
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("1115277825","========================================",0);
anywheresoftware.b4a.keywords.Common.LogImpl("1115277826","Start Service Karte",0);
_datemap = new anywheresoftware.b4a.objects.collections.Map();
_datemap.Initialize();
// The map created just above is replaced by the one that _datum_ymd returns.
_datemap = parent._servicemodul._datum_ymd(", ");
// Clears the summary and the file list so that only this run's results reach the Export Page.
parent._sumexport.Initialize();
parent._expfiles.Initialize();
_m_vomberg = new anywheresoftware.b4a.objects.collections.Map();
_m_zumberg = new anywheresoftware.b4a.objects.collections.Map();
_m_vomberg.Initialize();
_m_zumberg.Initialize();
// Both directions are read before the temporary database is opened, because _getdaten opens and
// closes _sql_k on each log file itself.
_m_vomberg = _getdaten("vomBerg");
_m_zumberg = _getdaten("zumBerg");
parent._l_vomberg.Initialize();
parent._l_loc_vomberg.Initialize();
// _getdaten stores plain java.util.List objects, so each one is wrapped back into a B4X List; the
// Initialize calls above are replaced by these wrappers.
parent._l_vomberg = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) _m_vomberg.Get((Object)("Liste")));
parent._l_loc_vomberg = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) _m_vomberg.Get((Object)("Locator")));
parent._l_zumberg.Initialize();
parent._l_loc_zumberg.Initialize();
parent._l_zumberg = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) _m_zumberg.Get((Object)("Liste")));
parent._l_loc_zumberg = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) _m_zumberg.Get((Object)("Locator")));
anywheresoftware.b4a.keywords.Common.LogImpl("1115277855","Ordner Temp: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.File.getDirTemp())+"",0);
// Deleting the file first gives empty tables every run; the CREATE TABLE statements below have no
// IF NOT EXISTS and would fail on an old file.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"KartenDB.db");
// True lets SQLite create the file, which was just deleted.
parent._sql_k.InitializeSQLite(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"KartenDB.db",anywheresoftware.b4a.keywords.Common.True);
// lat and lon are TEXT; an empty string marks a reference row whose position is still to be looked
// up.
parent._sql_k.ExecNonQuery("CREATE TABLE vomBergTable (id INTEGER PRIMARY KEY AUTOINCREMENT, vomBerg TEXT, lat TEXT, lon TEXT, Band TEXT)");
parent._sql_k.ExecNonQuery("CREATE TABLE zumBergTable (id INTEGER PRIMARY KEY AUTOINCREMENT, zumBerg TEXT, lat TEXT, lon TEXT, Band TEXT)");
_daten = new String[(int) (0)];
java.util.Arrays.fill(_daten,"");
anywheresoftware.b4a.keywords.Common.LogImpl("1115277863","vomBerg, Referenzen",0);
if (true) break;

case 1:
this.state = 4;
// Loop over the activated references: state 73 tests _z against the limit, state 3 is the body and
// state 74 increments.
step61 = 1;
limit61 = (int) (parent._l_vomberg.getSize()-1);
_z = (int) (0) ;
this.state = 73;
if (true) break;

case 3:
this.state = 74;
_daten = (String[]) (parent._l_vomberg.Get(_z));
anywheresoftware.b4a.keywords.Common.LogImpl("1115277866",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_z))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_daten[(int) (0)])+"",0);
// Queued rather than executed; the whole batch runs at state 16. Empty lat and lon mark the row
// for the UPDATE at state 31.
parent._sql_k.AddNonQueryToBatch("INSERT INTO vomBergTable (vomBerg, lat, lon, Band) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten[(int) (0)]),(Object)(""),(Object)(""),(Object)(_daten[(int) (2)])}));
if (true) break;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.LogImpl("1115277869","vomBerg, Locator",0);
if (true) break;

case 5:
this.state = 8;
step65 = 1;
limit65 = (int) (parent._l_loc_vomberg.getSize()-1);
_z = (int) (0) ;
this.state = 75;
if (true) break;

case 7:
this.state = 76;
_daten = (String[]) (parent._l_loc_vomberg.Get(_z));
anywheresoftware.b4a.keywords.Common.LogImpl("1115277872",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_z))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_daten[(int) (0)])+"",0);
_m = new anywheresoftware.b4a.objects.collections.Map();
// Converts the locator to a position; the map's keys "b" and "l" supply the lat and lon columns.
_m = parent._loc_service._loc2latlon(_daten[(int) (0)]);
parent._sql_k.AddNonQueryToBatch("INSERT INTO vomBergTable (vomBerg, lat, lon, Band) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten[(int) (0)]),_m.Get((Object)("b")),_m.Get((Object)("l")),(Object)(_daten[(int) (2)])}));
if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("1115277877","zumBerg, Referenzen",0);
if (true) break;

case 9:
this.state = 12;
step70 = 1;
limit70 = (int) (parent._l_zumberg.getSize()-1);
_z = (int) (0) ;
this.state = 77;
if (true) break;

case 11:
this.state = 78;
_daten = (String[]) (parent._l_zumberg.Get(_z));
anywheresoftware.b4a.keywords.Common.LogImpl("1115277880",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_z))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_daten[(int) (0)])+"",0);
parent._sql_k.AddNonQueryToBatch("INSERT INTO zumBergTable (zumBerg, lat, lon, Band) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten[(int) (0)]),(Object)(""),(Object)(""),(Object)(_daten[(int) (2)])}));
if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.LogImpl("1115277883","zumBerg, Locator",0);
if (true) break;

case 13:
this.state = 16;
step74 = 1;
limit74 = (int) (parent._l_loc_zumberg.getSize()-1);
_z = (int) (0) ;
this.state = 79;
if (true) break;

case 15:
this.state = 80;
_daten = (String[]) (parent._l_loc_zumberg.Get(_z));
anywheresoftware.b4a.keywords.Common.LogImpl("1115277886",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_z))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_daten[(int) (0)])+"",0);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = parent._loc_service._loc2latlon(_daten[(int) (0)]);
parent._sql_k.AddNonQueryToBatch("INSERT INTO zumBergTable (zumBerg, lat, lon, Band) VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_daten[(int) (0)]),_m.Get((Object)("b")),_m.Get((Object)("l")),(Object)(_daten[(int) (2)])}));
if (true) break;

case 16:
this.state = 17;
// The batch runs asynchronously under the event prefix SQL_K; WaitFor resumes at 81 when
// sql_k_nonquerycomplete is raised, with its boolean in result[0].
_senderfilter = parent._sql_k.ExecNonQueryBatch(ba,"SQL_K");
anywheresoftware.b4a.keywords.Common.WaitFor("sql_k_nonquerycomplete", ba, this, _senderfilter);
this.state = 81;
return;

case 81:
this.state = 17;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("1115277895","NonQuery: "+BA.ObjectToString(_success),0);
if (true) break;

case 17:
this.state = 72;
// When the batch fails, states 71 and 72 follow: nothing is written, the database is closed and
// false is reported.
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 19;
}else {
this.state = 71;
}if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
// Any exception from state 22 to 28 (file copy or ATTACH) jumps to 30, which logs it and continues
// at 31.
this.state = 31;
this.catchState = 30;
this.state = 22;
if (true) break;

case 22:
this.state = 23;
this.catchState = 30;
if (true) break;

case 23:
this.state = 28;
// If BergePos.db is absent, BergePos_sx.db is copied from the assets and that copy is attached
// instead.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
this.state = 28;
anywheresoftware.b4a.keywords.Common.LogImpl("1115277900","Copy BergePos SX",0);
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"BergePos_sx.db",parent._starter._pfad_service,"BergePos_sx.db");
// the summit position database is attached as db2
parent._sql_k.ExecNonQuery2("ATTACH DATABASE ? AS db2",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.File.Combine(parent._starter._pfad_service,"BergePos_sx.db"))}));
 if (true) break;

case 27:
this.state = 28;
anywheresoftware.b4a.keywords.Common.LogImpl("1115277904","BergePos Existiert",0);
// Attaches the existing summit file under the alias db2 used by the UPDATE queries.
parent._sql_k.ExecNonQuery2("ATTACH DATABASE ? AS db2",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.File.Combine(parent._starter._pfad_service,"BergePos.db"))}));
 if (true) break;

case 28:
this.state = 31;
 if (true) break;

case 30:
this.state = 31;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1115277908","Error Datenbank ATTACH",0);
 if (true) break;

case 31:
this.state = 32;
// From here on, exceptions are no longer caught and leave resume.
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1115277913","\u00dcbertrage vom Berg",0);
// Each reference row (lat still empty) takes lat and lon from the db2.Berge row with the highest ID
// whose Berg contains the reference as a substring; locator rows keep theirs. This works only after
// db2 has been attached.
_sql_k_query = "UPDATE vomBergTable\n\tSET \n\t\tLat = (SELECT Lat \n\t\t\t\tFROM db2.Berge\n\t\t\t\tWHERE INSTR(Berg, vomBerg) > 0 \n\t\t\t\tORDER BY ID DESC \n\t\t\t\tLIMIT 1),\n\t\tLon = (SELECT Lon \n\t\t\t\tFROM db2.Berge \n\t\t\t\tWHERE INSTR(Berg, vomBerg) > 0 \n\t\t\t\tORDER BY ID DESC \n\t\t\t\tLIMIT 1)\n\tWHERE Lat = ''";
anywheresoftware.b4a.keywords.Common.LogImpl("1115277926",_sql_k_query,0);
// A scalar subquery that finds no match yields NULL, so unmatched reference rows move from '' to
// NULL; the retry at state 83 relies on this.
parent._sql_k.ExecNonQuery(_sql_k_query);
// Yields for 100 ms and resumes at state 82.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 82;
return;

case 82:
this.state = 32;
anywheresoftware.b4a.keywords.Common.LogImpl("1115277930","\u00dcbertrage zum Berg",0);
_sql_k_query = "UPDATE zumBergTable\n\tSET \n\t\tLat = (SELECT Lat \n\t\t\t\tFROM db2.Berge\n\t\t\t\tWHERE INSTR(Berg, zumBerg) > 0 \n\t\t\t\tORDER BY ID DESC \n\t\t\t\tLIMIT 1),\n\t\tLon = (SELECT Lon \n\t\t\t\tFROM db2.Berge \n\t\t\t\tWHERE INSTR(Berg, zumBerg) > 0 \n\t\t\t\tORDER BY ID DESC \n\t\t\t\tLIMIT 1)\n\tWHERE Lat = ''";
anywheresoftware.b4a.keywords.Common.LogImpl("1115277943",_sql_k_query,0);
parent._sql_k.ExecNonQuery(_sql_k_query);
anywheresoftware.b4a.keywords.Common.LogImpl("1115277947","Abfrage Eintr\u00e4ge ohne Lat/Lon",0);
// Collects names that still have no lat and no lon in either table, each name once; a name missing
// in both tables yields a single row. Locator rows whose conversion gave empty values are listed
// too.
_sql_k_query = "SELECT Name\n\tFROM (\n\t    Select vomBerg As Name\n\t    FROM vomBergTable\n\t    WHERE (Lat Is Null Or Lat = '') AND (Lon IS NULL OR Lon = '')\n\tUNION ALL\n\t    Select zumBerg As Name\n\t    FROM zumBergTable\n\t    WHERE (Lat Is Null Or Lat = '') AND (Lon IS NULL OR Lon = '')\n\t)\n\tGROUP BY Name";
_missinglist = new anywheresoftware.b4a.objects.collections.List();
_missinglist.Initialize();
parent._cur = parent._sql_k.ExecQuery(_sql_k_query);
if (true) break;

case 32:
this.state = 35;
if (parent._cur.NextRow()) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 32;
// Column 0 is the Name alias from the UNION.
_missinglist.Add((Object)(parent._cur.GetString2((int) (0))));
anywheresoftware.b4a.keywords.Common.LogImpl("1115277964",parent._cur.GetString2((int) (0)),0);
 if (true) break;

case 35:
this.state = 83;
// Only missing references are fetched; with none, the batch result stands.
if (_missinglist.getSize()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("1115277967","Hohle Daten und lasse in DB Schreiben",0);
// Passes this module and the missing names; the routine waits at the next line and resumes at 83
// when refliste_2_db_fin is raised, with its boolean in result[0].
parent._get_gma_refs._refliste_2_db(karte.getObject(),_missinglist);
anywheresoftware.b4a.keywords.Common.LogImpl("1115277969","Warte auf Finish",0);
anywheresoftware.b4a.keywords.Common.WaitFor("refliste_2_db_fin", ba, this, null);
return;
}
if (true) break;

case 83:
this.state = 36;
// After a fetch, the _success later passed to ExportKarte_Fin is the value delivered by
// refliste_2_db_fin, and the rows still without a position take the fetched ones from db2.Berge.
if (_missinglist.getSize()>0) { 
_success = (Boolean) result[0];
// Only rows left NULL by the first pass are retried, so positions that were already resolved stay
// unchanged.
parent._sql_k.ExecNonQuery("UPDATE vomBergTable SET Lat = (SELECT Lat FROM db2.Berge WHERE INSTR(Berg, vomBerg) > 0 ORDER BY ID DESC LIMIT 1), Lon = (SELECT Lon FROM db2.Berge WHERE INSTR(Berg, vomBerg) > 0 ORDER BY ID DESC LIMIT 1) WHERE Lat IS NULL");
parent._sql_k.ExecNonQuery("UPDATE zumBergTable SET Lat = (SELECT Lat FROM db2.Berge WHERE INSTR(Berg, zumBerg) > 0 ORDER BY ID DESC LIMIT 1), Lon = (SELECT Lon FROM db2.Berge WHERE INSTR(Berg, zumBerg) > 0 ORDER BY ID DESC LIMIT 1) WHERE Lat IS NULL");
 };
anywheresoftware.b4a.keywords.Common.LogImpl("1115277971","Done",0);
anywheresoftware.b4a.keywords.Common.LogImpl("1115277973","Abfrage B\u00e4nder",0);
// Keeps only band values containing "m", such as "20m" or "2m"; UNION merges duplicates across
// both tables.
_sql_k_query = "SELECT DISTINCT Band FROM vomBergTable WHERE Band LIKE '%m%'\n\tUNION\n\tSelect DISTINCT Band FROM zumBergTable WHERE Band LIKE '%m%'";
_baenderliste = new anywheresoftware.b4a.objects.collections.List();
_baenderliste.Initialize();
parent._cur = parent._sql_k.ExecQuery(_sql_k_query);
if (true) break;

case 36:
this.state = 39;
if (parent._cur.NextRow()) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 36;
_baenderliste.Add((Object)(parent._cur.GetString2((int) (0))));
 if (true) break;

case 39:
this.state = 40;
parent._txt_out_akt.Initialize();
parent._txt_out_wrk.Initialize();
anywheresoftware.b4a.keywords.Common.LogImpl("1115277990","vom Berg....",0);
anywheresoftware.b4a.keywords.Common.LogImpl("1115277991","Schreibe Aktivierte",0);
// The count comes back as text and is parsed through Double; for example "3" gives 3.
parent._berge_akt = (int)(Double.parseDouble(parent._sql_k.ExecQuerySingleResult("SELECT COUNT(DISTINCT vomBerg) FROM vomBergTable WHERE vomBerg <> '';")));
anywheresoftware.b4a.keywords.Common.LogImpl("1115277994","Count Akt: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._berge_akt))+"",0);
if (true) break;

case 40:
this.state = 51;
// With zero activated summits no activated page is written and control goes to state 51.
if (parent._berge_akt>0) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
// The page starts with the head template from starter, followed by a bandData object literal with
// one array per band.
parent._txt_out_akt.Append(parent._starter._karte_html_leaflet_head).Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF);
parent._txt_out_akt.Append("  const bandData = {");
if (true) break;

case 43:
this.state = 50;
step82 = 1;
// Loop over bands: state 84 tests _b, state 45 opens the band, states 46 and 48 read its rows, and
// state 49 closes it.
limit82 = (int) (_baenderliste.getSize()-1);
_b = (int) (0) ;
this.state = 84;
if (true) break;

case 45:
this.state = 46;
_band = BA.ObjectToString(_baenderliste.Get(_b));
// Opens the array for one band; for example "20m" gives "20m": [ in the page.
parent._txt_out_akt.Append("\""+_jsescape(_band)+"\": [");
// The band is the LIKE pattern with no added wildcards, so it matches that band; GROUP BY keeps
// one row per summit within the band.
parent._cur = parent._sql_k.ExecQuery2("SELECT vomBerg, lat, lon, Band FROM vomBergTable WHERE Band LIKE ? GROUP BY vomBerg",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_band)}));
if (true) break;

case 46:
this.state = 49;
if (parent._cur.NextRow()) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 46;
// One JavaScript object per summit; lat "48.1" and lon "11" give {lat: 48.1, lon:11.0 ,
// name:"..."}, followed by a comma. A value that does not parse becomes null.
parent._txt_out_akt.Append("{lat: "+_jsnumber(parent._cur.GetString2((int) (1)))+", lon:"+_jsnumber(parent._cur.GetString2((int) (2)))+" , name:\""+_jsescape(parent._cur.GetString2((int) (0)))+"\"},");
 if (true) break;

case 49:
this.state = 85;
// Closed before the next band's query replaces _cur.
parent._cur.Close();
parent._txt_out_akt.Append("],").Append(anywheresoftware.b4a.keywords.Common.CRLF);
 if (true) break;

case 50:
this.state = 51;
// Closes bandData and appends the rest of the map template.
parent._txt_out_akt.Append("  };");
parent._txt_out_akt.Append(parent._starter._karte_html_leaflet);
// SQLite's avg converts the numeric text in lat; rows with NULL are skipped, and the result comes
// back as a string.
_avglatvom = parent._sql_k.ExecQuerySingleResult("SELECT avg(lat) FROM vomBergTable");
_avglonvom = parent._sql_k.ExecQuerySingleResult("SELECT avg(lon) FROM vomBergTable");
// Replaces the template's fixed centre with the average position; if the template lacks this exact
// text, the page keeps its default.
_strtowrite = parent._txt_out_akt.ToString().replace("const centralCoord = [50.0, 10.0];","const centralCoord = ["+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_avglatvom)+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_avglonvom)+"];");
// Hides the line toggle and unchecks it, and the next line removes the central marker, so the
// activated page shows only the summit points.
_strtowrite = _strtowrite.replace("<h3><input Type=\"checkbox\" id=\"toggleLines\" checked> Linien anzeigen</h3>","<h3 style=\"display: none;\"><input Type=\"checkbox\" id=\"toggleLines\" > Linien anzeigen</h3>");
_strtowrite = _strtowrite.replace("const centralMarker = L.marker(centralCoord, { icon: centralIcon }).addTo(map);","");
anywheresoftware.b4a.keywords.Common.LogImpl("1115278023","Schreibe nach: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._ordner)+"",0);
// False opens the file for overwriting, not appending; a run with the same _nameadd replaces the
// earlier page.
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._ordner,"Summits_Activated_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._nameadd)+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_strtowrite);
parent._writer.Close();
parent._expfiles.Add((Object)("Summits_Activated_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._nameadd)+".htm"));
if (true) break;

case 51:
this.state = 52;
// Stored even when the count is zero and no page was written.
parent._sumexport.Put((Object)("Akt"),(Object)(parent._berge_akt));
anywheresoftware.b4a.keywords.Common.LogImpl("1115278033","Schreibe Gearbeitete",0);
// Same counting as for activated summits, applied to zumBerg.
parent._berge_wrk = (int)(Double.parseDouble(parent._sql_k.ExecQuerySingleResult("SELECT COUNT(DISTINCT zumBerg) FROM zumBergTable WHERE zumBerg <> '';")));
anywheresoftware.b4a.keywords.Common.LogImpl("1115278036","Count Work: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._berge_wrk))+"",0);
if (true) break;

case 52:
this.state = 69;
if (parent._berge_wrk>0) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 55;
parent._txt_out_wrk.Append(parent._starter._karte_html_leaflet_head).Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF);
parent._txt_out_wrk.Append("  const bandData = {");
if (true) break;

case 55:
this.state = 62;
step90 = 1;
limit90 = (int) (_baenderliste.getSize()-1);
_b = (int) (0) ;
this.state = 86;
if (true) break;

case 57:
this.state = 58;
_band = BA.ObjectToString(_baenderliste.Get(_b));
parent._txt_out_wrk.Append("\""+_jsescape(_band)+"\": [");
// Same per-band query as for the activated page, but over the worked summits.
parent._cur = parent._sql_k.ExecQuery2("SELECT zumBerg, lat, lon, Band FROM zumBergTable WHERE Band LIKE ? GROUP BY zumBerg",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_band)}));
if (true) break;

case 58:
this.state = 61;
if (parent._cur.NextRow()) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 58;
// Same record format as for the activated page.
parent._txt_out_wrk.Append("{lat: "+_jsnumber(parent._cur.GetString2((int) (1)))+", lon:"+_jsnumber(parent._cur.GetString2((int) (2)))+" , name:\""+_jsescape(parent._cur.GetString2((int) (0)))+"\"},");
 if (true) break;

case 61:
this.state = 87;
parent._cur.Close();
parent._txt_out_wrk.Append("],").Append(anywheresoftware.b4a.keywords.Common.CRLF);
 if (true) break;

case 62:
this.state = 63;
parent._txt_out_wrk.Append("  };");
parent._txt_out_wrk.Append(parent._starter._karte_html_leaflet);
 if (true) break;

case 63:
this.state = 68;
// With exactly one activated summit, the worked page is centred on that summit and keeps its line
// toggle and central marker; any other count, zero included, centres on the average of the worked
// positions and hides them.
if (parent._berge_akt!=1) { 
this.state = 65;
}else {
this.state = 67;
}if (true) break;

case 65:
this.state = 68;
_avglatzum = parent._sql_k.ExecQuerySingleResult("SELECT avg(lat) FROM zumBergTable");
_avglonzum = parent._sql_k.ExecQuerySingleResult("SELECT avg(lon) FROM zumBergTable");
_strtowrite = parent._txt_out_wrk.ToString().replace("const centralCoord = [50.0, 10.0];","const centralCoord = ["+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_avglatzum)+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_avglonzum)+"];");
_strtowrite = _strtowrite.replace("<h3><input Type=\"checkbox\" id=\"toggleLines\" checked> Linien anzeigen</h3>","<h3 style=\"display: none;\"><input Type=\"checkbox\" id=\"toggleLines\" > Linien anzeigen</h3>");
_strtowrite = _strtowrite.replace("const centralMarker = L.marker(centralCoord, { icon: centralIcon }).addTo(map);","");
 if (true) break;

case 67:
this.state = 68;
// a single activated summit is used as the map centre
_avglatzum = parent._sql_k.ExecQuerySingleResult("SELECT lat FROM vomBergTable WHERE vomBerg <>'' GROUP BY vomBerg");
// With exactly one distinct non-empty vomBerg, GROUP BY returns a single row, and this returns its
// first column.
_avglonzum = parent._sql_k.ExecQuerySingleResult("SELECT lon FROM vomBergTable WHERE vomBerg <>'' GROUP BY vomBerg");
_strtowrite = parent._txt_out_wrk.ToString().replace("const centralCoord = [50.0, 10.0];","const centralCoord = ["+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_avglatzum)+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_avglonzum)+"];");
 if (true) break;

case 68:
this.state = 69;
anywheresoftware.b4a.keywords.Common.LogImpl("1115278073","Schreibe nach: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._ordner)+"",0);
// Writes the worked page under the same overwrite rule as the activated page.
parent._writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent._ordner,"Summits_Worked_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._nameadd)+".htm",anywheresoftware.b4a.keywords.Common.False).getObject());
parent._writer.Write(_strtowrite);
parent._writer.Close();
parent._expfiles.Add((Object)("Summits_Worked_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._nameadd)+".htm"));
 if (true) break;

case 69:
this.state = 72;
// Stored on the success path even when the count is zero.
parent._sumexport.Put((Object)("Wrk"),(Object)(parent._berge_wrk));
anywheresoftware.b4a.keywords.Common.LogImpl("1115278086","Karte, Sucess True",0);
 if (true) break;

case 71:
this.state = 72;
anywheresoftware.b4a.keywords.Common.LogImpl("1115278088","Karte, Sucess False",0);
 if (true) break;

case 72:
this.state = -1;
// Reached from both the success and the failure path, so the temporary database is always closed
// before the Export Page is told.
parent._sql_k.Close();
// Calls ExportKarte_Fin on the page registered as "Export Page" with the batch or fetch result.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._b4xpages._getpage("Export Page"),"ExportKarte_Fin",(Object)(_success));
if (true) break;

case 73:
this.state = 4;
// Loop test; the step is always 1 here, so only the first half applies, and it leaves at _z >
// limit61.
if ((step61 > 0 && _z <= limit61) || (step61 < 0 && _z >= limit61)) this.state = 3;
if (true) break;

case 74:
this.state = 73;
_z = _z + step61 ;
if (true) break;

case 75:
this.state = 8;
if ((step65 > 0 && _z <= limit65) || (step65 < 0 && _z >= limit65)) this.state = 7;
if (true) break;

case 76:
this.state = 75;
_z = _z + step65 ;
if (true) break;

case 77:
this.state = 12;
if ((step70 > 0 && _z <= limit70) || (step70 < 0 && _z >= limit70)) this.state = 11;
if (true) break;

case 78:
this.state = 77;
_z = _z + step70 ;
if (true) break;

case 79:
this.state = 16;
if ((step74 > 0 && _z <= limit74) || (step74 < 0 && _z >= limit74)) this.state = 15;
if (true) break;

case 80:
this.state = 79;
_z = _z + step74 ;
if (true) break;

case 84:
this.state = 50;
if ((step82 > 0 && _b <= limit82) || (step82 < 0 && _b >= limit82)) this.state = 45;
if (true) break;

case 85:
this.state = 84;
_b = _b + step82 ;
if (true) break;

case 86:
this.state = 62;
if ((step90 > 0 && _b <= limit90) || (step90 < 0 && _b >= limit90)) this.state = 57;
if (true) break;

case 87:
this.state = 86;
_b = _b + step90 ;
if (true) break;
            }
        } catch (Exception e) {
            // Without an active catch state the exception leaves resume; otherwise control moves
            // to the catch state and the exception is stored as the last exception.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Does nothing itself; while the routine waits on this event, WaitFor receives its argument.
 */
public static void  _sql_k_nonquerycomplete(boolean _success) throws Exception{
return;
}
/**
 * Does nothing itself; the routine's WaitFor at state 35 receives the boolean passed with this
 * event.
 */
public static void  _refliste_2_db_fin(boolean _success) throws Exception{
}
/**
 * Collects the positions recorded in log comments. For each log database it reads each distinct
 * Kommentar containing "<mylat:" (any case) and parses it with _trennadif. When both mylat and
 * mylon are present it adds {"lat, lon", lat, lon}; for example mylat 48.1 and mylon 11.5 give
 * {"48.1, 11.5", "48.1", "11.5"}. Duplicates across files are kept. It uses the shared _sql_k and
 * _cur, so it must not run while the map routine holds them.
 */
public static anywheresoftware.b4a.objects.collections.List  _getposfromfile() throws Exception{
anywheresoftware.b4a.objects.collections.List _getposfilelist = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _dc = 0;
String[] _logdatei = null;
anywheresoftware.b4a.keywords.Common.LogImpl("1115408897","GetPosFromFile",0);
_getposfilelist = new anywheresoftware.b4a.objects.collections.List();
_m = new anywheresoftware.b4a.objects.collections.Map();
_getposfilelist.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_listedatein.getSize()-1);
_dc = (int) (0) ;
for (;(step3 > 0 && _dc <= limit3) || (step3 < 0 && _dc >= limit3) ;_dc = ((int)(0 + _dc + step3))  ) {
_logdatei = (String[]) (_listedatein.GetValueAt(_dc));
// False means a missing log file is not created.
_sql_k.InitializeSQLite(_logdatei[(int) (0)],_logdatei[(int) (1)],anywheresoftware.b4a.keywords.Common.False);
_cur = _sql_k.ExecQuery("SELECT Kommentar FROM log WHERE LOWER(Kommentar) LIKE '%<mylat:%' GROUP BY Kommentar");
while (_cur.NextRow()) {
// This empty map is replaced by the parsed result on the next line.
_m.Initialize();
_m = _servicemodul._trennadif(_cur.GetString2((int) (0)));
if (_m.ContainsKey((Object)("mylat")) && _m.ContainsKey((Object)("mylon"))) { 
_getposfilelist.Add((Object)(new String[]{""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m.Get((Object)("mylat")))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_m.Get((Object)("mylon")))+"",BA.ObjectToString(_m.Get((Object)("mylat"))),BA.ObjectToString(_m.Get((Object)("mylon")))}));
 };
 }
;
_cur.Close();
_sql_k.Close();
 }
};
return _getposfilelist;
}
/**
 * Reads one direction's data from each log database. _richtung is used as the column name, so it
 * must be "vomBerg" or "zumBerg" to get locators at all. The result map holds under "Liste" the
 * entries with an extractable reference, uppercased, and under "Locator" the entries that had none
 * but had a locator in the comment. Each entry is a String[3] of {value, comment, band}. Rows are
 * grouped per file only, so the same reference from two files appears twice.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getdaten(String _richtung) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sqlquery = null;
anywheresoftware.b4a.objects.collections.List _referenzliste = null;
anywheresoftware.b4a.objects.collections.List _oplocator = null;
anywheresoftware.b4a.objects.collections.Map _retmap = null;
int _dc = 0;
String[] _logdatei = null;
String[] _daten = null;
String _sql_richtung = "";
String _referenz = "";
String _locator = "";
anywheresoftware.b4a.keywords.Common.LogImpl("1115343361","GetDaten",0);
_sqlquery = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_referenzliste = new anywheresoftware.b4a.objects.collections.List();
_oplocator = new anywheresoftware.b4a.objects.collections.List();
_retmap = new anywheresoftware.b4a.objects.collections.Map();
_sqlquery.Initialize();
_referenzliste.Initialize();
_oplocator.Initialize();
_retmap.Initialize();
// For "vomBerg" this selects rows with a non-empty vomBerg, or a comment containing GRIDSQUARE:6>
// in any case.
_sqlquery.Append("SELECT "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_richtung)+", Kommentar, Band FROM log WHERE ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_richtung)+"<>'' OR (Kommentar Is NOT Null AND UPPER(Kommentar) LIKE '%GRIDSQUARE:6>%'))");
// _filter is added only when it is non-empty; it becomes part of the WHERE clause before GROUP BY.
if ((_filter).equals("") == false) { 
_sqlquery.Append(" AND "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_filter)+" ");
 };
// Grouping on all three selected columns removes exact duplicate rows within one file.
_sqlquery.Append(" GROUP BY "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_richtung)+", Kommentar, Band");
anywheresoftware.b4a.keywords.Common.LogImpl("1115343378","Query: "+_sqlquery.ToString(),0);
{
final int step22 = 1;
final int limit22 = (int) (_listedatein.getSize()-1);
_dc = (int) (0) ;
for (;(step22 > 0 && _dc <= limit22) || (step22 < 0 && _dc >= limit22) ;_dc = ((int)(0 + _dc + step22))  ) {
_logdatei = (String[]) (_listedatein.GetValueAt(_dc));
anywheresoftware.b4a.keywords.Common.LogImpl("1115343382","Get Daten From: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_logdatei[(int) (0)])+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_logdatei[(int) (1)])+"",0);
// Each log file in turn opens the shared handle, and it is closed again at the end of the
// iteration.
_sql_k.InitializeSQLite(_logdatei[(int) (0)],_logdatei[(int) (1)],anywheresoftware.b4a.keywords.Common.False);
_cur = _sql_k.ExecQuery(_sqlquery.ToString());
while (_cur.NextRow()) {
// Daten: (0) reference or locator, (1) Kommentar, (2) Band
_daten = new String[(int) (3)];
java.util.Arrays.fill(_daten,"");
_sql_richtung = _cur.GetString2((int) (0));
_daten[(int) (1)] = _cur.GetString2((int) (1));
_daten[(int) (2)] = _cur.GetString2((int) (2));
// A row with no extractable reference and no locator is dropped. The locator comes from the
// comment: MY_GRIDSQUARE for vomBerg, GRIDSQUARE for zumBerg.
_referenz = _servicemodul._ext_ref_f_karte(_sql_richtung);
if ((_referenz).equals("") == false) { 
// For example "ab/cd-001" is stored as "AB/CD-001".
_daten[(int) (0)] = _referenz.toUpperCase();
anywheresoftware.b4a.keywords.Common.LogImpl("1115343395","Add Ref: "+_daten[(int) (0)]+","+BA.ObjectToString(_daten),0);
_referenzliste.Add((Object)(_daten));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("1115343398","Bei "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_sql_richtung)+" keine Referenz extrahieren k\u00f6nnen",0);
_locator = "";
// Any other direction leaves the locator empty, so the row is dropped.
if (_richtung.equals("vomBerg")) { 
_locator = _servicemodul._getmylocator(_daten[(int) (1)]);
anywheresoftware.b4a.keywords.Common.LogImpl("1115343402","Add Locator, von, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_daten[(int) (1)])+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_locator)+"",0);
 }else if(_richtung.equals("zumBerg")) { 
_locator = _servicemodul._getlocator(_daten[(int) (1)]);
anywheresoftware.b4a.keywords.Common.LogImpl("1115343405","Add Locator, zum, "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_daten[(int) (1)])+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_locator)+"",0);
 };
if ((_locator).equals("") == false) { 
_daten[(int) (0)] = _locator;
_oplocator.Add((Object)(_daten));
 };
 };
 }
;
_cur.Close();
_sql_k.Close();
 }
};
// The raw java lists are stored; _service_start wraps them back into B4X Lists.
_retmap.Put((Object)("Liste"),(Object)(_referenzliste.getObject()));
_retmap.Put((Object)("Locator"),(Object)(_oplocator.getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("1115343421","Size: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_referenzliste.getSize()))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_oplocator.getSize()))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_retmap.getSize()))+"",0);
return _retmap;
}
/**
 * Builds OpenLayers JavaScript that adds one vector feature per point. Each array needs at least 3
 * elements: index 0 is the title, index 2 is the x and index 1 the y of the point, which is
 * transformed from PROJECTION_4326 to PROJECTION_MERC. An optional index 3 is the description. For
 * example {"A", "48.1", "11.5"} with "rot" gives Point(11.5, 48.1), an empty description and
 * icon1.
 */
public static String  _writemain(anywheresoftware.b4a.objects.collections.List _punkte_liste,String _farbe) throws Exception{
String _d1 = "";
String _icon = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _outp_main = null;
String[] _function_var = null;
String _beschreibung = "";
int _i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1115474433","WriteMain",0);
_d1 = "";
_icon = "";
// switchObjectToInt gives the position of the matching colour, or -1 for no match; "gruen" to
// "blau" map to icons 0 to 3, and anything else falls to icon 4.
switch (BA.switchObjectToInt(_farbe,"gruen","rot","gelb","blau")) {
case 0:
_icon = BA.NumberToString(0);
 break;
case 1:
_icon = BA.NumberToString(1);
 break;
case 2:
_icon = BA.NumberToString(2);
 break;
case 3:
_icon = BA.NumberToString(3);
 break;
default:
_icon = BA.NumberToString(4);
 break;
}
;
_outp_main = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_outp_main.Initialize();
{
final int step11 = 1;
final int limit11 = (int) (_punkte_liste.getSize()-1);
_i = (int) (0) ;
for (;(step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11) ;_i = ((int)(0 + _i + step11))  ) {
_beschreibung = "";
_function_var = (String[])(_punkte_liste.Get(_i));
// Arrays with only three elements get an empty description.
if (_function_var.length>=4) { 
_beschreibung = _function_var[(int) (3)];}
else {
_beschreibung = "";};
// Every point reuses the same variable names, and each feature is added to VectorLayer before the
// next point redeclares them.
_outp_main.Append("    var TestPoint1 = new OpenLayers.Geometry.Point("+_jsnumber(_function_var[(int) (2)])+""+", "+_jsnumber(_function_var[(int) (1)])+""+").transform(PROJECTION_4326, PROJECTION_MERC);"+anywheresoftware.b4a.keywords.Common.CRLF+"    var TestPoint1_Attributes = {title: "+"\""+_jsescape(_function_var[(int) (0)])+""+"\""+", description: "+"\""+_jsescape(_beschreibung)+""+"\"};"+anywheresoftware.b4a.keywords.Common.CRLF+"\tvar TestPoint1_Feature = new OpenLayers.Feature.Vector(TestPoint1, TestPoint1_Attributes,icon"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_icon)+""+");"+anywheresoftware.b4a.keywords.Common.CRLF+"    VectorLayer.addFeatures(TestPoint1_Feature);").Append(anywheresoftware.b4a.keywords.Common.CRLF);
_outp_main.Append(anywheresoftware.b4a.keywords.Common.CRLF);
 }
};
return _outp_main.ToString();
}
private static String _jsescape(String _s) {
if (_s == null) return "";
StringBuilder _sb = new StringBuilder(_s.length());
for (int _k = 0; _k < _s.length(); _k++) {
char _c = _s.charAt(_k);
switch (_c) {
case '"': _sb.append("\\\""); break;
case '\'': _sb.append("\\'"); break;
case '\\': _sb.append("\\\\"); break;
case '\n': _sb.append("\\n"); break;
case '\r': _sb.append("\\r"); break;
default:
// U+2028 and U+2029 are line terminators in JavaScript source, so they are escaped like newlines.
if (_c < 0x20 || _c == '<' || _c == '>' || _c == '&' || _c == '\u2028' || _c == '\u2029') {
_sb.append(String.format("\\u%04x", (int) _c));
} else {
_sb.append(_c);
}
}
}
return _sb.toString();
}
/**
 * Normalises a coordinate to a JavaScript number literal. For example, " 48.1" gives "48.1" and
 * "7" gives "7.0"; null or unparseable text gives "null".
 */
private static String _jsnumber(String _s) {
if (_s == null) return "null";
try {
double _d = Double.parseDouble(_s.trim());
// NaN and Infinity parse but are rejected; "NaN" gives "null". Very small or large values come out
// in Java exponent form such as 1.0E-5, which is still a valid JavaScript number.
if (!Double.isNaN(_d) && !Double.isInfinite(_d)) return String.valueOf(_d);
} catch (NumberFormatException _e) {
}
return "null";
}
}
