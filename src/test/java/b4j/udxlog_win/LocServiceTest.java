/*
 * Checks loc_service: routing from the main page's labels to a distance text, fetching and storing
 * an unknown target, finding a locator by part of a summit name, and the locator maths. route sets
 * home to 50.9/13.0, fills the three labels and runs the zumberg action; dist waits for the
 * distance label to fill.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

class LocServiceTest {
	static void route(String vom, String zum, String loc) throws Exception {
		Program.fx(() -> {
			b4xmainpage mp = b4xpages._mainpage();
			main._setuppage._box_setup_lat.setText("50.9");
			main._setuppage._box_setup_lon.setText("13.0");
			mp._lbl_vomberg.setText(vom);
			mp._lbl_zumberg.setText(zum);
			mp._lbl_locator_in.setText(loc);
			// Clearing the label lets dist tell the new result from the previous one.
			mp._lbl_dist.setText("");
			return mp._lbl_zumberg_action();
		});
	}

	static String dist() throws Exception {
		Program.await("the distance", () -> !b4xpages._mainpage()._lbl_dist.getText().isEmpty());
		return Program.fx(() -> b4xpages._mainpage()._lbl_dist.getText());
	}

	@Test
	void anUnknownTargetIsFetchedStoredAndMeasuredFromHomeOrAReference() throws Exception {
		Program.start();
		Program.fx(() -> {
			b4xpages._mainpage()._view_karte.setChecked(false);
			b4xpages._mainpage()._view_profil.setChecked(false);
			return null;
		});
		route("", "OE/TI-001", "");
		// With no start reference the distance and bearing are measured from home; the fetched
		// target's locator is then found in BergePos.db.
		assertEquals("473.3km, 200\u00b0", dist());
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + Program.dataDir.resolve("BergePos.db"));
				ResultSet r = c.createStatement().executeQuery("SELECT Loc FROM Berge WHERE Berg LIKE '%OE/TI-001%'")) {
			assertTrue(r.next());
			assertEquals("JN56KV", r.getString(1));
		}
		// With a start reference set, the distance is measured from it to the locator instead.
		route("OE/TI-001", "", "JN58TC");
		assertEquals("147.2km, 23\u00b0", dist());
		// a name that is part of a listed summit gives that summit's locator; a search leaves BergePos.db closed
		long open = openBergePos();
		Program.fx(() -> { starter._liste_berge.Add("Nordgipfel Testberg"); return starter._liste_gma.Put("Nordgipfel Testberg", "JO61SM"); });
		assertEquals("JO61SM", Program.fx(() -> loc_service._searchloc("Nordgipfel").Get("loc")));
		assertEquals(open, openBergePos());
	}

	static long openBergePos() throws Exception {
		// Counts this process's file handles linked to BergePos.db through /proc/self/fd, which
		// exists on Linux; an unreadable link counts as no match.
		try (java.util.stream.Stream<java.nio.file.Path> fds = java.nio.file.Files.list(java.nio.file.Path.of("/proc/self/fd"))) {
			return fds.filter(f -> { try { return java.nio.file.Files.readSymbolicLink(f).endsWith("BergePos.db"); } catch (Exception e) { return false; } }).count();
		}
	}

	@Test
	void locatorMathsAndBearing() throws Exception {
		Program.start();
		assertTrue(loc_service._chkloc("jn58td"));
		// Rejected: empty, too short, too long, field letter S (fields run A to R) and subsquare Y
		// (A to X).
		for (String bad : new String[] {"", "JN58", "JN58TD12", "JS58TD", "JN58TY"})
			assertFalse(loc_service._chkloc(bad), bad);
		// Lon 11.6+180=191.6, /20 gives J; lat 138.1, /10 gives N; squares 5 and 8; subsquares
		// 1.6°×12=19.2 gives T and 0.1°×24=2.4 gives C.
		assertEquals("JN58TC", loc_service._latlon2loc(48.1, 11.6).Get("norm"));
		assertEquals("JF96EC", loc_service._latlon2loc(-33.9, 18.4).Get("norm"));
		assertEquals(10, ((String) loc_service._latlon2loc(48.1, 11.6).Get("fine")).length());
		anywheresoftware.b4a.objects.collections.Map m = loc_service._loc2latlon("jn58tc");
		// The subsquare centre: 10+19/12+1/24=11.625 east, 48+2/24+1/48=48.1041667 north. A
		// four-character locator gives latitude 0.
		assertEquals(11.625, (Double) m.Get("l"), 1e-9);
		assertEquals(48.1041667, (Double) m.Get("b"), 1e-6);
		assertEquals(0.0, ((Number) loc_service._loc2latlon("JN58").Get("b")).doubleValue());
		assertEquals(1706, loc_service._getdistloc("JO60LK", "IN80DK", false));
		assertEquals(278, loc_service._getdistloc("JO60LK", "JN58TC", true));
		Program.fx(() -> {
			assertEquals("90", loc_service._getdist(pos("50.0", "10.0"), pos("50.0", "11.0")).Get("R"));
			// E is one degree of longitude at 50° north, about 111.32×cos 50° ≈ 71.6 km; R is 90
			// going east and 270 going west.
			assertEquals("71.6", loc_service._getdist(pos("50.0", "11.0"), pos("50.0", "10.0")).Get("E"));
			assertEquals("270", loc_service._getdist(pos("50.0", "11.0"), pos("50.0", "10.0")).Get("R"));
			return null;
		});
	}

	static anywheresoftware.b4a.objects.collections.Map pos(String lat, String lon) {
		anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
		m.Initialize();
		m.Put("lat", lat);
		m.Put("lon", lon);
		return m;
	}
}
