/*
 * Tests XLIFFDomain and XLIFFSolas. Both read tab-separated processor lines of path, text and
 * domainMapping from fixed files and print element paths with their mappings.
 */
package EvdeLia;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import testsupport.Console;
import testsupport.Fixture;

class XLIFFReadersTest {

	/**
	 * The root has empty text, and only p[2] has the domain Law, so it is the line printed with
	 * its text.
	 */
	static final String LINES = "path=/doc[1]\ttext=\tdomainMapping=Sports\n"
			+ "path=/doc[1]/p[1]\ttext=Hello\tdomainMapping=Sports\n"
			+ "path=/doc[1]/p[1]/b[1]\ttext=world\tdomainMapping=Sports\n"
			+ "path=/doc[1]/p[2]\ttext=Bye\tdomainMapping=Law\n";

	@Test
	void domainPairsMappingsWithPathAndText() throws Exception {
		Fixture.write("/home/user/Desktop/its20-XML-SOLAS/temp/output.txt", LINES);
		String out = Console.run(() -> XLIFFDomain.main(new String[0]));
		assertTrue(out.contains("EEEEMMMMMMMMMMPPPPPPPPPTTTYYYY\n"), out);
		// The root line, whose text is empty, is not printed among the path and mapping pairs.
		assertTrue(out.contains("\n/doc[1]/p[1]Sports\n/doc[1]/p[1]/b[1]Sports\n/doc[1]/p[2]Law\n2\ntestPath==/p[1]\n"
				+ "TEST/doc[1]/p[2]__Bye____Law/p[2]\n"), out);
	}

	@Test
	void solasPrintsTheGroupedPathsOfOutput2() throws Exception {
		Fixture.write("/home/user/Desktop/its20-SOLAS/temp/output.txt", "");
		Fixture.write("/home/user/Desktop/its20-SOLAS/temp/output2.txt", LINES);
		String out = Console.run(() -> XLIFFSolas.main(new String[0]));
		assertTrue(out.contains("\n/doc[1]/p[1]Sports\n/doc[1]/p[1]/b[1]Sports\n/doc[1]/p[2]Law\n"), out);
		// The final listing puts path and mapping on separate lines and keeps only the p elements,
		// leaving out b[1], which is nested in p[1].
		assertTrue(out.endsWith("\n\n/doc[1]/p[1]\nSports\n/doc[1]/p[2]\nLaw\n"), out);
	}
}
