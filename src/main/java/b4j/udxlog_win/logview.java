package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.util.HashMap;

/**
 * The "Logview Page": a table of the open log (table log), filtered by starter._varfilter while
 * the filter switch is on. In log-check mode (SetToDups) it shows the file under check and the
 * continue / abort buttons that answer logcheck's Wait For Dups_weiter.
 * The layout is loaded in Initialize, so the switch and _root exist before the page is first
 * shown (logcheck and the LogFilter page use them).
 */
public class logview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, java.lang.reflect.Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            anywheresoftware.b4j.objects.FxBA fxba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.logview", this);
            if (htSubs == null) {
                fxba.loadHtSubs(this.getClass());
                htSubs = fxba.htSubs;
            }
            fxba.htSubs = htSubs;
            ba = fxba;
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", logview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
/**
 * The open log.
 */
public anywheresoftware.b4j.objects.SQL _sql_lv = null;
public String _vartoopenphat = "";
public String _vartoopenfile = "";
/**
 * ORDER BY of the table.
 */
public String _varsort = "";
/**
 * Log-check mode: the table reads _alterphat/_alterfile instead of the open log.
 */
public boolean _alterlogfile = false;
public String _alterphat = "";
public String _alterfile = "";
public b4j.udxlog_win.b4xswitch _switch_filter = null;
public anywheresoftware.b4j.objects.TableViewWrapper _tbl_log = null;
/**
 * The column names the table shows now.
 */
public String _tbl_spalten = "";
public anywheresoftware.b4j.objects.ButtonWrapper _btn_weiter = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_abbruch = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_logfilter = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_filter = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_anzahl = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_info = null;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.starter _starter = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;
public b4j.udxlog_win.logcheck _logcheck = null;

public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_sql_lv = new anywheresoftware.b4j.objects.SQL();
_vartoopenphat = "";
_vartoopenfile = "";
_varsort = "Datum, Zeit";
_alterlogfile = false;
_alterphat = "";
_alterfile = "";
_switch_filter = new b4j.udxlog_win.b4xswitch();
_tbl_log = new anywheresoftware.b4j.objects.TableViewWrapper();
_tbl_spalten = "";
_btn_weiter = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_abbruch = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_logfilter = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_filter = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_anzahl = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_info = new anywheresoftware.b4j.objects.LabelWrapper();
return "";
}
public Object _initialize(BA _ba) throws Exception {
innerInitialize(_ba);
// The page's own panel: it is put into the page's root in B4XPage_Created.
_root.setObject((Object)(new javafx.scene.layout.AnchorPane()));
_root.LoadLayout("LogView",ba);
_btn_weiter.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_abbruch.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_info.setText("Keine Log-Datei geöffnet.");
return this;
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4j.objects.Form _f = null;
javafx.scene.layout.Pane _p = null;
anywheresoftware.b4a.keywords.Common.LogImpl("1logview1","=== Logview Page Created ===",0);
_p = (javafx.scene.layout.Pane)(_root1.getObject());
_p.getChildren().add((javafx.scene.Node)(_root.getObject()));
javafx.scene.layout.AnchorPane.setTopAnchor((javafx.scene.Node)(_root.getObject()),0.0);
javafx.scene.layout.AnchorPane.setLeftAnchor((javafx.scene.Node)(_root.getObject()),0.0);
javafx.scene.layout.AnchorPane.setRightAnchor((javafx.scene.Node)(_root.getObject()),0.0);
javafx.scene.layout.AnchorPane.setBottomAnchor((javafx.scene.Node)(_root.getObject()),0.0);
_b4xpages._settitle(this,"Log");
_f = _b4xpages._getnativeparent(this);
_f.setIcon(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject());
_starter._setformfrommap(_starter._windowposm,_f,_b4xpages._getpageid(this));
if (_f.getWindowWidth()<900) { 
_f.setWindowWidth(900);};
if (_f.getWindowHeight()<520) { 
_f.setWindowHeight(520);};
return "";
}
/**
 * After a log check has ended (logcheck closes this page) the page goes back to the open log.
 */
public String  _b4xpage_disappear() throws Exception{
_starter._formtomap_save((anywheresoftware.b4j.objects.Form)(_b4xpages._getnativeparent(this)),_b4xpages._getpageid(this));
if (_alterlogfile && _logcheck._varchecklogrun==anywheresoftware.b4a.keywords.Common.False) { 
_dups_ende();};
return "";
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.logview parent) {
this.parent = parent;
}
b4j.udxlog_win.logview parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = -1;
parent._starter._formtomap_save((anywheresoftware.b4j.objects.Form)(parent._b4xpages._getnativeparent(parent)),parent._b4xpages._getpageid(parent));
// Closing the window during a log check aborts it: no further files, and the waiting check
// gets "abort".
if (parent._alterlogfile && parent._logcheck._varchecklogrun) { 
parent._logcheck._varchecklogrun = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(b4j.udxlog_win.logcheck.getObject()),"Dups_weiter",(Object)(anywheresoftware.b4a.keywords.Common.False));
 };
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;
}
}
}
}
/**
 * Opens the log _vartoopenphat/_vartoopenfile (closing the one open before).
 */
public String  _sql_open() throws Exception{
if (_sql_lv.IsInitialized()) { 
_sql_lv.Close();};
try { 
_sql_lv.InitializeSQLite(_vartoopenphat,_vartoopenfile,anywheresoftware.b4a.keywords.Common.False);
_lbl_info.setText("Log: "+anywheresoftware.b4a.keywords.Common.File.Combine(_vartoopenphat,_vartoopenfile));
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("1logview2","Sql_Open: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_lbl_info.setText("Log-Datei konnte nicht geöffnet werden.");
 };
return "";
}
/**
 * Fills the table from table log (of the file under check in log-check mode), with
 * starter._varfilter while the switch is on, sorted by _varsort. Completes with True when rows
 * are shown, False otherwise (also on an SQL error, which is logged).
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _generate_tbl() throws Exception{
ResumableSub_Generate_Tbl rsub = new ResumableSub_Generate_Tbl(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Generate_Tbl extends BA.ResumableSub {
public ResumableSub_Generate_Tbl(b4j.udxlog_win.logview parent) {
this.parent = parent;
}
b4j.udxlog_win.logview parent;
anywheresoftware.b4j.objects.SQL _sql = null;
boolean _eigenesql = false;
String _query = "";
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _cur = null;
anywheresoftware.b4a.objects.collections.List _spalten = null;
anywheresoftware.b4a.objects.collections.List _zeilen = null;
Object[] _zeile = null;
String _v = "";
int _i = 0;
int _datumspalte = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = -1;
_zeilen = new anywheresoftware.b4a.objects.collections.List();
_zeilen.Initialize();
_eigenesql = anywheresoftware.b4a.keywords.Common.False;
try { 
if (parent._alterlogfile) { 
// Log check: the file under check, in its own connection.
_sql = new anywheresoftware.b4j.objects.SQL();
_sql.InitializeSQLite(parent._alterphat,parent._alterfile,anywheresoftware.b4a.keywords.Common.False);
_eigenesql = anywheresoftware.b4a.keywords.Common.True;
parent._lbl_info.setText("Log-Check: "+anywheresoftware.b4a.keywords.Common.File.Combine(parent._alterphat,parent._alterfile));
 }else {
if (parent._sql_lv.IsInitialized()==anywheresoftware.b4a.keywords.Common.False && (parent._vartoopenphat).equals("") == false && (parent._vartoopenfile).equals("") == false) { 
parent._sql_open();};
if (parent._sql_lv.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
parent._tbl_log.getItems().Clear();
parent._lbl_anzahl.setText("");
parent._lbl_info.setText("Keine Log-Datei geöffnet.");
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;
 };
_sql = parent._sql_lv;
 };
_query = "SELECT * FROM log";
if (parent._switch_filter._getvalue() && (parent._starter._varfilter).equals("") == false) { 
_query = _query+" WHERE "+parent._starter._varfilter;
parent._lbl_filter.setText(parent._starter._varfilter);
 }else {
parent._lbl_filter.setText("");
 };
if ((parent._varsort).equals("") == false) { 
_query = _query+" ORDER BY "+parent._varsort;};
anywheresoftware.b4a.keywords.Common.LogImpl("1logview3","Generate_Tbl: "+_query,0);
_cur = _sql.ExecQuery(_query);
_spalten = new anywheresoftware.b4a.objects.collections.List();
_spalten.Initialize();
_datumspalte = (int) (-1);
for (_i = 0; _i < _cur.getColumnCount(); _i++) {
_spalten.Add((Object)(_cur.GetColumnName(_i)));
if ((_cur.GetColumnName(_i)).equalsIgnoreCase("Datum")) { 
_datumspalte = _i;};
}
while (_cur.NextRow()) {
_zeile = new Object[_spalten.getSize()];
for (_i = 0; _i < _spalten.getSize(); _i++) {
_v = _cur.GetString2(_i);
if (_v == null) { 
_v = "";};
// Datum is stored as yyyymmdd and shown in the display form.
if (_i == _datumspalte && _v.length()==8) { 
_v = parent._servicemodul._datumformatieren(_v);};
_zeile[_i] = (Object)(_v);
}
_zeilen.Add((Object)(_zeile));
}
_cur.Close();
if (_eigenesql) { 
_sql.Close();};
// The columns are set again only when they differ (another file), so widths set by the user stay.
if ((BA.ObjectToString(_spalten)).equals(parent._tbl_spalten) == false) { 
parent._tbl_log.SetColumns(_spalten);
parent._tbl_spalten = BA.ObjectToString(_spalten);
 };
parent._tbl_log.getItems().Clear();
parent._tbl_log.getItems().AddAll(_zeilen);
parent._lbl_anzahl.setText(BA.NumberToString(_zeilen.getSize())+" QSOs");
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(_zeilen.getSize()>0));return;
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("1logview4","Generate_Tbl: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
if (_eigenesql) { 
_sql.Close();};
parent._tbl_log.getItems().Clear();
parent._lbl_anzahl.setText("");
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;
 }
}
}
}
}
/**
 * Filter switch on or off: the table is filled again.
 */
public String  _filter_on_off(boolean _an) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("1logview5","Filter: "+BA.ObjectToString(_an),0);
_generate_tbl();
return "";
}
public String  _switch_filter_valuechanged(boolean _value) throws Exception{
_filter_on_off(_value);
return "";
}
/**
 * Log-check mode: logcheck walks its findings through this table; continue and abort answer its
 * Wait For Dups_weiter.
 */
public String  _settodups() throws Exception{
_btn_weiter.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_abbruch.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_logfilter.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_b4xpages._settitle(this,"Log-Check");
return "";
}
/**
 * Leaves log-check mode: the open log again, without the check's filter.
 */
public String  _dups_ende() throws Exception{
_alterlogfile = anywheresoftware.b4a.keywords.Common.False;
_alterphat = "";
_alterfile = "";
_btn_weiter.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_abbruch.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_logfilter.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_starter._varfilter = "";
_switch_filter._setvalue(anywheresoftware.b4a.keywords.Common.False);
_b4xpages._settitle(this,"Log");
if ((_vartoopenfile).equals("") == false) { 
_lbl_info.setText("Log: "+anywheresoftware.b4a.keywords.Common.File.Combine(_vartoopenphat,_vartoopenfile));
 }else {
_lbl_info.setText("Keine Log-Datei geöffnet.");
 };
return "";
}
public String  _btn_weiter_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(b4j.udxlog_win.logcheck.getObject()),"Dups_weiter",(Object)(anywheresoftware.b4a.keywords.Common.True));
return "";
}
public String  _btn_abbruch_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(b4j.udxlog_win.logcheck.getObject()),"Dups_weiter",(Object)(anywheresoftware.b4a.keywords.Common.False));
return "";
}
public String  _btn_logfilter_click() throws Exception{
_logfilter_zeigen();
return "";
}
/**
 * Shows the LogFilter page, gives its three fixed combo boxes their items and sets it up for the
 * open log (LogFilterEinstellen). Without an open log the page opens with a hint.
 */
public String  _logfilter_zeigen() throws Exception{
_b4xpages._showpage("LogFilter");
_logfilter_listen_fuellen();
if (_sql_lv.IsInitialized()==anywheresoftware.b4a.keywords.Common.False && ((_vartoopenphat).equals("") || (_vartoopenfile).equals(""))) { 
_xui.MsgboxAsync(ba,"Bitte zuerst eine Log-Datei öffnen (Datei > Log-Datei öffnen).","Log-Filter");
return "";
 };
_main._page_logfilter._logfiltereinstellen();
return "";
}
/**
 * Items of spn_BzB_Filter, spn_GMA_Upload and spn_flt_QSL_Send, which the LogFilter page reads by
 * index (BzB 0 none / 1 both mountains set / 2 the same, one row per pair; GMA 0 none / 1 not
 * uploaded / 2 uploaded / 3 ends in E) and as "CODE;text" (QSL sent, CODE matched in QSL_SND;
 * entry 0 has no code). They are set once, after the page was created, with nothing selected:
 * WarnCangeDate counts any index >= 0 of these three as a set filter, and as no entry is blank,
 * ResetSpinner's restore of an empty selection by its text leaves them unselected.
 */
public String  _logfilter_listen_fuellen() throws Exception{
b4j.udxlog_win.tablogfilter _p = null;
_p = _main._page_logfilter;
if (_p._spn_bzb_filter._getsize()==0) { 
_p._spn_bzb_filter._setitems(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"alle","beide Berge","beide Berge, je Paar"}));
_p._spn_bzb_filter._setselectedindex((int) (-1));};
if (_p._spn_gma_upload._getsize()==0) { 
_p._spn_gma_upload._setitems(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"alle","nicht hochgeladen","hochgeladen","hochgeladen (…E)"}));
_p._spn_gma_upload._setselectedindex((int) (-1));};
if (_p._spn_flt_qsl_send._getsize()==0) { 
_p._spn_flt_qsl_send._setitems(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{";alle","Y;gesendet","N;nicht gesendet","R;angefordert","Q;in Warteschlange","I;ignorieren"}));
_p._spn_flt_qsl_send._setselectedindex((int) (-1));};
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
