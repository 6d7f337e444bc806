/*
 * Checks that XliffLogger.annotation stores the RDF it is given in the repository named by the
 * RepositoryProperties defaults, inside a named graph whose IRI starts with RDFFileWriter.logs.
 */
package xliff2n3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.openrdf.model.Value;

import EvdeLia.RDFFileWriter;
import EvdeLia.RDFQuery;
import Properties.RepositoryProperties;
import testsupport.Fixture;

class XliffLoggerTest {

	@Test
	void annotationIsStoredInALogContext() throws Exception {
		// The random subject lets the query match only this run's statement.
		String s = "http://test.example/" + UUID.randomUUID();
		String rdf = Fixture.rdfXml(s, "logged");
		Graph graph = Graph.GetRemoteGraph(RepositoryProperties.DFLT_SESAME_URL, RepositoryProperties.DFLT_REP_ID);
		new XliffLogger(graph).annotation(rdf);
		// Each result row is a map from variable name to an openrdf Value, hence the casts below.
		List rows = new RDFQuery(RepositoryProperties.DFLT_SESAME_URL, RepositoryProperties.DFLT_REP_ID)
				.runSPARQLSelect("SELECT ?g WHERE { GRAPH ?g { <" + s + "> ?p \"logged\" } }");
		// Exactly one named graph must hold the statement.
		assertEquals(1, rows.size());
		assertTrue(((Value) ((Map) rows.get(0)).get("g")).stringValue().startsWith(RDFFileWriter.logs));
	}
}
