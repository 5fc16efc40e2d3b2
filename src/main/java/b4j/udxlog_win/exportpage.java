/*
 * The export window. After it is created it keeps at least 520×340 and shows which log is open,
 * read again on each appear. The map button gives the karte module the log view's folder and file,
 * the active filter, a chosen output folder and a name suffix, then starts it. karte reports back
 * through _exportkarte_fin, which reads _sumexport and _expfiles. The eQSL button turns every QSO
 * of the log view's connection into an ADIF record and splits them into home and portable lists.
 * It then hands the lists, the header and the setup page's accounts to eqsl_upload and starts it.
 * Both buttons first require an open log via _log_offen.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.util.HashMap;

/**
 * The "Export Page": summit maps of the open log (karte, result in ExportKarte_Fin) and the eQSL
 * upload of its QSOs (eqsl_upload; main's UploadToeQSL_Fin shows the summary).
 */
public class exportpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static and shared. It is filled from the class's methods on the first instance and reused by
     * each later one.
     */
    public static HashMap<String, java.lang.reflect.Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            anywheresoftware.b4j.objects.FxBA fxba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.exportpage", this);
            if (htSubs == null) {
                fxba.loadHtSubs(this.getClass());
                htSubs = fxba.htSubs;
            }
            fxba.htSubs = htSubs;
            ba = fxba;
        }
        // Shell mode calls _class_globals by reflection; otherwise it is raised as an event.
        // Either way the fields are reset.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", exportpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_log = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_info = null;
/**
 * The folder the maps were written to.
 */
public String _kartenordner = "";
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.starter _starter = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;
public b4j.udxlog_win.karte _karte = null;
public b4j.udxlog_win.eqsl_upload _eqsl_upload = null;

public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_lbl_log = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_info = new anywheresoftware.b4j.objects.LabelWrapper();
_kartenordner = "";
return "";
}
public Object _initialize(BA _ba) throws Exception {
innerInitialize(_ba);
return this;
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4j.objects.Form _f = null;
anywheresoftware.b4a.keywords.Common.LogImpl("1export1","=== Export Page Created ===",0);
_root = _root1;
_root.LoadLayout("Export",ba);
_b4xpages._settitle(this,"Export");
_f = _b4xpages._getnativeparent(this);
_f.setIcon(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject());
// The minimum size is applied after the saved geometry is restored, so a smaller stored window is
// enlarged.
_starter._setformfrommap(_starter._windowposm,_f,_b4xpages._getpageid(this));
if (_f.getWindowWidth()<520) { 
_f.setWindowWidth(520);};
if (_f.getWindowHeight()<340) { 
_f.setWindowHeight(340);};
// It is also called on each appear, so a log opened while the page was hidden is shown.
_zeige_log();
return "";
}
public String  _b4xpage_appear() throws Exception{
_zeige_log();
return "";
}
public String  _b4xpage_disappear() throws Exception{
_starter._formtomap_save((anywheresoftware.b4j.objects.Form)(_b4xpages._getnativeparent(this)),_b4xpages._getpageid(this));
return "";
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.exportpage parent) {
this.parent = parent;
}
b4j.udxlog_win.exportpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = -1;
// Unlike the main page, closing only saves the geometry and returns True.
parent._starter._formtomap_save((anywheresoftware.b4j.objects.Form)(parent._b4xpages._getnativeparent(parent)),parent._b4xpages._getpageid(parent));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;
}
}
}
}
public String  _zeige_log() throws Exception{
// Only the file name is tested here; _log_offen also requires the folder.
if ((_main._page_logview._vartoopenfile).equals("")) { 
_lbl_log.setText("Log-Datei: keine geöffnet");
 }else {
_lbl_log.setText("Log-Datei: "+anywheresoftware.b4a.keywords.Common.File.Combine(_main._page_logview._vartoopenphat,_main._page_logview._vartoopenfile));
 };
return "";
}
/**
 * True when a log is open; otherwise a message.
 */
public boolean  _log_offen() throws Exception{
_zeige_log();
// If either the file or the folder is empty, the message is shown and False is returned at once.
// MsgboxAsync does not wait for the user.
if ((_main._page_logview._vartoopenfile).equals("") || (_main._page_logview._vartoopenphat).equals("")) { 
_xui.MsgboxAsync(ba,"Bitte zuerst eine Log-Datei öffnen (Datei > Log-Datei öffnen).","Export");
return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Summits_Activated_<name>.htm and Summits_Worked_<name>.htm of the open log in a chosen
 * folder. The log view's filter applies while its switch is on.
 */
public String  _btn_karte_click() throws Exception{
javafx.stage.DirectoryChooser _dc = null;
java.io.File _d = null;
String _datei = "";
if (_log_offen()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
_dc = new javafx.stage.DirectoryChooser();
_dc.setTitle("Ordner für die Gipfelkarten");
// The chooser starts in the log's folder if that folder still exists.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_main._page_logview._vartoopenphat,"")) { 
_dc.setInitialDirectory(new java.io.File(_main._page_logview._vartoopenphat));};
_d = _dc.showDialog(_b4xpages._getnativeparent(this).getObject());
if (_d == null) { 
return "";};
_datei = _main._page_logview._vartoopenfile;
// A new map on each click, with key 0 mapped to {folder, file}. Only the current log is passed to
// karte, not files from an earlier run.
_karte._listedatein = new anywheresoftware.b4a.objects.collections.Map();
_karte._listedatein.Initialize();
_karte._listedatein.Put((Object)(0),(Object)(new String[]{_main._page_logview._vartoopenphat,_datei}));
// The filter applies only while the log view's switch is on. Otherwise "" is passed, so karte gets
// no filter.
if (_main._page_logview._switch_filter._getvalue()) { 
_karte._filter = _starter._varfilter;
 }else {
_karte._filter = "";
 };
_kartenordner = _d.getPath();
_karte._ordner = _kartenordner;
// The test is on the lower-cased name, so ".DB" counts too. For example, "my.db" (length 5) gives
// substring(0,2) = "my". Names with another ending are used whole.
if (_datei.toLowerCase().endsWith(".db")) { 
_karte._nameadd = _datei.substring((int) (0),(int) (_datei.length()-3));
 }else {
_karte._nameadd = _datei;
 };
// This text stays until _exportkarte_fin replaces it.
_lbl_info.setText("Gipfelkarten werden erstellt ...");
_karte._service_start();
return "";
}
/**
 * Result of the summit maps, with the files written.
 */
public String  _exportkarte_fin(boolean _success) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// On failure the counts and files are still listed below the message.
if (_success) { 
_sb.Append("Gipfelkarten erstellt.");
 }else {
_sb.Append("Gipfelkarten: nicht alle Daten gefunden.");
 };
// Missing keys give 0, e.g. no "Wrk" entry shows "gearbeitet: 0".
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append("Aktiviert: "+BA.ObjectToString(_karte._sumexport.GetDefault((Object)("Akt"),(Object)(0)))+", gearbeitet: "+BA.ObjectToString(_karte._sumexport.GetDefault((Object)("Wrk"),(Object)(0))));
// The list is checked for initialization before its size is read. Zero files written gives the "no
// file" line instead of the folder.
if (_karte._expfiles.IsInitialized() && _karte._expfiles.getSize()>0) { 
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append("Ordner: ").Append(_kartenordner);
for (_i = 0; _i < _karte._expfiles.getSize(); _i++) {
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(BA.ObjectToString(_karte._expfiles.Get(_i)));
}
 }else {
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append("Es wurde keine Datei geschrieben.");
 };
_lbl_info.setText(_sb.ToString());
_xui.MsgboxAsync(ba,_sb.ToString(),"Gipfelkarten");
return "";
}
/**
 * One ADIF field "<NAME:length>value", or "" for an empty value.
 */
public String  _adif_feld(String _name,String _wert) throws Exception{
// An empty value leaves the field out entirely rather than writing a zero length.
if ((_wert).equals("")) { 
return "";};
// The length is the character count of the value, e.g. ("BAND","20m") gives "<BAND:3>20m".
return "<"+_name+":"+BA.NumberToString(_wert.length())+">"+_wert;
}
/**
 * Only the digits of a text.
 */
public String  _ziffern(String _s) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
for (_i = 0; _i < _s.length(); _i++) {
// Only ASCII 0–9 are kept; separators such as ':' or '-' are dropped.
if (_s.charAt(_i)>='0' && _s.charAt(_i)<='9') { 
_sb.Append(BA.ObjectToString(_s.charAt(_i)));};
}
return _sb.ToString();
}
/**
 * The ADIF record of one QSO: CALL, QSO_DATE, TIME_ON (4 or 6 digits), BAND, MODE, RST_SENT,
 * RST_RCVD, then <EOR>.
 */
public String  _adif_record(String _datum,String _zeit,String _call,String _band,String _mode,String _send,String _recive) throws Exception{
String _t = "";
// TIME_ON is normalized from the digits. "12:34:56" becomes "123456" and "1234567" is cut to
// "123456". "12345" becomes "012345", "9:05" gives "905" and then "0905", and "5" becomes "0005".
// An empty time stays "", so TIME_ON is omitted.
_t = _ziffern(_zeit);
if (_t.length()>6) { 
_t = _t.substring((int) (0),(int) (6));};
if (_t.length()==5) { 
_t = "0"+_t;};
while (_t.length()>0 && _t.length()<4) {
_t = "0"+_t;
}
// CALL and MODE are upper-cased and BAND lower-cased. QSO_DATE is the date's digits only, and its
// length is not checked.
return _adif_feld("CALL",_call.trim().toUpperCase())+_adif_feld("QSO_DATE",_ziffern(_datum))+_adif_feld("TIME_ON",_t)+_adif_feld("BAND",_band.trim().toLowerCase())+_adif_feld("MODE",_mode.trim().toUpperCase())+_adif_feld("RST_SENT",_send.trim())+_adif_feld("RST_RCVD",_recive.trim())+" <EOR>";
}
/**
 * "" for a NULL column.
 */
public String  _nz(String _s) throws Exception{
if (_s == null) { 
return "";};
return _s;
}
/**
 * Every QSO of the open log as an ADIF line, Home (no vomBerg) and Port (with vomBerg),
 * uploaded with the accounts from the setup page.
 */
public String  _btn_eqsl_click() throws Exception{
anywheresoftware.b4j.objects.SQL _sql = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _cur = null;
anywheresoftware.b4a.objects.collections.List _header = null;
anywheresoftware.b4a.objects.collections.List _home = null;
anywheresoftware.b4a.objects.collections.List _port = null;
String _user1 = "";
String _user2 = "";
String _zeile = "";
if (_log_offen()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
// The user names are trimmed; the passwords below are taken as typed.
_user1 = _main._setuppage._txt_eqsl_user_home.getText().trim();
_user2 = _main._setuppage._txt_eqsl_user_port.getText().trim();
// One of the two accounts is enough.
if ((_user1).equals("") && (_user2).equals("")) { 
_xui.MsgboxAsync(ba,"Bitte in den Einstellungen einen eQSL-Zugang (Home / Portabel) eintragen.","eQSL");
return "";
 };
_header = new anywheresoftware.b4a.objects.collections.List();
_header.Initialize();
_header.Add((Object)("ADIF export"));
// The header is three lines: a free text, the ADIF version field and the end-of-header mark.
_header.Add((Object)("<ADIF_VER:5>3.1.4"));
_header.Add((Object)("<EOH>"));
_home = new anywheresoftware.b4a.objects.collections.List();
_home.Initialize();
_port = new anywheresoftware.b4a.objects.collections.List();
_port.Initialize();
// The log view's connection is opened if needed. If that fails, _sql_open only logs, and the query
// below throws into the catch.
if (_main._page_logview._sql_lv.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_main._page_logview._sql_open();};
_sql = _main._page_logview._sql_lv;
try { 
_cur = _sql.ExecQuery("SELECT Datum, Zeit, Call, Band, Mode, Send, Recive, vomBerg FROM log ORDER BY Datum, Zeit");
while (_cur.NextRow()) {
// Rows with an empty Call are skipped and not counted.
if ((_nz(_cur.GetString2((int) (2))).trim()).equals("")) { 
continue;};
_zeile = _adif_record(_nz(_cur.GetString2((int) (0))),_nz(_cur.GetString2((int) (1))),_nz(_cur.GetString2((int) (2))),_nz(_cur.GetString2((int) (3))),_nz(_cur.GetString2((int) (4))),_nz(_cur.GetString2((int) (5))),_nz(_cur.GetString2((int) (6))));
// A blank vomBerg puts the record in the home list; any value puts it in the portable list.
if ((_nz(_cur.GetString2((int) (7))).trim()).equals("")) { 
_home.Add((Object)(_zeile));
 }else {
_port.Add((Object)(_zeile));
 };
}
// Only the cursor is closed. The connection belongs to the log view and stays open.
_cur.Close();
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("1export2","eQSL: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_xui.MsgboxAsync(ba,"Die QSOs der Log-Datei konnten nicht gelesen werden.","eQSL");
return "";
 };
// Counted after the skipped rows, so a log holding only rows without a call gives this message
// too.
if (_home.getSize()+_port.getSize()==0) { 
_xui.MsgboxAsync(ba,"Die Log-Datei enthält keine QSOs.","eQSL");
return "";
 };
_eqsl_upload._eqsl_user_1 = _user1;
_eqsl_upload._eqsl_pw_1 = _main._setuppage._txt_eqsl_pw_home.getText();
_eqsl_upload._eqsl_user_2 = _user2;
_eqsl_upload._eqsl_pw_2 = _main._setuppage._txt_eqsl_pw_port.getText();
_eqsl_upload._adif_header = _header;
_eqsl_upload._liste_home = _home;
_eqsl_upload._liste_port = _port;
_lbl_info.setText("eQSL: "+BA.NumberToString(_home.getSize())+" Home, "+BA.NumberToString(_port.getSize())+" Portabel ...");
// Shows a progress dialog over this page with the total number of QSOs.
_servicemodul._progdiagalt("eQSL Upload: "+BA.NumberToString(_home.getSize()+_port.getSize())+" QSOs",_root);
_eqsl_upload._eqsl_service_start();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
