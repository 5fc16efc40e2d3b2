/*
 * Converts between six-character grid locators (two letters A–R, two digits, two letters A–X) and
 * latitude/longitude, and computes great-circle distance and initial bearing. It also turns the
 * place names typed into the main page labels into positions. _setlocstatus drives the flow: it
 * reads the "from" and "to" labels, resolves each through _searchloc, and can wait for
 * _singlereftodb and search again. It then shows the distance, and draws the map line and the
 * elevation profile when their views are checked. All state is static: the shared ba, module
 * references held in the fields, and the UI labels read through _b4xpages and _main.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

import java.util.Arrays;

public class loc_service {
public static loc_service mostCurrent = new loc_service();
public static Class<?> getObject() {
    return loc_service.class;
}
public static BA ba;
static {
// The static initializer builds this module's FxBA and registers its subs. If the BA class name
// ends with ShellBA, it raises SHELL and then CREATE, passing the module name and ba.
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.loc_service", null);
ba.loadHtSubs(loc_service.class);
if (ba.getClass().getName().endsWith("ShellBA")) {
ba.raiseEvent2(null, true, "SHELL", false);
ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.loc_service", ba);

}
}
/**
 * Every method below dereferences __c, so it must be non-null before any of them is called.
 */
public static Common __c = null;
public static JFX _fx = null;
public static cssutils _cssutils = null;
public static dateutils _dateutils = null;
public static main _main = null;
public static servicemodul _servicemodul = null;
public static dbutils _dbutils = null;
public static service_zusatz_info _service_zusatz_info = null;
public static comaputilities _comaputilities = null;
public static dxcc_modul _dxcc_modul = null;
public static eqsl_upload _eqsl_upload = null;
public static get_gma_refs _get_gma_refs = null;
public static gpx_modul _gpx_modul = null;
public static gpx_service _gpx_service = null;
public static karte _karte = null;
public static logcheck _logcheck = null;
public static merge_service _merge_service = null;
public static setup _setup = null;
public static starter _starter = null;
public static b4xcollections _b4xcollections = null;
public static b4xpages _b4xpages = null;
public static httputils2service _httputils2service = null;
public static xuiviewsutils _xuiviewsutils = null;
/**
 * Returns true only for a six-character locator. The input is upper-cased first, so "jn58td"
 * passes, while "JN58" and "JN58TD12" fail the pattern. An empty string returns false early. A
 * null input throws inside the try, gets logged and also returns false.
 */
public static boolean  _chkloc(String _lok) throws Exception{
try {
if ((_lok).equals("")) { 
return false;};
return __c.Regex.IsMatch(("[A-R]{2}[0-9]{2}[A-X]{2}"),_lok.toUpperCase());
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
__c.LogImpl("1116719625","Error bei ChkLoc",0);
__c.LogImpl("1116719626",BA.ObjectToString(__c.LastException(ba)),0);
 };
return false;
}
/**
 * Both maps must hold "lat" and "lon" in degrees. The label is cleared first, so if either map is
 * uninitialized the result is an empty map and the label stays blank. On success, "E" holds the
 * distance in km as text with one decimal, and "R" holds the bearing in whole degrees as text.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getdist(anywheresoftware.b4a.objects.collections.Map _berg_von,anywheresoftware.b4a.objects.collections.Map _berg_zu) throws Exception{
double _d = 0;
double _b = 0;
double _r_von = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
__c.LogImpl("1116588545","getDist",0);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_b4xpages._mainpage()._lbl_dist.setText("");
if (_berg_von.IsInitialized() && _berg_zu.IsInitialized()) { 
try {
_d = 0;
_b = 0;
_r_von = 0;
// earth radius in km
_d = 6378.137;
// central angle between both points in radians
_b = __c.ACos(__c.SinD(BA.ObjectToNumber(_berg_von.Get((Object)("lat"))))*__c.SinD(BA.ObjectToNumber(_berg_zu.Get((Object)("lat"))))+__c.CosD(BA.ObjectToNumber(_berg_von.Get((Object)("lat"))))*__c.CosD(BA.ObjectToNumber(_berg_zu.Get((Object)("lat"))))*__c.CosD(BA.ObjectToNumber(_berg_von.Get((Object)("lon")))-BA.ObjectToNumber(_berg_zu.Get((Object)("lon")))));
_d = _d*_b;
_m.Put((Object)("E"),(Object)(__c.NumberFormat(_d,1,1)));
// initial bearing, east or west of the meridian
if (__c.SinD(BA.ObjectToNumber(_berg_zu.Get((Object)("lon")))-BA.ObjectToNumber(_berg_von.Get((Object)("lon")))) >= 0) { 
_r_von = __c.ACos((__c.SinD(BA.ObjectToNumber(_berg_zu.Get((Object)("lat"))))-__c.SinD(BA.ObjectToNumber(_berg_von.Get((Object)("lat"))))*__c.Cos(_b))/(__c.Sin(_b)*__c.CosD(BA.ObjectToNumber(_berg_von.Get((Object)("lat"))))));
 } else {
_r_von = 2*Math.PI-__c.ACos((__c.SinD(BA.ObjectToNumber(_berg_zu.Get((Object)("lat"))))-__c.SinD(BA.ObjectToNumber(_berg_von.Get((Object)("lat"))))*__c.Cos(_b))/(__c.Sin(_b)*__c.CosD(BA.ObjectToNumber(_berg_von.Get((Object)("lat"))))));
 };
// Converts radians to degrees, e.g. π/2 becomes 90. The ×10 followed by /10 cancels out, so the
// only rounding is done by NumberFormat.
_r_von = _r_von*(180/Math.PI)*10;
_r_von = _r_von/(double)10;
_m.Put((Object)("R"),(Object)(__c.NumberFormat(_r_von,1,0)));
// Produces label text such as "637.8km, 45°", formatted the same way as the "E" and "R" values.
_b4xpages._mainpage()._lbl_dist.setText(__c.SmartStringFormatter("",(Object)(__c.NumberFormat(_d,1,1)))+"km, "+__c.SmartStringFormatter("",(Object)(__c.NumberFormat(_r_von,1,0)))+"\u00b0");
 } 
       catch (Exception e50) {
			ba.setLastException(e50);
__c.LogImpl("1116588579",BA.ObjectToString(__c.LastException(ba)),0);
 };
 };
return _m;
}
/**
 * Both locators go through _loc2latlon, whose "b" is latitude and "l" is longitude, and the same
 * spherical law of cosines gives kilometres. _loc2latlon always returns an initialized map, so the
 * check passes whenever no exception occurs. Locators shorter than six characters map to 0/0
 * rather than failing. If anything throws, _dist stays 0.
 */
public static double  _getdistloc(String _loc1,String _loc2,boolean _floor) throws Exception{
double _dist = 0;
anywheresoftware.b4a.objects.collections.Map _m1 = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m2 = new anywheresoftware.b4a.objects.collections.Map();
__c.LogImpl("1116523009","getDistLoc",0);
try {
_dist = 0;
_m1.Initialize();
_m1 = _loc2latlon(_loc1);
_m2.Initialize();
_m2 = _loc2latlon(_loc2);
if ((_m1.IsInitialized()) && (_m2.IsInitialized())) { 
_dist = 6378.137*__c.ACos(__c.SinD(BA.ObjectToNumber(_m1.Get((Object)("b"))))*__c.SinD(BA.ObjectToNumber(_m2.Get((Object)("b"))))+__c.CosD(BA.ObjectToNumber(_m1.Get((Object)("b"))))*__c.CosD(BA.ObjectToNumber(_m2.Get((Object)("b"))))*__c.CosD(BA.ObjectToNumber(_m1.Get((Object)("l")))-BA.ObjectToNumber(_m2.Get((Object)("l")))));
};
 } 
       catch (Exception e45) {
			ba.setLastException(e45);
__c.LogImpl("1116523040","getDistLoc Error",0);
__c.LogImpl("1116523041",BA.ObjectToString(__c.LastException(ba)),0);
 };
if (_floor) { 
// With _floor set, the distance goes to _abrunden and one is added to the result.
return _servicemodul._abrunden(_dist)+1;
 }else {
return (double)(Double.parseDouble(__c.NumberFormat(_dist,1,0).replace(",","")));
 }
}
/**
 * Returns "norm" (six characters) and "fine" (ten characters, extending "norm"). Longitude and
 * latitude are shifted by 180 and 90 so both become non-negative. Inputs need lon in [−180, 180)
 * and lat in [−90, 90); lon = 180 yields 'S', outside A–R. Example: lat 48.1, lon 11.6 gives
 * 191.6/20 = 9.58 → 'J' and 138.1/10 = 13.81 → 'N'. The fractions then give 5.8 → '5' and 8.1 →
 * '8', and 0.8×24 = 19.2 → 'T' and 0.1×24 = 2.4 → 'C', making "JN58TC".
 */
public static anywheresoftware.b4a.objects.collections.Map  _latlon2loc(double _lat,double _lon) throws Exception{
double _feld1 = 0;
double _feld2 = 0;
double _wert1 = 0;
double _wert2 = 0;
double _wert3 = 0;
double _wert4 = 0;
double _wert5 = 0;
double _wert6 = 0;
int _a1 = 0;
int _a2 = 0;
double _as2 = 0;
double _as3 = 0;
String _name = "";
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_m.Initialize();
_sb.Initialize();
_feld1 = _lon+180;
_feld2 = _lat+90;
_a1 = 'A';
_a2 = '0';
// field: 20 degrees longitude, 10 degrees latitude
_wert1 = _feld1/(double)20+.0000001;
_wert3 = _feld2/(double)10+.0000001;
_sb.Append(BA.ObjectToString(__c.Chr((int) (_a1+_wert1)))).Append(BA.ObjectToString(__c.Chr((int) (_a1+_wert3))));
// square: 2 degrees longitude, 1 degree latitude
_wert2 = (_wert1-__c.Floor(_wert1))*10;
_wert4 = (_wert3-__c.Floor(_wert3))*10;
_sb.Append(BA.ObjectToString(__c.Chr((int) (_a2+_wert2)))).Append(BA.ObjectToString(__c.Chr((int) (_a2+_wert4))));
// subsquare
_wert5 = (_wert2-__c.Floor(_wert2))*24;
_wert6 = (_wert4-__c.Floor(_wert4))*24;
_sb.Append(BA.ObjectToString(__c.Chr((int) (_a1+_wert5)))).Append(BA.ObjectToString(__c.Chr((int) (_a1+_wert6))));
_name = _sb.ToString();
_m.Put((Object)("norm"),(Object)(_name));
// extended square and extended subsquare
_as2 = (_wert5-__c.Floor(_wert5))*10;
_as3 = (_wert6-__c.Floor(_wert6))*10;
_sb.Append(BA.ObjectToString(__c.Chr((int) (_a2+_as2)))).Append(BA.ObjectToString(__c.Chr((int) (_a2+_as3))));
_sb.Append(BA.ObjectToString(__c.Chr((int) (_a1+(_as2-__c.Floor(_as2))*24)))).Append(BA.ObjectToString(__c.Chr((int) (_a1+(_as3-__c.Floor(_as3))*24))));
_name = _sb.ToString();
_m.Put((Object)("fine"),(Object)(_name));
return _m;
}
/**
 * Returns the centre of the six-character cell as "l" (longitude) and "b" (latitude). Only the
 * first six characters are used, and case is ignored. A character that matches no loop value
 * leaves its part at 0. Inputs shorter than six characters return 0/0. A null input is not caught
 * here. Example: "JN58TC" gives J → 0, N → 40, 5 → 10, 8 → 8, T → 19/12 + 1/24 = 1.625 and C →
 * 2/24 + 1/48 ≈ 0.104. The result is l = 11.625, b ≈ 48.104.
 */
public static anywheresoftware.b4a.objects.collections.Map  _loc2latlon(String _name) throws Exception{
String[] _buchst = null;
int _x = 0;
double _w1 = 0;
double _w2 = 0;
double _mw1 = 0;
double _mw2 = 0;
double _w = 0;
double _b = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
__c.LogImpl("1116654081",("Loc2LatLon von: "+__c.SmartStringFormatter("",(Object)(_name))+""),0);
if (_name.length()>=6) { 
// Splits the upper-cased name into one-character strings, which the loops below compare against.
_buchst = new String[_name.length()];
Arrays.fill(_buchst,"");
{
final int step6 = 1;
final int limit6 = (int) (_name.length()-1);
_x = (int) (0) ;
for (;_x <= limit6 ;_x = _x + step6 ) {
_buchst[(int) (_x)] = _name.toUpperCase().substring((int) (_x),(int) (_x+1));
 }
};
{
final int step10 = 1;
final int limit10 = (int) (17);
_x = (int) (0) ;
for (;_x <= limit10 ;_x = _x + step10 ) {
if ((_buchst[(int) (0)]).equals(BA.ObjectToString(__c.Chr('A'+_x)))) { 
// Field letters A–R step 20° of longitude from −180.
_w1 = -180+_x*20;};
 }
};
{
final int step14 = 1;
final int limit14 = (int) (17);
_x = (int) (0) ;
for (;_x <= limit14 ;_x = _x + step14 ) {
if ((_buchst[(int) (1)]).equals(BA.ObjectToString(__c.Chr('A'+_x)))) { 
// Field letters A–R step 10° of latitude from −90.
_w2 = -90+_x*10;};
 }
};
{
final int step18 = 1;
final int limit18 = (int) (9);
_x = (int) (0) ;
for (;_x <= limit18 ;_x = _x + step18 ) {
if ((_buchst[(int) (2)]).equals(BA.NumberToString(_x))) { 
_w = _x*2;};
 }
};
{
final int step22 = 1;
final int limit22 = (int) (9);
_x = (int) (0) ;
for (;_x <= limit22 ;_x = _x + step22 ) {
if ((_buchst[(int) (3)]).equals(BA.NumberToString(_x))) { 
_b = _x;};
 }
};
{
final int step26 = 1;
final int limit26 = (int) (23);
_x = (int) (0) ;
for (;_x <= limit26 ;_x = _x + step26 ) {
if ((_buchst[(int) (4)]).equals(BA.ObjectToString(__c.Chr('A'+_x)))) { 
// A subsquare is 1/12° of longitude wide, and adding 1/24 moves to its centre.
_mw1 = (double)(_x)/12.0+1/(double)24;};
 }
};
{
final int step30 = 1;
final int limit30 = (int) (23);
_x = (int) (0) ;
for (;_x <= limit30 ;_x = _x + step30 ) {
if ((_buchst[(int) (5)]).equals(BA.ObjectToString(__c.Chr('A'+_x)))) { 
// A subsquare is 1/24° of latitude high, and adding 1/48 moves to its centre.
_mw2 = (double)(_x)/24.0+1/(double)48;};
 }
};
_w1 = _w1+_w+_mw1;
_w2 = _w2+_b+_mw2;
_m.Initialize();
_m.Put((Object)("l"),(Object)(_w1));
_m.Put((Object)("b"),(Object)(_w2));
 }else {
_m.Initialize();
_m.Put((Object)("l"),(Object)(0));
_m.Put((Object)("b"),(Object)(0));
 };
return _m;
}
/**
 * Creates the JFX object held in _fx.
 */
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
return "";
}
/**
 * Resolves a ';'-separated list of references into "loc", "lat" and "lon", trying three sources in
 * order. First comes BergePos.db (which also supplies "cmt" and "ele" and sets FoundInDB true).
 * Next come the starter lists, and last the text itself read as a locator. If nothing matches, the
 * map holds only FoundInDB = false.
 */
public static anywheresoftware.b4a.objects.collections.Map  _searchloc(String _mp) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m_back = null;
SQL _dbpos = null;
int _x = 0;
String _mpref = "";
int _cnt = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _gtmp = "";
String _suche = "";
String[] _bereich = null;
anywheresoftware.b4a.objects.collections.Map _m_loc = null;
_m_back = new anywheresoftware.b4a.objects.collections.Map();
_m_loc = new anywheresoftware.b4a.objects.collections.Map();
__c.LogImpl("1116391937","Searchloc",0);
_m_back.Initialize();
_mpref = _mp;
_bereich = __c.Regex.Split(";",_mpref);
_m_back.Put((Object)("FoundInDB"),(Object)(__c.False));
if (__c.File.Exists(_starter._pfad_service,"BergePos.db")) { 
_dbpos = new SQL();
_dbpos.InitializeSQLite(_starter._pfad_service,"BergePos.db",__c.False);
_m = new anywheresoftware.b4a.objects.collections.Map();
{
final int step15 = 1;
final int limit15 = (int) (_bereich.length-1);
_x = (int) (0) ;
for (;_x <= limit15 ;_x = _x + step15 ) {
__c.LogImpl("1116391955",("Suche: "+BA.NumberToString(_x)+":"+_bereich[_x].trim()+"-"),0);
// Only parts for which _chk_ref returns a non-empty result are looked up in the database.
if ((_servicemodul._chk_ref(_bereich[_x].trim())).equals("") == false) { 
// single quotes doubled for use inside the SQL string literal
_suche = _bereich[_x].trim().replace("'","''");
// Counts distinct Lat/Lon groups among rows whose Berg contains the text, ignoring case. A name
// that matches several positions is skipped rather than guessed.
_gtmp = ("SELECT COUNT(*) FROM (Select 1 FROM Berge WHERE Berg LIKE '%"+__c.SmartStringFormatter("",(Object)(_suche))+"%' COLLATE NOCASE GROUP BY Lat, Lon) As Gruppen");
__c.LogImpl("1116391959",_gtmp,0);
_cnt = (int)(Double.parseDouble(_dbpos.ExecQuerySingleResult(_gtmp)));
if (_cnt==1) { 
_gtmp = ("SELECT * FROM Berge WHERE Berg LIKE '%"+_suche+"%' COLLATE NOCASE GROUP by Lat, Lon");
// The single matching group is read as one row, and its loc, lat, lon, cmt and ele values are
// copied over. The loop breaks at the first unique hit.
_m = _dbutils._executemap_nolog(_dbpos,_gtmp,(String[])(__c.Null));
if (_m.IsInitialized()) { 
__c.LogImpl("1116391968",("Referenz gefunden in der BergePos.db"),0);
_m_back.Put((Object)("loc"),_m.Get((Object)("loc")));
_m_back.Put((Object)("lat"),_m.Get((Object)("lat")));
_m_back.Put((Object)("lon"),_m.Get((Object)("lon")));
_m_back.Put((Object)("cmt"),_m.Get((Object)("cmt")));
_m_back.Put((Object)("ele"),_m.Get((Object)("ele")));
_m_back.Put((Object)("FoundInDB"),(Object)(__c.True));
break;
 };
 };
 };
 }
};
_dbpos.Close();
 };
// The second stage runs only when the database gave no locator, including when the database file
// is missing.
if ((_m_back.GetDefault((Object)("loc"),(Object)(""))).equals("")) { 
__c.LogImpl("1116391983",("mp loc leer"),0);
int _x1 = 0;
{
final int step27 = 1;
final int limit27 = (int) (_starter._liste_berge.getSize()-1);
_x1 = (int) (0) ;
for (;_x1 <= limit27 ;_x1 = _x1 + step27 ) {
_gtmp = BA.ObjectToString(_starter._liste_berge.Get(_x1));
if (_gtmp.toLowerCase().contains(_mp.toLowerCase()) && (_mp.toLowerCase()).equals(_gtmp.toLowerCase()) == false) { 
_mpref = _mpref+";"+_gtmp;
_bereich = __c.Regex.Split(";",_mpref);
break;
 };
 }
};
{
final int step39 = 1;
final int limit39 = (int) (_bereich.length-1);
_x = (int) (0) ;
for (;_x <= limit39 ;_x = _x + step39 ) {
// The part is looked up as an exact, untrimmed key. The stored value is a locator, which is
// converted to its cell centre for lat/lon.
if (_starter._liste_gma.ContainsKey((Object)(_bereich[_x]))) { 
__c.LogImpl("1116391999",("Locator aus GMA Liste, Lat/Lon Berechnet"),0);
_gtmp = BA.ObjectToString(_starter._liste_gma.Get((Object)(_bereich[_x])));
_m_loc.Initialize();
_m_loc = _loc2latlon(_gtmp);
_m_back.Put((Object)("loc"),(Object)(_gtmp));
_m_back.Put((Object)("lat"),_m_loc.Get((Object)("b")));
_m_back.Put((Object)("lon"),_m_loc.Get((Object)("l")));
break;
 };
 }
};
 };
// As a last resort, the whole input, if it is a valid locator, becomes the result itself.
if ((_m_back.GetDefault((Object)("loc"),(Object)(""))).equals("")) { 
__c.LogImpl("1116392012",_mp,0);
if (_chkloc(_mp)) { 
_m_loc.Initialize();
_m_loc = _loc2latlon(_mp);
_m_back.Put((Object)("loc"),(Object)(_mp));
_m_back.Put((Object)("lat"),_m_loc.Get((Object)("b")));
_m_back.Put((Object)("lon"),_m_loc.Get((Object)("l")));
 };
 };
return _m_back;
}
/**
 * Starts the resumable sub. The call returns at the first WaitFor, and the rest runs when the
 * awaited event fires.
 */
public static void  _setlocstatus() throws Exception{
new ResumableSub_setLocStatus(null).resume(ba, null);
}
/**
 * A state machine. State 0 resolves both positions, state 2 resumes after the wait, state 1
 * validates the target locator, state 3 draws, state 4 logs errors raised in state 3, and −1 ends.
 */
public static class ResumableSub_setLocStatus extends BA.ResumableSub {
loc_service parent;
public ResumableSub_setLocStatus(loc_service parent) {
this.parent = parent;
}
String _loczum = "";
Map _m_v = null;
Map _m_z = null;
Map _loc = null;
Map _m = null;
String _tmpref = "";
boolean _r = false;
Map _maposm = null;
double _tmpdbl = 0;
b4xset _pages = null;
List _pageslist = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
switch (state) {
case -1:
return;
case 0: {
state = 1;
__c.LogImpl("1116457473","SetLocStatus",0);
_loczum = "";
_m_v = new Map();
_m_z = new Map();
_loc = new Map();
_m = new Map();
_m_v.Initialize();
_m_z.Initialize();
_loc.Initialize();
__c.LogImpl("1116457486","=>Pos Von",0);
// "From" labels longer than five characters are resolved by _searchloc. Otherwise the Setup page's
// lat/lon text is used, and only when both fields are filled.
if ((_b4xpages._mainpage()._lbl_vomberg.getText()).equals("") == false && _b4xpages._mainpage()._lbl_vomberg.getText().length()>5) { 
__c.LogImpl("1116457488",("von Pos aus GMA Locator Liste"),0);
_m_v = _searchloc(_b4xpages._mainpage()._lbl_vomberg.getText());
 }else {
__c.LogImpl("1116457492",("von Pos aus Setup"),0);
if ((_main._setuppage._box_setup_lat.getText()).equals("") == false && (_main._setuppage._box_setup_lon.getText()).equals("") == false) { 
_m_v.Put((Object)("lat"),(Object)(_main._setuppage._box_setup_lat.getText()));
_m_v.Put((Object)("lon"),(Object)(_main._setuppage._box_setup_lon.getText()));
 };
 };
__c.LogImpl("1116457504",("=>Pos Zum"),0);
// The "to" position comes from the label when it is longer than five characters. Otherwise it
// comes from the locator field when that holds at least six characters.
if ((_b4xpages._mainpage()._lbl_zumberg.getText()).equals("") == false && _b4xpages._mainpage()._lbl_zumberg.getText().length()>5) { 
_m_z = _searchloc(_b4xpages._mainpage()._lbl_zumberg.getText());
_loczum = BA.ObjectToString(_m_z.Get((Object)("loc")));
if (_m_z.ContainsKey((Object)("cmt"))) { 
__c.LogImpl("1116457510",(", nach Pos mit Lat/Lon aus BergePos.db"),0);
 };
 }else if (_b4xpages._mainpage()._lbl_locator_in.getText().length()>=6) { 
__c.LogImpl("1116457513",(", nach Pos aus Locator Feld"),0);
_loczum = _b4xpages._mainpage()._lbl_locator_in.getText();
_m = _loc2latlon(_loczum);
_m_z.Put((Object)("lat"),_m.Get((Object)("b")));
_m_z.Put((Object)("lon"),_m.Get((Object)("l")));
 };
__c.LogImpl("1116457521","locZum:"+__c.SmartStringFormatter("",(Object)(_loczum))+"-",0);
__c.LogImpl("1116457522","m_z: "+__c.SmartStringFormatter("",_m_z.getObject())+"",0);
// The external lookup runs only when the label search missed the database and the label holds a
// usable name. The locator-field path never reaches it.
if ((_m_z.GetDefault((Object)("FoundInDB"),(Object)(false))).equals((Object)(false)) && (_b4xpages._mainpage()._lbl_zumberg.getText()).equals("") == false && _b4xpages._mainpage()._lbl_zumberg.getText().length()>5) { 
__c.LogImpl("1116457525","bis jetzt nix gefunden, Abfrage bei GMA und Write in DB",0);
_tmpref = _servicemodul._ext_gma_ref(_b4xpages._mainpage()._lbl_zumberg.getText());
// continues in state 2 when the Complete event arrives
__c.WaitFor("complete", ba, this, _get_gma_refs._singlereftodb(_tmpref));
// The state is set before returning, so that resuming continues at case 2.
state = 2;
return;
 };
break;
}
case 2: {
state = 1;
_r = (Boolean) result[0];
// Repeats the label search after the awaited call completes, replacing the earlier result.
_m_z = _searchloc(_b4xpages._mainpage()._lbl_zumberg.getText());
_loczum = BA.ObjectToString(_m_z.Get((Object)("loc")));
__c.LogImpl("1116457530","Locator gefunden: "+__c.SmartStringFormatter("",(Object)(_loczum))+"",0);
break;
}
case 1: {
__c.LogImpl("1116457532","-----------------------------",0);
_b4xpages._mainpage()._lbl_dist.setText("");
// A missing or invalid target locator ends the run and clears both the map and the profile.
if ((_loczum).equals("") == false && _chkloc(_loczum)) { 
state = 3;
// catchState 4 routes any exception thrown in state 3 to the logging handler instead of rethrowing
// it.
catchState = 4;
 }else {
state = -1;
_main._page_osm_karte._loesche_karte();
_main._page_streckenprofil._loescheprofil();
 };
break;
}
case 3: {
state = -1;
// A "from" latitude of exactly 0, or a missing one, skips all drawing. The Setup path stores
// latitude as text, which ObjectToNumber parses.
if (0 != BA.ObjectToNumber(_m_v.GetDefault((Object)("lat"),(Object)(0)))) { 
_m = new Map();
_m.Initialize();
_m = _getdist(_m_v,_m_z);
if (_b4xpages._mainpage()._view_karte.getChecked()) { 
_maposm = new Map();
_maposm.Initialize();
_tmpdbl = 0;
_tmpdbl = BA.ObjectToNumber(_m_v.Get((Object)("lat")));
_maposm.Put((Object)("LatVon"),(Object)(_tmpdbl));
_tmpdbl = BA.ObjectToNumber(_m_v.Get((Object)("lon")));
_maposm.Put((Object)("LonVon"),(Object)(_tmpdbl));
_tmpdbl = BA.ObjectToNumber(_m_z.Get((Object)("lat")));
_maposm.Put((Object)("LatZum"),(Object)(_tmpdbl));
_tmpdbl = BA.ObjectToNumber(_m_z.Get((Object)("lon")));
_maposm.Put((Object)("LonZum"),(Object)(_tmpdbl));
// The line label reads like "Home nach <name>, 637.8km", using the "E" value from _getdist.
_maposm.Put((Object)("NameLine"),(Object)(("Home nach "+__c.SmartStringFormatter("",(Object)(_b4xpages._mainpage()._lbl_zumberg.getText()))+", "+__c.SmartStringFormatter("",_m.Get((Object)("E")))+"km")));
_maposm.Put((Object)("NameVon"),(Object)("Ich"));
_maposm.Put((Object)("NameZum"),(Object)(_servicemodul._ext_gma_ref(_b4xpages._mainpage()._lbl_zumberg.getText())));
_maposm.Put((Object)("Entfernung"),_m.Get((Object)("E")));
_maposm.Put((Object)("Band"),(Object)(_servicemodul._qrg_band_to_band()));
_main._page_osm_karte._zeichne_karte_line(_maposm);
 };
if (_b4xpages._mainpage()._view_profil.getChecked()) { 
__c.LogImpl("1116457574",("Zeichne H\u00f6henprofil"),0);
_main._page_streckenprofil._vlatd = BA.ObjectToNumber(_m_v.Get((Object)("lat")));
_main._page_streckenprofil._vlond = BA.ObjectToNumber(_m_v.Get((Object)("lon")));
_main._page_streckenprofil._zlatd = BA.ObjectToNumber(_m_z.Get((Object)("lat")));
_main._page_streckenprofil._zlond = BA.ObjectToNumber(_m_z.Get((Object)("lon")));
_main._page_streckenprofil._strecke = BA.ObjectToNumber(BA.ObjectToString(_m.Get((Object)("E"))).replace(",",""));
// The bearing text from "R" is truncated to an int angle.
_main._page_streckenprofil._winkel = (int) (BA.ObjectToNumber(_m.Get((Object)("R"))));
_pages = new b4xset();
_pages = _b4xpages._getmanager()._mstackofpageids;
_pageslist = new List();
_pageslist.Initialize2(_pages._aslist());
// The profile page is shown only when its id is not yet in the page manager's stack.
if (_pageslist.IndexOf((Object)("streckenprofil"))<0) { 
_b4xpages._showpage("StreckenProfil");
 };
// Drawing is skipped while the chart label is shown with the loading text (a drawn profile hides
// the label but keeps that text).
if ((_main._page_streckenprofil._lbl_chart.getText()).equals("Lade Daten....") == false || _main._page_streckenprofil._lbl_chart.getVisible() == false) { 
__c.LogImpl("1116457594","Zeichne",0);
_main._page_streckenprofil._zeichneprofil();
 };
 };
 };
catchState = 0;
break;
}
case 4: {
state = -1;
catchState = 0;
__c.LogImpl("1116457601",BA.ObjectToString(__c.LastException(ba)),0);
break;
}
}
} 
       catch (Exception e) {
// With no handler set, the exception propagates. Otherwise the exception is recorded and the loop
// continues at the handler state.
if (catchState == 0) {
throw e;
}
state = catchState;
ba.setLastException(e);
}
}
}
}
// target of the Complete event awaited in SetLocStatus
public static void  _complete(boolean _r) throws Exception{
}
}
