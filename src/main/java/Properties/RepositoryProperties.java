package Properties;

/**
 * The Properties for the repository 
 * URL and ID
 */
public class RepositoryProperties {

	/**
	 * The default repository id and URL. An instance holds the values given to its constructor
	 * and setters.
	 */
	public final static String DFLT_REP_ID = "m13";
	public final static String DFLT_SESAME_URL = "http://rdf-store.example:8080/openrdf-sesame";
	private String repositoryId;
	private String sesameUrl;

	public RepositoryProperties(String repositoryId, String sesameUrl) {
		this.repositoryId = repositoryId;
		this.sesameUrl = sesameUrl;
	}
	
	/**
	 * Returns the repository id given to the constructor or setter.
	 */
	public String getRepositoryId() {return repositoryId;}
	public String getSesameUrl() {return sesameUrl;}
	public void setRepositoryId(String repositoryId) {this.repositoryId = repositoryId;}
	public void setSesameUrl(String sesameUrl) {this.sesameUrl = sesameUrl;}
}
