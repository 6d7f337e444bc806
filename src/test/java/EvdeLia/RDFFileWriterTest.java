/*
 * Checks that RDFFileWriter's initial Jena model declares its namespace prefixes, and that main
 * prints its sample terminology statement as RDF/XML.
 */
package EvdeLia;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;

import org.junit.jupiter.api.Test;

import com.hp.hpl.jena.rdf.model.Model;

import testsupport.Console;

class RDFFileWriterTest {

	@Test
	void createInitialModelRegistersThePrefixes() {
		Model m = new RDFFileWriter().createInitialModel();
		// A statement in the ngl namespace makes the writer emit ngl:domain as an element name.
		m.add(m.createResource(RDFFileWriter.jobs + "1"), m.createProperty(RDFFileWriter.ngl + "domain"), "x");
		StringWriter sw = new StringWriter();
		m.write(sw);
		// The logs prefix is declared even though no statement in the model uses it.
		assertTrue(sw.toString().contains("xmlns:logs=\"" + RDFFileWriter.logs + "\""), sw.toString());
		assertTrue(sw.toString().contains("<ngl:domain>x</ngl:domain>"), sw.toString());
	}

	@Test
	void mainPrintsItsSampleStatement() throws Exception {
		String out = Console.run(() -> RDFFileWriter.main(new String[0]));
		assertTrue(out.contains("rdf:about=\"http://www.project.example/jobs/107/v1/terminology\""), out);
		assertTrue(out.contains("<ngl:terminology>oasis</ngl:terminology>"), out);
	}
}
