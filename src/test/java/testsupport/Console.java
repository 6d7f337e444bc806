package testsupport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Properties;

/**
 * Runs a piece of the program with its standard input given and its standard output captured; the
 * system properties it sets (proxy settings, for one) are put back afterwards.
 */
public final class Console {

	public interface Body {
		void run() throws Exception;
	}

	public static String run(Body body) throws Exception {
		return run("", body);
	}

	public static String run(String stdin, Body body) throws Exception {
		PrintStream out = System.out;
		InputStream in = System.in;
		Properties properties = (Properties) System.getProperties().clone();
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		System.setIn(new ByteArrayInputStream(stdin.getBytes("UTF-8")));
		try {
			body.run();
		} finally {
			System.setOut(out);
			System.setIn(in);
			System.setProperties(properties);
		}
		return buffer.toString("UTF-8");
	}
}
