/*
 * Drives the program's log check through its UI on log files that Program.logFile writes, and
 * records what the log view shows for each finding. The counter listener sits on the log view's
 * table while a check runs. For each batch of rows added, it stores the batch's sorted, distinct
 * calls, so the walk order can be compared with an expected list. The check helper answers
 * findings with button presses until the summary dialog titled "Log-Prüfung beendet" appears. It
 * then removes the listener, reads the text, presses OK and waits for the log view to leave the
 * check.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.*;

import org.junit.jupiter.api.Test;

import javafx.collections.ListChangeListener;
import javafx.scene.control.DialogPane;
import javafx.stage.*;

/** The log check walks each finding in the log view; continue, abort; a summary per file. */
class LogCheckTest {
	/** The calls the log view shows, an entry each time it is filled for a finding. */
	final List<String> shown = new ArrayList<String>();

	/**
	 * One change can report several additions, so each is read; index 3 of a table row holds the
	 * call, and each addition becomes one entry in shown.
	 */
	final ListChangeListener<Object[]> counter = c -> {
		while (c.next())
			if (c.wasAdded()) {
				// A TreeSet collapses the rows of one addition to distinct calls in sorted order,
				// so a duplicate pair DL1AA, DL1AA is recorded as the single entry "DL1AA".
				TreeSet<String> calls = new TreeSet<String>();
				for (Object[] r : c.getAddedSubList())
					calls.add((String) r[3]);
				shown.add(String.join(",", calls));
			}
	};

	/**
	 * The from and to summit references that most test QSOs share.
	 */
	static final String V = "DL/SX-001", Z = "DL/SX-002";

	/**
	 * Fills the first nine LOG_COLUMNS in order, with time "1000" and both reports "59";
	 * Program.logFile fills the last four with "".
	 */
	static String[] qso(String datum, String call, String band, String mode, String vom, String zum) {
		return new String[] {datum, "1000", call, "59", "59", band, mode, vom, zum};
	}

	/**
	 * Must run on the JavaFX thread; it assumes the summary stage's root is a DialogPane and gives
	 * null while no such stage shows.
	 */
	static String summary() {
		for (Window w : Window.getWindows())
			if (w.isShowing() && w instanceof Stage && "Log-Prüfung beendet".equals(((Stage) w).getTitle()))
				return ((DialogPane) w.getScene().getRoot()).getContentText();
		return null;
	}

	/** Starts a check; answers each finding with "weiter", the abortAt-th with "Abbruch"; gives the summary. */
	String check(java.util.concurrent.Callable<Object> start, boolean current, int abortAt) throws Exception {
		// Cleared so shown holds only this check's findings.
		shown.clear();
		// The listener is added in the same JavaFX task that starts the check, so no addition made
		// by the start is missed.
		Program.fx(() -> {
			main._page_logview._tbl_log.getObject().getItems().addListener(counter);
			return start.call();
		});
		if (current)
			Program.press("Aktuelles Log");
		// seen is a one-element array so the lambda below can read it; it holds the number of
		// findings answered so far. With abortAt 0 no count ever equals it, so every finding gets
		// "weiter"; with abortAt 2 the first gets "weiter" and the second "Abbruch".
		for (int[] seen = {0};;) {
			Program.await("a finding or the summary", () -> shown.size() > seen[0] || summary() != null);
			// The wait above ends on either event, so the summary is checked again; once it shows,
			// the loop stops even if rows were added.
			if (Program.fx(() -> summary()) != null)
				break;
			// Taken from shown's size, not incremented, so the count stays right even if several
			// additions arrived before this step.
			seen[0] = Program.fx(shown::size);
			Program.press(seen[0] == abortAt ? "Abbruch" : "weiter");
		}
		// The listener is removed before the dialog closes, so the same list does not collect rows
		// the log view adds later.
		String text = Program.fx(() -> {
			main._page_logview._tbl_log.getObject().getItems().removeListener(counter);
			return summary();
		});
		Program.press("OK");
		// Waiting for the flag to clear keeps the next check of the same test from starting while
		// the log view is still in check mode.
		Program.await("the log view to leave the check", () -> !main._page_logview._alterlogfile);
		return text;
	}

	/** Checks the current log (the menu, then "Aktuelles Log" in the question). */
	String checkCurrentLog(String file, int abortAt) throws Exception {
		// Opening the file from the data folder first makes it the current log that the question
		// refers to.
		Program.fx(() -> b4xpages._mainpage()._log_oeffnen(Program.dataDir.toString(), file));
		return check(() -> b4xpages._mainpage()._mnu_logcheck_action(), true, abortAt);
	}

	@Test
	void theCurrentLogsFindingsAreWalkedOneByOneAndLogCheckIsWritten() throws Exception {
		Program.start();
		java.nio.file.Path f = Program.logFile("lc_findings.db", qso("20240301", "DL1AA", "2m", "FM", V, Z),
				qso("20240301", "DL1AA", "2m", "FM", V, Z), qso("20240302", "DL2BB", "2m", "", V, Z), qso("20240302", "DL3CC", "", "FM", V, Z),
				qso("20240302", "", "2m", "FM", V, Z), qso("20240303", "DL4DD", "2m", "FM", "DL/SX-004", "dl/sx-004"),
				qso("20240303", "DL5EE/", "2m", "FM", V, Z), qso("20240303", "/DL6FF", "2m", "FM", V, Z), qso("20240304", "DL7GG", "2m", "FM", V, Z),
				qso("20240304", "DL7GG", "2m", "FM", V + " Fichtelberg", Z), qso("20240305", "DL8HH", "2m", "FM", V, Z),
				qso("20240305", "DL8HH", "2m", "FM", V, Z));
		// abortAt 0: every finding is answered with "weiter".
		String text = checkCurrentLog("lc_findings.db", 0);
		// duplicates, missing mode/band/call, equal mountains, "/" at the end/start, repeating references
		assertEquals(List.of("DL1AA", "DL8HH", "DL2BB", "DL3CC", "", "DL4DD", "DL5EE/", "/DL6FF", "DL1AA", "DL7GG", "DL8HH"), shown);
		assertTrue(text.startsWith("Geprüft, Einträge angezeigt:\n" + Program.dataDir + "; lc_findings.db"), text);
		try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:sqlite:" + f)) {
			// The check writes one LogCheck row per QSO, here 12. With SQLite's default binary
			// ordering, "dl" sorts after "DL", so MAX giving DL/SX-004 means DL4DD's lower-case
			// reference was stored in capitals.
			java.sql.ResultSet r = c.createStatement().executeQuery("SELECT COUNT(*), MIN(V_GMA), MAX(Z_GMA) FROM LogCheck");
			assertEquals("12 DL/SX-001 DL/SX-004", r.getInt(1) + " " + r.getString(2) + " " + r.getString(3));
		}
	}

	@Test
	void abortEndsTheCheckInEachWalk() throws Exception {
		Program.start();
		// 50 findings: one duplicate, 48 without mode, one call ending with "/" (then the repeated references)
		List<String> all = new ArrayList<String>(List.of("DL1AA"));
		// Rows 0 to 47 lack a mode, row 48 ends in "/", and rows 49 and 50 are the same array,
		// written twice as a duplicate.
		String[][] qsos = new String[51][];
		for (int i = 0; i < 48; i++)
			all.add((qsos[i] = qso("20240401", "DL" + i + "X", "2m", "", V, Z))[2]);
		all.add((qsos[48] = qso("20240401", "DL9ZZ/", "2m", "FM", V, Z))[2]);
		qsos[49] = qsos[50] = qso("20240401", "DL1AA", "2m", "FM", V, Z);
		Program.logFile("lc_abort.db", qsos);
		// all holds 50 findings (1 + 48 + 1), so abortAt 50 aborts on the last one before the
		// repeated references; each run must give the abort text and exactly the first abortAt
		// findings.
		for (int abortAt : new int[] {1, 2, 50}) {
			assertEquals("Die Prüfung wurde abgebrochen.", checkCurrentLog("lc_abort.db", abortAt));
			assertEquals(all.subList(0, abortAt), shown);
		}
	}

	@Test
	void severalFilesEachGetTheirOwnResult() throws Exception {
		Program.start();
		String[] files = {"lc_clean.db", "lc_notlog.db", "lc_find.db"};
		// a home log: no summit on either side is no pair of equal mountains
		Program.logFile(files[0], qso("20240501", "DL1AA", "2m", "FM", "", ""));
		// SQLite creates the file on connect, so this gives a database whose only table is x and
		// which has no log table.
		java.nio.file.Files.deleteIfExists(Program.dataDir.resolve(files[1]));
		try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:sqlite:" + Program.dataDir.resolve(files[1]))) {
			c.createStatement().execute("CREATE TABLE x (a TEXT)");
		}
		Program.logFile(files[2], qso("20240501", "DL1AA", "2m", "FM", V, Z), qso("20240501", "DL1AA", "2m", "FM", V, Z));
		// The files as the (native) file chooser gives them; LogCheck_start goes on from the choice.
		String text = check(() -> {
			// The map stands in for the chooser's result: index to folder and file name. Setting
			// _success and state 22 makes resume continue from there without showing a file
			// chooser.
			logcheck.ResumableSub_LogCheck_start rs = new logcheck.ResumableSub_LogCheck_start(null);
			rs._listselect = new anywheresoftware.b4a.objects.collections.Map();
			rs._listselect.Initialize();
			for (int i = 0; i < 3; i++)
				rs._listselect.Put(i, new String[] {Program.dataDir.toString(), files[i]});
			rs._success = true;
			rs.state = 22;
			rs.resume(logcheck.ba, null);
			return null;
		}, false, 0);
		// Only lc_find.db yields findings: two, both for DL1AA.
		assertEquals(List.of("DL1AA", "DL1AA"), shown);
		// The folder is quoted because a path may hold backslashes or other regex characters.
		String d = java.util.regex.Pattern.quote(Program.dataDir + "; ");
		// (?s) and \s* let the headings and entries sit on separate lines; the order is clean
		// files, files with findings, then files that failed.
		assertTrue(text.matches("(?s)Ohne Auffälligkeiten:\\s*" + d + "lc_clean.db\\s*Geprüft, Einträge angezeigt:\\s*" + d
				+ "lc_find.db\\s*Fehler beim Prüfen:\\s*" + d + "lc_notlog.db"), text);
	}
}
