/*
 * Stand-in for B4J's TableView wrapper (not the original code): a JavaFX TableView whose rows
 * are Object[] (one value per column); Items is the live list of rows.
 */
package anywheresoftware.b4j.objects;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import anywheresoftware.b4a.objects.collections.List;

public class TableViewWrapper extends NodeWrapper<TableView<Object[]>> {
	/** Replaces the columns; column i shows element i of each row. */
	public void SetColumns(List names) {
		TableView<Object[]> tv = getObject();
		tv.getColumns().clear();
		for (int i = 0; i < names.getSize(); i++) {
			final int index = i;
			TableColumn<Object[], Object> c = new TableColumn<Object[], Object>(String.valueOf(names.Get(i)));
			c.setCellValueFactory(f -> new ReadOnlyObjectWrapper<Object>(index < f.getValue().length ? f.getValue()[index] : null));
			tv.getColumns().add(c);
		}
	}

	/** The rows (Object[]), live: changes show in the table. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public List getItems() {
		List l = new List();
		l.setObject((java.util.List) getObject().getItems());
		return l;
	}
}
