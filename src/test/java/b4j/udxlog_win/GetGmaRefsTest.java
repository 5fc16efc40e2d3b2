/*
 * Runs the setup page's reference imports (summits by prefix, COTA, lighthouse and MILLS areas,
 * and a single-reference lookup) as their buttons do, then reads BergePos.db over JDBC to check
 * the stored rows. act drives each step: it marks the status label with " ..." and takes any other
 * ending as the result. The last test points the HTTP base URL at a local server to send null
 * values, an empty reply and a plain-text reply.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class GetGmaRefsTest {
	/** Runs a setup page action as its button does and gives the text it ends with; an import's message box is answered. */
	static String act(Callable<Object> action) throws Exception {
		Program.start();
		// The label is set to " ..." before the action runs, so a text left by an earlier action
		// cannot end the wait below.
		Program.fx(() -> { b4xpages._showpage("Setup Page"); main._setuppage._lbl_status.setText(" ..."); return action.call(); });
		Program.await("the setup page's result", () -> !main._setuppage._lbl_status.getText().endsWith("..."));
		String s = Program.fx(() -> main._setuppage._lbl_status.getText());
		// "Import abgeschlossen." and "Import fehlgeschlagen." both start with "Import" and come
		// with a message box to answer; an area list result does not.
		if (s.startsWith("Import"))
			Program.press("OK");
		return s;
	}

	/** First column of the query on BergePos.db. */
	static List<String> rows(String sql) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + Program.dataDir.resolve("BergePos.db"))) {
			ResultSet r = c.createStatement().executeQuery(sql);
			List<String> l = new ArrayList<>();
			while (r.next())
				l.add(r.getString(1));
			return l;
		}
	}

	static String summits(String prefix) throws Exception {
		return act(() -> { main._setuppage._txt_ref_prefix.setText(prefix); return main._setuppage._btn_ref_download_click(); });
	}

	static String area(boolean lh, String area, Callable<Object> importButton) throws Exception {
		// The area list must load first; the spinner entry is then chosen through _indexof, so the
		// area name must match an entry exactly.
		assertTrue(act(() -> lh ? main._setuppage._btn_lh_areas_click() : main._setuppage._btn_cota_areas_click()).endsWith("Gebiete geladen."));
		Program.fx(() -> { main._setuppage._spn_area._setselectedindex(main._setuppage._spn_area._indexof(area)); return null; });
		return act(importButton);
	}

	@AfterEach
	void closeSetupPage() throws Exception {
		Program.fx(() -> b4xpages._closepage(main._setuppage));
	}

	@Test
	void summitsCotaLighthousesAndMillsAreImportedFromTheSetupPage() throws Exception {
		assertEquals("Import abgeschlossen.", summits("HB/BE"));
		// References of one place share a single Berg text, joined by " ;".
		assertEquals(List.of("JN36TP"), rows("SELECT Loc FROM Berge WHERE Berg = 'HB/BE-003 ;HBFF-0054' AND Ele = '2362'"));
		assertEquals("Import abgeschlossen.", area(false, "ON", () -> main._setuppage._btn_cota_import_click()));
		assertEquals(1, rows("SELECT id FROM Berge WHERE Berg = 'ON-00302 ;ONB/VB-001' AND Cmt = 'Kasteel van Gaasbeek'").size());
		assertEquals("Import abgeschlossen.", area(true, "ON", () -> main._setuppage._btn_lh_import_click()));
		assertEquals(1, rows("SELECT id FROM Berge WHERE Berg = 'LH-0101 ;BEL-004 ;BE0001' AND Loc = 'JO11LF'").size());
		Program.fx(() -> { main._setuppage._txt_mills_region.setText("Wallonie"); return null; });
		assertEquals("Import abgeschlossen.", area(false, "ON", () -> main._setuppage._btn_mills_import_click()));
		assertEquals(List.of("ONM-0201", "ONM-0202 ;ONFF-0024"), rows("SELECT Berg FROM Berge WHERE Berg LIKE 'ONM-02%' ORDER BY Berg"));
	}

	@Test
	void importingAgainUpdatesRowsAndALookupFetchesAMissingReference() throws Exception {
		summits("OE/TI");
		List<String> first = rows("SELECT id FROM Berge WHERE Berg LIKE 'OE/TI-%' ORDER BY id");
		// Equal id lists show that the second import updated the existing rows rather than
		// inserting new ones.
		assertEquals("Import abgeschlossen.", summits("OE/TI"));
		assertEquals(first, rows("SELECT id FROM Berge WHERE Berg LIKE 'OE/TI-%' ORDER BY id"));
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + Program.dataDir.resolve("BergePos.db"))) {
			// With % on both sides this also removes rows where OE/TI-009 is a secondary
			// reference.
			c.createStatement().executeUpdate("DELETE FROM Berge WHERE Berg LIKE '%OE/TI-009%'");
		}
		Object[] found = new Object[1];
		// found[0] stays null until WaitFor resumes with the lookup's result, which is what the
		// await polls.
		Program.fx(() -> { anywheresoftware.b4a.keywords.Common.WaitFor("complete", get_gma_refs.ba, new anywheresoftware.b4a.BA.ResumableSub() {
			public void resume(anywheresoftware.b4a.BA ba, Object[] r) { found[0] = r[0]; } }, get_gma_refs._refinfo_abfragen("OE/TI-009")); return null; });
		Program.await("the lookup", () -> found[0] != null);
		assertEquals("Patscherkofel", ((anywheresoftware.b4a.objects.collections.Map) found[0]).Get("cmt"));
	}

	@Test
	void nullValuesProgressAndFailuresOfTheImports() throws Exception {
		assertEquals("Import fehlgeschlagen.", summits("XX/YY"));
		HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String[] reply = { "" };
		// An empty reply is answered with status 500 and no body (length -1), any other with 200
		// and its UTF-8 bytes.
		fake.createContext("/", x -> { byte[] b = reply[0].getBytes("UTF-8"); x.sendResponseHeaders(b.length == 0 ? 500 : 200, b.length == 0 ? -1 : b.length); x.getResponseBody().write(b); x.close(); });
		fake.start();
		String base = System.getProperty("httpjob.baseurl");
		// The imports build their URLs from this property; the finally block restores it.
		System.setProperty("httpjob.baseurl", "http://127.0.0.1:" + fake.getAddress().getPort());
		try {
			// reply is still empty, so this import gets the 500.
			assertEquals("Import fehlgeschlagen.", summits("ZZ/NU"));
			// The first object holds null, "", "null" and a wca equal to its ref; its stored Berg
			// text keeps only ref, gna and iota. The lower-case ref is stored as sent.
			StringBuilder many = new StringBuilder("[{\"ref\":\"ZZ/NU-001\",\"wff\":null,\"gna\":\"GNA-9\",\"cota\":\"\",\"wca\":\"ZZ/NU-001\",\"gca\":null,\"wlota\":\"null\",\"iota\":\"EU-1\",\"height\":\"5\"},{\"ref\":\"zz/nu-002\",\"wff\":\"ZZFF-99\"}");
			// Adds ZZ/NU-13 to ZZ/NU-140, 40 objects in all; these names do not match the
			// 'ZZ/NU-0%' query.
			for (int i = 3; i <= 40; i++)
				many.append(",{\"ref\":\"ZZ/NU-1").append(i).append("\",\"wff\":\"ZZFF-").append(i).append("\"}");
			reply[0] = many + "]";
			// 40 rows: the bar reaches 100 % on each import
			for (int n = 0; n < 2; n++) {
				assertEquals("Import abgeschlossen.", summits("ZZ/NU"));
				assertEquals(1.0, Program.fx(() -> servicemodul._progbar.getProgress()));
			}
			assertEquals(List.of("ZZ/NU-001 ;GNA-9 ;EU-1", "zz/nu-002 ;ZZFF-99"), rows("SELECT Berg FROM Berge WHERE Berg LIKE 'ZZ/NU-0%' ORDER BY id"));
			// "ZZ" is the area list for the COTA areas button; the callable swaps in the import
			// JSON just before clicking import.
			reply[0] = "ZZ";
			// Neither the text "NULL" nor a JSON null reaches the Berg text.
			Callable<Object> cota = () -> { reply[0] = "[{\"ref\":\"ZZ-0001\",\"cota1\":\"NULL\",\"cota2\":null,\"name\":\"Burg\"}]"; return main._setuppage._btn_cota_import_click(); };
			assertEquals("Import abgeschlossen.", area(false, "ZZ", cota));
			assertEquals(List.of("ZZ-0001"), rows("SELECT Berg FROM Berge WHERE Cmt = 'Burg'"));
		} finally {
			System.setProperty("httpjob.baseurl", base);
			fake.stop(0);
		}
	}
}
