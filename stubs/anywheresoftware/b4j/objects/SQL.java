/*
 * Stand-in for the B4J SQL library (not the original code), over sqlite-jdbc. Batches run on
 * a worker thread and raise <EventName>_NonQueryComplete(success) on the message loop.
 */
package anywheresoftware.b4j.objects;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * This stub covers only SQLite files, plain and prepared statements, and queued batches; the B4J
 * SQL library also has BeginTransaction, TransactionSuccessful and Rollback, which this stub does
 * not have.
 */
public class SQL extends AbsObjectWrapper<Connection> {
	private final ArrayList<Object[]> batch = new ArrayList<Object[]>();

	public void InitializeSQLite(String dir, String fileName, boolean createIfNeeded) throws SQLException {
		java.io.File f = new java.io.File(dir, fileName);
		if (!createIfNeeded && !f.exists())
			throw new SQLException("File not found: " + f);
		setObject(DriverManager.getConnection("jdbc:sqlite:" + f.getPath()));
	}

	@Override
	public boolean IsInitialized() {
		try {
			return super.IsInitialized() && !getObject().isClosed();
		} catch (SQLException e) {
			return false;
		}
	}

	public void Close() throws SQLException {
		if (super.IsInitialized())
			getObject().close();
		setObject(null);
	}

	private PreparedStatement prepare(String query, List args) throws SQLException {
		PreparedStatement p = getObject().prepareStatement(query);
		if (args != null && args.IsInitialized())
			for (int i = 0; i < args.getSize(); i++)
				p.setObject(i + 1, args.Get(i));
		return p;
	}

	public void ExecNonQuery(String query) throws SQLException {
		try (Statement s = getObject().createStatement()) {
			s.executeUpdate(query);
		}
	}

	public void ExecNonQuery2(String query, List args) throws SQLException {
		try (PreparedStatement p = prepare(query, args)) {
			p.executeUpdate();
		}
	}

	public ResultSetWrapper ExecQuery(String query) throws SQLException {
		return ExecQuery2(query, null);
	}

	public ResultSetWrapper ExecQuery2(String query, List args) throws SQLException {
		ResultSetWrapper r = new ResultSetWrapper();
		r.setObject(prepare(query, args).executeQuery());
		return r;
	}

	/** The first column of the first row, or null when there is no row. */
	public String ExecQuerySingleResult(String query) throws SQLException {
		return ExecQuerySingleResult2(query, null);
	}

	public String ExecQuerySingleResult2(String query, List args) throws SQLException {
		try (PreparedStatement p = prepare(query, args); ResultSet r = p.executeQuery()) {
			return r.next() ? r.getString(1) : null;
		}
	}

	public void AddNonQueryToBatch(String query, List args) {
		batch.add(new Object[] {query, args == null ? null : new ArrayList<Object>(args.getObject())});
	}

	/** Runs the queued statements in one transaction; the returned object is the event's sender. */
	public Object ExecNonQueryBatch(BA ba, String eventName) {
		ArrayList<Object[]> statements = new ArrayList<Object[]>(batch);
		batch.clear();
		Object sender = new Object();
		Connection c = getObject();
		new Thread(() -> {
			boolean ok = true;
			try {
				c.setAutoCommit(false);
				for (Object[] s : statements) {
					try (PreparedStatement p = c.prepareStatement((String) s[0])) {
						@SuppressWarnings("unchecked") ArrayList<Object> args = (ArrayList<Object>) s[1];
						for (int i = 0; args != null && i < args.size(); i++)
							p.setObject(i + 1, args.get(i));
						p.executeUpdate();
					}
				}
				c.commit();
			} catch (SQLException e) {
				ok = false;
				System.err.println("Batch failed: " + e);
				try {
					c.rollback();
				} catch (SQLException ignored) {
				}
			} finally {
				try {
					c.setAutoCommit(true);
				} catch (SQLException ignored) {
				}
			}
			ba.raiseEventFromUI(sender, eventName + "_nonquerycomplete", ok);
		}).start();
		return sender;
	}

	public static class ResultSetWrapper extends AbsObjectWrapper<ResultSet> {
		public boolean NextRow() throws SQLException {
			return getObject().next();
		}

		public String GetString(String column) throws SQLException {
			return getObject().getString(column);
		}

		public String GetString2(int index) throws SQLException {
			return getObject().getString(index + 1);
		}

		public byte[] GetBlob(String column) throws SQLException {
			return getObject().getBytes(column);
		}

		public int getColumnCount() throws SQLException {
			return getObject().getMetaData().getColumnCount();
		}

		public String GetColumnName(int index) throws SQLException {
			return getObject().getMetaData().getColumnName(index + 1);
		}

		public void Close() throws SQLException {
			getObject().getStatement().close();
		}
	}
}
