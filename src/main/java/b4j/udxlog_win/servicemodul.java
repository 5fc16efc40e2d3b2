/*
 * Helpers shared by the program's modules and pages: the progress window (a small undecorated
 * window over the given root's window, one at a time, with a spinning indicator or a progress
 * bar), the text and list dialogs (resumable subs that complete with the answer; they never block),
 * the file chooser, date texts, the reference kinds found in a reference text, ADIF fields and
 * locators, the band of the QRG field and readable error texts.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;

public class servicemodul {
public static servicemodul mostCurrent = new servicemodul();
public static Class<?> getObject() {
    return servicemodul.class;
}
public static BA ba;
static {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);
ba.loadHtSubs(servicemodul.class);
if (ba.getClass().getName().endsWith("ShellBA")) {
ba.raiseEvent2(null, true, "SHELL", false);
ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.servicemodul", ba);
}
}
public static Common __c = null;
public static main _main = null;
public static starter _starter = null;
public static b4xpages _b4xpages = null;
public static loc_service _loc_service = null;
/**
 * The open progress window (null or hidden when none), its text, spinner and bar.
 */
public static javafx.stage.Stage _progstage = null;
public static javafx.scene.control.Label _proglabel = null;
public static javafx.scene.control.ProgressIndicator _progspinner = null;
public static javafx.scene.control.ProgressBar _progbar = null;
/**
 * Reference kinds and their patterns (upper-cased tokens), tried in this order; the first match
 * gives the kind. An empty kind is a reference that has no LogCheck column (mills).
 */
public static String[][] _refmuster = null;
/**
 * Log file name used when no log has been opened.
 */
public static String _standardlogdatei = "";

public static String  _process_globals() throws Exception{
_progstage = null;
_proglabel = null;
_progspinner = null;
_progbar = null;
_standardlogdatei = "Logbuch.db";
_refmuster = new String[][]{
// castles: DLB/SX-001 (association prefix ending in B), DLBF-0002
{"COTA","^[A-Z0-9]{2,3}B/[A-Z0-9]{2}-\\d{3}$"},
{"COTA","^[A-Z0-9]{1,3}BF-\\d{4}$"},
// GMA's own summits (DA/..) and GNA numbers; every other association/region-number is SOTA
{"GMA","^DA/[A-Z0-9]{2}-\\d{3}$"},
{"GMA","^GNA-[A-Z0-9]+-\\d+$"},
{"SOTA","^[A-Z0-9]{1,4}/[A-Z0-9]{2,3}-\\d{3}$"},
{"WWFF","^[A-Z0-9]{1,4}FF-\\d{4}$"},
{"IOTA","^(AF|AN|AS|EU|NA|OC|SA)-\\d{3}$"},
{"WCA","^[A-Z0-9]{1,3}-\\d{5}$"},
{"WLOTA","^LH?-\\d{4}$"},
{"ARLHS","^[A-Z]{3}-\\d{3}$"},
{"ILLW","^[A-Z]{2}\\d{4}$"},
{"STPW","^STPW[-/]?[A-Z0-9-]+$"},
// mills: DLM-0101
{"","^[A-Z0-9]{1,3}M-\\d{4}$"}};
return "";
}
/**
 * The window a dialog or the progress window belongs to: the root's window, else the main form.
 */
public static javafx.stage.Window  _fensterzu(B4XViewWrapper _root) throws Exception{
Object _o = null;
javafx.scene.Node _n = null;
if (_root != null) { 
_o = _root.getObjectOrNull();};
if (_o instanceof javafx.scene.Node) { 
_n = (javafx.scene.Node) _o;
if (_n.getScene() != null && _n.getScene().getWindow() != null && _n.getScene().getWindow().isShowing()) { 
return _n.getScene().getWindow();};
 };
if (_main._mainform != null && _main._mainform.IsInitialized() && _main._mainform.getObject().isShowing()) { 
return _main._mainform.getObject();};
return null;
}
/**
 * Places the window in the middle of its owner (when it has one).
 */
public static String  _zentrieren(javafx.stage.Stage _st) throws Exception{
javafx.stage.Window _w = _st.getOwner();
if (_w == null) { 
_st.centerOnScreen();
return "";};
_st.setX(_w.getX()+(_w.getWidth()-_st.getWidth())/(double)2);
_st.setY(_w.getY()+(_w.getHeight()-_st.getHeight())/(double)2);
return "";
}
/**
 * Opens the progress window over the root's window (or reuses the open one) and shows the text with
 * the spinner (balken False) or the bar (balken True).
 */
public static String  _progoeffnen(String _text,B4XViewWrapper _root,boolean _balken) throws Exception{
javafx.scene.layout.VBox _box = null;
javafx.stage.Window _owner = null;
boolean _neu = false;
_neu = (_progstage == null || _progstage.isShowing() == false);
if (_neu) { 
_progstage = new javafx.stage.Stage(javafx.stage.StageStyle.UNDECORATED);
_owner = _fensterzu(_root);
if (_owner != null) { 
_progstage.initOwner(_owner);};
_proglabel = new javafx.scene.control.Label();
_proglabel.setWrapText(Common.True);
_proglabel.setMaxWidth(320);
_progspinner = new javafx.scene.control.ProgressIndicator();
_progspinner.setPrefSize(40,40);
_progbar = new javafx.scene.control.ProgressBar(0);
_progbar.setPrefWidth(300);
_box = new javafx.scene.layout.VBox(10,_proglabel,_progspinner,_progbar);
_box.setAlignment(javafx.geometry.Pos.CENTER);
_box.setPadding(new javafx.geometry.Insets(16));
_box.setMinWidth(340);
_box.setStyle("-fx-background-color: white; -fx-border-color: #808080; -fx-border-width: 1;");
_progstage.setScene(new javafx.scene.Scene(_box));
 };
_proglabel.setText(_text == null ? "" : _text);
_progspinner.setVisible(_balken == false);
_progspinner.setManaged(_balken == false);
_progbar.setVisible(_balken);
_progbar.setManaged(_balken);
if (_neu) { 
_progstage.show();
 };
_progstage.sizeToScene();
_zentrieren(_progstage);
return "";
}
/**
 * Opens the progress window with the text and a spinning indicator (one at a time: an open window
 * just takes the new text).
 */
public static String  _progdiagalt(String _text,B4XViewWrapper _root) throws Exception{
_progoeffnen(_text,_root,Common.False);
return "";
}
/**
 * Changes the text of the progress window; opens it when none is open.
 */
public static String  _progdiagalt_change(String _text,B4XViewWrapper _root) throws Exception{
if (_progstage != null && _progstage.isShowing()) { 
_proglabel.setText(_text == null ? "" : _text);
_progstage.sizeToScene();
 }else {
_progoeffnen(_text,_root,Common.False);
 };
return "";
}
/**
 * Closes the progress window, if one is open.
 */
public static String  _progdiagalt_off() throws Exception{
if (_progstage != null) { 
_progstage.close();};
_progstage = null;
return "";
}
/**
 * Shows the text with a progress bar set to wert percent (the callers pass 0 and then report the
 * percentage with ProgDiagSpin_Value).
 */
public static String  _progdiagspin(String _text,long _wert,B4XViewWrapper _root) throws Exception{
_progoeffnen(_text,_root,Common.True);
_progbar.setProgress(Math.max(0,Math.min(100,_wert))/(double)100);
return "";
}
/**
 * Sets the progress bar to pct percent (opening the window with the bar when none is open).
 */
public static String  _progdiagspin_value(byte _pct,B4XViewWrapper _root) throws Exception{
if (_progstage == null || _progstage.isShowing() == false || _progbar.isVisible() == false) { 
_progoeffnen(_progstage != null && _progstage.isShowing() ? _proglabel.getText() : "",_root,Common.True);};
_progbar.setProgress(Math.max(0,Math.min(100,_pct))/(double)100);
return "";
}
/**
 * A dialog window owned by the root's window (modal to it), with the title.
 */
public static javafx.stage.Stage  _dialogfenster(String _titel,B4XViewWrapper _root) throws Exception{
javafx.stage.Stage _st = null;
javafx.stage.Window _owner = null;
_st = new javafx.stage.Stage();
_owner = _fensterzu(_root);
if (_owner != null) { 
_st.initOwner(_owner);
_st.initModality(javafx.stage.Modality.WINDOW_MODAL);
 };
_st.setTitle(_titel);
return _st;
}
/**
 * The text of an HTML row as plain text: <br> becomes a line break, other tags are dropped.
 */
public static String  _htmlzutext(String _html) throws Exception{
String _t = "";
if (_html == null) { 
return "";};
_t = _html.replaceAll("(?i)<br\\s*/?>","\n").replaceAll("(?i)</p>","\n").replaceAll("<[^>]*>","");
_t = _t.replace("&nbsp;"," ").replace("&lt;","<").replace("&gt;",">").replace("&quot;","\"").replace("&amp;","&");
return _t;
}
/**
 * Shows the rows (String[]{text, value}; a value of "-" or "" is left out; the text may hold <br>)
 * with the title and up to four buttons (empty texts are left out), without waiting. Completes with
 * the button: -1 the first, -2 the second, -3 the third, -4 the fourth; closing the window gives -3.
 */
public static Common.ResumableSubWrapper  _msgbox_html(List _liste,String _titel,String _btn1,String _btn2,String _btn3,String _btn4,B4XViewWrapper _root) throws Exception{
ResumableSub_MsgBox_HTML rsub = new ResumableSub_MsgBox_HTML(null,_liste,_titel,_btn1,_btn2,_btn3,_btn4,_root);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_MsgBox_HTML extends BA.ResumableSub {
public ResumableSub_MsgBox_HTML(b4j.udxlog_win.servicemodul parent,List _liste,String _titel,String _btn1,String _btn2,String _btn3,String _btn4,B4XViewWrapper _root) {
this.parent = parent;
this._liste = _liste;
this._titel = _titel;
this._btn1 = _btn1;
this._btn2 = _btn2;
this._btn3 = _btn3;
this._btn4 = _btn4;
this._root = _root;
}
b4j.udxlog_win.servicemodul parent;
List _liste;
String _titel;
String _btn1;
String _btn2;
String _btn3;
String _btn4;
B4XViewWrapper _root;
javafx.stage.Stage _dlg = null;
javafx.scene.layout.GridPane _grid = null;
javafx.scene.layout.HBox _buttons = null;
int _antwort = 0;
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_dlg = _dialogfenster(_titel,_root);
_grid = new javafx.scene.layout.GridPane();
_grid.setHgap(12);
_grid.setVgap(8);
_grid.setPadding(new javafx.geometry.Insets(12));
if (_liste != null && _liste.IsInitialized()) { 
for (_i = 0; _i < _liste.getSize(); _i++) {
Object _zeile = _liste.Get(_i);
String[] _teile = _zeile instanceof String[] ? (String[]) _zeile : new String[]{BA.ObjectToString(_zeile)};
javafx.scene.control.Label _text = new javafx.scene.control.Label(_htmlzutext(_teile.length > 0 ? _teile[0] : ""));
_text.setWrapText(Common.True);
_text.setMaxWidth(460);
_grid.add(_text,0,_i);
if (_teile.length > 1 && (_teile[1] == null || _teile[1].equals("-") || _teile[1].equals("")) == false) { 
_grid.add(new javafx.scene.control.Label(_htmlzutext(_teile[1])),1,_i);};
}
};
// The answer stays cancel unless a button sets it; the window's Hidden event reports it.
_antwort = B4XViewWrapper.XUI.DialogResponse_Cancel;
_buttons = new javafx.scene.layout.HBox(8);
_buttons.setAlignment(javafx.geometry.Pos.CENTER_RIGHT);
_buttons.setPadding(new javafx.geometry.Insets(0,12,12,12));
String[] _texte = new String[]{_btn1,_btn2,_btn3,_btn4};
for (_i = 0; _i < 4; _i++) {
if (_texte[_i] == null || _texte[_i].equals("")) { 
continue;};
final int _code = -(_i+1);
javafx.scene.control.Button _b = new javafx.scene.control.Button(_texte[_i]);
_b.setDefaultButton(_code == B4XViewWrapper.XUI.DialogResponse_Positive);
_b.setOnAction(e -> {
_antwort = _code;
_dlg.close();
});
_buttons.getChildren().add(_b);
}
javafx.scene.control.ScrollPane _scroll = new javafx.scene.control.ScrollPane(_grid);
_scroll.setFitToWidth(Common.True);
_scroll.setMaxHeight(520);
_scroll.setStyle("-fx-background-color: transparent;");
javafx.scene.layout.VBox _box = new javafx.scene.layout.VBox(6,_scroll,_buttons);
_box.setMinWidth(300);
_dlg.setScene(new javafx.scene.Scene(_box));
_dlg.setOnHidden(e -> ba.raiseEventFromUI(_dlg, "msgbox_html_result", _antwort));
_dlg.show();
_zentrieren(_dlg);
Common.WaitFor("msgbox_html_result", ba, this, _dlg);
this.state = 1;
return;

case 1:
this.state = -1;
_antwort = (Integer) result[0];
Common.ReturnFromResumableSub(this,(Object)(_antwort));
return;
}
}
}
}
/**
 * Lets the user tick items of the list (those in preselected start ticked), without waiting.
 * Completes with a List of the ticked items in list order, or an uninitialized List on cancel.
 */
public static Common.ResumableSubWrapper  _multilist_select(List _items,String _titel,B4XViewWrapper _root,List _preselected) throws Exception{
ResumableSub_MultiList_Select rsub = new ResumableSub_MultiList_Select(null,_items,_titel,_root,_preselected);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_MultiList_Select extends BA.ResumableSub {
public ResumableSub_MultiList_Select(b4j.udxlog_win.servicemodul parent,List _items,String _titel,B4XViewWrapper _root,List _preselected) {
this.parent = parent;
this._items = _items;
this._titel = _titel;
this._root = _root;
this._preselected = _preselected;
}
b4j.udxlog_win.servicemodul parent;
List _items;
String _titel;
B4XViewWrapper _root;
List _preselected;
javafx.stage.Stage _dlg = null;
java.util.ArrayList<javafx.scene.control.CheckBox> _boxen = null;
List _auswahl = null;
boolean _ok = false;
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_dlg = _dialogfenster(_titel,_root);
_boxen = new java.util.ArrayList<javafx.scene.control.CheckBox>();
java.util.HashSet<String> _vorher = new java.util.HashSet<String>();
if (_preselected != null && _preselected.IsInitialized()) { 
for (_i = 0; _i < _preselected.getSize(); _i++) {
_vorher.add(BA.ObjectToString(_preselected.Get(_i)));
}
};
javafx.scene.layout.VBox _liste = new javafx.scene.layout.VBox(6);
_liste.setPadding(new javafx.geometry.Insets(12));
if (_items != null && _items.IsInitialized()) { 
for (_i = 0; _i < _items.getSize(); _i++) {
javafx.scene.control.CheckBox _cb = new javafx.scene.control.CheckBox(BA.ObjectToString(_items.Get(_i)));
_cb.setSelected(_vorher.contains(BA.ObjectToString(_items.Get(_i))));
_boxen.add(_cb);
_liste.getChildren().add(_cb);
}
};
_ok = Common.False;
javafx.scene.control.Button _bok = new javafx.scene.control.Button("OK");
_bok.setDefaultButton(Common.True);
_bok.setOnAction(e -> {
_ok = Common.True;
_dlg.close();
});
javafx.scene.control.Button _babbruch = new javafx.scene.control.Button("Abbrechen");
_babbruch.setCancelButton(Common.True);
_babbruch.setOnAction(e -> _dlg.close());
javafx.scene.layout.HBox _buttons = new javafx.scene.layout.HBox(8,_bok,_babbruch);
_buttons.setAlignment(javafx.geometry.Pos.CENTER_RIGHT);
_buttons.setPadding(new javafx.geometry.Insets(0,12,12,12));
javafx.scene.control.ScrollPane _scroll = new javafx.scene.control.ScrollPane(_liste);
_scroll.setFitToWidth(Common.True);
_scroll.setPrefViewportHeight(Math.min(400,Math.max(60,_boxen.size()*26)));
_scroll.setPrefViewportWidth(260);
javafx.scene.layout.VBox _box = new javafx.scene.layout.VBox(6,_scroll,_buttons);
_box.setMinWidth(300);
_dlg.setScene(new javafx.scene.Scene(_box));
// Hidden comes after OK, Abbrechen and closing the window alike; only OK builds the list.
_dlg.setOnHidden(e -> {
List _l = new List();
if (_ok) { 
_l.Initialize();
for (int _k = 0; _k < _boxen.size(); _k++) {
if (_boxen.get(_k).isSelected()) { 
_l.Add(_items.Get(_k));};
}
};
ba.raiseEventFromUI(_dlg, "multilist_select_result", _l);
});
_dlg.show();
_zentrieren(_dlg);
Common.WaitFor("multilist_select_result", ba, this, _dlg);
this.state = 1;
return;

case 1:
this.state = -1;
_auswahl = (List) result[0];
Common.ReturnFromResumableSub(this,(Object)(_auswahl));
return;
}
}
}
}
/**
 * Lets the user choose several files with the extension (e.g. "db") in dir. Returns their full
 * paths, or an uninitialized List when nothing was chosen.
 */
public static List  _browse_file_multi(String _dir,String _ext,anywheresoftware.b4j.objects.Form _form) throws Exception{
javafx.stage.FileChooser _fc = null;
java.util.List<java.io.File> _dateien = null;
List _l = null;
String _e = "";
_l = new List();
_fc = new javafx.stage.FileChooser();
_fc.setTitle("Dateien auswählen");
if (_dir != null && (_dir).equals("") == false && new java.io.File(_dir).isDirectory()) { 
_fc.setInitialDirectory(new java.io.File(_dir));};
_e = _ext == null ? "" : _ext.trim();
if (_e.startsWith("*")) { 
_e = _e.substring(1);};
if (_e.startsWith(".")) { 
_e = _e.substring(1);};
if ((_e).equals("") == false) { 
_fc.getExtensionFilters().add(new javafx.stage.FileChooser.ExtensionFilter("*."+_e,"*."+_e));};
_fc.getExtensionFilters().add(new javafx.stage.FileChooser.ExtensionFilter("*.*","*.*"));
_dateien = _fc.showOpenMultipleDialog(_form != null && _form.IsInitialized() ? _form.getObject() : null);
if (_dateien == null || _dateien.isEmpty()) { 
return _l;};
_l.Initialize();
for (java.io.File _f : _dateien) {
_l.Add((Object)(_f.getAbsolutePath()));
}
return _l;
}
/**
 * 0 is False, any other number True.
 */
public static boolean  _bintobool(int _wert) throws Exception{
return _wert != 0;
}
/**
 * Rounds down to a whole number.
 */
public static double  _abrunden(double _wert) throws Exception{
return Math.floor(_wert);
}
/**
 * A stored date yyyymmdd in the display form: the parts at starter's positions, joined with its
 * separator (20240315 gives 15.03.2024). Other texts come back unchanged.
 */
public static String  _datumformatieren(String _datum) throws Exception{
String[] _teile = null;
if (_datum == null) { 
return "";};
_datum = _datum.trim();
if (_datum.length() != 8) { 
return _datum;};
_teile = new String[3];
_teile[_starter._vardatumposy] = _datum.substring(0,4);
_teile[_starter._vardatumposm] = _datum.substring(4,6);
_teile[_starter._vardatumposd] = _datum.substring(6,8);
return _teile[0]+_starter._vardatumtrenn+_teile[1]+_starter._vardatumtrenn+_teile[2];
}
/**
 * Today's date: "Y", "M", "D" (yyyy, MM, dd) and "YMD" (the three joined with the separator).
 */
public static Map  _datum_ymd(String _trenner) throws Exception{
Map _m = null;
java.time.LocalDate _heute = java.time.LocalDate.now();
_m = new Map();
_m.Initialize();
_m.Put((Object)("Y"),(Object)(String.format("%04d",_heute.getYear())));
_m.Put((Object)("M"),(Object)(String.format("%02d",_heute.getMonthValue())));
_m.Put((Object)("D"),(Object)(String.format("%02d",_heute.getDayOfMonth())));
_m.Put((Object)("YMD"),(Object)(BA.ObjectToString(_m.Get("Y"))+_trenner+BA.ObjectToString(_m.Get("M"))+_trenner+BA.ObjectToString(_m.Get("D"))));
return _m;
}
/**
 * The first entry of a reference text "A ;B", trimmed ("" for an empty text).
 */
public static String  _ext_gma_ref(String _text) throws Exception{
if (_text == null) { 
return "";};
return Common.Regex.Split(";",_text)[0].trim();
}
/**
 * The tokens of a reference text (split at ";", "," and blanks), upper-cased.
 */
public static String[]  _reftokens(String _text) throws Exception{
if (_text == null || (_text.trim()).equals("")) { 
return new String[0];};
return Common.Regex.Split("[;,\\s]+",_text.trim().toUpperCase());
}
/**
 * The kind of a token ("SOTA", "GMA", "IOTA", ..., "" for a mill), or null when it is no reference.
 */
public static String  _refart(String _token) throws Exception{
for (String[] _m : _refmuster) {
if (Common.Regex.IsMatch(_m[1],_token)) { 
return _m[0];};
}
return null;
}
/**
 * The references in the text by kind: keys SOTA, GMA, IOTA, WCA, WLOTA, ILLW, WWFF, COTA, ARLHS,
 * STPW, present only when that kind was found; several of one kind are joined with ";". Always
 * initialized.
 */
public static Map  _ext_ref_map(String _text) throws Exception{
Map _m = null;
String _art = "";
_m = new Map();
_m.Initialize();
for (String _t : _reftokens(_text)) {
_art = _refart(_t);
if (_art == null || (_art).equals("")) { 
continue;};
if (_m.ContainsKey((Object)(_art))) { 
if ((";"+BA.ObjectToString(_m.Get((Object)(_art)))+";").contains(";"+_t+";") == false) { 
_m.Put((Object)(_art),(Object)(BA.ObjectToString(_m.Get((Object)(_art)))+";"+_t));};
 }else {
_m.Put((Object)(_art),(Object)(_t));
 };
}
return _m;
}
/**
 * The first reference in a vomBerg/zumBerg text, upper-cased; "" when it holds none (only a
 * locator, a name or nothing).
 */
public static String  _ext_ref_f_karte(String _text) throws Exception{
for (String _t : _reftokens(_text)) {
if (_refart(_t) != null) { 
return _t;};
}
return "";
}
/**
 * The reference in the text, upper-cased, or "" when the text is not a reference.
 */
public static String  _chk_ref(String _text) throws Exception{
return _ext_ref_f_karte(_text);
}
/**
 * The name of the open log file: the log view's file, else the default name.
 */
public static String  _gendateiname() throws Exception{
if (_main._page_logview != null && _main._page_logview._vartoopenfile != null && (_main._page_logview._vartoopenfile).equals("") == false) { 
return _main._page_logview._vartoopenfile;};
return _standardlogdatei;
}
/**
 * The band of the main page's QRG field (MHz): 145.5 gives "2m", 432.2 "70cm"; "" when the field is
 * empty, not a number or outside the amateur bands.
 */
public static String  _qrg_band_to_band() throws Exception{
double _f = 0;
String _qrg = "";
double[][] _grenzen = null;
String[] _baender = null;
if (_b4xpages._mainpage() == null || _b4xpages._mainpage()._txt_qrg == null || _b4xpages._mainpage()._txt_qrg.IsInitialized() == false) { 
return "";};
_qrg = _b4xpages._mainpage()._txt_qrg.getText().trim().replace(",",".");
try { 
_f = Double.parseDouble(_qrg);
 } 
       catch (Exception e) {
			ba.setLastException(e);return "";
 };
_grenzen = new double[][]{{1.8,2.0},{3.5,4.0},{5.25,5.45},{7.0,7.3},{10.1,10.15},{14.0,14.35},{18.068,18.168},{21.0,21.45},{24.89,24.99},{28.0,29.7},{50,54},{70,71},{144,148},{219,225},{420,450},{902,928},{1240,1300},{2300,2450},{3300,3500},{5650,5925},{10000,10500},{24000,24250}};
_baender = new String[]{"160m","80m","60m","40m","30m","20m","17m","15m","12m","10m","6m","4m","2m","1.25m","70cm","33cm","23cm","13cm","9cm","6cm","3cm","1.25cm"};
for (int _i = 0; _i < _grenzen.length; _i++) {
if (_f>=_grenzen[_i][0] && _f<=_grenzen[_i][1]) { 
return _baender[_i];};
}
return "";
}
/**
 * The fields of an ADIF text "<NAME:len>value<NAME:len:type>value..." by lower-cased name (tags
 * without a length, such as <EOR>, are skipped). Always initialized.
 */
public static Map  _trennadif(String _adif) throws Exception{
Map _m = null;
java.util.regex.Matcher _mt = null;
int _len = 0;
int _start = 0;
_m = new Map();
_m.Initialize();
if (_adif == null) { 
return _m;};
_mt = java.util.regex.Pattern.compile("<([A-Za-z0-9_]+):(\\d+)(:[A-Za-z])?>").matcher(_adif);
_start = 0;
while (_start < _adif.length() && _mt.find(_start)) {
_len = Integer.parseInt(_mt.group(2));
_start = Math.min(_adif.length(),_mt.end()+_len);
_m.Put((Object)(_mt.group(1).toLowerCase()),(Object)(_adif.substring(_mt.end(),_start)));
}
return _m;
}
/**
 * A locator text as six upper-case characters, or "" when it does not start with a valid locator.
 */
public static String  _locator6(String _text) throws Exception{
String _t = "";
if (_text == null) { 
return "";};
_t = _text.trim().toUpperCase();
if (_t.length()<6 || _loc_service._chkloc(_t.substring(0,6)) == false) { 
return "";};
if (_t.length()>6 && _t.length() != 8 && _t.length() != 10) { 
return "";};
return _t.substring(0,6);
}
/**
 * My own locator (MY_GRIDSQUARE) from the ADIF text of a QSO, six characters; "" when missing.
 */
public static String  _getmylocator(String _kommentar) throws Exception{
return _locator6(BA.ObjectToString(_trennadif(_kommentar).GetDefault((Object)("my_gridsquare"),(Object)(""))));
}
/**
 * The locator of a text: the text itself when it is a locator, else GRIDSQUARE of the ADIF text;
 * six characters, "" when there is none.
 */
public static String  _getlocator(String _text) throws Exception{
String _l = "";
_l = _locator6(_text);
if ((_l).equals("") == false) { 
return _l;};
return _locator6(BA.ObjectToString(_trennadif(_text).GetDefault((Object)("gridsquare"),(Object)(""))));
}
/**
 * A readable error text for an error message: the cause in words, where it happened and the
 * message.
 */
public static String  _http_err_check(String _msg,String _wo) throws Exception{
String _m = "";
String _grund = "";
_m = _msg == null ? "" : _msg;
String _k = _m.toLowerCase();
if (_k.contains("unknownhost") || _k.contains("unresolved")) { 
_grund = "Server nicht gefunden";}
else if(_k.contains("timeout") || _k.contains("timed out")) { 
_grund = "Zeitüberschreitung";}
else if(_k.contains("connection refused") || _k.contains("connectexception")) { 
_grund = "Verbindung abgelehnt";}
else if(_k.contains("filenotfound") || _k.contains("no such file") || _k.contains("nosuchfile")) { 
_grund = "Datei nicht gefunden";}
else if(_k.contains("permission denied") || _k.contains("accessdenied") || _k.contains("access is denied")) { 
_grund = "Zugriff verweigert";}
else if(_k.contains("disk full") || _k.contains("no space")) { 
_grund = "Datenträger voll";}
else { 
_grund = "Fehler";};
return _grund+" ("+_wo+"): "+_m;
}
}
