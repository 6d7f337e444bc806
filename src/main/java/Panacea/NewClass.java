/*
 * Collects ITS data-category values for the nodes of an XML file and aligns them with node content
 * found by XPath queries. For each category in turn, method runs an Ant target that writes a
 * tab-delimited node list to a file. main then reads that file into parallel lists keyed by field
 * name and deletes it before the next category runs. The runs must happen one after another,
 * because each run reuses the same output file. Afterwards, each path with text is matched against
 * XPathDemo.query results to build parallel content and attribute lists.
 */
package Panacea;

import EvdeLia.XPathDemo;
import EvdeLia.Xliff;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.xml.sax.SAXException;

public class NewClass {
	/**
	 * Runs the Ant target "nodelist-tab-delimited" on a fixed build file, passing the input file
	 * and the category name as properties. Build failures are caught and printed, not thrown, so
	 * the caller carries on and finds out only when the output file is missing or stale.
	 */
	public void method(String datacat) {
		// create a project for the build file 
		Project p = new Project();
		p.init();
		// set up build logging/wiretapping 
		DefaultLogger consoleLogger = new DefaultLogger();
		// set log level to 'info' 
		consoleLogger.setMessageOutputLevel(Project.MSG_INFO);
		consoleLogger.setErrorPrintStream(System.err);
		consoleLogger.setOutputPrintStream(System.out);
		// add the logger to the project 
		p.addBuildListener(consoleLogger);
		// get the build file 
		File buildFile = new File("/home/alice/its20-SOLAS/build.xml");
		ProjectHelper.configureProject(p, buildFile);
		p.setProperty("ant.file", buildFile.getAbsolutePath());
		p.setProperty("inputfile", "sample/translate/inputfile.xml");
		
		p.setProperty("datacategories",datacat );
		// run a specific ant target 
		try {
			p.executeTarget("nodelist-tab-delimited");
		}
		catch (Exception e) {
			// catch task/target failed exceptions here
			System.err.println(e.getMessage());
		}
	}
/**
 * The category order matters: the merge below takes path only from the last run, while content,
 * translate, term, domain and disambig accumulate across all runs.
 */
public static void main(String[] args) throws IOException, ParserConfigurationException, SAXException, XPathExpressionException, UnsupportedEncodingException, FileNotFoundException, Exception{
	ArrayList<String> dataCat = new ArrayList<String>();
	dataCat.add("translate");
	dataCat.add("domain");
	dataCat.add("disambiguation");
	
	NewClass nc = new NewClass();
	FileInputStream fstream;
	ArrayList<String> path = new ArrayList<String>();
	ArrayList<String> content = new ArrayList<String>();
	ArrayList<String> translate = new ArrayList<String>();
	ArrayList<String> term = new ArrayList<String>();
	ArrayList<String> domain = new ArrayList<String>();
	ArrayList<String> disambig = new ArrayList<String>();
	// Get the object of DataInputStream
    DataInputStream in;
    BufferedReader br;
    for (int num = 0;num <= dataCat.size()-1;num++) {
  
		// path is replaced per category, so after the loop it holds only the last category's
		// paths.
		path = new ArrayList<String>();
		 nc.method(dataCat.get(num));
		 // the processor's output is read once the build has written it
		 fstream = new FileInputStream("/home/alice/its20-SOLAS/temp/output.txt");
		 in = new DataInputStream(fstream);
		 br = new BufferedReader(new InputStreamReader(in));
		 String strLine;
		 try {
		    //Read File Line By Line
		while ((strLine = br.readLine()) != null)   {
			// Each line is a set of tab-separated key=value fields. A value is the token after the
			// first "=", so any text after a second "=" is dropped. A key with no value makes the
			// second nextToken throw NoSuchElementException.
			StringTokenizer st = new StringTokenizer(strLine, "\t");
			int valueFound = 0,pathFound=0;
			
		    while (st.hasMoreTokens()) {
		    	String tabContent = st.nextToken();
		    	StringTokenizer stcontent = new StringTokenizer(tabContent, "=");
			    // An empty "text=" field still adds an entry, so content stays aligned with the
			    // other lines.
			    if (tabContent.equals("text=")){
			    	content.add("");
			    }
			    else if (tabContent.contains("text=")){
			    	stcontent.nextToken();
			    	content.add(stcontent.nextToken());
			    }
			  	if (tabContent.contains("translate=")||tabContent.contains("its:translate=")){
			    	stcontent.nextToken();
				    translate.add(stcontent.nextToken());
				    valueFound=1;
			    }
			  	if (tabContent.contains("term=")||tabContent.contains("its:term=")){
			    	stcontent.nextToken();
			    	term.add(stcontent.nextToken());
			    	valueFound=1;
			    }
				  
				if (tabContent.contains("path=")){
				    stcontent.nextToken();
				    path.add(stcontent.nextToken());
				    pathFound=1;
				}
					 
				if (tabContent.contains("domainMapping=")){
					 stcontent.nextToken();
					 domain.add(stcontent.nextToken());	
					 valueFound=1;
				 }
					  
				if (tabContent.contains("its-ta-ident-ref=")){
					 stcontent.nextToken();
					 disambig.add(stcontent.nextToken());
					 valueFound=1;
				}
				  
			}
			// A line with a path but no category value gets "", which keeps domain and disambig
			// aligned with path by index.
			if (valueFound != 1&&pathFound!=0&&dataCat.get(num).equals("domain"))
			{
				domain.add("");
			}
			if (valueFound != 1&&pathFound!=0&&dataCat.get(num).equals("disambiguation"))
			{
				disambig.add("");
			}
		}
		 } finally {
		//Close the input stream
		
	    in.close();
		 }
	    // Deleting the file makes a later failed build fail to open it, rather than reread this
	    // run's data.
	    File f = new File("/home/alice/its20-SOLAS/temp/output.txt");
	    f.delete();
	}
	
	    
	/*	
	 *****************
	 *Xpath query starts *
	 ******************
	 * 
	 */
	XPathDemo process = new XPathDemo();
	System.out.println("DOMAIN--"+domain.size());
	System.out.println("TRANSLATE--"+translate.size());
	System.out.println("DISAMBIG--"+disambig.size());
	
	ArrayList<String> contentdata = new ArrayList<String>();
	ArrayList<String> translateAtt = new ArrayList<String>();
	ArrayList<String> domainAtt = new ArrayList<String>();
	ArrayList<String> disambigAtt = new ArrayList<String>();
	// Indexes into content, translate, domain and disambig with path's indexes, so those lists
	// must line up with path.
	for(int i=0;i <= path.size()-1;i++){
		if (content.get(i)!=""){
			String curPath = path.get(i);
			String nodesearchPath = path.get(i);
			// endPath is the last step with its slash. For "/doc/p", it is "/p".
			String endPath = curPath.substring(curPath.lastIndexOf("/"),curPath.length());
			ArrayList<String> outertags = new ArrayList<String>();
			ArrayList<String> translatetags = new ArrayList<String>();
			ArrayList<String> domaintags = new ArrayList<String>();
			ArrayList<String> disambigtags = new ArrayList<String>();
			int j=0,k = 0;
			k=i;
			// Walks on from i while paths contain endPath, collecting content and values of the
			// later, non-attribute (no "@") entries. For paths [/d/p, /d/p/i, /d/q], index 1 is
			// collected and index 2 stops the walk.
			while(curPath.contains(endPath)&&i<=path.size()-1){
				curPath = path.get(i);
				if (curPath.contains(endPath)){
					if (j!=0&&!curPath.contains("@")){
						outertags.add(content.get(i));
						translatetags.add(translate.get(i));
						domaintags.add(domain.get(i));
						disambigtags.add(disambig.get(i));
					}
					i++;j++;//taging the number of nodes with [endPath]
				}
				else{
					//j= count of how many times the path nodes has the end node
					i--;
				}
			}
			
			// k keeps the index where the walk started, so non-null query results get that entry's
			// attribute values.
			ArrayList<String> list2 = process.query(nodesearchPath);
			
			// A null result takes the next collected inner entry in order, with y counting how
			// many have been used.
			for(int x=0,y=0;x<=list2.size()-1;x++){
				if(list2.get(x)!=null){
					contentdata.add(list2.get(x));
					translateAtt.add(translate.get(k));
					domainAtt.add(domain.get(k));
					disambigAtt.add(disambig.get(k));
				}
				else{
					contentdata.add(outertags.get(y));
					translateAtt.add(translatetags.get(y));
					domainAtt.add(domaintags.get(y));
					disambigAtt.add(disambigtags.get(y));
					y++;
				}
			}
			
		}
		
	}
	Xliff xliffprocess = new Xliff();
	
}
}
