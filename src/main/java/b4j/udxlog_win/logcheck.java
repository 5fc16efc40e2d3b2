package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

import javafx.scene.image.Image;

/**
 * Holds only static members; the nested ResumableSub classes keep the state of the three routines
 * that wait: CheckLog, LogCheck_start and runLogCheck.
 */
public class logcheck {
	public static logcheck mostCurrent = new logcheck();
	public static BA ba;
	
	static {
		// Creates the module's BA for this class and loads its subs so they can be called by name;
		// ba is the context passed to every LogImpl, Sleep, WaitFor and CallSubDelayed2 here.
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.logcheck", null);
        ba.loadHtSubs(logcheck.class);
        // Only when the BA is a ShellBA are the SHELL and CREATE events raised, passing this
        // module's class name and ba.
        if (ba.getClass().getName().endsWith("ShellBA"))
        {
             ba.raiseEvent2(null, true, "SHELL", false);
             ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.logcheck", ba);
        }
    }
	/**
	 * Used as the target of every CallSubDelayed2 in this module, so the CheckLog_Fin and
	 * RunLogCheck_fin posts go to this module, where the waiting routines pick them up.
	 */
	public static Class<?> getObject() {
		return logcheck.class;
	}

	public static Common __c = null;
	public static JFX _fx = null;
	public static B4XViewWrapper.XUI _xui = null;
	/**
	 * The one connection shared by CheckLog, _count_cl and LogCheck_start: CheckLog opens it on
	 * _mypfad/_myfile, _count_cl queries it, and LogCheck_start closes it before a run; CheckLog
	 * closes it only on its path without error.
	 */
	public static SQL _sql_check = null;
	/**
	 * Folder and file name of the database being checked; runLogCheck sets both before each
	 * CheckLog call, and CheckLog copies them to the log view page.
	 */
	public static String _mypfad = "";
	public static String _myfile = "";
	/**
	 * Outcome lists filled by runLogCheck with "folder; file" strings: _l_0 for files with nothing
	 * found, _l_err for failures, _l_suc for files whose findings were walked through.
	 * LogCheck_start splits the strings on "; " when it builds the report.
	 */
	public static anywheresoftware.b4a.objects.collections.List _l_0 = null;
	public static anywheresoftware.b4a.objects.collections.List _l_err = null;
	public static anywheresoftware.b4a.objects.collections.List _l_suc = null;
	/**
	 * True while a run started by LogCheck_start is active; runLogCheck skips each file while it
	 * is false, and LogCheck_start clears it when the run ends.
	 */
	public static boolean _varchecklogrun = false;
	/**
	 * Index of the row the current walk is at. Only the duplicate walk starts from it; runLogCheck
	 * resets it to 0 after each file and LogCheck_start before a run.
	 */
	public static int _poslogcheck = 0;
	/**
	 * Map of the selected files, each value a two-element array {folder, file}; runLogCheck reads
	 * the values by position.
	 */
	public static anywheresoftware.b4a.objects.collections.Map _listelogcheck = null;
	/**
	 * Index of the file runLogCheck is working on; the file loop starts from it, so a new run
	 * needs it reset to 0, as LogCheck_start does.
	 */
	public static int _poslogcheckfile = 0;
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
	public static b4j.udxlog_win.gpx_service _gpx_service = null;
	public static b4j.udxlog_win.karte _karte = null;
	public static b4j.udxlog_win.loc_service _loc_service = null;
	public static b4j.udxlog_win.merge_service _merge_service = null;
	public static b4j.udxlog_win.setup _setup = null;
	public static b4j.udxlog_win.starter _starter = null;
	public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
	public static b4j.udxlog_win.b4xpages _b4xpages = null;
	public static b4j.udxlog_win.httputils2service _httputils2service = null;
	public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
	/**
	 * Starts the check of the file in _mypfad/_myfile and runs it until its first wait. The
	 * outcome comes not through the returned wrapper but through a later CheckLog_Fin post with
	 * code 0 (nothing found), 1 (error), 3 (user abort) or 4 (findings walked through).
	 */
	public static Common.ResumableSubWrapper  _checklog() throws Exception{
ResumableSub_CheckLog rsub = new ResumableSub_CheckLog(null);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine of CheckLog: each case is one step, state names the next one, and a return hands
 * control back until Sleep or WaitFor resumes it; locals live in fields so they survive those
 * returns.
 */
public static class ResumableSub_CheckLog extends BA.ResumableSub {
public ResumableSub_CheckLog(b4j.udxlog_win.logcheck parent) {
this.parent = parent;
}
b4j.udxlog_win.logcheck parent;
/**
 * Result sets of the queries, each element a String array of the selected columns: duplicates,
 * rows with an empty call, band or mode, rows for the Tief walk, and duplicates found through
 * parsed references (_listegt).
 */
anywheresoftware.b4a.objects.collections.List _listedups = null;
anywheresoftware.b4a.objects.collections.List _listefehlt = null;
anywheresoftware.b4a.objects.collections.List _listetief = null;
anywheresoftware.b4a.objects.collections.List _listegt = null;
anywheresoftware.b4a.objects.collections.List _listetmp = null;
/**
 * Marks a failure; it decides which later steps run and whether CheckLog_Fin reports 1.
 */
boolean _varerr = false;
boolean _tiefepruefung = false;
/**
 * Rows of _listevon hold, by index, trimmed vomBerg, trimmed zumBerg, ID, Datum, Call, Band and
 * Mode.
 */
anywheresoftware.b4a.objects.collections.List _listevon = null;
int _a = 0;
String[] _str = null;
anywheresoftware.b4a.objects.collections.Map _vonmap = null;
anywheresoftware.b4a.objects.collections.Map _zummap = null;
/**
 * _vongma and _zumgma hold the SOTA reference of a side if its map has one, else its GMA
 * reference, else an empty string.
 */
String _vongma = "";
String _zumgma = "";
int _d = 0;
String[] _varstr = null;
boolean _tbl_res = false;
boolean _success = false;
String _vberg = "";
String _zberg = "";
int _z = 0;
/**
 * Start and bound of each loop kept as fields, because the loops pause at Sleep and WaitFor and
 * must pick up with the same values.
 */
int step55;
int limit55;
int step98;
int limit98;
int step134;
int limit134;
int step138;
int limit138;
int step174;
int limit174;
int step178;
int limit178;
int step210;
int limit210;
int step215;
int limit215;
int step221;
int limit221;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs the case for state and breaks to run the next; only a return at a wait or the
    // -1 case leaves the method.
    while (true) {
        try {
        switch (state) {
            case -1:
// Ends the sub with no return value; the caller relies on the CheckLog_Fin post instead.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637121","CheckLog: "+parent._mypfad+"; "+parent._myfile,0);
// The lists are created here but only initialized at state 6, after the open attempt, so they are
// usable on the error path too.
_listedups = new anywheresoftware.b4a.objects.collections.List();
_listefehlt = new anywheresoftware.b4a.objects.collections.List();
_listetief = new anywheresoftware.b4a.objects.collections.List();
_listegt = new anywheresoftware.b4a.objects.collections.List();
_listetmp = new anywheresoftware.b4a.objects.collections.List();
_varerr = anywheresoftware.b4a.keywords.Common.False;
break;

case 1:
this.state = 6;
// Entering a try block: catchState 5 makes the outer catch jump to the error step if opening the
// file throws.
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637133","Init...",0);
// The last argument False means the file is not created when missing, so a wrong path throws and
// sets _varerr through state 5.
parent._sql_check.InitializeSQLite(parent._mypfad,parent._myfile,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("1117637135","...erfolgt",0);
break;

case 5:
this.state = 6;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637137",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
// With _varerr set, state 7 skips all queries, the lists stay empty and the run ends at 218 with
// CheckLog_Fin 1.
_varerr = anywheresoftware.b4a.keywords.Common.True;
break;

case 6:
this.state = 7;
this.catchState = 0;
// Initialize empties the lists; the queries below replace their contents with Initialize2, so a
// query that fails leaves its list empty.
_listefehlt.Initialize();
_listedups.Initialize();
_listetief.Initialize();
_listegt.Initialize();
_listetmp.Initialize();
break;

case 7:
this.state = 61;
if (_varerr==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 15;
this.catchState = 14;
this.state = 12;
break;

case 12:
this.state = 15;
this.catchState = 14;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637149","Fülle Liste Dups",0);
// Groups rows that share date, call, band, mode and both summit fields, with one row per group;
// Zeit is not grouped on, so two contacts at different times on the same day count as duplicates.
// Three equal rows give one entry in _listedups.
_listedups.Initialize2(parent._dbutils._executememorytable(parent._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log GROUP BY Datum, Call, Band, Mode, vomBerg, zumBerg HAVING COUNT(*) > 1",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int)(0)));
break;

case 14:
this.state = 15;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637152",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
// Only a failure of the duplicate query sets _varerr; failures of the following three queries are
// only logged.
_varerr = anywheresoftware.b4a.keywords.Common.True;
break;

case 15:
this.state = 20;
this.catchState = 0;
this.catchState = 19;
this.state = 17;
break;

case 17:
this.state = 20;
this.catchState = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637157","Fülle Liste Fehlt",0);
// Rows where Mode, Band or Call is an empty string; a NULL column does not match = ''.
_listefehlt.Initialize2(parent._dbutils._executememorytable(parent._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log WHERE Mode='' OR Band ='' OR Call =''",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int)(0)));
break;

case 19:
this.state = 20;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637160",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
break;

case 20:
this.state = 25;
this.catchState = 0;
this.catchState = 24;
this.state = 22;
break;

case 22:
this.state = 25;
this.catchState = 24;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637164","Fülle Liste Tiefenprüfung ",0);
// The comparison ignores case. Only rows with a summit count; rows with NULL in either column do not.
_listetief.Initialize2(parent._dbutils._executememorytable(parent._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar  FROM Log WHERE LOWER(vomBerg) = LOWER(zumBerg) AND vomBerg <> ''",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int)(0)));
break;

case 24:
this.state = 25;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637167",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
break;

case 25:
this.state = 30;
this.catchState = 0;
this.catchState = 29;
this.state = 27;
break;

case 27:
this.state = 30;
this.catchState = 29;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637171","Ergänze Liste Tiefenprüfung ",0);
// Adds rows whose Call starts or ends with '/' to the same list, after the rows found above; a row
// matching both queries appears twice.
parent._dbutils._executememorytable_add(parent._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log WHERE Call LIKE '%/' OR Call LIKE '/%'",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int)(0),_listetief);
break;

case 29:
this.state = 30;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637177",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
break;

case 30:
this.state = 31;
this.catchState = 0;
// Always true, so the parsed-reference check at 33 runs on every file the earlier steps could
// read.
_tiefepruefung = anywheresoftware.b4a.keywords.Common.True;
break;

case 31:
this.state = 60;
if (_tiefepruefung) { 
this.state = 33;
}
break;

case 33:
this.state = 34;
break;

case 34:
this.state = 59;
this.catchState = 58;
this.state = 36;
break;

case 36:
this.state = 37;
this.catchState = 58;
_listevon = new anywheresoftware.b4a.objects.collections.List();
// Reads every row with any text in vomBerg or zumBerg; the trimmed values are what ext_ref_map
// parses below.
_listevon.Initialize2(parent._dbutils._executememorytable(parent._sql_check,"SELECT trim(vomBerg), trim(zumBerg), ID, Datum, Call, Band, Mode FROM Log WHERE vomBerg <>'' or zumBerg <>''",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int)(0)));
// LogCheck is rebuilt from scratch inside the checked database for every file, so rows from an
// earlier check never mix in.
parent._sql_check.ExecNonQuery("DROP TABLE IF EXISTS [LogCheck]");
// Pauses 100 ms between dropping and creating the table; the sub returns here and resumes in state
// 226.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 226;
return;

case 226:
this.state = 37;
// One text column per reference kind and side (V_ for vomBerg, Z_ for zumBerg) plus the contact's
// key fields; the Log row's ID is copied so each LogCheck row points back to its source row.
parent._dbutils._createtable(parent._sql_check,"LogCheck",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("ID"),(Object)(parent._dbutils._db_integer),(Object)("Datum"),(Object)(parent._dbutils._db_text),(Object)("Call"),(Object)(parent._dbutils._db_text),(Object)("Band"),(Object)(parent._dbutils._db_text),(Object)("Mode"),(Object)(parent._dbutils._db_text),(Object)("V_IOTA"),(Object)(parent._dbutils._db_text),(Object)("V_WCA"),(Object)(parent._dbutils._db_text),(Object)("V_WLOTA"),(Object)(parent._dbutils._db_text),(Object)("V_ILLW"),(Object)(parent._dbutils._db_text),(Object)("V_WWFF"),(Object)(parent._dbutils._db_text),(Object)("V_COTA"),(Object)(parent._dbutils._db_text),(Object)("V_ARLHS"),(Object)(parent._dbutils._db_text),(Object)("V_STPW"),(Object)(parent._dbutils._db_text),(Object)("V_GMA"),(Object)(parent._dbutils._db_text),(Object)("Z_IOTA"),(Object)(parent._dbutils._db_text),(Object)("Z_WCA"),(Object)(parent._dbutils._db_text),(Object)("Z_WLOTA"),(Object)(parent._dbutils._db_text),(Object)("Z_ILLW"),(Object)(parent._dbutils._db_text),(Object)("Z_WWFF"),(Object)(parent._dbutils._db_text),(Object)("Z_COTA"),(Object)(parent._dbutils._db_text),(Object)("Z_ARLHS"),(Object)(parent._dbutils._db_text),(Object)("Z_STPW"),(Object)(parent._dbutils._db_text),(Object)("Z_GMA"),(Object)(parent._dbutils._db_text)}),"ID");
break;

case 37:
this.state = 56;
step55 = 1;
// With an empty list limit55 is -1 and the body never runs; the loop then goes straight to the
// grouping query at 59.
limit55 = (int) (_listevon.getSize()-1);
_a = (int) (0) ;
this.state = 227;
break;

case 227:
this.state = 56;
// For-loop test: with the step fixed at 1 only the first half applies, so the body runs while _a
// <= limit55.
if ((step55 > 0 && _a <= limit55) || (step55 < 0 && _a >= limit55)) this.state = 39;
break;

case 228:
this.state = 227;
_a = ((int)(0 + _a + step55)) ;
break;

case 39:
this.state = 40;
// Each element of _listevon is the String array of one row, in the column order of the query at
// 294.
_str = (String[])(_listevon.Get(_a));
_vonmap = new anywheresoftware.b4a.objects.collections.Map();
_zummap = new anywheresoftware.b4a.objects.collections.Map();
// ext_ref_map turns a summit field into a map keyed by reference kind; the keys read below (SOTA,
// GMA, IOTA, WCA and the rest) are the only ones stored in LogCheck.
_vonmap = parent._servicemodul._ext_ref_map(_str[(int) (0)]);
_zummap = parent._servicemodul._ext_ref_map(_str[(int) (1)]);
break;

case 40:
// rows without any reference on either side are skipped
this.state = 55;
if (!(_vonmap.getSize()<=0 && _zummap.getSize()<=0)) { 
this.state = 42;
}
break;

case 42:
this.state = 43;
_vongma = "";
break;

case 43:
this.state = 48;
// A SOTA entry takes precedence: with both SOTA and GMA present only SOTA lands in V_GMA; with
// neither, V_GMA stays empty.
if (_vonmap.ContainsKey((Object)("SOTA"))) { 
this.state = 45;
}else {
this.state = 47;
}
break;

case 45:
this.state = 48;
_vongma = BA.ObjectToString(_vonmap.Get((Object)("SOTA")));
break;

case 47:
this.state = 48;
_vongma = BA.ObjectToString(_vonmap.GetDefault((Object)("GMA"),(Object)("")));
break;

case 48:
this.state = 49;
_zumgma = "";
break;

case 49:
this.state = 54;
if (_zummap.ContainsKey((Object)("SOTA"))) { 
this.state = 51;
}else {
this.state = 53;
}
break;

case 51:
this.state = 54;
_zumgma = BA.ObjectToString(_zummap.Get((Object)("SOTA")));
break;

case 53:
this.state = 54;
_zumgma = BA.ObjectToString(_zummap.GetDefault((Object)("GMA"),(Object)("")));
break;

case 54:
this.state = 55;
// The parameters follow the column list: ID, Datum, Call, Band and Mode from _str[2..6], then the
// nine V_ values, then the nine Z_ values. SmartStringFormatter with an empty format turns each
// value into its string form.
parent._sql_check.ExecNonQuery2("Insert INTO LogCheck (ID, Datum, Call, Band, Mode,V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA)\n\tVALUES (?,?,?,?,?\n\t\t\t\t\t\t,?,?,?,?\n\t\t\t\t\t\t,?,?,?,?,?\n\t\t\t\t\t\t,?,?,?,?\n\t\t\t\t\t\t,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str[(int) (2)])),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str[(int) (3)])),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str[(int) (4)])),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str[(int) (5)])),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str[(int) (6)])),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("IOTA"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("WCA"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("WLOTA"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("ILLW"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("WWFF"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("COTA"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("ARLHS"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vonmap.GetDefault((Object)("STPW"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vongma)),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("IOTA"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("WCA"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("WLOTA"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("ILLW"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("WWFF"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("COTA"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("ARLHS"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zummap.GetDefault((Object)("STPW"),(Object)(""))),
anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_zumgma))}));
break;

case 55:
this.state = 228;
break;

case 56:
this.state = 59;
break;

case 58:
this.state = 60;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637227",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
break;

case 59:
this.state = 60;
this.catchState = 0;
// Groups LogCheck on every column except ID; two Log rows whose raw summit text differs but whose
// parsed references, date, call, band and mode are equal fall into one group and yield one entry.
// This runs only after the loop finished; a failure inside the loop goes to 58 and leaves _listegt
// empty.
_listegt.Initialize2(parent._dbutils._executememorytable(parent._sql_check,"Select Datum, Call, Band, Mode, V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA FROM LogCheck GROUP BY  Datum,Call,Band,Mode,V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA HAVING COUNT(*) > 1",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int)(0)));
break;

case 60:
this.state = 61;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637234","+-+-++-+-+-++-+-+-+-+",0);
break;

case 61:
this.state = 62;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637250","Anzahl Dups: "+BA.NumberToString(_listedups.getSize()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("1117637251","Anzahl Fehlt Liste: "+BA.NumberToString(_listefehlt.getSize()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("1117637252","Anzahl Tiefenprüfung: "+BA.NumberToString(_listetief.getSize()),0);
break;

case 62:
this.state = 65;
// _listegt is not part of this sum, so a file whose only findings are in _listegt reaches the end
// without any walk.
if (_listedups.getSize()+_listefehlt.getSize()+_listetief.getSize()==0) { 
this.state = 64;
}
break;

case 64:
// Nothing found (or nothing read): no walk; the end reports 0, or 1 on an error.
this.state = 215;
break;

case 65:
this.state = 66;
// Opens the log view page in duplicate mode, hands it the file being checked and sets its filter
// switch on; each walk then sets starter._varfilter and _varsort before asking it for a table.
parent._b4xpages._showpage("Logview Page");
parent._main._page_logview._settodups();
parent._main._page_logview._alterlogfile = anywheresoftware.b4a.keywords.Common.True;
parent._main._page_logview._alterphat = parent._mypfad;
parent._main._page_logview._alterfile = parent._myfile;
parent._main._page_logview._switch_filter._setvalue(anywheresoftware.b4a.keywords.Common.True);
break;

case 66:
this.state = 101;
if (_listedups.getSize()>0) { 
this.state = 68;
}
break;

case 68:
this.state = 69;
break;

case 69:
this.state = 96;
if (_varerr==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 71;
}
break;

case 71:
this.state = 72;
break;

case 72:
this.state = 95;
this.catchState = 94;
this.state = 74;
break;

case 74:
this.state = 75;
this.catchState = 94;
break;

case 75:
// continues from the last processed position
this.state = 92;
step98 = 1;
// The limit comes from the list size; with _poslogcheck already past the end the walk does
// nothing.
limit98 = (int) (_listedups.getSize()-1);
_d = parent._poslogcheck ;
this.state = 229;
break;

case 229:
this.state = 92;
if ((step98 > 0 && _d <= limit98) || (step98 < 0 && _d >= limit98)) this.state = 77;
break;

case 230:
this.state = 229;
_d = ((int)(0 + _d + step98)) ;
break;

case 77:
this.state = 78;
// The position is stored before waiting, so it holds the row the user is working on.
parent._poslogcheck = _d;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637279","Runde a: "+BA.NumberToString(_d),0);
_varstr = (String[])(_listedups.Get(_d));
// Matches the group's date exactly and call and both summit fields with LIKE, so all copies of the
// duplicate are shown together; each value passes through _sqltext first. LIKE without % still
// treats '_' and '%' inside the values as wildcards.
parent._starter._varfilter = "Datum = '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (0)])))+"' AND Call LIKE '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (2)])))+"' AND vomBerg  LIKE '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (7)])))+"' AND ZumBerg LIKE '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (8)])))+"'";
parent._main._page_logview._varsort = "Datum, Zeit";
break;

case 78:
this.state = 91;
// _count_cl runs the filter against Log; a count of 0, or a failed count, skips the row without
// showing a table.
if (_count_cl()>0) { 
this.state = 80;
}
break;

case 80:
this.state = 81;
// generate_tbl builds the table for the filter; waiting on "complete" with its wrapper resumes
// this sub with that sub's result in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._main._page_logview._generate_tbl()));
this.state = 231;
return;

case 231:
this.state = 81;
_tbl_res = (Boolean) result[0];
// The progress dialog is closed once the table exists, before the user works on it.
parent._servicemodul._progdiagalt_off();
break;

case 81:
this.state = 90;
// A failed table ends the whole check with code 1 at 89.
if (_tbl_res) { 
this.state = 83;
}else {
this.state = 89;
}
break;

case 83:
this.state = 84;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637290","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
// Waits for a dups_weiter event; its Boolean decides whether the walk goes on (True) or stops with
// code 3.
anywheresoftware.b4a.keywords.Common.WaitFor("dups_weiter", ba, this, null);
this.state = 232;
return;

case 232:
this.state = 84;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("1117637293","Dups Sucess: "+BA.ObjectToString(_success),0);
break;

case 84:
this.state = 87;
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 86;
}
break;

case 86:
this.state = 87;
// Code 3 marks a user abort, and the check ends here.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(b4j.udxlog_win.logcheck.getObject()),"CheckLog_Fin",(Object)(3));
// Setting state -1 ends the sub on the next pass, so no later row or walk runs.
this.state = -1;
break;

case 87:
this.state = 90;
break;

case 89:
// Ends the sub after this step; the post reports the failed table as code 1.
this.state = -1;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(b4j.udxlog_win.logcheck.getObject()),"CheckLog_Fin",(Object)(1));
break;

case 90:
this.state = 91;
break;

case 91:
this.state = 230;
break;

case 92:
this.state = 95;
break;

case 94:
this.state = 95;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637305",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_varerr = anywheresoftware.b4a.keywords.Common.True;
break;

case 95:
this.state = 96;
this.catchState = 0;
break;

case 96:
this.state = 97;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637309","Ende Dups, Error aufgetreten?: "+BA.ObjectToString(_varerr),0);
break;

case 97:
this.state = 100;
if (_varerr) { 
this.state = 99;
}
break;

case 99:
this.state = 100;
// Unlike the abort paths, this post does not set state -1, so the missing-field and Tief walks
// still follow.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(b4j.udxlog_win.logcheck.getObject()),"CheckLog_Fin",(Object)(1));
break;

case 100:
this.state = 101;
break;

case 101:
this.state = 102;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637317","Fehlt...",0);
break;

case 102:
this.state = 137;
if (_listefehlt.getSize()>0) { 
this.state = 104;
}
break;

case 104:
this.state = 105;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637319","...ja 1",0);
// _varerr is cleared so that a failure in the duplicate walk does not block this walk. The Tief
// walk does the same at 140.
_varerr = anywheresoftware.b4a.keywords.Common.False;
break;

case 105:
this.state = 136;
step134 = 1;
limit134 = (int) (_listefehlt.getSize()-1);
// The outer loop only logs row _a and repeats the whole inner walk over every row; with three rows
// the inner walk runs three times, and rows whose filter no longer counts a match are skipped each
// time.
_a = (int) (0) ;
this.state = 233;
break;

case 233:
this.state = 136;
if ((step134 > 0 && _a <= limit134) || (step134 < 0 && _a >= limit134)) this.state = 107;
break;

case 234:
this.state = 233;
_a = ((int)(0 + _a + step134)) ;
break;

case 107:
this.state = 108;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637322",BA.ObjectToString(_listefehlt.Get(_a)),0);
break;

case 108:
this.state = 135;
// Once an inner walk fails, _varerr stays set and the remaining outer passes only log.
if (_varerr==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 110;
}
break;

case 110:
this.state = 111;
break;

case 111:
this.state = 134;
this.catchState = 133;
this.state = 113;
break;

case 113:
this.state = 114;
this.catchState = 133;
break;

case 114:
this.state = 131;
step138 = 1;
limit138 = (int) (_listefehlt.getSize()-1);
// The inner walk always starts at row 0, unlike the duplicate walk.
_d = (int) (0) ;
this.state = 235;
break;

case 235:
this.state = 131;
if ((step138 > 0 && _d <= limit138) || (step138 < 0 && _d >= limit138)) this.state = 116;
break;

case 236:
this.state = 235;
_d = ((int)(0 + _d + step138)) ;
break;

case 116:
this.state = 117;
parent._poslogcheck = _d;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637328","Runde b: "+BA.NumberToString(_d),0);
_varstr = (String[])(_listefehlt.Get(_d));
// Unlike the duplicate filter this one also pins Zeit, so it targets the single row found, not a
// group.
parent._starter._varfilter = "Datum = '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (0)])))+"' AND Zeit = '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (1)])))+"' AND Call LIKE '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (2)])))+"' AND vomBerg  LIKE '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (7)])))+"' AND ZumBerg LIKE '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (8)])))+"'";
parent._main._page_logview._varsort = "Datum, Zeit";
anywheresoftware.b4a.keywords.Common.LogImpl("1117637334","aa",0);
break;

case 117:
this.state = 130;
if (_count_cl()>0) { 
this.state = 119;
}
break;

case 119:
this.state = 120;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637336","bb",0);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._main._page_logview._generate_tbl()));
this.state = 237;
return;

case 237:
this.state = 120;
_tbl_res = (Boolean) result[0];
parent._servicemodul._progdiagalt_off();
break;

case 120:
this.state = 129;
if (_tbl_res) { 
this.state = 122;
}else {
this.state = 128;
}
break;

case 122:
this.state = 123;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637342","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
anywheresoftware.b4a.keywords.Common.WaitFor("dups_weiter", ba, this, null);
this.state = 238;
return;

case 238:
this.state = 123;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("1117637345","Fehlt Sucess: "+BA.ObjectToString(_success),0);
break;

case 123:
this.state = 126;
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 125;
}
break;

case 125:
this.state = 126;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(b4j.udxlog_win.logcheck.getObject()),"CheckLog_Fin",(Object)(3));
this.state = -1;
break;

case 126:
this.state = 129;
break;

case 128:
this.state = -1;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(b4j.udxlog_win.logcheck.getObject()),"CheckLog_Fin",(Object)(1));
break;

case 129:
this.state = 130;
break;

case 130:
this.state = 236;
break;

case 131:
this.state = 134;
break;

case 133:
this.state = 134;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637357",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_varerr = anywheresoftware.b4a.keywords.Common.True;
break;

case 134:
this.state = 135;
this.catchState = 0;
break;

case 135:
this.state = 136;
break;

case 136:
this.state = 137;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637362","Fin Fehlt",0);
break;

case 137:
this.state = 138;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637367","Tiefenprüfung...",0);
break;

case 138:
this.state = 173;
if (_listetief.getSize()>0) { 
this.state = 140;
}
break;

case 140:
this.state = 141;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637369","...ja 2",0);
_varerr = anywheresoftware.b4a.keywords.Common.False;
break;

case 141:
this.state = 172;
step174 = 1;
limit174 = (int) (_listetief.getSize()-1);
// Same shape as the missing-field walk: the outer loop logs, the inner loop at 150 walks every row
// of _listetief each time.
_a = (int) (0) ;
this.state = 239;
break;

case 239:
this.state = 172;
if ((step174 > 0 && _a <= limit174) || (step174 < 0 && _a >= limit174)) this.state = 143;
break;

case 240:
this.state = 239;
_a = ((int)(0 + _a + step174)) ;
break;

case 143:
this.state = 144;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637372",BA.ObjectToString(_listetief.Get(_a)),0);
break;

case 144:
this.state = 171;
if (_varerr==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 146;
}
break;

case 146:
this.state = 147;
break;

case 147:
this.state = 170;
this.catchState = 169;
this.state = 149;
break;

case 149:
this.state = 150;
this.catchState = 169;
break;

case 150:
this.state = 167;
step178 = 1;
limit178 = (int) (_listetief.getSize()-1);
_d = (int) (0) ;
this.state = 241;
break;

case 241:
this.state = 167;
if ((step178 > 0 && _d <= limit178) || (step178 < 0 && _d >= limit178)) this.state = 152;
break;

case 242:
this.state = 241;
_d = ((int)(0 + _d + step178)) ;
break;

case 152:
this.state = 153;
parent._poslogcheck = _d;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637378","Runde c: "+BA.NumberToString(_d),0);
_varstr = (String[])(_listetief.Get(_d));
parent._starter._varfilter = "Datum = '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (0)])))+"' AND Zeit = '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (1)])))+"' AND Call LIKE '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (2)])))+"' AND vomBerg  LIKE '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (7)])))+"' AND ZumBerg LIKE '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (8)])))+"'";
parent._main._page_logview._varsort = "Datum, Zeit";
break;

case 153:
this.state = 166;
if (_count_cl()>0) { 
this.state = 155;
}
break;

case 155:
this.state = 156;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._main._page_logview._generate_tbl()));
this.state = 243;
return;

case 243:
this.state = 156;
_tbl_res = (Boolean) result[0];
parent._servicemodul._progdiagalt_off();
break;

case 156:
this.state = 165;
if (_tbl_res) { 
this.state = 158;
}else {
this.state = 164;
}
break;

case 158:
this.state = 159;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637390","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
anywheresoftware.b4a.keywords.Common.WaitFor("dups_weiter", ba, this, null);
this.state = 244;
return;

case 244:
this.state = 159;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("1117637393","Fehlt Sucess: "+BA.ObjectToString(_success),0);
break;

case 159:
this.state = 162;
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 161;
}
break;

case 161:
this.state = 162;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(b4j.udxlog_win.logcheck.getObject()),"CheckLog_Fin",(Object)(3));
this.state = -1;
break;

case 162:
this.state = 165;
break;

case 164:
this.state = -1;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(b4j.udxlog_win.logcheck.getObject()),"CheckLog_Fin",(Object)(1));
break;

case 165:
this.state = 166;
break;

case 166:
this.state = 242;
break;

case 167:
this.state = 170;
break;

case 169:
this.state = 170;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637405",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_varerr = anywheresoftware.b4a.keywords.Common.True;
break;

case 170:
this.state = 171;
this.catchState = 0;
break;

case 171:
this.state = 172;
break;

case 172:
this.state = 173;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637410","Fin Tiefenprüfung",0);
break;

case 173:
this.state = 215;
// The parsed-reference walk runs only if the last walk that ran did not fail and the LogCheck
// grouping found something; _varerr here is what the Tief walk, or an earlier step, left.
if (_varerr==anywheresoftware.b4a.keywords.Common.False && _listegt.getSize()>0) { 
this.state = 175;
}
break;

case 175:
this.state = 176;
break;

case 176:
this.state = 214;
this.catchState = 213;
this.state = 178;
break;

case 178:
this.state = 179;
this.catchState = 213;
break;

case 179:
this.state = 211;
step210 = 1;
limit210 = (int) (_listegt.getSize()-1);
_d = (int) (0) ;
this.state = 245;
break;

case 245:
this.state = 211;
if ((step210 > 0 && _d <= limit210) || (step210 < 0 && _d >= limit210)) this.state = 181;
break;

case 246:
this.state = 245;
_d = ((int)(0 + _d + step210)) ;
break;

case 181:
this.state = 182;
// Overwrites the position left by the earlier walks.
parent._poslogcheck = _d;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637419","Runde a: "+BA.NumberToString(_d),0);
_varstr = (String[])(_listegt.Get(_d));
// Empty until the loops below find a value; an empty _vberg turns into LIKE '%%' in the filter,
// which matches any non-NULL vomBerg.
_vberg = "";
_zberg = "";
break;

case 182:
// columns 4..12 hold the V_* references
this.state = 189;
step215 = 1;
limit215 = (int) (12);
_z = (int) (4) ;
this.state = 247;
break;

case 247:
this.state = 189;
if ((step215 > 0 && _z <= limit215) || (step215 < 0 && _z >= limit215)) this.state = 184;
break;

case 248:
this.state = 247;
_z = ((int)(0 + _z + step215)) ;
break;

case 184:
this.state = 185;
break;

case 185:
this.state = 188;
// The first non-empty V_ column wins; later ones in this row are not read. With V_IOTA empty and
// V_WCA set, _vberg takes V_WCA.
if (_varstr[_z].equals("") == false) { 
this.state = 187;
}
break;

case 187:
this.state = 188;
_vberg = _varstr[_z];
// Jumps straight to 189, which ends the loop early.
this.state = 189;
break;

case 188:
this.state = 248;
break;

case 189:
// columns 13..21 hold the Z_* references
this.state = 196;
step221 = 1;
limit221 = (int) (21);
_z = (int) (13) ;
this.state = 249;
break;

case 249:
this.state = 196;
if ((step221 > 0 && _z <= limit221) || (step221 < 0 && _z >= limit221)) this.state = 191;
break;

case 250:
this.state = 249;
_z = ((int)(0 + _z + step221)) ;
break;

case 191:
this.state = 192;
break;

case 192:
this.state = 195;
if (_varstr[_z].equals("") == false) { 
this.state = 194;
}
break;

case 194:
this.state = 195;
_zberg = _varstr[_z];
// Leaves the loop at the first non-empty Z_ column, as the V_ loop does.
this.state = 196;
break;

case 195:
this.state = 250;
break;

case 196:
this.state = 197;
// Substring matches with % around the chosen references, so raw summit text that merely contains
// them matches; Band and Mode are not part of this filter.
parent._starter._varfilter = "Datum = '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (0)])))+"' AND Call LIKE '"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_varstr[(int) (1)])))+"' AND vomBerg  LIKE '%"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vberg)))+"%' AND zumBerg LIKE '%"+_sqltext(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_zberg)))+"%'";
parent._main._page_logview._varsort = "Datum, Zeit";
break;

case 197:
this.state = 210;
if (_count_cl()>0) { 
this.state = 199;
}
break;

case 199:
this.state = 200;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._main._page_logview._generate_tbl()));
this.state = 251;
return;

case 251:
this.state = 200;
_tbl_res = (Boolean) result[0];
parent._servicemodul._progdiagalt_off();
break;

case 200:
this.state = 209;
if (_tbl_res) { 
this.state = 202;
}else {
this.state = 208;
}
break;

case 202:
this.state = 203;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637442","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
anywheresoftware.b4a.keywords.Common.WaitFor("dups_weiter", ba, this, null);
this.state = 252;
return;

case 252:
this.state = 203;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("1117637445","Dups Sucess: "+BA.ObjectToString(_success),0);
break;

case 203:
this.state = 206;
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 205;
}
break;

case 205:
this.state = 206;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(b4j.udxlog_win.logcheck.getObject()),"CheckLog_Fin",(Object)(3));
this.state = -1;
break;

case 206:
this.state = 209;
break;

case 208:
this.state = -1;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(b4j.udxlog_win.logcheck.getObject()),"CheckLog_Fin",(Object)(1));
break;

case 209:
this.state = 210;
break;

case 210:
this.state = 246;
break;

case 211:
this.state = 214;
break;

case 213:
this.state = 214;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637457",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_varerr = anywheresoftware.b4a.keywords.Common.True;
break;

case 214:
this.state = 215;
this.catchState = 0;
break;

case 215:
this.state = 216;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637461","Ende Dups, Error aufgetreten?: "+BA.ObjectToString(_varerr),0);
break;

case 216:
this.state = 219;
// _varerr here reflects the last walk that ran; a failure reports code 1 and ends the sub without
// closing _sql_check.
if (_varerr) { 
this.state = 218;
}
break;

case 218:
this.state = -1;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(b4j.udxlog_win.logcheck.getObject()),"CheckLog_Fin",(Object)(1));
break;

case 219:
this.state = 220;
// Pauses 100 ms before closing the database; the sub resumes in state 253.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 253;
return;

case 253:
this.state = 220;
// The connection is closed only on this error-free path.
parent._sql_check.Close();
break;

case 220:
this.state = 225;
// Findings in any of the three walked lists give code 4, otherwise code 0; _listegt again does not
// count.
if (_listetief.getSize()+_listedups.getSize()+_listefehlt.getSize()>0) { 
this.state = 222;
}else {
this.state = 224;
}
break;

case 222:
this.state = 225;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637472","Call CheckLogFin 4",0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(b4j.udxlog_win.logcheck.getObject()),"CheckLog_Fin",(Object)(4));
break;

case 224:
this.state = 225;
anywheresoftware.b4a.keywords.Common.LogImpl("1117637475","Call CheckLogFin 0",0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(b4j.udxlog_win.logcheck.getObject()),"CheckLog_Fin",(Object)(0));
break;

case 225:
this.state = -1;
break;

default:
break;
            }
        } catch (Exception e) {
            // catchState 0 means the failing step was outside any try block, so the exception
            // leaves resume; otherwise control moves to the catch step, and setLastException lets
            // that step log the error through LastException.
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
 * Empty sub named after the event CheckLog waits for after generate_tbl; the wait resolves from
 * the wrapper's completion, not from this body.
 */
public static void  _complete(boolean _success) throws Exception{
}
/**
 * Empty sub for the dups_weiter event each walk waits for after a table is shown; the Boolean in
 * the event decides whether the walk goes on.
 */
public static void  _dups_weiter(boolean _success) throws Exception{
}
/**
 * Prepares a value for use inside a single-quoted SQL literal: null becomes an empty string and
 * each ' is doubled, so it's becomes it''s.
 */
private static String _sqltext(String _s) {
if (_s == null) return "";
return _s.replace("'", "''");
}
/**
 * Counts Log rows matching starter._varfilter, the filter the walk just built; any failure,
 * including a NULL result making parseDouble throw, is logged and gives 0.
 */
public static int  _count_cl() throws Exception{
int _i = 0;
_i = (int) (0);
try {
// ExecQuerySingleResult returns the count as a string, e.g. "3", which is parsed as 3.0 and cast
// to 3.
_i = (int) (Double.parseDouble(_sql_check.ExecQuerySingleResult("SELECT COUNT (*) FROM log WHERE "+_starter._varfilter)));
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("1117702662",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return _i;
}
/**
 * Entry point of a check run: asks which files to check, runs them through runLogCheck and shows a
 * summary. It returns at its first wait, before the dialog is answered.
 */
public static void  _logcheck_start() throws Exception{
ResumableSub_LogCheck_start rsub = new ResumableSub_LogCheck_start(null);
rsub.resume(ba, null);
}
/**
 * State machine of LogCheck_start; it has no try block, so any exception in a step leaves resume.
 */
public static class ResumableSub_LogCheck_start extends BA.ResumableSub {
public ResumableSub_LogCheck_start(b4j.udxlog_win.logcheck parent) {
this.parent = parent;
}
b4j.udxlog_win.logcheck parent;
boolean _success = false;
int _result = 0;
anywheresoftware.b4a.objects.collections.Map _listselect = null;
String _vardatei = "";
anywheresoftware.b4a.objects.collections.List _filelist = null;
String _tmppfad = "";
String _tmpdatei = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
String[] _tmpdaten = null;
int _r = 0;
int step23;
int limit23;
int step50;
int limit50;
int step66;
int limit66;
int step82;
int limit82;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_success = anywheresoftware.b4a.keywords.Common.False;
// Two-choice dialog: the positive button checks the current log file, any other answer opens a
// file picker.
B4XViewWrapper.XUI.Msgbox2Async(ba,parent._main._loc._localize("txt_LogCheck_F"),parent._main._loc._localize("txt_LogCheck_T"),parent._main._loc._localize("txt_LogCheck_C"),"",parent._main._loc._localize("txt_LogCheck_A"),(Image)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 107;
return;

case 107:
this.state = 1;
// The dialog's DialogResponse value, compared at state 1.
_result = (Integer) result[0];
// Shows the progress dialog over the log view page's root; a walk closes it once its table is
// ready, or the report step does.
parent._servicemodul._progdiagalt("Lade Daten, suche Fehler",parent._main._page_logview._root);
// Sleep(0) returns to the message loop once so the progress dialog can appear before the work
// starts.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 108;
return;

case 108:
this.state = 1;
// Closes a connection left open by an earlier check before CheckLog reopens _sql_check on each
// file.
parent._sql_check.Close();
_listselect = new anywheresoftware.b4a.objects.collections.Map();
_listselect.Initialize();
break;

case 1:
// check the current log file
this.state = 22;
if (_result == B4XViewWrapper.XUI.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 11;
}
break;

case 3:
this.state = 4;
// gendateiname gives the file name of the current log; only if it exists in the log folder is it
// queued.
_vardatei = parent._servicemodul._gendateiname();
break;

case 4:
this.state = 9;
if (File.Exists(parent._main._setuppage._varlogpfad,_vardatei)) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
_success = anywheresoftware.b4a.keywords.Common.True;
// Queued under key 1; runLogCheck reads entries by position, so the key value does not matter.
_listselect.Put((Object)(1),(Object)(new String[]{parent._main._setuppage._varlogpfad,_vardatei}));
break;

case 8:
this.state = 9;
_success = anywheresoftware.b4a.keywords.Common.False;
break;

case 9:
this.state = 22;
break;

case 11:
this.state = 12;
_filelist = new anywheresoftware.b4a.objects.collections.List();
// Lets the user pick several .db files from the log folder; an uninitialized result means nothing
// was chosen.
_filelist = parent._servicemodul._browse_file_multi(parent._main._setuppage._varlogpfad,"db",parent._main._mainform);
break;

case 12:
this.state = 21;
if (_filelist.IsInitialized()) { 
this.state = 14;
}else {
this.state = 20;
}
break;

case 14:
this.state = 15;
_tmppfad = "";
_tmpdatei = "";
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
break;

case 15:
this.state = 18;
step23 = 1;
limit23 = (int) (_filelist.getSize()-1);
_i = (int) (0) ;
this.state = 109;
break;

case 109:
this.state = 18;
if ((step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23)) this.state = 17;
break;

case 110:
this.state = 109;
_i = ((int)(0 + _i + step23)) ;
break;

case 17:
this.state = 110;
// Splits each full path into folder and file so CheckLog can open it and the report can group by
// folder.
_tmppfad = File.GetFileParent(BA.ObjectToString(_filelist.Get(_i)));
_tmpdatei = File.GetName(BA.ObjectToString(_filelist.Get(_i)));
anywheresoftware.b4a.keywords.Common.LogImpl("1117506084",_tmppfad+"; "+_tmpdatei,0);
_listselect.Put((Object)(_i),(Object)(new String[]{_tmppfad,_tmpdatei}));
break;

case 18:
this.state = 21;
// An initialized list counts as a selection even when empty; runLogCheck then checks nothing and
// the report is empty.
_success = anywheresoftware.b4a.keywords.Common.True;
break;

case 20:
this.state = 21;
_success = anywheresoftware.b4a.keywords.Common.False;
break;

case 21:
this.state = 22;
break;

case 22:
this.state = 106;
if (_success) { 
this.state = 24;
}else {
this.state = 105;
}
break;

case 24:
this.state = 25;
// Sets the run flag and clears the outcome lists and positions before runLogCheck, which reads all
// of them.
parent._varchecklogrun = anywheresoftware.b4a.keywords.Common.True;
parent._l_0.Initialize();
parent._l_err.Initialize();
parent._l_suc.Initialize();
parent._listelogcheck = _listselect;
parent._poslogcheck = (int) (0);
parent._poslogcheckfile = (int) (0);
_runlogcheck(parent._listelogcheck);
// runLogCheck ends by posting RunLogCheck_fin, and this wait picks that post up; sub names are
// matched without regard to case.
anywheresoftware.b4a.keywords.Common.WaitFor("runlogcheck_fin", ba, this, null);
this.state = 111;
return;

case 111:
this.state = 25;
_success = (Boolean) result[0];
// A fresh builder for the report text.
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
break;

case 25:
this.state = 44;
// The report has up to four parts, no findings, success, errors and an abort note, each only when
// it has something.
if (parent._l_0.getSize()>0) { 
this.state = 27;
}
break;

case 27:
this.state = 28;
_sb.Append(parent._main._loc._localize("txt_dups_noErr")).Append("\n");
_tmppfad = "";
// Sorting places entries of one folder next to each other, which the grouping at 31 relies on.
// For example, "dir; a.db" followed by "dir; b.db" gives one line, "dir; a.db, b.db".
parent._l_0.Sort(anywheresoftware.b4a.keywords.Common.True);
break;

case 28:
this.state = 43;
step50 = 1;
limit50 = (int) (parent._l_0.getSize()-1);
_i = (int) (0) ;
this.state = 112;
break;

case 112:
this.state = 43;
if ((step50 > 0 && _i <= limit50) || (step50 < 0 && _i >= limit50)) this.state = 30;
break;

case 113:
this.state = 112;
_i = ((int)(0 + _i + step50)) ;
break;

case 30:
this.state = 31;
// Splits "folder; file" into its parts; index 0 is the folder, the last element the file name.
_tmpdaten = Regex.Split("; ",BA.ObjectToString(parent._l_0.Get(_i)));
break;

case 31:
// entries of the same folder are joined on one line
this.state = 42;
if (_tmppfad.equals(_tmpdaten[(int) (0)]) == false) { 
this.state = 33;
}else {
this.state = 41;
}
break;

case 33:
this.state = 34;
break;

case 34:
this.state = 39;
// The heading is already in the builder, so this holds even for the first entry, which therefore
// follows the heading after a blank line.
if (_sb.getLength()>0) { 
this.state = 36;
}
break;

case 36:
this.state = 39;
_sb.Append("\n");
break;

case 39:
this.state = 42;
_sb.Append(BA.ObjectToString(parent._l_0.Get(_i)));
break;

case 41:
this.state = 42;
// Same folder as the previous entry: only the file name is added to the current line.
_sb.Append(", ").Append(_tmpdaten[_tmpdaten.length-1]);
break;

case 42:
this.state = 113;
// Remembers the folder so the next entry can be compared with it.
_tmppfad = _tmpdaten[(int) (0)];
break;

case 43:
this.state = 44;
break;

case 44:
this.state = 69;
if (parent._l_suc.getSize()>0) { 
this.state = 46;
}
break;

case 46:
this.state = 47;
break;

case 47:
this.state = 52;
// Separates this section from the previous one by a blank line when the builder already holds
// text.
if (_sb.getLength()>1) { 
this.state = 49;
}
break;

case 49:
this.state = 52;
_sb.Append("\n").Append("\n");
break;

case 52:
this.state = 53;
_sb.Append(parent._main._loc._localize("txt_dups_Suc")).Append("\n");
_tmppfad = "";
parent._l_suc.Sort(anywheresoftware.b4a.keywords.Common.True);
break;

case 53:
this.state = 68;
step66 = 1;
limit66 = (int) (parent._l_suc.getSize()-1);
_i = (int) (0) ;
this.state = 114;
break;

case 114:
this.state = 68;
if ((step66 > 0 && _i <= limit66) || (step66 < 0 && _i >= limit66)) this.state = 55;
break;

case 115:
this.state = 114;
_i = ((int)(0 + _i + step66)) ;
break;

case 55:
this.state = 56;
_tmpdaten = Regex.Split("; ",BA.ObjectToString(parent._l_suc.Get(_i)));
break;

case 56:
this.state = 67;
if (_tmppfad.equals(_tmpdaten[(int) (0)]) == false) { 
this.state = 58;
}else {
this.state = 66;
}
break;

case 58:
this.state = 59;
break;

case 59:
this.state = 64;
// _i>0 keeps the first entry of the section directly under its heading.
if (_sb.getLength()>0 && _i>0) { 
this.state = 61;
}
break;

case 61:
this.state = 64;
_sb.Append("\n");
break;

case 64:
this.state = 67;
_sb.Append(BA.ObjectToString(parent._l_suc.Get(_i)));
break;

case 66:
this.state = 67;
_sb.Append(", ").Append(_tmpdaten[_tmpdaten.length-1]);
break;

case 67:
this.state = 115;
_tmppfad = _tmpdaten[(int) (0)];
break;

case 68:
this.state = 69;
break;

case 69:
this.state = 94;
if (parent._l_err.getSize()>0) { 
this.state = 71;
}
break;

case 71:
this.state = 72;
break;

case 72:
this.state = 77;
if (_sb.getLength()>1) { 
this.state = 74;
}
break;

case 74:
this.state = 77;
_sb.Append("\n").Append("\n");
break;

case 77:
this.state = 78;
_sb.Append(parent._main._loc._localize("txt_dups_err")).Append("\n");
_tmppfad = "";
parent._l_err.Sort(anywheresoftware.b4a.keywords.Common.True);
break;

case 78:
this.state = 93;
step82 = 1;
limit82 = (int) (parent._l_err.getSize()-1);
_i = (int) (0) ;
this.state = 116;
break;

case 116:
this.state = 93;
if ((step82 > 0 && _i <= limit82) || (step82 < 0 && _i >= limit82)) this.state = 80;
break;

case 117:
this.state = 116;
_i = ((int)(0 + _i + step82)) ;
break;

case 80:
this.state = 81;
_tmpdaten = Regex.Split("; ",BA.ObjectToString(parent._l_err.Get(_i)));
break;

case 81:
this.state = 92;
if (_tmppfad.equals(_tmpdaten[(int) (0)]) == false) { 
this.state = 83;
}else {
this.state = 91;
}
break;

case 83:
this.state = 84;
break;

case 84:
this.state = 89;
if (_sb.getLength()>0 && _i>0) { 
this.state = 86;
}
break;

case 86:
this.state = 89;
_sb.Append("\n");
break;

case 89:
this.state = 92;
_sb.Append(BA.ObjectToString(parent._l_err.Get(_i)));
break;

case 91:
this.state = 92;
_sb.Append(", ").Append(_tmpdaten[_tmpdaten.length-1]);
break;

case 92:
this.state = 117;
_tmppfad = _tmpdaten[(int) (0)];
break;

case 93:
this.state = 94;
break;

case 94:
// success holds the abort flag returned by runLogCheck
this.state = 103;
if (_success) { 
this.state = 96;
}
break;

case 96:
this.state = 97;
break;

case 97:
this.state = 102;
if (_sb.getLength()>0) { 
this.state = 99;
}
break;

case 99:
this.state = 102;
_sb.Append("\n").Append("\n");
break;

case 102:
this.state = 103;
// Notes the abort after whatever was gathered before the user stopped.
_sb.Append(parent._main._loc._localize("txt_dups_abb"));
break;

case 103:
this.state = 106;
parent._servicemodul._progdiagalt_off();
// Shows the report, then waits for it to be closed before the cleanup at 106.
B4XViewWrapper.XUI.MsgboxAsync(ba,_sb.ToString(),parent._main._loc._localize("txt_dups_end"));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 118;
return;

case 118:
this.state = 106;
_r = (Integer) result[0];
break;

case 105:
this.state = 106;
parent._servicemodul._progdiagalt_off();
// Shown when no file was queued: the current log file is missing or the picker returned nothing.
B4XViewWrapper.XUI.MsgboxAsync(ba,parent._main._loc._localize("txt_dups_noSel"),parent._main._loc._localize("txt_noselect_file"));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 119;
return;

case 119:
this.state = 106;
_r = (Integer) result[0];
break;

case 106:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("1117506177","Beende Dup Check",0);
// Clears the run flag and closes the log view page, on both the report and the no-selection path.
parent._varchecklogrun = anywheresoftware.b4a.keywords.Common.False;
parent._b4xpages._closepage(parent._main._page_logview);
break;

default:
break;
            }
        }
    }
}
/**
 * Empty sub named after the msgbox_result event the dialogs in LogCheck_start wait for.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Empty sub named after the event LogCheck_start waits for; the RunLogCheck_fin post carries the
 * abort flag.
 */
public static void  _runlogcheck_fin(boolean _success) throws Exception{
}
/**
 * Resets the module's globals to fresh objects and defaults: an unopened SQL connection, empty
 * lists and map, positions 0 and the run flag off.
 */
public static String  _process_globals() throws Exception{
_fx = new JFX();
_xui = new B4XViewWrapper.XUI();
_sql_check = new SQL();
_mypfad = "";
_myfile = "";
_l_0 = new anywheresoftware.b4a.objects.collections.List();
_l_err = new anywheresoftware.b4a.objects.collections.List();
_l_suc = new anywheresoftware.b4a.objects.collections.List();
_varchecklogrun = anywheresoftware.b4a.keywords.Common.False;
_poslogcheck = 0;
_listelogcheck = new anywheresoftware.b4a.objects.collections.Map();
_poslogcheck = (int) (0);
_poslogcheckfile = (int) (0);
return "";
}
/**
 * Checks the files of _listselect one after another and returns at the first wait; the caller
 * learns of the end from the RunLogCheck_fin post, whose Boolean is True when the user aborted.
 */
public static Common.ResumableSubWrapper  _runlogcheck(anywheresoftware.b4a.objects.collections.Map _listselect) throws Exception{
ResumableSub_runLogCheck rsub = new ResumableSub_runLogCheck(null,_listselect);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine of runLogCheck; _varabbruch records an abort and is what the final post carries.
 */
public static class ResumableSub_runLogCheck extends BA.ResumableSub {
public ResumableSub_runLogCheck(b4j.udxlog_win.logcheck parent,anywheresoftware.b4a.objects.collections.Map _listselect) {
this.parent = parent;
this._listselect = _listselect;
}
b4j.udxlog_win.logcheck parent;
anywheresoftware.b4a.objects.collections.Map _listselect;
boolean _varabbruch = false;
int _z = 0;
String[] _varstr = null;
int _result = 0;
int step2;
int limit2;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_varabbruch = anywheresoftware.b4a.keywords.Common.False;
break;

case 1:
// continues from the last processed file
this.state = 25;
step2 = 1;
// With an empty map the limit is -1, the loop is skipped and the post at 25 reports no abort.
limit2 = (int) (_listselect.getSize()-1);
_z = parent._poslogcheckfile ;
this.state = 26;
break;

case 26:
this.state = 25;
if ((step2 > 0 && _z <= limit2) || (step2 < 0 && _z >= limit2)) this.state = 3;
break;

case 27:
this.state = 26;
_z = ((int)(0 + _z + step2 )) ;
break;

case 3:
this.state = 4;
// The current index is stored so the file position is known outside this sub.
parent._poslogcheckfile = _z;
break;

case 4:
this.state = 19;
// With the run flag off the file is skipped, and the previous _result is not looked at again.
if (parent._varchecklogrun) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// GetValueAt reads by position in insertion order, so keys 1 or 0..n-1 both work.
_varstr = (String[])(_listselect.GetValueAt(_z));
parent._mypfad = _varstr[(int) (0)];
parent._myfile = _varstr[(int) (1)];
// CheckLog is started and this sub waits for its CheckLog_Fin post.
_checklog();
anywheresoftware.b4a.keywords.Common.WaitFor("checklog_fin", ba, this, null);
this.state = 28;
return;

case 28:
this.state = 7;
// The code posted by CheckLog: 0, 1, 3 or 4 from the paths in this file.
_result = (Integer) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("1117571597","result: "+BA.NumberToString(_result),0);
break;

case 7:
this.state = 18;
// 0 files the path under no findings, 1 under errors, 2 and 4 under success, 3 stops the run; any
// other code adds nothing.
switch (_result) {
case 0:
this.state = 9;
break;
case 1:
this.state = 11;
break;
case 2:
this.state = 13;
break;
case 3:
this.state = 15;
break;
case 4:
this.state = 17;
break;
default:
break;
}
break;

case 9:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("1117571601","nix gefunden in : "+parent._mypfad+"; "+parent._myfile,0);
parent._l_0.Add((Object)(parent._mypfad+"; "+parent._myfile));
break;

case 11:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("1117571605","Fehler gefunden bei verarbeiten: "+parent._mypfad+"; "+parent._myfile,0);
parent._l_err.Add((Object)(parent._mypfad+"; "+parent._myfile));
break;

case 13:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("1117571609","(ohne Fehler beendet), nächste Datei",0);
parent._l_suc.Add((Object)(parent._mypfad+"; "+parent._myfile));
break;

case 15:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("1117571613","Abbruch gedrückt",0);
// An aborted file goes into none of the lists.
_varabbruch = anywheresoftware.b4a.keywords.Common.True;
this.state = 18;
break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.LogImpl("1117571618","ohne Fehler beendet bzw. korrigiert",0);
parent._l_suc.Add((Object)(parent._mypfad+"; "+parent._myfile));
break;

case 18:
this.state = 19;
break;

case 19:
this.state = 24;
if (_varabbruch) { 
this.state = 21;
}
break;

case 21:
this.state = 24;
// Leaves the file loop at once, skipping the position reset at 24 and all files still queued;
// _poslogcheckfile stays on the aborted file.
this.state = 25;
break;

case 24:
this.state = 27;
// The next file's duplicate walk starts again at row 0.
parent._poslogcheck = (int) (0);
break;

case 25:
this.state = -1;
// Posts the abort flag; LogCheck_start's wait on runlogcheck_fin receives it.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(b4j.udxlog_win.logcheck.getObject()),"RunLogCheck_fin",(Object)(_varabbruch));
break;

default:
break;
            }
        }
    }
}
/**
 * Empty sub named after the event runLogCheck waits for; the CheckLog_Fin posts carry the result
 * code.
 */
public static void  _checklog_fin(int _result) throws Exception{
}
}
