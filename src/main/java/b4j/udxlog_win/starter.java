/*
 * The program's shared settings and lists, set up once by _process_globals: the data folder (Java
 * system property "datadir", else the folder LogbookData in the user's home), the reference lists
 * read from it (gma_locator.txt, BergePos.db), the log filter text, the date display settings, the
 * window positions kept between runs, and the two Leaflet HTML templates karte writes its summit
 * maps from.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

public class starter {
public static starter mostCurrent = new starter();
public static Class<?> getObject() {
    return starter.class;
}
public static BA ba;
static {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.starter", null);
ba.loadHtSubs(starter.class);
if (ba.getClass().getName().endsWith("ShellBA")) {
ba.raiseEvent2(null, true, "SHELL", false);
ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.starter", ba);
}
}
public static Common __c = null;
/**
 * The program's data folder: BergePos.db, Elevation.db, gma_locator.txt, the settings and the
 * window positions.
 */
public static String _pfad_service = "";
/**
 * Subfolder "Karten" of the data folder (osm_karte looks for Statistik.db there).
 */
public static String _pfad_karten = "";
/**
 * Folder of gma_locator.txt (the data folder).
 */
public static String _liste_gma_pos = "";
/**
 * Reference or waypoint name -> locator, read from gma_locator.txt; the imports add to it and write
 * it back.
 */
public static anywheresoftware.b4a.objects.collections.Map _liste_gma = null;
/**
 * The Berg texts (references) stored in BergePos.db when the program started.
 */
public static anywheresoftware.b4a.objects.collections.List _liste_berge = null;
/**
 * Separator between area and region in a MILLS area text ("DL - Niedersachsen"). It is used as a
 * regex by get_gma_refs and as plain text by the setup page, so it holds no regex special
 * characters.
 */
public static String _liste_gma_ar_trenner = "";
/**
 * The log view's WHERE text ("" = no filter).
 */
public static String _varfilter = "";
/**
 * Date display form: separator and the positions of year, month and day when a displayed date is
 * split at the separator. "." with day 0, month 1, year 2 gives dd.MM.yyyy.
 */
public static String _vardatumtrenn = "";
public static int _vardatumposy = 0;
public static int _vardatumposm = 0;
public static int _vardatumposd = 0;
/**
 * Lower-cased page id -> "left;top;width;height" of its window, kept in windowpos.txt.
 */
public static anywheresoftware.b4a.objects.collections.Map _windowposm = null;
/**
 * Start of the Leaflet summit map up to inside its first script block (asset karte_head.html).
 */
public static String _karte_html_leaflet_head = "";
/**
 * Rest of the summit map after the bandData object (asset karte_leaflet.html).
 */
public static String _karte_html_leaflet = "";
public static String _windowposfile = "";

public static String  _process_globals() throws Exception{
_pfad_service = System.getProperty("datadir", "");
if ((_pfad_service.trim()).equals("")) { 
_pfad_service = Common.File.Combine(System.getProperty("user.home"),"LogbookData");
 };
_pfad_service = new java.io.File(_pfad_service).getAbsolutePath();
Common.File.MakeDir(_pfad_service,"");
_pfad_karten = Common.File.Combine(_pfad_service,"Karten");
Common.File.MakeDir(_pfad_karten,"");
_liste_gma_pos = _pfad_service;
_liste_gma_ar_trenner = " - ";
_varfilter = "";
_vardatumtrenn = ".";
_vardatumposd = (int) (0);
_vardatumposm = (int) (1);
_vardatumposy = (int) (2);
_windowposfile = "windowpos.txt";
_liste_gma = new anywheresoftware.b4a.objects.collections.Map();
_liste_gma.Initialize();
if (Common.File.Exists(_liste_gma_pos,"gma_locator.txt")) { 
try { 
_liste_gma = Common.File.ReadMap(_liste_gma_pos,"gma_locator.txt");
 } 
       catch (Exception e) {
			ba.setLastException(e);Common.LogImpl("1starter1","gma_locator.txt nicht lesbar: "+e,0);
 };
 };
_liste_berge = new anywheresoftware.b4a.objects.collections.List();
_liste_berge.Initialize();
_berge_laden();
_windowposm = new anywheresoftware.b4a.objects.collections.Map();
_windowposm.Initialize();
if (Common.File.Exists(_pfad_service,_windowposfile)) { 
try { 
_windowposm = Common.File.ReadMap(_pfad_service,_windowposfile);
 } 
       catch (Exception e) {
			ba.setLastException(e);Common.LogImpl("1starter2","Fensterpositionen nicht lesbar: "+e,0);
 };
 };
_karte_html_leaflet_head = Common.File.ReadString(Common.File.getDirAssets(),"karte_head.html");
_karte_html_leaflet = Common.File.ReadString(Common.File.getDirAssets(),"karte_leaflet.html");
return "";
}
/**
 * Fills _liste_berge with the Berg column of BergePos.db, if the file exists.
 */
public static String  _berge_laden() throws Exception{
anywheresoftware.b4j.objects.SQL _sql = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
if (Common.File.Exists(_pfad_service,"BergePos.db") == false) { 
return "";};
_sql = new anywheresoftware.b4j.objects.SQL();
try { 
_sql.InitializeSQLite(_pfad_service,"BergePos.db",Common.False);
_rs = _sql.ExecQuery("SELECT Berg FROM Berge WHERE Berg IS NOT NULL AND Berg <> ''");
while (_rs.NextRow()) {
_liste_berge.Add((Object)(_rs.GetString2((int) (0))));
}
;
_rs.Close();
 } 
       catch (Exception e) {
			ba.setLastException(e);Common.LogImpl("1starter3","BergePos.db nicht lesbar: "+e,0);
 };
_sql.Close();
return "";
}
/**
 * Keeps the window's position and size under the page id and writes the map to windowpos.txt. A
 * window that is not shown or is minimized is skipped.
 */
public static String  _formtomap_save(anywheresoftware.b4j.objects.Form _f,String _pageid) throws Exception{
javafx.stage.Stage _st = null;
String _key = "";
String _wert = "";
if (_f == null || _f.IsInitialized() == false || _pageid == null) { 
return "";};
_st = _f.getObject();
if (_st.isShowing() == false || _st.isIconified() || Double.isNaN(_st.getX()) || Double.isNaN(_st.getWidth())) { 
return "";};
_key = _pageid.toLowerCase();
_wert = BA.NumberToString(Math.round(_st.getX()))+";"+BA.NumberToString(Math.round(_st.getY()))+";"+BA.NumberToString(Math.round(_st.getWidth()))+";"+BA.NumberToString(Math.round(_st.getHeight()));
if ((_wert).equals(BA.ObjectToString(_windowposm.GetDefault((Object)(_key),(Object)(""))))) { 
return "";};
_windowposm.Put((Object)(_key),(Object)(_wert));
try { 
Common.File.WriteMap(_pfad_service,_windowposfile,_windowposm);
 } 
       catch (Exception e) {
			ba.setLastException(e);Common.LogImpl("1starter4","Fensterpositionen nicht gespeichert: "+e,0);
 };
return "";
}
/**
 * Gives the form the size and position kept under the key (ignoring case). The position is only
 * applied when it lies on a screen.
 */
public static String  _setformfrommap(anywheresoftware.b4a.objects.collections.Map _m,anywheresoftware.b4j.objects.Form _f,String _key) throws Exception{
String[] _teile = null;
double _l = 0;
double _t = 0;
double _w = 0;
double _h = 0;
if (_m == null || _m.IsInitialized() == false || _f == null || _f.IsInitialized() == false || _key == null) { 
return "";};
if (_m.ContainsKey((Object)(_key.toLowerCase())) == false) { 
return "";};
_teile = Common.Regex.Split(";",BA.ObjectToString(_m.Get((Object)(_key.toLowerCase()))));
if (_teile.length<4) { 
return "";};
try { 
_l = Double.parseDouble(_teile[0].trim());
_t = Double.parseDouble(_teile[1].trim());
_w = Double.parseDouble(_teile[2].trim());
_h = Double.parseDouble(_teile[3].trim());
 } 
       catch (Exception e) {
			ba.setLastException(e);return "";
 };
if (_w<100 || _h<100) { 
return "";};
_f.setWindowWidth(_w);
_f.setWindowHeight(_h);
if (javafx.stage.Screen.getScreensForRectangle(_l,_t,_w,_h).isEmpty() == false) { 
_f.setWindowLeft(_l);
_f.setWindowTop(_t);
 };
return "";
}
}
