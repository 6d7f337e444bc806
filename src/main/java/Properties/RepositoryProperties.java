package Properties;

/**
 * The Properties for the repository 
 * URL and ID
 */
public class RepositoryProperties {

	/**
	 * These constants are what every getter returns. The constructor and setters assign only to
	 * their parameters, so instances never hold other values.
	 */
	public final static String DFLT_REP_ID = "m13";
	public final static String DFLT_SESAME_URL = "http://rdf-store.example:8080/openrdf-sesame";

	public RepositoryProperties(String DFLT_REP_ID, String DFLT_SESAME_URL) {
		DFLT_REP_ID = RepositoryProperties.DFLT_REP_ID;
		DFLT_SESAME_URL = RepositoryProperties.DFLT_SESAME_URL;
	}
	
	/**
	 * Always returns DFLT_REP_ID, whatever was passed to the constructor or setter.
	 */
	public String getRepositoryId() {return DFLT_REP_ID;}
	public String getSesameUrl() {return DFLT_SESAME_URL;}
	public void setRepositoryId(String DFLT_REP_ID) {DFLT_REP_ID = RepositoryProperties.DFLT_REP_ID;}
	public void setSesameUrl(String DFLT_SESAME_URL) {DFLT_SESAME_URL = RepositoryProperties.DFLT_SESAME_URL;}
}
