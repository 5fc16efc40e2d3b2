/*
 * A module of the program that the other modules only declare (they hold a field of its type and
 * call none of its members), so it has nothing but its globals.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

public class dxcc_modul {
public static dxcc_modul mostCurrent = new dxcc_modul();
public static Class<?> getObject() {
    return dxcc_modul.class;
}
public static BA ba;
static {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.dxcc_modul", null);
ba.loadHtSubs(dxcc_modul.class);
if (ba.getClass().getName().endsWith("ShellBA")) {
ba.raiseEvent2(null, true, "SHELL", false);
ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.dxcc_modul", ba);
}
}
public static Common __c = null;

public static String  _process_globals() throws Exception{
return "";
}
}
