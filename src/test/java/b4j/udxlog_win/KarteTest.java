package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** The summit maps of the open log, made from the export page. */
class KarteTest {
	/** Starts karte as the export page's button does after its folder dialog; gives the result. */
	static String maps(String file) throws Exception {
		Files.createDirectories(karten());
		Program.fx(() -> {
			b4xpages._mainpage()._log_oeffnen(Program.dataDir.toString(), file);
			b4xpages._mainpage()._mnu_export_action();
			main._page_export._lbl_info.setText("");
			karte._listedatein.Initialize();
			karte._listedatein.Put(0, new String[] {Program.dataDir.toString(), file});
			karte._filter = "";
			karte._ordner = main._page_export._kartenordner = karten().toString();
			karte._nameadd = file.substring(0, file.length() - 3);
			karte._service_start();
			return null;
		});
		Program.await("the maps", () -> main._page_export._lbl_info.getText().startsWith("Gipfelkarten"));
		Program.press("OK");
		return Program.fx(() -> main._page_export._lbl_info.getText());
	}

	static Path karten() {
		return Program.dataDir.resolve("karten");
	}

	/** A written page, whose scripts must pass `node --check`. */
	static String page(String name) throws Exception {
		String s = Files.readString(karten().resolve(name));
		String[] parts = s.split("<script>");
		StringBuilder js = new StringBuilder();
		for (int i = 1; i < parts.length; i++)
			js.append(parts[i], 0, parts[i].indexOf("</script>")).append(";\n");
		Path f = Files.writeString(Files.createTempFile("karte", ".js"), js);
		Process p = new ProcessBuilder("node", "--check", f.toString()).redirectErrorStream(true).start();
		assertEquals(0, p.waitFor(), name + ": " + new String(p.getInputStream().readAllBytes()));
		return s;
	}

	static String[] qso(String band, String vom, String zum, String kommentar) {
		return new String[] {"20240601", "1000", "DL1AAA", "59", "59", band, "SSB", vom, zum, kommentar};
	}

	/** BergePos.db knows DL/SX-001 (as the reference import stores it), not the others. */
	static Connection positions() throws Exception {
		Program.start();
		Connection c = DriverManager.getConnection("jdbc:sqlite:" + Program.dataDir.resolve("BergePos.db"));
		c.createStatement().execute("CREATE TABLE IF NOT EXISTS Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)");
		c.createStatement().execute("DELETE FROM Berge WHERE Berg LIKE 'DL/SX-001%' OR Berg LIKE 'OE/TI-001%' OR Berg LIKE 'DL/XX-999%'");
		c.createStatement().execute("INSERT INTO Berge (Berg, Lat, Lon) VALUES ('DL/SX-001 ;DLFF-0711', '50.4289', '12.9541')");
		return c;
	}

	@Test
	void summitMapsOfActivatedAndWorkedReferencesAndLocators() throws Exception {
		try (Connection c = positions()) {
			Program.logFile("karte_tour.db",
					qso("20m", "DL/SX-001", "OE/TI-001", ""),
					qso("2m", "", "", "<GRIDSQUARE:6>JO62QM<MY_GRIDSQUARE:6>JO50AB"));
			String info = maps("karte_tour.db");
			assertTrue(info.startsWith("Gipfelkarten erstellt.\nAktiviert: 2, gearbeitet: 2"), info);
			assertTrue(info.endsWith("Summits_Activated_karte_tour.htm\nSummits_Worked_karte_tour.htm"), info);
			java.sql.ResultSet r = c.createStatement().executeQuery("SELECT Lat FROM Berge WHERE Berg LIKE 'OE/TI-001%'");
			assertEquals("46.8853", r.next() ? r.getString(1) : null, "missing reference fetched first");

			// a layer per band; positions from BergePos.db; a locator keeps its own position
			String a = page("Summits_Activated_karte_tour.htm"), w = page("Summits_Worked_karte_tour.htm");
			assertTrue(a.contains("const bandData = {\"20m\": [{lat: 50.4289, lon:12.9541 , name:\"DL/SX-001\"},],"), a);
			assertTrue(a.contains("\"2m\": [{lat: 50.0625, lon:10.041666666666666 , name:\"JO50AB\"},],"), a);
			// a reference fetched in this run is on this run's maps
			assertTrue(w.contains("\"20m\": [{lat: 46.8853, lon:10.8672 , name:\"OE/TI-001\"},],"), w);
			assertTrue(w.contains("\"2m\": [{lat: 52.520833333333336, lon:13.375 , name:\"JO62QM\"},],"), w);
			// two activated: centred on the mean of the points, no lines, no centre marker
			assertTrue(w.contains("centralCoord = [49.703066666666672, 12.1211];") && w.contains("<h3 style=\"display: none;\">") && !w.contains("centralMarker ="), w);
			// a repeat run with every position known fetches nothing
			assertTrue(maps("karte_tour.db").startsWith("Gipfelkarten erstellt."));
		}
	}

	@Test
	void bandsCentreAndAReferenceWithoutPosition() throws Exception {
		positions().close();
		Program.logFile("karte_one.db",
				qso("20M", "DL/SX-001", "DL/XX-999", ""),
				qso("QO-100", "DL/SX-001", "DL/SX-001", ""),
				qso("2m", "DL/SX-001", "Brocken", "<NAME:4>Hans"));
		// the unknown reference cannot be fetched
		String info = maps("karte_one.db");
		assertTrue(info.startsWith("Gipfelkarten: nicht alle Daten gefunden.\nAktiviert: 1, gearbeitet: 2"), info);
		String w = page("Summits_Worked_karte_one.htm");
		// a band without "m" gets no layer, "M" counts; a text without reference or locator is left out
		assertTrue(w.contains("{\"20M\": [{lat: null, lon:null , name:\"DL/XX-999\"},],\n\"2m\": [],\n  };"), w);
		// one activated summit: centred on it, with lines and centre marker
		assertTrue(w.contains("centralCoord = [50.4289, 12.9541];") && w.contains("toggleLines\" checked>") && w.contains("centralMarker ="), w);
	}

	@Test
	void positionsFromTheCommentsAndThePointScript() throws Exception {
		Program.start();
		Program.logFile("karte_pos.db",
				qso("20m", "", "", "<MYLAT:7>50.4289<MYLON:7>12.9541"),
				qso("20m", "", "", "<MYLAT:7>50.4289"));
		String r = Program.fx(() -> {
			karte._listedatein.Initialize();
			karte._listedatein.Put(0, new String[] {Program.dataDir.toString(), "karte_pos.db"});
			anywheresoftware.b4a.objects.collections.List l = karte._getposfromfile();
			return l.getSize() + ": " + String.join("|", (String[]) l.Get(0)) + karte._writemain(l, "rot") + karte._writemain(l, "lila");
		});
		assertTrue(r.startsWith("1: 50.4289, 12.9541|50.4289|12.9541    var TestPoint1 = new OpenLayers.Geometry.Point(12.9541, 50.4289)"), r);
		assertTrue(r.contains("title: \"50.4289, 12.9541\", description: \"\"") && r.contains("Attributes,icon1)") && r.contains("Attributes,icon4)"), r);
	}

	@AfterAll
	static void closePages() throws Exception {
		Program.fx(() -> b4xpages._closepage(main._page_export) + b4xpages._closepage(main._page_logview));
	}
}
