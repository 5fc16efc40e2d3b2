package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.fail;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.stage.Window;

/** Starts the program once per test run, as main does, with its data folder in a temporary
 * folder and the server stand-in in-process; runs code on the message loop and waits for it. */
final class Program {
	static Path dataDir;
	static HttpServer standIn;

	static synchronized void start() throws Exception {
		if (standIn != null)
			return;
		dataDir = Files.createTempDirectory("logbook");
		System.setProperty("datadir", dataDir.toString());
		standIn = server.StandInServer.start(0, "stubs/server/standin-data.json");
		System.setProperty("httpjob.baseurl", "http://127.0.0.1:" + standIn.getAddress().getPort());
		Thread program = new Thread(() -> main.main(new String[0]), "program");
		program.setDaemon(true);
		program.start();
		long end = System.currentTimeMillis() + 30000;
		while (b4xpages._mmanager == null && System.currentTimeMillis() < end)
			Thread.sleep(50);
		await("the main page", () -> b4xpages._mainpage() != null);
	}

	static final String LOG_COLUMNS = "Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, GMA_Upload, QSL_SND, QSL_RCV";

	/** Writes a log file (table log) into the data folder; each QSO gives the LOG_COLUMNS in order,
	 * missing trailing values are "". Gives the file's path. */
	static Path logFile(String name, String[]... qsos) throws Exception {
		Path file = dataDir.resolve(name);
		Files.deleteIfExists(file);
		try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:sqlite:" + file)) {
			c.createStatement().execute("CREATE TABLE log (ID INTEGER PRIMARY KEY, "
					+ LOG_COLUMNS.replace(",", " TEXT,") + " TEXT)");
			java.sql.PreparedStatement p = c.prepareStatement("INSERT INTO log (" + LOG_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)");
			for (String[] q : qsos) {
				for (int i = 0; i < 13; i++)
					p.setString(i + 1, i < q.length ? q[i] : "");
				p.executeUpdate();
			}
		}
		return file;
	}

	/** Runs the code on the JavaFX thread and gives its result. */
	static <T> T fx(Callable<T> code) throws Exception {
		CompletableFuture<T> f = new CompletableFuture<T>();
		Platform.runLater(() -> {
			try {
				f.complete(code.call());
			} catch (Throwable e) {
				f.completeExceptionally(e);
			}
		});
		try {
			return f.get(30, TimeUnit.SECONDS);
		} catch (java.util.concurrent.ExecutionException e) {
			throw (Exception) e.getCause();
		}
	}

	/** Waits until the condition, checked on the JavaFX thread, holds. */
	static void await(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!fx(condition)) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			Thread.sleep(50);
		}
	}

	/** Presses the button with this text in the window that shows it, as a user would. */
	static void press(String buttonText) throws Exception {
		await("a button \"" + buttonText + "\"", () -> button(buttonText) != null);
		fx(() -> {
			button(buttonText).fire();
			return null;
		});
	}

	private static Button button(String text) {
		for (Window w : Window.getWindows())
			if (w.isShowing() && w.getScene() != null)
				for (Node n : w.getScene().getRoot().lookupAll(".button"))
					if (n instanceof Button && text.equals(((Button) n).getText()) && n.isVisible())
						return (Button) n;
		return null;
	}
}
