/*
 * Runs one shell command on a remote host over SSH with password login and returns the text the
 * command wrote to its error stream. The connection settings are static fields, so every Shell
 * instance shares one host, user and password, and the constructor and setters overwrite them for
 * all instances. The command method takes its own host, user and password arguments, and callers
 * pass in the getters' values.
 */
package Panacea;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Objects;

/**
 * Remote Shell
 */
public class Shell {    
    /**
     * Static, so the last value set through any constructor or setter applies to every Shell.
     */
    public static String host = "mt-host.example";
    public static String user = "appuser";
    public static String password = "CHANGE_ME";

    public Shell(String host, String user, String password){
        this.host=host;
        this.user=user;
        this.password=password;
    }
    
    public void setHost(String host){
        this.host = host;
    }
    
    public String getHost(){
        return host;
    }
    
    public void setUser(String user){
        this.user = user;
    }
    
    public String getUser(){
        return user;
    }
    
    public void setPassword(String password){
        this.password = password;
    }
    
    public String getPassword(){
        return password;
    }
    
    /**
     * Blocks until the remote command ends, polling once a second. Any connection or I/O failure
     * is printed, and the text gathered so far, possibly empty, is returned. The channel and
     * session are closed in every case.
     */
    public String excuteShellCommand(String host, String user, String password, String command){
        String outputData = "";
        Session sessionJSH = null;
        Channel channel = null;
        try{
            
            JSch jsch = new JSch();
            // the server's host key must be in the user's known_hosts file
            jsch.setKnownHosts(System.getProperty("user.home") + "/.ssh/known_hosts");
            
            // strip an optional "user@" prefix from the host
            host = host.substring(host.indexOf('@') + 1);
            // Example: "appuser@mt-host.example" connects to "mt-host.example". A host with no '@'
            // is used whole, since indexOf returns -1 and the substring starts at 0.
            sessionJSH = jsch.getSession(user, host, 22);
            sessionJSH.setPassword(password);              
            Hashtable configJSH = new Hashtable();
            // With strict checking on, connect fails unless the server key matches known_hosts.
            // The exception is caught below, and the method returns an empty string.
            configJSH.put("StrictHostKeyChecking", "yes");
            sessionJSH.setConfig(configJSH);
            sessionJSH.connect();
            channel = sessionJSH.openChannel("exec");
            ((ChannelExec)channel).setCommand(command + "\n");
            // Only the error stream is read into the result, and standard output is not collected.
            InputStream in;
            ((ChannelExec)channel).setErrStream(System.err);
            in = ((ChannelExec)channel).getErrStream();
            OutputStream out = channel.getOutputStream();
            channel.connect();
            byte[] tmp = new byte[1024];
            while(true){
                // Drains whatever is available before checking whether the channel has closed.
                // Bytes are decoded with the platform default charset.
                while(in.available() > 0){
                    int i = in.read(tmp, 0, 1024);
                    if(i < 0)
                        break;
                    // every chunk read is kept
                    outputData += new String(tmp, 0, i);
                }
                // The exit status is printed, not returned.
                if(channel.isClosed()){
                    System.out.println("exit-status: " + channel.getExitStatus());
                    break;
                }
                try{
                    Thread.sleep(1000);
                    } catch(Exception ee){
                }
            }
        }
        catch(Exception e){
            System.out.println(e);
        }
        finally{
            if(channel != null)
                channel.disconnect();
            if(sessionJSH != null)
                sessionJSH.disconnect();
        }
        return outputData;
    }

    
    /**
     * Prints the first line of a stored translation result file
     * @param args
     */
    public static void main(String[] args) {
        // Sets proxy system properties, then reads a fixed result file from /home/appuser. Only
        // its first line is printed, between === markers, and read errors are ignored.
        System.getProperties().put( "proxySet", "true" );
        System.getProperties().put( "proxyHost", "www-proxy.langtech.example" );
        System.getProperties().put( "proxyPort", "8080" );
        
        BufferedReader in;
        try {
            String outPutFile="[panacea.moses_en_es_europarl]_312e20d9.1383368f7c1._7fe2_output";
            in = new BufferedReader(new InputStreamReader(new FileInputStream("/home/appuser/"+outPutFile), "UTF-8"));
                      
            String translation = new String(Objects.toString(in.readLine(), "").getBytes("UTF-8"), "UTF-8");   

            System.out.println("==="+translation+"===");            
            in.close();            
        } catch (UnsupportedEncodingException e) {
        } catch (IOException e) {
        }        
       
    }
}
