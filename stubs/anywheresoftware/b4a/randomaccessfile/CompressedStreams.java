/*
 * Stand-in for B4X's CompressedStreams (not the original code): zlib and gzip on byte arrays.
 */
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * Compresses or expands whole byte arrays in memory: gzip for "gzip" in any case, zlib for
 * anything else.
 */
public class CompressedStreams {
	public byte[] CompressBytes(byte[] data, String method) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (OutputStream out = method.equalsIgnoreCase("gzip") ? new GZIPOutputStream(bytes) : new DeflaterOutputStream(bytes)) {
			out.write(data);
		}
		return bytes.toByteArray();
	}

	public byte[] DecompressBytes(byte[] data, String method) throws IOException {
		ByteArrayInputStream bytes = new ByteArrayInputStream(data);
		try (InputStream in = method.equalsIgnoreCase("gzip") ? new GZIPInputStream(bytes) : new InflaterInputStream(bytes)) {
			return in.readAllBytes();
		}
	}
}
