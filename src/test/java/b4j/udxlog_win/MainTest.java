/*
 * Starts the program and checks, on the JavaFX thread, that the main form shows today's date as
 * dd.MM.yyyy. It also checks that each page is registered under its title, in most cases as the
 * same instance main holds, and that logcheck's check database is set.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

class MainTest {
	@Test
	void theProgramStartsWithItsMainPageAndAllPagesAdded() throws Exception {
		Program.start();
		Program.await("the main page", () -> b4xpages._mainpage() != null);
		Program.fx(() -> {
			assertTrue(main._mainform.getObject().isShowing());
			assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), b4xpages._mainpage()._lbl_datum.getText());
			assertSame(main._setuppage, b4xpages._getpage("Setup Page"));
			assertSame(main._page_logview, b4xpages._getpage("Logview Page"));
			assertNotNull(b4xpages._getpage("Export Page"));
			assertSame(main._page_logfilter, b4xpages._getpage("LogFilter"));
			assertSame(main._page_streckenprofil, b4xpages._getpage("StreckenProfil"));
			assertSame(main._page_osm_karte, b4xpages._getpage("OSM Karte"));
			assertNotNull(logcheck._sql_check);
			return null;
		});
	}
}
