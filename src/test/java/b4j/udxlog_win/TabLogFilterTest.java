/*
 * Tests the LogFilter page on a seven-QSO log. open writes the log, opens it and the page, and
 * keeps the page in p for the helpers. The first test works as a user would, through combo boxes,
 * dialogs and buttons, and ends by checking the filtered log view's count. The second sets boxes
 * directly, calls _gen_filter and compares starter._varfilter, running some results as SQL on the
 * log. close switches the view's filter off and empties the filter text, so each test starts
 * unfiltered.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DialogPane;
import javafx.stage.Window;

class TabLogFilterTest {
	static tablogfilter p;

	/** Opens a log of seven QSOs from the menu, then the LogFilter page (twice, as a user may). */
	static void open(String name) throws Exception {
		Program.start();
		// Each row lists LOG_COLUMNS values in order; row two has a lower-case call, and rows
		// three and seven leave the last columns out.
		String[] q = { "20240101,0800,DL1ABC,,,20m,CW,DL/SX-001,,,,Y,Y", "20240102,0900,dl1abc,,,40m,SSB,DL/SX-001,OE/TI-001,,20240102E,N",
				"20240102,1000,OE5XYZ,,,2m,FM,,DL/SX-012", "20240103,1100,HB9AAA,,,20m,CW,DL/SX-001,,,X,Y,Y", "20240104,1200,DL2XYZ,,,40m,CW,,,,,R",
				"20240104,1300,ON4BEL,,,70cm,SSB,DL/SX-001,HB/BE-001,,,Y,Y", "20240105,1400,DL3OK,,,20m,SSB,DL/SX-012" };
		// split with -1 keeps trailing empty fields, so "…,,R" still yields its empty columns.
		java.nio.file.Path log = Program.logFile(name, java.util.Arrays.stream(q).map(r -> r.split(",", -1)).toArray(String[][]::new));
		Program.fx(() -> {
			b4xpages._mainpage()._log_oeffnen(log.getParent().toString(), name);
			b4xpages._mainpage()._mnu_logfilter_action();
			b4xpages._mainpage()._mnu_logfilter_action();
			return null;
		});
		p = main._page_logfilter;
	}

	/** Chooses an item as the user does (the combo box raises its event). */
	static void pick(b4xcombobox box, String item, String filterPart) throws Exception {
		// Selecting through the selection model raises the combo's event as a user's choice does.
		Program.fx(() -> {
			box._cmbbox.getSelectionModel().select(item);
			return null;
		});
		// With "" as filterPart the wait passes at once, since every string contains "".
		Program.await(filterPart, () -> starter._varfilter.contains(filterPart));
	}

	/** The showing dialog whose text contains this, or the check box with this text. */
	static Node shown(String text) {
		// Matches a dialog's content by containment but a check box's text exactly; null while
		// neither shows.
		for (Window w : Window.getWindows())
			if (w.isShowing())
				for (Node n : w.getScene().getRoot().lookupAll("*"))
					if (n instanceof DialogPane && ((DialogPane) n).getContentText().contains(text)
							|| n instanceof CheckBox && ((CheckBox) n).getText().equals(text))
						return n;
		return null;
	}

	@Test
	void theFilterPageFiltersTheLogView() throws Exception {
		open("filter_view.db");
		// the page opens with the size it sets when created
		assertEquals("550.0x670.0 550.0x670.0", Program.fx(() -> {
			javafx.stage.Stage s = b4xpages._getnativeparent(p).getObject();
			return s.getWidth() + "x" + s.getHeight() + " " + s.getScene().getWidth() + "x" + s.getScene().getHeight();
		}));
		// DL1ABC and dl1abc give one entry; the summit box adds "*", "(leer)" and "(nicht leer)";
		// dates show as dd.MM.yyyy; the three boxes start at -1; and the band button lists the
		// bands sorted as text.
		assertEquals("[, DL1ABC, DL2XYZ, DL3OK, HB9AAA, OE5XYZ, ON4BEL] [, DL/SX-001, DL/SX-012, *, (leer), (nicht leer)] "
				+ "[, 01.01.2024, 02.01.2024, 03.01.2024, 04.01.2024, 05.01.2024] -1 -1 -1 20m, 2m, 40m, 70cm",
				Program.fx(() -> p._spn_call._cmbbox.getItems() + " " + p._spn_vomberg._cmbbox.getItems() + " " + p._spn_datum._cmbbox.getItems()
						+ " " + p._spn_bzb_filter._getselectedindex() + " " + p._spn_gma_upload._getselectedindex() + " "
						+ p._spn_flt_qsl_send._getselectedindex() + " " + p._btn_band.getText()));
		// A date change warns only when another filter is set.
		pick(p._spn_flt_von, ">=", "");
		// The operator is chosen first, so the date clause uses ">=".
		pick(p._spn_datum, "01.01.2024", "Datum>='20240101'");
		pick(p._spn_bisdatum, "04.01.2024", "Datum<='20240104'");
		// Only dates are set so far, so no warning may show.
		assertEquals(null, Program.fx(() -> shown("zurück")));
		pick(p._spn_vomberg, "DL/SX-001", "vomBerg LIKE");
		// Now that a summit is set, this date change must raise the warning.
		pick(p._spn_datum, "02.01.2024", "Datum>='20240102'");
		Program.await("the warning", () -> shown("zurück") != null);
		Program.press("OK");
		Program.fx(() -> {
			p._btn_band_click();
			return null;
		});
		Program.await("the band dialog", () -> shown("70cm") != null);
		Program.fx(() -> {
			((CheckBox) shown("70cm")).fire();
			return null;
		});
		Program.press("OK");
		Program.await("two bands", () -> p._btn_band.getText().equals("20m, 40m"));
		Program.fx(() -> p._btn_anwenden_click());
		// Rows two (40m, 02.01.) and four (20m, 03.01.), both from DL/SX-001, pass; row six is
		// 70cm.
		Program.await("the filtered log view", () -> main._page_logview._lbl_anzahl.getText().equals("2 QSOs"));
		assertEquals("(vomBerg LIKE 'DL/SX-001%'  AND (Band='20m' OR Band='40m') AND Datum>='20240102'  AND Datum<='20240104' )", starter._varfilter);
		// Clearing keeps only the band clause. The today and current-summit buttons copy the main
		// page's date and summit labels into the boxes, and the labels are restored afterwards.
		assertEquals("((Band='20m' OR Band='40m')) 03.01.2024 DL/SX-001", Program.fx(() -> {
			p._btn_clearfilter_click();
			String f = starter._varfilter;
			b4xmainpage m = b4xpages._mainpage();
			String d = m._lbl_datum.getText(), b = m._lbl_vomberg.getText();
			m._lbl_datum.setText("03.01.2024");
			m._lbl_vomberg.setText("DL/SX-001");
			p._btn_ed_today_click();
			p._btn_ed_actberg_click();
			m._lbl_datum.setText(d);
			m._lbl_vomberg.setText(b);
			p._btn_bzb_filter_hlp_click();
			return f + " " + p._spn_datum._getselecteditem() + " " + p._spn_vomberg._getselecteditem();
		}));
		Program.press("o.K.");
		Program.fx(() -> p._btn_gma_upload_hlp_click());
		Program.await("the GMA help", () -> shown("GMA-Upload") != null);
		Program.press("OK");
		close();
	}

	/**
	 * Switching the view's filter off and emptying starter._varfilter keeps the next test from
	 * starting on a filtered log.
	 */
	static void close() throws Exception {
		Program.fx(() -> {
			main._page_logview._switch_filter._setvalue(false);
			starter._varfilter = "";
			p._btn_cancel_click();
			b4xpages._closepage(main._page_logview);
			return null;
		});
	}

	/** The WHERE text from the given bands (";", "+" ticks QSL received) and box/item pairs, all else unselected. */
	static String filter(String bands, Object... boxItem) throws Exception {
		return Program.fx(() -> {
			// Starts from a cleared page, so unnamed boxes add nothing.
			p._btn_clearfilter_click();
			p._chk_flt_qsl_rcvd.setChecked(bands.endsWith("+"));
			p._btn_band_liste_select.Clear();
			// "" and "+" split to one empty entry, which is skipped, so no band is selected.
			for (String b : bands.replace("+", "").split(";"))
				if (!b.isEmpty())
					p._btn_band_liste_select.Add(b);
			for (int i = 0; i < boxItem.length; i += 2) {
				b4xcombobox b = (b4xcombobox) boxItem[i];
				String item = (String) boxItem[i + 1];
				// An item the box lacks replaces its list with "" and that item, so free text like
				// "O'X*" can be chosen.
				if (b._indexof(item) < 0)
					b._setitems(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] { "", item }));
				b._setselectedindex(b._indexof(item));
			}
			p._gen_filter((byte) 0);
			return starter._varfilter;
		});
	}

	@Test
	void theFilterRules() throws Exception {
		open("filter_rules.db");
		// each field's clause
		assertEquals("(vomBerg LIKE '%'  AND zumBerg ='' )", filter("", p._spn_vomberg, "*", p._spn_zumberg, "(leer)"));
		// The quote is doubled for SQL and "*" becomes "%", so O'X* gives 'O''X%'.
		assertEquals("(Call LIKE 'O''X%'  AND Mode <>'' )", filter("", p._spn_call, "O'X*", p._spn_mode, "(nicht leer)"));
		// The pair choice replaces the chosen summit with both-not-empty tests plus GROUP BY; "DL"
		// without a star also becomes LIKE 'DL%'.
		assertEquals("(vomberg <>'' AND zumBerg <>''  AND Call LIKE 'DL%' ) GROUP by vomBerg,zumBerg ",
				filter("", p._spn_vomberg, "DL/SX-001", p._spn_call, "DL", p._spn_bzb_filter, "beide Berge, je Paar"));
		// bands, one and several as the last clause
		assertEquals("(Band='20m' )", filter("20m"));
		assertEquals("(Call LIKE 'DL%'  AND (Band='2m' OR Band='70cm'))", filter("2m;70cm", p._spn_call, "DL"));
		// dates: "=" when no operator is chosen
		assertEquals("(Datum='20240102'  AND Datum='20240104' )", filter("", p._spn_datum, "02.01.2024", p._spn_bisdatum, "04.01.2024"));
		// the combined text, valid SQL on the log
		String all = filter("20m;40m+", p._spn_call, "DL*", p._spn_mode, "CW", p._spn_datum, "01.01.2024", p._spn_flt_von, ">=",
				p._spn_gma_upload, "nicht hochgeladen", p._spn_flt_qsl_send, "Y;gesendet");
		assertEquals("(Call LIKE 'DL%'  AND Mode='CW'  AND (Band='20m' OR Band='40m') AND Datum>='20240101' ) AND  GMA_Upload = '' AND  QSL_SND LIKE '%Y%' AND QSL_RCV <>''", all);
		// Only row one matches: DL1ABC, CW, 20m, 01.01., empty GMA_Upload, QSL_SND Y and QSL_RCV
		// Y; row five fails on QSL_SND "R".
		assertEquals("1", main._page_logview._sql_lv.ExecQuerySingleResult("SELECT COUNT(*) FROM log WHERE " + all));
		// QSL received on its own
		String rcvd = filter("+");
		// The text starts with a space, which the query below relies on after "WHERE".
		assertEquals(" QSL_RCV <>''", rcvd);
		// Rows one, four and six have QSL_RCV "Y"; the others have it empty.
		assertEquals("3", main._page_logview._sql_lv.ExecQuerySingleResult("SELECT COUNT(*) FROM log WHERE" + rcvd));
		// GMA upload ending in E; the first entry of QSL sent (";alle") adds nothing
		assertEquals("(Mode='SSB' ) AND  GMA_Upload LIKE '%_E'",
				filter("", p._spn_mode, "SSB", p._spn_gma_upload, "hochgeladen (…E)", p._spn_flt_qsl_send, ";alle"));
		close();
	}
}
