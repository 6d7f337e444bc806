package testsuitefunctions;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.StringTokenizer;

/**
 * Helpers for lining up ITS processor output with the ITS 2.0 test suite's expected output.
 */
public class TestSuiteFunctions {

	/**
	 * Returns one entry per line read, in the same order. Each entry keeps the line's first
	 * tab-separated token, the path, first, followed by its other tokens in alphabetical order,
	 * tab-separated.
	 */
	public static ArrayList<String> organiseRulesOuput(BufferedReader br, String dc) throws IOException {
		ArrayList<String> lines = new ArrayList<String>();
		String line;
		while ((line = br.readLine()) != null) {
			StringTokenizer st = new StringTokenizer(line, "\t");
			String path = st.hasMoreTokens() ? st.nextToken() : "";
			ArrayList<String> atts = new ArrayList<String>();
			while (st.hasMoreTokens()) {
				atts.add(st.nextToken());
			}
			Collections.sort(atts);
			for (String att : atts) {
				path = path + "\t" + att;
			}
			lines.add(path);
		}
		return lines;
	}
}
