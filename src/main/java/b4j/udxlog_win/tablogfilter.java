/*
 * Runs a log-filter page: it fills combo boxes with the distinct values of the `log` table, read
 * through the log view page's SQL connection, and turns the user's choices into an SQL condition
 * stored in starter.varfilter. gen_Filter is the core. It copies every selection into the filtersi
 * map and then joins field conditions with AND, with band choices grouped by OR. Each fill method
 * calls gen_Filter before querying, so every list is narrowed by the other current selections, and
 * most selection-change events refill all lists through Fill_Spinner_Norm. Date changes first go
 * through WarnCangeDate, which snapshots the selections into mapfilter so they can be restored
 * after the refill. starter.varfilter is overwritten by every gen_Filter call, so the last call
 * before the log view reads it decides the active filter.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.util.HashMap;

/**
 * Event subs are looked up by name in the shared htSubs reflection table; callSub itself routes
 * only B4XPAGE_CREATED.
 */
public class tablogfilter extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by all instances and filled only by the first instance that
     * initializes.
     */
    public static HashMap<String, java.lang.reflect.Method> htSubs;

    /**
     * On the first call it creates the FxBA context and attaches the cached method table. It then
     * runs class_globals directly by reflection in shell mode, or through raiseEvent2 otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            anywheresoftware.b4j.objects.FxBA fxba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.tablogfilter", this);
            // Only the first instance pays for loading the table; later instances reuse it.
            if (htSubs == null) {
                fxba.loadHtSubs(this.getClass());
                htSubs = fxba.htSubs;
            }
            fxba.htSubs = htSubs;
            ba = fxba;
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", tablogfilter.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public b4j.udxlog_win.b4xcombobox _spn_vomberg = null;
public b4j.udxlog_win.b4xcombobox _spn_zumberg = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_band = null;
/**
 * All bands returned by the last fill_Liste call in Fill_Spinner_Norm.
 */
public anywheresoftware.b4a.objects.collections.List _btn_band_liste = null;
/**
 * The bands currently chosen. gen_Filter type 0 joins them with ";" into the Band condition, and
 * the band button shows them joined with ", ".
 */
public anywheresoftware.b4a.objects.collections.List _btn_band_liste_select = null;
public b4j.udxlog_win.b4xcombobox _spn_mode = null;
public b4j.udxlog_win.b4xcombobox _spn_flt_von = null;
public b4j.udxlog_win.b4xcombobox _spn_flt_bis = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_ed_today = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_ed_actberg = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_bzb_filter = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_bzb_filter_hlp = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_ed_gma_upload = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_gma_upload_hlp = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_ed_qsl_send = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_flt_qsl_rcvd = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_anwenden = null;
/**
 * Only read here, via ContainsKey. A key "ed_<field>" or "m_<field>" makes fill_Spinner_Filter
 * append the current selection back to that field's list.
 */
public anywheresoftware.b4a.objects.collections.Map _spn_merker = null;
/**
 * Raw selections keyed by field name. Every gen_Filter call builds it anew, and
 * LogFilterEinstellen reads it to reselect values.
 */
public anywheresoftware.b4a.objects.collections.Map _filtersi = null;
/**
 * Localized label for the "empty" choice, set in LogFilterEinstellen; gen_Filter turns it into
 * "field =''".
 */
public String _vartxtleer = "";
/**
 * Localized label for the "not empty" choice, set in LogFilterEinstellen; gen_Filter turns it into
 * "field <>''".
 */
public String _vartxtnichtleer = "";
public anywheresoftware.b4j.objects.ButtonWrapper _btn_cancel = null;
public b4j.udxlog_win.b4xcombobox _spn_datum = null;
public b4j.udxlog_win.b4xcombobox _spn_bisdatum = null;
public b4j.udxlog_win.b4xcombobox _spn_call = null;
public b4j.udxlog_win.b4xcombobox _spn_bzb_filter = null;
public b4j.udxlog_win.b4xcombobox _spn_gma_upload = null;
public b4j.udxlog_win.b4xcombobox _spn_flt_qsl_send = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_sortdate_1 = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_sortdate_2 = null;
/**
 * Snapshot of the selections taken by WarnCangeDate, read by resetSpinner and cleared after a date
 * change.
 */
public anywheresoftware.b4a.objects.collections.Map _mapfilter = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_clearfilter = null;
/**
 * Minimum window height, set in B4XPage_Created; until then it is 0 and B4XPage_Resize enforces
 * nothing.
 */
public int _h = 0;
/**
 * Minimum window width, paired with _h.
 */
public int _w = 0;
public b4j.example.cssutils _cssutils = null;
public b4j.example.dateutils _dateutils = null;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.dbutils _dbutils = null;
public b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public b4j.udxlog_win.comaputilities _comaputilities = null;
public b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public b4j.udxlog_win.gpx_modul _gpx_modul = null;
public b4j.udxlog_win.gpx_service _gpx_service = null;
public b4j.udxlog_win.karte _karte = null;
public b4j.udxlog_win.loc_service _loc_service = null;
public b4j.udxlog_win.logcheck _logcheck = null;
public b4j.udxlog_win.merge_service _merge_service = null;
public b4j.udxlog_win.setup _setup = null;
public b4j.udxlog_win.starter _starter = null;
public b4j.udxlog_win.b4xcollections _b4xcollections = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;
public b4j.udxlog_win.httputils2service _httputils2service = null;
public b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;

/**
 * Rebuilds the spinner's item list with "*", the empty label and the not-empty label appended when
 * missing, then reselects the previous item by its text. Example: items ["", "X"] with "X"
 * selected become ["", "X", "*", leer, nichtleer], and index 1 is selected again.
 */
public String  _addspinnerdefault(b4j.udxlog_win.b4xcombobox _spinner) throws Exception{
anywheresoftware.b4a.objects.collections.List _daten2 = null;
String _selitem = "";
int _i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("193388801","addSpinnerDefault",0);
_daten2 = new anywheresoftware.b4a.objects.collections.List();
_daten2.Initialize();
_selitem = "";
// A selected item is only read when the list has items and an index is set; otherwise the lookup
// below searches for "", which fill_Spinner_Filter puts at index 0.
if (_spinner._getsize()>0) { 
if (_spinner._getselectedindex()>=0) { 
_selitem = _spinner._getselecteditem();
 };
 };
{
final int step = 1;
final int limit = (int) (_spinner._getsize()-1);
// Copies every current item, in order, so the defaults land after the database values.
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_daten2.Add(_spinner._getitem(_i));
 }
};
// Standard-Einträge: Platzhalter, leer, nicht leer
if (_daten2.IndexOf((Object)("*"))<0) { 
_daten2.Add((Object)("*"));
 };
if (_daten2.IndexOf((Object)(_vartxtleer))<0) { 
_daten2.Add((Object)(_vartxtleer));
 };
if (_daten2.IndexOf((Object)(_vartxtnichtleer))<0) { 
_daten2.Add((Object)(_vartxtnichtleer));
 };
_spinner._setitems(_daten2);
// A failure while reselecting is only logged, leaving the list set but the selection as the combo
// box decides.
try { 
_spinner._setselectedindex(_spinner._indexof(_selitem));
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193388829",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
public String  _b4xpage_appear() throws Exception{
// Logging only; the page holds no appear state.
anywheresoftware.b4a.keywords.Common.LogImpl("195092737","Page: "+BA.ObjectToString(_b4xpages._getpageid(this))+" Appear",0);
return "";
}
public String  _b4xpage_background() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("195223809","Page: "+BA.ObjectToString(_b4xpages._getpageid(this))+" Background",0);
return "";
}
/**
 * Starts the close-request coroutine and returns its wrapper, so B4XPages can wait for the answer.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Saves the window placement under the page id and completes with True, so the close goes ahead.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
// State 0 runs the whole body in one pass; there is no wait point.
switch (state) {
case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("195354881","Page: "+BA.ObjectToString(parent._b4xpages._getpageid(parent))+" CloseRequest",0);
// Fensterposition merken
parent._starter._formtomap_save((anywheresoftware.b4j.objects.Form)(parent._b4xpages._getnativeparent(parent)),parent._b4xpages._getpageid(parent));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;
}
}
}
}
;
/**
 * Chooses a layout by the main page's setup_smallLayout flag and records the matching minimum
 * size. It restores the saved window placement and grows the window to that minimum if needed,
 * then prepares the maps and operator combos. LoadLayout has to run before the combo boxes below
 * are used, because it binds the layout's views to these fields.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4j.objects.Form _f = null;
boolean _resized = false;
anywheresoftware.b4a.keywords.Common.LogImpl("193192193","=== TabLogFilter Created ===",0);
_root = _root1;
_b4xpages._getnativeparent(this);
_f = _b4xpages._getnativeparent(this);
_f.setIcon(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject());
// The flag is compared as the string "1"; any other value selects the large layout (550 x 670).
if ((_b4xpages._mainpage()._setup_smalllayout).equals(BA.NumberToString(1))) { 
_w = (int) (520);
_h = (int) (590);
_root.LoadLayout("LogFilter_small",ba);
 }else {
_w = (int) (550);
_h = (int) (670);
_root.LoadLayout("LogFilter",ba);
 };
// Applies the stored placement for the key "logfilter" before the minimum-size checks, so a saved
// size smaller than the minimum is corrected.
_starter._setformfrommap(_starter._windowposm,_f,"logfilter");
anywheresoftware.b4a.keywords.Common.LogImpl("193192213","Setze auf.... "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_w))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_h))+"",0);
// Set only when a minimum was enforced, so the resize and root sizing below run only then.
_resized = anywheresoftware.b4a.keywords.Common.False;
// Mindestgröße des Fensters sicherstellen
if (_f.getWindowWidth()<_w) { 
_f.setWindowWidth(_w);
_resized = anywheresoftware.b4a.keywords.Common.True;
 };
if (_f.getWindowHeight()<_h) { 
_f.setWindowHeight(_h);
_resized = anywheresoftware.b4a.keywords.Common.True;
 };
if (_resized) { 
// Runs the page's own resize check and then stretches the root view to the new window size.
_b4xpage_resize((int) (_f.getWindowWidth()),(int) (_f.getWindowHeight()));
_root.setWidth(_f.getWindowWidth());
_root.setHeight(_f.getWindowHeight());
 };
// Both maps start empty here, so spn_merker has no keys unless some other code adds them.
_spn_merker.Initialize();
_filtersi.Initialize();
// The lower date bound compares with "=" or ">="; gen_Filter writes the chosen operator straight
// into the SQL.
_spn_flt_von._setitems(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"=",">="}));
// The upper date bound compares with "=" or "<=".
_spn_flt_bis._setitems(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"=","<="}));
// Starts with no bands chosen, which gen_Filter turns into no Band condition.
_btn_band_liste_select.Initialize();
anywheresoftware.b4a.keywords.Common.LogImpl("193192240","=== TabLogFilter Created finish ===",0);
return "";
}
public String  _b4xpage_disappear() throws Exception{
// Saves the window placement on every disappear, just as on a close request.
anywheresoftware.b4a.keywords.Common.LogImpl("195289345","Page: "+BA.ObjectToString(_b4xpages._getpageid(this))+" Disappear",0);
_starter._formtomap_save((anywheresoftware.b4j.objects.Form)(_b4xpages._getnativeparent(this)),_b4xpages._getpageid(this));
return "";
}
public String  _b4xpage_foreground() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("195158273","Page: "+BA.ObjectToString(_b4xpages._getpageid(this))+" Foreground",0);
return "";
}
/**
 * Enforces the minimum size recorded in B4XPage_Created. Example: in the small layout a width of
 * 500 is raised to 520 and a height of 600 stays, since 600 is not below 590.
 */
public String  _b4xpage_resize(int _width,int _height) throws Exception{
anywheresoftware.b4j.objects.Form _f = null;
anywheresoftware.b4a.keywords.Common.LogImpl("195420417","=> Resize Export: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_f = _b4xpages._getnativeparent(this);
if (_height<_h) { 
_f.setWindowHeight(_h);};
if (_width<_w) { 
_f.setWindowWidth(_w);};
return "";
}
/**
 * Builds the full filter, with bands (type 0), into starter.varfilter before the log view's switch
 * and filter are turned on, so the view sees the new clause.
 */
public String  _btn_anwenden_click() throws Exception{
_gen_filter((byte) (0));
_main._page_logview._switch_filter._setvalue(anywheresoftware.b4a.keywords.Common.True);
_main._page_logview._filter_on_off(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Runs as a resumable sub, because it waits for the multi-select dialog.
 */
public void  _btn_band_click() throws Exception{
ResumableSub_btn_Band_Click rsub = new ResumableSub_btn_Band_Click(this);
rsub.resume(ba, null);
}
/**
 * Lists the distinct bands under the current filter without the band condition, lets the user pick
 * several, stores the picks in btn_Band_Liste_select and shows them on the button. Finally it
 * rebuilds the filter with the bands included.
 */
public static class ResumableSub_btn_Band_Click extends BA.ResumableSub {
public ResumableSub_btn_Band_Click(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.List _list_bandsel = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
int _step;
int _limit;


@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("193650945","btn_Band_Click",0);
// Filter ohne Bänder, damit alle Bänder zur Auswahl stehen
parent._gen_filter((byte) (2));
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
// fill_Liste_Return runs gen_Filter(2) again itself; the call above is repeated work, not a
// requirement.
_l = parent._fill_liste_return(parent._main._page_logview._sql_lv,"Band",parent._starter._varfilter,anywheresoftware.b4a.keywords.Common.False);
// Suspends until the dialog's resumable sub completes; execution resumes in state 15 with the
// chosen list in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._servicemodul._multilist_select(_l,"Bänder",parent._root,parent._btn_band_liste_select)));
this.state = 15;
return;
case 15:
this.state = 1;
_list_bandsel = (anywheresoftware.b4a.objects.collections.List) result[0];
;
anywheresoftware.b4a.keywords.Common.LogImpl("193650956","Fertig",0);
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// The previous band choice is dropped before the new one is copied in.
parent._btn_band_liste_select.Clear();
if (true) break;

case 1:
this.state = 14;
// An uninitialized result skips the copy loop, leaving the selection empty and the button text
// blank.
if (_list_bandsel.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("193650964",BA.NumberToString(_list_bandsel.getSize()),0);
 if (true) break;

case 4:
this.state = 13;
_step = 1;
_limit = (int) (_list_bandsel.getSize()-1);
_i = (int) (0) ;
this.state = 16;
if (true) break;

// Loop test of the unrolled For loop; state 17 advances the index and comes back here.
case 16:
this.state = 13;
if ((_step > 0 && _i <= _limit) || (_step < 0 && _i >= _limit)) this.state = 6;
if (true) break;

case 17:
this.state = 16;
_i = ((int)(0 + _i + _step)) ;
if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("193650967",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_i))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_list_bandsel.Get(_i))+"",0);
parent._btn_band_liste_select.Add(_list_bandsel.Get(_i));
 if (true) break;

case 7:
this.state = 12;
// A separator goes before every item but the first. Example: picks ["A", "B"] give the button text
// "A, B".
if (_i>0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
_sb.Append(", ");
 if (true) break;

case 12:
this.state = 17;
_sb.Append(BA.ObjectToString(_list_bandsel.Get(_i)));
 if (true) break;

case 13:
this.state = 14;
;
 if (true) break;

case 14:
this.state = -1;
;
parent._btn_band.setText(_sb.ToString());
// Rebuilds the filter with the newly chosen bands (type 0), so starter.varfilter reflects them at
// once.
parent._gen_filter((byte) (0));
if (true) break;

            }
        }
    }
}
public void  _complete(anywheresoftware.b4a.objects.collections.List _return_list) throws Exception{
}
/**
 * Shows four localized help lines in an HTML message box and waits for it to close; the returned
 * value is not used further.
 */
public void  _btn_bzb_filter_hlp_click() throws Exception{
ResumableSub_btn_BzB_Filter_Hlp_Click rsub = new ResumableSub_btn_BzB_Filter_Hlp_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_BzB_Filter_Hlp_Click extends BA.ResumableSub {
public ResumableSub_btn_BzB_Filter_Hlp_Click(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;
anywheresoftware.b4a.objects.collections.List _liste = null;
int _complete = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_liste = new anywheresoftware.b4a.objects.collections.List();
_liste.Initialize();
// Each row is a two-element array: the localized text and "-".
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_1"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_2"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_3"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_4"),"-"}));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._servicemodul._msgbox_html(_liste,parent._main._loc._localize("txt_BzB_lbl")+" "+parent._main._loc._localize("txt_menue_4"),"o.K.","","","",parent._root)));
this.state = 1;
return;
case 1:
this.state = -1;
_complete = (Integer) result[0];
;
if (true) break;

            }
        }
    }
}
public String  _btn_cancel_click() throws Exception{
// Closes the page without touching starter.varfilter, so whatever the last gen_Filter wrote stays
// in place.
_b4xpages._closepage(this);
return "";
}
/**
 * Clears the text, flag and date combos and resets the operators (lower to index 0, "="; upper to
 * -1, which gen_Filter reads as "="). It then rebuilds the filter. The band selection and the
 * QSL-received check are left as they are, so they still enter the rebuilt clause.
 */
public String  _btn_clearfilter_click() throws Exception{
_killspinner();
_spn_datum._setselectedindex((int) (-1));
_spn_bisdatum._setselectedindex((int) (-1));
_spn_flt_bis._setselectedindex((int) (-1));
_spn_flt_von._setselectedindex((int) (0));
_gen_filter((byte) (0));
return "";
}
public String  _btn_ed_actberg_click() throws Exception{
// Selects the mountain shown on the main page; IndexOf returns -1 when that text is not in the
// list.
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(_b4xpages._mainpage()._lbl_vomberg.getText()));
return "";
}
public String  _btn_ed_today_click() throws Exception{
// Selects the date shown on the main page, with the same -1 result when that date is not listed.
_spn_datum._setselectedindex(_spn_datum._indexof(_b4xpages._mainpage()._lbl_datum.getText()));
return "";
}
public String  _btn_gma_upload_hlp_click() throws Exception{
// Shows four localized lines joined by newlines, titled with the txt_menue_4 text; the call does
// not wait for the box.
_xui.MsgboxAsync(ba,""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp")))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp_1")))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp_2")))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp_3")))+"\n",_main._loc._localize("txt_menue_4"));
return "";
}
/**
 * Creates fresh wrappers and resets the two labels and the minimum size to empty and 0. This is
 * the state every field has until LoadLayout and LogFilterEinstellen fill them.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_spn_vomberg = new b4j.udxlog_win.b4xcombobox();
_spn_zumberg = new b4j.udxlog_win.b4xcombobox();
_btn_band = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_band_liste = new anywheresoftware.b4a.objects.collections.List();
_btn_band_liste_select = new anywheresoftware.b4a.objects.collections.List();
_spn_mode = new b4j.udxlog_win.b4xcombobox();
_spn_flt_von = new b4j.udxlog_win.b4xcombobox();
_spn_flt_bis = new b4j.udxlog_win.b4xcombobox();
_btn_ed_today = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_ed_actberg = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_bzb_filter = new anywheresoftware.b4j.objects.LabelWrapper();
_btn_bzb_filter_hlp = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_ed_gma_upload = new anywheresoftware.b4j.objects.LabelWrapper();
_btn_gma_upload_hlp = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_ed_qsl_send = new anywheresoftware.b4j.objects.LabelWrapper();
_chk_flt_qsl_rcvd = new anywheresoftware.b4j.objects.CheckboxWrapper();
_btn_anwenden = new anywheresoftware.b4j.objects.ButtonWrapper();
_spn_merker = new anywheresoftware.b4a.objects.collections.Map();
_filtersi = new anywheresoftware.b4a.objects.collections.Map();
_vartxtleer = "";
_vartxtnichtleer = "";
_btn_cancel = new anywheresoftware.b4j.objects.ButtonWrapper();
_spn_datum = new b4j.udxlog_win.b4xcombobox();
_spn_bisdatum = new b4j.udxlog_win.b4xcombobox();
_spn_call = new b4j.udxlog_win.b4xcombobox();
_spn_bzb_filter = new b4j.udxlog_win.b4xcombobox();
_spn_gma_upload = new b4j.udxlog_win.b4xcombobox();
_spn_flt_qsl_send = new b4j.udxlog_win.b4xcombobox();
_rb_sortdate_1 = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_rb_sortdate_2 = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_mapfilter = new anywheresoftware.b4a.objects.collections.Map();
_btn_clearfilter = new anywheresoftware.b4j.objects.ButtonWrapper();
_h = 0;
_w = 0;
return "";
}
/**
 * Queries the distinct values of one column under the full current filter and appends them to the
 * given list. The same values are written, joined by ", ", onto the band button. Example: with
 * starter.varfilter "(Mode='CW' )" and field "Band", the query is SELECT DISTINCT Band FROM log
 * WHERE (Mode='CW' ) COLLATE NOCASE ORDER By UPPER(Band) asc.
 */
public String  _fill_liste(anywheresoftware.b4j.objects.SQL _sql_lv,anywheresoftware.b4a.objects.collections.List _liste,String _spinner,String _filter_string,boolean _upper_key) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
String _s = "";
anywheresoftware.b4a.keywords.Common.LogImpl("193519873","------------------------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("193519874","fill_Liste",0);
anywheresoftware.b4a.keywords.Common.LogImpl("193519875","Spinner (Feld): "+_spinner,0);
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// starter.varfilter enthält danach die WHERE-Bedingung
_gen_filter((byte) (0));
if (_upper_key) { 
_sb.Append("SELECT DISTINCT UPPER("+_spinner+") FROM log");
 }else {
_sb.Append("SELECT DISTINCT "+_spinner+" FROM log");
 };
// The Datum lists are never filtered, so every stored date stays selectable whatever else is
// chosen.
if ((_starter._varfilter).equals("") == false && (_spinner).equals("Datum") == false) { 
_sb.Append(" WHERE "+_starter._varfilter+" COLLATE NOCASE");
 };
// The ORDER BY parenthesis is closed in both branches below.
_sb.Append(" ORDER By UPPER("+_spinner);
if ((_spinner).equals("Datum")==false) { 
_sb.Append(") asc");
 }else {
// Only the Datum column follows the sort radio buttons: the first means ascending, otherwise
// descending.
if (_rb_sortdate_1.getSelected()) { 
_sb.Append(") asc");
 }else {
_sb.Append(") desc");
 };
 };
anywheresoftware.b4a.keywords.Common.LogImpl("193519900","fill_Liste query: "+_sb.ToString(),0);
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rs = _sql_lv.ExecQuery(_sb.ToString());
while (_rs.NextRow()) {
_s = _rs.GetString2((int) (0));
// Values that are empty or a single space are skipped.
if ((_s).equals("") == false) { 
if ((_s).equals(" ") == false) { 
// Eight-character Datum values are turned into display form by servicemodul.datumFormatieren; all
// other values are added unchanged.
if (_s.length()==8 && (_spinner).equals("Datum")) { 
_liste.Add((Object)(_servicemodul._datumformatieren(_rs.GetString2((int) (0)))));
 }else {
_liste.Add((Object)(_rs.GetString2((int) (0))));
 };
 };
 };
 };
_rs.Close();
// A fresh builder holds the comma-joined text for the button.
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (_liste.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("193519924",BA.NumberToString(_liste.getSize()),0);
{
final int step = 1;
final int limit = (int) (_liste.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
anywheresoftware.b4a.keywords.Common.LogImpl("193519927",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_i))+": "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_liste.Get(_i))+"",0);
if (_i>0) { 
_sb.Append(", ");};
_sb.Append(BA.ObjectToString(_liste.Get(_i)));
 }
};
 };
_btn_band.setText(_sb.ToString());
return "";
}
/**
 * Same query as fill_Liste, but built on gen_Filter(2), so the band choice does not narrow the
 * result. It returns a new list and leaves the button text alone.
 */
public anywheresoftware.b4a.objects.collections.List  _fill_liste_return(anywheresoftware.b4j.objects.SQL _sql_lv,String _spinner,String _filter_string,boolean _upper_key) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.objects.collections.List _liste = null;
String _s = "";
anywheresoftware.b4a.keywords.Common.LogImpl("193585409","------------------------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("193585410","fill_Liste_Return",0);
anywheresoftware.b4a.keywords.Common.LogImpl("193585411","Spinner (Feld): "+_spinner,0);
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// Filter ohne Bänder; starter.varfilter enthält danach die WHERE-Bedingung
_gen_filter((byte) (2));
if (_upper_key) { 
_sb.Append("SELECT DISTINCT UPPER("+_spinner+") FROM log");
 }else {
_sb.Append("SELECT DISTINCT "+_spinner+" FROM log");
 };
if ((_starter._varfilter).equals("") == false && (_spinner).equals("Datum") == false) { 
_sb.Append(" WHERE "+_starter._varfilter+" COLLATE NOCASE");
 };
_sb.Append(" ORDER By UPPER("+_spinner);
if ((_spinner).equals("Datum")==false) { 
_sb.Append(") asc");
 }else {
if (_rb_sortdate_1.getSelected()) { 
_sb.Append(") asc");
 }else {
_sb.Append(") desc");
 };
 };
anywheresoftware.b4a.keywords.Common.LogImpl("193585436","fill_Liste query: "+_sb.ToString(),0);
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rs = _sql_lv.ExecQuery(_sb.ToString());
_liste = new anywheresoftware.b4a.objects.collections.List();
_liste.Initialize();
while (_rs.NextRow()) {
_s = _rs.GetString2((int) (0));
if ((_s).equals("") == false) { 
if ((_s).equals(" ") == false) { 
if (_s.length()==8 && (_spinner).equals("Datum")) { 
_liste.Add((Object)(_servicemodul._datumformatieren(_rs.GetString2((int) (0)))));
 }else {
_liste.Add((Object)(_rs.GetString2((int) (0))));
 };
 };
 };
 };
_rs.Close();
if (true) return _liste;
return null;
}
/**
 * Refills one combo box with the distinct values of a column under the current filter, with a
 * blank row first. The current selection is kept. Special selections (wildcards, "*", the empty
 * and not-empty labels), or fields flagged in spn_merker, are appended again because they never
 * come from the database. Example: selecting "*" gives ["", values..., "*"] with "*" reselected.
 * An ordinary value that the filter now excludes is not re-added, and IndexOf returns -1.
 */
public String  _fill_spinner_filter(anywheresoftware.b4j.objects.SQL _sql_lv,b4j.udxlog_win.b4xcombobox _spinner,String _feld,String _filterstring,boolean _upper_key) throws Exception{
String _selitem = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.objects.collections.List _daten2 = null;
boolean _selit = false;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
String _s = "";
anywheresoftware.b4a.keywords.Common.LogImpl("193454337","------------------------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("193454338","fill_Spinner_Filter",0);
anywheresoftware.b4a.keywords.Common.LogImpl("193454339","Spinner (Feld): "+_feld,0);
anywheresoftware.b4a.keywords.Common.LogImpl("193454340","Selected Index: "+BA.NumberToString(_spinner._getselectedindex()),0);
_selitem = "";
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_selit = anywheresoftware.b4a.keywords.Common.False;
if (_spinner._getsize()>0) { 
if (_spinner._getselectedindex()>=0) { 
_selitem = _spinner._getselecteditem();
// Sonderwerte sind nicht in der Datenbank und müssen wieder angehängt werden
if (_spinner._getselecteditem().contains("%") || _spinner._getselecteditem().contains("*") || (_spinner._getselecteditem()).equals(_vartxtleer) || (_spinner._getselecteditem()).equals(_vartxtnichtleer)) { 
_selit = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 };
anywheresoftware.b4a.keywords.Common.LogImpl("193454352","selItem: "+_selitem,0);
// switchObjectToInt gives the position of the match: vomBerg 0, zumBerg 1, Call 2, Band 3. Other
// fields, such as Datum and Mode, skip the spn_merker check.
switch (BA.switchObjectToInt(_feld,"vomBerg","zumBerg","Call","Band")) {
case 0:
if (_spn_merker.ContainsKey((Object)("ed_vomBerg"))) { 
_selit = anywheresoftware.b4a.keywords.Common.True;};
if (_spn_merker.ContainsKey((Object)("m_vomBerg"))) { 
_selit = anywheresoftware.b4a.keywords.Common.True;};
 break;
case 1:
if (_spn_merker.ContainsKey((Object)("ed_zumBerg"))) { 
_selit = anywheresoftware.b4a.keywords.Common.True;};
if (_spn_merker.ContainsKey((Object)("m_zumBerg"))) { 
_selit = anywheresoftware.b4a.keywords.Common.True;};
 break;
case 2:
if (_spn_merker.ContainsKey((Object)("ed_Call"))) { 
_selit = anywheresoftware.b4a.keywords.Common.True;};
if (_spn_merker.ContainsKey((Object)("m_Call"))) { 
_selit = anywheresoftware.b4a.keywords.Common.True;};
 break;
case 3:
if (_spn_merker.ContainsKey((Object)("ed_Band"))) { 
_selit = anywheresoftware.b4a.keywords.Common.True;};
if (_spn_merker.ContainsKey((Object)("m_Band"))) { 
_selit = anywheresoftware.b4a.keywords.Common.True;};
 break;
}
;
_sb.Initialize();
// starter.varfilter enthält danach die WHERE-Bedingung
_gen_filter((byte) (0));
if (_upper_key) { 
_sb.Append("SELECT DISTINCT UPPER("+_feld+") FROM log");
 }else {
_sb.Append("SELECT DISTINCT "+_feld+" FROM log");
 };
if ((_starter._varfilter).equals("") == false && (_feld).equals("Datum") == false) { 
_sb.Append(" WHERE "+_starter._varfilter+" COLLATE NOCASE");
 };
_sb.Append(" ORDER By UPPER("+_feld);
if ((_feld).equals("Datum")==false) { 
_sb.Append(") asc");
 }else {
if (_rb_sortdate_1.getSelected()) { 
_sb.Append(") asc");
 }else {
_sb.Append(") desc");
 };
 };
anywheresoftware.b4a.keywords.Common.LogImpl("193454397","fill_Spinner query: "+_sb.ToString(),0);
_daten2 = new anywheresoftware.b4a.objects.collections.List();
_daten2.Initialize();
// leere Zeile am Anfang
_daten2.Add((Object)(""));
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rs = _sql_lv.ExecQuery(_sb.ToString());
while (_rs.NextRow()) {
_s = _rs.GetString2((int) (0));
if ((_s).equals("") == false) { 
if ((_s).equals(" ") == false) { 
if (_s.length()==8 && (_feld).equals("Datum")) { 
_daten2.Add((Object)(_servicemodul._datumformatieren(_rs.GetString2((int) (0)))));
 }else {
_daten2.Add((Object)(_rs.GetString2((int) (0))));
 };
 };
 };
 };
_rs.Close();
// Re-appended at the end, so the special value follows the database values.
if (_selit) { 
_daten2.Add((Object)(_selitem));};
_spinner._setitems(_daten2);
// A failed reselect is only logged.
try { 
_spinner._setselectedindex(_spinner._indexof(_selitem));
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193454424",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Opens the log database when it is not yet open but a path and a file name are known. It then
 * refills every combo in turn and rebuilds the full band list. Each fill runs gen_Filter, so a
 * later combo is narrowed by the selections that the earlier fills kept or restored. Only vomBerg,
 * zumBerg and Mode get the "*", empty and not-empty defaults.
 */
public String  _fill_spinner_norm() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("193323265","Fill_Spinner_Norm",0);
if (_main._page_logview._sql_lv.IsInitialized()==anywheresoftware.b4a.keywords.Common.False && (_main._page_logview._vartoopenphat).equals("") == false && (_main._page_logview._vartoopenfile).equals("") == false) { 
_main._page_logview._sql_open();
 };
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_vomberg,"vomBerg",_starter._varfilter,anywheresoftware.b4a.keywords.Common.False);
_addspinnerdefault(_spn_vomberg);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_zumberg,"zumBerg",_starter._varfilter,anywheresoftware.b4a.keywords.Common.False);
_addspinnerdefault(_spn_zumberg);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_call,"Call",_starter._varfilter,anywheresoftware.b4a.keywords.Common.True);
// Both date combos are filled from the same Datum column, unfiltered and sorted by the radio
// buttons.
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_datum,"Datum",_starter._varfilter,anywheresoftware.b4a.keywords.Common.False);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_bisdatum,"Datum",_starter._varfilter,anywheresoftware.b4a.keywords.Common.False);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_mode,"Mode",_starter._varfilter,anywheresoftware.b4a.keywords.Common.False);
_addspinnerdefault(_spn_mode);
// Initialize empties the list before fill_Liste appends, so bands do not pile up across refills.
_btn_band_liste.Initialize();
anywheresoftware.b4a.keywords.Common.LogImpl("193323283","btn_Band_Liste 1 länge: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_btn_band_liste.getSize()))+"",0);
_fill_liste(_main._page_logview._sql_lv,_btn_band_liste,"Band",_starter._varfilter,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("193323285","btn_Band_Liste 2 länge: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_btn_band_liste.getSize()))+"",0);
return "";
}
/**
 * Reads every combo into filtersi and composes the SQL condition, without the word WHERE, into
 * starter.varfilter. Text fields (vomBerg, zumBerg, Call) use prefix LIKE, Mode uses equality,
 * bands are grouped with OR, and dates compare with the chosen operators. All of these sit inside
 * one parenthesis. GMA upload, QSL sent, QSL received and the BzB GROUP BY are appended after that
 * parenthesis.
 */
public String  _gen_filter(byte _ftype) throws Exception{
String _selitem = "";
String _wv = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _fi = "";
int _i = 0;
String _r9 = "";
String _sb_string = "";
boolean _fehler = false;
String[] _ar_filter = null;
String _date = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sbb = null;
anywheresoftware.b4a.keywords.Common.LogImpl("193716481","gen_Filter "+BA.NumberToString(_ftype),0);
_selitem = "";
_wv = "";
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_fi = "";
_filtersi.Initialize();
_sb.Initialize();
_i = 0;
// Reset at the start and assigned only once, at the end, from the finished builder.
_starter._varfilter = "";
_sb_string = "";
_fehler = anywheresoftware.b4a.keywords.Common.False;
// Comboboxen prüfen; bei Fehler Auswahl zurücksetzen
try { 
anywheresoftware.b4a.keywords.Common.LogImpl("193716500",BA.NumberToString(_spn_vomberg._getselectedindex()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("193716501",_spn_vomberg._getselecteditem(),0);
_selitem = _spn_vomberg._getselecteditem();
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193716504","Fehler, vomBerg",0);
_spn_vomberg._setselectedindex((int) (-1));
_fehler = anywheresoftware.b4a.keywords.Common.True;
 };
try { 
_selitem = _spn_zumberg._getselecteditem();
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193716508","Fehler, zumBerg",0);
_spn_zumberg._setselectedindex((int) (-1));
_fehler = anywheresoftware.b4a.keywords.Common.True;
 };
try { 
_selitem = _spn_datum._getselecteditem();
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193716509","Fehler, Datum",0);
_spn_datum._setselectedindex((int) (-1));
_fehler = anywheresoftware.b4a.keywords.Common.True;
 };
try { 
_selitem = _spn_bisdatum._getselecteditem();
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193716510","Fehler, bisDatum",0);
_spn_bisdatum._setselectedindex((int) (-1));
_fehler = anywheresoftware.b4a.keywords.Common.True;
 };
try { 
_selitem = _spn_mode._getselecteditem();
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193716511","Fehler, Mode",0);
_spn_mode._setselectedindex((int) (-1));
_fehler = anywheresoftware.b4a.keywords.Common.True;
 };
try { 
_selitem = _spn_flt_von._getselecteditem();
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193716512","Fehler, flt_von",0);
_spn_flt_von._setselectedindex((int) (-1));
_fehler = anywheresoftware.b4a.keywords.Common.True;
 };
try { 
_selitem = _spn_flt_bis._getselecteditem();
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193716513","Fehler, flt_bis",0);
_spn_flt_bis._setselectedindex((int) (-1));
_fehler = anywheresoftware.b4a.keywords.Common.True;
 };
try { 
_selitem = _spn_bzb_filter._getselecteditem();
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193716514","Fehler, spn_BzB_Filter",0);
_spn_bzb_filter._setselectedindex((int) (-1));
_fehler = anywheresoftware.b4a.keywords.Common.True;
 };
try { 
_selitem = _spn_gma_upload._getselecteditem();
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193716515","Fehler, spn_GMA_Upload",0);
_spn_gma_upload._setselectedindex((int) (-1));
_fehler = anywheresoftware.b4a.keywords.Common.True;
 };
try { 
_selitem = _spn_flt_qsl_send._getselecteditem();
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193716516","Fehler, spn_flt_QSL_Send",0);
_spn_flt_qsl_send._setselectedindex((int) (-1));
_fehler = anywheresoftware.b4a.keywords.Common.True;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("193716517",_selitem,0);
// Preset to -1, so the BzB test in the loop below reads a number even when the switch stores
// nothing.
_filtersi.Put((Object)("BzB"),(Object)(-1));
// FType 0: alle Felder inkl. Bänder, 2: alle Felder ohne Bänder, 1: keine Felder
switch (BA.switchObjectToInt(_ftype,(byte) (0),(byte) (2),(byte) (1))) {
// switchObjectToInt returns the position of the match: FType 0 gives 0, FType 2 gives 1, FType 1
// gives 2. So these two cases cover FType 0 and 2, and FType 1 falls through with nothing stored.
case 0: 
case 1: {
try { 
_filtersi.Put((Object)("vomBerg"),(Object)(_spn_vomberg._getselecteditem()));
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193716527","Fehler Put vomBerg",0);
_filtersi.Put((Object)("vomBerg"),(Object)(""));
_fehler = anywheresoftware.b4a.keywords.Common.True;
 };
try { 
_filtersi.Put((Object)("zumBerg"),(Object)(_spn_zumberg._getselecteditem()));
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193716531","Fehler Put zumBerg",0);
_filtersi.Put((Object)("zumBerg"),(Object)(""));
_fehler = anywheresoftware.b4a.keywords.Common.True;
 };
try { 
_filtersi.Put((Object)("Call"),(Object)(_spn_call._getselecteditem()));
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193716532","Fehler Put Call",0);
_filtersi.Put((Object)("Call"),(Object)(""));
_fehler = anywheresoftware.b4a.keywords.Common.True;
 };
try { 
_filtersi.Put((Object)("Datum"),(Object)(_spn_datum._getselecteditem()));
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193716533","Fehler Put Datum",0);
_filtersi.Put((Object)("Datum"),(Object)(""));
_fehler = anywheresoftware.b4a.keywords.Common.True;
 };
try { 
_filtersi.Put((Object)("BisDatum"),(Object)(_spn_bisdatum._getselecteditem()));
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193716534","Fehler Put BisDatum",0);
_filtersi.Put((Object)("BisDatum"),(Object)(""));
_fehler = anywheresoftware.b4a.keywords.Common.True;
 };
try { 
_filtersi.Put((Object)("Mode"),(Object)(_spn_mode._getselecteditem()));
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193716535","Fehler Put Mode",0);
_filtersi.Put((Object)("Mode"),(Object)(""));
_fehler = anywheresoftware.b4a.keywords.Common.True;
 };
// Only type 0 joins the chosen bands. Example: ["A", "B"] becomes "A;B", and an empty selection
// becomes "".
if (_ftype==0) { 
try { 
_sbb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sbb.Initialize();
{
final int step = 1;
final int limit = (int) (_btn_band_liste_select.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
if (_i>0) { 
_sbb.Append(";");};
_sbb.Append(BA.ObjectToString(_btn_band_liste_select.Get(_i)));
 }
};
// Bänder durch ";" getrennt
_filtersi.Put((Object)("Band"),(Object)(_sbb.ToString()));
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193716546","Fehler Put Band",0);
_filtersi.Put((Object)("Band"),(Object)(""));
_fehler = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
_filtersi.Put((Object)("Band"),(Object)(""));
 };
// No operator chosen (index -1) counts as "=".
if (_spn_flt_von._getselectedindex()<0) { 
_filtersi.Put((Object)("flt_von"),(Object)("="));
 }else {
_filtersi.Put((Object)("flt_von"),(Object)(_spn_flt_von._getselecteditem()));
 };
if (_spn_flt_bis._getselectedindex()<0) { 
_filtersi.Put((Object)("flt_bis"),(Object)("="));
 }else {
_filtersi.Put((Object)("flt_bis"),(Object)(_spn_flt_bis._getselecteditem()));
 };
try { 
// The index, not the text, is stored; the BzB checks compare it with 0 and 2.
_filtersi.Put((Object)("BzB"),(Object)(_spn_bzb_filter._getselectedindex()));
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193716560","Fehler Put spn_BzB_Filter",0);
_filtersi.Put((Object)("BzB"),(Object)(-1));
_fehler = anywheresoftware.b4a.keywords.Common.True;
 };
try { 
_filtersi.Put((Object)("GMA_UP"),(Object)(_spn_gma_upload._getselectedindex()));
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193716561","Fehler Put spn_GMA_Upload",0);
_filtersi.Put((Object)("GMA_UP"),(Object)(-1));
_fehler = anywheresoftware.b4a.keywords.Common.True;
 };
try { 
_filtersi.Put((Object)("QSL_Send"),(Object)(_spn_flt_qsl_send._getselectedindex()));
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193716562","Fehler Put spn_flt_QSL_Send",0);
_filtersi.Put((Object)("QSL_Send"),(Object)(-1));
_fehler = anywheresoftware.b4a.keywords.Common.True;
 };
 break; }
}
;
anywheresoftware.b4a.keywords.Common.LogImpl("193716579","FilterSI....",0);
anywheresoftware.b4a.keywords.Common.LogImpl("193716580",BA.ObjectToString(_filtersi),0);
{
// Passes 1 to 3 handle vomBerg, zumBerg and Call in that order.
final int step = 1;
final int limit = (int) (3);
_i = (int) (1) ;
for (;_i <= limit ;_i = _i + step ) {
// Berg-zu-Berg: nur Einträge mit beiden Bergen, dann direkt zu Call
if (BA.ObjectToNumber(_filtersi.Get((Object)("BzB")))>0) { 
_sb.Append("(").Append("vomberg <>'' AND zumBerg <>'' ");
_i = (int) (3);
 };
switch (_i) {
case 1:
_fi = "vomBerg";
 break;
case 2:
_fi = "zumBerg";
 break;
case 3:
_fi = "Call";
 break;
}
;
// An empty selection adds no condition for that field.
if ((_filtersi.Get((Object)(_fi))).equals("") == false) { 
_wv = "";
// Case 0 is "*", case 1 the empty label, case 2 the not-empty label; anything else is a search
// text.
switch (BA.switchObjectToInt(_filtersi.Get((Object)(_fi)),"*",_vartxtleer,_vartxtnichtleer)) {
case 0:
_wv = _fi+" LIKE '%' ";
 break;
case 1:
_wv = _fi+" ='' ";
 break;
case 2:
_wv = _fi+" <>'' ";
 break;
default:
// Quotes are doubled for SQL, "*" becomes "%", and a trailing "%" makes it a prefix match.
// Example: "DL*" gives Call LIKE 'DL%%', and after collapsing "%%" this is Call LIKE 'DL%'.
_r9 = BA.ObjectToString(_filtersi.Get((Object)(_fi))).replace("'","''");
if (_r9.contains("*")) { 
_r9 = _r9.replace("*","%");
_wv = _fi+" LIKE '"+_r9+"%' ";
_wv = _wv.replace("%%","%");
 }else {
// Without "*" it is still a prefix match. Example: "O'X" gives Call LIKE 'O''X%'.
_wv = _fi+" LIKE '"+BA.ObjectToString(_filtersi.Get((Object)(_fi))).replace("'","''")+"%' ";
 };
 }
;
// The first condition opens the group with "("; every later one is joined with " AND ".
if ((_wv).equals("") == false) { 
if (_sb.getLength()>0) { 
_sb.Append(" AND ");
 }else {
_sb.Append("(");
 };
_sb.Append(_wv);
 };
 };
 }
};
if ((_filtersi.Get((Object)("Mode"))).equals("") == false) { 
_wv = "";
switch (BA.switchObjectToInt(_filtersi.Get((Object)("Mode")),"*",_vartxtleer,_vartxtnichtleer)) {
case 0:
_wv = "Mode LIKE '%' ";
 break;
case 1:
_wv = "Mode ='' ";
 break;
case 2:
_wv = "Mode <>'' ";
 break;
default:
// Mode matches exactly, with quotes doubled; there is no prefix LIKE as for the text fields.
_wv = "Mode='"+BA.ObjectToString(_filtersi.Get((Object)("Mode"))).replace("'","''")+"' ";
 break;
}
;
if ((_wv).equals("") == false) { 
if (_sb.getLength()>0) { 
_sb.Append(" AND ");
 }else {
_sb.Append("(");
 };
_sb.Append(_wv);
 };
 };
anywheresoftware.b4a.keywords.Common.LogImpl("193716648","FilterSi: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_filtersi.getObject()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("193716651","Band",0);
if ((_filtersi.Get((Object)("Band"))).equals("") == false) { 
_wv = "";
_r9 = BA.ObjectToString(_filtersi.Get((Object)("Band")));
// Several bands make an OR group. Example: "A;B" gives (Band='A' OR Band='B').
if (_r9.contains(";")) { 
// mehrere Bänder: mit OR verknüpfen
_ar_filter = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_r9);
_sbb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sbb.Initialize();
{
final int step = 1;
final int limit = (int) (_ar_filter.length-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_sbb.Append("Band='").Append(_ar_filter[_i].replace("'","''")).Append("'");
// " OR " goes between items only, never after the last one.
if (_i<_ar_filter.length-1) { 
_sbb.Append(" OR ");};
 }
};
_wv = "("+_sbb.ToString()+")";
 }else if(((_r9.toLowerCase().trim()).equals("all") || (_r9).equals("*"))) { 
_wv = "Band LIKE '%' ";
 }else {
_wv = "Band='"+BA.ObjectToString(_filtersi.Get((Object)("Band"))).replace("'","''")+"' ";
 };
if ((_wv).equals("") == false) { 
if (_sb.getLength()>0) { 
_sb.Append(" AND ");
 }else {
_sb.Append("(");
 };
_sb.Append(_wv);
 };
 };
_ar_filter = new String[]{};
// Datum in Teile zerlegen und als JJJJMMTT zusammensetzen
if ((_filtersi.Get((Object)("Datum"))).equals("") == false) { 
// The separator is escaped with a backslash because Regex.Split takes a pattern. The parts are
// reordered by the position settings in starter into year, month, day. Example: with separator
// ".", day at 0, month at 1 and year at 2, the three parts are joined as year+month+day.
_ar_filter = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+_starter._vardatumtrenn,BA.ObjectToString(_filtersi.Get((Object)("Datum"))));
_date = BA.ObjectToString(_ar_filter[_starter._vardatumposy])+BA.ObjectToString(_ar_filter[_starter._vardatumposm])+BA.ObjectToString(_ar_filter[_starter._vardatumposd]);
if (_sb.getLength()>0) { 
_sb.Append(" AND ");
 }else {
_sb.Append("(");
 };
// The lower bound uses the flt_von operator. Example: ">=" gives Datum>='<year><month><day>'.
_sb.Append("Datum"+BA.ObjectToString(_filtersi.Get((Object)("flt_von")))+"'"+_date+"' ");
 };
if ((_filtersi.Get((Object)("BisDatum"))).equals("") == false) { 
_ar_filter = anywheresoftware.b4a.keywords.Common.Regex.Split("\\"+_starter._vardatumtrenn,BA.ObjectToString(_filtersi.Get((Object)("BisDatum"))));
_date = BA.ObjectToString(_ar_filter[_starter._vardatumposy])+BA.ObjectToString(_ar_filter[_starter._vardatumposm])+BA.ObjectToString(_ar_filter[_starter._vardatumposd]);
if (_sb.getLength()>0) { 
_sb.Append(" AND ");
 }else {
_sb.Append("(");
 };
// The upper bound uses flt_bis, which is "=" when nothing is chosen.
_sb.Append("Datum"+BA.ObjectToString(_filtersi.Get((Object)("flt_bis")))+"'"+_date+"' ");
 };
// This closes the group opened by the first clause. It is skipped when the text is empty.
if (_sb.ToString().length()>0) { 
_sb.Append(")");
 };
try { 
// GMA_UP holds an index, not text, so the block runs whenever the key was stored. " AND " is added
// only for indexes above 0; index 1 means empty upload, 2 non-empty, and 3 a value ending in "E"
// with at least one character before it.
if ((_filtersi.Get((Object)("GMA_UP"))).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.LogImpl("193716720","spn GMA Upload: "+BA.NumberToString(_spn_gma_upload._getselectedindex())+", "+_spn_gma_upload._getselecteditem(),0);
if (_sb.getLength()>0 && BA.ObjectToNumber(_filtersi.GetDefault((Object)("GMA_UP"),(Object)(-1)))>0) { 
_sb.Append(" AND ");
 };
switch (BA.switchObjectToInt(_filtersi.GetDefault((Object)("GMA_UP"),(Object)(-1)),(int) (1),(int) (2),(int) (3))) {
case 0:
_sb.Append(" GMA_Upload = ''");
 break;
case 1:
_sb.Append(" GMA_Upload <> ''");
 break;
case 2:
_sb.Append(" GMA_Upload LIKE '%_E'");
 break;
}
;
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193716729","Fehler bei FilterSI.GET, GMA_UP",0);
anywheresoftware.b4a.keywords.Common.LogImpl("193716730",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
try { 
// " AND " is added for a QSL-sent index above 0. The first ";" part of the selected text,
// upper-cased, becomes a contains match. Example: "abc;def" gives QSL_SND LIKE '%ABC%'.
if (_sb.getLength()>0 && BA.ObjectToNumber(_filtersi.GetDefault((Object)("QSL_Send"),(Object)(-1)))>0) { 
_sb.Append(" AND ");
 };
_ar_filter = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_spn_flt_qsl_send._getselecteditem().toUpperCase());
anywheresoftware.b4a.keywords.Common.LogImpl("193716736","spn QSL Send: "+BA.NumberToString(_spn_flt_qsl_send._getselectedindex())+", "+_spn_flt_qsl_send._getselecteditem(),0);
if (_ar_filter.length<0) { 
_ar_filter[(int) (0)] = "";};
if (_ar_filter[(int) (0)].trim().length()>0) { 
_sb.Append(" QSL_SND LIKE '%"+_ar_filter[(int) (0)].trim().replace("'","''")+"%'");};
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193716744","Fehler bei FilterSI.GET, QSL SEND",0);
anywheresoftware.b4a.keywords.Common.LogImpl("193716745",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
try { 
anywheresoftware.b4a.keywords.Common.LogImpl("193716749","FLT QSL Rcvd: "+BA.ObjectToString(_chk_flt_qsl_rcvd.getChecked()),0);
// The QSL-received check adds its condition, with AND only after something.
if (_sb.getLength()>0 && _chk_flt_qsl_rcvd.getChecked()) { 
_sb.Append(" AND");
 };
if (_chk_flt_qsl_rcvd.getChecked()) { 
_sb.Append(" QSL_RCV <>''");
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("193716754","Fehler bei FilterSI.GET, QSL RCVD",0);
anywheresoftware.b4a.keywords.Common.LogImpl("193716755",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// BzB index 2 adds a GROUP BY to the clause text, so each mountain pair yields one row in a query
// that uses it.
if (2==BA.ObjectToNumber(_filtersi.Get((Object)("BzB")))) { 
_sb.Append(" GROUP by vomBerg,zumBerg ");
 };
// Callers shown here put " WHERE " before this text and " COLLATE NOCASE" after it.
_starter._varfilter = _sb.ToString();
anywheresoftware.b4a.keywords.Common.LogImpl("193716765","Filter:",0);
anywheresoftware.b4a.keywords.Common.LogImpl("193716766",_starter._varfilter,0);
return "";
}
public Object _initialize(BA ba) throws Exception {
	// Must run before any other method, because it creates the ba context and runs class_globals.
	innerInitialize(ba);
	return this;}

/**
 * Clears the selection of the text and flag combos; the date and operator combos and the
 * QSL-received check are not touched.
 */
public String  _killspinner() throws Exception{
_spn_call._setselectedindex((int) (-1));
_spn_vomberg._setselectedindex((int) (-1));
_spn_zumberg._setselectedindex((int) (-1));
_spn_mode._setselectedindex((int) (-1));
_spn_bzb_filter._setselectedindex((int) (-1));
_spn_gma_upload._setselectedindex((int) (-1));
_spn_flt_qsl_send._setselectedindex((int) (-1));
return "";
}
/**
 * Prepares the page for display. The localized labels are loaded first, because the fills and
 * gen_Filter compare against them. It then refills every list, reselects values from filtersi, and
 * selects every band in the list.
 */
public String  _logfiltereinstellen() throws Exception{
int _i = 0;
String _d = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.keywords.Common.LogImpl("193257729","LogFilterEinstellen",0);
_vartxtleer = _main._loc._localize("txt_leer");
_vartxtnichtleer = _main._loc._localize("txt_nicht_leer");
_fill_spinner_norm();
// gespeicherte Filterwerte wieder auswählen
if (_spn_vomberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("vomBerg"))))>0) { 
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("vomBerg")))));
 }else {
_spn_vomberg._setselectedindex((int) (-1));
 };
if (_spn_zumberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("zumBerg"))))>0) { 
_spn_zumberg._setselectedindex(_spn_zumberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("zumBerg")))));
 }else {
_spn_zumberg._setselectedindex((int) (-1));
 };
if (_spn_call._indexof(BA.ObjectToString(_filtersi.Get((Object)("Call"))))>0) { 
_spn_call._setselectedindex(_spn_call._indexof(BA.ObjectToString(_filtersi.Get((Object)("Call")))));
 }else {
_spn_call._setselectedindex((int) (-1));
 };
if (_spn_datum._indexof(BA.ObjectToString(_filtersi.Get((Object)("Datum"))))>0) { 
_spn_datum._setselectedindex(_spn_datum._indexof(BA.ObjectToString(_filtersi.Get((Object)("Datum")))));
 }else {
_spn_datum._setselectedindex((int) (-1));
 };
if (_spn_bisdatum._indexof(BA.ObjectToString(_filtersi.Get((Object)("BisDatum"))))>0) { 
_spn_bisdatum._setselectedindex(_spn_bisdatum._indexof(BA.ObjectToString(_filtersi.Get((Object)("BisDatum")))));
 }else {
_spn_bisdatum._setselectedindex((int) (-1));
 };
if (_spn_mode._indexof(BA.ObjectToString(_filtersi.Get((Object)("Mode"))))>0) { 
_spn_mode._setselectedindex(_spn_mode._indexof(BA.ObjectToString(_filtersi.Get((Object)("Mode")))));
 }else {
_spn_mode._setselectedindex((int) (-1));
 };
if (_spn_flt_von._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_von"))))>0) { 
_spn_flt_von._setselectedindex(_spn_flt_von._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_von")))));
 }else {
// For flt_von, the fallback is index 0 ("=") rather than -1, so "=" is shown explicitly.
_spn_flt_von._setselectedindex((int) (0));
 };
if (_spn_flt_bis._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_bis"))))>0) { 
_spn_flt_bis._setselectedindex(_spn_flt_bis._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_bis")))));
 }else {
_spn_flt_bis._setselectedindex((int) (-1));
 };
_btn_band_liste_select.Clear();
{
final int step = 1;
final int limit = (int) (_btn_band_liste.getSize()-1);
_i = (int) (0) ;
// The selection is set anew to every band in the current list.
for (;_i <= limit ;_i = _i + step ) {
_d = BA.ObjectToString(_btn_band_liste.Get(_i));
_btn_band_liste_select.Add((Object)(_d));
 }
};
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
{
final int step = 1;
final int limit = (int) (_btn_band_liste_select.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
if (_i>0) { 
_sb.Append(", ");};
_sb.Append(BA.ObjectToString(_btn_band_liste_select.Get(_i)));
 }
};
_btn_band.setText(_sb.ToString());
return "";
}
public String  _rb_sortdate_1_selectedchange(boolean _selected) throws Exception{
// Refills so the date lists follow the new sort order.
_fill_spinner_norm();
return "";
}
public String  _rb_sortdate_2_selectedchange(boolean _selected) throws Exception{
_fill_spinner_norm();
return "";
}
/**
 * Reselects the snapshot taken by WarnCangeDate. Values no longer in a refilled list give IndexOf
 * -1. Dates and operators are not restored here.
 */
public String  _resetspinner() throws Exception{
_spn_call._setselectedindex(_spn_call._indexof(BA.ObjectToString(_mapfilter.Get((Object)("Call")))));
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(BA.ObjectToString(_mapfilter.Get((Object)("vomBerg")))));
_spn_zumberg._setselectedindex(_spn_zumberg._indexof(BA.ObjectToString(_mapfilter.Get((Object)("zumBerg")))));
_spn_mode._setselectedindex(_spn_mode._indexof(BA.ObjectToString(_mapfilter.Get((Object)("Mode")))));
_spn_bzb_filter._setselectedindex(_spn_bzb_filter._indexof(BA.ObjectToString(_mapfilter.Get((Object)("BzB")))));
_spn_gma_upload._setselectedindex(_spn_gma_upload._indexof(BA.ObjectToString(_mapfilter.Get((Object)("GMA_Upload")))));
_spn_flt_qsl_send._setselectedindex(_spn_flt_qsl_send._indexof(BA.ObjectToString(_mapfilter.Get((Object)("QSL_Send")))));
return "";
}
public void  _spn_bisdatum_selectedindexchanged(int _index) throws Exception{
ResumableSub_spn_bisDatum_SelectedIndexChanged rsub = new ResumableSub_spn_bisDatum_SelectedIndexChanged(this,_index);
rsub.resume(ba, null);
}
/**
 * Waits for WarnCangeDate, which snapshots the selections and completes with True on its only
 * return path, and then refills all lists.
 */
public static class ResumableSub_spn_bisDatum_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_bisDatum_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _index) {
this.parent = parent;
this._index = _index;
}
b4j.udxlog_win.tablogfilter parent;
int _index;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._warncangedate()));
this.state = 5;
return;
case 5:
this.state = 1;
_r = (Boolean) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_r) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._fill_spinner_norm();
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public String  _spn_call_selectedindexchanged(int _index) throws Exception{
_fill_spinner_norm();
return "";
}
public void  _spn_datum_selectedindexchanged(int _index) throws Exception{
ResumableSub_spn_Datum_SelectedIndexChanged rsub = new ResumableSub_spn_Datum_SelectedIndexChanged(this,_index);
rsub.resume(ba, null);
}
/**
 * After the warning it clears the text and flag combos and refills. Every list is then narrowed by
 * the new date without the old choices. Next it reselects the snapshot values that still exist and
 * clears the snapshot.
 */
public static class ResumableSub_spn_Datum_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_Datum_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _index) {
this.parent = parent;
this._index = _index;
}
b4j.udxlog_win.tablogfilter parent;
int _index;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._warncangedate()));
this.state = 5;
return;
case 5:
this.state = 1;
_r = (Boolean) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_r) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._killspinner();
parent._fill_spinner_norm();
parent._resetspinner();
parent._mapfilter.Clear();
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public void  _spn_flt_bis_selectedindexchanged(int _index) throws Exception{
ResumableSub_spn_flt_bis_SelectedIndexChanged rsub = new ResumableSub_spn_flt_bis_SelectedIndexChanged(this,_index);
rsub.resume(ba, null);
}
/**
 * Same flow as the end-date handler: warn, snapshot, then refill.
 */
public static class ResumableSub_spn_flt_bis_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_flt_bis_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _index) {
this.parent = parent;
this._index = _index;
}
b4j.udxlog_win.tablogfilter parent;
int _index;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._warncangedate()));
this.state = 7;
return;
case 7:
this.state = 1;
_r = (Boolean) result[0];
;
if (true) break;

case 1:
this.state = 6;
if (_r) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._fill_spinner_norm();
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public String  _spn_flt_von_selectedindexchanged(int _index) throws Exception{
// Choosing ">=" for the start forces "<=" for the end, so the two dates form a range.
if ((_spn_flt_von._getselecteditem()).equals(">=")) { 
_spn_flt_bis._setselectedindex(_spn_flt_bis._indexof("<="));};
_fill_spinner_norm();
return "";
}
public String  _spn_mode_selectedindexchanged(int _index) throws Exception{
// Refills so the other lists follow the new mode.
_fill_spinner_norm();
return "";
}
public String  _spn_vomberg_selectedindexchanged(int _index) throws Exception{
// Refills so the other lists follow the new start mountain.
_fill_spinner_norm();
return "";
}
public String  _spn_zumberg_selectedindexchanged(int _index) throws Exception{
// Refills so the other lists follow the new destination mountain.
_fill_spinner_norm();
return "";
}
/**
 * Starts the warn-and-snapshot coroutine and returns its wrapper, so the date handlers can wait
 * for it.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _warncangedate() throws Exception{
ResumableSub_WarnCangeDate rsub = new ResumableSub_WarnCangeDate(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Shows a reset notice when a filter is already set, without waiting for it to close, then stores
 * every selection in mapfilter and completes with True.
 */
public static class ResumableSub_WarnCangeDate extends BA.ResumableSub {
public ResumableSub_WarnCangeDate(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;

case 0:
this.state = 4;
// Hinweis nur, wenn bereits Filter gesetzt sind
if (parent._spn_call._getselectedindex()>0 || parent._spn_vomberg._getselectedindex()>0 || parent._spn_zumberg._getselectedindex()>0 || parent._spn_mode._getselectedindex()>0 || parent._spn_bzb_filter._getselectedindex()>=0 || parent._spn_gma_upload._getselectedindex()>=0 || parent._spn_flt_qsl_send._getselectedindex()>=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._xui.MsgboxAsync(ba,"Filter werden zurück gesetzt","");
 if (true) break;

case 4:
this.state = -1;
;
// aktuelle Filtereinstellung merken
parent._mapfilter.Initialize();
parent._mapfilter.Put((Object)("Datum"),(Object)(parent._spn_datum._getselecteditem()));
parent._mapfilter.Put((Object)("DatumBis"),(Object)(parent._spn_bisdatum._getselecteditem()));
parent._mapfilter.Put((Object)("Call"),(Object)(parent._spn_call._getselecteditem()));
parent._mapfilter.Put((Object)("BzB"),(Object)(parent._spn_bzb_filter._getselecteditem()));
parent._mapfilter.Put((Object)("GMA_Upload"),(Object)(parent._spn_gma_upload._getselecteditem()));
parent._mapfilter.Put((Object)("QSL_Send"),(Object)(parent._spn_flt_qsl_send._getselecteditem()));
parent._mapfilter.Put((Object)("vomBerg"),(Object)(parent._spn_vomberg._getselecteditem()));
parent._mapfilter.Put((Object)("zumBerg"),(Object)(parent._spn_zumberg._getselecteditem()));
parent._mapfilter.Put((Object)("Mode"),(Object)(parent._spn_mode._getselecteditem()));
parent._mapfilter.Put((Object)("flt_von"),(Object)(parent._spn_flt_von._getselecteditem()));
parent._mapfilter.Put((Object)("flt_bis"),(Object)(parent._spn_flt_bis._getselecteditem()));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;
}
}
}
}
;
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
