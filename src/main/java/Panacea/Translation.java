/*
 * Submits a text to a remote machine translation service through its command-line client over SSH,
 * downloads the job's result, and records the input, output and job in an RDF repository.
 * translate drives the sequence. It starts the job and derives the result URL from the job ID. It
 * then fetches the file with wget, reads its first line as the translation, and deletes the file.
 * Finally it uploads the statements and hands the same RDF/XML to the XLIFF logger. shellQuote
 * wraps each value placed into the remote commands here and in RetrainMoses.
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
import java.util.Objects;

import org.openrdf.rio.RDFFormat;

import xliff2n3.Graph;
import xliff2n3.XliffLogger;

public class Translation {
    /**
     * Replaced by the constructor, and translate uses its own Shell argument instead.
     */
    public Shell sh = new Shell(Shell.host,Shell.user,Shell.password);
    
    public Translation(Shell sh){
        this.sh = sh;
    }
    
    // wraps a value in single quotes so the remote shell passes it through literally
    static String shellQuote(String value){
        // Each embedded single quote closes the quote, adds an escaped quote and reopens it.
        // Example: it's becomes 'it'\''s'. A null value is quoted as 'null'.
        return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }
    
    /**
     * Returns the first line of the result, then "=", then the job name; for example,
     * "hola=(job.b)_2_output" once the brackets are replaced. A failed read gives an empty
     * translation before the "=".
     */
    public String translate(String dataToTranslate, String repositoryUri, String repositoryName, String jobURI, Shell sh, String translateTo){
        StringWriter sw = new StringWriter();
        String translation="";
        
        // The proxy reaches the client's JVM through _JAVA_OPTIONS. The input gets a trailing
        // space and newline inside its quotes, and both caller values are quoted so the remote
        // shell cannot split them.
        String command="export _JAVA_OPTIONS=\"-Dhttp.proxyHost=www-proxy.langtech.example -Dhttp.proxyPort=8080\";" +
            "sh /home/appuser/soaplab2/build/run/run-cmdline-client -protocol axis1 -e http://www.langtech.example/panacea-soaplab2-axis/services/panacea.moses_en_es_europarl " +
            " -w -r input_direct_data "+shellQuote(dataToTranslate+" \n")+" language "+shellQuote(translateTo);
        String panaceaName=sh.excuteShellCommand(sh.getHost(), sh.getUser(), sh.getPassword(), command);
        System.out.println(panaceaName.replaceAll("Job ID: ",""));
        // An empty reply leaves provenance as "_output", and the steps below then work on a URL
        // ending in /results/_output.
        String provenance=panaceaName.replaceAll("Job ID: ","").trim()+"_output";            
        
        String urlName="http://www.langtech.example/panacea-soaplab2-axis/results/"+provenance;
        urlName=urlName.replace("  ","");
        System.out.println(provenance);
        
        try {
            command = "export http_proxy=http://www-proxy.langtech.example:8080;wget "+shellQuote(urlName);
            String output=sh.excuteShellCommand(sh.getHost(), sh.getUser(), sh.getPassword(), command);
            System.out.println(output);
        }
        catch(Exception ex) {
            System.out.println(ex.toString());
        }
          
        try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(
                     new FileInputStream("/home/appuser/"+provenance), "UTF-8"))) {
            // Only the first line of the result counts as the translation, so a multi-line result
            // is cut to its first line.
            translation = new String(Objects.toString(in.readLine(), "").getBytes("UTF-8"), "UTF-8");
            System.out.println("==="+translation+"===");
        } catch (UnsupportedEncodingException e) {
        } catch (IOException e) {
        }
        try {
            command = "rm "+shellQuote("/home/appuser/"+provenance);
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

            // Brackets become parentheses as in RetrainMoses, so the returned job name also uses
            // parentheses.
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

            //panaceaTranslateFrom
            jobUriResource=m.createResource(urlName);            
            p=m.createProperty("http://www.langtech.example/ontologies/#panaceaTranslateFrom");
            m.add(jobUriResource,p,dataToTranslate);
           
            //panaceaTranslateTo
            jobUriResource=m.createResource(urlName);            
            p=m.createProperty("http://www.langtech.example/ontologies/#panaceaTranslateTo");
            m.add(jobUriResource,p,translation);
           
            //panacea
            jobUriResource=m.createResource(jobURI);            
            // Links the caller's job URI to this translation result, so the result can be reached
            // from the job that asked for it.
            p=m.createProperty("http://www.langtech.example/ontologies/#panacea");
            resource=m.createResource(urlName);
            m.add(jobUriResource,p,resource);

            try{
                sw = new StringWriter();
                // The upload runs first, then the XLIFF log. An exception in either is printed,
                // and the method still returns the translation.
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
        return translation+"="+provenance;
    }    
}
