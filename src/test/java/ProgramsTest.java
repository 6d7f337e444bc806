/*
 * Exercises the command-line programs of the default package end to end. Each test writes input
 * files at the fixed paths those programs read, runs a main method through Console, which feeds
 * standard input and captures standard output, and then checks the printed text or the files
 * written. The tests share the SUITE and GENERAL folders, so they depend on the host's file layout
 * and overwrite files there.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import testsupport.Console;
import testsupport.Fixture;

class ProgramsTest {

	/**
	 * Root of the test-suite input folders; pair puts a category's files under SUITE + category +
	 * "/xml/".
	 */
	static final String SUITE = "/home/user/Desktop/ITS-2.0-Testsuite/its2.0/inputdata/";
	/**
	 * Folder where organisepathnames reads output.txt and writes inputfile.xml.
	 */
	static final String GENERAL = "/home/user/Desktop/its20-general-processor(XML)/temp/";

	@Test
	void panaceaTestPrintsNothing() throws Exception {
		// Run with no arguments, panaceaTest must write nothing to standard output; anything
		// printed fails the test.
		assertEquals("", Console.run(() -> panaceaTest.main(new String[0])));
	}

	@Test
	void removeDuplicatesKeepsFirstOccurrences() {
		ArrayList<String> list = new ArrayList<String>(Arrays.asList("a", "b", "b", "b", "a", "c", "b"));
		// Seven entries hold three distinct values, so the return value 4 matches the 7 − 3
		// entries dropped.
		assertEquals(4, organisepathnames.removeDuplicates(list));
		// The entries left keep the order of their first appearance: a from index 0, b from 1, c
		// from 5.
		assertEquals(Arrays.asList("a", "b", "c"), list);
	}

	@Test
	void parsePrintsEachTokenOrFails() throws Exception {
		String file = "/home/user/Desktop/its20-SOLAS/temp/output.txt";
		// The blank second line still counts, so the last line is reported as Line #3; tokens are
		// split on the tab and numbered from 1, which makes text=Hi Token #2.
		Fixture.write(file, "path=/doc[1]\ttext=Hi\n\npath=/doc[1]/p[1]\n");
		String out = Console.run(() -> Parse.main(new String[0]));
		assertTrue(out.contains("Line #1, Token #2, Token: text=Hi\nLine #3, Token #1, Token: path=/doc[1]/p[1]\nParse successful\n"), out);
		Files.delete(Paths.get(file));
		// With the input deleted, the output must contain the failure message followed by Parse
		// done.
		assertTrue(Console.run(() -> Parse.main(new String[0])).contains("Failed to parse\nParse done.\n"));
	}

	@Test
	void osJoinsContinuationLines() throws Exception {
		String file = "/home/user/Desktop/its20-general-processor(HTML)/temp/output.txt";
		// The title value breaks over two lines, the second starting with spaces, and a blank line
		// follows.
		Fixture.write(file, "path=/html[1]\ttext=\npath=/html[1]/body[1]/p[1]\ttitle=\"line one\n   line two\n\npath=/html[1]/body[1]/p[2]\n");
		os.main(new String[0]);
		// os rewrites the file in place: the indented line is joined to the one before without its
		// leading spaces or any separator, giving line oneline two, a closing quote is added, and
		// the blank line is gone.
		assertEquals("path=/html[1]\ttext=\npath=/html[1]/body[1]/p[1]\ttitle=\"line oneline two\"\npath=/html[1]/body[1]/p[2]\n",
				Fixture.read(file));
	}

	/**
	 * Writes a category's first XML input and its rules file under SUITE, named from the category
	 * (for translate: translate1xml.xml and translate1xmlrules.xml), and creates the output folder
	 * organisepathnames writes into.
	 */
	static void pair(String dc, String input, String rules) throws Exception {
		Fixture.write(SUITE + dc + "/xml/" + dc + "1xml.xml", input);
		Fixture.write(SUITE + dc + "/xml/" + dc + "1xmlrules.xml", rules);
		new File("/home/user/Desktop/output/" + dc + "output/xml").mkdirs();
	}

	@Test
	void organisepathnamesOrganisesTheOutputForATestSuiteInput() throws Exception {
		String input = "<doc><p class=\"warn\">Hello</p></doc>";
		// The rules declare the its:param values cls and tip, which the selector refers to as $cls
		// and $tip.
		pair("translate", input, "<its:rules xmlns:its=\"http://www.w3.org/2005/11/its\" version=\"2.0\">\n"
				+ "<its:param name=\"cls\">warn</its:param>\n<its:param name=\"tip\">hi</its:param>\n"
				+ "<its:translateRule selector=\"//p[@class='$cls'][@title='$tip']\" translate=\"no\"/>\n</its:rules>\n");
		// Each line holds a path= field and then tab-separated attribute values.
		Fixture.write(GENERAL + "output.txt", "path=/doc[1]\ttranslate=\"yes\"\n"
				+ "path=/doc[1]/p[1]\ttranslate=\"no\"\tclass=\"warn\"\n");
		// An unknown category makes the program ask for the category again, so the prompt appears
		// twice before the type is asked; the type is given in lower case.
		String out = Console.run("nosuchcategory\ntranslate\nxml\n", () -> organisepathnames.main(new String[0]));
		assertTrue(out.contains("Enter data category: Enter data category: Enter type"), out);
		assertEquals(input, Fixture.read(GENERAL + "inputfile.xml"));
		// The rules copied to rules.xml have each $name in the selector replaced by that
		// parameter's value.
		assertTrue(Fixture.read("/home/user/Desktop/rules.xml").contains("selector=\"//p[@class='warn'][@title='hi']\""));
		// In the organised output the path= prefix is dropped, and on the p line the values come
		// in alphabetical order, class before translate.
		assertEquals("/doc[1]\ttranslate=\"yes\"\n/doc[1]/p[1]\tclass=\"warn\"\ttranslate=\"no\"\n",
				Fixture.read("/home/user/Desktop/output/translateoutput/xml/translate1xmloutput.txt"));

		// a category with no folder for the type has nothing to organise
		new File(SUITE + "ruby/html").delete();
		// With the type given as HTML and no ruby/html folder, the run must end by printing 0
		// after the type prompt.
		assertTrue(Console.run("ruby\nHTML\n", () -> organisepathnames.main(new String[0])).endsWith("Enter type (XML or HTML): 0\n"));
	}

	@Test
	void organisepathnamesAppendsToolReferencesForMtconfidence() throws Exception {
		pair("mtconfidence", "<doc><p>Hello</p></doc>", "<its:rules xmlns:its=\"http://www.w3.org/2005/11/its\" version=\"2.0\""
				+ " its:annotatorsRef=\"mt-confidence|http://mt.example/tool\">\n"
				+ "<its:mtConfidenceRule selector=\"//p\" mtConfidence=\"0.8\"/>\n</its:rules>\n");
		// The annotators line comes last, after the lines that carry mtConfidence.
		Fixture.write(GENERAL + "output.txt", "path=/doc[1]/@its:version\tversion=\"2.0\"\n"
				+ "path=/doc[1]\tmtConfidence=\"0.8\"\n"
				+ "path=/doc[1]/p[1]\tmtConfidence=\"0.8\"\n"
				+ "path=/doc[1]/@its:annotatorsRef\tannotatorsRef=\"mt-confidence|http://mt.example/tool\"\n");
		Console.run("mtconfidence\nXML\n", () -> organisepathnames.main(new String[0]));
		String tool = "annotatorsRef=\"mt-confidence|http://mt.example/tool\"";
		// Each earlier line with mtConfidence gains the annotatorsRef value just before it, the
		// version line stays as it was, and the annotators line keeps only its path, with the its:
		// prefix dropped.
		assertEquals("/doc[1]/@its:version\tversion=\"2.0\"\n/doc[1]\t" + tool + "\tmtConfidence=\"0.8\"\n/doc[1]/p[1]\t"
				+ tool + "\tmtConfidence=\"0.8\"\n/doc[1]/@annotatorsRef\n",
				Fixture.read("/home/user/Desktop/output/mtconfidenceoutput/xml/mtconfidence1xmloutput.txt"));

		// the walk back from the annotators line ends at the first line
		Fixture.write(GENERAL + "output.txt", "path=/doc[1]\tmtConfidence=\"0.8\"\n"
				+ "path=/doc[1]/@its:annotatorsRef\tannotatorsRef=\"mt-confidence|http://mt.example/tool\"\n");
		Console.run("mtconfidence\nXML\n", () -> organisepathnames.main(new String[0]));
		// Here the only line before the annotators line is the first one, and it still gains the
		// reference.
		assertEquals("/doc[1]\t" + tool + "\tmtConfidence=\"0.8\"\n/doc[1]/@annotatorsRef\n",
				Fixture.read("/home/user/Desktop/output/mtconfidenceoutput/xml/mtconfidence1xmloutput.txt"));
	}
}
