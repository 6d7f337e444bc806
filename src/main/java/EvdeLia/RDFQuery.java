/*
 * Wraps a Sesame HTTP repository named by a server URL and repository id. Each method gets its own
 * connection from the shared repository field, does one operation and closes the connection, most
 * of them in a finally block. The operations are SPARQL SELECT and CONSTRUCT queries, statement
 * pattern lookup, value creation, uploads from a file, a string or the web, and adding or removing
 * single statements. Failures are caught: query methods return null, the update methods drop the
 * error, addRDFDataFromWeb prints it, and Literal rethrows it as a RepositoryException.
 */
package EvdeLia;

import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.openrdf.model.Literal;
import org.openrdf.model.Statement;
import org.openrdf.model.URI;
import org.openrdf.model.Value;
import org.openrdf.model.ValueFactory;
import org.openrdf.query.BindingSet;
import org.openrdf.query.GraphQuery;
import org.openrdf.query.QueryLanguage;
import org.openrdf.query.TupleQuery;
import org.openrdf.query.TupleQueryResult;
import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.RepositoryResult;
import org.openrdf.repository.http.HTTPRepository;
import org.openrdf.rio.RDFFormat;
import org.openrdf.rio.RDFWriter;
import org.openrdf.rio.Rio;

/**
 * 
 * Access to a Sesame repository via the openrdf interface
 * 
 */

public class RDFQuery {
	
	/**
	 * Shared by every method; no connection is held between calls.
	 */
	private Repository repository;
	
	public RDFQuery(String url, String repositoryId) throws RepositoryException {
		repository = new HTTPRepository(url, repositoryId);
	}
	
	/**
	 * Each result row becomes a HashMap from binding name to Value; for example, a query selecting
	 * ?s and ?o yields maps keyed "s" and "o". Any failure returns null instead of a list, so a
	 * caller must tell null apart from an empty list of rows.
	 */
	public List runSPARQLSelect(String qs) {
		List reslist = null;
		try {
			RepositoryConnection con = repository.getConnection();
			try {
				TupleQuery query;
				TupleQueryResult qres;
				query = con.prepareTupleQuery(QueryLanguage.SPARQL, qs);
				qres =  query.evaluate();
				reslist = new ArrayList();
				while (qres.hasNext()) {
					BindingSet b = qres.next();
					Set names = b.getBindingNames();
					HashMap hm = new HashMap();
					for (Object n :  names) {
						hm.put((String)n, b.getValue((String)n));
					}
					reslist.add(hm);
				}
				
			} finally {
				// Runs whether or not preparing or evaluating the query threw; the outer catch
				// then turns the exception into a null result.
				con.close();
			}
		} catch (Exception e) {
			return null;
		}
		return reslist;
	}
	
	/**
	 * The graph result is streamed into an RDFWriter for the given format and returned as one
	 * string, or as null if anything fails.
	 */
	public String runSPARQLConstruct(String qs, RDFFormat format) {
		String result = null;
		try {
			RepositoryConnection con = repository.getConnection();
			try {
				GraphQuery query = con.prepareGraphQuery(QueryLanguage.SPARQL, qs);
				StringWriter stringout = new StringWriter();
				RDFWriter w = Rio.createWriter(format, stringout);
				query.evaluate(w);
				result = stringout.toString();
			} finally {
				con.close();
			}
		} catch (Exception e) {
			return null;
		}
		return result;
	}
	
	/**
	 * Null arguments act as wildcards in getStatements, and the true flag includes inferred
	 * statements; the returned list comes from asList.
	 */
	public List tuplePatternSearch(URI subject, URI predicate, Value object) {
		List list = null;
		try {
			RepositoryConnection con = repository.getConnection();
			try {
				RepositoryResult repres = 
						con.getStatements(subject, predicate, object, true);
				list = repres.asList();
				List reslist = new ArrayList();
				while (repres.hasNext()) {
				reslist.add(repres.next());
			}
			} finally {
				con.close();
			}
		} catch (Exception e) {
			return null;
		}
		return list;
	}
	
	/**
	 * The URI is built by the connection's value factory before that connection is closed; null is
	 * returned on failure.
	 */
	public URI URIref(String uri) {
		URI res = null;
		try {
			RepositoryConnection con = repository.getConnection();
			try {
				ValueFactory vf = con.getValueFactory();
				res = vf.createURI(uri);
			} finally {
				con.close();
			}
		} catch (Exception e) {
			return null;
		}
		return res;
	}
	
	/**
	 * Unlike the other methods, a failure to get the factory is rethrown wrapped in a
	 * RepositoryException rather than hidden.
	 */
	public Literal Literal(String s) throws RepositoryException {
		ValueFactory vf = null;
		try {
			RepositoryConnection con = repository.getConnection();
			vf = con.getValueFactory();
			con.close();
		} catch (Exception ex) {
			throw new RepositoryException(ex);
		}
		return vf.createLiteral(s);
	}
	
	/**
	 * The file is parsed in the given format with an empty base URI; errors are swallowed, so the
	 * caller gets no sign that nothing was stored.
	 */
	public void uploadRDFDataFile(String fileName, RDFFormat format) {
		try {
			RepositoryConnection con = repository.getConnection();
			try {
				File file = new File(fileName);
				con.add(file, "", format);
			} finally {
				con.close();
			}
		} catch (Exception ex) {
			
			// ignore;
		}
	}
	
	/**
	 * Same as the file upload, but the RDF is read from the given string.
	 */
	public void uploadRDFFromString(String rdfData, RDFFormat format) {
		try {
			RepositoryConnection con = repository.getConnection();
			try {
				StringReader stringReader = new StringReader(rdfData);
				con.add(stringReader, "", format);
			} finally {
				con.close();
			}
		} catch (Exception ex) {
			// ignore
		}
	}
	
	/**
	 * Builds one statement from the three values and stores it; errors are swallowed.
	 */
	public void add(URI s, URI p, Value o) {
		try {
			RepositoryConnection con = repository.getConnection();
			try {
				ValueFactory myFactory = con.getValueFactory();
				Statement st = myFactory.createStatement(s, p, o);
				con.add(st);
			} finally {
				con.close();
			}
		} catch (Exception ex) {
			// ignore
		}
	}
	
	/**
	 * Removes the statement matching the three given values; errors are swallowed.
	 */
	public void remove(URI s, URI p, Value o) {
		try {
			RepositoryConnection con = repository.getConnection();
			try {
				ValueFactory myFactory = con.getValueFactory();
				Statement st = myFactory.createStatement(s, p, o);
				con.remove(st);
			} finally {
				con.close();
			}
		} catch (Exception ex) {
			// ignore
		}
	}
	
	/**
	 * The Accept header asks the server for RDF/XML, and the response is parsed as RDF/XML with
	 * the URL itself as base URI. The try-with-resources closes the stream before the finally
	 * closes the connection.
	 */
	public void addRDFDataFromWeb(String urlstring) {
		
		try {		
			RepositoryConnection con = repository.getConnection();
			try {
				URL url = new URL(urlstring);
				URLConnection uricon = url.openConnection();
				uricon.addRequestProperty("accept", RDFFormat.RDFXML.getDefaultMIMEType());
				try (InputStream instream = uricon.getInputStream()) {
					// we don't really want to support a bunch of different formats here .
					// Assumes a SESAME repository that provides RDFXML content type
					con.add(instream, urlstring, RDFFormat.RDFXML);
				}
			} finally {
				con.close();
			}
		
		} catch (Exception e) {
			// Only this update method reports its failure, and only by printing the stack trace.
			e.printStackTrace();
		}
	}

}
