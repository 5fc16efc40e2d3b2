/*
 * Builds the settings page when it is constructed: it reads the "Setup" and other maps from the
 * JSON store, loads the layout and copies the stored values into the views, with _laden set so
 * that filling the views triggers no save. The page writes the whole "Setup" map back whenever the
 * user saves, picks a log folder, toggles the small layout, or the page disappears or is closed.
 * Import buttons only set fields on gpx_service or call get_gma_refs. The outcome comes back later
 * through the two _fin methods, which switch off the progress dialog and report in _lbl_status and
 * a message box.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.util.HashMap;

/**
 * The "Setup Page": own position, log folder, eQSL accounts, the small-layout option (all kept in
 * the settings file through _kvs) and the reference and GPX imports (get_gma_refs, gpx_service),
 * whose results come back to GPX_Service_Fin and GetDatenDB_AR_List_Fin.
 * The layout is loaded in Initialize, so the settings and the views other modules read (lat/lon,
 * eQSL accounts, _root) exist before the page is first shown.
 */
public class setuppage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares it: the first instance to initialize loads the sub table by
     * reflection, and later instances reuse it.
     */
    public static HashMap<String, java.lang.reflect.Method> htSubs;

    /**
     * Creates the FxBA only on the first call for an instance, then runs class_globals,
     * reflectively in shell mode and as an event otherwise, which replaces every field with a
     * fresh object; it must therefore run before anything else touches the fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            anywheresoftware.b4j.objects.FxBA fxba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.setuppage", this);
            if (htSubs == null) {
                fxba.loadHtSubs(this.getClass());
                htSubs = fxba.htSubs;
            }
            fxba.htSubs = htSubs;
            ba = fxba;
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", setuppage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
/**
 * The settings store; every save goes through its savesetupmap, which rewrites the whole file each
 * time.
 */
public b4j.udxlog_win.setupkvs _kvs = null;
/**
 * The folder of the log files (file dialogs start there; logcheck looks for the current log in it).
 */
public String _varlogpfad = "";
/**
 * Latitude and longitude are kept as plain strings, trimmed on save; no numeric check is made
 * here.
 */
public anywheresoftware.b4j.objects.TextFieldWrapper _box_setup_lat = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _box_setup_lon = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_logpfad = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _txt_eqsl_user_home = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _txt_eqsl_pw_home = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _txt_eqsl_user_port = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _txt_eqsl_pw_port = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_smalllayout = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _txt_ref_prefix = null;
/**
 * Filled only by GetDatenDB_AR_List_Fin; an empty selected item means no area is chosen yet.
 */
public b4j.udxlog_win.b4xcombobox _spn_area = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _txt_mills_region = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _txt_gpx_url = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_status = null;
/**
 * True while the settings are put into the views, so the change events do not save half of them.
 */
public boolean _laden = false;
/**
 * Minimum window size.
 */
public int _w = 0;
public int _h = 0;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.starter _starter = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;
public b4j.udxlog_win.gpx_service _gpx_service = null;
public b4j.udxlog_win.get_gma_refs _get_gma_refs = null;

/**
 * Resets every view field to an unbound wrapper; LoadLayout in Initialize binds them afterwards.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_kvs = new b4j.udxlog_win.setupkvs();
_varlogpfad = "";
_box_setup_lat = new anywheresoftware.b4j.objects.TextFieldWrapper();
_box_setup_lon = new anywheresoftware.b4j.objects.TextFieldWrapper();
_lbl_logpfad = new anywheresoftware.b4j.objects.LabelWrapper();
_txt_eqsl_user_home = new anywheresoftware.b4j.objects.TextFieldWrapper();
_txt_eqsl_pw_home = new anywheresoftware.b4j.objects.TextFieldWrapper();
_txt_eqsl_user_port = new anywheresoftware.b4j.objects.TextFieldWrapper();
_txt_eqsl_pw_port = new anywheresoftware.b4j.objects.TextFieldWrapper();
_chk_smalllayout = new anywheresoftware.b4j.objects.CheckboxWrapper();
_txt_ref_prefix = new anywheresoftware.b4j.objects.TextFieldWrapper();
_spn_area = new b4j.udxlog_win.b4xcombobox();
_txt_mills_region = new anywheresoftware.b4j.objects.TextFieldWrapper();
_txt_gpx_url = new anywheresoftware.b4j.objects.TextFieldWrapper();
_lbl_status = new anywheresoftware.b4j.objects.LabelWrapper();
_laden = false;
_w = 0;
_h = 0;
return "";
}
/**
 * The order matters: innerInitialize creates _kvs and the view wrappers, the store is read next,
 * and the layout is loaded before setup_laden writes into the views. _starter._pfad_service must
 * already hold the folder of the settings file.
 */
public Object _initialize(BA _ba) throws Exception {
innerInitialize(_ba);
_kvs._initialize(ba,_starter._pfad_service,"setup_kvs.json");
// The page's own panel: it is put into the page's root in B4XPage_Created.
_root.setObject((Object)(new javafx.scene.layout.AnchorPane()));
// Loading the "Setup" layout into _root binds the layout's views to the matching fields, so
// setup_laden can fill them right away.
_root.LoadLayout("Setup",ba);
_setup_laden();
return this;
}
/**
 * Puts the stored settings into the views and hands the small-layout setting to the main page.
 */
public String  _setup_laden() throws Exception{
anywheresoftware.b4a.objects.collections.Map _s = null;
// Raised first because setChecked below can fire chk_smalllayout_checkedchange; with the flag set,
// that handler returns at once instead of saving a half-filled page.
_laden = anywheresoftware.b4a.keywords.Common.True;
_s = _kvs._getsetupmap("Setup");
_box_setup_lat.setText(BA.ObjectToString(_s.GetDefault((Object)("Lat"),(Object)(""))));
_box_setup_lon.setText(BA.ObjectToString(_s.GetDefault((Object)("Lon"),(Object)(""))));
// When the map has no "LogPfad" key (first run), the starter's service folder is shown and used as
// the log folder.
_varlogpfad = BA.ObjectToString(_s.GetDefault((Object)("LogPfad"),(Object)(_starter._pfad_service)));
_lbl_logpfad.setText(_varlogpfad);
_txt_eqsl_user_home.setText(BA.ObjectToString(_s.GetDefault((Object)("eQSL_User_1"),(Object)(""))));
_txt_eqsl_pw_home.setText(BA.ObjectToString(_s.GetDefault((Object)("eQSL_PW_1"),(Object)(""))));
_txt_eqsl_user_port.setText(BA.ObjectToString(_s.GetDefault((Object)("eQSL_User_2"),(Object)(""))));
_txt_eqsl_pw_port.setText(BA.ObjectToString(_s.GetDefault((Object)("eQSL_PW_2"),(Object)(""))));
// Only the stored text "1" checks the box; a missing key falls back to "0" and any other value
// leaves it unchecked.
_chk_smalllayout.setChecked((BA.ObjectToString(_s.GetDefault((Object)("SmallLayout"),(Object)("0")))).equals("1"));
_laden = anywheresoftware.b4a.keywords.Common.False;
_smalllayout_to_mainpage();
return "";
}
/**
 * Writes the views' values to the settings file (map "Setup").
 */
public String  _setup_save() throws Exception{
anywheresoftware.b4a.objects.collections.Map _s = null;
// A new map on each save, so a key not put below is dropped from the stored "Setup" map, because
// savesetupmap replaces the map under that name.
_s = new anywheresoftware.b4a.objects.collections.Map();
_s.Initialize();
_s.Put((Object)("Lat"),(Object)(_box_setup_lat.getText().trim()));
_s.Put((Object)("Lon"),(Object)(_box_setup_lon.getText().trim()));
_s.Put((Object)("LogPfad"),(Object)(_varlogpfad));
_s.Put((Object)("eQSL_User_1"),(Object)(_txt_eqsl_user_home.getText().trim()));
// Passwords are stored exactly as typed, without trimming, while user names are trimmed.
_s.Put((Object)("eQSL_PW_1"),(Object)(_txt_eqsl_pw_home.getText()));
_s.Put((Object)("eQSL_User_2"),(Object)(_txt_eqsl_user_port.getText().trim()));
_s.Put((Object)("eQSL_PW_2"),(Object)(_txt_eqsl_pw_port.getText()));
// Stored as the string "1" or "0", not as a Boolean. savesetupmap's Boolean-to-1/0 step does not
// apply, and setup_laden's comparison with "1" matches on reload.
_s.Put((Object)("SmallLayout"),(Object)(_getsmalllayout()));
_kvs._savesetupmap("Setup",_s);
return "";
}
/**
 * The small-layout setting as the main page keeps it: "1" or "0".
 */
public String  _getsmalllayout() throws Exception{
if (_chk_smalllayout.getChecked()) { 
return "1";};
return "0";
}
/**
 * Copies the small-layout setting to the main page, if it exists already (otherwise the main page
 * reads it when it is created).
 */
public String  _smalllayout_to_mainpage() throws Exception{
try { 
// _mainpage() can throw while the page registry is not ready; the catch only logs, so startup
// continues, and the main page takes the value when it is created.
if (_b4xpages._mainpage() != null) { 
_b4xpages._mainpage()._setup_smalllayout = _getsmalllayout();};
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("1setup1","Main page not there yet",0);
 };
return "";
}
/**
 * Sets the log folder (the main page calls this after a log file was opened) and saves it.
 */
public String  _setlogpfad(String _pfad) throws Exception{
// Saving here writes the whole "Setup" map, including whatever the other fields show at that
// moment.
_varlogpfad = _pfad;
_lbl_logpfad.setText(_varlogpfad);
_setup_save();
return "";
}
/**
 * Stretches the Initialize panel to all four edges of the page root, sets title and icon, and
 * restores the window from _starter._windowposm by page id. It then enforces the minimum size: a
 * stored 500 x 700 window becomes 660 x 700.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4j.objects.Form _f = null;
javafx.scene.layout.Pane _p = null;
anywheresoftware.b4a.keywords.Common.LogImpl("1setup2","=== Setup Page Created ===",0);
// The panel built in Initialize fills the page's root.
_p = (javafx.scene.layout.Pane)(_root1.getObject());
_p.getChildren().add((javafx.scene.Node)(_root.getObject()));
javafx.scene.layout.AnchorPane.setTopAnchor((javafx.scene.Node)(_root.getObject()),0.0);
javafx.scene.layout.AnchorPane.setLeftAnchor((javafx.scene.Node)(_root.getObject()),0.0);
javafx.scene.layout.AnchorPane.setRightAnchor((javafx.scene.Node)(_root.getObject()),0.0);
javafx.scene.layout.AnchorPane.setBottomAnchor((javafx.scene.Node)(_root.getObject()),0.0);
_b4xpages._settitle(this,"Einstellungen");
_f = _b4xpages._getnativeparent(this);
_f.setIcon(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject());
_w = (int) (660);
_h = (int) (620);
_starter._setformfrommap(_starter._windowposm,_f,_b4xpages._getpageid(this));
if (_f.getWindowWidth()<_w) { 
_f.setWindowWidth(_w);};
if (_f.getWindowHeight()<_h) { 
_f.setWindowHeight(_h);};
return "";
}
public String  _b4xpage_disappear() throws Exception{
// Saves window geometry and settings each time the page is hidden.
_starter._formtomap_save((anywheresoftware.b4j.objects.Form)(_b4xpages._getnativeparent(this)),_b4xpages._getpageid(this));
_setup_save();
return "";
}
/**
 * resume runs state 0 straight away, so both saves are finished before the wrapper is returned,
 * and the result is True.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.setuppage parent) {
this.parent = parent;
}
b4j.udxlog_win.setuppage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// State 0 sets the state to -1 and returns; case -1 is reached only if resume is called again, and
// then it returns null.
while (true) {
switch (state) {
case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = -1;
// Window position and settings are saved; the close is always allowed.
parent._starter._formtomap_save((anywheresoftware.b4j.objects.Form)(parent._b4xpages._getnativeparent(parent)),parent._b4xpages._getpageid(parent));
parent._setup_save();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;
}
}
}
}
/**
 * Confirms in the status label only; a failed write is logged inside savesetupmap and not reported
 * here.
 */
public String  _btn_save_click() throws Exception{
_setup_save();
_lbl_status.setText("Einstellungen gespeichert.");
return "";
}
/**
 * Ignored while setup_laden fills the views; otherwise the main page gets the new value before it
 * is saved.
 */
public String  _chk_smalllayout_checkedchange(boolean _checked) throws Exception{
if (_laden) { 
return "";};
_smalllayout_to_mainpage();
_setup_save();
return "";
}
/**
 * Chooses the log folder.
 */
public String  _btn_logpfad_click() throws Exception{
// The chooser starts in the current log folder only if that path is non-empty and a directory.
// Cancelling returns null and changes nothing.
javafx.stage.DirectoryChooser _dc = null;
java.io.File _d = null;
_dc = new javafx.stage.DirectoryChooser();
_dc.setTitle("Ordner der Log-Dateien");
if ((_varlogpfad).equals("") == false && anywheresoftware.b4a.keywords.Common.File.IsDirectory(_varlogpfad,"")) { 
_dc.setInitialDirectory(new java.io.File(_varlogpfad));};
_d = _dc.showDialog(_b4xpages._getnativeparent(this).getObject());
if (_d == null) { 
return "";};
_setlogpfad(_d.getPath());
return "";
}
/**
 * All summits whose reference starts with the prefix (gpx_service, "Download").
 */
public String  _btn_ref_download_click() throws Exception{
// An empty prefix stops here with a message. Otherwise gpx_service gets mode "Download" and the
// trimmed prefix before the service starts, and the outcome arrives in GPX_Service_Fin.
if ((_txt_ref_prefix.getText().trim()).equals("")) { 
_xui.MsgboxAsync(ba,"Bitte einen Referenz-Präfix eingeben, z.B. DL/SX.","Referenzen");
return "";
 };
_lbl_status.setText("Lade Referenzen "+_txt_ref_prefix.getText().trim()+" ...");
_gpx_service._dowhat = "Download";
_gpx_service._gpx_target_neu = _txt_ref_prefix.getText().trim();
_gpx_service._service_start();
return "";
}
/**
 * Requests the COTA area list by the key "tv_cota"; the list arrives in GetDatenDB_AR_List_Fin.
 */
public String  _btn_cota_areas_click() throws Exception{
_lbl_status.setText("Lade COTA-Gebiete ...");
_get_gma_refs._cota_lh_get_ar("tv_cota");
return "";
}
/**
 * Same request for the LH list, with the key "lh".
 */
public String  _btn_lh_areas_click() throws Exception{
_lbl_status.setText("Lade LH-Gebiete ...");
_get_gma_refs._cota_lh_get_ar("lh");
return "";
}
/**
 * The chosen area, or "" after a message when none is chosen.
 */
public String  _gewaehltes_gebiet() throws Exception{
// Reads the combo box's selected item twice; the empty string stands for "nothing chosen".
if ((_spn_area._getselecteditem()).equals("")) { 
_xui.MsgboxAsync(ba,"Bitte zuerst die Gebiete laden und ein Gebiet wählen.","Referenzen");
return "";
 };
return _spn_area._getselecteditem();
}
/**
 * Starts only with a chosen area; the result is reported by GPX_Service_Fin.
 */
public String  _btn_cota_import_click() throws Exception{
String _area = "";
_area = _gewaehltes_gebiet();
if ((_area).equals("")) { 
return "";};
_lbl_status.setText("Importiere COTA "+_area+" ...");
_get_gma_refs._cota_update(_area);
return "";
}
/**
 * Same as the COTA import, but through lh_update.
 */
public String  _btn_lh_import_click() throws Exception{
String _area = "";
_area = _gewaehltes_gebiet();
if ((_area).equals("")) { 
return "";};
_lbl_status.setText("Importiere LH "+_area+" ...");
_get_gma_refs._lh_update(_area);
return "";
}
/**
 * MILLS take "area" or "area<separator>region".
 */
public String  _btn_mills_import_click() throws Exception{
String _area = "";
_area = _gewaehltes_gebiet();
if ((_area).equals("")) { 
return "";};
if ((_txt_mills_region.getText().trim()).equals("") == false) { 
// The region is appended only when one is typed: area "A" with region "B" becomes "A", the
// starter's separator, then "B"; with no region, only "A" is sent.
_area = _area+_starter._liste_gma_ar_trenner+_txt_mills_region.getText().trim();};
_lbl_status.setText("Importiere MILLS "+_area+" ...");
_get_gma_refs._mills_update(_area);
return "";
}
/**
 * A GPX file from disk (gpx_service, "Parse").
 */
public String  _btn_gpx_file_click() throws Exception{
// The chosen path is split into folder and file name, because gpx_service takes the two separately
// in mode "Parse".
javafx.stage.FileChooser _fc = null;
java.io.File _f = null;
_fc = new javafx.stage.FileChooser();
_fc.setTitle("GPX-Datei importieren");
_fc.getExtensionFilters().add(new javafx.stage.FileChooser.ExtensionFilter("GPX (*.gpx)","*.gpx"));
_f = _fc.showOpenDialog(_b4xpages._getnativeparent(this).getObject());
if (_f == null) { 
return "";};
_lbl_status.setText("Importiere "+_f.getName()+" ...");
_gpx_service._dowhat = "Parse";
_gpx_service._parsfile_pfad = anywheresoftware.b4a.keywords.Common.File.GetFileParent(_f.getPath());
_gpx_service._parsfile_datei = anywheresoftware.b4a.keywords.Common.File.GetName(_f.getPath());
_gpx_service._service_start();
return "";
}
/**
 * A GPX file from a URL.
 */
public String  _btn_gpx_url_click() throws Exception{
// A URL download sets only _gpx_target and calls startdownload, not _dowhat or service_start as
// the other imports do.
if ((_txt_gpx_url.getText().trim()).equals("")) { 
_xui.MsgboxAsync(ba,"Bitte die URL einer GPX-Datei eingeben.","GPX");
return "";
 };
_lbl_status.setText("Lade "+_txt_gpx_url.getText().trim()+" ...");
_gpx_service._gpx_target = _txt_gpx_url.getText().trim();
_gpx_service._startdownload();
return "";
}
/**
 * Result of the reference and GPX imports; stops gpx_service's progress timer, which a GPX
 * download started.
 */
public String  _gpx_service_fin(boolean _success,String _text) throws Exception{
// Called for every import result, including imports that started no timer.
_gpx_service._endtimer();
_servicemodul._progdiagalt_off();
if (_success) { 
_lbl_status.setText("Import abgeschlossen.");
_xui.MsgboxAsync(ba,"Import abgeschlossen.","Referenzen");
 }else {
_lbl_status.setText("Import fehlgeschlagen.");
_xui.MsgboxAsync(ba,"Import fehlgeschlagen."+anywheresoftware.b4a.keywords.Common.CRLF+_text,"Referenzen");
 };
return "";
}
/**
 * The area list (COTA / LH) fills the area combo box.
 */
public String  _getdatendb_ar_list_fin(boolean _success,anywheresoftware.b4a.objects.collections.List _list) throws Exception{
_servicemodul._progdiagalt_off();
// Needs success, an initialized list and at least one entry. The first area is then selected, so
// the import buttons work without another choice.
if (_success && _list.IsInitialized() && _list.getSize()>0) { 
_spn_area._setitems(_list);
_spn_area._setselectedindex((int) (0));
_lbl_status.setText(BA.NumberToString(_list.getSize())+" Gebiete geladen.");
 }else {
_lbl_status.setText("Keine Gebiete geladen.");
_xui.MsgboxAsync(ba,"Die Gebietsliste konnte nicht geladen werden.","Referenzen");
 };
return "";
}
/**
 * Only B4XPAGE_CREATED is dispatched here; any other sub name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
