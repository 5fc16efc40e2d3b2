package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StreckenprofilTest {
	static final String ERROR = "Fehler beim anfordern der Daten";

	@Test
	void theProfileIsDrawnCachedAndFollowedOnTheMap() throws Exception {
		Program.start();
		streckenprofil sp = main._page_streckenprofil;
		xchart c = sp._xchart1;
		// no target yet, so checking the boxes starts no profile of another test's route
		LocServiceTest.route("", "", "");
		Program.fx(() -> {
			b4xpages._mainpage()._view_karte.setChecked(true);
			b4xpages._mainpage()._view_profil.setChecked(true);
			return null;
		});
		LocServiceTest.route("", "", "JO60LK");
		Program.await("the profile", () -> c._mbase.getVisible() && !sp._lbl_chart.getVisible());
		assertEquals("[H\u00f6he, Direkt]", Program.fx(() -> c._linenames.toString()));
		assertEquals("zum QTH|Eigener Standort", Program.fx(() -> c._yaxisname + "|" + c._yaxisname2));
		// moving on the chart moves the map pin PointX to that point of the route
		String[] moved = Program.fx(() -> {
			c._cvs_touch(2, c._plot[0] + c._plot[2] / 3, 50);
			Object pin = null;
			for (Object s : main._page_osm_karte._fmap.fShapes.getObject())
				if ("PointX".equals(comapshape(s)))
					pin = s;
			return new String[] {String.valueOf(((java.util.Map<?, ?>) sp._resultlist.Get(c._cursorindex)).get("latitude")),
					String.valueOf(((comapshapeimage) pin)._mdef.fPosition.fLat)};
		});
		assertEquals(moved[0], moved[1]);
		String server = System.getProperty("httpjob.baseurl");
		try {
			int closed;
			try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
				closed = s.getLocalPort();
			}
			System.setProperty("httpjob.baseurl", "http://127.0.0.1:" + closed);
			LocServiceTest.route("", "", "IN80DK");
			Program.await("the error text", () -> sp._lbl_chart.getText().equals(ERROR) && !c._mbase.getVisible());
			// the same route again comes from Elevation.db: no request
			LocServiceTest.route("", "", "JO60LK");
			Program.await("the cached profile", () -> c._mbase.getVisible() && !sp._lbl_chart.getVisible());
		} finally {
			System.setProperty("httpjob.baseurl", server);
		}
		// the route that failed (1,737.9 km) draws now
		LocServiceTest.route("", "", "IN80DK");
		Program.await("the long profile", () -> c._mbase.getVisible() && c._xlabels.Get(0).equals("1,737.9km"));
		// due south (bearing 180): the points and the axis names are both turned
		LocServiceTest.route("", "", "JN65LM");
		Program.await("the profile due south", () -> c._mbase.getVisible() && !c._xlabels.Get(0).equals("1,737.9km"));
		assertEquals("180 zum QTH|Eigener Standort", Program.fx(() -> sp._winkel + " " + c._yaxisname + "|" + c._yaxisname2));
		Program.fx(() -> {
			b4xpages._mainpage()._view_profil.setChecked(false);
			b4xpages._mainpage()._view_karte.setChecked(false);
			return null;
		});
	}

	static String comapshape(Object s) {
		return s instanceof comapshapeimage ? String.valueOf(((comapshapeimage) s)._mdef.fData) : "";
	}
}
