package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.stage.Stage;
import javafx.stage.Window;

/** The export page uploads the open log's Home and Port QSOs to the eQSL stand-in. Each
 * test uses its own calls, as the stand-in keeps what it stored for the whole run. */
class EqslUploadTest {
	/** The progress texts shown during the last upload. */
	final List<String> progress = Collections.synchronizedList(new ArrayList<>());

	/** A log of home Home and port Port QSOs (Port ones with vomBerg), calls prefix + number. */
	static String log(String name, String prefix, int home, int port) throws Exception {
		String[][] qsos = new String[home + port][];
		for (int i = 0; i < qsos.length; i++)
			qsos[i] = new String[] {"20240601", String.format("%02d:%02d", i / 60, i % 60), prefix + i, "59", "57", "20m", "SSB",
					i < home ? "" : "DL/SX-001"};
		Program.logFile(name, qsos);
		return name;
	}

	/** Enters the accounts in the setup page's fields, as a user types them. */
	static void accounts(String user1, String pw1, String user2, String pw2) throws Exception {
		Program.fx(() -> {
			main._setuppage._txt_eqsl_user_home.setText(user1);
			main._setuppage._txt_eqsl_pw_home.setText(pw1);
			main._setuppage._txt_eqsl_user_port.setText(user2);
			main._setuppage._txt_eqsl_pw_port.setText(pw2);
			return null;
		});
	}

	/** Opens the log, starts the upload from the export page and gives the summary's lines (the
	 * dialog is closed with its button). */
	String upload(String file) throws Exception {
		Program.start();
		progress.clear();
		Program.fx(() -> {
			b4xpages._mainpage()._log_oeffnen(Program.dataDir.toString(), file);
			b4xpages._mainpage()._mnu_export_action();
			main._page_export._btn_eqsl_click();
			servicemodul._proglabel.textProperty().addListener((o, a, b) -> progress.add(b.replace("\n", " ")));
			return null;
		});
		Program.await("the summary", () -> summary() != null);
		String s = Program.fx(() -> summary());
		Program.press("o.K.");
		return s;
	}

	static String summary() {
		for (Window w : Window.getWindows())
			if (w.isShowing() && w instanceof Stage && "eQSL Upload".equals(((Stage) w).getTitle())) {
				List<String> lines = new ArrayList<>();
				for (Node n : w.getScene().getRoot().lookupAll(".label"))
					lines.add(((Label) n).getText());
				return String.join(" | ", lines);
			}
		return null;
	}

	@AfterAll
	static void closePages() throws Exception {
		Program.fx(() -> {
			b4xpages._closepage(main._page_export);
			b4xpages._closepage(main._page_logview);
			return null;
		});
	}

	@Test
	void homeAndPortQsosGoUpInBatchesOf200AndASecondUploadGivesDuplicates() throws Exception {
		Program.start();
		accounts("DL1ABC", "geheim", "DL1ABC/P", "geheim2");
		String file = log("eqsl_batches.db", "DA9J", 250, 180);
		assertEquals("Add Success: 430 | Dups: 0 | Verarbeitet: 430 von 430", upload(file));
		String up = "Lade QSOs zu eQSL hoch ... QSO ";
		// Home: 200 and the remainder 50; Port starts a batch of its own (all 180 at once)
		assertEquals(List.of(up + "0 - 200/430", up + "200 - 250/430", up + "250 - 430/430"), progress);
		assertEquals("Add Success: 0 | Dups: 430 | Verarbeitet: 430 von 430", upload(file));
	}

	@Test
	void aWrongPasswordStopsBeforePortAndAnEmptyHomeListIsSkipped() throws Exception {
		Program.start();
		String file = log("eqsl_pw.db", "DA9P", 3, 2);
		accounts("DL1ABC", "falsch", "DL1ABC/P", "geheim2");
		assertEquals("Add Success: 0 | Dups: 0 | Verarbeitet: 0 von 5 | eQSL: Benutzername oder Passwort falsch.", upload(file));
		assertEquals(List.of("Lade QSOs zu eQSL hoch ... QSO 0 - 3/5"), progress);
		// nothing was stored: with the right password all five are new, Port's too
		accounts("DL1ABC", "geheim", "DL1ABC/P", "geheim2");
		assertEquals("Add Success: 5 | Dups: 0 | Verarbeitet: 5 von 5", upload(file));

		// only Port QSOs and no Port account: the Home list is empty, Port goes to the Home account
		accounts("DL1ABC", "geheim", "", "");
		assertEquals("Add Success: 2 | Dups: 0 | Verarbeitet: 2 von 2", upload(log("eqsl_port.db", "DA9E", 0, 2)));
		assertEquals(List.of("Lade QSOs zu eQSL hoch ... QSO 0 - 2/2"), progress);
	}
}
