/*
 * The main window of the program. B4XPage_Created loads the "MainPage" layout, restores the window
 * position and fills in today's date. The menu actions open other pages by their page ID. Opening
 * a log goes through _log_oeffnen, which points the log view at the file, opens it and fills the
 * table. The four input fields and the two check boxes all end in loc_service._setlocstatus. The
 * window position is written back into starter's map when the page disappears or is closed, and
 * closing also saves the setup page.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.util.HashMap;

/**
 * The main page: the menu that reaches every page and the log check, the own and the target
 * position (Enter runs loc_service.SetLocStatus), the distance, today's date, the map and profile
 * check boxes and the QRG.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance. The first instance loads it from the class's
     * methods, and each later instance's FxBA reuses the same table.
     */
    public static HashMap<String, java.lang.reflect.Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        // ba is null only on the first initialization of this instance. A repeated _initialize
        // keeps the existing ba but runs class_globals again, which replaces every field.
        if (ba == null) {
            anywheresoftware.b4j.objects.FxBA fxba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xmainpage", this);
            if (htSubs == null) {
                fxba.loadHtSubs(this.getClass());
                htSubs = fxba.htSubs;
            }
            fxba.htSubs = htSubs;
            ba = fxba;
        }
        // In shell mode _class_globals is called by reflection; otherwise it is raised as the
        // "class_globals" event. Either way the fields hold fresh wrappers before B4XPage_Created
        // uses them.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _lbl_vomberg = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _lbl_zumberg = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _lbl_locator_in = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_dist = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_datum = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_logdatei = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _view_karte = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _view_profil = null;
/**
 * Frequency in MHz (servicemodul.QRG_Band_To_Band reads it).
 */
public anywheresoftware.b4j.objects.TextFieldWrapper _txt_qrg = null;
/**
 * The setup page's small-layout setting, "1" or "0".
 */
public String _setup_smalllayout = "";
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.starter _starter = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;
public b4j.udxlog_win.loc_service _loc_service = null;
public b4j.udxlog_win.logcheck _logcheck = null;

public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_lbl_vomberg = new anywheresoftware.b4j.objects.TextFieldWrapper();
_lbl_zumberg = new anywheresoftware.b4j.objects.TextFieldWrapper();
_lbl_locator_in = new anywheresoftware.b4j.objects.TextFieldWrapper();
_lbl_dist = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_datum = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_logdatei = new anywheresoftware.b4j.objects.LabelWrapper();
_view_karte = new anywheresoftware.b4j.objects.CheckboxWrapper();
_view_profil = new anywheresoftware.b4j.objects.CheckboxWrapper();
_txt_qrg = new anywheresoftware.b4j.objects.TextFieldWrapper();
// This default stays until B4XPage_Created copies the setup page's value.
_setup_smalllayout = "0";
return "";
}
public Object _initialize(BA _ba) throws Exception {
innerInitialize(_ba);
return this;
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4j.objects.Form _f = null;
String _df = "";
String _heute = "";
anywheresoftware.b4a.keywords.Common.LogImpl("1main1","=== MainPage Created ===",0);
_root = _root1;
_root.LoadLayout("MainPage",ba);
_b4xpages._settitle(this,"Logbuch");
_f = _b4xpages._getnativeparent(this);
_f.setIcon(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject());
// Restores this window's saved size and position from starter._windowposm, keyed by page ID.
// _formtomap_save in Disappear and CloseRequest writes that entry back.
_starter._setformfrommap(_starter._windowposm,_f,_b4xpages._getpageid(this));
// Today as yyyymmdd, in the display form the LogFilter page compares with.
_df = anywheresoftware.b4a.keywords.DateTime.getDateFormat();
// The date format is global, so the previous one is saved in _df and restored right after one
// call. Other date output keeps its format.
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyyMMdd");
_heute = anywheresoftware.b4a.keywords.DateTime.Date(anywheresoftware.b4a.keywords.DateTime.getNow());
anywheresoftware.b4a.keywords.DateTime.setDateFormat(_df);
_lbl_datum.setText(_servicemodul._datumformatieren(_heute));
_lbl_dist.setText("");
_lbl_logdatei.setText("keine");
// The setup page may have been created before this page; then its setting is taken here.
if (_main._setuppage != null && _main._setuppage._kvs != null) { 
// If either is null, the "0" from _class_globals remains.
_setup_smalllayout = _main._setuppage._getsmalllayout();};
return "";
}
public String  _b4xpage_disappear() throws Exception{
// Saves the window geometry under this page's ID each time the page is hidden.
_starter._formtomap_save((anywheresoftware.b4j.objects.Form)(_b4xpages._getnativeparent(this)),_b4xpages._getpageid(this));
return "";
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
// Runs synchronously. State 0 finishes in the same call and returns True, so the close goes ahead
// at once.
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = -1;
parent._starter._formtomap_save((anywheresoftware.b4j.objects.Form)(parent._b4xpages._getnativeparent(parent)),parent._b4xpages._getpageid(parent));
// The setup page is saved only if it exists. Closing the main window therefore also stores the
// settings.
if (parent._main._setuppage != null) { 
parent._main._setuppage._setup_save();};
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;
}
}
}
}
/**
 * File > open a log file (*.db): it becomes the log of the log view, LogFilter, log check and
 * export; its folder is kept as the log folder.
 */
public String  _mnu_open_action() throws Exception{
javafx.stage.FileChooser _fc = null;
java.io.File _f = null;
_fc = new javafx.stage.FileChooser();
_fc.setTitle("Log-Datei öffnen");
_fc.getExtensionFilters().add(new javafx.stage.FileChooser.ExtensionFilter("Log (*.db)","*.db"));
// The initial folder is used only when the setup's log path is non-empty and still exists as a
// directory; otherwise the chooser's default applies. This line reads _main._setuppage without a
// null check, so the setup page must exist here.
if ((_main._setuppage._varlogpfad).equals("") == false && anywheresoftware.b4a.keywords.Common.File.IsDirectory(_main._setuppage._varlogpfad,"")) { 
_fc.setInitialDirectory(new java.io.File(_main._setuppage._varlogpfad));};
_f = _fc.showOpenDialog(_b4xpages._getnativeparent(this).getObject());
// Null means the dialog was cancelled; nothing changes.
if (_f == null) { 
return "";};
// The chosen path is split, e.g. C:\Logs\my.db gives folder "C:\Logs" and file "my.db".
_log_oeffnen(anywheresoftware.b4a.keywords.Common.File.GetFileParent(_f.getPath()),anywheresoftware.b4a.keywords.Common.File.GetName(_f.getPath()));
return "";
}
/**
 * Opens the log dir/file and shows it in the log view.
 */
public String  _log_oeffnen(String _dir,String _file) throws Exception{
// Path and file must be set before _sql_open, which reads them. If opening fails, _sql_open only
// logs and sets a label, so the label and title below are still updated.
_main._page_logview._vartoopenphat = _dir;
_main._page_logview._vartoopenfile = _file;
_main._setuppage._setlogpfad(_dir);
_main._page_logview._sql_open();
_lbl_logdatei.setText(anywheresoftware.b4a.keywords.Common.File.Combine(_dir,_file));
_b4xpages._settitle(this,"Logbuch - "+_file);
_b4xpages._showpage("Logview Page");
// _generate_tbl is resumable and its result is not awaited here.
_main._page_logview._generate_tbl();
return "";
}
public String  _mnu_logview_action() throws Exception{
_b4xpages._showpage("Logview Page");
// In log-check mode the table is left as the check filled it.
if (_main._page_logview._alterlogfile==anywheresoftware.b4a.keywords.Common.False) { 
_main._page_logview._generate_tbl();};
return "";
}
/**
 * The log view first (it shows the filtered QSOs), then the LogFilter page on top.
 */
public String  _mnu_logfilter_action() throws Exception{
// The log view is brought up only when a log file name is set.
if ((_main._page_logview._vartoopenfile).equals("") == false) { 
_mnu_logview_action();};
_main._page_logview._logfilter_zeigen();
return "";
}
public String  _mnu_logcheck_action() throws Exception{
_logcheck._logcheck_start();
return "";
}
public String  _mnu_export_action() throws Exception{
_b4xpages._showpage("Export Page");
return "";
}
public String  _mnu_setup_action() throws Exception{
_b4xpages._showpage("Setup Page");
return "";
}
public String  _mnu_karte_action() throws Exception{
_b4xpages._showpage("OSM Karte");
return "";
}
public String  _mnu_profil_action() throws Exception{
_b4xpages._showpage("StreckenProfil");
return "";
}
/**
 * Enter in one of the position fields (or the QRG) computes distance and bearing.
 */
public String  _lbl_vomberg_action() throws Exception{
// All four fields (two positions, locator, QRG) make the same call on Enter.
_loc_service._setlocstatus();
return "";
}
public String  _lbl_zumberg_action() throws Exception{
_loc_service._setlocstatus();
return "";
}
public String  _lbl_locator_in_action() throws Exception{
_loc_service._setlocstatus();
return "";
}
public String  _txt_qrg_action() throws Exception{
_loc_service._setlocstatus();
return "";
}
public String  _view_karte_checkedchange(boolean _checked) throws Exception{
// Ticking shows the page first and then runs SetLocStatus. Unticking closes the page instance held
// in main.
if (_checked) { 
_b4xpages._showpage("OSM Karte");
_loc_service._setlocstatus();
 }else {
_b4xpages._closepage((Object)(_main._page_osm_karte));
 };
return "";
}
public String  _view_profil_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_b4xpages._showpage("StreckenProfil");
_loc_service._setlocstatus();
 }else {
_b4xpages._closepage((Object)(_main._page_streckenprofil));
 };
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
