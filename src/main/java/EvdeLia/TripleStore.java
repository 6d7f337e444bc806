package EvdeLia;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openrdf.model.Value;
import org.openrdf.query.BindingSet;
import org.openrdf.query.MalformedQueryException;
import org.openrdf.query.QueryEvaluationException;
import org.openrdf.query.QueryLanguage;
import org.openrdf.query.TupleQuery;
import org.openrdf.query.TupleQueryResult;
import org.openrdf.query.impl.MutableTupleQueryResult;
import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.http.HTTPRepository;

/*
 * This class is for getting from the triplestore and getting source text,
 * target text, translation ratings, likes and dislikes. It also has a 
 * method to do a sparql query returning one string and sparql query which
 * returns multiple strings.
 */
public class TripleStore {

    /**
     * Predicate IRIs are kept in angle-bracket form so they can be concatenated straight into
     * SPARQL text without further quoting.
     */
    public static final String SOURCE_TEXT_URI = "<http://www.cngl.ie/ontologies/#XLIFFsourceText>";
    public static final String TARGET_TEXT_URI = "<http://www.cngl.ie/ontologies/#XLIFFtargetText>";
    public static final String RATE_CONTENT_URI = "<http://www.cngl.ie/ontologies/#RateContent>";
    public static final String LIKES_CONTENT_URI = "<http://www.cngl.ie/ontologies/#likes>";
    public static final String DISLIKES_CONTENT_URI = "<http://www.cngl.ie/ontologies/#dislikes>";
    /**
     * One HTTP repository per instance; every method opens its own connection from it and closes
     * it before returning.
     */
    private Repository repository;

    /**
     * Constructor for TripleStore
     * @param url The url for the server
     * @param repositoryId The id for the server
     */
    public TripleStore(String url, String repositoryId) throws
            RepositoryException {
        // Only builds the client; no request reaches the server until a connection is opened.
        repository = new HTTPRepository(url, repositoryId);
    }

    /**
     * Does a sparql query with multiple results expected
     * @param sparqlQuery The query itself
     * @return The results are returned as an ArrayList
     */
    public ArrayList<String> selectQueryMultiple(String sparqlQuery) throws
            RepositoryException, MalformedQueryException, QueryEvaluationException {
        // Results are flattened in binding order sub, obj, pre per row, so positions only line up
        // if the query binds the same variables in every row.
        ArrayList<String> results = new ArrayList<String>();
        RepositoryConnection connection = repository.getConnection();
        TupleQuery query = connection.prepareTupleQuery(QueryLanguage.SPARQL, sparqlQuery);
        Value valueOfSub = null;
        Value valueOfObj = null;
        Value valueOfPre = null;
        TupleQueryResult queryResult = query.evaluate();
        // The connection is closed before the result is read, so iterating relies on the result
        // still being readable after close.
        connection.close();
        while (queryResult.hasNext()) {
            BindingSet bindingSet = queryResult.next();

            try {
                // A variable absent from the query gives a null value, and the resulting exception
                // is swallowed, so missing bindings are silently skipped.
                valueOfSub = bindingSet.getValue("sub");
                // The sub value is stored with its quotes kept, while obj and pre are stored with
                // all double quotes removed.
                results.add(valueOfSub.toString());
                System.out.println("sub:" + valueOfSub.toString().replace("\"", ""));

            } catch (Exception ex) {
            }
            try {
                valueOfObj = bindingSet.getValue("obj");
                System.out.println("obj:" + valueOfObj.toString());
                results.add(valueOfObj.toString().replace("\"", ""));

            } catch (Exception ex) {
            }
            try {
                valueOfPre = bindingSet.getValue("pre");
                System.out.println("pre:" + valueOfPre.toString());
                results.add(valueOfPre.toString().replace("\"", ""));

            } catch (Exception ex) {
            }
        }



        return results;

    }

    /**
     * Does a sparql query with single results expected
     * @param sparqlQuery The query itself
     * @return The results  are returned as an String
     */
    public String selectQuery(String sparqlQuery) throws
            RepositoryException, MalformedQueryException, QueryEvaluationException {
        // Stays empty when the query returns no rows.
        String results = "";
        RepositoryConnection connection = repository.getConnection();
        TupleQuery query = connection.prepareTupleQuery(QueryLanguage.SPARQL, sparqlQuery);
        Value valueOfSub = null;
        Value valueOfObj = null;
        Value valueOfPre = null;
        TupleQueryResult queryResult = query.evaluate();
        connection.close();
        while (queryResult.hasNext()) {
            BindingSet bindingSet = queryResult.next();

            // Each binding overwrites the previous one, so the result is the last bound variable
            // of the last row, with pre taking precedence over obj over sub.
            try {
                valueOfSub = bindingSet.getValue("sub");
                System.out.println("sub:" + valueOfSub.toString().replace("\"", ""));
                results = valueOfSub.toString();
            } catch (Exception ex) {
            }
            try {
                valueOfObj = bindingSet.getValue("obj");
                System.out.println("obj:" + valueOfObj.toString());
                results = valueOfObj.toString();
            } catch (Exception ex) {
            }
            try {
                valueOfPre = bindingSet.getValue("pre");
                System.out.println("pre:" + valueOfPre.toString());
                results = valueOfPre.toString();
            } catch (Exception ex) {
            }
        }



        return results;

    }

    /**
     * Gets source text for particular URI
     * @param jobNumber The jobnumber for the entry in the triplestore e.g.
     * the hash or id generated for creating the triple
     * @param version The version of the triple which can be found in the 
     * versionURI
     */
    public ArrayList<String> getSourceText(String jobNumber, String version, String language) throws RepositoryException, MalformedQueryException, QueryEvaluationException {
        ArrayList<String> results = new ArrayList<String>();
        RepositoryConnection con = repository.getConnection();
        // Sentences are numbered from 1 and read one query at a time until a number has no source
        // text, so a gap in numbering ends the list early.
        boolean moreSentences = true;
        int i = 1;
        while (moreSentences) {
            TupleQuery query = con.prepareTupleQuery(QueryLanguage.SPARQL, "SELECT ?sub WHERE {<" + "http://www.cngl.ie/jobs/" + jobNumber + "/" + version + "/" + language + "/" + "#" + i + ">" + " " + SOURCE_TEXT_URI + "  ?sub.}");
            TupleQueryResult queryResult = query.evaluate();
            // An empty result stops the loop after this pass; a number with several source texts
            // adds all of them.
            if (queryResult.hasNext() == true) {
                moreSentences = true;
            } else {
                moreSentences = false;
            }
            while (queryResult.hasNext()) // iterate over result
            {
                BindingSet bindingSet = queryResult.next();
                Value valueOfSub = bindingSet.getValue("sub");
                results.add(valueOfSub.stringValue());
            }
            i++;
        }
        con.close();

        return results;

    }

    /**
     * Gets Target text for particular URI
     * @param baseURI The is the base part of the URI
     * @param hash The is the hash part of the URI
     * @param translationNumber The is number part of the URI for a 
     * particular translation
     */
    public String getTargetText(String baseURI,
            String hash, String translationNumber, String language) throws RepositoryException, MalformedQueryException, QueryEvaluationException {
        RepositoryConnection con = repository.getConnection();
        // No space separates the subject IRI from the predicate; the closing angle bracket is
        // enough for SPARQL to split them.
        TupleQuery query = con.prepareTupleQuery(QueryLanguage.SPARQL, "SELECT ?sub WHERE {<" + baseURI + "/" + hash + "/" + language + "/" + translationNumber + ">" + TARGET_TEXT_URI + "  ?sub.}");

        Value valueOfSub = null;
        TupleQueryResult queryResult = query.evaluate();
        System.out.println(queryResult.toString());
        // If several values match, only the last one is kept.
        while (queryResult.hasNext()) // iterate over result
        {
            BindingSet bindingSet = queryResult.next();
            valueOfSub = bindingSet.getValue("sub");
            System.out.println("test");
            System.out.println(valueOfSub);
        }
        con.close();

        // With no match valueOfSub stays null and the text is empty.
        return valueOfSub == null ? "" : valueOfSub.stringValue();
    }

    /**
     * Gets the rating for a particular translation
     * @param baseURI The is the base part of the URI
     * @param hash The is the hash part of the URI
     * @param translationNumber The is number part of the URI for a 
     * particular translation
     */
    public String getTranslationRatings(String baseURI,
            String hash, String translationNumber, String language) throws RepositoryException, MalformedQueryException, QueryEvaluationException {
        RepositoryConnection con = repository.getConnection();
        TupleQuery query = con.prepareTupleQuery(QueryLanguage.SPARQL, "SELECT ?sub WHERE {<" + baseURI + "/" + hash + "/" + language + "/" + translationNumber + ">" + RATE_CONTENT_URI + "  ?sub.}");

        Value valueOfSub = null;
        TupleQueryResult queryResult = query.evaluate();
        System.out.println(queryResult.toString());
        while (queryResult.hasNext()) // iterate over result
        {
            BindingSet bindingSet = queryResult.next();
            valueOfSub = bindingSet.getValue("sub");
            System.out.println("test");
            System.out.println(valueOfSub);
        }
        con.close();

        // With no rating stored the rating is empty.
        return valueOfSub == null ? "" : valueOfSub.stringValue();
    }

    /**
     * Gets the likes for a particular translation
     * @param baseURI The is the base part of the URI
     * @param hash The is the hash part of the URI
     * @param translationNumber The is number part of the URI for a 
     * particular translation
     */
    public String getTranslationLikes(String baseURI,
            String hash, String translationNumber, String language) throws RepositoryException, MalformedQueryException, QueryEvaluationException {
        RepositoryConnection con = repository.getConnection();
        TupleQuery query = con.prepareTupleQuery(QueryLanguage.SPARQL, "SELECT ?sub WHERE {<" + baseURI + "/" + hash + "/" + language + "/" + translationNumber + ">" + LIKES_CONTENT_URI + "  ?sub.}");

        Value valueOfSub = null;
        TupleQueryResult queryResult = query.evaluate();
        System.out.println(queryResult.toString());
        while (queryResult.hasNext()) // iterate over result
        {
            BindingSet bindingSet = queryResult.next();
            valueOfSub = bindingSet.getValue("sub");
            System.out.println("test");
            System.out.println(valueOfSub);
        }
        con.close();

        // With no likes stored the likes are empty.
        return valueOfSub == null ? "" : valueOfSub.stringValue();
    }

    /**
     * Gets the dislikes for a particular translation
     * @param baseURI The is the base part of the URI
     * @param hash The is the hash part of the URI
     * @param translationNumber The is number part of the URI for a 
     * particular translation
     */
    public String getTranslationDislike(
            String baseURI, String hash, String translationNumber, String language) throws RepositoryException, MalformedQueryException, QueryEvaluationException {
        RepositoryConnection con = repository.getConnection();
        TupleQuery query = con.prepareTupleQuery(QueryLanguage.SPARQL, "SELECT ?sub WHERE {<" + baseURI + "/" + hash + "/" + language + "/" + translationNumber + ">" + DISLIKES_CONTENT_URI + "  ?sub.}");
        Value valueOfSub = null;
        TupleQueryResult queryResult = query.evaluate();
        System.out.println(queryResult.toString());
        while (queryResult.hasNext()) // iterate over result
        {
            BindingSet bindingSet = queryResult.next();
            valueOfSub = bindingSet.getValue("sub");
            System.out.println("test");
            System.out.println(valueOfSub);
        }
        con.close();

        // With no dislikes stored the dislikes are empty.
        return valueOfSub == null ? "" : valueOfSub.stringValue();
    }

    /**
     * Does a sparql based on a string query
     * @param queryString the query
     */
    public TupleQueryResult sparqlQuery(String queryString) throws RepositoryException, QueryEvaluationException, MalformedQueryException {

        RepositoryConnection con = repository.getConnection();
        TupleQuery query = con.prepareTupleQuery(QueryLanguage.SPARQL, queryString);
        Value valueOfSub = null;
        Value valueOfObj = null;
        Value valueOfPre = null;
        MutableTupleQueryResult queryResult = new MutableTupleQueryResult(query.evaluate()); //Executes evaluate  query
        con.close();
        // The rows are kept, so the result is rewound for the caller after this loop prints them.
        while (queryResult.hasNext()) //Iterate over result
        {
            BindingSet bindingSet = queryResult.next();
            try {
                valueOfSub = bindingSet.getValue("sub");
                System.out.println("sub:" + valueOfSub.toString());
            } catch (Exception ex) {
            }
            try {
                valueOfObj = bindingSet.getValue("obj");
                System.out.println("obj:" + valueOfObj.toString());
            } catch (Exception ex) {
            }
            try {
                valueOfPre = bindingSet.getValue("pre");
                System.out.println("pre:" + valueOfPre.toString());
            } catch (Exception ex) {
            }
        }
        queryResult.beforeFirst();
        return queryResult;
    }

    /**
     * Same query pattern and stopping rule as getSourceText.
     */
    public ArrayList<String> getSourceTextWiki(String jobNumber, String version, String language) throws RepositoryException, MalformedQueryException, QueryEvaluationException {
        ArrayList<String> results = new ArrayList<String>();
        RepositoryConnection con = repository.getConnection();
        boolean moreSentences = true;
        int i = 1;
        while (moreSentences) {
            TupleQuery query = con.prepareTupleQuery(QueryLanguage.SPARQL, "SELECT ?sub WHERE {<" + "http://www.cngl.ie/jobs/" + jobNumber + "/" + version + "/" + language + "/" + "#" + i + ">" + " " + SOURCE_TEXT_URI + "  ?sub.}");
            TupleQueryResult queryResult = query.evaluate();
            if (queryResult.hasNext() == true) {
                moreSentences = true;
            } else {
                moreSentences = false;
            }
            while (queryResult.hasNext()) // iterate over result
            {
                BindingSet bindingSet = queryResult.next();
                Value valueOfSub = bindingSet.getValue("sub");
                results.add(valueOfSub.stringValue());
            }
            i++;
        }
        con.close();

        return results;

    }

    public static void main(String[] args) throws QueryEvaluationException, MalformedQueryException {
        // Proxy settings go into the JVM-wide system properties and affect every HTTP connection
        // in the process.
        System.getProperties().put("proxySet", "true");
        System.getProperties().put("proxyHost", "proxy.example");
        System.getProperties().put("proxyPort", "8080");
        try {
            TripleStore tripleStore = new TripleStore("http://localhost:8080/openrdf-sesame", "DemoTest");
            ArrayList<String> as = tripleStore.selectQueryMultiple("SELECT ?pre WHERE {?sub  <http://www.cngl.ie/ontologies/#job-id>  ?pre.}");
            // Throws IndexOutOfBoundsException when the query returns no rows.
            System.out.println(as.get(0));
        } catch (RepositoryException ex) {
            Logger.getLogger(TripleStore.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
