/*
 * Imports GPX waypoints into BergePos.db, from a URL through the setup page button and from a file
 * written to the data folder and passed to gpx_service, using act and rows from GetGmaRefsTest.
 * The checks read Cmt, Loc and Ele back joined by "|".
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.GetGmaRefsTest.act;
import static b4j.udxlog_win.GetGmaRefsTest.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GpxServiceTest {
	/** Imports a GPX file written to the data folder, as the setup page does with the chosen file. */
	static String parse(String file, String content) throws Exception {
		Program.start();
		Files.writeString(Program.dataDir.resolve(file), content);
		// _service_start reads these three fields to choose the action and find the file, so they
		// are set first.
		return act(() -> { gpx_service._dowhat = "Parse"; gpx_service._parsfile_pfad = Program.dataDir.toString(); gpx_service._parsfile_datei = file; return gpx_service._service_start(); });
	}

	static String url(String url) throws Exception {
		return act(() -> { main._setuppage._txt_gpx_url.setText(url); return main._setuppage._btn_gpx_url_click(); });
	}

	@AfterEach
	void closeSetupPage() throws Exception {
		Program.fx(() -> b4xpages._closepage(main._setuppage));
	}

	@Test
	void aGpxUrlAndAGpxFileAreImportedFromTheSetupPage() throws Exception {
		assertEquals("Import abgeschlossen.", url("https://www.refs.example/gpx/DL_SX-01.gpx"));
		assertEquals(List.of("Valtenberg |JO71CC|587"), rows("SELECT Cmt || '|' || Loc || '|' || Ele FROM Berge WHERE Berg = 'DL/SX-010'"));
		// Gives the progress window time to close before checking that it did.
		Thread.sleep(1500);
		assertFalse(Program.fx(() -> servicemodul._progstage != null && servicemodul._progstage.isShowing()), "progress window left open");
		// The first waypoint's comment contains a locator; the stored Cmt is "Gipfel " without it.
		// The second has no ele element, so Ele stays empty, and Loc comes from lat 50, lon 12
		// (JO60AA).
		assertEquals("Import abgeschlossen.", parse("gpx_two.gpx", "<gpx><wpt lat=\"51.5\" lon=\"13.5\"><ele>321</ele><name>GPXTEST-A</name><cmt>Gipfel JO61SM</cmt></wpt>"
				+ "<wpt lat=\"50\" lon=\"12\"><name>GPXTEST-B</name><cmt>B</cmt></wpt></gpx>"));
		assertEquals(List.of("Gipfel |JO61SM|321", "B|JO60AA|"), rows("SELECT Cmt || '|' || Loc || '|' || Ele FROM Berge WHERE Berg LIKE 'GPXTEST-_' ORDER BY Berg"));
	}

	@Test
	void aSingleWaypointIsUpdatedOnReimportAndErrorsReachTheSetupPage() throws Exception {
		String one = "<gpx><wpt lat=\"50.5\" lon=\"12.5\"><ele>0.5</ele><name>GPXTEST-ONE</name><cmt>Test</cmt></wpt></gpx>";
		assertEquals("Import abgeschlossen.", parse("gpx_one.gpx", one));
		assertEquals("Import abgeschlossen.", parse("gpx_one.gpx", one));
		// Two imports leave one row. Lat 50.5, lon 12.5 give JO60GM: squares 6 and 0, subsquares
		// 0.5°×12=6 (G) and 0.5°×24=12 (M). An ele of 0.5 leaves Ele empty.
		assertEquals(List.of("JO60GM|"), rows("SELECT Loc || '|' || Ele FROM Berge WHERE Berg = 'GPXTEST-ONE'"));
		assertTrue(Files.readString(Program.dataDir.resolve("gma_locator.txt")).contains("GPXTEST-ONE=JO60GM"));
		try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:sqlite:" + Program.dataDir.resolve("BergePos.db"))) {
			// The open exclusive transaction locks the file until the connection closes after this
			// block.
			c.createStatement().execute("BEGIN EXCLUSIVE");
			assertEquals("Import fehlgeschlagen.", parse("gpx_one.gpx", one), "a locked database stores nothing");
		}
		assertEquals("Import fehlgeschlagen.", parse("gpx_bad.gpx", "no xml"));
		assertEquals("Import fehlgeschlagen.", url("https://www.refs.example/gpx/XX.gpx"));
	}
}
