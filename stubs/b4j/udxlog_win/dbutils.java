/*
 * Stand-in for the B4X library module DBUtils (not the original code): helpers over the SQL
 * object: the first row of a query as a Map, a query as a list of String rows, and CREATE TABLE
 * from a map of fields and types. Written from what the program's modules call.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

public class dbutils {
	public static dbutils mostCurrent = new dbutils();

	public static Class<?> getObject() {
		return dbutils.class;
	}

	public static BA ba;
	static {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.dbutils", null);
		ba.loadHtSubs(dbutils.class);
	}

	public static Common __c = null;
	public static String _db_text = "TEXT";
	public static String _db_integer = "INTEGER";

	public static String _process_globals() throws Exception {
		_db_text = "TEXT";
		_db_integer = "INTEGER";
		return "";
	}

	private static List args(String[] _stringargs) {
		List l = new List();
		if (_stringargs != null)
			l = Common.ArrayToList(_stringargs);
		return l;
	}

	/** The first row as a Map with lower-cased column names; an uninitialized Map when there is no row. */
	public static Map _executemap(SQL _sql, String _query, String[] _stringargs) throws Exception {
		Common.LogImpl("0", "ExecuteMap: " + _query, 0);
		return _executemap_nolog(_sql, _query, _stringargs);
	}

	public static Map _executemap_nolog(SQL _sql, String _query, String[] _stringargs) throws Exception {
		Map res = new Map();
		SQL.ResultSetWrapper cur = _sql.ExecQuery2(_query, args(_stringargs));
		try {
			if (cur.NextRow()) {
				res.Initialize();
				for (int i = 0; i < cur.getColumnCount(); i++)
					res.Put(cur.GetColumnName(i).toLowerCase(), cur.GetString2(i));
			}
		} finally {
			cur.Close();
		}
		return res;
	}

	/** The rows as String arrays; _limit 0 means all rows. */
	public static List _executememorytable(SQL _sql, String _query, String[] _stringargs, int _limit) throws Exception {
		List table = new List();
		table.Initialize();
		return _executememorytable_add(_sql, _query, _stringargs, _limit, table);
	}

	/** Adds the rows as String arrays to _target and gives it back. */
	public static List _executememorytable_add(SQL _sql, String _query, String[] _stringargs, int _limit, List _target) throws Exception {
		SQL.ResultSetWrapper cur = _sql.ExecQuery2(_query, args(_stringargs));
		try {
			int n = cur.getColumnCount();
			while ((_limit <= 0 || _target.getSize() < _limit) && cur.NextRow()) {
				String[] row = new String[n];
				for (int i = 0; i < n; i++)
					row[i] = cur.GetString2(i);
				_target.Add(row);
			}
		} finally {
			cur.Close();
		}
		return _target;
	}

	/** CREATE TABLE with the fields in the map's order; _primarykey ("" for none) gets PRIMARY KEY. */
	public static String _createtable(SQL _sql, String _tablename, Map _fieldsandtypes, String _primarykey) throws Exception {
		StringBuilder sb = new StringBuilder("CREATE TABLE [" + _tablename + "] (");
		for (int i = 0; i < _fieldsandtypes.getSize(); i++) {
			String field = BA.ObjectToString(_fieldsandtypes.GetKeyAt(i));
			if (i > 0)
				sb.append(", ");
			sb.append("[").append(field).append("] ").append(BA.ObjectToString(_fieldsandtypes.GetValueAt(i)));
			if (field.equalsIgnoreCase(_primarykey))
				sb.append(" PRIMARY KEY");
		}
		sb.append(")");
		Common.LogImpl("0", "CreateTable: " + sb, 0);
		_sql.ExecNonQuery(sb.toString());
		return "";
	}
}
