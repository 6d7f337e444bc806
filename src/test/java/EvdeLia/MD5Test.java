/*
 * Tests MD5: hex digests keep their leading zero digits, addInMD5Hash swaps the word after each
 * #offset_N_ for its digest, and main prints the digest of its sample text.
 */
package EvdeLia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import testsupport.Console;

class MD5Test {

	@Test
	void hashStringKeepsLeadingZeroes() {
		// md5("s179") = 00d14d51a07c99f74082b650ecb825ba
		assertEquals("00d14d51a07c99f74082b650ecb825ba", new MD5().hashString("s179"));
	}

	@Test
	void addInMD5HashReplacesEachOffsetWordWithItsHash() {
		MD5 md5 = new MD5();
		// The offsets 0, 6 and 12 and a word with parentheses check that every offset URI is
		// rewritten, not only the first. The doc#top resource has no offset and serves as a
		// control.
		String rdf = "<rdf:RDF><rdf:Description rdf:about=\"http://www.project.example/jobs/107\">"
				+ "<ngl:a rdf:resource=\"http://www.project.example/jobs/107#offset_0_Hello\"/>"
				+ "<ngl:c rdf:resource=\"http://www.project.example/doc#top\"/>"
				+ "<ngl:b rdf:resource=\"http://www.project.example/jobs/107#offset_6_world\"/>"
				+ "<ngl:d rdf:resource=\"http://www.project.example/jobs/107#offset_12_(sic)\"/>"
				+ "</rdf:Description></rdf:RDF>";
		String out = md5.addInMD5Hash(rdf);
		// The closing quote right after the digest shows that the whole word was replaced and none
		// of it was left behind.
		assertTrue(out.contains("#offset_0_" + md5.hashString("Hello") + "\""), out);
		assertTrue(out.contains("#offset_6_" + md5.hashString("world") + "\""), out);
		assertTrue(out.contains("#offset_12_" + md5.hashString("(sic)") + "\""), out);
	}

	@Test
	void mainPrintsTheDigestOfItsSample() throws Exception {
		String sample = "In typography, the x-height or corpus size refers to the distance between the baseline and the mean line in a typeface.";
		String out = Console.run(() -> MD5.main(new String[0]));
		// Only the end of the output is checked, so main may print other lines before the digest.
		assertTrue(out.trim().endsWith(new MD5().hashString(sample)), out);
	}
}
