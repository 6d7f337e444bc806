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

	public RepositoryProperties(String DFLT_REP_ID, String DFLT_SESAME_URL) {
		repositoryId = DFLT_REP_ID;
		sesameUrl = DFLT_SESAME_URL;
	}
	
	/**
	 * Returns the repository id given to the constructor or setter.
	 */
	public String getRepositoryId() {return repositoryId;}
	public String getSesameUrl() {return sesameUrl;}
	public void setRepositoryId(String DFLT_REP_ID) {repositoryId = DFLT_REP_ID;}
	public void setSesameUrl(String DFLT_SESAME_URL) {sesameUrl = DFLT_SESAME_URL;}
}
