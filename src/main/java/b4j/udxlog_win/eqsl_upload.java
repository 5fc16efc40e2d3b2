package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

import b4j.example.cssutils;
import b4j.example.dateutils;

/**
 * Uploads the Home and Port ADIF lists to eQSL in batches and reports the results to main. All
 * counters, lists and credentials are static fields shared by every sub in this module.
 */
public class eqsl_upload {
public static eqsl_upload mostCurrent = new eqsl_upload();
public static BA ba;
static {
		ba = new FxBA(
				"b4j.udxlog_win", "b4j.udxlog_win.eqsl_upload", null);
		ba.loadHtSubs(eqsl_upload.class);
        if (ba.getClass().getName().endsWith("ShellBA")) {
        	ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.eqsl_upload", ba);
		}
        
}
public static Common __c = null;
public static JFX _fx = null;
public static String _eqsl_pw_1 = "";
public static String _eqsl_user_1 = "";
public static String _eqsl_pw_2 = "";
public static String _eqsl_user_2 = "";
public static int _successcounter = 0;
public static int _dupcounter = 0;
public static int _countqsos = 0;
public static int _countmengeupload = 0;
public static int _countuploaded = 0;
public static List _adif_header = null;
public static List _liste_home = null;
public static List _liste_port = null;
public static cssutils _cssutils = null;
public static dateutils _dateutils = null;
public static main _main = null;
public static servicemodul _servicemodul = null;
public static dbutils _dbutils = null;
public static service_zusatz_info _service_zusatz_info = null;
public static comaputilities _comaputilities = null;
public static dxcc_modul _dxcc_modul = null;
public static get_gma_refs _get_gma_refs = null;
public static gpx_modul _gpx_modul = null;
public static gpx_service _gpx_service = null;
public static karte _karte = null;
public static loc_service _loc_service = null;
public static logcheck _logcheck = null;
public static merge_service _merge_service = null;
public static setup _setup = null;
public static starter _starter = null;
public static b4xcollections _b4xcollections = null;
public static b4xpages _b4xpages = null;
public static httputils2service _httputils2service = null;
public static xuiviewsutils _xuiviewsutils = null;
public static Class<?> getObject() {
return eqsl_upload.class;
}
/**
 * Entry point. Resets the counters and fills empty second credentials from the first. Uploads
 * Home, then uploads Port only if Home succeeded, and posts the summary to main.
 */
public static void  _eqsl_service_start() throws Exception{
ResumableSub_eQSL_Service_Start rsub = new ResumableSub_eQSL_Service_Start(null);
rsub.resume(ba, null);
}
/**
 * Each resumable sub is a state machine. resume runs the switch on state until it reaches a
 * return. A return right after WaitFor suspends the sub, and the event's parameters arrive in
 * result when it resumes. State -1 ends it.
 */
public static class ResumableSub_eQSL_Service_Start extends BA.ResumableSub {
public ResumableSub_eQSL_Service_Start(b4j.udxlog_win.eqsl_upload parent) {
this.parent = parent;
}
b4j.udxlog_win.eqsl_upload parent;
boolean _erfolg = false;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txtret = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// The counters are zeroed once per run; countuploaded goes on from Home's total into Port (countqsos
// restarts per list in Upload_Liste). countmengeupload, the size of both lists together, is the
// denominator of every progress text.
case 0:
//C
this.state = 1;
 //BA.debugLineNum = 32;BA.debugLine="Log (\"Start Sevice eQSL\")";
anywheresoftware.b4a.keywords.Common.LogImpl("1110297089","Start Sevice eQSL",0);
 //BA.debugLineNum = 33;BA.debugLine="successcounter = 0";
parent._successcounter = (int) (0);
 //BA.debugLineNum = 34;BA.debugLine="dupcounter =0";
parent._dupcounter = (int) (0);
 //BA.debugLineNum = 35;BA.debugLine="countqsos = 0";
parent._countqsos = (int) (0);
 //BA.debugLineNum = 36;BA.debugLine="countuploaded = 0";
parent._countuploaded = (int) (0);
 //BA.debugLineNum = 37;BA.debugLine="countmengeupload = liste_home.Size + liste_port.S";
parent._countmengeupload = (int) (parent._liste_home.getSize()+parent._liste_port.getSize());
 //BA.debugLineNum = 38;BA.debugLine="If eqsl_user_2 = \"\" Then";
if (true) break;

case 1:
//if
this.state = 6;
// An empty Port user falls back to the Home user, and below the same happens for the password.
// Port uploads then go to the Home account.
if ((parent._eqsl_user_2).equals(BA.ObjectToString(""))) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
 //BA.debugLineNum = 39;BA.debugLine="eqsl_user_2 = eqsl_user_1";
parent._eqsl_user_2 = parent._eqsl_user_1;
 if (true) break;

case 6:
//C
this.state = 7;
;
 //BA.debugLineNum = 41;BA.debugLine="If eqsl_pw_2 = \"\" Then";
if (true) break;

case 7:
//if
this.state = 12;
if ((parent._eqsl_pw_2).equals(BA.ObjectToString(""))) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 12;
 //BA.debugLineNum = 42;BA.debugLine="eqsl_pw_2 = eqsl_pw_1";
parent._eqsl_pw_2 = parent._eqsl_pw_1;
 if (true) break;

// CallSubDelayed3 runs Upload_Liste only after this sub has returned at its Wait For. The Wait For
// is therefore registered before Upload_Liste_Fin can be raised.
case 12:
//C
this.state = 13;
 //BA.debugLineNum = 44;BA.debugLine="CallSubDelayed3(Me,\"Upload_Liste\",liste_home,  \"";
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,eqsl_upload.getObject(),"Upload_Liste",(Object)(parent._liste_home),(Object)("Home"));
 //BA.debugLineNum = 45;BA.debugLine="Wait For Upload_Liste_Fin (erfolg As Boolean)";
anywheresoftware.b4a.keywords.Common.WaitFor("upload_liste_fin", ba, this, null);
this.state = 21;
return;
case 21:
//C
this.state = 13;
// result[0] carries the erfolg value raised with Upload_Liste_Fin.
_erfolg = (Boolean) result[0];
 //BA.debugLineNum = 46;BA.debugLine="Log(\" Upload Home erfolgt: \" & erfolg)";
anywheresoftware.b4a.keywords.Common.LogImpl("1110297110"," Upload Home erfolgt: "+BA.ObjectToString(_erfolg),0);
 if (true) break;

case 13:
//if
this.state = 16;
// Port is uploaded only after a successful Home upload. A Home failure leaves erfolg False and
// skips Port.
if (_erfolg) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
 //BA.debugLineNum = 48;BA.debugLine="CallSubDelayed3(Me,\"Upload_Liste\",liste_port, \"P";
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,eqsl_upload.getObject(),"Upload_Liste",(Object)(parent._liste_port),(Object)("Port"));
 //BA.debugLineNum = 49;BA.debugLine="Wait For Upload_Liste_Fin (erfolg As Boolean)";
anywheresoftware.b4a.keywords.Common.WaitFor("upload_liste_fin", ba, this, null);
this.state = 22;
return;
case 22:
//C
this.state = 16;
_erfolg = (Boolean) result[0];
 //BA.debugLineNum = 50;BA.debugLine="Log(\" Upload Port erfolgt: \" & erfolg)";
anywheresoftware.b4a.keywords.Common.LogImpl("1110297114"," Upload Port erfolgt: "+BA.ObjectToString(_erfolg),0);
 if (true) break;

// Verarbeitet is dupcounter plus successcounter out of both list sizes. For example, 180 added and
// 15 dups of 200 give "Verarbeitet: 195 von 200".
case 16:
//C
this.state = 17;
 //BA.debugLineNum = 54;BA.debugLine="Dim txtret As StringBuilder";
_txtret = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
 //BA.debugLineNum = 55;BA.debugLine="txtret.Initialize()";
_txtret.Initialize();
 //BA.debugLineNum = 56;BA.debugLine="txtret.Append(CRLF & \"<BR>Add Success: \" & successc";
_txtret.Append(anywheresoftware.b4a.keywords.Common.CRLF+"<BR>Add Success: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._successcounter))+anywheresoftware.b4a.keywords.Common.CRLF+"<BR>Dups: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._dupcounter))+anywheresoftware.b4a.keywords.Common.CRLF+"<BR>Verarbeitet: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._dupcounter+parent._successcounter))+" von "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._liste_home.getSize()+parent._liste_port.getSize()))+"\t"+anywheresoftware.b4a.keywords.Common.CRLF);
 //BA.debugLineNum = 58;BA.debugLine="If erfolg = False Then txtret.Append(CRLF & \"<BR>\"";
if (true) break;

case 17:
//if
this.state = 20;
// erfolg holds the last list's outcome: Port's if Home succeeded, otherwise Home's. A False from
// any cause, an HTTP error included, appends the txt_UserPass_err text.
if (_erfolg==false) { 
this.state = 19;
}if (true) break;

case 19:
//C
this.state = 20;
_txtret.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append("<BR>");
_txtret.Append(anywheresoftware.b4a.keywords.Common.CRLF).Append("<BR>");
_txtret.Append(parent._main._loc._localize("txt_UserPass_err"));
 if (true) break;

// The summary goes to main's UploadToeQSL_Fin as text with <BR> breaks. The progress dialog is
// switched off last.
case 20:
//C
this.state = -1;
 //BA.debugLineNum = 62;BA.debugLine="CallSubDelayed2(main,\"UploadToeQSL_Fin\",txtret.To";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._main.getObject(),"UploadToeQSL_Fin",(Object)(_txtret.ToString()));
 //BA.debugLineNum = 63;BA.debugLine="Log(\"eQSL Upload Beendet\")";
anywheresoftware.b4a.keywords.Common.LogImpl("1110297131","eQSL Upload Beendet",0);
 //BA.debugLineNum = 65;BA.debugLine="servicemodul.progdiagalt_off";
parent._servicemodul._progdiagalt_off();
 if (true) break;
            }
        }
    }
}
/**
 * The Wait For in eQSL_Service_Start receives this event and its erfolg value; the body does
 * nothing.
 */
public static void  _upload_liste_fin(boolean _erfolg) throws Exception{
 //BA.debugLineNum = 338;BA.debugLine="Private Sub Upload_Liste_Fin (erfolg As Boolean)";
 //BA.debugLineNum = 339;BA.debugLine="End Sub";
}
/**
 * Reads eQSL's ImportADIF reply and adds to successcounter and dupcounter. Returns False only when
 * the reply reports a user/password mismatch. Any exception is logged and the current rc is
 * returned, so a reply that cannot be parsed counts as success.
 */
public static boolean  _parsehtml(String _antwort) throws Exception{
String[] _t_downloadlink = null;
int _position = 0;
String[] _teil_t_downloadlink = null;
boolean _rc = false;
 //BA.debugLineNum = 399;BA.debugLine="Sub ParseHTML (antwort As String) As Boolean";
 //BA.debugLineNum = 402;BA.debugLine="Log(\"ParseHTML\")";
anywheresoftware.b4a.keywords.Common.LogImpl("1110493697","ParseHTML",0);
 //BA.debugLineNum = 403;BA.debugLine="Log (antwort)";
anywheresoftware.b4a.keywords.Common.LogImpl("1110493698",_antwort,0);
 //BA.debugLineNum = 405;BA.debugLine="Dim rc As Boolean = True";
_rc = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 408;BA.debugLine="Try";
try { //BA.debugLineNum = 410;BA.debugLine="Dim position As Int";
// Split2's 2 is the case-insensitive flag: the reply splits at every BODY> in any case, and the
// part after the first one at every br>, so the loop sees each line of the body. If there is no
// BODY>, index 1 throws and the catch returns rc, still True.
_position = 0;
 //BA.debugLineNum = 414;BA.debugLine="t_downloadlink = Regex.Split2(\"BODY>\",2,antwort)";
_t_downloadlink = anywheresoftware.b4a.keywords.Common.Regex.Split2("BODY>",(int) (2),_antwort);
 //BA.debugLineNum = 416;BA.debugLine="t_downloadlink = Regex.Split2(\"br>\",2,t_download";
_t_downloadlink = anywheresoftware.b4a.keywords.Common.Regex.Split2("br>",(int) (2),_t_downloadlink[1]);
 //BA.debugLineNum = 418;BA.debugLine="For position = 0 To t_downloadlink.Length -1";
{
final int step18 = 1;
final int limit18 = (int) (_t_downloadlink.length-1);
_position = (int) (0) ;
// Worked example: a part "Result: 12 out of 14 records added" splits at "out of" into "Result: 12
// ". Lowercasing, removing "result:" and trimming leave "12", which is added to successcounter.
// Non-numeric text there throws and ends in the catch.
for (;_position <= limit18 ;_position = _position + step18 ) {
 //BA.debugLineNum = 420;BA.debugLine="If t_downloadlink(position).ToLowerCase.Contains";
if (_t_downloadlink[_position].toLowerCase().contains("bad record: duplicate")) {
_dupcounter = (int) (_dupcounter+1);
 };
 //BA.debugLineNum = 421;BA.debugLine="If t_downloadlink(position).ToLowerCase.Contains";
if (_t_downloadlink[_position].toLowerCase().contains("records add")) {
 //BA.debugLineNum = 422;BA.debugLine="teil_t_downloadlink = Regex.Split2(\"out of\",2,t";
_teil_t_downloadlink = anywheresoftware.b4a.keywords.Common.Regex.Split2("out of",(int) (2),_t_downloadlink[_position]);
 //BA.debugLineNum = 423;BA.debugLine="successcounter =  successcounter +  teil_t_downl";
_successcounter = (int) (_successcounter+Double.parseDouble(_teil_t_downloadlink[(int) (0)].toLowerCase().replace("result:","").trim()));
 };
 //BA.debugLineNum = 426;BA.debugLine="If t_downloadlink(position).ToLowerCase.Contains";
if (_t_downloadlink[_position].toLowerCase().contains("no match on eqsl_user/eqsl_pswd")) {
 //BA.debugLineNum = 427;BA.debugLine="rc = False";
_rc = anywheresoftware.b4a.keywords.Common.False;
 };
 }
};
 //BA.debugLineNum = 452;BA.debugLine="} Catch";
} 
       catch (Exception e) {
			// Stored so that LastException below logs this exception.
			ba.setLastException(e);
 //BA.debugLineNum = 454;BA.debugLine="Log(\"Fehler bei ParseHTML\")";
anywheresoftware.b4a.keywords.Common.LogImpl("1110493717","Fehler bei ParseHTML",0);
 //BA.debugLineNum = 455;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("1110493718",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 //BA.debugLineNum = 457;BA.debugLine="Log (rc)";
anywheresoftware.b4a.keywords.Common.LogImpl("1110493721",BA.ObjectToString(_rc),0);
 //BA.debugLineNum = 458;BA.debugLine="Return rc";
return _rc;
}
/**
 * Credentials and counters start empty or zero, and the lists start empty. adif_header is written
 * at the top of every batch file.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 9;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 11;BA.debugLine="Public fx As JFX";
_fx = new anywheresoftware.b4j.objects.JFX();
 //BA.debugLineNum = 13;BA.debugLine="Public eqsl_pw_1 As String =\"\"";
_eqsl_pw_1 = "";
 //BA.debugLineNum = 14;BA.debugLine="Public eqsl_user_1 As String =\"\"";
_eqsl_user_1 = "";
 //BA.debugLineNum = 15;BA.debugLine="Public eqsl_pw_2 As String =\"\"";
_eqsl_pw_2 = "";
 //BA.debugLineNum = 16;BA.debugLine="Public eqsl_user_2 As String =\"\"";
_eqsl_user_2 = "";
 //BA.debugLineNum = 18;BA.debugLine="Public successcounter As Int = 0";
_successcounter = (int) (0);
 //BA.debugLineNum = 19;BA.debugLine="Public dupcounter As Int = 0";
_dupcounter = (int) (0);
 //BA.debugLineNum = 20;BA.debugLine="Public countqsos As Int = 0";
_countqsos = (int) (0);
 //BA.debugLineNum = 24;BA.debugLine="Public countmengeupload As Int = 0";
_countmengeupload = (int) (0);
 //BA.debugLineNum = 25;BA.debugLine="Public countuploaded As Int = 0";
_countuploaded = (int) (0);
 //BA.debugLineNum = 27;BA.debugLine="Public adif_header As List";
_adif_header = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 28;BA.debugLine="Public liste_home As List";
_liste_home = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 29;BA.debugLine="Public liste_port As List";
_liste_port = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 31;BA.debugLine="End Sub";
return "";
}
/**
 * Writes adif_liste_ul to a temp ADIF file, uploads it in batches, and raises Upload_liste_Fin
 * with the outcome. Only the exact homeport "Home" selects the first credentials; anything else
 * selects the second.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _upload_liste(anywheresoftware.b4a.objects.collections.List _adif_liste_ul,String _homeport) throws Exception{
ResumableSub_Upload_Liste rsub = new ResumableSub_Upload_Liste(null,_adif_liste_ul,_homeport);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Upload_Liste extends BA.ResumableSub {
public ResumableSub_Upload_Liste(b4j.udxlog_win.eqsl_upload parent,anywheresoftware.b4a.objects.collections.List _adif_liste_ul,String _homeport) {
this.parent = parent;
this._adif_liste_ul = _adif_liste_ul;
this._homeport = _homeport;
}
b4j.udxlog_win.eqsl_upload parent;
anywheresoftware.b4a.objects.collections.List _adif_liste_ul;
String _homeport;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
byte _sucb = (byte)0;
int _maxqsos = 0;
int _z = 0;
String _txt_v = "";
String _txt = "";
boolean _suc = false;
int step9;
int limit9;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

// maxqsos 199 with the test countqsos > maxqsos fires after the 200th line. With 450 QSOs, batches
// go out after 200 and 400 lines, and the final upload below sends the last 50.
case 0:
//C
this.state = 1;
 //BA.debugLineNum = 88;BA.debugLine="Log (\"Upload_Liste: \" & homeport & \", \" & adif_lis";
anywheresoftware.b4a.keywords.Common.LogImpl("1110362625","Upload_Liste: "+_homeport+", "+BA.NumberToString(_adif_liste_ul.getSize()),0);
 //BA.debugLineNum = 89;BA.debugLine="Dim tw As TextWriter";
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
 //BA.debugLineNum = 90;BA.debugLine="Dim sucb As Byte =0";
_sucb = (byte) (0);
 //BA.debugLineNum = 91;BA.debugLine="Dim maxqsos As Int=199";
_maxqsos = (int) (199);
 //BA.debugLineNum = 92;BA.debugLine="If adif_liste_ul.Size > 0 Then";
if (true) break;

case 1:
//if
this.state = 34;
// An empty list creates no file, uploads nothing and reports success.
if (_adif_liste_ul.getSize()>0) { 
this.state = 3;
}else {
this.state = 33;
}if (true) break;

// Opening with append False truncates the file, and every batch file starts with adif_header.
case 3:
//C
this.state = 4;
 //BA.debugLineNum = 94;BA.debugLine="File.Delete(File.DirTemp, \"UDXLog_eQSL_Upload_tmp";
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"UDXLog_eQSL_Upload_tmp.adi");
 //BA.debugLineNum = 95;BA.debugLine="tw.Initialize(File.OpenOutput(File.DirTemp, \"UDXL";
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"UDXLog_eQSL_Upload_tmp.adi",anywheresoftware.b4a.keywords.Common.False).getObject());
 //BA.debugLineNum = 96;BA.debugLine="tw.WriteList(adif_header)";
_tw.WriteList(parent._adif_header);
// Each list starts its own batch count, so Port's first batch, like Home's, holds up to 200.
parent._countqsos = (int) (0);
 //BA.debugLineNum = 98;BA.debugLine="For z = 0 To  adif_liste_ul.Size - 1";
if (true) break;
case 4:
//for
this.state = 21;
this.step9 = 1;
this.limit9 = (int) (_adif_liste_ul.getSize()-1);
_z = (int) (0) ;
this.state = 35;
if (true) break;
case 35:
//C
this.state = 21;
if ((step9 > 0 && _z <= limit9) || (step9 < 0 && _z >= limit9)) this.state = 6;
if (true) break;
case 36:
//C
this.state = 35;
_z = _z + step9 ;
if (true) break;

case 6:
//C
this.state = 7;
 //BA.debugLineNum = 99;BA.debugLine="tw.WriteLine(adif_liste_ul.Get(z))";
_tw.WriteLine(BA.ObjectToString(_adif_liste_ul.Get(_z)));
 //BA.debugLineNum = 100;BA.debugLine="countqsos = countqsos + 1";
parent._countqsos = (int) (parent._countqsos+1);
 //BA.debugLineNum = 101;BA.debugLine="countuploaded = countuploaded + 1";
parent._countuploaded = (int) (parent._countuploaded+1);
 //BA.debugLineNum = 103;BA.debugLine="If countqsos > maxqsos Then";
if (true) break;

case 7:
//if
this.state = 20;
if (parent._countqsos>_maxqsos) { 
this.state = 9;
}if (true) break;

// The writer is closed before the upload so the file is complete on disk. txt_v is where this
// batch starts: countuploaded 400 and countqsos 200 give "QSO 200 - 400/450".
case 9:
//C
this.state = 10;
 //BA.debugLineNum = 108;BA.debugLine="tw.Close";
_tw.Close();
 //BA.debugLineNum = 110;BA.debugLine="Dim txt_v As String = countuploaded-countqsos";
_txt_v = BA.NumberToString(parent._countuploaded-parent._countqsos);
 //BA.debugLineNum = 111;BA.debugLine="Dim txt As String = main.loc.Localize(\"txt_UpFile";
_txt = parent._main._loc._localize("txt_UpFile_eQSL")+"\n"+"QSO "+_txt_v+" - "+BA.NumberToString(parent._countuploaded)+"/"+BA.NumberToString(parent._countmengeupload);
 //BA.debugLineNum = 113;BA.debugLine="CallSubDelayed2(main,\"ProgDiagAlt_Change\",txt)";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._main.getObject(),"ProgDiagAlt_Change",(Object)(_txt));
 //BA.debugLineNum = 115;BA.debugLine="If homeport =\"Home\" Then";
if (true) break;

case 10:
//if
this.state = 15;
if ((_homeport).equals("Home")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
//C
this.state = 15;
 //BA.debugLineNum = 116;BA.debugLine="Log(\"4-Upload Home\")";
anywheresoftware.b4a.keywords.Common.LogImpl("1110362653","4-Upload Home",0);
 //BA.debugLineNum = 117;BA.debugLine="uploadfile(eqsl_user_1, eqsl_pw_1)";
_uploadfile(parent._eqsl_user_1,parent._eqsl_pw_1);
 if (true) break;

case 14:
//C
this.state = 15;
 //BA.debugLineNum = 119;BA.debugLine="Log(\"5-Upload Port\")";
anywheresoftware.b4a.keywords.Common.LogImpl("1110362656","5-Upload Port",0);
 //BA.debugLineNum = 120;BA.debugLine="uploadfile(eqsl_user_2, eqsl_pw_2)";
_uploadfile(parent._eqsl_user_2,parent._eqsl_pw_2);
 if (true) break;
;
 //BA.debugLineNum = 123;BA.debugLine="Wait For  UploadFile_Fin (Suc As Boolean)";

case 15:
//C
this.state = 16;
// uploadfile runs up to its own Wait For and returns. It raises UploadFile_Fin only later through
// CallSubDelayed2, so this Wait For is already in place.
anywheresoftware.b4a.keywords.Common.WaitFor("uploadfile_fin", ba, this, null);
this.state = 37;
return;
case 37:
//C
this.state = 16;
_suc = (Boolean) result[0];
;
 //BA.debugLineNum = 124;BA.debugLine="If Suc = False Then  sucb = 1";
if (true) break;

case 16:
//if
this.state = 19;
// sucb marks a failed batch. After a failure no further upload is attempted for this list.
if (_suc==false) { 
this.state = 18;
}if (true) break;

case 18:
//C
this.state = 19;
_sucb = (byte) (1);
// a failed upload ends the loop
this.state = 21;
 if (true) break;

// After a good batch the file is truncated, given the header again, and countqsos restarts. When
// the written count reaches a multiple of 200 on the last line, the final upload below sends a
// header-only file.
case 19:
//C
this.state = 20;
 //BA.debugLineNum = 126;BA.debugLine="tw.Initialize(File.OpenOutput(File.DirTemp, \"UDXL";
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"UDXLog_eQSL_Upload_tmp.adi",anywheresoftware.b4a.keywords.Common.False).getObject());
 //BA.debugLineNum = 127;BA.debugLine="tw.WriteList(adif_header)";
_tw.WriteList(parent._adif_header);
 //BA.debugLineNum = 128;BA.debugLine="countqsos = 0";
parent._countqsos = (int) (0);
 if (true) break;

case 20:
//C
this.state = 36;
;
 if (true) break;
 //BA.debugLineNum = 131;BA.debugLine="tw.Close";

case 21:
//C
this.state = 22;
// Closing here also covers the failure path, where the writer was already closed in state 9.
_tw.Close();
 //BA.debugLineNum = 133;BA.debugLine="If suc = True Or sucb =0 Then";
if (true) break;

case 22:
//if
this.state = 31;
// The final upload runs unless a batch failed. suc is True after a good batch, or sucb is 0 when
// no batch has gone out yet and suc is still False. After a failure both tests are false, and suc
// stays False as the result.
if (_suc==anywheresoftware.b4a.keywords.Common.True || _sucb==0) { 
this.state = 24;
}if (true) break;

// Here countqsos is the remainder: 50 of 450 gives "QSO 400 - 450/450".
case 24:
//C
this.state = 25;
 //BA.debugLineNum = 134;BA.debugLine="Dim txt_v As String = countuploaded-countqsos";
_txt_v = BA.NumberToString(parent._countuploaded-parent._countqsos);
 //BA.debugLineNum = 135;BA.debugLine="Dim txt As String = main.loc.Localize(\"txt_UpFile";
_txt = parent._main._loc._localize("txt_UpFile_eQSL")+"\n"+"QSO "+_txt_v+" - "+BA.NumberToString(parent._countuploaded)+"/"+BA.NumberToString(parent._countmengeupload);
 //BA.debugLineNum = 137;BA.debugLine="CallSubDelayed2(main,\"ProgDiagAlt_Change\",txt)";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._main.getObject(),"ProgDiagAlt_Change",(Object)(_txt));
 //BA.debugLineNum = 138;BA.debugLine="If homeport =\"Home\" Then";
if (true) break;

case 25:
//if
this.state = 30;
if ((_homeport).equals("Home")) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
//C
this.state = 30;
 //BA.debugLineNum = 140;BA.debugLine="Log(\"6-Upload Home\")";
anywheresoftware.b4a.keywords.Common.LogImpl("1110362681","6-Upload Home",0);
 //BA.debugLineNum = 141;BA.debugLine="uploadfile(eqsl_user_1, eqsl_pw_1)";
_uploadfile(parent._eqsl_user_1,parent._eqsl_pw_1);
 if (true) break;

case 29:
//C
this.state = 30;
 //BA.debugLineNum = 143;BA.debugLine="Log(\"7-Upload Port\")";
anywheresoftware.b4a.keywords.Common.LogImpl("1110362684","7-Upload Port",0);
 //BA.debugLineNum = 144;BA.debugLine="uploadfile(eqsl_user_2, eqsl_pw_2)";
_uploadfile(parent._eqsl_user_2,parent._eqsl_pw_2);
 if (true) break;
;
 //BA.debugLineNum = 146;BA.debugLine="Wait For  UploadFile_Fin (Suc As Boolean)";

case 30:
//C
this.state = 31;
anywheresoftware.b4a.keywords.Common.WaitFor("uploadfile_fin", ba, this, null);
this.state = 38;
return;
case 38:
//C
this.state = 31;
_suc = (Boolean) result[0];
;
 if (true) break;

case 31:
//C
this.state = 34;
;
 if (true) break;

case 33:
//C
this.state = 34;
 //BA.debugLineNum = 150;BA.debugLine="suc = True";
_suc = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

// The list's outcome is the last upload's suc, or True for an empty list.
case 34:
//C
this.state = -1;
;
 //BA.debugLineNum = 153;BA.debugLine="Log(\"Upload Liste Suc: \" & suc)";
anywheresoftware.b4a.keywords.Common.LogImpl("1110362693","Upload Liste Suc: "+BA.ObjectToString(_suc),0);
 //BA.debugLineNum = 155;BA.debugLine="CallSubDelayed2(Me,\"Upload_liste_Fin\",suc)";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,eqsl_upload.getObject(),"Upload_liste_Fin",(Object)(_suc));
 //BA.debugLineNum = 156;BA.debugLine="End Sub";
if (true) break;

            }
        }
    }
}
/**
 * The Wait For in Upload_Liste receives this event and its Suc value; the body does nothing.
 */
public static void  _uploadfile_fin(boolean _suc) throws Exception{
 //BA.debugLineNum = 393;BA.debugLine="Private Sub UploadFile_Fin (Suc As Boolean)";
 //BA.debugLineNum = 394;BA.debugLine="End Sub";
}
/**
 * Posts the temp ADIF file to eQSL's ImportADIF form with the given credentials. The file must be
 * written and closed before the call. UploadFile_Fin carries True only when the HTTP job succeeded
 * and ParseHTML found no credential error.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _uploadfile(String _user,String _pw) throws Exception{
ResumableSub_UploadFile rsub = new ResumableSub_UploadFile(null,_user,_pw);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_UploadFile extends BA.ResumableSub {
public ResumableSub_UploadFile(b4j.udxlog_win.eqsl_upload parent,String _user,String _pw) {
this.parent = parent;
this._user = _user;
this._pw = _pw;
}
b4j.udxlog_win.eqsl_upload parent;
String _user;
String _pw;
httpjob _h_eqsl = null;
httpjob._multipartfiledata _fd = null;
boolean _sucret = false;
anywheresoftware.b4a.objects.collections.Map _nv = null;
String _sresult = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
 //BA.debugLineNum = 160;BA.debugLine="Log(\"Upload eQSL File\")";
anywheresoftware.b4a.keywords.Common.LogImpl("1110428161","Upload eQSL File",0);
 //BA.debugLineNum = 162;BA.debugLine="Dim h_eqsl As HttpJob 'ignore";
_h_eqsl = new httpjob();
 //BA.debugLineNum = 163;BA.debugLine="Dim fd As MultipartFileData";
_fd = new httpjob._multipartfiledata();
 //BA.debugLineNum = 164;BA.debugLine="Dim sucret As Boolean=False";
_sucret = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 166;BA.debugLine="fd.Initialize";
_fd.Initialize();
 //BA.debugLineNum = 167;BA.debugLine="fd.Dir = File.DirTemp";
_fd.Dir = anywheresoftware.b4a.keywords.Common.File.getDirTemp();
 //BA.debugLineNum = 168;BA.debugLine="fd.FileName =\"UDXLog_eQSL_Upload_tmp.adi\"";
_fd.FileName = "UDXLog_eQSL_Upload_tmp.adi";
 //BA.debugLineNum = 169;BA.debugLine="fd.KeyName =\"Filename\"";
_fd.KeyName = "Filename";
 //BA.debugLineNum = 170;BA.debugLine="fd.ContentType =\"application/octet-stream\"";
_fd.ContentType = "application/octet-stream";
 //BA.debugLineNum = 172;BA.debugLine="Dim nv As Map";
_nv = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 173;BA.debugLine="nv.Initialize";
_nv.Initialize();
 //BA.debugLineNum = 174;BA.debugLine="nv.Put(\"EQSL_USER\",user)";
_nv.Put((Object)("EQSL_USER"),(Object)(_user));
 //BA.debugLineNum = 175;BA.debugLine="nv.Put(\"EQSL_PSWD\",pw)";
_nv.Put((Object)("EQSL_PSWD"),(Object)(_pw));
 //BA.debugLineNum = 176;BA.debugLine="nv.Put(\"FILE\",\"UDXLog_eQSL_Upload_tmp.adi\")";
_nv.Put((Object)("FILE"),(Object)("UDXLog_eQSL_Upload_tmp.adi"));
 //BA.debugLineNum = 177;BA.debugLine="nv.Put(\"SUBMIT\",\"Upload It\")";
_nv.Put((Object)("SUBMIT"),(Object)("Upload It"));
 //BA.debugLineNum = 179;BA.debugLine="h_eqsl.Initialize(\"\", Me)";
_h_eqsl._initialize(ba,"",eqsl_upload.getObject());
 //BA.debugLineNum = 180;BA.debugLine="h_eqsl.PostMultipart(\"https://www.eQSL.cc/qslcar";
_h_eqsl._postmultipart("https://www.eQSL.cc/qslcard/ImportADIF.cfm",_nv,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_fd)}));
 //BA.debugLineNum = 181;BA.debugLine="h_eqsl.GetRequest.Timeout = 120000";
_h_eqsl._getrequest().setTimeout((int) (120000));
 //BA.debugLineNum = 183;BA.debugLine="Wait For (h_eqsl) JobDone (h_eqsl As HttpJob)";
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _h_eqsl);
// The 120000 ms timeout gives the server two minutes per batch. Wait For (h_eqsl) resumes only on
// JobDone from this job, not from other HttpJobs.
this.state = 7;
return;
case 7:
//C
this.state = 1;
_h_eqsl = (httpjob) result[0];
;
 //BA.debugLineNum = 184;BA.debugLine="If h_eqsl.Success Then";
if (true) break;

case 1:
//if
this.state = 6;
// A failed HTTP job logs ErrorMessage and returns False without parsing anything.
if (_h_eqsl._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
 //BA.debugLineNum = 185;BA.debugLine="Dim sresult As String = h_eqsl.GetString";
_sresult = _h_eqsl._getstring();
 //BA.debugLineNum = 186;BA.debugLine="sucret = ParseHTML(sresult)";
_sucret = _parsehtml(_sresult);
 if (true) break;

case 5:
//C
this.state = 6;
 //BA.debugLineNum = 189;BA.debugLine="sucret = False";
_sucret = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 190;BA.debugLine="Log (h_eqsl.ErrorMessage)";
anywheresoftware.b4a.keywords.Common.LogImpl("1110428190",_h_eqsl._errormessage,0);
 if (true) break;

case 6:
//C
this.state = -1;
;
_h_eqsl._release();
 //BA.debugLineNum = 193;BA.debugLine="Log(\"Upload File Fin: \" & sucret)";
anywheresoftware.b4a.keywords.Common.LogImpl("1110428193","Upload File Fin: "+BA.ObjectToString(_sucret),0);
 //BA.debugLineNum = 194;BA.debugLine="CallSubDelayed2(Me,\"UploadFile_Fin\",sucret)";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,eqsl_upload.getObject(),"UploadFile_Fin",(Object)(_sucret));
 //BA.debugLineNum = 195;BA.debugLine="End Sub";
if (true) break;

            }
        }
    }
}
/**
 * JobDone is taken by the Wait For (h_eqsl) in UploadFile; the body does nothing.
 */
public static void  _jobdone(httpjob _job) throws Exception{
 //BA.debugLineNum = 199;BA.debugLine="Private Sub JobDone (job As HttpJob)";
 //BA.debugLineNum = 202;BA.debugLine="End Sub";
}
}
