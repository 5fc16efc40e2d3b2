/*
 * Fetches reference and position data from a web API and either stores it in the Berge table of
 * the SQLite file BergePos.db or returns it to the caller. Most routines are resumable subs: a
 * static wrapper builds a ResumableSub object, runs its resume method once up to the first WaitFor
 * or Sleep, and hands back a ResumableSubWrapper that a caller can wait on, while later resumes
 * arrive with the awaited result. All of them share the static connection _sql_g_in and the
 * progress counters, so each opens the connection when it is not initialized and closes it when
 * done; a Close or counter reset in one routine affects any other still running. The bulk loaders
 * drive the servicemodul progress dialogs and end by calling GPX_Service_Fin or
 * GetDatenDB_AR_List_Fin on the page named "Setup Page". RefListe_2_db reports to a target the
 * caller supplies, and GetSingleRef, SingleRefToDB and RefInfo_Abfragen return their results to
 * whoever waits on them.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

/**
 * Static module: every field and routine is static, and the nested ResumableSub classes reach
 * shared state only through static members.
 */
public class get_gma_refs
{
    /**
     * Single instance of the module; the resumable wrappers do not use it and pass null as parent
     * instead.
     */
    public static get_gma_refs mostCurrent = new get_gma_refs();
    /**
     * Runtime context for this module; every wrapper passes it to resume, and WaitFor and Sleep
     * use it to schedule the later resumes.
     */
    public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.get_gma_refs", null);
    static {
        // Registers this class's subs with the runtime so that events and CallSub calls by name
        // can reach them.
        ba.loadHtSubs(get_gma_refs.class);
        // Only in a shell run, detected by the BA class name ending in ShellBA, are the SHELL and
        // CREATE events raised by hand.
        if (ba.getClass().getName().endsWith("ShellBA")) {

            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.get_gma_refs", ba);
        }
    }

	/**
	 * Returns the class object, which each httpjob gets as its event target so that its completion
	 * event comes back to this module, where WaitFor("jobdone") picks it up.
	 */
	public static Class<?> getObject() {
		return get_gma_refs.class;
	}

public static anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Rows written so far by the bulk loader that is running, used as the numerator of the percentage
 * shown in the progress spinner.
 */
public static long _gpx_count = 0L;
/**
 * Rows written since the last progress update; it is reset only when the shown percentage goes up,
 * so until then the check runs on every row past the twentieth.
 */
public static long _gpx_count_tmp = 0L;
/**
 * Last percentage sent to the spinner; a byte is enough because the value ranges from 0 to 100.
 */
public static byte _gpx_procount = (byte)0;
/**
 * Shared connection to BergePos.db that every routine uses; _process_globals gives it a fresh
 * uninitialized object, which is why each routine tests IsInitialized before use.
 */
public static anywheresoftware.b4j.objects.SQL _sql_g_in = null;
/**
 * Holds the last SQL text that was built; it is reassigned before each use, so no routine depends
 * on an earlier value.
 */
public static String _query_gpx = "";
/**
 * Localized progress text of the running bulk load; it is set to "-" once a load has finished.
 */
public static String _gpx_prog_txt = "";
public static b4j.example.cssutils _cssutils = null;
public static b4j.example.dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.dbutils _dbutils = null;
public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public static b4j.udxlog_win.comaputilities _comaputilities = null;
public static b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public static b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public static b4j.udxlog_win.gpx_modul _gpx_modul = null;
public static b4j.udxlog_win.gpx_service _gpx_service = null;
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
 * Lists in the log the reference IDs stored in more than one row and changes nothing in the table.
 * If BergePos.db does not exist yet it is created with an empty Berge table, so the query then
 * finds nothing. The connection is closed at the end, so a later routine has to initialize it
 * again.
 */
public static String  _cleandb() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("1114032641","Clean DB",0);
// The file test comes first because InitializeSQLite with create set to true would make an empty
// file, and only a new file gets the CREATE TABLE.
if ((anywheresoftware.b4a.keywords.Common.File.Exists(_starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("1114032644","Datei wird angelegt (BergePos.db)",0);
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
_query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
_sql_g_in.ExecNonQuery(_query_gpx);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("1114032649","Datei wird geöffnet",0);
// An existing file may already be open from another routine; it is initialized only when not, so
// an open connection is reused.
if (_sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql_g_in.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 };
 };
// Reference IDs (part before the first ';') that occur in more than one row
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = _sql_g_in.ExecQuery(("Select\n"+"    TRIM(SUBSTR(Berg, 1, INSTR(Berg, ';') - 1)) AS Berg_ID,\n"+"    COUNT(*) As Anzahl\n"+"FROM \n"+"    Berge\n"+"WHERE \n"+"    Berg LIKE '%;%'\n"+"GROUP BY \n"+"    Berg_ID\n"+"HAVING \n"+"    COUNT(*) > 1;"));
// The WHERE clause keeps only rows containing ';', because for other rows INSTR returns 0 and
// SUBSTR with length -1 gives an empty ID. For "AB/CD-001 ;X1", INSTR is 11 and SUBSTR(Berg, 1,
// 10) is "AB/CD-001 ", which TRIM turns into "AB/CD-001".
anywheresoftware.b4a.objects.collections.List _gmalist = new anywheresoftware.b4a.objects.collections.List();
_gmalist.Initialize();
while (_rs.NextRow()) {
_gmalist.Add((Object)(_rs.GetString("Berg_ID")));
}
// For an empty result the limit is -1, so the loop does not run.
final int limit = _gmalist.getSize()-1;
for (int _i = 0; _i <= limit; _i++) {
anywheresoftware.b4a.keywords.Common.LogImpl("1114032673",(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_i))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_gmalist.Get(_i))+""),0);
}
// Closing here means any later user of _sql_g_in must reopen it, which every routine in this
// module does.
_sql_g_in.Close();
return "";
}
/**
 * Starts the download of the list for the given table and returns at once with a wrapper; the list
 * itself is delivered to the Setup page by GetDatenDB_AR_List_Fin and not through the wrapper,
 * which completes with null.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _cota_lh_get_ar(String _tabelle) throws Exception{
ResumableSub_COTA_LH_Get_AR rsub = new ResumableSub_COTA_LH_Get_AR(null,_tabelle);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for COTA_LH_Get_AR: each case is one step, sets the next state and breaks back
 * into the loop, and a WaitFor is followed by return, with resume later called again with the job
 * in result[0].
 */
public static class ResumableSub_COTA_LH_Get_AR extends BA.ResumableSub {
public ResumableSub_COTA_LH_Get_AR(b4j.udxlog_win.get_gma_refs parent,String _tabelle) {
this.parent = parent;
this._tabelle = _tabelle;
}
b4j.udxlog_win.get_gma_refs parent;
String _tabelle;
anywheresoftware.b4a.objects.collections.List _ar_list = null;
b4j.udxlog_win.httpjob _getrefsinfo = null;
String _tempstring = "";
String[] _tmparry = null;
int _i = 0;
int step17;
int limit17;

/**
 * Each call runs steps until a WaitFor or Sleep returns out of the method or state -1 ends the
 * sub.
 */
@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            // Final state; ReturnFromResumableSub completes the wrapper with null so that a caller
            // waiting on it goes on.
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

// State 0 is the entry step that the wrapper's first resume call runs.
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("1113704961","COTA_LH_Get_AR",0);
_ar_list = new anywheresoftware.b4a.objects.collections.List();
_ar_list.Initialize();
// Changes the text of the progress dialog that the caller is expected to have opened; this routine
// does not open or close it.
parent._servicemodul._progdiagalt_change(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
_getrefsinfo = new b4j.udxlog_win.httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
// The table name is inserted into the query string as it is, without URL encoding.
_getrefsinfo._download(("https://www.refs.example/api/Get_COTA_LH_AR.php?Tabelle="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tabelle))+""));
// Suspends until the job raises jobdone; the next resume enters state 17 with the finished job.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_getrefsinfo));
this.state = 17;
return;
case 17:
this.state = 1;
// The finished job comes back as the first result element and replaces the local reference.
_getrefsinfo = (b4j.udxlog_win.httpjob) result[0];
if (true) break;

case 1:
//if
this.state = 16;
// A failed job still reaches the Setup page, through state 15, with False and the empty list built
// in step 0.
if (_getrefsinfo._success) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
// The reply is plain text with entries separated by "<br>", not JSON.
_tempstring = _getrefsinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("1113704979",("Rückmeldung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tempstring))+""),0);
anywheresoftware.b4a.keywords.Common.LogImpl("1113704980",BA.NumberToString(_tempstring.length()),0);
// A new list is built even though step 0 already made one, so the success path begins from an
// empty list as well.
_ar_list = new anywheresoftware.b4a.objects.collections.List();
_ar_list.Initialize();
// Regex.Split takes a pattern; "<br>" has no special regex characters, so it splits on the literal
// text. For "A<br>B<br>" the array holds "A" and "B", because Java's split drops trailing empty
// strings.
_tmparry = anywheresoftware.b4a.keywords.Common.Regex.Split("<br>",_tempstring);
anywheresoftware.b4a.keywords.Common.LogImpl("1113704985",BA.NumberToString(_tmparry.length),0);
if (true) break;

case 4:
//for
this.state = 13;
step17 = 1;
// The loop bounds are kept in fields because the state machine leaves and re-enters resume between
// its steps; an empty array gives a limit of -1, so the body is skipped.
limit17 = (int) (_tmparry.length-1);
_i = (int) (0) ;
this.state = 18;
if (true) break;

case 18:
this.state = 13;
// Step 18 is the loop test and step 19 the increment; the sign test on step17 is the general form
// for both directions, although the step here is always 1.
if ((step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17)) this.state = 6;
if (true) break;

case 19:
this.state = 18;
_i = ((int)(0 + _i + step17)) ;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//if
this.state = 12;
// Pieces that are empty after trimming, such as the one left between two adjacent "<br>", are
// skipped so the list holds only real entries.
if ((_tmparry[_i].trim().equals("") == false)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
// The trimmed value is stored, so spaces around an entry never reach the page.
_ar_list.Add((Object)(_tmparry[_i].trim()));
 if (true) break;

case 12:
this.state = 19;
 if (true) break;

case 13:
this.state = 16;
// The job is released before the page is told, on both paths, so the download's resources are
// freed once the reply has been read.
_getrefsinfo._release();
// True together with the list tells the Setup page that the reply was read; the list may still be
// empty if the reply held only separators.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GetDatenDB_AR_List_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(_ar_list));
 if (true) break;

case 15:
this.state = 16;
_getrefsinfo._release();
// Same callback with False; the list is the empty one from step 0.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GetDatenDB_AR_List_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_ar_list));
 if (true) break;

case 16:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Empty event sub; the jobs' completion is caught by WaitFor("jobdone") in each state machine.
 */
public static void  _jobdone(b4j.udxlog_win.httpjob _job) throws Exception{
}
/**
 * Loads the tv_cota reference table for one dxcc value into Berge and ends by calling
 * GPX_Service_Fin on the Setup page with the outcome; the wrapper itself completes with null.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _cota_update(String _dxcc) throws Exception{
ResumableSub_COTA_Update rsub = new ResumableSub_COTA_Update(null,_dxcc);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for COTA_Update; an outer try around the switch turns an exception inside a
 * guarded region into a jump to that region's catch state.
 */
public static class ResumableSub_COTA_Update extends BA.ResumableSub {
public ResumableSub_COTA_Update(b4j.udxlog_win.get_gma_refs parent,String _dxcc) {
this.parent = parent;
this._dxcc = _dxcc;
}
b4j.udxlog_win.get_gma_refs parent;
String _dxcc;
String _tmperr = "";
b4j.udxlog_win.httpjob _getrefsinfo = null;
String _tempstring = "";
/**
 * Parser, list and map are fields and not locals because the loop over the rows is split over many
 * resume calls.
 */
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
int _varcountresult = 0;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _ref = "";
String _latitude = "";
String _ref_name = "";
String _locator = "";
String _cota2 = "";
String _longitude = "";
String _cota1 = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _name = "";
byte _varbyte = 0;
/**
 * Iterator state of the for-each over the JSON array; index35 and groupLen35 keep the position
 * across Sleep calls in the loop.
 */
BA.IterableList group35;
int index35;
int groupLen35;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        // When catchState is 0 the exception is rethrown out of resume; otherwise the machine
        // jumps to catchState and LastException gives access to the error.
        try {
        while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("1113901569","GetDatenDB_COTA",0);
// _tmperr is never filled in, so every failure callback passes an empty message.
_tmperr = "";
// Opens the progress dialog in its first form; it is switched to the spinner once the row count is
// known.
parent._servicemodul._progdiagalt(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
if (true) break;

case 1:
//if
this.state = 12;
// Same open-or-create sequence as in _cleandb, so the table exists before the first INSERT.
if ((anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("1113901577","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("1113901582","Datei wird geöffnet",0);
 if (true) break;

case 6:
//if
this.state = 11;
if ((parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 13;
// Counters are shared fields, so they are reset before each run; without this the percentage would
// carry over from the last load.
parent._gpx_count = (long) (0);
parent._gpx_count_tmp = (long) (0);
parent._gpx_procount = (byte) 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1113901589",("Sub COTA, Rufe php auf:\n"+"https://www.refs.example/api/Get_COTA_LH.php?Tabelle=tv_cota&dxcc="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_dxcc))+""),0);
_getrefsinfo = new b4j.udxlog_win.httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
// dxcc goes into the query string without URL encoding; the table name tv_cota is fixed here,
// while LH_Update asks the same endpoint for lh.
_getrefsinfo._download(("https://www.refs.example/api/Get_COTA_LH.php?Tabelle=tv_cota&dxcc="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_dxcc))+""));
// Execution returns here and comes back in state 89 when the job has finished.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_getrefsinfo));
this.state = 89;
return;
case 89:
this.state = 13;
_getrefsinfo = (b4j.udxlog_win.httpjob) result[0];
if (true) break;

case 13:
//if
this.state = 88;
// A failed HTTP job goes to state 87, which releases the job and reports False.
if (_getrefsinfo._success) { 
this.state = 15;
}else {
this.state = 87;
}if (true) break;

case 15:
this.state = 16;
_tempstring = _getrefsinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("1113901601",("Rückmeldung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tempstring))+""),0);
 if (true) break;

case 16:
//if
this.state = 85;
// A reply counts as data only if it is longer than 20 characters and does not contain "failed"; a
// short reply such as "[]" goes to state 84 and is reported as a failure, not as an empty load.
if (_tempstring.length()>20 && _tempstring.contains("failed")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}else {
this.state = 84;
}if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("1113901604",("Query: sugcess 3"),0);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.List();
// The reply must be a JSON array of objects; a reply that is not throws while catchState is 0, so
// the exception leaves resume and no callback is made.
_jroot = _parser.NextArray();
// The row count is the denominator of the percentage; the loop does not run when it is 0, so the
// division in step 70 never divides by zero.
_varcountresult = _jroot.getSize();
anywheresoftware.b4a.keywords.Common.LogImpl("1113901612","StarteSpinner",0);
// Fills the localized text with the row count and the table's label.
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),parent._main._loc._localize("txt_GPX_Save_COTA")}));
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,(long) (0),parent._main._setuppage._root);
anywheresoftware.b4a.keywords.Common.LogImpl("1113901615","gestartet 3",0);
anywheresoftware.b4a.keywords.Common.LogImpl("1113901616",parent._gpx_prog_txt,0);
// Sleep(0) gives the UI thread a turn so that the spinner can appear before the loop starts
// writing rows.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 90;
return;
case 90:
this.state = 19;
if (true) break;

case 19:
//for
this.state = 76;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
// The loop runs over the parsed list; each element is a JSON object read as a Map.
group35 = _jroot;
index35 = 0;
groupLen35 = group35.getSize();
this.state = 91;
if (true) break;

case 91:
this.state = 76;
// When index35 reaches the size, state 76 follows and the loop ends.
if (index35 < groupLen35) {
this.state = 21;
// The raw map in the list is wrapped so that Get can be called on it by key.
_coljroot = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group35.Get(index35)));}
if (true) break;

case 92:
this.state = 91;
index35++;
if (true) break;

case 21:
this.state = 22;
// BA.ObjectToString turns a missing key into the string "null", which is why the tests below
// reject "null" as well as "".
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_cota2 = BA.ObjectToString(_coljroot.Get((Object)("cota2")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_cota1 = BA.ObjectToString(_coljroot.Get((Object)("cota1")));
// Berg collects the references separated by " ;"
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 22:
//try
this.state = 37;
// Each of the three parts has its own try region, so an error on one part is logged and the next
// part is still tried with what _sb holds so far.
this.catchState = 36;
this.state = 24;
if (true) break;

case 24:
this.state = 25;
this.catchState = 36;
if (true) break;

case 25:
//if
this.state = 34;
// The contains test checks for a substring: a value that already appears anywhere in _sb, even
// inside a longer reference, is not appended again.
if (_ref.equals("") == false && _ref.toLowerCase().equals("null") == false && _sb.ToString().contains(_ref)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
//if
this.state = 33;
// The separator goes only between parts, never before the first; with ref "R1" and cota1 "C1" the
// result is "R1 ;C1".
if (_sb.getLength()>0) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 33;
// The space before ';' matches the format of the other loaders, whose lookup trims the part before
// the first ';'.
_sb.Append(" ;");
 if (true) break;

case 33:
this.state = 34;
_sb.Append(_ref);
 if (true) break;

case 34:
this.state = 37;
 if (true) break;

case 36:
this.state = 37;
this.catchState = 0;
// The message shows the partly built name, so the log tells which part failed.
anywheresoftware.b4a.keywords.Common.LogImpl("1113901639",("Error bei ref, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),0);
 if (true) break;

case 37:
//try
this.state = 52;
// catchState is cleared and then set to the next region's catch state, so each region catches only
// its own errors.
this.catchState = 0;
this.catchState = 51;
this.state = 39;
if (true) break;

case 39:
this.state = 40;
this.catchState = 51;
if (true) break;

case 40:
//if
this.state = 49;
// Same rules as for ref; when ref was skipped, cota1 becomes the first part and gets no separator.
if (_cota1.equals("") == false && _cota1.toLowerCase().equals("null") == false && _sb.ToString().contains(_cota1)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
if (true) break;

case 43:
//if
this.state = 48;
if (_sb.getLength()>0) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 48;
_sb.Append(" ;");
 if (true) break;

case 48:
this.state = 49;
_sb.Append(_cota1);
 if (true) break;

case 49:
this.state = 52;
 if (true) break;

case 51:
this.state = 52;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1113901648",("Error bei cota1, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),0);
 if (true) break;

case 52:
//try
this.state = 67;
this.catchState = 0;
this.catchState = 66;
this.state = 54;
if (true) break;

case 54:
this.state = 55;
this.catchState = 66;
if (true) break;

case 55:
//if
this.state = 64;
// Same rules for cota2; if all three parts are skipped, the name is empty.
if (_cota2.equals("") == false && _cota2.toLowerCase().equals("null") == false && _sb.ToString().contains(_cota2)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 57;
}if (true) break;

case 57:
this.state = 58;
if (true) break;

case 58:
//if
this.state = 63;
if (_sb.getLength()>0) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 63;
_sb.Append(" ;");
 if (true) break;

case 63:
this.state = 64;
_sb.Append(_cota2);
 if (true) break;

case 64:
this.state = 67;
 if (true) break;

case 66:
this.state = 67;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1113901657",("Error bei cota2, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),0);
 if (true) break;

case 67:
this.state = 68;
this.catchState = 0;
// The built name is both the value stored in Berg and the key used to find the row to replace.
_name = _sb.ToString();
// The subquery looks for an existing row whose whole upper-cased Berg equals the whole upper-cased
// new name. If there is one, INSERT OR REPLACE rewrites it under the same id; otherwise id is NULL
// and SQLite gives the row a new rowid. A name whose parts differ from an older row adds a new row
// rather than replacing it.
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// Arguments bind in order to the seven ?: the upper-cased key, then Berg, Lat, Lon, Cmt (the name
// field), Loc, and an empty Ele, because this table has no height.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)("")}));
// A yield after each row keeps the UI responsive during long loads; the counters are increased
// only after the next resume.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 93;
return;
case 93:
this.state = 68;
// _gpx_count counts rows written so far; the final message uses it instead of the reply size.
parent._gpx_count = (long) (parent._gpx_count+1);
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
if (true) break;

case 68:
//if
this.state = 75;
// Below 20 unreported rows no percentage is computed, which spares the UI an update on every row.
if (parent._gpx_count_tmp>=20) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 71;
// The percentage is rounded to whole units; for 40 of 160 rows, 40*100/160 gives 25. The
// multiplication is done in long and the division in double, so it neither overflows nor truncates
// early.
_varbyte = (byte) anywheresoftware.b4a.keywords.Common.Round2((double) (parent._gpx_count*100L)/_varcountresult,0);
if (true) break;

case 71:
//if
this.state = 74;
// The spinner is updated only when the rounded percentage has risen; with 10000 rows, 20 rows give
// 0.2, which rounds to 0, so no update is made and _gpx_count_tmp stays above 20 until the value
// reaches 1.
if (_varbyte>parent._gpx_procount) { 
this.state = 73;
}if (true) break;

case 73:
this.state = 74;
// The value is sent first and only then stored as the last shown value, so the next comparison is
// made against what the user sees.
parent._servicemodul._progdiagspin_value(_varbyte,parent._main._setuppage._root);
parent._gpx_procount = _varbyte;
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 94;
return;
case 94:
this.state = 74;
 if (true) break;

case 74:
this.state = 75;
 if (true) break;

case 75:
this.state = 92;
 if (true) break;

case 76:
this.state = 77;
// After the loop, the text is rebuilt with the count actually written, which can differ from the
// reply size only if the loop ended early.
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(parent._gpx_count),parent._main._loc._localize("txt_GPX_Save_COTA")}));
parent._servicemodul._progdiagalt_change(parent._gpx_prog_txt,parent._main._setuppage._root);
if (true) break;

case 77:
//try
this.state = 82;
this.catchState = 81;
this.state = 79;
if (true) break;

case 79:
this.state = 82;
this.catchState = 81;
// Saves the map owned by starter to gma_locator.txt; this routine does not change that map, it
// only writes its current contents.
anywheresoftware.b4a.keywords.Common.File.WriteMap(parent._starter._liste_gma_pos,"gma_locator.txt",parent._starter._liste_gma);
 if (true) break;

case 81:
this.state = 82;
this.catchState = 0;
// A failed save is only logged, and the load is still reported as successful.
anywheresoftware.b4a.keywords.Common.LogImpl("1113901693","Save GMA_Locator.txt fehlgeschlagen",0);
 if (true) break;

case 82:
this.state = 85;
this.catchState = 0;
// Waits 100 ms before closing the connection; the close takes place only after this resume.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 95;
return;
case 95:
this.state = 85;
// Closing here means the next routine must reopen the connection, which each one does with its
// IsInitialized test.
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
_getrefsinfo._release();
// Success is reported with an empty message; the wrapper itself still completes with null when
// state 88 runs.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
 if (true) break;

case 84:
this.state = 85;
_getrefsinfo._release();
// A reply judged invalid in step 16 ends here with False.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 85:
this.state = 88;
 if (true) break;

case 87:
this.state = 88;
_getrefsinfo._release();
// A failed HTTP job ends here; the DB connection opened in step 1 stays open on both failure
// paths.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 88:
this.state = -1;
if (true) break;

            }
        }
        } catch (Exception e) {
            // Exceptions outside a try region, or thrown while catchState is 0, leave resume and
            // end the sub without any callback.
            if (catchState == 0) {
                throw e;
            }
            // Jumps to the catch step of the current region, which resets catchState to 0 before
            // logging, so a second error there would propagate.
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Loads the rows for one reference string from the summits endpoint into Berge, keyed by the main
 * reference, and reports the outcome to GPX_Service_Fin on the Setup page.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getdatendb(String _referenz) throws Exception{
ResumableSub_GetDatenDB rsub = new ResumableSub_GetDatenDB(null,_referenz);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for GetDatenDB; it follows the same flow as COTA_Update but reads more fields and
 * uses a different lookup key for the upsert.
 */
public static class ResumableSub_GetDatenDB extends BA.ResumableSub {
public ResumableSub_GetDatenDB(b4j.udxlog_win.get_gma_refs parent,String _referenz) {
this.parent = parent;
this._referenz = _referenz;
}
b4j.udxlog_win.get_gma_refs parent;
String _referenz;
String _tmperr = "";
b4j.udxlog_win.httpjob _getrefsinfo = null;
String _tempstring = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
int _varcountresult = 0;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _gca = "";
String _ref = "";
String _wca = "";
String _wlota = "";
String _height = "";
String _longitude = "";
String _iota = "";
String _ref_name = "";
String _locator = "";
String _latitude = "";
String _gna = "";
String _wff = "";
String _cota = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _name = "";
byte _varbyte = 0;
BA.IterableList group40;
int index40;
int groupLen40;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("1113770497","GetDatenDB",0);
_tmperr = "";
// Only changes the text of a dialog opened elsewhere; state 18 closes it and opens the spinner.
parent._servicemodul._progdiagalt_change(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
if (true) break;

case 1:
//if
this.state = 12;
if ((anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("1113770507","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("1113770512","Datei wird geöffnet",0);
 if (true) break;

case 6:
//if
this.state = 11;
if ((parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 13;
// The shared counters are reset before the run so that the percentage starts at 0.
parent._gpx_count = (long) (0);
parent._gpx_count_tmp = (long) (0);
parent._gpx_procount = (byte) 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1113770520",("Sub GetDatenDB, Rufe Get_Sumits.php auf:\n"+"https://www.refs.example/api/Get_Sumits.php?Ref="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_referenz))+""),0);
_getrefsinfo = new b4j.udxlog_win.httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
// The reference is inserted into the query string without URL encoding.
_getrefsinfo._download(("https://www.refs.example/api/Get_Sumits.php?Ref="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_referenz))+""));
anywheresoftware.b4a.keywords.Common.LogImpl("1113770530","Wait....",0);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_getrefsinfo));
this.state = 107;
return;
case 107:
this.state = 13;
// The job returned by WaitFor replaces the local one, and its _success flag then chooses the path.
_getrefsinfo = (b4j.udxlog_win.httpjob) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("1113770532","Fin...",0);
if (true) break;

case 13:
//if
this.state = 106;
if (_getrefsinfo._success) { 
this.state = 15;
}else {
this.state = 105;
}if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("1113770534","und success",0);
_tempstring = _getrefsinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("1113770536",("Rückmeldung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tempstring))+""),0);
 if (true) break;

case 16:
//if
this.state = 103;
// Same validity rule as in the other loaders: more than 20 characters and no "failed" in the text.
if (_tempstring.length()>20 && _tempstring.contains("failed")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}else {
this.state = 102;
}if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("1113770539",("Query: sugcess 3"),0);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.List();
_jroot = _parser.NextArray();
_varcountresult = _jroot.getSize();
// The first-form dialog is closed and, after a Sleep(0), the spinner is opened, so the UI can take
// down the old dialog before the new one appears.
parent._servicemodul._progdiagalt_off();
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 108;
return;
case 108:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("1113770549","StarteSpinner",0);
// The count shown at the start is the number of JSON rows in the reply.
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),parent._main._loc._localize("txt_GPX_Save_Summits")}));
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,(long) (0),parent._main._setuppage._root);
anywheresoftware.b4a.keywords.Common.LogImpl("1113770552","gestartet 3",0);
anywheresoftware.b4a.keywords.Common.LogImpl("1113770553",parent._gpx_prog_txt,0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 109;
return;
case 109:
this.state = 19;
if (true) break;

case 19:
//for
this.state = 94;
// The for-each iterates the parsed array, and each element is wrapped as a Map in step 110.
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group40 = _jroot;
index40 = 0;
groupLen40 = group40.getSize();
this.state = 110;
if (true) break;

case 110:
this.state = 94;
if (index40 < groupLen40) {
this.state = 21;
_coljroot = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group40.Get(index40)));}
if (true) break;

case 111:
this.state = 110;
index40++;
if (true) break;

case 21:
this.state = 22;
// Missing keys become "null" through ObjectToString, which the checks below exclude.
_gca = BA.ObjectToString(_coljroot.Get((Object)("gca")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wca = BA.ObjectToString(_coljroot.Get((Object)("wca")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_height = BA.ObjectToString(_coljroot.Get((Object)("height")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_gna = BA.ObjectToString(_coljroot.Get((Object)("gna")));
_wff = BA.ObjectToString(_coljroot.Get((Object)("wff")));
_cota = BA.ObjectToString(_coljroot.Get((Object)("cota")));
// Berg starts with the main reference, followed by the other references separated by " ;"
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
// ref is appended without checks, so Berg always begins with it, even when it is empty or "null".
_sb.Initialize();
// Because ref comes first, the other parts below always get the " ;" separator unless ref was
// empty.
_sb.Append(_ref);
 if (true) break;

case 22:
//if
this.state = 31;
// The "null" test here is case-sensitive, unlike in COTA_Update and MILLS_Update. The contains
// check is by substring, so a wff value that appears inside ref is skipped.
if (_wff.equals("") == false && _wff.equals("null") == false && _sb.ToString().contains(_wff)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
//if
this.state = 30;
// _sb is empty at this point only when ref was empty; then wff becomes the first part without a
// separator.
if (_sb.getLength()>0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 30;
_sb.Append(" ;");
 if (true) break;

case 30:
this.state = 31;
_sb.Append(_wff);
 if (true) break;

case 31:
//if
this.state = 40;
// Parts are added in a fixed order, wff, gna, cota, wca, gca, wlota, iota, so the same data always
// gives the same Berg string.
if (_gna.equals("") == false && _gna.equals("null") == false && _sb.ToString().contains(_gna)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
//if
this.state = 39;
if (_sb.getLength()>0) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_sb.Append(" ;");
 if (true) break;

case 39:
this.state = 40;
_sb.Append(_gna);
 if (true) break;

case 40:
//if
this.state = 49;
// cota follows the same empty, "null" and contains rules.
if (_cota.equals("") == false && _cota.equals("null") == false && _sb.ToString().contains(_cota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
if (true) break;

case 43:
//if
this.state = 48;
if (_sb.getLength()>0) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 48;
_sb.Append(" ;");
 if (true) break;

case 48:
this.state = 49;
_sb.Append(_cota);
 if (true) break;

case 49:
//if
this.state = 58;
// wca follows the same rules.
if (_wca.equals("") == false && _wca.equals("null") == false && _sb.ToString().contains(_wca)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
if (true) break;

case 52:
//if
this.state = 57;
if (_sb.getLength()>0) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 57;
_sb.Append(" ;");
 if (true) break;

case 57:
this.state = 58;
_sb.Append(_wca);
 if (true) break;

case 58:
//if
this.state = 67;
// gca follows the same rules.
if (_gca.equals("") == false && _gca.equals("null") == false && _sb.ToString().contains(_gca)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 61;
if (true) break;

case 61:
//if
this.state = 66;
if (_sb.getLength()>0) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 66;
_sb.Append(" ;");
 if (true) break;

case 66:
this.state = 67;
_sb.Append(_gca);
 if (true) break;

case 67:
//if
this.state = 76;
// wlota follows the same rules.
if (_wlota.equals("") == false && _wlota.equals("null") == false && _sb.ToString().contains(_wlota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
if (true) break;

case 70:
//if
this.state = 75;
if (_sb.getLength()>0) { 
this.state = 72;
}if (true) break;

case 72:
this.state = 75;
_sb.Append(" ;");
 if (true) break;

case 75:
this.state = 76;
_sb.Append(_wlota);
 if (true) break;

case 76:
//if
this.state = 85;
// iota is the last part.
if (_iota.equals("") == false && _iota.equals("null") == false && _sb.ToString().contains(_iota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 78;
}if (true) break;

case 78:
this.state = 79;
if (true) break;

case 79:
//if
this.state = 84;
if (_sb.getLength()>0) { 
this.state = 81;
}if (true) break;

case 81:
this.state = 84;
_sb.Append(" ;");
 if (true) break;

case 84:
this.state = 85;
_sb.Append(_iota);
 if (true) break;

case 85:
this.state = 86;
// The stored Berg is the full joined string, while the lookup below uses only ref, so a change in
// any secondary part still replaces the same row.
_name = _sb.ToString();
// The row to replace is found by the part of Berg before the first ';', upper-cased on both sides.
// Appending ';' to Berg means INSTR always finds one, so a row with no separator yields its whole
// value: for "AB/CD-001", INSTR gives 10 and SUBSTR(Berg, 1, 9) is "AB/CD-001"; TRIM drops the
// space that " ;" leaves before it. When the subquery finds no row, id is NULL and SQLite assigns
// a new rowid, so this inserts. When it finds one, INSERT OR REPLACE deletes that row and writes
// this one under the same id.
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(TRIM(SUBSTR(Berg, 1, INSTR(Berg || ';', ';') - 1))) = ?), ?, ?, ?, ?, ?, ?)";
// The key is only ref upper-cased; Ele gets the height field, unlike the other loaders, which
// store an empty string.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_ref.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)(_height)}));
// A yield after each insert keeps the UI live; the counters are increased on the next resume.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 112;
return;
case 112:
this.state = 86;
parent._gpx_count = (long) (parent._gpx_count+1);
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
if (true) break;

case 86:
//if
this.state = 93;
// Same progress throttle as COTA_Update: the percentage is computed only after at least 20 rows
// since the last update.
if (parent._gpx_count_tmp>=20) { 
this.state = 88;
}if (true) break;

case 88:
this.state = 89;
// For 45 of 90 rows this gives 50.
_varbyte = (byte) anywheresoftware.b4a.keywords.Common.Round2((double) (parent._gpx_count*100L)/_varcountresult,0);
if (true) break;

case 89:
//if
this.state = 92;
if (_varbyte>parent._gpx_procount) { 
this.state = 91;
}if (true) break;

case 91:
this.state = 92;
parent._servicemodul._progdiagspin_value(_varbyte,parent._main._setuppage._root);
parent._gpx_procount = _varbyte;
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 113;
return;
case 113:
this.state = 92;
 if (true) break;

case 92:
this.state = 93;
 if (true) break;

case 93:
this.state = 111;
 if (true) break;

case 94:
this.state = 95;
// The final text carries the number of rows written, with the summits label.
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(parent._gpx_count),parent._main._loc._localize("txt_GPX_Save_Summits")}));
parent._servicemodul._progdiagalt_change(parent._gpx_prog_txt,parent._main._setuppage._root);
if (true) break;

case 95:
//try
this.state = 100;
this.catchState = 99;
this.state = 97;
if (true) break;

case 97:
this.state = 100;
this.catchState = 99;
// The starter's map is saved after the load; a failure only logs and does not change the outcome.
anywheresoftware.b4a.keywords.Common.File.WriteMap(parent._starter._liste_gma_pos,"gma_locator.txt",parent._starter._liste_gma);
 if (true) break;

case 99:
this.state = 100;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1113770699","Save GMA_Locator.txt fehlgeschlagen",0);
 if (true) break;

case 100:
this.state = 103;
this.catchState = 0;
// A 100 ms pause comes before the close and the success callback.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 114;
return;
case 114:
this.state = 103;
// Closing the shared connection ends the load; the next routine must reopen it.
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
_getrefsinfo._release();
// Success is reported with True and an empty message.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
 if (true) break;

case 102:
this.state = 103;
_getrefsinfo._release();
// An invalid reply is reported as a failure with the empty _tmperr.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 103:
this.state = 106;
 if (true) break;

case 105:
this.state = 106;
// An HTTP failure is logged, the job is released, and False is reported.
anywheresoftware.b4a.keywords.Common.LogImpl("1113770714","mist, Fehler",0);
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 106:
this.state = -1;
if (true) break;

            }
        }
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Fetches one reference from the API without touching the database and completes with a Map;
 * callers waiting on it get the map as result[0].
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getsingleref(String _reference) throws Exception{
ResumableSub_GetSingleRef rsub = new ResumableSub_GetSingleRef(null,_reference);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for GetSingleRef. Its final step always releases the job and returns _retmap, so
 * every path, including failures, completes with a map.
 */
public static class ResumableSub_GetSingleRef extends BA.ResumableSub {
public ResumableSub_GetSingleRef(b4j.udxlog_win.get_gma_refs parent,String _reference) {
this.parent = parent;
this._reference = _reference;
}
b4j.udxlog_win.get_gma_refs parent;
String _reference;
/**
 * The returned map; on any failure it stays empty, so callers must read Success with a default, as
 * SingleRefToDB does.
 */
anywheresoftware.b4a.objects.collections.Map _retmap = null;
b4j.udxlog_win.httpjob _getrefinfo = null;
String _tempstring = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _jroot = null;
String _lat = "";
String _lon = "";
String _ele = "";
String _ref = "";
String _wca = "";
String _wwff = "";
String _wlota = "";
String _iota = "";
String _cota = "";
String _ref_name = "";
String _locator = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("1113508353","GetSingleRef für "+_reference,0);
// The map is initialized at once, so an empty but usable map is returned even when nothing is
// added.
_retmap = new anywheresoftware.b4a.objects.collections.Map();
_retmap.Initialize();
_getrefinfo = new b4j.udxlog_win.httpjob();
_getrefinfo._initialize(ba,"",get_gma_refs.getObject());
// This request uses plain http, and the reference goes into the URL without encoding.
_getrefinfo._download(("http://www.refs.example/api/Get_Sumits.php?Ref="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_reference))+""));
// The wrapper has already gone back to the caller; the next resume enters state 45 with the job.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_getrefinfo));
this.state = 45;
return;
case 45:
this.state = 1;
_getrefinfo = (b4j.udxlog_win.httpjob) result[0];
if (true) break;

case 1:
//if
this.state = 44;
// An HTTP failure goes straight to state 44, which returns the empty map.
if (_getrefinfo._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_tempstring = _getrefinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("1113508367",("Rückmeldung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tempstring))+""),0);
 if (true) break;

case 4:
//if
this.state = 43;
// A reply of 20 characters or fewer, or one containing "failed", also skips to state 44 with an
// empty map.
if (_tempstring.length()>20 && _tempstring.contains("failed")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//try
this.state = 42;
// The try region covers parsing, the join and the Puts, so if parsing fails no Put has run and the
// map stays empty.
this.catchState = 41;
this.state = 9;
if (true) break;

case 9:
this.state = 10;
this.catchState = 41;
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.Map();
// This endpoint returns one JSON object, not an array, so NextObject is used.
_jroot = _parser.NextObject();
_lat = BA.ObjectToString(_jroot.Get((Object)("latitude")));
_lon = BA.ObjectToString(_jroot.Get((Object)("longitude")));
_ele = BA.ObjectToString(_jroot.Get((Object)("height")));
_ref = BA.ObjectToString(_jroot.Get((Object)("ref")));
_wca = BA.ObjectToString(_jroot.Get((Object)("wca")));
// This reads the key wwff, while GetDatenDB and MILLS_Update read wff from their endpoints.
_wwff = BA.ObjectToString(_jroot.Get((Object)("wwff")));
_wlota = BA.ObjectToString(_jroot.Get((Object)("wlota")));
_iota = BA.ObjectToString(_jroot.Get((Object)("iota")));
_cota = BA.ObjectToString(_jroot.Get((Object)("cota")));
_ref_name = BA.ObjectToString(_jroot.Get((Object)("name")));
_locator = BA.ObjectToString(_jroot.Get((Object)("locator")));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// The join starts with ref; here the parts are tested only against "", so a missing key is
// appended as the text "null" and duplicates are not filtered.
_sb.Append(_ref);
if (true) break;

case 10:
//if
this.state = 15;
// Each non-empty part is appended with " ;" before it; the order is wwff, cota, wca, wlota, iota.
// For ref "R1", wwff "W1" and cota "C1" the result is "R1 ;W1 ;C1".
if (_wwff.equals("")==false) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
// Separator and value are appended as one chain, so the separator is never left dangling on its
// own.
_sb.Append(" ;").Append(_wwff);
 if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
//if
this.state = 21;
if (_cota.equals("")==false) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
_sb.Append(" ;").Append(_cota);
 if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
//if
this.state = 27;
if (_wca.equals("")==false) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 27;
_sb.Append(" ;").Append(_wca);
 if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
//if
this.state = 33;
if (_wlota.equals("")==false) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 33;
_sb.Append(" ;").Append(_wlota);
 if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
//if
this.state = 39;
if (_iota.equals("")==false) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_sb.Append(" ;").Append(_iota);
 if (true) break;

case 39:
this.state = 42;
// The joined string is stored under Referenzen, which SingleRefToDB uses both as the stored Berg
// and as its lookup key.
_retmap.Put((Object)("Referenzen"),(Object)(_sb.ToString()));
_retmap.Put((Object)("lat"),(Object)(_lat));
_retmap.Put((Object)("lon"),(Object)(_lon));
_retmap.Put((Object)("Ref_Name"),(Object)(_ref_name));
_retmap.Put((Object)("locator"),(Object)(_locator));
_retmap.Put((Object)("ele"),(Object)(_ele));
// Success is the last key set, so it is true only when everything before it has run.
_retmap.Put((Object)("Success"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 if (true) break;

case 41:
this.state = 42;
this.catchState = 0;
// The parse error is logged and the map stays empty, which callers read as Success false.
anywheresoftware.b4a.keywords.Common.LogImpl("1113508420","Feler bei GetSingleRef",0);
anywheresoftware.b4a.keywords.Common.LogImpl("1113508421",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 42:
this.state = 43;
this.catchState = 0;
 if (true) break;

case 43:
this.state = 44;
 if (true) break;

case 44:
this.state = -1;
// The job is released on every path, since every path passes through this step.
_getrefinfo._release();
// Completes the wrapper with the map; the return skips state -1, so ReturnFromResumableSub is not
// called twice.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _retmap);
return;

            }
        }
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Loads the lh table for one dxcc value into Berge, in the same way as COTA_Update, and reports
 * the outcome to GPX_Service_Fin on the Setup page.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _lh_update(String _dxcc) throws Exception{
ResumableSub_LH_Update rsub = new ResumableSub_LH_Update(null,_dxcc);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for LH_Update; it reads the fields wlota, arlhs and illw and has no ref field.
 */
public static class ResumableSub_LH_Update extends BA.ResumableSub {
public ResumableSub_LH_Update(b4j.udxlog_win.get_gma_refs parent,String _dxcc) {
this.parent = parent;
this._dxcc = _dxcc;
}
b4j.udxlog_win.get_gma_refs parent;
String _dxcc;
String _tmperr = "";
b4j.udxlog_win.httpjob _getrefsinfo = null;
String _tempstring = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
int _varcountresult = 0;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _latitude = "";
String _longitude = "";
String _wlota = "";
String _ref_name = "";
String _arlhs = "";
String _locator = "";
String _illw = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _name = "";
byte _varbyte = 0;
BA.IterableList group35;
int index35;
int groupLen35;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("1113836033","GetDatenDB LH",0);
_tmperr = "";
parent._servicemodul._progdiagalt(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
if (true) break;

case 1:
//if
this.state = 12;
if ((anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("1113836041","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("1113836046","Datei wird geöffnet",0);
 if (true) break;

case 6:
//if
this.state = 11;
if ((parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 13;
parent._gpx_count = (long) (0);
parent._gpx_count_tmp = (long) (0);
parent._gpx_procount = (byte) 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1113836054",("Sub LH_Update, Rufe php auf:\n"+"https://www.refs.example/api/Get_COTA_LH.php?Tabelle=lh&dxcc="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_dxcc))+""),0);
_getrefsinfo = new b4j.udxlog_win.httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
// Same endpoint as COTA_Update, asking for table lh.
_getrefsinfo._download(("https://www.refs.example/api/Get_COTA_LH.php?Tabelle=lh&dxcc="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_dxcc))+""));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_getrefsinfo));
this.state = 71;
return;
case 71:
this.state = 13;
_getrefsinfo = (b4j.udxlog_win.httpjob) result[0];
if (true) break;

case 13:
//if
this.state = 70;
if (_getrefsinfo._success) { 
this.state = 15;
}else {
this.state = 69;
}if (true) break;

case 15:
this.state = 16;
_tempstring = _getrefsinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("1113836066",("Rückmeldung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tempstring))+""),0);
 if (true) break;

case 16:
//if
this.state = 67;
// The same reply check as the other loaders: more than 20 characters and no "failed".
if (_tempstring.length()>20 && _tempstring.contains("failed")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}else {
this.state = 66;
}if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("1113836069",("Query: sugcess 3"),0);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.List();
_jroot = _parser.NextArray();
_varcountresult = _jroot.getSize();
anywheresoftware.b4a.keywords.Common.LogImpl("1113836077","StarteSpinner",0);
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),parent._main._loc._localize("txt_GPX_Save_LH")}));
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,(long) (0),parent._main._setuppage._root);
anywheresoftware.b4a.keywords.Common.LogImpl("1113836080","gestartet 3",0);
anywheresoftware.b4a.keywords.Common.LogImpl("1113836081",parent._gpx_prog_txt,0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 72;
return;
case 72:
this.state = 19;
if (true) break;

case 19:
//for
this.state = 58;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group35 = _jroot;
index35 = 0;
groupLen35 = group35.getSize();
this.state = 73;
if (true) break;

case 73:
this.state = 58;
if (index35 < groupLen35) {
this.state = 21;
_coljroot = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group35.Get(index35)));}
if (true) break;

case 74:
this.state = 73;
index35++;
if (true) break;

case 21:
this.state = 22;
// Missing keys become "null", which the part tests exclude.
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
// arlhs is read from the reply object like the other fields.
_arlhs = BA.ObjectToString(_coljroot.Get((Object)("arlhs")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_illw = BA.ObjectToString(_coljroot.Get((Object)("illw")));
// The name is built only from the three optional fields; if all are empty or "null", Berg becomes
// the empty string.
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
 if (true) break;

case 22:
//if
this.state = 31;
// The "null" test is case-sensitive here; the contains test is by substring, as in the other
// loaders.
if (_wlota.equals("") == false && _wlota.equals("null") == false && _sb.ToString().contains(_wlota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
//if
this.state = 30;
if (_sb.getLength()>0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 30;
_sb.Append(" ;");
 if (true) break;

case 30:
this.state = 31;
_sb.Append(_wlota);
 if (true) break;

case 31:
//if
this.state = 40;
// arlhs gets a leading " ;" only if wlota was added before it.
if (_arlhs.equals("") == false && _arlhs.equals("null") == false && _sb.ToString().contains(_arlhs)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
//if
this.state = 39;
if (_sb.getLength()>0) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_sb.Append(" ;");
 if (true) break;

case 39:
this.state = 40;
_sb.Append(_arlhs);
 if (true) break;

case 40:
//if
this.state = 49;
// illw is the last part; for wlota "W1", arlhs "A1" and illw "I1" the name is "W1 ;A1 ;I1".
if (_illw.equals("") == false && _illw.equals("null") == false && _sb.ToString().contains(_illw)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
if (true) break;

case 43:
//if
this.state = 48;
if (_sb.getLength()>0) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 48;
_sb.Append(" ;");
 if (true) break;

case 48:
this.state = 49;
_sb.Append(_illw);
 if (true) break;

case 49:
this.state = 50;
// The whole joined name is used as the match key, so an empty name matches an earlier row whose
// Berg is empty and replaces it.
_name = _sb.ToString();
// The lookup compares the whole upper-cased Berg, as in COTA_Update.
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// Ele is stored as an empty string because this reply has no height.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)("")}));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 75;
return;
case 75:
this.state = 50;
parent._gpx_count = (long) (parent._gpx_count+1);
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
if (true) break;

case 50:
//if
this.state = 57;
// Same throttle and percentage rounding as COTA_Update.
if (parent._gpx_count_tmp>=20) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 53;
_varbyte = (byte) anywheresoftware.b4a.keywords.Common.Round2((double) (parent._gpx_count*100L)/_varcountresult,0);
if (true) break;

case 53:
//if
this.state = 56;
if (_varbyte>parent._gpx_procount) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
parent._servicemodul._progdiagspin_value(_varbyte,parent._main._setuppage._root);
parent._gpx_procount = _varbyte;
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 76;
return;
case 76:
this.state = 56;
 if (true) break;

case 56:
this.state = 57;
 if (true) break;

case 57:
this.state = 74;
 if (true) break;

case 58:
this.state = 59;
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(parent._gpx_count),parent._main._loc._localize("txt_GPX_Save_LH")}));
parent._servicemodul._progdiagalt_change(parent._gpx_prog_txt,parent._main._setuppage._root);
if (true) break;

case 59:
//try
this.state = 64;
this.catchState = 63;
this.state = 61;
if (true) break;

case 61:
this.state = 64;
this.catchState = 63;
anywheresoftware.b4a.keywords.Common.File.WriteMap(parent._starter._liste_gma_pos,"gma_locator.txt",parent._starter._liste_gma);
 if (true) break;

case 63:
this.state = 64;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1113836146","Save GMA_Locator.txt fehlgeschlagen",0);
 if (true) break;

case 64:
this.state = 67;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 77;
return;
case 77:
this.state = 67;
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
 if (true) break;

case 66:
this.state = 67;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 67:
this.state = 70;
 if (true) break;

case 69:
this.state = 70;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 70:
this.state = -1;
if (true) break;

            }
        }
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Loads the MILLS references for a dxcc value, which may also carry a region, into Berge and
 * reports the outcome to GPX_Service_Fin on the Setup page.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _mills_update(String _dxcc) throws Exception{
ResumableSub_MILLS_Update rsub = new ResumableSub_MILLS_Update(null,_dxcc);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for MILLS_Update; it differs from the other loaders in building the request URL
 * from the split dxcc and in not saving the starter's map at the end.
 */
public static class ResumableSub_MILLS_Update extends BA.ResumableSub {
public ResumableSub_MILLS_Update(b4j.udxlog_win.get_gma_refs parent,String _dxcc) {
this.parent = parent;
this._dxcc = _dxcc;
}
b4j.udxlog_win.get_gma_refs parent;
String _dxcc;
String _tmperr = "";
/**
 * Parts of dxcc split at the separator pattern from starter; only the first two are used.
 */
String[] _tmpstr = null;
b4j.udxlog_win.httpjob _getrefsinfo = null;
String _tempstring = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
int _varcountresult = 0;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _iota = "";
String _latitude = "";
String _ref = "";
String _wff = "";
String _ref_name = "";
String _locator = "";
String _longitude = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _name = "";
byte _varbyte = 0;
BA.IterableList group41;
int index41;
int groupLen41;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("1113967105","GetDatenDB_MILLS",0);
_tmperr = "";
parent._servicemodul._progdiagalt(parent._main._loc._localize("txt_Load_from_DB"),parent._main._setuppage._root);
if (true) break;

case 1:
//if
this.state = 12;
if ((anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("1113967113","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("1113967118","Datei wird geöffnet",0);
 if (true) break;

case 6:
//if
this.state = 11;
if ((parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 13;
parent._gpx_count = (long) (0);
parent._gpx_count_tmp = (long) (0);
parent._gpx_procount = (byte) 0;
// dxcc may carry a region after the separator
_tmpstr = anywheresoftware.b4a.keywords.Common.Regex.Split(parent._starter._liste_gma_ar_trenner,_dxcc);
// Regex.Split treats the separator as a regular expression, so a separator that contains regex
// characters would split differently than written.
anywheresoftware.b4a.keywords.Common.LogImpl("1113967128",BA.NumberToString(_tmpstr.length),0);
_getrefsinfo = new b4j.udxlog_win.httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("1113967133",("Sub MILLS Update, Rufe php auf"),0);
 if (true) break;

case 13:
//if
this.state = 18;
// With two or more parts, the first goes in as dxcc and the second as regio, and any further parts
// are ignored; with no separator present the whole value is sent as dxcc.
if (_tmpstr.length>1) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
// Both values go into the URL without encoding.
_getrefsinfo._download(("https://www.refs.example/api/Get_MILLS.php?dxcc="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tmpstr[(int) (0)]))+"&regio="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tmpstr[(int) (1)]))+""));
 if (true) break;

case 17:
this.state = 18;
// Only dxcc is sent when no region was given.
_getrefsinfo._download(("https://www.refs.example/api/Get_MILLS.php?dxcc="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_dxcc))+""));
 if (true) break;

case 18:
this.state = 19;
// Both branches meet here, so the job is started before the single WaitFor.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_getrefsinfo));
this.state = 89;
return;
case 89:
this.state = 19;
_getrefsinfo = (b4j.udxlog_win.httpjob) result[0];
if (true) break;

case 19:
//if
this.state = 88;
if (_getrefsinfo._success) { 
this.state = 21;
}else {
this.state = 87;
}if (true) break;

case 21:
this.state = 22;
_tempstring = _getrefsinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("1113967146",("Rückmeldung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tempstring))+""),0);
 if (true) break;

case 22:
//if
this.state = 85;
if (_tempstring.length()>20 && _tempstring.contains("failed")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 24;
}else {
this.state = 84;
}if (true) break;

case 24:
this.state = 25;
anywheresoftware.b4a.keywords.Common.LogImpl("1113967149",("Query: sugcess 3"),0);
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.List();
_jroot = _parser.NextArray();
_varcountresult = _jroot.getSize();
anywheresoftware.b4a.keywords.Common.LogImpl("1113967156","StarteSpinner",0);
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),parent._main._loc._localize("txt_GPX_Save_MILLS")}));
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,(long) (0),parent._main._setuppage._root);
anywheresoftware.b4a.keywords.Common.LogImpl("1113967159","gestartet 3",0);
anywheresoftware.b4a.keywords.Common.LogImpl("1113967160",parent._gpx_prog_txt,0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 90;
return;
case 90:
this.state = 25;
if (true) break;

case 25:
//for
this.state = 82;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group41 = _jroot;
index41 = 0;
groupLen41 = group41.getSize();
this.state = 91;
if (true) break;

case 91:
this.state = 82;
if (index41 < groupLen41) {
this.state = 27;
_coljroot = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group41.Get(index41)));}
if (true) break;

case 92:
this.state = 91;
index41++;
if (true) break;

case 27:
this.state = 28;
// Missing keys give "null", which is rejected case-insensitively below.
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wff = BA.ObjectToString(_coljroot.Get((Object)("wff")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 28:
//try
this.state = 43;
this.catchState = 42;
this.state = 30;
if (true) break;

case 30:
this.state = 31;
this.catchState = 42;
if (true) break;

case 31:
//if
this.state = 40;
// ref is only the first part when it passes the tests; otherwise wff or iota leads without a
// separator.
if (_ref.equals("") == false && _ref.toLowerCase().equals("null") == false && _sb.ToString().contains(_ref)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
//if
this.state = 39;
if (_sb.getLength()>0) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_sb.Append(" ;");
 if (true) break;

case 39:
this.state = 40;
_sb.Append(_ref);
 if (true) break;

case 40:
this.state = 43;
 if (true) break;

case 42:
this.state = 43;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1113967199",("Error bei ref, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),0);
 if (true) break;

case 43:
//try
this.state = 58;
this.catchState = 0;
this.catchState = 57;
this.state = 45;
if (true) break;

case 45:
this.state = 46;
this.catchState = 57;
if (true) break;

case 46:
//if
this.state = 55;
// wff gets its own try region, so an error while building ref does not stop it.
if (_wff.equals("") == false && _wff.toLowerCase().equals("null") == false && _sb.ToString().contains(_wff)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 49;
if (true) break;

case 49:
//if
this.state = 54;
if (_sb.getLength()>0) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 54;
_sb.Append(" ;");
 if (true) break;

case 54:
this.state = 55;
_sb.Append(_wff);
 if (true) break;

case 55:
this.state = 58;
 if (true) break;

case 57:
this.state = 58;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1113967209",("Error bei wff, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),0);
 if (true) break;

case 58:
//try
this.state = 73;
this.catchState = 0;
this.catchState = 72;
this.state = 60;
if (true) break;

case 60:
this.state = 61;
this.catchState = 72;
if (true) break;

case 61:
//if
this.state = 70;
// iota is the last part, in the order ref, wff, iota.
if (_iota.equals("") == false && _iota.toLowerCase().equals("null") == false && _sb.ToString().contains(_iota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 64;
if (true) break;

case 64:
//if
this.state = 69;
if (_sb.getLength()>0) { 
this.state = 66;
}if (true) break;

case 66:
this.state = 69;
_sb.Append(" ;");
 if (true) break;

case 69:
this.state = 70;
_sb.Append(_iota);
 if (true) break;

case 70:
this.state = 73;
 if (true) break;

case 72:
this.state = 73;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1113967218",("Error bei iota, "+_sb.ToString()+", "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),0);
 if (true) break;

case 73:
this.state = 74;
this.catchState = 0;
_name = _sb.ToString();
// The lookup key is the whole upper-cased name, as in COTA_Update and LH_Update.
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)("")}));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 93;
return;
case 93:
this.state = 74;
parent._gpx_count = (long) (parent._gpx_count+1);
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
if (true) break;

case 74:
//if
this.state = 81;
if (parent._gpx_count_tmp>=20) { 
this.state = 76;
}if (true) break;

case 76:
this.state = 77;
_varbyte = (byte) anywheresoftware.b4a.keywords.Common.Round2((double) (parent._gpx_count*100L)/_varcountresult,0);
if (true) break;

case 77:
//if
this.state = 80;
if (_varbyte>parent._gpx_procount) { 
this.state = 79;
}if (true) break;

case 79:
this.state = 80;
parent._servicemodul._progdiagspin_value(_varbyte,parent._main._setuppage._root);
parent._gpx_procount = _varbyte;
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 94;
return;
case 94:
this.state = 80;
 if (true) break;

case 80:
this.state = 81;
 if (true) break;

case 81:
this.state = 92;
 if (true) break;

// After the loop this routine does not save the starter's map; it pauses, closes the connection
// and reports success.
case 82:
this.state = 85;
// A 100 ms pause before the close.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 95;
return;
case 95:
this.state = 85;
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
 if (true) break;

case 84:
this.state = 85;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 85:
this.state = 88;
 if (true) break;

case 87:
this.state = 88;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 88:
this.state = -1;
if (true) break;

            }
        }
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Resets all module state: the counters are set to zero, and _sql_g_in is replaced by a new
 * uninitialized SQL object, so the next routine initializes it from the file.
 */
public static String  _process_globals() throws Exception{
_gpx_count = 0L;
_gpx_count_tmp = 0L;
_gpx_procount = (byte) 0;
// A new SQL object is not initialized, which sends every routine's IsInitialized test down the
// open path.
_sql_g_in = new anywheresoftware.b4j.objects.SQL();
_query_gpx = "";
_gpx_prog_txt = "";
return "";
}
/**
 * Looks up a reference in Berge, fetches and stores it first if it is missing, and completes with
 * the row as a map.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _refinfo_abfragen(String _referenzen) throws Exception{
ResumableSub_RefInfo_Abfragen rsub = new ResumableSub_RefInfo_Abfragen(null,_referenzen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for RefInfo_Abfragen; it may wait on SingleRefToDB, which itself waits on
 * GetSingleRef, so up to three of these machines are suspended at once.
 */
public static class ResumableSub_RefInfo_Abfragen extends BA.ResumableSub {
public ResumableSub_RefInfo_Abfragen(b4j.udxlog_win.get_gma_refs parent,String _referenzen) {
this.parent = parent;
this._referenzen = _referenzen;
}
b4j.udxlog_win.get_gma_refs parent;
String _referenzen;
/**
 * It is only replaced by the result of _executemap in the last step.
 */
anywheresoftware.b4a.objects.collections.Map _mapreturn = null;
String _tmpref = "";
String _id = "";
boolean _vorhanden = false;
boolean _r = false;
String _ele = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("1113639425","RefInfo Abfragen",0);
// The map is not initialized here, but it is overwritten before it is returned.
_mapreturn = new anywheresoftware.b4a.objects.collections.Map();
 if (true) break;

case 1:
//if
this.state = 12;
if ((anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("1113639429","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("1113639434","Datei wird geöffnet",0);
 if (true) break;

case 6:
//if
this.state = 11;
if ((parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 13;
// The stored reference is derived from the given text by servicemodul; that derived value is used
// for every lookup and for the fetch.
_tmpref = parent._servicemodul._ext_gma_ref(_referenzen);
// LIKE with % on both sides matches any row whose Berg contains the reference, so rows with extra
// parts are found too; if no row matches, the result is null.
_id = parent._sql_g_in.ExecQuerySingleResult2("SELECT ID FROM Berge WHERE Berg LIKE ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("%"+_tmpref+"%")}));
anywheresoftware.b4a.keywords.Common.LogImpl("1113639440",("ID: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_id))+""),0);
_vorhanden = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 13:
//try
this.state = 24;
this.catchState = 23;
this.state = 15;
if (true) break;

case 15:
this.state = 16;
this.catchState = 23;
if (true) break;

case 16:
//if
this.state = 21;
// A null or empty ID means the reference is not yet stored.
if (_id != null && _id.equals("") == false) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
_vorhanden = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 21:
this.state = 24;
 if (true) break;

case 23:
this.state = 24;
this.catchState = 0;
// An error in the test is logged, and _vorhanden stays false, so the reference is fetched.
anywheresoftware.b4a.keywords.Common.LogImpl("1113639447",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 24:
this.state = 25;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1113639450",("vorhanden??"+BA.ObjectToString(_vorhanden)),0);
 if (true) break;

case 25:
//if
this.state = 30;
// Missing references are fetched; present ones only have their height read.
if (anywheresoftware.b4a.keywords.Common.Not(_vorhanden)) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
this.state = 30;
// SingleRefToDB starts at once and runs until its own first wait; this machine resumes in state 31
// when it completes.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._singlereftodb(_tmpref));
this.state = 31;
return;
case 31:
this.state = 30;
// The boolean is true only if SingleRefToDB stored the row.
_r = (Boolean) result[0];
_vorhanden = _r;
// SingleRefToDB closes the shared connection when it stored the reference, so it is reopened here.
if ((parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False)) parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 29:
this.state = 30;
// The height is only logged; the value returned comes from the query in step 30.
_ele = parent._sql_g_in.ExecQuerySingleResult2("SELECT ele FROM Berge WHERE Berg LIKE ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("%"+_tmpref+"%")}));
anywheresoftware.b4a.keywords.Common.LogImpl("1113639457",("Ele: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_ele))+""),0);
 if (true) break;

case 30:
this.state = -1;
// Runs on both paths, so even when the fetch failed the map holds whatever matches in the table,
// possibly nothing.
_mapreturn = parent._dbutils._executemap(parent._sql_g_in,"SELECT * FROM Berge WHERE Berg  LIKE ?",new String[]{"%"+_tmpref+"%"});
// The connection is closed before returning, so the caller gets a map that no longer depends on
// the open DB.
parent._sql_g_in.Close();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _mapreturn);
return;

            }
        }
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Empty event sub; the completion of the nested resumable subs is caught by WaitFor("complete").
 */
public static void  _complete(boolean _r) throws Exception{
}
/**
 * Fetches many references with one request, stores each returned row, and finally calls
 * RefListe_2_db_Fin on the given target with a success flag.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _refliste_2_db(Object _target,anywheresoftware.b4a.objects.collections.List _referenzen) throws Exception{
ResumableSub_RefListe_2_db rsub = new ResumableSub_RefListe_2_db(null,_target,_referenzen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for RefListe_2_db; database work is done only when the reply is valid, and the
 * single try region covers opening, parsing and all inserts.
 */
public static class ResumableSub_RefListe_2_db extends BA.ResumableSub {
public ResumableSub_RefListe_2_db(b4j.udxlog_win.get_gma_refs parent,Object _target,anywheresoftware.b4a.objects.collections.List _referenzen) {
this.parent = parent;
this._target = _target;
this._referenzen = _referenzen;
}
b4j.udxlog_win.get_gma_refs parent;
Object _target;
anywheresoftware.b4a.objects.collections.List _referenzen;
/**
 * It is initialized but never filled or returned.
 */
anywheresoftware.b4a.objects.collections.Map _retmap = null;
boolean _erfolg = false;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
b4j.udxlog_win.httpjob _getrefinfo = null;
String _tempstring = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _lat = "";
String _lon = "";
String _ele = "";
String _ref = "";
String _wca = "";
String _wwff = "";
String _wlota = "";
String _iota = "";
String _cota = "";
String _ref_name = "";
String _locator = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb_1 = null;
int step7;
int limit7;
BA.IterableList group32;
int index32;
int groupLen32;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("1113442817","RefListe_2_db",0);
_retmap = new anywheresoftware.b4a.objects.collections.Map();
_retmap.Initialize();
// _erfolg stays false unless every row has been written; any failure path reports false.
_erfolg = anywheresoftware.b4a.keywords.Common.False;
// Comma separated list of all references for a single request
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 1:
//for
this.state = 10;
step7 = 1;
// An empty list gives a limit of -1, so the loop is skipped and the request is sent with an empty
// Ref.
limit7 = (int) (_referenzen.getSize()-1);
_i = (int) (0) ;
this.state = 71;
if (true) break;

case 71:
this.state = 10;
if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) this.state = 3;
if (true) break;

case 72:
this.state = 71;
_i = ((int)(0 + _i + step7)) ;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//if
this.state = 9;
// A comma goes before every entry except the first; ["A","B","C"] gives "A,B,C".
if (_i>0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
_sb.Append(",");
 if (true) break;

case 9:
this.state = 72;
// Entries are added as they are, without trimming or URL encoding.
_sb.Append(BA.ObjectToString(_referenzen.Get(_i)));
 if (true) break;

case 10:
this.state = 11;
_getrefinfo = new b4j.udxlog_win.httpjob();
_getrefinfo._initialize(ba,"",get_gma_refs.getObject());
// The joined list is sent in one request over plain http.
_getrefinfo._download(("http://www.refs.example/api/Get_Sumits_List.php?Ref="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sb.ToString()))+""));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_getrefinfo));
this.state = 73;
return;
case 73:
this.state = 11;
_getrefinfo = (b4j.udxlog_win.httpjob) result[0];
if (true) break;

case 11:
//if
this.state = 70;
// On HTTP failure the machine goes to state 70, which releases the job and reports false without
// opening the DB.
if (_getrefinfo._success) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_tempstring = _getrefinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("1113442840",("Rückmeldung: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tempstring))+""),0);
 if (true) break;

case 14:
//if
this.state = 69;
// A reply of 20 characters or fewer, or containing "failed", also reports false without touching
// the DB.
if (_tempstring.length()>20 && _tempstring.contains("failed")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
//try
this.state = 68;
this.catchState = 67;
this.state = 19;
if (true) break;

case 19:
this.state = 20;
this.catchState = 67;
if (true) break;

case 20:
//if
this.state = 31;
// The DB is opened only after the reply has been checked, so an invalid reply never opens the
// connection.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 22:
this.state = 31;
anywheresoftware.b4a.keywords.Common.LogImpl("1113442846","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 24:
this.state = 25;
anywheresoftware.b4a.keywords.Common.LogImpl("1113442851","Datei wird geöffnet",0);
 if (true) break;

case 25:
//if
this.state = 30;
if ((parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 30;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 30:
this.state = 31;
 if (true) break;

case 31:
this.state = 32;
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.List();
// The reply must be a JSON array; a parse error is caught by state 67, which reports false.
_jroot = _parser.NextArray();
 if (true) break;

case 32:
//for
this.state = 65;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group32 = _jroot;
index32 = 0;
groupLen32 = group32.getSize();
this.state = 74;
if (true) break;

case 74:
this.state = 65;
if (index32 < groupLen32) {
this.state = 34;
_coljroot = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group32.Get(index32)));}
if (true) break;

case 75:
this.state = 74;
index32++;
if (true) break;

case 34:
this.state = 35;
_lat = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_lon = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_ele = BA.ObjectToString(_coljroot.Get((Object)("height")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wca = BA.ObjectToString(_coljroot.Get((Object)("wca")));
_wwff = BA.ObjectToString(_coljroot.Get((Object)("wwff")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_cota = BA.ObjectToString(_coljroot.Get((Object)("cota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_sb_1 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb_1.Initialize();
// Berg is built like GetSingleRef's Referenzen: ref first, then each non-empty part with " ;",
// with no "null" or duplicate filter.
_sb_1.Append(_ref);
if (true) break;

case 35:
//if
this.state = 40;
// The order wwff, cota, wca, wlota, iota matches GetSingleRef, so the same data stored by either
// routine gives the same Berg.
if (_wwff.equals("")==false) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 40;
_sb_1.Append(" ;").Append(_wwff);
 if (true) break;

case 40:
this.state = 41;
if (true) break;

case 41:
//if
this.state = 46;
if (_cota.equals("")==false) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 46;
_sb_1.Append(" ;").Append(_cota);
 if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
//if
this.state = 52;
if (_wca.equals("")==false) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 52;
_sb_1.Append(" ;").Append(_wca);
 if (true) break;

case 52:
this.state = 53;
if (true) break;

case 53:
//if
this.state = 58;
if (_wlota.equals("")==false) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 58;
_sb_1.Append(" ;").Append(_wlota);
 if (true) break;

case 58:
this.state = 59;
if (true) break;

case 59:
//if
this.state = 64;
if (_iota.equals("")==false) { 
this.state = 61;
}if (true) break;

case 61:
this.state = 64;
_sb_1.Append(" ;").Append(_iota);
 if (true) break;

case 64:
this.state = 75;
// Unlike the other upserts, the key test is LIKE with the upper-cased ref between %, so any row
// whose Berg contains ref is replaced; if several match, the subquery's id comes from only one of
// them and the others remain.
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg) LIKE ?),?,?,?,?,?,?)";
// Lat, Lon, name, locator and height are bound in the same order as the columns.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("%"+_ref.toUpperCase()+"%"),(Object)(_sb_1.ToString()),(Object)(_lat),(Object)(_lon),(Object)(_ref_name),(Object)(_locator),(Object)(_ele)}));
// A 100 ms pause after every row, so a list of 50 rows takes at least five seconds.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 76;
return;
case 76:
this.state = 75;
 if (true) break;

case 65:
this.state = 68;
// Reached only after the loop over every row, so true means every insert ran without error.
_erfolg = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 67:
this.state = 68;
this.catchState = 0;
// Any error in opening, parsing or inserting lands here and leaves _erfolg false.
anywheresoftware.b4a.keywords.Common.LogImpl("1113442907","Feler bei RefListe_2_db",0);
anywheresoftware.b4a.keywords.Common.LogImpl("1113442908",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 68:
this.state = 69;
this.catchState = 0;
// The connection is closed both after the loop and after an error in the region.
parent._sql_g_in.Close();
 if (true) break;

case 69:
this.state = 70;
 if (true) break;

case 70:
this.state = -1;
// The job is released on every path.
_getrefinfo._release();
// CallSubDelayed2 queues the call to the target's RefListe_2_db_Fin, so it runs after this resume
// has returned; the wrapper completes with null right after.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,"RefListe_2_db_Fin",(Object)(_erfolg));
 if (true) break;

            }
        }
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Only writes a line to the log.
 */
public static String  _service_create() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("1113377281","create Service Get_GMA_Refs",0);
return "";
}
/**
 * Fetches one reference through GetSingleRef, stores it in Berge, and completes with true if it
 * was stored or false if the fetch failed.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _singlereftodb(String _reference) throws Exception{
ResumableSub_SingleRefToDB rsub = new ResumableSub_SingleRefToDB(null,_reference);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for SingleRefToDB; it closes the connection only on the success path, and on
 * failure it leaves the connection as it was.
 */
public static class ResumableSub_SingleRefToDB extends BA.ResumableSub {
public ResumableSub_SingleRefToDB(b4j.udxlog_win.get_gma_refs parent,String _reference) {
this.parent = parent;
this._reference = _reference;
}
b4j.udxlog_win.get_gma_refs parent;
String _reference;
anywheresoftware.b4a.objects.collections.Map _retm = null;
String _varsuchref = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("1113573889","SingleRefToDB für: "+_reference,0);
// GetSingleRef starts at once; the next resume enters state 19 with its map.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._getsingleref(_reference));
this.state = 19;
return;
case 19:
this.state = 1;
// The map is never null, because GetSingleRef returns an initialized map on every path.
_retm = (anywheresoftware.b4a.objects.collections.Map) result[0];
if (true) break;

case 1:
//if
this.state = 18;
// A failed fetch has no Success key, so the default False applies and the result is false.
if (BA.ObjectToBoolean(_retm.GetDefault((Object)("Success"),(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
this.state = 3;
}else {
this.state = 17;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//if
this.state = 15;
// The DB is opened only after a successful fetch, using the same open-or-create steps as the other
// routines.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("1113573898","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("1113573903","Datei wird geöffnet",0);
 if (true) break;

case 9:
//if
this.state = 14;
if ((parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 14;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 14:
this.state = 15;
 if (true) break;

case 15:
this.state = 18;
// The joined references serve both as the stored Berg and as the upper-cased lookup key.
_varsuchref = BA.ObjectToString(_retm.Get((Object)("Referenzen")));
// The lookup is an exact match on the whole upper-cased Berg, so a row whose parts differ is not
// replaced and a second row is added.
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// The values are taken straight from GetSingleRef's map in column order; Ele gets the height.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_varsuchref.toUpperCase()),_retm.Get((Object)("Referenzen")),_retm.Get((Object)("lat")),_retm.Get((Object)("lon")),_retm.Get((Object)("Ref_Name")),_retm.Get((Object)("locator")),_retm.Get((Object)("ele"))}));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 20;
return;
case 20:
this.state = 18;
// The connection is closed after the 100 ms pause, which is why RefInfo_Abfragen reopens it
// afterwards.
parent._sql_g_in.Close();
// Returns true directly, so state 18 and the null return in state -1 are not reached.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, true);
return;

case 17:
this.state = 18;
// A failed fetch returns false without opening or changing the database.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 18:
this.state = -1;
if (true) break;

            }
        }
    }
}
}
