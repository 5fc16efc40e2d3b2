/*
 * The program's start: a JavaFX Application. start() wraps the primary stage in the main Form,
 * runs every module's _process_globals, creates gpx_service's timer and then runs AppStart: the
 * texts (strings.json), the pages and B4XPages with the main page in the main form. The map and
 * profile pages are created at once (without being shown), since loc_service draws on them while
 * the user has not opened them yet. Also receives the results that eqsl_upload sends to main.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;

public class main extends javafx.application.Application {
public static main mostCurrent = new main();
public static Class<?> getObject() {
    return main.class;
}
public static BA ba;
static {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.main", null);
ba.loadHtSubs(main.class);
if (ba.getClass().getName().endsWith("ShellBA")) {
ba.raiseEvent2(null, true, "SHELL", false);
ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.main", ba);
}
}
public static boolean processGlobalsRun = false;

public static void main(String[] args) {
javafx.application.Application.launch(main.class, args);
}

@Override
public void start(javafx.stage.Stage stage) throws Exception {
Form _form = new Form();
_form.initializeWithStage(ba, "MainForm", stage, 560, 420);
initializeProcessGlobals();
gpx_service._service_create();
_appstart(_form, getParameters().getRaw().toArray(new String[0]));
}

/**
 * Runs _process_globals of every module once.
 */
public static void initializeProcessGlobals() {
if (processGlobalsRun) { 
return;};
processGlobalsRun = true;
try {
main._process_globals();
starter._process_globals();
servicemodul._process_globals();
b4xpages._process_globals();
dbutils._process_globals();
httputils2service._process_globals();
comaputilities._process_globals();
eqsl_upload._process_globals();
get_gma_refs._process_globals();
gpx_service._process_globals();
karte._process_globals();
loc_service._process_globals();
logcheck._process_globals();
setup._process_globals();
dxcc_modul._process_globals();
gpx_modul._process_globals();
merge_service._process_globals();
service_zusatz_info._process_globals();
} catch (Exception e) {
throw new RuntimeException(e);
}
}
public static Common __c = null;
public static anywheresoftware.b4j.objects.JFX _fx = null;
/**
 * The main window (the primary stage); B4XPages shows the main page in it.
 */
public static Form _mainform = null;
/**
 * The program's texts by key (asset strings.json).
 */
public static localizator _loc = null;
public static setuppage _setuppage = null;
public static logview _page_logview = null;
public static exportpage _page_export = null;
public static osm_karte _page_osm_karte = null;
public static streckenprofil _page_streckenprofil = null;
public static tablogfilter _page_logfilter = null;
/**
 * The map's tile server text (the map settings dialog shows and sets it).
 */
public static String _ftilteserver = "";
public static starter _starter = null;
public static servicemodul _servicemodul = null;
public static b4xpages _b4xpages = null;

public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_mainform = new Form();
_loc = new localizator();
_setuppage = new setuppage();
_page_logview = new logview();
_page_export = new exportpage();
_page_osm_karte = new osm_karte();
_page_streckenprofil = new streckenprofil();
_page_logfilter = new tablogfilter();
_ftilteserver = "";
return "";
}
/**
 * Loads the texts, creates the pages (before the main page, so it finds the settings), starts
 * B4XPages with the main page in the main form and adds the other pages. The map and profile pages
 * are created at once.
 */
public static String  _appstart(Form _form1,String[] _args) throws Exception{
_mainform = _form1;
_loc._initialize(ba,Common.File.getDirAssets(),"strings.json");
_mainform.setTitle("Logbuch");
_mainform.Show();
_setuppage._initialize(ba);
_page_logview._initialize(ba);
_page_export._initialize(ba);
_page_logfilter._initialize(ba);
_page_streckenprofil._initialize(ba);
_page_osm_karte._initialize(ba);
new b4xpagesmanager()._initialize(ba,_mainform);
_b4xpages._addpage("Setup Page",(Object)(_setuppage));
_b4xpages._addpage("Logview Page",(Object)(_page_logview));
_b4xpages._addpage("Export Page",(Object)(_page_export));
_b4xpages._addpage("LogFilter",(Object)(_page_logfilter));
_b4xpages._addpageandcreate("StreckenProfil",(Object)(_page_streckenprofil));
_b4xpages._addpageandcreate("OSM Karte",(Object)(_page_osm_karte));
return "";
}
/**
 * The eQSL upload's summary (lines separated by <BR>): closes the progress window and shows it.
 */
public static String  _uploadtoeqsl_fin(String _text) throws Exception{
List _zeilen = null;
_zeilen = new List();
_zeilen.Initialize();
for (String _z : Common.Regex.Split2("<br>",java.util.regex.Pattern.CASE_INSENSITIVE,_text == null ? "" : _text)) {
if ((_z.trim()).equals("") == false) { 
_zeilen.Add((Object)(new String[]{_z.trim(),"-"}));};
}
_servicemodul._progdiagalt_off();
_servicemodul._msgbox_html(_zeilen,"eQSL Upload","o.K.","","","",_exportroot());
return "";
}
/**
 * New text for the progress window (over the export page, which runs the eQSL upload).
 */
public static String  _progdiagalt_change(String _text) throws Exception{
_servicemodul._progdiagalt_change(_text,_exportroot());
return "";
}
/**
 * The export page's root (null before the page exists).
 */
public static B4XViewWrapper  _exportroot() throws Exception{
if (_page_export == null) { 
return null;};
return _page_export._root;
}
}
