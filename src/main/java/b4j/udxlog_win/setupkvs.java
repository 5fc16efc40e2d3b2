package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.util.HashMap;

/**
 * The program's settings: named maps ("OSM", "Setup", ...) kept in one JSON file in the data
 * folder, read at Initialize and written by SaveSetupMap.
 */
public class setupkvs extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, java.lang.reflect.Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            anywheresoftware.b4j.objects.FxBA fxba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.setupkvs", this);
            if (htSubs == null) {
                fxba.loadHtSubs(this.getClass());
                htSubs = fxba.htSubs;
            }
            fxba.htSubs = htSubs;
            ba = fxba;
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", setupkvs.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
public String _dir = "";
public String _file = "";
/**
 * All named maps: name -> Map.
 */
public anywheresoftware.b4a.objects.collections.Map _data = null;
/**
 * The "OSM" map (map page options). Flags are kept as 0/1 so osm_karte can read them with
 * ObjectToNumber.
 */
public anywheresoftware.b4a.objects.collections.Map _osm_key = null;

public String  _class_globals() throws Exception{
_dir = "";
_file = "";
_data = new anywheresoftware.b4a.objects.collections.Map();
_osm_key = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Reads the settings file (dir, file) if it exists. A missing or unreadable file gives empty maps.
 */
public Object _initialize(BA _ba,String _dir1,String _file1) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _sub = null;
int _i = 0;
_dir = _dir1;
_file = _file1;
_data.Initialize();
try { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir,_file)) { 
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
_parser.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(_dir,_file));
_m = _parser.NextObject();
for (_i = 0; _i < _m.getSize(); _i++) {
if (_m.GetValueAt(_i) instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_sub = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_m.GetValueAt(_i)));
_data.Put(_m.GetKeyAt(_i),(Object)(_sub.getObject()));
 };
}
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("1setupkvs1","Setup laden: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
_osm_key = _getsetupmap("OSM");
return this;
}
/**
 * The map stored under name; an empty map (kept) if there is none.
 */
public anywheresoftware.b4a.objects.collections.Map  _getsetupmap(String _name) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
if (_data.ContainsKey((Object)(_name))) { 
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_data.Get((Object)(_name))));
 }else {
_m.Initialize();
_data.Put((Object)(_name),(Object)(_m.getObject()));
 };
return _m;
}
/**
 * Stores a copy of m under name and writes the file. Booleans are stored as 1/0, so every reader
 * can take them as numbers (osm_karte reads its flags through ObjectToNumber and BinToBool).
 */
public String  _savesetupmap(String _name,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
anywheresoftware.b4a.objects.collections.Map _copy = null;
anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator _gen = null;
Object _v = null;
int _i = 0;
_copy = new anywheresoftware.b4a.objects.collections.Map();
_copy.Initialize();
for (_i = 0; _i < _m.getSize(); _i++) {
_v = _m.GetValueAt(_i);
if (_v instanceof Boolean) { 
if ((Boolean) _v) { 
_v = (Object)(1);
 }else {
_v = (Object)(0);
 };
 };
_copy.Put(_m.GetKeyAt(_i),_v);
}
_data.Put((Object)(_name),(Object)(_copy.getObject()));
if ((_name).equals("OSM")) { 
_osm_key = _copy;};
try { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir,"") == false) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(_dir,"");};
_gen = new anywheresoftware.b4j.objects.collections.JSONParser.JSONGenerator();
_gen.Initialize(_data);
anywheresoftware.b4a.keywords.Common.File.WriteString(_dir,_file,_gen.ToPrettyString((int) (2)));
 } 
       catch (Exception e) {
			ba.setLastException(e);anywheresoftware.b4a.keywords.Common.LogImpl("1setupkvs2","Setup speichern: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
