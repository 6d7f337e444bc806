package Panacea;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import testsupport.Console;
import testsupport.Fixture;

/** Runs the SOLAS processor stand-in that stubs/start installs at /home/alice/its20-SOLAS/build.xml. */
class NewClassTest {

	static final String SOLAS = "/home/alice/its20-SOLAS/";

	// Surefire sets the system property basedir, which Ant would take over the build file's own
	// folder; a program started with java has none, so the tests clear it (Console puts it back).
	@BeforeEach
	void input() throws Exception {
		Fixture.write(SOLAS + "sample/translate/inputfile.xml", "<doc xmlns:its=\"http://www.w3.org/2005/11/its\">"
				+ "<p its:translate=\"no\">Hello <b>world</b> end</p><p>Plain</p></doc>");
	}

	@Test
	void methodRunsTheProcessorForTheCategory() throws Exception {
		new File(SOLAS + "temp/output.txt").delete();
		Console.run(() -> {
			System.clearProperty("basedir");
			new NewClass().method("translate");
		});
		assertEquals("path=/doc[1]\ttext=\n"
				+ "path=/doc[1]/p[1]\ttext=Hello  end\tits:translate=\"no\"\n"
				+ "path=/doc[1]/p[1]/b[1]\ttext=world\n"
				+ "path=/doc[1]/p[2]\ttext=Plain\n", Fixture.read(SOLAS + "temp/output.txt"));
	}

	@Test
	void mainAlignsTheCategoriesWithTheDocument() throws Exception {
		String values = " translate=\"yes\" domainMapping=\"news\" its-ta-ident-ref=\"http://dbpedia.example/\"";
		Fixture.write(SOLAS + "sample/translate/inputfile.xml", "<doc" + values + "><p" + values + ">Hello <b" + values
				+ ">world</b> end</p><p" + values + ">Plain</p></doc>");
		// the processor's output of each pass is read, not one left from an earlier run
		new File(SOLAS + "temp/output.txt").delete();
		new File("/home/bob/Desktop/its20-SOLAS/temp/output.txt").delete();
		String out = Console.run(() -> {
			System.clearProperty("basedir");
			NewClass.main(new String[0]);
		});
		assertTrue(out.endsWith("DOMAIN--12\nTRANSLATE--12\nDISAMBIG--12\n"), out);
		assertFalse(new File(SOLAS + "temp/output.txt").exists());
	}
}
