package RDF;

import java.io.File;
import java.io.IOException;

import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.http.HTTPRepository;
import org.openrdf.rio.RDFFormat;
import org.openrdf.rio.RDFParseException;

public class RdfUploader {

	public final static String DFLT_SESAME_URL = "http://rdf-upload.example/openrdf-sesame";
	public final static String DFLT_REP_ID = "Moses";

	/**
	 * A failure reaches the caller as one of the declared exceptions; the connection and the
	 * repository are closed either way.
	 */
	public static void uploadRDF(String fileName) throws RepositoryException, IOException, RDFParseException{
		Repository myRepository = new HTTPRepository(DFLT_SESAME_URL,
				DFLT_REP_ID);
		try {

			myRepository.initialize();

			//Load the file that is to be uploaded
			File file = new File(fileName);
			// An empty base URI means relative URIs in the file are not resolved against any
			// document location.
			String fileBaseURI = "";
			RDFFormat fileRDFFormat = RDFFormat.RDFXML;

			RepositoryConnection con = myRepository.getConnection();
			try {
				// The file is parsed as RDF/XML into the repository named by DFLT_REP_ID at
				// DFLT_SESAME_URL.
				con.add(file, fileBaseURI, fileRDFFormat); // Upload the file
			} finally {
				con.close();
			}

		} finally {
			myRepository.shutDown();
		}
	}

}
