/*
 * Tests the map page in two parts. The first routes to a locator with the map shown and clicks a
 * drawn line to get its info dialog. It then zooms in by tapping and out by scrolling, moves the
 * centre through the go-to dialog, and turns on the centre cross. After reloading the settings
 * store it checks the setting survives a redraw, and that an unknown locator clears the shapes.
 * The second maps distances to zoom levels against the page's window size.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import javafx.scene.control.*;
import javafx.scene.input.ScrollEvent;
import javafx.stage.Window;

import org.junit.jupiter.api.Test;

class OsmKarteTest {
	/**
	 * Finds the control of the given type in the same GridPane row as the label whose text equals
	 * after; both must share a parent. Gives null while no such pair is showing.
	 */
	static <T extends javafx.scene.Node> T find(Class<T> type, String after) {
		for (Window w : Window.getWindows())
			if (w.isShowing() && w.getScene() != null)
				for (javafx.scene.Node n : w.getScene().getRoot().lookupAll("*"))
					if (n instanceof Label && ((Label) n).getText().equals(after))
						for (javafx.scene.Node c : n.getParent().getChildrenUnmodifiable())
							if (type.isInstance(c) && javafx.scene.layout.GridPane.getRowIndex(c) == javafx.scene.layout.GridPane.getRowIndex(n))
								return type.cast(c);
		return null;
	}

	@Test
	void theLineIsDrawnZoomedClickedAndTheSettingsKept() throws Exception {
		Program.start();
		osm_karte k = main._page_osm_karte;
		// The map box is ticked so the route below is drawn on the map.
		Program.fx(() -> { b4xpages._mainpage()._view_karte.setChecked(true); return null; });
		LocServiceTest.route("", "", "JO70BW");
		cvmap v = k._fcvmap;
		Program.fx(() -> {
			assertEquals(4, k._fmap.fShapes.getSize());
			assertEquals(k._fmap.fZoom, v._getzoomlevel());
			// The midpoint between the screen positions of two points is touched with action 0
			// then 1, a press and release.
			double[] a = v._toscreen(comaputilities._initlatlng(50.9, 13.0)), b = v._toscreen(comaputilities._initlatlng(50.9375, 14.125));
			v._cvs_touch(0, (a[0] + b[0]) / 2, (a[1] + b[1]) / 2);
			return v._cvs_touch(1, (a[0] + b[0]) / 2, (a[1] + b[1]) / 2);
		});
		Program.await("the line's info", () -> Window.getWindows().stream().anyMatch(w -> w.isShowing() && w.getScene().getRoot()
				.lookup(".dialog-pane") instanceof DialogPane d && d.getContentText().equals("Home nach , 79.1km\n")));
		Program.press("OK");
		int zoom = Program.fx(() -> k._fmap.fZoom);
		// Four touches alternating 0 and 1 at one point near the bottom make two taps, which must
		// raise the zoom by exactly one.
		assertEquals(zoom + 1, (int) Program.fx(() -> {
			for (int i = 0; i < 4; i++)
				v._cvs_touch(i % 2, 100, v._cvs.getHeight() - 60);
			return v._getzoomlevel();
		}));
		// A scroll with delta -40 on the page's root must bring the zoom back to its earlier
		// value.
		assertEquals(zoom, (int) Program.fx(() -> {
			((javafx.scene.Node) k._form.getRootPane().getObject()).fireEvent(new ScrollEvent(ScrollEvent.SCROLL, 1, 1, 1, 1, false, false, false, false, false, false,
					0, -40, 0, -40, ScrollEvent.HorizontalTextScrollUnits.NONE, 0, ScrollEvent.VerticalTextScrollUnits.NONE, 0, 0, null));
			return v._getzoomlevel();
		}));
		// Calling the handler directly with the current centre opens the go-to dialog with its
		// Latitude and Longitude fields.
		Program.fx(() -> { k._fcvmap_centerlatlngclicked(v._mmap.fCenter); return null; });
		Program.await("goto Lat/Lng", () -> find(TextField.class, "Latitude") != null);
		Program.fx(() -> { find(TextField.class, "Latitude").setText("47.5"); find(TextField.class, "Longitude").setText("11.25"); return null; });
		Program.press("OK");
		// Exact comparison works because 47.5 and 11.25 are exact in binary floating point.
		Program.await("the new centre", () -> v._mmap.fCenter.fLat == 47.5 && v._mmap.fCenter.fLng == 11.25);
		// A tap at 20,20 opens the settings dialog.
		Program.fx(() -> { v._cvs_touch(0, 20, 20); return v._cvs_touch(1, 20, 20); });
		Program.await("the settings", () -> find(CheckBox.class, "Show centre cross") != null);
		Program.fx(() -> { find(CheckBox.class, "Show centre cross").setSelected(true); return null; });
		Program.press("OK");
		// BA_number gives -1 while ShowCenter is absent, so the wait keeps polling instead of
		// failing on null.
		Program.await("the saved settings", () -> BA_number(main._setuppage._kvs._osm_key.Get("ShowCenter")) == 1);
		// the next start reads the settings file again; the next line keeps the centre cross
		Program.fx(() -> { v._setshowcenter(false); return main._setuppage._kvs._initialize(main._setuppage.getBA(), starter._pfad_service, "setup_kvs.json"); });
		LocServiceTest.route("", "", "JO70BW");
		assertTrue(Program.fx(() -> v._getshowcenter() && k._fmap.fShapes.getSize() == 4));
		LocServiceTest.route("", "", "XX");
		// "XX" is not a usable locator, so no shape is left on the map.
		assertEquals(0, (int) Program.fx(() -> k._fmap.fShapes.getSize()));
		Program.fx(() -> { b4xpages._mainpage()._view_karte.setChecked(false); return null; });
	}

	/**
	 * -1 stands for a missing value; anything else goes through the runtime's number conversion.
	 */
	static double BA_number(Object o) {
		return o == null ? -1 : anywheresoftware.b4a.BA.ObjectToNumber(o);
	}

	@Test
	void theZoomFitsTheDistanceIntoTheWindow() throws Exception {
		Program.start();
		osm_karte k = main._page_osm_karte;
		Program.fx(() -> b4xpages._showpage("OSM Karte"));
		// The test measures distances in units of the smaller side of the page's form.
		double px = Program.fx(() -> Math.min(k._form.getWidth(), k._form.getHeight()));
		assertTrue(px > 100);
		// A distance of zero gives 19, the largest level here, and 200 form sizes give 0; 0.125
		// and 0.16 of a side give 10 and 9.
		assertArrayEquals(new byte[] {10, 9, 19, 0}, Program.fx(() -> new byte[] {k._getzoomlevel_dist(0.125 * px, 0),
				k._getzoomlevel_dist(0.16 * px, 0), k._getzoomlevel_dist(0, 0), k._getzoomlevel_dist(200 * px, 0)}));
		Program.fx(() -> b4xpages._closepage(k));
	}
}
