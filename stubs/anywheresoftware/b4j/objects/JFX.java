/*
 * Stand-in for B4J's JFX object (not the original code): loads images.
 */
package anywheresoftware.b4j.objects;

import java.io.IOException;
import java.io.InputStream;

import javafx.scene.image.Image;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class JFX {
	public static class ImageWrapper extends AbsObjectWrapper<Image> {
	}

	public ImageWrapper LoadImage(String dir, String fileName) throws IOException {
		ImageWrapper w = new ImageWrapper();
		try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
			w.setObject(new Image(in));
		}
		return w;
	}
}
