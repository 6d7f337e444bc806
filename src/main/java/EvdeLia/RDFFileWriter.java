/*
 * Defines namespace URI constants and builds a Jena model with each of them bound to a prefix, so
 * RDF/XML written from that model can abbreviate matching URIs. The constants are static and
 * shared, while createInitialModel returns a fresh model on each call. main builds such a model,
 * adds one statement linking a job URI to a literal through the ngl terminology property, and
 * prints the model as RDF/XML.
 */
package EvdeLia;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.Property;
import com.hp.hpl.jena.rdf.model.Resource;

import java.io.StringWriter;

/**
 *  Provides constants to ensure that constants indicating
 *  element URIs are single sourced.
 */
public class RDFFileWriter {

	/* Constants for the various namespaces */
	
	public static final String prv = "http://replace-with-provenance/" ; // replace with actual provenance tool
	public static final String nglcategories = "http://www.project.example/ontologies/tagcontent/" ;
	public static final String nglCountedContent = "http://www.project.example/ontologies/#CountedContent" ;
	public static final String jobs = "http://www.project.example/jobs/" ;
	public static final String ngltools = "http://www.project.example/ontologies/tools/" ;
	public static final String nglalttranstype = "http://www.project.example/ontologies/alttranstype/" ;
	public static final String logs = "http://www.project.example/logger/logs/" ;
	public static final String ngl = "http://www.project.example/ontologies/#" ;
	public static final String AuthorText = "http://www.project.example/ontologies/#AuthorText/" ;
	public static final String ngldatatypes = "http://www.project.example/ontologies/datatypes/" ;
	public static final String lang = "http://findSomeIsoUri/" ;
	public static final String nglorigins = "http://www.project.example/ontologies/origins/" ;
	public static final String nglphases = "http://www.project.example/ontologies/phases/" ;
	public static final String rdf = "http://www.w3.org/1999/02/22-rdf-syntax-ns#" ;
	

	/**
	 * Each call returns a new default model that holds only the prefix mappings; statements are
	 * added afterwards by the caller, as main does.
	 */
	public Model createInitialModel(){
		/* This code boilerplate happens once per file. However, the additional statements will need
		 * to be added as many times as it makes sense to add statements
		 */
		
		Model m = ModelFactory.createDefaultModel();
		
		String nsA = "http://somewhere/else#";
		String nsB = "http://nowhere/else#";
		String nsC = "http://ModelFactory/else#";
		
		// Every prefix name matches its constant's name, so the prefixes in the written RDF/XML
		// can be traced back to the constants.
		m.setNsPrefix("prv", prv);
		m.setNsPrefix("nglcategories", nglcategories);
		m.setNsPrefix("nglCountedContent", nglCountedContent);
		m.setNsPrefix("jobs", jobs);
		m.setNsPrefix("ngltools", ngltools);
		m.setNsPrefix("nglalttranstype", nglalttranstype);
		m.setNsPrefix("logs", logs);
		m.setNsPrefix("ngl", ngl);
		m.setNsPrefix("AuthorText", AuthorText);
		m.setNsPrefix("ngldatatypes", ngldatatypes);
		m.setNsPrefix("lang", lang);
		m.setNsPrefix("nglorigins", nglorigins);
		m.setNsPrefix("nglphases", nglphases);
		m.setNsPrefix("rdf", rdf);
		
		return m;
	}

	public static void main(String[] args){
		RDFFileWriter rw = new RDFFileWriter();
		Model m = rw.createInitialModel();
		String jobURI = "http://www.project.example/jobs/107/v1/terminology";
		
		Property terminology = m.createProperty(ngl+"terminology");
		// Appending "" leaves the job URI unchanged.
		Resource jobUriResource = m.createResource(jobURI + "");
		
		// The plain string is stored as a literal object, giving the single statement
		// (jobs/107/v1/terminology, ngl#terminology, "oasis").
		m.add(jobUriResource, terminology, "oasis");
		
		// print the model as RDF/XML
		try {
			StringWriter sw = new StringWriter();
			// Model.write without a language argument serialises as RDF/XML, into the StringWriter
			// here.
			m.write(sw);
			System.out.println(sw.toString());
		}
		catch (Exception e) {
			// A failed write is only printed.
			System.out.println(e);
		}

	}

}
