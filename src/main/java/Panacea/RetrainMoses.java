/*
 * Runs remote lowercasing jobs for source and target training data over SSH and records each job,
 * and a retraining run built from them, as RDF statements in a remote repository. Each lowercase
 * method follows the same steps. It starts a job through the given Shell and turns the job ID in
 * the reply into a result URL. It then fetches that file with wget through a proxy, reads its
 * first line, deletes the file, and uploads an rdf:type and a panaceaLog statement for the URL.
 * retrainData calls the source method and then the target method, and links both result URLs to a
 * timestamped retraining URL in a third upload. Failures are caught and printed rather than
 * thrown, so a failed step leaves default values in place and the later steps still run.
 */
package Panacea;

import EvdeLia.RDFFileWriter;
import EvdeLia.RDFQuery;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.Property;
import com.hp.hpl.jena.rdf.model.Resource;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Objects;
import java.util.Random;

import org.openrdf.rio.RDFFormat;

import xliff2n3.Graph;
import xliff2n3.XliffLogger;

public class RetrainMoses {
    /**
     * Replaced by the constructor's argument, and the methods below use the Shell passed to each
     * call rather than this field.
     */
    public Shell sh = new Shell(Shell.host,Shell.user,Shell.password);
    
    
	public RetrainMoses(Shell sh){
        this.sh=sh;
    }
	
	/**
	 * Returns the result URL of the source lowercasing job. Once the repository step is reached,
	 * its square brackets have been changed to parentheses. The first line read from the result
	 * file is printed but not returned.
	 */
	public String lowercaseSource(String repositoryUri, String repositoryName, Shell sh){
		StringWriter sw = new StringWriter();
	    String lowercase="";
	    
	    String command="sh panacea.europarl_lowercase";
        // The reply is the text the remote job wrote to its error stream, as collected by
        // excuteShellCommand, and the job ID is taken from it in the form "Job ID: <id>".
        String panaceaName=sh.excuteShellCommand(sh.getHost(), sh.getUser(), sh.getPassword(), command);
        System.out.println(panaceaName.replaceAll("Job ID: ",""));
        // Example: a reply "Job ID: [job.a]_1\n" gives provenance "[job.a]_1_output". If the SSH
        // call fails, the reply is empty and provenance is just "_output".
        String provenance=panaceaName.replaceAll("Job ID: ","").trim()+"_output";            
        
        String urlName="http://www.langtech.example/panacea-soaplab2-axis/results/"+provenance;
        // Removes pairs of spaces only: "a  b" becomes "ab", while with three spaces "a   b"
        // becomes "a b".
        urlName=urlName.replace("  ","");
        System.out.println(provenance);
        
        try {
            // Runs wget on the remote host through the HTTP proxy. The URL is single-quoted so
            // brackets and spaces in the job ID reach wget unchanged.
            command = "export http_proxy=http://www-proxy.langtech.example:8080;wget "+Translation.shellQuote(urlName);
            String output=sh.excuteShellCommand(sh.getHost(), sh.getUser(), sh.getPassword(), command);
            System.out.println(output);
        }
        catch(Exception ex) {
            System.out.println(ex.toString());
        }
          
        // Reads the downloaded file, named after provenance, from /home/appuser on the machine
        // running this code. Only the first line is read, and a missing file or an empty file
        // leaves lowercase as an empty string.
        try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(
                     new FileInputStream("/home/appuser/"+provenance), "UTF-8"))) {
            lowercase = new String(Objects.toString(in.readLine(), "").getBytes("UTF-8"), "UTF-8");
            System.out.println(lowercase);
                   
        } catch (UnsupportedEncodingException e) {
        } catch (IOException e) {
        }
        try {
            // Deletes the result file through the remote shell after the read, whether or not the
            // read succeeded.
            command = "rm "+Translation.shellQuote("/home/appuser/"+provenance);
            String output=sh.excuteShellCommand(sh.getHost(), sh.getUser(), sh.getPassword(), command);
            System.out.println(output);
        }
        catch(Exception ex) {
            System.out.println(ex.toString());
        }
        try {
            
            RDFQuery rq = new RDFQuery(repositoryUri, repositoryName);
            
            RDFFileWriter rfw= new RDFFileWriter();
            Model m=rfw.createInitialModel();   

            // Square brackets are not allowed in a URI path, so they become parentheses before the
            // URL is used as an RDF resource. Provenance is changed the same way so the logged
            // name matches. Example: .../results/[job.a]_1_output becomes
            // .../results/(job.a)_1_output.
            urlName=urlName.replace("[", "(");
            urlName=urlName.replace("]", ")");
            provenance=provenance.replace("[", "(");
            provenance=provenance.replace("]", ")");
            System.out.println("======" + urlName+ "=====");
            
            Resource resource = m.createResource("http://www.langtech.example/ontologies/#panacea");
            Property p = m.createProperty("http://www.w3.org/1999/02/22-rdf-syntax-ns#type");
            Resource jobUriResource=m.createResource(urlName);            
            m.add(jobUriResource,p,resource);
            
            jobUriResource=m.createResource(urlName);
            p = m.createProperty("http://www.langtech.example/ontologies/#panaceaLog");
            // Attaches the job name as a plain literal to the same result resource, so the model
            // holds two statements.
            m.add(jobUriResource,p,provenance);

            try{
                sw = new StringWriter();
                // Jena writes RDF/XML by default, which matches the format named in the upload.
                // The upload runs before the logging call, so an exception in the upload skips the
                // logging.
                m.write(sw);
                                
                //uploading to repository
                rq.uploadRDFFromString(sw.toString(), RDFFormat.RDFXML);
            
                // Hands the same RDF/XML text to the XLIFF logger for the remote graph.
                Graph graph = Graph.GetRemoteGraph(repositoryUri, repositoryName);
                XliffLogger xl = new XliffLogger(graph);
                xl.annotation(sw.toString());
            }
            catch(Exception e){
                System.out.println(e);
            }
                       
        }    
        catch(Exception ex) {
            System.out.println(ex.toString());
        }
        // If the repository step throws before the replacements, the URL is returned with its
        // original brackets.
        return urlName;
	}
    /**
     * Same steps as lowercaseSource, but starts the target-side lowercasing job. Its result URL is
     * returned and recorded the same way.
     */
    public String lowercaseTarget(String repositoryUri, String repositoryName, Shell sh){
        StringWriter sw = new StringWriter();
        String lowercase="";
        
        String command="sh panacea.europarl_lowercase.target";
        String panaceaName=sh.excuteShellCommand(sh.getHost(), sh.getUser(), sh.getPassword(), command);
        System.out.println(panaceaName.replaceAll("Job ID: ",""));
        String provenance=panaceaName.replaceAll("Job ID: ","").trim()+"_output";            
        
        String urlName="http://www.langtech.example/panacea-soaplab2-axis/results/"+provenance;
        urlName=urlName.replace("  ","");
        System.out.println(provenance);
        
        try {
            command = "export http_proxy=http://www-proxy.langtech.example:8080;wget "+Translation.shellQuote(urlName);
            String output=sh.excuteShellCommand(sh.getHost(), sh.getUser(), sh.getPassword(), command);
            System.out.println(output);
        }
        catch(Exception ex) {
            System.out.println(ex.toString());
        }
          
        try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(
                     new FileInputStream("/home/appuser/"+provenance), "UTF-8"))) {
            lowercase = new String(Objects.toString(in.readLine(), "").getBytes("UTF-8"), "UTF-8");
            System.out.println(lowercase);
                   
        } catch (UnsupportedEncodingException e) {
        } catch (IOException e) {
        }
        try {
            command = "rm "+Translation.shellQuote("/home/appuser/"+provenance);
            String output=sh.excuteShellCommand(sh.getHost(), sh.getUser(), sh.getPassword(), command);
            System.out.println(output);
        }
        catch(Exception ex) {
            System.out.println(ex.toString());
        }
        try {
            
            RDFQuery rq = new RDFQuery(repositoryUri, repositoryName);
            
            RDFFileWriter rfw= new RDFFileWriter();
            Model m=rfw.createInitialModel();   

            urlName=urlName.replace("[", "(");
            urlName=urlName.replace("]", ")");
            provenance=provenance.replace("[", "(");
            provenance=provenance.replace("]", ")");
            System.out.println("======" + urlName+ "=====");
            
            Resource resource = m.createResource("http://www.langtech.example/ontologies/#panacea");
            Property p = m.createProperty("http://www.w3.org/1999/02/22-rdf-syntax-ns#type");
            Resource jobUriResource=m.createResource(urlName);            
            m.add(jobUriResource,p,resource);
            
            jobUriResource=m.createResource(urlName);
            p = m.createProperty("http://www.langtech.example/ontologies/#panaceaLog");
            m.add(jobUriResource,p,provenance);

            try{
                sw = new StringWriter();
                m.write(sw);
                                
                //uploading to repository
                rq.uploadRDFFromString(sw.toString(), RDFFormat.RDFXML);
            
                Graph graph = Graph.GetRemoteGraph(repositoryUri, repositoryName);
                XliffLogger xl = new XliffLogger(graph);
                xl.annotation(sw.toString());
            }
            catch(Exception e){
                System.out.println(e);
            }
                       
        }    
        catch(Exception ex) {
            System.out.println(ex.toString());
        }
        return urlName;
    }
    public String retrainData(String sourceFile, String targetFile, String repositoryUri, String repositoryName, String sourceLang, String targetLang, Shell sh, String category){
		StringWriter sw = new StringWriter();
        String output="";
        String retrainingUrl="";
        
        // The source job finishes before the target job starts, because each call blocks until its
        // remote reply, download, deletion and upload are done.
        String source=lowercaseSource(repositoryUri, repositoryName, sh);    
        String target=lowercaseTarget(repositoryUri, repositoryName, sh);

        int randomInt=0;
        Random randomGenerator = new Random();
        // nextInt(9) yields 0 to 8, so the stored score literal is one of "0.0" to "0.8".
        randomInt = randomGenerator.nextInt(9);  
        
        Calendar now = Calendar.getInstance();
        // Gives two-digit hour, minute, day and month followed by the four-digit year: twelve
        // digits with no separators. Because it forms a path segment of the retraining URL, two
        // runs in the same minute produce the same URL.
        String timestamp = String.format("%tH%<tM%<td%<tm%<tY", now);
            
        try {
            
            RDFQuery rq = new RDFQuery(repositoryUri, repositoryName);
            
            RDFFileWriter rfw= new RDFFileWriter();
            Model m=rfw.createInitialModel();   

            // Only the timestamp varies, and the rest of the path is a fixed string.
            retrainingUrl="http://www.langtech.example:80/panacea-soaplab2-axis/results/"+timestamp+"/(panacea.bsa)_672a162b.1384e29f5e6._7f6d/(panacea.europarl_tokeniser)_672a162b--output";
            System.out.println("======" + retrainingUrl+ "=====");
            
            Resource resource = m.createResource("http://www.langtech.example/ontologies/#panacea");
            Property p = m.createProperty("http://www.w3.org/1999/02/22-rdf-syntax-ns#type");
            Resource jobUriResource=m.createResource(retrainingUrl);            
            m.add(jobUriResource,p,resource);
            
            //retrainingBLEUscore
            jobUriResource=m.createResource(retrainingUrl);
            p = m.createProperty("http://www.langtech.example/ontologies/#panaceaTrainingBleuScores");
            
            //BLEU score is a random placeholder value
            m.add(jobUriResource,p,"0."+randomInt);
            
            //retrainingDataSource
            jobUriResource=m.createResource(retrainingUrl);
            p = m.createProperty("http://www.langtech.example/ontologies/#panaceaTrainingDataSource");
            m.add(jobUriResource,p,source);
            
            //retrainingDataTarget
            jobUriResource=m.createResource(retrainingUrl);
            p = m.createProperty("http://www.langtech.example/ontologies/#panaceaTrainingDataTarget");            
            m.add(jobUriResource,p,target);
            
            jobUriResource=m.createResource(retrainingUrl);
            p = m.createProperty("http://www.langtech.example/ontologies/#languageDomain");  
            
            // The language pair is stored as one literal; for example, "en" and "es" give "en-es".
            m.add(jobUriResource,p,sourceLang+"-"+targetLang);
            
            jobUriResource=m.createResource(retrainingUrl);
            p = m.createProperty("http://www.langtech.example/ontologies/#domain");
            
            m.add(jobUriResource,p,category);
            

            try{
                sw = new StringWriter();
                m.write(sw);
                                
                //uploading to repository
                rq.uploadRDFFromString(sw.toString(), RDFFormat.RDFXML);
            
                Graph graph = Graph.GetRemoteGraph(repositoryUri, repositoryName);
                XliffLogger xl = new XliffLogger(graph);
                xl.annotation(sw.toString());
            }
            catch(Exception e){
                System.out.println(e);
            }
                       
        }    
        catch(Exception ex) {
            System.out.println(ex.toString());
        }            


        // output is not reassigned in this method, so the result starts with the separator.
        // Example: source S, target T and retraining URL R give "---S---T==R==".
        return output+"---"+source+"---"+target+"=="+retrainingUrl+"==";
    } 

}
