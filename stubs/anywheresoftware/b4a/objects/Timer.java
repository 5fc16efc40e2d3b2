/*
 * Stand-in for the B4X Timer (not the original code): raises <EventName>_Tick on the message
 * loop every Interval milliseconds while enabled.
 */
package anywheresoftware.b4a.objects;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.util.Duration;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Timer extends AbsObjectWrapper<Object> {
	private BA ba;
	private String eventName;
	private long interval;
	private Timeline timeline;

	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.eventName = eventName.toLowerCase() + "_tick";
		this.interval = interval;
		setObject(this);
	}

	public void setEnabled(boolean enabled) {
		if (timeline != null)
			timeline.stop();
		timeline = null;
		if (!enabled)
			return;
		Timeline t = new Timeline(new KeyFrame(Duration.millis(interval), e -> ba.raiseEvent(this, eventName)));
		t.setCycleCount(Timeline.INDEFINITE);
		timeline = t;
		BA.runLater(() -> {
			if (timeline == t)
				t.play();
		});
	}
}
