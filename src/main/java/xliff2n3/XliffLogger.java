package xliff2n3;

import EvdeLia.RDFFileWriter;

import java.io.StringReader;
import java.util.UUID;

import org.openrdf.model.URI;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.rio.RDFFormat;

/**
 * Records RDF/XML annotations in a graph, each as one log entry: its statements are added in a
 * context of its own under RDFFileWriter.logs.
 */
public class XliffLogger {

	private Graph graph;

	public XliffLogger(Graph graph) {
		this.graph = graph;
	}

	public void annotation(String rdf) throws Exception {
		RepositoryConnection con = graph.getConnection();
		try {
			URI log = con.getValueFactory().createURI(RDFFileWriter.logs + UUID.randomUUID().toString());
			con.add(new StringReader(rdf), "", RDFFormat.RDFXML, log);
		} finally {
			con.close();
		}
	}
}
