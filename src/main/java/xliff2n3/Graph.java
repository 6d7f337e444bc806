/*
 * Wraps a Sesame repository reached over HTTP. GetRemoteGraph builds and initializes the
 * repository once, and getConnection then opens a new connection on it for each caller, who must
 * close it.
 */
package xliff2n3;

import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.http.HTTPRepository;

/**
 * The RDF graph held in a Sesame repository, reached over HTTP.
 */
public class Graph {

	private Repository repository;

	/**
	 * Private, so a Graph only comes from GetRemoteGraph, which has already initialized the
	 * repository.
	 */
	private Graph(Repository repository) {
		this.repository = repository;
	}

	public static Graph GetRemoteGraph(String repositoryUri, String repositoryName) throws RepositoryException {
		Repository repository = new HTTPRepository(repositoryUri, repositoryName);
		repository.initialize();
		return new Graph(repository);
	}

	public RepositoryConnection getConnection() throws RepositoryException {
		return repository.getConnection();
	}
}
