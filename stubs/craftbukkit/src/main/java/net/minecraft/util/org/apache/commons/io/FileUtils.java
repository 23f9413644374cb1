// Stand-in for the copy of commons-io that the CraftBukkit 1.7.5 server bundles: hands on to commons-io.
package net.minecraft.util.org.apache.commons.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public class FileUtils {

	public static byte[] readFileToByteArray(File file) throws IOException {
		return org.apache.commons.io.FileUtils.readFileToByteArray(file);
	}

	/** In the platform charset. */
	public static String readFileToString(File file) throws IOException {
		return org.apache.commons.io.FileUtils.readFileToString(file, Charset.defaultCharset());
	}

	public static String readFileToString(File file, String encoding) throws IOException {
		return org.apache.commons.io.FileUtils.readFileToString(file, encoding);
	}
}
