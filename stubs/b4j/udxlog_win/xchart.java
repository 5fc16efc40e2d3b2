/*
 * Stand-in for the B4X library class xChart (not the original code): a line chart drawn on a
 * JavaFX Canvas filling its base pane. Series are declared with AddLine(name, color) and filled
 * point by point with AddBarMultiplePoint(xLabel, values), one value per series. With
 * DifferentScales the second series has its own scale on the right. Moving the mouse over the
 * chart shows a cursor and raises <EventName>_CursorTouch(Action, CursorPointIndex).
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.geometry.VPos;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.text.TextAlignment;

public class xchart extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.xchart", this);
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
ba.htSubs = htSubs;
}
ba.raiseEvent2(null, true, "class_globals", false);
}
/** Touch actions, the first argument of CursorTouch: pressed, released, moved. */
public static final int _action_down = 0;
public static final int _action_up = 1;
public static final int _action_move = 2;
public static final int _maxseries = 8;
public anywheresoftware.b4a.keywords.Common __c = null;
public String _meventname = "";
public Object _mcallback = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mbase = null;
public Canvas _cvs = null;
public anywheresoftware.b4a.objects.collections.List _linenames = null;
public anywheresoftware.b4a.objects.collections.List _linecolors = null;
public anywheresoftware.b4a.objects.collections.List _xlabels = null;
/** One double[] per point, one value per series. */
public anywheresoftware.b4a.objects.collections.List _values = null;
public boolean _automaticscale = false;
public double[] _yminvalues = null;
public double[] _ymaxvalues = null;
public String _scalevalues = "";
public boolean _differentscales = false;
public String _yaxisname = "";
public String _yaxisname2 = "";
public String _xaxisname = "";
public String _title = "";
public boolean _drawxscale = false;
public int _cursorindex = 0;
/** Plot area of the last drawing: left, top, width, height. */
public double[] _plot = null;
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = null;
_mbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_cvs = new Canvas();
_linenames = new anywheresoftware.b4a.objects.collections.List();
_linenames.Initialize();
_linecolors = new anywheresoftware.b4a.objects.collections.List();
_linecolors.Initialize();
_xlabels = new anywheresoftware.b4a.objects.collections.List();
_xlabels.Initialize();
_values = new anywheresoftware.b4a.objects.collections.List();
_values.Initialize();
_automaticscale = true;
_yminvalues = new double[_maxseries];
_ymaxvalues = new double[_maxseries];
_scalevalues = "1!2!5";
_differentscales = false;
_yaxisname = "";
_yaxisname2 = "";
_xaxisname = "";
_title = "";
_drawxscale = true;
_cursorindex = -1;
_plot = new double[4];
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
return "";
}
/**
 * The designer properties in _props and the label in _lbl are ignored in this stub, so settings
 * such as chart type, colors or title have no effect and the chart is always drawn as lines; the
 * library reads them here.
 */
public String  _designercreateview(Object _base,anywheresoftware.b4j.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase.setObject(_base);
Pane _pane = (Pane) _base;
_cvs.setManaged(false);
_cvs.widthProperty().bind(_pane.widthProperty());
_cvs.heightProperty().bind(_pane.heightProperty());
_pane.getChildren().add(_cvs);
_cvs.widthProperty().addListener((o, old, now) -> ba.raiseEvent(_cvs, "drawchart"));
_cvs.heightProperty().addListener((o, old, now) -> ba.raiseEvent(_cvs, "drawchart"));
_cvs.addEventHandler(MouseEvent.ANY, e -> {
int _action = e.getEventType() == MouseEvent.MOUSE_PRESSED ? _action_down : e.getEventType() == MouseEvent.MOUSE_RELEASED ? _action_up
		: e.getEventType() == MouseEvent.MOUSE_MOVED || e.getEventType() == MouseEvent.MOUSE_DRAGGED ? _action_move : -1;
if (_action >= 0) ba.raiseEvent(_cvs, "cvs_touch", _action, e.getX(), e.getY());
else if (e.getEventType() == MouseEvent.MOUSE_EXITED) ba.raiseEvent(_cvs, "cvs_exited");
});
return "";
}
/**
 * The user's mouse on the chart: the cursor goes to the nearest point and CursorTouch(Action, Index)
 * is raised, Action being 0 pressed, 1 released or 2 moved (a move only when the point changes).
 */
public String  _cvs_touch(int _action,double _x,double _y) throws Exception{
int _n = _values.getSize();
if (_n == 0 || _x < _plot[0] || _x > _plot[0] + _plot[2]) return "";
int _index = _n == 1 ? 0 : (int) Math.round((_x - _plot[0]) / _plot[2] * (_n - 1));
if (_action == _action_move && _index == _cursorindex) return "";
_cursorindex = _index;
_drawchart();
__c.CallSubNew3(ba, _mcallback, _meventname + "_CursorTouch", (Object)(_action), (Object)(_index));
return "";
}
public String  _cvs_exited() throws Exception{
_cursorindex = -1;
_drawchart();
return "";
}
public String  _setvisible(boolean _visible) throws Exception{
_mbase.setVisible(_visible);
return "";
}
/** Removes all series and points. */
public String  _cleardata() throws Exception{
_linenames.Clear();
_linecolors.Clear();
_xlabels.Clear();
_values.Clear();
_cursorindex = -1;
return "";
}
public String  _addline(String _name,int _color) throws Exception{
_linenames.Add((Object)(_name));
_linecolors.Add((Object)(_color));
return "";
}
/**
 * In this stub the point feeds the line chart, while in the library this call adds bar-chart
 * points and line charts take theirs through AddLineMultiplePoints.
 */
public String  _addbarmultiplepoint(String _xlabel,double[] _yvalues) throws Exception{
_xlabels.Add((Object)(_xlabel));
_values.Add((Object)(_yvalues));
return "";
}
public String  _setautomaticscale(boolean _value) throws Exception{
_automaticscale = _value;
return "";
}
public String  _setyscalenminvalue(int _series,double _value) throws Exception{
_yminvalues[_series] = _value;
return "";
}
public String  _setyscalenmaxvalue(int _series,double _value) throws Exception{
_ymaxvalues[_series] = _value;
return "";
}
/** The mantissas a scale step may have, e.g. "1!2!5" gives steps 1, 2, 5, 10, 20, 50, ... */
public String  _setscalevalues(String _value) throws Exception{
_scalevalues = _value;
return "";
}
public String  _setdifferentscales(boolean _value) throws Exception{
_differentscales = _value;
return "";
}
public String  _setyaxisname(String _value) throws Exception{
_yaxisname = _value;
return "";
}
public String  _setyaxisname2(String _value) throws Exception{
_yaxisname2 = _value;
return "";
}
public String  _setxaxisname(String _value) throws Exception{
_xaxisname = _value;
return "";
}
public String  _settitle(String _value) throws Exception{
_title = _value;
return "";
}
public String  _setdrawxscale(boolean _value) throws Exception{
_drawxscale = _value;
return "";
}
/** The scale of series 0 (left) or, with DifferentScales, of series 1 (right): {min, max}. */
public double[]  _scaleof(int _axis) throws Exception{
double _min = _yminvalues[_axis], _max = _ymaxvalues[_axis];
if (_automaticscale) {
_min = Double.MAX_VALUE;
_max = -Double.MAX_VALUE;
for (int _i = 0; _i < _values.getSize(); _i++) {
double[] _v = (double[]) _values.Get(_i);
for (int _s = 0; _s < _v.length; _s++) {
if (_differentscales && _linenames.getSize() > 1 && (_s == 1 ? 1 : 0) != _axis) continue;
_min = Math.min(_min, _v[_s]);
_max = Math.max(_max, _v[_s]);
}
}
}
if (!(_max > _min)) _max = _min + 1;
return new double[] {_min, _max};
}
/** The smallest step from the scale values that splits the range into at most 10 parts. */
public double  _scalestep(double _range) throws Exception{
double _magnitude = Math.pow(10, Math.floor(Math.log10(_range / 10)));
for (int _k = 0; _k < 3; _k++, _magnitude *= 10) {
for (String _m : _scalevalues.split("!")) {
double _step = Double.parseDouble(_m) * _magnitude;
if (_range / _step <= 10) return _step;
}
}
return _range;
}
public String  _drawchart() throws Exception{
GraphicsContext _gc = _cvs.getGraphicsContext2D();
double _w = _cvs.getWidth(), _h = _cvs.getHeight();
_gc.setFill(Color.WHITE);
_gc.fillRect(0, 0, _w, _h);
int _n = _values.getSize();
boolean _two = _differentscales && _linenames.getSize() > 1;
_plot = new double[] {64, _title.equals("") ? 30 : 44, _w - 64 - (_two ? 64 : 24), 0};
_plot[3] = _h - _plot[1] - 24 - (_drawxscale ? 18 : 0) - (_xaxisname.equals("") ? 0 : 18);
if (_n == 0 || _plot[2] <= 0 || _plot[3] <= 0) return "";
_gc.setFont(javafx.scene.text.Font.font(12));
_gc.setTextBaseline(VPos.CENTER);
_gc.setFill(Color.BLACK);
_gc.setTextAlign(TextAlignment.CENTER);
if (!_title.equals("")) _gc.fillText(_title, _w / 2, 16);
if (!_xaxisname.equals("")) _gc.fillText(_xaxisname, _plot[0] + _plot[2] / 2, _h - 12);
// y scales: grid lines with values on the left (series 0) and, with two scales, on the right
for (int _axis = 0; _axis < (_two ? 2 : 1); _axis++) {
double[] _sc = _scaleof(_axis);
double _step = _scalestep(_sc[1] - _sc[0]);
_gc.setTextAlign(_axis == 0 ? TextAlignment.RIGHT : TextAlignment.LEFT);
for (double _v = Math.ceil(_sc[0] / _step) * _step; _v <= _sc[1] + 1e-9; _v += _step) {
double _y = _toy(_v, _sc);
_gc.setStroke(Color.gray(0.88));
if (_axis == 0) _gc.strokeLine(_plot[0], _y, _plot[0] + _plot[2], _y);
_gc.setFill(Color.BLACK);
_gc.fillText(__c.NumberFormat2(_v, 1, 2, 0, false), _axis == 0 ? _plot[0] - 6 : _plot[0] + _plot[2] + 6, _y);
}
}
_drawaxisname(_gc, _yaxisname, 14, -90);
_drawaxisname(_gc, _yaxisname2, _w - 14, 90);
_gc.setStroke(Color.BLACK);
_gc.strokeRect(_plot[0], _plot[1], _plot[2], _plot[3]);
if (_drawxscale) {
_gc.setTextAlign(TextAlignment.CENTER);
int _every = (int) Math.max(1, Math.ceil(_n * 70 / _plot[2]));
for (int _i = 0; _i < _n; _i += _every) _gc.fillText(BA.ObjectToString(_xlabels.Get(_i)), _tox(_i), _plot[1] + _plot[3] + 12);
}
// the series as lines (clipped to the plot), with a legend in the top left corner of the plot
_gc.setLineWidth(2);
_gc.save();
_gc.beginPath();
_gc.rect(_plot[0], _plot[1], _plot[2], _plot[3]);
_gc.clip();
for (int _s = 0; _s < _linenames.getSize(); _s++) {
double[] _sc = _scaleof(_two && _s == 1 ? 1 : 0);
_gc.setStroke(_tocolor((Integer) _linecolors.Get(_s)));
_gc.beginPath();
for (int _i = 0; _i < _n; _i++) {
double[] _v = (double[]) _values.Get(_i);
if (_s >= _v.length) continue;
if (_i == 0) _gc.moveTo(_tox(_i), _toy(_v[_s], _sc)); else _gc.lineTo(_tox(_i), _toy(_v[_s], _sc));
}
_gc.stroke();
_gc.strokeLine(_plot[0] + 10, _plot[1] + 14 + _s * 16, _plot[0] + 30, _plot[1] + 14 + _s * 16);
_gc.setFill(Color.BLACK);
_gc.setTextAlign(TextAlignment.LEFT);
_gc.fillText(BA.ObjectToString(_linenames.Get(_s)), _plot[0] + 36, _plot[1] + 14 + _s * 16);
}
_gc.restore();
_gc.setLineWidth(1);
if (_cursorindex >= 0 && _cursorindex < _n) {
double _x = _tox(_cursorindex);
_gc.setStroke(Color.BLUE);
_gc.strokeLine(_x, _plot[1], _x, _plot[1] + _plot[3]);
StringBuilder _sb = new StringBuilder(BA.ObjectToString(_xlabels.Get(_cursorindex)));
double[] _v = (double[]) _values.Get(_cursorindex);
for (int _s = 0; _s < Math.min(_v.length, _linenames.getSize()); _s++) _sb.append("  ").append(_linenames.Get(_s)).append(": ").append(__c.NumberFormat(_v[_s], 1, 1));
_gc.setFill(Color.BLUE);
_gc.setTextAlign(_x > _plot[0] + _plot[2] / 2 ? TextAlignment.RIGHT : TextAlignment.LEFT);
_gc.fillText(_sb.toString(), _x + (_x > _plot[0] + _plot[2] / 2 ? -6 : 6), _plot[1] - 10);
}
return "";
}
public double  _tox(int _index) throws Exception{
int _n = _values.getSize();
return _n == 1 ? _plot[0] + _plot[2] / 2 : _plot[0] + _plot[2] * _index / (_n - 1);
}
public double  _toy(double _value,double[] _scale) throws Exception{
return _plot[1] + _plot[3] - (_value - _scale[0]) / (_scale[1] - _scale[0]) * _plot[3];
}
public String  _drawaxisname(GraphicsContext _gc,String _name,double _x,double _angle) throws Exception{
if (_name.equals("")) return "";
_gc.save();
_gc.translate(_x, _plot[1] + _plot[3] / 2);
_gc.rotate(_angle);
_gc.setTextAlign(TextAlignment.CENTER);
_gc.setFill(Color.BLACK);
_gc.fillText(_name, 0, 0);
_gc.restore();
return "";
}
public static Color  _tocolor(int _argb) {
return Color.rgb((_argb >> 16) & 255, (_argb >> 8) & 255, _argb & 255, ((_argb >>> 24) & 255) / 255.0);
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
